/*
 * Shows caller-supplied content in a full-width, centered box that scales in when visible becomes
 * true and scales out when it becomes false, placed in a column aligned to the top start.
 */
package com.renrivio.home.compose.community.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun CommunityCardLoader(
    visible: Boolean,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Because this call sits inside Column, the ColumnScope version of AnimatedVisibility is
        // used, which also puts weight in scope for the Box; content stays composed while the
        // scale-out animation runs and leaves composition once it ends.
        AnimatedVisibility(visible = visible,
            enter = scaleIn(),
            exit = scaleOut(),
            content = {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(2f),
                    contentAlignment = Alignment.Center
                ) {
                    content()
                }
            })
    }
}
