/*
 * Hosts an IDMWebViewFragment for an authentication flow. ARouter fills the title, the starting
 * URL and an optional auth response, and onPostCreate passes the URL and response to the
 * fragment's presenter before it sets the toolbar title. Back navigation from either the system or
 * the toolbar home button goes through onBackPressed, which goes back only when the fragment's
 * shouldRequireLogin returns true.
 */
package com.renrivio.web.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.renrivio.R
import com.renrivio.basic.common.BaseActivity
import com.renrivio.repo.idm.model.IDMAuthResponse
import com.renrivio.web.fragment.IDMWebViewFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class IDMWebViewActivity : Hilt_IDMWebViewActivity() {

    @Autowired(name = "title")
    lateinit var mTitle: String

    @Autowired(name = "idm_webview_init_url")
    lateinit var mInitUrl: String

    @JvmField
    @Autowired(name = "idm_auth_response")
    var idmAuthResponse: IDMAuthResponse? = null

    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar)!! }

    private val webViewFragment by lazy { supportFragmentManager.findFragmentById(R.id.webview) as IDMWebViewFragment }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_idm_webview)
        // Injection comes after setContentView, so the fragment exists, and before onPostCreate,
        // which reads mTitle and mInitUrl. If either extra is missing, those lateinit reads throw.
        ARouter.getInstance().inject(this)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        toolbar.setNavigationIcon(R.drawable.ic_navigation)
        setSupportActionBar(toolbar)
        webViewFragment.presenter.onAuthResponse(mInitUrl, idmAuthResponse)
        // An empty title leaves the toolbar title unchanged.
        mTitle.takeIf { it.isNotEmpty() }?.run {
            webViewFragment.updateBenefitToolbar(this)
        }
    }

    override fun onBackPressed() {
        if (webViewFragment.shouldRequireLogin()) {
            super.onBackPressed()
        }
    }
}
