/*
 * A compound view that inflates its own badge layout into itself and shows a count capped for
 * display.
 */
package com.renrivio.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.renrivio.R

class BadgeTextView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs, 0) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_badge_text_view, this)
    }

    /**
     * Lazy, so the lookup runs after the init block has inflated the layout; the !! throws if the
     * layout lacks this id.
     */
    private val badgeText by lazy { findViewById<TextView>(R.id.message_badge_text)!! }

    fun setBadgeNumber(badgeNumber: Int) {
        // Values of 100 and up show as 99+, so 150 becomes 99+; any value below 100, including
        // negatives, is shown unchanged.
        badgeText.text = badgeNumber.takeIf { it < 100 }?.toString() ?: "99+"
    }

    fun setBadgeNumber(number: String) {
        // Text that is not an integer leaves the badge as it was; "150" goes through the Int
        // overload and shows 99+.
        number.toIntOrNull()?.let(::setBadgeNumber)
    }
}
