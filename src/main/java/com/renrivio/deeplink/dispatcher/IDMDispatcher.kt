/*
 * Completes the IDM sign-in callback for authorise_callback links. It either signs in with a
 * one-time rk value or exchanges an authorization code for a token, and in both cases opens the
 * IDM web view at a return URL. That return URL is taken from the state parameter only when it
 * shares scheme, host and port with the my-details endpoint; otherwise the endpoint itself is
 * used.
 */
package com.renrivio.deeplink.dispatcher

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import com.renrivio.R
import com.renrivio.deeplink.DeepLinkProxy
import com.renrivio.repo.idm.model.IDMTokenRequest
import com.renrivio.settings.domain.idm.IDMLinkProvider
import com.renrivio.settings.domain.idm.IDMManager

@StabilityInferred(parameters = 0)
class IDMDispatcher(
    val proxy: DeepLinkProxy,
    val context: Context,
    val idmManager: IDMManager,
    val idmLinkProvider: IDMLinkProvider
) : Dispatcher {

    override fun canHandle(uri: Uri): Boolean {
        return "authorise_callback" == uri.host
    }

    override fun dispatch(uri: Uri) {

        // the `state` parameter may carry the page to open after `returnurl=`,
        // it is only used when it points to the same site as the my details page
        val defaultUrl = idmLinkProvider.myDetailsEndpoint
        val returnUrl = uri.getQueryParameter("state")
            ?.let { state ->
                state.indexOf("returnurl=").takeIf { it != -1 }
                    ?.let { state.substring(it + 10) }
            }
            ?.takeIf { isSameOrigin(it, defaultUrl) }
            ?: defaultUrl

        if (uri.getQueryParameter("rk") != null) {
            val otpRk = uri.getQueryParameter("rk")!!
            idmManager.signInWithOtp(otpRk) {
                proxy.openIdmWebView(returnUrl, it)
            }
        } else {
            //get the code and request for the token
            val clientId = context.getString(R.string.idm_client_id)
            // Without a code the sign-in failed; the IDM error page opens, as for a failed token request
            val code = uri.getQueryParameter("code") ?: return idmManager.router.openCustomTab()
            // This must match the redirect URI used when the code was requested, and it is built
            // from the scheme_new string.
            val redirectUrl = context.getString(R.string.scheme_new) + "://authorise_callback"

            val request = IDMTokenRequest(clientId, code, redirectUrl)

            idmManager.requestToken(request) {
                proxy.openIdmWebView(returnUrl, it)
            }
        }
    }

    private fun isSameOrigin(url: String, reference: String?): Boolean {
        if (reference == null) return false
        val target = Uri.parse(url)
        val base = Uri.parse(reference)
        val targetScheme = target.scheme ?: return false
        val targetHost = target.host ?: return false
        return targetScheme.equals(base.scheme, ignoreCase = true) &&
                targetHost.equals(base.host, ignoreCase = true) &&
                target.port == base.port
    }
}
