/*
 * Drives the stiffening-ring inertia tab through the ScreenTest helpers: ring fills one fixed
 * vessel with a chosen pressure and ring area, taps calculate and hands back the tab. Each test
 * then checks the displayed factors against values it recomputes from the same inputs.
 */
package com.mitedex.mitedex;

import android.view.View;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Stiffening ring (UG-29(a)): SA-516 Gr 70 at 260 °C reads the CS-2 curve at 260 °C, modulus
 * 1898289 kgf/cm². D0 = 1000, Ls = 1000, T = 8, As = 800: T + As/Ls = 8.8 mm.
 */
public class StiffeningRingTest extends ScreenTest {
    private static final double E260 = 1898289;

    private static View ring(String pressure, String area) {
        View tab = tab(open(Stiffening_RingActivity.class), Stiffening_Ring_InertiaFragment.class);
        pick(tab, R.id.sp_Chart, "Tab. 1A plate");
        pick(tab, R.id.sp_Stress, "SA-516 Gr 70");
        pick(tab, R.id.sp_Temperature, "260 °C");
        type(tab, R.id.ed_D0, "1000");
        type(tab, R.id.ed_Ls, "1000");
        type(tab, R.id.ed_T, "8");
        type(tab, R.id.ed_As, area);
        type(tab, R.id.ed_P, pressure);
        tap(tab, R.id.bt_Calculation);
        return tab;
    }

    private static void assertInertia(View tab, double a) {
        assertEquals(a, number(tab, R.id.tv_Afactor), 1e-8);
        // Is is expected as D0² · Ls · (T + As/Ls) · A / 14, and I's is the same product over
        // 10.9.
        assertEquals(1000.0 * 1000 * 1000 * 8.8 * a / 14, number(tab, R.id.tv_Is), 1e-3);
        assertEquals(1000.0 * 1000 * 1000 * 8.8 * a / 10.9, number(tab, R.id.tv_IsPrime), 1e-3);
    }

    @Test
    public void factorAInterpolatedOnTheChart() {
        View tab = ring("1.5", "800");
        // B = 0.75 · P · D0 / 8.8 = 0.75 · 1.5 · 1000 / 8.8 ≈ 127.8, which lies between the two
        // chart stresses used below.
        double b = 0.75 * 1.5 * 1000 / 8.8;
        assertEquals(b, number(tab, R.id.tv_Bfactor), 1e-3);
        assertEquals(E260, number(tab, R.id.tv_Moduluselasticity), 1e-3);
        // between the chart points (0.0001, 94.91) and (0.0002, 189.83)
        assertInertia(tab, loglog(b, 94.91, 0.0001, 189.83, 0.0002));
    }

    @Test
    public void belowTheChartFactorAIsTwoBOverE() {
        // Here B ≈ 0.852, so A is expected as 2B/E ≈ 8.98e-7 rather than read from the curve.
        View tab = ring("0.01", "800");
        double b = 0.75 * 0.01 * 1000 / 8.8;
        assertEquals(b, number(tab, R.id.tv_Bfactor), 1e-3);
        assertInertia(tab, 2 * b / E260);
    }

    @Test
    public void factorBAboveTheChartIsAnInputError() {
        // B ≈ 8523 here, and both A and Is are expected to stay at zero.
        View tab = ring("100", "800");
        assertEquals(string(R.string.inputDataErro), toast());
        assertEquals(0, number(tab, R.id.tv_Afactor), 0);
        assertEquals(0, number(tab, R.id.tv_Is), 0);
    }

    @Test
    public void blankZeroOrNoNumberFieldAsksForTheVariables() {
        // The same tab is reused, so only As changes between taps: blank, then "0", then ".", and
        // each leaves Is empty.
        View tab = ring("1.5", "");
        assertEquals(string(R.string.Variables), toast());
        assertEquals("", text(tab, R.id.tv_Is));
        type(tab, R.id.ed_As, "0");
        tap(tab, R.id.bt_Calculation);
        assertEquals("", text(tab, R.id.tv_Is));
        type(tab, R.id.ed_As, ".");
        tap(tab, R.id.bt_Calculation);
        assertEquals("", text(tab, R.id.tv_Is));
    }
}
