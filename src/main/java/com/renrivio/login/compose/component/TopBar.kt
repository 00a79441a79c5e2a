/*
 * Builds a flat app bar with an optional centered title, an optional back arrow and an optional
 * tappable text action on the right. Each slot is controlled by its own parameters. The title
 * shows only when it is non-null, the arrow only when showBackButton is true, and the action only
 * when it has non-blank text and a handler. Tapping the arrow calls onBackPressed, which must be
 * supplied even when the arrow is hidden.
 */
package com.renrivio.login.compose.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.renrivio.R
import com.renrivio.theme.bodyMedium
import com.renrivio.theme.themeColor10
import com.renrivio.theme.themeColor4
import com.renrivio.theme.themeColor9
import com.renrivio.theme.typography
import com.renrivio.theme.util.scaleHeightDp
import com.renrivio.theme.util.scaleWidthDp

@Composable
fun TopBar(
    title: String? = null,
    showBackButton: Boolean = false,
    actionText: String? = null,
    onActionClick: (() -> Unit)? = null,
    onBackPressed: () -> Unit
) {
    TopAppBar(
        title = {
            title?.let {
                // The text fills the title slot, and the 68.dp end padding moves its centered text
                // left of that slot's midpoint by half that amount, 34dp.
                Text(
                    text = it,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 68.dp), color = themeColor10,
                    textAlign = TextAlign.Center,
                    style = typography.bodyMedium
                )
            }
        },
        navigationIcon = {
            if (showBackButton) {
                // Only the image itself handles taps. Its size and start padding come from the
                // scale helpers, and the "Back" content description is the label given to
                // accessibility services.
                Image(
                    modifier = Modifier
                        .padding(start = scaleWidthDp(14))
                        .height(scaleHeightDp(30))
                        .width(scaleWidthDp(22))
                        .clickable { onBackPressed() },
                    painter = painterResource(id = R.drawable.ic_back_arrow),
                    contentDescription = "Back"
                )
            }
        },
        actions = {
            if (!actionText.isNullOrBlank() && onActionClick != null) {
                // Both checks are needed. A blank label would leave an empty tap target, and
                // without the null check the handler could not be invoked. Passing the checks also
                // smart-casts actionText to a non-null String for Text.
                Text(
                    text = actionText,
                    color = themeColor4,
                    modifier = Modifier.clickable { onActionClick() },
                    style = typography.bodyMedium
                )
            }
        },
        backgroundColor = themeColor9,
        elevation = 0.dp
    )
}
