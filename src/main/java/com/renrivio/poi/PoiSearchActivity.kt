/*
 * Searches for places as the user types, and returns the chosen place prediction as the activity
 * result. Two Rx streams feed the presenter. Keyboard search actions call searchPlaces, and query
 * edits call onQueryChanged after a 300 ms debounce; both streams are bound to the activity
 * lifecycle. The presenter drives the screen through the View callbacks. It shows predictions,
 * toggles the spinner, and ends the screen through updatePrediction, which sets the result and
 * finishes.
 */
package com.renrivio.poi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.jakewharton.rxbinding4.appcompat.queryTextChanges
import com.jakewharton.rxbinding4.widget.editorActions
import com.renrivio.R
import com.renrivio.basic.util.JsonUtils
import com.renrivio.poi.adapter.PoiSearchAdapter
import com.renrivio.poi.contract.PoiSearchContract
import com.renrivio.repo.places.model.PlacePrediction
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindToLifecycle
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import com.renrivio.basic.extensions.throttleClicks

@AndroidEntryPoint
class PoiSearchActivity : Hilt_PoiSearchActivity(), PoiSearchContract.View {

    @JvmField
    var searchText: String? = null

    @Inject
    lateinit var mPresenter: PoiSearchContract.Presenter
    private val mToolbar: Toolbar by lazy { findViewById(R.id.toolbar) }
    private val mSearchView: SearchView by lazy { findViewById(R.id.search_view) }
    private val mRecyclerView: RecyclerView by lazy { findViewById(R.id.recycler_view) }
    private val mProgressBar: ProgressBar by lazy { findViewById(R.id.progress) }
    private lateinit var mAdapter: PoiSearchAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_poi_search)
        // Injection must come before setQuery, which reads searchText.
        ARouter.getInstance().inject(this)

        mPresenter.attachView(this)
        mToolbar.setNavigationOnClickListener { finish() }
        // search_src_text is the id of the EditText inside the appcompat SearchView.
        val searchTextView: EditText = mSearchView.findViewById(R.id.search_src_text)
        // Search when the keyboard's search action is pressed
        searchTextView.editorActions { it == EditorInfo.IME_ACTION_SEARCH }
                .bindToLifecycle(this)
                .throttleClicks()
                .subscribe {
                    // The search uses the SearchView's current query text, not the text carried by
                    // the editor event.
                    mPresenter.searchPlaces(mSearchView.query.toString())
                }
        // Debounce emits only once 300 ms pass with no new text, and it emits off the main thread,
        // so observeOn returns the result to the UI thread before the presenter is called.
        mSearchView.queryTextChanges()
                .bindToLifecycle(this)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { mPresenter.onQueryChanged(it.toString()) }
        // The query is set after both subscriptions exist, so a preset searchText reaches
        // onQueryChanged through the debounced stream. Passing false means it is not submitted.
        mSearchView.setQuery(searchText, false)
        // A tapped row is passed straight to the presenter, which decides what happens next.
        mAdapter = PoiSearchAdapter(this) { mPresenter.selectPrediction(it) };
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.setHasFixedSize(false)
        mRecyclerView.addItemDecoration(HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.divider_color)
                .sizeResId(R.dimen.divider_size)
                .showLastDivider()
                .build())
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.release()
    }

    override fun showLoading() {
        mProgressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        mProgressBar.visibility = View.GONE
    }

    /**
     * This returns true only while showLoading's spinner is visible.
     */
    override fun hasQuery(): Boolean {
        return mProgressBar.visibility == View.VISIBLE
    }

    /**
     * Replaces the adapter's contents and header flag together, then redraws every row.
     */
    override fun showPredictions(places: List<PlacePrediction>, hideHeader: Boolean) {
        mAdapter.places.clear()
        if (!places.isEmpty()) {
            mAdapter.places.addAll(places)
        }
        mAdapter.hideHeader = hideHeader
        mAdapter.notifyDataSetChanged()
    }

    /**
     * If results exist, this simulates a tap on the row at adapter position 1. That runs whatever
     * click handler the row has. Nothing happens if that row is not currently laid out, because
     * findViewHolderForAdapterPosition then returns null.
     */
    override fun showEmptyResults() {
        if(mAdapter.places.isNotEmpty()) {
            mRecyclerView.findViewHolderForAdapterPosition(1)?.itemView?.performClick()
        }
    }

    /**
     * found picks RESULT_OK or RESULT_CANCELED. The JSON extra is added only when prediction is
     * non-null, so a canceled result may still carry a prediction.
     */
    override fun updatePrediction(found: Boolean, prediction: PlacePrediction?) {
        setResult(if (found) Activity.RESULT_OK else Activity.RESULT_CANCELED, Intent().apply {
            if (prediction != null) {
                putExtra("place_prediction", JsonUtils.toJson(prediction))
            }
        })
        finish()
    }
}
