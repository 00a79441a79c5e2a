/*
 * CompletableObserver that shows loading on subscribe and hides it on either terminal event, while
 * counting the call in EspressoIdlingResource. Hiding and the counter decrement happen before
 * handleComplete or handleError, so subclass handlers run with loading already off. The view is
 * optional; when it is null, only the counter and the handlers are used.
 */
package com.renrivio.basic.net

import com.renrivio.R
import com.renrivio.basic.common.BaseContract.IView
import com.renrivio.basic.util.EspressoIdlingResource
import com.renrivio.basic.util.Utils
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.disposables.Disposable

/**
 * CompletableObserver
 * 完成后结束Loading, 处理统一错误信息
 */
abstract class NetCompletableObserver(private val view: IView?) : CompletableObserver {

    override fun onSubscribe(d: Disposable) {
        view?.showLoading()
        // bindDisposable lets the subclass hold the Disposable so it can dispose the call later.
        bindDisposable(d)
        EspressoIdlingResource.increment()
    }

    override fun onComplete() {
        view?.hideLoading()
        EspressoIdlingResource.decrement()
        handleComplete()
    }

    override fun onError(e: Throwable) {
        view?.hideLoading()
        EspressoIdlingResource.decrement()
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

    abstract fun handleComplete()

    abstract fun handleError(exception: NetException)
}
