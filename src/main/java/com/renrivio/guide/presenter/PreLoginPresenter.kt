/*
 * Presenter for the pre-login screen: start fetches the lock-page button config on the IO
 * scheduler and caches its join URL on the UI scheduler, while the action methods forward to
 * whichever view is attached. attachView must come before the actions have any effect, and release
 * detaches the view so later calls do nothing.
 */
package com.renrivio.guide.presenter

import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.guide.contract.PreLoginContract
import com.renrivio.repo.appconfig.AppConfigDataSource
import com.renrivio.repo.appconfig.model.AppConfigPageButtons

class PreLoginPresenter(
    private val appConfigRepo: AppConfigDataSource,
    private val mScheduler: BaseSchedulerProvider
): PreLoginContract.Presenter {
    private var view: PreLoginContract.View? = null

    private var lockPageUrl: String? = null

    override fun start() {
        // Fetches only until a URL is cached, so repeated start calls skip the request.
        if (lockPageUrl == null) {
            appConfigRepo.getLockPageButton()
                .subscribeOn(mScheduler.ioScheduler())
                .observeOn(mScheduler.uiScheduler())
                .subscribe(this::handleButtonResponse, { })
        }
    }

    private fun handleButtonResponse(button: AppConfigPageButtons) {
        lockPageUrl = button.joinUrl
    }

    /**
     * When user press skip button
     */
    override fun onSkip() {
        lockPageUrl?.let {
            view?.showError(it)
        }
    }

    override fun login() {
        view?.navigateToLogin()
    }

    override fun brokenDown() {
        view?.callBrokenDown()
    }

    override fun join() = onSkip()

    override fun attachView(view: PreLoginContract.View) {
        this.view = view
    }

    override fun release() {
        view = null
    }
}
