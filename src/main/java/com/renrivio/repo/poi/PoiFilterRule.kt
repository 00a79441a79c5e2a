/*
 * Defines filtering of GeoPoint lists for a FilterType. Two default helpers flatten each emitted
 * list and gather the items again. If the gathered list is empty, they fail with a NetException
 * whose error code is NO_RESULT_ERROR.
 */
package com.renrivio.repo.poi

import com.renrivio.R
import com.renrivio.basic.net.ErrorCode
import com.renrivio.basic.net.NetException
import com.renrivio.repo.common.model.FilterType
import com.renrivio.repo.common.model.GeoPoint
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

interface PoiFilterRule<T : GeoPoint> {

    fun createRule(type: FilterType): ObservableTransformer<List<T>, List<T>>

    fun checkResultsNotEmpty(upstream: Observable<List<T>>): Observable<List<T>> {
        // toList waits for upstream to complete and merges every emitted list into one. A stream
        // that emits several lists therefore yields a single combined list.
        return upstream.flatMap { Observable.fromIterable(it) }
            .toList()
            .toObservable()
            .doOnNext { items ->
                if (items.isEmpty()) {
                    // Thrown inside doOnNext, so subscribers receive it through onError instead of
                    // an empty list.
                    throw NetException("No food and drinks").apply {
                        errorCode = ErrorCode.NO_RESULT_ERROR
                        messageRes = R.string.error_no_result
                    }
                }
            }
    }

    fun filterAndCheckResults(upstream: Observable<List<T>>): Observable<List<T>> {
        // Same as checkResultsNotEmpty, except that only points with hasOffer are kept before the
        // emptiness check.
        return upstream.flatMap { Observable.fromIterable(it) }
            .filter { it.hasOffer }
            .toList()
            .toObservable()
            .doOnNext { items ->
                if (items.isEmpty()) {
                    throw NetException("No food and drinks").apply {
                        errorCode = ErrorCode.NO_RESULT_ERROR
                        messageRes = R.string.error_no_result
                    }
                }
            }
    }
}
