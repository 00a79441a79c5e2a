/*
 * Joins pieces into one "; "-separated text, e.g. appending "a" then "b" gives "a; b".
 */
package com.renrivio.basic.extensions

/**
 * 追加文本, 已有内容时先追加"; "分隔
 */
fun StringBuilder.appendDelimited(text: String?) {
    // Null or empty text leaves the builder unchanged, so no stray separator is added.
    if (text == null || text.isEmpty()) return

    if (length > 0) {
        append("; ")
    }
    append(text)
}
