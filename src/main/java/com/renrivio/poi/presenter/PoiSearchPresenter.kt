/*
 * Drives a place search box. Typed text is turned into place predictions from the places
 * repository, and a chosen prediction is completed with its coordinate before it goes back to the
 * view. Requests run on the io scheduler and answer on the ui scheduler. Both kinds of request
 * store their subscription in one shared CompositeDisposable, so starting either one disposes
 * whichever is still pending.
 */
package com.renrivio.poi.presenter

import com.renrivio.basic.common.BaseContract
import com.renrivio.basic.net.NetException
import com.renrivio.basic.net.NetSingleObserver
import com.renrivio.basic.net.SingleResumeFunc
import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.poi.contract.PoiSearchContract
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.places.PlaceSearchType
import com.renrivio.repo.places.PlacesDataSource
import com.renrivio.repo.places.model.PlacePrediction
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.operators.single.SingleResumeNext

class PoiSearchPresenter(
    mRepository: PlacesDataSource,
    mScheduler: BaseSchedulerProvider
) : PoiSearchContract.Presenter{

    private val placesRepo = mRepository
    private val scheduler = mScheduler
    private val disposables = CompositeDisposable()

    private var view: PoiSearchContract.View? = null

    override fun attachView(view: PoiSearchContract.View) {
        this.view = view
    }

    override fun release() {
        view = null
        disposables.clear()
    }

    override fun searchPlaces(query: String) {
        // Nothing happens while the view reports it already has a query; otherwise a blank query
        // resets the prediction state and a non-blank one shows empty results.
        if (view?.hasQuery() == true) return
        if (query.isBlank()) {
            view?.updatePrediction(true, null)
        } else {
            view?.showEmptyResults()
        }
    }

    override fun onQueryChanged(query: String) {
        if (query.isBlank()) {
            // Clearing cancels any pending prediction request, so a late response cannot overwrite
            // the empty list shown next.
            disposables.clear()
            view?.showPredictions(emptyList(), true)
            return
        }
        SingleResumeNext(placesRepo.getPlacePredictions(query, PlaceSearchType.ALL), SingleResumeFunc())
            .observeOn(scheduler.uiScheduler())
            .subscribeOn(scheduler.ioScheduler())
            .subscribe(object : NetSingleObserver<List<PlacePrediction>>(view) {

                override fun bindDisposable(disposable: Disposable) {
                    disposables.clear()
                    disposables.add(disposable)
                }

                override fun handleSuccess(data: List<PlacePrediction>) {
                    // The qualified this reads the presenter's current view field, which is null
                    // after release.
                    this@PoiSearchPresenter.view?.showPredictions(data, false)
                }

                // Failures are ignored, leaving the previous predictions on screen.
                override fun handleError(error: NetException) {}
            })
    }

    override fun clearSearch() {
        view?.updatePrediction(false, null)
    }

    override fun selectPrediction(place: PlacePrediction) {
        SingleResumeNext(placesRepo.getPlaceCoordinate(place.getPlaceId()), SingleResumeFunc())
            .observeOn(scheduler.uiScheduler())
            .subscribeOn(scheduler.ioScheduler())
            .subscribe(object : NetSingleObserver<Coordinate>(null) {

                override fun handleSuccess(data: Coordinate) {
                    // The coordinate is written into the same prediction object that is then
                    // passed to the view.
                    place.coordinate = data
                    this@PoiSearchPresenter.view?.updatePrediction(true, place)
                }

                override fun bindDisposable(disposable: Disposable) {
                    disposables.clear()
                    disposables.add(disposable)
                }

                override fun handleError(error: NetException) {}
            })
    }
}
