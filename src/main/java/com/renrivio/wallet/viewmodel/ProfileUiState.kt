/*
 * Profile screen state, holding an optional active card and an account deletion state that starts
 * as Success wrapping AccountDeletion(true).
 */
package com.renrivio.wallet.viewmodel

import com.renrivio.common.state.UiState
import com.renrivio.repo.appconfig.model.AccountDeletion
import com.renrivio.wallet.card.MembershipCard

public data class ProfileUiState(
    val activeCard: MembershipCard? = null,
    val accountDeletion: UiState = UiState.Success(
        AccountDeletion(true)
    ),
)
