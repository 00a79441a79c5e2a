/*
 * Runs a place search screen: typed text goes to the presenter after a 300 ms pause, and the
 * keyboard search action submits the whole query. The presenter answers through the view methods
 * here: it shows predictions, clicks the first result or returns an address. The adapter's places
 * list is the only result state held here. The order in onCreate matters: routing injection comes
 * before the query is prefilled, and the presenter is attached last and released in onDestroy.
 */
package com.renrivio.rsa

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
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.jakewharton.rxbinding4.appcompat.queryTextChanges
import com.jakewharton.rxbinding4.widget.editorActions
import com.renrivio.R
import com.renrivio.basic.util.JsonUtils
import com.renrivio.poi.adapter.PoiSearchAdapter
import com.renrivio.repo.places.model.PlacePrediction
import com.renrivio.repo.rsa.model.Address
import com.renrivio.rsa.contract.RsaSearchContract
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindToLifecycle
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import com.renrivio.basic.extensions.throttleClicks

@AndroidEntryPoint
class RsaSearchActivity : Hilt_RsaSearchActivity(), RsaSearchContract.View {

    /**
     * Filled by ARouter.inject in onCreate from the "search_text" extra and used only to prefill
     * the query box.
     */
    @Autowired(name = "search_text")
    @JvmField
    var searchText: String ?= null

    /**
     * These lazy lookups resolve on first use, so none may be touched before setContentView in
     * onCreate.
     */
    private val mToolbar: Toolbar by lazy { findViewById(R.id.toolbar) }
    private val mSearchView: SearchView by lazy { findViewById(R.id.search_view) }
    private val mRecyclerView: RecyclerView by lazy { findViewById(R.id.recycler_view) }
    private val mProgressBar: ProgressBar by lazy { findViewById(R.id.progress) }

    /**
     * Assigned in onCreate; showPredictions or selectFirstResult before that would throw.
     */
    private lateinit var mAdapter: PoiSearchAdapter

    @Inject
    lateinit var mPresenter: RsaSearchContract.Presenter

    override fun showLoading() {
        mProgressBar.visibility = View.VISIBLE
    }

    /**
     * Progress bar visibility is the only loading flag, so showLoading and hideLoading are what
     * change this answer.
     */
    override fun isLoading(): Boolean {
        return mProgressBar.visibility == View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rsa_search)
        // Must run before setQuery below, or searchText is still null when it is read.
        ARouter.getInstance().inject(this)

        mToolbar.setNavigationOnClickListener { finish() }
        // The SearchView's inner EditText is fetched by id so the keyboard's search key can be
        // observed.
        val text = mSearchView.findViewById<View>(R.id.search_src_text) as EditText

        // The handler returns true only for IME_ACTION_SEARCH, so only that action is consumed and
        // submits the query.
        text
            .editorActions { event -> event.toInt() == EditorInfo.IME_ACTION_SEARCH }
            .bindToLifecycle(this)
            .throttleClicks()
            .subscribe { mPresenter.onSearchSubmitted(mSearchView.query.toString()) }

        // Tapping a row passes its entry to the presenter.
        mAdapter = PoiSearchAdapter(this) { entry ->
            mPresenter.onPredictionSelected(entry)
        }
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.setHasFixedSize(false)
        val builder = HorizontalDividerItemDecoration.Builder(this)
        builder.colorResId(R.color.divider_color)
        builder.sizeResId(R.dimen.divider_size)
        // A divider is also drawn under the last row.
        builder.showLastDivider()
        val dividerItemDecoration = HorizontalDividerItemDecoration(builder)
        mRecyclerView.addItemDecoration(dividerItemDecoration)

        // Bursts of keystrokes collapse into one call. Typing "cafe" quickly sends only "cafe",
        // 300 ms after the last key. debounce emits off the main thread, so observeOn brings the
        // call back before it touches the presenter.
        mSearchView.queryTextChanges()
            .bindToLifecycle(this)
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { rs -> mPresenter.onSearchTextChanged(rs.toString()) }

        // submit is false, so prefilling only triggers the debounced text-change path, not
        // onSearchSubmitted.
        mSearchView.setQuery(searchText, false)
        mPresenter.attachView(this)
    }

    override fun selectFirstResult() {
        if (!mAdapter.places.isEmpty()) {
            // Clicks the row at adapter position 1. If that row's view holder is not laid out, the
            // lookup returns null and nothing happens.
            mRecyclerView.findViewHolderForAdapterPosition(1)?.itemView?.performClick()
        }
    }

    override fun hideLoading() {
        mProgressBar.visibility = View.GONE
    }

    override fun showPredictions(predictions: List<PlacePrediction>?, hideHeader: Boolean) {
        // The list is cleared first, so null or empty predictions leave it empty while the header
        // flag is still applied.
        mAdapter.places.clear()
        if (predictions != null && !predictions.isEmpty()) {
            mAdapter.places.addAll(predictions)
        }
        mAdapter.hideHeader = hideHeader
        mAdapter.notifyDataSetChanged()
    }

    /**
     * A null address cancels. Otherwise the address is returned as JSON under "address". Both
     * paths finish the screen.
     */
    override fun showAddressResult(address: Address?) {
        if (address == null) {
            setResult(Activity.RESULT_CANCELED)
        } else {
            val intent = Intent()
            intent.putExtra("address", JsonUtils.toJson(address))
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lifecycle-bound subscriptions stop with the activity; the presenter is released here as
        // well.
        mPresenter.release()
    }
}
