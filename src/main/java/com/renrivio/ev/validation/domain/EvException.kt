package com.renrivio.ev.validation.domain

import com.renrivio.basic.net.ErrorCode
import com.renrivio.basic.net.NetException

/**
 * The net layer always sees INNER_ERROR; the EV-specific reason is kept in errorCode2.
 */
class EvException(code: EvErrorCode) : NetException("Ev Error") {
    val errorCode2: EvErrorCode = code

    init {
        errorCode = ErrorCode.INNER_ERROR
    }
}
