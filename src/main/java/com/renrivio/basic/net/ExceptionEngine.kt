/*
 * Sorts any Throwable into a NetException that carries an ErrorCode and a string resource for the
 * user message. An existing NetException passes through unchanged, so converting it again further
 * along a chain keeps the first classification. Other errors are matched by type, and HTTP errors
 * are matched further by status code.
 */
package com.renrivio.basic.net

import com.google.gson.JsonParseException
import com.renrivio.R
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.UnknownHostException
import java.text.ParseException
import javax.net.ssl.SSLHandshakeException

/**
 *
 * 通用异常处理
 */
object ExceptionEngine {

    fun toNetException(e: Throwable): NetException {
        if (e is NetException) {
            return e
        }
        // The original throwable is kept as the cause, so its stack trace survives.
        return NetException(e).apply {
            when (e) {
                is HttpException -> {
                    errorCode = ErrorCode.HTTP_ERROR
                    // The status code picks the message. 408 and 504 share the timeout text, and
                    // 500 and 502 share the server text. For example, 429 falls to
                    // error_http_unknown while errorCode stays HTTP_ERROR.
                    messageRes = when (e.code()) {
                        401 -> R.string.error_unauthorized
                        403 -> R.string.error_forbidden
                        404 -> R.string.error_not_found
                        408 -> R.string.error_timeout
                        500,
                        502 -> R.string.error_server
                        503 -> R.string.error_service_unavailable
                        504 -> R.string.error_timeout
                        else -> R.string.error_http_unknown
                    }
                }
                is ParseException,
                is JsonParseException,
                is JSONException ->{
                    errorCode = ErrorCode.PARSE_ERROR
                    messageRes = R.string.error_parse
                }
                is ConnectException -> {
                    errorCode = ErrorCode.NETWORK_ERROR
                    messageRes = R.string.error_network
                }
                is SSLHandshakeException -> {
                    errorCode = ErrorCode.SSL_ERROR
                    messageRes = R.string.error_ssl_hand_shake
                }
                is UnknownHostException -> {
                    errorCode = ErrorCode.HOST_ERROR
                    messageRes = R.string.error_unknown_host
                }
                else -> {
                    // Any type not listed here ends as UNKNOWN, including IOExceptions other than
                    // those matched above, such as socket timeouts.
                    errorCode = ErrorCode.UNKNOWN
                    messageRes = R.string.error_unknown
                }
            }
        }
    }
}
