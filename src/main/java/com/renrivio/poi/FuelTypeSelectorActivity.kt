/*
 * Shows a list of fuel types and returns the one the user taps as a JSON result. In onCreate,
 * ARouter injection fills the current fuel-type code. The adapter is then built around that code,
 * and the activity attaches itself to the injected presenter. Each onStart asks the presenter to
 * load the types again. The presenter reports back through showLoading, hideLoading and
 * showFuelTypes. onDestroy releases the presenter.
 */
package com.renrivio.poi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.renrivio.R
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.basic.util.JsonUtils
import com.renrivio.poi.adapter.FuelTypesAdapter
import com.renrivio.poi.contract.FuelTypesContract
import com.renrivio.repo.fuel.model.FuelType
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FuelTypeSelectorActivity : Hilt_FuelTypeSelectorActivity(), FuelTypesContract.View {

    // Filled from the "fuel_type" intent extra by the ARouter injector
    lateinit var mActiveFuelTypeCode: String

    @Inject
    lateinit var mPresenter: FuelTypesContract.Presenter
    private val mToolbar: Toolbar by lazy { findViewById(R.id.toolbar) }
    private val mProgressBar: ProgressBar by lazy { findViewById(R.id.progress) }
    private val mRecyclerView: RecyclerView by lazy { findViewById(R.id.recycler_view) }
    private lateinit var mAdapter: FuelTypesAdapter
    private val mToolbarTitle: TextView by lazy { findViewById(R.id.toolbar_title) }
    private val mToolbarClose: TextView by lazy { findViewById(R.id.toolbar_close) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_type_selector)
        // Injection must come before the adapter is built, because the adapter reads
        // mActiveFuelTypeCode.
        ARouter.getInstance().inject(this)

        mToolbar.setNavigationIcon(R.drawable.ic_navigation_black)
        mToolbar.setNavigationOnClickListener { finish() }
        mToolbarTitle.text = getString(R.string.select_fuel_type)
        mToolbarClose.setOnClickListener { finish() }

        // On a tap, the callback logs the chosen code and returns the tapped pair's first element,
        // a FuelType, serialized as JSON under "fuel_type" with RESULT_OK. It then closes the
        // screen.
        mAdapter = FuelTypesAdapter(this, mActiveFuelTypeCode) {
            mAnalyticsUtils.logEvent("map_fueltype_select_m") {
                putString("fuel_type", it.first.code)
            }
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("fuel_type", JsonUtils.toJson(it.first))
            })
            finish()
        }
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.adapter = mAdapter
        mRecyclerView.addItemDecoration(HorizontalDividerItemDecoration.Builder(this)
                .colorResId(android.R.color.transparent)
                .sizeResId(R.dimen.default_margin_0_5x)
                .build())

        // The view is attached after mAdapter exists, so a presenter callback into showFuelTypes
        // finds the adapter initialized.
        mPresenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.release()
    }

    /**
     * Loading runs on every start, so returning to the screen refetches the list; onCreate has
     * already attached the view by then.
     */
    override fun onStart() {
        super.onStart()
        mAnalyticsUtils.sendEvent(null, "map_fueltype_view_m")
        mPresenter.loadFuelTypes()
    }

    /**
     * The spinner and the list swap visibility, so only one of them shows at a time.
     */
    override fun showLoading() {
        mProgressBar.visibility = View.VISIBLE
        mRecyclerView.visibility = View.GONE
    }

    override fun hideLoading() {
        mProgressBar.visibility = View.GONE
        mRecyclerView.visibility = View.VISIBLE
    }

    /**
     * Replaces the adapter's list in place; an empty input leaves the list cleared, and
     * notifyDataSetChanged redraws every row.
     */
    override fun showFuelTypes(fuelTypes: List<FuelType>) {
        mAdapter.types.clear()
        if (!fuelTypes.isEmpty()) {
            mAdapter.types.addAll(fuelTypes)
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Created on first use, which is the analytics call in onStart.
     */
    private val mAnalyticsUtils: AnalyticsUtils by lazy { AnalyticsUtils(this) }
}
