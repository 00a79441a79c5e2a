/*
 * Relays login screen events to an optional attached view: attaching shows the login form,
 * submitting credentials reports the repository's member, and release drops the view so later
 * events reach no view.
 */
package com.renrivio.login.presenter

import com.renrivio.basic.common.BaseContract
import com.renrivio.login.contract.LoginContract
import com.renrivio.repo.member.MemberDataSource

class LoginPresenter(private val mMemberRepo: MemberDataSource) : LoginContract.Presenter {

    private var view: LoginContract.View? = null

    override fun attachView(view: LoginContract.View) {
        this.view = view as LoginContract.View
        this.view?.showLoginForm()
    }

    override fun submitCredentials() {
        // When getMember() returns null, nothing is reported to the view.
        mMemberRepo.getMember()?.let {
            this.view?.onLoginSuccess(it)
        }
    }

    override fun requestSmsCode() {
        view?.showProgress()
    }

    override fun onMemberSelected() {
        view?.showError()
    }

    override fun resendSmsCode() {
        view?.showLoginForm()
    }

    override fun onBackPressed() {
        view?.showLoginForm()
    }

    override fun release() {
        view = null
    }
}
