/*
 * Scrolls the given scroll state back to the top with a spring animation whenever the view model
 * emits a scroll-to-top tab action.
 */
package com.renrivio.home.compose.service.tab

import androidx.compose.animation.core.spring
import androidx.compose.foundation.ScrollState
import com.renrivio.home.compose.MainNavigationTabAction
import com.renrivio.home.compose.service.ServiceViewModel
import kotlinx.coroutines.flow.collectLatest

suspend fun scrollToTopOnTabAction(model: ServiceViewModel, scrollState: ScrollState) {
    // collectLatest cancels an unfinished scroll animation when a newer tab action arrives.
    model.tabActions.collectLatest { action ->
        if (action is MainNavigationTabAction.ScrollTabToTop) {
            scrollState.animateScrollTo(
                value = 0,
                animationSpec = spring()
            )
        }
    }
}
