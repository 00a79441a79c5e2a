/*
 * Simulates a tap on the bottom navigation item at index by clicking its item view; the casts
 * assume the first child is the menu view, so another layout or a bad index throws.
 */
package com.renrivio.common.extensions

import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView

fun BottomNavigationView.clickItem(index: Int) {
    ((getChildAt(0) as BottomNavigationMenuView).getChildAt(index) as BottomNavigationItemView).performClick()
}
