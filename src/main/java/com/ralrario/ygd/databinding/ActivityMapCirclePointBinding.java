/*
 * Abstract data binding class for the activity_map_circle_point layout. It exposes fifteen final
 * view references, each set once by the constructor. Its static inflate and bind factories hand
 * the layout id to ViewDataBinding and cast the result to this type. Variants without a component
 * argument fill in DataBindingUtil.getDefaultComponent(), so every path ends in either
 * inflateInternal or the protected bind. ActivityMapCirclePointBindingImpl supplies the
 * constructor arguments from the mapped view tree.
 */
package com.ralrario.ygd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrario.ygd.R;
import com.ralrario.ygd.ui.widget.MarkSizeView;
import com.amap.api.maps.MapView;

public abstract class ActivityMapCirclePointBinding extends ViewDataBinding {

    /**
     * Root view of the layout; the Impl passes bindings[0] here.
     */
    @NonNull
    public final RelativeLayout activityMain;
    @NonNull
    public final CardView canvas;
    @NonNull
    public final AppCompatTextView captureTips;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final MapView map;
    @NonNull
    public final MarkSizeView markSize;
    @NonNull
    public final TextView shopselect;
    @NonNull
    public final CardView store;
    @NonNull
    public final AppCompatImageButton tvBack;
    @NonNull
    public final TextView tvCfx;
    @NonNull
    public final TextView tvCircle;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final LinearLayout tvTitleClick;
    @NonNull
    public final TextView tvTitleNum;

    /**
     * Parameters after _localFieldCount must stay in this order, because the Impl passes its cast
     * bindings slots by position; swapping two parameters of the same type, such as two TextViews,
     * would still compile but wire views to the wrong fields.
     */
    protected ActivityMapCirclePointBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            RelativeLayout activityMain, CardView canvas, AppCompatTextView captureTips,
                                            FrameLayout frame, MapView map, MarkSizeView markSize, TextView shopselect,
                                            CardView store, AppCompatImageButton tvBack, TextView tvCfx, TextView tvCircle,
                                            TextView tvCount, TextView tvTitle, LinearLayout tvTitleClick,
                                            TextView tvTitleNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityMain = activityMain;
        this.canvas = canvas;
        this.captureTips = captureTips;
        this.frame = frame;
        this.map = map;
        this.markSize = markSize;
        this.shopselect = shopselect;
        this.store = store;
        this.tvBack = tvBack;
        this.tvCfx = tvCfx;
        this.tvCircle = tvCircle;
        this.tvCount = tvCount;
        this.tvTitle = tvTitle;
        this.tvTitleClick = tvTitleClick;
        this.tvTitleNum = tvTitleNum;
    }

    /**
     * Uses the default component, then inflates; when attachToRoot is true and root is non-null,
     * the inflated tree is added to root.
     */
    @NonNull
    public static ActivityMapCirclePointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMapCirclePointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityMapCirclePointBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_map_circle_point, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMapCirclePointBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attachment, so the view comes back detached and gets no
     * layout params from a parent.
     */
    @Deprecated
    @NonNull
    public static ActivityMapCirclePointBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityMapCirclePointBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_map_circle_point, null, false, component);
    }

    /**
     * Wraps an already inflated view, which must be the root of activity_map_circle_point because
     * bind is given that layout id.
     */
    public static ActivityMapCirclePointBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes the component through to ViewDataBinding.bind along with the layout id and casts the
     * returned binding.
     */
    @Deprecated
    public static ActivityMapCirclePointBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMapCirclePointBinding)bind(component, view, R.layout.activity_map_circle_point);
    }
}
