/*
 * Layout listener that reports the car fragment's current scroll offset to its presenter through
 * onButtonTapped after every layout pass of the view tree, so the presenter can get the same
 * offset many times over.
 */
package listeners

import android.view.ViewTreeObserver
import com.renrivio.home.fragment.CarFragment

/**
 * After each layout of the car screen's scroll view, passes its scroll offset to the presenter,
 * as CarFragment.onResume does.
 */
class GlobalLayoutListener(private val fragment: CarFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        fragment.mPresenter.onButtonTapped(fragment.carScrollView.scrollY)
    }
}
