/*
 * Exposes the back button, title text and web view of the activity_my_web_view layout, and
 * provides static factories to inflate that layout or bind an existing tree. All the factories go
 * through ViewDataBinding with R.layout.activity_my_web_view and cast the result, so they depend
 * on that layout id resolving to a subclass of this type. Unlike the other bindings here, this one
 * exposes no root field, so callers reach the root through getRoot().
 */
package com.ralrario.ygd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrario.ygd.R;

/**
 * Data binding for activity_my_web_view; each view with an id is a final field.
 */
public abstract class ActivityMyWebViewBinding extends ViewDataBinding {

    /**
     * A TextView, not a Button, so click handling has to be set on it by the caller.
     */
    @NonNull
    public final TextView backBtn;
    @NonNull
    public final TextView titleTv;
    /**
     * A plain android.webkit.WebView; this binding holds the reference only and applies no
     * settings to it.
     */
    @NonNull
    public final WebView webView;

    /**
     * The three views are stored once and remain final; the layout root is passed only to the
     * ViewDataBinding constructor and is not kept as a field here.
     */
    protected ActivityMyWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       TextView backBtn, TextView titleTv, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.titleTv = titleTv;
        this.webView = webView;
    }

    @NonNull
    public static ActivityMyWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot) {
        // With a non-null root and attachToRoot false, the parent's layout parameters are applied,
        // but the views are not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMyWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot, @Nullable Object component) {
        return (ActivityMyWebViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_web_view, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMyWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMyWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must attach getRoot(), for example with
        // setContentView.
        return (ActivityMyWebViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_web_view, null, false, component);
    }

    public static ActivityMyWebViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMyWebViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Works only if the view is the root of an inflated activity_my_web_view layout.
        return (ActivityMyWebViewBinding)bind(component, view, R.layout.activity_my_web_view);
    }
}
