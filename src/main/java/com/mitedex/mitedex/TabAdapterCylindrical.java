/*
 * Position 0 shows Cylindrical_ThicknessFragment under tab_thickness, position 1
 * Cylindrical_MAWPFragment under tab_mawp; titles and classes pair by order.
 */
package com.mitedex.mitedex;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * Tabs of the cylindrical shell: required thickness, MAWP.
 */
public class TabAdapterCylindrical extends TabAdapter {

    public TabAdapterCylindrical(FragmentManager fm, Context context) {
        super(fm, context, new int[]{R.string.tab_thickness, R.string.tab_mawp},
                Cylindrical_ThicknessFragment.class, Cylindrical_MAWPFragment.class);
    }
}
