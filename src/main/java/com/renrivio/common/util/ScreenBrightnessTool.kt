/*
 * Process-wide holder for the brightness setting. raiseBrightness saves the current brightness and
 * mode once and forces maximum manual brightness; restoreBrightness writes them back and clears
 * the saved value. Raise does nothing without the write-settings grant, and calls should pair up,
 * raise before restore.
 */
package com.renrivio.common.util

import android.content.Context
import android.provider.Settings

/**
 * Keeps the system brightness and mode from before a screen raised them, so they can be put back.
 */
object ScreenBrightnessTool {

    /**
     * Null when nothing was saved, that is when the brightness was not changed.
     */
    var savedBrightness: Int? = null

    /**
     * Read only while savedBrightness is non-null; otherwise it holds the last saved mode or the
     * manual default.
     */
    var savedBrightnessMode: Int = Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL

    /**
     * Writing system settings needs the user's grant (WRITE_SETTINGS).
     */
    fun canModify(context: Context): Boolean = Settings.System.canWrite(context)

    /**
     * True only between a raise that saved values and the matching restore, and only while the
     * grant remains.
     */
    fun isBrightnessAdjusted(context: Context): Boolean = savedBrightness != null && canModify(context)

    /**
     * Saves the user's brightness and mode, then forces full brightness while a card is shown.
     * Manual mode is set first so automatic brightness does not override 255. A device always has
     * both settings; where one is absent (a test host) full brightness and manual mode are saved.
     */
    fun raiseBrightness(context: Context) {
        if (canModify(context)) {
            // Saving only when nothing is saved keeps the user's own level across repeated raises,
            // instead of recording 255.
            if (savedBrightness == null) {
                savedBrightness = Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 255)
                savedBrightnessMode = Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)
            }
            Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)
            Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 255)
        }
    }

    /**
     * Puts back the saved brightness and mode and forgets them, so a second call does nothing.
     */
    fun restoreBrightness(context: Context) {
        savedBrightness?.let {
            Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, it)
            Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, savedBrightnessMode)
            savedBrightness = null
        }
    }
}
