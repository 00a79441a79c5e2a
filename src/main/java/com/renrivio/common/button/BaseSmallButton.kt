/*
 * Renders a compact pill-shaped clickable label from a plain Box rather than a Material button, so
 * it has no minimum size, elevation or disabled state; its size comes only from the text and its
 * padding, scaled by the width and height helpers.
 */
package com.renrivio.common.button

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.renrivio.theme.themeColor4
import com.renrivio.theme.themeColor9
import com.renrivio.theme.labelRegular
import com.renrivio.theme.typography
import com.renrivio.theme.util.scaleHeightDp
import com.renrivio.theme.util.scaleHeightSp
import com.renrivio.theme.util.scaleWidthDp

@Composable
fun smallButton(label: String, onClick: () -> Unit) {
    Box(
      modifier = Modifier
          .clip(shape = RoundedCornerShape(50))
          .background(color =  themeColor4)
          .clickable(onClick = onClick),
      contentAlignment = Alignment.Center
    ) {
        // The padding (scaleWidthDp(16) sideways, scaleHeightDp(12) vertically) and the line
        // height of scaleHeightSp(24) set the button's size, and copying labelRegular changes only
        // its weight to W500.
        Text(label, modifier = Modifier.padding(horizontal = scaleWidthDp(16), vertical = scaleHeightDp(12)), color = themeColor9,
            lineHeight = scaleHeightSp(24),
            textAlign = TextAlign.Center, style = labelRegular(typography).copy(fontWeight = FontWeight.W500))
    }
}
