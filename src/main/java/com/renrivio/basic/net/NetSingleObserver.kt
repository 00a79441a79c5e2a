/*
 * Adds view loading to NetBasicSingleObserver. Loading shows before the base class binds the
 * disposable, and hides before the base class runs the subclass handlers.
 */
package com.renrivio.basic.net

import com.renrivio.basic.common.BaseContract.IView
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 处理加载的最外层SingleObserver
 */
abstract class NetSingleObserver<T : Any>(val view: IView?) : NetBasicSingleObserver<T>() {

    override fun onSubscribe(d: Disposable) {
        view?.showLoading()
        super.onSubscribe(d)
    }

    override fun onError(e: Throwable) {
        view?.hideLoading()
        super.onError(e)
    }

    override fun onSuccess(value: T) {
        view?.hideLoading()
        super.onSuccess(value)
    }
}
