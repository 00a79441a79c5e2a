/*
 * Holds two composable lambdas as fixed values, one showing CommunityUpperBody as a lazy list item
 * and one showing a 40 dp CircularLoader, so callers reuse the same lambda instances.
 */
package com.renrivio.home.compose.community.tab

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renrivio.common.loader.CircularLoader

internal object MyCommunitySingletons {

    object MyCommunityPageKt {

        val myCommunityItemLambda: @Composable LazyItemScope.() -> Unit = { CommunityUpperBody() }

        val loaderLambda: @Composable () -> Unit =
            { CircularLoader(modifier = Modifier.size(size = 40.dp)) }
    }
}
