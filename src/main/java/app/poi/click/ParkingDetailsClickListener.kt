/*
 * Finishes the parking details activity on any click of the attached view, ignoring the view.
 */
package app.poi.click

import android.view.View
import com.renrivio.poi.ParkingDetailsActivity

class ParkingDetailsClickListener(
    @JvmField val activity: ParkingDetailsActivity,
    @JvmField val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
