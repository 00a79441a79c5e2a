/*
 * Draws the ev_charging drawable as an untinted Image sized from 42 through scaleHeightDp, with an
 * empty content description.
 */
package com.renrivio.home.compose.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.renrivio.R
import com.renrivio.theme.util.scaleHeightDp

@Composable
fun evChargingIcon() {
    Image(
        painter = painterResource(id = R.drawable.ev_charging),
        contentDescription = "",
        modifier = Modifier
            .size(scaleHeightDp(42))
    )
}
