/*
 * Shows a list screen for picking a vehicle detail and returns the pick as JSON to the caller.
 * Routing arguments are injected in onCreate, and then the presenter is attached and told the make
 * and request code. The presenter drives the screen back through the View callbacks: loading on
 * and off, the item list, and the final selection. A tap on a row goes to the presenter, which
 * answers with showSelectedItem; that sets the activity result and closes the screen.
 */
package com.renrivio.rsa

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.l4digital.fastscroll.FastScrollRecyclerView
import com.renrivio.R
import com.renrivio.basic.util.JsonUtils
import com.renrivio.repo.member.model.Vehicle
import com.renrivio.rsa.adapter.VehicleInfoAdapter
import com.renrivio.rsa.contract.VehicleInfoSelectorContract
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class VehicleInfoSelectorActivity : Hilt_VehicleInfoSelectorActivity(), VehicleInfoSelectorContract.View {

    private val toolbar: Toolbar by lazy { findViewById(R.id.toolbar) }
    private val recyclerView: FastScrollRecyclerView by lazy { findViewById(R.id.recycler_view) }
    private val progressBar: ProgressBar by lazy { findViewById(R.id.progress) }

    /**
     * Set in onCreate; the View callbacks use it, so they must not run before onCreate has built
     * it.
     */
    private lateinit var mAdapter: VehicleInfoAdapter

    /**
     * Defaults to 118 when the route passes no request code; it also goes to the presenter to
     * choose what to load.
     */
    @JvmField
    @Autowired(name = "request_code")
    var requestCode: Int = 118

    @JvmField
    @Autowired(name = "vehicle_make")
    var mMake: Vehicle.Make? = null

    @JvmField
    @Autowired(name = "vehicle_info")
    var vehicleInfo: String? = null

    @Autowired(name = "title")
    lateinit var mTitle: String

    @Inject
    lateinit var mPresenter: VehicleInfoSelectorContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_info_selector)

        // Must run before mTitle is read below, since mTitle is lateinit and only filled here;
        // reading it earlier throws.
        ARouter.getInstance().inject(this)

        toolbar.title = mTitle
        toolbar.setNavigationIcon(R.drawable.ic_navigation)
        toolbar.setNavigationOnClickListener { finish() }

        // The adapter only forwards taps to the presenter and does not end the screen itself.
        mAdapter = VehicleInfoAdapter(this, vehicleInfo) { mPresenter.onItemSelected(it) }
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)
        val builder = HorizontalDividerItemDecoration.Builder(this)
        builder.colorResId(R.color.divider_color)
        builder.sizeResId(R.dimen.divider_size)
        builder.showLastDivider()
        recyclerView.addItemDecoration(builder.build())
        // Fast scroll is on only for request codes 119 and 120, so it stays off for the default
        // 118.
        recyclerView.setFastScrollEnabled(requestCode == 119 || requestCode == 120)

        // Attach comes before onMakeChanged so that the presenter has a view to call back into
        // when it starts loading.
        mPresenter.attachView(this)
        mPresenter.onMakeChanged(requestCode, mMake)
    }

    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        progressBar.visibility = View.GONE
    }

    /**
     * Replaces the whole list rather than merging; null entries are dropped, so the adapter holds
     * only non-null items.
     */
    override fun showItems(data: List<*>) {
        mAdapter.mItems.clear()
        if (data.isNotEmpty()) {
            mAdapter.mItems.addAll(data.filterNotNull())
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun showSelectedItem(item: Any?) {
        // A null selection returns RESULT_CANCELED with no data; either way the screen finishes.
        if (item == null) {
            setResult(Activity.RESULT_CANCELED)
        } else {
            val data = Intent().apply {
                putExtra("vehicle_info", JsonUtils.toJson(item))
            }
            setResult(Activity.RESULT_OK, data)
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Releases the presenter here, the last hook of the lifecycle.
        mPresenter.release()
    }
}
