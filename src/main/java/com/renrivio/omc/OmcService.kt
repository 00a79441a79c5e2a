/*
 * Handles each intent that carries a "path" extra, running on the IntentService worker thread. It
 * declares four string preferences, then checks the path against the renewal actions and the NPS
 * survey actions in two separate when blocks. A match logs one analytics event and updates
 * preferences: renewal actions store an L, Y or N choice plus the current date. Survey actions
 * leave at most one of NPS_LATER_DATE and NPS_NO_DATE set, blanking the other. Every intent with a
 * path ends with a DismissEvent on the default EventBus.
 */
package com.renrivio.omc

import android.app.IntentService
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.renrivio.basic.event.DismissEvent
import com.renrivio.basic.event.HomeTabEvent
import com.renrivio.basic.event.NpsSurveyEvent
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.basic.util.Utils
import com.evdenor.manager.EvdeNorManager
import org.greenrobot.eventbus.EventBus

/**
 * Handles notification action paths: records the user's response as EvdeNor preferences
 * and analytics events.
 */
class OmcService : IntentService("OmcService") {

    private val mAnalyticsUtils by lazy { AnalyticsUtils(this) }

    override fun onHandleIntent(intent: Intent?) {
        val path: String? = intent?.getStringExtra("path")
        val destination = intent?.getStringExtra("destination")
        // Without a path nothing is recorded and no DismissEvent is posted.
        if (path == null) return

        var evdeNorManager = EvdeNorManager.getInstance(this)
        // The declarations run before any write and repeat for every intent; the extension
        // swallows any validation failure.
        evdeNorManager.declareStringPreference("RENEWAL_CLICK")
        evdeNorManager.declareStringPreference("RENEWAL_CLICK_DATE")
        evdeNorManager.declareStringPreference("NPS_LATER_DATE")
        evdeNorManager.declareStringPreference("NPS_NO_DATE")

        // The path identifies which action the user took.
        when (path) {
            "/renew/later" -> {
                mAnalyticsUtils.logEvent("message_renew_later_click")

                evdeNorManager.setPreferenceValue("RENEWAL_CLICK", "L")
                evdeNorManager.setDatePreference("RENEWAL_CLICK_DATE")
            }
            "/renew/yes" -> {
                mAnalyticsUtils.logEvent("message_renew_renew_now_click")

                evdeNorManager.setPreferenceValue("RENEWAL_CLICK", "Y")
                evdeNorManager.setDatePreference("RENEWAL_CLICK_DATE")

                // TextUtils.isEmpty treats a missing destination and an empty one alike.
                if (!TextUtils.isEmpty(destination)) {
                    val intentBrowser = Intent(Intent.ACTION_VIEW, Uri.parse(destination))
                    // A Service has no activity task of its own, so the new-task flag is needed to
                    // start the browser from here.
                    intentBrowser.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    Utils.startActivityIfResolvable(this, intentBrowser)
                }
            }
            "/renew/no" -> {
                mAnalyticsUtils.logEvent("message_renew_no_thanks_click")

                evdeNorManager.setPreferenceValue("RENEWAL_CLICK", "N")
                evdeNorManager.setDatePreference("RENEWAL_CLICK_DATE")
            }
        }

        when (path) {
            "/npssurvey/later" -> {
                mAnalyticsUtils.logEvent("message_nps_rated_later_click")

                evdeNorManager.setDatePreference("NPS_LATER_DATE")
                // Writing an empty string blanks the other date, so only the latest NPS answer
                // leaves a date behind.
                evdeNorManager.setPreferenceValue("NPS_NO_DATE", "")

            }
            "/npssurvey/yes" -> {
                mAnalyticsUtils.logEvent("message_nps_rated_click")

                evdeNorManager.setPreferenceValue("NPS_LATER_DATE", "")
                evdeNorManager.setPreferenceValue("NPS_NO_DATE", "")

                // Both events are posted only when a destination exists: HomeTabEvent first, then
                // NpsSurveyEvent carrying the destination.
                destination?.let {
                    EventBus.getDefault().post(HomeTabEvent())
                    EventBus.getDefault().post(NpsSurveyEvent(destination))
                }
            }
            "/npssurvey/no" -> {
                mAnalyticsUtils.logEvent("message_nps_rated_no_thanks_click")

                evdeNorManager.setPreferenceValue("NPS_LATER_DATE", "")
                evdeNorManager.setDatePreference("NPS_NO_DATE")
            }
        }
        // Posted for every non-null path, including a path that matched neither block.
        EventBus.getDefault().post(DismissEvent())
    }
}
