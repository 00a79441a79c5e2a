/*
 * Turns typed text into address predictions, and a chosen prediction into a full address for the
 * view. onSearchTextChanged resets on blank input, ignores very short input and otherwise requests
 * predictions, while onPredictionSelected resolves a place id. Both clear the shared
 * CompositeDisposable before adding their own subscription, so a new request cancels whichever one
 * was pending. Errors pass through SingleResumeFunc and are then ignored.
 */
package com.renrivio.rsa.presenter

import com.renrivio.basic.net.NetException
import com.renrivio.basic.net.NetSingleObserver
import com.renrivio.basic.net.SingleResumeFunc
import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.repo.places.PlaceSearchType
import com.renrivio.repo.places.PlacesDataSource
import com.renrivio.repo.places.model.PlacePrediction
import com.renrivio.repo.rsa.model.Address
import com.renrivio.rsa.contract.RsaSearchContract
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class RsaSearchPresenter(
    private val placeRepo: PlacesDataSource,
    private val mScheduler: BaseSchedulerProvider
) : RsaSearchContract.Presenter {
    private var view:RsaSearchContract.View? = null
    private val disposables = CompositeDisposable()

    override fun onPredictionSelected(address: PlacePrediction) {
        placeRepo.getPlaceAddress(address.getPlaceId())
            .onErrorResumeNext(SingleResumeFunc())
            .observeOn(mScheduler.uiScheduler())
            .subscribeOn(mScheduler.ioScheduler())
            .subscribe(object : NetSingleObserver<Address>(null) {
                override fun handleSuccess(t: Address) {
                    this@RsaSearchPresenter.view?.showAddressResult(t)
                }

                override fun handleError(e: NetException) {
                    // errors are ignored here
                }

                override fun bindDisposable(d: Disposable) {
                    // Clearing first disposes any pending prediction or address request, so a
                    // stale result cannot overwrite this one.
                    disposables.clear()
                    disposables.add(d)
                }
            })
    }

    override fun onSearchTextChanged(query: String) {
        // Blank input also cancels any in-flight request and passes null with true to
        // showPredictions.
        if (query.isBlank()) {
            // Clear the results and hide the loading bar
            disposables.clear()
            view?.hideLoading()
            view?.showPredictions(null, true)
            return
        }
        // With one or two characters the current predictions and any pending request stay as they
        // are, so "ab" does nothing and "abc" queries.
        if (query.length < 3) {
            return // ignore
        }
        // Get the location predictions and subscribe to the result
        placeRepo.getPlacePredictions(
            query.toString(),
            PlaceSearchType.ADDRESS
        ).onErrorResumeNext(SingleResumeFunc())
            .observeOn(mScheduler.uiScheduler())
            .subscribeOn(mScheduler.ioScheduler())
            .subscribe(object: NetSingleObserver<List<PlacePrediction>>(view) {
                override fun handleSuccess(t: List<PlacePrediction>) {
                    this@RsaSearchPresenter.view?.showPredictions(t, false)
                }

                override fun handleError(e: NetException) {
                    // errors are ignored here
                }

                override fun bindDisposable(d: Disposable) {
                    disposables.clear()
                    disposables.add(d)
                }
            })
    }
    override fun onSearchSubmitted(query: String) {
        // A search is ignored while predictions load.
        if (view?.isLoading() == true) {
            return
        }
        // A blank query clears the address result; otherwise the view is asked to select its first
        // result.
        if (query.isBlank()) {
            view?.showAddressResult(null)
        } else {
            view?.selectFirstResult()
        }
    }
    override fun onSearchCleared() {
        view?.showAddressResult(null)
    }
    override fun release() {
        this.view = null
        // Disposes any pending lookup so that no result reaches a detached view.
        disposables.clear()
    }
    override fun attachView(view: RsaSearchContract.View) {
        this.view = view
    }
}
