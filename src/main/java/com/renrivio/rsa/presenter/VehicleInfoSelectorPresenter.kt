/*
 * Loads a list of vehicle attribute choices for a numeric type code and passes selected or cleared
 * items to the view. onMakeChanged picks a repository stream by code, flattens it into one
 * MutableList<Any>, fetches it on the io scheduler and hands it to showItems on the ui scheduler.
 * Only the most recent load is kept alive, and release drops the view and any load still in
 * progress.
 */
package com.renrivio.rsa.presenter

import com.renrivio.basic.net.NetException
import com.renrivio.basic.net.NetObserver
import com.renrivio.basic.net.ObservableResumeFunc
import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.repo.member.model.Vehicle
import com.renrivio.repo.rsa.RsaDataSource
import com.renrivio.rsa.contract.VehicleInfoSelectorContract
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class VehicleInfoSelectorPresenter(
    private val rsaRepo: RsaDataSource,
    private val scheduler: BaseSchedulerProvider
) : VehicleInfoSelectorContract.Presenter {

    /**
     * Passed to NetObserver when the subscription is made, so the observer gets whatever view was
     * attached at that moment.
     */
    private var view: VehicleInfoSelectorContract.View? = null
    private val disposables = CompositeDisposable()

    override fun onMakeChanged(type: Int, make: Vehicle.Make?) {
        // Codes 120 and 121 need a make; a null make or any unlisted code gives an empty stream,
        // so showItems is never called.
        val upstream = when (type) {
            118 -> rsaRepo.getVehicleRegoStates().convertToListOfAny()
            119 -> rsaRepo.getVehicleMakes().convertToListOfAny()
            120 -> make?.run {
                rsaRepo.getVehicleModels(this).convertToListOfAny()
            } ?: Observable.empty()
            121 -> make?.run {
                rsaRepo.getVehicleYears(this).convertToListOfAny()
            } ?: Observable.empty()
            122 -> rsaRepo.getVehicleColours().convertToListOfAny()
            else -> Observable.empty()
        }

        upstream.onErrorResumeNext(ObservableResumeFunc())
            .observeOn(scheduler.uiScheduler()).subscribeOn(scheduler.ioScheduler())
            .subscribe(object : NetObserver<List<*>>(this@VehicleInfoSelectorPresenter.view) {
                override fun onNext(t: List<*>) {
                    this@VehicleInfoSelectorPresenter.view?.showItems(t)
                }

                // This override calls nothing on the view when an error arrives.
                override fun handleError(e: NetException) {
                }

                // Clearing first disposes the previous load, so a fast change of code cannot
                // deliver an older list after a newer one.
                override fun bindDisposable(d: Disposable) {
                    disposables.clear()
                    disposables.add(d)
                }
            })
    }

    override fun onItemSelected(item: Any) {
        view?.showSelectedItem(item)
    }

    override fun onClear() {
        view?.showSelectedItem(null)
    }

    override fun attachView(view: VehicleInfoSelectorContract.View) {
        this.view = view
    }

    override fun release() {
        this.view = null
        disposables.clear()
    }

    companion object {
        /**
         * Each emitted list is split into its elements and toList gathers all of them, emitting
         * once after the source completes; emissions [a, b] then [c] give a single [a, b, c].
         */
        fun <T : List<*>> Observable<T>.convertToListOfAny(): Observable<MutableList<Any>> =
            flatMapIterable { list -> list as Iterable<Any> }.map { it as Any }.toList().toObservable()
    }
}
