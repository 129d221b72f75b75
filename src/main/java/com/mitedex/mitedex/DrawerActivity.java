/*
 * Both setup methods look views up by id in the layout already set, so a subclass must call
 * setContentView first, and that layout must hold toolbar, drawer_layout and nav_view, plus
 * stl_tab and vp_pagina for tabs. The options menu and the drawer both turn a tapped item into a
 * plain startActivity for the matching screen without finishing this one. The activity is also the
 * drawer's item listener, and back closes an open drawer before leaving.
 */
package com.mitedex.mitedex;

import android.content.Intent;
import android.os.Build;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

/**
 * The form that every screen shares: a toolbar, the navigation drawer that opens the other
 * calculation screens, the options menu (home, help, exit) and, on calculation screens, tabs.
 * A screen sets its layout, then calls showTabs or showDrawer.
 */
public abstract class DrawerActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Hands the pages to the ViewPager and the tab strip, then sets up the toolbar and drawer.
     */
    protected void showTabs(FragmentPagerAdapter tabAdapter) {
        // findViewById returns null for an id missing from the layout, so the calls below would
        // then throw a NullPointerException.
        SlidingTabLayout slidingTabLayout = findViewById(R.id.stl_tab);
        ViewPager viewPager = findViewById(R.id.vp_pagina);
        viewPager.setAdapter(tabAdapter);
        slidingTabLayout.setCustomTabView(R.layout.tab_view, R.id.text_item_tab);
        slidingTabLayout.setDistributeEvenly(true);
        slidingTabLayout.setSelectedIndicatorColors(ContextCompat.getColor(this, R.color.branco));
        slidingTabLayout.setViewPager(viewPager);
        // The tabs cover only the pages; showDrawer adds the toolbar and drawer.
        showDrawer();
    }

    protected void showDrawer() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        // Once the toolbar is the action bar, the menu from onCreateOptionsMenu appears on it.
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Given the toolbar, the toggle opens and closes the drawer from the toolbar's navigation
        // button; the two strings describe those actions for accessibility.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // As a listener the toggle's icon follows the drawer while it slides; syncState matches it
        // to the drawer's current state.
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list keeps the menu icons in their own colours instead of tinting them.
        navigationView.setItemIconTintList(null);
    }

    @Override
    public void onBackPressed() {
        // With the drawer closed, the default handling finishes the screen.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Every screen inflates the same pressure_vessel menu; returning true lets it show.
        getMenuInflater().inflate(R.menu.pressure_vessel, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The three items handled here return true; any other id returns the superclass's answer.
        boolean handled = true;
        int id = item.getItemId();

        if (id == R.id.item_home) {
            Intent intent = new Intent(this, PressureVesselActivity.class);
            startActivity(intent);
        } else if (id == R.id.item_exit) {
            // finishAffinity exists only from API 16, so on older devices exit starts nothing and
            // is still reported as handled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                finishAffinity();
            }
        } else if (id == R.id.item_help) {
            Intent intent = new Intent(this, HelpActivity.class);
            startActivity(intent);
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Eleven ids each open one screen; an id matching none starts nothing.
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
        // The drawer closes after every tap, matched or not, and returning true marks the item as
        // selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
