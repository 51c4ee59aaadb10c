/*
 * Exposes the views of the map_circle_select_bar layout as public final fields for the
 * data-binding framework. These are paired TextView and LinearLayout views, two edit fields, and
 * text views for reset, submit and map update. The class is abstract: its static inflate and bind
 * methods hand the layout id to ViewDataBinding, which produces an instance of a concrete subclass
 * that passes the resolved views up through the protected constructor. Overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent, so every entry point ends in
 * either inflateInternal or the static bind.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrario.ygd.R;

public abstract class MapCircleSelectBarBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buySelect;

  @NonNull
  public final TextView buyTime;

  @NonNull
  public final LinearLayout buyTimeEnd;

  @NonNull
  public final TextView buyTimeEndText;

  @NonNull
  public final AppCompatEditText dealNumEnd;

  @NonNull
  public final AppCompatEditText dealNumStart;

  @NonNull
  public final TextView isAttribute;

  @NonNull
  public final LinearLayout isAttributeSelect;

  @NonNull
  public final TextView isCredit;

  @NonNull
  public final LinearLayout isCreditSelect;

  @NonNull
  public final TextView isFast;

  @NonNull
  public final LinearLayout isFastSelect;

  @NonNull
  public final TextView isMember;

  @NonNull
  public final LinearLayout isMemberSelect;

  @NonNull
  public final TextView isTrialSale;

  @NonNull
  public final LinearLayout isTrialSaleSelect;

  @NonNull
  public final TextView isYc;

  @NonNull
  public final LinearLayout isYcSelect;

  @NonNull
  public final LinearLayout labelCustomers;

  @NonNull
  public final TextView labelCustomersText;

  /**
   * Receives the layout's root LinearLayout; the subclass fills it from slot 0 of its mapped
   * views.
   */
  @NonNull
  public final LinearLayout mRootView;

  @NonNull
  public final TextView reset;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView updateMap;

  /**
   * Fields are assigned in parameter order, which is alphabetical by field name rather than layout
   * order. A subclass must pass views in exactly this order, because swapping two views of the
   * same type, such as dealNumEnd and dealNumStart, would compile and bind the wrong views.
   */
  protected MapCircleSelectBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buySelect, TextView buyTime, LinearLayout buyTimeEnd, TextView buyTimeEndText,
      AppCompatEditText dealNumEnd, AppCompatEditText dealNumStart, TextView isAttribute,
      LinearLayout isAttributeSelect, TextView isCredit, LinearLayout isCreditSelect,
      TextView isFast, LinearLayout isFastSelect, TextView isMember, LinearLayout isMemberSelect,
      TextView isTrialSale, LinearLayout isTrialSaleSelect, TextView isYc, LinearLayout isYcSelect,
      LinearLayout labelCustomers, TextView labelCustomersText, LinearLayout mRootView,
      TextView reset, TextView submit, TextView updateMap) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.buySelect = buySelect;
    this.buyTime = buyTime;
    this.buyTimeEnd = buyTimeEnd;
    this.buyTimeEndText = buyTimeEndText;
    this.dealNumEnd = dealNumEnd;
    this.dealNumStart = dealNumStart;
    this.isAttribute = isAttribute;
    this.isAttributeSelect = isAttributeSelect;
    this.isCredit = isCredit;
    this.isCreditSelect = isCreditSelect;
    this.isFast = isFast;
    this.isFastSelect = isFastSelect;
    this.isMember = isMember;
    this.isMemberSelect = isMemberSelect;
    this.isTrialSale = isTrialSale;
    this.isTrialSaleSelect = isTrialSaleSelect;
    this.isYc = isYc;
    this.isYcSelect = isYcSelect;
    this.labelCustomers = labelCustomers;
    this.labelCustomersText = labelCustomersText;
    this.mRootView = mRootView;
    this.reset = reset;
    this.submit = submit;
    this.updateMap = updateMap;
  }

  @NonNull
  public static MapCircleSelectBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so the two forms differ
    // only in how the component is supplied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapCircleSelectBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapCircleSelectBarBinding>inflateInternal(inflater, R.layout.map_circle_select_bar, root, attachToRoot, component);
  }

  @NonNull
  public static MapCircleSelectBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapCircleSelectBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached.
    return ViewDataBinding.<MapCircleSelectBarBinding>inflateInternal(inflater, R.layout.map_circle_select_bar, null, false, component);
  }

  public static MapCircleSelectBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapCircleSelectBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Given these argument types, the unqualified bind resolves to ViewDataBinding's static
    // bind(Object, View, int), not to these overloads. The cast throws if the returned binding is
    // of another class.
    return (MapCircleSelectBarBinding)bind(component, view, R.layout.map_circle_select_bar);
  }
}
