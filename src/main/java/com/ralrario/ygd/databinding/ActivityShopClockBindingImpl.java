/*
 * Supplies the concrete binding for activity_shop_clock. A static table places ten view ids in
 * slots 1 to 10, mapBindings fills an eleven-slot array from the tree, and the private constructor
 * casts the slots into the parent's fields in its own parameter order. The root LinearLayout from
 * slot 0 is kept privately. With no layout variables, the dirty flag is set once by the
 * constructor and cleared by the first binding pass.
 */
package com.ralrario.ygd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrario.ygd.R;

public class ActivityShopClockBindingImpl extends ActivityShopClockBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order of this table. For example, R.id.blockNo sits at slot 9 and
        // R.id.submit at slot 10, while slot 0 is the root.
        sViewsWithIds.put(R.id.tv_back, 1);
        sViewsWithIds.put(R.id.deal_num_end, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.uploadPhotoImg, 4);
        sViewsWithIds.put(R.id.upload_car, 5);
        sViewsWithIds.put(R.id.reset_upload_car, 6);
        sViewsWithIds.put(R.id.province, 7);
        sViewsWithIds.put(R.id.blockYes, 8);
        sViewsWithIds.put(R.id.blockNo, 9);
        sViewsWithIds.put(R.id.submit, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityShopClockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 is one root slot plus the ten ids; it must stay equal to the highest slot plus
        // one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityShopClockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow field order, so the slots come in scrambled order. For example, the
        // first argument, blockNo, reads bindings[9], and tvBack reads bindings[1]; if the two
        // orders were mixed up, the casts would fail or fields would hold the wrong views.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            );
        // The root is kept only in this private field, since the parent declares no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, which was used only for mapping; setRootTag then lets the binding
        // be found again from the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. A nonzero value means pending, and requestRebind
                // schedules the pass that resets it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so a pass consists only of clearing the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
