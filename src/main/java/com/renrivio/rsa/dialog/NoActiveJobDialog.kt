/*
 * Shows the no-active-job layout, which either closes or starts a call for assistance and then
 * closes. Its wiring follows the same order as the other dialogs. The style is set in onCreate,
 * the layout is inflated in onCreateView, and onViewCreated subscribes both buttons to throttled
 * click streams that are bound to the lifecycle.
 */
package com.renrivio.rsa.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.jakewharton.rxbinding4.view.clicks
import com.renrivio.R
import com.renrivio.basic.common.BaseDialogFragment
import com.renrivio.common.Constants.THREE_SECOND_THROTTLE
import com.renrivio.common.util.PhoneUtils
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindToLifecycle
import java.util.concurrent.TimeUnit

class NoActiveJobDialog : BaseDialogFragment() {

    /**
     * Cached on first access inside onViewCreated; a null view at that point would make the cast
     * throw.
     */
    private val callButton by lazy { view?.findViewById<View>(R.id.call_for_assistance) as Button }
    private val dismissButton by lazy { view?.findViewById<View>(R.id.dismiss) as Button }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dismissButton.clicks().bindToLifecycle(this).throttleFirst(THREE_SECOND_THROTTLE, TimeUnit.MILLISECONDS).subscribe {
            dismiss()
        }

        // Repeat taps within the throttle window are dropped, so one burst of taps starts at most
        // one dial request before the dialog closes.
        callButton.clicks().bindToLifecycle(this).throttleFirst(THREE_SECOND_THROTTLE, TimeUnit.MILLISECONDS).subscribe {
            PhoneUtils.dial(context, "0491 570 156")
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_no_active_job, container, false)
}
