/*
 * Shows offer details in a dialog: a header, then up to three offers, each as a title over a
 * description, in parameter order. The content sits in a vertically scrolling column, so long text
 * scrolls instead of being clipped. A null offer is skipped, leaving no gap.
 */
package com.renrivio.home.compose.home.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.renrivio.common.dialog.DetailDialog
import com.renrivio.theme.bodyMedium
import com.renrivio.theme.bodySmallLight
import com.renrivio.theme.typography
import com.renrivio.theme.util.scaleHeightDp
import com.renrivio.theme.util.scaleHeightSp

/**
 * The caller controls visibility, so onDismiss should remove this from composition. If all three
 * offers are null, only the header shows.
 */
@Composable
fun PersonalisedOfferDetail(
    onDismiss: () -> Unit,
    header: String,
    offer1: PersonalisedOfferContent?,
    offer2: PersonalisedOfferContent?,
    offer3: PersonalisedOfferContent?,
) {
    // Back press and a tap outside the dialog are both allowed to dismiss it.
    DetailDialog(
        onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true
        )
    ) {
        // The scroll modifier comes before padding, so the 24 dp inset scrolls with the content.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Text(
                text = header,
                modifier = Modifier.padding(bottom = scaleHeightDp(24)),
                lineHeight = scaleHeightSp(32),
                style = typography.h3
            )
            // Each offer block uses a scaled gap of 4 between title and description and 24 below
            // the description. The 24 matches the header's gap, so the blocks are evenly spaced.
            offer1?.let {
                Text(
                    text = it.title,
                    modifier = Modifier.padding(bottom = scaleHeightDp(4)),
                    lineHeight = scaleHeightSp(17),
                    style = typography.bodyMedium()
                )
                Text(
                    text = it.description,
                    modifier = Modifier.padding(bottom = scaleHeightDp(24)),
                    lineHeight = scaleHeightSp(20),
                    style = typography.bodySmallLight()
                )
            }
            // Same layout as the first offer, so any change to spacing or style must be repeated
            // in all three blocks.
            offer2?.let {
                Text(
                    text = it.title,
                    modifier = Modifier.padding(bottom = scaleHeightDp(4)),
                    lineHeight = scaleHeightSp(17),
                    style = typography.bodyMedium()
                )
                Text(
                    text = it.description,
                    modifier = Modifier.padding(bottom = scaleHeightDp(24)),
                    lineHeight = scaleHeightSp(20),
                    style = typography.bodySmallLight()
                )
            }
            // The last block's 24 bottom gap adds to the column's own 24 dp padding at the end.
            offer3?.let {
                Text(
                    text = it.title,
                    modifier = Modifier.padding(bottom = scaleHeightDp(4)),
                    lineHeight = scaleHeightSp(17),
                    style = typography.bodyMedium()
                )
                Text(
                    text = it.description,
                    modifier = Modifier.padding(bottom = scaleHeightDp(24)),
                    lineHeight = scaleHeightSp(20),
                    style = typography.bodySmallLight()
                )
            }
        }
    }
}
