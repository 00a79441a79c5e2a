/*
 * Shows an ActionSheetMessage whose text is the call_to_upgrade_member string resource, read
 * through stringResource.
 */
package com.renrivio.home.compose.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.renrivio.R
import com.renrivio.common.dialog.ActionSheetMessage

@Composable
fun upgradeMemberSheet() {
    ActionSheetMessage(
        message = stringResource(id = R.string.call_to_upgrade_member),
    )
}
