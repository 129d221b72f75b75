/*
 * Position 0 shows Spherical_ThicknessFragment under tab_thickness, position 1
 * Spherical_MAWPFragment under tab_mawp; titles and classes pair by order.
 */
package com.mitedex.mitedex;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * Tabs of the spherical shell: required thickness, MAWP.
 */
public class TabAdapterSpherical extends TabAdapter {

    public TabAdapterSpherical(FragmentManager fm, Context context) {
        super(fm, context, new int[]{R.string.tab_thickness, R.string.tab_mawp},
                Spherical_ThicknessFragment.class, Spherical_MAWPFragment.class);
    }
}
