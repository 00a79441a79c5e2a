/*
 * View helpers: hiding a view so it also gives up its layout space, showing it again, and turning
 * its clicks into an RxJava stream that keeps only one tap per second.
 */
package com.renrivio.basic.extensions

import android.view.View
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/** Window in which repeated taps on one view count as one. */
const val CLICK_THROTTLE_MILLIS = 1000L

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/** Passes only the first click in each [CLICK_THROTTLE_MILLIS] window. */
fun <T : Any> Observable<T>.throttleClicks(): Observable<T> =
    throttleFirst(CLICK_THROTTLE_MILLIS, TimeUnit.MILLISECONDS)

/** This view's clicks, throttled as [throttleClicks]. */
fun View.fixedClicks(): Observable<Unit> = clicks().throttleClicks()
