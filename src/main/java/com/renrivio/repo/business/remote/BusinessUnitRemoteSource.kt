/*
 * Implements the business-unit data source on top of the remote API client by copying each
 * response object, field by field, into the matching domain model. getBusinessUnits converts every
 * business unit along with its nested benefits and perk summaries. getPerk converts a single
 * perk's detail and its content sections. Both only add a map step to the API's Single, so any
 * error the API emits reaches subscribers unchanged.
 */
package com.renrivio.repo.business.remote

import com.renrivio.repo.business.BusinessUnitDataSource
import com.renrivio.repo.business.model.Benefit
import com.renrivio.repo.business.model.BusinessUnit
import com.renrivio.repo.business.model.BusinessUnitPerk
import com.renrivio.repo.business.model.Perk
import com.renrivio.repo.business.model.PerkContent
import io.reactivex.rxjava3.core.Single

class BusinessUnitRemoteSource(private val mApiClient: BusinessUnitApi): BusinessUnitDataSource {
    override fun getBusinessUnits(): Single<List<BusinessUnit>> {
        // The arguments are positional, so their order has to follow the BusinessUnit constructor:
        // banner, benefit list title, benefits, description, logo, perk list title, perks, title.
        return mApiClient.getBusinessUnits()
            .map { it.map { businessUnitResponse ->
                BusinessUnit(
                    businessUnitResponse.bannerUrl,
                    businessUnitResponse.benefitListTitle,
                    businessUnitResponse.benefits.map { benefitResponse ->
                        Benefit(
                            benefitResponse.title,
                            benefitResponse.subTitle,
                            benefitResponse.imageLink,
                            benefitResponse.pageLink,
                            benefitResponse.tagText
                        )
                    },
                    businessUnitResponse.description,
                    businessUnitResponse.logoUrl,
                    businessUnitResponse.perkListTitle,
                    businessUnitResponse.perks.map { perkResponse ->
                        BusinessUnitPerk(
                            perkResponse.id,
                            perkResponse.title,
                            perkResponse.subtitle,
                            perkResponse.imageLink
                        )
                    },
                    businessUnitResponse.title
                )
            }}
    }

    /**
     * Fetches one perk by id. The image link stays nullable in the resulting Perk.
     */
    override fun getPerk(perkId: String): Single<Perk> {
        return mApiClient.getPerk(perkId)
            .map {
                // When extendedSubtitle is null, empty or whitespace, the plain subtitle is used
                // instead, so Perk always receives a non-null extended subtitle. For example,
                // extendedSubtitle "  " with subtitle "Save 10%" gives "Save 10%". The !! cannot
                // fail, because the null case has already been handled.
                Perk(
                    it.id,
                    it.imageLink,
                    it.title,
                    it.subtitle,
                    if (it.extendedSubtitle.isNullOrBlank()) it.subtitle else it.extendedSubtitle!!,
                    it.callToActionLabel,
                    it.callToActionLink,
                    it.contents.map { perkContentResponse -> PerkContent(
                        perkContentResponse.title,
                        perkContentResponse.content
                    )}
                )
            }
    }
}
