/*
 * Abstract data binding for the activity_dynamic layout that exposes eight views as final fields.
 * Every inflate overload ends in ViewDataBinding.inflateInternal and every bind overload ends in
 * ViewDataBinding.bind, both with that layout id. The overloads without a component pass
 * DataBindingUtil's default component. Subclasses supply the views through the protected
 * constructor.
 */
package com.ralrario.ygd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrario.ygd.R;

public abstract class ActivityDynamicBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clockBg;

  @NonNull
  public final AppCompatEditText dealNumEnd;

  @NonNull
  public final TextView detailAddress;

  /**
   * Declared as an ordinary view field; the subclass fills it from slot 0, which is the layout
   * root.
   */
  @NonNull
  public final LinearLayout mRootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView submit;

  @NonNull
  public final AppCompatImageButton tvBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views as given and passes _localFieldCount to the superclass unchanged.
   */
  protected ActivityDynamicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clockBg, AppCompatEditText dealNumEnd, TextView detailAddress,
      LinearLayout mRootView, RecyclerView recyclerView, TextView submit,
      AppCompatImageButton tvBack, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clockBg = clockBg;
    this.dealNumEnd = dealNumEnd;
    this.detailAddress = detailAddress;
    this.mRootView = mRootView;
    this.recyclerView = recyclerView;
    this.submit = submit;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so both routes inflate
    // the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDynamicBinding>inflateInternal(inflater, R.layout.activity_dynamic, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches.
    return ViewDataBinding.<ActivityDynamicBinding>inflateInternal(inflater, R.layout.activity_dynamic, null, false, component);
  }

  /**
   * Same as the deprecated overload called with the default component.
   */
  public static ActivityDynamicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDynamicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the binding found for this view to belong to activity_dynamic.
    return (ActivityDynamicBinding)bind(component, view, R.layout.activity_dynamic);
  }
}
