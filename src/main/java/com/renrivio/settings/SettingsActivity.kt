/*
 * Settings screen acting as the View of a SettingsContract presenter. onCreate injects
 * dependencies, builds the link list from two string arrays, and wires the toolbar, version text
 * and throttled logout button, then attaches the presenter. User actions go to the presenter,
 * which calls back the override methods to route through ARouter, show or hide dialogs, update the
 * badge, or report a missing network. The custom tabs service is bound in onStart and unbound in
 * onStop; while it is connected, IDM URLs are pre-warmed with mayLaunchUrl. onDestroy releases the
 * presenter and drops the connection callback.
 */
package com.renrivio.settings

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.jakewharton.rxbinding4.view.clicks
import com.renrivio.R
import com.renrivio.basic.common.BaseActivity
import com.renrivio.basic.di.Injectable
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.basic.util.Utils
import com.renrivio.common.JobTrackerPageNavigator
import com.renrivio.common.dialog.ProgressDialog
import com.renrivio.common.extensions.showSnackbar
import com.renrivio.common.util.CustomTabActivityHelper
import com.renrivio.common.util.PhoneUtils
import com.renrivio.settings.adapter.SettingsAdapter
import com.renrivio.settings.contract.SettingsContract
import com.renrivio.settings.dialog.NoRenewalRequiredDialog
import com.renrivio.settings.domain.idm.IDMManager
import com.evdenor.manager.EvdeNorManager
import dagger.hilt.EntryPoints
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindToLifecycle
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SettingsActivity : BaseActivity(), SettingsContract.View, Injectable {

    /**
     * Holds the dialog opened by showLoading so that hideLoading and hideProgress can close it
     * later.
     */
    private var progressDialog: ProgressDialog? = null

    @Inject
    lateinit var mPresenter: SettingsContract.Presenter

    @Inject
    lateinit var mIdmManager: IDMManager

    @Inject
    lateinit var trackerNavigator: JobTrackerPageNavigator

    /**
     * Each view is looked up on first access, which must come after setContentView; the !! throws
     * if the layout has no view with that id.
     */
    private val mToolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar)!! }
    private val mRecyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_view)!! }
    private val mVersionView: TextView by lazy { findViewById<TextView>(R.id.app_version)!! }
    private val mLogoutButton: Button by lazy { findViewById<Button>(R.id.logout)!! }
    private val mDeviceIdView: TextView by lazy { findViewById<TextView>(R.id.device_id)!! }
    private val mAnalyticsUtils: AnalyticsUtils by lazy { AnalyticsUtils(this@SettingsActivity) }
    /**
     * One helper is shared by the adapter clicks, showProgress and the connection callback, so all
     * of them use the same bound service.
     */
    private val customTabActivityHelper = CustomTabActivityHelper()

    private lateinit var mSettingsAdapter: SettingsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {

        // No Hilt base class: the fields come from the application's singleton component.
        EntryPoints.get(applicationContext, SettingsActivity_GeneratedInjector::class.java).injectSettingsActivity(this)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_settings)

        ARouter.getInstance().inject(this)

        mToolbar.apply {
            setNavigationIcon(R.drawable.ic_navigation)
            title = getString(R.string.settings)
            setNavigationOnClickListener { showEmpty() }
        }

        // The device ID is shown only for debug, alpha and beta builds
        if (arrayOf("debug", "alpha", "beta").contains("release")) {
            mDeviceIdView.run {
                visibility = View.VISIBLE
                text = "Device ID: ${EvdeNorManager.getInstance(this@SettingsActivity).deviceId}"
            }
        } else {
            mDeviceIdView.visibility = View.GONE
        }

        // Fills the app_version format string with the version name and the version code.
        mVersionView.text = getString(R.string.app_version, Utils.getVersionName(this), Utils.getAppVersionCode(this))

        val settingsItems = resources.getStringArray(R.array.settings_items)
        val settingsLinks = resources.getStringArray(R.array.settings_links)
        // The click lambda receives a pair: first is logged as the title and passed to openLink
        // together with second and the IDM client id.
        mSettingsAdapter = SettingsAdapter(this, settingsItems, settingsLinks) {
            mAnalyticsUtils.logEvent("settings_link_click") {
                putString("title", it.first)
            }
            mPresenter.openLink(it.first, it.second, customTabActivityHelper, resources.getString(R.string.idm_client_id))
        }
        mRecyclerView.run {
            adapter = mSettingsAdapter
            layoutManager = LinearLayoutManager(this@SettingsActivity)
            // Disabling nested scrolling and fixing the size suit a list whose rows come from
            // static arrays.
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            // Divider margins come from the adapter, and showLastDivider also draws a divider
            // below the final row.
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(this@SettingsActivity)
                    .colorResId(R.color.divider_color)
                    .sizeResId(R.dimen.divider_size)
                    .marginProvider(mSettingsAdapter)
                    .showLastDivider()
                    .build()
            )
        }

        // bindToLifecycle disposes the subscription with the activity, and throttleFirst passes
        // only the first click in each 500 ms window, so two taps 200 ms apart call
        // onLogoutClicked once.
        mLogoutButton.clicks()
            .bindToLifecycle(this@SettingsActivity)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { mPresenter.onLogoutClicked() }

        // This is attached only after mSettingsAdapter is assigned, so a presenter call to
        // setTitleRes cannot hit an uninitialized lateinit.
        mPresenter.attachView(this)

        // Runs whenever the custom tabs service connects, which onStart starts. It passes the
        // profile, error and sign-in URIs to mayLaunchUrl, with sign-in only for the IDM links
        // whose titles are settings items.
        customTabActivityHelper.connectionCallback = object : CustomTabActivityHelper.ConnectionCallback {
            override fun onCustomTabsConnected() {
                mIdmManager.router.linkProvider.run {
                    customTabActivityHelper.mayLaunchUrl(buildActivateUrl(null))
                    customTabActivityHelper.mayLaunchUrl(buildErrorUrl())
                    val settingsItems = resources.getStringArray(R.array.settings_items).toList()
                    links.filter { settingsItems.contains(it.title) }.forEach { link ->
                        customTabActivityHelper.mayLaunchUrl(buildSignInUrl(link.url))
                    }
                }
            }

            override fun onCustomTabsDisconnected() {
                // No-op.
            }
        }
    }

    /**
     * Nulling the callback stops the helper from keeping the anonymous object, and through it this
     * activity, alive.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.release()
        customTabActivityHelper.connectionCallback = null
    }

    override fun onResume() {
        super.onResume()
        mPresenter.onResume()
    }

    /**
     * Binding here pairs with unbinding in onStop, and onCustomTabsConnected fires only after this
     * bind.
     */
    override fun onStart() {
        super.onStart()

        mAnalyticsUtils.trackEvent("settings_view")

        customTabActivityHelper.bindCustomTabsService(this)
    }

    override fun onStop() {
        super.onStop()
        customTabActivityHelper.unbindCustomTabsService(this)
    }

    /**
     * Logs the event, then opens the /app/renew route with the given URL.
     */
    override fun showTitle(url: String) {
        mAnalyticsUtils.trackEvent("renew_link_opened")
        ARouter.getInstance().build("/app/renew")
            .withString("url", url)
            .navigation()
    }

    /**
     * Opens the generic web route; dynamic_title false keeps the given title in place of the
     * page's own.
     */
    override fun showPair(title: String, url: String) {
        ARouter.getInstance().build("/app/web")
            .withString("title", title)
            .withString("url", url)
            .withBoolean("dynamic_title", false)
            .navigation()
    }

    /**
     * notifyDataSetChanged redraws every row, so the new badge count shows wherever the adapter
     * draws it.
     */
    override fun setTitleRes(badgeCount: Int) {
        mSettingsAdapter.run {
            this.badgeCount = badgeCount
            notifyDataSetChanged()
        }
    }

    /**
     * Also used by the toolbar's navigation icon, so going back simply closes the screen.
     */
    override fun showEmpty() {
        finish()
    }

    /**
     * The three flags clear the current task and start the splash route as the root of a new one,
     * so back cannot return here.
     */
    @SuppressLint("WrongConstant")
    override fun showContent() {
        ARouter.getInstance().build("/app/splash")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .navigation()
    }

    override fun showLoading() {
        // The instance is kept so hideLoading can close it; if none was shown, dismissing does
        // nothing.
        progressDialog = ProgressDialog().apply {
            show(supportFragmentManager, "progress_dialog")
        }
    }

    /**
     * Here the url argument is used as the ARouter route path, not as a web address.
     */
    override fun showDialog(title: String, url: String) {
        ARouter.getInstance().build(url)
            .withString("title", title)
            .navigation()
    }

    override fun hideLoading() {
        progressDialog?.dismiss()
    }

    /**
     * Asks for logout confirmation; only the positive button calls mPresenter.logout, and cancel
     * just dismisses.
     */
    override fun showError() {
        AlertDialog.Builder(this)
            .setTitle(R.string.logout)
            .setMessage(R.string.logout_message)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.logout) { _, _ ->
                mPresenter.logout()
            }
            .create()
            .show()
    }

    /**
     * The three lambdas passed to the dialog are its actions: close it, close it and open the
     * my-vehicle link through openLink, or call support.
     */
    override fun showProgress() {
        // The dialog is a composable, shown from a ComposeView that leaves the screen with it.
        val dialogView = ComposeView(this)
        dialogView.setContent {
            NoRenewalRequiredDialog(
                { (dialogView.parent as ViewGroup).removeView(dialogView) },
                {
                    (dialogView.parent as ViewGroup).removeView(dialogView)
                    val myVehicleTitle = this@SettingsActivity.getString(R.string.my_vehicle)
                    val myVehicleUrl = this@SettingsActivity.getString(R.string.my_vehicle_url)
                    mPresenter.openLink(myVehicleTitle, myVehicleUrl, customTabActivityHelper, this@SettingsActivity.getString(R.string.idm_client_id))
                },
                { PhoneUtils.callSupport(this@SettingsActivity) }
            )
        }
        // The ComposeView is added at zero size; the lambdas above remove it from its parent
        // again.
        addContentView(dialogView, ViewGroup.LayoutParams(0, 0))
    }

    /**
     * Reports the no-network renewal failure as a snackbar anchored to the toolbar.
     */
    override fun finishView() {
        showSnackbar(mToolbar, R.string.renew_failed_due_to_no_network, null)
    }

    override fun isNetworkAvailable(): Boolean = Utils.isNetworkAvailable(this)

    /**
     * Delegates to hideLoading, so both names close the same progressDialog.
     */
    override fun hideProgress() {
        hideLoading()
    }

    /**
     * Builds an ACTION_VIEW intent for the URL and hands it to Utils.startActivityIfResolvable.
     */
    override fun showMessage(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        Utils.startActivityIfResolvable(this, intent)
    }

    /**
     * When displayJobTracker is false, nothing happens.
     */
    override fun navigateToJobTracker(displayJobTracker: Boolean) {
        if (displayJobTracker) {
            trackerNavigator.showTrackMyPatrolPageIfNeeded()
        }
    }
}
