/*
 * View binding for adapter_tips_map_tag: a LinearLayout root holding two TextViews, content and
 * title, which bind looks up once by id and stores in final fields, throwing when either cannot be
 * found.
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

public final class AdapterTipsMapTagBinding implements ViewBinding {

    @NonNull
    public final TextView content;
    @NonNull
    public final TextView title;
    @NonNull
    private final LinearLayout rootView;

    private AdapterTipsMapTagBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
                                     @NonNull TextView title) {
        this.rootView = rootView;
        this.content = content;
        this.title = title;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterTipsMapTagBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterTipsMapTagBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps root as the layout's own root; it is added to parent
        // only when asked, and then parent must not be null.
        View root = inflater.inflate(R.layout.adapter_tips_map_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterTipsMapTagBinding bind(@NonNull View rootView) {
        int id;
        // content is checked before title, so if both are absent the error names content.
        missingId: {
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new AdapterTipsMapTagBinding((LinearLayout) rootView, content, title);
        }
        // Converts the failing id to a name like com.ralrario.ygd:id/content for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
