/*
 * Turns a plain callback into a flow signal: content calls one method, and a Unit is pushed onto
 * the flow that the modal collects.
 */
package com.renrivio.common.dialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Handed to the content of an AnimatedTransitionModal so it can close the modal with its exit
 * animation.
 */
class AnimatedTransitionDialogHelper(
    private val coroutineScope: CoroutineScope,
    private val onDismissFlow: MutableSharedFlow<Any>
) {

    /**
     * The modal collects this flow, hides its content and calls onDismissRequest once the exit
     * animation is over.
     */
    fun triggerAnimatedDismiss() {
        // emit suspends, so it runs in a coroutine of the given scope; a cancelled scope sends
        // nothing.
        coroutineScope.launch {
            onDismissFlow.emit(Unit)
        }
    }
}
