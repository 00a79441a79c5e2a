package com.renrivio.common.util

/**
 * The outcome of a call: its value, or the error it ended with.
 */
sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>()

    data class Error(val exception: Throwable) : Result<Nothing>()
}
