/*
 * A filter bar for a map screen: it keeps the user's merchant filters in fields and hands them to
 * the hosting MapCircleSearchActivity, which loads the data. The yes/no filters come from bottom
 * menus and are stored as 1, 0 or 9 for "全部"; attribute and label have their own menus, and the
 * purchase dates come from wheel pickers. The two deal-number text fields are only read when
 * submit, update or a drawn circle starts a query. Submit and update check that the end date is
 * after the start and then call getTheaterData, while getRangeShop stores the circle and calls the
 * activity's getRangeShop. pushMerchantRange opens a web map page built from the stored values, so
 * the activity field must be assigned before any of these run.
 */
package com.ralrario.ygd.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.ralrario.ygd.R;
import com.ralrario.ygd.databinding.MapCircleSelectBarBinding;
import com.ralrario.ygd.ui.XCActivity.MapCircleSearchActivity;
import com.ralrario.ygd.ui.XCActivity.WebViewMapActivity;
import com.ralrario.ygd.ui.dialog.MyMapDialog;
import com.ralrario.ygd.utils.MyToastUtil;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.kongzue.dialogx.dialogs.BottomMenu;

import java.util.Calendar;

public class MapCircleSelectBar extends LinearLayout {
    /**
     * Sent as layer_id in the page path built by pushMerchantRange; nothing in this class assigns
     * it, so it stays 0 unless the owner sets it.
     */
    public int id;
    /**
     * Host screen that runs every query. The constructors do not set it, so it must be assigned
     * before the user taps reset, submit, update or a date field, and before getRangeShop is
     * called.
     */
    public MapCircleSearchActivity activity;
    //是否会员 0否 1是
    private int is_member_num = 9;
    //是否及时达 0否 1是
    private int is_fast_num = 9;
    //是否开通心呗 0否 1是
    private int is_credit_num = 9;
    //是否商户养车 0否 1是
    private int is_yc_num = 9;
    //是否商户试销 0否 1是
    private int is_trial_sale_num = 9;
    //商户属性：1友商 2快修快保 3美容精细 4钣金油漆 5一二类修理厂
    private int attribute_num = 0;
    //成交量>
    private int deal_num_start_num = 0;
    //成交量<
    private int deal_num_end_num = 0;
    //开始时间
    private int start_year = 0;
    /**
     * Months are stored as the picker reports them, 1 to 12. A year of 0 means no date was picked,
     * and submit and update compare dates only when both years are above 0.
     */
    private int start_month = 0;
    private int start_day = 0;
    //结束时间
    private int end_year = 0;
    /**
     * The end date uses the same 1-to-12 month rule, with year 0 meaning not picked.
     */
    private int end_month = 0;
    private int end_day = 0;
    //标签
    private String label_customers_num = "";
    //开始时间字符串
    private String pay_time_start = "";
    //结束时间字符串
    private String pay_time_end = "";
    //画圈纬度
    private double lat = 0.0;
    //画圈经度
    private double lng = 0.0;
    //画圈半径 m
    private int distance = 0;
    /**
     * Created once in initData and captured by every listener, so it must exist before any click
     * or getRangeShop call.
     */
    private MapCircleSelectBarBinding binding;

    /**
     * Each constructor passes its arguments on to LinearLayout and then runs initData, so a bar
     * built in code and one inflated from XML get the same children and listeners.
     */
    public MapCircleSelectBar(Context context) {
        super(context);
        initData(context, null, 0);
    }

    public MapCircleSelectBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context, attrs, 0);
    }

    public MapCircleSelectBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context, attrs, defStyleAttr);
    }

    /**
     * Inflates the layout with this bar as parent and attached, so the bound views become the
     * bar's own children, then wires every click listener. attrs and defStyleAttr are accepted but
     * not read here.
     */
    private void initData(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.map_circle_select_bar,
                this, true);
        // Puts every filter back to its "全部" value and reloads the default data. The drawn circle
        // (lat, lng, distance) is kept. The deal numbers are cleared on screen and in the saved
        // bounds.
        binding.reset.setOnClickListener(v -> {
            //重置
            binding.dealNumStart.setText("");
            binding.dealNumEnd.setText("");
            deal_num_start_num = 0;
            deal_num_end_num = 0;
            binding.isMember.setText("全部");
            is_member_num = 9;
            binding.isFast.setText("全部");
            is_fast_num = 9;
            binding.isCredit.setText("全部");
            is_credit_num = 9;
            binding.isYc.setText("全部");
            is_yc_num = 9;
            binding.isTrialSale.setText("全部");
            is_trial_sale_num = 9;
            binding.isAttribute.setText("全部");
            attribute_num = 0;
            binding.labelCustomersText.setText("全部");
            label_customers_num = "0";
            binding.buyTime.setText("开始时间");
            binding.buyTimeEndText.setText("结束时间");
            start_year = 0;
            start_month = 0;
            start_day = 0;
            end_year = 0;
            end_month = 0;
            end_day = 0;
            pay_time_start = "";
            pay_time_end = "";
            // The reload goes through getDefTheaterData, which receives none of the cleared filter
            // values from this bar.
            activity.getDefTheaterData();
        });
        // Submit and update run the same steps: re-read the deal-number text, validate the dates,
        // then query with every stored filter.
        binding.submit.setOnClickListener(v -> {
            //提交
            if (!TextUtils.isEmpty(binding.dealNumStart.getText().toString().trim())) {
                deal_num_start_num = Integer.parseInt(binding.dealNumStart.getText().toString().trim());
            } else {
                deal_num_start_num = 0;
            }
            if (!TextUtils.isEmpty(binding.dealNumEnd.getText().toString().trim())) {
                deal_num_end_num = Integer.parseInt(binding.dealNumEnd.getText().toString().trim());
            } else {
                deal_num_end_num = 0;
            }
            // With only one of the two dates picked, no check runs and the query goes out with the
            // other date string still empty.
            if (start_year > 0 && end_year > 0) {
                Calendar startCalendar = Calendar.getInstance();
                // The picker's month is 1-12 and Calendar's 0-11. Time of day comes from
                // getInstance.
                startCalendar.set(start_year, start_month - 1, start_day);
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.set(end_year, end_month - 1, end_day);
                // An end on or before the start shows a toast and returns before the query. For
                // example, an end one day before the start gives end millis about 86,400,000
                // smaller, so it is refused. The deal-number bounds read above stay saved even
                // then.
                if (endCalendar.getTimeInMillis() <= startCalendar.getTimeInMillis()) {
                    MyToastUtil.show("结束时间必须大于开始时间");
                    return;
                }
            }
            // The first three arguments are always empty strings. The dates go as the pay_time
            // strings rather than as the year, month and day ints.
            activity.getTheaterData("", "", "", is_member_num, is_fast_num,
                    is_credit_num,
                    is_yc_num, is_trial_sale_num, attribute_num,
                    deal_num_start_num, deal_num_end_num, pay_time_start, pay_time_end, label_customers_num);
        });
        // Same steps and the same getTheaterData call as submit, so a change to one handler
        // usually belongs in both.
        binding.updateMap.setOnClickListener(v -> {
            //更新地图显示
            if (!TextUtils.isEmpty(binding.dealNumStart.getText().toString().trim())) {
                deal_num_start_num = Integer.parseInt(binding.dealNumStart.getText().toString().trim());
            } else {
                deal_num_start_num = 0;
            }
            if (!TextUtils.isEmpty(binding.dealNumEnd.getText().toString().trim())) {
                deal_num_end_num = Integer.parseInt(binding.dealNumEnd.getText().toString().trim());
            } else {
                deal_num_end_num = 0;
            }
            if (start_year > 0 && end_year > 0) {
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.set(start_year, start_month - 1, start_day);
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.set(end_year, end_month - 1, end_day);
                if (endCalendar.getTimeInMillis() <= startCalendar.getTimeInMillis()) {
                    MyToastUtil.show("结束时间必须大于开始时间");
                    return;
                }
            }

            activity.getTheaterData("", "", "", is_member_num, is_fast_num,
                    is_credit_num,
                    is_yc_num, is_trial_sale_num, attribute_num,
                    deal_num_start_num, deal_num_end_num, pay_time_start, pay_time_end, label_customers_num);
        });
        binding.buyTime.setOnClickListener(v -> {
            // The picker is built on the host activity, which is why activity must be set before
            // this field is tapped.
            DatePicker picker = new DatePicker(activity);
            DateWheelLayout wheelLayout = picker.getWheelLayout();
            wheelLayout.setDateLabel("年", "月", "日");
            // The earliest pickable date is fixed at year 2018 and there is no latest. The wheel
            // opens on the date already stored for this field.
            DateEntity startValue = DateEntity.target(2018, 1, 1);
            DateEntity endValue  = DateEntity.target(start_year, start_month, start_day);
            wheelLayout.setRange(startValue, null, endValue);
            // The month arrives as 1 to 12 and is stored unchanged. The string joins year, month
            // and day with "-" and no zero padding, so month 3 and day 5 end in "-3-5".
            picker.setOnDatePickedListener((year, month, day) -> {
                start_year = year;
                start_month = month;
                start_day = day;
                pay_time_start = start_year + "-" + start_month + "-" + start_day;
                binding.buyTime.setText(pay_time_start);
            });
            picker.show();
        });
        binding.buyTimeEndText.setOnClickListener(v -> {
            DatePicker picker = new DatePicker(activity);
            DateWheelLayout wheelLayout = picker.getWheelLayout();
            wheelLayout.setDateLabel("年", "月", "日");
            DateEntity startValue = DateEntity.target(2018, 1, 1);
            // As for the start, the wheel opens on the stored end date.
            DateEntity endValue  = DateEntity.target(end_year, end_month, end_day);
            wheelLayout.setRange(startValue, null, endValue);
            // Picking an end date changes only the end fields. It is checked against the start
            // only when submit or update runs.
            picker.setOnDatePickedListener((year, month, day) -> {
                end_year = year;
                end_month = month;
                end_day = day;
                pay_time_end = end_year + "-" + end_month + "-" + end_day;
                binding.buyTimeEndText.setText(pay_time_end);
            });
            picker.show();
        });
        // Each filter opens from either of two bound views; both listeners call the same dialog
        // method, so the menus and codes live in one place.
        binding.isMemberSelect.setOnClickListener(v -> {
            showIsMemberDialog();
        });
        binding.isMember.setOnClickListener(v -> {
            showIsMemberDialog();
        });
        binding.isFastSelect.setOnClickListener(v -> {
            showIsFastDialog();
        });
        binding.isFast.setOnClickListener(v -> {
            showIsFastDialog();
        });
        binding.isCreditSelect.setOnClickListener(v -> {
            showIsCreditDialog();
        });
        binding.isCredit.setOnClickListener(v -> {
            showIsCreditDialog();
        });
        binding.isYcSelect.setOnClickListener(v -> {
            showIsYcDialog();
        });
        binding.isYc.setOnClickListener(v -> {
            showIsYcDialog();
        });
        binding.isTrialSaleSelect.setOnClickListener(v -> {
            showIsTrialSaleDialog();
        });
        binding.isTrialSale.setOnClickListener(v -> {
            showIsTrialSaleDialog();
        });
        binding.isAttributeSelect.setOnClickListener(v -> {
            showIsSelectAttributeDialog();
        });
        binding.isAttribute.setOnClickListener(v -> {
            showIsSelectAttributeDialog();
        });
        binding.labelCustomers.setOnClickListener(v -> {
            showIsSelectLabelCustromDialog();
        });
        binding.labelCustomersText.setOnClickListener(v -> {
            showIsSelectLabelCustromDialog();
        });
    }

    /***
     * 画圈功能
     */
    public void getRangeShop(double lat, double lng, int m) {
        // The circle is stored before querying so that pushMerchantRange can reuse it later. Its
        // guard treats a zero latitude, longitude or radius as no circle.
        this.lat = lat;
        this.lng = lng;
        this.distance = m;
        // Same deal-number reading as submit: blank text becomes 0, otherwise the trimmed text is
        // parsed.
        if (!TextUtils.isEmpty(binding.dealNumStart.getText().toString().trim())) {
            deal_num_start_num = Integer.parseInt(binding.dealNumStart.getText().toString().trim());
        } else {
            deal_num_start_num = 0;
        }
        if (!TextUtils.isEmpty(binding.dealNumEnd.getText().toString().trim())) {
            deal_num_end_num = Integer.parseInt(binding.dealNumEnd.getText().toString().trim());
        } else {
            deal_num_end_num = 0;
        }
        // Longitude goes first and latitude second, both turned into strings by concatenation.
        // Unlike submit, no date check runs and no purchase dates are sent.
        activity.getRangeShop(lng + "", lat + "", m, is_member_num, is_fast_num,
                is_credit_num,
                is_yc_num, is_trial_sale_num, attribute_num,
                deal_num_start_num, deal_num_end_num, label_customers_num);
    }

    /***
     * 跳转h5 画圈查看商户
     */
    public void pushMerchantRange() {
        // If any of the three stored values is exactly zero, a toast is shown and nothing opens.
        // Otherwise the relative path carries every stored filter, with doubles and ints in Java's
        // default string form and the label code appended as stored.
        if (lng == 0.0 || lat == 0.0 || distance == 0) {
            MyToastUtil.show("请先画圈");
            return;
        }

        // The deal-number bounds are the ones saved by the last submit, update, circle or
        // reset. Text typed since then is not re-read here.
        WebViewMapActivity.start(getContext(), "map/merchant/range?layer_id="+id+"&lng="+lng+"&lat="+lat+"&distance="+
                distance+"&is_member="+is_member_num+"&is_fast="+is_fast_num+"&is_credit="
                +is_credit_num+"&yc="+is_yc_num+"&trial_sale="+is_trial_sale_num+"&attribute="+attribute_num+
                "&deal_num_start="+deal_num_start_num+"&deal_num_end="+deal_num_end_num+"&merchant_label="
                +label_customers_num);
    }


    /**
     * The menu index maps to a stored code: 0 "全部" gives 9, 1 "是" gives 1 and 2 "否" gives 0. The
     * picked text is copied to the view unchanged.
     */
    private void showIsMemberDialog() {
        //是否会员
        BottomMenu.show(new String[]{"全部", "是", "否"})
                .setTitle("是否会员")
                .setOnMenuItemClickListener((dialog, text, index) -> {
                    binding.isMember.setText(text);
                    switch (index) {
                        case 0:
                            is_member_num = 9;
                            break;
                        case 1:
                            is_member_num = 1;
                            break;
                        case 2:
                            is_member_num = 0;
                            break;
                    }
                    return false;
                });
    }

    /**
     * Same index-to-code mapping as showIsMemberDialog, stored in is_fast_num, so "全部" again gives
     * 9.
     */
    private void showIsFastDialog() {
        //是否及时达
        BottomMenu.show(new String[]{"全部", "是", "否"})
                .setTitle("是否及时达")
                .setOnMenuItemClickListener((dialog, text, index) -> {
                    binding.isFast.setText(text);
                    switch (index) {
                        case 0:
                            is_fast_num = 9;
                            break;
                        case 1:
                            is_fast_num = 1;
                            break;
                        case 2:
                            is_fast_num = 0;
                            break;
                    }
                    return false;
                });
    }

    /**
     * Same mapping, stored in is_credit_num: index 0 gives 9, index 1 gives 1, index 2 gives 0.
     */
    private void showIsCreditDialog() {
        //是否开通心呗
        BottomMenu.show(new String[]{"全部", "是", "否"})
                .setTitle("是否开通心呗")
                .setOnMenuItemClickListener((dialog, text, index) -> {
                    binding.isCredit.setText(text);
                    switch (index) {
                        case 0:
                            is_credit_num = 9;
                            break;
                        case 1:
                            is_credit_num = 1;
                            break;
                        case 2:
                            is_credit_num = 0;
                            break;
                    }
                    return false;
                });
    }

    /**
     * Same three-item mapping, stored in is_yc_num and sent as yc by pushMerchantRange.
     */
    private void showIsYcDialog() {
        //是否商户养车
        BottomMenu.show(new String[]{"全部", "是", "否"})
                .setTitle("是否养车客户")
                .setOnMenuItemClickListener((dialog, text, index) -> {
                    binding.isYc.setText(text);
                    switch (index) {
                        case 0:
                            is_yc_num = 9;
                            break;
                        case 1:
                            is_yc_num = 1;
                            break;
                        case 2:
                            is_yc_num = 0;
                            break;
                    }
                    return false;
                });
    }

    /**
     * Same three-item mapping, stored in is_trial_sale_num and sent as trial_sale by
     * pushMerchantRange.
     */
    private void showIsTrialSaleDialog() {
        //是否商户试销
        BottomMenu.show(new String[]{"全部", "是", "否"})
                .setTitle("是否试销客户")
                .setOnMenuItemClickListener((dialog, text, index) -> {
                    binding.isTrialSale.setText(text);
                    switch (index) {
                        case 0:
                            is_trial_sale_num = 9;
                            break;
                        case 1:
                            is_trial_sale_num = 1;
                            break;
                        case 2:
                            is_trial_sale_num = 0;
                            break;
                    }
                    return false;
                });
    }

    /**
     * Here the menu index is the stored code itself. "全部" at index 0 stores 0, and picking "美容精细"
     * at index 3 stores 3, so menu order must match the codes in the field comment.
     */
    private void showIsSelectAttributeDialog() {
        //商户属性：1友商 2快修快保 3美容精细 4钣金油漆 5一二类修理厂
        BottomMenu.show(new String[]{"全部", "友商", "快修快保", "美容精细", "钣金油漆", "一二类修理厂"})
                .setTitle("商户属性")
                .setOnMenuItemClickListener((dialog, text, index) -> {
                    binding.isAttribute.setText(text);
                    switch (index) {
                        case 0:
                            attribute_num = 0;
                            break;
                        case 1:
                            attribute_num = 1;
                            break;
                        case 2:
                            attribute_num = 2;
                            break;
                        case 3:
                            attribute_num = 3;
                            break;
                        case 4:
                            attribute_num = 4;
                            break;
                        case 5:
                            attribute_num = 5;
                            break;
                    }
                    return false;
                });
    }

    /**
     * The label choices and their codes come from MyMapDialog. The callback's first parameter
     * shadows the field, which is why this.label_customers_num is needed to store the code, while
     * the name is only shown on screen.
     */
    private void showIsSelectLabelCustromDialog() {
        //标签
        MyMapDialog.showIsSelectLabelCustromDialog((label_customers_num, label_customers_name) -> {
            binding.labelCustomersText.setText(label_customers_name);
            this.label_customers_num = label_customers_num;
        });
    }
}
