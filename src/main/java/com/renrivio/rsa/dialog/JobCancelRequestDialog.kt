/*
 * Asks the user to confirm a job cancellation and optionally pick a reason from a radio list. The
 * caller supplies a listener, either directly or through setCancelConfirmed. On confirm, the
 * dialog takes the first checked row from the adapter's holder set, passes its text to the
 * listener and dismisses itself. Both buttons ignore repeat taps within a throttle window. The
 * listener is cleared on dismissal, so it has to be set again before the same instance is shown
 * again.
 */
package com.renrivio.rsa.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding4.view.clicks
import com.renrivio.R
import com.renrivio.basic.common.BaseDialogFragment
import com.renrivio.common.Constants
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindToLifecycle
import java.util.concurrent.TimeUnit

class JobCancelRequestDialog : BaseDialogFragment() {

    interface JobCancelRequestDialogListener {
        fun onCancelConfirmed(reason: String?)
    }

    /**
     * Each lookup runs once, on first access in onViewCreated after onCreateView has inflated the
     * layout; a null view would make the cast throw.
     */
    private val confirmButton by lazy { view?.findViewById<View>(R.id.agree_button) as Button }
    private val dismissButton by lazy { view?.findViewById<View>(R.id.disagree_button) as Button }
    private val reasonList by lazy { view?.findViewById<View>(R.id.list_job_cancel_reasons) as RecyclerView }

    /**
     * Assigned in onViewCreated; the confirm handler reads its viewHolders, so it has to exist
     * before any click arrives.
     */
    private lateinit var adapter: JobCancelReasonsAdapter

    var listener: JobCancelRequestDialogListener? = null

    /** Reports the confirmed reason to [callback]; null when no reason was selected. */
    fun setCancelConfirmed(callback: (String?) -> Unit) {
        listener = CancelConfirmedListener(callback)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = JobCancelReasonsAdapter(view.context)
        reasonList.layoutManager = LinearLayoutManager(context)
        reasonList.adapter = adapter

        // throttleFirst lets the first click through and drops others within the interval, which
        // is given in milliseconds; bindToLifecycle ends the stream with the fragment's lifecycle.
        dismissButton.clicks().bindToLifecycle(this).throttleFirst(
            Constants.THREE_SECOND_THROTTLE,
            TimeUnit.MILLISECONDS
        ).subscribe {
            dismiss()
        }

        confirmButton.clicks().bindToLifecycle(this).throttleFirst(
            Constants.THREE_SECOND_THROTTLE,
            TimeUnit.MILLISECONDS
        ).subscribe {
            // With no listener, a tap only dismisses. If no row is checked, find returns null and
            // the listener receives null as the reason.
            listener?.let { listener ->
                listener.onCancelConfirmed(
                    adapter.viewHolders.find {
                        it.binding.reasonRadio.isChecked
                    }?.binding?.reasonRadio?.text?.toString()
                )
            }

            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle only takes effect if it is called before the dialog is built, which is why it
        // runs in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_job_cancel_request, container, false)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Dropping the reference keeps the closed dialog from holding the caller's callback.
        listener = null
    }
}
