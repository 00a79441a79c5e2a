/*
 * Confirms an offer redemption through a single request. confirmRedeem shows loading, asks
 * PoiDataSource for the redeem record by the offer's uuid and the code on the io scheduler, and on
 * the ui scheduler shows either the confirmed code or the network error. The view is set by
 * attachView and cleared, together with the subscription, by release.
 */
package com.renrivio.poi.presenter

import com.renrivio.basic.common.BaseContract
import com.renrivio.basic.net.NetException
import com.renrivio.basic.net.NetObserver
import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.poi.contract.FoodAndDrinkRedeemConfirmContract
import com.renrivio.repo.foodanddrink.model.FoodAndDrinkRedeem
import com.renrivio.repo.foodanddrink.model.Offer
import com.renrivio.repo.poi.PoiDataSource

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class FoodAndDrinkRedeemConfirmPresenter(
    private val repo: PoiDataSource,
    private val scheduler: BaseSchedulerProvider
) : FoodAndDrinkRedeemConfirmContract.Presenter {

    private val disposables = CompositeDisposable()

    override fun confirmRedeem(offer: Offer, redeemCode: String) {

        // Loading is shown before the request starts, while the view may still be null.
        view?.showLoading()
        repo.getFoodAndDrinkRedeem(offer.uuid, redeemCode)
            .observeOn(scheduler.uiScheduler())
            .subscribeOn(scheduler.ioScheduler())
            .subscribe(object : NetObserver<FoodAndDrinkRedeem>(view) {
                override fun onNext(endorsementRedeem: FoodAndDrinkRedeem) {
                    // The code shown comes from the server response, not from the redeemCode that
                    // was passed in.
                    view?.showRedeemConfirmed(offer, endorsementRedeem.code)
                }

                override fun handleError(ex: NetException) {
                    view?.showNetworkError(ex)
                }

                // Only the newest request is kept, so calling confirmRedeem again cancels an
                // unfinished earlier one.
                override fun bindDisposable(disposable: Disposable) {
                    disposables.clear()
                    disposables.add(disposable)
                }
            })
    }

    override fun release() {
        disposables.clear()
        view = null
    }

    /**
     * Null before attachView and after release.
     */
    var view: FoodAndDrinkRedeemConfirmContract.View? = null

    override fun attachView(view: FoodAndDrinkRedeemConfirmContract.View) {
        this.view = view
    }
}
