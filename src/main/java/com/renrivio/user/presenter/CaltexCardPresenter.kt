package com.renrivio.user.presenter

import com.renrivio.basic.common.BaseContract.IView
import com.renrivio.basic.net.NetException
import com.renrivio.basic.net.NetSingleObserver
import com.renrivio.basic.net.SingleResumeFunc
import com.renrivio.basic.util.BaseSchedulerProvider
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.member.model.CaltexQRCode
import com.renrivio.repo.offer.OfferDataSource
import com.renrivio.repo.offer.model.OfferType
import com.renrivio.repo.offer.model.PersonalisedOffer
import com.renrivio.user.card.MembershipCard
import com.renrivio.user.contract.FuelCardContract

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class CaltexCardPresenter(
        private val memberRepository: MemberDataSource,
        private val offerRepository: OfferDataSource,
        private val scheduler: BaseSchedulerProvider
) : FuelCardContract.Presenter {

  private var view: FuelCardContract.View? = null
  private val disposables = CompositeDisposable()

  override fun attachView(view: FuelCardContract.View) {
    this.view = view
  }

  override fun release() {
    view = null
    disposables.clear()
  }

  override fun onFuelCardRequested() {
    // The fuel card is shown first. It stays visible when there is no member, and handleError shows it
    // again when the offer fails or is invalid.
    view?.showFuelCard()
    val member = memberRepository.getCurrentMember() ?: return
    // Only a personalised offer reaches handleSuccess. filter turns any other offer into an empty result,
    // and toSingle turns that empty result into an error.
    val source = offerRepository.getPersonalisedOffer(member.contactId)
            .filter { it.type == OfferType.PERSONALISED }
            .toSingle()
            .subscribeOn(scheduler.ioScheduler())
            .observeOn(scheduler.uiScheduler())

    source.subscribe(object : NetSingleObserver<PersonalisedOffer>(view) {
      override fun handleSuccess(result: PersonalisedOffer) {
        this@CaltexCardPresenter.view?.showOffer(result)
      }

      override fun handleError(error: NetException) {
        this@CaltexCardPresenter.view?.showFuelCard()
      }

      // Kept in disposables so release reaches this request too.
      override fun bindDisposable(d: Disposable) {
        disposables.add(d)
      }
    })
  }

  override fun onOfferRequested() {
    // Nothing is requested when there is no current member.
    memberRepository.getCurrentMember() ?: return

    // Use the cached QR code if there is one, otherwise fetch it
    val qrCodeSource = memberRepository.getCachedCaltexQRCode()
            ?.let { Single.just(it) }
            ?: memberRepository.getCaltexQRCode(memberRepository.getCurrentMember()!!.number)

    // Errors pass through SingleResumeFunc before reaching the observer. The work runs on the io
    // scheduler and the results are delivered on the ui scheduler.
    val source = qrCodeSource
            .onErrorResumeNext(SingleResumeFunc())
            .subscribeOn(scheduler.ioScheduler())
            .observeOn(scheduler.uiScheduler())

    source.subscribe(object : NetSingleObserver<CaltexQRCode>(view) {
      override fun handleSuccess(result: CaltexQRCode) {
        this@CaltexCardPresenter.view?.showProgress()
        this@CaltexCardPresenter.view?.showQRCode(result)
      }

      override fun handleError(error: NetException) {
        this@CaltexCardPresenter.view?.showCardError(MembershipCard.FUEL_DISCOUNT, error)
      }

      override fun bindDisposable(d: Disposable) {
        disposables.add(d)
        this@CaltexCardPresenter.view?.hideProgress()
        this@CaltexCardPresenter.view?.showEmptyState()
      }
    })
  }

  override fun reload() {
    val member = memberRepository.getCurrentMember()
    // A current member shows their member number; without one the fuel details are shown.
    member?.let { view?.showMessage(it.number) } ?: view?.showFuelDetails()
  }

}
