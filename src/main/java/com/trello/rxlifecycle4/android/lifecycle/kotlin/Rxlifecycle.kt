/*
 * Kotlin extensions that tie an Observable to an Android LifecycleOwner through RxLifecycle. Each
 * call builds a new provider from the owner, and the stream ends either at the default lifecycle
 * event or at the event the caller gives.
 */
package com.trello.rxlifecycle4.android.lifecycle.kotlin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.trello.lifecycle4.android.lifecycle.AndroidLifecycle
import io.reactivex.rxjava3.core.Observable

fun <T : Any> Observable<T>.bindToLifecycle(owner: LifecycleOwner): Observable<T> {
    return compose(AndroidLifecycle.createLifecycleProvider(owner).bindToLifecycle())
}

fun <T : Any> Observable<T>.bindUntilEvent(
        owner: LifecycleOwner,
        event: Lifecycle.Event
): Observable<T> {
    return compose(AndroidLifecycle.createLifecycleProvider(owner).bindUntilEvent(event))
}
