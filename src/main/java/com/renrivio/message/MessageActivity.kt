/*
 * Shows the message list screen as the view side of MessageContract. onCreate inflates the layout,
 * attaches itself to the presenter, and asks the presenter to load messages and track the page
 * view. The contract methods it implements let the presenter set up the toolbar and list, switch
 * between the list and the empty page, refresh rows, open rich content or deep links, and go to
 * the tracker page. A tap on a message goes to the presenter and is also logged as an analytics
 * event. onDestroy releases the presenter.
 */
package com.renrivio.message

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrivio.R
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.basic.util.Utils
import com.renrivio.common.JobTrackerPageNavigator
import com.renrivio.deeplink.DeepLinkActivity
import com.renrivio.message.adapter.MessageAdapter
import com.renrivio.message.contract.MessageContract
import com.renrivio.repo.message.model.Message
import com.renrivio.repo.message.model.Status
import com.renrivio.web.RichContentWebViewDialog
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import listeners.NavigationClickListener
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

@AndroidEntryPoint
class MessageActivity : Hilt_MessageActivity(), MessageContract.View {

    companion object {
        const val defaultPosition = 0
    }

    /**
     * Must be assigned before onCreate, since reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: MessageContract.Presenter

    lateinit var trackerNavigator: JobTrackerPageNavigator

    /**
     * Assigned only in initMessageList, so showMessages and notifyDataChanged must not run before
     * it.
     */
    internal lateinit var messageAdapter: MessageAdapter

    /**
     * Views are looked up on first access, which has to happen after setContentView.
     */
    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }

    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_view) }

    private val emptyPage by lazy { findViewById<ViewGroup>(R.id.empty_page) }
    private val analyticsUtils: AnalyticsUtils by lazy { AnalyticsUtils(this) }

    /**
     * Loading callbacks do nothing on this screen.
     */
    override fun showLoading() {}

    override fun hideLoading() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated before the presenter is attached, so lazy view lookups made from
        // presenter callbacks find the inflated views.
        setContentView(R.layout.activity_message)
        presenter.attachView(this)
        presenter.loadMessages()
        presenter.trackPageView()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.release()
    }

    override fun setupToolbar() {
        toolbar.apply {
            setTitle(R.string.message)
            setNavigationIcon(R.drawable.ic_navigation)
            setNavigationOnClickListener(NavigationClickListener(this@MessageActivity))
        }
    }

    override fun initMessageList() {
        // The click callback receives a Pair of Message and Status; first is the message used for
        // the analytics bundle.
        messageAdapter = MessageAdapter() {
            // handle message click
            presenter.onMessageClicked(it)
            val message = it.first
            val bundle = Bundle().apply {
                putString("omc_message_id", message.id)
                putString("subject", message.subject)
                // Locale.US keeps digits and field text locale-independent, and with the UTC zone
                // the Z field always prints "+0000".
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US)
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                putString("sent_date", sdf.format(message.sentTimestamp))
                putString("message_center_name", message.messageCenterName)
            }
            analyticsUtils.trackEvent("notifications_click", bundle)
        }
        recyclerView.run {
            adapter = messageAdapter
            layoutManager = LinearLayoutManager(this@MessageActivity)
            // Not fixed size, so item changes can resize the RecyclerView.
            setHasFixedSize(false)
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(this@MessageActivity)
                    .colorResId(R.color.divider_color)
                    .sizeResId(R.dimen.divider_size)
                    .showLastDivider()
                    .build()
            )
        }
    }

    override fun showRichContent(content: String) {
        val dialog = RichContentWebViewDialog()
        // The dialog reads its HTML or text from the "content" argument; the tag identifies it in
        // the fragment manager.
        val bundle = Bundle().apply {
            putString("content", content)
        }
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "tag_rich_content_webview_dialog")
    }

    override fun openDeepLink(uri: String) {
        // Deep links go through DeepLinkActivity with the string parsed into the intent's data
        // URI.
        val intent = Intent(this, DeepLinkActivity::class.java)
        intent.data = Uri.parse(uri)
        Utils.startActivityIfResolvable(this, intent)
    }

    /**
     * Swaps the empty page for the list before handing the adapter the new pairs;
     * notifyDataChanged is a separate call.
     */
    override fun showMessages(messages: List<Pair<Message, Status>>) {
        emptyPage.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
        messageAdapter.messages = messages
    }

    override fun notifyDataChanged() {
        // notifyDataSetChanged rebinds every visible row.
        messageAdapter.notifyDataSetChanged()
    }

    override fun navigateTracker(shouldNavigate: Boolean) {
        // Nothing happens when shouldNavigate is false.
        if (shouldNavigate)
            trackerNavigator.showTrackMyPatrolPageIfNeeded()
    }

    /**
     * Inverse of showMessages: empty page visible, list hidden.
     */
    override fun showEmptyPage() {
        emptyPage.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
    }
}
