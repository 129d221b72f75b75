package com.mitedex.mitedex;

import android.os.Bundle;

/**
 * Conical section under external pressure: MAEWP by equivalent length (A) and with knuckles (B).
 */
public class ExternalConicalActivity extends DrawerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_external_conical);
        showTabs(new TabAdapterExternalConical(getSupportFragmentManager(), this));
    }
}
