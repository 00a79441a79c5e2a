/*
 * Runs a two-step mobile login with a mobile number step and an SMS code step, each with its own
 * optional view beside the main view. Mobile numbers and codes are checked locally with regex
 * patterns to choose which step-view call to make. requestSmsCode, validateSmsCode and
 * validateMember call MemberDataSource on the IO scheduler and report back on the UI scheduler.
 * All three share one CompositeDisposable that is cleared on each new subscription, so a newer
 * request cancels any one still running. The main view's isMobileStepVisible, read through
 * isSessionActive, decides whether attachView, resetFlow and isSmsCodeExpired show the mobile form
 * or navigate home.
 */
package com.renrivio.login.presenter

import com.renrivio.basic.common.BaseContract
import com.renrivio.basic.net.CompletableResumeFunc
import com.renrivio.basic.net.NetCompletableObserver
import com.renrivio.basic.net.NetException
import com.renrivio.basic.net.NetSingleObserver
import com.renrivio.basic.net.ServerException
import com.renrivio.basic.net.SingleResumeFunc
import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.login.contract.MobileLoginContract
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.member.model.Member
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.regex.Pattern
import com.renrivio.common.extensions.validateSmsAndGetCmsCookies

class MobileLoginPresenter(
    private val memberDataSource: MemberDataSource,
    private val schedulerProvider: BaseSchedulerProvider
) : MobileLoginContract.Presenter {

    private var view: MobileLoginContract.View? = null

    /**
     * Step views are set through attachMobileStepView and attachSmsStepView and may be null, in
     * which case calls to them are skipped.
     */
    private var mobileStepView: MobileLoginContract.MobileStepView? = null

    private var smsStepView: MobileLoginContract.SmsStepView? = null

    /**
     * Needs "04" followed by exactly eight digits, ten digits in all; "0412345678" matches,
     * "0512345678" and "041234567" do not.
     */
    private var mobilePattern: Pattern = Pattern.compile("^(04)[0-9]{8}$")

    /**
     * SMS code must be exactly six digits.
     */
    private val smsCodePattern = Pattern.compile("[0-9]{6}")

    private val disposables = CompositeDisposable()

    override fun requestSmsCode(mobile: String) {
        memberDataSource.validateMobile(mobile)
            .onErrorResumeNext(CompletableResumeFunc())
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.uiScheduler())
            .subscribe(object : NetCompletableObserver(mobileStepView) {

                // Shared with the other two requests, so starting this one disposes whichever
                // request was pending.
                override fun bindDisposable(d: Disposable) {
                    disposables.clear()
                    disposables.add(d)
                }

                override fun handleComplete() {
                    view?.showMobileForm()
                }

                // Errors go to the main view, not to the mobile step view.
                override fun handleError(e: NetException) {
                    if (e is ServerException) {
                        view?.showServerError(e)
                    } else {
                        view?.showNetworkError(e)
                    }
                }
            })
    }

    override fun validateMember(mobile: String, smsCode: String) {
        // validateSmsAndGetCmsCookies is an extension on MemberDataSource from the common
        // extensions package.
        memberDataSource.validateSmsAndGetCmsCookies(mobile, smsCode)
            .onErrorResumeNext(SingleResumeFunc())
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.uiScheduler())
            .subscribe(object : NetSingleObserver<Member>(null) {

                override fun bindDisposable(d: Disposable) {
                    disposables.clear()
                    disposables.add(d)
                    this@MobileLoginPresenter.view?.showLoading()
                }

                // Success only notifies the SMS step view; the main view's loading indicator is
                // left as it is.
                override fun handleSuccess(t: Member) {
                    smsStepView?.onSmsVerified()
                }

                // Failure hides loading, tells the SMS step view to show its countdown, then
                // reports a server or network error on the main view.
                override fun handleError(error: NetException) {
                    this@MobileLoginPresenter.view?.hideLoading()
                    smsStepView?.showCountdown()
                    if (error is ServerException) {
                        this@MobileLoginPresenter.view?.showServerError(error)
                    } else {
                        this@MobileLoginPresenter.view?.showNetworkError(error)
                    }
                }
            })
    }

    override fun validateSmsCode(mobile: String) {
        // Sends the same validateMobile request as requestSmsCode, but completion goes to the SMS
        // step view's onSmsExpired.
        memberDataSource.validateMobile(mobile)
            .onErrorResumeNext(CompletableResumeFunc())
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.uiScheduler())
            .subscribe(object : NetCompletableObserver(smsStepView) {

                override fun bindDisposable(d: Disposable) {
                    disposables.clear()
                    disposables.add(d)
                }

                override fun handleComplete() {
                    smsStepView?.onSmsExpired()
                }

                override fun handleError(e: NetException) {
                    if (e is ServerException) {
                        view?.showServerError(e)
                    } else {
                        view?.showNetworkError(e)
                    }
                }
            })
    }

    override fun cancelLogin() {
        mobileStepView?.showMobileEntry()
    }

    override fun attachMobileStepView(v: MobileLoginContract.MobileStepView?) {
        mobileStepView = v
    }

    override fun attachSmsStepView(v: MobileLoginContract.SmsStepView?) {
        smsStepView = v
    }

    /**
     * True only when a view is attached and reports the mobile step visible; with no view, null ==
     * true is false.
     */
    fun isSessionActive() = view?.isMobileStepVisible() == true

    override fun release() {
        view = null
        disposables.clear()
    }

    /**
     * The newly attached view is used right away to pick between the mobile form and navigating
     * home.
     */
    override fun attachView(v: MobileLoginContract.View) {
        this.view = v
        if (isSessionActive()) {
            view?.showMobileForm()
        } else {
            view?.navigateToHome()
        }
    }

    /**
     * Detaches the mobile step view, so later mobile-step calls are skipped until one is attached
     * again.
     */
    override fun verifyMobileNumber() {
        mobileStepView = null
    }

    /**
     * A null code goes straight to the else branch; otherwise both code and mobile must fully
     * match, e.g. "123456" with "0412345678" calls showSmsSent, while "12345" calls
     * showSmsCodeEntry.
     */
    override fun loginWithMobile(mobile: CharSequence, smsCode: CharSequence?) {
        if (smsCode != null && smsCodePattern.matcher(smsCode).matches()
            && mobilePattern.matcher(mobile).matches()
        ) {
            smsStepView?.showSmsSent()
        } else {
            smsStepView?.showSmsCodeEntry()
        }
    }

    override fun setMobileNumber(mobile: CharSequence?) {
        // "0412345678" calls showNextStep; null or "12345" calls hideKeyboard.
        if (mobile != null && mobilePattern.matcher(mobile).matches()) {
            mobileStepView?.showNextStep()
        } else {
            mobileStepView?.hideKeyboard()
        }
    }

    override fun startSmsCountdown() {
        // Detaches the SMS step view, so later SMS-step calls are skipped until one is attached
        // again.
        smsStepView = null
    }

    /**
     * Returns false after navigating home when the session is active, and true otherwise,
     * including when no view is attached.
     */
    override fun isSmsCodeExpired(): Boolean {
        return if (isSessionActive()) {
            view?.navigateToHome()
            false
        } else {
            true
        }
    }

    override fun resetFlow() {
        // With no view attached neither branch has any effect.
        if (isSessionActive()) {
            view?.navigateToHome()
        } else {
            view?.showProgress()
        }
    }
}
