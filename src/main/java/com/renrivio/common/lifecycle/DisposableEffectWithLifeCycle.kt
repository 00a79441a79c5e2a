/*
 * Ties optional start, resume and stop callbacks to the lifecycle of the current LifecycleOwner by
 * adding an observer while the composable is in composition. A change of owner or leaving
 * composition removes that observer, and a change of owner then adds a new one.
 */
package com.renrivio.common.lifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

@Composable
fun DisposableEffectWithLifeCycle(
    onStart: (() -> Unit)? = null,
    onResume: (()-> Unit)? = null,
    onStop: (() -> Unit)? = null
) {

    val lifecycleOwner = LocalLifecycleOwner.current
    // rememberUpdatedState lets the observer, made once per owner, call the latest lambdas after
    // recomposition without being added again.
    val lifeCycleOnStart by rememberUpdatedState(onStart)
    val lifeCycleOnStop by rememberUpdatedState(onStop)
    val lifeCycleOnResume by rememberUpdatedState(onResume)

    // Keyed on the owner, so a new owner disposes the old observer and adds a fresh one.
    DisposableEffect(key1 = lifecycleOwner) {
        val lifecycleEventObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> {
                    lifeCycleOnStart?.invoke()
                }
                Lifecycle.Event.ON_RESUME -> {
                    lifeCycleOnResume?.invoke()
                }
                Lifecycle.Event.ON_STOP -> {
                    lifeCycleOnStop?.invoke()
                }
                else -> Unit
            }

        }
        // If the owner is already resumed when the observer is added, the lifecycle replays the
        // missed events, so onStart and onResume fire at once.
        lifecycleOwner.lifecycle.addObserver(lifecycleEventObserver)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleEventObserver)
        }

    }

}
