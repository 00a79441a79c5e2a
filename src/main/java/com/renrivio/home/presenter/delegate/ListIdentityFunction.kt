package com.renrivio.home.presenter.delegate

import io.reactivex.rxjava3.functions.Function

/**
 * Casts each emission to a List so flatMapIterable can iterate it.
 */
internal object ListIdentityFunction : Function<Any, List<Any>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): List<Any> = t as List<Any>
}
