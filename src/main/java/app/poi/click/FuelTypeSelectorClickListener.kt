/*
 * Leaves the fuel type selector on click: type 0 finishes the activity outright, and any other
 * type goes through back-press handling.
 */
package app.poi.click

import android.view.View
import com.renrivio.poi.FuelTypeSelectorActivity

class FuelTypeSelectorClickListener(
    @JvmField val activity: FuelTypeSelectorActivity,
    @JvmField val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (type == 0) {
            activity.finish()
        } else {
            activity.onBackPressed()
        }
    }
}
