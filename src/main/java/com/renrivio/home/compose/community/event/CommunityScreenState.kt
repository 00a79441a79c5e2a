/*
 * Immutable UI state for the community screen; by default both loaders and the reload button are
 * hidden, the article slot is shown but holds no article, no URLs are set, and the first index is
 * selected.
 */
package com.renrivio.home.compose.community.event

import com.renrivio.repo.reco.model.Recommendation

data class CommunityScreenState(
    val contactId: String = "",
    val showLoading: Boolean = false,
    val showReloadButton: Boolean = false,
    val showCommunityArticle: Boolean = true,
    val communityArticle: Recommendation? = null,
    val volunteerUrl: String? = null,
    val opportunitiesUrl: String? = null,
    val selectedIndex: Int = 0,
    val showGetInvolveLoading: Boolean = false,
)
