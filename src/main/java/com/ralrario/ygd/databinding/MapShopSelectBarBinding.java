/*
 * Exposes the views of the map_shop_select_bar layout as public final fields for the data-binding
 * framework. It carries the same paired TextView and LinearLayout views, edit fields and reset,
 * submit and update text views as the circle select bar. It adds a DrawerLayout, a RecyclerView,
 * three more edit fields, a search container and a back button. Static inflate and bind methods
 * give ViewDataBinding the layout id; a concrete subclass instance then passes the resolved views
 * up through the protected constructor. Overloads without a component use
 * DataBindingUtil.getDefaultComponent.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrario.ygd.R;

public abstract class MapShopSelectBarBinding extends ViewDataBinding {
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
  public final AppCompatEditText detailAddress;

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
   * Typed as DrawerLayout so holders of the binding can call drawer methods without casting.
   */
  @NonNull
  public final DrawerLayout mDrawerLayout2;

  /**
   * A RecyclerView shows no rows until its user sets a layout manager and an adapter.
   */
  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final LinearLayout mRootView;

  @NonNull
  public final AppCompatEditText mobile;

  @NonNull
  public final TextView reset;

  @NonNull
  public final LinearLayout searchListLl;

  @NonNull
  public final TextView submit;

  @NonNull
  public final AppCompatImageButton tvBack;

  @NonNull
  public final TextView updateMap;

  @NonNull
  public final AppCompatEditText username;

  /**
   * Parameters come in alphabetical order of field name, and many neighbours share a type (five
   * AppCompatEditText, several TextView and LinearLayout). The compiler therefore cannot catch a
   * subclass that passes two such views in swapped positions.
   */
  protected MapShopSelectBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buySelect, TextView buyTime, LinearLayout buyTimeEnd, TextView buyTimeEndText,
      AppCompatEditText dealNumEnd, AppCompatEditText dealNumStart,
      AppCompatEditText detailAddress, TextView isAttribute, LinearLayout isAttributeSelect,
      TextView isCredit, LinearLayout isCreditSelect, TextView isFast, LinearLayout isFastSelect,
      TextView isMember, LinearLayout isMemberSelect, TextView isTrialSale,
      LinearLayout isTrialSaleSelect, TextView isYc, LinearLayout isYcSelect,
      LinearLayout labelCustomers, TextView labelCustomersText, DrawerLayout mDrawerLayout2,
      RecyclerView mRecyclerView, LinearLayout mRootView, AppCompatEditText mobile, TextView reset,
      LinearLayout searchListLl, TextView submit, AppCompatImageButton tvBack, TextView updateMap,
      AppCompatEditText username) {
    // _localFieldCount tells ViewDataBinding how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.buySelect = buySelect;
    this.buyTime = buyTime;
    this.buyTimeEnd = buyTimeEnd;
    this.buyTimeEndText = buyTimeEndText;
    this.dealNumEnd = dealNumEnd;
    this.dealNumStart = dealNumStart;
    this.detailAddress = detailAddress;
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
    this.mDrawerLayout2 = mDrawerLayout2;
    this.mRecyclerView = mRecyclerView;
    this.mRootView = mRootView;
    this.mobile = mobile;
    this.reset = reset;
    this.searchListLl = searchListLl;
    this.submit = submit;
    this.tvBack = tvBack;
    this.updateMap = updateMap;
    this.username = username;
  }

  @NonNull
  public static MapShopSelectBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapShopSelectBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates map_shop_select_bar into root, attaching it when attachToRoot is
    // true, and returns the binding typed as this class.
    return ViewDataBinding.<MapShopSelectBarBinding>inflateInternal(inflater, R.layout.map_shop_select_bar, root, attachToRoot, component);
  }

  @NonNull
  public static MapShopSelectBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapShopSelectBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root has no parent layout params and is not attached to
    // anything.
    return ViewDataBinding.<MapShopSelectBarBinding>inflateInternal(inflater, R.layout.map_shop_select_bar, null, false, component);
  }

  public static MapShopSelectBarBinding bind(@NonNull View view) {
    // Uses the default component so callers need not pass one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapShopSelectBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind(Object, View, int) with this layout id; the cast fails
    // if the binding produced for the view is of another class.
    return (MapShopSelectBarBinding)bind(component, view, R.layout.map_shop_select_bar);
  }
}
