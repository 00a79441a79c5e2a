/*
 * Shows a modal dialog for a battery request, with a bold prompt above three tappable rows (book
 * now, book later, cancel) separated by thin dividers. The caller supplies one callback per
 * choice, and tapping the cancel row calls the same onDismiss that the dialog calls when dismissed
 * from outside. The dialog never hides itself, so each callback must make the caller stop
 * composing BatteryModal.
 */
package com.renrivio.home.compose.service.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.renrivio.R
import com.renrivio.theme.bodyLargeRegular
import com.renrivio.theme.themeColor15
import com.renrivio.theme.themeColor18
import com.renrivio.theme.typography
import com.renrivio.theme.util.scaleHeightDp
import com.renrivio.theme.util.scaleHeightSp
import com.renrivio.theme.util.scaleWidthDp

/**
 * Stateless: every user action is forwarded to the given lambdas, and nothing is remembered
 * between recompositions.
 */
@Composable
fun BatteryModal(
    onClickBookNow: () -> Unit,
    onClickBookLater: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Back presses and taps outside the card both reach onDismiss through onDismissRequest.
    Dialog(onDismissRequest = onDismiss) {
        // Read inside the dialog content so the card width follows the current configuration, for
        // example after rotation.
        val screenWidth = LocalConfiguration.current.screenWidthDp
        // The width is clamped between 280 and the smaller of five sixths of the screen and 560,
        // all before scaling; for a 360 dp screen, 360 - 360 / 6 = 300 is the cap, since integer
        // division gives 60. requiredWidthIn ignores the incoming constraints, so these bounds win
        // over what the dialog window offers.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .requiredWidthIn(
                    min = 280.scaleWidthDp(),
                    max = minOf(
                        (screenWidth - (screenWidth / 6)).scaleWidthDp(),
                        560.scaleWidthDp()
                    )
                ),
            shape = RoundedCornerShape(12.dp),
            elevation = 8.dp
        ) {
            // Children stack top to bottom in declaration order, which fixes the visual order:
            // prompt, book now, book later, cancel.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top
            ) {
                // The title's style is copied with a larger size and SemiBold weight, while the
                // action rows below use the plain body style.
                Text(
                    text = stringResource(id = R.string.battery_request_dialog),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.scaleWidthDp(),
                            top = 16.scaleHeightDp(),
                            end = 16.scaleWidthDp(),
                            bottom = 10.scaleHeightDp()
                        ),
                    color = themeColor18,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.scaleHeightSp(),
                    style = typography.bodyLargeRegular.copy(
                        fontSize = 19.scaleHeightSp(),
                        fontWeight = FontWeight.SemiBold
                    )
                )
                // Divider thickness stays at an unscaled 1.dp, unlike the scaled paddings around
                // it.
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = themeColor15,
                    thickness = 1.dp
                )
                // Because clickable comes after padding, only the area inside the padding responds
                // to taps, not the full row.
                Text(
                    text = stringResource(id = R.string.battery_request_book_now),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = 16.scaleWidthDp(),
                            vertical = 10.scaleHeightDp()
                        )
                        .clickable(onClick = onClickBookNow),
                    color = themeColor18,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.scaleHeightSp(),
                    style = typography.bodyLargeRegular
                )
                // Separates the two booking choices.
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = themeColor15,
                    thickness = 1.dp
                )
                // Same layout as the book-now row; only the text and the callback differ.
                Text(
                    text = stringResource(id = R.string.battery_request_book_later),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = 16.scaleWidthDp(),
                            vertical = 10.scaleHeightDp()
                        )
                        .clickable(onClick = onClickBookLater),
                    color = themeColor18,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.scaleHeightSp(),
                    style = typography.bodyLargeRegular
                )
                // Divides the booking choices from cancel.
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = themeColor15,
                    thickness = 1.dp
                )
                // Uses onDismiss, so cancelling is handled the same as dismissing the dialog from
                // outside.
                Text(
                    text = stringResource(id = R.string.battery_request_cancel),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = 16.scaleWidthDp(),
                            vertical = 10.scaleHeightDp()
                        )
                        .clickable(onClick = onDismiss),
                    color = themeColor18,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.scaleHeightSp(),
                    style = typography.bodyLargeRegular
                )
            }
        }
    }
}
