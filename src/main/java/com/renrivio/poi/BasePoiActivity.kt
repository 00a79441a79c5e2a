/*
 * Base for point-of-interest screens that, whenever onForegroundChanged reports true, asks the
 * injected navigator to show the Track My Patrol page if needed.
 */
package com.renrivio.poi

import com.renrivio.common.JobTrackerPageNavigator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
open class BasePoiActivity : Hilt_BasePoiActivity() {

    @Inject
    lateinit var trackerNavigator: JobTrackerPageNavigator

    /**
     * Final, so subclasses such as FoodAndDrinkRedeemActivity cannot replace this foreground
     * check.
     */
    final override fun onForegroundChanged(isForeground: Boolean) {
        if (isForeground) {
            // 如果需要显示授权去使用 Track My Patrol 的页面
            trackerNavigator.showTrackMyPatrolPageIfNeeded()
        }

    }
}
