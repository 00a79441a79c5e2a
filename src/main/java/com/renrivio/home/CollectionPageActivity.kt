/*
 * Hosts the collection page as a Compose screen and acts as its navigator for opening items and
 * going back. The screen's parameter comes from the intent extra that router injection fills in;
 * the injection runs inside setContent before CollectionScreen reads the parameter.
 */
package com.renrivio.home

import android.os.Bundle
import androidx.activity.compose.setContent
import com.alibaba.android.arouter.launcher.ARouter
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.home.compose.collection.CollectionPageNavigator
import com.renrivio.home.compose.collection.CollectionPageParameter
import com.renrivio.home.compose.collection.CollectionScreen
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CollectionPageActivity : Hilt_CollectionPageActivity(), CollectionPageNavigator {

    /**
     * Set only by router injection, so it must be assigned before composition reads it.
     */
    lateinit var collectionPageParameter: CollectionPageParameter

    private val analyticsUtils by lazy { AnalyticsUtils(this) }

    /**
     * Uses the same /app/web navigation as the articles page, with the share icon and dynamic
     * title on.
     */
    override fun openCollectionItem(title: String, link: String) {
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
            ARouter.getInstance().inject(this)
            CollectionScreen(
                navigator = this,
                analyticsUtils = analyticsUtils,
                parameter = collectionPageParameter
            )
        }
    }
}
