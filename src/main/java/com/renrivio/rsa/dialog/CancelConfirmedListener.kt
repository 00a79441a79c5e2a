/*
 * Wraps a plain lambda as the dialog's listener interface and forwards the confirmed reason to it
 * unchanged.
 */
package com.renrivio.rsa.dialog

internal class CancelConfirmedListener(
    private val callback: (String?) -> Unit
) : JobCancelRequestDialog.JobCancelRequestDialogListener {

    override fun onCancelConfirmed(reason: String?) {
        callback(reason)
    }
}
