/*
 * Re-emits any Completable error as the NetException built by ExceptionEngine, keeping errors in
 * one type.
 */
package com.renrivio.basic.net

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

/**
 * Completable的异常拦截
 */
class CompletableResumeFunc : Function<Throwable, Completable> {
    override fun apply(t: Throwable): Completable {
        return Completable.error(ExceptionEngine.toNetException(t))
    }
}
