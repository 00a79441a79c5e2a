/*
 * Runs search in a full-screen translucent dialog. onCreate picks the dialog style, onStart fills
 * the screen, keeps the keyboard shown and sets a dark translucent background, and onResume
 * focuses the text field. Input goes to the injected presenter, which answers through the view
 * contract. It enables or disables the search button, shows or hides the clear button, and empties
 * the field. It closes the dialog either directly or after routing a query to the web results
 * page.
 */
package com.renrivio.home.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.jakewharton.rxbinding4.view.clicks
import com.renrivio.R
import com.renrivio.basic.common.BaseDialogFragment
import com.renrivio.basic.di.Injectable
import com.renrivio.home.contract.SearchContract
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindToLifecycle
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SearchFragment : BaseDialogFragment(), SearchContract.View, Injectable {

    @Inject
    lateinit var presenter: SearchContract.Presenter

    /**
     * Each of these lookups runs on first access, after the view exists, and then keeps that same
     * instance.
     */
    private val closeBtn: ImageView by lazy { view?.findViewById<View>(R.id.search_close_btn) as ImageView }
    private val searchBtn: ImageView by lazy { view?.findViewById<View>(R.id.search_benefits_icon) as ImageView }
    private val searchField: EditText by lazy { view?.findViewById<View>(R.id.search_benefits_text) as EditText }
    private val clearSearchBtn: ImageView by lazy { view?.findViewById<View>(R.id.search_benefits_clear) as ImageView }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_search, container, false)
    }


    override fun onResume() {
        super.onResume()
        searchField.requestFocus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        dialog?.run { requestWindowFeature(Window.FEATURE_NO_TITLE) }
    }


    override fun onStart() {
        super.onStart()
        dialog?.run {
            window?.run {
                // Together with the focus request in onResume, this keeps the soft keyboard open
                // while the dialog is shown.
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                setBackgroundDrawable(
                    ColorDrawable(
                        ContextCompat.getColor(
                            context,
                            R.color.dark_translucent
                        )
                    )
                )
            }

        }
    }

    override fun showLoading() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached before the listeners are added, so the presenter has its view before any input
        // reaches it.
        presenter.attachView(this)
        searchField.isCursorVisible = true;
        searchField.isFocusable = true;
        searchField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Fires on every change, including programmatic ones. So when showSearchEmpty sets
                // the text to "", submitSearch also runs with an empty string.
                presenter.submitSearch(s.toString())
            }
        })

        // Only the key-down of Enter is consumed; it sends the current text to onQueryChanged. The
        // key-up and every other key return false, so the field handles them normally.
        searchField.setOnKeyListener { v, keyCode, event ->
            if (event != null) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_ENTER -> {
                            presenter.onQueryChanged(searchField.text.toString())
                            return@setOnKeyListener true
                        }
                        else -> {
                            return@setOnKeyListener false
                        }
                    }
                }
            }
            return@setOnKeyListener false
        }

        // Close does not dismiss here. It asks the presenter for the search history, and the
        // dialog closes when the presenter calls showSearchHistory.
        closeBtn.clicks()
            .bindToLifecycle(this)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                presenter.loadSearchHistory()
            }

        searchBtn.apply {
            // Starts disabled and becomes tappable only after the presenter calls
            // hideSearchLoading. Like the other buttons, its taps are throttled to one per 500 ms.
            isEnabled = false
            clicks()
                .bindToLifecycle(this@SearchFragment)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    presenter.onQueryChanged(searchField.text.toString())
                }
        }

        clearSearchBtn.clicks()
            .bindToLifecycle(this)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                presenter.clearSearch()
            }
    }

    override fun hideLoading() {

    }

    override fun showSearchHistory() {
        dismiss()
    }

    /**
     * The query is formatted into the search_url string resource to build the results URL. The web
     * route opens first, then the dialog dismisses.
     */
    override fun showSearchQuery(searchQuery: String?) {
        ARouter.getInstance().build("/app/web")
            .withString("title", getString(R.string.search_results))
            .withString("url", getString(R.string.search_url, searchQuery))
            .navigation()
        dismiss()
    }

    /**
     * Paired with hideSearchLoading: the button is grey and disabled while a search runs, and blue
     * and enabled afterwards.
     */
    override fun showSearchLoading() {
        searchBtn.background = resources.getDrawable(R.color.midGrey)
        searchBtn.isEnabled = false
    }

    override fun hideSearchLoading() {
        searchBtn.background = resources.getDrawable(R.color.lightBlue)
        searchBtn.isEnabled = true
    }

    override fun showSearchResults() {
        clearSearchBtn.visibility = View.VISIBLE
    }

    /**
     * INVISIBLE rather than GONE keeps the clear button's space in the layout while it is hidden.
     */
    override fun hideSearchHistory() {
        clearSearchBtn.visibility = View.INVISIBLE
    }

    override fun showSearchEmpty() {
        searchField.setText("")
    }
}
