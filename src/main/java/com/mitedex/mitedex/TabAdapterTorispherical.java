/*
 * Gives the torispherical head screen two tabs, pairing the thickness and MAWP title strings with
 * their fragment classes in the same order.
 */
package com.mitedex.mitedex;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * Tabs of the torispherical head: required thickness, MAWP.
 */
public class TabAdapterTorispherical extends TabAdapter {

    public TabAdapterTorispherical(FragmentManager fm, Context context) {
        super(fm, context, new int[]{R.string.tab_thickness, R.string.tab_mawp},
                Torispherical_ThicknessFragment.class, Torispherical_MAWPFragment.class);
    }
}
