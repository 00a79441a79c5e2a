/*
 * Helpers that reach from any Context to its hosting activity, a system service, inflated views
 * and pixel dimensions, plus a guard that runs a block only when both values of a pair are set.
 */
package com.renrivio.basic.extensions

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity

fun <T : Any, U : Any, R> Pair<T?, U?>.letBoth(body: (T, U) -> R): R? {
    val firstValue = first
    val secondValue = second
    // The pair's values are copied into locals so the non-null smart cast holds; if either is
    // null, the body never runs and null is returned.
    if (firstValue != null && secondValue != null) {
        return body(firstValue, secondValue)
    }
    return null
}

fun Context.findActivity(): AppCompatActivity? {
    var context = this
    // The loop unwraps ContextWrapper layers through baseContext until it finds an
    // AppCompatActivity, and returns null once it reaches a context that is not a wrapper.
    while (context is ContextWrapper) {
        if (context is AppCompatActivity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

fun Context.getInputMethodManager(): InputMethodManager {
    return applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}

fun Context.inflateView(@LayoutRes res: Int): View{
    // With a null parent, the layout params of the root tag are not applied.
    return LayoutInflater.from(this).inflate(res,null,false)
}

fun Context.inflateLayout(@LayoutRes resId: Int, parent: ViewGroup?): View =
    LayoutInflater.from(this).inflate(resId, parent, false)

fun Context.dimenPixelSize(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)
