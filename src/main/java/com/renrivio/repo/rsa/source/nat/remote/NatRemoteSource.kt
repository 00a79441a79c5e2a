/*
 * Implements NatDataSource on top of NatApi: each method calls one endpoint, checks the
 * NatBaseResponse status code, parses the body with JsonUtils into a gateway model and converts it
 * to a domain type. Non-OK or unparseable responses are handled per method: the enabled check
 * falls back to a default, the job lookup completes empty, and the other reads fail with an Error
 * whose message is the raw body. The only state is the API client, and nothing is cached between
 * calls. Providers built here are always tagged RsaSource.NATIONAL_GATEWAY.
 */
package com.renrivio.repo.rsa.source.nat.remote

import com.renrivio.basic.extensions.letBoth
import com.renrivio.basic.util.JsonUtils
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.rsa.model.Job
import com.renrivio.repo.rsa.model.Provider
import com.renrivio.repo.rsa.model.RsaEnabled
import com.renrivio.repo.rsa.model.RsaSource
import com.renrivio.repo.rsa.model.ServiceType
import com.renrivio.repo.rsa.model.TriageQuestion
import com.renrivio.repo.rsa.source.nat.NatDataSource
import com.renrivio.repo.rsa.source.nat.model.InnerContact
import com.renrivio.repo.rsa.source.nat.model.InnerProvider
import com.renrivio.repo.rsa.source.nat.model.NatBaseResponse
import com.renrivio.repo.rsa.source.nat.model.NatProviderResponse
import com.renrivio.repo.rsa.source.nat.model.NatRsaAssistanceRequest
import com.renrivio.repo.rsa.source.nat.model.NatRsaAssistanceResponse
import com.renrivio.repo.rsa.source.nat.model.NatRsaCancelRequest
import com.renrivio.repo.rsa.source.nat.model.NatTriageQuestionResponse
import com.renrivio.repo.rsa.source.nat.model.RsaEnabledResponse
import com.renrivio.repo.rsa.source.nat.model.toJob
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import java.net.HttpURLConnection

class NatRemoteSource(private val mApiClient: NatApi) : NatDataSource {

    /**
     * Never fails: a non-200 status, a body that fails to parse or any upstream error all yield
     * RsaEnabled.DEFAULT.
     */
    override fun getRsaEnabled(): Single<RsaEnabled> {
        return mApiClient.getRsaEnabled()
                .map { response: NatBaseResponse ->
                    if (response.statusCode == HttpURLConnection.HTTP_OK) {
                        // fromJson returning null skips the let and falls through to the default.
                        JsonUtils.fromJson(RsaEnabledResponse::class.java, response.body)?.let { natResponse: RsaEnabledResponse ->
                            return@map RsaEnabled(natResponse.enabled, natResponse.message)
                        }
                    }
                    RsaEnabled.DEFAULT
                }
                .onErrorReturnItem(RsaEnabled.DEFAULT)
    }

    /**
     * Succeeds only on a 200 response with a parseable body; otherwise the Single fails with an
     * Error carrying the response body.
     */
    override fun getNearestProvider(coordinate: Coordinate): Single<Provider> {
        return mApiClient.getProviders(coordinate.lat, coordinate.lng)
                .map { response: NatBaseResponse ->
                    if (response.statusCode == HttpURLConnection.HTTP_OK) {
                        JsonUtils.fromJson(NatProviderResponse::class.java, response.body)?.let { providerResponse: NatProviderResponse ->
                            return@map with(providerResponse.provider) {
                                // The provider's contact phone becomes the domain contact number.
                                return@with Provider(id, name, description, contact.phone, RsaSource.NATIONAL_GATEWAY)
                            }
                        }
                    }
                    throw Error(response.body)
                }
    }

    /**
     * Uses the same triage endpoint as getTriageQuestions but keeps only the breakdown-reason
     * answers, mapping each answer's id and text to a ServiceType.
     */
    override fun getServiceTypes(providerId: String): Single<List<ServiceType>> {
        return mApiClient.getTriageQuestions(providerId)
                .map { response: NatBaseResponse ->
                    if (response.statusCode == HttpURLConnection.HTTP_OK) {
                        JsonUtils.fromJson(NatTriageQuestionResponse::class.java, response.body)?.let { triageQuestionResponse: NatTriageQuestionResponse ->
                            return@map triageQuestionResponse.breakDownReason.answers.map { ServiceType(it.id, it.answer) }
                        }
                    }
                    throw Error(response.body)
                }
    }

    /**
     * Returns only the safe-location question as a list of at most one element; the
     * breakdown-reason question is exposed through getServiceTypes instead.
     */
    override fun getTriageQuestions(providerId: String): Single<List<TriageQuestion>> {
        return mApiClient.getTriageQuestions(providerId)
                .map { response: NatBaseResponse ->
                    if (response.statusCode == HttpURLConnection.HTTP_OK) {
                        JsonUtils.fromJson(NatTriageQuestionResponse::class.java, response.body)?.let { triageQuestionResponse: NatTriageQuestionResponse ->
                            return@map listOfNotNull(triageQuestionResponse.natSafeLocation)
                        }
                    }
                    throw Error(response.body)
                }
    }

    /**
     * Sends the job number as the assistanceId of a cancel request that carries the chosen
     * provider's details.
     */
    override fun selectProvider(provider: Provider, jobNumber: String): Completable {
        return Completable.create { emitter ->
            val assistanceId = jobNumber
            // This runs inside Completable.create, so a null provider id makes the !! throw, and
            // that throw reaches subscribers as an error.
            val innerProvider = with(provider) {
                InnerProvider(
                        id!!,
                        name,
                        description,
                        InnerContact(contactNumber)
                )
            }
            // A 200 response completes the Completable; any other status or a failed call is
            // forwarded to the emitter as an error.
            mApiClient.cancelRoadsideAssistance(NatRsaCancelRequest(assistanceId, innerProvider))
                    .doOnSuccess { response ->
                        if (response.statusCode == HttpURLConnection.HTTP_OK) {
                            emitter.onComplete()
                        } else {
                            emitter.onError(Error(response.body))
                        }
                    }
                    .subscribe({ }, { error -> emitter.onError(error) })
        }
    }

    /**
     * A non-200 status or a body that cannot be parsed gives an empty Maybe rather than an error,
     * so callers see "no job" in those cases.
     */
    override fun getJobAndLocation(jobNumber: String): Maybe<Pair<Job, Coordinate>> {
        return mApiClient.getRoadsideAssistanceStatus(jobNumber)
                .flatMapMaybe { response: NatBaseResponse ->
                    if (response.statusCode == HttpURLConnection.HTTP_OK) {
                        JsonUtils.fromJson(NatRsaAssistanceResponse::class.java, response.body)?.let { assistanceResponse: NatRsaAssistanceResponse ->
                            with(assistanceResponse) {
                                // If letBoth returns null, the elvis throws an Error with the
                                // body; exceptions thrown by toJob, such as an unparseable
                                // timestamp, also surface as errors here.
                                return@flatMapMaybe Pair(toJob(), Coordinate(latitude, longitude)).letBoth { job, coordinate ->
                                    Maybe.just(Pair(job, coordinate))
                                } ?: throw Error(response.body)
                            }
                        }
                        return@flatMapMaybe Maybe.empty()
                    }
                    return@flatMapMaybe Maybe.empty()
                }
    }

    /**
     * A 200 response with a parseable body becomes a Job through toJob; any other response fails
     * the Single with the body as the message.
     */
    override fun createRoadsideRequest(natRsaAssistanceRequest: NatRsaAssistanceRequest): Single<Job> {
        return mApiClient.createRequest(natRsaAssistanceRequest)
                .map { response: NatBaseResponse ->
                    if (response.statusCode == HttpURLConnection.HTTP_OK) {
                        JsonUtils.fromJson(NatRsaAssistanceResponse::class.java, response.body)?.let { assistanceResponse: NatRsaAssistanceResponse ->
                            return@map assistanceResponse.toJob()
                        }
                    }
                    throw Error(response.body)
                }
    }

    override fun observeSingle(): Single<Provider> {
        // The exception is thrown as soon as the method is called, before any Single exists, so it
        // does not arrive through onError.
        throw UnsupportedOperationException("Remote does not keep the selected provider")
    }
}
