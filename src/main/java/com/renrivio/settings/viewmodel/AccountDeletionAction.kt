/*
 * One-shot navigation commands emitted by the account deletion view model.
 */
package com.renrivio.settings.viewmodel

sealed class AccountDeletionAction {
    data class ClearAndExit(val title:String, val body:String): AccountDeletionAction()
    object BackToProfile: AccountDeletionAction()
}
