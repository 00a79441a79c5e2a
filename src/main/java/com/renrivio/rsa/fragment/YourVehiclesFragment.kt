/*
 * Shows a tabbed pager of vehicle pages for one service option and passes user actions to two
 * injected presenters. The option arrives through the arguments bundle built by newInstance and is
 * read in onCreate. onViewCreated builds the adapter, wires the tabs and submit button, then
 * attaches the presenter, which calls back to choose the pages or to offer adding a vehicle. The
 * presenter is released in onDestroyView.
 */
package com.renrivio.rsa.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding4.view.clicks
import com.renrivio.R
import com.renrivio.repo.member.model.Vehicle
import com.renrivio.repo.rsa.model.ServiceType
import com.renrivio.rsa.adapter.VehiclePagerAdapter
import com.renrivio.rsa.contract.RsaServiceContract
import com.renrivio.rsa.contract.YourVehiclesContract
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindToLifecycle

import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import com.renrivio.basic.extensions.throttleClicks

@AndroidEntryPoint
class YourVehiclesFragment : Hilt_YourVehiclesFragment(), YourVehiclesContract.View {
    @Inject
    lateinit var mPresenter: YourVehiclesContract.Presenter
    @Inject
    lateinit var mMainPresenter: RsaServiceContract.Presenter
    lateinit var mPagerAdapter: VehiclePagerAdapter
    lateinit var mServiceOption: ServiceType.Option

    companion object {
       const val defaultPage = 0

        fun newInstance(serviceOption: ServiceType.Option): YourVehiclesFragment = YourVehiclesFragment().apply {
            arguments = Bundle().apply {
                putSerializable("rsa_service_option", serviceOption)
            }
        }
    }

    override fun showVehicleDetails(vehicle: Vehicle, rego: String) {
        mMainPresenter.onVehicleSelected(vehicle, rego)
    }

    /**
     * Rebuilds the adapter's page list from scratch, with type 0 for the new-vehicle page and type
     * 1 for the existing-vehicle page, in that order. With both flags true the list is [0, 1];
     * with only existingVehicle true it is [1], and that page becomes position 0.
     */
    override fun setButtonsEnabled(newButton: Boolean, existingVehicle: Boolean) {
        mPagerAdapter.fragmentTypes.clear()
        if (newButton) mPagerAdapter.fragmentTypes.add(0)
        if (existingVehicle) mPagerAdapter.fragmentTypes.add(1)
        mPagerAdapter.notifyDataSetChanged()
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    /**
     * Looked up on every access. The cast fails while the view is null, so use it only between
     * onViewCreated and onDestroyView.
     */
    val viewPager: ViewPager
        get() = view?.findViewById<View>(R.id.view_pager) as ViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key matches the one written in newInstance, and a fragment created without those
        // arguments throws here.
        mServiceOption = arguments?.get("rsa_service_option")!! as ServiceType.Option
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_your_vehicles, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPagerAdapter = VehiclePagerAdapter(context as FragmentContextWrapper, mServiceOption, childFragmentManager)
        viewPager.adapter = mPagerAdapter
        (this.view?.findViewById<View>(R.id.sliding_tabs) as TabLayout).setupWithViewPager(viewPager)
        (this.view?.findViewById<View>(R.id.submit_request) as Button).clicks().bindToLifecycle(this).throttleClicks().subscribe {
            // Each throttled click reports the track request, then forwards the shown page's
            // vehicle if that page's fragment is still held and implements the child contract.
            mMainPresenter.onTrackRequested()
            val currentPosition = viewPager.currentItem
            val weakRef = mPagerAdapter.fragmentRefs[currentPosition]
            val fragment = weakRef.get()
            if (fragment != null && fragment is YourVehiclesContract.ChildView) {
                mPresenter.onVehicleSelected(fragment.getVehicle())
            }
        }
        // Attaching first gives the presenter a view to call back when the option is passed in on
        // the next line.
        mPresenter.attachView(this)
        mPresenter.onServiceOptionChosen(mServiceOption)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mPresenter.release()
    }

    override fun showEmptyVehicles() {
        // Asks whether to add a vehicle. Only the positive button reaches the presenter; the
        // negative one just dismisses the dialog.
        AlertDialog.Builder(requireContext())
                .setTitle(R.string.confirm_road_assist_title)
                .setMessage(R.string.confirm_road_assist_message)
                .setPositiveButton(R.string.yes) { _, _ ->
                    mPresenter.onAddVehicle() }
                .setNegativeButton(R.string.no, null)
                .create()
                .show()
    }
}
