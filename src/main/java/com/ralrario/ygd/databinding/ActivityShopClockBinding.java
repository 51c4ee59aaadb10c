/*
 * Exposes the ten identified views of the activity_shop_clock layout: choice text views, an
 * AppCompatEditText, a RecyclerView, submit and upload text views, and an image view. Static
 * inflate factories build the layout from XML, and bind factories wrap a view that was already
 * inflated. Both routes resolve R.layout.activity_shop_clock through ViewDataBinding and cast the
 * result to this type. The short overloads forward DataBindingUtil.getDefaultComponent() to the
 * deprecated component overloads, so the behaviour is the same whichever entry point is used. The
 * layout root has no public field and is reached through getRoot().
 */
package com.ralrario.ygd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrario.ygd.R;

/**
 * Data binding for activity_shop_clock; each view with an id is a final field.
 */
public abstract class ActivityShopClockBinding extends ViewDataBinding {

    /**
     * blockNo and blockYes are separate TextViews; if they act as a pair of choices, the selection
     * state has to be kept by the caller.
     */
    @NonNull
    public final TextView blockNo;
    @NonNull
    public final TextView blockYes;
    /**
     * An AppCompatEditText, so the caller reads its input through getText().
     */
    @NonNull
    public final AppCompatEditText dealNumEnd;
    @NonNull
    public final TextView province;
    /**
     * A RecyclerView that arrives with no adapter or layout manager, so the caller must set both
     * before it shows any items.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView resetUploadCar;
    @NonNull
    public final TextView submit;
    @NonNull
    public final TextView tvBack;
    @NonNull
    public final TextView uploadCar;
    @NonNull
    public final ImageView uploadPhotoImg;

    /**
     * The parameters are in field-name order, while the subclass's slots follow table order, so
     * the subclass does the reordering; each field is then fixed for the life of the binding.
     */
    protected ActivityShopClockBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       TextView blockNo, TextView blockYes, AppCompatEditText dealNumEnd,
                                       TextView province, RecyclerView recyclerView,
                                       TextView resetUploadCar, TextView submit, TextView tvBack,
                                       TextView uploadCar, ImageView uploadPhotoImg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blockNo = blockNo;
        this.blockYes = blockYes;
        this.dealNumEnd = dealNumEnd;
        this.province = province;
        this.recyclerView = recyclerView;
        this.resetUploadCar = resetUploadCar;
        this.submit = submit;
        this.tvBack = tvBack;
        this.uploadCar = uploadCar;
        this.uploadPhotoImg = uploadPhotoImg;
    }

    @NonNull
    public static ActivityShopClockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot) {
        // If root is null, attachToRoot is ignored and unattached views are returned.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityShopClockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot, @Nullable Object component) {
        return (ActivityShopClockBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_shop_clock, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityShopClockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityShopClockBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must add getRoot() to a hierarchy.
        return (ActivityShopClockBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_shop_clock, null, false, component);
    }

    public static ActivityShopClockBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityShopClockBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_shop_clock layout for this lookup to
        // give this type.
        return (ActivityShopClockBinding)bind(component, view, R.layout.activity_shop_clock);
    }
}
