/*
 * MaybeObserver that shows loading on subscribe and hides it on success or error. It counts the
 * call in EspressoIdlingResource and wraps unknown failures as INNER_ERROR NetExceptions.
 */
package com.renrivio.basic.net

import com.renrivio.R
import com.renrivio.basic.common.BaseContract.IView
import com.renrivio.basic.util.EspressoIdlingResource
import com.renrivio.basic.util.Utils
import io.reactivex.rxjava3.core.MaybeObserver
import io.reactivex.rxjava3.disposables.Disposable

/**
 * MaybeObserver
 */
abstract class NetMaybeObserver<T : Any>(private val view: IView?) : MaybeObserver<T> {

    override fun onSubscribe(d: Disposable) {
        view?.showLoading()
        bindDisposable(d)
        EspressoIdlingResource.increment()
    }

    override fun onSuccess(t: T) {
        view?.hideLoading()
        EspressoIdlingResource.decrement()
        handleSuccess(t)
    }

    override fun onError(e: Throwable) {
        view?.hideLoading()
        EspressoIdlingResource.decrement()
        // A NetException from upstream keeps its code; any other throwable becomes INNER_ERROR.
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

    /**
     * onComplete is left to subclasses. For an empty Maybe, the subclass is therefore responsible
     * for hiding loading and decrementing the counter.
     */
    abstract fun bindDisposable(d: Disposable)

    abstract fun handleSuccess(value: T)

    abstract fun handleError(exception: NetException)
}
