/*
 * Immutable screen snapshot held by the deletion view model's state flow.
 */
package com.renrivio.settings.viewmodel

import com.renrivio.common.state.UiState

data class AccountDeletionState(
    val contactId: String = "",
    val isChecked: Boolean = false,
    val deletionScreenState: UiState = UiState.Success(null)
)
