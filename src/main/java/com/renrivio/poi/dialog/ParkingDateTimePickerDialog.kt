/*
 * Dialog that lets the user set a parking arrival and departure time with one shared date-and-time
 * wheel. onCreate reads both Calendars and the active side from the fragment arguments, and
 * onViewCreated fills the four labels and points the picker at the active side. Tapping a
 * container changes which Calendar the picker edits. Each wheel change in onDateChanged rewrites
 * that Calendar and refreshes the labels. The search button checks the pair against
 * ParkingDateTimeHelper limits, logs an analytics event, passes both values to changeListener and
 * closes the dialog.
 */
package com.renrivio.poi.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import com.renrivio.R
import com.renrivio.basic.common.BaseDialogFragment
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.poi.util.ParkingDateTimeHelper
import java.util.Calendar
import java.util.Date

/**
 * @ClassName ParkingDateTimePickerDialog
 * @Description Dialog for picking parking arrival/departure date and time using SingleDateAndTimePicker
 */
@StabilityInferred(parameters = 0)
class ParkingDateTimePickerDialog : BaseDialogFragment(), View.OnClickListener,
    SingleDateAndTimePicker.Listener {

    /**
     * Callback interface for when date/time selection changes
     */
    interface ParkingDateTimeChangeListener {
        fun onParkingDateTimeChanged(arrivalDate: Calendar, departureDate: Calendar)
    }

    /**
     * Set by the caller. When it is null, a valid search still logs and dismisses, but the chosen
     * times go nowhere.
     */
    var changeListener: ParkingDateTimeChangeListener? = null

    /**
     * Each view is looked up on first access. Access must come after onCreateView returns, because
     * the cast throws while the view is null.
     */
    private val arriveDateView by lazy { view?.findViewById<View>(R.id.arrive_date) as TextView }
    private val arriveTimeView by lazy { view?.findViewById<View>(R.id.arrive_time) as TextView }
    private val departDateView by lazy { view?.findViewById<View>(R.id.depart_date) as TextView }
    private val departTimeView by lazy { view?.findViewById<View>(R.id.depart_time) as TextView }
    private val arriveTitleView by lazy { view?.findViewById<View>(R.id.arrive_title) as TextView }
    private val departTitleView by lazy { view?.findViewById<View>(R.id.depart_title) as TextView }
    private val arrivalContainer by lazy { view?.findViewById<View>(R.id.arrival_container) as View }
    private val departureContainer by lazy { view?.findViewById<View>(R.id.departure_container) as View }
    private val dateTimePicker by lazy {
        view?.findViewById<View>(R.id.date_time_picker) as SingleDateAndTimePicker
    }
    private val searchButton by lazy { view?.findViewById<View>(R.id.search_button) as Button }

    /** true = arrival is selected, false = departure is selected */
    private var isArrivalActive = true

    private val analyticsUtils by lazy { AnalyticsUtils(context) }

    /** Selected arrival date/time */
    private lateinit var arrivalDate: Calendar

    /** Selected departure date/time */
    private lateinit var departureDate: Calendar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws when a key is missing, so callers must supply both Calendars under these
        // keys.
        @Suppress("DEPRECATION")
        arrivalDate = requireArguments().getSerializable(ARG_ARRIVAL) as Calendar
        @Suppress("DEPRECATION")
        departureDate = requireArguments().getSerializable(ARG_DEPART) as Calendar
        // getBoolean returns false for a missing key, which makes the departure side active.
        isArrivalActive = requireArguments().getBoolean(ARG_IS_ARRIVAL_ACTIVE)
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme_parkingDate)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_parking_date_time_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Configure picker: 15-minute step
        dateTimePicker.setStepMinutes(15)

        // Initialize display texts
        updateDisplayTexts(arrivalDate, departureDate)

        // Initialize picker with the active selection
        dateTimePicker.selectDate(if (isArrivalActive) arrivalDate else departureDate)

        // Apply initial container selection state
        updateContainerSelection()

        // Set listeners
        arrivalContainer.setOnClickListener(this)
        departureContainer.setOnClickListener(this)
        // The picker listener is attached only after the initial selectDate, so onDateChanged does
        // not handle that first positioning.
        dateTimePicker.setListener(this)
        searchButton.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.arrival_container -> {
                isArrivalActive = true
                updateContainerSelection()
                // This only moves the wheel to the stored value. The picker's minimum date changes
                // only in onDateChanged.
                dateTimePicker.selectDate(arrivalDate)
            }

            R.id.departure_container -> {
                isArrivalActive = false
                updateContainerSelection()
                dateTimePicker.selectDate(departureDate)
            }

            R.id.search_button -> {
                // Arrival must not be before the earliest allowed time
                val currentGrid = ParkingDateTimeHelper.nextQuarterHour()
                // Failing either check returns silently. The dialog stays open with nothing shown
                // to the user.
                if (arrivalDate.before(currentGrid)) return

                // Departure must not be before the minimum departure for this arrival
                val minDeparture = ParkingDateTimeHelper.addThirtyMinutes(arrivalDate)
                if (departureDate.before(minDeparture)) return

                // Both times are sent as Date.toString text under the event name below.
                analyticsUtils.sendEvent(
                    Bundle().apply {
                        putString("start_time", arrivalDate.time.toString())
                        putString("end_time", departureDate.time.toString())
                    },
                    "map_parking_timepicker_click_m"
                )

                // Passes the dialog's own Calendar instances, not copies.
                changeListener?.onParkingDateTimeChanged(arrivalDate, departureDate)
                dismiss()
            }
        }
    }

    /**
     * The picker's minimum date is reset on every change, before the edited Calendar is rewritten.
     * The departure minimum therefore uses the arrival value held before this change.
     */
    override fun onDateChanged(displayed: String, date: Date) {
        if (isArrivalActive) {
            dateTimePicker.setMinDate(ParkingDateTimeHelper.nextQuarterHour().time)
            // Update the internal state
            arrivalDate = Calendar.getInstance().apply {
                time = date
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            // Auto-adjust departure if violated
            val minDeparture = ParkingDateTimeHelper.addThirtyMinutes(arrivalDate)
            // When departure is earlier than arrival plus the helper's thirty-minute step,
            // departure is moved to the helper's three-hour value from arrival, not to the bare
            // minimum. For example, dragging arrival past the current departure pushes departure
            // forward.
            if (minDeparture.after(departureDate)) {
                departureDate = ParkingDateTimeHelper.addThreeHours(arrivalDate)
            }
        } else {
            // In departure mode only departureDate changes, and arrival stays as it was.
            dateTimePicker.setMinDate(ParkingDateTimeHelper.addThirtyMinutes(arrivalDate).time)
            departureDate = Calendar.getInstance().apply {
                time = date
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
        }
        // Both sides refresh every time, because an arrival change can also move the departure.
        updateDisplayTexts(arrivalDate, departureDate)
    }

    /**
     * Update selected state of the two day/time containers
     */
    private fun updateContainerSelection() {
        // Exactly one side is marked selected at any time, matching the Calendar the picker edits.
        arrivalContainer.isSelected = isArrivalActive
        arriveTitleView.isSelected = isArrivalActive
        arriveDateView.isSelected = isArrivalActive
        arriveTimeView.isSelected = isArrivalActive

        departureContainer.isSelected = !isArrivalActive
        departTitleView.isSelected = !isArrivalActive
        departDateView.isSelected = !isArrivalActive
        departTimeView.isSelected = !isArrivalActive
    }

    /**
     * Update the four date and time text views with the given calendar values
     */
    private fun updateDisplayTexts(arrival: Calendar, departure: Calendar) {
        // Date and time text comes from ParkingDateTimeHelper, so label format changes belong
        // there.
        arriveDateView.text = ParkingDateTimeHelper.formatDayLabel(arrival)
        arriveTimeView.text = ParkingDateTimeHelper.formatTime(arrival)

        departDateView.text = ParkingDateTimeHelper.formatDayLabel(departure)
        departTimeView.text = ParkingDateTimeHelper.formatTime(departure)
    }

    /**
     * Keys for the argument Bundle read in onCreate. Whatever builds the arguments must use these
     * same strings.
     */
    companion object {
        private const val ARG_ARRIVAL = "arrival"
        private const val ARG_DEPART = "depart"
        private const val ARG_IS_ARRIVAL_ACTIVE = "is_arrival_active"
    }
}
