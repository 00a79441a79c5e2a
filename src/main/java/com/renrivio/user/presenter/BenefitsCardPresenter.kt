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

  private var view: BenefitsCardContract.View? = null
  private val disposables = CompositeDisposable()

  override fun attachView(view: IView<Any>) {
    this.view = view as BenefitsCardContract.View
  }

  override fun detachView() {
    view = null
    disposables.d()
  }

  override fun onBenefitsRequested() {
    // Nothing is requested when there is no current member.
    memberRepository.getCurrentMember() ?: return
    // Use the cached barcode if there is one, otherwise fetch it
    val barcodeSource = memberRepository.getCachedMemberBarcode()
      ?.let { Single.just(it) }
      ?: memberRepository.getMemberBarcode(memberRepository.getCurrentMember()!!.memberNumber)

    // Errors pass through SingleResumeFunc before reaching the observer. The work runs on the io
    // scheduler and the results are delivered on the ui scheduler.
    val source = barcodeSource
      .onErrorResumeNext(SingleResumeFunc())
      .subscribeOn(scheduler.io())
      .observeOn(scheduler.ui())

    source.subscribe(object : NetSingleObserver<MemberBarcode>(view) {
      override fun onSuccess(result: MemberBarcode) {
        view?.showProgress()
        view?.showBarcode(result)
      }

      override fun onError(error: NetException) {
        view?.showCardError(MembershipCard.BENEFITS_CARD, error)
      }

      // Each subscription is kept in disposables, so detachView can act on all pending requests at
      // once.
      override fun onSubscribe(d: Disposable) {
        disposables.add(d)
        view?.hideProgress()
        view?.showEmptyState()
      }
    })
  }

  override fun reload() {
    val member = memberRepository.getCurrentMember()
    // A current member shows their member number; without one the benefits view is shown instead.
    member?.let { view?.showMessage(it.memberNumber) } ?: view?.showBenefits()
  }

}
