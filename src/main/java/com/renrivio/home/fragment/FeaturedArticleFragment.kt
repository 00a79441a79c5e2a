/*
 * Shows one featured article card and opens an in-app web page when its image or view-all area is
 * tapped. Once the view exists, it wires both click streams, attaches itself to the presenter and
 * asks for the article. showArticle, the contract's callback, fills the views and stores the first
 * item's link and the view-all link for the click handlers to read later. Each return to the
 * foreground asks for the article again. A click logs an analytics event whose bundle is filled by
 * LogTitleBlock or LogSectionNameBlock, then navigates to the web route.
 */
package com.renrivio.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.jakewharton.rxbinding4.view.clicks
import com.renrivio.R
import com.renrivio.basic.common.BaseFragment
import com.renrivio.basic.di.Injectable
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.basic.util.ImageUtils
import com.renrivio.home.contract.FeaturedArticleContract
import com.renrivio.repo.common.model.NavigationContentType
import com.renrivio.repo.featuredarticle.model.FeaturedArticle
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindToLifecycle
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * To show featured article Fragment.
 */
class FeaturedArticleFragment : BaseFragment(), FeaturedArticleContract.View,
        ViewPager.OnPageChangeListener, Injectable {

    companion object {
        const val defaultPosition = 0
    }

    /**
     * Read in onViewCreated, so injection must happen before then, or the lateinit read throws.
     */
    @Inject
    lateinit var mPresenter: FeaturedArticleContract.Presenter

    /**
     * View lookups run on every read, so they follow the current view. Each must be read while
     * the fragment has a view, or the cast of a null view throws.
     */
    private val mContainer: View get() = run {
        view?.findViewById<View>(R.id.container) as View
    }

    val mHeadView: TextView get() = run {
        view?.findViewById<View>(R.id.head) as TextView
    }

    private val mViewAllView: TextView get() = run {
        view?.findViewById<View>(R.id.view_all) as TextView
    }

    val mViewAllContainer: View get() = run {
        view?.findViewById<View>(R.id.view_all_container) as View
    }

    private val mArticleImage: ImageView get() = run {
        view?.findViewById<View>(R.id.article_image) as ImageView
    }

    private val mOffer: TextView get() = run {
        view?.findViewById<View>(R.id.offer) as TextView
    }

    val mArticleDesc: TextView get() = run {
        view?.findViewById<View>(R.id.article_desc) as TextView
    }

    /**
     * Lazy, so context is first read on the first click, while the fragment is attached.
     */
    private val mAnalyticsUtils by lazy {
        AnalyticsUtils(context)
    }

    /**
     * URL of the first list item when its content type is WebUrl, else null, which opens the page
     * with an empty url.
     */
    private var articleLink: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // throttleFirst passes the first tap and drops the rest for 500 ms, so a double tap opens
        // one page; bindToLifecycle ends the stream with the fragment's lifecycle.
        mArticleImage.clicks()
                .bindToLifecycle(this)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe {
                    mAnalyticsUtils.logEvent("featured_article_click", LogTitleBlock(this))
                    openWebPage(mArticleDesc.text.toString(), articleLink ?: "")
                }
        mViewAllContainer.clicks()
                .bindToLifecycle(this)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe {
                    mAnalyticsUtils.logEvent("featured_article_view_all_click", LogSectionNameBlock(this))
                    // The link is the one showArticle stored in the container's tag.
                    openWebPage(mHeadView.text.toString(), mViewAllContainer.tag.toString())
                }
        // Attach comes before the request so the presenter has a view to answer to.
        mPresenter.attachView(this)
        mPresenter.onArticleSelected()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // No-op
    }

    override fun onPageSelected(position: Int) {
        // No-op
    }

    override fun onPageScrollStateChanged(state: Int) {
        // No-op
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_featured_article, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detached in onDestroy, not when the view is destroyed, so callbacks may arrive in
        // between, when there is no view.
        mPresenter.release()
    }

    override fun showArticle(article: FeaturedArticle) {
        // Returns early when no view exists, since every lookup below casts the view.
        if (view == null) return
        mContainer.visibility = View.VISIBLE
        mHeadView.bindOptionalText(article.heading)
        // Passing the container hides or shows the whole view-all area along with its text.
        mViewAllView.bindOptionalText(article.viewAllText, mViewAllContainer)
        mOffer.bindOptionalText(article.offerLabel)
        // Only the first item is shown; the list must hold at least one item, or first() throws.
        val firstContent = article.list.first()
        mArticleDesc.bindOptionalText(firstContent.title)
        mArticleImage.loadImageIfPresent(firstContent.imageLink)
        articleLink = (firstContent.contentType as? NavigationContentType.WebUrl)?.url
        // Stored for the view-all click handler, which reads it back as a string.
        mViewAllContainer.tag = article.viewAllLink
        // Tints the parent fragment's view once an article is shown; skipped when detached and
        // context is null.
        context?.also {
            (parentFragment?.view)?.setBackgroundColor(ContextCompat.getColor(it, R.color.lightGrey))
        }
    }

    override fun showEmptyState() {
        // No-op
    }

    /**
     * Non-null text is shown and makes both views visible; null hides both with GONE so they take
     * no space. An empty string still shows an empty view.
     */
    private fun TextView.bindOptionalText(text: String?, container: View? = null) {
        text?.also {
            container?.visibility = View.VISIBLE
            visibility = View.VISIBLE
            this.text = it
        } ?: kotlin.run {
            container?.visibility = View.GONE
            visibility = View.GONE
        }
    }

    private fun ImageView.loadImageIfPresent(url: String) {
        ImageUtils.load2View(this, url, R.color.lightGrey)
    }

    /**
     * Reloads the article each time the fragment becomes visible again.
     */
    override fun dispatchForegroundChanged(visible: Boolean) {
        super.dispatchForegroundChanged(visible)
        if (visible) {
            mPresenter.onArticleSelected()
        }
    }

    override fun showLoading() {
        // No-op
    }

    override fun hideLoading() {
        // No-op
    }

    /**
     * Opens the web route with the given title and url; dynamic_title is always passed as true.
     */
    fun openWebPage(title: String, link: String) {
        ARouter.getInstance()
                .build("/app/web")
                .withString("title", title)
                .withString("url", link)
                .withBoolean("dynamic_title", true)
                .navigation()
    }

}
