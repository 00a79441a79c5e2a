/*
 * Hosts the roadside service request flow. It first fills the address, service option and provider
 * from intent extras and hands them to the injected presenter. The presenter then drives the
 * screen back through the View callbacks. Those callbacks move the page indicator, swap in
 * fragments that are found or created by tag, and log analytics events. When a job is assigned,
 * the activity returns it to the caller as JSON.
 */
package com.renrivio.rsa

import dagger.hilt.android.AndroidEntryPoint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.launcher.ARouter
import com.renrivio.R
import com.renrivio.basic.common.BaseFragment
import com.renrivio.basic.extensions.replaceFragment
import com.renrivio.basic.extensions.showFragment
import com.renrivio.basic.net.NetException
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.basic.util.JsonUtils
import com.renrivio.common.extensions.showSnackbar
import com.renrivio.repo.rsa.model.Address
import com.renrivio.repo.rsa.model.Job
import com.renrivio.repo.rsa.model.Provider
import com.renrivio.repo.rsa.model.ServiceRequest
import com.renrivio.repo.rsa.model.ServiceType
import com.renrivio.rsa.contract.RsaServiceContract
import com.renrivio.rsa.fragment.PleaseWaitFragment
import com.renrivio.rsa.fragment.RequestDetailFragment
import com.renrivio.rsa.fragment.YourVehiclesFragment
import com.rd.PageIndicatorView
import javax.inject.Inject

@AndroidEntryPoint
class RsaServiceActivity : Hilt_RsaServiceActivity(), RsaServiceContract.View {

    // Filled from the intent extras by RsaServiceActivity$$ARouter$$Autowired
    lateinit var mAddress: Address

    lateinit var mServiceOption: ServiceType.Option

    lateinit var mProvider: Provider

    /**
     * Resolved on first use, so it must not be touched before setContentView runs in onCreate.
     */
    private val mToolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    private val mPageIndicator: PageIndicatorView by lazy {
        findViewById<PageIndicatorView>(R.id.page_indicator)
    }

    private val mAnalyticsUtils by lazy { AnalyticsUtils(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rsa_service)
        // Fills mAddress, mServiceOption and mProvider; any extra that is missing or fails to
        // parse leaves its field uninitialized.
        ARouter.getInstance().inject(this)

        // Leave when the required extras were not supplied
        if (!::mAddress.isInitialized || !::mProvider.isInitialized || !::mServiceOption.isInitialized) {
            // Finishing here keeps later code, such as findOrCreateFragment reading mProvider,
            // from touching an uninitialized lateinit field and throwing.
            finish()
            return
        }

        // Only ORDER_BATTERY gets its own title; every other option shows the road assist title.
        val titleRes = if (mServiceOption == ServiceType.Option.ORDER_BATTERY) {
            R.string.new_order_battery
        } else {
            R.string.new_road_assist
        }
        mToolbar.setTitle(titleRes)
        mToolbar.setNavigationOnClickListener { onBackPressed() }

        // The view is attached before onServiceSelected so that callbacks the presenter makes from
        // that call have a view to reach.
        mPresenter.attachView(this)
        mPresenter.onServiceSelected(mServiceOption, mAddress, mProvider)
    }

    @Inject
    lateinit var mPresenter: RsaServiceContract.Presenter

    override fun showLoading() {
    }

    override fun showSearching() {
        mPageIndicator.onPageSelected(2)
        // Reuses a fragment already tagged request_detail if the fragment manager still holds one,
        // otherwise a new one is built.
        replaceFragment(findOrCreateFragment("request_detail"), "request_detail", false)
    }

    override fun showEtaMinutes(minutes: Int) {
        mPageIndicator.onPageSelected(minutes)
    }

    override fun showCallProvider() {
        mPageIndicator.onPageSelected(2)
        replaceFragment(findOrCreateFragment("your_vehicles"), "your_vehicles", true)
    }

    override fun showRequest(request: ServiceRequest) {
        // serviceType?.toString() puts a null string into the event when the request has no
        // service type.
        mAnalyticsUtils.logEvent("rsa_submit_request_click_m") {
            putString("issue", request.serviceType?.toString())
            putString("more_info", request.addressComment)
        }
    }

    override fun showJobForRequest(job: Job, request: ServiceRequest) {
        mAnalyticsUtils.logEvent("rsa_submit_request_succeed_m") {
            putString("job_number", job.number)
            putString("issue", request.serviceType?.toString())
            putString("more_info", request.addressComment)
        }
    }

    override fun showRequestFailure(request: ServiceRequest, e: NetException) {
        mAnalyticsUtils.logEvent("rsa_submit_request_failed_m") {
            putString("error_msg", e.message)
        }
    }

    override fun showCancelled() {
        mPageIndicator.onPageSelected(3)
        // The fragment goes into the stub container under the please_wait tag.
        showFragment(findOrCreateFragment("please_wait"), R.id.stub, "please_wait", true)
    }

    override fun showNoProviders() {
        // Pops the top entry of the fragment back stack; nothing is popped if the stack is empty.
        supportFragmentManager.popBackStack()
    }

    override fun showJobAssigned(job: Job?) {
        // A job gives RESULT_OK with the job as JSON under the job extra, null gives
        // RESULT_CANCELED, and the activity finishes either way.
        if (job != null) {
            val data = Intent()
            data.putExtra("job", JsonUtils.toJson(job))
            setResult(Activity.RESULT_OK, data)
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }

    override fun hideLoading() {
    }

    override fun showNetError(e: NetException) {
        // A messageRes of 0 means no string resource is set, so the raw message is shown in a
        // toast instead.
        if (e.messageRes != 0) {
            showSnackbar(mToolbar, e.messageRes) { dismissSnackbar() }
        } else {
            showToast(e.message, 0)
        }
    }

    /**
     * Does not call super, so back never closes the screen by itself; the presenter handles
     * cancelling, and the toolbar's navigation button also routes here.
     */
    override fun onBackPressed() {
        mPresenter.onCancelRequest()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.release()
    }

    /**
     * Returns the fragment held under the tag if it is a BaseFragment, otherwise builds a new one.
     * For example, please_wait gives a fresh PleaseWaitFragment on first use and the same instance
     * while the fragment manager holds it. Any other tag throws IllegalArgumentException.
     */
    fun findOrCreateFragment(tag: String): BaseFragment =
        supportFragmentManager.findFragmentByTag(tag) as? BaseFragment ?: when (tag) {
            "request_detail" -> RequestDetailFragment.newInstance(mProvider.source, mServiceOption)
            "your_vehicles" -> YourVehiclesFragment.newInstance(mServiceOption)
            "please_wait" -> PleaseWaitFragment()
            else -> throw IllegalArgumentException("Unknown tag for fragment - $tag")
        }
}
