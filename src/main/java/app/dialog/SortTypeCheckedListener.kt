/*
 * Applies the sort order chosen in a radio group on the map screen, then dismisses the dialog. It
 * finds the checked button by id, maps its label to a sort type and unchecks every other button.
 */
package app.dialog

import android.app.Dialog
import android.widget.RadioButton
import android.widget.RadioGroup
import com.renrivio.home.fragment.MapFragment
import com.renrivio.repo.common.model.SortType

class SortTypeCheckedListener(
    @JvmField val fragment: MapFragment,
    @JvmField val supportedSortTypes: List<SortType>,
    @JvmField val dialog: Dialog
) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(
        radioGroup: RadioGroup,
        id: Int
    ) {
        for (i in 0 until radioGroup.childCount) {
            val btn = radioGroup.getChildAt(i) as RadioButton
            if (btn.id == id) {
                // Labels pick by position: "Distance" uses the first supported sort type and
                // "Price" the second, while any other label sorts nothing but still dismisses.
                if (btn.text.toString() == "Distance") {
                    fragment.presenter.sortBy(supportedSortTypes[0])
                    btn.isChecked = true
                } else if (btn.text.toString() == "Price") {
                    fragment.presenter.sortBy(supportedSortTypes[1])
                    btn.isChecked = true
                }
                dialog.dismiss()
            } else {
                btn.isChecked = false
            }
        }
    }
}
