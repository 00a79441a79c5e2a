/*
 * Shows EvWebViewScreen inside NrmaAppTheme and supplies its three callbacks: going back finishes
 * the activity, opening settings calls Utils.openAppSettings, and the hotline callback dials a
 * fixed number through Utils.dialPhone. ARouter injection runs after super.onCreate and before the
 * content is set.
 */
package com.renrivio.ev.webView

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.LocalContext
import com.alibaba.android.arouter.launcher.ARouter
import com.renrivio.basic.util.Utils
import com.renrivio.ev.webView.compose.EvWebViewScreen
import com.renrivio.theme.NrmaAppTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EvWebViewActivity : Hilt_EvWebViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        setContent {
            NrmaAppTheme {
                // The composition's context is read once here and shared by the settings and
                // dialing lambdas.
                val context = LocalContext.current
                EvWebViewScreen(
                    navigateBack = { finish() },
                    openAppSettings = {
                        Utils.openAppSettings(context)
                    },
                    dialEvHotline = {
                        Utils.dialPhone(
                            context = context,
                            phoneNumber = "1300555000"
                        )
                    },
                )
            }
        }
    }
}
