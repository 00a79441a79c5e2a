/*
 * Keeps track of one view and nothing else. attachView stores the reference and release sets it
 * back to null, so anything that later reads the view has to handle null.
 */
package com.renrivio.home.presenter

import com.renrivio.basic.common.BaseContract
import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.common.RsaAvailabilityHandler
import com.renrivio.common.util.SchemeValidator
import com.renrivio.repo.car.FunctionalButtonsDataSource
import com.renrivio.repo.reco.RecommendationDataSource

class CarPresenter(
    private val recommendationRepository: RecommendationDataSource,
    validator: SchemeValidator?,
    rsaAvailabilityHandler: RsaAvailabilityHandler,
    private val functionalButtonsRepository: FunctionalButtonsDataSource,
    private val scheduler: BaseSchedulerProvider

) : BaseContract.IPresenter<BaseContract.IView> {
    /**
     * Nullable because a view exists only between attachView and release.
     */
    private var view: BaseContract.IView? = null

    override fun attachView(view: BaseContract.IView) {
        this.view = view
    }

    override fun release() {
        view = null
    }
}
