/*
 * Drives a member login screen by checking a member number and postcode locally with regex
 * patterns and by sending them to MemberDataSource for server validation. The request runs on the
 * IO scheduler and its result is delivered on the UI scheduler. Outcomes go to whichever view is
 * attached, so attachView must come first. Every view call goes through a nullable reference and
 * is skipped while none is attached. release drops the view and disposes any pending request.
 */
package com.renrivio.login.presenter

import com.renrivio.basic.common.BaseContract
import com.renrivio.basic.net.NetException
import com.renrivio.basic.net.NetSingleObserver
import com.renrivio.basic.net.ServerException
import com.renrivio.basic.net.SingleResumeFunc
import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.login.contract.MemberLoginContract
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.member.model.Member
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.regex.Pattern

class MemberLoginPresenter(
    private val memberDataSource: MemberDataSource,
    private val schedulerProvider: BaseSchedulerProvider
) : MemberLoginContract.Presenter {

    private var view: MemberLoginContract.View? = null

    /**
     * matches() requires the whole input to fit, so the member must be 3 to 9 digits; "12" and
     * "12a4" fail, "123" passes.
     */
    private val memberPattern = Pattern.compile("[0-9]{3,9}")

    /**
     * Postcode must be exactly four digits.
     */
    private val postcodePattern = Pattern.compile("[0-9]{4}")

    private val disposables = CompositeDisposable()

    override fun validateMember(member: String, postcode: String) {
        // The Single is chained to SingleResumeFunc before the observer, whose error handler
        // receives a NetException.
        memberDataSource.validateMemberSingle(member, postcode)
            .onErrorResumeNext(SingleResumeFunc())
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(schedulerProvider.uiScheduler())
            .subscribe(object : NetSingleObserver<Member>(null) {

                // Clearing before adding disposes any earlier validation still in flight, so only
                // the newest request can reach the view.
                override fun bindDisposable(d: Disposable) {
                    disposables.clear()
                    disposables.add(d)
                    this@MemberLoginPresenter.view?.showLoading()
                }

                override fun handleSuccess(t: Member) {
                    this@MemberLoginPresenter.view?.resetForm()
                }

                // Loading is hidden on this path; a ServerException gets the server error display
                // and any other NetException is shown as a network error.
                override fun handleError(error: NetException) {
                    this@MemberLoginPresenter.view?.hideLoading()
                    if (error is ServerException) {
                        this@MemberLoginPresenter.view?.showServerError(error)
                    } else {
                        this@MemberLoginPresenter.view?.showNetworkError(error)
                    }
                }
            })
    }

    override fun onForgotPassword() {
        view?.showValidationError()
    }

    override fun clearErrors() {
        view?.onLoginSuccess()
    }

    override fun resetForm() {
        view?.navigateToHome()
    }

    /**
     * Postcode is tested first and && short-circuits, so the member pattern runs only if the
     * postcode fits; member "1234" with postcode "3000" calls showProgress, while postcode "300"
     * calls hideProgress.
     */
    override fun loginWithCredentials(member: CharSequence, postcode: CharSequence) {
        if (postcodePattern.matcher(postcode).matches()
            && memberPattern.matcher(member).matches()
        ) {
            view?.showProgress()
        } else {
            view?.hideProgress()
        }
    }

    /**
     * After this no view calls are made until attachView is called again.
     */
    override fun release() {
        view = null
        disposables.clear()
    }

    override fun attachView(view: MemberLoginContract.View) {
        this.view = view
    }
}
