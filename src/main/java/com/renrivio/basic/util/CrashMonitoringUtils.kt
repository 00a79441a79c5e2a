package com.renrivio.basic.util

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys

object CrashMonitoringUtils {
    fun enableCollection(){
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        FirebaseCrashlytics.getInstance().apply {
            setCustomKeys {
                key("", "")
            }
        }
    }
}
