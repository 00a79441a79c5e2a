/*
 * Finishes the fuel details activity on every click, regardless of which view fired it.
 */
package app.poi.click

import android.view.View
import com.renrivio.poi.FuelDetailsActivity

class FuelDetailsClickListener(
    @JvmField val activity: FuelDetailsActivity,
    @JvmField val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
