/*
 * RxJava click consumer that sends a personalised-offer click to one of four presenter calls,
 * chosen by the index fixed at construction.
 */
package listeners

import com.renrivio.home.fragment.PersonalisedOfferFragment
import com.renrivio.home.fragment.RedeemOfferClickAction
import io.reactivex.rxjava3.functions.Consumer

/**
 * Clicks on the personalised offer tile, by index: 0 the tile itself, 1 redeem, 2 view details,
 * 3 find participating places.
 */
class OfferClickListener(private val fragment: PersonalisedOfferFragment, private val index: Int) : Consumer<Unit> {
    override fun accept(t: Unit) {
        // Every index other than 0, 1 and 2, not only 3, falls through to refreshOffers.
        when (index) {
            0 -> fragment.mPresenter.onOfferSelected()
            1 -> fragment.mPresenter.mapOffers(RedeemOfferClickAction(fragment))
            2 -> fragment.mPresenter.loadPersonalisedOffers()
            else -> fragment.mPresenter.refreshOffers()
        }
    }
}
