/*
 * Drives the flat-head screens under Robolectric: a figure is tapped on the factor table tab, a
 * material is picked, dimensions are typed, and the shown results are compared with the head
 * formulas worked out by hand. Factor C travels from the first tab to both thickness tabs, so each
 * thickness test taps a figure first, except the one that checks a screen without one.
 */
package com.mitedex.mitedex;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * Flat heads: a figure tapped on the first tab puts its factor C on both thickness tabs, which
 * then compute with it. Stress: SA-516 Gr 70 at 260 °C, 1406.1 kgf/cm²; E = 1.0.
 */
public class CircularFlatTest extends ScreenTest {
    /**
     * Must match the tension of the row picked in material, since every expected thickness divides
     * by it.
     */
    private static final double S = 1406.1;

    /**
     * Picks chart, temperature and stress in that order, each from the list the previous choice
     * leaves.
     */
    private static View material(View tab) {
        pick(tab, R.id.sp_Chart, "Tab. 1A plate");
        pick(tab, R.id.sp_Temperature, "260 °C");
        pick(tab, R.id.sp_Stress, "SA-516 Gr 70");
        return tab;
    }

    private static CircularFlatActivity withFigure(int figure) {
        CircularFlatActivity activity = open(CircularFlatActivity.class);
        tap(tab(activity, CircularFlat_FactorTableFragment.class), figure);
        return activity;
    }

    @Test
    public void chosenFigurePutsItsFactorOnBothThicknessTabs() {
        CircularFlatActivity activity = withFigure(R.id.imageView_figug34a);
        assertEquals("0.10", text(tab(activity, CircularFlat_ThicknessFragment.class), R.id.textView_factorC));
        assertEquals("0.10", text(tab(activity, NoCircularFlat_ThicknessFragment.class), R.id.textView_factorC));
        // A second tap replaces C on both tabs instead of keeping the first figure's 0.10.
        tap(tab(activity, CircularFlat_FactorTableFragment.class), R.id.imageView_figug34q);
        assertEquals("0.75", text(tab(activity, CircularFlat_ThicknessFragment.class), R.id.textView_factorC));
        assertEquals("0.75", text(tab(activity, NoCircularFlat_ThicknessFragment.class), R.id.textView_factorC));
    }

    @Test
    public void circularThickness() {
        View tab = material(tab(withFigure(R.id.imageView_figug34a), CircularFlat_ThicknessFragment.class));
        type(tab, R.id.editText_mawp, "10");
        type(tab, R.id.editText_internalDiameter, "500");
        tap(tab, R.id.button_calculation);
        // t = d·√(C·P/S): 500·√(0.10·10/1406.1) ≈ 13.33, checked to half a unit in the second
        // decimal shown.
        assertEquals(500 * Math.sqrt(0.10 * 10 / S), number(tab, R.id.textView_result), 0.005);
    }

    @Test
    public void nonCircularThicknessWithZBelowAndAtItsCap() {
        View tab = material(tab(withFigure(R.id.imageView_figug34b2), NoCircularFlat_ThicknessFragment.class));
        type(tab, R.id.editText_mawp, "10");
        type(tab, R.id.editText_smallerDimension, "300");
        type(tab, R.id.editText_largerDimension, "600");
        tap(tab, R.id.button_calculation);
        assertEquals("2.20", text(tab, R.id.textView_resultCoefficientZ));
        // Figure ug34b2 carries C = 0.20; d/D = 0.5 gives Z = 2.2, and both expected Z values fit
        // 3.4 − 2.4·d/D.
        assertEquals(300 * Math.sqrt(2.2 * 0.20 * 10 / S), number(tab, R.id.textView_result), 0.005);
        // d/D = 1/6 gives Z = 3.0, held at 2.5
        type(tab, R.id.editText_smallerDimension, "100");
        // Only the smaller dimension changes; the larger stays 600.
        tap(tab, R.id.button_calculation);
        assertEquals("2.50", text(tab, R.id.textView_resultCoefficientZ));
        assertEquals(100 * Math.sqrt(2.5 * 0.20 * 10 / S), number(tab, R.id.textView_result), 0.005);
    }

    @Test
    public void textThatIsNoNumberAsksForTheVariables() {
        CircularFlatActivity activity = withFigure(R.id.imageView_figug34a);
        View circular = material(tab(activity, CircularFlat_ThicknessFragment.class));
        type(circular, R.id.editText_mawp, ".");
        type(circular, R.id.editText_internalDiameter, "500");
        View other = material(tab(activity, NoCircularFlat_ThicknessFragment.class));
        type(other, R.id.editText_mawp, "10");
        type(other, R.id.editText_smallerDimension, "-");
        type(other, R.id.editText_largerDimension, "600");
        for (View tab : new View[]{circular, other}) {
            // Clears earlier toasts so each tab's message is checked on its own.
            ShadowToast.reset();
            tap(tab, R.id.button_calculation);
            assertEquals(string(R.string.Variables), toast());
            assertEquals("", text(tab, R.id.textView_result));
        }
    }

    @Test
    public void withoutAFigureTheThicknessAsksForTheVariables() {
        // No figure is tapped, so the tab has no factor C and is expected to refuse to compute.
        View tab = material(tab(open(CircularFlatActivity.class), CircularFlat_ThicknessFragment.class));
        type(tab, R.id.editText_mawp, "10");
        type(tab, R.id.editText_internalDiameter, "500");
        tap(tab, R.id.button_calculation);
        assertEquals(string(R.string.Variables), toast());
        assertEquals("", text(tab, R.id.textView_result));
    }
}
