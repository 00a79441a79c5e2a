package com.renrivio.home.presenter

import com.renrivio.basic.common.BaseContract
import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.offer.OfferDataSource

/**
 * Declares no members of its own; all presenter behaviour comes from BaseContract.IPresenter.
 */
class PersonalisedOfferPresenter(
    private val mMemberRepo: MemberDataSource,
    private val offerRepo: OfferDataSource,
    private val mScheduler: BaseSchedulerProvider
): BaseContract.IPresenter<BaseContract.IView>
