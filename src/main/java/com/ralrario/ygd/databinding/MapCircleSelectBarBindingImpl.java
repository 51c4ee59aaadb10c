/*
 * Concrete binding for map_circle_select_bar. The public constructor maps the tagged views of the
 * inflated hierarchy into a 24-slot array, and the private constructor casts each slot into the
 * matching superclass field. The binding stores no variables and observes no fields, so the
 * dirty-flag cycle only moves between pending and zero. invalidateAll sets a flag and requests a
 * rebind; executeBindings clears it without touching any view.
 */
package com.ralrario.ygd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrario.ygd.R;

public class MapCircleSelectBarBindingImpl extends MapCircleSelectBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is not in this table and is
        // read as the root LinearLayout, so the 23 ids fill slots 1 to 23.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.reset, 1);
        sViewsWithIds.put(R.id.buy_select, 2);
        sViewsWithIds.put(R.id.buy_time, 3);
        sViewsWithIds.put(R.id.buy_time_end, 4);
        sViewsWithIds.put(R.id.buy_time_end_text, 5);
        sViewsWithIds.put(R.id.deal_num_start, 6);
        sViewsWithIds.put(R.id.deal_num_end, 7);
        sViewsWithIds.put(R.id.is_attribute_select, 8);
        sViewsWithIds.put(R.id.is_attribute, 9);
        sViewsWithIds.put(R.id.is_member_select, 10);
        sViewsWithIds.put(R.id.is_member, 11);
        sViewsWithIds.put(R.id.is_fast_select, 12);
        sViewsWithIds.put(R.id.is_fast, 13);
        sViewsWithIds.put(R.id.is_credit_select, 14);
        sViewsWithIds.put(R.id.is_credit, 15);
        sViewsWithIds.put(R.id.is_yc_select, 16);
        sViewsWithIds.put(R.id.is_yc, 17);
        sViewsWithIds.put(R.id.is_trial_sale_select, 18);
        sViewsWithIds.put(R.id.is_trial_sale, 19);
        sViewsWithIds.put(R.id.label_customers, 20);
        sViewsWithIds.put(R.id.label_customers_text, 21);
        sViewsWithIds.put(R.id.update_map, 22);
        sViewsWithIds.put(R.id.submit, 23);
    }

    public MapCircleSelectBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the array size: the root plus the 23 entries in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private MapCircleSelectBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers follow the table, not field order. For example, deal_num_end was put at
        // slot 7, so bindings[7] goes into the dealNumEnd parameter. submit (slot 23) comes before
        // updateMap (slot 22) here because the superclass constructor takes them alphabetically.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            );
        this.mRootView.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Runs last, so the freshly built binding starts with a rebind pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks pending work; with nothing to bind, one bit is enough.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use to
            // write them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and stores nothing.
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
            // Clearing the flags is the whole binding pass; hasPendingBindings then reports false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
