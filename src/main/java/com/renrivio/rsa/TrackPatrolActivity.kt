/*
 * Shows the user's active jobs on a map screen. A toolbar spinner switches between jobs, and the
 * screen reflects the job state, ETA, errors and dialogs that an injected
 * TrackPatrolContract.Presenter pushes back through the View methods. User input flows one way to
 * the presenter: button taps, menu items, spinner selection, map camera moves, info-window taps,
 * back presses and the result from the job screen. The presenter answers by calling View methods
 * that toggle visibility, refresh the adapter's job list, move the map, show dialog fragments or
 * log analytics events. Shared state is the adapter's mJobs list, the dialog fields kept for later
 * dismissal, and two map markers. onCreate must set the layout and run ARouter injection before
 * the presenter is attached and handed the routed job.
 */
package com.renrivio.rsa

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import app.rsa.callbacks.CameraTargetMapCallback
import app.rsa.callbacks.TrackPatrolMarkerCallback
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.m4b.maps.GoogleMap
import com.google.android.m4b.maps.model.Marker
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.jakewharton.rxbinding4.view.clicks
import com.renrivio.R
import com.renrivio.basic.common.BaseActivity
import com.renrivio.basic.extensions.inflateView
import com.renrivio.basic.net.NetException
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.basic.util.JsonUtils
import com.renrivio.common.dialog.LoadingTipDialog
import com.renrivio.common.extensions.moveMapTo
import com.renrivio.common.extensions.showSnackbarText
import com.renrivio.common.extensions.zoomToCoordinates
import com.renrivio.common.fragment.SzMapFragment
import com.renrivio.common.util.PhoneUtils
import com.renrivio.map.rx.MapInfoWindowClickObservable
import com.renrivio.map.rx.RxGoogleMaps
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.rsa.model.Address
import com.renrivio.repo.rsa.model.Job
import com.renrivio.rsa.adapter.JobsAdapter
import com.renrivio.rsa.contract.TrackPatrolContract
import com.renrivio.rsa.dialog.JobCancelRequestDialog
import com.renrivio.rsa.dialog.JobCancelledDialog
import com.renrivio.rsa.dialog.NoActiveJobDialog
import com.renrivio.rsa.dialog.OnTheWayDialog
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindToLifecycle
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindUntilEvent
import dagger.hilt.android.AndroidEntryPoint
import com.renrivio.map.MapReadyHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.dialog.DialogChoiceClickListener

/**
 * Acts as the presenter's View and as the spinner's selection listener, so the presenter sees
 * every job switch.
 */
@AndroidEntryPoint
class TrackPatrolActivity : Hilt_TrackPatrolActivity(), AdapterView.OnItemSelectedListener, TrackPatrolContract.View {

    /**
     * Index used by onNothingSelected to fall back to the first job in the spinner.
     */
    companion object {
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Provided by Hilt during super.onCreate, so it is usable from the rest of onCreate onward.
     */
    @Inject
    lateinit var mPresenter: TrackPatrolContract.Presenter

    /**
     * Filled from the routed "job" extra by ARouter.inject in onCreate; stays null when no job was
     * passed, and is handed to the presenter as is.
     */
    @Autowired(name = "job")
    @JvmField
    var mJob: Job? = null

    /**
     * These lazy views resolve on first access, so none may be touched before setContentView in
     * onCreate, or findViewById returns null for a non-null type.
     */
    private val mToolbar by lazy<Toolbar> { findViewById(R.id.toolbar) }

    /**
     * The cast fails with an exception if the layout has no SzMapFragment under this id.
     */
    val mMapFragment by lazy<SzMapFragment> {
        supportFragmentManager.findFragmentById(R.id.map_fragment) as SzMapFragment
    }

    private val mConfirmLocationContainer by lazy<View> {
        findViewById(R.id.confirm_location_container)
    }

    private val mPersonPinView by lazy<View> {
        findViewById(R.id.person_pin_icon)
    }

    private val mClosedMessageView by lazy<TextView> {
        findViewById(R.id.track_request_closed_message)
    }

    private val mStatusStagesContainer by lazy<View> {
        findViewById(R.id.status_stages_container)
    }

    private val mStatusStageView by lazy<ImageView> {
        findViewById(R.id.request_status_stage)
    }

    private val mRequestEtaContainer by lazy<View> {
        findViewById(R.id.track_request_eta_holder_container)
    }

    private val mRequestEtaView by lazy<TextView> {
        findViewById(R.id.track_request_eta)
    }

    private val mRequestEtaProgress by lazy<ProgressBar> {
        findViewById(R.id.track_request_eta_progress)
    }

    private val mCallButton by lazy<FloatingActionButton> {
        findViewById(R.id.call_button)
    }

    private val mCancelButton by lazy<FloatingActionButton> {
        findViewById(R.id.cancel_button)
    }

    private val mRelocationButton by lazy<FloatingActionButton> {
        findViewById(R.id.relocation_button)
    }

    private val mRequestWholeContainer by lazy<View> {
        findViewById(R.id.track_request_whole_container)
    }

    private val mErrorDialog by lazy<View> {
        findViewById(R.id.dialog_error)
    }

    private val mErrorDialogTitle by lazy<TextView> {
        findViewById(R.id.error_title)
    }

    private val mErrorDialogDesc by lazy<TextView> {
        findViewById(R.id.error_description)
    }

    private val mErrorDialogClose by lazy<ImageView> {
        findViewById(R.id.error_dialog_close)
    }

    private val mAnalyticsUtils: AnalyticsUtils by lazy {
        AnalyticsUtils(this)
    }

    /**
     * Tracking is read from the pin's visibility: showEmptyPatrol sets it VISIBLE (true) and
     * showArrived sets it GONE (false); onPrepareOptionsMenu uses this value.
     */
    override fun isTracking(): Boolean =
        mPersonPinView.visibility == View.VISIBLE

    /**
     * Assigned in onCreate; any View call before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mActiveJobsSpinner: Spinner
    private lateinit var mAdapter: JobsAdapter

    /**
     * Dialogs are kept so later calls can dismiss them (hideLoading, showNavigation,
     * showPatrolEmpty); a second show call overwrites its field, so only the latest instance is
     * reachable here.
     */
    private var jobsLoadingDialog: LoadingTipDialog? = null
    private var noActiveJobDialog: NoActiveJobDialog? = null
    private var jobCancelledDialog: JobCancelledDialog? = null
    private var cancelRequestDialog: JobCancelRequestDialog? = null
    private var cancellingJobDialog: LoadingTipDialog? = null
    private var confirmingLocationDialog: LoadingTipDialog? = null

    /**
     * Not assigned a non-null value within this class; showRouteLoading and hideRoute remove them,
     * and the info-window methods near the end read infoWindowMarker.
     */
    var infoWindowMarker: Marker? = null
    var movingMarker: Marker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Layout first so the lazy view lookups find their views, then injection so mJob is set
        // before the presenter sees it.
        setContentView(R.layout.activity_track_patrol)
        ARouter.getInstance().inject(this)

        mToolbar.setNavigationIcon(R.drawable.ic_navigation)
        setSupportActionBar(mToolbar)

        // The adapter must exist before the spinner is bound and before onPrepareOptionsMenu reads
        // its count.
        mAdapter = JobsAdapter(this)

        // Inflated with the toolbar's context so the spinner takes the toolbar's theme.
        val activeJobsView = mToolbar.context.inflateView(R.layout.lay_active_jobs)
        mActiveJobsSpinner = activeJobsView.findViewById(R.id.active_jobs)
        mActiveJobsSpinner.adapter = mAdapter
        mActiveJobsSpinner.onItemSelectedListener = this
        // The custom view stays hidden until hideJobCompleted enables custom display.
        supportActionBar?.customView = activeJobsView

        // Map listeners are wired only once the map is ready and are disposed on ON_DESTROY.
        // Debounce passes on only the last camera move start after 500 ms of quiet, so a burst of
        // moves toggles tracking once. A reason of 1 (a gesture) means tracking on; any other off.
        mMapFragment.mapFragment.getMapAsync { googleMap: GoogleMap ->
            RxGoogleMaps.cameraMoveStarts(googleMap)
                    .bindUntilEvent(this@TrackPatrolActivity, Lifecycle.Event.ON_DESTROY)
                    .debounce(500L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { state -> mPresenter.onTrackingToggled(state == 1) }

            // throttleFirst lets the first info-window tap through and drops further taps for 500
            // ms; each passed tap asks the presenter to refresh the job.
            MapInfoWindowClickObservable(googleMap)
                    .bindUntilEvent(this@TrackPatrolActivity, Lifecycle.Event.ON_DESTROY)
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { mPresenter.onRefreshJob() }
        }

        // Each of the click streams here is bound with bindToLifecycle, so subscribing in onCreate
        // means disposal at onDestroy, and throttleFirst drops repeat taps within 500 ms of the
        // first.
        mErrorDialogClose.clicks()
                .bindToLifecycle(this)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe { mErrorDialog.visibility = View.GONE }

        mCallButton.clicks()
                .bindToLifecycle(this)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe { mPresenter.onRefreshPatrol() }

        mCancelButton.clicks()
                .bindToLifecycle(this)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe { mPresenter.onClose() }

        mRelocationButton.clicks()
                .bindToLifecycle(this)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe { mPresenter.onEtaRequested() }

        // A confirm-location tap hands this activity to CameraTargetMapCallback once the map is
        // available.
        mConfirmLocationContainer.clicks()
                .bindToLifecycle(this)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe { mMapFragment.mapFragment.getMapAsync(CameraTargetMapCallback(this)) }

        // attachView comes first so the presenter has a view to call while it handles the routed
        // job and the job reload.
        mPresenter.apply {
            attachView(this@TrackPatrolActivity)
            onJobSelected(mJob)
            reloadJobs()
        }
    }

    /**
     * super is not called, so a back press does not finish the activity here; the presenter's
     * onRetry decides what follows.
     */
    override fun onBackPressed() {
        mPresenter.onRetry()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.track_patrol, menu)
        return true
    }

    /**
     * Details shows only with at least one job and no tracking; location hides while tracking. For
     * example, with 2 jobs and the pin visible, both items are hidden. This is re-run on every
     * invalidateOptionsMenu call.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.menu_details)?.isVisible = mAdapter.count > 0 && !isTracking
        menu?.findItem(R.id.menu_location)?.isVisible = !isTracking
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_details -> mPresenter.onRouteRequested()
            R.id.menu_location -> mPresenter.onLocationEnabled()
            // The navigation icon set in onCreate arrives as android.R.id.home.
            android.R.id.home -> mPresenter.onStopTracking()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Jobs are reloaded each time the screen returns to the foreground; going to the background
     * does nothing.
     */
    override fun onForegroundChanged(isForeground: Boolean) {
        if (isForeground) {
            mPresenter.reloadJobs()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Runs after super.onDestroy, by which point the streams bound to ON_DESTROY have been
        // disposed.
        mPresenter.release()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // 117 is the request code used when opening the job details screen
        if (requestCode == 117 && resultCode == Activity.RESULT_OK) {
            // A null intent leaves all three values null, so neither branch below matches.
            val editLocation = intent?.getBooleanExtra("edit_location", false)
            val cancelled = intent?.getBooleanExtra("job_cancelled", false)
            val cancelReason = intent?.getStringExtra("job_cancel_reason")

            when {
                // edit_location is checked first, so when both flags are true only onJobCompleted
                // runs.
                editLocation == true -> mPresenter.onJobCompleted()
                cancelled == true -> mPresenter.onStatusUpdated(cancelReason)
                else -> Unit
            }
        }
    }

    /**
     * Clears the running animator and moving marker before asking for a new marker callback. The
     * callback receives coordinate first and newSp second.
     */
    override fun drawRoute(newSp: Coordinate, coordinate: Coordinate?) {
        hideRoute()

        mMapFragment.mapFragment.getMapAsync(
                TrackPatrolMarkerCallback(coordinate, newSp, this@TrackPatrolActivity))
    }

    /**
     * The animated flag is passed through to moveMapTo.
     */
    override fun moveCamera(coordinate: Coordinate, zoom: Float, animated: Boolean) {
        mMapFragment.mapFragment.moveMapTo(coordinate, 18.0F, animated)
    }

    override fun hideRoute() {
        mMapFragment.apply {
            // The animator is ended before being dropped, so its final frame is applied rather
            // than left mid-animation.
            animator?.end()
            animator = null
        }

        movingMarker?.remove()
        movingMarker = null
    }

    /**
     * Paired with showLocationDisabled, which hides the same container with GONE.
     */
    override fun hideMapMarkers() {
        mConfirmLocationContainer.visibility = View.VISIBLE
    }

    override fun showMapMarkers() = mMapFragment.showLocationAlert()

    /**
     * The relocation button is shown here and hidden by clearRoute.
     */
    override fun hideRouteLoading() = mRelocationButton.show()

    /**
     * Dismissing the no-active-job dialog asks the presenter to stop tracking.
     */
    override fun hidePatrolMarker() {
        noActiveJobDialog = NoActiveJobDialog().apply {
            onDismissCallback = {
                mPresenter.onStopTracking()
            }
        }

        noActiveJobDialog?.show(supportFragmentManager, "no_active_job_dialog")
    }

    /**
     * The job travels to the dialog as a JSON string under the "job" argument.
     */
    override fun showJobCompleted(job: Job) {
        OnTheWayDialog().apply {
            arguments = Bundle().apply {
                putString("job", JsonUtils.toJson(job))
            }

            show(supportFragmentManager, "on_the_way_dialog")
        }
    }

    override fun showEmptyPatrol() {
        mPersonPinView.visibility = View.VISIBLE
    }

    /**
     * Cancelling the confirming-location dialog calls onNavigate; showNavigation dismisses it
     * otherwise.
     */
    override fun hideEmptyPatrol() {
        confirmingLocationDialog = LoadingTipDialog.newInstance(R.string.confirming_location_message).apply {
            onCancelCallback = {
                mPresenter.onNavigate()
            }
        }

        confirmingLocationDialog?.show(supportFragmentManager, "confirming_location_dialog")
    }

    /**
     * Any dismissal of the job-cancelled dialog finishes this activity.
     */
    override fun showRecenter() {
        jobCancelledDialog = JobCancelledDialog().apply {
            onDismissCallback = {
                finish()
            }
        }

        jobCancelledDialog?.show(supportFragmentManager, "job_cancelled_dialog")
    }

    /**
     * Replaces the whole list: an empty list leaves the spinner empty. The list is updated before
     * setSelection; for example, 3 jobs with selectedIndex 1 selects the second job. The menu is
     * then refreshed so the details item follows the new count.
     */
    override fun showSteps(selectedIndex: Int, jobs: List<Job>) {
        mAdapter.apply {
            this.mJobs.clear()
            if (jobs.isNotEmpty()) {
                this.mJobs += jobs
            }
            notifyDataSetChanged()
        }

        mActiveJobsSpinner.setSelection(selectedIndex)

        invalidateOptionsMenu()
    }

    /**
     * The status string is handed to PhoneUtils.dial.
     */
    override fun showPatrolStatus(status: String) = PhoneUtils.dial(this, status)

    /**
     * Uses the same error panel as showUnavailable, showRetryButton and showWaiting, only with
     * different strings; the close button hides it again.
     */
    override fun showPatrolMarker() {
        mErrorDialog.visibility = View.VISIBLE
        mErrorDialogTitle.text = getString(R.string.job_error_delay_arrival)
        mErrorDialogDesc.text = getString(R.string.job_error_delay_slight_tech_delay)
    }

    /**
     * Removes only the first job whose number matches. The break stops iteration right after
     * removal, which avoids a ConcurrentModificationException from the for-each loop. The spinner
     * selection is not reset here.
     */
    override fun showJobDetails(job: Job) {
        mAdapter.apply {
            for (service in mJobs) {
                if (service.number == job.number) {
                    mJobs.remove(service)
                    break
                }
            }

            notifyDataSetChanged()
        }
    }

    /**
     * A null reason is logged as the localized no-reason string, so the parameter is never empty.
     */
    override fun showDriverInfo(jobNumber: String, reason: String?) {
        mAnalyticsUtils.logEvent("rsa_cancel_job_succeed") {
            putString("job_number", jobNumber)
            putString(
                "job_cancel_reason",
                reason ?: getString(R.string.job_cancel_reason_no_reason)
            )
        }
    }

    override fun showVehicleRego(jobNumber: String) {
        mAnalyticsUtils.logEvent("rsa_cancel_job_click_m") {
            putString("job_number", jobNumber)
        }
    }

    /**
     * The positive button hands the text and the value 2 to DialogChoiceClickListener; the
     * negative button only closes the dialog.
     */
    override fun showDestination(text: String) {
        AlertDialog.Builder(this)
                .setMessage(R.string.call_to_cancel_job)
                .setNegativeButton(R.string.dismiss, null)
                .setPositiveButton(R.string.call, DialogChoiceClickListener(this, text, 2))
                .create()
                .show()
    }

    /**
     * Logs the string resource id as a number, not the resolved message.
     */
    override fun showLoadFailure(e: NetException) {
        mAnalyticsUtils.logEvent("rsa_cancel_job_failed") {
            putString("error_msg", e.messageRes.toString())
        }
    }

    /**
     * A null job shows stage 1, like a dispatching job. Groups are checked in order, so the first
     * matching branch wins. A state outside all groups that is neither COMPLETE nor CANCELLED
     * leaves the views unchanged.
     */
    override fun showJobCard(job: Job?) {
        when {
            job != null -> {
                when {
                    Job.JobState.GROUP_DISPATCHING.contains(job.state) -> {
                        mStatusStageView.setImageResource(R.drawable.ic_job_status_stage1)
                        mClosedMessageView.visibility = View.INVISIBLE
                        mStatusStagesContainer.visibility = View.VISIBLE
                    }

                    Job.JobState.GROUP_ENROUTE.contains(job.state) -> {
                        mStatusStageView.setImageResource(R.drawable.ic_job_status_stage2)
                        mClosedMessageView.visibility = View.INVISIBLE
                        mStatusStagesContainer.visibility = View.VISIBLE
                    }

                    Job.JobState.GROUP_ARRIVING.contains(job.state) -> {
                        mStatusStageView.setImageResource(R.drawable.ic_job_status_stage3)
                        mClosedMessageView.visibility = View.INVISIBLE
                        mStatusStagesContainer.visibility = View.VISIBLE
                    }

                    Job.JobState.COMPLETE == job.state -> {
                        mStatusStagesContainer.visibility = View.INVISIBLE
                        mClosedMessageView.visibility = View.VISIBLE
                        mClosedMessageView.setText(R.string.track_request_closed)
                    }

                    Job.JobState.CANCELLED == job.state -> {
                        mStatusStagesContainer.visibility = View.INVISIBLE
                        mClosedMessageView.visibility = View.VISIBLE
                        mClosedMessageView.setText(R.string.track_request_cancelled)
                    }

                    else -> Unit
                }
            }

            else -> {
                mStatusStageView.setImageResource(R.drawable.ic_job_status_stage1)
                mClosedMessageView.visibility = View.INVISIBLE
                mStatusStagesContainer.visibility = View.VISIBLE
            }
        }
    }

    override fun clearRoute() = mRelocationButton.hide()

    /**
     * Cancelling the cancelling-job dialog calls onMapReady; showPatrolEmpty dismisses it
     * otherwise.
     */
    override fun hideJobCard() {
        cancellingJobDialog = LoadingTipDialog.newInstance(R.string.cancelling_job_message).apply {
            onCancelCallback = {
                mPresenter.onMapReady()
            }
        }

        cancellingJobDialog?.show(supportFragmentManager, "job_cancelling_dialog")
    }

    override fun showRoute(list: List<Coordinate>) {
        mMapFragment.mapFragment.zoomToCoordinates(list)
    }

    override fun showTrackingError() = invalidateOptionsMenu()

    /**
     * The reason confirmed in the cancel-request dialog is forwarded to onPhoneCall.
     */
    override fun showJobMarker(job: Job) {
        cancelRequestDialog = JobCancelRequestDialog().apply {
            setCancelConfirmed { reason -> mPresenter.onPhoneCall(reason) }
        }

        cancelRequestDialog?.show(supportFragmentManager, "job_cancel_request_dialog")
    }

    /**
     * hideProgress and hideUnavailable toggle the cancel button.
     */
    override fun hideProgress() = mCancelButton.hide()

    override fun hideUnavailable() = mCancelButton.show()

    /**
     * The adapter item at the selected position goes to the presenter, including the initial
     * selection the spinner reports after layout.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = mPresenter.onJobStarted(mAdapter.getItem(position))

    /**
     * With no jobs, the menu is refreshed and the presenter is told. If a later position is set,
     * the spinner is reset to index 0, which fires onItemSelected on its own. Otherwise, at
     * position 0 or -1, index 0 is delivered directly.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
        when {
            mAdapter.isEmpty -> {
                invalidateOptionsMenu()
                mPresenter.onArrivedAtSite()
            }

            mActiveJobsSpinner.selectedItemPosition > 0 -> mActiveJobsSpinner.setSelection(DEFAULT_INDEX)
            else -> onItemSelected(mActiveJobsSpinner, null, DEFAULT_INDEX, 0)
        }
    }

    /**
     * Clears the info-window marker before MapReadyHandler is given the job, this activity and the
     * value 2.
     */
    override fun showJobUpdate(job: Job) {
        showRouteLoading()

        mMapFragment.mapFragment.getMapAsync(MapReadyHandler(job, this, 2))
    }

    override fun showRouteLoading() {
        infoWindowMarker?.remove()
        infoWindowMarker = null
    }

    /**
     * Request code 117 is the one onActivityResult checks for the edit-location and cancellation
     * results.
     */
    override fun showJobSummary(job: Job) {
        ARouter.getInstance()
                .build("/app/rsa/job")
                .withObject("job", job)
                .navigation(this, 117)
    }

    /**
     * The elvis on Unit keeps the return type Unit when no marker exists.
     */
    override fun showCallButton() = infoWindowMarker?.hideInfoWindow() ?: Unit

    /**
     * hideCallButton and hideWaiting swap the ETA text and its progress bar.
     */
    override fun hideCallButton() {
        mRequestEtaProgress.visibility = View.INVISIBLE
        mRequestEtaView.visibility = View.VISIBLE
    }

    /**
     * Shows the ETA text and logs it with the job number and state.
     */
    override fun showJobStatus(job: Job, displayEta: String) {
        mRequestEtaView.text = displayEta
        mRequestEtaContainer.visibility = View.VISIBLE

        mAnalyticsUtils.logEvent("rsa_track_patrol_view_m") {
            putString("job_number", job.number)
            putString("job_status", job.state.toString())
            putString("approx_wait", displayEta)
        }
    }

    /**
     * showTrackingStopped and hideNavigation toggle the whole request container.
     */
    override fun showTrackingStopped() {
        mRequestWholeContainer.visibility = View.VISIBLE
    }

    /**
     * Replaces the spinner with a plain title; hideJobCompleted switches back to the spinner.
     */
    override fun showEtaUnknown() {
        supportActionBar?.setDisplayShowCustomEnabled(false)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        supportActionBar?.setTitle(R.string.edit_location)
    }

    override fun showTrackingStarted() {
        supportActionBar?.setDisplayShowCustomEnabled(false)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        supportActionBar?.setTitle(R.string.track_patrol)
    }

    override fun showUnavailable() {
        mErrorDialog.visibility = View.VISIBLE
        mErrorDialogTitle.text = getString(R.string.job_error_delay_current_service)
        mErrorDialogDesc.text = getString(R.string.job_error_delay_longer_than_usual)
    }

    override fun showDriverName(jobNumber: String) = mAnalyticsUtils.logEvent(
        "rsa_confirm_location_click_m") { putString("job_number", jobNumber) }

    override fun showEta(jobNumber: String) = mAnalyticsUtils.logEvent("rsa_track_patrol_call_m") {
        putString("job_number", jobNumber)
    }

    override fun hideJobCompleted() {
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayShowCustomEnabled(true)
    }

    override fun showArrived() {
        mPersonPinView.visibility = View.GONE
    }

    /**
     * Updates address and eta of the first job with a matching number, in place; with no match
     * only notifyDataSetChanged runs.
     */
    override fun showArrival(jobNumber: String, address: Address, eta: Int) {
        mAdapter.apply {
            for (service in mJobs) {
                if (service.number == jobNumber) {
                    service.apply {
                        this.address = address
                        this.eta = eta
                    }
                    break
                }
            }

            notifyDataSetChanged()
        }
    }

    /**
     * Refreshes the menu, then tells the presenter the map was cleared.
     */
    override fun hideRetryButton() {
        invalidateOptionsMenu()
        mPresenter.onMapCleared()
    }

    override fun showRetryButton() {
        mErrorDialog.visibility = View.VISIBLE
        mErrorDialogTitle.text = getString(R.string.job_error_delay_current_service)
        mErrorDialogDesc.text = getString(R.string.job_error_delay_cant_find_tech)
    }

    /**
     * Finishes the activity.
     */
    override fun showProgress() = finish()

    /**
     * When jobs are listed, shows a toast; otherwise, shows a snackbar whose action reloads jobs.
     * A messageRes of 0 means no resource, so e.message is used instead; for example, messageRes 0
     * with message "timeout" shows "timeout".
     */
    override fun showTrackingFailure(e: NetException) {
        when {
            mAdapter.count > 0 -> when {
                e.messageRes != 0 -> showToastById(e.messageRes)
                else -> showToast(e.message, 0)
            }
            else -> showSnackbarText(mToolbar, when {
                e.messageRes != 0 -> getString(e.messageRes)
                else -> e.message
            }) {
                mPresenter.reloadJobs()
            }
        }
    }

    override fun showWaiting() {
        mErrorDialog.visibility = View.VISIBLE
        mErrorDialogTitle.text = getString(R.string.job_error_delay_on_the_way)
        mErrorDialogDesc.text = getString(R.string.job_error_delay_technician_assigned)
    }

    /**
     * Does nothing if no loading dialog is held.
     */
    override fun hideLoading() {
        jobsLoadingDialog?.dismiss()
        jobsLoadingDialog = null
    }

    override fun showLocationDisabled() {
        mConfirmLocationContainer.visibility = View.GONE
    }

    override fun hideWaiting() {
        mRequestEtaView.visibility = View.INVISIBLE
        mRequestEtaProgress.visibility = View.VISIBLE
    }

    /**
     * Cancelling the loading dialog calls onStartTracking; hideLoading dismisses it otherwise.
     */
    override fun showLoading() {
        jobsLoadingDialog = LoadingTipDialog.newInstance(R.string.looking_for_active_jobs).apply {
            onCancelCallback = {
                mPresenter.onStartTracking()
            }
        }

        jobsLoadingDialog?.show(supportFragmentManager, "jobs_loading_dialog")
    }

    override fun showNavigation() {
        confirmingLocationDialog?.dismiss()
        confirmingLocationDialog = null
    }

    override fun hideNavigation() {
        mRequestWholeContainer.visibility = View.GONE
    }

    override fun showPatrolEmpty() {
        cancellingJobDialog?.dismiss()
        cancellingJobDialog = null
    }

    /**
     * False when no marker is held; otherwise this reports whether its info window is shown.
     */
    override fun isMapReady() = infoWindowMarker?.isInfoWindowShown ?: false

    override fun showTrackingActive() = infoWindowMarker?.showInfoWindow() ?: Unit
}
