/*
 * Declares the typed handle for the staff work-clock tab bar layout: two LinearLayout and TextView
 * pairs plus a ViewPager, held as final fields that the constructor fills. Callers get an instance
 * from the static inflate or bind methods. Each of these passes
 * R.layout.activity_staff_work_clock_tab_bar to the base class's inflateInternal or bind and casts
 * the result to this type. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take one.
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
import androidx.viewpager.widget.ViewPager;

import com.ralrario.ygd.R;

/**
 * Data binding for activity_staff_work_clock_tab_bar; each view with an id is a final field.
 */
public abstract class ActivityStaffWorkClockTabBarBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout dkLl;
    @NonNull
    public final TextView dkTv;
    @NonNull
    public final ViewPager mViewPager;
    @NonNull
    public final LinearLayout tjLl;
    @NonNull
    public final TextView tjTv;

    /**
     * Passes the observed-field count on to the base class. The views arrive already resolved, in
     * the order the Impl subclass picks them from its lookup array.
     */
    protected ActivityStaffWorkClockTabBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                  LinearLayout dkLl, TextView dkTv, ViewPager mViewPager,
                                                  LinearLayout tjLl, TextView tjTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dkLl = dkLl;
        this.dkTv = dkTv;
        this.mViewPager = mViewPager;
        this.tjLl = tjLl;
        this.tjTv = tjTv;
    }

    @NonNull
    public static ActivityStaffWorkClockTabBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                              boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityStaffWorkClockTabBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                              boolean attachToRoot, @Nullable Object component) {
        // The cast succeeds only if inflateInternal returned a binding of this type. When
        // attachToRoot is true, the inflated view is added to root.
        return (ActivityStaffWorkClockTabBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_staff_work_clock_tab_bar, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityStaffWorkClockTabBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityStaffWorkClockTabBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and no attaching, so the returned root view has no parent.
        return (ActivityStaffWorkClockTabBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_staff_work_clock_tab_bar, null, false, component);
    }

    public static ActivityStaffWorkClockTabBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStaffWorkClockTabBarBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that is already inflated instead of inflating a new one. The cast throws
        // ClassCastException if the binding produced is of another type.
        return (ActivityStaffWorkClockTabBarBinding)bind(component, view, R.layout.activity_staff_work_clock_tab_bar);
    }
}
