package com.renrivio.basic.extensions

import java.util.Locale
import java.util.regex.Pattern

fun String.toTitleCase(): String {
    val buffer = StringBuffer()
    // Without UNICODE_CASE, only ASCII letters match; the ’ counts as a letter. Example: "hELLO
    // o’NEIL" gives "Hello O’neil". Everything else is copied unchanged.
    val p = Pattern.compile("([a-z’])([a-z’]*)", Pattern.CASE_INSENSITIVE)
    val m = p.matcher(this)
    while (m.find()){
        m.appendReplacement(
            buffer, m.group(1).uppercase(Locale.ROOT) + m.group(2).lowercase(
                Locale.ROOT
            )
        )
    }
    return m.appendTail(buffer).toString()
}
fun String.capitalizeFirst(): String{
    // Only a lowercase first character is title-cased; empty strings are returned as is.
    return if(length > 0) this[0].run { (if (isLowerCase()) this.titlecase(Locale.getDefault()) else this.toString()) + this@capitalizeFirst.substring(1) } else this
}
fun String.isAllDigits(): Boolean {
    var codePoint: Int

    // Steps by code point, so a digit outside the BMP is tested as one character. An empty string
    // returns true.
    var i = 0
    // Loop through all characters
    while (i < length) {

        // Get the Unicode code point of the character
        codePoint = Character.codePointAt(this, i)

        // If the character is not a digit, return false.
        if (!Character.isDigit(codePoint)) {
            return false
        }
        i += Character.charCount(codePoint)
    }
    return true
}
