package com.mitedex.mitedex;

import android.os.Bundle;

/**
 * Spherical shell under internal pressure: required thickness and MAWP tabs.
 */
public class SphericalActivity extends DrawerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spherical);
        showTabs(new TabAdapterSpherical(getSupportFragmentManager(), this));
    }
}
