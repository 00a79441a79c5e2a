/*
 * Supplies functional-button data through FunctionalButtonsDataSource, holding only a
 * FunctionalButtonsApi client.
 */
package com.renrivio.repo.car.remote

import com.renrivio.repo.car.FunctionalButtonsDataSource

internal class FunctionalButtonsRemoteSource(
    private val mApiClient: FunctionalButtonsApi
) : FunctionalButtonsDataSource
