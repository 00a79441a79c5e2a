/*
 * Composable dialog wrapper that puts a tappable close row above a white rounded card holding the
 * caller's content. The column's width is kept between 280dp and a share of the screen width, and
 * the close row sits right-aligned above the card. Both the platform dismiss request and a tap on
 * the close row call the same onDismiss callback. The dialog does not hide itself, so the caller
 * must remove it from composition inside that callback.
 */
package com.renrivio.common.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.renrivio.R
import com.renrivio.theme.bodyLargeRegular
import com.renrivio.theme.themeColor9
import com.renrivio.theme.typography
import com.renrivio.theme.util.scaleHeightDp
import com.renrivio.theme.util.scaleHeightSp
import com.renrivio.theme.util.scaleWidthDp

@Composable
fun DetailDialog(
    onDismiss: () -> Unit,
    properties: DialogProperties = DialogProperties(),
    content: @Composable () -> Unit
) {
    Dialog(onDismissRequest = { onDismiss() }, properties = properties) {
        // Read inside the dialog window, so the width bound is recomputed whenever the
        // configuration changes, for example after rotation.
        val screenWidth = LocalConfiguration.current.screenWidthDp

        Column(
            modifier = Modifier
                .padding(top = scaleHeightDp(40))
                .fillMaxWidth()
                .let {
                    // Dialog takes five sixths of the screen width, capped at 560dp
                    val dialogWidth = screenWidth - screenWidth / 6
                    // The math is in integers: a 360dp screen gives 360 - 60 = 300dp as the upper
                    // bound, while a 1200dp screen gives 1000, which is clamped to 560dp.
                    // requiredWidthIn overrides the incoming constraints, so these bounds apply as
                    // given.
                    it.requiredWidthIn(
                        min = 280.dp,
                        max = if (dialogWidth > 560) 560.dp else dialogWidth.dp
                    )
                },
            verticalArrangement = Arrangement.Top,
        ) {
            // A full-width box with CenterEnd alignment pushes the close row to the right edge,
            // above the card's right side.
            Box(
                modifier = Modifier
                    .fillMaxWidth(),
                contentAlignment = Alignment.CenterEnd,
            ) {
                // The row, its label and its icon each carry the same handler, so a tap on the
                // label, the icon or the row's padding all call onDismiss.
                Row(
                    modifier = Modifier
                        .padding(
                            end = scaleWidthDp(5),
                            bottom = scaleHeightDp(16),
                        )
                        .clickable(onClick = onDismiss),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = "Close",
                        modifier = Modifier
                            .padding(end = scaleWidthDp(10))
                            .clickable(onClick = onDismiss),
                        lineHeight = scaleHeightSp(24),
                        style = typography.bodyLargeRegular.copy(
                            color = themeColor9
                        ),
                    )

                    // The empty content description leaves the icon unannounced, and the Close
                    // label next to it gives the meaning.
                    Image(
                        painter = painterResource(id = R.drawable.close_icon),
                        contentDescription = "",
                        modifier = Modifier
                            .size(
                                width = scaleWidthDp(14),
                                height = scaleHeightDp(14)
                            )
                            .clickable(onClick = onDismiss)
                    )
                }
            }

            // A white card with 12dp corners; the caller's content is centered inside it and sets
            // its own height.
            Surface(
                shape = RoundedCornerShape(12.dp),
                color = Color.White,
            ) {
                Box(contentAlignment = Alignment.Center) {
                    content()
                }
            }
        }
    }
}
