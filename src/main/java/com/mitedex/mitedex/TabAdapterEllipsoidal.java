/*
 * Position 0 shows Ellipsoidal_ThicknessFragment under tab_thickness, position 1
 * Ellipsoidal_MAWPFragment under tab_mawp; titles and classes pair by order.
 */
package com.mitedex.mitedex;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * Tabs of the ellipsoidal head: required thickness, MAWP.
 */
public class TabAdapterEllipsoidal extends TabAdapter {

    public TabAdapterEllipsoidal(FragmentManager fm, Context context) {
        super(fm, context, new int[]{R.string.tab_thickness, R.string.tab_mawp},
                Ellipsoidal_ThicknessFragment.class, Ellipsoidal_MAWPFragment.class);
    }
}
