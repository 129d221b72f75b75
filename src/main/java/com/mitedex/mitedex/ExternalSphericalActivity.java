/*
 * Hosts a tabbed screen whose pages come from TabAdapterExternalSpherical, inside a navigation
 * drawer shared with the other calculation screens. onCreate binds the pager to the tab strip,
 * installs the toolbar, and connects the drawer toggle and the drawer's item listener to this
 * activity. Back presses, toolbar menu items and drawer items each end in closing the drawer,
 * leaving the app, or starting another activity with an explicit Intent. The drawer_layout view is
 * looked up again in each handler rather than kept in a field.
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

public class ExternalSphericalActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    //objetos de la clase TabLayout
    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_external_spherical);

        //referenciando el objeto con pestañas

        slidingTabLayout = findViewById(R.id.stl_tab);
        viewPager = findViewById(R.id.vp_pagina);

        //Objeto que se encargara de crear las paginas
        TabAdapterExternalSpherical tabAdapterExternalSpherical = new TabAdapterExternalSpherical(getSupportFragmentManager(),this);
        // asociamos paginador con adaptador//
        viewPager.setAdapter(tabAdapterExternalSpherical);
        // Runs after setAdapter so the pager already holds its pages when the tab strip is bound
        // to it.
        slidingTabLayout.setViewPager(viewPager);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(this,R.color.colorPrimaryDark));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Giving the toggle the toolbar lets the toolbar's navigation button open and close the
        // drawer; the two strings are the accessibility descriptions for the open and closed
        // states.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState makes the indicator match the drawer's current open or closed state, including
        // a drawer restored open.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list turns off the default tint, so each drawer icon is drawn in its own
        // colours.
        navigationView.setItemIconTintList(null);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer takes the first back press; only with it closed does the activity handle
        // back normally.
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
        // Returning true makes the inflated items show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        boolean result;

        if (id == R.id.item_home) {
            Intent intent = new Intent(this, PressureVesselActivity.class);
            startActivity(intent);
            result = true;
        } else if (id == R.id.item_exit) {
            // finishAffinity exists from API 16; below that level nothing closes, yet the item is
            // still reported as handled.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                finishAffinity();
            }
            result = true;
        } else if (id == R.id.item_help) {
            Intent intent = new Intent(this, HelpActivity.class);
            startActivity(intent);
            result = true;
        } else {
            // Unknown ids fall back to the default handling, whose return value is passed on.
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each drawer id maps to one activity class; an id not listed starts nothing, but the
        // drawer still closes and the item is still reported as handled.
        if (id == R.id.nav_cylindrical) {
            Intent intent = new Intent(this, CylindricalActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_spherical) {
            Intent intent = new Intent(this, SphericalActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_ellipsoidal) {
            Intent intent = new Intent(this, EllipsoidalActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_torispherical) {
            Intent intent = new Intent(this, TorisphericalActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_conical_section) {
            Intent intent = new Intent(this, ConicalActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_circular_flat) {
            Intent intent = new Intent(this, CircularFlatActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_exCylindrical) {
            Intent intent = new Intent(this, ExternalCylindricalActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_exSpherical) {
            Intent intent = new Intent(this, ExternalSphericalActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_exEllipsoidal) {
            Intent intent = new Intent(this, ExternalEllipsoidalTorisphericalActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_exConical_section) {
            Intent intent = new Intent(this, ExternalConicalActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_exStiffeningRing) {
            Intent intent = new Intent(this, Stiffening_RingActivity.class);
            startActivity(intent);
        }

        // The drawer is closed after startActivity, so it is already shut when the user comes back
        // to this screen.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
