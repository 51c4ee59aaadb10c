/*
 * Abstract data binding class for activity_map_point with sixteen final view references, including
 * a DrawerLayout root, a MapView and a MapShopSelectBar. The constructor stores the views handed
 * in by ActivityMapPointBindingImpl. The static factories pass R.layout.activity_map_point to
 * ViewDataBinding.inflateInternal or bind, supply DataBindingUtil.getDefaultComponent() when no
 * component is given, and cast the result to this type.
 */
package com.ralrario.ygd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ralrario.ygd.R;
import com.ralrario.ygd.ui.widget.MapShopSelectBar;
import com.amap.api.maps.MapView;

public abstract class ActivityMapPointBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivArea;
    @NonNull
    public final ImageView ivLevel;
    /**
     * Root of the layout; the Impl passes it as bindings[0] and also clears its tag.
     */
    @NonNull
    public final DrawerLayout mDrawerLayout;
    @NonNull
    public final MapView map;
    @NonNull
    public final CardView mapCircle;
    @NonNull
    public final ImageView mapPosition;
    @NonNull
    public final MapShopSelectBar mapRightBar;
    @NonNull
    public final RelativeLayout selectArea;
    @NonNull
    public final RelativeLayout selectLevel;
    @NonNull
    public final TextView shopselect;
    @NonNull
    public final CardView store;
    @NonNull
    public final TextView tvArea;
    @NonNull
    public final AppCompatImageButton tvBack;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvLevel;
    @NonNull
    public final TextView tvTitle;

    /**
     * Views arrive by position, and many share a type (five TextViews, three ImageViews), so a
     * reordered argument would still compile but bind the wrong view.
     */
    protected ActivityMapPointBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ImageView ivArea, ImageView ivLevel, DrawerLayout mDrawerLayout, MapView map,
                                      CardView mapCircle, ImageView mapPosition, MapShopSelectBar mapRightBar,
                                      RelativeLayout selectArea, RelativeLayout selectLevel, TextView shopselect,
                                      CardView store, TextView tvArea, AppCompatImageButton tvBack, TextView tvCount,
                                      TextView tvLevel, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArea = ivArea;
        this.ivLevel = ivLevel;
        this.mDrawerLayout = mDrawerLayout;
        this.map = map;
        this.mapCircle = mapCircle;
        this.mapPosition = mapPosition;
        this.mapRightBar = mapRightBar;
        this.selectArea = selectArea;
        this.selectLevel = selectLevel;
        this.shopselect = shopselect;
        this.store = store;
        this.tvArea = tvArea;
        this.tvBack = tvBack;
        this.tvCount = tvCount;
        this.tvLevel = tvLevel;
        this.tvTitle = tvTitle;
    }

    /**
     * Delegates with the default component; when attachToRoot is true and root is non-null, the
     * inflated tree is added to root.
     */
    @NonNull
    public static ActivityMapPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                  boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes the chosen component straight to inflateInternal together with the layout id.
     */
    @Deprecated
    @NonNull
    public static ActivityMapPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                  boolean attachToRoot, @Nullable Object component) {
        return (ActivityMapPointBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_map_point, root, attachToRoot, component);
    }

    /**
     * Inflates detached, with no parent to supply layout params.
     */
    @NonNull
    public static ActivityMapPointBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the four-argument form with root null and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static ActivityMapPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityMapPointBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_map_point, null, false, component);
    }

    /**
     * Wraps a view already inflated from activity_map_point, using the default component.
     */
    public static ActivityMapPointBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Hands the component, view and layout id to ViewDataBinding.bind and casts the result.
     */
    @Deprecated
    public static ActivityMapPointBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMapPointBinding)bind(component, view, R.layout.activity_map_point);
    }
}
