/*
 * Presenter for an IDM web view that holds a nullable view between attachView and release. It
 * turns statement-file links and auth responses into view calls.
 */
package com.renrivio.web.presenter

import android.net.Uri
import com.renrivio.repo.idm.model.IDMAuthResponse
import com.renrivio.web.contract.IDMWebViewContract

class IDMWebViewPresenter : IDMWebViewContract.Presenter {

    private var view: IDMWebViewContract.View? = null

    override fun attachView(view: IDMWebViewContract.View) {
        this.view = view
    }

    override fun release() {
        view = null
    }

    override fun shouldOverrideUrl(uri: Uri, headers: Map<String, String>?): Boolean {
        uri.toString().let {
            // Any URL containing "statement/GetFile" is intercepted and opened as a statement;
            // every other URL returns false, so the WebView loads it.
            return if (it.contains("statement/GetFile")) {
                view?.openStatement(uri)
                true
            } else {
                false
            }
        }
    }

    override fun onAuthResponse(
        authFrom: String?,
        authResponse: IDMAuthResponse?,
    ) {
        // A null response is ignored and no result is shown.
        authResponse?.let { view?.showAuthResult(authFrom, it) }
    }
}
