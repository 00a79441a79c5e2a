/*
 * Deletion screen inputs, each handled by one onEvent branch.
 */
package com.renrivio.settings.viewmodel

sealed class AccountDeletionEvent {
    data class OnClickDeleteBtn(val contactId: String): AccountDeletionEvent()
    /**
     * Pre-click value; the view model stores its negation.
     */
    data class OnClickCheckBox(val isCheckedState: Boolean): AccountDeletionEvent()
    object OnClickCancelBtn: AccountDeletionEvent()
    object OnClickRetryBtn: AccountDeletionEvent()
}
