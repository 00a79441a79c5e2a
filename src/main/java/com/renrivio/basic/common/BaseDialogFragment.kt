/*
 * Dialog fragment that runs optional cancel and dismiss callbacks, picks a dismiss mode based on
 * the host activity, and ignores state errors on show.
 */
package com.renrivio.basic.common

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

open class BaseDialogFragment : DialogFragment() {

    var onDismissCallback: (() -> Unit)? = null
    var onCancelCallback: (() -> Unit)? = null

    override fun dismiss() {
        val state = activity
        // With no host or a finishing host the normal dismiss is used; otherwise the state-loss
        // variant is used.
        if (state == null || state.isFinishing) {
            super.dismiss()
        } else {
            super.dismissAllowingStateLoss()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelCallback?.invoke()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
        // Both callbacks are cleared, so each one set fires at most once per dismissal.
        onDismissCallback = null
        onCancelCallback = null
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // If show throws IllegalStateException, the dialog is just not shown.
        try {
            super.show(manager, tag)
        } catch (_: IllegalStateException) {
        }
    }
}
