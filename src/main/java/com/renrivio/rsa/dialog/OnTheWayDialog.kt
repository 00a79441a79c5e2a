/*
 * Shows a notice built from a job passed as a JSON string in the arguments. onCreate parses the
 * job once, and onViewCreated uses it to build the text from the job's address and optional
 * message. The continue button then closes the dialog.
 */
package com.renrivio.rsa.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding4.view.clicks
import com.renrivio.R
import com.renrivio.basic.common.BaseDialogFragment
import com.renrivio.basic.util.JsonUtils
import com.renrivio.repo.rsa.model.Job
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindToLifecycle
import com.renrivio.basic.extensions.throttleClicks

class OnTheWayDialog : BaseDialogFragment() {

    private val continueButton: Button by lazy { view?.findViewById(R.id.continue_button) as Button }
    private val contentView: TextView by lazy { view?.findViewById(R.id.content) as TextView }
    private lateinit var mJob: Job

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires a "job" string argument. If it is absent or Gson yields null, the !! throws and
        // the dialog cannot be created.
        mJob =
            JsonUtils.gson.fromJson<Job>(arguments?.getString("job"), object : TypeToken<Job>() {}.type)!!
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var content =
            getString(R.string.notify_road_assist_message, mJob.address.formattedAddress)
        // A blank message (empty or only whitespace) leaves only the address sentence. Otherwise a
        // second format string wraps the address sentence together with the message.
        if (!mJob.message.isBlank()) {
            content = getString(R.string.notify_road_assist_format, content, mJob.message)
        }
        contentView.text = content
        // bindToLifecycle ends this subscription with the fragment's lifecycle, so the dismiss
        // handler does not outlive the view.
        continueButton.clicks().bindToLifecycle(this).throttleClicks().subscribe {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_on_the_way, container, false)
    }

}
