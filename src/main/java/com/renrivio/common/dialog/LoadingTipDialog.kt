/*
 * Dialog fragment that shows a tip text taken from a string resource passed as an argument.
 * newInstance stores the id in the arguments, onCreate reads it back, and onViewCreated writes it
 * into the tip view of the inflated layout.
 */
package com.renrivio.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import com.renrivio.R
import com.renrivio.basic.common.BaseDialogFragment

class LoadingTipDialog : BaseDialogFragment() {

    @StringRes
    private var messageResId: Int = 0

    /**
     * The lookup needs the fragment view to exist, which is why it is first read in onViewCreated.
     */
    private val tipView: TextView by lazy {
        view?.findViewById<View>(R.id.tip) as TextView
    }

    companion object {
        fun newInstance(@StringRes messageResId: Int): LoadingTipDialog {
            val dialog = LoadingTipDialog()
            val bundle = Bundle()
            // Keeping the id in the arguments lets it survive fragment recreation, which a
            // constructor parameter would not.
            bundle.putInt("message", messageResId)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        // Zero means no id was passed, so the layout's own text stays in place.
        if (messageResId != 0) {
            tipView.setText(messageResId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme)

        val args = arguments
        // getInt already returns 0 for a missing key; the elvis operator covers the case where
        // arguments is null.
        messageResId = args?.getInt("message") ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.dialog_loading_tip, container, false)
    }

}
