package com.mitedex.mitedex;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * Tab of the stiffening ring: required moment of inertia.
 */
public class TabAdapterStiffening_Ring extends TabAdapter {

    public TabAdapterStiffening_Ring(FragmentManager fm, Context context) {
        super(fm, context, new int[]{R.string.tab_inertia},
                Stiffening_Ring_InertiaFragment.class);
    }
}
