/*
 * Upgrade prompt built as a DialogFragment, so the framework can recreate it with its texts from
 * the arguments; the positive button tries the store app first and falls back to the web store
 * page.
 */
package com.renrivio.common.dialog

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Offers an optional upgrade: the positive button opens the app's store page, the negative one
 * closes the dialog. Title, text and button labels come from the arguments.
 */
class AppUpgradeDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without arguments an empty bundle is used, so every getString returns null instead of
        // failing.
        val args = arguments ?: Bundle()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(KEY_TITLE))
            .setMessage(args.getString(KEY_CONTENT))
            .setPositiveButton(args.getString(KEY_BUTTON_POSITIVE)) { _, _ -> openStore() }
            .setNegativeButton(args.getString(KEY_BUTTON_NEGATIVE)) { dialog, _ -> dialog.dismiss() }
            .create()
    }

    private fun openStore() {
        // A detached fragment has no context, and the tap then does nothing.
        val context = context ?: return
        try {
            // The market: scheme is handled by a store app; with none installed, startActivity
            // throws ActivityNotFoundException, which is caught below.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.renrivio")))
        } catch (e: ActivityNotFoundException) {
            // No store app: the store page opens in the browser.
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.renrivio"))
            )
        }
    }

    companion object {
        const val KEY_TITLE = "key_title"
        const val KEY_CONTENT = "key_content"
        const val KEY_BUTTON_POSITIVE = "key_button_positive"
        const val KEY_BUTTON_NEGATIVE = "key_button_negative"
    }
}
