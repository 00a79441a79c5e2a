/*
 * Drives a patrol-tracking map screen through a TrackPatrolContract.View, using job data from
 * RsaDataSource and MemberDataSource. Each network call runs on the provider's io scheduler and
 * reports back on the ui scheduler. Its subscription is kept in one of four Disposable fields, so
 * a newer request of the same kind disposes the older one, and release disposes all four.
 * currentJob and lastCoordinate are shared state: location updates, job-list loads, the 15-second
 * polling started by onJobStarted and the clearing methods all read or replace them. attachView
 * must come first for any view output, and reloadJobs does nothing until onJobSelected has stored
 * a member.
 */
package com.renrivio.rsa.presenter

import com.renrivio.basic.common.BaseContract
import com.renrivio.basic.net.CompletableResumeFunc
import com.renrivio.basic.net.NetCompletableObserver
import com.renrivio.basic.net.NetException
import com.renrivio.basic.net.NetSingleObserver
import com.renrivio.basic.net.SingleResumeFunc
import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.member.model.Member
import com.renrivio.repo.rsa.RsaDataSource
import com.renrivio.repo.rsa.model.Address
import com.renrivio.repo.rsa.model.Job
import com.renrivio.rsa.contract.TrackPatrolContract
import com.renrivio.rsa.presenter.domain.JobEtaEvaluator
import com.renrivio.rsa.util.PhoneNumUtils

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlin.math.max

/**
 * The view is held as a nullable field and every call to it goes through ?., so once release sets
 * it to null, late results from pending streams change no UI.
 */
class TrackPatrolPresenter(
        mScheduler: BaseSchedulerProvider,
        mMemberRepo: MemberDataSource,
        mRsaRepo: RsaDataSource
) : TrackPatrolContract.Presenter {

    private val rsaDataSource = mRsaRepo
    private val memberDataSource = mMemberRepo
    private val schedulerProvider = mScheduler

    /**
     * The job the screen is showing. reloadJobs, onJobStarted and each poll result replace it, and
     * finishJob and clearActiveJob set it to null.
     */
    private var currentJob: Job? = null
    /**
     * Assigned only in onJobSelected, and only when the member repository returns one. reloadJobs
     * checks isInitialized before reading it.
     */
    private lateinit var mMember: Member
    private var view: TrackPatrolContract.View? = null

    /**
     * Holds the polling loop from onJobStarted. It is disposed and nulled when polling restarts,
     * when a poll returns a closed or on-hold job, and in clearActiveJob. release disposes it but
     * leaves the reference in place.
     */
    private var jobUpdateSubscriber: Disposable? = null
    /**
     * Replaced by each reloadJobs subscription and disposed by onStartTracking.
     */
    private var loadJobsDisposable: Disposable? = null
    /**
     * Holds the onPhoneCall request. onMapReady disposes it.
     */
    private var messageDisposable: Disposable? = null
    /**
     * Holds the latest onPatrolLocation request. onNavigate disposes and clears it.
     */
    private var routeDisposable: Disposable? = null
    /**
     * Only its delayedMessage field is used. It remembers the last delay message shown, across all
     * jobs, so refreshRequestEta reacts only to changes.
     */
    private val etaEvaluator = JobEtaEvaluator()

    /**
     * A default Coordinate acts as "no previous point". It is only used as a route start when
     * isValid holds.
     */
    private var lastCoordinate = Coordinate()
    /**
     * Set when onJobSelected receives a non-null job. The next non-empty reloadJobs result clears
     * it and calls showJobCompleted once.
     */
    private var jobSelectionPending = false

    /**
     * Does nothing without a current job. The job captured here is the one that gets the new
     * address and eta, even if currentJob changes before the response arrives.
     */
    override fun onPatrolLocation(coordinate: Coordinate) {
        currentJob?.let { job ->
            view?.showDriverName(job.number)
            rsaDataSource.updateJobLocation(job.number, coordinate)
                    .onErrorResumeNext(SingleResumeFunc())
                    .subscribeOn(schedulerProvider.ioScheduler())
                    .observeOn(schedulerProvider.uiScheduler())
                    .subscribe(object : NetSingleObserver<Pair<Address, Int>>(null) {

                        // Disposes any earlier location request, so only the newest update's
                        // result reaches the view.
                        override fun bindDisposable(disposable: Disposable) {
                            routeDisposable?.dispose()
                            routeDisposable = disposable
                            this@TrackPatrolPresenter.view?.hideEmptyPatrol()
                        }

                        // Address and eta are written before refreshJobView and refreshRequestEta
                        // run, so both read the new values through the shared job object.
                        override fun handleSuccess(result: Pair<Address, Int>) {
                            this@TrackPatrolPresenter.view?.showNavigation()
                            job.address = result.first
                            job.eta = result.second
                            refreshJobView()
                            refreshRequestEta(job)
                            this@TrackPatrolPresenter.view?.showArrival(job.number, result.first, result.second)
                        }

                        override fun handleError(error: NetException) {
                            this@TrackPatrolPresenter.view?.showNavigation()
                            this@TrackPatrolPresenter.view?.showTrackingFailure(error)
                        }
                    })
        }
    }

    /**
     * Computes remaining minutes. Dispatching jobs count down from delay (or from eta when delay
     * is 0) by the whole minutes since createdTime; other states use eta directly. Example: delay
     * 0, eta 40, created 25.5 minutes ago gives 40 - 25 = 15.
     */
    fun refreshRequestEta(job: Job?) {
        if (job == null) return

        val time = if (Job.JobState.GROUP_DISPATCHING.contains(job.state)) {
            // The millisecond difference is divided with integer division, so partial minutes are
            // dropped: 90,000 ms counts as 1.
            val initialEta = if (job.delay == 0) job.eta.toLong() else job.delay.toLong()
            (initialEta - ((System.currentTimeMillis() - job.createdTime.time) / (1000 * 60))).toInt()
        } else job.eta
        // Negative results become 0. For example, 40 - 55 would be -15 and is shown as 0, which
        // also selects CANT_FIND_TECHNICIAN for a dispatching job.
        val eta = max(0, time)

        view?.showJobStatus(job, eta.toString())

        // choose the delay message for the job's current state
        val delayMessage = when {
            // The eta == 0 check comes first, so delay > 120 matters only while time remains.
            // Example: delay 150 and created 10 minutes ago gives 140, which yields
            // LONGER_THAN_NORMAL_DELAY.
            Job.JobState.GROUP_DISPATCHING.contains(job.state) -> when {
                eta == 0 -> JobEtaEvaluator.DelayedMessage.CANT_FIND_TECHNICIAN
                job.delay > 120 -> JobEtaEvaluator.DelayedMessage.LONGER_THAN_NORMAL_DELAY
                else -> JobEtaEvaluator.DelayedMessage.NO_DELAY
            }
            // For en-route jobs, more than 30 minutes means TECHNICIAN_ASSIGNED and exactly 0
            // means TECHNICIAN_SLIGHT_DELAY.
            Job.JobState.GROUP_ENROUTE.contains(job.state) -> when {
                eta > 30 -> JobEtaEvaluator.DelayedMessage.TECHNICIAN_ASSIGNED
                eta == 0 -> JobEtaEvaluator.DelayedMessage.TECHNICIAN_SLIGHT_DELAY
                else -> JobEtaEvaluator.DelayedMessage.NO_DELAY
            }
            else -> JobEtaEvaluator.DelayedMessage.NO_DELAY
        }
        // Reacts only when the message differs from the stored one, and NO_DELAY is stored without
        // any view call. A message repeated for a different job therefore is not shown again.
        if (delayMessage != etaEvaluator.delayedMessage) {
            etaEvaluator.delayedMessage = delayMessage
            when(delayMessage) {
                JobEtaEvaluator.DelayedMessage.LONGER_THAN_NORMAL_DELAY -> view?.showUnavailable()
                JobEtaEvaluator.DelayedMessage.TECHNICIAN_ASSIGNED -> view?.showWaiting()
                JobEtaEvaluator.DelayedMessage.TECHNICIAN_SLIGHT_DELAY -> view?.showPatrolMarker()
                JobEtaEvaluator.DelayedMessage.CANT_FIND_TECHNICIAN -> view?.showRetryButton()
                else -> Unit
            }
        }
    }

    /**
     * Runs a fixed sequence of view calls. With a current job it moves the camera to the job
     * address at zoom 18, and draws a route from lastCoordinate only for en-route or arriving jobs
     * with a valid last point.
     */
    fun refreshJobView() {
        view?.apply {
            hideJobCompleted()
            showArrived()
            showLocationDisabled()
            clearRoute()

            currentJob?.let { updatedJob ->
                showJobUpdate(updatedJob)
                moveCamera(updatedJob.address.coordinate, 18f, false)
                if (updatedJob.isEnrouteOrArriving && lastCoordinate.isValid)
                    drawRoute(lastCoordinate, null)
            }

            showTrackingError()
        }
    }

    override fun attachView(view: TrackPatrolContract.View) {
        this.view = view
    }

    /**
     * Disposes a pending phone-call request.
     */
    override fun onMapReady() {
        messageDisposable?.dispose()
        view?.showProgress()
    }

    override fun onLocationEnabled() {
        view?.showMapMarkers()
    }

    /**
     * Disposes a pending job-list load.
     */
    override fun onStartTracking() {
        loadJobsDisposable?.dispose()
        view?.showProgress()
    }

    /**
     * Acts only when the argument and the view's isTracking are both true.
     */
    override fun onTrackingToggled(isTracking: Boolean) {
        if (isTracking){
            if (view?.isTracking == true)
                view?.hideMapMarkers()
        }
    }

    /**
     * The only moveCamera call that passes true as its third argument; every other call passes
     * false.
     */
    override fun onEtaRequested() {
        currentJob?.apply {
            view?.showLocationDisabled()
            view?.moveCamera(address.coordinate, 18f, true)
        }
    }

    /**
     * clearSelection runs only for jobs where isInDispatch is true.
     */
    override fun onRefreshJob() {
        view?.showCallButton()
        if (currentJob?.isInDispatch == true) clearSelection()
    }

    override fun onRetry() {
        if (view?.isTracking == true)
            refreshJobView()
        else view?.showProgress()
    }

    override fun onClose() {
        currentJob?.apply {
            view?.showJobMarker(this)
            view?.showVehicleRego(number)
        }
    }

    /**
     * Changes only the view; currentJob and lastCoordinate stay as they are.
     */
    fun clearSelection(){
        view?.apply {
            showEtaUnknown()
            hideRoute()
            showRouteLoading()
            showEmptyPatrol()
            showLocationDisabled()
            hideRouteLoading()
            showTrackingError()
        }
    }

    /**
     * The argument reaches the view only as the second value of showDriverInfo. It comes from
     * onPhoneCall's phone number or onStatusUpdated's status.
     */
    fun finishJob(number: String) {
        currentJob?.let { job ->
            view?.apply {
                showJobDetails(job)
                showDriverInfo(job.number, number)
            }
        }
        view?.apply {
            showRouteLoading()
            hideRoute()
        }
        // Cleared after the job details are shown. lastCoordinate is reset so a later route cannot
        // start from this job's last point.
        currentJob = null
        lastCoordinate = Coordinate()
        view?.hideRetryButton()
    }

    override fun onJobCompleted() {
        currentJob?.let { job ->
            view?.moveCamera(
                    job.address.coordinate,
                    18f,
                    false
            )
        }

        // The camera moves to the job before clearSelection, which keeps currentJob.
        clearSelection()
    }

    override fun onMapCleared() {
        clearActiveJob{ view?.showRecenter() }
    }

    /**
     * Clears the job and runs view steps, then the caller's block, then disposes polling.
     * onMapCleared and onArrivedAtSite differ only in the block they pass.
     */
    fun clearActiveJob(block: () -> Unit) {
        currentJob = null
        view?.apply {
            showTrackingStarted()
            hideRoute()
            showRouteLoading()
            hideNavigation()
        }
        block.invoke()
        jobUpdateSubscriber?.let {
            it.dispose()
        }

        jobUpdateSubscriber = null
    }

    /**
     * A null job is accepted and leaves jobSelectionPending false. If the repository has no
     * member, the progress view is shown and mMember keeps its previous state.
     */
    override fun onJobSelected(job: Job?) {
        currentJob = job
        jobSelectionPending = (job != null)

        // job has been selected, display relevant UI
        view?.apply {
            showTrackingStarted()
            hideNavigation()
        }

        memberDataSource.member
                ?.let { mMember = it }
                ?: view?.showProgress()

    }

    override fun reloadJobs() {

        // This requires mMember to have been assigned in onJobSelected. Before that, nothing is
        // loaded.
        if (!::mMember.isInitialized) return
        rsaDataSource.getJobsByMembership(mMember.number)
                .onErrorResumeNext(SingleResumeFunc())
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.uiScheduler())
                .subscribe(object : NetSingleObserver<List<Job>>(view) {

                    // Disposes any earlier load, so only the latest list is applied.
                    override fun bindDisposable(disposable: Disposable) {
                        loadJobsDisposable?.dispose()
                        loadJobsDisposable = disposable
                    }

                    override fun handleSuccess(result: List<Job>) {

                        when {

                            // An empty list leaves currentJob unchanged.
                            result.isEmpty() -> {
                                this@TrackPatrolPresenter.view?.hidePatrolMarker()
                                this@TrackPatrolPresenter.view?.hideNavigation()
                            }

                            else -> {
                                // jobs exist to display
                                this@TrackPatrolPresenter.view?.showTrackingStopped()
                                // keep the current job selected, otherwise the first one
                                var index = 0
                                // Matches jobs by ==, and the last match wins. Example: if
                                // currentJob equals result[2], index is 2; with no match, index
                                // stays 0 and the first job becomes current.
                                result.forEachIndexed { position, job ->
                                    if (job == currentJob) index = position
                                }
                                currentJob = result[index]
                                this@TrackPatrolPresenter.view?.showSteps(index, result)
                                this@TrackPatrolPresenter.view?.showJobCard(currentJob)
                                refreshRequestEta(currentJob)
                                this@TrackPatrolPresenter.view?.hideUnavailable()

                                // Compares with false, so a null view does not take this branch.
                                if (this@TrackPatrolPresenter.view?.isTracking == false) this@TrackPatrolPresenter.view?.hideJobCompleted()
                                if(jobSelectionPending) {
                                    jobSelectionPending = false
                                    // currentJob was just assigned from the list, so !! cannot
                                    // fail here.
                                    this@TrackPatrolPresenter.view?.showJobCompleted(currentJob!!)
                                }
                            }
                        }
                    }

                    override fun handleError(error: NetException) { this@TrackPatrolPresenter.view?.showTrackingFailure(error) }
                })
    }

    override fun onRouteRequested(){ currentJob?.let { view?.showJobSummary(it) } }

    /**
     * Falls back to the literal "12 34 56" when there is no job or no contact number. Unlike
     * onPhoneCall's fallback, a blank number is passed through as is.
     */
    override fun onRefreshPatrol() {
        view?.apply {
            val number = currentJob?.provider?.contactNumber ?: "12 34 56"
            showPatrolStatus(number)
        }

        currentJob?.let{ view?.showEta(it.number) }
    }

    override fun onNavigate() {
        routeDisposable?.dispose()
        routeDisposable = null
    }

    override fun onArrivedAtSite() { clearActiveJob { view?.hidePatrolMarker() } }

    /**
     * The view is nulled first so that no disposal callback can reach it. The disposable fields
     * keep their references after disposal.
     */
    override fun release() {
        view = null
        loadJobsDisposable?.dispose()
        messageDisposable?.dispose()
        jobUpdateSubscriber?.let { it.dispose() }
        routeDisposable?.dispose()
    }

    /**
     * Does nothing without a current job. It sends the job's provider and number; on completion
     * finishJob clears the job, and on failure a phone number is still shown.
     */
    override fun onPhoneCall(phoneNumber: String) {
        currentJob?.let { job ->
            rsaDataSource.updateProvider(job.provider, job.number)
                    .onErrorResumeNext(CompletableResumeFunc())
                    .subscribeOn(schedulerProvider.ioScheduler())
                    .observeOn(schedulerProvider.uiScheduler())
                    .subscribe(object : NetCompletableObserver(null) {

                        // Replaces any earlier call request and hides the job card as soon as the
                        // request is subscribed.
                        override fun bindDisposable(disposable: Disposable) {
                            messageDisposable?.dispose()
                            messageDisposable = disposable
                            view?.hideJobCard()
                        }

                        override fun handleComplete() {
                            finishJob(phoneNumber)
                            view?.showPatrolEmpty()
                        }

                        override fun handleError(error: NetException) {

                            view?.apply {
                                showPatrolEmpty()
                                showLoadFailure(error)

                                // Picks the number in this order: one extracted from the error
                                // message, then the current job's non-blank contact number (read
                                // when the error arrives), then the literal fallback.
                                val patrolPhone = PhoneNumUtils.extractPhoneNumber(error.message)
                                        ?: (currentJob?.let { job ->
                                            job.provider.contactNumber?.takeIf { it.isNotBlank() }
                                        } ?: "12 34 56")

                                showDestination(patrolPhone)
                            }
                        }
                    })
        }
    }

    override fun onStopTracking() { view?.showProgress() }

    override fun onStatusUpdated(status: String) { finishJob(status) }

    /**
     * A resume does the same as a retry.
     */
    override fun onResume() { onRetry() }

    /**
     * Makes the job current, updates the view and ETA, then restarts polling unless the job is
     * already closed or on hold.
     */
    override fun onJobStarted(job: Job) {

        currentJob = job

        view?.apply {
            showJobUpdate(job)
            moveCamera(job.address.coordinate, 18f, false)
            showJobCard(job)
        }
        refreshRequestEta(job)

        // Disposed before any new loop starts, so at most one polling loop exists at a time.
        jobUpdateSubscriber?.dispose()
        jobUpdateSubscriber = null

        if (job.isClosed || job.isOnHold) view?.hideProgress()
        else {
            // poll for updates every 15 seconds, errors end the current round silently
            view?.hideUnavailable()

            // defer calls getJobUpdates again on every round. Errors become an empty Maybe, so
            // each round completes, and repeatWhen resubscribes 15 seconds after completion.
            // Example: a round finishing at t=2s starts the next at t=17s.
            currentJob?.let { activeJob ->
                jobUpdateSubscriber = Maybe.defer { rsaDataSource.getJobUpdates(activeJob) }
                        .subscribeOn(schedulerProvider.ioScheduler())
                        .onErrorResumeNext { Maybe.empty<Pair<Job, Coordinate>>() }
                        .toFlowable()
                        .repeatWhen { it.delay(15, TimeUnit.SECONDS) }
                        .observeOn(schedulerProvider.uiScheduler())
                        .doOnEach {
                            // doOnEach also fires for completion signals. When the view is not
                            // tracking, the empty observable calls hideWaiting on subscribe and
                            // hideCallButton on termination, both on the ui scheduler.
                            if (view?.isTracking != true) {
                                Observable.empty<Any>()
                                        .delay(0, TimeUnit.MILLISECONDS)
                                        .doOnSubscribe { view?.hideWaiting() }
                                        .subscribeOn(schedulerProvider.uiScheduler())
                                        .observeOn(schedulerProvider.uiScheduler())
                                        .doOnTerminate { view?.hideCallButton() }
                                        .subscribe()
                            }
                        }
                        .subscribe { (result, coord) ->

                            if (view?.isTracking == true) return@subscribe

                            // Read before any job state changes, so it only decides whether
                            // showTrackingActive is called.
                            val mapReady = view?.isMapReady == true

                            // Disposing here ends the loop from inside, but the rest of this
                            // callback still applies this last result.
                            if (result.isClosed || result.isOnHold) {

                                jobUpdateSubscriber?.dispose()
                                jobUpdateSubscriber = null

                                // job has completed
                                view?.hideProgress()
                                view?.showCallButton()
                            } else {
                                view?.hideUnavailable()
                                if(mapReady)
                                    view?.showTrackingActive()
                            }

                            view?.showJobUpdate(result)
                            view?.showJobCard(result)
                            refreshRequestEta(result)

                            when {
                                // Draws the route from the new coordinate, joined to the previous
                                // point when one is valid. showRoute starts at the address of the
                                // job stored before this update.
                                coord.isValid && result.isEnrouteOrArriving -> {
                                    // validate coordinates and state
                                    if (lastCoordinate.isValid) view?.drawRoute(coord, lastCoordinate)
                                    else view?.drawRoute(coord, null)

                                    currentJob?.address?.coordinate?.let { origin ->
                                        view?.showRoute(listOf(origin, coord))
                                    }
                                }

                                else -> view?.hideRoute()
                            }

                            // Assigned last, so the drawing above used the previous job and
                            // coordinate.
                            currentJob = result
                            lastCoordinate = coord
                        }
            }
        }
    }
}
