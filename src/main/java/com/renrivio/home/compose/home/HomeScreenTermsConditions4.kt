/*
 * No-op function object, usable wherever a click callback is required.
 */
package com.renrivio.home.compose.home

internal object HomeScreenTermsConditions4 : () -> Unit {

    override fun invoke() {
        // Intentionally does nothing.
    }
}
