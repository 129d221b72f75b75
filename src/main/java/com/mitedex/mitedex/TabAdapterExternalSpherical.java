package com.mitedex.mitedex;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * Tab of the sphere under external pressure: MAEWP.
 */
public class TabAdapterExternalSpherical extends TabAdapter {

    public TabAdapterExternalSpherical(FragmentManager fm, Context context) {
        super(fm, context, new int[]{R.string.tab_maewp},
                ExternalSpherical_MAEWPFragment.class);
    }
}
