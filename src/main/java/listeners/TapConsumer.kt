/*
 * RxJava click consumer for the car screen: index 0 goes to the presenter's roadside handler, and
 * every other index stays in the fragment and calls clearCarForm.
 */
package listeners

import com.renrivio.home.fragment.CarFragment
import io.reactivex.rxjava3.functions.Consumer

/**
 * Click handler for the car screen's two tiles: 0 is the roadside request, which the presenter
 * checks first; any other index opens track my patrol.
 */
class TapConsumer(private val fragment: CarFragment, private val index: Int) : Consumer<Unit> {
    override fun accept(t: Unit) {
        when (index) {
            0 -> fragment.mPresenter.onRoadsideTapped()
            else -> fragment.clearCarForm()
        }
    }
}
