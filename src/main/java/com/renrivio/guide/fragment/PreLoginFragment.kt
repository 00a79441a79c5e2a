/*
 * Shows the pre-login page of the guide, with login, join and breakdown-call buttons that forward
 * taps to the presenter and a bottom container whose padding and fade follow the pager. The
 * presenter is attached in onViewCreated and started in onStart, and it calls back into the view
 * methods to open links, navigate or dial. The optional position argument, stored in onCreate,
 * decides which pager offsets fade the container and whether extra top padding is added.
 */
package com.renrivio.guide.fragment

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.jakewharton.rxbinding4.view.clicks
import com.renrivio.R
import com.renrivio.basic.extensions.dimenPixelSize
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.common.util.CustomTabActivityHelper
import com.renrivio.common.util.PhoneUtils
import com.renrivio.guide.contract.PreLoginContract
import com.renrivio.web.util.WebViewUtils
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindToLifecycle
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.internal.functions.Functions
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class PreLoginFragment : Hilt_PreLoginFragment(),
    PreLoginContract.View,
    ViewPager.OnPageChangeListener {

    /**
     * Must be injected before onViewCreated, since attachView and start use it without a check.
     */
    lateinit var presenter: PreLoginContract.Presenter

    /**
     * Null when newInstance got no position; then the fragment never sets the container's alpha
     * from scrolling.
     */
    var position: Int? = null

    /**
     * These getters look up the view on every read and are valid only while the fragment's view
     * exists, because the cast fails when view is null.
     */
    val mLoginView get() = run {
        view?.findViewById<View>(R.id.login) as View
    }

    val mJoinView get() = run {
        view?.findViewById<Button>(R.id.join) as Button
    }

    val mContainerView get() = run {
        view?.findViewById<View>(R.id.bottom_container) as View
    }

    val mBrokenDownBtn get() = run {
        view?.findViewById<Button>(R.id.broken_down_call) as Button
    }

    val mAnalyticsUtils by lazy { AnalyticsUtils(context) }

    private val customTabHelper = CustomTabActivityHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        position = arguments?.getInt("position")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pre_login, container, false)
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        // With position 3: scrolling page 3 gives alpha 1, and scrolling page 2 at offset 0.4
        // gives 0.4, so the container fades in as page 3 slides over.
        val alpha = when {
            position == this.position -> 1f
            position == (this.position ?: 0) - 1 -> positionOffset
            else -> null
        }

        alpha?.let {
            mContainerView.alpha = it
        }
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }


    override fun onPageSelected(position: Int) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)

        // throttleFirst keeps the first tap and drops any repeat within 500 ms, so a double tap
        // reaches the presenter once; bindToLifecycle ends each stream with the fragment's
        // lifecycle.
        mLoginView.clicks()
            .bindToLifecycle(this)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({ presenter.login() }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)

        mBrokenDownBtn.clicks()
            .bindToLifecycle(this)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({ presenter.brokenDown() }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)

        mJoinView.clicks()
            .bindToLifecycle(this)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({ presenter.join() }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)


        // Extra top padding is added only when the fragment was created with a position.
        var top = mContainerView.paddingTop
        if (this.position != null) {
            top += resources.getDimensionPixelSize(R.dimen.login_circle_bg_padding_top)
        }

        // Reads the framework flag for an on-screen navigation bar, treating a missing resource as
        // none, then lets the system property below override it.
        fun Context.hasNavBar(): Boolean {
            val id = resources.getIdentifier("config_showNavigationBar", "bool", "android")
            var hasNav = if (id != 0) {
                resources.getBoolean(id)
            } else {
                false
            }
            // "qemu.hw.mainkeys" overrides the framework flag: "1" means hardware keys, "0" means a navigation bar
            val systemPropertiesClass = Class.forName("android.os.SystemProperties")
            val get = systemPropertiesClass.getMethod("get", String::class.java)
            val navBarOverride = get.invoke(systemPropertiesClass, "qemu.hw.mainkeys") as String
            hasNav = if ("1" == navBarOverride) {
                false
            } else if ("0" == navBarOverride) {
                true
            } else {
                hasNav
            }
            return hasNav
        }

        val context = context
        // The system navigation bar height is added only when a bar is detected and the platform
        // dimension exists, so the buttons sit above the bar.
        var bottom = mContainerView.paddingBottom
        if (context != null) {
            if (context.hasNavBar()) {
                val navBarHeightResourceId = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
                if (navBarHeightResourceId != 0) {
                    bottom += context.dimenPixelSize(navBarHeightResourceId)
                }
            }
        }



        mContainerView.setPadding(
            mContainerView.paddingLeft,
            top,
            mContainerView.paddingRight,
            bottom
        )


    }

    /**
     * Sets the join button's label and, once the custom tab service connects, asks it to preload
     * the URL; nothing opens here.
     */
    override fun showDialog(title: String, url: String) {
        mJoinView.text = title
        customTabHelper.connectionCallback = object : CustomTabActivityHelper.ConnectionCallback {
            override fun onCustomTabsConnected() {
                val uri = Uri.parse(url)
                customTabHelper.mayLaunchUrl(uri)
            }

            override fun onCustomTabsDisconnected() {

            }
        }
    }

    /**
     * Opens the URL, with tracking parameters added, in a custom tab and logs the click event; it
     * does nothing when the fragment has no context.
     */
    override fun showError(url: String?) {
        val activity = context

        if (activity != null)  {
            customTabHelper.openCustomTab(activity, Uri.parse(
                WebViewUtils.addTrackingParameters(
                    Uri.parse(
                        url
                    )
                )
            ))

            mAnalyticsUtils.logEvent("become_a_member_click",null)
        }
    }

    override fun navigateToLogin() {
        ARouter.getInstance().build("/app/login")
            .navigation(activity, 112)
    }

    override fun callBrokenDown() {
        PhoneUtils.dial(context, "0491 570 006")
    }

    companion object {

        /**
         * With a null position no arguments bundle is set, so onCreate leaves position null.
         */
        fun newInstance(position: Int?): PreLoginFragment {
            val fragment = PreLoginFragment()

            position?.apply {
                val bundle = Bundle()
                bundle.putInt("position", this)
                fragment.arguments = bundle
            }
            return fragment
        }


    }
}
