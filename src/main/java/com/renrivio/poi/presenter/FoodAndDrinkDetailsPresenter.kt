/*
 * Drives a food-and-drink venue detail screen by loading venue details from PoiDataSource on the
 * io scheduler, merging them with fields from the FoodAndDrink list item, and handing each part to
 * the attached view on the ui scheduler. loadImages fetches a venue by id and then chains into
 * openDetails, while loadOffers sends a redeem-info record whose outcome is ignored. The view is a
 * nullable field set by attachView and cleared by release, so every view call is null-safe.
 * Several methods only echo their id back through showMessage.
 */
package com.renrivio.poi.presenter

import com.renrivio.basic.common.BaseContract
import com.renrivio.basic.event.FoodAndDrinkEbDataRedeemFlowEvent
import com.renrivio.basic.net.NetException
import com.renrivio.basic.net.NetObserver
import com.renrivio.basic.net.ObservableResumeFunc
import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.poi.contract.FoodAndDrinkDetailsContract
import com.renrivio.poi.model.FoodAndDrinkRedeemData
import com.renrivio.repo.foodanddrink.model.FoodAndDrink
import com.renrivio.repo.foodanddrink.model.FoodAndDrinkContact
import com.renrivio.repo.foodanddrink.model.FoodAndDrinkDetails
import com.renrivio.repo.foodanddrink.model.FoodAndDrinkRedeemInfo
import com.renrivio.repo.foodanddrink.model.Offer
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.member.model.Member
import com.renrivio.repo.poi.PoiDataSource

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import org.greenrobot.eventbus.EventBus

/**
 * Food and Drink Details Presenter
 */
class FoodAndDrinkDetailsPresenter(
    private val mScheduler: BaseSchedulerProvider,
    private val memberDataSource: MemberDataSource,
    private val mPoiRepo: PoiDataSource
) : FoodAndDrinkDetailsContract.Presenter {

    /**
     * Holds the loadOffers request and the current details subscription; release clears it, which
     * disposes both.
     */
    private val disposables = CompositeDisposable()

    /**
     * Null until attachView and again after release, so any callback arriving after release
     * updates nothing.
     */
    var view: FoodAndDrinkDetailsContract.View? = null

    /**
     * Builds a redeem-info record from the current member's number, which is null when there is no
     * member, and from the venue's merchant, venue, category and cuisine fields, then sends it.
     */
    override fun loadOffers(foodAndDrink: FoodAndDrink, offerDesciption: String) {
        val member: Member? = memberDataSource.getMember()
        val foodAndDrinkRedeemInfo = FoodAndDrinkRedeemInfo(member?.number)
        foodAndDrinkRedeemInfo.merchantId = foodAndDrink.merchantId
        foodAndDrinkRedeemInfo.merchantName = foodAndDrink.name
        foodAndDrinkRedeemInfo.offerDescription = offerDesciption
        foodAndDrinkRedeemInfo.venueId = foodAndDrink.venueId
        foodAndDrinkRedeemInfo.category = foodAndDrink.ebCategory
        // For example, a cuisine of "Thai,Asian" becomes "Thai, Asian", and a null cuisine becomes
        // "".
        foodAndDrinkRedeemInfo.cuisine = foodAndDrink.cuisine.joinWithCommas()
        foodAndDrinkRedeemInfo.setDefaultPlatform()
        foodAndDrinkRedeemInfo.setDefaultAppVersion()

        // Result and errors of the redeem info event are ignored
        val disposable = mPoiRepo.redeemFoodAndDrink(foodAndDrinkRedeemInfo)
            .observeOn(mScheduler.uiScheduler())
            .subscribeOn(mScheduler.ioScheduler())
            .subscribe({ }, { })

        // The details observer's bindDisposable clears this composite before adding its own
        // subscription, so a later openDetails disposes this request if it is still pending.
        disposables.add(disposable)
    }

    override fun openDetails(foodAndDrink: FoodAndDrink) {
        // A venue whose hasName is false, or whose name is null, makes openDetails return without
        // any request.
        when (foodAndDrink.takeIf { it.hasName }?.name) {
            null -> {
                return
            }
            else -> {
                // A null image is sent as "".
                mPoiRepo.getFoodAndDrinkDetails(
                    foodAndDrink.id, foodAndDrink.image
                        ?: "", foodAndDrink.merchantId, foodAndDrink.atdwId
                ).map { details ->
                    run {
                        // Without an atdwId, the list item's description, cuisine, name, image and
                        // contact replace whatever the response carried; with one, only name and
                        // image are always replaced, and description and cuisine just fill nulls.
                        if (foodAndDrink.atdwId == null) {
                            details.description = foodAndDrink.description
                            details.cuisine = foodAndDrink.cuisine.joinWithCommas()
                            details.name = foodAndDrink.name
                            details.image = foodAndDrink.image
                            details.contact = FoodAndDrinkContact(
                                foodAndDrink.website,
                                foodAndDrink.phone
                            )
                        } else {
                            details.name = foodAndDrink.name
                            details.image = foodAndDrink.image
                            if (details.description == null) {
                                details.description = foodAndDrink.description
                            }
                            if (details.cuisine == null) {
                                details.cuisine = foodAndDrink.cuisine.joinWithCommas()
                            }
                        }
                    }
                    details
                }.onErrorResumeNext(ObservableResumeFunc()).observeOn(mScheduler.uiScheduler())
                    .subscribeOn(mScheduler.ioScheduler())
                    .subscribe(object : NetObserver<FoodAndDrinkDetails>(view) {
                        // Details are shown first, then offers, facility images and opening time,
                        // in that order.
                        override fun onNext(details: FoodAndDrinkDetails) {
                            view?.showDetails(details)
                            details.offers?.let {
                                // Only a non-empty offer list is shown, and only then is the
                                // redeem-flow event posted on the default EventBus.
                                if (it.isNotEmpty()) {
                                    view?.showOffers(it)
                                    EventBus.getDefault()
                                        .post(FoodAndDrinkEbDataRedeemFlowEvent("eb_detail_view_m"))
                                }
                            }
                            details.facilities?.let {
                                view?.showImages(it)
                            }
                            details.openingTime?.let {
                                val header = it.header
                                // An opening time with a header is shown as contact info; without
                                // a header it goes to showListSection instead.
                                if (header != null) {
                                    view?.showContactInfo(header, it.disclaimer)
                                }
                            }
                            // The periods are flattened into one mixed list: each period adds its
                            // openingDate if present, then all of its openStatus entries. For
                            // example, [("Mon", [a, b]), (null, [c])] gives ["Mon", a, b, c].
                            details.openingTime?.let {
                                if (it.header == null) {
                                    view?.showListSection(
                                        it.disclaimer,
                                        it.periods.fold(mutableListOf<Any>()) { acc, p ->
                                            p.openingDate?.let { acc.add(it) }
                                            acc.addAll(p.openStatus)
                                            acc
                                        }.toList()
                                    )
                                }
                            }
                        }

                        // Failures of the details load leave the view unchanged.
                        override fun handleError(ex: NetException) {

                        }

                        // Keeps only the newest subscription, cancelling any earlier details load
                        // and any pending loadOffers request.
                        override fun bindDisposable(disposable: Disposable) {
                            disposables.clear()
                            disposables.add(disposable)
                        }
                    })
            }
        }
    }

    /**
     * Only passes the id back to the view as a message.
     */
    override fun loadDetails(foodAndDrinkId: String) {
        view?.showMessage(foodAndDrinkId)
    }

    override fun loadImages(id: String) {
        // This subscription's disposable is never stored, so release does not dispose it.
        mPoiRepo.getFoodAndDrinkById(id, null)
            .subscribeOn(mScheduler.ioScheduler())
            .observeOn(mScheduler.uiScheduler())
            .subscribe(object : NetObserver<FoodAndDrink>(view) {
                // Shows the venue first and then loads its details, so showFoodAndDrink always
                // comes before showDetails.
                override fun onNext(foodAndDrink: FoodAndDrink) {
                    view?.showFoodAndDrink(foodAndDrink)
                    openDetails(foodAndDrink)
                }

                // A failed lookup shows the empty state instead of details.
                override fun handleError(ex: NetException) {
                    view?.showEmptyState()
                }

                override fun bindDisposable(disposable: Disposable) {
                }
            })
    }

    override fun loadOfferDetails(offerId: String) {
        view?.showMessage(offerId)
    }

    override fun loadMenu(foodAndDrinkId: String) {
        view?.showMessage(foodAndDrinkId)
    }

    override fun checkRedeemable(foodAndDrinkId: String) {
        view?.showRedeemMessage(foodAndDrinkId)
    }

    override fun toggleFavourite(foodAndDrinkId: String) {
        view?.showMessage(foodAndDrinkId)
    }

    override fun loadPhotos(foodAndDrinkId: String) {
        view?.showMessage(foodAndDrinkId)
    }

    /**
     * Dropping the view first means nothing is shown if a subscription emits while the composite
     * is being cleared.
     */
    override fun release() {
        view = null
        disposables.clear()
    }

    override fun attachView(view: FoodAndDrinkDetailsContract.View) {
        this.view = view
    }

    /**
     * Splits on bare commas and rejoins them with ", "; existing spaces after commas are kept as
     * they are.
     */
    private fun String?.joinWithCommas(): String {
        return if (this == null) {
            ""
        } else {
            this.split(",").joinToString(", ")
        }
    }

    /**
     * Each field prefers the details response and falls back to the list item. The logo takes the
     * first entry of item.images, then item.image, then the venue image.
     */
    override fun saveDetails(
        item: FoodAndDrinkDetails,
        foodAndDrink: FoodAndDrink,
        distance: String,
        offer: Offer,
        offerCode: String
    ) {
        val venueName = item.name ?: foodAndDrink.name
        val venueAddress = item.address ?: foodAndDrink.address
        val cuisine = item.cuisine ?: foodAndDrink.cuisine
        val logoUrl = item.images?.firstOrNull()
            ?: item.image ?: foodAndDrink.image
        // A missing venueId is passed as "".
        val tripleTapId = foodAndDrink.venueId ?: ""
        val offerId = offer.uuid
        val offerTitle = offer.title
        val offerSubtitle = offer.subtitle
        val offerContent = offer.description
        // Requires a signed-in member, because the !! throws a NullPointerException when getMember
        // returns null.
        val celNumber = memberDataSource.getMember()!!.number
        view?.showRedeemData(
            FoodAndDrinkRedeemData(
                venueName,
                venueAddress,
                distance,
                cuisine,
                logoUrl,
                tripleTapId,
                offerId,
                offerTitle,
                offerSubtitle,
                offerContent,
                offerCode,
                celNumber
            )
        )
    }

    /**
     * Forwards the offer and code straight to the view without any network call.
     */
    override fun redeemOffer(offer: Offer, redeemCode: String) {
        view?.showRedeemedOffer(offer, redeemCode)
    }
}
