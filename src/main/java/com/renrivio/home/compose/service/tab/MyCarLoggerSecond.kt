/*
 * Callback that writes the my car category into a given analytics bundle.
 */
package com.renrivio.home.compose.service.tab

import android.os.Bundle

private object MyCarLoggerSecond : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("category", "my car")
    }
}
