/*
 * View binding for the dialog_cfx_edit_num layout: a LinearLayout root with a close ImageView, two
 * AppCompatEditText inputs (etCount and etCountK) and a tvBuy TextView. inflate builds the tree
 * and defers to bind. bind finds all four children by id in a fixed order and either returns a
 * binding holding them or throws, naming the first one missing.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrario.ygd.R;

public final class DialogCfxEditNumBinding implements ViewBinding {

    @NonNull
    public final ImageView close;
    @NonNull
    public final AppCompatEditText etCount;
    @NonNull
    public final AppCompatEditText etCountK;
    @NonNull
    public final TextView tvBuy;
    @NonNull
    private final LinearLayout rootView;

    private DialogCfxEditNumBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
                                    @NonNull AppCompatEditText etCount, @NonNull AppCompatEditText etCountK,
                                    @NonNull TextView tvBuy) {
        this.rootView = rootView;
        this.close = close;
        this.etCount = etCount;
        this.etCountK = etCountK;
        this.tvBuy = tvBuy;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCfxEditNumBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCfxEditNumBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false here so bind always receives the layout root; attachToParent
        // then calls addView, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_cfx_edit_num, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCfxEditNumBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run close, etCount, etCountK, tvBuy, and id is updated before each, so a break
        // reports the first absent view; for example, a layout lacking both etCountK and tvBuy
        // reports etCountK.
        missingId: {
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.etCount;
            AppCompatEditText etCount = ViewBindings.findChildViewById(rootView, id);
            if (etCount == null) {
                break missingId;
            }

            id = R.id.etCountK;
            AppCompatEditText etCountK = ViewBindings.findChildViewById(rootView, id);
            if (etCountK == null) {
                break missingId;
            }

            id = R.id.tvBuy;
            TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
            if (tvBuy == null) {
                break missingId;
            }

            // All four views were found; the root is cast to LinearLayout, which fails for any
            // other root type.
            return new DialogCfxEditNumBinding((LinearLayout) rootView, close, etCount, etCountK,
                    tvBuy);
        }
        // The id becomes a full resource name, such as com.ralrario.ygd:id/etCountK, placed in the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
