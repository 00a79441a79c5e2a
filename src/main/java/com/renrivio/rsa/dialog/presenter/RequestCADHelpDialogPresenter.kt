/*
 * Drives a help-request dialog: on submit it asks the app-config source for a Boolean on the IO
 * scheduler and, back on the UI scheduler, tells the attached view which message to show. The view
 * is set by attachView, and release clears it and cancels any pending request.
 */
package com.renrivio.rsa.dialog.presenter

import com.renrivio.basic.common.BaseContract
import com.renrivio.basic.net.NetException
import com.renrivio.basic.net.NetSingleObserver
import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.repo.appconfig.AppConfigDataSource
import com.renrivio.rsa.dialog.contract.RequestCADHelpDialogContract
import io.reactivex.rxjava3.disposables.Disposable

class RequestCADHelpDialogPresenter(
    private val appConfigDataSource: AppConfigDataSource,
    private val scheduler: BaseSchedulerProvider
) : RequestCADHelpDialogContract.Presenter {


    private var view: RequestCADHelpDialogContract.View? = null
    private var disposable: Disposable? = null

    override fun release() {
        view = null
        disposable?.dispose()
    }

    override fun attachView(view: RequestCADHelpDialogContract.View) {
        this.view = view
    }

    override fun submitRequest() {
        appConfigDataSource.showCovidRiskButton()
            .subscribeOn(scheduler.ioScheduler())
            .observeOn(scheduler.uiScheduler())
            .subscribe(object : NetSingleObserver<Boolean>(view) {
            override fun handleSuccess(result: Boolean) {
                // A true result leads to showRequestError and false to showUnavailable; a network
                // error also ends in showUnavailable.
                if (result){
                    this@RequestCADHelpDialogPresenter.view?.showRequestError()
                }else{
                    this@RequestCADHelpDialogPresenter.view?.showUnavailable()
                }
            }

            override fun handleError(exception: NetException) {
                this@RequestCADHelpDialogPresenter.view?.showUnavailable()
            }

            override fun bindDisposable(disposable: Disposable) {
               // Each submit disposes the previous subscription, so only the latest request can
               // reach the view, and release cancels that one.
               this@RequestCADHelpDialogPresenter.disposable?.dispose()
                this@RequestCADHelpDialogPresenter.disposable = disposable
            }
        })

        // This runs right after subscribing and before the result arrives, because the request
        // runs on the IO scheduler.
        view?.bindButtons()

    }


}
