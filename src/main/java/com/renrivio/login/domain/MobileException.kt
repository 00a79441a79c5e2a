/*
 * A NetException for mobile checks; its message reads as messageText and its errorCode is set to
 * INNER_ERROR.
 */
package com.renrivio.login.domain

import com.renrivio.basic.net.ErrorCode
import com.renrivio.basic.net.NetException

class MobileException(code: MobileErrorCode) : NetException("Mobile Error") {
    private val messageText =""
    override val message: String
        get() = messageText

    init {
        errorCode = ErrorCode.INNER_ERROR
    }
}
