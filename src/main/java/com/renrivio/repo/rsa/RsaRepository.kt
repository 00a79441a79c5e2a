/*
 * Puts the CAD and national gateway roadside-assistance sources behind one RsaDataSource and picks
 * which one answers each call. Reference data comes from a fixed source, membership queries ask
 * both sources and merge the results, and location-dependent calls follow currentSource. Only
 * getProviderWithAddress changes currentSource. Until a lookup succeeds through the gateway, every
 * call routed by currentSource goes to CAD, so getProviderWithAddress should run before address
 * search, triage, service types or addJob.
 */
package com.renrivio.repo.rsa

import com.renrivio.R
import com.renrivio.basic.net.ErrorCode
import com.renrivio.basic.net.NetException
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.member.model.Vehicle
import com.renrivio.repo.member.model.Vehicle.Colour
import com.renrivio.repo.member.model.Vehicle.Make
import com.renrivio.repo.member.model.Vehicle.RegoState
import com.renrivio.repo.rsa.model.Job
import com.renrivio.repo.rsa.model.Provider
import com.renrivio.repo.rsa.model.RsaEnabled
import com.renrivio.repo.rsa.model.RsaSource
import com.renrivio.repo.rsa.model.ServiceRequest
import com.renrivio.repo.rsa.model.ServiceType
import com.renrivio.repo.rsa.source.cad.CadRepository
import com.renrivio.repo.rsa.source.nat.NatRepository
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction

class RsaRepository(cadSource: CadRepository, natSource: NatRepository) : RsaDataSource {
    private val cadSource: RsaDataSource = cadSource
    private val natSource: RsaDataSource = natSource

    // Source chosen by the last address lookup; used for source-specific calls
    private var currentSource: RsaSource = RsaSource.CAD

    /**
     * Availability comes from the gateway alone, while the vehicle reference data below always
     * comes from CAD.
     */
    override fun getRsaEnabled(): Single<RsaEnabled> = natSource.rsaEnabled
    override fun getShortColours(): Single<List<String>> = Single.just(listOf("Black", "Blue", "Brown", "Green", "Grey", "Red", "Silver", "White", "Other"))
    override fun getVehicleColours(): Observable<List<Colour>> = cadSource.vehicleColours
    override fun getVehicleMakes(): Observable<List<Make>> = cadSource.vehicleMakes
    override fun getVehicleRegoStates(): Observable<List<RegoState>> = cadSource.vehicleRegoStates

    /**
     * Source-specific calls go to whichever source the last getProviderWithAddress settled on. That
     * is CAD until a lookup succeeds through the gateway.
     */
    override fun getAddressWithDistance(jobNumber: String, coordinate: Coordinate?) =
        getSourceRepository(currentSource).getAddressWithDistance(jobNumber, coordinate)

    override fun getAddressesByLocation(coordinate: Coordinate) =
        getSourceRepository(currentSource).getAddressesByLocation(coordinate)

    override fun getAddressesByQuery(keyword: String?) =
        getSourceRepository(currentSource).getAddressesByQuery(keyword)

    override fun getTriageQuestions(providerId: String) =
        getSourceRepository(currentSource).getTriageQuestions(providerId)

    override fun addJob(serviceRequest: ServiceRequest): Single<Job> {
        // Thrown at call time rather than through the returned Single, so nothing is subscribed
        // when the member number is missing.
        val memberNumber = serviceRequest.memberNumber ?: throw NetException("Missing membership number")

        // Checks the merged CAD and gateway job list. A job whose vehicle equals the requested one
        // makes map throw, the Single delivers that as its error, and no job is created.
        return getJobsByMembership(memberNumber).map { jobs ->
            val vehicles: List<Vehicle?> = jobs.map(Job::vehicle);

            if (vehicles.contains(serviceRequest.vehicle)) {
                throw NetException("Job already exists for this vehicle").apply {
                    errorCode = ErrorCode.API_ERROR
                    messageRes = R.string.error_job_already_exists
                }
            }

            jobs
        }.flatMap {
            // The active source is read only after the job lookup completes.
            getActiveSource().addJob(serviceRequest)
        }
    }

    override fun getJobByItsNumber(number: String) =
        getSourceRepository(currentSource).getJobByItsNumber(number)

    override fun getProvider() =
        getSourceRepository(currentSource).getProvider()

    /**
     * A non-empty CAD list pins CAD and pairs the default provider with the first address. An
     * empty list or a CAD error falls back to the gateway, and only a gateway success switches
     * currentSource.
     */
    override fun getProviderWithAddress(coordinate: Coordinate) =
        cadSource
            .getAddressesByLocation(coordinate)
            .flatMapMaybe { addresses ->
                if (addresses.isNotEmpty()) {
                    currentSource = RsaSource.CAD
                    // Return the default provider straight from CAD system if there is serviceable address nearby
                    Maybe.just(Pair(Provider.DEFAULT_PROVIDER, addresses[0]))
                } else {
                    natSource
                        .getProviderWithAddress(coordinate)
                        .doOnSuccess { currentSource = RsaSource.NATIONAL_GATEWAY }
                }
            }
            .onErrorResumeNext {
                // Because this sits after flatMapMaybe, it also catches a gateway error from the
                // empty-list branch, so the gateway is asked twice.
                natSource
                    .getProviderWithAddress(coordinate)
                    .doOnSuccess { currentSource = RsaSource.NATIONAL_GATEWAY }
            }

    override fun getServiceTypes(option: ServiceType.Option) =
        getSourceRepository(currentSource).getServiceTypes(option)

    /**
     * Valid if either source says so: CAD false and gateway true gives true. An error from either
     * source fails the zip.
     */
    override fun isSubscriptionValid(memberNumber: String) =
        Single.zip(
            cadSource.isSubscriptionValid(memberNumber),
            natSource.isSubscriptionValid(memberNumber),
            BiFunction { cadResp: Boolean, natResp: Boolean -> cadResp || natResp }
        )

    /**
     * Concatenates both lists and sorts them newest first by createdTime, so a CAD job at 09:00
     * and a gateway job at 10:00 come back with the gateway job first.
     */
    override fun getJobsByMembership(membershipNumber: String?): Single<List<Job>> =
        Single.zip(
            cadSource.getJobsByMembership(membershipNumber),
            natSource.getJobsByMembership(membershipNumber),
            BiFunction { cadResp: List<Job>, natResp: List<Job> ->
                (cadResp + natResp).toMutableList().apply { sortByDescending { it.createdTime } }
            }
        )

    /**
     * Routed by the given source, or by the provider's own source below, not by currentSource.
     */
    override fun getJobWithLocation(jobNumber: String, source: RsaSource) =
        getSourceRepository(source).getJobWithLocation(jobNumber, source)

    override fun updateProvider(provider: Provider, jobNumber: String) =
        getSourceRepository(provider.source).updateProvider(provider, jobNumber)

    override fun getVehicleYears(make: Make) = cadSource.getVehicleYears(make)

    override fun getVehicleModels(make: Make) = cadSource.getVehicleModels(make)

    private fun getActiveSource() = getSourceRepository(currentSource)

    private fun getSourceRepository(provider: RsaSource) = when (provider) {
        RsaSource.CAD -> cadSource
        RsaSource.NATIONAL_GATEWAY -> natSource
    }
}
