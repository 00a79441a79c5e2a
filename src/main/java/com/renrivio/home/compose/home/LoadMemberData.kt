/*
 * Fetches the member and copies its contact id, name, number and type into homeScreenState. On
 * error it only blanks the name and number. On success it then starts every load that depends on
 * the member.
 */
package com.renrivio.home.compose.home

import com.renrivio.basic.net.DataState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal suspend fun HomeViewModel.loadMemberData() {
    coroutineScope {
        when (val member = memberData.getMember()) {
            is DataState.Error -> {
                homeScreenState.update { it.copy(memberFirstName = "", memberNumber = "") }
            }

            is DataState.Success -> {
                homeScreenState.update {
                    it.copy(
                        contactId = member.data.contactId,
                        memberFirstName = member.data.firstName,
                        memberNumber = member.data.number,
                        memberType = member.data.memberType,
                    )
                }
                getAsyncData(member.data.number, member.data.contactId)

                // coroutineScope waits for onMemberLoaded, but the four loaders below start their
                // own viewModelScope jobs, so their work is not awaited here.
                launch { onMemberLoaded(member.data) }
                launch { loadFeaturedBenefits() }
                launch { loadLatestArticles() }
                launch { loadBenefitsButton() }
                launch { loadEvButtonState(member.data) }
            }
        }
    }
}
