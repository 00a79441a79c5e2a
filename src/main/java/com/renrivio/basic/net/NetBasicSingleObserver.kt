/*
 * Base SingleObserver that counts the request in EspressoIdlingResource and hands every failure to
 * subclasses as a NetException. Subscribing increments the counter. Exactly one of onSuccess or
 * onError then decrements it before calling the subclass hook, which keeps the counter balanced.
 */
package com.renrivio.basic.net

import com.renrivio.R
import com.renrivio.basic.util.EspressoIdlingResource
import com.renrivio.basic.util.Utils
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable

/**
 * SingleObserver
 */
abstract class NetBasicSingleObserver<T : Any> : SingleObserver<T> {

    override fun onSubscribe(d: Disposable) {
        bindDisposable(d)
        EspressoIdlingResource.increment()
    }

    override fun onError(e: Throwable) {
        EspressoIdlingResource.decrement()
        // Errors already converted upstream keep their code. Anything else, such as an exception
        // thrown in a later operator, is marked INNER_ERROR.
        val netException = if (e is NetException) {
            e
        } else {
            NetException(e).apply {
                errorCode = ErrorCode.INNER_ERROR
                messageRes = R.string.error_inner
            }
        }
        if (Utils.isPreReleaseBuild()) {
            netException.printStackTrace()
        }
        handleError(netException)
    }

    abstract fun bindDisposable(d: Disposable)

    abstract fun handleSuccess(value: T)

    override fun onSuccess(value: T) {
        EspressoIdlingResource.decrement()
        handleSuccess(value)
    }

    abstract fun handleError(exception: NetException)
}
