/*
 * Renders a flat, full-width rectangular button with slightly rounded corners and a centered
 * title, using theme colors and the subtitleMedium style, with only the text color open to the
 * caller.
 */
package com.renrivio.common.button

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.renrivio.theme.themeColor4
import com.renrivio.theme.themeColor9
import com.renrivio.theme.subtitleMedium
import com.renrivio.theme.typography
import com.renrivio.theme.util.scaleHeightDp

/**
 * There is no modifier parameter, so every instance fills the parent's width and takes
 * scaleHeightDp(46) as its height, and callers cannot resize or reposition it.
 */
@Composable
fun rectangularButton(title: String, onClick:()->Unit,color : Color = themeColor4) {

    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(scaleHeightDp(46)),
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp
        ),
        shape = RoundedCornerShape(CornerSize(10.dp)),
        colors = ButtonDefaults.buttonColors(backgroundColor = themeColor9, contentColor = color)
    ) {
        // The Box fills the button's content width so that Alignment.Center positions the title in
        // the middle of the whole inner area.
        Box(modifier = Modifier.fillMaxWidth()){
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = title,
                style = subtitleMedium(typography)
            )
        }
    }
}
