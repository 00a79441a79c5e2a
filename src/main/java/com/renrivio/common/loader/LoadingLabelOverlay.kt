/*
 * Fills the available area with a background color and centers a column in it that holds a default
 * CircularLoader, a fixed gap and the given loading text.
 */
package com.renrivio.common.loader

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.renrivio.theme.overlayBackgroundColor
import com.renrivio.theme.overlayTextColor
import com.renrivio.theme.typography

/**
 * A full-screen loading overlay with a spinning loader above a label.
 *
 */
@Composable
fun LoadingLabelOverlay(modifier: Modifier = Modifier, loadingText: String, backgroundColor: Color = overlayBackgroundColor) {
    // The background covers the full box, so any content placed beneath this overlay is drawn over
    // by backgroundColor.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor),
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.Center),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Every parameter is left at its default, so the spinner is always visible here and
            // ignores backgroundColor.
            CircularLoader()
            Spacer(Modifier.size(32.dp))
            // The label always uses overlayTextColor and the h6 style, whatever backgroundColor
            // the caller passes.
            Text(
                text = loadingText,
                color = overlayTextColor,
                style = typography.h6,
            )
        }
    }
}
