/*
 * Availability result carrying the member type, which defaults to RsaMember.
 */
package com.renrivio.common

import com.renrivio.repo.member.model.RsaMemberType

data class RsaAvailable(
    val memberType: RsaMemberType = RsaMemberType.RsaMember
) : RsaAvailabilityState()
