/*
 * Defines a composable lambda that shows an action sheet message, with its text read from a string
 * resource during composition.
 */
package com.renrivio.home.compose.service.tab

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.renrivio.R
import com.renrivio.common.dialog.ActionSheetMessage

internal val subscriptionNcoOnlyLambda: @Composable () -> Unit = {
  ActionSheetMessage(
    message = stringResource(R.string.subscription_nco_only_message),
  )
}
