/*
 * Resolves a DrawerLayout-rooted layout into the thirty view fields of MapShopSelectBarBinding:
 * edit texts, LinearLayout rows with their TextViews, buttons and a RecyclerView. A static table
 * maps thirty view ids to slots 1 to 30, and mapBindings fills a 31-slot array. The private
 * constructor casts each slot to the widget type the superclass expects. After construction the
 * binding is registered on the root and marked dirty. Since there are no variables or observed
 * fields, executeBindings only clears the flag.
 */
package com.ralrario.ygd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrario.ygd.R;

public class MapShopSelectBarBindingImpl extends MapShopSelectBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // mRootView has an id and so takes slot 1. Slot 0 is the DrawerLayout at the top of the
        // tree, which the constructor below casts.
        sViewsWithIds.put(R.id.mRootView, 1);
        sViewsWithIds.put(R.id.username, 2);
        sViewsWithIds.put(R.id.mobile, 3);
        sViewsWithIds.put(R.id.detail_address, 4);
        sViewsWithIds.put(R.id.buy_select, 5);
        sViewsWithIds.put(R.id.buy_time, 6);
        sViewsWithIds.put(R.id.buy_time_end, 7);
        sViewsWithIds.put(R.id.buy_time_end_text, 8);
        sViewsWithIds.put(R.id.deal_num_start, 9);
        sViewsWithIds.put(R.id.deal_num_end, 10);
        sViewsWithIds.put(R.id.is_attribute_select, 11);
        sViewsWithIds.put(R.id.is_attribute, 12);
        sViewsWithIds.put(R.id.is_member_select, 13);
        sViewsWithIds.put(R.id.is_member, 14);
        sViewsWithIds.put(R.id.is_fast_select, 15);
        sViewsWithIds.put(R.id.is_fast, 16);
        sViewsWithIds.put(R.id.is_credit_select, 17);
        sViewsWithIds.put(R.id.is_credit, 18);
        sViewsWithIds.put(R.id.is_yc_select, 19);
        sViewsWithIds.put(R.id.is_yc, 20);
        sViewsWithIds.put(R.id.is_trial_sale_select, 21);
        sViewsWithIds.put(R.id.is_trial_sale, 22);
        sViewsWithIds.put(R.id.label_customers, 23);
        sViewsWithIds.put(R.id.label_customers_text, 24);
        sViewsWithIds.put(R.id.reset, 25);
        sViewsWithIds.put(R.id.update_map, 26);
        sViewsWithIds.put(R.id.submit, 27);
        sViewsWithIds.put(R.id.searchListLl, 28);
        sViewsWithIds.put(R.id.tv_back, 29);
        sViewsWithIds.put(R.id.mRecyclerView, 30);
    }

    public MapShopSelectBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 31 slots: one for the top view plus the thirty ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private MapShopSelectBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not the slot order. Slot 5 (buy_select)
        // goes first, deal_num_end from slot 10 comes before deal_num_start from slot 9, and slot
        // 0 is passed as a DrawerLayout. Each cast must match the real widget in the layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[29]
            , (android.widget.TextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            );
        // Clears the tag of the inherited mDrawerLayout2 field before the binding is stored on the
        // root.
        this.mDrawerLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting one bit is enough for hasPendingBindings to report true until
                // executeBindings runs.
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
        // Returns true for any variable id, though nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a rebind only resets the dirty flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
