/*
 * WebView fragment for the IDM sign-in site, driven by an injected presenter that decides which
 * URLs to intercept. The presenter is attached in onViewCreated and released in onDestroyView.
 * When it calls openStatement, the fragment asks for external-storage write permission and, once
 * granted, opens the PDF viewer route with the statement URI. showAuthResult posts the tokens to
 * the IDM site as a form body. writePermission is created in onCreate, before any request, and
 * permission results are forwarded to it.
 */
package com.renrivio.web.fragment

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.FacebookSdk
import com.renrivio.R
import com.renrivio.common.util.permission.Permission
import com.renrivio.common.util.permission.PermissionContext
import com.renrivio.repo.idm.model.IDMAuthResponse
import com.renrivio.web.contract.IDMWebViewContract
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class IDMWebViewFragment : Hilt_IDMWebViewFragment(), IDMWebViewContract.View {

    /**
     * Created in onCreate; it must exist before openStatement or onRequestPermissionsResult run.
     */
    lateinit var writePermission: Permission

    @Inject
    lateinit var presenter: IDMWebViewContract.Presenter

    override fun shouldOverrideRequest(
        view: WebView,
        uri: Uri,
        headers: Map<String, String>
    ): Boolean {

        // The whole intercept decision belongs to the presenter.
        return presenter.shouldOverrideUrl(uri, headers)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.release()
    }

    override fun onPageLoaded(view: WebView, url: String) {
        // No action is taken when a page finishes loading.
        return
    }

    override fun openStatement(uri: Uri) {
        writePermission.request(object : Permission.PermissionCallback {
            override fun onGranted() {
                // Route and extra key match PdfViewerActivity's "/app/pdfviewer" path and the
                // "pdf_uri" extra its injector reads.
                ARouter.getInstance().build("/app/pdfviewer")
                    .withString("pdf_uri", uri.toString())
                    .navigation()
            }

            override fun onDenied() {
                // The toast uses the application context from FacebookSdk instead of the
                // fragment's own.
                Toast.makeText(
                    FacebookSdk.getApplicationContext(),
                    "Permission required to download the file",
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding lets Permission match the request code and fire the onGranted or onDenied
        // callback.
        writePermission.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        webView.settings.apply {
            // Stops pages loaded from file URLs from reading other files or content from any
            // origin.
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val permissionContext = PermissionContext(this)
        // Covers only WRITE_EXTERNAL_STORAGE, which the PDF download into the public Downloads
        // folder uses.
        writePermission = Permission(
            permissionContext,
            listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        )
    }

    override fun showAuthResult(returnUrl: String?, idmAuthResponse: IDMAuthResponse) {
        // Fills the format string with the id token, access token, client id and an encoded return
        // parameter. For example, a returnUrl of "a/b" becomes "returnurl%3Da%2Fb", and a null
        // returnUrl yields "returnurl=null" before encoding.
        val postBody = resources.getString(
            R.string.idm_website_body_format,
            idmAuthResponse.idToken,
            idmAuthResponse.accessToken,
            resources.getString(R.string.idm_client_id),
            Uri.encode("returnurl=$returnUrl")
        ).toByteArray()
        // The bytes are sent as the body of a POST to the IDM website URL.
        webView.postUrl(resources.getString(R.string.idm_website_url), postBody)
    }
}
