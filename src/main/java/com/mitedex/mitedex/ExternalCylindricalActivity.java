/*
 * Hosts the external cylindrical screens as swipeable tabs under a toolbar with a navigation
 * drawer. onCreate builds the tab pager, the toolbar and the drawer toggle. The drawer's item
 * listener starts the activity for the chosen vessel part, and the toolbar menu offers home, help
 * and exit. Back presses close an open drawer before leaving the activity.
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

public class ExternalCylindricalActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Tab strip that follows the pager's pages. It is bound to the pager only after the pager has
     * its adapter.
     */
    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_external_cylindrical);

        slidingTabLayout = findViewById(R.id.stl_tab);
        viewPager = findViewById(R.id.vp_pagina);

        // The tab adapter receives the support fragment manager and this activity as its context.
        TabAdapterExternalCylindrical tabAdapterExternalCylindrical = new TabAdapterExternalCylindrical(getSupportFragmentManager(), this);

        viewPager.setAdapter(tabAdapterExternalCylindrical);

        // This must come after setAdapter, because the tab strip reads its tabs from the pager's
        // adapter.
        slidingTabLayout.setViewPager(viewPager);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar is coloured and given a back-arrow icon before it becomes the support action
        // bar.
        toolbar.setBackgroundColor(ContextCompat.getColor(this,R.color.colorPrimaryDark));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(toolbar);


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the drawer to the toolbar's navigation button. syncState then sets the
        // button to match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Passing null switches off icon tinting, so the menu icons keep their own colours.
        navigationView.setItemIconTintList(null);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // While the drawer is open, Back only closes it. A second press then follows the default
        // back behaviour.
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

        // Starts as true so that handled items report consumption. Only unhandled ids take the
        // superclass result.
        boolean exit = true;

        int id = item.getItemId();

        if(id == R.id.item_home) {
            Intent intent = new Intent(ExternalCylindricalActivity.this, PressureVesselActivity.class);
            startActivity(intent);
        } else if(id == R.id.item_exit) {
            // finishAffinity exists only from API 16 onward. On older versions, the exit item does
            // nothing yet still returns true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                finishAffinity();
            }
        } else if (id == R.id.item_help) {
            Intent intent = new Intent(ExternalCylindricalActivity.this, HelpActivity.class);
            startActivity(intent);
        } else {
            // Unknown items, such as the toolbar's navigation button, fall through to the default
            // handling.
            exit = super.onOptionsItemSelected(item);
        }

        return exit;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each drawer item starts its matching activity on top of this one. This activity is not
        // finished, so Back returns here.
        if (id == R.id.nav_cylindrical) {
            Intent intent = new Intent(ExternalCylindricalActivity.this, CylindricalActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_spherical) {
            Intent intent = new Intent(ExternalCylindricalActivity.this, SphericalActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_ellipsoidal) {
            Intent intent = new Intent(ExternalCylindricalActivity.this, EllipsoidalActivity.class);
            startActivity(intent);
        }  else if (id == R.id.nav_torispherical) {
            Intent intent = new Intent(ExternalCylindricalActivity.this, TorisphericalActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_conical_section) {
            Intent intent = new Intent(ExternalCylindricalActivity.this, ConicalActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_circular_flat) {
            Intent intent = new Intent(ExternalCylindricalActivity.this, CircularFlatActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_exCylindrical) {
            // Choosing this screen's own item starts a second instance of
            // ExternalCylindricalActivity.
            Intent intent = new Intent(ExternalCylindricalActivity.this, ExternalCylindricalActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_exSpherical) {
            Intent intent = new Intent(ExternalCylindricalActivity.this, ExternalSphericalActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_exEllipsoidal) {
            Intent intent = new Intent(ExternalCylindricalActivity.this, ExternalEllipsoidalTorisphericalActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_exConical_section) {
            Intent intent = new Intent(ExternalCylindricalActivity.this, ExternalConicalActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_exStiffeningRing) {
            Intent intent = new Intent(ExternalCylindricalActivity.this, Stiffening_RingActivity.class);
            startActivity(intent);
        }

        // The drawer is closed after every item, including ids that matched none of the branches.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the item as handled, so it is shown as selected.
        return true;
    }
}
