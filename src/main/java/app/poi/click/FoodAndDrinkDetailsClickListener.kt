/*
 * Finishes the food and drink details activity whenever the view it is attached to is clicked.
 */
package app.poi.click

import android.view.View
import com.renrivio.poi.FoodAndDrinkDetailsActivity

class FoodAndDrinkDetailsClickListener(
    @JvmField val activity: FoodAndDrinkDetailsActivity,
    @JvmField val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
