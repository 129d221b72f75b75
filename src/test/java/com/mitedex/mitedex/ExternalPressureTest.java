/*
 * Checks the external-pressure screens end to end: each test picks a material and temperature,
 * types the geometry, taps calculate and compares the shown factor A, factor B, modulus and MAEWP
 * with values recomputed here by log-log interpolation between chart points. Helper methods fill
 * each screen's fields and rebuild the expected B and A values from chart rows.
 * addChartFiveMaterial writes extra rows into the app database, so a test using it calls it before
 * opening any screen. Refusals are checked through the toast text and through outputs expected at
 * zero or blank.
 */
package com.mitedex.mitedex;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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

    /**
     * On these screens the material is picked before the temperature, the reverse of the flat-head
     * tests' order.
     */
    private static void material(View tab, String name, String temperature) {
        pick(tab, R.id.sp_Chart, "Tab. 1A plate");
        pick(tab, R.id.sp_Stress, name);
        pick(tab, R.id.sp_Temperature, temperature);
    }

    /** B on the CS-2 curve at 149 °C, for A on its elastic line or in its plastic part. */
    private static double cs2At149(double a) {
        // The elastic points fit B = A·E149/2, e.g. 0.0002·2038903/2 = 203.89; the tests call this
        // only with A below 0.0006307 or between 0.001 and 0.002, so the second branch never
        // extrapolates.
        return a < 0.0006307 ? loglog(a, 0.0002, 203.89, 0.0006307, 642.97) : loglog(a, 0.001, 684.83, 0.002, 752.96);
    }

    /** Factor A at D0/T = 35 between two L/D0 rows: log-log between the rows at D0/T = 30 and 40. */
    private static double aAt35(double ld0, double low, double a30Low, double a40Low, double high, double a30High, double a40High) {
        // First interpolates A along L/D0 within the D0/T = 30 row and within the D0/T = 40 row,
        // then between those two results at D0/T = 35.
        return loglog(35, 30, loglog(ld0, low, a30Low, high, a30High), 40, loglog(ld0, low, a40Low, high, a40High));
    }

    /**
     * SA-240 304 in the plate table at 645 °C, whose B chart is id_chart_cs 5 (known here at 482
     * and 645 °C). Each curve starts at A = 0.000125 on its elastic line B = A·E/2.
     */
    private static void addChartFiveMaterial() {
        // Writes into the same database the screens read, so it runs before the screens are
        // opened.
        SQLiteDatabase db = new Helper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.execSQL("INSERT INTO stress VALUES (NULL, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{1, 5, 8, 5, "1A plate", "SA-240 304", 645, 300.0, "P-8", 1000, "HA-1"});
        // Each row is temperature, A, B and E; the first point of each curve lies on B = A·E/2,
        // e.g. 0.000125·1500000/2 = 93.75.
        Object[][] curves = {{482, 0.000125, 100.0, 1600000}, {482, 0.001, 450.0, 1600000}, {482, 0.1, 800.0, 1600000},
                {645, 0.000125, 93.75, 1500000}, {645, 0.001, 400.0, 1500000}, {645, 0.1, 700.0, 1500000}};
        for (Object[] row : curves) {
            db.execSQL("INSERT INTO csbfactor VALUES (NULL, 5, 0, 'HA-1', ?, ?, ?, ?)", row);
        }
        // The connection is closed after the inserts; the test reads the added rows only through
        // the screens.
        db.close();
    }

    /** Fills a cone's small and large diameters, thickness and length. */
    private static void cone(View tab, String ds, String dl, String t, String l) {
        type(tab, R.id.ed_DS, ds);
        type(tab, R.id.ed_DL, dl);
        type(tab, R.id.ed_T, t);
        type(tab, R.id.ed_L, l);
    }

    /** Fills the knuckled cone's inputs: a 30° cone with knuckle radii 100 and 50, Le by the large end. */
    private static void knuckledCone(View tab, String ds, String dl, String t, String l, String dss, String dls) {
        cone(tab, ds, dl, t, l);
        type(tab, R.id.ed_angleCone, "30");
        type(tab, R.id.ed_DSS, dss);
        type(tab, R.id.ed_DLS, dls);
        type(tab, R.id.ed_R1, "100");
        type(tab, R.id.ed_R2, "50");
        // Selects the Le based on the large end, the one the expected Le values in the tests use.
        tap(tab, R.id.rb_larger);
    }

    private static void cylinder(View tab, String d0, String t, String l) {
        type(tab, R.id.ed_D0, d0);
        type(tab, R.id.ed_T, t);
        type(tab, R.id.ed_L, l);
        // Unlike the cone helpers, this one also taps calculate, so cylinder tests assert straight
        // after it.
        tap(tab, R.id.bt_Calculation);
    }

    @Test
    public void materialLookupFillsStressAndYieldStrength() {
        // The pipe table is picked here, not the plate table the material helper uses.
        View tab = tab(open(ExternalCylindricalActivity.class), ExternalCylindrical_MAEWPFragment.class);
        pick(tab, R.id.sp_Chart, "Tab. 1A pipe");
        pick(tab, R.id.sp_Stress, "SA-53 Gr A");
        pick(tab, R.id.sp_Temperature, "371 °C");
        // Both values are read from the selected row with no calculation: the allowable stress and
        // yield strength of SA-53 Gr A at 371 °C.
        assertEquals("878.8", text(tab, R.id.tv_Stress));
        assertEquals("1589", text(tab, R.id.tv_Yieldstrength));
    }

    @Test
    public void cylinderAtAChartTemperature() {
        View tab = tab(open(ExternalCylindricalActivity.class), ExternalCylindrical_MAEWPFragment.class);
        material(tab, "SA-516 Gr 70", "149 °C");
        cylinder(tab, "1000", "10", "3000");
        // D0/T = 1000/10 and L/D0 = 3000/1000 fall on an exact grid row, so A needs no
        // interpolation.
        assertEquals("100.00", text(tab, R.id.tv_D0T));
        assertEquals("3.00", text(tab, R.id.tv_LD0));
        assertEquals(A100, number(tab, R.id.tv_Afactor), 1e-8);
        double b = cs2At149(A100);
        // A100 lies below 0.0006307, so B is on the elastic line, about 448.46.
        assertEquals(b, number(tab, R.id.tv_Bfactor), 1e-3);
        assertEquals(E149, number(tab, R.id.tv_Moduluselasticity), 1e-3);
        // MAEWP = 4·B/(3·D0/T), about 4·448.46/300 = 5.98.
        assertEquals(4 * b / (3 * 100), number(tab, R.id.tv_MAEWP), 1e-3);
    }

    @Test
    public void cylinderBetweenChartTemperatures() {
        View tab = tab(open(ExternalCylindricalActivity.class), ExternalCylindrical_MAEWPFragment.class);
        material(tab, "SA-516 Gr 70", "200 °C");
        cylinder(tab, "1000", "10", "3000");
        // B on the 149 and 260 °C curves, then log-log in temperature; the modulus linear in it
        double b1 = cs2At149(A100), b2 = loglog(A100, 0.0002, 189.83, 0.0006505, 617.42);
        // B is interpolated between the two curves' values at the same A, not read from a curve at
        // 200 °C.
        double b = loglog(200, 149, b1, 260, b2);
        assertEquals(b, number(tab, R.id.tv_Bfactor), 1e-3);
        // Linear in temperature: 1898289 + (−60)(140614)/(−111) ≈ 1974297.
        assertEquals(E260 + (200 - 260) * (E149 - E260) / (149 - 260), number(tab, R.id.tv_Moduluselasticity), 1e-3);
        assertEquals(4 * b / (3 * 100), number(tab, R.id.tv_MAEWP), 1e-3);
    }

    @Test
    public void thickCylinderTakesTheLesserOfTheTwoUg28Pressures() {
        View tab = tab(open(ExternalCylindricalActivity.class), ExternalCylindrical_MAEWPFragment.class);
        material(tab, "SA-285 Gr A", "149 °C");
        // D0/T = 30/10 = 3 and L/D0 = 90/30 = 3.
        cylinder(tab, "30", "10", "90");
        // D0/T = 3 < 4: A = 1.1/3² = 0.122, at most 0.1, where the CS-1 curve at 149 °C ends
        assertEquals(0.1, number(tab, R.id.tv_Afactor), 1e-8);
        assertEquals(1008.37, number(tab, R.id.tv_Bfactor), 1e-3);
        // Pa1 = B·(2.167/(D0/T) − 0.0833) = 1008.37·0.63903 ≈ 644.38.
        double pa1 = 1008.37 * (2.167 / 3 - 0.0833);
        // S: the lesser of 2 × 907.0 and 0.9 × 1483.0 (allowable stress, yield strength)
        double pa2 = 2 * (0.9 * 1483.0) / 3 * (1 - 1.0 / 3);
        // S = min(1814, 1334.7) = 1334.7, so Pa2 = 889.8·2/3 ≈ 593.20, and the lesser, Pa2, is
        // expected.
        assertEquals(Math.min(pa1, pa2), number(tab, R.id.tv_MAEWP), 1e-3);
    }

    @Test
    public void temperatureBelowTheChartIsRejected() {
        View tab = tab(open(ExternalCylindricalActivity.class), ExternalCylindrical_MAEWPFragment.class);
        // 100 °C lies below the chart's temperatures, so the screen is expected to refuse it.
        material(tab, "SA-516 Gr 70", "100 °C");
        cylinder(tab, "1000", "10", "3000");
        assertEquals(string(R.string.TemperatureNot), toast());
        // The test expects zero in the outputs, not blank, when the temperature is refused.
        assertEquals(0, number(tab, R.id.tv_Afactor), 0);
        assertEquals(0, number(tab, R.id.tv_MAEWP), 0);
    }

    @Test
    public void blankFieldAsksForTheVariables() {
        View tab = tab(open(ExternalCylindricalActivity.class), ExternalCylindrical_MAEWPFragment.class);
        material(tab, "SA-516 Gr 70", "149 °C");
        // Thickness left blank; here the MAEWP view is expected empty rather than zero.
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
        // R0/T = 100 gives A = 0.125/100 = 0.00125, on the plastic part of CS-2 between 0.001 and
        // 0.002; MAEWP = B/(R0/T).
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
        // R0/T = 900/10 = 90.
        assertEquals(b / 90, number(tab, R.id.tv_MAEWP), 1e-3);
    }

    @Test
    public void coneByEquivalentLength() {
        ExternalConicalActivity activity = open(ExternalConicalActivity.class);
        View tab = tab(activity, ExternalConical_MAEWP_AFragment.class);
        material(tab, "SA-285 Gr A", "149 °C");
        cone(tab, "500", "1000", "10", "4000");
        tap(tab, R.id.bt_Calculation);
        // Le = L/2·(1 + Ds/DL) = 3000: Le/DL = 3, DL/T = 100
        assertEquals("3.00", text(tab, R.id.tv_LeDL));
        assertEquals(A100, number(tab, R.id.tv_Afactor), 1e-8);
        // Both end points lie on B = A·1019450, the same elastic line as CS-2, so B equals the
        // CS-2 value at A100, about 448.46.
        double b = loglog(A100, 0.0002, 203.89, 0.0004946, 504.22);
        // Tolerance 0.005 because the cone screens round B and Pa to two decimals.
        assertEquals(b, number(tab, R.id.tv_Bfactor), 0.005);
        assertEquals(4 * b / (3 * 100), number(tab, R.id.tv_MAEWP), 0.005);
    }

    @Test
    public void coneWithAKnuckleAtTheLargeEnd() {
        View tab = tab(open(ExternalConicalActivity.class), ExternalConical_MAEWP_BFragment.class);
        material(tab, "SA-516 Gr 70", "149 °C");
        knuckledCone(tab, "500", "1000", "10", "5900", "400", "1500");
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
        // B ≈ 990.7 at A = 0.1, between 1008.37 at 149 °C and 975.22 at 260 °C.
        double b = loglog(200, 149, 1008.37, 260, 975.22);
        assertEquals(0.1, number(tab, R.id.tv_Afactor), 1e-8);
        assertEquals(b, number(tab, R.id.tv_Bfactor), 0.005);
        // SA-285 Gr A at 200 °C: S = lesser of 2 × 907.0 and 0.9 × 1434.0
        double pa2 = 2 * (0.9 * 1434.0) / 3 * (1 - 1.0 / 3);
        // Pa1 ≈ 990.7·0.63903 ≈ 633.1 and Pa2 = 2·1290.6/3·2/3 ≈ 573.6, so Pa2 is expected.
        assertEquals(Math.min(b * (2.167 / 3 - 0.0833), pa2), number(tab, R.id.tv_MAEWP), 0.005);
    }

    @Test
    public void thickConeByEquivalentLengthBetweenChartTemperatures() {
        View tab = tab(open(ExternalConicalActivity.class), ExternalConical_MAEWP_AFragment.class);
        material(tab, "SA-285 Gr A", "200 °C");
        // DL/T = 30/10 = 3, below 4, so A = 1.1/3² is capped at 0.1 as for the thick cylinder.
        cone(tab, "20", "30", "10", "60");
        tap(tab, R.id.bt_Calculation);
        assertThickConeAt200(tab);
    }

    @Test
    public void thickConeWithKnucklesBetweenChartTemperatures() {
        View tab = tab(open(ExternalConicalActivity.class), ExternalConical_MAEWP_BFragment.class);
        material(tab, "SA-285 Gr A", "200 °C");
        cone(tab, "20", "30", "10", "60");
        type(tab, R.id.ed_angleCone, "30");
        type(tab, R.id.ed_DSS, "10");
        type(tab, R.id.ed_DLS, "40");
        type(tab, R.id.ed_R1, "5");
        type(tab, R.id.ed_R2, "5");
        tap(tab, R.id.rb_two);
        tap(tab, R.id.bt_Calculation);
        assertThickConeAt200(tab);
    }

    @Test
    public void aFactorBetweenGridRowsTakesTheNearestRowOnEachSide() {
        View cylinder = tab(open(ExternalCylindricalActivity.class), ExternalCylindrical_MAEWPFragment.class);
        material(cylinder, "SA-516 Gr 70", "149 °C");
        // D0/T = 700/20 = 35 and L/D0 = 1750/700 = 2.5, both between grid rows.
        cylinder(cylinder, "700", "20", "1750");
        // D0/T = 35, L/D0 = 2.5: the rows at L/D0 = 2 and 3
        assertEquals(aAt35(2.5, 2, 0.004125, 0.002664, 3, 0.002711, 0.001755), number(cylinder, R.id.tv_Afactor), 2e-8);

        View coneA = tab(open(ExternalConicalActivity.class), ExternalConical_MAEWP_AFragment.class);
        material(coneA, "SA-516 Gr 70", "149 °C");
        cone(coneA, "350", "700", "20", "2000");
        tap(coneA, R.id.bt_Calculation);
        // Le = 1000·1.5 = 1500, Le/DL = 2.14
        assertEquals(aAt35(1500.0 / 700, 2, 0.004125, 0.002664, 3, 0.002711, 0.001755), number(coneA, R.id.tv_Afactor), 2e-8);

        View coneB = tab(open(ExternalConicalActivity.class), ExternalConical_MAEWP_BFragment.class);
        material(coneB, "SA-516 Gr 70", "149 °C");
        knuckledCone(coneB, "350", "700", "20", "2000", "300", "1400");
        tap(coneB, R.id.bt_Calculation);
        // Le = 100·sin 30° + 1000·1050/1400 = 800, Le/DL = 1.14: the rows at L/D0 = 1 and 1.5
        assertEquals(aAt35(800.0 / 700, 1, 0.00862, 0.005532, 1.5, 0.00558, 0.003596), number(coneB, R.id.tv_Afactor), 2e-8);
    }

    @Test
    public void ratioOffTheChartGivesNoFactorRatherThanTheLastOne() {
        View tab = tab(open(ExternalConicalActivity.class), ExternalConical_MAEWP_AFragment.class);
        material(tab, "SA-285 Gr A", "149 °C");
        cone(tab, "500", "1000", "2", "400");
        tap(tab, R.id.bt_Calculation);
        // At T = 2: DL/T = 1000/2 = 500 and Le/DL = 200·1.5/1000 = 0.30, still on the chart.
        assertEquals("500.00", text(tab, R.id.tv_DLT));
        assertEquals("0.30", text(tab, R.id.tv_LeDL));
        // DL/T = 1250, beyond the chart's last D0/T of 1000
        type(tab, R.id.ed_T, "0.8");
        tap(tab, R.id.bt_Calculation);
        assertEquals(string(R.string.inputDataErro), toast());
        // Off the chart, A and MAEWP are expected at zero, not the values from the first tap.
        assertEquals(0, number(tab, R.id.tv_Afactor), 0);
        assertEquals(0, number(tab, R.id.tv_MAEWP), 0);
    }

    @Test
    public void chartFiveIsUsedUpTo815Degrees() {
        addChartFiveMaterial();
        // B at A = A100 on the 645 °C curve
        double b = loglog(A100, 0.000125, 93.75, 0.001, 400.0);
        View cylinder = tab(open(ExternalCylindricalActivity.class), ExternalCylindrical_MAEWPFragment.class);
        View coneA = tab(open(ExternalConicalActivity.class), ExternalConical_MAEWP_AFragment.class);
        View coneB = tab(open(ExternalConicalActivity.class), ExternalConical_MAEWP_BFragment.class);
        for (View tab : new View[]{cylinder, coneA, coneB}) {
            material(tab, "SA-240 304", "645 °C");
        }
        // Reset after the picks so only toasts from the calculations count.
        ShadowToast.reset();
        cylinder(cylinder, "1000", "10", "3000");
        cone(coneA, "500", "1000", "10", "4000");
        tap(coneA, R.id.bt_Calculation);
        knuckledCone(coneB, "500", "1000", "10", "5900", "400", "1500");
        tap(coneB, R.id.bt_Calculation);
        // No toast means none of the three screens refused 645 °C.
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(1500000, number(cylinder, R.id.tv_Moduluselasticity), 1e-3);
        // All three land on a diameter-to-thickness ratio of 100 and a length ratio of 3, so they
        // expect the same pressure.
        assertEquals(4 * b / (3 * 100), number(cylinder, R.id.tv_MAEWP), 1e-3);
        assertEquals(4 * b / (3 * 100), number(coneA, R.id.tv_MAEWP), 0.005);
        assertEquals(4 * b / (3 * 100), number(coneB, R.id.tv_MAEWP), 0.005);
    }

    @Test
    public void headsAtTheLeftEndOfTheirChartTakeTheElasticFormula() {
        addChartFiveMaterial();
        View sphere = tab(open(ExternalSphericalActivity.class), ExternalSpherical_MAEWPFragment.class);
        material(sphere, "SA-240 304", "645 °C");
        type(sphere, R.id.ed_R0, "1000");
        // R0/T = 1000/1 = 1000.
        type(sphere, R.id.ed_T, "1");
        tap(sphere, R.id.bt_Calculation);
        View head = tab(open(ExternalEllipsoidalTorisphericalActivity.class), ExternalEllipsoidalTorispherical_MAEWPFragment.class);
        material(head, "SA-240 304", "645 °C");
        // D0/(2·H0) = 1: K0 = 0.5, R0 = 1000 mm
        type(head, R.id.ed_D0, "2000");
        type(head, R.id.ed_H0, "1000");
        type(head, R.id.ed_T, "1");
        tap(head, R.id.bt_Calculation);
        for (View tab : new View[]{sphere, head}) {
            // A = 0.125/(R0/T) = 0.000125, the curve's first point: Pa = 0.0625·E/(R0/T)², which is B/(R0/T)
            assertEquals(0.000125, number(tab, R.id.tv_Afactor), 1e-8);
            assertEquals(93.75, number(tab, R.id.tv_Bfactor), 1e-3);
            // 0.0625·1500000/1000² = 0.09375, equal to 93.75/1000.
            assertEquals(0.0625 * 1500000 / (1000.0 * 1000), number(tab, R.id.tv_MAEWP), 1e-4);
        }
    }

    @Test
    public void textThatIsNoNumberAsksForTheVariables() {
        View cylinder = tab(open(ExternalCylindricalActivity.class), ExternalCylindrical_MAEWPFragment.class);
        material(cylinder, "SA-516 Gr 70", "149 °C");
        type(cylinder, R.id.ed_D0, "1000");
        type(cylinder, R.id.ed_T, ".");
        type(cylinder, R.id.ed_L, "3000");
        View sphere = tab(open(ExternalSphericalActivity.class), ExternalSpherical_MAEWPFragment.class);
        material(sphere, "SA-516 Gr 70", "149 °C");
        type(sphere, R.id.ed_R0, "1000");
        type(sphere, R.id.ed_T, "-");
        View head = tab(open(ExternalEllipsoidalTorisphericalActivity.class), ExternalEllipsoidalTorispherical_MAEWPFragment.class);
        material(head, "SA-516 Gr 70", "149 °C");
        type(head, R.id.ed_D0, "1000");
        type(head, R.id.ed_H0, ".");
        type(head, R.id.ed_T, "10");
        View coneA = tab(open(ExternalConicalActivity.class), ExternalConical_MAEWP_AFragment.class);
        material(coneA, "SA-516 Gr 70", "149 °C");
        cone(coneA, ".", "1000", "10", "4000");
        // Each screen holds one unreadable value, . or -, which is not blank but cannot be parsed.
        for (View tab : new View[]{cylinder, sphere, head, coneA}) {
            ShadowToast.reset();
            tap(tab, R.id.bt_Calculation);
            assertEquals(string(R.string.Variables), toast());
            assertEquals("", text(tab, R.id.tv_MAEWP));
        }
        // the knuckled cone: a knuckle radius left blank
        View coneB = tab(open(ExternalConicalActivity.class), ExternalConical_MAEWP_BFragment.class);
        material(coneB, "SA-516 Gr 70", "149 °C");
        knuckledCone(coneB, "500", "1000", "10", "5900", "400", "1500");
        // knuckledCone fills R2 with 50, so it is cleared here to leave one knuckle radius blank.
        type(coneB, R.id.ed_R2, "");
        ShadowToast.reset();
        tap(coneB, R.id.bt_Calculation);
        assertEquals(string(R.string.Variables), toast());
        assertEquals("", text(coneB, R.id.tv_MAEWP));
    }
}
