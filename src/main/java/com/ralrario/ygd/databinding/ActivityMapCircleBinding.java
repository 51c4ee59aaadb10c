/*
 * Exposes the identified views of the activity_map_circle layout: a drawer root, a map view, a
 * circle select bar, a clickable title row and several text views. The inflate factories build the
 * layout from XML, and the bind factories attach to a view tree that already exists. Both kinds
 * resolve R.layout.activity_map_circle through ViewDataBinding and cast the result to this type,
 * so the call depends on this layout id being registered to a subclass. The overloads without a
 * component forward DataBindingUtil.getDefaultComponent() to the deprecated overloads, which do
 * the real work.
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
import androidx.drawerlayout.widget.DrawerLayout;

import com.ralrario.ygd.R;
import com.ralrario.ygd.ui.widget.MapCircleSelectBar;
import com.amap.api.maps.MapView;

/**
 * Data binding for activity_map_circle; each view with an id is a final field.
 */
public abstract class ActivityMapCircleBinding extends ViewDataBinding {

    /**
     * The layout root; it is filled from slot 0 of the mapped array, not through an id.
     */
    @NonNull
    public final DrawerLayout mDrawerLayout;
    @NonNull
    public final MapView map;
    /**
     * A custom side bar of type MapCircleSelectBar; this binding only holds the reference and does
     * not configure it.
     */
    @NonNull
    public final MapCircleSelectBar mapRightBar;
    @NonNull
    public final TextView shopselect;
    @NonNull
    public final TextView tvBack;
    @NonNull
    public final TextView tvTitle;
    /**
     * A LinearLayout that groups the title views; tvTitleNum is a separate TextView field, so text
     * changes go to that field and not to this container.
     */
    @NonNull
    public final LinearLayout tvTitleClick;
    @NonNull
    public final TextView tvTitleNum;

    /**
     * The arguments arrive in field-name order, which differs from the subclass's slot order; each
     * one is stored once and never reassigned.
     */
    protected ActivityMapCircleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       DrawerLayout mDrawerLayout, MapView map,
                                       MapCircleSelectBar mapRightBar, TextView shopselect,
                                       TextView tvBack, TextView tvTitle, LinearLayout tvTitleClick,
                                       TextView tvTitleNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mDrawerLayout = mDrawerLayout;
        this.map = map;
        this.mapRightBar = mapRightBar;
        this.shopselect = shopselect;
        this.tvBack = tvBack;
        this.tvTitle = tvTitle;
        this.tvTitleClick = tvTitleClick;
        this.tvTitleNum = tvTitleNum;
    }

    @NonNull
    public static ActivityMapCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot) {
        // With a null root, attachToRoot has no effect, and the returned views have no parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMapCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot, @Nullable Object component) {
        return (ActivityMapCircleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_map_circle, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMapCircleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMapCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent or attachment, so the caller must place getRoot() in a
        // hierarchy, for example by passing it to setContentView.
        return (ActivityMapCircleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_map_circle, null, false, component);
    }

    public static ActivityMapCircleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMapCircleBinding bind(@NonNull View view, @Nullable Object component) {
        // The given view must be the root of an inflated activity_map_circle layout for the lookup
        // to yield this type.
        return (ActivityMapCircleBinding)bind(component, view, R.layout.activity_map_circle);
    }
}
