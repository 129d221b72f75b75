package com.mitedex.mitedex;

import android.os.Bundle;

/**
 * Ellipsoidal head under internal pressure: factor K with required thickness, and MAWP tabs.
 */
public class EllipsoidalActivity extends DrawerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ellipsoidal);
        showTabs(new TabAdapterEllipsoidal(getSupportFragmentManager(), this));
    }
}
