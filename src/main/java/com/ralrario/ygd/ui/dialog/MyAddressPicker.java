/*
 * Builds, in code, a bottom dialog with a cancel/confirm bar above two or three NumberPicker
 * columns for province, city and county. The columns are fed from a tree of AddressBean, where
 * each bean's children are the next level down. The setters only store options, so call them
 * before show(), which reads them once while it builds the views. show() fills the province column
 * first, then fillCities fills the cities and counties from whatever the pickers currently hold,
 * and the change listeners refill the lower columns. Confirm passes the beans under the current
 * picker values to the OnLinkageListener, with null for any level whose list is empty.
 */
package com.ralrario.ygd.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ralrario.ygd.bean.AddressJson.AddressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 省 / 市 / 区 三级联动选择（底部弹窗）
 */
public class MyAddressPicker {
    private final Activity activity;
    private final List<AddressBean> provinces;
    private boolean canLoop = true;
    private boolean hideCounty;
    /**
     * These names are matched against getLabel() only when show() first fills the columns; an
     * empty or unmatched name selects index 0.
     */
    private String selectedProvince, selectedCity, selectedCounty;
    private int topHeight = 50;
    private int gravity = Gravity.BOTTOM;
    /**
     * With WRAP_CONTENT the columns size themselves; any other value is applied to the window
     * height, and the columns then stretch to fill the space the top bar leaves.
     */
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private float[] columnWeights = {1, 1, 1};
    private OnLinkageListener onLinkageListener;
    private DialogInterface.OnDismissListener onDismissListener;

    /**
     * These are created anew on each show(); the fill and current* methods read them, so they only
     * work after show() has built them.
     */
    private NumberPicker provincePicker, cityPicker, countyPicker;

    public MyAddressPicker(Activity activity, ArrayList<AddressBean> data) {
        this.activity = activity;
        this.provinces = data;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    /**
     * 隐藏第三列（区），只选省市
     */
    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    /**
     * 按名称预选
     */
    public void setSelectedItem(String province, String city, String county) {
        selectedProvince = province;
        selectedCity = city;
        selectedCounty = county;
    }

    /**
     * @param topHeight 顶部按钮栏高度（dp）
     */
    public void setTopHeight(int topHeight) {
        this.topHeight = topHeight;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * @param height 弹窗高度（px）
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * 各列宽度占比
     */
    public void setColumnWeight(float... weights) {
        // Weights are read by column index, and a missing entry falls back to 1, so
        // setColumnWeight(2) gives 2:1:1.
        columnWeights = weights;
    }

    public void setOnLinkageListener(OnLinkageListener listener) {
        onLinkageListener = listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        onDismissListener = listener;
    }

    public void show() {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(activity);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = newButton("取消", Color.parseColor("#333333"));
        View space = new View(activity);
        TextView confirm = newButton("确定", Color.parseColor("#2196F3"));
        top.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The zero-width view with weight 1 takes all the free space, which pushes cancel to the
        // left edge and confirm to the right.
        top.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        top.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(topHeight)));

        LinearLayout columns = new LinearLayout(activity);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        provincePicker = new NumberPicker(activity);
        cityPicker = new NumberPicker(activity);
        countyPicker = new NumberPicker(activity);
        columns.addView(provincePicker, columnParams(0));
        columns.addView(cityPicker, columnParams(1));
        // When hidden, the county picker is still created and filled, so the city listener can
        // refill it without checks; it is just never added to the layout.
        if (!hideCounty) {
            columns.addView(countyPicker, columnParams(2));
        }
        root.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                height == ViewGroup.LayoutParams.WRAP_CONTENT ? ViewGroup.LayoutParams.WRAP_CONTENT : 0, 1));

        // Provinces must be filled first, because fillCities reads currentProvince() from the
        // province picker's value.
        fill(provincePicker, provinces, indexOf(provinces, selectedProvince));
        fillCities(indexOf(children(currentProvince()), selectedCity), selectedCounty);
        // Changing a higher column resets the lower ones to their first entry, so the preset city
        // and county names apply only on the first display.
        provincePicker.setOnValueChangedListener((picker, oldVal, newVal) -> fillCities(0, null));
        cityPicker.setOnValueChangedListener((picker, oldVal, newVal) -> fillCounties(0));

        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            if (onLinkageListener != null) {
                // Any of the three can be null when its list is empty; county is always null while
                // its column is hidden.
                onLinkageListener.onLinkage(currentProvince(), currentCity(), hideCounty ? null : currentCounty());
            }
            dialog.dismiss();
        });

        dialog.setContentView(root);
        dialog.setOnDismissListener(onDismissListener);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(gravity);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        dialog.show();
    }

    private void fillCities(int cityIndex, String county) {
        fill(cityPicker, children(currentProvince()), cityIndex);
        // county is a name, turned into an index within the new city's children; null or no match
        // gives 0.
        fillCounties(indexOf(children(currentCity()), county));
    }

    private void fillCounties(int countyIndex) {
        fill(countyPicker, children(currentCity()), countyIndex);
    }

    private void fill(NumberPicker picker, List<AddressBean> list, int index) {
        // An empty list still gets one blank label, since a NumberPicker needs at least one value;
        // item() then maps that value 0 to null.
        String[] labels = new String[Math.max(1, list.size())];
        labels[0] = "";
        for (int i = 0; i < list.size(); i++) {
            labels[i] = list.get(i).getLabel();
        }
        // The displayed values are cleared before the range changes, so the previous label array
        // is never paired with the new min and max when the new list is shorter or longer.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(index);
        picker.setWrapSelectorWheel(canLoop);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    private AddressBean currentProvince() {
        return item(provinces, provincePicker);
    }

    private AddressBean currentCity() {
        return item(children(currentProvince()), cityPicker);
    }

    private AddressBean currentCounty() {
        return item(children(currentCity()), countyPicker);
    }

    private static AddressBean item(List<AddressBean> list, NumberPicker picker) {
        // A value past the end of the list, as with the blank label of an empty list, yields null
        // instead of throwing.
        return picker.getValue() < list.size() ? list.get(picker.getValue()) : null;
    }

    private static List<AddressBean> children(AddressBean bean) {
        // A missing parent or missing children become an empty list, so the province → city →
        // county chain never needs null checks.
        return bean == null || bean.getChildren() == null ? new ArrayList<>() : bean.getChildren();
    }

    private static int indexOf(List<AddressBean> list, String label) {
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(label) && label.equals(list.get(i).getLabel())) {
                return i;
            }
        }
        return 0;
    }

    private LinearLayout.LayoutParams columnParams(int column) {
        float weight = column < columnWeights.length ? columnWeights[column] : 1;
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight);
    }

    private TextView newButton(String text, int color) {
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(dp(16), 0, dp(16), 0);
        return textView;
    }

    private int dp(int value) {
        // Converts dp to px by the screen density and truncates; 50 dp at density 2.75 gives 137
        // px.
        return (int) (value * activity.getResources().getDisplayMetrics().density);
    }

    public interface OnLinkageListener {
        void onLinkage(AddressBean province, AddressBean city, AddressBean county);
    }
}
