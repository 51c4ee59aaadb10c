/*
 * Holds the three id-carrying views of the shop_marker layout as public final fields: the
 * ImageViews ma and shopIcon and the TextView title. Static inflate and bind factories pass
 * R.layout.shop_marker to ViewDataBinding, which builds the concrete subclass. That subclass looks
 * the views up and hands them to the protected constructor. Factories without a component argument
 * use DataBindingUtil.getDefaultComponent().
 */
package com.ralrario.ygd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrario.ygd.R;

/**
 * Data binding for shop_marker; each view with an id is a final field.
 */
public abstract class ShopMarkerBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ma;
    @NonNull
    public final ImageView shopIcon;
    @NonNull
    public final TextView title;

    /**
     * The fields are assigned once, from views the subclass found in the inflated shop_marker
     * tree.
     */
    protected ShopMarkerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ma,
                                ImageView shopIcon, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ma = ma;
        this.shopIcon = shopIcon;
        this.title = title;
    }

    /**
     * root may be null; the layout is attached to it only when attachToRoot is true.
     */
    @NonNull
    public static ShopMarkerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShopMarkerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                            boolean attachToRoot, @Nullable Object component) {
        return (ShopMarkerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.shop_marker, root, attachToRoot, component);
    }

    /**
     * Never attaches to a parent, so the caller decides where getRoot() goes.
     */
    @NonNull
    public static ShopMarkerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShopMarkerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ShopMarkerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.shop_marker, null, false, component);
    }

    /**
     * The view must be the root of an inflated shop_marker layout.
     */
    public static ShopMarkerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShopMarkerBinding bind(@NonNull View view, @Nullable Object component) {
        return (ShopMarkerBinding)bind(component, view, R.layout.shop_marker);
    }
}
