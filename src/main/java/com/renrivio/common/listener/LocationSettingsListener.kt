/*
 * Dialog button listener that leaves the app for the device's location on/off settings; it ignores
 * which dialog or button fired it.
 */
package com.renrivio.common.listener

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings

/**
 * Opens the system location settings from a dialog button; newTask starts them in a task of their
 * own.
 */
class LocationSettingsListener(
    private val context: Context,
    private val newTask: Boolean = true
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        if (newTask) {
            // Starting an activity from a non-Activity context needs this flag, so keep newTask
            // true unless context is an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
