/*
 * Shows a phone number as a one-line rounded chip on a themed background that acts only on long
 * presses, passing them to the caller. Radius, padding and font size all use the theme's scale
 * helpers.
 */
package com.renrivio.home.compose.home.component

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import com.renrivio.theme.themeColor16
import com.renrivio.theme.util.scaleHeightDp
import com.renrivio.theme.util.scaleHeightSp
import com.renrivio.theme.util.scaleWidthDp

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ClickableMobileNo(number: String, onLongClick: () -> Unit) {
    // Clip comes before background so the fill takes the rounded shape. combinedClickable needs an
    // onClick, so the empty one makes taps do nothing while long presses reach onLongClick.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(scaleHeightDp(15)))
            .background(themeColor16)
            .combinedClickable(
                onClick = {},
                onLongClick = onLongClick,
            )
    ) {
        // Long numbers are cut with an ellipsis, and the padding sits inside the fill.
        Text(
            text = number,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier.padding(
                horizontal = scaleWidthDp(8),
                vertical = scaleHeightDp(4),
            ),
            style = TextStyle(
                fontSize = scaleHeightSp(14)
            )
        )
    }
}
