/*
 * Wraps Firebase Analytics so callers can log events from a Bundle or from a Bundle-builder
 * lambda. Every route ends in sendEvent, which trims long string parameters and then logs. With a
 * null context every call does nothing.
 */
package com.renrivio.basic.util

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsUtils(val context: Context?) {

    /**
     * Sends a Firebase Analytics event with an optional set of parameters (keys and values).
     * String values longer than 100 characters are truncated.
     * @param bundle The event parameters.
     * @param event The event label.
     */
    fun sendEvent(bundle: Bundle? = null, event: String) {
        bundle?.let {
            // Key/value pairs are copied into a list first, so the writes below run over a fixed
            // snapshot rather than the live key set.
            val keySet = it.keySet().map { key -> key to it[key] }
            for (key in keySet) {
                // Only String values are trimmed, and they are trimmed in the caller's own Bundle:
                // a 150-character value becomes its first 100 characters.
                if (key.second is String && (key.second as String).length > 100) {
                    val value = (key.second as String).substring(0, 100)
                    it.putString(key.first, value)
                }
            }
        }
        context?.let {
            val report: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
            report.logEvent(event, bundle)
        }
    }

    /**
     * Helper function that provides props bundle to the action.
     * @param event The event label.
     * @param action This function provides props bundle to the action.
     * example:
     *          logEventWithAction(EVENT_NAME) { putString(KEY, value) }
     */
    fun logEventWithAction(event: String, action: Bundle.() -> Unit) {
        val bundle: Bundle = Bundle().apply(action)
        sendEvent(bundle, event)
    }

    /**
     * A null action sends a null Bundle, so the event has no parameters; logEventWithAction always
     * sends a Bundle, even an empty one.
     */
    fun logEvent(event: String, action: (Bundle.() -> Unit)? = null) = sendEvent(action?.let { Bundle().apply(it) }, event)

    fun trackEvent(event: String, bundle: Bundle? = null) = sendEvent(bundle, event)

    fun setUserId(userId: String?) {
        context?.let { FirebaseAnalytics.getInstance(it).setUserId(userId) }
    }

    fun setUserProperty(name: String, value: String?) {
        context?.let { FirebaseAnalytics.getInstance(it).setUserProperty(name, value) }
    }
}
