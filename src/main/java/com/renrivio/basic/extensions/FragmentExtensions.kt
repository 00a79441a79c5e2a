/*
 * Adds a fragment to this fragment's child manager when a container is given and it is not yet
 * added, then shows it and hides the listed fragments.
 */
package com.renrivio.basic.extensions

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

fun Fragment.showChildFragment(
    fragment: Fragment,
    @IdRes containerId: Int = 0,
    tag: String? = null,
    toHideFragments: Array<Fragment> = arrayOf()
) {
    val ft = childFragmentManager.beginTransaction()
    // A zero container skips the add, so the fragment must already be added.
    if (containerId != 0 && !fragment.isAdded) {
        ft.add(containerId, fragment, tag)
    }
    ft.show(fragment)
    toHideFragments.forEach { ft.hide(it) }
    ft.commitAllowingStateLoss()
}
