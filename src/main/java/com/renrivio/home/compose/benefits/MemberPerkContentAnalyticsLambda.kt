/*
 * Fills an analytics event Bundle in place with the business unit plus the perk's title and
 * subtitle, under fixed keys.
 */
package com.renrivio.home.compose.benefits

import android.os.Bundle

import com.renrivio.repo.business.model.Perk

private class MemberPerkContentAnalyticsLambda(
    private val businessUnit: String,
    private val perk: Perk
) : Function1<Bundle, Unit> {
    override operator fun invoke(it: Bundle) {
        it.putString("business_unit", businessUnit)
        it.putString("title", perk.title)
        it.putString("sub_title", perk.subtitle)
    }
}
