/*
 * Lets the user pick one cuisine type from a list and hands the choice back as an activity result.
 * ARouter fills the active cuisine, which the adapter receives. The injected presenter is attached
 * in onCreate, asked to load types on every onStart and released in onDestroy. In return it drives
 * the view through showLoading, hideLoading and showCuisineTypes. Picking an item returns
 * RESULT_OK with the cuisine as JSON under the "cuisine" extra.
 */
package com.renrivio.poi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.renrivio.R
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.basic.util.JsonUtils
import com.renrivio.poi.adapter.CuisineTypesAdapter
import com.renrivio.poi.contract.CuisineTypesContract
import com.renrivio.repo.foodanddrink.model.Cuisine
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CuisineTypeSelectorActivity : Hilt_CuisineTypeSelectorActivity(), CuisineTypesContract.View {

    @Autowired(name = "cuisine")
    lateinit var mActiveCuisine: Cuisine

    @Inject
    lateinit var mPresenter: CuisineTypesContract.Presenter

    private lateinit var mAdapter: CuisineTypesAdapter

    private val mToolbar by lazy {
        findViewById<Toolbar>(R.id.toolbar)
    }
    private val mProgressBar by lazy {
        findViewById<ProgressBar>(R.id.progress)
    }
    private val mRecyclerView by lazy {
        findViewById<RecyclerView>(R.id.recycler_view)
    }
    private val mToolbarTitle by lazy {
        findViewById<TextView>(R.id.toolbar_title)
    }
    private val mToolbarClose by lazy {
        findViewById<TextView>(R.id.toolbar_close)
    }
    private val mAnalyticsUtils by lazy { AnalyticsUtils(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_type_selector)
        // Must run before the adapter is built below, because the adapter reads mActiveCuisine and
        // reading an unset lateinit property throws.
        ARouter.getInstance().inject(this)

        // Toolbar
        mToolbar.setNavigationIcon(R.drawable.ic_navigation_black)
        mToolbarTitle.text = getString(R.string.select_cuisine_type)

        mToolbar.setNavigationOnClickListener {
            // The back arrow finishes without calling setResult, so the caller sees
            // RESULT_CANCELED.
            finish()
        }

        // Close reports RESULT_OK but with no "cuisine" extra, unlike an item pick, so a caller
        // that reads the extra on RESULT_OK must allow for it being absent.
        mToolbarClose.setOnClickListener {
            val intent = Intent()
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // RecyclerView
        mAdapter = CuisineTypesAdapter(this, mActiveCuisine) {
            // it is a pair whose first element is the picked Cuisine; only that element is logged
            // and returned.
            mAnalyticsUtils.logEvent("map_cuisinetype_select_m") {
                putString("cuisine_type", it.first.name)
            }

            val intent = Intent()
            intent.putExtra("cuisine", JsonUtils.toJson(it.first))
            setResult(Activity.RESULT_OK, intent)

            finish()
        }

        mRecyclerView.run {
            layoutManager = LinearLayoutManager(this@CuisineTypeSelectorActivity)
            setHasFixedSize(true)
            adapter = mAdapter
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(this@CuisineTypeSelectorActivity)
                    .color(android.R.color.transparent)
                    .sizeResId(R.dimen.default_margin_0_5x)
                    .build()
            )

        }

        // Attached only after mAdapter is assigned, since showCuisineTypes writes into the adapter
        // and would throw on an unset lateinit.
        mPresenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.release()
    }

    override fun onStart() {
        super.onStart()
        mAnalyticsUtils.sendEvent(null, "map_fueltype_view_m")

        // Runs on each start, so the list is reloaded whenever the screen comes back into view,
        // not just once.
        mPresenter.loadCuisineTypes()
    }

    override fun showLoading() {
        mProgressBar.visibility = VISIBLE
        mRecyclerView.visibility = GONE
    }

    override fun hideLoading() {
        mProgressBar.visibility = GONE
        mRecyclerView.visibility = VISIBLE
    }

    override fun showCuisineTypes(cuisineTypes: ArrayList<Cuisine>) {
        with(mAdapter) {
            // Clearing first makes each reload from onStart replace the list instead of appending
            // to it; an empty result leaves the list empty.
            cuisines.clear()

            if (cuisineTypes.isNotEmpty()) {
                cuisines.addAll(cuisineTypes)
            }

            notifyDataSetChanged()
        }
    }
}
