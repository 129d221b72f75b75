/*
 * Computes an allowable external pressure Pa for a cone-shaped shell section from its diameters,
 * thickness, length, cone angle and knuckle radii, plus a chart, stress and temperature picked
 * from a SQLite database through Helper. The chart, stress and temperature spinners are chained:
 * each choice reloads the next spinner's list, and the temperature choice stores the chart id,
 * temperature and stress values that the calculation needs. The button handler reads the inputs
 * and derives an equivalent length LE (formula chosen by the radio group), D0/T and L/D0. It then
 * interpolates the A factor from the afactor table on log scales, and the B factor and modulus ME
 * from the csbfactor table across neighbouring temperatures. Pa comes from B, or from A and ME, by
 * the D0/T range, and chart bounds or temperature ranges zero the results. A temperature must be
 * selected before the button is pressed, because those queries splice the selected values into
 * their SQL.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

/**
 * All intermediate results are fields rather than locals, so the click handler, the radio listener
 * and the spinner listeners share them. Apart from the A-corner values reset on each click, a
 * field that a click does not assign keeps whatever an earlier click or selection left in it.
 */
public class ExternalConical_MAEWP_BFragment extends Fragment {
    /**
     * The three spinners form a chain: picking a chart fills spStress, and picking a stress fills
     * spTemperature.
     */
    protected Spinner spChart, spTemperature, spStress;
    private TextView tv_DLT, tv_LeDL, tv_Afactor, tv_Bfactor, tv_Moduluselasticity, tv_MAEWP, tv_StressDesign, tv_Yieldstrength;
    private EditText ed_DS, ed_DL, ed_T, ed_L, ed_angleCone, ed_DLS, ed_DSS, ed_R1, ed_R2;
    /**
     * Cone dimensions from the edit texts: DL, DLS, DS, DSS, T, L and the radii R1, R2. A1 and A2
     * hold natural logs of interpolated A values, not the A values themselves.
     */
    private double DL, DLS, DS, DSS, T, D0T, L, A1a, A1b, A1, A2a, A2b, A2;
    /**
     * C0 selects the LE formula (1, 2 or 3, set by the radio group), LE is the equivalent length,
     * LD0 is LE/DL and A0 is the final A factor. B0 is the final B factor, ME the modulus and Pa
     * the resulting pressure.
     */
    private double A0, LD0, B0, B1a, B1b, B1, B2a, B2b, B2, ME, Pa, Pa1, Pa2, R1, R2, LD01a, LD01b, LE, C0, LD02a, LD02b;
    /**
     * T0 and IdChart are set only by the temperature spinner. A0left is the A value read with ME
     * for the same chart and temperature, and Pa uses it to choose its formula.
     */
    private double TP1a, TP2a, AF1a, AF2a, TP1b, TP2b, AF1b, AF2b, IdChart, T0, SDesign, A0left, AFme1, AFme2, TPme2, TPme1, ME1, ME2, AS, YS;
    private String ra, rb, rc, rb1, compareTemp, compareIdChartCS, rb2, rb3, rc1, rc2, sql, compareD0T, compareLD0;
    private double D0T1a, D0T1b, D0T2a, D0T2b, angle;
    /**
     * Per-chart temperature range flags, recomputed on each click and tested by the switch near
     * the end of the handler.
     */
    private boolean outside149To482, below149, outside38To343, outside38To815, outside38To427;

    /**
     * Each query below opens a readable database from this helper and closes it again before the
     * next query.
     */
    private Helper mDatabase;
    protected Button bt_Calculation;

    private SQLiteDatabase db;
    private Cursor c;

    RadioGroup rg_EquivalentLength;
    RadioButton rb_larger, rb_smaller, rb_two;

    /**
     * Shows a long toast with no gravity and returns the message unchanged.
     */
    public String toastMessage(String message) {
        Toast toast = Toast.makeText(getContext(), message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.NO_GRAVITY, 0, 0);
        toast.show();
        return message;
    }

    /**
     * Inflates the layout, starts the banner ad, binds the views and registers all listeners.
     * Nothing is computed until the button is clicked.
     */
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_external_conical__maew_b, container, false);

        // Ads are initialized with the app id string resource, and a new banner request is built
        // each time the view is created.
        MobileAds.initialize(getActivity(), getString(R.string.admob_appid));
        AdView madView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        madView.loadAd(adRequest);

        mDatabase = new Helper(getActivity());

        tv_StressDesign = view.findViewById(R.id.tv_Stress);
        tv_Afactor = view.findViewById(R.id.tv_Afactor);
        tv_Bfactor = view.findViewById(R.id.tv_Bfactor);
        tv_Moduluselasticity = view.findViewById(R.id.tv_Moduluselasticity);
        tv_Yieldstrength = view.findViewById(R.id.tv_Yieldstrength);
        tv_MAEWP = view.findViewById(R.id.tv_MAEWP);
        spChart = view.findViewById(R.id.sp_Chart);
        spTemperature = view.findViewById(R.id.sp_Temperature);
        spStress = view.findViewById(R.id.sp_Stress);
        ed_DS = view.findViewById(R.id.ed_DS);
        ed_DL = view.findViewById(R.id.ed_DL);
        ed_T = view.findViewById(R.id.ed_T);
        ed_L = view.findViewById(R.id.ed_L);
        ed_angleCone = view.findViewById(R.id.ed_angleCone);
        ed_DLS = view.findViewById(R.id.ed_DLS);
        ed_DSS = view.findViewById(R.id.ed_DSS);
        ed_R1 = view.findViewById(R.id.ed_R1);
        ed_R2 = view.findViewById(R.id.ed_R2);
        tv_DLT = view.findViewById(R.id.tv_DLT);
        tv_LeDL = view.findViewById(R.id.tv_LeDL);
        bt_Calculation = view.findViewById(R.id.bt_Calculation);

        rg_EquivalentLength = view.findViewById(R.id.rg_EquivalentLength);
        rb_larger = view.findViewById(R.id.rb_larger);
        rb_smaller = view.findViewById(R.id.rb_smaller);
        rb_two = view.findViewById(R.id.rb_two);

        // Maps the checked radio button to C0. Until one is checked C0 stays 0, so none of the
        // three LE branches runs and LE keeps its earlier value (0 on the first click).
        rg_EquivalentLength.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId)
                {
                    case R.id.rb_larger:{
                        C0 = 1;
                        break;
                    }
                    case R.id.rb_smaller: {
                        C0 = 2;
                        break;
                    }
                    case R.id.rb_two: {
                        C0 = 3;
                        break;
                    }
                }
            }
        });

        bt_Calculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Entrada de Dados
                if(!(ed_DS.getText().toString().trim().equals("")|| ed_DL.getText().toString().trim().equals("")|| ed_T.getText().toString().trim().equals("")|| ed_L.getText().toString().trim().equals("")||ed_DS.getText().toString().trim().equals("0")|| ed_DL.getText().toString().trim().equals("0")|| ed_T.getText().toString().trim().equals("0")|| ed_L.getText().toString().trim().equals("0"))){
                    // The surrounding test rejects only empty or literal "0" text in DS, DL, T and
                    // L. Here all nine fields are parsed, so an empty or non-numeric entry in any
                    // of them, including the radii and angle, shows the Variables message and ends
                    // the click.
                    try {
                        DS = Double.parseDouble(ed_DS.getText().toString());
                        DSS = Double.parseDouble(ed_DSS.getText().toString());
                        DL = Double.parseDouble(ed_DL.getText().toString());
                        DLS = Double.parseDouble(ed_DLS.getText().toString());
                        T = Double.parseDouble(ed_T.getText().toString());
                        L = Double.parseDouble(ed_L.getText().toString());
                        R1 = Double.parseDouble(ed_R1.getText().toString());
                        R2 = Double.parseDouble(ed_R2.getText().toString());
                        angle = Double. parseDouble(ed_angleCone.getText().toString());
                    } catch (NumberFormatException e) {
                        toastMessage(getResources().getString(R.string.Variables));
                        return;
                    }
                    // The diameters must strictly decrease in the order DLS, DL, DS, DSS; for
                    // example DLS 1200, DL 1000, DS 800, DSS 700 passes, while DS equal to DL
                    // triggers the message.
                    if(DLS <= DL | DLS <= DS | DLS <= DSS | DL <= DS | DL <= DSS | DS <= DSS){
                        toastMessage(getResources().getString(R.string.inputDataErro));
                    }
                    // The cone angle is in degrees and is converted with Math.toRadians below;
                    // angles above 60 trigger a warning.
                    if(angle > 60){
                        toastMessage(getResources().getString(R.string.AngleLess));
                    }
                    if(ed_angleCone.getText().toString().trim().equals("")|| ed_DLS.getText().toString().trim().equals("")|| ed_R1.getText().toString().trim().equals("")){
                        toastMessage(getResources().getString(R.string.Variables));
                    }else {
                        // Formula for C0 == 1: LE = R1·sin(angle) + (L/2)(DL+DS)/DLS. With R1 100,
                        // angle 30, L 1000, DL 1000, DS 800 and DLS 1200, this gives 50 + 500·1.5
                        // = 800.
                        if(C0 == 1 & DS > 0 & DSS > 0 & DL > 0 & DLS > 0 & T > 0 & L > 0 & R1 > 0 & R2 > 0 & angle > 0 && DLS != 0){
                            LE = R1 * Math.sin(Math.toRadians(angle)) + (L / 2) * ((DL + DS)/DLS);
                        }
                    }
                    if(ed_angleCone.getText().toString().trim().equals("")|| ed_DSS.getText().toString().trim().equals("")|| ed_R2.getText().toString().trim().equals("")){
                        toastMessage(getResources().getString(R.string.Variables));
                    }else {
                        if(C0 == 2 & DS > 0 & DSS > 0 & DL > 0 & DLS > 0 & T > 0 & L > 0 & R1 > 0 & R2 > 0 & angle > 0 && DL != 0){
                            // Formula for C0 == 2, which divides by DL instead of DLS: with R2
                            // 100, DSS 700, DL 1000, angle 30, L 1000 and DS 800, LE = 100·0.7·0.5
                            // + 500·1.8 = 35 + 900 = 935.
                            LE = R2 * (DSS / DL) * Math.sin(Math.toRadians(angle)) + (L / 2) * ((DL + DS)/ DL);
                        }
                    }
                    if(ed_angleCone.getText().toString().trim().equals("")|| ed_DLS.getText().toString().trim().equals("")|| ed_DSS.getText().toString().trim().equals("")|| ed_R1.getText().toString().trim().equals("")|| ed_R2.getText().toString().trim().equals("")){
                        toastMessage(getResources().getString(R.string.Variables));
                    }else{
                        // Formula for C0 == 3 combines both radii: with R1 100, R2 120, DSS 600,
                        // DLS 1200, angle 30, L 1000, DL 1000 and DS 800, LE = (100 + 60)·0.5 +
                        // 750 = 830.
                        if (C0 == 3 & DS > 0 & DSS > 0 & DL > 0 & DLS > 0 & T > 0 & L > 0 & R1 > 0 & R2 > 0 & angle > 0) {
                            LE = (R1 + R2 * (DSS / DLS)) * Math.sin(Math.toRadians(angle)) + (L / 2) * ((DL + DS) / DLS);
                        }
                    }
                    //D0/T or DLT
                    if (DL > 0 & T > 0){
                        // For example, DL 1000 and T 10 give D0T 100.
                        D0T = DL/T;
                    }

                    //L/D0
                    if(LE > 0 & DL > 0){
                        // For example, LE 800 and DL 1000 give LD0 0.8.
                        LD0 = LE / DL;
                    }

                    // LD0 is clamped into the table range 0.05 to 50, so 0.02 becomes 0.05 and 75
                    // becomes 50. A zero LD0, meaning no LE was computed, is left at 0.
                    if(LD0 < 0.05 & LD0 != 0 ){
                        LD0 = 0.05;
                    }
                    if( LD0 > 50 & LD0 != 0){
                        LD0 = 50;
                    }

                    tv_DLT.setText(String.format("%.2f", D0T));
                    tv_LeDL.setText(String.format("%.2f", LD0));

                    // String.valueOf yields text such as "100.0" or "0.8", and that text goes into
                    // the afactor queries as numeric literals.
                    compareD0T = String.valueOf(D0T);
                    compareLD0 = String.valueOf(LD0);

                    db = mDatabase.getReadableDatabase();
                    // Exact lookup: a row whose d0_t and l_d0 both equal the computed ratios
                    // supplies A directly from column 4. Only the first such row is read, and ra
                    // stays null when none matches.
                    sql = "SELECT * FROM afactor WHERE d0_t="+compareD0T+" AND l_d0="+compareLD0;
                    c = db.rawQuery(sql, null);
                    ra = null;
                    if (c != null) {
                        while (c.moveToNext()) {
                            ra = c.getString(4);
                            break;
                        }
                        c.close();
                    }
                    db.close();

                    // A corner that no row matches counts as 0, not as the previous click's value.
                    D0T1a = 0; LD01a = 0; A1a = 0;
                    D0T1b = 0; LD01b = 0; A1b = 0;
                    D0T2a = 0; LD02a = 0; A2a = 0;
                    D0T2b = 0; LD02b = 0; A2b = 0;
                    db = mDatabase.getReadableDatabase();
                    // Corner 1a: rows at the largest tabulated d0_t below D0T whose l_d0 lies
                    // above LD0. The leading MIN subquery only acts as a truth test. Columns 2, 3
                    // and 4 are d0_t, l_d0 and A, and only the first returned row is used.
                    sql = "SELECT * FROM afactor WHERE (SELECT MIN (l_d0) FROM afactor) AND l_d0 > "+compareLD0+" AND  d0_t=(SELECT MAX (d0_t) FROM afactor WHERE d0_t<"+compareD0T+")";
                    c = db.rawQuery(sql, null);
                    // If no row matches, D0T1a, LD01a and A1a stay 0.
                    if (c != null) {
                        if (c.moveToFirst()) {
                            D0T1a = Double.parseDouble(c.getString(2));
                            LD01a = Double.parseDouble(c.getString(3));
                            A1a = Double.parseDouble(c.getString(4));
                        }
                        c.close();
                    }
                    db.close();

                    db = mDatabase.getReadableDatabase();
                    // Corner 1b: same lower d0_t, and ORDER BY l_d0 DESC picks the largest l_d0
                    // below LD0.
                    sql = "SELECT * FROM afactor WHERE (SELECT MAX (l_d0) FROM afactor) AND l_d0<"+compareLD0+" AND  d0_t=(SELECT MAX (d0_t) FROM afactor WHERE d0_t<"+compareD0T+") ORDER BY l_d0 DESC";
                    c = db.rawQuery(sql, null);
                    if (c != null) {
                        if (c.moveToFirst()) {
                            D0T1b = Double.parseDouble(c.getString(2));
                            LD01b = Double.parseDouble(c.getString(3));
                            A1b = Double.parseDouble(c.getString(4));
                        }
                        c.close();
                    }
                    db.close();

                    db = mDatabase.getReadableDatabase();
                    // Corner 2a: rows at the smallest tabulated d0_t above D0T whose l_d0 lies
                    // above LD0.
                    sql = "SELECT * FROM afactor WHERE (SELECT MIN (l_d0) FROM afactor) AND l_d0>"+compareLD0+" AND  d0_t=(SELECT MIN (d0_t) FROM afactor WHERE d0_t>"+compareD0T+")";
                    c = db.rawQuery(sql, null);
                    if (c != null) {
                        if (c.moveToFirst()) {
                            D0T2a = Double.parseDouble(c.getString(2));
                            LD02a = Double.parseDouble(c.getString(3));
                            A2a = Double.parseDouble(c.getString(4));
                        }
                        c.close();
                    }
                    db.close();

                    db = mDatabase.getReadableDatabase();
                    // Corner 2b: that upper d0_t, with the largest l_d0 below LD0.
                    sql = "SELECT * FROM afactor WHERE (SELECT MAX (l_d0) FROM afactor) AND  l_d0<"+compareLD0+" AND d0_t=(SELECT MIN (d0_t) FROM afactor WHERE d0_t>"+compareD0T+") ORDER BY l_d0 DESC";
                    c = db.rawQuery(sql, null);
                    if (c != null) {
                        if (c.moveToFirst()) {
                            D0T2b = Double.parseDouble(c.getString(2));
                            LD02b = Double.parseDouble(c.getString(3));
                            A2b = Double.parseDouble(c.getString(4));
                        }
                        c.close();
                    }
                    db.close();

                    // A1 is ln A at the lower d0_t, interpolated linearly in ln(L/D0) between
                    // corners 1a and 1b. With 1a (1.0, 0.001), 1b (0.5, 0.004) and LD0 0.8, the
                    // slope is ln 4 / ln 0.5 = −2, so A1 = ln 0.001 + (−0.223)(−2) = −6.46, i.e. A
                    // ≈ 0.00156. A missing corner leaves a 0, whose log is −infinity, and the
                    // result can become NaN.
                    if((Math.log(LD01b)- Math.log(LD01a))!= 0) {
                        A1 = (Math.log(A1a)) + (Math.log(LD0) - (Math.log(LD01a))) * ((Math.log(A1b) - Math.log(A1a)) / (Math.log(LD01b) - Math.log(LD01a)));
                    }

                    // A2 is the same log-log interpolation at the upper d0_t, from corners 2a and
                    // 2b.
                    if((Math.log(LD02b)- Math.log(LD02a))!= 0) {
                        A2 = (Math.log(A2a)) + (Math.log(LD0) - (Math.log(LD02a))) * ((Math.log(A2b) - Math.log(A2a)) / (Math.log(LD02b) - Math.log(LD02a)));
                    }
                    // For D0T strictly between 0 and 4, A0 = 1.1/D0T², capped at 0.1. D0T 3 gives
                    // 0.122, which is capped to 0.1; D0T 3.5 gives 0.0898, which is kept.
                    if(D0T > 0 && D0T < 4 ){
                        if(Math.pow(D0T, 2) != 0){
                            A0 = 1.1 / Math.pow(D0T,2);
                        }
                        if(A0 > 0.1 & A0 > 0) {
                            A0 = 0.1;
                        }
                    }else{
                        // An exact afactor match found by the first query takes priority over
                        // interpolation.
                        if(ra != null) {
                            A0 = Double.parseDouble(ra);
                        }else{
                            if((Math.log(D0T2a)- Math.log(D0T1a))!= 0) {
                                // Interpolates ln A linearly in ln D0T between A1 and A2, then
                                // takes exp. With d0_t 80 and 100, D0T 90, A1 = ln 0.0016 and A2 =
                                // ln 0.0012, the fraction is 0.118/0.223 = 0.528, giving A0 ≈
                                // 0.00137. The d0_t values come from the "a" corners, which share
                                // their d0_t with the "b" corners.
                                A0 = Math.exp(A1 + ((Math.log(D0T) - (Math.log(D0T1a))) * ((A2 - A1) / (Math.log(D0T2a) - Math.log(D0T1a)))));
                            }
                        }
                    }

                    // A factor that could not be interpolated, for want of a corner row
                    if (Double.isNaN(A0)){
                        A0 = 0;
                    }
                    //=============================CS===========================================================================================

                    db = mDatabase.getReadableDatabase();
                    // Exact B lookup for this chart, the selected temperature and the computed A0.
                    // Column 6 of csbfactor holds B, and A0 is spliced in with Java's double
                    // formatting.
                    sql = "SELECT * FROM csbfactor WHERE id_chart_cs = "+ compareIdChartCS + " AND temp = " + compareTemp + " AND afactor = " + A0;
                    c = db.rawQuery(sql, null);
                    rb = null;
                    if (c != null) {
                        while (c.moveToNext()) {
                            rb = c.getString(6);
                            break;
                        }
                        c.close();
                    }
                    db.close();

                    if (rb != null){
                        B0 = Double.parseDouble(rb);

                    }else {
                        db = mDatabase.getReadableDatabase();
                        // Neighbour 1a for B. When the chart has a temperature below the selected
                        // one, the CASE keeps only lower temperatures; otherwise it falls back to
                        // the selected temperature itself. The ordering then picks the nearest
                        // lower temperature and the smallest A at or above A0. Columns 4, 5 and 6
                        // are temperature, A and B.
                        sql = "SELECT * FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND CASE WHEN (SELECT MIN (temp) FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+
                                " AND temp < "+compareTemp+") THEN temp < "+compareTemp+" AND id_chart_cs="+compareIdChartCS+" WHEN (SELECT MIN (temp) FROM csbfactor WHERE id_chart_cs="+
                                compareIdChartCS+" AND temp > "+compareTemp+") THEN temp = "+compareTemp+" WHEN (SELECT MAX (temp) FROM csbfactor WHERE id_chart_cs="+
                                compareIdChartCS+" AND temp < "+compareTemp+") THEN temp = "+compareTemp+" END AND afactor >= "+A0+" ORDER BY temp DESC, afactor ASC LIMIT 1";
                        c = db.rawQuery(sql, null);
                        rb = null;
                        if (c != null) {
                            while (c.moveToNext()) {
                                if(c.moveToFirst()){
                                    TP1a = Double.parseDouble(c.getString(4));
                                    AF1a = Double.parseDouble(c.getString(5));
                                    B1a = Double.parseDouble(c.getString(6));
                                    rb = c.getString(3) + TP1a + AF1a + B1a;
                                }
                                break;
                            }
                            c.close();
                        }
                        db.close();

                        db = mDatabase.getReadableDatabase();
                        // Neighbour 1b: the same lower temperature, but the A just below A0
                        // (afactor DESC).
                        sql = "SELECT * FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND CASE WHEN (SELECT MIN (temp) FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+
                                " AND temp < "+compareTemp+") THEN temp < "+compareTemp+" AND id_chart_cs="+compareIdChartCS+" WHEN (SELECT MIN (temp) FROM csbfactor WHERE id_chart_cs="+
                                compareIdChartCS+" AND temp > "+compareTemp+") THEN temp = "+compareTemp+" WHEN (SELECT MAX (temp) FROM csbfactor WHERE id_chart_cs="+
                                compareIdChartCS+" AND temp < "+compareTemp+") THEN temp = "+compareTemp+" END AND afactor < "+A0+" ORDER BY temp DESC, afactor DESC LIMIT 1";
                        c = db.rawQuery(sql, null);
                        rb1 = null;
                        if (c != null) {
                            while (c.moveToNext()) {
                                if(c.moveToFirst()){
                                    TP1b = Double.parseDouble(c.getString(4));
                                    AF1b = Double.parseDouble(c.getString(5));
                                    B1b = Double.parseDouble(c.getString(6));
                                    rb1 = c.getString(3) + TP1b + AF1b + B1b;
                                }
                                break;
                            }
                            c.close();
                        }
                        db.close();

                        db = mDatabase.getReadableDatabase();
                        // Neighbour 2a: the nearest temperature above the selected one, or the
                        // selected one when none is higher. Among those rows it takes the smallest
                        // A at or above A0.
                        sql = "SELECT * FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND CASE WHEN (SELECT MAX (temp) FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+
                                " AND temp > "+compareTemp+") THEN temp > "+compareTemp+" AND id_chart_cs="+compareIdChartCS+" WHEN (SELECT MAX (temp) FROM csbfactor WHERE id_chart_cs="+
                                compareIdChartCS+" AND temp < "+compareTemp+") THEN temp = "+compareTemp+" WHEN (SELECT MIN (temp) FROM csbfactor WHERE id_chart_cs="+
                                compareIdChartCS+" AND temp < "+compareTemp+") THEN temp = "+compareTemp+" END AND afactor >= "+A0+" ORDER BY temp ASC, afactor ASC LIMIT 1";
                        c = db.rawQuery(sql, null);
                        rb2 = null;
                        if (c != null) {
                            while (c.moveToNext()) {
                                if(c.moveToFirst()){
                                    TP2a = Double.parseDouble(c.getString(4));
                                    AF2a = Double.parseDouble(c.getString(5));
                                    B2a = Double.parseDouble(c.getString(6));
                                    rb2 = c.getString(3) + TP2a + AF2a + B2a;
                                }
                                break;
                            }
                            c.close();
                        }
                        db.close();

                        db = mDatabase.getReadableDatabase();
                        // Neighbour 2b: that upper temperature, with the A just below A0.
                        sql = "SELECT * FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND CASE WHEN (SELECT MAX (temp) FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+
                                " AND temp > "+compareTemp+") THEN temp > "+compareTemp+" AND id_chart_cs="+compareIdChartCS+" WHEN (SELECT MAX (temp) FROM csbfactor WHERE id_chart_cs="+
                                compareIdChartCS+" AND temp < "+compareTemp+") THEN temp = "+compareTemp+" WHEN (SELECT MIN (temp) FROM csbfactor WHERE id_chart_cs="+
                                compareIdChartCS+" AND temp < "+compareTemp+") THEN temp = "+compareTemp+" END AND afactor < "+A0+" ORDER BY temp ASC, afactor DESC LIMIT 1";
                        c = db.rawQuery(sql, null);
                        rb3 = null;
                        if (c != null) {
                            while (c.moveToNext()) {
                                if(c.moveToFirst()){
                                    TP2b = Double.parseDouble(c.getString(4));
                                    AF2b = Double.parseDouble(c.getString(5));
                                    B2b = Double.parseDouble(c.getString(6));
                                    rb3 = c.getString(3) + TP2b + AF2b + B2b;
                                }
                                break;
                            }
                            c.close();
                        }
                        db.close();
                        // B1 is ln B at the lower temperature, interpolated linearly in ln A. With
                        // (A 0.002, B 150), (0.001, 100) and A0 0.0015, the fraction is
                        // 0.288/0.693 = 0.415, so ln B = 5.011 − 0.415·0.405 = 4.842, i.e. B ≈
                        // 126.8.
                        if((Math.log(AF1b)- Math.log(AF1a))!= 0) {
                            B1 = (Math.log(B1a)) + (Math.log(A0) - (Math.log(AF1a))) * ((Math.log(B1b) - Math.log(B1a)) / (Math.log(AF1b) - Math.log(AF1a)));
                        }
                        // B2 is the same interpolation at the upper temperature.
                        if((Math.log(AF2b)- Math.log(AF2a))!= 0) {
                            B2 = (Math.log(B2a)) + (Math.log(A0) - (Math.log(AF2a))) * ((Math.log(B2b) - Math.log(B2a)) / (Math.log(AF2b) - Math.log(AF2a)));
                        }
                        // B0 is computed only when all four neighbours were found with nonzero
                        // temperatures; otherwise it is 0. It interpolates ln B in ln T and takes
                        // exp. At the chart's lowest temperature TP1a equals T0, giving exp(B1);
                        // at the highest, TP2a equals T0, giving exp(B2). For 149 and 260, T0 200,
                        // B1 = ln 126.8 and B2 = ln 110, the fraction is 0.529 and B0 ≈ 117.6.
                        if(rb != null && rb1 != null && rb2 != null && rb3 != null && TP1a != 0 && TP1b != 0 && TP2a != 0 && TP2b != 0){
                            if((Math.log(TP2a)- Math.log(TP1a))!= 0) {
                                B0 = Math.exp(B1 + ((Math.log(T0) - (Math.log(TP1a))) * ((B2 - B1) / (Math.log(TP2a) - Math.log(TP1a)))));
                            }
                        }else{
                            B0 = 0;
                        }
                    }
                    // Per-chart bounds on B0, checked only when T0 equals one of the listed
                    // temperatures. A B0 outside a bound zeroes B0, A0, ME and Pa and shows a
                    // message; a T0 above the chart's last listed temperature only shows the
                    // TemperatureNot message. ME and Pa are recomputed afterwards, but the zeroed
                    // B0 or A0 makes the final check force Pa back to 0.
                    if(IdChart == 1){if((T0 == 149 )&(B0 > 1008.37) | (T0 == 149) & (B0 < 14.61)){B0 = 0; A0 = 0; ME = 0; Pa= 0; toastMessage(getResources().getString(R.string.inputDataErro));}if((T0 == 260 )&(B0 > 975.22) | (T0 == 260) & (B0 < 14.61)){B0 = 0; A0 = 0; ME = 0; Pa= 0; toastMessage(getResources().getString(R.string.inputDataErro));}if((T0 == 371 )&(B0 > 803.77) | (T0 == 371) & (B0 < 14.61)){B0 = 0; A0 = 0; ME = 0; Pa= 0; toastMessage(getResources().getString(R.string.inputDataErro));}if((T0 == 427 )&(B0 > 712.43) | (T0 == 427) & (B0 < 14.61)){B0 = 0; A0 = 0; ME = 0; Pa= 0; toastMessage(getResources().getString(R.string.inputDataErro));}if((T0 == 482 )&(B0 > 621.1) | (T0 == 482) & (B0 < 14.61)){B0 = 0; A0 = 0; ME = 0; Pa= 0; toastMessage(getResources().getString(R.string.inputDataErro));} if(T0 > 482){toastMessage(getResources().getString(R.string.TemperatureNot));}}
                    if(IdChart == 2){if((T0 == 149 )&(B0 > 1286.03) | (T0 == 149) & (B0 < 18.27)){B0 = 0; A0 = 0; ME = 0; Pa= 0; toastMessage(getResources().getString(R.string.inputDataErro));}if((T0 == 260 )&(B0 > 1234.88) | (T0 == 260) & (B0 < 18.27)){B0 = 0; A0 = 0; ME = 0; Pa= 0; toastMessage(getResources().getString(R.string.inputDataErro));}if((T0 == 371 )&(B0 > 1008.37) | (T0 == 371) & (B0 < 18.27)){B0 = 0; A0 = 0; ME = 0; Pa= 0; toastMessage(getResources().getString(R.string.inputDataErro));}if((T0 == 427 )&(B0 > 906.07) | (T0 == 427) & (B0 < 18.27)){B0 = 0; A0 = 0; ME = 0; Pa= 0; toastMessage(getResources().getString(R.string.inputDataErro));}if((T0 == 482 )&(B0 > 811.07) | (T0 == 482) & (B0 < 18.27)){B0 = 0; A0 = 0; ME = 0; Pa= 0; toastMessage(getResources().getString(R.string.inputDataErro));} if(T0 > 482){toastMessage(getResources().getString(R.string.TemperatureNot));}}
                    if(IdChart == 3){if((T0 == 149 )&(B0 > 2192.1) | (T0 == 149) & (B0 < 42.38)){B0 = 0; A0 = 0; ME = 0; Pa= 0; toastMessage(getResources().getString(R.string.inputDataErro));}}
                    if(IdChart == 4){if((T0 == 38 )&(B0 > 1826.75) | (T0 == 38) & (B0 < 219.21)){B0 = 0; A0 = 0; ME = 0; Pa= 0; toastMessage(getResources().getString(R.string.inputDataErro));}if((T0 == 93 )&(B0 > 1717.15) | (T0 == 93) & (B0 < 219.21)){B0 = 0; A0 = 0; ME = 0; Pa= 0; toastMessage(getResources().getString(R.string.inputDataErro));}if((T0 == 149 )&(B0 > 1644.08) | (T0 == 149) & (B0 < 219.21)){B0 = 0; A0 = 0; ME = 0; Pa= 0; toastMessage(getResources().getString(R.string.inputDataErro));}if((T0 == 204 )&(B0 > 1629.46) | (T0 == 204) & (B0 < 219.21)){B0 = 0; A0 = 0; ME = 0; Pa= 0; toastMessage(getResources().getString(R.string.inputDataErro));}if((T0 == 288 )&(B0 > 1556.39) | (T0 == 288) & (B0 < 219.21)){B0 = 0; A0 = 0; ME = 0; Pa= 0; toastMessage(getResources().getString(R.string.inputDataErro));}if((T0 == 343 )&(B0 > 1512.55) | (T0 == 343) & (B0 < 219.21)){B0 = 0; A0 = 0; ME = 0; Pa= 0; toastMessage(getResources().getString(R.string.inputDataErro));}if(T0 > 343){toastMessage(getResources().getString(R.string.TemperatureNot));}}
                    if(IdChart == 5){if((T0 == 38 )&(B0 > 1139.89) | (T0 == 38) & (B0 < 18.27)){B0 = 0; A0 = 0; ME = 0; Pa= 0; toastMessage(getResources().getString(R.string.inputDataErro));}if((T0 == 204 )&(B0 > 1044.09) | (T0 == 204) & (B0 < 18.27)){B0 = 0; A0 = 0; ME = 0; Pa= 0; toastMessage(getResources().getString(R.string.inputDataErro));}if((T0 == 371 )&(B0 > 942.6) | (T0 == 371) & (B0 < 18.27)){B0 = 0; A0 = 0; ME = 0; Pa= 0; toastMessage(getResources().getString(R.string.inputDataErro));}if((T0 == 482 )&(B0 > 854.91) | (T0 == 482) & (B0 < 18.27)){B0 = 0; A0 = 0; ME = 0; Pa= 0; toastMessage(getResources().getString(R.string.inputDataErro));}if((T0 == 645 )&(B0 > 730.7) | (T0 == 645) & (B0 < 18.27)){B0 = 0; A0 = 0; ME = 0; Pa= 0; toastMessage(getResources().getString(R.string.inputDataErro));}if((T0 == 815 )&(B0 > 398.23) | (T0 == 815) & (B0 < 66.13)){B0 = 0; A0 = 0; ME = 0; Pa= 0; toastMessage(getResources().getString(R.string.inputDataErro));}if(T0 > 815){toastMessage(getResources().getString(R.string.TemperatureNot));}}
                    if(IdChart == 6){if((T0 == 38 )&(B0 > 1096.05) | (T0 == 38) & (B0 < 14.61)){B0 = 0; A0 = 0; ME = 0; Pa= 0; toastMessage(getResources().getString(R.string.inputDataErro));}if((T0 == 204 )&(B0 > 712.43) | (T0 == 204) & (B0 < 14.61)){B0 = 0; A0 = 0; ME = 0; Pa= 0; toastMessage(getResources().getString(R.string.inputDataErro));}if((T0 == 316 )&(B0 > 617.44) | (T0 == 316) & (B0 < 14.61)){B0 = 0; A0 = 0; ME = 0; Pa= 0; toastMessage(getResources().getString(R.string.inputDataErro));}if((T0 == 427 )&(B0 > 526.1) | (T0 == 427) & (B0 < 14.61)){B0 = 0; A0 = 0; ME = 0; Pa= 0; toastMessage(getResources().getString(R.string.inputDataErro));} if(T0 > 427){toastMessage(getResources().getString(R.string.TemperatureNot));}}
                    if(IdChart == 7){if((T0 == 38 )&(B0 > 1183.73) | (T0 == 38) & (B0 < 14.61)){B0 = 0; A0 = 0; ME = 0; Pa= 0; toastMessage(getResources().getString(R.string.inputDataErro));}if((T0 == 149 )&(B0 > 920.68) | (T0 == 149) & (B0 < 14.61)){B0 = 0; A0 = 0; ME = 0; Pa= 0; toastMessage(getResources().getString(R.string.inputDataErro));}if((T0 == 204 )&(B0 > 774.54) | (T0 == 204) & (B0 < 14.61)){B0 = 0; A0 = 0; ME = 0; Pa= 0; toastMessage(getResources().getString(R.string.inputDataErro));}if((T0 == 316 )&(B0 > 657.63) | (T0 == 316) & (B0 < 14.61)){B0 = 0; A0 = 0; ME = 0; Pa= 0; toastMessage(getResources().getString(R.string.inputDataErro));}if((T0 == 427 )&(B0 > 562.64) | (T0 == 427) & (B0 < 14.61)){B0 = 0; A0 = 0; ME = 0; Pa= 0; toastMessage(getResources().getString(R.string.inputDataErro));} if(T0 > 427){toastMessage(getResources().getString(R.string.TemperatureNot));}}

                    db = mDatabase.getReadableDatabase();
                    // The leading MIN subquery is only a truth test. The first row for this chart
                    // and temperature supplies ME from column 7 and A0left from column 5. When no
                    // row matches, both are interpolated from the neighbouring temperatures below.
                    sql = "SELECT * FROM csbfactor WHERE (SELECT MIN (afactor) FROM csbfactor) AND id_chart_cs="+compareIdChartCS+" AND temp="+compareTemp;
                    c = db.rawQuery(sql, null);
                    rc = null;
                    if (c != null) {
                        while (c.moveToNext()) {
                            if(c.moveToFirst()){
                                rc = c.getString(7);
                                A0left = Double.parseDouble(c.getString(5));
                            }
                            break;
                        }
                        c.close();
                    }
                    db.close();
                    if(rc != null){
                        ME = Double.parseDouble(rc);
                    }else{
                        db = mDatabase.getReadableDatabase();
                        // Lower-temperature row for ME. When the chart has a lower temperature,
                        // the subquery restricts the rows to the nearest one below. Column 7 is
                        // ME, and only the first returned row is read.
                        sql = "SELECT * FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND CASE WHEN (SELECT MIN (temp) FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+
                                " AND temp < "+compareTemp+") THEN temp="+
                                "(SELECT temp FROM csbfactor WHERE temp < "+compareTemp+" AND id_chart_cs="+compareIdChartCS+" ORDER BY temp DESC LIMIT 1)"+
                                " WHEN (SELECT MIN (temp) FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND temp > "+compareTemp+")"+
                                " THEN temp = '' WHEN (SELECT MAX (temp) FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND temp < "+compareTemp+")"+
                                " THEN temp = '' END AND (SELECT MIN (afactor) FROM csbfactor)";
                        c = db.rawQuery(sql, null);
                        rc1 = null;
                        if (c != null) {
                            while (c.moveToNext()) {
                                if(c.moveToFirst()){
                                    TPme1 = Double.parseDouble(c.getString(4));
                                    AFme1 = Double.parseDouble(c.getString(5));
                                    ME1 = Double.parseDouble(c.getString(7));
                                    rc1 = c.getString(3) + TPme1 + AFme1 + ME1;
                                }
                                break;
                            }
                            c.close();
                        }
                        db.close();

                        db = mDatabase.getReadableDatabase();
                        // Upper-temperature row for ME: restricted to the nearest temperature
                        // above the selected one.
                        sql = "SELECT * FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND CASE WHEN (SELECT MAX (temp) FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+
                                " AND temp > "+compareTemp+") THEN temp=" +
                                "(SELECT temp FROM csbfactor WHERE temp > "+compareTemp+" AND id_chart_cs="+compareIdChartCS+" ORDER BY temp ASC LIMIT 1)"+
                                " WHEN (SELECT MIN (temp) FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND temp > "+compareTemp+")"+
                                " THEN temp = '' WHEN (SELECT MAX (temp) FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND temp < "+compareTemp+")"+
                                " THEN temp = '' END AND (SELECT MIN (afactor) FROM csbfactor)";
                        c = db.rawQuery(sql, null);
                        rc2 = null;
                        if (c != null) {
                            while (c.moveToNext()) {
                                if(c.moveToFirst()){
                                    TPme2 = Double.parseDouble(c.getString(4));
                                    AFme2 = Double.parseDouble(c.getString(5));
                                    ME2 = Double.parseDouble(c.getString(7));
                                    rc2 = c.getString(3) + TPme2 + AFme2 + ME2;
                                }
                                break;
                            }
                            c.close();
                        }
                        db.close();

                        // ME and A0left are interpolated linearly in T, not on a log scale. For
                        // rows at 149 (ME 190000) and 260 (ME 180000) with T0 200: ME = 180000 +
                        // (−60)(10000/−111) ≈ 185405. If either row is missing or any value is 0,
                        // ME is 0.
                        if(rc1 != null && rc2 != null && T0 != 0 && TPme1 != 0 && TPme2 != 0 && ME1 != 0 && ME2 != 0 && AFme1 != 0){
                            if((TPme1 - TPme2) != 0){
                                ME = ME2 + (T0-TPme2) * ((ME1 - ME2) / (TPme1 - TPme2));
                                A0left = AFme2 + (T0-TPme2) * ((AFme1 - AFme2) / (TPme1 - TPme2));
                            }
                        }else{
                            ME = 0;
                        }
                    }
                    // UG-28(c)(2): the lesser of 2 x the allowable stress and 0.9 x the yield strength
                    AS = 2 * Double.parseDouble(tv_StressDesign.getText().toString());
                    YS = 0.9 * Double.parseDouble(tv_Yieldstrength.getText().toString());
                    if(AS < YS){
                        SDesign = AS;
                    }else{
                        SDesign = YS;
                    }

                    // For D0/T of at least 10, an A0 above A0left uses Pa = 4B / (3 D0/T). For
                    // example, B0 100 and D0T 20 give 400/60 = 6.67. Otherwise Pa uses A0 and ME
                    // in place of B.
                    if(D0T >= 10){
                        // The formula depends on where A0 falls relative to A0left: above it, Pa
                        // uses B0; at or below it, Pa uses A0 and ME.
                        if(A0 > A0left){
                            if((3 * D0T) != 0){
                                Pa = (4 * B0) / (3 * D0T);
                            }
                        }else{
                            if((3 * D0T) != 0){
                                // With A0 0.0001, ME 200000 and D0T 100: 2·0.0001·200000 / 300 ≈
                                // 0.133.
                                Pa = (2 * A0 * ME) / (3 * D0T);
                            }
                        }

                    }else if(D0T < 10){
                        if(D0T != 0){
                            // For D0/T below 10, Pa is the smaller of Pa1 and Pa2. With D0T 5, B0
                            // 100 and SDesign 100, Pa1 = |100(0.4334 - 0.0833)| = 35.01 and Pa2 =
                            // 40 x 0.8 = 32, so Pa is 32.
                            Pa1 = Math.abs(B0 * ((2.167 / D0T) - 0.0833));
                            Pa2 = ((2 * SDesign) / D0T) * (1 - (1 / D0T));
                        }

                        // The smaller of the two limits is kept; with equal values Pa2 is used.
                        if(Pa1 < Pa2){
                            Pa = Pa1;
                        }else {
                            Pa = Pa2;
                        }
                    }

                    // A zero B0, A0 or A0left forces Pa to 0. This covers failed lookups,
                    // interpolation that fell back to 0, and the per-chart bound checks above.
                    if(B0 == 0 || A0 == 0 || A0left == 0){
                        Pa = 0;
                    }

                    SDesign = Double.parseDouble(tv_StressDesign.getText().toString());
                    // Temperature range check per chart
                    outside149To482 = (T0 < 149)|(T0 > 482);  //1, 2
                    below149 = T0 < 149;               //3
                    outside38To343 = (T0 < 38)|(T0 > 343);   //4
                    outside38To815 = (T0 < 38)|(T0 > 815);   //5
                    outside38To427 = (T0 < 38)|(T0 > 427);   //6

                    // The switch uses the string id from the temperature spinner. Chart ids other
                    // than "1" to "6" get no range check here.
                    switch(compareIdChartCS) {
                        case "1":
                        case "2":
                            if(outside149To482){toastMessage(getResources().getString(R.string.TemperatureNot));B0 = 0; A0 = 0; ME = 0; Pa= 0;}
                            break;
                        case "3":
                            if(below149){toastMessage(getResources().getString(R.string.TemperatureNot));B0 = 0; A0 = 0; ME = 0; Pa= 0;}
                            break;
                        case "4":
                            if(outside38To343){toastMessage(getResources().getString(R.string.TemperatureNot));B0 = 0; A0 = 0; ME = 0; Pa= 0;}
                            break;
                        case "5":
                            if(outside38To815){toastMessage(getResources().getString(R.string.TemperatureNot));B0 = 0; A0 = 0; ME = 0; Pa= 0;}
                            break;
                        case "6":
                            if(outside38To427){toastMessage(getResources().getString(R.string.TemperatureNot));B0 = 0; A0 = 0; ME = 0; Pa= 0;}
                            break;
                    }

                    // A is shown with eight decimals because its values are small; B, ME and Pa
                    // are shown with two.
                    tv_Afactor.setText(String.format("%.8f", A0));
                    tv_Bfactor.setText(String.format("%.2f", B0));
                    tv_Moduluselasticity.setText(String.format("%.2f", ME));
                    tv_MAEWP.setText(String.format("%.2f", Pa));
                }else{
                    // Reached when DS, DL, T or L is empty or exactly "0".
                    toastMessage(getResources().getString(R.string.Variables));
                }
            }
        });

        // This sets up a chain of spinners. Choosing a chart loads its stress rows, and choosing a
        // stress loads its temperature rows. Choosing a temperature sets compareTemp,
        // compareIdChartCS, T0 and IdChart, which the calculation relies on.
        ArrayList <Chart> listC = mDatabase.getListChart(); //Criando Lista
        // The raw ArrayAdapter shows each Chart through its toString.
        ArrayAdapter<Chart> adapterC = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, listC);
        spChart.setAdapter(adapterC);

        spChart.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Chart ch = (Chart) parent.getSelectedItem();
                String compareValor = String.valueOf(ch.getId_chart());

                SQLiteDatabase db = mDatabase.getReadableDatabase();
                // This query is distinct and grouped by id_name, so the stress spinner gets one
                // entry per id_name for the chosen chart.
                Cursor c = db.query(true, "stress", new String[]{"id_stress", "id_chart", "id_name","id_temp", "id_chart_cs", "chart", "name", "temp", "tension", "egroup", "ys", "chart_cs"},
                        "id_chart = ?", new String[]{compareValor}, "id_name", null, null, null);
                List<Stress> stress = new ArrayList<>();
                while (c.moveToNext()) {
                    // Cursor columns are passed to Stress in the same order as the column list
                    // above.
                    Stress st = new Stress(c.getInt(0), c.getInt(1),c.getInt(2), c.getInt(3),c.getInt(4),c.getString(5), c.getString(6),
                            c.getString(7), c.getString(8),c.getString(9), c.getString(10), c.getString(11));
                    stress.add(st);
                }
                c.close();

                ArrayAdapter<Stress> adapterS = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, stress);
                spStress.setAdapter(adapterS);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spStress.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Stress st = (Stress) parent.getSelectedItem();
                String compareIdName = String.valueOf(st.getId_name());
                String compareValorChart = String.valueOf(st.getId_chart());

                SQLiteDatabase db = mDatabase.getReadableDatabase();
                // All stress rows for this name and chart, one per temperature. StressTemp
                // receives them by position in the table's own column order.
                String sql = " SELECT * FROM stress WHERE id_name=" + compareIdName + " AND id_chart=" + compareValorChart;
                Cursor c = db.rawQuery(sql, null);

                List<StressTemp> stresstemp = new ArrayList<>();
                while (c.moveToNext()) {
                    StressTemp stt = new StressTemp(c.getInt(0), c.getInt(1), c.getInt(2), c.getInt(3),
                            c.getInt(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8),
                            c.getString(9), c.getString(10), c.getString(11));
                    stresstemp.add(stt);
                }
                c.close();

                ArrayAdapter<StressTemp> adapterS = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, stresstemp);
                spTemperature.setAdapter(adapterS);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spTemperature.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                StressTemp stt = (StressTemp) parent.getSelectedItem();
                // compareTemp keeps the temperature text for SQL splicing, and T0 holds the same
                // value as a number. parseDouble requires the stored temperature to be numeric.
                compareTemp = stt.getTemp();
                // These displayed texts are parsed again by the calculation to get AS and YS.
                tv_StressDesign.setText(stt.getTension());
                tv_Yieldstrength.setText(stt.getYs());
                // The chart-cs id is stored twice: as a string for the SQL and the range switch,
                // and as a number for the per-chart B0 bounds.
                compareIdChartCS = String.valueOf(stt.getId_chart_cs());
                T0 = Double.parseDouble(compareTemp);
                IdChart = stt.getId_chart_cs();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return view;
    }
}
