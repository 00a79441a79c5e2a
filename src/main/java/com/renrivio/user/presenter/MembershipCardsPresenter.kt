/*
 * Forwards swipe gestures to the attached view as swipe animations, passing true with the
 * direction; release drops the view so that later swipes do nothing.
 */
package com.renrivio.user.presenter

import com.renrivio.basic.common.BaseContract.IView
import com.renrivio.user.contract.MembershipCardsContract
import com.renrivio.user.helper.SwipeDirection

class MembershipCardsPresenter : MembershipCardsContract.Presenter {

  private var view: MembershipCardsContract.View? = null

  override fun attachView(view: MembershipCardsContract.View) {
    this.view = view
  }

  override fun release() {
    view = null
  }

  override fun onSwipe(direction: SwipeDirection) {
    view?.animateSwipe(true, direction)
  }

}
