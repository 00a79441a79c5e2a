/*
 * Holds an app-version notice for a dialog, with Gson mapping the force_upgrade and date keys to
 * isForceUpgrade and lastChecked.
 */
package com.renrivio.repo.appconfig.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class AppVersion(
        @SerializedName("title") val title: String,
        @SerializedName("body") val body: String,
        @SerializedName("button") val buttons: List<DialogButton>,
        @SerializedName("version") val version: String,
        @SerializedName("force_upgrade") val isForceUpgrade: Boolean,
        @SerializedName("date") val lastChecked: Date?
) {
    companion object {
        /**
         * Returned by fetchLatestAppVersion when nothing is cached: version 0, no buttons, not
         * forced, lastChecked at the epoch.
         */
        val EMPTY = AppVersion(
                title = "",
                body = "",
                buttons = listOf(),
                version = "0",
                isForceUpgrade = false,
                lastChecked = Date(0)
        )
    }
}
