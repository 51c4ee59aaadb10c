/*
 * Hosts a two-page pager, a clock-in page and a statistics page, under two tab labels. A tab tap
 * calls setSelected with a 1-based index, which highlights the matching label and moves the pager
 * only when it shows another page.
 */
package com.ralrario.ygd.ui.XCActivity;

import android.view.View;
import android.widget.TextView;

import com.ralrario.ygd.R;
import com.ralrario.ygd.databinding.ActivityStaffWorkClockTabBarBinding;
import com.ralrario.ygd.ui.adapter.FragmentBasePagerAdapter;
import com.ralrario.ygd.ui.base.BaseActivity;
import com.ralrario.ygd.ui.fragment.StaffWorkClockFragment;
import com.ralrario.ygd.ui.fragment.StaffWorkClockStatFragment;

public class StaffWorkClockTabBarActivity extends BaseActivity<ActivityStaffWorkClockTabBarBinding> implements View.OnClickListener {
    @Override
    protected void bindView() {
        super.bindView();
        int[] ids = new int[]{R.id.dk_ll, R.id.tj_ll};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        FragmentBasePagerAdapter fragmentPagerAdapter = new FragmentBasePagerAdapter(
                getSupportFragmentManager()
                , new StaffWorkClockFragment()
                , new StaffWorkClockStatFragment()
        );
        binding.mViewPager.setAdapter(fragmentPagerAdapter);
        binding.mViewPager.setCurrentItem(0);
        // A limit of 2 keeps both pages alive while switching between them.
        binding.mViewPager.setOffscreenPageLimit(2);
        // Tab 1 matches page 0, set just above, so this call only updates the labels.
        setSelected(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_staff_work_clock_tab_bar;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dk_ll:
                setSelected(1);
                break;
            case R.id.tj_ll:
                setSelected(2);
                break;
        }
    }

    /**
     * 设置选中效果
     **/
    private void setSelected(int index) {
        // Converts the 1-based tab number to a page index: tab 1 becomes page 0 and tab 2 becomes
        // page 1.
        index--;
        TextView[] textViews = new TextView[]{binding.dkTv, binding.tjTv};
        for (int i = 0; i < 2; i++) {
            if (i == index) {
                textViews[i].setSelected(true);
            } else {
                textViews[i].setSelected(false);
            }
        }
        // The call is skipped when the pager already shows that page, which avoids a redundant
        // page change.
        if (binding.mViewPager.getCurrentItem() != index) binding.mViewPager.setCurrentItem(index);
    }

    @Override
    public void refreshToken() {

    }
}
