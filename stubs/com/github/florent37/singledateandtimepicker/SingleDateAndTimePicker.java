// Stand-in for com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker of florent37
// SingleDateAndTimePicker (not served by any Maven repository): three plain NumberPicker wheels,
// day, hour and minute (in steps of stepMinutes). Each change of a wheel, and each selectDate,
// reports the chosen date to the listener. Turning the wheels below the minimum date moves them
// up to it; selectDate shows the date it is given.
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SingleDateAndTimePicker extends LinearLayout {
    /** The day wheel offers this many days from its first day. */
    private static final int DAYS = 366;

    public interface Listener {
        void onDateChanged(String displayed, Date date);
    }

    private final NumberPicker dayPicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("EEE d MMM", Locale.getDefault());
    private final SimpleDateFormat displayFormat = new SimpleDateFormat("EEE d MMM HH:mm", Locale.getDefault());

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Listener listener;
    private int stepMinutes = 1;
    private Date minDate;
    /** Midnight of the first day on the day wheel. */
    private Calendar firstDay;

    public SingleDateAndTimePicker(Context context) {
        this(context, null);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        dayPicker = addWheel(context);
        hourPicker = addWheel(context);
        minutePicker = addWheel(context);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        hourPicker.setFormatter(value -> String.format(Locale.getDefault(), "%02d", value));
        setMinuteWheel();
        setFirstDay(Calendar.getInstance());
        NumberPicker.OnValueChangeListener onChange = (picker, oldValue, newValue) -> onWheelChanged();
        dayPicker.setOnValueChangedListener(onChange);
        hourPicker.setOnValueChangedListener(onChange);
        minutePicker.setOnValueChangedListener(onChange);
    }

    private NumberPicker addWheel(Context context) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** The minute wheel offers 0, step, 2 x step, ... below 60; the chosen time is kept, rounded down. */
    public void setStepMinutes(int minutesStep) {
        if (minutesStep < 1 || minutesStep > 60) {
            throw new IllegalArgumentException("step must be between 1 and 60 minutes: " + minutesStep);
        }
        Date current = shownDate();
        stepMinutes = minutesStep;
        setMinuteWheel();
        showDate(current, false);
    }

    /** A later selection before minDate moves up to it; a current one now before it moves and is reported. */
    public void setMinDate(Date minDate) {
        this.minDate = minDate;
        if (minDate != null && shownDate().before(minDate)) {
            Date moved = showDate(minDate, true);
            mainHandler.post(() -> report(moved));
        }
    }

    /** Shows the date (the minute rounded down to the step) and reports it. */
    public void selectDate(Calendar calendar) {
        Date shown = showDate(calendar.getTime(), false);
        report(shown);
    }

    /** The date the wheels show. */
    private Date shownDate() {
        Calendar calendar = (Calendar) firstDay.clone();
        calendar.add(Calendar.DAY_OF_YEAR, dayPicker.getValue());
        calendar.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
        calendar.set(Calendar.MINUTE, minutePicker.getValue() * stepMinutes);
        return calendar.getTime();
    }

    private void onWheelChanged() {
        Date date = shownDate();
        if (minDate != null && date.before(minDate)) {
            date = showDate(minDate, true);
        }
        report(date);
    }

    private void report(Date date) {
        if (listener != null) {
            listener.onDateChanged(displayFormat.format(date), date);
        }
    }

    /**
     * Turns the wheels to date and returns the date they then show; with clampToMin a date before
     * the minimum shows the minimum, rounded up onto the step.
     */
    private Date showDate(Date date, boolean clampToMin) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int minute = calendar.get(Calendar.MINUTE);
        calendar.set(Calendar.MINUTE, minute - minute % stepMinutes);
        if (clampToMin && minDate != null && calendar.getTime().before(minDate)) {
            calendar.setTime(minDate);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            if (calendar.getTime().before(minDate)) {
                calendar.add(Calendar.MINUTE, 1);
            }
            int rest = calendar.get(Calendar.MINUTE) % stepMinutes;
            if (rest != 0) {
                calendar.add(Calendar.MINUTE, stepMinutes - rest);
            }
        }
        int dayIndex = daysBetween(firstDay, calendar);
        if (dayIndex < 0 || dayIndex >= DAYS) {
            setFirstDay(calendar);
            dayIndex = 0;
        }
        dayPicker.setValue(dayIndex);
        hourPicker.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        minutePicker.setValue(calendar.get(Calendar.MINUTE) / stepMinutes);
        return shownDate();
    }

    private void setFirstDay(Calendar day) {
        firstDay = (Calendar) day.clone();
        firstDay.set(Calendar.HOUR_OF_DAY, 0);
        firstDay.set(Calendar.MINUTE, 0);
        firstDay.set(Calendar.SECOND, 0);
        firstDay.set(Calendar.MILLISECOND, 0);
        String[] labels = new String[DAYS];
        Calendar label = (Calendar) firstDay.clone();
        for (int i = 0; i < DAYS; i++) {
            labels[i] = dayFormat.format(label.getTime());
            label.add(Calendar.DAY_OF_YEAR, 1);
        }
        dayPicker.setDisplayedValues(null);
        dayPicker.setMinValue(0);
        dayPicker.setMaxValue(DAYS - 1);
        dayPicker.setDisplayedValues(labels);
        dayPicker.setValue(0);
    }

    private void setMinuteWheel() {
        int count = (59 / stepMinutes) + 1;
        String[] labels = new String[count];
        for (int i = 0; i < count; i++) {
            labels[i] = String.format(Locale.getDefault(), "%02d", i * stepMinutes);
        }
        minutePicker.setDisplayedValues(null);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(count - 1);
        minutePicker.setDisplayedValues(labels);
    }

    /** Whole days from the midnight of from to the day of to, across time-zone shifts. */
    private static int daysBetween(Calendar from, Calendar to) {
        Calendar day = (Calendar) to.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long millis = day.getTimeInMillis() - from.getTimeInMillis();
        return (int) Math.floorDiv(millis + 12L * 60 * 60 * 1000, 24L * 60 * 60 * 1000);
    }
}
