/*
 * Shows the articles list as a Compose screen and acts as its navigator, so ArticlesScreen calls
 * back here to open an article or close the activity. Articles open through the router's /app/web
 * route with the given title and link.
 */
package com.renrivio.home

import android.os.Bundle
import androidx.activity.compose.setContent
import com.alibaba.android.arouter.launcher.ARouter
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.home.compose.articles.ArticlesNavigator
import com.renrivio.home.compose.articles.ArticlesScreen
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ArticlesActivity : Hilt_ArticlesActivity(), ArticlesNavigator {

    private val analyticsUtils by lazy { AnalyticsUtils(this) }

    /**
     * The share icon and the dynamic title are both switched on for the web page.
     */
    override fun openArticle(title: String, link: String) {
        ARouter.getInstance()
            .build("/app/web")
            .withString("title", title)
            .withBoolean("showAndHideShareIcon", true)
            .withString("url", link)
            .withBoolean("dynamic_title", true)
            .navigation()
    }

    override fun navigateBack() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ArticlesScreen(
                navigator = this,
                analyticsUtils = analyticsUtils
            )
        }
    }
}
