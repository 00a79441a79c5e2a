/*
 * Serves fuel station details, station lists and fuel types by combining a disk cache, a remote
 * source, the member's personalised offer and a sort rule. Single stations and fuel types are read
 * cache-first, so the remote source is used only when the cache emits nothing, and remote results
 * are saved back. Remote stations get their price fuel-type names filled in from the fuel type
 * list, and station lists are sorted by FuelSorter.
 */
package com.renrivio.repo.fuel

import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.common.model.SortType
import com.renrivio.repo.fuel.local.FuelLocalSource
import com.renrivio.repo.fuel.model.FuelPrice
import com.renrivio.repo.fuel.model.FuelStation
import com.renrivio.repo.fuel.model.FuelType
import com.renrivio.repo.fuel.remote.FuelRemoteSource
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.offer.OfferDataSource
import com.renrivio.repo.offer.model.PersonalisedOffer
import com.renrivio.repo.poi.PoiSortRule

import io.reactivex.rxjava3.core.Observable

/**
 * Repository to handle fuel station data retrieving operation.
 */
open class FuelRepository constructor(
    remoteSource: FuelRemoteSource,
    localSource: FuelLocalSource,
    private val offerSource: OfferDataSource,
    private val memberSource: MemberDataSource
) : FuelDataSource {

    /**
     * Held as the plain data-source interface, since only the local side needs the save methods of
     * FuelDataStore.
     */
    private val remoteSource: FuelDataSource = remoteSource

    private val localSource: FuelDataStore = localSource

    private val sortRule: PoiSortRule<FuelStation> = FuelSorter

    override fun getFuelStation(id: String): Observable<FuelStation> {
        val saved = localSource.getFuelStation(id)
        // The remote path fills in the station's price names from the fuel types before writing
        // the station to the cache.
        val remote = Observable.zip(
            remoteSource.getFuelStation(id), getFuelTypes()
        ) { t1T, t2T ->
            assignFuelTypeNames(t1T, t2T)
            t1T
        }.doOnNext { localSource.saveFuelStation(id, it) }

        // concat subscribes to the remote path only after saved completes, and firstElement stops
        // after the first station, so a valid cached entry needs no network call; if both are
        // empty the result completes empty.
        return Observable.concat(saved, remote)
            .firstElement()
            .toObservable()
            .zipWith(getPersonalisedOffer()) { station, offer ->
                station.offer = offer
                station
            }
    }

    override fun getFuelStations(
        coordinate: Coordinate, amount: Int, type: FuelType,
        pinTarget: Coordinate, sortType: SortType
    ): Observable<List<FuelStation>> {
        // Every station in the list receives the same offer object, and sorting runs last, on the
        // fully filled-in stations.
        return remoteSource.getFuelStations(coordinate, amount, type, pinTarget, sortType)
            .zipWith(getPersonalisedOffer()) { stations, offer ->
                stations.forEach { it.offer = offer }
                stations
            }.zipWith(getFuelTypes()) { t1T, t2T ->
                t1T.forEach {
                    assignFuelTypeNames(it, t2T)
                }
                t1T
            }
            .compose(sortRule.createSortTransformer(pinTarget, sortType))
    }

    /**
     * No member, an empty result or a failure all yield PersonalisedOffer.EMPTY, so the zips above
     * are not cut short by a missing offer.
     */
    protected fun getPersonalisedOffer(): Observable<PersonalisedOffer> {
        val member = memberSource.getMember()
        return if (member != null) {
            offerSource.loadPersonalisedOffer(member.contactId, false)
                .defaultIfEmpty(PersonalisedOffer.EMPTY)
                .onErrorReturnItem(PersonalisedOffer.EMPTY)
                .toObservable()
        } else {
            Observable.just(PersonalisedOffer.EMPTY)
        }
    }


    override fun getFuelTypes(): Observable<List<FuelType>> {
        val saved = localSource.getFuelTypes()
        val remote = remoteSource.getFuelTypes().doOnNext { localSource.saveFuelTypes(it) }
        // This follows the same cache-first pattern as single stations, and the remote list is
        // passed to saveFuelTypes, which stores it only when non-empty.
        return Observable.concat(saved, remote).firstElement().toObservable()
    }

    companion object {

        /**
         * Fills in the fuel type name of each price by looking up its fuel code in the given fuel types.
         */
        private fun assignFuelTypeNames(
            station: FuelStation,
            fuelTypes: List<FuelType>
        ) {
            if (station.hasNoPrices()) return
            // Each price is matched by a linear scan where the first matching code wins, and an
            // unmatched code keeps its current name; for types [A, B] where only B's code equals
            // the price's code, the price takes B's typeName.
            station.prices.forEach { fuelPrice: FuelPrice ->
                val fuelCode = fuelPrice.fuelType.code
                for (fuelType in fuelTypes) {
                    if (fuelCode == fuelType.code) {
                        fuelPrice.fuelType.typeName = fuelType.typeName
                        break
                    }
                }
            }
        }
    }
}
