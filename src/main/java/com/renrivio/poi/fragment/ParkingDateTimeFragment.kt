/*
 * Keeps an arrival and a departure Calendar and shows each as a day label and a time, plus the
 * parking duration between them. Default values are set in onCreate, before the view exists, so
 * onViewCreated can draw them straight away. Tapping either container opens a picker dialog seeded
 * with both dates. The dialog reports back through onParkingDateTimeChanged, which redraws and
 * passes a changed range to the map presenter. When foreground state changes and arrival is
 * already in the past, the range moves forward with its length kept.
 */
package com.renrivio.poi.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renrivio.R
import com.renrivio.home.contract.MapContract
import com.renrivio.poi.dialog.ParkingDateTimePickerDialog
import com.renrivio.poi.util.ParkingDateTimeHelper
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject
import kotlin.math.roundToLong

/**
 * This Fragment handles the parking arrival and departure date and time.
 *
 */

@AndroidEntryPoint
class ParkingDateTimeFragment : Hilt_ParkingDateTimeFragment(), View.OnClickListener,
    ParkingDateTimePickerDialog.ParkingDateTimeChangeListener {

    @Inject
    lateinit var mapPresenter: MapContract.Presenter

    /**
     * Each view getter looks up the view again on every read and needs the fragment's view to
     * exist.
     */
    private val arrivalContainer: View get() = run {
        view?.findViewById<View>(R.id.parking_arrival_container) as View
    }

    private val departureContainer: View get() = run {
        view?.findViewById<View>(R.id.parking_departure_container) as View
    }

    private val arriveDateView: TextView get() = run {
        view?.findViewById<View>(R.id.arrive_date) as TextView
    }

    private val arriveTimeView: TextView get() = run {
        view?.findViewById<View>(R.id.arrive_time) as TextView
    }

    private val departDateView: TextView get() = run {
        view?.findViewById<View>(R.id.depart_date) as TextView
    }

    private val departTimeView: TextView get() = run {
        view?.findViewById<View>(R.id.depart_time) as TextView
    }

    private val parkingTimeView: TextView get() = run {
        view?.findViewById<View>(R.id.parking_time) as TextView
    }

    /**
     * Set in onCreate and replaced as whole objects by later changes, not edited in place.
     */
    lateinit var arrivalDate: Calendar
    lateinit var departureDate: Calendar

    /**
     * Update the view to specific date.
     * @param arrive The arrival date.
     * @param depart The departure date.
     * @param updateLocalDate if this is true, also passes the dates on to the map presenter.
     */
    fun updateDisplay(arrive: Calendar, depart: Calendar, updateLocalDate: Boolean) {
        if (updateLocalDate) {
            mapPresenter.setDateRange(arrive, depart)
        }
        // Update date text
        arriveDateView.text = ParkingDateTimeHelper.formatDayLabel(arrive)
        arriveTimeView.text = ParkingDateTimeHelper.formatTime(arrive)
        departDateView.text = ParkingDateTimeHelper.formatDayLabel(depart)
        departTimeView.text = ParkingDateTimeHelper.formatTime(depart)
        // Update Parking time
        val minutes = (depart.timeInMillis - arrive.timeInMillis) / 60000
        // A day or more is shown to tenths of a day. For example, 2160 minutes gives 1.5 days and
        // shows "1.5 days", while exactly 1440 minutes shows "1 day".
        val formattedTime: String = if (minutes >= 1440) {
            val days: Double = minutes.toDouble() / 1440
            var wholeDays = days.toLong()
            val remainder = days.minus(wholeDays)
            // The fraction is rounded to the nearest tenth. If it rounds up to 10, as with 2874
            // minutes (1.996 days), the count is rounded up to "2" instead of showing ".10".
            var somefix = remainder.times(10).roundToLong()
            var dayStr = if ( somefix > 9 ){
                Math.ceil(days).toLong().toString()
            } else if ( somefix > 0 ){
                val wholeDaysDouble = Math.floor(days).toLong()
                "$wholeDaysDouble.$somefix"
            } else {
                wholeDays.toString()
            }
            // The singular form is used only when the count shows as a bare "1". That covers any
            // length that rounds down to exactly one day.
            dayStr + if (days.toInt() == 1 && somefix == 0L) "\nday" else "\ndays"
        } else if (minutes >= 60) {
            val hours: Double = minutes.toDouble() / 60
            val wholeHours = hours.toLong()
            var reminder = hours.minus(wholeHours)
            var hourStr = wholeHours.toString()
            // Partial hours round up to a quarter glyph: a fraction in (0, .25] gives ¼, (.25, .5]
            // gives ½ and above .5 gives ¾. So 75 minutes shows "1¼", 90 shows "1½" and 100 shows
            // "1¾".
            if ( reminder > .5) {
                hourStr = StringBuilder(hourStr).append('¾').toString()
            } else if ( reminder > .25 ){
                hourStr = StringBuilder(hourStr).append('½').toString()
            } else if ( reminder > 0 ){
                hourStr = StringBuilder(hourStr).append('¼').toString()
            }
            // Only exactly 60 minutes has hours equal to 1 and reads "hour"; any longer span reads
            // "hours".
            hourStr + if (hours > 1) "\nhours" else "\nhour"
        } else {
            "$minutes\nmins"
        }
        // Set time
        parkingTimeView.text = formattedTime
    }

    override fun onParkingDateTimeChanged(arrivalDate: Calendar, departureDate: Calendar) {
        // Calendar equality compares the instant and settings, so an unchanged result from the
        // dialog neither redraws nor reaches the presenter.
        if (this.arrivalDate != arrivalDate || this.departureDate != departureDate) {
            this.arrivalDate = arrivalDate
            this.departureDate = departureDate
            updateDisplay(this.arrivalDate, this.departureDate, true)
        }
    }

    fun showDateTimePicker(isArrivalActive: Boolean) {
        val dialog = ParkingDateTimePickerDialog()
        val args = Bundle()
        // The dialog reads both Calendars, which are Serializable, and the active side from these
        // keys.
        args.putSerializable("arrival", arrivalDate)
        args.putSerializable("depart", departureDate)
        args.putBoolean("is_arrival_active", isArrivalActive)
        dialog.arguments = args
        dialog.changeListener = this
        val fragmentManager = childFragmentManager
        // The child fragment manager ties the dialog to this fragment's lifecycle.
        dialog.show(fragmentManager, "parking_date_time_picker_dialog")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting defaults here, ahead of onCreateView, means the lateinit fields are ready before
        // the first updateDisplay.
        val timeRangePair = ParkingDateTimeHelper.defaultTimeRange()
        arrivalDate = timeRangePair.first
        departureDate = timeRangePair.second
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_parking_date_time, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arrivalContainer.setOnClickListener(this)
        departureContainer.setOnClickListener(this)
        // False keeps this first draw of the defaults from being pushed to the map presenter.
        updateDisplay(arrivalDate, departureDate, false)
    }

    /**
     * Re-set the arrival date if the current time is already past it, keeping the parking time.
     * e.g. arrivalDate = 7am, departureDate = 9am, current time = 8am: the arrival is moved
     * to the next arrival slot from now and the departure keeps the same Parking time after it.
     */
    override fun dispatchForegroundChanged(inForeground: Boolean) {
        super.dispatchForegroundChanged(inForeground)
        val now = Calendar.getInstance()
        if (now.after(arrivalDate)) {
            // The length is kept in milliseconds and reapplied after the new arrival. The shifted
            // range is then sent to the presenter.
            val parkingTime = departureDate.timeInMillis - arrivalDate.timeInMillis
            arrivalDate = ParkingDateTimeHelper.nextQuarterHour()
            departureDate = ParkingDateTimeHelper.addMinutes(arrivalDate, parkingTime)
            updateDisplay(arrivalDate, departureDate, true)
        }
    }

    override fun onClick(view: View?) {
        // The container's id decides which side the picker opens on.
        when (view?.id) {
            R.id.parking_arrival_container -> {
                showDateTimePicker(true)
            }
            R.id.parking_departure_container -> {
                showDateTimePicker(false)
            }
            else -> {
            }
        }
    }
}
