/*
 * Asks for fine location access from Compose and reports the outcome through the three callbacks.
 * A saveable flag records whether a prompt result has come back; the permission callback sets it,
 * then calls the granted or denied callback. On composition, a status that is already granted with
 * no prompt result yet fires onPermissionGranted. Otherwise the first pass launches the system
 * prompt. After a denial, RationaleModal explains the request: its Allow button prompts again, and
 * its Deny button or dismissal calls onDialogDismissed.
 */
package com.renrivio.common.dialog

import android.Manifest
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import com.renrivio.R

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun LocationPermissionDialog(
    onPermissionGranted: () -> Unit,
    onPermissionDenied: () -> Unit,
    onDialogDismissed: () -> Unit
) {
    // Initialize location permission state.
    val permissionAlreadyRequested = rememberSaveable { mutableStateOf(false) }
    // The flag is set before the outcome callback, so later recompositions show the rationale or
    // skip the early-grant effect instead of prompting again.
    val locationPermissionState = rememberPermissionState(Manifest.permission.ACCESS_FINE_LOCATION) { granted ->
        permissionAlreadyRequested.value = true

        if (granted) {
            onPermissionGranted()
        } else {
            onPermissionDenied()
        }
    }

    if (locationPermissionState.status == PermissionStatus.Granted) {
        // A grant from the prompt is reported by the callback; this covers an earlier grant.
        if (!permissionAlreadyRequested.value) {
            // Keyed on Unit, so the effect runs once while it stays in composition, not on every
            // recomposition.
            LaunchedEffect(Unit) {
                onPermissionGranted()
            }
        }
    } else {
        // Only request if this is the first time we see it
        if (!permissionAlreadyRequested.value) {
            // Launching from an effect keeps the request out of composition itself; keyed on the
            // state object, it runs once unless that object changes.
            LaunchedEffect(locationPermissionState) {
                locationPermissionState.launchPermissionRequest()
            }
        } else {
            // Reached only after a denied result, since the status is not granted and the flag is
            // already set.
            RationaleModal(
                onAllowClick = { locationPermissionState.launchPermissionRequest() },
                onDialogDismissed = onDialogDismissed
            )
        }
    }
}

@Composable
fun RationaleModal(onAllowClick: () -> Unit, onDialogDismissed: () -> Unit) {
    // dismissOnClickOutside = false stops a tap outside from closing the sheet; both Deny and
    // onDismiss route to onDialogDismissed.
    ActionSheetModal(
        title = stringResource(R.string.perm_location_title),
        content = { Text(text = stringResource(R.string.perm_location_body)) },
        primaryOption = ActionSheetOption(label = stringResource(R.string.perm_option_allow), onAllowClick),
        secondaryOption = null,
        tertiaryOption = ActionSheetOption(label = stringResource(R.string.perm_option_deny), onDialogDismissed),
        onDismiss = onDialogDismissed,
        properties = DialogProperties(
            dismissOnClickOutside = false
        )
    )
}
