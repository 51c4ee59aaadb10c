// Stand-in for the wheel picker library's DateWheelLayout: the range and the column labels that
// DatePicker hands on to Android's DatePickerDialog.
package com.github.gzuliyujiang.wheelpicker.widget;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

public class DateWheelLayout {
    private CharSequence yearLabel = "-", monthLabel = "-", dayLabel = "";
    private DateEntity startValue;
    private DateEntity endValue;

    public void setDateLabel(CharSequence year, CharSequence month, CharSequence day) {
        yearLabel = year;
        monthLabel = month;
        dayLabel = day;
    }

    /**
     * The earliest and the latest pickable date; the middle argument is not used. The picker opens on
     * the latest date.
     */
    public void setRange(DateEntity startValue, DateEntity unused, DateEntity endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
    }

    public DateEntity getStartValue() {
        return startValue;
    }

    public DateEntity getEndValue() {
        return endValue;
    }

    /** The date written with the labels, e.g. 2024年5月3日. */
    public String format(int year, int month, int day) {
        return year + "" + yearLabel + month + monthLabel + day + dayLabel;
    }
}
