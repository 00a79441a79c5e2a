/*
 * Produces the lowercase hexadecimal MD5 of a string. The public md5 turns the text into bytes,
 * the private overload hashes them, and bytes2String writes two hex characters for each digest
 * byte.
 */
package com.renrivio.basic.util

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object EncryptUtils {
    private val hexDigits = charArrayOf(
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    )

    /**
     * Returns the md5 digest of the bytes in the buffer.
     * @param buffer The buffer to be hashed.
     * @return the md5 digest, or null if the buffer is null or empty
     * or MD5 is not available
     */
    private fun md5(buffer: ByteArray?): ByteArray? {
        // Null or empty input, or a missing MD5 provider, gives null, and bytes2String then
        // returns an empty string.
        if (buffer == null || buffer.isEmpty()) return null
        return try {
            val messageDigest: MessageDigest = MessageDigest.getInstance("MD5")
            messageDigest.update(buffer)
            messageDigest.digest()
        } catch (ex: NoSuchAlgorithmException) {
            null
        }
    }

    /**
     * Returns the hexadecimal string representation of the
     * md5 sum of the bytes in the byte array.
     * @param password The String to be hashed.
     * @return String the hexadecimal string representation of
     * the md5 sum of the bytes in the buffer
     */
    @JvmStatic
    fun md5(password: String?): String {
        // toByteArray uses UTF-8, so the same text always gives the same 32-character result.
        return bytes2String(md5(password?.toByteArray()))
    }

    /**
     * @param buffer The bytes to be converted.
     * @return The hexadecimal string representation of the given byte buffer.
     */
    private fun bytes2String(buffer: ByteArray?): String {
        if (buffer == null)
            return ""
        val n: Int = buffer.size
        if (n <= 0) {
            return ""
        }
        val buf = CharArray(n shl 1)
        var i: Int = 0
        var j: Int = 0
        while (i < n) {
            // For byte 0xAB (-85), toInt sign-extends it, ushr 4 with the mask keeps the high
            // nibble 0xA and writes 'a', and the next line keeps 0xB and writes 'b'.
            buf[j++] = hexDigits[buffer[i].toInt() ushr 4 and 0x0f]
            buf[j++] = hexDigits[(buffer[i].toInt() and 0x0f)]
            i++
        }
        return buf.concatToString()
    }
}
