/*
 * Decides where the splash screen goes after the credential check. The view is supplied through
 * attachView, and onCredentialsChecked picks one of four outcomes: the update dialog, login with a
 * pending URL, home, or a version check followed by onViewReady. Each call then also fires two
 * background requests whose results are ignored. The version-check subscription is held in
 * disposables, so release both detaches the view and cancels that work.
 */
package com.renrivio.guide.presenter

import com.renrivio.basic.net.NetException
import com.renrivio.basic.net.NetMaybeObserver
import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.common.SystemInfo
import com.renrivio.guide.contract.SplashContract
import com.renrivio.repo.appconfig.AppConfigDataSource
import com.renrivio.repo.appconfig.model.AppVersion
import com.renrivio.repo.global.GlobalDataSource
import com.renrivio.repo.member.MemberDataSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class SplashPresenter(
    private val mMemberRepo: MemberDataSource,
    private val mGlobalRepo: GlobalDataSource,
    private val mAppConfigRepo: AppConfigDataSource,
    private val mSystemInfo: SystemInfo,
    private val mScheduler: BaseSchedulerProvider
): SplashContract.Presenter {

    /**
     * Every use is a safe call, so calls made after release, or before attachView, do nothing.
     */
    private var view: SplashContract.View? = null
    /**
     * Kept from the login branch and shown as a message by onRetry.
     */
    private var pendingUrl: String? = null
    /**
     * Once disposed in release, a CompositeDisposable immediately disposes anything added to it
     * later.
     */
    private val disposables = CompositeDisposable()

    override fun onCredentialsChecked(url: String?, forceUpdate: Boolean) {
        view?.setProgressVisible(false)


        // forceUpdate takes precedence over a URL; the version check runs only when there is
        // neither and the global flag is off.
        if (forceUpdate) {
            // The config repository is cleared before the update dialog appears.
            mAppConfigRepo.clear()
            view?.hideRetryButton()
            view?.showUpdateDialog()
        } else if (url != null) {
            this.pendingUrl = url
            view?.hideRetryButton()
            view?.openLogin()
        } else {
            if (mGlobalRepo.isEnabled()) {
                view?.navigateToHome()
            } else {
                view?.setProgressVisible(true)

                // The request runs on the io scheduler and its callbacks run on the ui scheduler,
                // so view calls happen on the UI thread.
                mAppConfigRepo.fetchLatestAppVersion(
                    mSystemInfo.getAppVersion(),
                    mSystemInfo.getSdkVersion()
                ).subscribeOn(mScheduler.ioScheduler())
                    .observeOn(mScheduler.uiScheduler())
                    .subscribe(object: NetMaybeObserver<AppVersion>(null){

                        // Stays null unless handleSuccess ran, so onComplete alone is handled as no
                        // version.
                        private var version: AppVersion? = null

                        // A forced upgrade only shows the retry button and does not navigate; a
                        // non-forced or missing version continues to onViewReady.
                        fun handleVersion(version: AppVersion?) {
                            version?.let { appVersion ->
                                if (appVersion.isForceUpgrade) {
                                    view?.showRetryButton()
                                } else {
                                    onViewReady()
                                }
                            } ?: onViewReady()
                        }

                        // An error is treated as "no version", so navigation still proceeds
                        // through onViewReady, and then the progress indicator is hidden.
                        override fun handleError(e: NetException) {
                            version = null
                            handleVersion(null)
                            this@SplashPresenter.view?.setProgressVisible(false)
                        }

                        override fun handleSuccess(t: AppVersion) {
                            // The version is stored and acted on at once.
                            version = t
                            handleVersion(version)
                        }

                        // With no earlier success, version is null here, so completing empty also
                        // reaches onViewReady.
                        override fun onComplete() {
                            handleVersion(version)
                            this@SplashPresenter.view?.setProgressVisible(false)
                        }

                        override fun bindDisposable(d: Disposable) {
                            // Registering the subscription lets release cancel an in-flight
                            // version check.
                            disposables.add(d)
                        }
                    })
            }
        }

        // Fire-and-forget requests; errors are swallowed
        mAppConfigRepo.lockPageButton.onErrorComplete().subscribe()
        // This runs after every branch, including the force-update and login branches, separately
        // from the subscription above.
        mAppConfigRepo.fetchLatestAppVersion(mSystemInfo.getAppVersion(), mSystemInfo.getSdkVersion())
            .onErrorComplete()
            .subscribe()
    }

    /**
     * Play services are checked first. The global flag then sends the user to the carousel;
     * otherwise a stored member opens main, and no member opens login.
     */
    override fun onViewReady() {
        view?.checkPlayServices()
        if (mGlobalRepo.isEnabled()) {
            view?.navigateToCarousel()
        } else {
            if (mMemberRepo.getMember() != null) {
                view?.openMain()
            } else {
                view?.navigateToLogin()
            }
        }
    }

    override fun release() {
        // The view is cleared before disposal, so any callback still on its way finds no view.
        view = null
        disposables.dispose()
    }

    override fun onRetry() {
        // The revalidate time is saved and the global data refreshed before the pending URL is
        // shown and main is opened.
        mGlobalRepo.saveRevalidateTime()
        mGlobalRepo.refresh()

        pendingUrl?.let { url ->
            view?.showMessage(url)
        }

        view?.openMain()
    }

    /**
     * Must be called before onCredentialsChecked, or every view update in that call is skipped.
     */
    override fun attachView(view: SplashContract.View) {
        this.view = view
    }
}
