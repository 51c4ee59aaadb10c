/*
 * Supplies the concrete binding for activity_map_circle. A static id-to-slot table drives
 * mapBindings, which collects the root and seven identified views into an eight-slot array, and
 * the private constructor then casts each slot to its field. The layout has no variables, so the
 * single dirty bit is set in the constructor and cleared by the first binding pass, and nothing
 * else ever changes it.
 */
package com.ralrario.ygd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrario.ygd.R;

public class ActivityMapCircleBindingImpl extends ActivityMapCircleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 follow the order of this table; slot 0 belongs to the root view, which
        // mapBindings finds by its tag.
        sViewsWithIds.put(R.id.tv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.shopselect, 3);
        sViewsWithIds.put(R.id.tv_title_click, 4);
        sViewsWithIds.put(R.id.tv_title_num, 5);
        sViewsWithIds.put(R.id.map, 6);
        sViewsWithIds.put(R.id.map_right_bar, 7);
    }

    public ActivityMapCircleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is one root slot plus the seven ids above; the array length has to match the
        // highest slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMapCircleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in parent parameter order. For example, mapRightBar is the third argument
        // and reads bindings[7], because R.id.map_right_bar sits at slot 7; if the table and this
        // list disagreed, the cast would throw ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.amap.api.maps.MapView) bindings[6]
            , (com.ralrario.ygd.ui.widget.MapCircleSelectBar) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // The root's tag has done its job once mapping has found it. setRootTag then records this
        // binding on the root view for later lookups.
        this.mDrawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. Setting it and then calling requestRebind schedules one
                // pass, which resets the flag to zero.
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
            // No expressions are evaluated, so a pass consists only of marking the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
