package com.renrivio.home.presenter

import com.renrivio.basic.common.BaseContract
import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.repo.reco.RecommendationDataSource

/**
 * Only holds the attached view; it implements no screen contract of its own.
 */
class RecommendationPresenter(
    private val mRecoRepo: RecommendationDataSource,
    private val mScheduler: BaseSchedulerProvider
): BaseContract.IPresenter<BaseContract.IView> {
    private var view: BaseContract.IView? = null

    override fun attachView(view: BaseContract.IView) {
        this.view = view
    }

    override fun release() {
        view = null
    }
}
