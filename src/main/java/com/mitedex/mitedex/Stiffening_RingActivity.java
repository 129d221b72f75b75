/*
 * Hosts the stiffening ring screens: a ViewPager fed by TabAdapterStiffening_Ring with a
 * SlidingTabLayout as its tab strip, under a toolbar and a navigation drawer. The drawer menu and
 * the options menu open other screens of the app by starting activities with Intents. Back closes
 * an open drawer before doing anything else.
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

public class Stiffening_RingActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    private ViewPager viewPager;
    private SlidingTabLayout slidingTabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first; every findViewById below searches it and would return null
        // before it exists.
        setContentView(R.layout.activity_stiffening__ring);

        // Tabs
        slidingTabLayout = findViewById(R.id.stl_tab);
        viewPager = findViewById(R.id.vp_pagina);

        //Adaptor
        TabAdapterStiffening_Ring tabAdapterStiffening_Ring = new TabAdapterStiffening_Ring(
                getSupportFragmentManager(), this);
        // The pager gets its adapter before the tab strip is attached to it, so the strip is bound
        // to a pager that already has pages.
        viewPager.setAdapter(tabAdapterStiffening_Ring);
        slidingTabLayout.setViewPager(viewPager);

        Toolbar toolbar = findViewById(R.id.toolbar);

        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);

        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's navigation button to the drawer; adding it as a drawer
        // listener keeps its indicator moving with the drawer, and syncState matches the indicator
        // to the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        //Para quitar color original del icono al configurarlo
        navigationView.setItemIconTintList(null);


    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer uses up the Back press; only with the drawer closed does the default Back
        // handling run.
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

        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // handled starts true so the three known items report the click as consumed; only other
        // ids are passed to the superclass.
        boolean handled= true;
        if (id == R.id.item_home) {
            Intent intent = new Intent(this, PressureVesselActivity.class);
            startActivity(intent);
        }
        else if(id==R.id.item_exit){
            // finishAffinity exists only from API 16, so on older devices the exit item does
            // nothing but is still reported as handled.
            if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN) {
                finishAffinity();
            }
        }
        else if(id==R.id.item_help){
            Intent intent = new Intent(this, HelpActivity.class);
            startActivity(intent);

        }else{
            handled=super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each branch starts its activity on top of this one without finishing it, so Back returns
        // here.
        if (id == R.id.nav_cylindrical) {
            Intent intent = new Intent(this, CylindricalActivity.class);
            startActivity(intent);
        }
        // Esferico
        else if (id == R.id.nav_spherical) {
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
        }else if (id == R.id.nav_exCylindrical) {
            Intent intent = new Intent(this, ExternalCylindricalActivity.class);
            startActivity(intent);
        }else if (id == R.id.nav_exSpherical) {
            Intent intent = new Intent(this, ExternalSphericalActivity.class);
            startActivity(intent);
        }else if (id == R.id.nav_exEllipsoidal) {
            Intent intent = new Intent(this, ExternalEllipsoidalTorisphericalActivity.class);
            startActivity(intent);
        }else if (id == R.id.nav_exConical_section) {
            Intent intent = new Intent(this, ExternalConicalActivity.class);
            startActivity(intent);
        }else if (id == R.id.nav_exStiffeningRing) {
            // This entry starts this same activity class again.
            Intent intent = new Intent(this, Stiffening_RingActivity.class);
            startActivity(intent);
        }

        // The drawer is closed for every item, including ids with no branch, and returning true
        // tells NavigationView to show the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
