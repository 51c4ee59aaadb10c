/*
 * Abstract data binding for the activity_lead_map layout that exposes its root LinearLayout, a
 * MapView, an image button and a TextView as final fields. Every inflate overload ends in
 * ViewDataBinding.inflateInternal and every bind overload ends in ViewDataBinding.bind with that
 * layout id. Overloads without a component use DataBindingUtil's default one.
 */
package com.ralrario.ygd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrario.ygd.R;
import com.amap.api.maps.MapView;

public abstract class ActivityLeadMapBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout activityMain;

  /**
   * The map SDK's MapView; this binding only holds it and makes no lifecycle calls on it.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final AppCompatImageButton tvBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the four views as given and passes _localFieldCount to the superclass unchanged.
   */
  protected ActivityLeadMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout activityMain, MapView map, AppCompatImageButton tvBack, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMain = activityMain;
    this.map = map;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityLeadMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLeadMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLeadMapBinding>inflateInternal(inflater, R.layout.activity_lead_map, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLeadMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLeadMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches.
    return ViewDataBinding.<ActivityLeadMapBinding>inflateInternal(inflater, R.layout.activity_lead_map, null, false, component);
  }

  public static ActivityLeadMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLeadMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the binding found for this view to have been built from activity_lead_map.
    return (ActivityLeadMapBinding)bind(component, view, R.layout.activity_lead_map);
  }
}
