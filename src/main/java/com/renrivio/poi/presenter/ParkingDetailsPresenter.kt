/*
 * Builds parking booking links and checks parking availability for a location. bookParking appends
 * member details to a given link for one booking type and hands the result to the view.
 * searchParking asks the repository for availability over the chosen times and, if that fails,
 * tries once more with a default slot on the next day. Repository work runs on the io scheduler
 * and view updates on the ui scheduler, with the view held as a nullable field between attachView
 * and release.
 */
package com.renrivio.poi.presenter

import com.renrivio.basic.common.BaseContract
import com.renrivio.basic.net.NetException
import com.renrivio.basic.net.NetObserver
import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.poi.contract.ParkingDetailsContract
import com.renrivio.poi.util.ParkingTimeRange
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.member.model.Subscription
import com.renrivio.repo.parking.model.ParkingLocation
import com.renrivio.repo.poi.PoiDataSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.net.URLEncoder
import java.util.Calendar

class ParkingDetailsPresenter(
    mScheduler: BaseSchedulerProvider,
    mMemberRepo: MemberDataSource,
    mPoiRepo: PoiDataSource,
) : ParkingDetailsContract.Presenter {

    private val memberRepo = mMemberRepo
    private val poiRepo = mPoiRepo
    private val scheduler = mScheduler
    private val disposables = CompositeDisposable()

    private var view: ParkingDetailsContract.View? = null

    override fun attachView(view: ParkingDetailsContract.View) {
        this.view = view
    }

    override fun loadParkingLocation(link: String) {
        view?.showParkingMessage(link)
    }

    override fun bookParking(link: String, type: String?) {
        // Parameters are appended with '&', so the link is expected to already carry a query
        // string; with no member, or for any other type, the link is passed on as given.
        val urlBuilder = StringBuilder(link)
        var rego: Subscription? = null
        memberRepo.getMember()?.let {
            // First subscription with a registered vehicle
            rego = it.subscriptions.firstOrNull { membership -> membership.vehicle?.regoNumber != null }
            if (type == "parkandfly") {
                // Each member value goes through URLEncoder with UTF-8, which form-encodes it, so
                // a space becomes '+' and '&' becomes %26.
                urlBuilder.append("&affilateNumber=${URLEncoder.encode("${it.number}", "UTF-8")}")
                urlBuilder.append("&firstName=${URLEncoder.encode("${it.firstName}", "UTF-8")}")
                urlBuilder.append("&lastName=${URLEncoder.encode("${it.lastName}", "UTF-8")}")
                urlBuilder.append("&postCode=${URLEncoder.encode("${it.postcode}", "UTF-8")}")
                urlBuilder.append("&mobile=${URLEncoder.encode("${it.phoneNumber}", "UTF-8")}")
                // The registration is added only when some subscription has one; vehicle is
                // non-null here because the search above matched only a non-null rego number.
                rego?.let { r ->
                    urlBuilder.append("&rego=${r.vehicle!!.regoNumber}")
                }
            }
        }
        view?.showParkingMessage(urlBuilder.toString())
    }

    override fun searchParking(id: String, parkingArrival: Calendar, parkingDeparture: Calendar) {
        val arrivalTime = parkingArrival.time
        val departureTime = parkingDeparture.time
        poiRepo.getParkingAvailability(id, arrivalTime, departureTime)
            .subscribeOn(scheduler.ioScheduler())
            .observeOn(scheduler.uiScheduler())
            .subscribe(object: NetObserver<ParkingLocation>(null) {

                override fun onNext(data: ParkingLocation) {
                    view?.showParkingLocation(data, parkingArrival, parkingDeparture)
                    view?.hideLoading()
                }

                override fun handleError(error: NetException) {
                    // Default parking time range: next day, 9am to 12pm
                    val arrival = Calendar.getInstance()
                    arrival.add(Calendar.DAY_OF_MONTH, 1)
                    arrival.set(Calendar.HOUR_OF_DAY, 9)
                    arrival.set(Calendar.MINUTE, 0)
                    arrival.set(Calendar.SECOND, 0)
                    arrival.set(Calendar.MILLISECOND, 0)
                    // Cloning keeps arrival fixed while departure moves, and add carries across
                    // month and year ends; for a call at 16:30, arrival becomes 09:00:00.000 the
                    // next day and departure 12:00:00.000.
                    val departure = arrival.clone() as Calendar
                    departure.add(Calendar.HOUR_OF_DAY, 3)
                    val nextDay = ParkingTimeRange(arrival, departure)
                    val fallback = object: NetObserver<ParkingLocation>(null) {

                        override fun onNext(data: ParkingLocation) {
                            // On success the view receives the default range instead of the times
                            // the user asked for.
                            view?.showParkingLocation(data, nextDay.arrival, nextDay.departure)
                            view?.hideLoading()
                        }

                        override fun handleError(error: NetException) {
                            // If the fallback request also fails, the view shows that no parking
                            // is available.
                            view?.showNoParking()
                        }

                        override fun bindDisposable(disposable: Disposable) {
                            //not required
                        }
                    }
                    // Check parking availability for default day & time range
                    poiRepo.getParkingAvailability(id, nextDay.arrival.time, nextDay.departure.time)
                        .subscribeOn(scheduler.ioScheduler())
                        .observeOn(scheduler.uiScheduler())
                        .subscribe(fallback)
                }

                override fun bindDisposable(disposable: Disposable) {
                    // Binding serves only as the signal to show loading; the success path hides it
                    // again.
                    view?.showLoading()
                }
            })
    }

    override fun release() {
        view = null
        disposables.clear()
    }
}
