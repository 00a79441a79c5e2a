package com.renrivio.home.compose.service.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.renrivio.R
import com.renrivio.common.dialog.ActionSheetMessage

/**
 * Held as a value so it can be passed wherever composable content is expected.
 */
val nonRsaModalMessage: @Composable () -> Unit = {
    ActionSheetMessage(stringResource(R.string.services_non_rsa_modal_message))
}
