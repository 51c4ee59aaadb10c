/*
 * A merchant filter bar for a map screen: it inflates its own layout, keeps the current value of
 * each filter in fields, and on submit or update-map reads the text inputs, checks the date range
 * and passes every filter to the owning MapActivity. Bottom menus, a label dialog and two date
 * pickers are the only writers of those fields, and each updates its label text at the same time.
 * The public activity field must be assigned before any click, since reset, submit, update-map and
 * both date pickers use it. setTheaterList2 flattens query results into a side-drawer list and
 * hands the tapped merchant to a TheaterList2Inf callback.
 */
package com.ralrario.ygd.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.ralrario.ygd.R;
import com.ralrario.ygd.bean.TheaterData;
import com.ralrario.ygd.bean.TheaterItemData;
import com.ralrario.ygd.databinding.MapShopSelectBarBinding;
import com.ralrario.ygd.ui.XCActivity.MapActivity;
import com.ralrario.ygd.ui.adapter.MapAddressAdapter;
import com.ralrario.ygd.ui.dialog.MyMapDialog;
import com.ralrario.ygd.utils.MyToastUtil;
import com.blankj.utilcode.util.LogUtils;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.kongzue.dialogx.dialogs.BottomMenu;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MapShopSelectBar extends LinearLayout {

    private MapShopSelectBarBinding binding;
    /**
     * 9 stands for the 全部 choice, meaning no filter; the menus set 1 for 是 and 0 for 否. The next
     * four int fields use the same coding.
     */
    private int is_member_num = 9; // 是否会员选择
    private int is_fast_num = 9; // 是否及时达选择
    private int is_credit_num = 9; // 是否开通心呗选择
    private int is_yc_num = 9; // 是否养车客户选择
    private int is_trial_sale_num = 9; //是否试销
    /**
     * Null until reset sets "0" or the label dialog returns a value, and it is passed to the
     * activity as it stands.
     */
    private String label_customers_num; //标签客户
    /**
     * 0 is 全部; values 1 to 5 follow the attribute menu's index order.
     */
    private int attribute_num = 0; // 商户属性
    /**
     * Public so the owning screen can assign it; it is used as the picker's context and as the
     * target of every query.
     */
    public MapActivity activity;
    private MapAddressAdapter mAdapter;

    //开始、结束时间选择
    private int start_year = 0;
    private int start_month = 0;
    private int start_day = 0;
    /**
     * A year of 0 marks an unpicked date; months are held 1-12 as the picker delivers them.
     */
    private int end_year = 0;
    private int end_month = 0;
    private int end_day = 0;
    /**
     * Empty strings mean no date filter and are sent to the activity unchanged.
     */
    private String pay_time_start = "";
    private String pay_time_end = "";

    /**
     * Each constructor goes through initData, so the binding and listeners exist however the view
     * is created.
     */
    public MapShopSelectBar(Context context) {
        super(context);
        initData(context, null, 0);
    }

    public MapShopSelectBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context, attrs, 0);
    }

    public MapShopSelectBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context, attrs, defStyleAttr);
    }

    private void initData(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attaching to this view makes the inflated layout its child, so the bar shows it without
        // any further addView.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.map_shop_select_bar, this, true);

        //重置
        binding.reset.setOnClickListener(v -> {
            binding.username.setText("");
            binding.mobile.setText("");
            binding.detailAddress.setText("");
            binding.dealNumStart.setText("");
            binding.dealNumEnd.setText("");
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

            // Asks the activity for its unfiltered data instead of sending the cleared filters.
            activity.getDefTheaterData();

        });

        //通过条件获取商家
        binding.submit.setOnClickListener(v -> {
            String username = binding.username.getText().toString().trim();
            String detailAddress = binding.detailAddress.getText().toString().trim();
            String mobile = binding.mobile.getText().toString().trim();
            int dealNumStart = 0;
            int dealNumEnd = 0;
            String dealNumStartStr = binding.dealNumStart.getText().toString().trim();
            // An empty box leaves the bound at 0. Text that is not a whole number in int range
            // makes parseInt throw NumberFormatException.
            if (!TextUtils.isEmpty(dealNumStartStr)) {
                dealNumStart = Integer.parseInt(binding.dealNumStart.getText().toString().trim());
            }
            String dealNumEndStr = binding.dealNumEnd.getText().toString().trim();
            if (!TextUtils.isEmpty(dealNumEndStr)) {
                dealNumEnd = Integer.parseInt(binding.dealNumEnd.getText().toString().trim());
            }

            LogUtils.i("end_year" + end_year + "," + start_year + "," + end_month + "," + start_month + "," + end_day + "," + start_day);

            // Runs only when both dates were picked; with just one date set, the query goes ahead
            // unchecked. An end day one day before the start day gives cal2 fewer millis than
            // cal1, so the toast shows and no query is sent.
            if (start_year > 0 && end_year > 0) {
                Calendar cal1 = Calendar.getInstance();
                // The picker's month is 1-12 and Calendar's 0-11.
                cal1.set(start_year, start_month - 1, start_day);
                Calendar cal2 = Calendar.getInstance();
                cal2.set(end_year, end_month - 1, end_day);
                // Both calendars keep the time of day from getInstance and only their date fields
                // are replaced.
                if (cal2.getTimeInMillis() <= cal1.getTimeInMillis()) {
                    MyToastUtil.show("结束时间必须大于开始时间");
                    return;
                }
            }

            activity.getTheaterData2(username, detailAddress, mobile, is_member_num, is_fast_num, is_credit_num, is_yc_num,
                    is_trial_sale_num, attribute_num, dealNumStart, dealNumEnd, pay_time_start, pay_time_end, label_customers_num);

        });

        //通过条件筛选地图商家
        binding.updateMap.setOnClickListener(v -> {
            String username = binding.username.getText().toString().trim();
            String detailAddress = binding.detailAddress.getText().toString().trim();
            String mobile = binding.mobile.getText().toString().trim();
            int dealNumStart = 0;
            int dealNumEnd = 0;
            String dealNumStartStr = binding.dealNumStart.getText().toString().trim();
            if (!TextUtils.isEmpty(dealNumStartStr)) {
                dealNumStart = Integer.parseInt(binding.dealNumStart.getText().toString().trim());
            }
            String dealNumEndStr = binding.dealNumEnd.getText().toString().trim();
            if (!TextUtils.isEmpty(dealNumEndStr)) {
                dealNumEnd = Integer.parseInt(binding.dealNumEnd.getText().toString().trim());
            }

            if (start_year > 0 && end_year > 0) {
                Calendar cal1 = Calendar.getInstance();
                cal1.set(start_year, start_month - 1, start_day);
                Calendar cal2 = Calendar.getInstance();
                cal2.set(end_year, end_month - 1, end_day);
                if (cal2.getTimeInMillis() <= cal1.getTimeInMillis()) {
                    MyToastUtil.show("结束时间必须大于开始时间");
                    return;
                }
            }

            activity.getTheaterData(username, detailAddress, mobile, is_member_num, is_fast_num, is_credit_num, is_yc_num,
                    is_trial_sale_num, attribute_num, dealNumStart, dealNumEnd, pay_time_start, pay_time_end, label_customers_num);
        });

        //选择开始时间
        binding.buyTime.setOnClickListener(v -> {
            // The activity is the picker's context, so a null activity fails here before the
            // picker shows.
            DatePicker picker = new DatePicker(activity);
            DateWheelLayout wheelLayout = picker.getWheelLayout();
            wheelLayout.setDateLabel("年", "月", "日");
            // The lower bound is fixed in code, no upper bound is passed, and the initial
            // selection is the last picked start date, which is year 0 before any pick.
            wheelLayout.setRange(DateEntity.target(2018, 1, 1),
                    null,
                    DateEntity.target(start_year, start_month, start_day));
            picker.setOnDatePickedListener((year, month, day) -> {
                start_year = year;
                start_month = month;
                start_day = day;
                // No zero padding, so picking the fifth day of March gives year-3-5.
                pay_time_start = start_year + "-" + start_month + "-" + start_day;
                binding.buyTime.setText(pay_time_start);
            });
            picker.show();
        });

        //选择结束时间
        binding.buyTimeEndText.setOnClickListener(v -> {
            DatePicker picker = new DatePicker(activity);
            DateWheelLayout wheelLayout = picker.getWheelLayout();
            wheelLayout.setDateLabel("年", "月", "日");
            wheelLayout.setRange(DateEntity.target(2018, 1, 1),
                    null,
                    DateEntity.target(end_year, end_month, end_day));
            picker.setOnDatePickedListener((year, month, day) -> {
                end_year = year;
                end_month = month;
                end_day = day;
                pay_time_end = end_year + "-" + end_month + "-" + end_day;
                binding.buyTimeEndText.setText(pay_time_end);
            });
            picker.show();
        });

        //是否会员
        binding.isMemberSelect.setOnClickListener(v -> {
            showIsMemberDialog();
        });
        binding.isMember.setOnClickListener(v -> {
            showIsMemberDialog();
        });

        //是否及时达
        binding.isFastSelect.setOnClickListener(v -> {
            showIsFastDialog();
        });
        binding.isFast.setOnClickListener(v -> {
            showIsFastDialog();
        });

        //是否开通心呗
        binding.isCreditSelect.setOnClickListener(v -> {
            showIsCreditDialog();
        });
        binding.isCredit.setOnClickListener(v -> {
            showIsCreditDialog();
        });

        //是否养车客户
        binding.isYcSelect.setOnClickListener(v -> {
            showIsYcDialog();
        });
        binding.isYc.setOnClickListener(v -> {
            showIsYcDialog();
        });

        //是否试销客户
        binding.isTrialSaleSelect.setOnClickListener(v -> {
            showIsTrialSaleDialog();
        });
        binding.isTrialSale.setOnClickListener(v -> {
            showIsTrialSaleDialog();
        });

        //选择商户属性
        binding.isAttributeSelect.setOnClickListener(v -> {
            showIsSelectAttributeDialog();
        });
        binding.isAttribute.setOnClickListener(v -> {
            showIsSelectAttributeDialog();
        });

        //选择标签客户
        binding.labelCustomers.setOnClickListener(v -> {
            showIsSelectLabelCustromDialog();
        });
        binding.labelCustomersText.setOnClickListener(v -> {
            showIsSelectLabelCustromDialog();
        });
    }

    //选择是否会员Dialog
    private void showIsMemberDialog() {
        BottomMenu.show(new String[]{"全部", "是", "否"}).setTitle("是否会员").setOnMenuItemClickListener((dialog, text, index) -> {
            // The chosen text becomes the label, so the label always matches the menu entry behind
            // the stored number.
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

    //选择是否及时达Dialog
    private void showIsFastDialog() {
        BottomMenu.show(new String[]{"全部", "是", "否"}).setTitle("是否及时达").setOnMenuItemClickListener((dialog, text, index) -> {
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

    //选择是否开通心呗Dialog
    private void showIsCreditDialog() {
        BottomMenu.show(new String[]{"全部", "是", "否"}).setTitle("是否开通心呗").setOnMenuItemClickListener((dialog, text, index) -> {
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

    //选择是否养车客户
    private void showIsYcDialog() {
        BottomMenu.show(new String[]{"全部", "是", "否"}).setTitle("是否养车客户").setOnMenuItemClickListener((dialog, text, index) -> {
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

    //选择是否试销客户
    private void showIsTrialSaleDialog() {
        BottomMenu.show(new String[]{"全部", "是", "否"}).setTitle("是否试销客户").setOnMenuItemClickListener((dialog, text, index) -> {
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

    //选择商户属性
    private void showIsSelectAttributeDialog() {
        // The menu index is stored directly as attribute_num, so reordering these entries changes
        // the numbers sent to the activity.
        BottomMenu.show(new String[]{"全部", "友商", "快修快保", "美容精细", "钣金油漆", "一二类修理厂"}).setTitle("商户属性").setOnMenuItemClickListener((dialog, text, index) -> {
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

    //选择标签客户
    private void showIsSelectLabelCustromDialog() {
        // The callback's first parameter shadows the field, which is why the assignment uses this.
        MyMapDialog.showIsSelectLabelCustromDialog((label_customers_num, label_customers_name) -> {
            binding.labelCustomersText.setText(label_customers_name);
            this.label_customers_num = label_customers_num;
        });
    }

    /**
     * Each TheaterData's merchant_info list is appended in order, so the drawer shows all
     * merchants of all results as one list.
     */
    public void setTheaterList2(List<TheaterData> theaterList, TheaterList2Inf inf) {
        List<TheaterItemData> theaterList2 = new ArrayList<>();
        for (int i = 0; i < theaterList.size(); i++) {
            theaterList2.addAll(theaterList.get(i).getMerchant_info());
        }

        // With no merchants, only a toast shows and the drawer and its current adapter stay as
        // they were.
        if (theaterList2.size() > 0) {

            binding.tvBack.setOnClickListener(v -> binding.mDrawerLayout2.closeDrawer(Gravity.END));

            // Every non-empty call builds a new adapter and listener, so the item listener always
            // uses the latest inf.
            mAdapter = new MapAddressAdapter(getContext());
            binding.mRecyclerView.setAdapter(mAdapter);
            mAdapter.setNewData(theaterList2);
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The drawer closes before the callback, and the item comes from the adapter's own
                // data at the clicked position.
                binding.mDrawerLayout2.closeDrawer(Gravity.END);
                inf.onTheaterItemData(mAdapter.getData().get(position));
            });

            binding.mDrawerLayout2.openDrawer(Gravity.END);
        } else {
            MyToastUtil.show("没有查到商家数据");
        }
    }

    /**
     * Receives the merchant the user tapped in the drawer list.
     */
    public interface TheaterList2Inf{
        void onTheaterItemData(TheaterItemData item);
    }
}
