/*
 * Shows a login failure, passed in the fragment arguments as a ServerException under KEY_ERROR,
 * with a call button and an action button. onCreate reads the error, or dismisses at once when it
 * is absent. onViewCreated fills the title and message from it and wires both buttons through
 * lifecycle-bound, throttled click streams. The action button closes the dialog and then tells the
 * listener to retry.
 */
package com.renrivio.login.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.jakewharton.rxbinding4.view.clicks
import com.renrivio.R
import com.renrivio.basic.common.BaseDialogFragment
import com.renrivio.basic.net.ServerException
import com.renrivio.basic.util.Utils
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindToLifecycle
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions
import java.util.concurrent.TimeUnit

class LoginErrorDialog : BaseDialogFragment() {

    /**
     * Resolved lazily on first access, which happens in onViewCreated once the fragment's view
     * exists.
     */
    private val mTitleView by lazy { view?.findViewById<View>(R.id.error_title) as TextView }
    private val mMessageView by lazy { view?.findViewById<View>(R.id.error_message) as TextView }
    val mActionButton by lazy { view?.findViewById<View>(R.id.action_button) as Button }
    private val mCallButton by lazy { view?.findViewById<View>(R.id.call_button) as Button }

    var listener: LoginErrorDialogListener? = null
    lateinit var mError: ServerException

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val serializable = arguments?.getSerializable(KEY_ERROR)
        if (serializable == null) {
            dismiss()
            return
        }

        mError = serializable as ServerException
        // The style is set here because it must be in place before the dialog and its view are
        // created.
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_login_error, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(mError) {
            mTitleView.text = serverMessage
            mMessageView.text = message
        }
        // One specific server code switches the label to member-number login, and every other code
        // gets the try-again label.
        if (mError.serverCode == "409102") mActionButton.setText(R.string.log_in_with_member_number)
        else mActionButton.setText(R.string.try_again)

        // Only the first click in each 500 ms window passes through, so a double tap dials once.
        mCallButton.clicks()
            .bindToLifecycle(this)
            .throttleFirst(BUFFER_INTERVAL, TimeUnit.MILLISECONDS)
            .subscribe(
                Consumer<Any> { context?.let { ctx -> Utils.dialPhone(ctx, "0255550100") } },
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION)
        mActionButton.clicks()
            .bindToLifecycle(this)
            .throttleFirst(BUFFER_INTERVAL, TimeUnit.MILLISECONDS)
            .subscribe(
                Consumer<Any> {
                    // The dialog is dismissed before the listener is told, so the retry starts
                    // with the dialog already closing.
                    dismiss()
                    listener?.onRetry()
                },
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION)
    }

    interface LoginErrorDialogListener {
        fun onRetry()
    }

    companion object {
        const val KEY_ERROR = "key_error"
        private const val BUFFER_INTERVAL = 500L
    }

}
