/*
 * A no-title dialog fragment with three actions, each ending in dismiss(). Close only dismisses.
 * Need-help starts a support call through PhoneUtils. Become-member routes to "/app/web" with a
 * title and the rejoin URL taken from string resources. The buttons are looked up lazily from the
 * fragment's view, so they are first touched in onViewCreated, once onCreateView has returned the
 * inflated layout.
 */
package com.renrivio.guide.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.alibaba.android.arouter.launcher.ARouter
import com.jakewharton.rxbinding4.view.clicks
import com.renrivio.R
import com.renrivio.basic.common.BaseDialogFragment
import com.renrivio.common.util.PhoneUtils
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindToLifecycle
import java.util.concurrent.TimeUnit

class MemberInvalidDialog : BaseDialogFragment() {

    /**
     * Reading this before the view exists casts null to Button, which throws instead of returning
     * null.
     */
    private val mBecomeMemberButton by lazy {
        view?.findViewById<View>(R.id.become_member) as Button
    }

    private val mNeedHelpButton by lazy {
        view?.findViewById<View>(R.id.need_help) as Button
    }

    private val mCloseButton by lazy {
        view?.findViewById<View>(R.id.close) as View
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each stream is bound to the fragment lifecycle, and throttleFirst keeps only the first
        // click in each 100 ms window, so a double tap acts once.
        mCloseButton.clicks()
            .bindToLifecycle(this)
            .throttleFirst(100, TimeUnit.MILLISECONDS)
            .subscribe { dismiss() }

        mNeedHelpButton.clicks()
            .bindToLifecycle(this)
            .throttleFirst(100, TimeUnit.MILLISECONDS)
            .subscribe {
                // The support call is started before the dialog is dismissed.
                PhoneUtils.callSupport(context)
                dismiss()
            }

        mBecomeMemberButton.clicks()
            .bindToLifecycle(this)
            .throttleFirst(100, TimeUnit.MILLISECONDS)
            .subscribe {
                // The title and url extras come from string resources, and dynamic_title is passed
                // as false.
                ARouter.getInstance().build("/app/web")
                    .withString("title", getString(R.string.become_member))
                    .withString("url", getString(R.string.rejoin_url))
                    .withBoolean("dynamic_title", false)
                    .navigation()

                dismiss()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the no-title style and AppDialogTheme
        // apply to it.
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(R.layout.dialog_member_invalid, container, false)
    }
}
