/*
 * Untitled dialog that offers to order a battery now or book for later, reports the choice to the
 * host through listener and then dismisses itself. The book-for-later title and URL come from a
 * FunctionalButton read from the arguments in onCreate; the host must set listener after creating
 * the dialog, since onDestroyView clears it.
 */
package com.renrivio.home.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.jakewharton.rxbinding4.view.clicks
import com.renrivio.R
import com.renrivio.basic.common.BaseDialogFragment
import com.renrivio.repo.car.model.FunctionalButton
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindToLifecycle
import java.util.concurrent.TimeUnit

class RequestBatteryDialog : BaseDialogFragment() {
    interface RequestBatteryDialogListener {
        fun onOrderNow()

        /**
         * Receives the title and pageUrl of bookForLaterAction, both null when that argument was
         * absent.
         */
        fun onBookingConfirmed(title: String?, url: String?)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    var listener: RequestBatteryDialogListener? = null

    var bookForLaterAction: FunctionalButton? = null

    /**
     * Looked up on first use, which happens in onViewCreated once the view exists; the result is
     * cached after that.
     */
    private val orderNowButton: Button by lazy { view?.findViewById<View>(R.id.order_now) as Button }

    private val bookForLaterButton: Button by lazy { view?.findViewById<View>(R.id.book_for_later) as Button }

    private val cancelButton: Button by lazy { view?.findViewById<View>(R.id.cancel) as Button }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppDialogTheme)

        arguments?.let {
            bookForLaterAction = it.getParcelable(
                "KEY_BOOK_FOR_LATER"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_battery_request, container, false)

    override fun onDestroyView() {
        super.onDestroyView()

        listener = null
        bookForLaterAction = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each button passes only its first click per 500 ms and stops with the lifecycle;
        // listener calls are skipped when no listener is set, but dismiss still runs.
        orderNowButton.clicks()
            .bindToLifecycle(this)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                listener?.onOrderNow()
                dismiss()
            }

        bookForLaterButton.clicks()
            .bindToLifecycle(this)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                listener?.onBookingConfirmed(bookForLaterAction?.title, bookForLaterAction?.pageUrl)
                dismiss()
            }

        cancelButton.clicks()
            .bindToLifecycle(this)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { dismiss() }
    }
}
