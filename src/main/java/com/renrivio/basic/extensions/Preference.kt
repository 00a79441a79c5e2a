/*
 * A property delegate that keeps Int, Long, Float, Boolean or String values under one
 * shared-preferences key. Reads choose a getter by the declared type, while writes choose a putter
 * by the value's runtime type. Writing null removes the key, so the next read returns the default.
 * The preferences file opens lazily on first access and is the default file when no name is given.
 */
package com.renrivio.basic.extensions

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class Preference<T>(
    val context: Context,
    val name: String?,
    val key: String,
    val defaultValue: T?,
    val type: KClass<T & Any>
) : ReadWriteProperty<Any?, T> {
    private val prefs: SharedPreferences by lazy {
        if (name == null) PreferenceManager.getDefaultSharedPreferences(context)
        else context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return with(prefs) {
            when {
                // A null default falls back to the type's zero value; for example, an absent Int
                // key with a null default reads 0.
                type == Int::class -> getInt(key, (defaultValue ?: 0) as Int) as T
                type == Long::class -> getLong(key, (defaultValue ?: 0L) as Long) as T
                type == Float::class -> getFloat(key, (defaultValue ?: 0F) as Float) as T
                type == Boolean::class -> getBoolean(key, (defaultValue ?: false) as Boolean) as T
                type == String::class -> getString(key, (defaultValue ?: "") as String) as T
                else -> throw IllegalArgumentException("This type $type can't be save into Preferences")
            }
        }
    }
    @SuppressLint("CommitPrefEdits")
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        prefs.edit().also {
            when (value) {
                is Int -> it.putInt(key, value)
                is Long -> it.putLong(key, value)
                is Float -> it.putFloat(key, value)
                is Boolean -> it.putBoolean(key, value)
                is String -> it.putString(key, value)
                null -> it.remove(key)
                else -> throw IllegalArgumentException("This value $value can't be saved into Preferences")
            }
        }.apply()
    }
}
