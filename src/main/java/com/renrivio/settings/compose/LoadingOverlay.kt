/*
 * Wraps a CircularLoader, centred in a full-size Box, in a Compose Dialog. onDismiss only reports
 * a dismiss request, so the caller has to stop composing this function to remove the overlay.
 */
package com.renrivio.settings.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import com.renrivio.common.loader.CircularLoader

/**
 * A dialog that shows only the loader while work runs. Dismissing it (back press or a tap outside)
 * calls onDismiss.
 */
@Composable
fun showLoadingOverlay(onDismiss: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularLoader()
        }
    }
}
