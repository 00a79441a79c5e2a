/*
 * Observer for streams that shows loading on subscribe and ends it on the terminal event, not on
 * each item. onNext is left to subclasses. Termination, whether by completion or error, hides
 * loading and balances the EspressoIdlingResource counter, and errors reach handleError as a
 * NetException.
 */
package com.renrivio.basic.net

import com.renrivio.R
import com.renrivio.basic.common.BaseContract.IView
import com.renrivio.basic.util.EspressoIdlingResource
import com.renrivio.basic.util.Utils
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Observer
 */
abstract class NetObserver<T : Any>(private val view: IView?) : Observer<T> {

    override fun onSubscribe(d: Disposable) {
        view?.showLoading()
        bindDisposable(d)
        EspressoIdlingResource.increment()
    }

    override fun onComplete() {
        // 未调用onError或者onSuccess自动隐藏加载
        view?.hideLoading()
        EspressoIdlingResource.decrement()
    }

    override fun onError(e: Throwable) {
        view?.hideLoading()
        EspressoIdlingResource.decrement()
        // An upstream NetException keeps its classification; any other throwable is tagged
        // INNER_ERROR with the generic inner message.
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

    abstract fun handleError(exception: NetException)
}
