/*
 * Ties a dialog to a button's click listener so that tapping the button closes it.
 */
package com.renrivio.common.dialog

import android.app.Dialog
import android.view.View

/**
 * Closes the dialog its button belongs to.
 */
class DialogDismissListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
