/*
 * Shows a centered error column of a tinted icon, a message, a retry outlined button and an
 * underlined close label, each followed by 24 dp of space. The caller supplies the container
 * modifier, the texts and both callbacks, while the retry label comes from string resources.
 */
package com.renrivio.common.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renrivio.R
import com.renrivio.common.button.outlinedButton
import com.renrivio.theme.bodyMedium
import com.renrivio.theme.themeColor15
import com.renrivio.theme.themeColor8
import com.renrivio.theme.typography
import androidx.compose.foundation.BorderStroke

/**
 * The default painter is resolved during composition and can be replaced by any Painter. Modifier
 * styles only the icon; the column uses containerModifier.
 */
@Composable
fun ErrorRefreshScreen(
    containerModifier: Modifier,
    modifier: Modifier = Modifier
        .padding(bottom = 24.dp)
        .size(32.dp),
    painter: Painter = painterResource(R.drawable.ic_circular_net_error),
    bodyMessage: String,
    closeLabel: String,
    onClickRetry: () -> Unit,
    onClickClose: () -> Unit,
) = Column(modifier = containerModifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
    Icon(painter = painter, contentDescription = "", modifier = modifier, tint = themeColor8)
    Text(
        text = bodyMessage,
        modifier = Modifier.padding(bottom = 24.dp),
        textAlign = TextAlign.Center,
        lineHeight = 24.sp, style = typography.h5
    )
    // Retry and close only forward to the given callbacks, and nothing here changes after a tap.
    outlinedButton(
        modifier = Modifier.padding(bottom = 24.dp),
        label = stringResource(R.string.retry_button_label),
        stroke = BorderStroke(1.dp, themeColor15),
        onClick = onClickRetry)
    // The close label is its own tap target with no extra padding, so its touch area is only the
    // text's size.
    Text(
        modifier = Modifier.clickable(onClick = onClickClose),
        text = closeLabel,
        textDecoration = TextDecoration.Underline,
        lineHeight = 16.sp, style = bodyMedium(typography))
}
