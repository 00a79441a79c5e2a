/*
 * Loads the details of a selected attraction from PoiDataSource on the IO scheduler and passes the
 * pieces to the attached view on the UI scheduler. Call attachView first: the NetObserver is built
 * with the view held at subscribe time, and onNext reads the view field. release drops the view
 * and disposes any request still running.
 */
package com.renrivio.poi.presenter

import com.renrivio.basic.net.NetException
import com.renrivio.basic.net.NetObserver
import com.renrivio.basic.net.ObservableResumeFunc
import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.poi.contract.AttractionDetailsContract
import com.renrivio.repo.attraction.model.Attraction
import com.renrivio.repo.attraction.model.AttractionDetails
import com.renrivio.repo.poi.PoiDataSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.operators.observable.ObservableOnErrorNext

class AttractionDetailsPresenter(
    private val poiDataSource: PoiDataSource,
    private val schedulerProvider: BaseSchedulerProvider
) : AttractionDetailsContract.Presenter {

    private var view: AttractionDetailsContract.View? = null
    private var disposables = CompositeDisposable()

    override fun selectAttraction(attraction: Attraction) {
        // If the source fails, the stream continues with the observable that ObservableResumeFunc
        // returns for that error.
        ObservableOnErrorNext(
            poiDataSource.getAttractionsDetail(attraction.id, attraction.image) as Observable<AttractionDetails>,
            ObservableResumeFunc()
        )
            .observeOn(schedulerProvider.uiScheduler())
            .subscribeOn(schedulerProvider.ioScheduler()).subscribe(object : NetObserver<AttractionDetails>(view) {
                override fun bindDisposable(d: Disposable) {
                    // Clearing disposes the previous request, so only the latest selectAttraction
                    // call can reach the view. An older, slower response cannot overwrite newer
                    // details.
                    disposables.clear()
                    disposables.add(d)
                }

                override fun onNext(t: AttractionDetails) {
                    view?.showDetails(t)

                    // Images are shown only when the facilities list is present and non-empty.
                    t.facilities?.let {
                        if (!it.isNullOrEmpty()) {
                            view?.showImages(it)
                        }
                    }

                    // The price label goes to showName. For example, a free attraction shows
                    // "Free". Equal bounds of 25.9 show "$25" because toInt truncates. Bounds of
                    // 10.0 and 30.5 show "$10 - $30".
                    t.rates?.let {
                        if (it.isFree) {
                            view?.showName("Free")
                        } else if (it.priceFrom == it.priceTo) {
                            view?.showName("$" + it.priceFrom?.toInt())
                        } else {
                            view?.showName("$" + it.priceFrom?.toInt() + " - $" + it.priceTo?.toInt())
                        }
                    }

                    t.productTypes?.let {
                        if (!it.isNullOrEmpty()) {
                            view?.showTags(it)
                        }
                    }
                }

                // Errors are ignored here.
                override fun handleError(e: NetException) {}
            })
    }

    /**
     * Loads no data; it only forwards the address, which may be null, to the view.
     */
    override fun loadAttraction(address: String?) {
        this.view?.showMessage(address)
    }

    override fun release() {
        // With the view nulled, every later call through the view field is skipped by the safe
        // calls.
        this.view = null
        this.disposables.clear()
    }

    override fun attachView(view: AttractionDetailsContract.View) {
        this.view = view
    }
}
