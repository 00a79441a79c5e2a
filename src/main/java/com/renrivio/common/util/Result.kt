/*
 * Error is a Result<Nothing>, so with out T one Error fits any Result<T>.
 */
package com.renrivio.common.util

/**
 * Outcome of a call handed to a callback: a value or the error that stopped it.
 */
sealed class Result<out T> {

    data class Success<out T>(val value: T) : Result<T>()

    data class Error(val exception: Throwable) : Result<Nothing>()
}
