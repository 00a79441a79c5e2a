/*
 * Shows one message with an OK button. onCreate reads the message from the fragment arguments, and
 * onViewCreated writes it into the inflated dialog_simple layout. OK clicks go to a
 * RecommendationClickHandler built with this dialog, at most one per 500 ms, until the lifecycle
 * binding ends the stream.
 */
package com.renrivio.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.jakewharton.rxbinding4.view.clicks
import com.renrivio.R
import com.renrivio.basic.common.BaseDialogFragment
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindToLifecycle
import io.reactivex.rxjava3.internal.functions.Functions
import java.util.concurrent.TimeUnit
import rsa.RecommendationClickHandler

class RsaMessageDialog : BaseDialogFragment() {

    private var message: String? = null

    /**
     * Looked up once on first access and then cached, so it must not be read before onCreateView
     * has produced the view; a null view makes the cast throw.
     */
    private val messageView: TextView by lazy {
        view?.findViewById<View>(R.id.message) as TextView
    }

    private val okButton: Button by lazy {
        view?.findViewById<View>(R.id.safe_btn) as Button
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme)
        arguments?.apply {
            // Stays null when no arguments were set or KEY_MESSAGE is absent.
            message = getString(KEY_MESSAGE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_simple, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lazy lookups first run here, after the layout exists. In the subscription below, a
        // click within 500 ms of an accepted one is dropped, so a double tap reaches the handler
        // once.
        messageView.text = message
        okButton.text = getString(R.string.ok)
        // RxJava's shared error and completion callbacks
        okButton.clicks().bindToLifecycle(this).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(
            RecommendationClickHandler(this),
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION
        )
    }

    companion object {

        private const val KEY_MESSAGE: String = "KEY_MESSAGE"
        const val DEFAULT_INT: Int = 0
    }
}
