/*
 * Subclasses pass title ids and fragment classes side by side: position i shows pages[i] titled
 * titles[i]. getCount uses titles, so both arrays must be the same length.
 */
package com.mitedex.mitedex;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages of a tabbed screen: one fragment class per tab, titled from string resources in the same
 * order.
 */
public class TabAdapter extends FragmentPagerAdapter {
    private final Context context;
    private final int[] titles;
    private final Class<?>[] pages;

    public TabAdapter(FragmentManager fm, Context context, int[] titles, Class<?>... pages) {
        super(fm);
        this.context = context;
        this.titles = titles;
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        // Fragment.instantiate builds the page by reflection through its public no-argument
        // constructor.
        return Fragment.instantiate(context, pages[position].getName());
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(titles[position]);
    }
}
