/*
 * Drives the main screen. Tab taps and back presses become view calls, and onLogout shows the
 * stored member, revalidates that member at most once per calendar day, delays revealing the main
 * content and checks for a newer app version. Network work runs on the IO scheduler and its
 * results come back on the UI scheduler, where they reach the view only while one is attached. The
 * view reference and a shared CompositeDisposable hold the presenter's state, and release detaches
 * the view and disposes the tracked requests.
 */
package com.renrivio.home.presenter

import androidx.lifecycle.Lifecycle
import com.renrivio.basic.common.BaseContract
import com.renrivio.basic.net.NetBasicSingleObserver
import com.renrivio.basic.net.NetException
import com.renrivio.basic.net.NetMaybeObserver
import com.renrivio.basic.net.ServerException
import com.renrivio.basic.net.SingleResumeFunc
import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.common.RsaAvailabilityHandler
import com.renrivio.common.SystemInfo
import com.renrivio.common.extensions.validateMemberAndGetCmsCookies
import com.renrivio.home.contract.MainContract
import com.renrivio.login.compose.LoginErrorCode
import com.renrivio.login.compose.LoginState
import com.renrivio.repo.appconfig.AppConfigDataSource
import com.renrivio.repo.appconfig.model.AppVersion
import com.renrivio.repo.appconfig.model.ButtonStyle
import com.renrivio.repo.global.GlobalDataSource
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.member.model.Member
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit

class MainPresenter(
    private val memberRepository: MemberDataSource,
    private val globalRepository: GlobalDataSource,
    private val rsaAvailabilityHandler: RsaAvailabilityHandler,
    private val appConfigRepository: AppConfigDataSource,
    private val systemInfo: SystemInfo,
    private val scheduler: BaseSchedulerProvider
) : MainContract.Presenter {

    private var view: MainContract.View? = null

    /**
     * Shared by the revalidation and version-check observers. release calls clear() rather than
     * dispose(), so the set can be reused if a view is attached again.
     */
    private val disposables = CompositeDisposable()

    override fun attachView(view: MainContract.View) {
        this.view = view
    }

    override fun onBackPressed() {
        // The count is read again after writing, so the check sees the new value. A stored 4
        // becomes 5 and showError runs, while at 6 or more the equality fails and it does not
        // repeat.
        globalRepository.setLaunchCount(globalRepository.getLaunchCount() + 1)

        if (globalRepository.getLaunchCount() == 5) {
            view?.showError()
        }

        // The cached flag is reset before getAvailability is subscribed, and the subscription has
        // no consumer, so its result is not handled here.
        rsaAvailabilityHandler.cachedRsaEnabled = null
        rsaAvailabilityHandler.getAvailability().subscribe()
    }

    override fun loadMainContent() {
        view?.setSelectedTab(2)
    }

    override fun onTabSelected(index: Int, canTapTab: Boolean) {
        // If canTapTab is false the empty state shows for any index. Otherwise index 2 switches to
        // tab 0, and index 0 sends the task to the background.
        view?.apply {
            if (!canTapTab)
                showEmptyState()
            else if (index != 0)
                setSelectedTab(0)
            else
                moveTaskToBack(false)
        }
    }

    override fun onLogout() {
        // The block runs only when a member is stored. With no member, no details are shown and no
        // revalidation starts, but the steps after the block still run.
        memberRepository.member?.let { member ->
            view?.showMemberDetails(member)

            val timestamp = globalRepository.revalidateTime
            // revalidateTime is read as epoch milliseconds. Both year and day-of-year are
            // compared, so a stamp from day 40 of last year still triggers on day 40 of this year.
            val lastDate = Calendar.getInstance().apply { timeInMillis = timestamp }
            val now = Calendar.getInstance()

            // Revalidate the member at most once per calendar day
            if (lastDate[Calendar.YEAR] != now[Calendar.YEAR] ||
                lastDate[Calendar.DAY_OF_YEAR] != now[Calendar.DAY_OF_YEAR]
            ) {
                val number = member.number
                val postcode = member.postcode

                // The request runs on the IO scheduler and its callbacks arrive through the UI
                // scheduler, so the view methods below are called there.
                memberRepository
                    .validateMemberAndGetCmsCookies(number, postcode)
                    .onErrorResumeNext(SingleResumeFunc())
                    .subscribeOn(scheduler.ioScheduler())
                    .observeOn(scheduler.uiScheduler())
                    .subscribe(object : NetBasicSingleObserver<Member>() {

                        override fun handleSuccess(value: Member) {
                            globalRepository.markMemberValidated()
                        }

                        // Only server codes 400103 and 400101 clear the member. Any other failure
                        // leaves the member stored and shows nothing.
                        override fun handleError(error: NetException) {
                            if (error is ServerException &&
                                error.serverCode == "400103"
                            ) {
                                memberRepository.clearMember()
                                view?.showLoginError(
                                    LoginState.Error(
                                        LoginErrorCode.MEMBER_ACCOUNT_DELETED,
                                        (error as ServerException).serverMessage,
                                        error.message
                                    )
                                )
                            } else if (error is ServerException
                                && error.serverCode == "400101"
                            ) {
                                memberRepository.clearMember()
                                view?.showLoginError(null)
                            }
                        }

                        override fun bindDisposable(d: Disposable) {
                            // Clearing first disposes whatever the set already holds, including a
                            // version check added by an earlier onLogout call, so only this
                            // request stays tracked.
                            disposables.clear()
                            disposables.add(d)
                        }
                    })
            }
        }

        view?.hideStartupLoading()

        Observable.timer(5, TimeUnit.SECONDS, Schedulers.computation())
            .observeOn(scheduler.uiScheduler())
            .subscribe {
                view?.let { v ->
                    if (v.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        v.showMainContent()
                    }
                }
            }

        appConfigRepository
            .fetchLatestAppVersion(systemInfo.appVersion, systemInfo.sdkVersion)
            .subscribeOn(scheduler.ioScheduler())
            .observeOn(scheduler.uiScheduler())
            .subscribe(object : NetMaybeObserver<AppVersion>(null) {
                private var latestVersion: AppVersion? = null

                override fun handleSuccess(value: AppVersion) {
                    latestVersion = value
                    showUpgrade(latestVersion)
                }

                // A completion without a value leaves latestVersion null, and showUpgrade then
                // does nothing.
                override fun onComplete() {
                    showUpgrade(latestVersion)
                }

                override fun handleError(error: NetException) {
                    latestVersion = null
                }

                override fun bindDisposable(d: Disposable) {
                    disposables.add(d)
                }

                private fun showUpgrade(appVersion: AppVersion?) {
                    appVersion?.let {
                        // isForceUpgrade is nullable. Only an explicit true shows progress, while
                        // null or false falls through to the optional dialog.
                        if (it.isForceUpgrade == true) {
                            view?.showProgress()
                        } else {
                            val buttons = it.buttons.filterNotNull()
                            // The dialog is skipped if no non-null button has this
                            // style.
                            val okButton = buttons.firstOrNull { it.style == ButtonStyle.POSITIVE } ?: return@let
                            // A POSITIVE and a NEGATIVE button are both required, and the first
                            // match of each is used. For example, buttons [POSITIVE, POSITIVE]
                            // produce no dialog because there is no NEGATIVE button.
                            val cancelButton = buttons.firstOrNull { it.style == ButtonStyle.NEGATIVE } ?: return@let

                            view?.showAlert(
                                it.title, it.body,
                                okButton.title, cancelButton.title
                            )
                        }
                    }
                }
            })
    }

    override fun onResume() {
        view?.setSelectedTab(3)
    }

    override fun onRefresh() {
        view?.setSelectedTab(4)
    }

    override fun release() {
        view = null

        disposables.clear()
    }
}
