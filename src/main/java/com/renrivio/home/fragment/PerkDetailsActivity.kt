/*
 * Shows a perk's details in a Compose screen, using the perk id and business unit that ARouter
 * injects from the launch extras. Back finishes the activity, and both link callbacks send
 * non-blank URLs to the web page route through openWebPage.
 */
package com.renrivio.home.fragment

import android.os.Bundle
import androidx.activity.compose.setContent
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.renrivio.R
import com.renrivio.home.compose.benefits.PerkDetailsScreen
import com.renrivio.theme.NrmaAppTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * Perk Details Activity
 */
@AndroidEntryPoint
class PerkDetailsActivity : Hilt_PerkDetailsActivity() {
    /**
     * Filled by ARouter from the extra named perk_id; reading it before inject runs throws, since
     * it is lateinit.
     */
    @Autowired(name = "perk_id")
    lateinit var perkId: String

    @Autowired(name = "perk_business_unit")
    lateinit var perkBusinessUnit: String

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContent, because the composition reads both lateinit fields.
        ARouter.getInstance().inject(this);
        setContent {
            NrmaAppTheme {
                PerkDetailsScreen(
                    perkId = perkId,
                    header = getString(R.string.perk_details_header),
                    perkBusinessUnit = perkBusinessUnit,
                    onBack = {
                        finish()
                    },

                    onOpenWebPage = { title, url ->
                        if (url.isNotBlank()) {
                            // A blank URL opens nothing, so this callback never navigates with an
                            // empty address.
                            PerkDetailsActivity.openWebPage(title, url)
                        }
                    },

                    onOpenLink = { label, link ->
                        if (link.isNotBlank()) {
                            PerkDetailsActivity.openWebPage(label, link)
                        }
                    }
                )
            }
        }
    }

    companion object {
        /**
         * Navigates to the /app/web route with the share icon hidden and the title marked dynamic.
         */
        @JvmStatic
        fun openWebPage(title: String, url: String) {
            ARouter.getInstance()
                .build("/app/web")
                .withString("title", title)
                .withBoolean("showAndHideShareIcon", false)
                .withString("url", url)
                .withBoolean("dynamic_title", true)
                .navigation()
        }
    }
}
