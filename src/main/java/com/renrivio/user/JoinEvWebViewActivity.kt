/*
 * Web page screen whose URL comes from the ARouter "url" extra, with no fixed title and the share
 * icon hidden.
 */
package com.renrivio.user

import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class JoinEvWebViewActivity : Hilt_JoinEvWebViewActivity() {
    @Autowired(name = "url")
    lateinit var mUrl: String

    override fun getUrl(): String {
        return mUrl
    }

    override fun getPageTitle(): String? {
        return null
    }

    override fun isDynamicTitle(): Boolean {
        // backEnabled is always true, so this always returns true.
        return backEnabled || TextUtils.isEmpty(getPageTitle())
    }

    override fun getShowShareIcon(): Boolean? {
        return false
    }

    private val backEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mUrl is set only by this inject, and getUrl reads it, so reading it before this line
        // throws UninitializedPropertyAccessException.
        ARouter.getInstance()
            .inject(this)
    }
}
