/*
 * Maps Android layout resource ids and view tags to generated data-binding classes for twenty
 * layouts. getDataBinder first turns an R.layout id into a small local code through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the one expected tag
 * string before constructing the matching BindingImpl. getLayoutId runs the other way, from tag
 * string to R.layout id, and convertBrIdToString turns binding ids into names. The static tables
 * are filled once in class initializers and only read afterwards, and collectDependencies adds the
 * base-adapters mapper.
 */
package com.ralrario.ygd;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrario.ygd.databinding.ActivityDynamicBindingImpl;
import com.ralrario.ygd.databinding.ActivityLeadMapBindingImpl;
import com.ralrario.ygd.databinding.ActivityLoginBindingImpl;
import com.ralrario.ygd.databinding.ActivityMainWebviewBindingImpl;
import com.ralrario.ygd.databinding.ActivityMapBindingImpl;
import com.ralrario.ygd.databinding.ActivityMapCircleBindingImpl;
import com.ralrario.ygd.databinding.ActivityMapCirclePointBindingImpl;
import com.ralrario.ygd.databinding.ActivityMapPointBindingImpl;
import com.ralrario.ygd.databinding.ActivityMyWebViewBindingImpl;
import com.ralrario.ygd.databinding.ActivityShopClockBindingImpl;
import com.ralrario.ygd.databinding.ActivitySplashBindingImpl;
import com.ralrario.ygd.databinding.ActivityStaffWorkClockTabBarBindingImpl;
import com.ralrario.ygd.databinding.ActivityWebViewMapBindingImpl;
import com.ralrario.ygd.databinding.ActivityWorkClockBindingImpl;
import com.ralrario.ygd.databinding.FragmentStaffWorkClockBindingImpl;
import com.ralrario.ygd.databinding.FragmentWebViewBindingImpl;
import com.ralrario.ygd.databinding.MapCircleSelectBarBindingImpl;
import com.ralrario.ygd.databinding.MapShopSelectBarBindingImpl;
import com.ralrario.ygd.databinding.PoiaroundsearchActivityBindingImpl;
import com.ralrario.ygd.databinding.ShopMarkerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Unknown layout ids yield null or 0 rather than an exception, so a mapper that does not own a
 * layout stays silent. Exceptions are raised only for a known layout whose view tag is missing or
 * wrong.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1, not 0, because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder treats 0 as a layout this class does not handle. Every code must be distinct
   * across the twenty constants.
   */
  private static final int LAYOUT_ACTIVITYDYNAMIC = 1;

  private static final int LAYOUT_ACTIVITYLEADMAP = 2;

  private static final int LAYOUT_ACTIVITYLOGIN = 3;

  private static final int LAYOUT_ACTIVITYMAINWEBVIEW = 4;

  private static final int LAYOUT_ACTIVITYMAP = 5;

  private static final int LAYOUT_ACTIVITYMAPCIRCLE = 6;

  private static final int LAYOUT_ACTIVITYMYWEBVIEW = 7;

  private static final int LAYOUT_ACTIVITYSHOPCLOCK = 8;

  private static final int LAYOUT_ACTIVITYSPLASH = 9;

  private static final int LAYOUT_ACTIVITYSTAFFWORKCLOCKTABBAR = 10;

  private static final int LAYOUT_ACTIVITYWEBVIEWMAP = 11;

  private static final int LAYOUT_ACTIVITYWORKCLOCK = 12;

  private static final int LAYOUT_FRAGMENTSTAFFWORKCLOCK = 13;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 14;

  private static final int LAYOUT_MAPCIRCLESELECTBAR = 15;

  private static final int LAYOUT_MAPSHOPSELECTBAR = 16;

  private static final int LAYOUT_POIAROUNDSEARCHACTIVITY = 17;

  private static final int LAYOUT_SHOPMARKER = 18;

  /**
   * Codes 19 and 20 follow LAYOUT_SHOPMARKER although their names sort earlier. The values only
   * need to be distinct and match the switch cases, not follow name order.
   */
  private static final int LAYOUT_ACTIVITYMAPCIRCLEPOINT = 19;

  private static final int LAYOUT_ACTIVITYMAPPOINT = 20;

  /**
   * Turns R.layout ids into the local codes 1..20 that the switch uses. The capacity 20 matches
   * the number of entries. To add a layout, add a constant, a put here, a switch case and an
   * InnerLayoutIdLookup entry.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Each put keys the app's R.layout id to its local code. Putting the same id twice would keep
    // only the last code, since SparseIntArray.put replaces the old value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrario.ygd.R.layout.activity_dynamic, LAYOUT_ACTIVITYDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrario.ygd.R.layout.activity_lead_map, LAYOUT_ACTIVITYLEADMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrario.ygd.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrario.ygd.R.layout.activity_main_webview, LAYOUT_ACTIVITYMAINWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrario.ygd.R.layout.activity_map, LAYOUT_ACTIVITYMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrario.ygd.R.layout.activity_map_circle, LAYOUT_ACTIVITYMAPCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrario.ygd.R.layout.activity_my_web_view, LAYOUT_ACTIVITYMYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrario.ygd.R.layout.activity_shop_clock, LAYOUT_ACTIVITYSHOPCLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrario.ygd.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrario.ygd.R.layout.activity_staff_work_clock_tab_bar, LAYOUT_ACTIVITYSTAFFWORKCLOCKTABBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrario.ygd.R.layout.activity_web_view_map, LAYOUT_ACTIVITYWEBVIEWMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrario.ygd.R.layout.activity_work_clock, LAYOUT_ACTIVITYWORKCLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrario.ygd.R.layout.fragment_staff_work_clock, LAYOUT_FRAGMENTSTAFFWORKCLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrario.ygd.R.layout.fragment_web_view, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrario.ygd.R.layout.map_circle_select_bar, LAYOUT_MAPCIRCLESELECTBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrario.ygd.R.layout.map_shop_select_bar, LAYOUT_MAPSHOPSELECTBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrario.ygd.R.layout.poiaroundsearch_activity, LAYOUT_POIAROUNDSEARCHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrario.ygd.R.layout.shop_marker, LAYOUT_SHOPMARKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrario.ygd.R.layout.activity_map_circle_point, LAYOUT_ACTIVITYMAPCIRCLEPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralrario.ygd.R.layout.activity_map_point, LAYOUT_ACTIVITYMAPPOINT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_splash gives 9 here, while an id for a layout not listed
    // above gives the default 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A zero code means the layout is not in the table, so every check is skipped and null is
    // returned, leaving the layout to another mapper such as the one from collectDependencies.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be listed here, so unlisted layouts
      // never reach the missing-tag error below.
      final Object tag = view.getTag();
      // A listed layout whose root view has no tag cannot be bound. This fails at once with a
      // RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with one exact string. Calling equals on the literal means a
      // non-String tag just compares false instead of causing a cast error.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDYNAMIC: {
          // Trace: R.layout.activity_dynamic gives code 1, and a tag equal to
          // "layout/activity_dynamic_0" builds ActivityDynamicBindingImpl; any other tag falls to
          // the throw below.
          if ("layout/activity_dynamic_0".equals(tag)) {
            return new ActivityDynamicBindingImpl(component, view);
          }
          // A mismatched tag means the view does not match the expected layout, so this throws and
          // puts the received tag into the message.
          throw new IllegalArgumentException("The tag for activity_dynamic is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLEADMAP: {
          if ("layout/activity_lead_map_0".equals(tag)) {
            return new ActivityLeadMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lead_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINWEBVIEW: {
          if ("layout/activity_main_webview_0".equals(tag)) {
            return new ActivityMainWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAP: {
          if ("layout/activity_map_0".equals(tag)) {
            return new ActivityMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAPCIRCLE: {
          if ("layout/activity_map_circle_0".equals(tag)) {
            return new ActivityMapCircleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map_circle is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYWEBVIEW: {
          if ("layout/activity_my_web_view_0".equals(tag)) {
            return new ActivityMyWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOPCLOCK: {
          if ("layout/activity_shop_clock_0".equals(tag)) {
            return new ActivityShopClockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_clock is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTAFFWORKCLOCKTABBAR: {
          if ("layout/activity_staff_work_clock_tab_bar_0".equals(tag)) {
            return new ActivityStaffWorkClockTabBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_staff_work_clock_tab_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEWMAP: {
          if ("layout/activity_web_view_map_0".equals(tag)) {
            return new ActivityWebViewMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWORKCLOCK: {
          if ("layout/activity_work_clock_0".equals(tag)) {
            return new ActivityWorkClockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_work_clock is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTAFFWORKCLOCK: {
          if ("layout/fragment_staff_work_clock_0".equals(tag)) {
            return new FragmentStaffWorkClockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_staff_work_clock is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if ("layout/fragment_web_view_0".equals(tag)) {
            return new FragmentWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_MAPCIRCLESELECTBAR: {
          if ("layout/map_circle_select_bar_0".equals(tag)) {
            return new MapCircleSelectBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for map_circle_select_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_MAPSHOPSELECTBAR: {
          if ("layout/map_shop_select_bar_0".equals(tag)) {
            return new MapShopSelectBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for map_shop_select_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_POIAROUNDSEARCHACTIVITY: {
          if ("layout/poiaroundsearch_activity_0".equals(tag)) {
            return new PoiaroundsearchActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for poiaroundsearch_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPMARKER: {
          if ("layout/shop_marker_0".equals(tag)) {
            return new ShopMarkerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shop_marker is invalid. Received: " + tag);
        }
        // A case whose layout has no put in INTERNAL_LAYOUT_ID_LOOKUP could never be reached,
        // because the lookup would return 0 and skip the switch.
        case  LAYOUT_ACTIVITYMAPCIRCLEPOINT: {
          if ("layout/activity_map_circle_point_0".equals(tag)) {
            return new ActivityMapCirclePointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map_circle_point is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAPPOINT: {
          if ("layout/activity_map_point_0".equals(tag)) {
            return new ActivityMapPointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map_point is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from the table, because each of the twenty cases either
    // returns a binding or throws.
    return null;
  }

  /**
   * Overload for a layout that inflates into several root views. Only views[0] is examined for the
   * tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so the views[0] access below cannot go
    // out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // None of the twenty layouts has a case here. A listed id with a tagged first view therefore
      // falls through and returns null, while an untagged first view has already thrown above.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder, from a tag string back to its R.layout id. For
   * example, "layout/activity_map_0" gives R.layout.activity_map.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map. 0 is also the result for any tag not listed
    // in InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The value is unboxed only after the null check, because unboxing a null Integer would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a binding id's name in InnerBrLookup. 0 gives "_all", matching BR._all, and any other
   * id gives null, since SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new one-element list on each call, holding a fresh instance of the base-adapters
   * library mapper, the only dependency this mapper declares.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class: its static block runs on first access to sKeys, so this table is built
   * only when convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Keys are the exact tag strings tested in getDataBinder's switch, and values are the R.layout
   * ids put into INTERNAL_LAYOUT_ID_LOOKUP. The switch, INTERNAL_LAYOUT_ID_LOOKUP and this map
   * must list the same twenty layouts, or a lookup in one direction will fail.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With HashMap's default 0.75 load factor, a requested capacity of 20 holds all twenty entries
     * without resizing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      sKeys.put("layout/activity_dynamic_0", com.ralrario.ygd.R.layout.activity_dynamic);
      sKeys.put("layout/activity_lead_map_0", com.ralrario.ygd.R.layout.activity_lead_map);
      sKeys.put("layout/activity_login_0", com.ralrario.ygd.R.layout.activity_login);
      sKeys.put("layout/activity_main_webview_0", com.ralrario.ygd.R.layout.activity_main_webview);
      sKeys.put("layout/activity_map_0", com.ralrario.ygd.R.layout.activity_map);
      sKeys.put("layout/activity_map_circle_0", com.ralrario.ygd.R.layout.activity_map_circle);
      sKeys.put("layout/activity_my_web_view_0", com.ralrario.ygd.R.layout.activity_my_web_view);
      sKeys.put("layout/activity_shop_clock_0", com.ralrario.ygd.R.layout.activity_shop_clock);
      sKeys.put("layout/activity_splash_0", com.ralrario.ygd.R.layout.activity_splash);
      sKeys.put("layout/activity_staff_work_clock_tab_bar_0", com.ralrario.ygd.R.layout.activity_staff_work_clock_tab_bar);
      sKeys.put("layout/activity_web_view_map_0", com.ralrario.ygd.R.layout.activity_web_view_map);
      sKeys.put("layout/activity_work_clock_0", com.ralrario.ygd.R.layout.activity_work_clock);
      sKeys.put("layout/fragment_staff_work_clock_0", com.ralrario.ygd.R.layout.fragment_staff_work_clock);
      sKeys.put("layout/fragment_web_view_0", com.ralrario.ygd.R.layout.fragment_web_view);
      sKeys.put("layout/map_circle_select_bar_0", com.ralrario.ygd.R.layout.map_circle_select_bar);
      sKeys.put("layout/map_shop_select_bar_0", com.ralrario.ygd.R.layout.map_shop_select_bar);
      sKeys.put("layout/poiaroundsearch_activity_0", com.ralrario.ygd.R.layout.poiaroundsearch_activity);
      sKeys.put("layout/shop_marker_0", com.ralrario.ygd.R.layout.shop_marker);
      sKeys.put("layout/activity_map_circle_point_0", com.ralrario.ygd.R.layout.activity_map_circle_point);
      sKeys.put("layout/activity_map_point_0", com.ralrario.ygd.R.layout.activity_map_point);
    }
  }
}
