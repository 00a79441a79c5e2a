package com.renrivio.settings.presenter

import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.common.util.CustomTabActivityHelper
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.message.MessageRepository
import com.renrivio.settings.contract.SettingsContract
import com.renrivio.settings.domain.idm.IDMManager
import com.renrivio.settings.domain.idm.IdmRouter
import com.renrivio.settings.domain.idm.RegistrationState
import io.reactivex.rxjava3.disposables.CompositeDisposable

class SettingsPresenter(
    private val memberRepo: MemberDataSource,
    private val messageRepository: MessageRepository,
    private val scheduler: BaseSchedulerProvider,
    private val idmManager: IDMManager
) : SettingsContract.Presenter {

    private var view: SettingsContract.View? = null
    private val disposables = CompositeDisposable()

    override fun attachView(view: SettingsContract.View) {
        this.view = view
    }

    override fun release() {
        view = null
        disposables.clear()
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    /**
     * Counts the unread messages and hands the count to the view's badge.
     */
    override fun onResume() {
        disposables.add(
            messageRepository.observeMessageList()
                .subscribeOn(scheduler.ioScheduler())
                .observeOn(scheduler.uiScheduler())
                .subscribe({ list -> view?.setTitleRes(list.count { it.second.isUnread }) }, {})
        )
    }

    /**
     * Looks up the member's renewal order: its link opens the renewal page, no order means no
     * renewal is required, and without a network the view reports that renewal failed.
     */
    override fun loadSettings() {
        val view = view ?: return
        if (!view.isNetworkAvailable()) {
            view.finishView()
            return
        }
        val member = memberRepo.getMember() ?: return
        view.showLoading()
        disposables.add(
            memberRepo.getRenewOrder(member.number)
                .subscribeOn(scheduler.ioScheduler())
                .observeOn(scheduler.uiScheduler())
                .subscribe({
                    this.view?.hideLoading()
                    this.view?.showTitle(it.link)
                }) {
                    this.view?.hideLoading()
                    this.view?.showProgress()
                }
        )
    }

    /**
     * Links whose title is one of the IDM pages open through the member's IDM registration state,
     * the way the profile's settings tab opens them; every other link opens in the web view.
     */
    override fun openLink(title: String, urlLink: String, customTabHelper: CustomTabActivityHelper, packageName: String) {
        val router = idmManager.router
        val idmLink = router.linkProvider.links.firstOrNull { it.title == title }
        if (idmLink == null) {
            view?.showPair(title, urlLink)
            return
        }
        view?.showLoading()
        disposables.add(
            idmManager.getRegistrationState(packageName)
                .subscribeOn(scheduler.ioScheduler())
                .observeOn(scheduler.uiScheduler())
                .subscribe({ state ->
                    view?.hideLoading()
                    when (state) {
                        is RegistrationState.SignedIn -> IdmRouter.openWebView(title, idmLink.url, state.auth)
                        RegistrationState.Registered -> router.openCustomTab(router.linkProvider.buildSignInUrl(idmLink.url))
                        is RegistrationState.NeedsActivation -> router.openCustomTab(router.linkProvider.buildActivateUrl(state.sub))
                        RegistrationState.Error -> router.openCustomTab()
                    }
                }) {
                    view?.hideLoading()
                    router.openCustomTab()
                }
        )
    }

    override fun onLogoutClicked() {
        view?.showError()
    }

    /**
     * Clears the signed-in member, then restarts the app from its splash screen.
     */
    override fun logout() {
        memberRepo.clearMember()
        view?.showContent()
    }
}
