/*
 * Presents a roadside request screen. submitRequest stores the service option, the chosen service
 * type and the address source, fills the view from the given values or the stored member, and then
 * starts two asynchronous loads. loadAppConfigFlag yields a Result<Boolean>, either from app
 * config or as an immediate Error for NATIONAL_GATEWAY, and its callers turn that into a step
 * index or a note prefix. loadServiceTypes passes a de-duplicated list to a callback. Every
 * subscription goes into one CompositeDisposable, which release clears along with the view
 * reference.
 */
package com.renrivio.rsa.presenter

import com.renrivio.basic.net.NetException
import com.renrivio.basic.net.NetObserver
import com.renrivio.basic.net.NetSingleObserver
import com.renrivio.basic.net.ObservableResumeFunc
import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.common.util.Result
import com.renrivio.repo.appconfig.AppConfigDataSource
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.rsa.RsaDataSource
import com.renrivio.repo.rsa.model.Provider
import com.renrivio.repo.rsa.model.RsaSource
import com.renrivio.repo.rsa.model.ServiceType
import com.renrivio.rsa.contract.RequestDetailContract
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Locale

class RequestDetailPresenter(
    private val mAppConfigRepo: AppConfigDataSource,
    private val mRsaRepo: RsaDataSource,
    private val mMemberRepo: MemberDataSource,
    private val mScheduler: BaseSchedulerProvider
) : RequestDetailContract.Presenter {
    /**
     * Nullable so that callbacks arriving after release do nothing, since every view call goes
     * through ?.
     */
    private var view:RequestDetailContract.View? = null
    /**
     * Null when nothing is chosen or when Other was picked, and onDetailsEntered refuses to show a
     * summary while it is null.
     */
    private var selectedServiceType: ServiceType? = null
    /**
     * Set only in submitRequest, so that must run before loadServiceTypes or loadAppConfigFlag, or
     * reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var mServiceOption: ServiceType.Option
    /**
     * Also set only in submitRequest; loadAppConfigFlag reads it on every call.
     */
    private lateinit var mAddrSource: RsaSource
    /**
     * Cleared rather than disposed in release, so it still accepts new subscriptions after a later
     * attachView.
     */
    private val disposables = CompositeDisposable()

    /**
     * Loads the service types, then invokes the callback.
     */
    private fun loadServiceTypes(onLoaded:((List<ServiceType>) -> Unit)?) {
        // Observe and pass on the service types
        mRsaRepo.getServiceTypes(mServiceOption)
            .onErrorResumeNext(ObservableResumeFunc())
            .observeOn(mScheduler.uiScheduler())
            .subscribeOn(mScheduler.ioScheduler())
            .subscribe(object : NetObserver<List<ServiceType>>(view){

                override fun onNext(t: List<ServiceType>) {
                    // The emitted list is copied, so Other can be appended for ROAD_ASSIST without
                    // changing what the repository returned.
                    onLoaded?.invoke(mutableListOf<ServiceType>().apply {
                        addAll(t)
                        if (mServiceOption == ServiceType.Option.ROAD_ASSIST) {
                            add(OTHER_SERVICE_TYPE)
                        }
                    }.distinctBy {
                        it.name?.lowercase(Locale.getDefault())
                    })
                }

                // With this empty handler the onLoaded callback does not run on this path, so
                // callers show nothing further.
                override fun handleError(e: NetException) {
                    // errors are ignored here
                }

                override fun bindDisposable(d: Disposable) {
                    disposables.add(d)
                }
            })
    }

    override fun onServiceTypeSelected(serviceType: ServiceType) {
        // Picking Other clears the selection and instead fetches provider details for the view.
        if (serviceType == OTHER_SERVICE_TYPE) {
            selectedServiceType = null
            // Load the provider details
            mRsaRepo.getProvider()
                .observeOn(mScheduler.uiScheduler())
                .subscribeOn(mScheduler.ioScheduler())
                .subscribe(object : NetSingleObserver<Provider>(view) {
                    override fun handleSuccess(t: Provider) {
                        callback(t)
                    }

                    // A failure still shows a location, taken from Provider.DEFAULT_PROVIDER.
                    override fun handleError(e: NetException) {
                        callback(Provider.DEFAULT_PROVIDER)
                    }

                    override fun bindDisposable(d: Disposable) {
                        disposables.add(d)
                    }

                    private fun callback(provider: Provider) {
                        this@RequestDetailPresenter.view?.showLocation(provider.name, provider.contactNumber)
                    }
                })
        } else {
            selectedServiceType = serviceType
        }
        // Runs at once, before the provider lookup returns, and passes null for Other.
        view?.showServiceType(selectedServiceType)
    }

    /**
     * Every check runs, and each failure disables the summary and makes its own view call; for
     * example, a blank name with a chosen type calls only showServiceChooser.
     */
    override fun onDetailsEntered(contactName:String, contactNumber:String, notes:String?) {
        var enabled = true
        if (contactNumber.isBlank()) {
            view?.clearForm()
            enabled = false
        }
        if (contactName.isBlank()) {
            view?.showServiceChooser()
            enabled = false
        }
        if (selectedServiceType == null) {
            // Receives whether the number and name checks passed, before the missing type also
            // disables the summary.
            view?.setGrowDown(enabled)
            enabled = false
        }
        if (enabled) {
            view?.showAddressMissing()
            loadAppConfigFlag {
                // Both known Result cases pass, so the summary shows after a config error as well;
                // any other Result subtype shows nothing.
                if (it is Result.Success || it is Result.Error) {
                    // A gateway source or a config error gives false and leaves the notes
                    // unchanged; true turns "flat tyre" into "*Covid Chkd* flat tyre", and turns
                    // null notes into "*Covid Chkd* null".
                    val isChecked = (it is Result.Success) && it.value
                    view?.showSummary(
                        contactName,
                        contactNumber,
                        selectedServiceType!!,
                        when (isChecked) {
                            true -> "*Covid Chkd* $notes"
                            else -> notes
                        }
                    )
                }
            }
        }
    }

    private fun loadAppConfigFlag(callback:(Result<Boolean>) -> Unit) {
        // Reads the lateinit source, so submitRequest must have run first; in the gateway case the
        // callback runs synchronously, before this method returns.
        if (mAddrSource == RsaSource.NATIONAL_GATEWAY) {
            callback(Result.Error(UnsupportedOperationException("National gateway should not call app config")))
        } else {
            mAppConfigRepo.showCovidRiskButton()
                .observeOn(mScheduler.uiScheduler())
                .subscribeOn(mScheduler.ioScheduler())
                .subscribe(object : NetSingleObserver<Boolean>(view) {
                    override fun handleSuccess(t: Boolean) {
                        callback(Result.Success(t))
                    }

                    override fun handleError(e: NetException) {
                        callback(Result.Error(e))
                    }

                    override fun bindDisposable(d: Disposable) {
                        disposables.add(d)
                    }
                })
        }
    }

    /**
     * Forwards the text unchanged to showRegoNumber.
     */
    override fun onNotesChanged(phoneNumber: String) {
        view?.showRegoNumber(phoneNumber)
    }

    override fun release() {
        this.view = null
        disposables.clear()
    }

    override fun attachView(view: RequestDetailContract.View) {
        this.view = view
    }

    override fun submitRequest(
        serviceOption: ServiceType.Option,
        memberName:String?,
        memberPhone:String?,
        serviceType: ServiceType?,
        vehicle:String?,
        addressSource: RsaSource
    ) {
        this.mServiceOption = serviceOption
        this.selectedServiceType = serviceType
        this.mAddrSource = addressSource

        // The !! throws if no member is stored. The member's name and phone fill in only for null
        // arguments, not for empty ones.
        val member = mMemberRepo.getMember()!!
        view?.showNotes(memberName ?: "${member.firstName} ${member.lastName}")
        view?.showRegoNumber(memberPhone ?: member.phoneNumber)
        view?.showServiceType(serviceType)
        // Drops a leading "*Covid Chkd*" marker and trims, so "*Covid Chkd* Red ute" shows as "Red
        // ute"; null stays null.
        view?.showVehicleName(vehicle?.let { it.removePrefix("*Covid Chkd*").trim() })

        if (addressSource == RsaSource.NATIONAL_GATEWAY) {
            view?.showVehicleSelector()
            view?.showNoServiceTypes()
        } else {
            view?.hideKeyboard()
            view?.showSubmitting()
        }
        // A true flag gives step index 65, while false, an error or the gateway source gives 80.
        loadAppConfigFlag {
            when (it) {
                is Result.Success -> view?.showStepIndex(when (it.value) {
                    true -> 65
                    else -> 80
                    })
                is Result.Error -> view?.showStepIndex(80)
                else -> {}
            }
        }
        // Starts alongside the flag load, with no order between their callbacks. For options other
        // than ROAD_ASSIST, Other is not appended, so the first repository type is auto-selected;
        // an empty list selects nothing.
        loadServiceTypes { serviceTypes ->
            if (mServiceOption == ServiceType.Option.ROAD_ASSIST) {
                view?.showRequestSummary()
            } else {
                view?.hideSubmitButton()
                serviceTypes.getOrNull(0)?.let { onServiceTypeSelected(it) }
            }
        }
    }

    override fun onConfirm() {
        // Reloads the types on every confirm instead of reusing the list from submitRequest.
        loadServiceTypes {
            view?.showAddressMissing()
            view?.showServiceTypeList(it)
        }
    }

    companion object {
        /**
         * Matched by equality in onServiceTypeSelected and appended to the list only for
         * ROAD_ASSIST.
         */
        val OTHER_SERVICE_TYPE = ServiceType(
            code = "other service type",
            name = "Other"
        )
    }
}
