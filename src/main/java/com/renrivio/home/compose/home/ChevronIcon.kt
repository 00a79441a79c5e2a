/*
 * Draws the ic_right_chevron drawable as an Icon tinted with themeColor26, sized from 12 through
 * scaleHeightDp, with an empty content description.
 */
package com.renrivio.home.compose.home

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.renrivio.R
import com.renrivio.theme.themeColor26
import com.renrivio.theme.util.scaleHeightDp

@Composable
fun chevronIcon() {
    Icon(
        painter = painterResource(id = R.drawable.ic_right_chevron),
        contentDescription = "",
        tint = themeColor26,
        modifier = Modifier
            .size(scaleHeightDp(12))
    )
}
