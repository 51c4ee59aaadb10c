/*
 * Exposes the eleven identified views of the activity_map layout as final fields, among them a
 * drawer root, a map view, a card, a custom shop select bar and several text views. Two kinds of
 * static factory produce the binding. The inflate factories build the layout from XML, and the
 * bind factories wrap a tree that already exists; both resolve R.layout.activity_map through
 * ViewDataBinding and cast the result to this type. Each overload without a component argument
 * forwards DataBindingUtil.getDefaultComponent() to its deprecated counterpart, so every entry
 * path ends up in the same two library calls.
 */
package com.ralrario.ygd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ralrario.ygd.R;
import com.ralrario.ygd.ui.widget.MapShopSelectBar;
import com.amap.api.maps.MapView;

/**
 * Data binding for activity_map; each view with an id is a final field.
 */
public abstract class ActivityMapBinding extends ViewDataBinding {

    /**
     * The root of the layout, taken from slot 0 of the mapped view array rather than looked up by
     * an id.
     */
    @NonNull
    public final DrawerLayout mDrawerLayout;
    /**
     * A map view from the AMap SDK; it is only referenced here, so any lifecycle calls it needs
     * must come from whoever holds the binding.
     */
    @NonNull
    public final MapView map;
    @NonNull
    public final CardView mapCircle;
    @NonNull
    public final TextView mapLaed;
    @NonNull
    public final TextView mapPosition;
    @NonNull
    public final MapShopSelectBar mapRightBar;
    @NonNull
    public final TextView mapuser;
    @NonNull
    public final TextView mapuserAdd;
    @NonNull
    public final TextView shopselect;
    @NonNull
    public final TextView tvBack;
    @NonNull
    public final TextView tvTitle;

    /**
     * The parameters follow field-name order, not slot order, so the subclass has to match each
     * argument to the right slot when it calls this constructor.
     */
    protected ActivityMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 DrawerLayout mDrawerLayout, MapView map, CardView mapCircle,
                                 TextView mapLaed, TextView mapPosition, MapShopSelectBar mapRightBar,
                                 TextView mapuser, TextView mapuserAdd, TextView shopselect,
                                 TextView tvBack, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mDrawerLayout = mDrawerLayout;
        this.map = map;
        this.mapCircle = mapCircle;
        this.mapLaed = mapLaed;
        this.mapPosition = mapPosition;
        this.mapRightBar = mapRightBar;
        this.mapuser = mapuser;
        this.mapuserAdd = mapuserAdd;
        this.shopselect = shopselect;
        this.tvBack = tvBack;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                             boolean attachToRoot) {
        // When root is null, the inflate result does not depend on attachToRoot, and the views are
        // returned unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                             boolean attachToRoot, @Nullable Object component) {
        return (ActivityMapBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_map, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so layout parameters on the XML root that depend on a parent
        // are not applied until the caller adds getRoot() somewhere.
        return (ActivityMapBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_map, null, false, component);
    }

    public static ActivityMapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMapBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding through the layout id, so the view given must be the root of an
        // inflated activity_map layout.
        return (ActivityMapBinding)bind(component, view, R.layout.activity_map);
    }
}
