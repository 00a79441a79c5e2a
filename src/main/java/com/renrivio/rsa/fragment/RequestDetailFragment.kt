/*
 * Runs a contact-details form with name, phone number, service type and additional details, acting
 * as the view for a RequestDetailContract presenter. onViewCreated wires Rx streams from the
 * widgets to mPresenter. It then attaches this fragment and passes the presenter the request state
 * held by mMainPresenter, plus the source from the arguments. The presenter answers through the
 * override methods, which set field errors, fill fields, toggle enablement and open dialogs.
 * showSummary hands the final details to mMainPresenter.createRequest. Widget accessors look up
 * the current view, so they work only between onViewCreated and onDestroyView.
 */
package com.renrivio.rsa.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.view.focusChanges
import com.jakewharton.rxbinding4.widget.textChanges
import com.renrivio.R
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.basic.util.Utils
import com.renrivio.repo.rsa.model.RsaSource
import com.renrivio.repo.rsa.model.ServiceType
import com.renrivio.rsa.contract.RequestDetailContract
import com.renrivio.rsa.contract.RsaServiceContract
import com.rengwuxian.materialedittext.MaterialEditText
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindToLifecycle
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@AndroidEntryPoint
class RequestDetailFragment : Hilt_RequestDetailFragment(), RequestDetailContract.View {

    /**
     * Built on first use with the current context; the only use is in showSummary, while the
     * fragment is attached.
     */
    private val mAnalyticsUtils by lazy { AnalyticsUtils(context) }
    /**
     * Each accessor looks the widget up again on every read; with no view the null result fails
     * the cast and throws.
     */
    val contactNameField get() = view?.findViewById<EditText>(R.id.contact_name) as EditText
    val contactNameContainer get() = view?.findViewById<TextInputLayout>(R.id.contact_name_container) as TextInputLayout
    val contactNumberContainer get() = view?.findViewById<TextInputLayout>(R.id.contact_number_container) as TextInputLayout
    val contactNumberField get() = view?.findViewById<EditText>(R.id.contact_number) as EditText
    val serviceTypeContainer get() = view?.findViewById<TextInputLayout>(R.id.service_type_container) as TextInputLayout
    val serviceTypeField get() = view?.findViewById<EditText>(R.id.service_type) as EditText
    val additionalDetails get() = view?.findViewById<MaterialEditText>(R.id.additional_details) as MaterialEditText

    /**
     * Set in onCreate from the arguments and read in onViewCreated, so it is ready before
     * submitRequest needs it.
     */
    lateinit var mRsaSource: RsaSource

    /**
     * Hilt injects both presenters during attach, before onCreate runs.
     */
    @Inject
    lateinit var mPresenter: RequestDetailContract.Presenter

    @Inject
    lateinit var mMainPresenter: RsaServiceContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the argument is absent; newInstance always stores both keys that are read
        // here.
        mRsaSource = arguments?.get("rsa_source")!! as RsaSource
        val serviceOption = arguments?.get("rsa_service_option")!! as ServiceType.Option
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_request_detail, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (this.view?.findViewById<Button>(R.id.continue_button) as Button)
            .clicks()
            .bindToLifecycle(viewLifecycleOwner)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // Only the first click in each 500 ms window gets here, so a double tap submits
                // the three texts once.
                mPresenter.onDetailsEntered(
                    contactNameField.text.toString(),
                    contactNumberField.text.toString(),
                    additionalDetails.text.toString()
                )
            }

        // With no key listener the field takes no typing; it acts as a picker that clicks and
        // focus changes open through onConfirm.
        serviceTypeField.keyListener = null
        serviceTypeField.clicks()
            .bindToLifecycle(viewLifecycleOwner)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                mPresenter.onConfirm()
            }

        serviceTypeField.focusChanges()
            .bindToLifecycle(viewLifecycleOwner)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // Only gaining focus opens the picker; losing it is ignored.
                if (it) {
                    mPresenter.onConfirm()
                }
            }

        // debounce emits off the main thread, so observeOn moves back before the container is
        // touched. An error is cleared once the text is non-blank, but blank text never sets one
        // here.
        contactNameField.textChanges()
            .debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .bindToLifecycle(viewLifecycleOwner)
            .subscribe {
                if (!it.isBlank()) {
                    contactNameContainer.error = null
                    contactNameContainer.isErrorEnabled = false
                }
            }

        contactNumberField.textChanges()
            .debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .bindToLifecycle(viewLifecycleOwner)
            .subscribe {
                if (!it.isBlank()) {
                    contactNumberContainer.error = null
                    contactNumberContainer.isErrorEnabled = false
                }
            }

        contactNumberField
            .focusChanges()
            .bindToLifecycle(viewLifecycleOwner)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // Runs when the number field loses focus, passing its current text to
                // onNotesChanged.
                if (!it) {
                    mPresenter.onNotesChanged(contactNumberField.text.toString())
                }
            }

        // The view must be attached before submitRequest, because the presenter may call back into
        // it at once.
        mPresenter.attachView(this)
        // Request state is read from the shared mMainPresenter, so values entered earlier in the
        // flow seed this form.
        val state = mMainPresenter.serviceRequest
        mPresenter.submitRequest(
            state.option,
            state.contactName,
            state.contactPhone,
            state.serviceType,
            state.addressComment,
            mRsaSource
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The Rx streams end with viewLifecycleOwner; the presenter is released here so it stops
        // calling a view that is gone.
        mPresenter.release()
    }

    override fun showLoading() {
        (view?.findViewById<ProgressBar>(R.id.progress_bar) as ProgressBar).visibility = View.VISIBLE
    }

    override fun hideLoading() {
        (view?.findViewById<ProgressBar>(R.id.progress_bar) as ProgressBar).visibility = View.GONE
    }

    override fun showSubmitting() {
        additionalDetails.visibility = View.VISIBLE
    }

    override fun showNoServiceTypes() {
        additionalDetails.visibility = View.GONE
    }

    /**
     * The parameter additionalDetails shadows the widget property, so inside this method the name
     * means the passed string.
     */
    override fun showSummary(
        contactName: String,
        contactNumber: String,
        type: ServiceType?,
        additionalDetails: String
    ) {
        // The type logged is the service type field's displayed text, not the type argument.
        mAnalyticsUtils.logEvent("rsa_details_next_click_m") {
            putString("type", serviceTypeField.text.toString())
            putString("more_info", additionalDetails)
        }

        // The checked details go to the shared presenter, which owns the request creation.
        mMainPresenter.createRequest(
            contactName,
            contactNumber,
            type,
            additionalDetails
        )
    }

    override fun showRequestSummary() {
        with(serviceTypeField) {
            isEnabled = true
            isFocusable = true
            isFocusableInTouchMode = true
        }
    }

    /**
     * Sets the contact number error, then moves focus and the keyboard to that field.
     */
    override fun clearForm() {
        with(contactNumberField) {
            contactNumberContainer.error = getString(R.string.contact_number_required)
            requestFocus()
            Utils.showKeyboard(contactNumberField)
        }
    }

    override fun showVehicleName(vehicleName: String?) {
        with(additionalDetails) {
            setText(vehicleName)
        }
    }

    /**
     * Each call adds another LengthFilter to the existing array and sets the counter's maximum.
     * Limits from earlier calls stay in force alongside the new one.
     */
    override fun showStepIndex(step: Int) {
        with(additionalDetails) {
            filters += InputFilter.LengthFilter(step)
            setMaxCharacters(step)
        }
    }

    /**
     * Makes the contact name field editable and focusable again.
     */
    override fun hideKeyboard() {
        with(contactNameField) {
            isEnabled = true
            isFocusable = true
            isFocusableInTouchMode = true
        }
    }

    /**
     * Hides the keyboard through each of the three text fields, whichever of them holds it.
     */
    override fun showAddressMissing() {
        with(contactNameField) {
            Utils.hideKeyboard(this)
        }
        with(contactNumberField) {
            Utils.hideKeyboard(this)
        }
        with(additionalDetails) {
            Utils.hideKeyboard(this)
        }
    }

    /**
     * Sets the contact name error, then focuses that field and shows the keyboard.
     */
    override fun showServiceChooser() {
        with(contactNameField) {
            contactNameContainer.error = getString(R.string.contact_name_required)
            // Auto focus on name
            requestFocus()

            // Show keyboard
            Utils.showKeyboard(this)
        }
    }

    /**
     * If the field already has focus, requestFocus would emit no focus change, so performClick is
     * used to reach onConfirm instead.
     */
    override fun setGrowDown(reveal: Boolean) {
        serviceTypeContainer.error = getString(R.string.service_type_required)
        if (reveal) {
            if (serviceTypeField.isFocused) {
                serviceTypeField.performClick()
            } else {
                serviceTypeField.requestFocus()
            }
        }
    }

    override fun showServiceType(type: ServiceType?) {
        // A null type shows a single space, and the existing error is left in place.
        serviceTypeField.setText(type?.name ?: " ")
        if (type != null) {
            serviceTypeContainer.error = null
            serviceTypeContainer.isErrorEnabled = false
        }
    }

    /**
     * Names are copied in list order, so the dialog's which index maps straight back to
     * serviceTypes. When the fragment has no context, no dialog is shown.
     */
    override fun showServiceTypeList(serviceTypes: List<ServiceType>) {
        val context = context
        if (context != null) {
            val array = arrayOfNulls<CharSequence>(serviceTypes.size)
            for (index in serviceTypes.indices) {
                array[index] = serviceTypes[index].name
            }

            AlertDialog.Builder(context)
                .setItems(array) { _, which ->
                    mPresenter.onServiceTypeSelected(serviceTypes[which])
                }
                .create()
                .show()
        }
    }

    override fun showNotes(memberName: String) {
        contactNameField.setText(memberName)
    }

    /**
     * The dialog's only button opens the dialer prefilled with contact. ACTION_DIAL shows the
     * number without placing the call.
     */
    override fun showLocation(provider: String, contact: String) {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.further_help_title, provider))
            .setMessage(getString(R.string.further_help_message, contact))
            .setNegativeButton(R.string.further_help_call) { _, _ ->
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$contact")))
            }
            .create()
            .show()
    }

    /**
     * Locks the service type field so neither clicks nor focus can open the picker.
     */
    override fun hideSubmitButton() {
        with(serviceTypeField) {
            isEnabled = false
            isFocusable = false
            isFocusableInTouchMode = false
        }
    }

    /**
     * Spaces are stripped before formatting with AU as the default country; formatNumber can
     * return null.
     */
    override fun showRegoNumber(phoneNumber: String) {
        val formatted = PhoneNumberUtils.formatNumber(
            phoneNumber.replace(" ", ""),
            "AU"
        )
        // Group digits in threes when the formatter left the number unspaced
        contactNumberField.setText(formatted.takeIf {
            // Regrouping applies only to non-null results with no spaces and 4 to 10 characters.
            // Anything else, including null, falls through to the formatter's result as is.
            it?.contains(" ") == false && (it.length > 3) && (it.length <= 10)
        }?.run {
            buildString {
                for (index in indices) {
                    append(this@run[index])
                    // A space follows indices 3, 6 and 9 unless that index is the last one. For
                    // example, 0123456789 becomes 0123 456 789, while 1234 stays unspaced.
                    if (index > 0 && index % 3 == 0 && index != lastIndex) {
                        append(' ')
                    }
                }
            }
        } ?: formatted)
    }

    override fun showVehicleSelector() {
        with(contactNameField) {
            isEnabled = false
            isFocusable = false
            isFocusableInTouchMode = false
        }
    }

    companion object {
        /**
         * Stores both values as Serializable under the same keys that onCreate reads.
         */
        fun newInstance(source: RsaSource, serviceOption: ServiceType.Option): RequestDetailFragment = RequestDetailFragment().apply {
            arguments = Bundle().apply {
                putSerializable("rsa_source", source)
                putSerializable("rsa_service_option", serviceOption)
            }
        }
    }
}
