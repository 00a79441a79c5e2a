/*
 * Turns an identity register-state response into the matching Custom Tab page and reports the
 * outcome to a LoadMSSPageListener.
 */
package com.renrivio.login.idm

import com.renrivio.common.util.CustomTabActivityHelper
import com.renrivio.repo.idm.model.IDMRegisterState
import com.renrivio.repo.idm.model.IDMRegisterStateResponse
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class MssPageObserver constructor(
    private val manager: IDMManager,
    private val returnUrl: String,
    private val helper: CustomTabActivityHelper,
    private val listener: IDMManager.LoadMSSPageListener
    
) : Observer<Any> {
    
    override fun onSubscribe(d: Disposable) {
        // Clearing the manager's shared set first disposes any earlier load, so only one stays
        // active at a time.
        manager.disposables.clear()
        manager.disposables.add(d)
    }

    override fun onNext(obj: Any) {
        // Any item that is not an IDMRegisterStateResponse throws a ClassCastException here.
        val response = obj as IDMRegisterStateResponse
        when (response.state) {
            IDMRegisterState.LOGIN, IDMRegisterState.REGISTER -> manager.linkProvider.run { openCustomTab(signInUri(returnUrl), helper) }
            IDMRegisterState.ERROR -> manager.openErrorPage(helper)
            IDMRegisterState.RESEND_EMAIL -> manager.linkProvider.run { openCustomTab(activateProfileUri(response.sub), helper) }
            else -> {}
        }
        // onSuccess is reported for every state, including those that open no page.
        listener.onSuccess()
    }

    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
        listener.onError()
    }
}
