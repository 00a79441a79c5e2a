/*
 * Web flow for becoming a member, loading a fixed join URL from resources and recognising the join
 * success page by its URL.
 */
package com.renrivio.user

import android.net.Uri
import com.renrivio.R
import com.renrivio.web.activity.NrmaProcessWebViewActivity

class JoinWebViewActivity : NrmaProcessWebViewActivity() {

    override fun getUrl(): String = getString(R.string.join_url)

    override fun getPageTitle(): String = getString(R.string.become_member)

    override fun isSpecialUrl(url: String): Boolean {
        // Both checks are case-insensitive substring matches, so a path such as
        // /CustomerSelfService/Join/Success/ still matches, while a URL with no host or path
        // returns false.
        return with(Uri.parse(url)) {
            // 是否Join成功页面URL
            this.host?.contains("memberportal.example", true) == true
                    && this.path?.contains("/customerselfservice/join/success", true) == true
        }
    }

    override fun getShowShareIcon(): Boolean? {
        return false
    }

    override fun getSpecialTitle(): String {
        return getString(R.string.now_a_member)
    }

    /**
     * Each time the screen returns to the foreground, the tracker may show the Track My Patrol
     * page.
     */
    override fun onForegroundChanged(isFront: Boolean) {
        if (isFront) {
            trackerNavigator.showTrackMyPatrolPageIfNeeded()
        }
    }
}
