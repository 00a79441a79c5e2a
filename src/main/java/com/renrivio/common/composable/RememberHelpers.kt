/*
 * Lets composables get an AnalyticsUtils without passing a Context down; the context comes from
 * the composition's LocalContext.
 */
package com.renrivio.common.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.renrivio.basic.util.AnalyticsUtils

@Composable
fun rememberAnalytics(): AnalyticsUtils {
    val ctx = LocalContext.current
    // The AnalyticsUtils instance is created once for this call site and reused on
    // recomposition. It keeps the context from the first composition; a later context change does
    // not replace it.
    return remember { AnalyticsUtils(ctx) }
}
