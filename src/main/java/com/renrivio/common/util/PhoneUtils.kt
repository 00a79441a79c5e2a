package com.renrivio.common.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.renrivio.R

/**
 * Opens the dialler; nothing is called until the member confirms there.
 */
object PhoneUtils {

    /** Opens the dialler with [number] filled in; does nothing without a context or number. */
    fun dial(context: Context?, number: String?) {
        if (context == null || number.isNullOrBlank()) return
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.replace(" ", "")))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Opens the dialler with the roadside support number. */
    fun callSupport(context: Context?) {
        dial(context, context?.getString(R.string.rsa_support_phone_number))
    }
}
