/*
 * Follows the same attach-and-release pattern as the other presenters. attachView keeps the view
 * and release drops it again. The member, global, message and availability sources and the
 * scheduler come in through the constructor.
 */
package com.renrivio.home.presenter

import com.renrivio.basic.common.BaseContract
import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.common.RsaAvailabilityHandler
import com.renrivio.repo.global.GlobalDataSource
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.message.MessageRepository

class HomePresenter(
    private val memberRepository: MemberDataSource,
    private val globalRepository: GlobalDataSource,
    messageRepository: MessageRepository,
    rsaAvailabilityHandler: RsaAvailabilityHandler,
    private val scheduler: BaseSchedulerProvider
) : BaseContract.IPresenter<BaseContract.IView> {
    /**
     * Null before attachView and after release.
     */
    private var view: BaseContract.IView? = null

    override fun attachView(view: BaseContract.IView) {
        this.view = view
    }

    override fun release() {
        view = null
    }
}
