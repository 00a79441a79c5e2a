/*
 * Bundle filler that sets the analytics flag to the localized no string, read from the held
 * context on each call.
 */
package com.renrivio.home.compose.service.tab

import android.content.Context
import android.os.Bundle
import com.renrivio.R

private class NoFlagLogger(
    private val context: Context
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("flag", context.getString(R.string.no))
    }
}
