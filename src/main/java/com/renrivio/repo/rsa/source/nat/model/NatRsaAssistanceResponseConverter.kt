/*
 * Converts a national-gateway assistance response into the domain Job: it copies the contact,
 * progress and ETA fields, resolves the state code, parses the update timestamp and tags the
 * provider as RsaSource.NATIONAL_GATEWAY.
 */
package com.renrivio.repo.rsa.source.nat.model

import com.google.gson.internal.bind.util.ISO8601Utils
import com.renrivio.repo.rsa.model.Job
import com.renrivio.repo.rsa.model.Provider
import com.renrivio.repo.rsa.model.RsaSource
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun NatRsaAssistanceResponse.toJob(): Job {
    return Job(number).apply {
        // Set from the device clock at conversion time, not from the response.
        createdTime = Date()
        contactName = this@toJob.contactName
        contactPhone = this@toJob.contactPhone
        isInProgress = this@toJob.isInProgress
        eta = estimatedTimeOfArrival.toInt()
        // If fromCode returns null for the code, the !! throws and the whole conversion fails.
        state = Job.JobState.fromCode(this@toJob.state)!!
        try {
            // ISO8601Utils parses from position 0; a ParseException falls through to the fixed
            // millisecond pattern, which can throw in turn.
            lastUpdatedTime = ISO8601Utils.parse(this@toJob.lastUpdatedTime, ParsePosition(0))
        } catch (e: ParseException) {
            // Fall back to a fixed pattern when ISO 8601 parsing fails
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US)
            lastUpdatedTime = format.parse(this@toJob.lastUpdatedTime)
        }
        provider = Provider(
                this@toJob.provider.id,
                this@toJob.provider.name,
                this@toJob.provider.description,
                this@toJob.provider.contact.phone,
                RsaSource.NATIONAL_GATEWAY)
        // A missing created message becomes an empty string.
        message = jobCreatedMessage ?: ""
    }
}
