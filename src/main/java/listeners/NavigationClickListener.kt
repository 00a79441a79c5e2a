/*
 * Toolbar navigation listener that hands the click to the activity's own back handling, so it acts
 * as the back key does.
 */
package listeners

import android.app.Activity
import android.view.View

/**
 * Toolbar navigation click: goes back from [activity].
 */
class NavigationClickListener(private val activity: Activity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
