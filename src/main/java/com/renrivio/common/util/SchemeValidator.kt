/*
 * Checks a link by asking the package manager which of this app's activities accept a browsable
 * view of it.
 */
package com.renrivio.common.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Tells app links from web links: a link is valid when one of this app's own activities opens it.
 */
class SchemeValidator(private val context: Context) {

    fun isValid(url: String): Boolean {
        val uri = Uri.parse(url)
        // A string with no scheme, e.g. "example", fails before any lookup.
        if (uri.scheme.isNullOrEmpty()) return false
        val intent = Intent(Intent.ACTION_VIEW, uri)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setPackage(context.packageName)
        return context.packageManager.queryIntentActivities(intent, 0).isNotEmpty()
    }
}
