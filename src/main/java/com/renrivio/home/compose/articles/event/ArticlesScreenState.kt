/*
 * Articles screen state, with one visibility flag (default true) and one nullable recommendation
 * for each section. The recommendation stays null until the state is copied with a value.
 */
package com.renrivio.home.compose.articles.event

import com.renrivio.repo.reco.model.Recommendation

data class ArticlesScreenState(
    val showTravelArticle: Boolean = true,
    val travelArticle: Recommendation? = null,
    val showElectricVehiclesArticle: Boolean = true,
    val electricVehiclesArticle: Recommendation? = null,
    val showDrivingArticle: Boolean = true,
    val drivingPageArticle: Recommendation? = null,
    val showCommunityArticle: Boolean = true,
    val communityArticle: Recommendation? = null
)
