/*
 * Supplies one shared Gson for converting to and from JSON, set up with custom Date adapters, a
 * fixed date output pattern and explicit nulls. It also has a helper that cuts a JSON object out
 * of surrounding text.
 */
package com.renrivio.basic.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.internal.bind.util.ISO8601Utils
import deserializer.ISO8TimeDateDeserializer
import java.lang.reflect.Type
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class JsonUtils {
    companion object {
        val gson: Gson = createGson()

        fun <T> fromJson(cls: Class<T>, json: String?): T? =
            gson.fromJson(json, cls)

        /**
         * The reified TypeToken keeps generic arguments, so fromJson<List<Item>>(json) returns
         * typed items rather than raw maps.
         */
        inline fun <reified T> fromJson(json: String?): T? =
            gson.fromJson(json, object : com.google.gson.reflect.TypeToken<T>() {}.type)

        fun createGson(): Gson {
            val gsonBuilder = GsonBuilder()
            gsonBuilder.registerTypeAdapter(
                Date::class.java,
                DateDeserializer()
            )
            gsonBuilder.registerTypeAdapter(
                Date::class.java,
                ISO8TimeDateDeserializer()
            )
            // Dates are written in the ISO 8601 form read back above (cached dates included)
            gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            // Null properties are written as JSON null instead of being left out.
            gsonBuilder.serializeNulls()
            return gsonBuilder.create()
        }

        fun toJson(t: Any?): String {
            return gson.toJson(t)
        }

        /**
         * Returns the text from the first '{' through the last '}', so "ok {"a":1} end" gives
         * {"a":1}. Null input, or a missing brace, gives null.
         */
        fun extractJson(input: String?): String? {
            if (input == null) return null
            var start = -1
            var end = -1

            for (i in input.indices) {
                if (input[i] == '{') {
                    start = i
                    break
                }
            }

            var i = input.length - 1
            while (i >= 0) {
                if (input[i] == '}') {
                    end = i
                    break
                }
                i--
            }

            if (start == -1 || end == -1) return null
            return input.substring(start, end + 1)
        }
    }

    class DateDeserializer : JsonDeserializer<Date> {
        private val dateFormats: Array<String> =
            arrayOf("yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy HH:mm:ss")

        override fun deserialize(
            je: JsonElement,
            type: Type,
            jdc: JsonDeserializationContext?
        ): Date {
            // The patterns are tried in order, each with a new US-locale formatter, so no
            // formatter is shared between calls; the first pattern that parses wins.
            for (fmt in dateFormats) {
                try {
                    return SimpleDateFormat(fmt, Locale.US).parse(je.asString)
                } catch (_: ParseException) {
                }
            }
            // If neither pattern fits, ISO 8601 is tried next, and after that the value is read as
            // epoch milliseconds.
            return try {
                ISO8601Utils.parse(je.asString, ParsePosition(0))
            } catch (e: ParseException) {
                // try millisecond datatype
                var millis = 0L
                try {
                    val primitive = je.asJsonPrimitive
                    millis = if (primitive.isNumber) primitive.asNumber.toLong() else primitive.asString.toLong()
                } catch (ignored: NumberFormatException) {
                }
                // Text that is neither a date nor a number ends up as Date(0), while a number such
                // as 1500 becomes Date(1500).
                Date(millis)
            }
        }
    }
}
