/*
 * Position of one tab in the row, in Dp, handed to the indicator; positions compare by value, and
 * @Immutable lets Compose treat them as stable and skip recomposition when they are unchanged.
 */
package com.renrivio.common.tab

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

/**
 * Right is not stored; it is always derived as left plus width.
 */
@Immutable
class TabPosition(val left: Dp, val width: Dp) {

    val right: Dp
        get() = left + width

    override fun toString(): String {
        // Example: left 16dp and width 80dp print as right 96dp.
        return "TabPosition(left=$left, right=$right, width=$width)"
    }

    override fun hashCode(): Int {
        // Only left and width take part, matching equals; right follows from them.
        return left.hashCode() * 31 + width.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TabPosition) return false
        // Positions are equal only when both left and width match.
        return left == other.left && width == other.width
    }
}
