package com.mitedex.mitedex;

import android.view.View;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * External-pressure screens: factor A, factor B, the modulus and the MAEWP against values worked
 * out from the database rows the inputs fall between (src/main/assets/pressure_vessel.sql).
 * SA-516 Gr 70 (plate table) reads its B from chart CS-2, SA-285 Gr A from CS-1. The cone screens
 * show B and the pressure to two decimals.
 */
public class ExternalPressureTest extends ScreenTest {
    // afactor row at D0/T = 100, L/D0 = 3
    private static final double A100 = 0.0004399;
    // moduli of the 149 and 260 °C curves
    private static final double E149 = 2038903, E260 = 1898289;

    private static void material(View tab, String name, String temperature) {
        pick(tab, R.id.sp_Chart, "Tab. 1A plate");
        pick(tab, R.id.sp_Stress, name);
        pick(tab, R.id.sp_Temperature, temperature);
    }

    /** B on the CS-2 curve at 149 °C, for A on its elastic line or in its plastic part. */
    private static double cs2At149(double a) {
        return a < 0.0006307 ? loglog(a, 0.0002, 203.89, 0.0006307, 642.97) : loglog(a, 0.001, 684.83, 0.002, 752.96);
    }

    private static void cylinder(View tab, String d0, String t, String l) {
        type(tab, R.id.ed_D0, d0);
        type(tab, R.id.ed_T, t);
        type(tab, R.id.ed_L, l);
        tap(tab, R.id.bt_Calculation);
    }

    @Test
    public void materialLookupFillsStressAndYieldStrength() {
        View tab = tab(open(ExternalCylindricalActivity.class), ExternalCylindrical_MAEWPFragment.class);
        pick(tab, R.id.sp_Chart, "Tab. 1A pipe");
        pick(tab, R.id.sp_Stress, "SA-53 Gr A");
        pick(tab, R.id.sp_Temperature, "371 °C");
        assertEquals("878.8", text(tab, R.id.tv_Stress));
        assertEquals("1589", text(tab, R.id.tv_Yieldstrength));
    }

    @Test
    public void cylinderAtAChartTemperature() {
        View tab = tab(open(ExternalCylindricalActivity.class), ExternalCylindrical_MAEWPFragment.class);
        material(tab, "SA-516 Gr 70", "149 °C");
        cylinder(tab, "1000", "10", "3000");
        assertEquals("100.00", text(tab, R.id.tv_D0T));
        assertEquals("3.00", text(tab, R.id.tv_LD0));
        assertEquals(A100, number(tab, R.id.tv_Afactor), 1e-8);
        double b = cs2At149(A100);
        assertEquals(b, number(tab, R.id.tv_Bfactor), 1e-3);
        assertEquals(E149, number(tab, R.id.tv_Moduluselasticity), 1e-3);
        assertEquals(4 * b / (3 * 100), number(tab, R.id.tv_MAEWP), 1e-3);
    }

    @Test
    public void cylinderBetweenChartTemperatures() {
        View tab = tab(open(ExternalCylindricalActivity.class), ExternalCylindrical_MAEWPFragment.class);
        material(tab, "SA-516 Gr 70", "200 °C");
        cylinder(tab, "1000", "10", "3000");
        // B on the 149 and 260 °C curves, then log-log in temperature; the modulus linear in it
        double b1 = cs2At149(A100), b2 = loglog(A100, 0.0002, 189.83, 0.0006505, 617.42);
        double b = loglog(200, 149, b1, 260, b2);
        assertEquals(b, number(tab, R.id.tv_Bfactor), 1e-3);
        assertEquals(E260 + (200 - 260) * (E149 - E260) / (149 - 260), number(tab, R.id.tv_Moduluselasticity), 1e-3);
        assertEquals(4 * b / (3 * 100), number(tab, R.id.tv_MAEWP), 1e-3);
    }

    @Test
    public void thickCylinderTakesTheLesserOfTheTwoUg28Pressures() {
        View tab = tab(open(ExternalCylindricalActivity.class), ExternalCylindrical_MAEWPFragment.class);
        material(tab, "SA-285 Gr A", "149 °C");
        cylinder(tab, "30", "10", "90");
        // D0/T = 3 < 4: A = 1.1/3² = 0.122, at most 0.1, where the CS-1 curve at 149 °C ends
        assertEquals(0.1, number(tab, R.id.tv_Afactor), 1e-8);
        assertEquals(1008.37, number(tab, R.id.tv_Bfactor), 1e-3);
        double pa1 = 1008.37 * (2.167 / 3 - 0.0833);
        // S: the lesser of 2 × 907.0 and 0.9 × 1483.0 (allowable stress, yield strength)
        double pa2 = 2 * (0.9 * 1483.0) / 3 * (1 - 1.0 / 3);
        assertEquals(Math.min(pa1, pa2), number(tab, R.id.tv_MAEWP), 1e-3);
    }

    @Test
    public void temperatureBelowTheChartIsRejected() {
        View tab = tab(open(ExternalCylindricalActivity.class), ExternalCylindrical_MAEWPFragment.class);
        material(tab, "SA-516 Gr 70", "100 °C");
        cylinder(tab, "1000", "10", "3000");
        assertEquals(string(R.string.TemperatureNot), toast());
        assertEquals(0, number(tab, R.id.tv_Afactor), 0);
        assertEquals(0, number(tab, R.id.tv_MAEWP), 0);
    }

    @Test
    public void blankFieldAsksForTheVariables() {
        View tab = tab(open(ExternalCylindricalActivity.class), ExternalCylindrical_MAEWPFragment.class);
        material(tab, "SA-516 Gr 70", "149 °C");
        cylinder(tab, "1000", "", "3000");
        assertEquals(string(R.string.Variables), toast());
        assertEquals("", text(tab, R.id.tv_MAEWP));
    }

    @Test
    public void sphere() {
        View tab = tab(open(ExternalSphericalActivity.class), ExternalSpherical_MAEWPFragment.class);
        material(tab, "SA-516 Gr 70", "149 °C");
        type(tab, R.id.ed_R0, "1000");
        type(tab, R.id.ed_T, "10");
        tap(tab, R.id.bt_Calculation);
        double a = 0.125 / 100, b = cs2At149(a);
        assertEquals(a, number(tab, R.id.tv_Afactor), 1e-8);
        assertEquals(b, number(tab, R.id.tv_Bfactor), 1e-3);
        assertEquals(b / 100, number(tab, R.id.tv_MAEWP), 1e-3);
    }

    @Test
    public void ellipsoidalHead() {
        View tab = tab(open(ExternalEllipsoidalTorisphericalActivity.class), ExternalEllipsoidalTorispherical_MAEWPFragment.class);
        material(tab, "SA-516 Gr 70", "149 °C");
        type(tab, R.id.ed_D0, "1000");
        type(tab, R.id.ed_H0, "250");
        type(tab, R.id.ed_T, "10");
        tap(tab, R.id.bt_Calculation);
        // D0/(2·H0) = 2: K0 = 0.9, R0 = 900 mm
        double a = 0.125 / 90, b = cs2At149(a);
        assertEquals(a, number(tab, R.id.tv_Afactor), 1e-8);
        assertEquals(b, number(tab, R.id.tv_Bfactor), 1e-3);
        assertEquals(b / 90, number(tab, R.id.tv_MAEWP), 1e-3);
    }

    @Test
    public void coneByEquivalentLength() {
        ExternalConicalActivity activity = open(ExternalConicalActivity.class);
        View tab = tab(activity, ExternalConical_MAEWP_AFragment.class);
        material(tab, "SA-285 Gr A", "149 °C");
        type(tab, R.id.ed_DS, "500");
        type(tab, R.id.ed_DL, "1000");
        type(tab, R.id.ed_T, "10");
        type(tab, R.id.ed_L, "4000");
        tap(tab, R.id.bt_Calculation);
        // Le = L/2·(1 + Ds/DL) = 3000: Le/DL = 3, DL/T = 100
        assertEquals("3.00", text(tab, R.id.tv_LeDL));
        assertEquals(A100, number(tab, R.id.tv_Afactor), 1e-8);
        double b = loglog(A100, 0.0002, 203.89, 0.0004946, 504.22);
        assertEquals(b, number(tab, R.id.tv_Bfactor), 0.005);
        assertEquals(4 * b / (3 * 100), number(tab, R.id.tv_MAEWP), 0.005);
    }

    @Test
    public void coneWithAKnuckleAtTheLargeEnd() {
        View tab = tab(open(ExternalConicalActivity.class), ExternalConical_MAEWP_BFragment.class);
        material(tab, "SA-516 Gr 70", "149 °C");
        type(tab, R.id.ed_DS, "500");
        type(tab, R.id.ed_DL, "1000");
        type(tab, R.id.ed_T, "10");
        type(tab, R.id.ed_L, "5900");
        type(tab, R.id.ed_angleCone, "30");
        type(tab, R.id.ed_DSS, "400");
        type(tab, R.id.ed_DLS, "1500");
        type(tab, R.id.ed_R1, "100");
        type(tab, R.id.ed_R2, "50");
        tap(tab, R.id.rb_larger);
        tap(tab, R.id.bt_Calculation);
        // Le = r1·sin 30° + L/2·(DL + Ds)/DLs = 50 + 2950 = 3000, the grid row D0/T = 100, L/D0 = 3
        assertEquals("3.00", text(tab, R.id.tv_LeDL));
        double b = cs2At149(A100);
        assertEquals(A100, number(tab, R.id.tv_Afactor), 1e-8);
        assertEquals(b, number(tab, R.id.tv_Bfactor), 0.005);
        assertEquals(4 * b / (3 * 100), number(tab, R.id.tv_MAEWP), 0.005);
    }

    /** Thick cones between chart temperatures: B interpolated at A = 0.1, Pa the lesser of the two. */
    private static void assertThickConeAt200(View tab) {
        double b = loglog(200, 149, 1008.37, 260, 975.22);
        assertEquals(0.1, number(tab, R.id.tv_Afactor), 1e-8);
        assertEquals(b, number(tab, R.id.tv_Bfactor), 0.005);
        // SA-285 Gr A at 200 °C: S = lesser of 2 × 907.0 and 0.9 × 1434.0
        double pa2 = 2 * (0.9 * 1434.0) / 3 * (1 - 1.0 / 3);
        assertEquals(Math.min(b * (2.167 / 3 - 0.0833), pa2), number(tab, R.id.tv_MAEWP), 0.005);
    }

    @Test
    public void thickConeByEquivalentLengthBetweenChartTemperatures() {
        View tab = tab(open(ExternalConicalActivity.class), ExternalConical_MAEWP_AFragment.class);
        material(tab, "SA-285 Gr A", "200 °C");
        type(tab, R.id.ed_DS, "20");
        type(tab, R.id.ed_DL, "30");
        type(tab, R.id.ed_T, "10");
        type(tab, R.id.ed_L, "60");
        tap(tab, R.id.bt_Calculation);
        assertThickConeAt200(tab);
    }

    @Test
    public void thickConeWithKnucklesBetweenChartTemperatures() {
        View tab = tab(open(ExternalConicalActivity.class), ExternalConical_MAEWP_BFragment.class);
        material(tab, "SA-285 Gr A", "200 °C");
        type(tab, R.id.ed_DS, "20");
        type(tab, R.id.ed_DL, "30");
        type(tab, R.id.ed_T, "10");
        type(tab, R.id.ed_L, "60");
        type(tab, R.id.ed_angleCone, "30");
        type(tab, R.id.ed_DSS, "10");
        type(tab, R.id.ed_DLS, "40");
        type(tab, R.id.ed_R1, "5");
        type(tab, R.id.ed_R2, "5");
        tap(tab, R.id.rb_two);
        tap(tab, R.id.bt_Calculation);
        assertThickConeAt200(tab);
    }
}
