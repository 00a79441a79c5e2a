/*
 * Shows one job, taken from the job extra by ARouter injection, and hands user actions to an
 * injected JobDetailsContract.Presenter. Two throttled click streams send taps on the
 * edit-location text and on the cancel button to the presenter. The JobDetailsContract.View
 * methods open the cancel-reason dialog, toggle those two views, show and hide a loading dialog,
 * fill the detail fields, offer to dial a number, log analytics events and close the screen with a
 * result. The presenter is attached in onCreate and released in onDestroy.
 */
package com.renrivio.rsa

import dagger.hilt.android.AndroidEntryPoint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.renrivio.R
import com.renrivio.basic.net.NetException
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.common.dialog.LoadingTipDialog
import com.renrivio.repo.rsa.model.Job
import com.renrivio.rsa.contract.JobDetailsContract
import com.renrivio.rsa.dialog.JobCancelRequestDialog
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindToLifecycle
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import com.jakewharton.rxbinding4.view.clicks
import com.renrivio.basic.extensions.throttleClicks

@AndroidEntryPoint
class JobDetailsActivity : Hilt_JobDetailsActivity(), JobDetailsContract.View {

    /**
     * Filled from the intent extras by ARouter.inject in onCreate. Because it is lateinit, reading
     * it before that call throws.
     */
    @Autowired(name = "job")
    lateinit var mJob: Job

    @Inject
    lateinit var mPresenter: JobDetailsContract.Presenter

    /**
     * Views are looked up lazily, so none of them may be touched before setContentView runs in
     * onCreate.
     */
    private val mToolbar: Toolbar by lazy { findViewById(R.id.toolbar) }
    private val mJobNumberView: TextView by lazy { findViewById(R.id.job_number) }
    private val mStatusView: TextView by lazy { findViewById(R.id.status) }
    private val mServiceTypeView: TextView by lazy { findViewById(R.id.service_type) }
    private val mAddressView: TextView by lazy { findViewById(R.id.address) }
    private val mVehicleView: TextView by lazy { findViewById(R.id.vehicle) }
    private val mNameView: TextView by lazy { findViewById(R.id.name) }
    private val mPhoneView: TextView by lazy { findViewById(R.id.phone) }
    private val mEditLocationView: TextView by lazy { findViewById(R.id.edit_location) }
    private val mCancelRequestButton: Button by lazy { findViewById(R.id.cancel_request) }

    private var loadingDialog: LoadingTipDialog? = null
    private val mAnalyticsUtils by lazy { AnalyticsUtils(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_job_details)
        ARouter.getInstance().inject(this)
        mToolbar.run {
            setNavigationIcon(R.drawable.ic_navigation)
            setNavigationOnClickListener { finish() }
        }
        // bindToLifecycle ends each click stream along with the activity lifecycle. The
        // edit-location text calls onCallProvider and the cancel button calls onRefresh.
        mEditLocationView.clicks()
            .bindToLifecycle(this)
            .throttleClicks()
            .subscribe { mPresenter.onCallProvider() }

        mCancelRequestButton.clicks()
            .bindToLifecycle(this)
            .throttleClicks()
            .subscribe { mPresenter.onRefresh() }

        // The view is attached before the job is handed over, so the view is already in place when
        // setJob runs.
        mPresenter.attachView(this)
        mPresenter.setJob(mJob)
    }

    /**
     * Opens the cancel-reason dialog and passes the reason the user confirms to
     * onProviderPhoneClicked.
     */
    override fun showJob(job: Job) {
        val dialog = JobCancelRequestDialog()
        dialog.setCancelConfirmed { reason ->
            mPresenter.onProviderPhoneClicked(
                reason
            )
        }
        dialog.show(supportFragmentManager, "job_cancel_request_dialog")
    }

    override fun showNoJobFound() {
        mCancelRequestButton.visibility = View.GONE
    }

    override fun showJobCancelled() {
        mCancelRequestButton.visibility = View.VISIBLE
    }

    override fun showCancelDialog() {
        mEditLocationView.visibility = View.GONE
    }

    override fun showRefreshing() {
        mEditLocationView.visibility = View.VISIBLE
    }

    override fun showLoading() {
        // The dialog is kept in loadingDialog so that hideLoading can dismiss it later.
        loadingDialog = LoadingTipDialog.newInstance(R.string.cancelling_job_message)
        loadingDialog?.show(supportFragmentManager, "job_cancelling_dialog")
    }

    /**
     * The toolbar title is read from the job held in mJob, while every other field comes from
     * newJob.
     */
    override fun showJobStatus(newJob: Job) {
        mJob.run {
            mToolbar.title = serviceType.name
            mJobNumberView.text = newJob.number
            mStatusView.setText(newJob.state.desc)
            mServiceTypeView.text = newJob.serviceType.name
            mAddressView.text = newJob.address.formattedAddress
            mVehicleView.text = newJob.vehicle.displayName
            mNameView.text = newJob.contactName
            mPhoneView.text = newJob.contactPhone
        }
    }

    override fun showEta(phone: String) {
        // Asks before dialling. ACTION_DIAL only opens the dialer with the number filled in, and
        // the dismiss button just closes the dialog.
        AlertDialog.Builder(this)
            .setMessage(R.string.call_to_cancel_job)
            .setNegativeButton(R.string.dismiss, null)
            .setPositiveButton(R.string.call) { _, _ ->
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
            }.create().show()
    }

    override fun showPhone(jobNumber: String) {
        mAnalyticsUtils.logEvent("rsa_cancel_job_click_m") {
            putString("job_number", jobNumber)
        }
    }

    override fun showProviderName(reason: String?) {
        // Falls back to the no-reason string when reason is null before returning RESULT_OK.
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("job_cancelled", true)
            putExtra("job_cancel_reason", reason ?: getString(R.string.job_cancel_reason_no_reason))
        })
        finish()
    }

    override fun showDetails() {
        // Returns RESULT_OK carrying only the edit_location flag, so the extras tell it apart from
        // a cancellation.
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("edit_location", true)
        })
        finish()
    }

    override fun showError(e: NetException) {
        mAnalyticsUtils.logEvent("rsa_cancel_job_failed") {
            putString("error_msg", e.messageRes.toString())
        }
    }

    override fun hideProgress() {
        // Finishes without setting a result of its own.
        finish()
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
        // Clearing the reference makes a second call do nothing.
        loadingDialog = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenter after the activity itself has been torn down.
        mPresenter.release()
    }
}
