/*
 * Declares the typed handle for the web view map layout, exposing its top LinearLayout, a
 * ProgressBar and a MyWebView as final fields. Instances come from the static inflate and bind
 * methods. These pass R.layout.activity_web_view_map to the base class and cast the result. The
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and forward
 * to the deprecated ones.
 */
package com.ralrario.ygd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrario.ygd.R;
import com.ralrario.ygd.ui.widget.MyWebView;

/**
 * Data binding for activity_web_view_map; each view with an id is a final field.
 */
public abstract class ActivityWebViewMapBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout mRootView;
    @NonNull
    public final ProgressBar pb;
    @NonNull
    public final MyWebView webView;

    /**
     * The Impl subclass passes 0 for the observed-field count and hands over the three views it
     * found in the inflated tree.
     */
    protected ActivityWebViewMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        LinearLayout mRootView, ProgressBar pb, MyWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mRootView = mRootView;
        this.pb = pb;
        this.webView = webView;
    }

    @NonNull
    public static ActivityWebViewMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                    boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWebViewMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                    boolean attachToRoot, @Nullable Object component) {
        // If root is given and attachToRoot is false, root only supplies layout parameters and the
        // view is not added to it. The cast fails if a binding of another type comes back.
        return (ActivityWebViewMapBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_web_view_map, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWebViewMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWebViewMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent means no layout parameters from a parent are applied to the root
        // view.
        return (ActivityWebViewMapBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_web_view_map, null, false, component);
    }

    public static ActivityWebViewMapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWebViewMapBinding bind(@NonNull View view, @Nullable Object component) {
        // Use this on a view already inflated from this layout. It binds the existing tree rather
        // than inflating a new one.
        return (ActivityWebViewMapBinding)bind(component, view, R.layout.activity_web_view_map);
    }
}
