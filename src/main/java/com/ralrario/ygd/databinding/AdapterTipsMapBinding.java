/*
 * View binding for adapter_tips_map, with a LinearLayout root and two required children: a
 * TextView title and a View view. bind finds both by id and throws if one is missing, and inflate
 * builds the tree first.
 */
package com.ralrario.ygd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrario.ygd.R;

public final class AdapterTipsMapBinding implements ViewBinding {

    @NonNull
    public final TextView title;
    @NonNull
    public final View view;
    @NonNull
    private final LinearLayout rootView;

    private AdapterTipsMapBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
                                  @NonNull View view) {
        this.rootView = rootView;
        this.title = title;
        this.view = view;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterTipsMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterTipsMapBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root; attachment happens afterwards
        // through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.adapter_tips_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterTipsMapBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still set to that view, so only the first missing
        // id is reported.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout.
            return new AdapterTipsMapBinding((LinearLayout) rootView, title, view);
        }
        // The id is turned back into its resource name, such as com.ralrario.ygd:id/title, for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
