package com.renrivio.common.util

import android.content.Context
import android.provider.Settings

/**
 * Keeps the system brightness a card screen replaced, so it can be put back later. savedBrightness
 * is null while nothing is replaced.
 */
object ScreenBrightnessTool {
    var savedBrightness: Int? = null
    var savedBrightnessMode: Int = Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL

    /** Writing system settings needs the user's WRITE_SETTINGS grant. */
    fun canModify(context: Context): Boolean = Settings.System.canWrite(context)

    fun wasChanged(context: Context): Boolean = canModify(context) && savedBrightness != null

    /** Puts back the saved brightness and mode, then forgets them. */
    fun restoreBrightness(context: Context) {
        val brightness = savedBrightness ?: return
        if (!canModify(context)) return
        Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, brightness)
        Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, savedBrightnessMode)
        savedBrightness = null
    }
}
