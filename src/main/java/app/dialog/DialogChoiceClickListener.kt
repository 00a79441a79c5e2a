/*
 * Routes a dialog item click to one of several screens, choosing by the integer type which class
 * owner is cast to and what data holds. Types 0, 3 and 4 index a list or array with the clicked
 * position, and the rest pass data to PhoneUtils.dial as a number string.
 */
package app.dialog

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.renrivio.common.util.PhoneUtils
import com.renrivio.home.fragment.MapFragment
import com.renrivio.repo.common.model.FilterType
import com.renrivio.repo.rsa.model.ServiceType
import com.renrivio.rsa.JobDetailsActivity
import com.renrivio.rsa.TrackPatrolActivity
import com.renrivio.rsa.fragment.ExistingVehiclesFragment
import com.renrivio.rsa.fragment.RequestDetailFragment

class DialogChoiceClickListener(@JvmField val owner: Any, @JvmField val data: Any, @JvmField val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The casts are unchecked, so type must match owner's class and data's shape; any value
        // beyond 4 takes the last branch.
        when (type) {
            0 -> {
                (owner as MapFragment).mPresenter.applyFilter((data as List<FilterType>)[which])
                dialog!!.dismiss()
            }
            1 -> PhoneUtils.dial(owner as JobDetailsActivity, data as String)
            2 -> PhoneUtils.dial(owner as TrackPatrolActivity, data as String)
            3 -> {
                (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = true
                (owner as ExistingVehiclesFragment).mPresenter.onColourChanged((data as Array<String>)[which])
            }
            4 -> (owner as RequestDetailFragment).mPresenter.onServiceTypeSelected((data as List<ServiceType>)[which])
            else -> PhoneUtils.dial((owner as RequestDetailFragment).requireContext(), data as String)
        }
    }
}
