/*
 * A routed web screen: ARouter fills the URL, title, share-icon flag and dynamic-title flag from
 * the launch extras, and the getters pass them to NrmaWebViewActivity. When the screen comes back
 * to the foreground, it asks the injected tracker navigator to show its page if needed.
 */
package com.renrivio.web

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.renrivio.common.JobTrackerPageNavigator
import com.renrivio.web.activity.NrmaWebViewActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DefaultWebActivity : Hilt_DefaultWebActivity() {

    @Autowired(name = "url")
    lateinit var mUrl: String

    @Autowired(name = "title")
    @JvmField
    var pageTitle: String?=null

    @Autowired(name = "showAndHideShareIcon")
    @JvmField
    var showShareIcon: Boolean = false

    @Autowired(name = "dynamic_title")
    @JvmField
    var dynamicTitle: Boolean = false

    @Inject
    lateinit var trackerNavigator: JobTrackerPageNavigator

    override fun onForegroundChanged(isForeground: Boolean){
        if (isForeground){
            trackerNavigator.showTrackMyPatrolPageIfNeeded()
        }
    }

    override fun getShowShareIcon() = showShareIcon
    /**
     * For example, a missing or empty title with dynamic_title false still gives true, so a screen
     * without a title is treated as dynamic.
     */
    override fun isDynamicTitle() = dynamicTitle || pageTitle.isNullOrEmpty()

    override fun getPageTitle() = pageTitle

    override fun getUrl(): String = mUrl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate but before onPostCreate, which is where the base
        // class first reads these getters.
        ARouter.getInstance().inject(this)
    }
}
