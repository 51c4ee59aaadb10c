/*
 * View binding for adapter_select_mobile: the static factories inflate or accept a LinearLayout
 * root, look up the title TextView and the view child by id once, and keep them in final fields,
 * failing fast if either is absent.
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

public final class AdapterSelectMobileBinding implements ViewBinding {

    @NonNull
    public final TextView title;
    @NonNull
    public final View view;
    @NonNull
    private final LinearLayout rootView;

    private AdapterSelectMobileBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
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
    public static AdapterSelectMobileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterSelectMobileBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the root itself is returned and bound; attachToParent then
        // needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.adapter_select_mobile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterSelectMobileBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it naming the first missing view for the
        // error message.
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

            // The root must be a LinearLayout; any other type fails this cast.
            return new AdapterSelectMobileBinding((LinearLayout) rootView, title, view);
        }
        // getResourceName yields a full name such as com.ralrario.ygd:id/view, which goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
