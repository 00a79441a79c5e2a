/*
 * Web flow for renewing a membership, with the start URL passed in the ARouter "url" extra. It
 * spots the renewal done page by host and path, and supplies a matching title.
 */
package com.renrivio.user

import android.net.Uri
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.renrivio.R
import com.renrivio.web.activity.NrmaProcessWebViewActivity

class RenewWebViewActivity : NrmaProcessWebViewActivity() {

    /**
     * This is filled only by the inject in onCreate, and getUrl reads it, so reading it before
     * then throws UninitializedPropertyAccessException.
     */
    @Autowired(name = "url")
    lateinit var mUrl: String

    override fun getUrl(): String {
        return mUrl
    }

    override fun getPageTitle(): String {
        return getString(R.string.renew_membership)
    }

    override fun isSpecialUrl(url: String): Boolean {
        // Host and path are both matched as case-insensitive substrings, so extra path segments or
        // mixed case still count, while a null host or path gives false.
        return with(Uri.parse(url)) {
            // 是否Renew成功页面URL
            this.host?.contains("memberportal.example", true) == true
                && this.path?.contains("/renew-my-membership/renew/done", true) == true
        }
    }

    override fun getShowShareIcon(): Boolean? {
        return false
    }

    override fun getSpecialTitle(): String {
        return getString(R.string.membership_renewed)
    }

    /**
     * Only the move to the foreground acts, and going to the background does nothing.
     */
    override fun onForegroundChanged(isFront: Boolean) {
        if (isFront) {
            trackerNavigator.showTrackMyPatrolPageIfNeeded()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate, so mUrl is unset for anything that reads it during
        // the superclass's onCreate.
        ARouter.getInstance()
            .inject(this)
    }
}
