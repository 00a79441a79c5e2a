package com.renrivio.home.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

open class MainNavigationViewModel() : ViewModel() {

    /**
     * With no replay or buffer, emit suspends until current collectors receive the action; with no
     * collector the action is dropped.
     */
    private val mutableActions = MutableSharedFlow<MainNavigationTabAction>()

    /**
     * A flow of actions for the main navigation tabs
     * e.g. scroll home tab to top
     */
    val tabActions: SharedFlow<MainNavigationTabAction> = mutableActions.asSharedFlow()

    /**
     * Invoked when the home tab is clicked
     */
    fun onHomeTabClick() {
        // emit may suspend, so it runs in a coroutine tied to this ViewModel's lifetime.
        viewModelScope.launch {
            mutableActions.emit(MainNavigationTabAction.ScrollTabToTop.INSTANCE)
        }
    }
}
