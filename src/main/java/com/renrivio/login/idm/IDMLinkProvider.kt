/*
 * Builds the identity-service URIs for profile activation, the error page and sign-in from string
 * resources, and opens them in a Chrome Custom Tab through CustomTabActivityHelper. Each URI
 * carries the client id and a source tag, and the sign-in URI also carries a redirect back into
 * the app and the caller's return URL.
 */
package com.renrivio.login.idm

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.renrivio.R
import com.renrivio.common.util.CustomTabActivityHelper

class IDMLinkProvider constructor(private val context: Context) {

    fun activateProfileUri(sub: String?): Uri {
        // appendQueryParameter percent-encodes each value, so the sub and the other values are
        // added as given.
        return Uri.parse(context.getString(R.string.idm_activate_url))
            .buildUpon()
            .appendQueryParameter("sub", sub)
            .appendQueryParameter("clientId", context.getString(R.string.idm_client_id))
            .appendQueryParameter("source", source())
            .build()
    }

    private fun mmsLinks(): List<String> {
        return listOf(
            context.getString(R.string.my_details_url),
            context.getString(R.string.my_vehicle_url),
            context.getString(R.string.my_savings_url),
            context.getString(R.string.link_opal_card_url)
        )
    }

    /**
     * The source tag is the idm_source resource followed by a fixed version suffix.
     */
    private fun source(): String = "${context.getString(R.string.idm_source)}/v7.24.0"

    fun openCustomTab(uri: Uri, helper: CustomTabActivityHelper) {
        val customTabsIntent = CustomTabsIntent.Builder().apply {
            setToolbarColor(ContextCompat.getColor(context, R.color.colorAccent))
        }.build()
        // This flag is required because the stored context may not be an Activity, and starting an
        // activity from a non-Activity context needs a new task.
        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        helper.openCustomTab(context, uri, customTabsIntent)
    }

    private fun openUri(uri: Uri, helper: CustomTabActivityHelper) {
        helper.mayLaunchUrl(uri)
    }

    fun errorUri(): Uri = Uri.parse(context.getString(R.string.idm_error_url))
            .buildUpon()
            .appendQueryParameter("clientId", context.getString(R.string.idm_client_id))
            .appendQueryParameter("source", source())
            .build()

    /**
     * The whole "returnurl=..." text becomes one encoded value of state, so any "&" or "=" inside
     * returnUrl is escaped rather than starting new parameters.
     */
    fun signInUri(returnUrl: String): Uri {
        return Uri.parse(context.getString(R.string.idm_signin_url))
            .buildUpon()
            .appendQueryParameter("clientId", context.getString(R.string.idm_client_id))
            .appendQueryParameter(
                "redirectUri",
                "${context.getString(R.string.scheme_new)}://authorise_callback"
            )
            .appendQueryParameter("state", "returnurl=$returnUrl")
            .appendQueryParameter("source", source())
            .build()
    }

    /**
     * Set once at construction to the first entry of mmsLinks, the my_details_url resource.
     */
    var defaultLink = mmsLinks()[0]
}
