/*
 * Draws a 20 dp checkbox with 3 dp rounded corners whose border and fill switch to themeColor4
 * when checked, with a check icon inside. It holds no state: the caller passes checked and flips
 * it in onClick.
 */
package com.renrivio.common.checkbox

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.renrivio.R
import com.renrivio.theme.themeColor20
import com.renrivio.theme.themeColor4

@Composable
fun CustomCheckBox(checked: Boolean, onClick: () -> Unit, enabled: Boolean = true) {
    // Clip comes before background and clickable, so the fill and the press ripple stay inside the
    // rounded corners. Clickable is last, so the whole box is the touch target. Enabled only
    // blocks taps; the colors ignore it.
    Box(
        modifier = Modifier
            .size(20.dp)
            .border(
                1.dp,
                if (checked) themeColor4 else themeColor20,
                RoundedCornerShape(3.dp)
            )
            .clip(RoundedCornerShape(3.dp))
            .background(if (checked) themeColor4 else Color.Transparent)
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // The icon is composed only when checked, and its 4 dp padding on each side leaves a 12 dp
        // glyph.
        if (checked) {
            Image(
                painter = painterResource(R.drawable.check_icon),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxSize()
                    .padding(4.dp)
            )
        }
    }
}
