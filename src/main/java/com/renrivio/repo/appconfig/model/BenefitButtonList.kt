/*
 * Wraps a mutable list of benefit buttons as one value.
 */
package com.renrivio.repo.appconfig.model

data class BenefitButtonList(
    val benefitBtnList: ArrayList<BenefitsButton>
)
