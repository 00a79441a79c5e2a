/*
 * Runs an ARouter interceptor that lets navigation continue only if the target path is in the
 * excluded list or a member is stored; otherwise it shows a toast and interrupts the route. The
 * router must call init before process, because init sets both lateinit fields.
 */
package com.renrivio.common.interceptor

import android.content.Context
import android.widget.Toast
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.renrivio.NrmaApp
import com.renrivio.R

class LoginInterceptor : IInterceptor {

    private lateinit var mContext: Context
    private lateinit var mProvider: NrmaApp

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        postcard.toString()
        // Entry screens such as splash, login and join always pass, even when no member is stored.
        if (postcard.path !in excludedPaths) {
            mProvider.memberDataSource.getMember() ?: let {
                Toast.makeText(mContext, R.string.login_tip, Toast.LENGTH_SHORT).show()
                // The return stops the code from also calling onContinue, so the callback gets
                // exactly one result.
                callback.onInterrupt(null)
                return
            }
        }
        callback.onContinue(postcard)
    }

    override fun init(context: Context) {
        this.mContext = context.applicationContext
        // The cast needs the application class to be NrmaApp; with any other class it throws
        // ClassCastException.
        this.mProvider = context.applicationContext as NrmaApp
    }

    companion object {
        private val excludedPaths = arrayOf(
            "/app/splash",
            "/app/login",
            "/app/join",
            "/app/find-member",
            "/app/join-ev"
        )
    }
}
