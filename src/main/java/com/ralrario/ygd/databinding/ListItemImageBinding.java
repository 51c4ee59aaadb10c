/*
 * Binds the list_item_image layout, a FrameLayout holding two ImageViews, to typed fields.
 * Inflation goes through bind, which resolves both ids and throws a NullPointerException naming
 * the first one that is absent.
 */
package com.ralrario.ygd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrario.ygd.R;

public final class ListItemImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView listJia;

  private ListItemImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImg,
      @NonNull ImageView listJia) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.listJia = listJia;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to parent only when attachToParent is true;
    // passing a null parent together with true fails at addView.
    View root = inflater.inflate(R.layout.list_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemImageBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the error path after the block reports the id that
    // was missing; iv_img is checked before list_jia.
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.list_jia;
      ImageView listJia = ViewBindings.findChildViewById(rootView, id);
      if (listJia == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; any other root type throws on this cast.
      return new ListItemImageBinding((FrameLayout) rootView, ivImg, listJia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
