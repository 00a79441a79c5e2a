/*
 * Resolves a map coordinate into a provider and address through the RSA repository and reports the
 * outcome to an attached view. Map gestures, search, location updates and address picks all go
 * through getProviderWithAddress, whose success callback usually ends in applyAddressResult, which
 * stores selectedProvider and selectedAddress. onAddressConfirmed later reads that pair together
 * with mServiceOption. onServiceOptionSelected must run before any result is applied or an address
 * is confirmed, because mServiceOption is lateinit and reading it earlier throws. Every
 * subscription goes into one CompositeDisposable, which release disposes.
 */
package com.renrivio.rsa.presenter

import android.annotation.SuppressLint
import com.renrivio.basic.common.BaseContract
import com.renrivio.basic.extensions.letBoth
import com.renrivio.basic.net.ErrorCode
import com.renrivio.basic.net.NetException
import com.renrivio.basic.net.NetMaybeObserver
import com.renrivio.basic.net.NetSingleObserver
import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.basic.util.JsonUtils
import com.renrivio.common.Constants
import com.renrivio.repo.appconfig.AppConfigDataSource
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.rsa.RsaDataSource
import com.renrivio.repo.rsa.model.Address
import com.renrivio.repo.rsa.model.Job
import com.renrivio.repo.rsa.model.Provider
import com.renrivio.repo.rsa.model.RsaSource
import com.renrivio.repo.rsa.model.ServiceType
import com.renrivio.repo.rsa.source.nat.model.NatProviderErrorResponse
import com.renrivio.rsa.contract.NewRequestContract
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.Pair

class NewRequestPresenter(
    private val mAppConfigRepo: AppConfigDataSource,
    private val mRsaRepo: RsaDataSource,
    private val mScheduler: BaseSchedulerProvider
) : NewRequestContract.Presenter {

    /**
     * Starts at a fixed default and is replaced on every map move, so onSearchClicked looks up the
     * last camera target even when that move did not trigger a lookup.
     */
    private var coordinate: Coordinate = Constants.sydneyCoordinate
    private var selectedProvider: Provider? = null
    private var selectedAddress: Address? = null
    private var view: NewRequestContract.View? = null
    private lateinit var mServiceOption: ServiceType.Option
    /**
     * Never reassigned, so after release the container stays disposed and RxJava disposes anything
     * added to it later at once.
     */
    private var disposables = CompositeDisposable()

    override fun attachView(view: NewRequestContract.View) {
        this.view = view
    }

    override fun release() {
        view = null
        disposables.dispose()
    }

    override fun onServiceOptionSelected(serviceOption: ServiceType.Option) {
        mServiceOption = serviceOption
    }

    override fun onCancel() {
        view?.hideMapLoading()
    }

    @SuppressLint("CheckResult")
    override fun onRetry() {
        mAppConfigRepo.clear()
        // A failed request is tried three more times before its error reaches handleError;
        // results are ignored either way.
        mAppConfigRepo.showCovidRiskButton()
            .subscribeOn(mScheduler.ioScheduler())
            .observeOn(mScheduler.uiScheduler())
            .retry(3)
            .subscribeWith(object : NetSingleObserver<Boolean>(null) {

                override fun bindDisposable(d: Disposable) {
                    disposables.add(d)
                }

                override fun handleSuccess(show: Boolean) = Unit

                override fun handleError(e: NetException) = Unit
            })
    }

    override fun onAddressSelected(address: Address?) {
        if (address == null) return

        view?.moveMapCamera(address.coordinate, 18f, true)
        // Only the ufi is taken from the looked-up address, so the stored selection keeps the
        // address the user picked but gains the ufi that later triage and provider calls rely on.
        getProviderWithAddress(address.coordinate) { (provider, providerAddressWithUfi) ->
            address.ufi = providerAddressWithUfi.ufi
            applyAddressResult(Pair(provider, address))
        }
    }

    override fun onSearchQueryChanged(query: String?) {
        view?.showTitle(query)
    }

    override fun onAddressCleared() {
        view?.clearMap()
    }

    override fun onSubmit() {
        view?.showAddressText(selectedAddress?.formattedAddress)
    }

    override fun onSearchClicked() {
        getProviderWithAddress(coordinate) {
            applyAddressResult(it)
        }
    }

    override fun onUseCurrentLocation() {
        // Both current selections are passed to letBoth; the block ignores them and only asks the
        // view for location permission.
        Pair(selectedProvider, selectedAddress).letBoth<Provider, Address, Unit> { _, _ ->
            view?.showLocationPermission()
        }
    }

    override fun onLocationChanged(coordinate: Coordinate?, permissionGranted: Boolean) {
        if (!permissionGranted) return

        // The coordinate may be null here and is passed to the repository unchanged.
        getProviderWithAddress(coordinate) {
            applyAddressResult(it)
        }
    }

    override fun onAddressConfirmed() {
        Pair(selectedProvider, selectedAddress).letBoth<Provider, Address, Unit> { provider, address ->
            if (mServiceOption == ServiceType.Option.ROAD_ASSIST) {
                view?.showNearestProvider(address, provider)
            } else {
                view?.showProviderForAddress(address, provider)
            }
        }
    }

    override fun onJobCreated(job: Job?) {
        view?.showJobCreated(job)
        view?.hideMapLoading()
    }

    override fun onMapMoved(target: Coordinate, byGesture: Boolean) {
        // Only gesture moves start a lookup; other camera moves, such as the one in
        // onAddressSelected, just update the coordinate.
        if (byGesture) {
            getProviderWithAddress(target) {
                applyAddressResult(it)
            }
        }
        this.coordinate = target
    }

    /**
     * The Maybe can succeed, complete empty or fail. doOnSuccess runs before handleSuccess and
     * starts a triage fetch for the address ufi whose result and errors are ignored.
     */
    private fun getProviderWithAddress(coordinate: Coordinate?, onResult: (Pair<Provider, Address>) -> Unit) {
        mRsaRepo.getProviderWithAddress(coordinate)
            .subscribeOn(mScheduler.ioScheduler())
            .observeOn(mScheduler.uiScheduler())
            .doOnSuccess { (_, address) ->
                disposables.add(mRsaRepo.getTriageQuestions(address.ufi).subscribe({ }, { }))
            }
            .subscribeWith(object : NetMaybeObserver<Pair<Provider, Address>>(view) {

                override fun handleSuccess(t: Pair<Provider, Address>) {
                    onResult(t)
                }

                override fun bindDisposable(d: Disposable) {
                    disposables.add(d)
                    // This runs at subscription time, so each lookup starts with no selection, and
                    // an empty or failed lookup leaves it null.
                    selectedAddress = null // clear selection before search
                }

                override fun handleError(e: NetException) {
                    // For INNER_ERROR the message is expected to embed JSON with a contact phone.
                    // If extraction or parsing fails, including a null result hitting !!, the
                    // catch keeps the default string.
                    if (e.errorCode == ErrorCode.INNER_ERROR) {
                        var contact = "00 00 00"
                        try {
                            contact = JsonUtils.fromJson<NatProviderErrorResponse>(JsonUtils.extractJson(e.message))!!
                                .contact.phone
                        } catch (e: Exception) {
                            // keep the default contact number
                        }
                        view?.showSubtitle(contact)
                    } else {
                        view?.showRequestError(e)
                    }
                }

                override fun onComplete() {
                    // A Maybe calls onComplete only when it emits nothing, so this covers a lookup
                    // that found no provider.
                    if (selectedAddress == null) {
                        view?.showSubtitle("00 00 00")
                    }
                }
            })
    }

    private fun applyAddressResult(pairResult: Pair<Provider, Address>) {
        val (provider, providerAddressWithUfi) = pairResult

        // A national gateway provider cannot serve ORDER_BATTERY. The result is dropped, so the
        // selection stays null from bindDisposable and confirming does nothing.
        if (provider.source == RsaSource.NATIONAL_GATEWAY && mServiceOption == ServiceType.Option.ORDER_BATTERY) {
            view?.showSubtitle("00 00 00")
            return
        }

        selectedAddress = providerAddressWithUfi
        selectedProvider = provider
        view?.showStatusText(providerAddressWithUfi.formattedAddress)
    }
}
