/*
 * Hosts the external ellipsoidal and torispherical screens as swipeable tabs, using the same
 * toolbar, drawer and menu handling as the other vessel activities. onCreate attaches the tab
 * adapter to the pager and binds the sliding tab strip to it, then installs the toolbar and a
 * drawer toggle. The drawer listener starts an activity for each vessel part, and the toolbar menu
 * handles home, help and exit. Back presses close an open drawer first.
 */
package com.mitedex.mitedex;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

public class ExternalEllipsoidalTorisphericalActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Tab strip that mirrors the pager. It must be bound after the pager's adapter is set.
     */
    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_external_ellipsoidal);

        slidingTabLayout = findViewById(R.id.stl_tab);
        viewPager = findViewById(R.id.vp_pagina);

        // The adapter is given the support fragment manager and this activity as its context.
        TabAdapterExternalEllipsoidalTorispherical tabAdapterExternalEllipsoidal = new TabAdapterExternalEllipsoidalTorispherical(getSupportFragmentManager(), this);

        viewPager.setAdapter(tabAdapterExternalEllipsoidal);

        // Binding here picks up the tab titles from the adapter just set on the pager.
        slidingTabLayout.setViewPager(viewPager);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The colour and back-arrow icon are applied before setSupportActionBar hands the toolbar
        // to the activity.
        toolbar.setBackgroundColor(ContextCompat.getColor(this,R.color.colorPrimaryDark));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(toolbar);


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the toolbar button. syncState makes the button match the
        // drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list keeps each drawer icon's own colours instead of a uniform tint.
        navigationView.setItemIconTintList(null);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer consumes the first Back press. Only a closed drawer lets the activity
        // handle Back normally.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.pressure_vessel, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Defaults to true for the three handled items. Other ids return whatever the superclass
        // reports.
        boolean exit = true;

        int id = item.getItemId();

        if(id == R.id.item_home) {
            Intent intent = new Intent(ExternalEllipsoidalTorisphericalActivity.this, PressureVesselActivity.class);
            startActivity(intent);
        } else if(id == R.id.item_exit) {
            // On API levels below 16, finishAffinity is unavailable, so the exit item has no
            // effect but is still reported as handled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                finishAffinity();
            }
        } else if (id == R.id.item_help) {
            Intent intent = new Intent(ExternalEllipsoidalTorisphericalActivity.this, HelpActivity.class);
            startActivity(intent);
        } else {
            // Ids not matched above, such as the navigation button, use the default handling.
            exit = super.onOptionsItemSelected(item);
        }

        return exit;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Every matching item starts a new activity above this one without finishing it, so Back
        // returns here.
        if (id == R.id.nav_cylindrical) {
            Intent intent = new Intent(ExternalEllipsoidalTorisphericalActivity.this, CylindricalActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_spherical) {
            Intent intent = new Intent(ExternalEllipsoidalTorisphericalActivity.this, SphericalActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_ellipsoidal) {
            Intent intent = new Intent(ExternalEllipsoidalTorisphericalActivity.this, EllipsoidalActivity.class);
            startActivity(intent);
        }  else if (id == R.id.nav_torispherical) {
            Intent intent = new Intent(ExternalEllipsoidalTorisphericalActivity.this, TorisphericalActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_conical_section) {
            Intent intent = new Intent(ExternalEllipsoidalTorisphericalActivity.this, ConicalActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_circular_flat) {
            Intent intent = new Intent(ExternalEllipsoidalTorisphericalActivity.this, CircularFlatActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_exCylindrical) {
            Intent intent = new Intent(ExternalEllipsoidalTorisphericalActivity.this, ExternalCylindricalActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_exSpherical) {
            Intent intent = new Intent(ExternalEllipsoidalTorisphericalActivity.this, ExternalSphericalActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_exEllipsoidal) {
            // The item for this same screen starts another
            // ExternalEllipsoidalTorisphericalActivity on top of the current one.
            Intent intent = new Intent(ExternalEllipsoidalTorisphericalActivity.this, ExternalEllipsoidalTorisphericalActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_exConical_section) {
            Intent intent = new Intent(ExternalEllipsoidalTorisphericalActivity.this, ExternalConicalActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_exStiffeningRing) {
            Intent intent = new Intent(ExternalEllipsoidalTorisphericalActivity.this, Stiffening_RingActivity.class);
            startActivity(intent);
        }

        // The drawer is closed for any selected item, whether or not an activity was started.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Reporting true marks the tapped item as handled, so the navigation view shows it as
        // selected.
        return true;
    }
}
