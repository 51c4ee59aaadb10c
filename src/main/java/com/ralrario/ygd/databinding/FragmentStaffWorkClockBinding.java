/*
 * Declares the typed handle for the staff work-clock fragment layout, exposing ten views as final
 * fields, among them a FrameLayout, two LinearLayouts and several TextViews. Callers obtain it
 * from the static inflate methods, which inflate R.layout.fragment_staff_work_clock through the
 * base class, or from bind for a tree that is already inflated. Each result is cast to this type.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated ones.
 */
package com.ralrario.ygd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrario.ygd.R;

/**
 * Data binding for fragment_staff_work_clock; each view with an id is a final field.
 */
public abstract class FragmentStaffWorkClockBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout clockClick;
    @NonNull
    public final LinearLayout clockLl;
    @NonNull
    public final TextView clockTime;
    @NonNull
    public final TextView locTv;
    @NonNull
    public final FrameLayout navBarFl;
    @NonNull
    public final TextView reLoc;
    @NonNull
    public final TextView stateTv;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final TextView tvBack;
    @NonNull
    public final TextView wifiTypeTv;

    /**
     * The ten view parameters come in field order. The subclass must pull each from the right
     * slot, because a mix-up still compiles whenever the types agree, for example two TextViews
     * swapped.
     */
    protected FragmentStaffWorkClockBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            LinearLayout clockClick, LinearLayout clockLl,
                                            TextView clockTime, TextView locTv, FrameLayout navBarFl,
                                            TextView reLoc, TextView stateTv, TextView titleTv,
                                            TextView tvBack, TextView wifiTypeTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clockClick = clockClick;
        this.clockLl = clockLl;
        this.clockTime = clockTime;
        this.locTv = locTv;
        this.navBarFl = navBarFl;
        this.reLoc = reLoc;
        this.stateTv = stateTv;
        this.titleTv = titleTv;
        this.tvBack = tvBack;
        this.wifiTypeTv = wifiTypeTv;
    }

    @NonNull
    public static FragmentStaffWorkClockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                        boolean attachToRoot) {
        // Delegates with the default component, so callers need no component of their own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentStaffWorkClockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                        boolean attachToRoot, @Nullable Object component) {
        // Unless attachToRoot is true, root only lends layout parameters. When it is true, the
        // inflated view is added to root.
        return (FragmentStaffWorkClockBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_staff_work_clock, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentStaffWorkClockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentStaffWorkClockBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attaching.
        return (FragmentStaffWorkClockBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_staff_work_clock, null, false, component);
    }

    public static FragmentStaffWorkClockBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentStaffWorkClockBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the binding made for the view is of another type.
        return (FragmentStaffWorkClockBinding)bind(component, view, R.layout.fragment_staff_work_clock);
    }
}
