/*
 * Serves a fixed array of BaseFragment pages, given once to the constructor, to a ViewPager
 * through FragmentStatePagerAdapter, with one page per array element.
 */
package com.ralrario.ygd.ui.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralrario.ygd.ui.base.BaseFragment;

public class FragmentBasePagerAdapter extends FragmentStatePagerAdapter {
    private final BaseFragment<?>[] fragments;

    public FragmentBasePagerAdapter(FragmentManager fm, BaseFragment<?>... fragments) {
        super(fm);
        this.fragments = fragments;
    }


    @Override
    public int getCount() {
        // The varargs array is null only when null is passed explicitly, and then the pager shows
        // no pages.
        return fragments == null ? 0 : fragments.length;
    }

    @Override
    public BaseFragment<?> getItem(int position) {
        return fragments[position];
    }


}
