/*
 * Animates the tab row's scroll state to a stored pixel offset; invoke it from a coroutine.
 */
package com.renrivio.common.tab

internal class ScrollToOffsetAction(
    private val tabData: ScrollableTabData,
    private val scrollOffset: Int,
) {
    suspend operator fun invoke() {
        tabData.scrollState.animateScrollTo(scrollOffset, ScrollAnimationSpec)
    }
}
