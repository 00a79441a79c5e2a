package com.renrivio.home.compose.home

/**
 * Syncs the account-deletion setting through the app config.
 */
internal suspend fun syncAccountDeletionConfig(
    viewModel: HomeViewModel,
) {
    // Always passes true; this function cannot send false.
    viewModel.appConfigData.deleteAccount(true)
}
