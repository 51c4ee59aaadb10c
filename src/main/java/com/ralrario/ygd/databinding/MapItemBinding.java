/*
 * Binds the map_item layout, a LinearLayout with an ImageView and two TextViews, to typed fields.
 * Both inflate overloads end in bind, which checks the ids in the order item_select, main_address,
 * main_text. It constructs the binding only if all three are found.
 */
package com.ralrario.ygd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrario.ygd.R;

public final class MapItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemSelect;

  @NonNull
  public final TextView mainAddress;

  @NonNull
  public final TextView mainText;

  private MapItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemSelect,
      @NonNull TextView mainAddress, @NonNull TextView mainText) {
    this.rootView = rootView;
    this.itemSelect = itemSelect;
    this.mainAddress = mainAddress;
    this.mainText = mainText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets the parent only for layout params. The view is added to the parent
    // explicitly, and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.map_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapItemBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, control leaves this block with id still set to that view's id.
    // getResourceName turns the id into its full resource name, such as the package-qualified
    // entry for main_address if that child is absent.
    missingId: {
      id = R.id.item_select;
      ImageView itemSelect = ViewBindings.findChildViewById(rootView, id);
      if (itemSelect == null) {
        break missingId;
      }

      id = R.id.main_address;
      TextView mainAddress = ViewBindings.findChildViewById(rootView, id);
      if (mainAddress == null) {
        break missingId;
      }

      id = R.id.main_text;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new MapItemBinding((LinearLayout) rootView, itemSelect, mainAddress, mainText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
