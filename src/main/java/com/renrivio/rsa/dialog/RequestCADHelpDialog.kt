/*
 * Presents a help-request dialog for one service option. onCreate reads the option from the
 * arguments and attaches the injected presenter, and onViewCreated asks the presenter to submit a
 * request. The contract callbacks then swap a progress bar with the content, show or hide the
 * covid19 choice, and attach the button handlers. Each button logs an analytics event, reports to
 * the listener and dismisses; dismissing releases the presenter and drops the listener.
 */
package com.renrivio.rsa.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.jakewharton.rxbinding4.view.clicks
import com.renrivio.R
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.repo.rsa.model.ServiceType
import com.renrivio.rsa.dialog.contract.RequestCADHelpDialogContract
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindToLifecycle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.renrivio.basic.extensions.throttleClicks
import com.renrivio.basic.extensions.gone
import com.renrivio.basic.extensions.visible

@AndroidEntryPoint
class RequestCADHelpDialog : Hilt_RequestCADHelpDialog(), RequestCADHelpDialogContract.View {

    @Inject
    internal lateinit var mPresenter: RequestCADHelpDialogContract.Presenter

    private val getHelpButton: TextView by lazy { view?.findViewById(R.id.get_help_btn) as TextView }
    private val lockedButton: TextView by lazy { view?.findViewById(R.id.locked_btn) as TextView }
    private val unsafeButton: TextView by lazy { view?.findViewById(R.id.unsafe_btn) as TextView }
    private val covid19Button: TextView by lazy { view?.findViewById(R.id.covid19_btn) as TextView }

    private val progressBar: ProgressBar by lazy { view?.findViewById(R.id.progress_bar) as ProgressBar }
    private val dialogContent: LinearLayout by lazy { view?.findViewById(R.id.dialog_content) as LinearLayout }

    private val analyticsUtils by lazy { AnalyticsUtils(context) }

    var listener: RequestHelpDialogListener? = null

    /**
     * Set from the "rsa_service_option" argument in onCreate and read by logEvent, so it is in
     * place before any click is handled.
     */
    lateinit var mServiceOption: ServiceType.Option

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme)
        // The option must come from newInstance. A missing argument throws at the !!, and a value
        // of another type fails the cast.
        mServiceOption = arguments?.get("rsa_service_option")!! as ServiceType.Option
        mPresenter.attachView(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mPresenter.release()
        // Cleared on every dismissal, so a listener set before showing the dialog is used only
        // once.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPresenter.submitRequest()
    }

    @SuppressLint("CheckResult")
    override fun bindButtons() {
        getHelpButton.clicks().bindToLifecycle(this).throttleClicks().subscribe {
            logEvent(this, "help_now")
            // The help-now choice reports a plain dismissal. The other three buttons pass their
            // reason string to onHelpRequested.
            listener?.onDismissed()
            dismiss()
        }
        lockedButton.clicks().bindToLifecycle(this).throttleClicks().subscribe {
            logEvent(this, "child_locked")
            listener?.onHelpRequested("child_locked")
            dismiss()
        }
        unsafeButton.clicks().bindToLifecycle(this).throttleClicks().subscribe {
            logEvent(this, "unsafe")
            listener?.onHelpRequested("unsafe")
            dismiss()
        }
        covid19Button.clicks().bindToLifecycle(this).throttleClicks().subscribe {
            logEvent(this, "covid19")
            listener?.onHelpRequested("covid19")
            dismiss()
        }
    }

    override fun showLoading() {
        dialogContent.gone()
        progressBar.visible()
    }

    override fun hideLoading() {
        progressBar.gone()
        dialogContent.visible()
    }

    /**
     * Unavailable hides the covid19 choice and a request error shows it, while the other buttons
     * stay as laid out.
     */
    override fun showUnavailable() {
        covid19Button.gone()
    }

    override fun showRequestError() {
        covid19Button.visible()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_request_help, container, false)
        return view
    }

    companion object {

        fun newInstance(serviceOption: ServiceType.Option): RequestCADHelpDialog = RequestCADHelpDialog().apply {
            arguments = Bundle().apply {
                putSerializable("rsa_service_option", serviceOption)
            }
        }

        /**
         * Every caller passes a reason, so each event carries both the reason and the service
         * option's name.
         */
        private fun logEvent(dialog: RequestCADHelpDialog, reason: String? = null) {
            dialog.analyticsUtils.logEvent("rsa_gethelp_click_m") {
                putString("reason", reason)
                putString("type", dialog.mServiceOption.name)
            }
        }
    }
}
