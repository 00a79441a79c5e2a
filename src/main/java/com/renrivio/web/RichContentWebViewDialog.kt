/*
 * A dialog that shows the HTML string from the "content" argument inside an embedded
 * NrmaWebViewFragment. onCreate reads the argument. onViewCreated turns off the fragment's menu,
 * refresh and toolbar title, wires the close button and loads the HTML. It also registers on
 * EventBus, so any DismissEvent closes it. The EventBus registration and the child fragment live
 * from onViewCreated to onDestroyView.
 */
package com.renrivio.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.jakewharton.rxbinding4.view.clicks
import com.renrivio.R
import com.renrivio.basic.common.BaseDialogFragment
import com.renrivio.basic.event.DismissEvent
import com.renrivio.web.fragment.NrmaWebViewFragment
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindToLifecycle
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RichContentWebViewDialog : BaseDialogFragment() {

    /**
     * Looked up in the child fragment manager on first access, so it needs the inflated layout
     * that hosts the R.id.webview fragment.
     */
    val webViewFragment: NrmaWebViewFragment by lazy {
        childFragmentManager.findFragmentById(R.id.webview) as NrmaWebViewFragment
    }

    private lateinit var content: String

    private val closeButton by lazy {
        view?.findViewById<View>(R.id.close_btn) as ImageView
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dismissDialog(event: DismissEvent) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppRichContentWebViewTheme)
        // A missing argument gives an empty string, which loads a blank page instead of failing.
        content = arguments?.getString("content") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_rich_message_webview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webViewFragment.setHasOptionsMenu(false)
        webViewFragment.mWebPresenter.setRefreshing(false)
        webViewFragment.urlChangeListener = {}
        webViewFragment.updateBenefitToolbar(null)
        // Taps within 100 ms of an accepted tap are dropped, and the subscription ends with the
        // lifecycle.
        closeButton.clicks()
            .bindToLifecycle(this)
            .throttleFirst(100, TimeUnit.MILLISECONDS)
            .subscribe {
                dismiss()
            }
        // The string is loaded as UTF-8 HTML with a null base URL and no history URL.
        webViewFragment.webView.loadDataWithBaseURL(null, content, "text/html", Charsets.UTF_8.name(), null)
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removal tolerates an already-saved state instead of throwing.
        childFragmentManager.beginTransaction()
            .remove(webViewFragment)
            .commitAllowingStateLoss()
        EventBus.getDefault().unregister(this)

    }
}
