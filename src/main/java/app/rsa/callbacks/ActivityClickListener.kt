/*
 * Calls onResume on the presenter of one of four screen types, choosing the cast by the integer
 * action code given at construction.
 */
package app.rsa.callbacks

import android.view.View
import com.renrivio.basic.common.BaseActivity
import com.renrivio.rsa.JobDetailsActivity
import com.renrivio.rsa.RsaSearchActivity
import com.renrivio.rsa.RsaServiceActivity
import com.renrivio.rsa.VehicleInfoSelectorActivity

class
ActivityClickListener<out T>(private val activity : T, private val action : Int) : View.OnClickListener
where T : BaseActivity
{
    override fun onClick(view : View?)
    {
        // action selects which screen's presenter handles the click
        when (action)
        {
            // The cast is not checked against action, so pairing a code with a different activity
            // type throws ClassCastException when clicked.
            0               -> (activity as JobDetailsActivity).presenter.onResume()
            1               -> (activity as RsaSearchActivity).presenter.onResume()

            // Every other code, negatives included, falls through to the vehicle info selector
            // cast.
            2               -> (activity as RsaServiceActivity).presenter.onResume()

            else            -> (activity as VehicleInfoSelectorActivity).presenter.onResume()
        }
    }
}
