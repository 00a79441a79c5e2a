/*
 * Keeps the Crashlytics user id in step with a local copy and forwards exceptions and collection
 * settings to the shared Crashlytics instance.
 */
package com.renrivio.basic.util

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys

object CrashMonitoringUtils {
    var userId: String? = null
        set(value) {
            field = value
            FirebaseCrashlytics.getInstance().setUserId(value ?: "")
        }

    /**
     * Renamed for Java callers so it does not clash with the property's own generated setter.
     */
    @JvmName("changeUserId")
    fun setUserId(id: String?) {
        userId = id
    }

    fun recordException(throwable: Throwable) = FirebaseCrashlytics.getInstance().recordException(throwable)

    fun enableCollection(){
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        FirebaseCrashlytics.getInstance().apply {
            setCustomKeys {
                key("", "")
            }
        }
    }
}
