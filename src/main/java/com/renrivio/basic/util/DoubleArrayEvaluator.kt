/*
 * Interpolates two DoubleArrays element by element: with start [0, 10], end [10, 20] and fraction
 * 0.5, the result is [5, 15].
 */
package com.renrivio.basic.util

import android.animation.TypeEvaluator

class DoubleArrayEvaluator : TypeEvaluator<DoubleArray> {

    override fun evaluate(
        fraction: Float,
        startValue: DoubleArray,
        endValue: DoubleArray
    ): DoubleArray {
        // The result takes startValue's length, so endValue must be at least as long.
        val result = DoubleArray(startValue.size)
        for (i in startValue.indices)
            result[i] = startValue[i] + (fraction * (endValue[i] - startValue[i]))
        return result
    }
}
