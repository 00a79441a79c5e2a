/*
 * Shows one recommendation section: a heading, a horizontally snapping list of content cards and a
 * "view all" link. The injected presenter fills it in through the view contract. The layout type
 * is read from XML in onInflate. It is sent to the presenter in onViewCreated and again whenever
 * dispatchForegroundChanged reports the fragment visible. The presenter answers with
 * showRecommendation or showRecommendationEmpty, and card taps go back to it, which can lead to
 * showRecommendationTitle opening a web page.
 */
package com.renrivio.home.fragment

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.jakewharton.rxbinding4.view.clicks
import com.renrivio.R
import com.renrivio.basic.common.BaseFragment
import com.renrivio.basic.di.Injectable
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.home.adapter.RecommendationAdapter
import com.renrivio.home.contract.MainContract
import com.renrivio.home.contract.RecommendationContract
import com.renrivio.repo.reco.model.Content
import com.renrivio.repo.reco.model.Recommendation
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindToLifecycle
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class RecommendationFragment : BaseFragment(), RecommendationContract.View,
    ViewPager.OnPageChangeListener, Injectable {

    /**
     * Section type passed to the presenter. It stays 0 unless onInflate reads it from the layout
     * attribute, as when the fragment is created in code.
     */
    private var layoutType: Int = 0


    @Inject
    lateinit var mPresenter: RecommendationContract.Presenter

    /**
     * The view lookups are assigned in onViewCreated, so each new view replaces the previous one.
     */
    private lateinit var mRecyclerView: RecyclerView

    private lateinit var mContainer: View
    private lateinit var mProgressBar: ProgressBar
    private lateinit var mHeadView: TextView
    private lateinit var mViewAllView: TextView
    private lateinit var mViewAllContainer: View
    /**
     * Created on first use, so it is first read after the fragment is attached and context is set;
     * here that happens in the click handlers.
     */
    private val mAnalyticsUtils: AnalyticsUtils by lazy { AnalyticsUtils(context) }

    var mainPresenter:MainContract.Presenter? = null

    lateinit var mAdapter: RecommendationAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRecyclerView = view.findViewById<View>(R.id.recycler_view) as RecyclerView
        mContainer = view.findViewById<View>(R.id.container) as View
        mProgressBar = view.findViewById<View>(R.id.progress) as ProgressBar
        mHeadView = view.findViewById<View>(R.id.head) as TextView
        mViewAllView = view.findViewById<View>(R.id.view_all) as TextView
        mViewAllContainer = view.findViewById<View>(R.id.view_all_container) as View
        // The adapter is rebuilt for every new view, and its callback routes each tapped Content
        // to onRecommendationItemSelected.
        mAdapter = RecommendationAdapter(requireContext()) {
            onRecommendationItemSelected(it)
        }
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        LinearSnapHelper().attachToRecyclerView(mRecyclerView)


        // Taps within 500 ms of an accepted tap are dropped, so taps at 0 ms and 300 ms navigate
        // once. The subscription ends with the fragment's lifecycle.
        mViewAllContainer.clicks()
            .bindToLifecycle(this)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { onViewAllSelected() }

        // The view is attached before the request because the presenter reports its result through
        // this view.
        mPresenter.attachView(this)
        mPresenter.onRecommendationTapped(layoutType)

    }

    override fun showLoading() {
        mProgressBar.visibility = View.VISIBLE
    }

    /**
     * Each return to the foreground asks the presenter again with the same layout type, so the
     * section is re-requested rather than kept here.
     */
    override fun dispatchForegroundChanged(visible: Boolean) {
        super.dispatchForegroundChanged(visible)
        if (visible) {
           mPresenter.onRecommendationTapped(layoutType)
        }
    }

    override fun hideLoading() {
        mProgressBar.visibility = View.GONE
    }

    override fun showRecommendation(recommendation: Recommendation) {
        mContainer.visibility = View.VISIBLE
        mHeadView.text = recommendation.heading
        mViewAllView.text = recommendation.viewAllText
        mViewAllContainer.tag = recommendation.viewAllLink
        // Replaces the list rather than appending. An empty list leaves the adapter empty, but
        // the container stays visible.
        mAdapter.contents.clear()
        recommendation.list.let { if (it.isNotEmpty()) mAdapter.contents.addAll(it) }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Hides the whole section and clears the cards, so a later showRecommendation starts from an
     * empty list.
     */
    override fun showRecommendationEmpty() {
        mContainer.visibility = View.GONE
        mAdapter.contents.clear()
        mAdapter.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_recommendation, container, false)
    }

    /**
     * The presenter is released only when the fragment itself is destroyed, not each time its view
     * is torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.release()
    }

    /**
     * Logs the tap with the card title and the current heading as section name, then asks the
     * presenter to load that card's page.
     */
    private fun onRecommendationItemSelected(content: Content) {
        mAnalyticsUtils.logEvent("home_article_click") {
            putString("title", content.title)
            putString("section_name", mHeadView.text.toString())
        }
        mPresenter.loadRecommendation(content.title, content.pageLink)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * Routes to the link that the latest showRecommendation stored in the tag, then logs the click
     * with the heading as section name.
     */
    private fun onViewAllSelected() {
        ARouter.getInstance().build(mViewAllContainer.tag.toString()).navigation()
        mAnalyticsUtils.logEvent("home_viewall_click") {
            putString("section_name", mHeadView.text.toString())
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun showRecommendationTitle(
        title: String,
        url: String?
    ) {
        ARouter.getInstance().build("/app/web")
            .withString("title", title)
            .withString("url", url)
            .withBoolean("dynamic_title", true)
            .navigation()
    }

    /**
     * Reads the value at index DEFAULT_INDEX of RecommendationAttrs into layoutType, falling back
     * to 0 when the XML leaves it unset. The TypedArray is recycled right after, as the framework
     * requires.
     */
    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RecommendationAttrs)
        layoutType = typedArray.getInt(DEFAULT_INDEX, 0)
        typedArray.recycle()
    }

}
