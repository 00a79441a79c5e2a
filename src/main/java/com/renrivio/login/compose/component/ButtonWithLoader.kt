/*
 * Turns a three-state ButtonWithLoaderState into colors and an enabled flag, then hands them to
 * BaseButton, whose content overlays a centered label and a 24dp loader at the end edge.
 * PROCESSING uses the ENABLED colors but disables the button and shows the loader. DISABLED uses
 * greyed colors and hides the loader.
 */
package com.renrivio.login.compose.component

import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.renrivio.common.button.BaseButton
import com.renrivio.common.loader.CircularLoader
import com.renrivio.theme.button
import com.renrivio.theme.themeColor21
import com.renrivio.theme.themeColor22
import com.renrivio.theme.themeColor4
import com.renrivio.theme.themeColor9
import com.renrivio.theme.typography

/**
 * Button composable with loading state
 */
@Composable
fun ButtonWithLoader(
    modifier: Modifier = Modifier,
    label: String,
    state: ButtonWithLoaderState,
    onClick: () -> Unit
) {
    // This flag only decides whether the loader is shown; the enabled state comes from the when
    // below.
    val isProcessing = state == ButtonWithLoaderState.PROCESSING
    var buttonColor: Color
    var textColor: Color
    var isButtonEnabled: Boolean
    // Every enum constant assigns all three vars; a new constant without its own branch would
    // leave them unassigned and fail to compile.
    when (state) {
        ButtonWithLoaderState.DISABLED -> {
            buttonColor = themeColor21
            textColor = Color.Gray
            isButtonEnabled = false
        }
        ButtonWithLoaderState.ENABLED -> {
            buttonColor = themeColor4
            textColor = themeColor9
            isButtonEnabled = true
        }
        // Keeping the enabled colors while disabling the button stops repeat taps from reaching
        // onClick during work, without the button looking greyed out.
        ButtonWithLoaderState.PROCESSING -> {
            buttonColor = themeColor4
            textColor = themeColor9
            isButtonEnabled = false
        }
    }
    // buttonColors takes background, content, disabled background and disabled content in that
    // order; passing the same pair twice makes the colors depend only on state, not on the enabled
    // flag.
    BaseButton(
            onClick = onClick,
            modifier = modifier,
            enabled = isButtonEnabled,
            colors = ButtonDefaults.buttonColors(
                    buttonColor, textColor, buttonColor, textColor
            ),
            content = {
                Text(
                        modifier = Modifier.align(Alignment.Center),
                        text = label,
                        style = button(typography)
                )
                CircularLoader(
                        modifier = Modifier
                                .align(alignment = Alignment.CenterEnd)
                                .size(24.dp),
                        indicatorColor = themeColor9,
                        trackColor = themeColor22,
                        strokeWidth = ProgressIndicatorDefaults.StrokeWidth / 2,
                        visible = isProcessing
                )
            }
    )
}
