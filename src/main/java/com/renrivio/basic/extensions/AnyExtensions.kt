/*
 * Writes error-level log lines tagged with the caller's simple class name.
 */
package com.renrivio.basic.extensions

import android.util.Log

fun Any.logError(message: Any?){
    var tag = this::class.java.simpleName
    // Tags longer than 23 characters are cut down to 23.
    if (tag.length > 23) tag = tag.substring(0, 23)
    Log.e(tag, message?.toString() ?: "null")
}

@JvmName("logErrorFor")
fun logError(owner: Any, message: Any?) = owner.logError(message)
