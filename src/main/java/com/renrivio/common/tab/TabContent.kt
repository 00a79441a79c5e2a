/*
 * Pairs a tab's title text with the composable drawn as its content.
 */
package com.renrivio.common.tab

import androidx.compose.runtime.Composable

data class TabContent(
    val title: String,
    val content: @Composable () -> Unit
)
