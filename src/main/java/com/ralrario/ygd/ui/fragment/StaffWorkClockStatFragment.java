/*
 * Reloads the attendance statistics web page each time the fragment resumes.
 */
package com.ralrario.ygd.ui.fragment;

/**
 * 员工考勤统计
 */
public class StaffWorkClockStatFragment extends WebViewFragment {

    @Override
    public void onResume() {
        super.onResume();
        loadUrl("user/user_clockin/get_off_work?user_id=0&active=1");
    }
}
