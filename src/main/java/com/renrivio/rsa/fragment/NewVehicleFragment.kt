/*
 * Shows a vehicle entry form and passes its input to an injected presenter, which calls back
 * through the view methods to fill fields or open a selector. Registration number edits are
 * debounced and passed on. Taps on the other fields are throttled, reported to the main presenter
 * through onTrackRequested and then handed to a presenter action. Selectors open through ARouter
 * with a request code from 118 to 122, and onActivityResult uses that code to parse the returned
 * JSON into the matching type for the presenter. The presenter is attached after the streams are
 * wired in onViewCreated and released in onDestroyView.
 */
package com.renrivio.rsa.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.textChanges
import com.renrivio.R
import com.renrivio.basic.util.JsonUtils
import com.renrivio.repo.member.model.Vehicle
import com.renrivio.repo.member.model.Vehicle.Colour
import com.renrivio.repo.member.model.Vehicle.Make
import com.renrivio.repo.member.model.Vehicle.Model
import com.renrivio.repo.member.model.Vehicle.RegoState
import com.renrivio.repo.member.model.Vehicle.Year
import com.renrivio.rsa.contract.NewVehicleContract
import com.renrivio.rsa.contract.RsaServiceContract
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindToLifecycle
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@AndroidEntryPoint
class NewVehicleFragment : Hilt_NewVehicleFragment(), NewVehicleContract.View {
    @Inject
    lateinit var mPresenter: NewVehicleContract.Presenter

    @Inject
    lateinit var mMainPresenter: RsaServiceContract.Presenter

    /**
     * Each access looks the field up again in the current view. Outside the view's lifetime the
     * view is null and the cast fails, so these are only usable between onCreateView and
     * onDestroyView.
     */
    val modelInput: EditText
        get() = view?.findViewById<View>(R.id.model) as EditText
    val yearInput: EditText
        get() = view?.findViewById<View>(R.id.year) as EditText
    val colourInput: EditText
        get() = view?.findViewById<View>(R.id.colour) as EditText

    override fun showLoading() {}
    override fun hideLoading() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_new_vehicle, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the presenter together with the view, pairing with attachView in onViewCreated.
        mPresenter.release()
    }

    override fun showMake(make: Make?) {
        val vehicleMake = getString(R.string.vehicle_make)
        // Request code 119 sends the result to onMakeSelected as a Make, and the current make code
        // goes out as vehicle_info.
        startInfoSelector(vehicleMake, 119, make?.code, null)
    }

    override fun showMakeOptions(make: Make) {
        val makeTextView = view?.findViewById<View>(R.id.make) as EditText
        makeTextView.setText(make.code)
    }

    override fun showModelsForMake(model: Model?, make: Make?) {
        val vehicleModel = getString(R.string.vehicle_model)
        // Code 120 sends the result to onModelSelected, and the make also travels as vehicle_make.
        startInfoSelector(vehicleModel, 120, model?.code, make)
    }

    override fun showModel(model: Model) {
        modelInput.setText(model.code)
    }

    override fun showYearAndMake(year: Year?, make: Make?) {
        val vehicleYear = getString(R.string.vehicle_year)
        // Code 121 sends the result to onYearSelected, and the make also travels as vehicle_make.
        startInfoSelector(vehicleYear, 121, year?.code, make)
    }

    override fun showColourOptions(colour: Colour?) {
        val vehicleColor = getString(R.string.vehicle_colour)
        // Code 122 sends the result to onColourSelected.
        startInfoSelector(vehicleColor, 122, colour?.code, null)
    }

    override fun showColour(colour: Colour) {
        colourInput.setText(colour.code)
        val lump = view?.findViewById<View>(R.id.colour_lump) as ImageView
        // The colour's name must be a string that Color.parseColor accepts, such as "#RRGGBB" or
        // "red"; any other value makes it throw.
        lump.setBackgroundColor(Color.parseColor(colour.name))
    }

    override fun showYear(year: Year) {
        yearInput.setText(year.code)
    }

    override fun showRegoState(state: RegoState?) {
        val title = getString(R.string.rego_state)
        // Code 118 sends the result to onRegoStateSelected.
        startInfoSelector(title, 118, state?.code, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val regoNumberInput = this.view?.findViewById<View>(R.id.rego_number) as EditText
        // Each change waits for 500 ms without further edits before the latest text goes to
        // onRegoRetrieve. Typing "ABC123" quickly therefore sends one lookup, not six.
        // bindToLifecycle ends the stream with the fragment's lifecycle.
        regoNumberInput.textChanges()
            .bindToLifecycle(this)
            .debounce(DEFAULT_REQUEST_THRESHOLD, TimeUnit.MILLISECONDS)
            .subscribe {
                mPresenter.onRegoRetrieve(it)
            }

        // Vehicle information text input box.
        (this.view?.findViewById<View>(R.id.rego_state) as EditText).initViewClick {
            mPresenter.onInfoRequested()
        }
        (this.view?.findViewById<View>(R.id.make) as EditText).initViewClick {
            mPresenter.onLoadMakes()
        }
        modelInput.initViewClick {
            mPresenter.onSaveVehicle()
        }
        yearInput.initViewClick {
            mPresenter.onFormReset()
        }
        colourInput.initViewClick {
            mPresenter.onRegoLookup()
        }

        mPresenter.attachView(this)
    }

    override fun showSaveSuccess() {
        // setText(null) empties each field, and clearing the background removes the swatch that
        // showColour set.
        modelInput.setText(null)
        yearInput.setText(null)
        colourInput.setText(null)
        val lump = view?.findViewById<View>(R.id.colour_lump) as ImageView
        lump.background = null
    }

    /**
     * Returns the presenter's current vehicle, which may be null.
     */
    override fun getVehicle(): Vehicle? = mPresenter.newVehicle

    /**
     * Only makes the model, year and colour containers visible; the text in those fields is left
     * as it is.
     */
    override fun clearForm() {
        (view?.findViewById<View>(R.id.model_container) as TextInputLayout).visibility = View.VISIBLE
        (view?.findViewById<View>(R.id.year_container) as TextInputLayout).visibility = View.VISIBLE
        (view?.findViewById<View>(R.id.colour_container) as FrameLayout).visibility = View.VISIBLE
    }

    override fun showRegoStateOptions(state: RegoState) {
        (view?.findViewById<View>(R.id.rego_state) as EditText).setText(state.code)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed selections are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        data?.apply {
            // Every selector returns its choice as a JSON string under vehicle_info.
            val vehicleInfo = getStringExtra("vehicle_info")
            when (requestCode) {
                // REGO INFO
                118 -> {
                    // The TypeToken gives Gson the target type. A null result, for example from a
                    // missing vehicle_info, skips the presenter call.
                    JsonUtils.gson.fromJson<RegoState>(
                        vehicleInfo,
                        object : TypeToken<RegoState>() {}.type
                    )?.run {
                        mPresenter.onRegoStateSelected(this)
                    }
                }
                // Vehicle information
                119 -> {
                    JsonUtils.gson.fromJson<Make>(
                        vehicleInfo,
                        object : TypeToken<Make>() {}.type
                    )?.run {
                        mPresenter.onMakeSelected(this)
                    }
                }
                120 -> {
                    JsonUtils.gson.fromJson<Model>(
                        vehicleInfo,
                        object : TypeToken<Model>() {}.type
                    )?.run {
                        mPresenter.onModelSelected(this)
                    }
                }
                122 -> {
                    JsonUtils.gson.fromJson<Colour>(
                        vehicleInfo,
                        object : TypeToken<Colour>() {}.type
                    )?.run {
                        mPresenter.onColourSelected(this)
                    }
                }
                121 -> {
                    JsonUtils.gson.fromJson<Year>(
                        vehicleInfo,
                        object : TypeToken<Year>() {}.type
                    )?.run {
                        mPresenter.onYearSelected(this)
                    }
                }

            }
        }
    }

    /**
     * Puts the title, request code and current value in the extras and attaches the make as an
     * object. navigation with the activity and the code starts the selector for a result, and that
     * same code chooses the branch in onActivityResult.
     */
    fun startInfoSelector(title: String, code: Int, data: String?, make: Make?) {
        ARouter.getInstance().build("/app/rsa/vehicle/info-selector").apply {
            extras.putString("title", title)
            extras.putInt("request_code", code)
            extras.putString("vehicle_info", data)
            withObject("vehicle_make", make)
            navigation(activity, code)
        }
    }

    /**
     * Clicks that come within 500 ms of an accepted click are dropped, so a double tap runs the
     * action once. Each accepted click calls onTrackRequested before the callback.
     */
    fun EditText.initViewClick(callback: () -> Unit) {
        clicks()
            .bindToLifecycle(this@NewVehicleFragment)
            .throttleFirst(DEFAULT_REQUEST_THRESHOLD, TimeUnit.MILLISECONDS)
            .subscribe {
                mMainPresenter.onTrackRequested()
                callback()
            }
    }

    companion object {
        /** Milliseconds the rego must stay unchanged before it is looked up. */
        private const val DEFAULT_REQUEST_THRESHOLD = 500L

        fun createFragment(): NewVehicleFragment = NewVehicleFragment()
    }
}
