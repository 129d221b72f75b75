package com.mitedex.mitedex;

import android.os.Bundle;

/**
 * Cylindrical shell under internal pressure: required thickness and MAWP tabs.
 */
public class CylindricalActivity extends DrawerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cylindrical);
        showTabs(new TabAdapterCylindrical(getSupportFragmentManager(), this));
    }
}
