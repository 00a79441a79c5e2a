package com.renrivio.basic.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.annotation.IdRes
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import android.view.View
import com.renrivio.R
import com.renrivio.basic.common.BaseFragment
import com.renrivio.guide.fragment.CarouselFragment

/**
 * Replaces whatever sits in R.id.stub. The back stack entry is unnamed. Allowing state loss lets
 * this run after state is saved, but the change can then be lost on restore.
 */
fun AppCompatActivity.replaceFragment(fragment: BaseFragment, tag: String?, addToBackStack: Boolean) {
    val ft = supportFragmentManager.beginTransaction()
    ft.replace(R.id.stub, fragment, tag)
    if (addToBackStack) ft.addToBackStack(null)
    ft.commitAllowingStateLoss()
}
fun AppCompatActivity.showCarousel(fragment: CarouselFragment) {
    val ft = supportFragmentManager.beginTransaction()
    ft.replace(R.id.content, fragment, null)
    // Runs synchronously, so the carousel's view is already in R.id.content when insets are
    // requested below.
    ft.commitNowAllowingStateLoss()
    ViewCompat.requestApplyInsets(findViewById<View>(R.id.content)!!)
}
/**
 * Shows a new [Fragment] and hides others
 *
 * @param fragmentToShow [Fragment] to show
 * @param containerId container Id
 * @param tag tag
 * @param addToBackStack adds transaction to back stack
 * @param toHideFragments [Fragment] list which has to be hidden
 *
 * */
fun AppCompatActivity.showFragment(
    fragmentToShow: BaseFragment,
    @IdRes containerId: Int = 0,
    tag: String? = null,
    addToBackStack: Boolean = false,
    toHideFragments: Array<Fragment> = arrayOf()
) {
    val ft = supportFragmentManager.beginTransaction()
    // With containerId 0 nothing is added, so the fragment is expected to be in this manager
    // already and is only made visible.
    if (containerId != 0 && !fragmentToShow.isAdded) {
        ft.add(containerId, fragmentToShow, tag)
    }
    ft.show(fragmentToShow)
    // Hiding happens in the same transaction as showing, so one back stack pop reverses both.
    toHideFragments.forEach { ft.hide(it) }
    if (addToBackStack) {
        ft.addToBackStack(null)
    }
    ft.commitAllowingStateLoss()
}
