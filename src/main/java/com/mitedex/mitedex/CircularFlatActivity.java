/*
 * Screen that pages tab fragments with a ViewPager under a SlidingTabLayout, and adds a toolbar, a
 * navigation drawer and an options menu for moving to other screens. Its main data path is
 * passData: a figure tap in CircularFlat_FactorTableFragment sends a factor string here, and both
 * thickness fragments are replaced by new instances that carry it under the argument key "data".
 * The displayFragment methods put fresh instances into the same containers without arguments. The
 * drawer is looked up by id in each method that needs it rather than kept in a field.
 */
package com.mitedex.mitedex;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentTransaction;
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
 * Implementing DataPassListener is required, because CircularFlat_FactorTableFragment casts its
 * host activity to that interface in onAttach and throws ClassCastException otherwise.
 */
public class CircularFlatActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, CircularFlat_FactorTableFragment.DataPassListener{

    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circular_flat);

        slidingTabLayout = findViewById(R.id.stl_tab);
        viewPager = findViewById(R.id.vp_pagina);

        final TabAdapterCircularFlat tabAdapterCircularFlat = new TabAdapterCircularFlat(getSupportFragmentManager(), this);
        // A limit of 4 keeps up to four pages on each side of the visible one alive, so fragments
        // in nearby tabs are not destroyed when the user swipes between them.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(tabAdapterCircularFlat);
        slidingTabLayout.setCustomTabView(R.layout.tab_view, R.id.text_item_tab);
        slidingTabLayout.setDistributeEvenly(true);
        slidingTabLayout.setSelectedIndicatorColors(ContextCompat.getColor(this, R.color.branco));
        slidingTabLayout.setViewPager(viewPager);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Registering the toggle as a drawer listener lets it follow open and close events, and
        // syncState matches its toolbar indicator to the drawer's current state.
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setItemIconTintList(null); //ICONE SEM COR
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is already closed does the
        // default back handling run.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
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
        // Handle action bar item clicks here.
        boolean res = true;
        // res stays true for each item handled here; any other item goes to the superclass, whose
        // result is returned instead.
        int id = item.getItemId();

        if (id == R.id.item_home) {
            // No intent flags are set here; the home screen is started on top and this activity is
            // not finished.
            Intent intent = new Intent(this, PressureVesselActivity.class);
            startActivity(intent);
        } else if (id == R.id.item_exit) {
            // finishAffinity exists only from API 16 (JELLY_BEAN); on older devices this branch
            // does nothing but still returns true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                finishAffinity();
            }
        } else if (id == R.id.item_help){
            Intent intent = new Intent(this, HelpActivity.class);
            startActivity(intent);
        }
        else { res = super.onOptionsItemSelected(item); }

        return res;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Each drawer entry starts its screen with a plain intent; the nav_circular_flat entry
        // targets this same class, and no branch finishes this activity.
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
        // The drawer closes after every selection, even for an id that matches no branch, and
        // returning true marks the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Called by CircularFlat_FactorTableFragment when a figure is tapped; e.g. data "0.10" makes
     * both new thickness fragments find "0.10" under key "data" in their arguments. The fragments
     * already in those two containers are removed and replaced, not updated.
     */
    public void passData(String data)
    {
        CircularFlat_ThicknessFragment circularFlat_thicknessFragment = new CircularFlat_ThicknessFragment();
        NoCircularFlat_ThicknessFragment noCircularFlat_thicknessFragment = new NoCircularFlat_ThicknessFragment();

        // One Bundle is given to both fragments, so both receive the same value.
        Bundle args = new Bundle();
        args.putString("data",data);
        circularFlat_thicknessFragment.setArguments(args);
        noCircularFlat_thicknessFragment.setArguments(args);

        // Each replace is its own transaction; commit schedules it on the main thread rather than
        // running it at once, and throws IllegalStateException if called after the activity has
        // saved its state.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_CircularFlatThicknessFragment,circularFlat_thicknessFragment).commit();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_NoCircularFlatThicknessFragment,noCircularFlat_thicknessFragment).commit();

    }

    public void displayFragmentA() {
        // On attach, this new factor-table fragment casts this activity to DataPassListener, which
        // this class implements.
        CircularFlat_FactorTableFragment frag = new CircularFlat_FactorTableFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_CircularFlatFactorTableFragment, frag);
        fragmentTransaction.commit();
    }

    public void displayFragmentB() {
        // Created without arguments, so getArguments in this instance returns null, unlike the
        // instances made by passData.
        NoCircularFlat_ThicknessFragment frag = new NoCircularFlat_ThicknessFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_NoCircularFlatThicknessFragment, frag);
        fragmentTransaction.commit();
    }

    public void displayFragmentC() {
        // Also created without arguments, so no "data" value reaches it; passData is the only
        // method here that supplies one.
        CircularFlat_ThicknessFragment frag = new CircularFlat_ThicknessFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_CircularFlatThicknessFragment, frag);
        fragmentTransaction.commit();
    }
}
