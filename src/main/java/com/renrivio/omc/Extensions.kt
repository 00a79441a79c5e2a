/*
 * Wraps EvdeNorManager preference calls so that a ValidationException never reaches the caller; a
 * declaration or write that fails validation is simply dropped.
 */
package com.renrivio.omc

import com.evdenor.manager.EvdeNorManager
import com.evdenor.manager.exception.ValidationException
import com.evdenor.manager.preferences.EvdeNorPreference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun EvdeNorManager.declareStringPreference(name: String, label: String = name) {
    try {
        this.declarePreference(name, label, EvdeNorPreference.Type.STRING)
    } catch (validationException: ValidationException) {
    }
}

/**
 * Stores the date as a year-month-day string formatted in the default locale, using the current
 * moment when no date is given.
 */
fun EvdeNorManager.setDatePreference(name: String, date: Date = Date()) {
    val value = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
    setPreferenceValue(name, value)
}

/**
 * Dispatches on the runtime type; values that are not String, Boolean, Long or Double, such as
 * Int, match no branch, so nothing is written.
 */
fun EvdeNorManager.setPreferenceValue(name: String, value: Any) {
    try {
        when (value) {
            is String -> this.setPreference(name, value)
            is Boolean -> this.setPreference(name, value)
            is Long -> this.setPreference(name, value)
            is Double -> this.setPreference(name, value)
        }
    } catch (validationException: ValidationException) {
    }
}
