/*
 * Walks one roadside service request through three numbered states and reports each step to an
 * optional view. onServiceSelected builds the request from the chosen provider, address and stored
 * member; createRequest adds contact details and moves to REQUEST_CONFIRMED; onVehicleSelected
 * adds the vehicle, moves to VEHICLE_SELECTED and submits the job, fetching on the io scheduler
 * and delivering on the ui scheduler. revertState steps back one state when a submission fails and
 * when the user confirms or cancels. Because request is lateinit, onServiceSelected has to get
 * past both of its early returns before any method that reads request runs.
 */
package com.renrivio.rsa.presenter

import com.renrivio.basic.net.NetException
import com.renrivio.basic.net.NetSingleObserver
import com.renrivio.basic.net.SingleResumeFunc
import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.basic.util.JsonUtils
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.member.model.Vehicle
import com.renrivio.repo.rsa.RsaDataSource
import com.renrivio.repo.rsa.model.Address
import com.renrivio.repo.rsa.model.Job
import com.renrivio.repo.rsa.model.Provider
import com.renrivio.repo.rsa.model.RsaSource
import com.renrivio.repo.rsa.model.ServiceRequest
import com.renrivio.repo.rsa.model.ServiceType
import com.renrivio.rsa.contract.RsaServiceContract
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class RsaServicePresenter(
    private val scheduler: BaseSchedulerProvider,
    private val memberRepo: MemberDataSource,
    private val rsaRepo: RsaDataSource
) : RsaServiceContract.Presenter {

    /**
     * Null until attachView and again after release; every call on it uses ?., so updates made
     * while no view is attached are dropped.
     */
    private var view: RsaServiceContract.View? = null
    /**
     * Assigned only in onServiceSelected; createRequest, onVehicleSelected and getServiceRequest
     * throw UninitializedPropertyAccessException if they run before it.
     */
    private lateinit var request: ServiceRequest
    private val disposables = CompositeDisposable()
    /**
     * Holds one of the companion constants and starts at PROVIDER_SELECTION.
     */
    private var state = PROVIDER_SELECTION

    override fun onServiceSelected(
        option: ServiceType.Option,
        address: Address,
        provider: Provider
    ) {
        // A national gateway provider combined with ORDER_BATTERY ends the flow at once with a
        // null job, and no request is built.
        if (provider.source == RsaSource.NATIONAL_GATEWAY && option == ServiceType.Option.ORDER_BATTERY) {
            view?.showJobAssigned(null)
            return
        }

        // Without a stored member the flow also ends with a null job, and request keeps whatever
        // an earlier call set.
        val member = memberRepo.getMember() ?: let {
            view?.showJobAssigned(null)
            return
        }
        request = ServiceRequest(option).apply {
            this.provider = provider
            this.address = address
            memberNumber = member.number
            postcode = member.postcode
        }
        // Resetting here means a new selection starts from the first state, even if an earlier
        // request had reached a later one.
        state = PROVIDER_SELECTION
        view?.showSearching()
    }

    // returns a copy of the request made through a JSON round trip
    override fun getServiceRequest(): ServiceRequest =
        JsonUtils.fromJson<ServiceRequest>(JsonUtils.toJson(request))!!

    override fun onVehicleSelected(vehicle: Vehicle, subscriptionNumber: String) {
        request.vehicle = vehicle
        request.subscriptionNumber = subscriptionNumber
        state = VEHICLE_SELECTED
        view?.showCancelled()
        view?.showRequest(request)
        // The io scheduler runs the call and the ui scheduler runs the callbacks below.
        rsaRepo.addJob(request).onErrorResumeNext(SingleResumeFunc())
            .observeOn(scheduler.uiScheduler()).subscribeOn(scheduler.ioScheduler())
            .subscribe(object : NetSingleObserver<Job>(null) {
                override fun handleSuccess(t: Job) {
                    this@RsaServicePresenter.view?.showJobForRequest(t, request)
                    this@RsaServicePresenter.view?.showJobAssigned(t)
                }

                // showRequestFailure runs before revertState, so the view still sees the request
                // with its vehicle set; revertState then moves from VEHICLE_SELECTED back to
                // REQUEST_CONFIRMED.
                override fun handleError(e: NetException) {
                    this@RsaServicePresenter.view?.showRequestFailure(request, e)
                    revertState()
                    this@RsaServicePresenter.view?.showNetError(e)
                }

                // Clearing before adding keeps at most one submission alive, so a second
                // onVehicleSelected disposes a call that is still pending.
                override fun bindDisposable(d: Disposable) {
                    disposables.clear()
                    disposables.add(d)
                }
            })
    }

    // steps back one state, clearing what the current state had set
    private fun revertState() {
        // Worked example from VEHICLE_SELECTED: the first call moves to REQUEST_CONFIRMED, the
        // second to PROVIDER_SELECTION and nulls the vehicle, and the third stays put and nulls
        // the contact fields.
        when (state) {
            // State is not changed here, so further calls only null again the fields that
            // createRequest set.
            PROVIDER_SELECTION -> {
                request.contactName = null
                request.contactPhone = null
                request.serviceType = null
                request.addressComment = null
            }
            REQUEST_CONFIRMED -> {
                state = PROVIDER_SELECTION
                view?.showEtaMinutes(PROVIDER_SELECTION)
                request.vehicle = null
            }
            VEHICLE_SELECTED -> {
                state = REQUEST_CONFIRMED
                view?.showEtaMinutes(REQUEST_CONFIRMED)
                // Disposing here stops a pending addJob from delivering its result after the step
                // back.
                disposables.clear()
            }
        }
        // Runs after whichever branch was taken.
        view?.showNoProviders()
    }

    override fun createRequest(
        contactName: String,
        contactPhone: String,
        type: ServiceType,
        additionalDetails: String
    ) {
        request.contactName = contactName
        request.contactPhone = contactPhone
        request.serviceType = type
        request.addressComment = additionalDetails
        // No state check is made, so this also moves back to REQUEST_CONFIRMED from
        // VEHICLE_SELECTED without touching the vehicle.
        state = REQUEST_CONFIRMED
        view?.showCallProvider()
    }

    override fun onTrackRequested() {
        view?.dismissSnackbar()
    }

    override fun onCancelRequest() {
        // Cancelling takes the same path as confirming.
        onConfirm()
    }

    override fun onConfirm() {
        // From either later state this steps back one state; in PROVIDER_SELECTION it ends the
        // flow with a null job instead.
        if (state == VEHICLE_SELECTED || state == REQUEST_CONFIRMED) {
            revertState()
        } else {
            view?.showJobAssigned(null)
        }
    }

    override fun attachView(view: RsaServiceContract.View) {
        this.view = view
    }


    /**
     * Pending work is disposed, but request and state are kept as they are.
     */
    override fun release() {
        view = null
        disposables.clear()
    }

    companion object {
        /**
         * These values also go to showEtaMinutes, and revertState only ever moves 3 to 2 to 1.
         */
        private const val PROVIDER_SELECTION = 1
        private const val REQUEST_CONFIRMED = 2
        private const val VEHICLE_SELECTED = 3
    }
}
