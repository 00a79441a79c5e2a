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

/**
 * Content for AnimatedVisibility, which supplies the receiver scope. Padding precedes size, so the
 * box is 12 by 12 and the 9 by 9 icon sits 3 in from start and top.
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
        // The tint replaces the drawable's own colours.
        Icon(painter = painterResource(id = R.drawable.ic_notif_indicator),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            tint = themeColor6
        )
    }
}
