package com.mitedex.mitedex;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * Tab of the ellipsoidal or torispherical head under external pressure: MAEWP.
 */
public class TabAdapterExternalEllipsoidalTorispherical extends TabAdapter {

    public TabAdapterExternalEllipsoidalTorispherical(FragmentManager fm, Context context) {
        super(fm, context, new int[]{R.string.tab_maewp},
                ExternalEllipsoidalTorispherical_MAEWPFragment.class);
    }
}
