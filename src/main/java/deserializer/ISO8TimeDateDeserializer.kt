/*
 * Gson deserializer for Date that tries the strict ISO 8601 parser first and hands anything it
 * rejects to the app's older date deserializer, so both string forms end as the same Date type.
 */
package deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.internal.bind.util.ISO8601Utils
import com.renrivio.basic.util.JsonUtils
import java.lang.reflect.Type
import java.text.ParseException
import java.text.ParsePosition
import java.util.Date

/**
 * Reads ISO 8601 date-times such as 2024-05-01T09:30:00+10:00; any other form is left to
 * JsonUtils.DateDeserializer.
 */
class ISO8TimeDateDeserializer : JsonDeserializer<Date> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext?): Date =
        try {
            ISO8601Utils.parse(json.asString, ParsePosition(0))
        } catch (e: ParseException) {
            // ISO8601Utils reports any malformed input as ParseException, so a value such as
            // 2024-05-01 09:30:00, with no T and no zone, arrives here.
            JsonUtils.DateDeserializer().deserialize(json, typeOfT, context)
        }
}
