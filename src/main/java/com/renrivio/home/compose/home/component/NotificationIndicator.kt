/*
 * Draws a clickable notification icon with a small badge that scales in and out as the visible
 * flag changes. It also defines a separate content lambda that draws a tinted indicator icon
 * inside an AnimatedVisibility scope. Every size goes through the theme's scale helpers except the
 * badge text size and the badge's vertical offset.
 */
package com.renrivio.home.compose.home.component

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.renrivio.R
import com.renrivio.theme.themeColor6
import com.renrivio.theme.util.scaleHeightDp
import com.renrivio.theme.util.scaleWidthDp
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renrivio.theme.util.scaleHeightSp

/**
 * Its receiver is AnimatedVisibilityScope, so it can be passed directly as the content of
 * AnimatedVisibility. The 3-unit start and top padding move the 9 by 9 icon box inward.
 */
val notificationIndicatorLambda1: @Composable() (AnimatedVisibilityScope.() -> Unit) = {
    Box(modifier = Modifier
        .padding(
            start = scaleWidthDp(3),
            top = scaleHeightDp(3)
        )
        .size(
            width = scaleWidthDp(9),
            height = scaleHeightDp(9)
        )
    ) {
        // Fills the box and is tinted with themeColor6; the empty description gives accessibility
        // services no label.
        Icon(painter = painterResource(id = R.drawable.ic_notif_indicator),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            tint = themeColor6
        )
    }
}

@Composable
fun NotificationIndicator(
    visible: Boolean,
    onClick: () -> Unit
) {
    // Clipping before clickable confines the press ripple to the rounded shape.
    Box(Modifier.clip(RoundedCornerShape(scaleHeightDp(7)))
        .clickable(
        onClick = onClick
    )) {
        val notificationIcon = painterResource(R.drawable.notification_icon)
        Image(
            painter = notificationIcon, contentDescription = "", Modifier.padding(start = scaleWidthDp(5)).size(scaleWidthDp(18), scaleHeightDp(23))
        )
        // The badge is the Box's second child with default top-start alignment, so it overlaps the
        // icon instead of sitting beside it.
        AnimatedVisibility(visible, Modifier, scaleIn(), scaleOut()) {
            Box(
                Modifier.size(
                    scaleWidthDp(14), scaleHeightDp(14)
                ).background(MaterialTheme.colors.error).offset(scaleWidthDp(5), (-1).dp),
                Alignment.Center
            ) {
                // The text is always 1, not a count. lineHeight matches the 14-unit badge height
                // so the line sits centred.
                Text(
                    "1",
                    Modifier.wrapContentSize(),
                    color = MaterialTheme.colors.onError,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = scaleHeightSp(14),
                    maxLines = 1
                )
            }
        }
    }
}
