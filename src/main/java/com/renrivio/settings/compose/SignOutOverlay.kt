/*
 * Shows a dialog with a sign-out button and a cancel button, anchored to the bottom of the screen.
 * The column's width comes from the screen width, and a custom layout modifier pushes it down. A
 * tap on the column outside the buttons dismisses the dialog. Sign-out dismisses first and then
 * confirms.
 */
package com.renrivio.settings.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.renrivio.R
import com.renrivio.common.button.rectangularButton
import com.renrivio.theme.themeColor8

/**
 * SignOutOverlay
 *
 * Dialog which provides the user with options to sign out
 *
 */
@Composable
fun SignOutOverlay(
    onSignOutConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {

    val windowWidth = LocalConfiguration.current.screenWidthDp
    // One sixth of the width is taken off using integer division, so 360 dp gives 360 - 60 = 300
    // and min(300, 560) keeps 300; wider screens cap at 560.
    val maxOptionsWidth: Int = minOf(windowWidth - windowWidth / 6, 560)
    Dialog(
        onDismissRequest = onDismiss,
    ) {
        // The clickable with a null indication makes taps on the column's own area dismiss the
        // dialog with no ripple.
        Column(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onDismiss
                )
                .placeAtTheBottom()
                .padding(bottom = 48.dp)
                .fillMaxWidth()
                .requiredWidthIn(
                    min = 280.dp, max = maxOptionsWidth.dp
                )
                .padding(horizontal = 6.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.Bottom)
        ) {
            rectangularButton(
                stringResource(id = R.string.sign_out),
                {
                    // The caller's dismiss runs before the sign-out confirmation, so the overlay
                    // is asked to close first.
                    onDismiss()
                    onSignOutConfirm()
                },
                color = themeColor8
            )
            // Cancel only dismisses and never signs out.
            rectangularButton(
                stringResource(id = R.string.cancel),
                onDismiss
            )
        }
    }
}

/**
 * Places Dialog contents at the bottom of the device display.
 *
 */
private fun Modifier.placeAtTheBottom() = layout { measurable, constraints ->
    val placeable = measurable.measure(constraints)
    // The layout takes the full maximum size and places the child at its bottom edge: with a
    // maxHeight of 800 and a child 200 high, y is 600.
    layout(width = constraints.maxWidth, height = constraints.maxHeight) {
        placeable.place(
            x = 0,
            y = constraints.maxHeight - placeable.height,
            zIndex = 10f
        )
    }
}
