/*
 * Wraps a FunctionalButtonsDataSource and is one itself, keeping the given source in a private
 * field.
 */
package com.renrivio.repo.car

/**
 * Goes straight to the remote source; nothing is cached here.
 */
class FunctionalButtonsRepository(remoteSource: FunctionalButtonsDataSource) : FunctionalButtonsDataSource {

    private val dataSource: FunctionalButtonsDataSource = remoteSource
}
