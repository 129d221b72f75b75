package com.mitedex.mitedex;

import android.view.View;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class InternalPressureTest extends ScreenTest {

    @Test
    public void cylinderThickness() {
        CylindricalActivity activity = open(CylindricalActivity.class);
        View tab = tab(activity, Cylindrical_ThicknessFragment.class);
        pick(tab, R.id.sp_Chart, "Tab. 1A plate");
        pick(tab, R.id.sp_Temperature, "260 °C");
        pick(tab, R.id.sp_Stress, "SA-516 Gr 70");
        pick(tab, R.id.sp_WeldJE, "Type 1, spot RT: 0.85");
        assertEquals("1406.1", text(tab, R.id.tv_Stress));
        assertEquals("0.85", text(tab, R.id.textView_weldJE));
        type(tab, R.id.editText_mawp, "10");
        type(tab, R.id.editText_internalRadius, "500");
        type(tab, R.id.editText_corrosion, "3");
        tap(tab, R.id.button_calculation);
        assertEquals(10 * 500 / (1406.1 * 0.85 - 0.6 * 10) + 3, number(tab, R.id.textView_result), 0.005);
    }
}
