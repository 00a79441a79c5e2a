/*
 * Closes the owning cuisine type selector activity on any click, whatever the stored type.
 */
package app.poi.click

import android.view.View
import com.renrivio.poi.CuisineTypeSelectorActivity

class CuisineTypeSelectorClickListener(
    @JvmField val activity: CuisineTypeSelectorActivity,
    @JvmField val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
