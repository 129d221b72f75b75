package com.mitedex.mitedex;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * Tab of the cylinder under external pressure: MAEWP.
 */
public class TabAdapterExternalCylindrical extends TabAdapter {

    public TabAdapterExternalCylindrical(FragmentManager fm, Context context) {
        super(fm, context, new int[]{R.string.tab_maewp},
                ExternalCylindrical_MAEWPFragment.class);
    }
}
