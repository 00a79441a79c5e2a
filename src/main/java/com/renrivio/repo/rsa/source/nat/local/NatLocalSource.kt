/*
 * Serves the disk-cached side of NatDataStore through DiskCacheUtils: the provider, each member's
 * jobs, and per-provider service types and triage questions. The four network-style operations
 * throw UnsupportedOperationException instead. Each member's jobs are one JSON list. saveJob
 * appends to it and storeAssistanceStatus removes from it, and both re-read the list through
 * getStoredJob before rewriting it. Service types and triage questions are saved with a timestamp
 * under the same key. Their getters return an empty list once isCacheStale judges that timestamp
 * missing or over 24 hours old.
 */
package com.renrivio.repo.rsa.source.nat.local

import android.annotation.SuppressLint
import com.renrivio.basic.net.NetException
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.rsa.model.Job
import com.renrivio.repo.rsa.model.Provider
import com.renrivio.repo.rsa.model.RsaEnabled
import com.renrivio.repo.rsa.model.ServiceType
import com.renrivio.repo.rsa.model.TriageQuestion
import com.renrivio.repo.rsa.source.nat.NatDataStore
import com.renrivio.repo.rsa.source.nat.model.NatRsaAssistanceRequest
import com.renrivio.repo.util.DiskCacheUtils

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Disk repository handler
 *
 */
class NatLocalSource(
    private val diskCache: DiskCacheUtils,
    private val memberDataSource: MemberDataSource
) : NatDataStore {

    /**
     * Each of these four overrides throws as soon as it is called rather than returning a failed
     * Rx type, so callers must send these requests to another NatDataStore.
     */
    override fun getNearestProvider(coordinate: Coordinate): Single<Provider> {
        throw UnsupportedOperationException("Local does not support getting providers")
    }

    override fun getRsaEnabled(): Single<RsaEnabled> {
        throw UnsupportedOperationException("Local does not support getting rsa enabled")
    }

    override fun selectProvider(provider: Provider?, jobNumber: String): Completable {
        throw UnsupportedOperationException("Local does not support cancelling roadside assistance")
    }

    override fun createRoadsideRequest(request: NatRsaAssistanceRequest?): Single<Job> {
        throw UnsupportedOperationException("Local does not support request roadside assistance")
    }

    @SuppressLint("CheckResult")
    override fun saveJob(job: Job, memberNumber: String): Completable {
        val key = getJobCacheKey(memberNumber)
        // The write happens only after the member's current list is read. A job already present by
        // Job equality is not stored twice, but completion is still signalled. A read failure is
        // passed on as onError.
        return Completable.create { emitter ->
            getStoredJob(memberNumber)
                .doOnSuccess {
                    if (!it.contains(job)) {
                        val currentJobs = it.toMutableList().apply { add(job) }
                        diskCache.putObject(currentJobs, key, 0)

                        // The save time is stored as epoch milliseconds in string form, keyed by
                        // the job number's hash.
                        val saveTimeKey = getJobSaveTimeKey(job.number)
                        val value = System.currentTimeMillis().toString()
                        diskCache.put(1, saveTimeKey, value)
                    }
                    emitter.onComplete()
                }.subscribe({ }, { emitter.onError(it) })
        }
    }

    override fun getStoredJob(memberNumber: String): Single<List<Job>> {
        val key = getJobCacheKey(memberNumber)
        // Whatever the cache emits is collected into one list, so the Single succeeds with an
        // empty list when the cache emits no lists.
        return diskCache.getRxFromJson<List<Job>>(key)
            .flatMap { Observable.fromIterable(it) }
            .collectInto(mutableListOf<Job>()) { list, job -> list.add(job) }
            .map { it.toList() }
    }

    private fun getJobSaveTimeKey(jobNumber: String) = """${jobNumber.hashCode()}"""

    /**
     * The member number's String.hashCode is used in decimal with no prefix, unlike the
     * provider-scoped keys below.
     */
    private fun getJobCacheKey(memberNumber: String) = """${memberNumber.hashCode()}"""

    override fun observeSingle(): Single<Provider> {
        // Fails with an error if the cache emits no provider or more than one.
        return diskCache.getRxFromJson<Provider>(PROVIDER_KEY).singleOrError()
    }

    override fun saveProvider(provider: Provider) {
        diskCache.putObject(provider, PROVIDER_KEY, 0)
    }

    override fun storeAssistanceStatus(memberNumber: String, jobNumber: String): Completable {
        val key = getJobCacheKey(memberNumber)
        return Completable.create { emitter ->
            getStoredJob(memberNumber)
                .doOnSuccess {
                    val existedJobs = it.toMutableList()
                    // Only the first job with a matching number is removed. If none matches, the
                    // list is written back unchanged.
                    val indexToRemove = existedJobs.indexOfFirst { it.number == jobNumber }
                    if (indexToRemove >= 0) {
                        existedJobs.removeAt(indexToRemove)
                    }
                    diskCache.putObject(existedJobs, key, 0)
                    emitter.onComplete()
                }.subscribe({ }, { emitter.onError(it) })
        }
    }

    override fun getServiceTypes(providerId: String): Single<List<ServiceType>> {
        val cacheKey = getServiceTypesCacheKey(providerId)

        // The timestamp is checked before any data is read, so data more than a day old is never
        // returned.
        if (isCacheStale(cacheKey)) {
            return Single.just(emptyList())
        }

        return diskCache.getRxFromJson<List<ServiceType>>(cacheKey)
            .single(emptyList())
    }

    override fun saveServiceTypes(providerId: String, serviceTypes: List<ServiceType>?) {
        val cacheKey = getServiceTypesCacheKey(providerId)
        // A null or empty list deletes the entry, so a later read falls back to the empty default.
        if (serviceTypes.isNullOrEmpty()) {
            diskCache.remove(cacheKey)
        } else {
            diskCache.putObject(serviceTypes, cacheKey, 0)
            // The timestamp shares the data's key and is told apart only by the first argument to
            // put.
            diskCache.put(1, cacheKey, System.currentTimeMillis().toString())
        }
    }

    override fun getTriageQuestions(providerId: String): Single<List<TriageQuestion>> {
        val cacheKey = getTriageQuestionsCacheKey(providerId)

        if (isCacheStale(cacheKey)) {
            return Single.just(emptyList())
        }

        return diskCache.getRxFromJson<List<TriageQuestion>>(cacheKey)
            .single(emptyList())
    }

    override fun saveTriageQuestions(providerId: String, triageQuestions: List<TriageQuestion>?) {
        val cacheKey = getTriageQuestionsCacheKey(providerId)
        if (triageQuestions.isNullOrEmpty()) {
            diskCache.remove(cacheKey)
        } else {
            diskCache.putObject(triageQuestions, cacheKey, 0)
            diskCache.put(1, cacheKey, System.currentTimeMillis().toString())
        }
    }

    /**
     * For example, providerId "42" gives the decimal hashCode of "service-type-42".
     */
    private fun getServiceTypesCacheKey(providerId: String) = """service-type-${providerId}""".hashCode().toString()
    private fun getTriageQuestionsCacheKey(providerId: String) = """triage-questions-${providerId}""".hashCode().toString()

    override fun getJobAndLocation(jobNumber: String): Maybe<Pair<Job, Coordinate>> {
        // Without a stored member, the Maybe fails with NetException instead of searching.
        val memberNumber = memberDataSource.getMember()?.number
            ?: return Maybe.error(NetException("Missing stored member"))

        // Emits the first job with that number, paired with a default Coordinate. Completes empty
        // when no job matches.
        return getStoredJob(memberNumber)
            .toObservable().flatMap { Observable.fromIterable(it) }
            .filter { it.number == jobNumber }.map { job -> job to Coordinate() }
            .flatMapMaybe { Maybe.just(it) }.firstElement()
    }

    fun isCacheStale(cacheTimeKey: String): Boolean {
        // A missing or unparsable timestamp becomes 0, which lies far outside the window, so the
        // cache counts as stale.
        val storeTime = diskCache.get(1, cacheTimeKey)?.toLongOrNull() ?: 0
        return !storeTime.isWithinTime(24L)
    }

    /**
     * For example, 24 hours is 86,400,000 ms. Because of abs, a timestamp up to that far in the
     * future also counts as fresh.
     */
    private fun Long.isWithinTime(hour: Long): Boolean = kotlin.math.abs(System.currentTimeMillis() - this) <= hour * 60 * 60 * 1000

    companion object {
        private val PROVIDER_KEY = 2071380143.toString()
    }
}
