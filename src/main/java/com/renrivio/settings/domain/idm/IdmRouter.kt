/*
 * Opens IDM pages in two ways: as custom tabs through the helper, with an accent-coloured toolbar,
 * or as an in-app web view reached through an ARouter path. openCustomTab with no argument falls
 * back to the link provider's error URL, which is how IDMManager reacts to failed sign-ins.
 */
package com.renrivio.settings.domain.idm

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.renrivio.R
import com.renrivio.common.util.CustomTabActivityHelper
import com.renrivio.repo.idm.model.IDMAuthResponse

class IdmRouter constructor(
    private val context: Context,
    val customTabHelper: CustomTabActivityHelper,
    val linkProvider: IDMLinkProvider
) {
    fun buildCustomTabsIntent(): CustomTabsIntent {
        val intent = CustomTabsIntent.Builder()
            .setToolbarColor(ContextCompat.getColor(context, R.color.colorAccent)).build()
        // The stored context may not be an Activity, and starting an activity from a non-Activity
        // context requires this flag.
        intent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    fun openCustomTab(url: Uri = linkProvider.buildErrorUrl()) {
        // Without a url it opens the IDM error URL, whatever failure led here.
        customTabHelper.openCustomTab(context, url, buildCustomTabsIntent())
    }

    companion object {
        private val PATH_IDM_WEBVIEW = "/app/idm/webview"

        /**
         * Sits on the companion, so no router instance is needed. The title and start URL travel
         * as string extras and the auth response as an object extra.
         */
        fun openWebView(title: String, url: String, idmAuth: IDMAuthResponse) {
            val postcard = ARouter.getInstance().build(PATH_IDM_WEBVIEW)
            postcard.extras.putString("title", title)
            postcard.extras.putString("idm_webview_init_url", url)
            postcard.withObject("idm_auth_response", idmAuth)
            postcard.navigation()
        }
    }
}
