/*
 * Position 0 shows Conical_ThicknessFragment under tab_thickness, position 1 Conical_MAWPFragment
 * under tab_mawp; titles and classes pair by order.
 */
package com.mitedex.mitedex;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * Tabs of the conical section: required thickness, MAWP.
 */
public class TabAdapterConical extends TabAdapter {

    public TabAdapterConical(FragmentManager fm, Context context) {
        super(fm, context, new int[]{R.string.tab_thickness, R.string.tab_mawp},
                Conical_ThicknessFragment.class, Conical_MAWPFragment.class);
    }
}
