/*
 * Re-emits any Single error as the NetException from ExceptionEngine, so subscribers see one error
 * type.
 */
package com.renrivio.basic.net

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * 异常拦截并返回Single
 */
class SingleResumeFunc<T : Any> : Function<Throwable, Single<T>> {
    override fun apply(t: Throwable): Single<T> {
        return Single.error(ExceptionEngine.toNetException(t))
    }
}
