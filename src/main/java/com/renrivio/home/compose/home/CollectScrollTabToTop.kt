/*
 * Listens to the view model's tab actions and, on ScrollTabToTop, animates the given scroll state
 * back to offset 0 with a spring; other actions are ignored.
 */
package com.renrivio.home.compose.home

import androidx.compose.animation.core.spring
import androidx.compose.foundation.ScrollState
import com.renrivio.home.compose.MainNavigationTabAction
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectScrollTabToTop(model: HomeViewModel, scrollState: ScrollState) {
    model.tabActions.collectLatest { action ->
        if (action is MainNavigationTabAction.ScrollTabToTop) {
            scrollState.animateScrollTo(0, spring())
        }
    }
}
