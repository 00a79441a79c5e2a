/*
 * Turns raw API response objects into the app's Job, Address and ServiceType models. toJob copies
 * one job, title-cases the contact name and fills a fixed provider. Addresses get their
 * coordinates parsed from strings. Service type names are title-cased.
 */
package com.renrivio.repo.rsa.source.cad.remote

import com.renrivio.basic.extensions.toTitleCase
import com.renrivio.repo.common.model.Coordinate
import com.renrivio.repo.member.model.Vehicle
import com.renrivio.repo.rsa.model.Address
import com.renrivio.repo.rsa.model.Job
import com.renrivio.repo.rsa.model.Provider
import com.renrivio.repo.rsa.model.ServiceType
import java.util.Date

internal fun InnerJob.toJob(): Job {
    // Throws NullPointerException if the response has no job number.
    val rsaJob = Job(number!!)
    rsaJob.isInProgress = isInProgress
    rsaJob.contactName = contactName.orEmpty().toTitleCase()
    rsaJob.contactPhone = contactNumber.orEmpty()
    rsaJob.createdTime = createdTime
    rsaJob.delay = delay
    rsaJob.eta = eta
    // Throws if state is not numeric, or if fromCode returns null for an unknown code.
    rsaJob.state = Job.JobState.fromCode(state.toInt())!!
    // Only the type code is known here, so the name is left empty.
    rsaJob.serviceType = ServiceType(type!!, "")
    // Job addresses carry an empty id and a blank city.
    rsaJob.address = Address("").also {
        it.streetNumber = streetNo.orEmpty()
        it.streetName = streetName.orEmpty()
        it.setStreetType(streetType.orEmpty())
        it.suburb = suburb.orEmpty()
        it.coordinate = Coordinate(latitude, longitude)
        it.city = ""
    }
    rsaJob.vehicle = Vehicle(regoNumber).also { vehicle->
        vehicle.regoState = regoState
    }
    // Records when the mapping ran, not a time from the response.
    rsaJob.lastUpdatedTime = Date()
    rsaJob.provider = Provider.DEFAULT_PROVIDER
    return rsaJob
}

internal fun AddressResponse.toAddresses(): List<Address> {
    return arrayListOf<Address>().apply {
        if (addresses.isNotEmpty()) {
            addresses.forEach {
                Address(it.ufi).also { mapped ->
                    mapped.streetNumber = it.streetNumber
                    mapped.streetName = it.streetName
                    mapped.setStreetType(it.streetType)
                    mapped.suburb = it.suburb
                    mapped.city = it.city
                    mapped.coordinate = Coordinate()
                    // An empty string leaves the Coordinate() default in place. A non-numeric
                    // string throws NumberFormatException. For example, "12.5" gives lat 12.5.
                    if (it.latitude.isNotEmpty()) {
                        mapped.coordinate.lat = it.latitude.toDouble()
                    }
                    if (it.longitude.isNotEmpty()) {
                        mapped.coordinate.lng = it.longitude.toDouble()
                    }
                    add(mapped)
                }
            }
        }
    }
}

internal fun ServiceTypesResponse.toServiceTypes(): List<ServiceType> {
    return serviceTypes.map {
        // The code is kept as is; only the display name is title-cased.
        ServiceType(it.code, it.name.toTitleCase())
    }
}
