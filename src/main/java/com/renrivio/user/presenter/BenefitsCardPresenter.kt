/*
 * Loads the current member's barcode for the benefits card and passes it to the attached view.
 * onBenefitsRequested takes the cached barcode or fetches one, maps errors through
 * SingleResumeFunc, works on the io scheduler and reports on the ui scheduler through showBarcode
 * or showCardError. release drops the view and disposes the subscriptions held in the composite.
 */
package com.renrivio.user.presenter

import com.renrivio.basic.common.BaseContract.IView
import com.renrivio.basic.net.NetException
import com.renrivio.basic.net.NetSingleObserver
import com.renrivio.basic.net.SingleResumeFunc
import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.member.model.MemberBarcode
import com.renrivio.user.card.MembershipCard
import com.renrivio.user.contract.BenefitsCardContract

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class BenefitsCardPresenter(
  private val memberRepository: MemberDataSource,
  private val scheduler: BaseSchedulerProvider
) : BenefitsCardContract.Presenter {

  /**
   * Nullable so that callbacks arriving after release reach no view.
   */
  private var view: BenefitsCardContract.View? = null
  private val disposables = CompositeDisposable()

  override fun attachView(view: BenefitsCardContract.View) {
    this.view = view
  }

  override fun release() {
    view = null
    // clear disposes the held subscriptions but keeps the composite open, so a request made after
    // reattaching can still be added.
    disposables.clear()
  }

  override fun onBenefitsRequested() {
    // With no current member nothing is requested, and the !! below relies on this check.
    memberRepository.getCurrentMember() ?: return
    // Use the cached barcode if there is one, otherwise fetch it
    val barcodeSource = memberRepository.getCachedMemberBarcode()
      ?.let { Single.just(it) }
      ?: memberRepository.getMemberBarcode(memberRepository.getCurrentMember()!!.number)

    val source = barcodeSource
      .onErrorResumeNext(SingleResumeFunc())
      .subscribeOn(scheduler.ioScheduler())
      .observeOn(scheduler.uiScheduler())

    source.subscribe(object : NetSingleObserver<MemberBarcode>(view) {
      override fun handleSuccess(result: MemberBarcode) {
        this@BenefitsCardPresenter.view?.showProgress()
        this@BenefitsCardPresenter.view?.showBarcode(result)
      }

      override fun handleError(error: NetException) {
        this@BenefitsCardPresenter.view?.showCardError(MembershipCard.BENEFITS_CARD, error)
      }

      // Each subscription is kept in disposables, so release can act on all pending requests at
      // once.
      override fun bindDisposable(d: Disposable) {
        disposables.add(d)
        this@BenefitsCardPresenter.view?.hideProgress()
        this@BenefitsCardPresenter.view?.showEmptyState()
      }
    })
  }

  override fun reload() {
    val member = memberRepository.getCurrentMember()
    // Shows the member number when there is a member, and showBenefits runs only when there is
    // none.
    member?.let { view?.showMessage(it.number) } ?: view?.showBenefits()
  }

}
