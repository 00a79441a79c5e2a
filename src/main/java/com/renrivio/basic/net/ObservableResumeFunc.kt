/*
 * Re-emits any Observable error as the NetException from ExceptionEngine, so subscribers see one
 * error type.
 */
package com.renrivio.basic.net

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * 异常拦截并返回Observable
 */
class ObservableResumeFunc<T : Any> : Function<Throwable, Observable<T>> {
    override fun apply(t: Throwable): Observable<T> {
        return Observable.error(ExceptionEngine.toNetException(t))
    }
}
