/*
 * Renders an error state as a centred column: an icon beside the caller's message, then a retry
 * button whose action is forwarded to onRetry, keeping no state of its own.
 */
package com.renrivio.wallet.compose.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.renrivio.R
import com.renrivio.common.button.outlinedButton
import com.renrivio.theme.captionLight
import com.renrivio.theme.themeColor11
import com.renrivio.theme.themeColor8
import com.renrivio.theme.typography
import com.renrivio.theme.util.scaleHeightDp
import com.renrivio.theme.util.scaleWidthDp

/**
 * errorMessage is shown exactly as given, and the caller's modifier is chained before this
 * component's own padding.
 */
@Composable
fun ErrorWithRetry(
    modifier: Modifier = Modifier,
    errorMessage: String,
    onRetry: () -> Unit
) {
    // Vertical padding is zero, so spacing above and below the component is left to the caller's
    // modifier.
    Column(
        modifier = modifier
            .padding(horizontal = scaleWidthDp(24), vertical = 0.dp),
        verticalArrangement = Arrangement.spacedBy(scaleHeightDp(12)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        Row(
            horizontalArrangement = Arrangement.spacedBy(scaleWidthDp(12)),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Modifier.size with one value makes the icon square, with both sides taken from
            // scaleHeightDp(15).
            Icon(
                painter = painterResource(R.drawable.ic_error),
                contentDescription = "Error",
                modifier = Modifier.size(scaleHeightDp(15)),
                tint = themeColor8
            )

            Text(
                text = errorMessage,
                color = themeColor11,
                style = captionLight(typography),
            )
        }

        // Button height is a fixed 40.dp, not passed through the scaling helpers used for the
        // other dimensions here.
        outlinedButton(
            Modifier.height(40.dp),
            label = stringResource(id = R.string.try_again)
        ) {
            onRetry()
        }

    }
}
