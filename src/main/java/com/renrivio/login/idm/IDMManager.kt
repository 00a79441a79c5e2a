/*
 * Groups the link provider with the identity and member repositories and opens the identity error
 * page in a Custom Tab. Its public disposables are shared with MssPageObserver, which resets them
 * on each subscription.
 */
package com.renrivio.login.idm

import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.common.util.CustomTabActivityHelper
import com.renrivio.repo.idm.IDMDataSource
import com.renrivio.repo.member.MemberDataSource
import io.reactivex.rxjava3.disposables.CompositeDisposable

class IDMManager constructor(
    val linkProvider: IDMLinkProvider,
    
    private val idmRepository: IDMDataSource,
    private val memberRepo: MemberDataSource,
    
    private val scheduler: BaseSchedulerProvider
) {

    val disposables = CompositeDisposable()

    /**
     * Read from the repository only on first access, then kept.
     */
    private val member by lazy { memberRepo.member() }
    interface LoadMSSPageListener {
        fun onError()
        fun onSuccess()
    }

    fun openErrorPage(customTabActivityHelper: CustomTabActivityHelper) {
        linkProvider.openCustomTab(linkProvider.errorUri(), customTabActivityHelper)
    }

}
