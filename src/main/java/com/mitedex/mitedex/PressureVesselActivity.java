package com.mitedex.mitedex;

import android.os.Bundle;
import android.widget.TextView;

/**
 * Home screen: a short introduction; the drawer opens each calculator.
 */
public class PressureVesselActivity extends DrawerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pressure_vessel);
        ((TextView) findViewById(R.id.text_content)).setText(R.string.intro);
        showDrawer();
    }
}
