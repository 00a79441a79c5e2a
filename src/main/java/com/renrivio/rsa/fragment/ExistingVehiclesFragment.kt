/*
 * Shows the member's vehicles in a list, driven by an injected presenter that sends back
 * subscriptions, loading state, empty state and colour choices through the View methods.
 * onViewCreated wires the call-support button and the adapter, then attaches itself and calls
 * onContinue to start loading, and onDestroyView releases the presenter. Tapping a row reports the
 * vehicle to both presenters and marks it selected in the adapter, and getVehicle reads the choice
 * back from the presenter. The service option arrives in the arguments set by createFragment.
 */
package com.renrivio.rsa.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding4.view.clicks
import com.renrivio.R
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.common.util.PhoneUtils
import com.renrivio.repo.member.model.Subscription
import com.renrivio.repo.member.model.Vehicle
import com.renrivio.repo.rsa.model.ServiceType
import com.renrivio.rsa.adapter.VehicleAdapter
import com.renrivio.rsa.contract.ExistingVehiclesContract
import com.renrivio.rsa.contract.RsaServiceContract
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindToLifecycle
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import com.renrivio.basic.extensions.throttleClicks

/**
 * Existing vehicles fragment
 */
@AndroidEntryPoint
class ExistingVehiclesFragment : Hilt_ExistingVehiclesFragment(),
    ExistingVehiclesContract.View {

    @Inject
    lateinit var mPresenter: ExistingVehiclesContract.Presenter

    @Inject
    lateinit var mMainPresenter: RsaServiceContract.Presenter
    private lateinit var mAdapter: VehicleAdapter

    /**
     * Built on first use with the context held at that moment, which is the first click on the
     * add-vehicle button.
     */
    private val mAnalyticsUtils: AnalyticsUtils by lazy {
        AnalyticsUtils(context)
    }

    /**
     * Looked up again on each access; the cast fails while the fragment has no view, so it is
     * usable only between onCreateView and onDestroyView.
     */
    private val recyclerView: RecyclerView
        get() = view?.findViewById<View>(R.id.recycler_view) as RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! throws when the fragment was created without the option, so it must be built
        // through createFragment.
        val option: ServiceType.Option =
            arguments?.get("rsa_service_option")!! as ServiceType.Option
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_existing_vehicles, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val addVehicle: View = this.view?.findViewById<View>(R.id.call_us_to_add) as View
        // bindToLifecycle ends the click stream with the fragment's lifecycle; each click that
        // passes logs an event, reports tracking and dials support.
        addVehicle.clicks().bindToLifecycle(this)
            .throttleClicks()
            .subscribe(Consumer {
                mAnalyticsUtils.sendEvent(null, "rsa_add_vehicle_call_click_m")
                this.mMainPresenter.onTrackRequested()
                callUs()
            })
        // item.first.vehicle must be non-null or the !! throws; the whole list is redrawn so every
        // row is rebound against the new selectedVehicle.
        mAdapter = VehicleAdapter(requireContext()) { item ->
            this@ExistingVehiclesFragment.mMainPresenter.onTrackRequested()
            this@ExistingVehiclesFragment.mPresenter.selectVehicle(item.first.vehicle!!)
            this@ExistingVehiclesFragment.mAdapter.selectedVehicle = item.first.vehicle!!
            this@ExistingVehiclesFragment.mAdapter.notifyDataSetChanged()
        }
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // The adapter must exist before attachView and onContinue, because showSubscriptions reads
        // the lateinit mAdapter and would throw if called earlier.
        mPresenter.attachView(this)
        mPresenter.onContinue()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is released here because the view methods find their widgets through view,
        // which is gone after this point.
        mPresenter.release()
    }

    override fun getVehicle(): Vehicle? {
        return mPresenter.selectedVehicle
    }

    override fun showSubscriptions(
        subscriptions: List<Subscription>,
        selectedVehicle: Vehicle?
    ) {
        (view?.findViewById<View>(R.id.vehicles_none) as TextView).visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
        // The list contents are replaced rather than appended to; an empty list leaves the adapter
        // empty but still visible, since only showNoVehicles hides it.
        mAdapter.subscriptions.clear()
        if (!subscriptions.isEmpty()) {
            mAdapter.subscriptions.addAll(subscriptions)
        }
        mAdapter.selectedVehicle = selectedVehicle
        mAdapter.notifyDataSetChanged()
    }

    override fun showLoading() {
        (view?.findViewById<View>(R.id.progress) as ProgressBar).visibility = View.VISIBLE
    }

    override fun hideLoading() {
        (view?.findViewById<View>(R.id.progress) as ProgressBar).visibility = View.GONE
    }

    override fun showNoVehicles() {
        (view?.findViewById<View>(R.id.vehicles_none) as TextView).visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
    }

    override fun showCallUsToAdd() {
        (view?.findViewById<View>(R.id.call_us_to_add) as View).visibility = View.VISIBLE
    }

    override fun callUs() {
        PhoneUtils.callSupport(context)
    }

    override fun showColourOptions(colours: Array<String>) {
        // -1 opens the list with nothing checked; with cancelling off and OK starting disabled,
        // the dialog can close only through OK after a pick.
        val dialog: AlertDialog = AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.confirm_vehicle_colour))
            .setSingleChoiceItems(colours, -1) { dialogInterface, which ->
                // a colour is picked, so the confirmation can be accepted
                (dialogInterface as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = true
                // Every tap reports its colour, so the presenter hears each change, including the
                // last one before OK.
                mPresenter.onColourChanged(colours[which])
            }
            .setCancelable(false)
            .setPositiveButton(R.string.ok, null)
            .create()
        // no colour is picked yet when the dialog opens
        dialog.setOnShowListener { dialogInterface ->
            (dialogInterface as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
        }
        dialog.show()
    }

    companion object {
        /**
         * Stores the option under the key that onCreate reads; putSerializable requires
         * ServiceType.Option to be Serializable.
         */
        fun createFragment(serviceOption: ServiceType.Option): ExistingVehiclesFragment = ExistingVehiclesFragment().apply {
            arguments = Bundle().apply {
                putSerializable("rsa_service_option", serviceOption)
            }
        }
    }
}
