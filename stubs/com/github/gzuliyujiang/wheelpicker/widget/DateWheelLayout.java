// Stand-in for the wheel picker library's DateWheelLayout: the range and the column labels that
// DatePicker hands on to Android's DatePickerDialog.
package com.github.gzuliyujiang.wheelpicker.widget;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

public class DateWheelLayout {
    private CharSequence yearLabel = "-", monthLabel = "-", dayLabel = "";
    private DateEntity startValue;
    private DateEntity endValue;
    private DateEntity defaultValue;

    public void setDateLabel(CharSequence year, CharSequence month, CharSequence day) {
        // Here the labels only go into the text that format builds, which DatePicker uses as the
        // dialog title; the library shows them beside its year, month and day wheels.
        yearLabel = year;
        monthLabel = month;
        dayLabel = day;
    }

    /**
     * The earliest and the latest pickable date (null: open) and the date the picker opens on.
     */
    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.defaultValue = defaultValue;
    }

    public DateEntity getStartValue() {
        return startValue;
    }

    public DateEntity getEndValue() {
        return endValue;
    }

    public DateEntity getDefaultValue() {
        return defaultValue;
    }

    /** The date written with the labels, e.g. 2024年5月3日. */
    public String format(int year, int month, int day) {
        return year + "" + yearLabel + month + monthLabel + day + dayLabel;
    }
}
