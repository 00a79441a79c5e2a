/*
 * Shows an ActionSheetMessage whose text is the subscription_nco_only_message string resource,
 * read through stringResource.
 */
package com.renrivio.home.compose.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.renrivio.R
import com.renrivio.common.dialog.ActionSheetMessage

@Composable
fun ncoOnlyMessageSheet() {
    ActionSheetMessage(
        message = stringResource(id = R.string.subscription_nco_only_message),
    )
}
