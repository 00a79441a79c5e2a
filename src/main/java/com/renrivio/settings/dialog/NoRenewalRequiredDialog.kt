/*
 * Builds an action sheet from string resources: a title, one message, a primary option that calls
 * onViewDetails and a secondary option that calls onCallToUpgrade. It keeps no state of its own.
 * Each tap and the dismiss go straight to the caller's lambdas, so the caller decides whether the
 * sheet stays on screen.
 */
package com.renrivio.settings.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.renrivio.R
import com.renrivio.common.dialog.ActionSheetMessage
import com.renrivio.common.dialog.ActionSheetModal
import com.renrivio.common.dialog.ActionSheetOption

@Composable
fun NoRenewalRequiredDialog(
    onDismiss: () -> Unit,
    onViewDetails: () -> Unit,
    onCallToUpgrade: () -> Unit
) {
        ActionSheetModal(
            title = stringResource(id = R.string.renew_membership),
            content = {
                ActionSheetMessage(
                    message = stringResource(
                        id = R.string.no_renewal_required_desc
                    )
                )
            },
            primaryOption = ActionSheetOption(
                stringResource(id = R.string.view_membership_details),
                onViewDetails
            ),
            secondaryOption = ActionSheetOption(
                stringResource(id = R.string.renew_upgrade_membership),
                onCallToUpgrade
            ),
            onDismiss = onDismiss
        )
    
}
