/*
 * Declares the app-config calls: account deletion, flagged by whether the member started it, the
 * benefit button list, and a contact's get-involved link. Each call suspends and returns its
 * result wrapped in DataState.
 */
package com.renrivio.domain.appconfig

import com.renrivio.basic.net.DataState
import com.renrivio.repo.appconfig.model.AccountDeletion
import com.renrivio.repo.appconfig.model.BenefitButtonList
import com.renrivio.repo.appconfig.model.GetInvolvedUrl

/**
 * Kotlin suspend functions, each giving its DataState result.
 */
interface AppConfigData {

    suspend fun deleteAccount(
            memberInitiated: Boolean): DataState<AccountDeletion>

    suspend fun getBenefitButtons(): DataState<BenefitButtonList>

    suspend fun getInvolvedUrl(
            contactId: String): DataState<GetInvolvedUrl>
}
