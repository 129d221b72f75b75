package com.mitedex.mitedex;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * Tabs of the cone under external pressure: MAEWP by equivalent length (A), with knuckles (B).
 */
public class TabAdapterExternalConical extends TabAdapter {

    public TabAdapterExternalConical(FragmentManager fm, Context context) {
        super(fm, context, new int[]{R.string.tab_cone_a, R.string.tab_cone_b},
                ExternalConical_MAEWP_AFragment.class, ExternalConical_MAEWP_BFragment.class);
    }
}
