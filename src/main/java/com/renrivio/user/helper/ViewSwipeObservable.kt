/*
 * Turns fling gestures on a view into a stream of swipe directions. Subscribing installs a
 * Listener as the view's touch listener and hands it to the observer as its disposable. Each touch
 * event goes through a GestureDetector whose onFling emits at most one direction per fling.
 * Disposing removes the touch listener. Each subscription replaces the view's current touch
 * listener, so only the latest subscriber's listener is installed.
 */
package com.renrivio.user.helper

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import kotlin.math.abs

class ViewSwipeObservable(private val view: View) :
        Observable<SwipeDirection>() {
    override fun subscribeActual(observer: Observer<in SwipeDirection>) {
        val listener = Listener(view, observer)
        observer.onSubscribe(listener)
        // Replaces any touch listener already set on the view.
        view.setOnTouchListener(listener)
    }

    internal class Listener(
        private val view: View,
        private val observer: Observer<in SwipeDirection>
    ) : MainThreadDisposable(), View.OnTouchListener {
        val gestureDetector: GestureDetector =
            GestureDetector(view.context, GestureListener())

        /**
         * MainThreadDisposable runs this on the main thread, so the view is only changed there.
         */
        override fun onDispose() {
            view.setOnTouchListener(null)
        }

        override fun onTouch(
            v: View,
            event: MotionEvent
        ): Boolean {
            // After disposal no event is consumed; while active, the detector's result decides
            // whether the event counts as handled.
            return if (!isDisposed) gestureDetector.onTouchEvent(event) else false
        }

        /**
         * Minimum distance in pixels, and below, minimum velocity in pixels per second, for a
         * fling to count as a swipe.
         */
        private val SWIPE_THRESHOLD = 100
        private val SWIPE_VELOCITY_THRESHOLD = 100

        inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

            /**
             * Returning true for the down event is needed for the detector to keep tracking the
             * gesture and report onFling.
             */
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }

            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                var result = false
                try {
                    // A null start event makes !! throw; the catch prints the trace and the fling
                    // returns false.
                    val diffY = e2.y - e1!!.y
                    val diffX = e2.x - e1.x
                    // The larger displacement picks the axis, and a tie goes vertical. For
                    // example, diffX -150, diffY 40 and velocityX -800 pass both thresholds and
                    // emit LEFT.
                    if (abs(diffX) > abs(diffY)) {
                        if (abs(diffX) > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                            if (diffX > 0) {
                                observer.onNext(SwipeDirection.RIGHT)
                                result = true
                            } else {
                                observer.onNext(SwipeDirection.LEFT)
                                result = true
                            }
                        }
                    } else {
                        if (abs(diffY) > SWIPE_THRESHOLD && abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                            if (diffY > 0) {
                                observer.onNext(SwipeDirection.BOTTOM)
                                result = true
                            } else {
                                observer.onNext(SwipeDirection.TOP)
                                result = true
                            }
                        }
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
                return result
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                // Events the detector consumes skip the view's own click handling, so a confirmed
                // tap raises the click here.
                view.performClick()
                return super.onSingleTapConfirmed(e)
            }

        }
    }
}
