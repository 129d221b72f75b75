package com.mitedex.mitedex;

import android.os.Bundle;

/**
 * Torispherical head under internal pressure: factor M with required thickness, and MAWP tabs.
 */
public class TorisphericalActivity extends DrawerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_torispherical);
        showTabs(new TabAdapterTorispherical(getSupportFragmentManager(), this));
    }
}
