/*
 * Holds the id-carrying views of the poiaroundsearch_activity layout as public final fields: a
 * keyword EditText, a MapView, a ListView and two TextViews. It also offers static inflate and
 * bind factories, all of which pass R.layout.poiaroundsearch_activity to ViewDataBinding.
 * ViewDataBinding then builds the concrete subclass, which finds the views and hands them to the
 * protected constructor. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.ralrario.ygd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrario.ygd.R;
import com.amap.api.maps.MapView;

/**
 * Data binding for poiaroundsearch_activity; each view with an id is a final field.
 */
public abstract class PoiaroundsearchActivityBinding extends ViewDataBinding {

    @NonNull
    public final EditText keyWord;
    @NonNull
    public final MapView map;
    @NonNull
    public final ListView mapItem;
    @NonNull
    public final TextView tvCancle;
    @NonNull
    public final TextView tvConfirm;

    /**
     * Each field is set once here, from views the subclass has already found in the inflated tree.
     * _localFieldCount is the number of observable fields the subclass tracks.
     */
    protected PoiaroundsearchActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             EditText keyWord, MapView map, ListView mapItem,
                                             TextView tvCancle, TextView tvConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.keyWord = keyWord;
        this.map = map;
        this.mapItem = mapItem;
        this.tvCancle = tvCancle;
        this.tvConfirm = tvConfirm;
    }

    /**
     * root may be null; the inflated layout is attached to it only when attachToRoot is true.
     */
    @NonNull
    public static PoiaroundsearchActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                         boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PoiaroundsearchActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                         boolean attachToRoot, @Nullable Object component) {
        return (PoiaroundsearchActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.poiaroundsearch_activity, root, attachToRoot, component);
    }

    /**
     * Never attaches to a parent, so the caller must place getRoot() in a hierarchy or pass it to
     * setContentView.
     */
    @NonNull
    public static PoiaroundsearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PoiaroundsearchActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PoiaroundsearchActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.poiaroundsearch_activity, null, false, component);
    }

    /**
     * The view must be the root of an inflated poiaroundsearch_activity layout.
     */
    public static PoiaroundsearchActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PoiaroundsearchActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (PoiaroundsearchActivityBinding)bind(component, view, R.layout.poiaroundsearch_activity);
    }
}
