/*
 * Opens the patrol tracking route only when a current member exists and the repository reports
 * that member's subscription as valid. The check runs on the I/O scheduler and its result is
 * delivered on the UI scheduler. Any error is turned into false, so a failure simply skips
 * navigation.
 */
package com.renrivio.common

import com.alibaba.android.arouter.launcher.ARouter
import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.rsa.RsaDataSource

class JobTrackerPageNavigator(
    private val mScheduler: BaseSchedulerProvider,
    private val memberRepo: MemberDataSource,
    private val rsaRepo: RsaDataSource,
) {
    /**
     * Opens the Track my patrol page if the current member's RSA subscription is valid.
     */
    fun showTrackMyPatrolPageIfNeeded() {
        memberRepo.getMember()?.let {
            rsaRepo.isSubscriptionValid(it.number)
                .subscribeOn(mScheduler.ioScheduler())
                .observeOn(mScheduler.uiScheduler())
                .onErrorReturnItem(false)
                .subscribe {
                    if (it) {
                        ARouter.getInstance().build("/app/rsa/track-patrol").navigation()
                    }
                }
        }
    }
}
