/*
 * Holds typed references to the four child views of the layout_dialog layout, which sits under a
 * LinearLayout root. Both inflate overloads inflate the layout and then call bind. bind looks up
 * each child by id and builds the instance only when all four are found; otherwise it throws with
 * the resource name of the missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrario.ygd.R;

public final class LayoutDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton rlNegative;

  @NonNull
  public final TextView rlPositive;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  private LayoutDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton rlNegative, @NonNull TextView rlPositive,
      @NonNull TextView tvMsg, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rlNegative = rlNegative;
    this.rlPositive = rlPositive;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without adding the view. The view is
    // added only when attachToParent is true, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.layout_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this labeled block leaves id
    // holding the first view that was not found. For example, with rl_negative and rl_positive
    // present but tv_msg absent, the message names tv_msg and tv_title is never searched.
    missingId: {
      id = R.id.rl_negative;
      AppCompatImageButton rlNegative = ViewBindings.findChildViewById(rootView, id);
      if (rlNegative == null) {
        break missingId;
      }

      id = R.id.rl_positive;
      TextView rlPositive = ViewBindings.findChildViewById(rootView, id);
      if (rlPositive == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose root is another type fails here
      // with a ClassCastException.
      return new LayoutDialogBinding((LinearLayout) rootView, rlNegative, rlPositive, tvMsg,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
