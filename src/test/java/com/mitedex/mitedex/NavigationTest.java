/*
 * Checks navigation between screens: the home activity's toolbar and intro text, each drawer
 * entry, and the options-menu items for help, home and exit. A click only records the started
 * intent through Robolectric's shadow, so next() takes that recorded intent, resolves its class
 * with activityClass() and builds and runs that activity with the same intent, letting the test
 * inspect the new screen. The ScreenTest helpers open the first screen, settle the looper and find
 * fragment tabs.
 */
package com.mitedex.mitedex;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen, its drawer and options menu, and the help screen.
 */
public class NavigationTest extends ScreenTest {

    /** The screen that started last, run as the app would run it. */
    private static FragmentActivity next(FragmentActivity from) {
        // Pops the next intent recorded as started; null means the click started no screen, and
        // the test fails here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        // The activity is built with the intent itself, so its extras reach the new screen; setup
        // runs it to resumed, and settle then lets its fragments attach.
        FragmentActivity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        settle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends FragmentActivity> activityClass(Intent intent) {
        try {
            // A class name that cannot be loaded becomes an assertion failure instead of a checked
            // exception.
            return (Class<? extends FragmentActivity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void homeShowsToolbarAndIntroduction() {
        PressureVesselActivity home = open(PressureVesselActivity.class);
        assertEquals(string(R.string.app_name), ((Toolbar) home.findViewById(R.id.toolbar)).getTitle());
        assertEquals(string(R.string.intro), ((TextView) home.findViewById(R.id.text_content)).getText().toString());
    }

    @Test
    public void everyDrawerItemOpensItsScreenWithItsCalculator() {
        // Each row holds the drawer item, a calculator fragment expected on the opened screen, and
        // a view id that this fragment's tab must contain.
        Object[][] screens = {
                {R.id.nav_cylindrical, Cylindrical_ThicknessFragment.class, R.id.button_calculation},
                {R.id.nav_spherical, Spherical_MAWPFragment.class, R.id.button_calculation},
                {R.id.nav_ellipsoidal, Ellipsoidal_ThicknessFragment.class, R.id.textView_factorK},
                {R.id.nav_torispherical, Torispherical_ThicknessFragment.class, R.id.textView_factorM},
                {R.id.nav_conical_section, Conical_ThicknessFragment.class, R.id.radioGroup_thickness},
                {R.id.nav_circular_flat, CircularFlat_FactorTableFragment.class, R.id.imageView_figug34s},
                {R.id.nav_exCylindrical, ExternalCylindrical_MAEWPFragment.class, R.id.tv_LD0},
                {R.id.nav_exSpherical, ExternalSpherical_MAEWPFragment.class, R.id.ed_R0},
                {R.id.nav_exEllipsoidal, ExternalEllipsoidalTorispherical_MAEWPFragment.class, R.id.ed_H0},
                {R.id.nav_exConical_section, ExternalConical_MAEWP_BFragment.class, R.id.rg_EquivalentLength},
                {R.id.nav_exStiffeningRing, Stiffening_Ring_InertiaFragment.class, R.id.tv_IsPrime},
        };
        PressureVesselActivity home = open(PressureVesselActivity.class);
        NavigationView drawer = home.findViewById(R.id.nav_view);
        for (Object[] screen : screens) {
            // performIdentifierAction returns true only when the item was handled, so an item with
            // no handler fails here.
            assertTrue(drawer.getMenu().performIdentifierAction((Integer) screen[0], 0));
            // Home stays the source on every round, and next pops this item's intent, so no intent
            // is left in the queue for the next row.
            FragmentActivity activity = next(home);
            @SuppressWarnings("unchecked")
            Class<? extends Fragment> calculator = (Class<? extends Fragment>) screen[1];
            // The fragment's name labels the failure when the view is absent.
            assertNotNull(calculator.getSimpleName(), tab(activity, calculator).findViewById((Integer) screen[2]));
            // one tab in the strip per page
            assertEquals(((ViewPager) activity.findViewById(R.id.vp_pagina)).getAdapter().getCount(),
                    ((ViewGroup) activity.findViewById(R.id.stl_tab)).getChildCount());
        }
    }

    @Test
    public void optionsMenuOpensHelpAndHomeAndExits() {
        ExternalSphericalActivity screen = open(ExternalSphericalActivity.class);
        shadowOf(screen).clickMenuItem(R.id.item_help);
        FragmentActivity help = next(screen);
        assertEquals(string(R.string.help), ((TextView) help.findViewById(R.id.text_content)).getText().toString());

        shadowOf(help).clickMenuItem(R.id.item_home);
        // Only the class of the started intent is checked; the home screen itself is not run.
        assertEquals(PressureVesselActivity.class.getName(),
                shadowOf(help).getNextStartedActivity().getComponent().getClassName());

        shadowOf(help).clickMenuItem(R.id.item_exit);
        // Exit finishes the help screen itself.
        assertTrue(help.isFinishing());
    }
}
