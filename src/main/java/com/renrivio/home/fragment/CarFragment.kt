/*
 * Shows the car tab screen and acts as the passive view for a CarContract.Presenter: lifecycle
 * callbacks forward to the presenter, and the presenter calls back into the overridden View
 * methods to update widgets, open dialogs or navigate. onViewCreated wires the article list
 * adapter, throttled click streams and a layout listener, then attaches itself to the presenter
 * and asks it to start loading, while onDestroyView releases it. Navigation mostly goes through
 * ARouter route paths with string or serializable extras. Most widget properties look their view
 * up on each access, so they depend on the fragment's view existing at that moment.
 */
package com.renrivio.home.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.jakewharton.rxbinding4.view.clicks
import com.renrivio.R
import com.renrivio.basic.common.BaseFragment
import com.renrivio.basic.di.Injectable
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.basic.util.Utils
import com.renrivio.common.dialog.RsaMessageDialog
import com.renrivio.deeplink.DeepLinkActivity
import com.renrivio.home.adapter.CarRecommendationAdapter
import com.renrivio.home.contract.CarContract
import com.renrivio.home.dialog.RequestBatteryDialog
import com.renrivio.home.widget.CarFunctionalButton
import com.renrivio.home.widget.CarGridLayout
import com.renrivio.repo.car.model.FunctionalButton
import com.renrivio.repo.member.MemberDataSource
import com.renrivio.repo.reco.model.Content
import com.renrivio.repo.rsa.model.ServiceType
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindToLifecycle
import java.util.concurrent.TimeUnit
import dialogs.CallClickListener
import listeners.GlobalLayoutListener
import listeners.TapConsumer

class CarFragment : BaseFragment(), CarContract.View, Injectable {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_car, container, false)
    }

    /**
     * Read only by logEvent; it must be assigned before any path that calls logEvent, or accessing
     * it throws.
     */
    lateinit var mMemberRepo : MemberDataSource

    // request roadside
    val mRoadAssistView: View
        get() = view?.findViewById<View>(R.id.request_roadside) as View

    /**
     * Each getter casts the result of a nullable lookup, so it throws when called before
     * onCreateView returns a view or after the view is destroyed; use these only between
     * onViewCreated and onDestroyView.
     */
    val mTrackPatrolView: View
        get() = view?.findViewById<View>(R.id.track_patrol) as View

    val mArticleScrollView: RecyclerView
        get() = view?.findViewById<RecyclerView>(R.id.car_articles_recycler_view) as RecyclerView

    val mProgress: ProgressBar
        get() = view?.findViewById<ProgressBar>(R.id.progress) as ProgressBar

    val midButtonsContainer: CarGridLayout
        get() = view?.findViewById<CarGridLayout>(R.id.mid_buttons_container) as CarGridLayout

    val mCarMidProgress: ProgressBar
        get() = view?.findViewById<ProgressBar>(R.id.car_mid_progress) as ProgressBar

    /**
     * Unlike the getters above, this is looked up once on first access and the same instance is
     * returned afterwards.
     */
    val carScrollView: NestedScrollView by lazy {
        view?.findViewById<NestedScrollView>(R.id.car_scroll) as NestedScrollView
    }

    lateinit var mAdapter : CarRecommendationAdapter

    lateinit var mPresenter: CarContract.Presenter

    val mAnalyticsUtils: AnalyticsUtils by lazy { AnalyticsUtils(context) }

    override fun onResume() {
        super.onResume()
        // Hands the scroll view's current vertical offset to the presenter on every resume.
        this.mPresenter.onButtonTapped(carScrollView.scrollY)
    }

    override fun onStart() {
        super.onStart()
        mAnalyticsUtils.trackEvent("car_page_view")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released here rather than in onDestroy, pairing with the attachView call made in
        // onViewCreated.
        this.mPresenter.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping an article passes its title and page link to the presenter; the adapter is
        // created before attachView below, so presenter callbacks such as showContent find it
        // initialised.
        mAdapter = CarRecommendationAdapter(requireContext()) { content ->
            mPresenter.saveCarDetails(content.title, content.pageLink)
        }
        mArticleScrollView.layoutManager = LinearLayoutManager(context)
        mArticleScrollView.adapter = mAdapter
        // throttleFirst keeps the first click and drops any others within the next 500 ms, so taps
        // at 0, 200 and 600 ms yield two events; bindToLifecycle ends the stream with the
        // fragment's lifecycle.
        mRoadAssistView.clicks().bindToLifecycle(this).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(TapConsumer(this, 0))

        mTrackPatrolView.clicks().bindToLifecycle(this).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(TapConsumer(this, 1))
        carScrollView.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(this))

        // Attaching first lets the presenter call back into this view during the two requests that
        // follow.
        mPresenter.attachView(this)
        mPresenter.openCarSettings()
        mPresenter.onCarSelected()
    }

    override fun showContent(articles: List<Content>) {
        // Replaces rather than appends, so the list shows exactly the given articles; an empty
        // list clears it.
        mAdapter.contents.clear()
        mAdapter.contents.addAll(articles)
        mAdapter.notifyDataSetChanged()
    }

    override fun showLoading() {
        this.mProgress.visibility = VISIBLE
    }

    override fun showCarList() {
        this.carScrollView.scrollTo(0, 0)
    }

    override fun onBlank() {
    }

    override fun onIdle() {
    }

    override fun showRetry() {
        // Skipped when the fragment has no context, so no dialog appears while detached.
        context?.let {
            AlertDialog.Builder(it)
                .setMessage(R.string.call_to_upgrade_member)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.call, CallClickListener(it, 4))
                .create()
                .show()
        }
    }

    override fun goToWebView(title: String?, url: String?) {
        // Records the tapped button's title before routing to the web page with a title the page
        // may update.
        mAnalyticsUtils.logEvent("car_functional_button_click") { putString("title", title) }
        ARouter.getInstance()
            .build("/app/web")
            .withString("title", title)
            .withString("url", url)
            .withBoolean("dynamic_title", true)
            .navigation()
    }

    override fun showFunctionalButtons(functionalButtons : List<CarFunctionalButton>) {
        midButtonsContainer.setButtons(functionalButtons)
    }

    override fun clearCarForm() {
        ARouter.getInstance().build("/app/rsa/track-patrol").navigation()
    }

    override fun hideLoading() {
        mProgress.visibility = GONE
    }

    override fun showButtonDetail(btn: FunctionalButton) {
        val args = Bundle()
        args.putParcelable("KEY_BOOK_FOR_LATER", btn)
        val dialog = RequestBatteryDialog()
        dialog.arguments = args
        // Booking now or later is decided inside the dialog; this listener only forwards the
        // outcome to the presenter.
        dialog.listener = object : RequestBatteryDialog.RequestBatteryDialogListener {
            override fun onOrderNow() {
                mPresenter.onRefreshClicked()
            }

            override fun onBookingConfirmed(title: String?, url: String?) {
                // A null title or URL from the dialog falls back to string resources read through
                // the dialog itself.
                mPresenter.submitCarDetails(title ?: dialog.getString(R.string.battery_request_book_later_page_title),
                    url ?: dialog.getString(R.string.battery_booking_url))
            }
        }
        // Shown with the child fragment manager so the dialog is tied to this fragment.
        dialog.show(childFragmentManager, "request_battery_dialog")
    }

    override fun showEmptyState() {
        ARouter.getInstance()
            .build("/app/rsa/new-request")
            .withSerializable("rsa_service_option", ServiceType.Option.ROAD_ASSIST)
            .navigation()
    }

    override fun showNoCars() {
        this.mCarMidProgress.visibility = GONE
    }

    override fun showCarMessage(reason: String) {
        val args = Bundle()
        // The reason text reaches the dialog only through its arguments bundle under this key.
        args.putString("KEY_MESSAGE", reason)
        val dialog = RsaMessageDialog()
        dialog.arguments = args
        dialog.show(childFragmentManager, "rsa_disabled_dialog")
    }

    override fun showCarError() {
        // Logs before navigating; with no member the event is skipped but navigation still
        // happens.
        logEvent("car_order_battery_click")
        ARouter.getInstance()
                .build("/app/rsa/new-request")
                .withSerializable("rsa_service_option", ServiceType.Option.ORDER_BATTERY)
                .navigation()
    }

    private fun logEvent(eventName: String) {
        // The event carries the member's RSA flag, so it cannot be logged without a member.
        val member = mMemberRepo.getMember()
        if (member != null) {
            mAnalyticsUtils.logEvent(eventName) { putBoolean("isrsa", member.isRSA) }
        }
    }

    override fun goToDeepLink(title: String?, url: String?) {
        mAnalyticsUtils.logEvent("car_functional_button_click") { putString("title", title) }
        val intent = Intent(context, DeepLinkActivity::class.java)
        // The URL is wrapped in an explicit intent to DeepLinkActivity rather than opened as a web
        // page.
        intent.data = Uri.parse(url)
        Utils.startActivityIfResolvable(context, intent)
    }

    override fun goToRecoDetailPage(title: String?, url: String?, section_name : String?) {
        // Both title and section name are logged so clicks can be grouped by section.
        mAnalyticsUtils.logEvent("car_article_click") {
            putString("title", title)
            putString("section_name", section_name)
        }
        ARouter.getInstance()
            .build("/app/web")
            .withString("title", title)
            .withString("url", url)
            .withBoolean("dynamic_title", true)
            .navigation()
    }

    override fun showCarMenu() {
        // Same dialog shape as showRetry but with a different message and the value 3 passed to
        // the call listener.
        context?.let {
            AlertDialog.Builder(it)
                .setMessage(getString(R.string.call_to_book_battery))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.call, CallClickListener(it, 3))
                .create()
                .show()
        }
    }

    override fun showCarFragment() {
        context?.let {
            AlertDialog.Builder(it)
                .setMessage(R.string.subscription_nco_only_message)
                .setNegativeButton(R.string.ok, null)
                .create()
                .show()
        }
    }

    override fun showRoadsideAssist() {
        // Clears the article list by adding an empty list after clear, leaving the adapter with no
        // items.
        mAdapter.contents.clear()
        val articles: List<Content> = emptyList()
        mAdapter.contents.addAll(articles)
        mAdapter.notifyDataSetChanged()
    }

    override fun hideRoadsideAssist() {
       // Shows the middle spinner that showNoCars hides.
       this.mCarMidProgress.visibility = VISIBLE

    }

    companion object
}
