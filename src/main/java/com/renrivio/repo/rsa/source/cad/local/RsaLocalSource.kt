/*
 * Serves jobs, vehicle makes, models, years, colours and service types from a disk cache. Each
 * value is stored as JSON in cache 0, and its save time is stored under the same key in cache 1. A
 * value is returned only while its save time is under three days old; otherwise the stream
 * completes empty. The save methods write the data and then a fresh save time. Cache keys are
 * decimal strings of String.hashCode over job numbers, option names or make-specific labels, or
 * fixed numbers. Registration states come from string resources, and operations that need the
 * remote service throw UnsupportedOperationException.
 */
package com.renrivio.repo.rsa.source.cad.local

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.renrivio.R
import com.renrivio.basic.util.JsonUtils
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.member.model.Vehicle
import com.renrivio.repo.rsa.RsaDataStore
import com.renrivio.repo.rsa.model.Address
import com.renrivio.repo.rsa.model.Job
import com.renrivio.repo.rsa.model.Provider
import com.renrivio.repo.rsa.model.RsaEnabled
import com.renrivio.repo.rsa.model.RsaSource
import com.renrivio.repo.rsa.model.ServiceRequest
import com.renrivio.repo.rsa.model.ServiceType
import com.renrivio.repo.rsa.model.TriageQuestion
import com.renrivio.repo.util.DiskCacheUtils
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlin.Pair
import kotlin.math.abs

class RsaLocalSource(val context: Context, val diskCacheUtils: DiskCacheUtils) : RsaDataStore {

  /**
   * Reads the job that saveJob cached under the hash of its number. A stale or missing save time,
   * or a cache entry that Gson parses to null, gives an empty Maybe rather than an error.
   */
  override fun getJobByItsNumber(jobNumber: String): Maybe<Job> {
    val key = jobNumber.hashCode().toString()

    val isExpired = isCacheExpired(key)

    return if (isExpired) {
      Maybe.empty()
    } else {
      val source = JsonUtils.gson.fromJson<Job?>(
          diskCacheUtils.get(0, key), object : TypeToken<Job>() {}.type)
      (source?.let { Observable.just(it) } ?: Observable.empty<Job>()).singleElement()
    }
  }

  override fun getProviderWithAddress(coordinate: Coordinate): Maybe<Pair<Provider, Address>> {
    // These lookups throw synchronously at call time, before any stream exists, so the exception
    // never reaches an onError handler.
    throw UnsupportedOperationException("Local not support getting address by location")
  }

  override fun getProvider(): Single<Provider> {
    throw UnsupportedOperationException("Local source does not support get club assistance")
  }

  override fun getAddressesByQuery(query: String?): Single<List<Address>> {
    throw UnsupportedOperationException("Local not support getting addresses by query")
  }

  override fun getTriageQuestions(providerId: String): Single<List<TriageQuestion>> {
    throw UnsupportedOperationException("Local not support getting triage questions")
  }

  override fun getAddressesByLocation(coordinate: Coordinate): Single<List<Address>> {
    throw UnsupportedOperationException("Local not support getting addresses")
  }

  override fun getVehicleMakes(): Observable<List<Vehicle.Make>> {
    val key = 63326820.toString() // fixed cache key for vehicle makes

    // The key must match the one saveVehicleMakes writes, or reads here will keep coming back
    // empty.
    val isExpired = isCacheExpired(key)

    return if (isExpired) {
      Observable.empty()
    } else {
      val source = JsonUtils.gson.fromJson<List<Vehicle.Make>?>(
          diskCacheUtils.get(0, key), object : TypeToken<List<Vehicle.Make>>() {}.type)
      // A hit emits the list once and completes; a miss completes without items.
      source?.let { Observable.just(it) } ?: Observable.empty<List<Vehicle.Make>>()
    }
  }

  override fun getVehicleModels(make: Vehicle.Make): Observable<List<Vehicle.Model>> {
    // The key is per make, so the models of different makes are cached and expire separately.
    val key = getModelsCacheKey(make)

    val isExpired = isCacheExpired(key)

    return if (isExpired) {
      Observable.empty()
    } else {
      val source = JsonUtils.gson.fromJson<List<Vehicle.Model>?>(
          diskCacheUtils.get(0, key), object : TypeToken<List<Vehicle.Model>>() {}.type)
      source?.let { Observable.just(it) } ?: Observable.empty<List<Vehicle.Model>>()
    }
  }

  override fun getVehicleYears(make: Vehicle.Make): Observable<List<Vehicle.Year>> {
    val key = getYearsCacheKey(make)

    val isExpired = isCacheExpired(key)

    return if (isExpired) {
      Observable.empty()
    } else {
      val source = JsonUtils.gson.fromJson<List<Vehicle.Year>?>(
          diskCacheUtils.get(0, key), object : TypeToken<List<Vehicle.Year>>() {}.type)
      source?.let { Observable.just(it) } ?: Observable.empty<List<Vehicle.Year>>()
    }
  }

  override fun getVehicleColours(): Observable<List<Vehicle.Colour>> {
    val key = 844464774.toString() // fixed cache key for vehicle colours

    val isExpired = isCacheExpired(key)

    return if (isExpired) {
      Observable.empty()
    } else {
      val source = JsonUtils.gson.fromJson<List<Vehicle.Colour>?>(
          diskCacheUtils.get(0, key), object : TypeToken<List<Vehicle.Colour>>() {}.type)
      source?.let { Observable.just(it) } ?: Observable.empty<List<Vehicle.Colour>>()
    }
  }

  /**
   * Registration states are built from resources on each call and are not cached, so they never
   * expire.
   */
  override fun getVehicleRegoStates(): Observable<List<Vehicle.RegoState>> {
    val data = mutableListOf<Vehicle.RegoState>()

    val regoStatesCodes = context.resources.getStringArray(R.array.rego_state_codes)
    val regoStatesNames = context.resources.getStringArray(R.array.rego_state_names)

    // Codes and names are paired by index, and the codes array sets the length, so the names array
    // must have at least as many entries or the loop throws.
    regoStatesCodes.forEachIndexed { index, code ->
      val name = regoStatesNames[index]
      data.add(Vehicle.RegoState(code, name))
    }

    return Observable.just(data)
  }

  override fun getJobsByMembership(membershipNumber: String?): Single<List<Job>> {
    throw UnsupportedOperationException("Local not support getting rsa jobs")
  }

  override fun getJobWithLocation(
      jobNumber: String,
      source: RsaSource
  ): Maybe<Pair<Job, Coordinate>> {
    throw UnsupportedOperationException("Local not support getting service provider's location")
  }

  override fun getShortColours(): Single<List<String>> {
    throw UnsupportedOperationException("Local not support getting short colour list")
  }

  override fun getAddressWithDistance(
      jobNumber: String,
      coordinate: Coordinate?
  ): Single<Pair<Address, Int>> {
    throw UnsupportedOperationException("Local not support updating job's location")
  }

  override fun updateProvider(provider: Provider?, jobNumber: String): Completable {
    throw UnsupportedOperationException("Local not support cancelling job")
  }

  override fun getRsaEnabled(): Single<RsaEnabled> {
    throw UnsupportedOperationException("Local does not support getting rsa enabled")
  }

  override fun isSubscriptionValid(memberNumber: String): Single<Boolean> {
    throw UnsupportedOperationException("Local not support getting service provider's active jobs")
  }

  override fun getServiceTypes(option: ServiceType.Option): Observable<List<ServiceType>> {
    // The key is the hash of the enum constant's name, so ROAD_ASSIST and ORDER_BATTERY each get
    // their own cache entry and expiry.
    val key = option.name.hashCode().toString()

    val isExpired = isCacheExpired(key)

    return if (isExpired) {
      Observable.empty()
    } else {
      val source = JsonUtils.gson.fromJson<List<ServiceType>?>(
          diskCacheUtils.get(0, key), object : TypeToken<List<ServiceType>>() {}.type)
      source?.let { Observable.just(it) } ?: Observable.empty<List<ServiceType>>()
    }
  }

  override fun addJob(serviceRequest: ServiceRequest): Single<Job> {
    throw UnsupportedOperationException("Local not support creating rsa job")
  }

  override fun saveVehicleMakes(makes: List<Vehicle.Make>) {
    val key = 63326820.toString() // fixed cache key for vehicle makes

    // An empty list removes the key instead of storing an empty list, and no new save time is
    // written.
    if (makes.isEmpty()) {
      diskCacheUtils.remove(key)
    } else {
      diskCacheUtils.put(makes, key, 0)

      updateTimestamp(key)
    }
  }

  override fun saveVehicleModels(make: Vehicle.Make, models: List<Vehicle.Model>) {
    val key = getModelsCacheKey(make)

    if (models.isEmpty()) {
      diskCacheUtils.remove(key)
    } else {
      diskCacheUtils.put(models, key, 0)

      updateTimestamp(key)
    }
  }

  override fun saveVehicleYears(make: Vehicle.Make, years: List<Vehicle.Year>) {
    val key = getYearsCacheKey(make)

    if (years.isEmpty()) {
      diskCacheUtils.remove(key)
    } else {
      diskCacheUtils.put(years, key, 0)

      updateTimestamp(key)
    }

  }

  override fun saveVehicleColours(colours: List<Vehicle.Colour>) {
    val key = 844464774.toString() // fixed cache key for vehicle colours

    if (colours.isEmpty()) {
      diskCacheUtils.remove(key)
    } else {
      diskCacheUtils.put(colours, key, 0)

      updateTimestamp(key)
    }
  }

  override fun saveJob(job: Job, key: String?) {
    // The key is the hash of job.number, the same derivation that getJobByItsNumber and
    // saveAddress use on the job number, so all three address the same entry.
    val jobKey = job.number.hashCode().toString()

    diskCacheUtils.put(job, jobKey, 0)

    updateTimestamp(jobKey)
  }

  /**
   * Drops the cached job and its save time.
   */
  override fun removeJob(jobNumber: String) {
    diskCacheUtils.remove(jobNumber.hashCode().toString())
  }

  /**
   * Read-modify-write on the cached job: it sets eta and address, stores the job again and
   * refreshes its save time. The expiry check is skipped here, so updating a stale job makes it
   * readable for another three days.
   */
  override fun saveAddress(jobNumber: String, address: Address, eta: Int) {
    val key = jobNumber.hashCode().toString()

    JsonUtils.gson.fromJson<Job?>(
        diskCacheUtils.get(0, key), object : TypeToken<Job>() {}.type)?.let {
      it.eta = eta
      it.address = address

      diskCacheUtils.put(it, key, 0)

      updateTimestamp(key)
    }
  }

  override fun saveLastQuery(query: String?) {
    val key = query.hashCode().toString()

    diskCacheUtils.remove(key)
  }

  override fun saveServiceTypes(option: ServiceType.Option, serviceTypes: List<ServiceType>?) {
    val key = option.name.hashCode().toString()

    if (serviceTypes.isNullOrEmpty()) {
      diskCacheUtils.remove(key)
    } else {
      diskCacheUtils.put(serviceTypes, key, 0)

      updateTimestamp(key)
    }
  }

  private fun getModelsCacheKey(make: Vehicle.Make): String {
    // For example, make code X gives "vehicle-X-models".hashCode() as a decimal string, which may
    // be negative; the years key differs only in its suffix.
    return "vehicle-${make.code}-models".hashCode().toString()
  }

  private fun getYearsCacheKey(make: Vehicle.Make): String {
    return "vehicle-${make.code}-years".hashCode().toString()
  }

  // data is kept in cache 0, its save time under the same key in cache 1
  private fun updateTimestamp(key: String) {
    // Milliseconds are stored as a decimal string that isCacheExpired parses back with
    // toLongOrNull.
    val timestamp = System.currentTimeMillis().toString()

    diskCacheUtils.put(1, key, timestamp)
  }

  private fun isCacheExpired(key: String): Boolean {
    val now = System.currentTimeMillis()

    // A missing or unparseable save time becomes 0, so now minus 0 is far beyond the limit and the
    // entry counts as expired.
    val lastUpdated = diskCacheUtils.get(1, key)?.toLongOrNull() ?: 0L

    /// check if now is > 3 days
    return (abs(now - lastUpdated)) > 3 * 24 * 60 * 60 * 1000
  }

}
