/*
 * Counts pending work for Espresso. It is idle only at zero, and the registered callback is told
 * when decrement brings the count back to zero.
 */
package com.renrivio.basic.util

import androidx.test.espresso.IdlingResource
import java.util.concurrent.atomic.AtomicInteger

class SimpleCountingIdlingResource : IdlingResource {

    private val resourceName = "GLOBAL"
    private val pendingCount = AtomicInteger()

    /**
     * Volatile, so a callback registered on one thread is seen by other threads that call
     * decrement.
     */
    @Volatile
    private var idleCallback: IdlingResource.ResourceCallback? = null

    override fun getName(): String = resourceName

    override fun registerIdleTransitionCallback(callback: IdlingResource.ResourceCallback) {
        idleCallback = callback
    }

    override fun isIdleNow(): Boolean = pendingCount.get() == 0

    fun increment() {
        pendingCount.getAndIncrement()
    }

    /**
     * Decrements the pending count and notifies the callback when it reaches zero.
     */
    fun decrement() {
        // After two increments, the first decrement leaves 1 with no notice and the second reaches
        // 0 and notifies; one more would reach -1 and throw.
        val counterVal = pendingCount.decrementAndGet()
        if (counterVal == 0 && idleCallback != null) {
            idleCallback!!.onTransitionToIdle()
        }
        if (counterVal < 0) {
            throw IllegalArgumentException("Counter has been corrupted!")
        }
    }
}
