package com.mitedex.mitedex;

import android.os.Bundle;
import android.widget.TextView;

/**
 * How to use the app: what each screen computes, its inputs and their units.
 */
public class HelpActivity extends DrawerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ((TextView) findViewById(R.id.text_content)).setText(R.string.help);
        showDrawer();
    }
}
