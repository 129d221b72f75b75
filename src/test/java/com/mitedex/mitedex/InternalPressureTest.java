/*
 * Drives the internal-pressure calculator screens through Robolectric as a user would: open an
 * activity, find the tab of one fragment, set the material spinners with material(), type inputs
 * and tap calculate. Each expected value is rebuilt in the test from the typed inputs and the
 * constants S and E, so a result is checked against its closed-form formula. Refused input is
 * checked through the toast text and an empty result field, across ten thickness and MAWP tabs.
 */
package com.mitedex.mitedex;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * Internal-pressure screens: each calculation from typed inputs, the material's allowable stress
 * and the joint efficiency. The stress used is SA-516 Gr 70 in the plate table at 260 °C, 1406.1
 * kgf/cm² in the database; E is 0.85 (UW-12 type 1, spot RT).
 */
public class InternalPressureTest extends ScreenTest {
    /**
     * These are the values material() selects, and the expected results below are computed from
     * them, so they must match what the screens read for that choice or every formula test fails
     * together.
     */
    private static final double S = 1406.1, E = 0.85;

    /** Picks SA-516 Gr 70 at 260 °C and the spot-RT type 1 joint on a tab. */
    private static void material(View tab) {
        // The spinners are set chart first, in this order; pick settles the looper after each
        // selection, so whatever an earlier choice triggers has run before the next spinner is
        // searched, and pick fails if the label is not among its entries.
        pick(tab, R.id.sp_Chart, "Tab. 1A plate");
        pick(tab, R.id.sp_Temperature, "260 °C");
        pick(tab, R.id.sp_Stress, "SA-516 Gr 70");
        pick(tab, R.id.sp_WeldJE, "Type 1, spot RT: 0.85");
    }

    @Test
    public void materialLookupFillsStressAndJointEfficiency() {
        // A chart, temperature, grade and joint other than material()'s, so the lookup is checked
        // against database values besides S and E.
        View tab = tab(open(SphericalActivity.class), Spherical_ThicknessFragment.class);
        pick(tab, R.id.sp_Chart, "Tab. 1A pipe");
        pick(tab, R.id.sp_Temperature, "427 °C");
        pick(tab, R.id.sp_Stress, "SA-106 Gr B");
        pick(tab, R.id.sp_WeldJE, "Type 3: 0.60");
        assertEquals("759.3", text(tab, R.id.tv_Stress));
        // The efficiency is shown as 0.6, without the trailing zero of the spinner label.
        assertEquals("0.6", text(tab, R.id.textView_weldJE));
        // Only the temperature changes here, and the stress must follow without a button tap, so
        // the lookup reruns on that spinner's change.
        pick(tab, R.id.sp_Temperature, "149 °C");
        assertEquals("1202.2", text(tab, R.id.tv_Stress));
    }

    @Test
    public void cylinderThickness() {
        View tab = tab(open(CylindricalActivity.class), Cylindrical_ThicknessFragment.class);
        material(tab);
        // Confirms the lookup gave S before the formula check relies on it.
        assertEquals("1406.1", text(tab, R.id.tv_Stress));
        type(tab, R.id.editText_mawp, "10");
        type(tab, R.id.editText_internalRadius, "500");
        type(tab, R.id.editText_corrosion, "3");
        tap(tab, R.id.button_calculation);
        // Thickness P·R/(S·E − 0.6·P) plus corrosion: 5000 / (1195.185 − 6) ≈ 4.2046, plus 3 ≈
        // 7.2046; the 0.005 tolerance allows for rounding in the shown text.
        assertEquals(10 * 500 / (S * E - 0.6 * 10) + 3, number(tab, R.id.textView_result), 0.005);
    }

    @Test
    public void cylinderMawp() {
        View tab = tab(open(CylindricalActivity.class), Cylindrical_MAWPFragment.class);
        material(tab);
        type(tab, R.id.editText_thickness, "8");
        type(tab, R.id.editText_internalRadius, "500");
        tap(tab, R.id.button_calculation);
        // MAWP S·E·t/(R + 0.6·t): 9561.48 / 504.8 ≈ 18.941.
        assertEquals(S * E * 8 / (500 + 0.6 * 8), number(tab, R.id.textView_result), 0.005);
    }

    @Test
    public void blankFieldAsksForTheVariables() {
        View tab = tab(open(CylindricalActivity.class), Cylindrical_MAWPFragment.class);
        material(tab);
        type(tab, R.id.editText_internalRadius, "500");
        // The thickness field is left blank, so this tap must be refused.
        tap(tab, R.id.button_calculation);
        assertEquals(string(R.string.Variables), toast());
        // No partial result may be written when the inputs are refused.
        assertEquals("", text(tab, R.id.textView_result));
    }

    @Test
    public void textThatIsNoNumberAsksForTheVariables() {
        Object[][] screens = {
                {CylindricalActivity.class, Cylindrical_ThicknessFragment.class, new int[]{R.id.editText_mawp, R.id.editText_internalRadius, R.id.editText_corrosion}},
                {CylindricalActivity.class, Cylindrical_MAWPFragment.class, new int[]{R.id.editText_thickness, R.id.editText_internalRadius}},
                {SphericalActivity.class, Spherical_ThicknessFragment.class, new int[]{R.id.editText_mawp, R.id.editText_internalRadius, R.id.editText_corrosion}},
                {SphericalActivity.class, Spherical_MAWPFragment.class, new int[]{R.id.editText_thickness, R.id.editText_internalRadius}},
                {EllipsoidalActivity.class, Ellipsoidal_ThicknessFragment.class, new int[]{R.id.editText_mawp, R.id.editText_internalRadius, R.id.editText_internalHeight, R.id.editText_corrosion}},
                {EllipsoidalActivity.class, Ellipsoidal_MAWPFragment.class, new int[]{R.id.editText_thickness, R.id.editText_internalRadius}},
                {TorisphericalActivity.class, Torispherical_ThicknessFragment.class, new int[]{R.id.editText_mawp, R.id.editText_crownRadius, R.id.editText_knuckleRadius, R.id.editText_corrosion}},
                {TorisphericalActivity.class, Torispherical_MAWPFragment.class, new int[]{R.id.editText_thickness, R.id.editText_crownRadius, R.id.editText_knuckleRadius}},
                {ConicalActivity.class, Conical_ThicknessFragment.class, new int[]{R.id.editText_mawp, R.id.editText_internalRadius, R.id.editText_angleCone, R.id.editText_corrosion}},
                {ConicalActivity.class, Conical_MAWPFragment.class, new int[]{R.id.editText_thickness, R.id.editText_internalRadius, R.id.editText_angleCone}},
        };
        // Each row names the activity, the fragment whose tab is tested and every input field of
        // that tab; all fields get a valid 10 first, so the single bad field is the only reason
        // for refusal.
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            View tab = tab(open((Class<? extends FragmentActivity>) screen[0]), (Class<? extends Fragment>) screen[1]);
            material(tab);
            for (int field : (int[]) screen[2]) {
                type(tab, field, "10");
            }
            // a lone decimal point, as the number keyboard lets one type
            type(tab, ((int[]) screen[2])[0], ".");
            // Clears toasts from earlier rows; otherwise the previous screen's message would
            // satisfy the assertion even if this screen showed none.
            ShadowToast.reset();
            tap(tab, R.id.button_calculation);
            assertEquals(string(R.string.Variables), toast());
            assertEquals("", text(tab, R.id.textView_result));
        }
    }

    @Test
    public void sphereThickness() {
        View tab = tab(open(SphericalActivity.class), Spherical_ThicknessFragment.class);
        material(tab);
        type(tab, R.id.editText_mawp, "10");
        type(tab, R.id.editText_internalRadius, "1000");
        type(tab, R.id.editText_corrosion, "3");
        tap(tab, R.id.button_calculation);
        // Sphere thickness P·R/(2·S·E − 0.2·P) + c: 10000 / 2388.37 ≈ 4.187, plus 3 ≈ 7.187.
        assertEquals(10 * 1000 / (2 * S * E - 0.2 * 10) + 3, number(tab, R.id.textView_result), 0.005);
    }

    @Test
    public void sphereMawp() {
        View tab = tab(open(SphericalActivity.class), Spherical_MAWPFragment.class);
        material(tab);
        type(tab, R.id.editText_thickness, "8");
        type(tab, R.id.editText_internalRadius, "1000");
        tap(tab, R.id.button_calculation);
        // Sphere MAWP 2·S·E·t/(R + 0.2·t): 19122.96 / 1001.6 ≈ 19.093.
        assertEquals(2 * S * E * 8 / (1000 + 0.2 * 8), number(tab, R.id.textView_result), 0.005);
    }

    @Test
    public void ellipsoidalFactorKAndThickness() {
        View tab = tab(open(EllipsoidalActivity.class), Ellipsoidal_ThicknessFragment.class);
        material(tab);
        type(tab, R.id.editText_mawp, "10");
        type(tab, R.id.editText_internalRadius, "1000");
        type(tab, R.id.editText_internalHeight, "400");
        type(tab, R.id.editText_corrosion, "3");
        tap(tab, R.id.button_calculation);
        // With radius 1000 and height 400 the ratio is 2000/800 = 2.5, so K = (2.5² + 2)/6 =
        // 8.25/6 = 1.375; the ratio is written out directly, so changing either typed input means
        // changing this line too.
        double k = (2.5 * 2.5 + 2) / 6;
        assertEquals(k, number(tab, R.id.textView_factorK), 0.005);
        // Thickness P·R·K/(S·E − 0.1·P) + c: 13750 / 1194.185 ≈ 11.514, plus 3 ≈ 14.514.
        assertEquals(10 * 1000 * k / (S * E - 0.1 * 10) + 3, number(tab, R.id.textView_result), 0.005);
    }

    @Test
    public void ellipsoidalMawp() {
        View tab = tab(open(EllipsoidalActivity.class), Ellipsoidal_MAWPFragment.class);
        material(tab);
        type(tab, R.id.editText_thickness, "8");
        type(tab, R.id.editText_internalRadius, "1000");
        tap(tab, R.id.button_calculation);
        // This tab takes only thickness and radius, and the expected MAWP S·E·t/(R + 0.1·t) uses
        // no K.
        assertEquals(S * E * 8 / (1000 + 0.1 * 8), number(tab, R.id.textView_result), 0.005);
    }

    @Test
    public void torisphericalFactorMAndThickness() {
        View tab = tab(open(TorisphericalActivity.class), Torispherical_ThicknessFragment.class);
        material(tab);
        type(tab, R.id.editText_mawp, "10");
        type(tab, R.id.editText_crownRadius, "1600");
        type(tab, R.id.editText_knuckleRadius, "100");
        type(tab, R.id.editText_corrosion, "3");
        tap(tab, R.id.button_calculation);
        // M = (3 + √(L/r))/4 with L = 1600 and r = 100 gives (3 + 4)/4 = 1.75, compared as exact
        // text.
        assertEquals("1.75", text(tab, R.id.textView_factorM));
        // Thickness P·L·M/(2·S·E − 0.2·P) + c: 28000 / 2388.37 ≈ 11.724, plus 3 ≈ 14.724.
        assertEquals(10 * 1600 * 1.75 / (2 * S * E - 0.2 * 10) + 3, number(tab, R.id.textView_result), 0.005);
    }

    @Test
    public void torisphericalMawp() {
        View tab = tab(open(TorisphericalActivity.class), Torispherical_MAWPFragment.class);
        material(tab);
        type(tab, R.id.editText_thickness, "12");
        type(tab, R.id.editText_crownRadius, "1600");
        type(tab, R.id.editText_knuckleRadius, "100");
        tap(tab, R.id.button_calculation);
        // MAWP 2·S·E·t/(L·M + 0.2·t), reusing M = 1.75 for the same radii: 28684.44 / 2802.4 ≈
        // 10.236.
        assertEquals(2 * S * E * 12 / (1600 * 1.75 + 0.2 * 12), number(tab, R.id.textView_result), 0.005);
    }

    @Test
    public void coneThicknessWithTheAngleInDegreesAndTheHeadFactor() {
        View tab = tab(open(ConicalActivity.class), Conical_ThicknessFragment.class);
        material(tab);
        type(tab, R.id.editText_mawp, "10");
        type(tab, R.id.editText_internalRadius, "500");
        type(tab, R.id.editText_angleCone, "30");
        type(tab, R.id.editText_corrosion, "3");
        tap(tab, R.id.button_calculation);
        // Cone thickness without corrosion, P·R/(cos α·(S·E − 0.6·P)); the angle is typed in
        // degrees and 30° is π/6 here, giving 5000 / 1029.87 ≈ 4.855.
        double plain = 10 * 500 / (Math.cos(Math.PI / 6) * (S * E - 0.6 * 10));
        assertEquals(plain + 3, number(tab, R.id.textView_result), 0.005);
        // before any choice, the ASME 2:1 head: crown radius 0.904, knuckle 0.1725
        assertEquals(plain * (3 + Math.sqrt(0.904 / 0.1725)) / 4 + 3, number(tab, R.id.textView_resultAgreement), 0.005);
        // With the 10% head the factor is (3 + 3.1623)/4 ≈ 1.5406, so the agreement result is
        // about 4.855 × 1.5406 + 3 ≈ 10.48.
        tap(tab, R.id.radioButton_asme10);
        tap(tab, R.id.button_calculation);
        // ASME 10% head: crown radius 1, knuckle 0.1, factor (3 + √10)/4
        assertEquals(plain * (3 + Math.sqrt(10)) / 4 + 3, number(tab, R.id.textView_resultAgreement), 0.005);
        // Knuckle 0.06 against crown radius 1 gives √16.667 ≈ 4.0825 and factor 7.0825/4 ≈ 1.7706.
        tap(tab, R.id.radioButton_asme6);
        tap(tab, R.id.button_calculation);
        assertEquals(plain * (3 + Math.sqrt(1 / 0.06)) / 4 + 3, number(tab, R.id.textView_resultAgreement), 0.005);
    }

    @Test
    public void coneMawp() {
        View tab = tab(open(ConicalActivity.class), Conical_MAWPFragment.class);
        material(tab);
        type(tab, R.id.editText_thickness, "8");
        type(tab, R.id.editText_internalRadius, "500");
        type(tab, R.id.editText_angleCone, "30");
        tap(tab, R.id.button_calculation);
        double cos = Math.cos(Math.PI / 6);
        // Cone MAWP S·E·t·cos α/(0.6·t·cos α + R): 8280.46 / 504.157 ≈ 16.424.
        assertEquals(S * E * 8 * cos / (0.6 * 8 * cos + 500), number(tab, R.id.textView_result), 0.005);
    }
}
