/*
 * Provides roadside-assistance data for one gateway by combining a remote source, a local store, a
 * places lookup and the stored member. Service types and triage questions are read cache-first: an
 * empty cached list triggers a remote fetch whose result is saved back. Every job fetched remotely
 * is passed through appendPropertiesToJob, which overwrites its address, service type and vehicle
 * with the locally cached copies; a job with no local entry therefore completes empty. addJob
 * builds a nested request, posts it, fills in request fields and saves the job locally before
 * emitting it. getServiceTypes reads the `address` property, so that must be assigned first.
 */
package com.renrivio.repo.rsa.source.nat

import app.rsa.address.AddressBiFunction
import app.rsa.job.JobCompletableSource
import com.renrivio.basic.net.NetException
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.member.model.Vehicle
import com.renrivio.repo.places.PlacesDataSource
import com.renrivio.repo.places.remote.PlacesRemoteSource
import com.renrivio.repo.rsa.RsaDataSource
import com.renrivio.repo.rsa.model.Address
import com.renrivio.repo.rsa.model.Job
import com.renrivio.repo.rsa.model.Provider
import com.renrivio.repo.rsa.model.RsaEnabled
import com.renrivio.repo.rsa.model.RsaSource
import com.renrivio.repo.rsa.model.ServiceRequest
import com.renrivio.repo.rsa.model.ServiceType
import com.renrivio.repo.rsa.model.TriageQuestion
import com.renrivio.repo.rsa.source.nat.local.NatLocalSource
import com.renrivio.repo.rsa.source.nat.model.InnerContact
import com.renrivio.repo.rsa.source.nat.model.InnerLocation
import com.renrivio.repo.rsa.source.nat.model.InnerMember
import com.renrivio.repo.rsa.source.nat.model.InnerProvider
import com.renrivio.repo.rsa.source.nat.model.InnerTriageAnswers
import com.renrivio.repo.rsa.source.nat.model.InnerVehicle
import com.renrivio.repo.rsa.source.nat.model.NatRsaAssistanceRequest
import com.renrivio.repo.rsa.source.nat.remote.NatRemoteSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Date

/**
 * Constructor parameters arrive as concrete sources but are kept below under their interface
 * types, so only interface members are reachable through the fields.
 */
class NatRepository(
    remoteSource: NatRemoteSource,
    localStore: NatLocalSource,
    placesDataSource: PlacesRemoteSource,
    val memberDataSource: MemberDataSource
) : RsaDataSource {

    private val remoteSource: NatDataSource = remoteSource
    /**
     * Public rather than private so the companion helper can read the local cache through the
     * repository instance it is given.
     */
    val localStore: NatDataStore = localStore
    private val placesDataSource: PlacesDataSource = placesDataSource

    /**
     * Accessing this before assignment throws UninitializedPropertyAccessException, which
     * getServiceTypes would surface for any non-battery option.
     */
    lateinit var address: Address

    /**
     * Expands the member's stored job list into single jobs, refreshes each from the remote source
     * and merges cached properties. A job whose remote or local lookup completes empty is silently
     * skipped, and an error in any lookup fails the whole result.
     */
    override fun getJobsByMembership(memberNumber: String): Single<List<Job>> {
        val storedResult = arrayListOf<Job>()

        return localStore.getStoredJob(memberNumber)
            .toObservable()
            .flatMap { Observable.fromIterable(it) }
            .flatMap { getJobByItsNumber(it.number).toObservable() }
            .flatMap { appendPropertiesToJob(this, it).toObservable() }
            .collectInto(storedResult) { s, job ->
                // Only complete, active jobs are returned; any other stored job is dropped locally
                if (job.isInProgress && job.number.isNotEmpty() && !job.vehicle.regoNumber.isNullOrEmpty() &&
                    job.address.streetName.isNotEmpty() && job.serviceType.code.isNotEmpty() &&
                    !job.isClosed && !job.isOnHold
                ) {
                    s.add(job)
                } else {
                    // Each job rejected by the filter is reported to storeAssistanceStatus with
                    // this member and job number.
                    localStore.storeAssistanceStatus(memberNumber, job.number)
                }
            }
            .map(ArrayList<Job>::toList)
    }

    /**
     * The unsupported operations throw at call time instead of returning an error stream, so the
     * exception reaches the caller before anything is subscribed.
     */
    override fun getAddressesByQuery(query: String?): Single<List<Address>> {
        throw UnsupportedOperationException("National Gateway does not support getting addresses by query")
    }

    override fun getAddressesByLocation(coordinate: Coordinate): Single<List<Address>> {
        throw UnsupportedOperationException("National Gateway does not support getting addresses")
    }

    override fun getAddressWithDistance(
        jobNumber: String,
        coordinate: Coordinate?
    ): Single<Pair<Address, Int>> {
        throw UnsupportedOperationException("National Gateway does not support updating job location")
    }

    /**
     * ORDER_BATTERY throws straight away; every other option is served from the service types
     * cached for the current address's ufi.
     */
    override fun getServiceTypes(option: ServiceType.Option): Observable<List<ServiceType>> {
        return if (option == ServiceType.Option.ORDER_BATTERY)
            throw UnsupportedOperationException("National Gateway does not support battery service types")
        else {
            val ufi = address.ufi
            return localStore.getServiceTypes(ufi)
                .flatMapObservable {
                    // Because an empty list marks a cache miss, an empty remote result is saved
                    // but is fetched again on the next call.
                    if (it.isEmpty()) remoteSource.getServiceTypes(ufi)
                        .doOnSuccess { serviceTypes -> localStore.saveServiceTypes(ufi, serviceTypes) }
                        .toObservable()
                    else Observable.just(it)
                }
        }
    }

    /**
     * Same cache-first pattern as service types, keyed by provider id instead of ufi.
     */
    override fun getTriageQuestions(providerId: String): Single<List<TriageQuestion>> =
        localStore.getTriageQuestions(providerId)
            .flatMap {
                if (it.isEmpty()) remoteSource.getTriageQuestions(providerId)
                    .doOnSuccess { questions ->
                        localStore.saveTriageQuestions(providerId, questions)
                    }
                else Single.just(it)
            }

    override fun getVehicleMakes(): Observable<List<Vehicle.Make>> {
        throw UnsupportedOperationException("National Gateway does not support getting vehicle makes")
    }

    override fun getVehicleYears(make: Vehicle.Make): Observable<List<Vehicle.Year>> {
        throw UnsupportedOperationException("National Gateway does not support getting vehicle years")
    }

    override fun getVehicleModels(make: Vehicle.Make): Observable<List<Vehicle.Model>> {
        throw UnsupportedOperationException("National Gateway does not support getting vehicle models")
    }

    override fun getVehicleColours(): Observable<List<Vehicle.Colour>> {
        throw UnsupportedOperationException("National Gateway does not support getting vehicle colours")
    }

    override fun getVehicleRegoStates(): Observable<List<Vehicle.RegoState>> {
        throw UnsupportedOperationException("National Gateway does not support getting Rego States")
    }

    override fun getShortColours(): Single<List<String>> {
        throw UnsupportedOperationException("National Gateway does not support getting short colour list")
    }

    override fun getProvider(): Single<Provider> = localStore.observeSingle()

    /**
     * Runs the geocode lookup and nearest-provider lookup together; if either fails the zip fails,
     * otherwise AddressBiFunction combines the two results with this repository and the
     * coordinate.
     */
    override fun getProviderWithAddress(coordinate: Coordinate): Maybe<Pair<Provider, Address>> {
        return Single.zip(
            placesDataSource.getGeocodePlace(coordinate),
            remoteSource.getNearestProvider(coordinate),
            AddressBiFunction(this, coordinate)
        ).toMaybe()
    }

    /**
     * The JobCompletableSource for this job number is subscribed only after selectProvider
     * completes, and it is skipped if that call errors.
     */
    override fun updateProvider(provider: Provider?, jobNumber: String): Completable {
        return remoteSource.selectProvider(provider, jobNumber)
            .andThen(JobCompletableSource(this, jobNumber, 1))
    }

    /**
     * Without a stored member the result is a NetException error, but the `!!` accesses below
     * throw NullPointerException synchronously if the request lacks address, vehicle, contact
     * phone, member number, subscription number, provider, provider id or service type.
     */
    override fun addJob(serviceRequest: ServiceRequest): Single<Job> {
        val member = memberDataSource.getMember()
            ?: return Single.error(NetException("Missing stored member"))
        val locationRequest = InnerLocation(
            serviceRequest.address!!.coordinate.lat,
            serviceRequest.address!!.coordinate.lng
        )
        val vehicle = InnerVehicle(
            serviceRequest.vehicle!!.make,
            serviceRequest.vehicle!!.model,
            serviceRequest.vehicle!!.regoNumber,
            serviceRequest.vehicle!!.regoState,
            serviceRequest.vehicle!!.color,
            serviceRequest.vehicle!!.year
        )
        // The same contact object is attached to both the member and the provider.
        val contact = InnerContact(phone = serviceRequest.contactPhone!!)
        val member2 = InnerMember(
            membershipId = serviceRequest.memberNumber!!,
            firstName = member.firstName,
            lastName = member.lastName,
            roadsideProductId = serviceRequest.subscriptionNumber!!,
            contact = contact
        )
        val provider = InnerProvider(
            serviceRequest.provider!!.id!!,
            serviceRequest.provider!!.name,
            serviceRequest.provider!!.description,
            contact
        )
        // The triage answers carry only one element, the chosen service type's code.
        val triage = InnerTriageAnswers(arrayOf(serviceRequest.serviceType!!.code))
        val request = NatRsaAssistanceRequest(
            member = member2,
            vehicle = vehicle,
            location = locationRequest,
            triageAnswers = triage,
            provider = provider
        )
        // The job returned by the server is completed with the request's address, service type and
        // vehicle and stamped with the current time, so the saved copy matches what the user
        // entered.
        return remoteSource.createRoadsideRequest(request)
            .map {
                it.address = serviceRequest.address!!
                it.serviceType = serviceRequest.serviceType!!
                it.vehicle = serviceRequest.vehicle!!
                it.createdTime = Date()
                it
            }
            .flatMap { job ->
                // The job is emitted only once it has been stored locally
                val saveJob = localStore.saveJob(job, member.number)
                // If saving fails, that error is emitted in place of the job.
                Single.just(job).delaySubscription(saveJob)
            }
    }

    /**
     * True exactly when at least one stored job passes the active-job filter in
     * getJobsByMembership; zero stored jobs gives false.
     */
    override fun isSubscriptionValid(memberNumber: String): Single<Boolean> {
        return getJobsByMembership(memberNumber).map { it.any() }
    }

    override fun getRsaEnabled(): Single<RsaEnabled> = remoteSource.getRsaEnabled()

    /**
     * The location half of the remote pair is discarded; use getJobWithLocation when it is needed.
     */
    override fun getJobByItsNumber(jobNumber: String): Maybe<Job> {
        return remoteSource.getJobAndLocation(jobNumber)
            .flatMap { appendPropertiesToJob(this, it.first) }
    }

    /**
     * The coordinate from the remote pair is carried through unchanged, and may be null, alongside
     * the job after it has been merged with its cached properties.
     */
    override fun getJobWithLocation(jobNumber: String, source: RsaSource): Maybe<Pair<Job, Coordinate?>> {
        return remoteSource.getJobAndLocation(jobNumber)
            .flatMap { pair ->
                appendPropertiesToJob(this, pair.first)
                    .flatMap { job -> Maybe.just(job to pair.second) }
            }
    }

    companion object {
        // Copies the locally cached address, service type and vehicle onto the given job
        private fun appendPropertiesToJob(repository: NatRepository, job: Job): Maybe<Job> {
            // Mutates and re-emits the same job instance passed in; if the local store holds no
            // entry for that number the Maybe completes empty and the job is dropped downstream.
            return repository.localStore.getJobAndLocation(job.number)
                .map {
                    job.address = it.first.address
                    job.serviceType = it.first.serviceType
                    job.vehicle = it.first.vehicle
                    return@map job
                }
        }
    }
}
