/*
 * Supplies the pages of a tabbed vehicle picker from the list fragmentTypes. Type 0 becomes an
 * existing-vehicles fragment that gets serviceOption, and type 1 becomes a new-vehicle fragment.
 * Each fragment that getItem creates is stored as a weak reference under its position, and
 * destroyItem drops that reference.
 */
package com.renrivio.rsa.adapter

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.renrivio.R
import com.renrivio.repo.rsa.model.ServiceType
import com.renrivio.rsa.fragment.ExistingVehiclesFragment
import com.renrivio.rsa.fragment.NewVehicleFragment
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import java.lang.ref.WeakReference

class VehiclePagerAdapter(context: FragmentContextWrapper?, private val serviceOption: ServiceType.Option, fm: FragmentManager) :
    FragmentPagerAdapter(fm) {

    private val context: Context? = context
    /**
     * The order of entries sets the tab order and getCount. The list must be filled before the
     * pager asks for pages, because any value other than 0 or 1 makes getItem throw.
     */
    val fragmentTypes: ArrayList<Int> = arrayListOf()
    /**
     * Weak references keep this map from holding fragments alive. An entry exists only for a
     * fragment that this adapter built through getItem.
     */
    val fragmentRefs: SparseArray<WeakReference<Fragment>> = SparseArray()

    override fun getItem(position: Int): Fragment {
        return when (fragmentTypes[position]) {
            0    -> {
                ExistingVehiclesFragment.createFragment(serviceOption).also {
                    fragmentRefs.put(position, WeakReference(it))
                }
            }
            1    -> {
                NewVehicleFragment.createFragment().also {
                    fragmentRefs.put(position, WeakReference(it))
                }
            }
            else -> throw UnsupportedOperationException("Unsupported view type for position $position")
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The entry is removed before the superclass detaches the fragment, so the map no longer
        // lists a page that is being torn down.
        fragmentRefs.remove(position)
        super.destroyItem(container, position, `object`)
    }

    override fun getCount(): Int {
        return fragmentTypes.size
    }

    /**
     * A null context gives a null title, and so does an unknown type.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return when (fragmentTypes[position]) {
            0    -> context?.getString(R.string.existing_vehicles)
            1    -> context?.getString(R.string.new_vehicle)
            else -> null
        }
    }

}
