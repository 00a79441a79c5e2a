/*
 * Holds two fixed composable lambdas that each draw a localized label centred in a Box, using the
 * theme's button text style. One shows the log-in title and the other shows the next label.
 */
package com.renrivio.guide.compose.component

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.renrivio.R
import com.renrivio.theme.button
import com.renrivio.theme.typography

object ComposableSingletons {

    internal object LandingLayoutKt {
        /**
         * This is stored as a property, so the same lambda instance is reused on every read. It
         * must run inside a BoxScope because Modifier.align needs that receiver.
         */
        val lambda: @Composable BoxScope.() -> Unit = {
            Text(
                text = stringResource(id = R.string.title_log_in),
                modifier = Modifier.align(Alignment.Center),
                style = typography.button,
            )
        }
    }
    internal object GuideLayoutKt {
        val lambda: @Composable BoxScope.() -> Unit = {
            Text(
                text = stringResource(id = R.string.next),
                modifier = Modifier.align(Alignment.Center),
                style = typography.button,
            )
        }
    }

}
