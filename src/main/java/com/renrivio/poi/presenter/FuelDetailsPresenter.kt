/*
 * Presents a fuel station screen through a nullable view that attachView sets and release clears,
 * and every view call is a safe call, so nothing is drawn after release. Screens driven by
 * settings get a fresh PoiConfig snapshot on each call. Station data is fetched from the
 * repository on the io scheduler and delivered on the ui scheduler. openStation and selectOffer
 * then route offers to the view by how many there are and which parts each offer has.
 */
package com.renrivio.poi.presenter

import com.renrivio.basic.common.BaseContract
import com.renrivio.basic.net.NetException
import com.renrivio.basic.net.NetObserver
import com.renrivio.basic.net.ObservableResumeFunc
import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.home.presenter.PoiConfig
import com.renrivio.poi.contract.FuelDetailsContract
import com.renrivio.repo.fuel.model.FuelOffer
import com.renrivio.repo.fuel.model.FuelStation
import com.renrivio.repo.poi.PoiConfigDataSource
import com.renrivio.repo.poi.PoiDataSource
import com.renrivio.wallet.card.MembershipCard
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.operators.observable.ObservableOnErrorNext

class FuelDetailsPresenter(
    mPoiRepo: PoiDataSource,
    mPoiConfig: PoiConfigDataSource,
    mScheduler: BaseSchedulerProvider
) : FuelDetailsContract.Presenter {

    private val poiRepo = mPoiRepo
    private val poiConfig = mPoiConfig
    private val scheduler = mScheduler
    private val disposables = CompositeDisposable()
    /**
     * This is a lambda rather than a value, so each call re-reads category, fuel type, sort type
     * and date range; the sort type is only requested when a category exists, and an empty string
     * is passed otherwise.
     */
    private val activePoiConfig = {
        val category = poiConfig.getCategory()
        PoiConfig(category, poiConfig.getFuelType().typeName, category?.run { poiConfig.getSortType(this).name }.orEmpty(), poiConfig.getDateRange())
    }

    private var view: FuelDetailsContract.View? = null

    override fun attachView(view: FuelDetailsContract.View) {
        this.view = view
    }

    override fun refresh() {
        view?.showPoiConfig(activePoiConfig())
    }

    override fun loadStation() {
        view?.showStationConfig(activePoiConfig())
    }

    override fun loadFuelOffers() {
        view?.showMembershipOffer(MembershipCard.FUEL_DISCOUNT, activePoiConfig())
    }

    override fun loadFuelPrices(id: String) {
        // Loading is shown before the fetch; only the success path hides it again, while a failure
        // switches the view to its empty state.
        view?.showLoading()
        poiRepo.getFuelStation(id)
            .observeOn(scheduler.uiScheduler())
            .subscribeOn(scheduler.ioScheduler())
            .subscribe(
                    Consumer<FuelStation> { station ->
                        view?.showStation(station)
                        view?.hideLoading()
                    },
                    Consumer<Throwable> {
                        view?.showEmpty()
                    }
            )
    }

    override fun loadStationDetails(id: String) {
        ObservableOnErrorNext(poiRepo.getFuelStation(id), ObservableResumeFunc())
            .observeOn(scheduler.uiScheduler())
            .subscribeOn(scheduler.ioScheduler())
            .subscribe(object : NetObserver<FuelStation>(view) {
                override fun onNext(data: FuelStation) {
                    view?.showStationDetails(data)
                }

                override fun handleError(error: NetException) {
                    view?.showNetError(error)
                }

                override fun bindDisposable(disposable: Disposable) {
                    // Clearing first disposes any earlier station-details request before the new
                    // one is kept, so only the latest response can reach the view.
                    disposables.clear()
                    disposables.add(disposable)
                }
            })
    }

    override fun selectOffer(offer: FuelOffer?) {
        if (offer == null) {
            view?.showNoOffers()
            return
        }
        // Show offer headline and description
        view?.showStationPrice(offer.headline, offer.description)
        // Show how to redeem the offer
        offer.howToRedeem?.apply {
            view?.showPriceInfo(title, description)
            view?.showOfferLoading()
        } ?: run {
            view?.showOfferExpired()
            view?.hideOffers()
        }
        // Show terms and conditions
        offer.termsAndConditions?.apply {
            // Without terms and conditions, the view is asked to show retry instead.
            view?.showStationHours(title, description)
        } ?: view?.showRetry()
    }

    override fun openStation(station: FuelStation) {
        if (station.offers.isEmpty()) {
            view?.showNoStation()
            return
        }
        // With exactly one offer, findPrimaryOffer opens it directly, falling back to
        // showNoStation if it yields null; with two or more, for example three, the whole list
        // goes to showOffers.
        if (station.offers.size == 1) {
            val offer = station.findPrimaryOffer()
            offer?.let {
                view?.showOffer(it)
            } ?: run {
                view?.showNoStation()
            }
        } else {
            view?.showOffers(station.offers)
        }
    }

    override fun release() {
        // Dropping the view first turns any pending callbacks into no-ops; clearing then disposes
        // the tracked station-details subscription.
        view = null
        disposables.clear()
    }

}
