/*
 * Draws the footer label centred inside an enclosing Box, using the theme's medium subtitle style.
 */
package com.renrivio.home.compose.benefits

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.renrivio.theme.subtitleMedium
import com.renrivio.theme.typography

internal class MemberPerkFooterText(
    private val text: String,
) {
    @Composable
    operator fun invoke(boxScope: BoxScope) {
        Text(
            modifier = with(boxScope) {
                Modifier
                    .align(Alignment.Center)
            },
            text = text,
            style = typography.subtitleMedium
        )
    }
}
