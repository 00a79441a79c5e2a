/*
 * Starts the hero article stream for the member's contact id and the saved recommendation load as
 * two separate coroutines.
 */
package com.renrivio.home.compose.home

import androidx.lifecycle.viewModelScope
import com.renrivio.repo.member.model.Member
import kotlinx.coroutines.launch

internal fun HomeViewModel.onMemberLoaded(member: Member) {
    viewModelScope.launch { getHeroArticle(member.contactId) }
    viewModelScope.launch { getInspired() }
}
