/*
 * Reads the current category from PoiConfigDataSource and shows it as the selected category on the
 * attached view. Nothing is shown if loadCategories runs before attachView or after release.
 */
package com.renrivio.poi.presenter

import com.renrivio.poi.contract.CategoryPickerContract
import com.renrivio.repo.poi.PoiConfigDataSource

class CategoryPickerPresenter(private val poiConfigDataSource: PoiConfigDataSource) :
    CategoryPickerContract.Presenter {

    private var view: CategoryPickerContract.View? = null

    override fun loadCategories() {
        this.view?.showSelectedCategory(poiConfigDataSource.category)
    }

    override fun attachView(view: CategoryPickerContract.View) {
        this.view = view
    }

    override fun release() {
        this.view = null
    }
}
