/*
 * Lays out a card's header as one row, with the title on the left and an icon at the right edge,
 * both vertically centred. The top padding and the icon height go through scaleHeightDp, and the
 * title size goes through fixedSp, so the row's spacing comes from the theme's sizing helpers
 * rather than raw dp or sp.
 */
package com.renrivio.wallet.compose.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.renrivio.theme.typography
import com.renrivio.theme.util.fixedSp
import com.renrivio.theme.util.scaleHeightDp

@Composable
fun CardHeader(title: String, color: Color, @DrawableRes iconRes: Int, contentDescription: String) {

    Row(
        modifier = Modifier.padding(top = scaleHeightDp(20)),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        // Copy keeps every other h3 attribute and only replaces the font size.
        val titleStyle = typography.h3.copy(fontSize = fixedSp(24))

        // weight(1f) lets the title take all width the icon leaves, which pushes the icon to the
        // end even though the arrangement is Start.
        Text(
            modifier = Modifier.weight(1f),
            text = title,
            color = color,
            style = titleStyle,
        )

        Image(
            painter = painterResource(id = iconRes),
            contentDescription = contentDescription,
            modifier = Modifier.height(scaleHeightDp(40))
        )
    }

}
