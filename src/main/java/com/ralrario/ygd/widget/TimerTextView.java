/*
 * An AppCompatTextView subclass inflated from layout XML, which passes the context and attributes
 * straight to its parent.
 */
package com.ralrario.ygd.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TimerTextView extends AppCompatTextView {

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
