/*
 * Converts membership and SMS-validation responses into Member models, and their nested
 * subscriptions into Subscription models. Both member converters copy the same identity and
 * contact fields; only the SMS path also sets smsValidated. Subscriptions are converted one by one
 * in response order, and a Vehicle is attached only when a non-empty registration is present.
 */
package com.renrivio.repo.member.remote

import com.renrivio.basic.extensions.toTitleCase
import com.renrivio.repo.member.model.Member
import com.renrivio.repo.member.model.Subscription
import com.renrivio.repo.member.model.Vehicle

fun MembershipResponse.toMember(): Member {
    return Member(contactId)
        .apply {
            // Each plain let assigns the response value as it stands, so whatever the response
            // holds, including any null, overwrites the new Member's default.
            memberNumber.let { this.number = it }
            isRsa.let { this.isRSA = it }
            this@toMember.firstName.let { this.firstName = it }
            this@toMember.lastName.let {   this.lastName = it }
            mobileNumber.let { this.phoneNumber = it }
            this@toMember.emailAddress.let {   this.emailAddress = it }
            this@toMember.postcode.let {   this.postcode = it }
            mvlSourceChannel.let { this.sourceChannel = it }
            this@toMember.subscriptions.map {
                it.toSubscription()
            }.let { this.subscriptions = it }
        }
}

fun SmsResponse.toMember(): Member {
    return Member(contactId)
        .apply {
            memberNumber.let { this.number = it }
            isRsa.let { this.isRSA = it }
            this@toMember.firstName.let { this.firstName = it }
            this@toMember.lastName.let {   this.lastName = it }
            mobileNumber.let { this.phoneNumber = it }
            this@toMember.emailAddress.let {   this.emailAddress = it }
            this@toMember.postcode.let {   this.postcode = it }
            isSmsValidated.let {   this.smsValidated = it }
            mvlSourceChannel.let { this.sourceChannel = it }
            this@toMember.subscriptions.map {
                it.toSubscription()
            }.let { this.subscriptions = it }
        }
}

fun InnerSubscription.toSubscription(): Subscription {
    return Subscription(subscriptionNumber)
        .apply {
            // isRSA takes isRsaEligible and falls back to isRsa only when isRsaEligible is null.
            this@toSubscription.status.let { this.status = it }
            (isRsaEligible ?: isRsa).let { this.isRSA = it }
            this@toSubscription.productCode.let { this.productCode = it }
            this@toSubscription.productName.let { this.productName = it }
            // Only rego uses ?.let. A null rego leaves vehicle unset, and an empty string maps to
            // null, so the trailing ?.let skips the assignment too.
            rego?.let {
                if (it.isEmpty()) null
                else {
                    Vehicle(it).apply {
                        this@toSubscription.regoState.let { this.regoState = it }
                        // make, model and color are title-cased when present; a null stays null.
                        this@toSubscription.make?.toTitleCase().let { this.make = it }
                        this@toSubscription.model?.toTitleCase().let { this.model = it }
                        this@toSubscription.year.let { this.year = it }
                        this@toSubscription.color?.toTitleCase().let { this.color = it }
                    }
                }
            }?.let { this.vehicle = it }
        }
}
