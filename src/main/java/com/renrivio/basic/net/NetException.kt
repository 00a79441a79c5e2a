/*
 * Exception carrying an ErrorCode, which defaults to UNKNOWN, and a string resource id for its
 * message.
 */
package com.renrivio.basic.net

/**
 * 描述:统一错误处理
 */
open class NetException : Exception {

    var errorCode: ErrorCode = ErrorCode.UNKNOWN

    // NetException如果不是手动赋值，将会使用定义的字符串
    var messageRes: Int = 0

    constructor(cause: Throwable) : super(cause)

    constructor(message: String) : super(message)
}
