/*
 * Holds the immutable UI state for the home screen: flags that decide which modals, dialogs,
 * panels and buttons show, the member's identity fields, optional featured banner and offer
 * content, and UiState values for the article and benefit sections.
 */
package com.renrivio.home.compose.home.event

import com.renrivio.common.state.UiState
import com.renrivio.repo.featuredarticle.model.HeroBannerArticle
import com.renrivio.repo.member.model.RsaMemberType
import com.renrivio.repo.offer.model.PersonalisedOffer

/**
 * Defaults describe the first frame: all four UiState sections start as Loading,
 * showHeroBannerArticle is the only flag that starts true, and the nullable banner and offer
 * fields start empty, so updates come from copy() on this data class.
 */
data class HomeScreenState (
    val showTermsAndConditionsModal: Boolean = false,
    val contactId: String = "",
    val memberFirstName: String = "",
    val memberNumber: String = "",
    val hasExistingJob: Boolean = false,
    val hasNotification: Boolean = false,
    val rsaDisableReason: String = "",
    val memberType: RsaMemberType = RsaMemberType.RsaMember,
    val showRsaDialog: Boolean = false,
    val showHeroBannerArticle: Boolean = true,
    val heroBannerArticle: HeroBannerArticle? = null,
    val showPersonalisedOffer: Boolean = false,
    val personalisedOffer: PersonalisedOffer? = null,
    val showOfferDetails: Boolean = false,
    val inspiredArticle: UiState = UiState.Loading,
    val benefitsArticle: UiState = UiState.Loading,
    val latestArticle: UiState = UiState.Loading,
    val benefitsBtnList: UiState = UiState.Loading,
    val showEvPanel : Boolean = false,
    val showEvButton : Boolean = false,
    val fromEvCharger: Boolean = false
)
