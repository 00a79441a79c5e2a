/*
 * One app-wide counter that Espresso tests wait on: increment before background work and decrement
 * when it ends.
 */
package com.renrivio.basic.util

import android.annotation.SuppressLint

@SuppressLint("VisibleForTests")
object EspressoIdlingResource {

    val idlingResource = SimpleCountingIdlingResource()

    fun increment() = idlingResource.increment()

    fun decrement() = idlingResource.decrement()
}
