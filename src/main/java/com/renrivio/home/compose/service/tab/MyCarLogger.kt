/*
 * Bundle filler that sets the analytics category to my car when invoked.
 */
package com.renrivio.home.compose.service.tab

import android.os.Bundle

private object MyCarLogger : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putString("category", "my car")
    }
}
