/*
 * Button listener for a location-permission prompt: it closes the prompt, then sends the user to
 * this app's system details page.
 */
package com.renrivio.common.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

/**
 * Closes the dialog and opens this app's settings page, where the location permission can be
 * granted.
 */
class OpenLocationSettingsListener(
    private val context: Context,
    private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
        // The package URI names this app, which is how the details screen knows whose settings to
        // show.
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", context.packageName, null)
        )
        context.startActivity(intent)
    }
}
