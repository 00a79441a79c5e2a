/*
 * Wraps BaseActivity.showSnackbar with a fixed light-blue colour and indefinite duration, taking
 * either a string resource or raw text.
 */
package com.renrivio.common.extensions

import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import com.google.android.material.snackbar.Snackbar
import com.renrivio.R
import com.renrivio.basic.common.BaseActivity

fun BaseActivity.showSnackbar(view: Toolbar, @StringRes messageRes: Int, callback: ((View) -> Unit)?) {
    // A resource id of 0 passes null text instead of being resolved; the wrapper lambda turns a
    // null callback into a no-op.
    this.showSnackbar(view, if (messageRes == 0) null else getString(messageRes), R.color.lightBlue, Snackbar.LENGTH_INDEFINITE) { callback?.invoke(it) }
}

fun BaseActivity.showSnackbarText(view: Toolbar, text: String?, callback: ((View) -> Unit)?) {
    this.showSnackbar(view, text, R.color.lightBlue, Snackbar.LENGTH_INDEFINITE) { callback?.invoke(it) }
}
