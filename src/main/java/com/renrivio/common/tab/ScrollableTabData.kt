package com.renrivio.common.tab

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the [scrollState] and [coroutineScope] used to animate scrolling of the tab row.
 */
internal class ScrollableTabData(
    val scrollState: ScrollState,
    val coroutineScope: CoroutineScope
) {
    /**
     * Starts null, meaning no tab has been recorded as selected yet.
     */
    var selectedTab: Int? = null
}
