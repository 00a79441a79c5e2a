/*
 * SlideUpPanel shows a modal pinned to the bottom of the screen while visible is true, sliding it
 * up from below on entry and back down on exit. The close icon runs the modal helper's animated
 * dismiss, while the action button goes straight to the caller's onButtonClick, and a dismiss
 * request from the modal goes straight to onDismiss. PanelContent draws a round close icon above a
 * sheet with rounded top corners that holds a centered title and one button.
 */
package com.renrivio.home.compose.home.component

import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.renrivio.R
import com.renrivio.common.button.BaseButton
import com.renrivio.common.dialog.AnimatedTransitionModal
import com.renrivio.theme.themeColor9
import com.renrivio.theme.typography

@Composable
fun SlideUpPanel(
    visible: Boolean,
    title: String,
    buttonLabel: String,
    onDismiss: () -> Unit,
    onButtonClick: () -> Unit
) {
    // When visible becomes false nothing is composed, so this code removes the modal at once
    // rather than animating it out.
    if (visible) {
        // The offset lambdas receive the content's full height, so a 300 px panel starts and ends
        // 300 px below its resting place, just out of view.
        AnimatedTransitionModal(
            onDismissRequest = onDismiss,
            alignment = Alignment.BottomCenter,
            enter = slideInVertically(initialOffsetY = { it }),
            exit = slideOutVertically(targetOffsetY = { it })
        ) { dialogHelper ->
            PanelContent(
                title = title,
                buttonText = buttonLabel,
                onClose = { dialogHelper.triggerAnimatedDismiss() },
                onButtonClick = { onButtonClick() }
            )
        }
    }
}

@Composable
fun PanelContent(
    title: String,
    buttonText: String,
    onClose: () -> Unit,
    onButtonClick: () -> Unit
) {
    // rememberUpdatedState lets the click lambdas always call the latest callbacks passed in, even
    // when a recomposition supplies new lambdas.
    val currentOnClose by rememberUpdatedState(onClose)
    val currentOnButtonClick by rememberUpdatedState(onButtonClick)

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Bottom
    ) {
        // Modifier order matters here: the outer 24dp padding lies outside the touch area, the
        // click area is the clipped 32dp circle, and the inner 8dp padding leaves the glyph 16dp.
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = stringResource(id = R.string.close),
            modifier = Modifier
                .align(Alignment.End)
                .padding(24.dp)
                .size(32.dp)
                .clip(shape = CircleShape)
                .background(themeColor9)
                .clickable { currentOnClose() }
                .padding(8.dp),
            tint = Color.Black
        )

        // Only the top corners are rounded, and the sheet spans the full width.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(themeColor9, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(start = 24.dp, top = 48.dp, end = 24.dp, bottom = 24.dp),
                style = typography.h4,
                textAlign = TextAlign.Center,
                softWrap = true
            )

            // The chained paddings add up to 24dp on each side, 24dp above and 36dp below the
            // button.
            BaseButton(
                onClick = { currentOnButtonClick() },
                modifier = Modifier.padding(horizontal = 24.dp).padding(top = 24.dp, bottom = 36.dp)
            ) {
                Text(
                    text = buttonText,
                    modifier = Modifier.align(Alignment.Center),
                    style = typography.button
                )
            }
        }
    }
}
