package com.mitedex.mitedex;

import android.os.Bundle;

/**
 * Conical section under internal pressure: required thickness and MAWP tabs.
 */
public class ConicalActivity extends DrawerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conical);
        showTabs(new TabAdapterConical(getSupportFragmentManager(), this));
    }
}
