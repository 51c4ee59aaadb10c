/*
 * Declares the typed handle for the work-clock layout: one LinearLayout and four TextViews, each a
 * final field. The static inflate and bind methods are the way to obtain it. They pass
 * R.layout.activity_work_clock to the base class and cast what it returns. The overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent() before forwarding.
 */
package com.ralrario.ygd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrario.ygd.R;

/**
 * Data binding for activity_work_clock; each view with an id is a final field.
 */
public abstract class ActivityWorkClockBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout clockClick;
    @NonNull
    public final TextView clockText;
    @NonNull
    public final TextView clockTime;
    @NonNull
    public final TextView clockTishi;
    @NonNull
    public final TextView tvBack;

    /**
     * Each field is assigned exactly once, here. The subclass chooses which resolved view goes to
     * which parameter.
     */
    protected ActivityWorkClockBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       LinearLayout clockClick, TextView clockText, TextView clockTime,
                                       TextView clockTishi, TextView tvBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clockClick = clockClick;
        this.clockText = clockText;
        this.clockTime = clockTime;
        this.clockTishi = clockTishi;
        this.tvBack = tvBack;
    }

    @NonNull
    public static ActivityWorkClockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot) {
        // Forwards to the deprecated overload, so both inflate paths share a single
        // inflateInternal call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWorkClockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the new view is added to root. The cast throws
        // ClassCastException if the returned binding is of another type.
        return (ActivityWorkClockBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_work_clock, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWorkClockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWorkClockBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and no attaching, leaving it to the caller to add the root
        // view somewhere.
        return (ActivityWorkClockBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_work_clock, null, false, component);
    }

    public static ActivityWorkClockBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWorkClockBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to an existing view tree rather than inflating a new one, and casts the result the
        // same way the inflate methods do.
        return (ActivityWorkClockBinding)bind(component, view, R.layout.activity_work_clock);
    }
}
