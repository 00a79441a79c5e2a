/*
 * Builds the IDM web addresses the app opens and holds the fixed list of IDM links offered to the
 * member. Every value comes from string resources on the given context. links and
 * myDetailsEndpoint are read once at construction, while the build methods and source read their
 * resources on every call. Each built URL carries the clientId and source query parameters.
 */
package com.renrivio.settings.domain.idm

import android.content.Context
import android.net.Uri
import com.renrivio.R

// Provides helper methods for building IDM related urls and the list of IDM links.
class IDMLinkProvider constructor(
    private val context: Context
) {
    var myDetailsEndpoint: String = context.getString(R.string.idm_my_details_endpoint)

    fun buildActivateUrl(sub: String?): Uri {
        return Uri.parse(context.getString(R.string.idm_activate_url)).buildUpon()
            .appendQueryParameter("sub", sub)
            .appendQueryParameter("clientId", context.getString(R.string.idm_client_id))
            .appendQueryParameter("source", source)
            .build()
    }

    fun buildErrorUrl(): Uri {
        return Uri.parse(context.getString(R.string.idm_error_url)).buildUpon()
            .appendQueryParameter("clientId", context.getString(R.string.idm_client_id))
            .appendQueryParameter("source", source)
            .build()
    }

    fun buildSignInUrl(returnUrl: String): Uri {
        return Uri.parse(context.getString(R.string.idm_signin_url))
            .buildUpon()
            .appendQueryParameter("clientId", context.getString(R.string.idm_client_id))
            .appendQueryParameter("redirectUri", "${context.getString(R.string.scheme_new)}://authorise_callback")
            .appendQueryParameter("state", "returnurl=$returnUrl")
            .appendQueryParameter("source", source)
            .build()
    }

    val links: List<IdmLink> = listOf(
        IdmLink(context.getString(R.string.my_details), context.getString(R.string.idm_my_details_endpoint)),
        IdmLink(context.getString(R.string.my_account), context.getString(R.string.idm_my_account_endpoint)),
        IdmLink(context.getString(R.string.my_vehicle), context.getString(R.string.idm_my_vehicle_endpoint)),
        IdmLink(context.getString(R.string.my_savings), context.getString(R.string.idm_my_savings_endpoint))
    )

    /**
     * Because this is a getter, it is evaluated on each use, so declaring it after links causes no
     * initialisation-order problem.
     */
    private val source: String
        get() = "${context.getString(R.string.idm_source)}/v8.3.0"

}
