/*
 * Computes the MAEWP pressure from three entered dimensions D0, T and L, using factor tables in a
 * local SQLite database. Three chained spinners pick a chart, then a material, then a temperature
 * row. The temperature choice stores the chart id, temperature, design stress and yield strength
 * in fields and text views that the calculate button reads later, so a temperature must be chosen
 * before calculating. The button handler derives D0/T and L/D0 and finds factor A in the afactor
 * table, either by exact match or by log interpolation between four neighbouring rows. It finds
 * factor B and the modulus in the csbfactor table the same way, across A and temperature, then
 * applies per-chart range checks, picks a pressure formula by D0/T and shows A, B, the modulus and
 * the pressure. Every intermediate value is a field shared across clicks rather than a local.
 */
package com.mitedex.mitedex;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

/**
 * Inputs, table corners and results of the last calculation all live in fields, so the button
 * handler and the spinner listeners share state through them.
 */
public class ExternalCylindrical_MAEWPFragment extends Fragment {
/**
 * The spinners cascade from chart to stress to temperature. Only the temperature spinner's
 * listener writes values that the calculation reads.
 */
protected Spinner spChart, spTemperature, spStress;
protected Button bt_Calculation;
/**
 * The text inputs are read only when the button is pressed. Their parsed values go to val_ed_D0,
 * val_ed_T and val_ed_L.
 */
private EditText ed_D0, ed_T, ed_L;
    private TextView tv_D0T, tv_LD0, tv_StressDesign, tv_Afactor, tv_Bfactor, tv_Moduluselasticity, tv_Yieldstrength, tv_MAEWP;
/**
 * D0T is val_ed_D0 / val_ed_T and LD0 is val_ed_L / val_ed_D0. Both are rewritten on each click
 * that passes validation.
 */
private double val_ed_D0,val_ed_T, val_ed_L, D0T, LD0;
/**
 * These are the corner points from the afactor table. Suffix 1 is the nearest tabulated d0_t below
 * D0/T and 2 the nearest above. Within each, a has l_d0 above L/D0 and b has l_d0 below it; each
 * triple holds d0_t, l_d0 and A.
 */
private double D0T1a,D0T1b,LD01a,LD01b,D0T2a,D0T2b,LD02a,LD02b;
/**
 * A1 and A2 hold the natural log of A at the two d0_t rows. TPme, AFme and ME1/ME2 are the
 * temperature, afactor and modulus of the two rows used to interpolate ME. Pa1 and Pa2 are the two
 * candidate pressures for D0/T below 10, and AS and YS are the two stress limits compared before
 * the pressure step.
 */
private double A1a, A1b, A1, A2a, A2b, A2, A0, B0, TPme1, TPme2, AFme1, AFme2,ME1,ME2, ME, Pa, Pa1, Pa2, SDesign, YS,AS;
/**
 * TP, AF and B with suffix 1 are csbfactor rows on the lower temperature side and suffix 2 the
 * upper side. Within each, a has afactor at or above A0 and b below it. B1 and B2 hold ln B. T0
 * and IdChart come from the selected temperature row.
 */
private double TP1a, TP1b, AF1a, AF1b, TP2a, TP2b, AF2a, AF2b,T0, B1a, B1b, B2a, B2b, B1, B2, IdChart;
/**
 * A0left is the afactor of the first csbfactor row found at the selected temperature, or
 * interpolated between neighbours. The D0/T ≥ 10 branch compares A0 with it to choose between the
 * two pressure formulas.
 */
private double A0left;
/**
 * The compare strings are spliced as literals into the SQL text. ra, rb, rb1 to rb3, rc, rc1 and
 * rc2 act as found flags: null means the query returned no row.
 */
private String sql, compareIdChartCS, compareTemp, compareD0T, compareLD0, ra, rb, rc, rb1, rb2, rb3, rc1, rc2;
private Helper mDatabase;
private Cursor c;
private SQLiteDatabase db;
/**
 * These flags are set from T0 on every click and tested by the chart-id switch at the end of the
 * handler.
 */
private boolean outside149To482, below149, outside38To343, outside38To815, outside38To427;
    public ExternalCylindrical_MAEWPFragment() {
        // Required empty public constructor
    }

    /**
     * Shows msg as a long toast with no gravity and zero offsets, then returns msg unchanged.
     * Every call in this class ignores the return value.
     */
    public String toastMessage(String msg){
        Toast toast = Toast.makeText(getContext(), msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.NO_GRAVITY, 0, 0);
        toast.show();
        return msg;
    }
    /**
     * Inflates the layout, loads a banner ad, binds the widgets, wires the calculate button and
     * the three spinners, and returns the inflated view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_external_cylindrical__maew, container, false);

        //AdMod Google
        MobileAds.initialize(getActivity(), getString(R.string.admob_appid));
        // The ad view must exist in the inflated layout; the request is built with default
        // options.
        AdView madView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        madView.loadAd(adRequest);

        // Every query below gets a readable database from this helper and closes it once its
        // cursor is read. getListChart also comes from it.
        mDatabase = new Helper(getActivity());
        // tv_StressDesign and tv_Yieldstrength double as storage. The temperature listener writes
        // the stress and yield text into them, and the calculation parses that text back as
        // numbers.
        tv_StressDesign = view.findViewById(R.id.tv_Stress);
        tv_Afactor = view.findViewById(R.id.tv_Afactor);
        tv_Bfactor = view.findViewById(R.id.tv_Bfactor);
        tv_Moduluselasticity = view.findViewById(R.id.tv_Moduluselasticity);
        tv_Yieldstrength = view.findViewById(R.id.tv_Yieldstrength);
        tv_MAEWP = view.findViewById(R.id.tv_MAEWP);

        spChart = view.findViewById(R.id.sp_Chart);
        spTemperature = view.findViewById(R.id.sp_Temperature);
        spStress = view.findViewById(R.id.sp_Stress);

        ed_D0 = view.findViewById(R.id.ed_D0);
        ed_T = view.findViewById(R.id.ed_T);
        ed_L = view.findViewById(R.id.ed_L);

        tv_D0T = view.findViewById(R.id.tv_D0T);
        tv_LD0 = view.findViewById(R.id.tv_LD0);


        bt_Calculation = view.findViewById(R.id.bt_Calculation);

        // Runs the whole calculation in one pass: validate, ratios, A, B, range checks, modulus,
        // stress limit, pressure, chart temperature test, display. Each step reads fields set by
        // earlier steps or by the temperature spinner.
        bt_Calculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three inputs must be non-blank and not exactly "0". Text such as "0.0"
                // passes this check. Text that is not a number gets the same message below.
                if (!ed_D0.getText().toString().trim().equals("") &&
                        !ed_T.getText().toString().trim().equals("") &&
                        !ed_L.getText().toString().trim().equals("") &&
                        !ed_D0.getText().toString().trim().equals("0") &&
                        !ed_T.getText().toString().trim().equals("0") &&
                        !ed_L.getText().toString().trim().equals("0"))
                {

                    // This reads the design stress as the temperature listener wrote it. SDesign
                    // is replaced by the capped value before the pressure step and re-read from
                    // this view afterwards.
                    SDesign = Double.parseDouble(tv_StressDesign.getText().toString());
                    // Each value is stored only when it parses as positive. A zero or negative
                    // entry keeps the field's earlier value, which is 0 before the first click
                    // that sets it.
                    try {
                        if (Double.parseDouble(ed_D0.getText().toString()) > 0){
                            val_ed_D0 = Double.parseDouble(ed_D0.getText().toString());}
                        if (Double.parseDouble(ed_T.getText().toString()) > 0){
                            val_ed_T = Double.parseDouble(ed_T.getText().toString());}
                        if (Double.parseDouble(ed_L.getText().toString()) > 0){
                            val_ed_L = Double.parseDouble(ed_L.getText().toString());}
                    } catch (NumberFormatException e) {
                        // Any entry that is not a number ends the click after one message, so the
                        // displayed results stay as they were.
                        toastMessage(getResources().getString(R.string.Variables));
                        return;
                    }
                    //Calculation D0T and LD0
                    if (val_ed_D0 != 0 & val_ed_T != 0){
                        // Example: D0 = 1000 and T = 10 give D0/T = 100, and L = 2000 gives L/D0 =
                        // 2.
                        D0T = val_ed_D0/val_ed_T;
                        LD0 = val_ed_L/val_ed_D0;
                    }
                    // Ratios below 0.05 are raised to 0.05. For example, L = 20 with D0 = 1000
                    // gives 0.02, which is used as 0.05. A zero ratio is left as is.
                    if (LD0 < 0.05 & LD0 != 0){
                        LD0 = 0.05;
                    }

                    //Show Value
                    tv_D0T.setText(String.format("%.2f", D0T));//2 decimal places
                    tv_LD0.setText(String.format("%.2f", LD0));//2 decimal places

                    //Compare D0T
                    if (D0T > 0){
                        // String.valueOf keeps full precision, for example "100.0", so the SQL
                        // compares against the exact ratio rather than the two-decimal display.
                        compareD0T = String.valueOf(D0T);
                    }

                    //Compare LD0
                    if (LD0 > 0){
                        compareLD0 = String.valueOf(LD0);
                    }
                    //Query exact factor A from database
                    db = mDatabase.getReadableDatabase();
                    // Column 4 of afactor holds A. When no row matches both ratios exactly, ra
                    // stays null and A0 is interpolated further down.
                    sql = "SELECT * FROM afactor WHERE d0_t="+compareD0T+
                            " AND l_d0="+compareLD0;
                    c = db.rawQuery(sql, null);
                    ra = null;
                    if(c!=null) {
                        if (c.moveToNext()) {
                            ra = c.getString(4);
                        }
                        c.close(); //not forget to close when a query is finished
                            }
                    db.close();

                    // A corner that no row matches counts as 0, not as the previous click's value.
                    D0T1a = 0; LD01a = 0; A1a = 0;
                    D0T1b = 0; LD01b = 0; A1b = 0;
                    D0T2a = 0; LD02a = 0; A2a = 0;
                    D0T2b = 0; LD02b = 0; A2b = 0;
                    //Query database l/D01a
                    db = mDatabase.getReadableDatabase();
                    // This picks a row at the largest tabulated d0_t below D0/T with l_d0 greater
                    // than L/D0. Columns 2, 3 and 4 are d0_t, l_d0 and A, and the first returned
                    // row is taken. With no row, D0T1a, LD01a and A1a stay 0.
                    sql = "SELECT * FROM afactor WHERE (SELECT MIN (l_d0) FROM afactor) AND l_d0 > "+compareLD0+" AND " +
                             " d0_t=(SELECT MAX (d0_t) FROM afactor WHERE d0_t<"+compareD0T+")";
                    c = db.rawQuery(sql, null);
                    if(c!=null) {
                        if (c.moveToFirst()) {
                            D0T1a = Double.parseDouble(c.getString(2));
                            LD01a = Double.parseDouble(c.getString(3));
                            A1a = Double.parseDouble(c.getString(4));
                        }
                        c.close(); //not forget to close when a query is finished
                            }
                    db.close();

                    //Query database l/D01b
                    db = mDatabase.getReadableDatabase();
                    // Same d0_t as corner 1a, but l_d0 below L/D0. Sorting descending takes the
                    // largest such l_d0, the closest value under the ratio.
                    sql = "SELECT * FROM afactor WHERE (SELECT MAX (l_d0) FROM afactor) AND l_d0<"+compareLD0+" AND " +
                            " d0_t=(SELECT MAX (d0_t) FROM afactor WHERE d0_t<"+compareD0T+") ORDER BY l_d0 DESC";
                    c = db.rawQuery(sql, null);
                    if(c!=null) {
                        if (c.moveToFirst()) {
                            D0T1b = Double.parseDouble(c.getString(2));
                            LD01b = Double.parseDouble(c.getString(3));
                            A1b = Double.parseDouble(c.getString(4));
                        }
                        c.close(); //not forget to close when a query is finished
                            }
                    db.close();

                    //Query database l/D02a
                    db = mDatabase.getReadableDatabase();
                    // Mirror of corner 1a at the smallest tabulated d0_t above D0/T. With no row,
                    // D0T2a, LD02a and A2a stay 0.
                    sql = "SELECT * FROM afactor WHERE (SELECT MIN (l_d0) FROM afactor) AND l_d0>"+compareLD0+" AND " +
                            " d0_t=(SELECT MIN (d0_t) FROM afactor WHERE d0_t>"+compareD0T+")";
                    c = db.rawQuery(sql, null);
                    if(c!=null) {
                        if (c.moveToFirst()) {
                            D0T2a = Double.parseDouble(c.getString(2));
                            LD02a = Double.parseDouble(c.getString(3));
                            A2a = Double.parseDouble(c.getString(4));
                        }
                        c.close(); //not forget to close when a query is finished
                            }
                    db.close();

                    //Query database l/D02b
                    db = mDatabase.getReadableDatabase();
                    // Mirror of corner 1b at that same upper d0_t: the largest l_d0 below L/D0.
                    sql = "SELECT * FROM afactor WHERE (SELECT MAX (l_d0) FROM afactor) AND  l_d0<"+compareLD0+" AND " +
                            "d0_t=(SELECT MIN (d0_t) FROM afactor WHERE d0_t>"+compareD0T+") ORDER BY l_d0 DESC";
                    c = db.rawQuery(sql, null);
                    if(c!=null) {
                        if (c.moveToFirst()) {
                            D0T2b = Double.parseDouble(c.getString(2));
                            LD02b = Double.parseDouble(c.getString(3));
                            A2b = Double.parseDouble(c.getString(4));
                        }
                        c.close(); //not forget to close when a query is finished
                            }
                    db.close();

                     //Calculation A1
                    if (Math.log(LD01b) - Math.log(LD01a) != 0){
                        // Interpolates linearly in log-log space along l_d0 between corners 1a and
                        // 1b, keeping the result as ln A. Example: A1a = 0.001 at l_d0 = 4 and A1b
                        // = 0.002 at l_d0 = 1, with L/D0 = 2, give ln A1 = ln 0.001 + (ln 2 − ln
                        // 4) × ln 2 / (ln 1 − ln 4) = ln 0.001 + 0.3466, so A ≈ 0.001414. The
                        // guard avoids dividing by zero when both l_d0 values are equal.
                        A1 = Math.log(A1a) + (Math.log(LD0) - Math.log(LD01a)) * ((Math.log(A1b) - Math.log(A1a))
                                / (Math.log(LD01b) - Math.log(LD01a)));
                        }

                    //Calculation A2
                    if (Math.log(LD02b) - Math.log(LD02a) != 0){
                        // The same log-log step at the upper d0_t, using corners 2a and 2b. The
                        // result A2 is also kept as ln A.
                        A2 = Math.log(A2a) + (Math.log(LD0) - Math.log(LD02a)) * ((Math.log(A2b) - Math.log(A2a))
                                / (Math.log(LD02b) - Math.log(LD02a)));
                    }

                    //Main Calculation of factor A0
                    //First Possibility if D0/T<4
                    if (D0T < 4 & D0T != 0){
                        // Below a D0/T of 4, A comes from 1.1 / (D0/T)² capped at 0.1. D0/T = 3
                        // gives 0.122, which is used as 0.1; D0/T = 3.5 gives 0.0898, which is
                        // kept. This branch takes priority over the table result.
                        A0 = 1.1/(Math.pow(D0T,2));
                        if(A0 > 0.1 & A0 != 0){
                            A0 = 0.1;
                        }
                    } //Second Possibility if D0/T>4
                    else if(ra != null){
                        // An exact table hit is used directly, with no interpolation.
                        A0 = Double.parseDouble(ra);
                    }
                    else if (Math.log(D0T2a) - Math.log(D0T1a) != 0){
                        // Interpolates ln A linearly in ln(D0/T) between the two d0_t rows, then
                        // exponentiates. Each a/b pair shares one d0_t, so only the a values are
                        // used. Example: A1 = ln 0.002 at d0_t 50 and A2 = ln 0.001 at d0_t 200,
                        // with D0/T 100, give ln 0.002 + ln 2 × ln 0.5 / ln 4 = ln 0.002 − 0.3466,
                        // so A0 ≈ 0.001414.
                        A0 = Math.exp(A1 + (Math.log(D0T) - Math.log(D0T1a)) * ((A2 - A1)
                                /(Math.log(D0T2a) - Math.log(D0T1a))));
                    }
                    //Reset A0 when it could not be calculated
                    if (Double.isNaN(A0)){
                        // NaN can arise when missing corners leave zeros, because ln 0 is negative
                        // infinity. Setting A0 to 0 marks A as unavailable, which later forces the
                        // pressure to 0.
                        A0 = 0;
                    }
                    if(A0 == 0){
                        B0 = 0;}

                    //Query from database for B1
                    db = mDatabase.getReadableDatabase();
                    // Exact B lookup on chart id, temperature and A0, with A0 written in Java's
                    // double text form. Column 6 of csbfactor holds B.
                    sql = "SELECT * FROM csbfactor WHERE id_chart_cs = "+compareIdChartCS+" AND temp = "+compareTemp+" AND afactor = "+A0;
                    c = db.rawQuery(sql, null);
                    rb = null;
                    if(c!=null) {
                        if (c.moveToFirst()) {
                            rb = c.getString(6);
                        }
                        c.close(); //not forget to close when a query is finished
                    }
                    db.close();

                    if(rb != null){
                            // An exact B row skips all four corner queries and the B
                            // interpolation.
                            B0 = Double.parseDouble(rb);
                    }
                    else {
                        //Query from database for B1b
                        db = mDatabase.getReadableDatabase();
                        // Corner B1a. Within this chart, if any tabulated temperature lies below
                        // the selected one, only lower temperatures are searched; otherwise the
                        // selected temperature itself is used when a higher one exists. Among rows
                        // with afactor at or above A0, sorting by temperature descending and then
                        // afactor ascending picks the closest lower temperature that has such a
                        // row, at its smallest qualifying afactor. Columns 4, 5 and 6 give
                        // temperature, afactor and B.
                        sql = "SELECT * FROM csbfactor WHERE id_chart_cs=" + compareIdChartCS + " AND CASE WHEN (SELECT MIN (temp) FROM csbfactor WHERE id_chart_cs=" + compareIdChartCS + " AND temp < " + compareTemp + ") THEN temp < " + compareTemp + " AND id_chart_cs=" + compareIdChartCS + " WHEN (SELECT MIN (temp) FROM csbfactor WHERE id_chart_cs=" + compareIdChartCS + " AND temp > " + compareTemp + ") THEN temp = " + compareTemp + " WHEN (SELECT MAX (temp) FROM csbfactor WHERE id_chart_cs=" + compareIdChartCS + " AND temp < " + compareTemp + ") THEN temp = " + compareTemp + " END AND afactor >= " + A0 + " ORDER BY temp DESC, afactor ASC LIMIT 1";
                        c = db.rawQuery(sql, null);
                        rb = null;
                        if (c != null) {
                            if (c.moveToFirst()) {
                                TP1a = Double.parseDouble(c.getString(4));
                                AF1a = Double.parseDouble(c.getString(5));
                                B1a = Double.parseDouble(c.getString(6));
                                // rb serves only as a found flag here; the concatenated text is
                                // never read.
                                rb = c.getString(3)+TP1a+AF1a+B1a;
                            }
                            c.close(); //not forget to close when a query is finished
                        }
                        db.close();

                        //Query from database for B1c
                        db = mDatabase.getReadableDatabase();
                        // Corner B1b. It uses the same temperature rule as B1a, but afactor must
                        // be strictly below A0 and is sorted descending. That picks the largest
                        // afactor under A0 at the highest qualifying lower temperature.
                        sql = "SELECT * FROM csbfactor WHERE id_chart_cs=" + compareIdChartCS + " AND CASE WHEN (SELECT MIN (temp) FROM csbfactor WHERE id_chart_cs=" + compareIdChartCS + " AND temp < " + compareTemp + ") THEN temp < " + compareTemp + " AND id_chart_cs=" + compareIdChartCS + " WHEN (SELECT MIN (temp) FROM csbfactor WHERE id_chart_cs=" + compareIdChartCS + " AND temp > " + compareTemp + ") THEN temp = " + compareTemp + " WHEN (SELECT MAX (temp) FROM csbfactor WHERE id_chart_cs=" + compareIdChartCS + " AND temp < " + compareTemp + ") THEN temp = " + compareTemp + " END AND afactor < " + A0 + " ORDER BY temp DESC, afactor DESC LIMIT 1";
                        c = db.rawQuery(sql, null);
                        rb1 = null;
                        if (c != null) {
                            if (c.moveToFirst()) {
                                TP1b = Double.parseDouble(c.getString(4));
                                AF1b = Double.parseDouble(c.getString(5));
                                B1b = Double.parseDouble(c.getString(6));
                                rb1 = c.getString(3)+TP1b+AF1b+B1b;
                            }
                            c.close(); //not forget to close when a query is finished
                        }
                        db.close();

                        //Query from database for B1d
                        db = mDatabase.getReadableDatabase();
                        // Corner B2a, the mirror of B1a on the upper side. If the chart has a
                        // higher temperature, only higher ones are searched; otherwise the
                        // selected temperature is used when a lower one exists. Sorting
                        // temperature ascending picks the closest higher temperature, at its
                        // smallest afactor at or above A0.
                        sql = "SELECT * FROM csbfactor WHERE id_chart_cs=" + compareIdChartCS + " AND CASE WHEN (SELECT MAX (temp) FROM csbfactor WHERE id_chart_cs=" + compareIdChartCS + " AND temp > " + compareTemp + ") THEN temp > " + compareTemp + " AND id_chart_cs=" + compareIdChartCS + " WHEN (SELECT MAX (temp) FROM csbfactor WHERE id_chart_cs=" + compareIdChartCS + " AND temp < " + compareTemp + ") THEN temp = " + compareTemp + " WHEN (SELECT MIN (temp) FROM csbfactor WHERE id_chart_cs=" + compareIdChartCS + " AND temp < " + compareTemp + ") THEN temp = " + compareTemp + " END AND afactor >= " + A0 + " ORDER BY temp ASC, afactor ASC LIMIT 1";
                        c = db.rawQuery(sql, null);
                        rb2 = null;
                        if (c != null) {
                            if (c.moveToFirst()) {
                                TP2a = Double.parseDouble(c.getString(4));
                                AF2a = Double.parseDouble(c.getString(5));
                                B2a = Double.parseDouble(c.getString(6));
                                rb2 = c.getString(3)+TP2a+AF2a+B2a;
                            }
                            c.close(); //not forget to close when a query is finished
                        }
                        db.close();

                        //Query from database for B1e
                        db = mDatabase.getReadableDatabase();
                        // Corner B2b: the largest afactor below A0 at the closest higher
                        // temperature that has one.
                        sql = "SELECT * FROM csbfactor WHERE id_chart_cs=" + compareIdChartCS + " AND CASE WHEN (SELECT MAX (temp) FROM csbfactor WHERE id_chart_cs=" + compareIdChartCS + " AND temp > " + compareTemp + ") THEN temp > " + compareTemp + " AND id_chart_cs=" + compareIdChartCS + " WHEN (SELECT MAX (temp) FROM csbfactor WHERE id_chart_cs=" + compareIdChartCS + " AND temp < " + compareTemp + ") THEN temp = " + compareTemp + " WHEN (SELECT MIN (temp) FROM csbfactor WHERE id_chart_cs=" + compareIdChartCS + " AND temp < " + compareTemp + ") THEN temp = " + compareTemp + " END AND afactor < " + A0 + " ORDER BY temp ASC, afactor DESC LIMIT 1";
                        c = db.rawQuery(sql, null);
                        rb3 = null;
                        if (c != null) {
                            if (c.moveToFirst()) {
                                TP2b = Double.parseDouble(c.getString(4));
                                AF2b = Double.parseDouble(c.getString(5));
                                B2b = Double.parseDouble(c.getString(6));
                                rb3 = c.getString(3)+TP2b+AF2b+B2b;
                            }
                            c.close(); //not forget to close when a query is finished
                        }
                        db.close();

                        //Calculation B1
                        if (Math.log(AF1b) - Math.log(AF1a) != 0) {
                            // Log-log interpolation of B along afactor on the lower temperature
                            // side. Example: B1a = 100 at afactor 0.001, B1b = 70 at 0.0005, and
                            // A0 = 0.000707 (halfway in log scale). The fraction is ln 0.707 / ln
                            // 0.5 = 0.5, so B1 = ln(100 × 0.7^0.5) ≈ ln 83.7.
                            B1 = Math.log(B1a) + (Math.log(A0) - Math.log(AF1a)) * ((Math.log(B1b) - Math.log(B1a))
                                    / (Math.log(AF1b) - Math.log(AF1a)));
                        }

                        //Calculation B2
                        if (Math.log(AF2b) - Math.log(AF2a) != 0) {
                            // The same log-log step on the upper temperature side, kept as ln B.
                            B2 = Math.log(B2a) + (Math.log(A0) - Math.log(AF2a)) * ((Math.log(B2b) - Math.log(B2a))
                                    / (Math.log(AF2b) - Math.log(AF2a)));
                        }

                        //Main Calculation of factor B0
                        if (rb == null || rb1 == null || rb2 == null || rb3 == null || TP1a == 0 || TP1b == 0 ||
                                TP2a == 0 || TP2b == 0) {
                            // Any missing corner or zero corner temperature leaves B unavailable,
                            // marked as 0.
                            B0 = 0;
                        } else {
                            if (Math.log(TP2a) - Math.log(TP1a) != 0) {
                                // Interpolates ln B linearly in ln T0 between the lower and upper
                                // temperatures TP1a and TP2a. Example: B1 = ln 100 at 149, B2 = ln
                                // 80 at 260, and T0 = 200. The fraction is (ln 200 − ln 149) / (ln
                                // 260 − ln 149) = 0.2944 / 0.5568 ≈ 0.529, so B0 = 100 × 0.8^0.529
                                // ≈ 88.9.
                                B0 = Math.exp(B1 + (Math.log(T0) - Math.log(TP1a)) * ((B2 - B1)
                                        / (Math.log(TP2a) - Math.log(TP1a))));
                            }
                        }
                    }

//Testing B0 by the Temperature of individual graphs
                    if (IdChart == 1){
                            // Because & binds tighter than |, each test reads as (T0 at this
                            // tabulated temperature and B0 above its maximum) or (same temperature
                            // and B0 below its minimum). A hit zeroes A0, B0, ME and Pa and shows
                            // an error. ME and Pa are recomputed below, so the zeroed A0 and B0
                            // are what keep the final pressure at 0.
                            if(T0 == 149 & B0 > 1008.37 | T0 == 149 & B0 < 14.61){
                                B0 = 0;
                                A0 = 0;
                                ME = 0;
                                Pa = 0;
                                toastMessage(getResources().getString(R.string.inputDataErro));
                            }
                            if(T0 == 260 & B0 > 975.22 | T0 == 260 & B0 < 14.61){
                                B0 = 0;
                                A0 = 0;
                                ME = 0;
                                Pa = 0;
                                toastMessage(getResources().getString(R.string.inputDataErro));
                            }
                            if(T0 == 371 & B0 > 803.77 | T0 == 371 & B0 < 14.61){
                                B0 = 0;
                                A0 = 0;
                                ME = 0;
                                Pa = 0;
                                toastMessage(getResources().getString(R.string.inputDataErro));
                            }
                            if(T0 == 427 & B0 > 712.43 | T0 == 427 & B0 < 14.61){
                                B0 = 0;
                                A0 = 0;
                                ME = 0;
                                Pa = 0;
                                toastMessage(getResources().getString(R.string.inputDataErro));
                            }
                            if(T0 == 482 & B0 > 621.1 | T0 == 482 & B0 < 14.61){
                                B0 = 0;
                                A0 = 0;
                                ME = 0;
                                Pa = 0;
                                toastMessage(getResources().getString(R.string.inputDataErro));
                            }
                            // Above 482 this block only shows a message. The zeroing for charts 1
                            // and 2 happens in the switch at the end.
                            if(T0 > 482){
                                toastMessage(getResources().getString(R.string.TemperatureNot));}
                    }
                    // Chart 2 applies the same tests as chart 1 at the same five temperatures,
                    // with higher B limits and a lower bound of 18.27.
                    if (IdChart == 2){
                        if(T0 == 149 & B0 > 1286.03 | T0 == 149 & B0 < 18.27){
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if(T0 == 260 & B0 > 1234.88 | T0 == 260 & B0 < 18.27){
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if(T0 == 371 & B0 > 1008.37 | T0 == 371 & B0 < 18.27){
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if(T0 == 427 & B0 > 906.07 | T0 == 427 & B0 < 18.27){
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if(T0 == 482 & B0 > 811.07 | T0 == 482 & B0 < 18.27){
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if(T0 > 482){
                            toastMessage(getResources().getString(R.string.TemperatureNot));}
                    }
                    // Chart 3 has a bounds test only at 149 and no upper-temperature message here.
                    if (IdChart == 3){
                        if (T0 == 149 & B0 > 2192.1 | T0 == 149 & B0 < 42.38){
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                    }
                    // Chart 4 tabulates 38 to 343 and shares a lower B bound of 219.21 at every
                    // temperature. Its upper bound falls from 1826.75 at 38 to 1512.55 at 343.
                    if (IdChart == 4){
                        if (T0 == 38 & B0 > 1826.75 | T0 == 38 & B0 < 219.21){
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if (T0 == 93 & B0 > 1717.15 | T0 == 93 & B0 < 219.21){
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if (T0 == 149 & B0 > 1644.08 | T0 == 149 & B0 < 219.21){
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if (T0 == 204 & B0 > 1629.46 | T0 == 204 & B0 < 219.21){
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if (T0 == 288 & B0 > 1556.39 | T0 == 288 & B0 < 219.21){
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if (T0 == 343 & B0 > 1512.55 | T0 == 343 & B0 < 219.21){
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if (T0 > 343){
                            toastMessage(getResources().getString(R.string.TemperatureNot));
                        }
                    }
                    // Chart 5 runs up to 815. Its lower bound is 18.27 everywhere except 815,
                    // where it is 66.13.
                    if (IdChart == 5){
                        if (T0 == 38 & B0 > 1139.89 | T0 == 38 & B0 < 18.27){
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if (T0 == 204 & B0 > 1044.09 | T0 == 204 & B0 < 18.27){
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if (T0 == 371 & B0 > 942.6 | T0 == 371 & B0 < 18.27){
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if (T0 == 482 & B0 > 854.91 | T0 == 482 & B0 < 18.27){
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if (T0 == 645 & B0 > 730.7 | T0 == 645 & B0 < 18.27){
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        // At 815 both bounds narrow: B must lie between 66.13 and 398.23.
                        if (T0 == 815 & B0 > 398.23 | T0 == 815 & B0 < 66.13){
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if (T0 > 815){
                            toastMessage(getResources().getString(R.string.TemperatureNot));
                        }
                    }
                    // Chart 6 tabulates 38, 204, 316 and 427, with a lower bound of 14.61.
                    if (IdChart == 6){
                        if (T0 == 38 & B0 > 1096.05 | T0 == 38 & B0 < 14.61){
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if (T0 == 204 & B0 > 712.43 | T0 == 204 & B0 < 14.61){
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if (T0 == 316 & B0 > 617.44 | T0 == 316 & B0 < 14.61){
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if (T0 == 427 & B0 > 526.1 | T0 == 427 & B0 < 14.61){
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if (T0 > 427){
                            toastMessage(getResources().getString(R.string.TemperatureNot));
                        }
                    }
                    // Chart 7 tabulates five temperatures from 38 to 427, with a lower bound of
                    // 14.61 and upper bounds falling from 1183.73 to 562.64.
                    if (IdChart == 7){
                        if (T0 == 38 & B0 > 1183.73 | T0 == 38 & B0 < 14.61){
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if (T0 == 149 & B0 > 920.68 | T0 == 149 & B0 < 14.61){
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if (T0 == 204 & B0 > 774.54 | T0 == 204 & B0 < 14.61){
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if (T0 == 316 & B0 > 657.63 | T0 == 316 & B0 < 14.61){
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if (T0 == 427 & B0 > 562.64 | T0 == 427 & B0 < 14.61){
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if (T0 > 427){
                            toastMessage(getResources().getString(R.string.TemperatureNot));
                        }
                    }
                    //Main Calculation of factor ME
                    //Query ME from database
                    db = mDatabase.getReadableDatabase();
                    // Column 7 is the modulus and column 5 the A factor. A0left, the afactor of
                    // the first matching row, decides below which MAEWP formula applies. With no
                    // row, rc stays null, which triggers the two neighbour queries, and A0left is
                    // interpolated from their left ends as ME is.
                    sql = "SELECT * FROM csbfactor WHERE (SELECT MIN (afactor) FROM csbfactor) AND id_chart_cs="+compareIdChartCS+" AND temp="+compareTemp+"";
                    c = db.rawQuery(sql, null);
                    rc = null;
                    if(c!=null) {
                        if (c.moveToFirst()) {
                            rc = c.getString(7);
                            A0left = Double.parseDouble(c.getString(5));
                        }
                        c.close(); //not forget to close when a query is finished
                            }
                    db.close();
                    //Expression to know whether the data found
                    if (rc != null){
                            // An exact temperature row gives ME directly, and A0left comes from
                            // that same row.
                            ME = Double.parseDouble(rc);}
                    else {
                            db = mDatabase.getReadableDatabase();
                            // Picks rows at the nearest tabulated temperature below the selected
                            // one for this chart, found by the inner query sorting temp descending
                            // with LIMIT 1. The first returned row gives TPme1, AFme1 and ME1 from
                            // columns 4, 5 and 7.
                            sql = "SELECT * FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND CASE WHEN (SELECT MIN (temp) FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND temp < "+compareTemp+") THEN temp=(SELECT temp FROM csbfactor WHERE temp < "+compareTemp+" AND id_chart_cs="+compareIdChartCS+" ORDER BY temp DESC LIMIT 1) WHEN (SELECT MIN (temp) FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND temp > "+compareTemp+") THEN temp = '' WHEN (SELECT MAX (temp) FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND temp < "+compareTemp+") THEN" +
                                    " temp = '' END AND (SELECT MIN (afactor) FROM csbfactor)";
                            c = db.rawQuery(sql, null);
                            rc1 = null;
                            if(c!=null) {
                                if (c.moveToFirst()) {
                                    TPme1 = Double.parseDouble(c.getString(4));
                                    AFme1 = Double.parseDouble(c.getString(5));
                                    ME1 = Double.parseDouble(c.getString(7));
                                    rc1 = c.getString(3)+TPme1+AFme1+ME1;
                                }
                                c.close(); //not forget to close when a query is finished
                            }
                            db.close();

                        db = mDatabase.getReadableDatabase();
                        // The mirror of the previous query: the nearest tabulated temperature
                        // above the selected one, found by sorting ascending. It gives TPme2,
                        // AFme2 and ME2.
                        sql = "SELECT * FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND CASE WHEN (SELECT MAX (temp) FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND temp > "+compareTemp+") THEN temp=(SELECT temp FROM csbfactor WHERE temp > "+compareTemp+" AND id_chart_cs="+compareIdChartCS+" ORDER BY temp ASC LIMIT 1) WHEN (SELECT MIN (temp) FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND temp > "+compareTemp+") THEN temp = '' WHEN (SELECT MAX (temp) FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND temp < "+compareTemp+") THEN" +
                                " temp = '' END AND (SELECT MIN (afactor) FROM csbfactor)";
                        c = db.rawQuery(sql, null);
                        rc2 = null;
                        if(c!=null) {
                            if (c.moveToFirst()) {
                                TPme2 = Double.parseDouble(c.getString(4));
                                AFme2 = Double.parseDouble(c.getString(5));
                                ME2 = Double.parseDouble(c.getString(7));
                                rc2 = c.getString(3)+TPme2+AFme2+ME2;
                            }
                            c.close(); //not forget to close when a query is finished
                        }
                        db.close();

//Interpolation needs both neighbouring rows and non-zero values
                        if(rc1 == null || rc2 == null || T0 == 0 || TPme1 == 0 || TPme2 == 0 || ME1 == 0 || ME2 == 0 || AFme1 == 0){
                            ME = 0;
                            }
                            else {
                                if (TPme1 - TPme2 != 0) {
                                    // Linear interpolation in temperature, not log. Example: ME1 =
                                    // 200 at 100, ME2 = 180 at 200, T0 = 150 give 180 + (−50) ×
                                    // (20 / −100) = 190.
                                    ME = ME2 + (T0 - TPme2) * ((ME1 - ME2) / (TPme1 - TPme2));
                                    // A0left is interpolated from the two rows' afactor values
                                    // with the same temperature fraction.
                                    A0left = AFme2 + (T0 - TPme2) * ((AFme1 - AFme2) / (TPme1 - TPme2));
                                }
                        }
                    }

                    //Compare the ys and stress design: UG-28(c)(2) takes the lesser of 2 x the
                    //allowable stress and 0.9 x the yield strength
                    AS = 2 * SDesign;
                    // Example: a design stress of 138 and a yield of 207 give AS = 276 and YS =
                    // 186.3, so 186.3 is used.
                    YS = 0.9 * Double.parseDouble(tv_Yieldstrength.getText().toString());
                    // When the two limits are equal, YS is taken, which is the same value.
                    if(AS < YS){
                        SDesign = AS;
                    }
                    else{
                        SDesign = YS;
                    }


                    //Calculation MAEWP
                    //Case D0/T >= 10
                    if (D0T >= 10){
                        // For D0/T of 10 or more, an A0 above A0left uses the B formula 4·B0 /
                        // (3·D0T). Example: B0 = 100 with D0/T = 100 gives 1.3333.
                        if (A0 > A0left ){
                            if (D0T != 0){
                                Pa = 4 * B0 / (3 * D0T);
                            }
                        }
                        else {
                            if (D0T != 0){
                                // This is the modulus form. Example: A0 = 0.0001, ME = 200000,
                                // D0/T = 100 give 2 × 0.0001 × 200000 / 300 = 0.1333.
                                Pa = 2 * A0 * ME / (3 * D0T);
                            }
                        }
                    }//Case D0/T < 10
                    else if (D0T < 10){
                        // Below 10, two candidates are computed. Example: D0/T = 5 and B0 = 100
                        // give Pa1 = |100 × (0.4334 − 0.0833)| = 35.01. With a capped stress of
                        // 186.3, Pa2 = 2 × 186.3 / 5 × 0.8 = 59.616.
                        if (D0T != 0){
                            Pa1 = Math.abs((B0 * ((2.167 / D0T) - 0.0833)));
                            Pa2 = 2 * SDesign / D0T *(1 - (1 / D0T));
                        }
                        // The lesser candidate is the pressure, so the example gives 35.01.
                        if (Pa1 < Pa2){
                            Pa = Pa1;
                        }
                        else {
                            Pa = Pa2;
                        }
                    }
                    // A zero A0, B0 or A0left zeroes the pressure whichever formula ran. This is
                    // how the earlier range checks reach the result.
                    if(B0 == 0 || A0 == 0 || A0left == 0){
                        Pa = 0;
                    }

//Restore design stress and test the temperature range of the chart
                    SDesign = Double.parseDouble(tv_StressDesign.getText().toString());

                    // Example: T0 = 38 fails the 149-to-482 range for charts 1 and 2 but passes
                    // the 38-to-343 range for chart 4.
                    outside149To482 = T0 < 149 | T0 > 482;
                    below149 = T0 < 149;
                    outside38To343 = T0 < 38 | T0 > 343;
                    outside38To815 = T0 < 38 | T0 > 815;
                    outside38To427 = T0 < 38 | T0 > 427;
                    // compareIdChartCS is the text of id_chart_cs, so only "1" to "6" are checked
                    // here. Any other chart id skips the temperature test.
                    switch (compareIdChartCS){
                        case "1":
                        case "2":
                            //Testing Temperature should be 149 to 482
                            if (outside149To482){
                                // Unlike the earlier per-temperature checks, which only show a
                                // message above the top temperature, this branch also zeroes every
                                // result.
                                toastMessage(getResources().getString(R.string.TemperatureNot));
                                B0 = 0;
                                A0 = 0;
                                ME = 0;
                                Pa = 0;}
                            break;
                        case "3":
                            //Testing Temperature should be at least 149
                            if (below149){
                                toastMessage(getResources().getString(R.string.TemperatureNot));
                                B0 = 0;
                                A0 = 0;
                                ME = 0;
                                Pa = 0;}
                            break;
                        case "4":
                            //Testing Temperature should be 38 to 343
                            if (outside38To343){
                                toastMessage(getResources().getString(R.string.TemperatureNot));
                                B0 = 0;
                                A0 = 0;
                                ME = 0;
                                Pa = 0;}
                            break;
                        case "5":
                            //Testing Temperature should be 38 to 815
                            if (outside38To815){
                                toastMessage(getResources().getString(R.string.TemperatureNot));
                                B0 = 0;
                                A0 = 0;
                                ME = 0;
                                Pa = 0;}
                            break;
                        case "6":
                            //Testing Temperature should be 38 to 427
                            if (outside38To427){
                                toastMessage(getResources().getString(R.string.TemperatureNot));
                                B0 = 0;
                                A0 = 0;
                                ME = 0;
                                Pa = 0;}
                            break;
                    }

                    //Showing values
                    tv_Afactor.setText(String.format("%.8f", A0));//8 decimal places
                    tv_Bfactor.setText(String.format("%.4f", B0));//4 decimal places
                    tv_Moduluselasticity.setText(String.format("%.4f", ME));//4 decimal places
                    tv_MAEWP.setText(String.format("%.4f", Pa));//4 decimal places

                }
                else {
                    toastMessage(getResources().getString(R.string.Variables));
                }

            }
        });

        // The chart spinner lists whatever getListChart returns, each entry shown through its
        // toString by the default ArrayAdapter.
        ArrayList<Chart> listC = mDatabase.getListChart();
        ArrayAdapter<Chart> adapterC = new ArrayAdapter<Chart>(getActivity(), android.R.layout.simple_spinner_dropdown_item, listC);
        spChart.setAdapter(adapterC);
        spChart.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                Chart ch = (Chart) parent.getSelectedItem();
                // The chart id is passed as a bound argument to a distinct query grouped by
                // id_name, so each material appears once in the stress spinner.
                String compareValor = String.valueOf(ch.getId_chart());

                //Creating Database
                SQLiteDatabase db = mDatabase.getReadableDatabase();
                //filter data by chart
                Cursor c = db.query(true, "stress", new String[]{"id_stress", "id_chart", "id_name", "id_temp", "id_chart_cs", "chart", "name", "temp", "tension", "egroup", "ys", "chart_cs"}, "id_chart = ?", new String[]{compareValor}, "id_name", null, null, null);

                List<Stress> stress = new ArrayList<Stress>();

                // The twelve columns are read by position into Stress, in the order of the
                // requested column list.
                while (c.moveToNext()) {
                    Stress st = new Stress(c.getInt(0), c.getInt(1), c.getInt(2), c.getInt(3), c.getInt(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getString(9), c.getString(10), c.getString(11));
                    stress.add(st); // add name
                }
                c.close();//not forget to close when a query is finished.

                //add stress to combobox
                ArrayAdapter<Stress> adapterS = new ArrayAdapter<Stress>(getActivity(), android.R.layout.simple_spinner_dropdown_item, stress);
                // A new adapter replaces the material list. Choosing a material fires the stress
                // listener below, which refills the temperature spinner.
                spStress.setAdapter(adapterS);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spStress.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                Stress st = (Stress) parent.getSelectedItem();
                // Both ids are spliced into the SQL text. The result is every stress row for this
                // material and chart, each offered as a temperature choice.
                String compareIdName = String.valueOf(st.getId_name());
                String compareValorChart = String.valueOf(st.getId_chart());

                //Creating Database
                SQLiteDatabase db = mDatabase.getReadableDatabase();

                String sql = " SELECT * FROM stress WHERE id_name="+compareIdName+" AND id_chart="+compareValorChart;

                //filter data by material and chart
                Cursor c = db.rawQuery(sql, null);

                List<StressTemp> stresstemp = new ArrayList<StressTemp>();
                while (c.moveToNext()) {
                    // These are the same twelve columns by position as in the chart listener;
                    // SELECT * relies on the table's own column order matching them.
                    StressTemp stt = new StressTemp(c.getInt(0), c.getInt(1), c.getInt(2), c.getInt(3), c.getInt(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getString(9), c.getString(10), c.getString(11));
                    stresstemp.add(stt); // add temperature row
                }
                c.close();//not forget to close when a query is finished.

                //add temperatures to combobox
                ArrayAdapter<StressTemp> adapterS = new ArrayAdapter<StressTemp>(getActivity(), android.R.layout.simple_spinner_dropdown_item, stresstemp);
                // Choosing a temperature fires the listener below, which sets the fields the
                // calculation reads.
                spTemperature.setAdapter(adapterS);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spTemperature.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                StressTemp stt = (StressTemp) parent.getSelectedItem();
                // compareTemp, T0, IdChart and the stress and yield text are the only values the
                // calculation takes from the spinners. They always reflect the last temperature
                // picked.
                compareTemp = stt.getTemp();
                tv_StressDesign.setText(stt.getTension());
                tv_Yieldstrength.setText(stt.getYs());
                // compareIdChartCS is the SQL literal and the switch key. IdChart holds the same
                // id as a double for the == tests in the range checks.
                compareIdChartCS = String.valueOf(stt.getId_chart_cs());
                T0 = Double.parseDouble(compareTemp);
                IdChart = stt.getId_chart_cs();

            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // All listeners stay attached to views inside this returned view.
        return view;
    }

}
