/*
 * Implements RsaDataSource by combining a remote source, a local store and the member data source.
 * Job reads come from the remote source, and each job is then enriched in a fixed order: vehicle,
 * then service type, then address. Lookup lists are read from the local store first, fetched from
 * the remote source only when the store has nothing, and saved locally after fetching. addJob and
 * getAddressWithDistance write their results to the local store only after the remote call
 * succeeds.
 */
package com.renrivio.repo.rsa.source.cad

import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.member.model.Vehicle
import com.renrivio.repo.rsa.RsaDataSource
import com.renrivio.repo.rsa.RsaDataStore
import com.renrivio.repo.rsa.model.Address
import com.renrivio.repo.rsa.model.Job
import com.renrivio.repo.rsa.model.Provider
import com.renrivio.repo.rsa.model.RsaEnabled
import com.renrivio.repo.rsa.model.RsaSource
import com.renrivio.repo.rsa.model.ServiceRequest
import com.renrivio.repo.rsa.model.ServiceType
import com.renrivio.repo.rsa.model.TriageQuestion
import com.renrivio.repo.rsa.source.cad.local.RsaLocalSource
import com.renrivio.repo.rsa.source.cad.remote.RsaRemoteSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class CadRepository(
    remoteSource: RsaRemoteSource,
    localSource: RsaLocalSource,
    private val memberDataSource: MemberDataSource,
) : RsaDataSource {

    /**
     * The constructor parameters are kept as their interface types; localSource stays public as an
     * RsaDataStore.
     */
    private val remoteSource: RsaDataSource = remoteSource
    val localSource: RsaDataStore = localSource

    override fun getJobByItsNumber(number: String): Maybe<Job> {
        return remoteSource.getJobByItsNumber(number)
    }

    override fun getProvider(): Single<Provider> {
        // No remote call is made: the default provider is always returned.
        return Single.just(Provider.DEFAULT_PROVIDER)
    }

    override fun isSubscriptionValid(memberNumber: String): Single<Boolean> {
        return remoteSource.isSubscriptionValid(memberNumber)
    }

    override fun getRsaEnabled(): Single<RsaEnabled> {
        // The exception is thrown as soon as the method is called, not delivered through the
        // Single, so callers fail before they subscribe.
        throw UnsupportedOperationException("CAD does not support getting enabled status")
    }

    override fun getTriageQuestions(providerId: String): Single<List<TriageQuestion>> {
        return Single.just(listOf())
    }

    override fun getJobsByMembership(memberNumber: String?): Single<List<Job>> {
        // Each job goes through vehicle, service-type and address enrichment in that order.
        // flatMap does not keep order, so when steps finish asynchronously the list may come out
        // in a different order. An error in any step fails the whole list.
        return remoteSource
            .getJobsByMembership(memberNumber)
            .flattenAsObservable { it }
            .flatMap { appendExistingVehicleToJob(it).toObservable() }
            .flatMap { appendServiceTypeToJob(it).toObservable() }
            .flatMap { appendAddressToJob(it).toObservable() }
            .toList()
    }

    override fun getJobWithLocation(jobNumber: String, source: RsaSource): Maybe<Pair<Job, Coordinate>> {
        return remoteSource.getJobWithLocation(jobNumber, source)
            .flatMap { (job, location) ->
                val result = appendExistingVehicleToJob(job)
                    .flatMap { appendServiceTypeToJob(it) }
                    .flatMap { appendAddressToJob(it) }
                    .blockingGet(job)
                Maybe.just(result to location)
            }
    }

    override fun getProviderWithAddress(coordinate: Coordinate): Maybe<Pair<Provider, Address>> {
        return remoteSource.getAddressesByLocation(coordinate)
            .flatMapMaybe {
                // An empty address list yields an empty Maybe. Otherwise only the first address is
                // used, paired with the default provider.
                if (it.isEmpty()) {
                    Maybe.empty<Pair<Provider, Address>>()
                } else {
                    Maybe.just(Provider.DEFAULT_PROVIDER to it[0])
                }
            }
    }

    /**
     * The CompletableSource lambda starts the local job lookup only after the remote update
     * completes. The looked-up job is discarded, and completion waits for that lookup to end.
     */
    override fun updateProvider(provider: Provider?, jobNumber: String): Completable =
        remoteSource.updateProvider(provider, jobNumber).andThen(CompletableSource { observer ->
            localSource.getJobByItsNumber(jobNumber).ignoreElement().subscribe(observer)
        })

    override fun addJob(serviceRequest: ServiceRequest): Single<Job> {
        // Each `!!` throws if the request field is null, which turns the Single into an error, so
        // no local save happens.
        return remoteSource.addJob(serviceRequest).map {
            it.contactName = serviceRequest.contactName!!
            it.contactPhone = serviceRequest.contactPhone!!
            it.serviceType = serviceRequest.serviceType!!
            it.address = serviceRequest.address!!
            it.vehicle = serviceRequest.vehicle!!
            it
        }.doOnSuccess {
            // The job is saved under the request's member number only after the remote add and the
            // field copy have succeeded.
            localSource.saveJob(it, serviceRequest.memberNumber!!)
        }
    }

    override fun getServiceTypes(option: ServiceType.Option): Observable<List<ServiceType>> {
        // concat subscribes to the remote source only if the local source completes without
        // emitting. firstOrError keeps the first list, so a cached list skips the network. If
        // neither source emits, the result is a NoSuchElementException error.
        return Observable.concat(
            localSource.getServiceTypes(option),
            remoteSource.getServiceTypes(option)
                .doOnNext { localSource.saveServiceTypes(option, it) },
        ).firstOrError().toObservable()
    }

    /**
     * Same cache-first pattern as getServiceTypes, with a single cache for all makes.
     */
    override fun getVehicleMakes(): Observable<List<Vehicle.Make>> {
        return Observable.concat(
            localSource.getVehicleMakes(),
            remoteSource.getVehicleMakes()
                .doOnNext { localSource.saveVehicleMakes(it) }
        ).firstOrError().toObservable()
    }

    /**
     * Same cache-first pattern, cached per make.
     */
    override fun getVehicleYears(make: Vehicle.Make): Observable<List<Vehicle.Year>> {
        return Observable.concat(
            localSource.getVehicleYears(make),
            remoteSource.getVehicleYears(make)
                .doOnNext { localSource.saveVehicleYears(make, it) }
        ).firstOrError().toObservable()
    }

    override fun getVehicleModels(make: Vehicle.Make): Observable<List<Vehicle.Model>> {
        return Observable.concat(
            localSource.getVehicleModels(make),
            remoteSource.getVehicleModels(make)
                .doOnNext { localSource.saveVehicleModels(make, it) }
        ).firstOrError().toObservable()
    }

    /**
     * Served only from the local store, with no remote fallback.
     */
    override fun getVehicleRegoStates() = localSource.getVehicleRegoStates()

    override fun getVehicleColours(): Observable<List<Vehicle.Colour>> {
        return Observable.concat(
            localSource.getVehicleColours(),
            remoteSource.getVehicleColours()
                .doOnNext { localSource.saveVehicleColours(it) },
        ).firstOrError().toObservable()
    }

    override fun getAddressesByLocation(coordinate: Coordinate): Single<List<Address>> {
        return remoteSource.getAddressesByLocation(coordinate)
    }

    override fun getAddressWithDistance(jobNumber: String, destination: Coordinate?): Single<Pair<Address, Int>> {
        // The address and the integer bound as time are saved locally under the job number before
        // being passed on.
        return remoteSource.getAddressWithDistance(jobNumber, destination)
            .doOnSuccess { (address, time) ->
                localSource.saveAddress(jobNumber, address, time)
            }
    }

    override fun getAddressesByQuery(query: String?): Single<List<Address>> {
        return remoteSource.getAddressesByQuery(query)
    }

    override fun getShortColours(): Single<List<String>> {
        throw UnsupportedOperationException("CAD repository not support getting short colour list")
    }

    private fun appendExistingVehicleToJob(job: Job): Maybe<Job> {
        // getVehicleFromMember returns null, not an empty Maybe, when no subscription vehicle
        // matches, and the elvis operator then falls back to the cached job.
        return getVehicleFromMember(job) ?: appendCachedVehicleToJob(job)
    }

    private fun getVehicleFromMember(job: Job): Maybe<Job>? {
        // Matches on registration number and takes the first matching subscription vehicle. The
        // job is changed in place.
        return memberDataSource.getMember()
            ?.subscriptions
            ?.mapNotNull { it.vehicle }
            ?.find { it.regoNumber == job.vehicle.regoNumber }
            ?.let {
                job.vehicle = it
                Maybe.just(job)
            }
    }

    private fun appendCachedVehicleToJob(job: Job): Maybe<Job> {
        // If the store has no job with this number, the job passes through unchanged.
        return localSource.getJobByItsNumber(job.number)
            .map {
                job.vehicle = it.vehicle
                job
            }
            .switchIfEmpty(Maybe.just(job))
    }

    /**
     * zip combines the first list from each option, so with 3 road-assist and 1 battery types the
     * search covers 4. The job's service type is replaced by the entry with the same code and left
     * as is when none matches.
     */
    private fun appendServiceTypeToJob(job: Job): Maybe<Job> =
        Observable.zip(
            getServiceTypes(ServiceType.Option.ROAD_ASSIST),
            getServiceTypes(ServiceType.Option.ORDER_BATTERY),
            { t1, t2 -> t1 + t2 }
        )
            .map {
                it.find { service -> job.serviceType.code == service.code }
                    ?.let { service -> job.serviceType = service }
                job
            }
            .firstElement()

    private fun appendAddressToJob(job: Job): Maybe<Job> {
        // A job that already has a valid coordinate skips both the cache lookup and the remote
        // query.
        return if (job.address.coordinate.isValid) {
            Maybe.just(job)
        } else {
            localSource.getJobByItsNumber(job.number)
                .map {
                    // The cached address is copied only when the job has no street name, so a
                    // remote street name is never overwritten.
                    if (job.address.streetName.isBlank()) {
                        job.address = it.address
                    }
                    job
                }
                .switchIfEmpty(Maybe.just(job))
                .flatMap {
                    if (it.address.coordinate.isValid) {
                        Maybe.just(it)
                    } else {
                        // it and job are the same object here. An empty query result leaves the
                        // address unchanged; otherwise the first result replaces it.
                        remoteSource.getAddressesByQuery(job.address.formattedAddress)
                            .flatMapMaybe { addresses ->
                                if (addresses.isNotEmpty()) {
                                    job.address = addresses.first()
                                }
                                Maybe.just(job)
                            }
                    }
                }
        }
    }
}
