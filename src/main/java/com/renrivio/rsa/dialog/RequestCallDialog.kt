/*
 * Offers a call button for a service option. onCreate reads an optional help type and the required
 * option from the arguments. A click logs an analytics event with both values, starts a dial of a
 * fixed number through PhoneUtils, and closes the dialog.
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
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.common.util.PhoneUtils
import com.renrivio.repo.rsa.model.ServiceType
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindToLifecycle
import com.renrivio.basic.extensions.throttleClicks

class RequestCallDialog : BaseDialogFragment() {

    private val callButton: Button by lazy { view?.findViewById(R.id.call_button) as Button }

    private val analyticsUtils by lazy { AnalyticsUtils(context) }

    lateinit var mServiceOption: ServiceType.Option
    /**
     * Stays null when newInstance was given null, and is then logged as a null reason.
     */
    var helpType: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // analyticsUtils is built on the first click from the current context, and bindToLifecycle
        // ends this subscription with the fragment's lifecycle.
        callButton.clicks().bindToLifecycle(this).throttleClicks().subscribe {
            analyticsUtils.logEvent("rsa_call_on_road_m") {
                putString("reason", helpType)
                putString("type", mServiceOption.name)
            }
            PhoneUtils.dial(context, "13 00 00")
            dismiss()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme)
        helpType = arguments?.getString("help_type")
        // A missing option throws at the !!. newInstance stores both values under exactly these
        // keys.
        mServiceOption = arguments?.get("rsa_service_option")!! as ServiceType.Option
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_request_call, container, false)
    }

    companion object {
        fun newInstance(helpType: String?, serviceOption: ServiceType.Option): RequestCallDialog = RequestCallDialog().apply {
            arguments = Bundle().apply {
                putString("help_type", helpType)
                putSerializable("rsa_service_option", serviceOption)
            }
        }
    }
}
