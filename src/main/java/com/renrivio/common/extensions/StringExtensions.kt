package com.renrivio.common.extensions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

/**
 * Copy string to clipboard.
 *
 * @param context [Context]
 * @param message message to toast after the text is copied
 */
fun String.copyTextToClipboard(context: Context, message: String?) {
    val clipboardManager =
        context.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // "text" is only the clip label. The copied content is the receiver string.
    val clipData = ClipData.newPlainText("text", this)
    clipboardManager.setPrimaryClip(clipData)
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

fun String?.nullIfBlank(): String? {
    // Whitespace-only strings become null. Non-blank strings are returned untrimmed.
    return this?.takeIf { it.trim().isNotEmpty() }
}

fun String?.contentTypeFor(): String {
    // Only null or "" give "article". A blank string such as " " gives "offer".
    return if (isNullOrEmpty()) "article" else "offer"
}
