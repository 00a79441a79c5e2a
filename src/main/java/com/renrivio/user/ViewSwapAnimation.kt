/*
 * Swaps two stacked views by moving each along half of an oval. The oval comes from the views'
 * positions at construction: it is centred on v1's x, its top is at v1's y and its bottom is at
 * v2's y. playSwap moves the view at the top spot down to the bottom spot, raising its elevation
 * and fading its shadow overlay. At the same time it moves the other view up, lowering and dimming
 * it. When the animation ends, the list is reversed so the next swap moves the views the other
 * way.
 */
package com.renrivio.user

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Path
import android.graphics.PathMeasure
import android.view.View
import com.renrivio.R
import com.renrivio.user.helper.SwipeDirection

class ViewSwapAnimation constructor(private val v1: View, private val v2: View) {

    private val topY: Float

    private val arcLeft: Float

    private val arcRight: Float

    private val arcBottom: Float

    private var views: List<View>

    init {
        val x = v1.x
        topY = v1.y
        val bottomY = v2.y
        // Example: v1.y 100 and v2.y 160 give radius 60, so the bounds run from x−60 to x+60
        // across and from 100 to 160 down; angle 270° is (x, 100) and 90° is (x, 160).
        val radius = bottomY - topY

        arcLeft = x - radius
        arcRight = x + radius
        arcBottom = topY + radius

        // The order is [bottom spot, top spot]; playSwap raises index 1 and lowers index 0.
        views = listOf(v2, v1)

        // v2 takes v1's height, so the two cards match in size once they have traded places.
        if (v1.height != v2.height) {
            val newParams = v2.layoutParams
            newParams.height = v1.height
            v2.layoutParams = newParams
        }
    }

    /**
     * Builds all the necessary animations for an update.
     */
    fun buildAnimators(view: View, forward: Boolean, direction: SwipeDirection): List<Animator> {
        val toZ = if (forward) 1f else 0f
        val shadowTarget = if (forward) listOf(0.4f, 0.0f) else listOf(0.0f, 0.4f)
        val startAngle = if (forward) 270f else 90f
        // Start angle 270° is the top point and 90° is the bottom point; the sign of the sweep
        // picks which side of the oval the view travels around.
        val sweepAngle = if (direction == SwipeDirection.LEFT) 180f else -180f

        val path = Path()
        path.arcTo(arcLeft, topY, arcRight, arcBottom, startAngle, sweepAngle, true)
        val pathMeasure = PathMeasure(path, false)

        val pointCoord = FloatArray(2)

        val moveAnimator = ValueAnimator.ofFloat(0f, 1f)
        // moves the view along the arc
        moveAnimator.addUpdateListener { animator ->
            val distance = pathMeasure.length * (animator.animatedValue as Float)
            // The animated fraction times the path length gives the distance along the arc; the
            // tangent output is not needed, so it is null.
            pathMeasure.getPosTan(distance, pointCoord, null)
            view.x = pointCoord[0]
            view.y = pointCoord[1]
        }

        // With a single value, the animator starts from the view's current translationZ, so
        // repeated swaps continue smoothly.
        val zOrderAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, *floatArrayOf(toZ))
        val backgroundColorAnimator = ObjectAnimator.ofFloat(view.findViewById<View>(R.id.shadow_overlay), View.ALPHA, *floatArrayOf(shadowTarget[0], shadowTarget[1]))

        return listOf(moveAnimator, zOrderAnimator, backgroundColorAnimator)
    }

    /**
     * Animates the swap.
     * animated: whether the animation should play or not.
     * swipeDirection: the direction to start the swipe in.
     */
    fun playSwap(animated: Boolean, swipeDirection: SwipeDirection) {
        // A zero duration still runs the animators to their end values and fires onAnimationEnd,
        // so the views land in place and the order still flips.
        val animDuration: Long = if (animated) 250L else 0L

        val topView = views[1]
        val bottomView = views[0]

        val forwardAnimators = buildAnimators(topView, true, swipeDirection)
        val backwardAnimators = buildAnimators(bottomView, false, swipeDirection)

        val animatorSet = AnimatorSet()
        animatorSet.duration = animDuration
        animatorSet.playTogether(forwardAnimators + backwardAnimators)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                // This reversal keeps the view at the top spot at index 1 for the next playSwap.
                views = if (views.size <= 1) views.toList() else views.reversed()
            }

            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animatorSet.start()
    }
}
