// Stand-in for the wheel picker library's DatePicker: hands on to Android's DatePickerDialog
// within the range of its DateWheelLayout and reports (year, month 1-12, day).
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.DatePickerDialog;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

import java.util.Calendar;

public class DatePicker {
    private final Activity activity;
    private final DateWheelLayout wheelLayout = new DateWheelLayout();
    private OnDatePickedListener onDatePickedListener;

    public DatePicker(Activity activity) {
        this.activity = activity;
    }

    public DateWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        onDatePickedListener = listener;
    }

    /**
     * A bound that is no real date (e.g. 0-0-0) leaves that side open; the dialog opens on the
     * default date, or on today if there is none, kept within the bounds.
     */
    public void show() {
        DateEntity start = wheelLayout.getStartValue();
        DateEntity end = wheelLayout.getEndValue();
        DateEntity value = wheelLayout.getDefaultValue();
        Calendar initial = isDate(value) ? calendar(value) : Calendar.getInstance();
        if (isDate(end) && initial.after(calendar(end))) {
            initial = calendar(end);
        }
        if (isDate(start) && initial.before(calendar(start))) {
            initial = calendar(start);
        }
        // The library shows its own wheel dialog, but this stub uses Android's DatePickerDialog;
        // that dialog counts months 0-11, so one is added before the listener gets the month.
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, year, month, day) -> {
            if (onDatePickedListener != null) {
                onDatePickedListener.onDatePicked(year, month + 1, day);
            }
        }, initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH)) {
            @Override
            public void onDateChanged(android.widget.DatePicker view, int year, int month, int day) {
                super.onDateChanged(view, year, month, day);
                setTitle(wheelLayout.format(year, month + 1, day));
            }
        };
        if (isDate(start)) {
            dialog.getDatePicker().setMinDate(calendar(start).getTimeInMillis());
        }
        if (isDate(end)) {
            dialog.getDatePicker().setMaxDate(calendar(end).getTimeInMillis());
        }
        dialog.setTitle(wheelLayout.format(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH) + 1, initial.get(Calendar.DAY_OF_MONTH)));
        dialog.show();
    }

    private static boolean isDate(DateEntity date) {
        return date != null && date.getYear() > 0 && date.getMonth() >= 1 && date.getMonth() <= 12
                && date.getDay() >= 1 && date.getDay() <= 31;
    }

    private static Calendar calendar(DateEntity date) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(date.getYear(), date.getMonth() - 1, date.getDay());
        return calendar;
    }

    public interface OnDatePickedListener {
        void onDatePicked(int year, int month, int day);
    }
}
