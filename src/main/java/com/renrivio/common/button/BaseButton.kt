package com.renrivio.common.button

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renrivio.theme.themeColor4
import com.renrivio.theme.themeColor9
import com.renrivio.theme.util.scaleHeightDp

/**
 * The app's filled, rounded button. The content is laid out in a Box that fills the button's width,
 * so callers place it with Modifier.align.
 */
@Composable
fun BaseButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors(backgroundColor = themeColor4, contentColor = themeColor9),
    content: @Composable BoxScope.() -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier.height(scaleHeightDp(56)),
        enabled = enabled,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
        shape = RoundedCornerShape(50),
        colors = colors
    ) {
        Box(modifier = Modifier.fillMaxWidth(), content = content)
    }
}
