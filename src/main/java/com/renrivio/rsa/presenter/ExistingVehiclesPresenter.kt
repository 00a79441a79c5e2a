/*
 * Loads the member's road-assistance subscriptions that can still take a new job, and keeps the
 * vehicle the user picks, fetching colour choices when that vehicle has none. onContinue reads the
 * stored member, combines its subscriptions with the jobs already on that membership, and reports
 * the remaining ones, or an empty state, to the attached view. Both network requests share one
 * disposable container that is cleared before each new subscription, so starting one cancels
 * whichever is still pending. release drops the view and cancels the pending work.
 */
package com.renrivio.rsa.presenter

import com.renrivio.basic.common.BaseContract
import com.renrivio.basic.net.NetException
import com.renrivio.basic.net.NetSingleObserver
import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.member.model.Subscription
import com.renrivio.repo.member.model.Vehicle
import com.renrivio.repo.rsa.RsaDataSource
import com.renrivio.repo.rsa.model.Job
import com.renrivio.rsa.contract.ExistingVehiclesContract

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction

class ExistingVehiclesPresenter(
        private val mScheduler: BaseSchedulerProvider,
        private val mMemberRepo: MemberDataSource,
        private val mRsaRepo: RsaDataSource)
    : ExistingVehiclesContract.Presenter {

    private var view: ExistingVehiclesContract.View? = null
    private val disposables = CompositeDisposable()
    /**
     * Set by selectVehicle and passed back to showSubscriptions so the view can mark the current
     * choice. onColourChanged edits it in place.
     */
    private var selectedVehicle: Vehicle? = null

    override fun getSelectedVehicle(): Vehicle? = selectedVehicle

    override fun attachView(view: ExistingVehiclesContract.View) {
        this.view = view
    }

    override fun loadVehicles() {
        view?.callUs()
    }

    override fun onContinue() {
        view?.showLoading()
        val member = mMemberRepo.getMember()
        // Without a stored member no request is made, and the view gets the empty state straight
        // away.
        if(member == null) {
            view?.hideLoading()
            view?.showNoVehicles()
            view?.showCallUsToAdd()
            return
        }
        // A failed job lookup counts as no jobs, so every RSA subscription with a vehicle stays
        // eligible.
        val ids = mRsaRepo.getJobsByMembership(member.number).onErrorReturnItem(listOf())
        // Validation result is ignored; the stored subscriptions are used either way
        val refreshMember = mMemberRepo.validateMember(member.number, member.postcode)
                .map { member.subscriptions }
                .onErrorReturnItem(member.subscriptions)
        // Keeps subscriptions that are RSA, have a vehicle, and whose vehicle appears in no job.
        // For example, RSA subscriptions on cars X and Y plus a non-RSA one, with one job on X,
        // leave only the Y subscription.
        Single.zip(refreshMember, ids, BiFunction<List<Subscription>, List<Job>, List<Subscription>> { subs, jobs ->
                    subs
                            .filter {
                                it.isRSA && it.vehicle != null
                            }.filter {
                                val jobVehicles = jobs.map { job -> job.vehicle }
                                !jobVehicles.contains(it.vehicle) }
                }).observeOn(mScheduler.uiScheduler())
                .subscribeOn(mScheduler.ioScheduler())
                .subscribe(object: NetSingleObserver<List<Subscription>>(view) {
                    override fun handleSuccess(t: List<Subscription>) {
                        view?.hideLoading()
                        this@ExistingVehiclesPresenter.view?.showCallUsToAdd()
                        if(t.isNotEmpty())
                            this@ExistingVehiclesPresenter.view?.showSubscriptions(t, selectedVehicle)
                        else this@ExistingVehiclesPresenter.view?.showNoVehicles()
                    }

                    // Both sources already fall back to items on error, so this runs only for
                    // failures raised elsewhere in the chain. It shows the same empty state as an
                    // empty result.
                    override fun handleError(exception: NetException) {
                        view?.hideLoading()
                        this@ExistingVehiclesPresenter.view?.showCallUsToAdd()
                        this@ExistingVehiclesPresenter.view?.showNoVehicles()
                    }

                    // Clearing first disposes any earlier request from this presenter, including a
                    // pending colour fetch.
                    override fun bindDisposable(d: Disposable) {
                        disposables.clear()
                        disposables.add(d)
                    }

                })
    }

    override fun onColourChanged(colour: String) {
        // Has no effect until a vehicle is selected.
        selectedVehicle?.color = colour
    }

    override fun release() {
        view = null
        disposables.clear()
    }

    override fun selectVehicle(vehicle: Vehicle) {
        selectedVehicle = vehicle
        // Colours are fetched only when the colour is null or blank. A failure there leaves the
        // view unchanged.
        if (vehicle.color.isNullOrBlank()) {
            mRsaRepo.getShortColours()
                    .observeOn(mScheduler.uiScheduler())
                    .subscribeOn(mScheduler.ioScheduler())
                    .subscribe(object : NetSingleObserver<List<String>>(view) {
                        override fun handleSuccess(t: List<String>) {
                            this@ExistingVehiclesPresenter.view?.showColourOptions(t.toTypedArray())
                        }

                        override fun handleError(exception: NetException) {

                        }

                        override fun bindDisposable(d: Disposable) {
                            disposables.clear()
                            disposables.add(d)
                        }

                    })
        }
    }
}
