/*
 * Shows content in a full-screen dialog with animated visibility, so it plays its enter transition
 * on open and its exit transition before the caller's dismiss callback runs. Something emitted
 * into the shared flow that the content receives through the helper leads to
 * startDismissWithExitAnimation, and so does the dialog's own dismiss request. That function sets
 * the shared visibility state to false and waits before calling onDismissRequest.
 */
package com.renrivio.common.dialog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Composable
fun AnimatedTransitionModal(
    onDismissRequest: () -> Unit,
    alignment: Alignment = Alignment.Center,
    enter: EnterTransition,
    exit: ExitTransition,
    content: @Composable (helper: AnimatedTransitionDialogHelper) -> Unit
) {
    val onDismissFlow = remember {
        MutableSharedFlow<Any>()
    }
    val coroutineScope = rememberCoroutineScope()

    val state = remember {
        mutableStateOf(false)
    }

    // Runs once when the dialog enters composition. The state starts false, so setting it true
    // here gives AnimatedVisibility a change from false to true, and the enter transition plays
    // instead of the content appearing at once.
    LaunchedEffect(Unit) {
        launch {
            state.value = true
        }

        // Collection never ends, so it gets its own coroutine. If another emission arrives while a
        // dismissal is still waiting in its delay, collectLatest cancels that dismissal and starts
        // it over.
        launch {
            onDismissFlow.asSharedFlow().collectLatest {
                startDismissWithExitAnimation(state, onDismissRequest)
            }
        }
    }
    Dialog(
        onDismissRequest = {
            coroutineScope.launch {
                startDismissWithExitAnimation(state, onDismissRequest)
            }
        },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = alignment
        ) {
            AnimatedVisibility(
                visible = state.value,
                enter = enter,
                exit = exit
            ) {
                // A new helper is built on each recomposition, but it always wraps the same
                // remembered scope and flow.
                content.invoke(
                    AnimatedTransitionDialogHelper(
                        coroutineScope = coroutineScope,
                        onDismissFlow
                    )
                )
            }
        }
    }
}

// Hides the content, waits for the exit animation to finish, then dismisses.
suspend fun startDismissWithExitAnimation(state: MutableState<Boolean>, onDismiss: () -> Unit) {
    state.value = false
    // The wait is a fixed 300 ms and is not read from the exit transition passed in.
    delay(EXIT_ANIMATION_DURATION)
    onDismiss.invoke()
}

private const val EXIT_ANIMATION_DURATION = 300L
