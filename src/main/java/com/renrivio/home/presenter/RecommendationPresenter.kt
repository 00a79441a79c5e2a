package com.renrivio.home.presenter

import com.renrivio.basic.common.BaseContract
import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.repo.reco.RecommendationDataSource

/**
 * Declares no members of its own; all presenter behaviour comes from BaseContract.IPresenter.
 */
class RecommendationPresenter(
    private val mRecoRepo: RecommendationDataSource,
    private val mScheduler: BaseSchedulerProvider
): BaseContract.IPresenter<BaseContract.IView>
