/*
 * Presents a terms dialog with a link and agree and disagree buttons. Each of the three views gets
 * its own subscription: clicks are bound to the fragment lifecycle, throttled to one per 500 ms,
 * and passed to a TermsClickConsumer. Each consumer receives this dialog and an int code naming
 * the view that was clicked. A host may assign listener, and onDismiss clears it.
 */
package com.renrivio.common.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jakewharton.rxbinding4.view.clicks
import com.renrivio.R
import com.renrivio.basic.common.BaseDialogFragment
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindToLifecycle
import io.reactivex.rxjava3.internal.functions.Functions
import terms.TermsClickConsumer
import java.util.concurrent.TimeUnit

class TermsAndConditionsDialog : BaseDialogFragment() {

    /**
     * These are getters, not lazy values, so every read looks the view up again in the current
     * view tree; reading one while view is null makes the cast throw.
     */
    private val termsAndConditionsLink: View
        get() = view?.findViewById<View>(R.id.terms_and_conditions_link) as View

    private val agreeButton: View
        get() = view?.findViewById<View>(R.id.agree_button) as View

    private val disagreeButton: View
        get() = view?.findViewById<View>(R.id.disagree_button) as View

    /**
     * Set from outside; it is reset to null on dismissal, so a host that shows the dialog again
     * has to assign it again.
     */
    var listener: TermsAndConditionsDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_terms_and_conditions, container, false)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cleared after the base dismissal so the dialog no longer points at its host once closed.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // RxJava's shared error and completion callbacks are passed to every subscription
        termsAndConditionsLink.clicks().bindToLifecycle(this).throttleFirst(500,
            TimeUnit.MILLISECONDS).subscribe(
            TermsClickConsumer(this, TERMS_CLICKED),
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION
        )
        // throttleFirst applies per stream, so an agree click right after a link click is not
        // suppressed; only repeats on the same view within 500 ms are.
        agreeButton.clicks().bindToLifecycle(this).throttleFirst(500,
            TimeUnit.MILLISECONDS).subscribe(
            TermsClickConsumer(this, AGREE_CLICKED),
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION
        )
        disagreeButton.clicks().bindToLifecycle(this).throttleFirst(500,
            TimeUnit.MILLISECONDS).subscribe(
            TermsClickConsumer(this, DISAGREE_CLICKED),
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION
        )
    }

    interface TermsAndConditionsDialogListener {

        fun onTermsClicked()

        fun onAgreeClicked()

        fun onDisagreeClicked()
    }

    companion object {

        /**
         * The codes 0, 1 and 2 tell the consumer which view fired, so they must stay distinct.
         */
        private const val TERMS_CLICKED = 0

        private const val AGREE_CLICKED = 1

        private const val DISAGREE_CLICKED = 2

        const val DEFAULT_INT = 0
    }
}
