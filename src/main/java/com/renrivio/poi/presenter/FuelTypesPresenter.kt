/*
 * Loads the list of fuel types for a picker, running the repository call on the io scheduler and
 * delivering results on the ui scheduler. The view is a nullable field set by attachView and
 * cleared by release. Both success and a network error end in showFuelTypes.
 */
package com.renrivio.poi.presenter

import com.renrivio.basic.common.BaseContract
import com.renrivio.basic.net.NetException
import com.renrivio.basic.net.NetObserver
import com.renrivio.basic.net.ObservableResumeFunc
import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.poi.contract.FuelTypesContract
import com.renrivio.repo.fuel.model.FuelType
import com.renrivio.repo.poi.PoiDataSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.operators.observable.ObservableOnErrorNext

class FuelTypesPresenter(
    mPoiRepo: PoiDataSource,
    mScheduler: BaseSchedulerProvider
) : FuelTypesContract.Presenter{

    private val poiRepo = mPoiRepo
    private val scheduler = mScheduler
    private val disposables = CompositeDisposable()

    private var view: FuelTypesContract.View? = null

    override fun attachView(view: FuelTypesContract.View) {
        this.view = view
    }

    override fun loadFuelTypes() {
        ObservableOnErrorNext(poiRepo.getFuelTypes(), ObservableResumeFunc())
            .observeOn(scheduler.uiScheduler())
            .subscribeOn(scheduler.ioScheduler())
            .subscribe(object : NetObserver<List<FuelType>>(view) {

                override fun onNext(data: List<FuelType>) {
                    view?.showFuelTypes(data)
                }

                // Any network error still gives the view a list, the full set from
                // FuelType.allFuelTypes, so a fuel type can always be picked.
                override fun handleError(error: NetException) {
                    view?.showFuelTypes(FuelType.allFuelTypes)
                }

                override fun bindDisposable(disposable: Disposable) {
                    // Clearing before adding disposes a previous load that is still in flight, so
                    // repeated calls keep only the newest subscription.
                    disposables.clear()
                    disposables.add(disposable)
                }
            })
    }

    override fun release() {
        // The view is nulled so late callbacks do nothing, then the held subscription is disposed.
        view = null
        disposables.clear()
    }

}
