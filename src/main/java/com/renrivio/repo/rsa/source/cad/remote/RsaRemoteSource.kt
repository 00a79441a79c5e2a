/*
 * Implements the RSA data source on top of the RsaApi client, turning its response types into the
 * app's models as RxJava streams. Most lookups are a single API call mapped into domain objects.
 * getJobWithLocation zips a job lookup with the provider's tracked position, and
 * getAddressWithDistance chains an address lookup into a job-location update. addJob and
 * updateProvider run their response through requireJob, so a missing job or job number reaches
 * subscribers as a NetException. Interface members this source does not serve throw
 * UnsupportedOperationException as soon as they are called, before any stream exists.
 */
package com.renrivio.repo.rsa.source.cad.remote

import com.renrivio.R
import com.renrivio.basic.extensions.toTitleCase
import com.renrivio.basic.net.ErrorCode
import com.renrivio.basic.net.NetException
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.member.model.Vehicle
import com.renrivio.repo.rsa.RsaDataSource
import com.renrivio.repo.rsa.model.Address
import com.renrivio.repo.rsa.model.Job
import com.renrivio.repo.rsa.model.Provider
import com.renrivio.repo.rsa.model.RsaEnabled
import com.renrivio.repo.rsa.model.RsaSource
import com.renrivio.repo.rsa.model.ServiceProvider
import com.renrivio.repo.rsa.model.ServiceRequest
import com.renrivio.repo.rsa.model.ServiceType
import com.renrivio.repo.rsa.model.TriageQuestion
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Keeps no state of its own besides the API client, so each method builds a new stream from its
 * arguments.
 */
class RsaRemoteSource(
    private val mApiClient: RsaApi
) : RsaDataSource {

    companion object {
        /**
         * Takes the first job in the response and checks that it has a number. An empty jobs list
         * fails with error_job_unknown_error, and a null or empty number fails with
         * error_job_server_error, both as API_ERROR. It throws instead of returning an error, so
         * callers inside flatMap catch the exception and rethrow it as Single.error.
         */
        private fun requireJob(response: JobsResponse): InnerJob {
            val job = response.jobs.getOrNull(0) ?: throw NetException("No jobs").apply {
                errorCode = ErrorCode.API_ERROR
                messageRes = R.string.error_job_unknown_error
            }
            if (job.number.isNullOrEmpty()) {
                throw NetException("Job number is empty").apply {
                    errorCode = ErrorCode.API_ERROR
                    messageRes = R.string.error_job_server_error
                }
            }
            return job
        }
    }

    override fun getServiceTypes(option: ServiceType.Option): Observable<List<ServiceType>> {
        // Only ORDER_BATTERY uses the battery endpoint. Every other option goes to the road-assist
        // endpoint.
        return when (option) {
            ServiceType.Option.ORDER_BATTERY ->
                mApiClient.getServiceTypesForBattery().map { it.toServiceTypes() }
            else ->
                mApiClient.getServiceTypesForRoadAssist().map { it.toServiceTypes() }
        }
    }

    /**
     * This method and the other throwing overrides fail on the call itself, not through onError,
     * so a subscriber's error handler never sees the exception.
     */
    override fun getShortColours(): Single<List<String>> {
        throw UnsupportedOperationException("Remote not support getting short colour list")
    }

    override fun getTriageQuestions(providerId: String): Single<List<TriageQuestion>> {
        throw UnsupportedOperationException("RSA Remote source does not support get triage questions")
    }

    override fun getRsaEnabled(): Single<RsaEnabled> {
        throw UnsupportedOperationException("RSA Remote does not support getting rsa enabled")
    }

    override fun getJobWithLocation(
        jobNumber: String,
        source: RsaSource
    ): Maybe<Pair<Job, Coordinate>> {
        // Maybe.zip emits only when both sides emit. If the job is not found, or the provider
        // location is missing or invalid, the result completes empty instead of failing.
        return Maybe.zip(
            getJobByItsNumber(jobNumber),
            mApiClient.getServiceProviderLocation(jobNumber).flatMapMaybe { response ->
                val name = response.response.name
                val stateCode = response.response.state.toInt()
                // The numeric state is matched against each TrackState code. A code with no match
                // becomes UNKNOWN instead of an error.
                val trackState = ServiceProvider.TrackState.values()
                    .find { it.code == stateCode }
                    ?: ServiceProvider.TrackState.UNKNOWN
                // A ServiceProvider is built, but only its coordinate is kept. A null coordinate
                // or one that is not isValid becomes an empty Maybe, which empties the whole zip.
                ServiceProvider(
                    name,
                    trackState,
                    Coordinate(
                        response.response.latitude.toDouble(),
                        response.response.longitude.toDouble()
                    )
                ).coordinate.let { if (it != null && it.isValid) Maybe.just(it) else Maybe.empty() }
            },
            { job, location -> job to location }
        )
    }

    override fun getProvider(): Single<Provider> {
        throw UnsupportedOperationException("RSA Remote source does not support get club assistance")
    }

    override fun getProviderWithAddress(coordinate: Coordinate): Maybe<Pair<Provider, Address>> {
        throw UnsupportedOperationException("RSA remote source not support query single address by location")
    }

    override fun isSubscriptionValid(memberNumber: String): Single<Boolean> {
        // Valid means at least one job survives the filters in getJobsByMembership. A member whose
        // only jobs are closed or on hold gets false.
        return getJobsByMembership(memberNumber).map {
            it.isNotEmpty()
        }
    }

    override fun getAddressesByLocation(
        coordinate: Coordinate
    ): Single<List<Address>> =
        mApiClient.getAddressesByLocation(
            coordinate.lat, coordinate.lng
        ).map { it.toAddresses() }

    override fun getAddressWithDistance(
        jobNumber: String, coordinate: Coordinate
    ): Single<Pair<Address, Int>> {
        // Only the first address is used. An empty list fails with error_job_unknown_error, and
        // updateJobLocation is then never called.
        return getAddressesByLocation(coordinate).map { addresses ->
            addresses.getOrNull(0) ?: throw NetException("No addresses found for that coordinate").apply {
                errorCode = ErrorCode.API_ERROR
                messageRes = R.string.error_job_unknown_error
            }
        }.flatMap { address ->
            mApiClient.updateJobLocation(
                jobNumber, UpdateJobRequest(
                    addressUFI = address.ufi,
                    addressStreetNumber = address.streetNumber
                )
            ).map {
                // The eta from the location update is the Int paired with the chosen address.
                address to it.eta.toInt()
            }
        }
    }

    override fun getAddressesByQuery(query: String): Single<List<Address>> {
        // The query is passed as the second argument. The other arguments are fixed as empty
        // strings and 0.0 coordinates.
        return mApiClient.getAddressesByAddress(
            "", query, "", 0.0, 0.0
        ).map { it.toAddresses() }
    }

    override fun updateProvider(provider: Provider, jobNumber: String): Completable {
        // Sends a cancel request for the job number and completes only if the response holds a
        // first job with a non-empty number. The job itself is dropped by ignoreElement.
        return mApiClient.cancelJob(CancelJobRequest(jobNumber)).flatMap { response ->
            try {
                Single.just(requireJob(response))
            } catch (e: NetException) {
                Single.error(e)
            }
        }.ignoreElement()
    }

    override fun getJobByItsNumber(jobNumber: String): Maybe<Job> {
        // Unlike requireJob, a missing first job or an empty number gives an empty Maybe, not an
        // error.
        return mApiClient.getJobByItsNumber(jobNumber).flatMapMaybe {
            it.jobs.getOrNull(0).let { job ->
                if (job == null || job.number.isNullOrEmpty()) {
                    Maybe.empty()
                } else {
                    Maybe.just(job.toJob())
                }
            }
        }
    }

    override fun getJobsByMembership(memberNumber: String): Single<List<Job>> {
        // Keep only complete jobs with a known state that are neither closed nor on hold
        return mApiClient.getJobsByMembership(memberNumber)
            .map { response ->
                response.jobs.filter {
                    // These checks run on the raw response fields before conversion.
                    // Job.JobState.fromCode returning null marks a state code it does not
                    // recognise.
                    it.isInProgress &&
                        it.number.isNullOrEmpty().not() &&
                        it.regoNumber.isNullOrEmpty().not() &&
                        it.streetName.isNullOrEmpty().not() &&
                        it.type.isNullOrEmpty().not() &&
                        Job.JobState.fromCode(it.state.toInt()) != null
                }.map {
                    it.toJob()
                }.filter {
                    // Closed and on-hold are read from the converted Job, so this second filter
                    // has to come after toJob.
                    !(it.isClosed || it.isOnHold)
                }
            }
    }

    override fun addJob(serviceRequest: ServiceRequest): Single<Job> {
        return mApiClient.addJob(
            AddJobRequest().apply {

                addressComment = serviceRequest.addressComment
                // The address, contact details, service type and vehicle are force-unwrapped. If
                // any of them is null, addJob throws a NullPointerException while building the
                // request, before a Single is returned.
                addressStreetNumber = serviceRequest.address!!.streetNumber
                addressUfi = serviceRequest.address!!.ufi
                contactName = serviceRequest.contactName!!
                contactPhone = serviceRequest.contactPhone!!
                membership = serviceRequest.memberNumber
                postcode = serviceRequest.postcode
                serviceType = serviceRequest.serviceType!!.code
                state = "1"
                // Surrounding whitespace is trimmed, and a null, blank or non-numeric subscription
                // is sent as null.
                subscription = serviceRequest.subscriptionNumber?.trim()?.toLongOrNull()
                regoNumber = serviceRequest.vehicle!!.regoNumber
                // Optional vehicle fields default to an empty string, but regoNumber is passed
                // through without a default.
                regoState = serviceRequest.vehicle!!.regoState ?: ""
                vehicleColour = serviceRequest.vehicle!!.color ?: ""
                vehicleMake = serviceRequest.vehicle!!.make ?: ""
                vehicleModel = serviceRequest.vehicle!!.model ?: ""
                vehicleYear = serviceRequest.vehicle!!.year ?: ""
            }
        ).flatMap { response ->
            try {
                val job = requireJob(response)

                // A returned job that is in progress is reported as error_job_already_exists. Only
                // a job that is not in progress is emitted as the result.
                if (!job.isInProgress) {
                    Single.just(job.toJob())
                } else {
                    Single.error(
                        NetException("Job already exists").apply {
                            errorCode = ErrorCode.API_ERROR
                            messageRes = R.string.error_job_already_exists
                        }
                    )
                }
            } catch (e: NetException) {
                Single.error(e)
            }
        }
    }

    /**
     * Both the make code and the make name are title-cased, so the code sent later to
     * getVehicleYears and getVehicleModels is the title-cased form.
     */
    override fun getVehicleMakes(): Observable<List<Vehicle.Make>> =
        mApiClient.getVehicleMakes().map { response ->
            response.makes.map { make ->
                Vehicle.Make(
                    code = make.code.toTitleCase(),
                    name = make.name.toTitleCase()
                )
            }
        }

    /**
     * Only the colour code is title-cased; the name is kept exactly as the API returns it.
     */
    override fun getVehicleColours(): Observable<List<Vehicle.Colour>> =
        mApiClient.getVehicleColours().map { response ->
            response.colours.map { colour ->
                Vehicle.Colour(
                    code = colour.code.toTitleCase(),
                    name = colour.name
                )
            }
        }

    /**
     * Year codes and names are passed through unchanged.
     */
    override fun getVehicleYears(make: Vehicle.Make): Observable<List<Vehicle.Year>> =
        mApiClient.getVehicleYears(make.code).map { response ->
            response.years.map { year ->
                Vehicle.Year(
                    code = year.code,
                    name = year.name
                )
            }
        }

    /**
     * Model codes and names are title-cased, the same way makes are.
     */
    override fun getVehicleModels(make: Vehicle.Make): Observable<List<Vehicle.Model>> =
        mApiClient.getVehicleModels(make.code).map { response ->
            response.models.map { model ->
                Vehicle.Model(
                    code = model.code.toTitleCase(),
                    name = model.name.toTitleCase()
                )
            }
        }

    /**
     * Throws on the call, so this source never returns a stream of registration states.
     */
    override fun getVehicleRegoStates(): Observable<List<Vehicle.RegoState>> {
        throw UnsupportedOperationException("RSA remote source not support query vehicle states")
    }
}
