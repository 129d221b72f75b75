/*
 * Computes and displays four results, A0, B0, ME and Pa, from two numbers typed into ed_R0 and
 * ed_T and from a chart and temperature picked through three cascading spinners. Picking a chart
 * fills the stress spinner from the stress table, and picking a stress fills the temperature
 * spinner. Picking a temperature stores compareTemp, compareIdChartCS, T0 and IdChart in fields
 * that the button's click handler reads. The handler derives A0 as 0.125·T/R0 and reads B0 from
 * the csbfactor table, either by exact match or by log-log interpolation between neighbouring
 * rows. It then reads ME by exact temperature or by linear interpolation and sets Pa from B0 or
 * from ME. Per-chart limits on B0 and temperature windows zero the results and show a toast before
 * the values are written to their TextViews, and any field a click leaves unassigned keeps its
 * value from the previous click.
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

import static java.lang.Math.log;
import static java.lang.Math.pow;

/**
 * Holds all working values in fields rather than locals, because the spinner listeners and the
 * click handler share them across separate callbacks.
 */
public class ExternalSpherical_MAEWPFragment extends Fragment{
    /**
     * Filled in cascade: spChart is filled once in onCreateView, spStress is refilled on each
     * chart pick, and spTemperature is refilled on each stress pick.
     */
    protected Spinner spChart,spTemperature,spStress;
    protected Button bt_Calculation;
    /**
     * Every query in the click handler opens a readable database from this helper and closes it
     * right after its cursor, so no connection is held between queries.
     */
    private Helper mDatabase;
    private TextView tv_StressDesign, tv_Afactor, tv_Bfactor, tv_Moduluselasticity, tv_Yieldstrength, tv_MAEWP;
    private SQLiteDatabase db;
    /**
     * Reused by every query in the click handler; each use closes it before the field is
     * reassigned.
     */
    private Cursor c;
    private EditText ed_R0,ed_T;
    /**
     * rb, rb1, rb2 and rb3 only act as found-flags for the four B neighbour queries, and rc, rc1
     * and rc2 do the same for the ME queries. Their text content is never parsed.
     */
    private String sql,compareIdChartCS,compareTemp,rb,rb1,rb2,rb3,rc,rc1,rc2;
    /**
     * None of these doubles is reset at the start of a click. Each keeps its last value until a
     * branch assigns it, which matters wherever an assignment is guarded by an if.
     */
    private double IdChart,SDesign,T0,B1a, B2a, B1b, B2b, AF1a, AF2a, AF1b, AF2b,B1,B2,B0,ME,TPme1,TPme2,ME1,ME2,AFme1,AFme2,A0,Pa,val_ed_R0,val_ed_T,TP1a,TP1b,TP2a,TP2b,A0left;
    /**
     * Recomputed from T0 on every click just before the temperature-window switch.
     */
    private boolean outside149To482,below149,outside38To343,outside38To815,outside38To427;

    public ExternalSpherical_MAEWPFragment() {
        // Required empty public constructor
    }

    /**
     * Shows a long toast with no gravity offset and returns the same string unchanged. Every
     * caller in this class ignores the return value.
     */
    public String toastMessage(String str_message)
    {
        Toast erro = Toast.makeText(getContext(), str_message, Toast.LENGTH_LONG);
        erro.setGravity(Gravity.NO_GRAVITY,0,0);
        erro.show();

        return str_message;
    }

    /**
     * Inflates the layout, starts the ad banner, binds all views and installs the calculation
     * listener and the three spinner listeners. The chart spinner is filled last, from the
     * helper's chart list.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_external_spherical__maew, container, false);

        // The SDK is initialised with the app id from resources before the banner's first ad
        // request is built and loaded.
        MobileAds.initialize(getActivity(), getString(R.string.admob_appid));
        AdView madView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        madView.loadAd(adRequest);

        // Created once per view; it is the only database entry point used by the click handler and
        // the spinner listeners.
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

        ed_R0 = view.findViewById(R.id.ed_R0);
        ed_T = view.findViewById(R.id.ed_T);

        bt_Calculation = view.findViewById(R.id.bt_Calculation);
        // Runs the whole calculation on the UI thread: input checks, the A0 derivation, B0 and ME
        // lookups, range checks, Pa and display.
        bt_Calculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Compares trimmed text only, so "0" is rejected here but "0.0" or "00" pass and
                // are caught later by the numeric > 0 test.
                if (!(ed_R0.getText().toString().trim()).equals("") && !(ed_T.getText().toString().trim()).equals("")
                        && !(ed_R0.getText().toString().trim()).equals("0") && !(ed_T.getText().toString().trim()).equals("0")) {

                    // A parsed value is stored only when it is positive. A negative entry leaves
                    // val_ed_R0 or val_ed_T at its previous value, which starts at 0.
                    try {
                        if (Double.parseDouble(ed_R0.getText().toString()) > 0) {
                            val_ed_R0 = Double.parseDouble(ed_R0.getText().toString());
                        }

                        if (Double.parseDouble(ed_T.getText().toString()) > 0) {
                            val_ed_T = Double.parseDouble(ed_T.getText().toString());
                        }
                    } catch (NumberFormatException e) {
                        // Non-numeric text ends the click here with the Variables toast, before
                        // any query runs or any result view changes.
                        toastMessage(getResources().getString(R.string.Variables));
                        return;
                    }

                    // A0 = 0.125·T/R0, for example R0 = 1000 and T = 10 give a ratio of 100 and A0
                    // = 0.00125. Double division never throws, and the T != 0 test keeps A0
                    // unchanged when T is 0.
                    if ((val_ed_T !=0 ) & ((val_ed_R0/val_ed_T) !=0)){
                        A0= 0.125/(val_ed_R0/val_ed_T);
                    }

                    // B0
                    db = mDatabase.getReadableDatabase();

                    // Exact-match attempt. A0 is spliced in through Java's double-to-text
                    // conversion, so a row is found only when its afactor equals A0 numerically at
                    // the chosen chart and temperature.
                    sql="SELECT * FROM csbfactor WHERE id_chart_cs = " + compareIdChartCS + " AND temp = " + compareTemp + " AND afactor = "+A0;
                    c = db.rawQuery(sql, null);

                    rb =null;

                    if (c != null) {
                        if (c.moveToFirst()) {
                            // Column 6 is read as the B value. Elsewhere in this handler, column 4
                            // is read as temperature, 5 as the A factor and 7 as the value that
                            // becomes ME.
                            rb = c.getString(6);
                        }
                        c.close();
                    }
                    // Closed after each query; the next query reopens through the helper.
                    db.close();

                    // No exact row, so B0 is built from four neighbours: the A factors just above
                    // and just below A0, at a lower-temperature row set and at a
                    // higher-temperature row set.
                    if (rb != null){
                        B0 = Double.parseDouble(rb);
                    }else{
                        // no exact match: interpolate between the neighbouring chart points

                        db = mDatabase.getReadableDatabase();

                        // Lower side, A factor not below A0. When a lower temperature exists for
                        // this chart, rows are limited to temp < compareTemp; otherwise they are
                        // limited to temp = compareTemp. temp DESC then afactor ASC picks the
                        // highest such temperature and, within it, the smallest afactor that is at
                        // least A0.
                        sql="SELECT * FROM csbfactor WHERE id_chart_cs=" + compareIdChartCS + " AND CASE WHEN (SELECT MIN (temp) FROM csbfactor WHERE id_chart_cs=" + compareIdChartCS + " AND temp < "+compareTemp+") " +
                                "THEN temp < "+compareTemp+" AND id_chart_cs="+compareIdChartCS+" WHEN (SELECT MIN (temp) FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND temp > "+compareTemp+") " +
                                "THEN temp = "+compareTemp+" WHEN (SELECT MAX (temp) FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND temp < "+compareTemp+") " +
                                "THEN temp = "+compareTemp+" END AND afactor >= " + A0 + " ORDER BY temp DESC, afactor ASC LIMIT 1";

                        c = db.rawQuery(sql, null);
                        rb =null;

                        if (c != null) {
                            // moveToFirst with an unconditional break reads at most the first row
                            // once, acting as a single if. rb becomes non-null only when a row
                            // exists.
                            while(c.moveToFirst()) {
                                TP1a=Double.parseDouble(c.getString(4));
                                AF1a=Double.parseDouble(c.getString(5));
                                B1a=Double.parseDouble(c.getString(6));
                                rb = c.getString(3)+TP1a+AF1a+B1a;
                                break;
                            }
                            c.close();
                        }
                        db.close();

                        db = mDatabase.getReadableDatabase();

                        // Same temperature choice as the previous query, but takes the largest
                        // afactor strictly below A0, filling TP1b, AF1b and B1b.
                        sql="SELECT * FROM csbfactor WHERE id_chart_cs=" + compareIdChartCS + " AND CASE WHEN (SELECT MIN (temp) FROM csbfactor WHERE id_chart_cs=" + compareIdChartCS + " AND temp < "+compareTemp+") " +
                                "THEN temp < "+compareTemp+" AND id_chart_cs="+compareIdChartCS+" WHEN (SELECT MIN (temp) FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND temp > "+compareTemp+") " +
                                "THEN temp = "+compareTemp+" WHEN (SELECT MAX (temp) FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND temp < "+compareTemp+") " +
                                "THEN temp = "+compareTemp+" END AND afactor < " + A0 + " ORDER BY temp DESC, afactor DESC LIMIT 1";

                        c = db.rawQuery(sql, null);
                        rb1 =null;

                        if (c != null) {
                            while(c.moveToFirst()) {
                                TP1b=Double.parseDouble(c.getString(4));
                                AF1b=Double.parseDouble(c.getString(5));
                                B1b=Double.parseDouble(c.getString(6));
                                rb1 = c.getString(3)+TP1b+AF1b+B1b;
                                break;
                            }
                            c.close();
                        }
                        db.close();

                        db = mDatabase.getReadableDatabase();

                        // Upper side, A factor not below A0. When a higher temperature exists,
                        // rows are limited to temp > compareTemp, and temp ASC picks the lowest of
                        // them; otherwise the rows stay at compareTemp.
                        sql="SELECT * FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND CASE WHEN (SELECT MAX (temp) FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND temp > "+compareTemp+") " +
                                "THEN temp > "+compareTemp+" AND id_chart_cs="+compareIdChartCS+" WHEN (SELECT MAX (temp) FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND temp < "+compareTemp+") " +
                                "THEN temp = "+compareTemp+" WHEN (SELECT MIN (temp) FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND temp < "+compareTemp+") " +
                                "THEN temp = "+compareTemp+" END AND afactor >= " + A0 + " ORDER BY temp ASC, afactor ASC LIMIT 1";

                        c = db.rawQuery(sql, null);
                        rb2 =null;

                        if (c != null) {
                            while(c.moveToFirst()) {
                                TP2a=Double.parseDouble(c.getString(4));
                                AF2a=Double.parseDouble(c.getString(5));
                                B2a=Double.parseDouble(c.getString(6));
                                rb2 = c.getString(3)+TP2a+AF2a+B2a;
                                break;
                            }
                            c.close();
                        }
                        db.close();

                        db = mDatabase.getReadableDatabase();

                        // Upper side, largest afactor strictly below A0, filling TP2a's partners
                        // AF2b and B2b. TP2b is read but only checked for zero below.
                        sql="SELECT * FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND CASE WHEN (SELECT MAX (temp) FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND temp > "+compareTemp+") " +
                                "THEN temp > "+compareTemp+" AND id_chart_cs="+compareIdChartCS+" WHEN (SELECT MAX (temp) FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND temp < "+compareTemp+") " +
                                "THEN temp = "+compareTemp+" WHEN (SELECT MIN (temp) FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND temp < "+compareTemp+") " +
                                "THEN temp = "+compareTemp+" END AND afactor < " + A0 + " ORDER BY temp ASC, afactor DESC LIMIT 1";

                        c = db.rawQuery(sql, null);
                        rb3 =null;

                        if (c != null) {
                            while(c.moveToFirst()) {
                                TP2b=Double.parseDouble(c.getString(4));
                                AF2b=Double.parseDouble(c.getString(5));
                                B2b=Double.parseDouble(c.getString(6));
                                rb3 = c.getString(3)+TP2b+AF2b+B2b;
                                break;
                            }
                            c.close();
                        }
                        db.close();

                        // Log-log interpolation in A at the lower temperature; B1 stays a natural
                        // log. Example: AF1a = 0.002, B1a = 200, AF1b = 0.001, B1b = 100 and A0 =
                        // 0.0015 give a slope of 1 and B1 = ln 200 + ln 0.75 = 5.0106, which is ln
                        // 150. Equal A factors skip the update and keep the old B1.
                        if (((log(AF1b) - log(AF1a)) != 0)){
                            B1 = (log(B1a) + (log(A0) - log(AF1a)) * ((log(B1b) - log(B1a)) / (log(AF1b) - log(AF1a))));
                        }

                        // Same interpolation at the upper temperature, giving B2 in log form.
                        if (((log(AF2b) - log(AF2a)) != 0)){
                            B2 = (log(B2a) + (log(A0) - log(AF2a)) * ((log(B2b) - log(B2a)) / (log(AF2b) - log(AF2a))));
                        }

                        // Interpolates ln B against ln T between TP1a and TP2a and then
                        // exponentiates. Example: B1 = ln 150, B2 = ln 100, TP1a = 100, TP2a = 400
                        // and T0 = 200 give a weight of 0.5 and B0 = √(150·100) ≈ 122.47. When
                        // TP1a equals TP2a the guard leaves B0 at its previous value.
                        if ((rb !=null) && (rb1!=null) && (rb2!=null) && (rb3!=null)
                                && (TP1a !=0) && (TP1b !=0) && (TP2a !=0) && (TP2b !=0)) {
                            if ((log(TP2a) - log(TP1a)) != 0) {
                                B0 = Math.exp(B1 + (log(T0) - log(TP1a)) * ((B2 - B1) / (log(TP2a) - log(TP1a))));
                            }
                        }else{
                            // A missing neighbour sets B0 to 0, which later forces Pa to 0 as
                            // well.
                            B0=0;
                        }
                    }

                    /************************************************************** CHART 1 **************************************************************/

                    if (IdChart==1) {

                        if (((T0 == 149.0) & (B0 > 1008.37)) | ((T0 == 149.0) & (B0 < 14.61))) {
                            B0 = 0; A0 = 0; ME = 0; Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }

                        if (((T0 == 260.0) & (B0 > 975.22)) | ((T0 == 260.0) & (B0 < 14.61))) {
                            B0 = 0; A0 = 0; ME = 0; Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }

                        if (((T0 == 371.0) & (B0 > 803.77)) | ((T0 == 371.0) & (B0 < 14.61))) {
                            B0 = 0; A0 = 0; ME = 0; Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }

                        if (((T0 == 427.0) & (B0 > 712.43)) | ((T0 == 427.0) & (B0 < 14.61))) {
                            B0 = 0; A0 = 0; ME = 0; Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }

                        if (((T0 == 482.0) & (B0 > 621.1)) | ((T0 == 482.0) & (B0 < 14.61))) {
                            B0 = 0; A0 = 0; ME = 0; Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }

                        // Only shows a toast; the zeroing for this out-of-range case is done by
                        // the temperature-window switch further down.
                        if (T0 > 482) {
                            toastMessage(getResources().getString(R.string.TemperatureNot));
                        }
                    }

                    /************************************************************** CHART 2 **************************************************************/

                    if (IdChart==2) {

                        if (((T0 == 149.0) & (B0 > 1286.03)) | ((T0 == 149.0) & (B0 < 18.27))) {
                            B0 = 0; A0 = 0; ME = 0; Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }

                        if (((T0 == 260.0) & (B0 > 1234.88)) | ((T0 == 260.0) & (B0 < 18.27))) {
                            B0 = 0; A0 = 0; ME = 0; Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }

                        if (((T0 == 371.0) & (B0 > 1008.37)) | ((T0 == 371.0) & (B0 < 18.27))) {
                            B0 = 0; A0 = 0; ME = 0; Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }

                        if (((T0 == 427.0) & (B0 > 906.07)) | ((T0 == 427.0) & (B0 < 18.27))) {
                            B0 = 0; A0 = 0; ME = 0; Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }

                        if (((T0 == 482.0) & (B0 > 811.07)) | ((T0 == 482.0) & (B0 < 18.27))) {
                            B0 = 0; A0 = 0; ME = 0; Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }

                        if (T0 > 482) {
                            toastMessage(getResources().getString(R.string.TemperatureNot));
                        }
                    }

                    /************************************************************** CHART 3 **************************************************************/

                    if (IdChart==3) {

                        // Has a single tabulated temperature and no upper-temperature toast; the
                        // switch rejects only temperatures below 149.
                        if (((T0 == 149.0) & (B0 > 2192.1)) | ((T0 == 149.0) & (B0 < 42.38))) {
                            B0 = 0; A0 = 0; ME = 0; Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                    }

                    /************************************************************** CHART 4 **************************************************************/

                    if (IdChart==4) {

                        if (((T0 == 38.0) & (B0 > 1826.75)) | ((T0 == 38.0) & (B0 < 219.21))) {
                            B0 = 0; A0 = 0; ME = 0; Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }

                        if (((T0 == 93.0) & (B0 > 1717.15)) | ((T0 == 93.0) & (B0 < 219.21))) {
                            B0 = 0; A0 = 0; ME = 0; Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }

                        if (((T0 == 149.0) & (B0 > 1644.08)) | ((T0 == 149.0) & (B0 < 219.21))) {
                            B0 = 0; A0 = 0; ME = 0; Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }

                        if (((T0 == 204.0) & (B0 > 1629.46)) | ((T0 == 204.0) & (B0 < 219.21))) {
                            B0 = 0; A0 = 0; ME = 0; Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }

                        if (((T0 == 288.0) & (B0 > 1556.39)) | ((T0 == 288.0) & (B0 < 219.21))) {
                            B0 = 0; A0 = 0; ME = 0; Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }

                        if (((T0 == 343.0) & (B0 > 1512.55)) | ((T0 == 343.0) & (B0 < 219.21))) {
                            B0 = 0; A0 = 0; ME = 0; Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }

                        if (T0 > 343) {
                            toastMessage(getResources().getString(R.string.TemperatureNot));
                        }
                    }

                    /************************************************************** CHART 5 **************************************************************/

                    if (IdChart==5) {

                        if (((T0 == 38.0) & (B0 > 1139.89)) | ((T0 == 38.0) & (B0 < 18.27))) {
                            B0 = 0; A0 = 0; ME = 0; Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }

                        if (((T0 == 204.0) & (B0 > 1044.09)) | ((T0 == 204.0) & (B0 < 18.27))) {
                            B0 = 0; A0 = 0; ME = 0; Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }

                        if (((T0 == 371.0) & (B0 > 942.6)) | ((T0 == 371.0) & (B0 < 18.27))) {
                            B0 = 0; A0 = 0; ME = 0; Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }

                        if (((T0 == 482.0) & (B0 > 854.91)) | ((T0 == 482.0) & (B0 < 18.27))) {
                            B0 = 0; A0 = 0; ME = 0; Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }

                        if (((T0 == 645.0) & (B0 > 730.7)) | ((T0 == 645.0) & (B0 < 18.27))) {
                            B0 = 0; A0 = 0; ME = 0; Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }

                        // The 815 row has a lower B bound of 66.13, unlike the 18.27 used by the
                        // other rows of this chart.
                        if (((T0 == 815.0) & (B0 > 398.23)) | ((T0 == 815.0) & (B0 < 66.13))) {
                            B0 = 0; A0 = 0; ME = 0; Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }

                        if (T0 > 815) {
                            toastMessage(getResources().getString(R.string.TemperatureNot));
                        }
                    }

                    /************************************************************** CHART 6 **************************************************************/

                    if (IdChart==6) {

                        if (((T0 == 38.0) & (B0 > 1096.05)) | ((T0 == 38.0) & (B0 < 14.61))) {
                            B0 = 0; A0 = 0; ME = 0; Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }

                        if (((T0 == 204.0) & (B0 > 712.43)) | ((T0 == 204.0) & (B0 < 14.61))) {
                            B0 = 0; A0 = 0; ME = 0; Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }

                        if (((T0 == 316.0) & (B0 > 617.44)) | ((T0 == 316.0) & (B0 < 14.61))) {
                            B0 = 0; A0 = 0; ME = 0; Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }

                        if (((T0 == 427.0) & (B0 > 526.1)) | ((T0 == 427.0) & (B0 < 14.61))) {
                            B0 = 0; A0 = 0; ME = 0; Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }

                        if (T0 > 427) {
                            toastMessage(getResources().getString(R.string.TemperatureNot));
                        }
                    }

                    /************************************************************** CHART 7 **************************************************************/

                    if (IdChart==7) {

                        if (((T0 == 38.0) & (B0 > 1183.73)) | ((T0 == 38.0) & (B0 < 14.61))) {
                            B0 = 0; A0 = 0; ME = 0; Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }

                        if (((T0 == 149.0) & (B0 > 920.68)) | ((T0 == 149.0) & (B0 < 14.61))) {
                            B0 = 0; A0 = 0; ME = 0; Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }

                        if (((T0 == 204.0) & (B0 > 774.54)) | ((T0 == 204.0) & (B0 < 14.61))) {
                            B0 = 0; A0 = 0; ME = 0; Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }

                        if (((T0 == 316.0) & (B0 > 657.63)) | ((T0 == 316.0) & (B0 < 14.61))) {
                            B0 = 0; A0 = 0; ME = 0; Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }

                        if (((T0 == 427.0) & (B0 > 562.64)) | ((T0 == 427.0) & (B0 < 14.61))) {
                            B0 = 0; A0 = 0; ME = 0; Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }

                        // The switch below has no case "7", so for this chart this toast is the
                        // only reaction to a high temperature and the results are not zeroed.
                        if (T0 > 427) {
                            toastMessage(getResources().getString(R.string.TemperatureNot));
                        }
                    }

                    // ME

                    db = mDatabase.getReadableDatabase();

                    // The MIN(afactor) subquery runs over the whole table and is used as a truth
                    // value, so the effective filter is chart and temperature. With no ORDER BY,
                    // the row read first depends on SQLite's scan order.
                    sql="SELECT * FROM csbfactor WHERE (SELECT MIN (afactor) FROM csbfactor) AND id_chart_cs="+compareIdChartCS+" AND temp="+compareTemp;
                    c = db.rawQuery(sql, null);

                    rc =null;

                    if (c != null) {
                        if (c.moveToFirst()){
                            rc = c.getString(7);
                            // A0left takes the A factor of that first row. It is updated only on
                            // this exact-temperature path and otherwise keeps its previous value,
                            // starting at 0.
                            A0left= Double.parseDouble(c.getString(5));
                        }
                        c.close();
                    }
                    db.close();

                    // No row at compareTemp, so ME is interpolated linearly between the
                    // neighbouring tabulated temperatures.
                    if (rc != null){
                        ME = Double.parseDouble(rc);
                    }else{
                        // no entry at this temperature: interpolate linearly between neighbouring temperatures
                        db = mDatabase.getReadableDatabase();

                        // When a lower temperature exists, the CASE limits rows to the highest
                        // temperature below compareTemp for this chart, filling TPme1, AFme1 and
                        // ME1 from the first row.
                        sql="SELECT * FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND CASE WHEN (SELECT MIN (temp) FROM csbfactor WHERE id_chart_cs="+ compareIdChartCS +" AND temp < "+compareTemp + ") " +
                                "THEN temp=(SELECT temp FROM csbfactor WHERE temp < "+compareTemp+" AND id_chart_cs="+ compareIdChartCS +" ORDER BY temp DESC LIMIT 1) WHEN (SELECT MIN (temp) FROM csbfactor " +
                                "WHERE id_chart_cs="+ compareIdChartCS +" AND temp > "+ compareTemp+") THEN temp = '' WHEN (SELECT MAX (temp) FROM csbfactor " +
                                "WHERE id_chart_cs="+ compareIdChartCS +" AND temp < "+compareTemp + ") THEN temp = '' END AND (SELECT MIN (afactor) FROM csbfactor)";

                        c = db.rawQuery(sql, null);
                        rc1=null;

                        if (c != null) {
                            // Same single-read pattern as the B queries: at most the first row is
                            // read once.
                            while(c.moveToFirst()) {
                                TPme1=Double.parseDouble(c.getString(4));
                                AFme1=Double.parseDouble(c.getString(5));
                                ME1=Double.parseDouble(c.getString(7));
                                rc1=c.getString(3)+TPme1+AFme1+ME1;
                                break;
                            }
                            c.close();
                        }
                        db.close();

                        db = mDatabase.getReadableDatabase();

                        // When a higher temperature exists, rows are limited to the lowest
                        // temperature above compareTemp, filling TPme2, AFme2 and ME2.
                        sql="SELECT * FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND CASE WHEN (SELECT MAX (temp) FROM csbfactor WHERE id_chart_cs="+ compareIdChartCS +" AND temp > "+compareTemp +") " +
                                "THEN temp=(SELECT temp FROM csbfactor WHERE temp > "+compareTemp+" AND id_chart_cs="+ compareIdChartCS +" ORDER BY temp ASC LIMIT 1) WHEN (SELECT MIN (temp) FROM csbfactor " +
                                "WHERE id_chart_cs="+ compareIdChartCS +" AND temp > "+ compareTemp+") THEN temp = '' WHEN (SELECT MAX (temp) FROM csbfactor " +
                                "WHERE id_chart_cs="+ compareIdChartCS +" AND temp < "+compareTemp + ") THEN temp = '' END AND (SELECT MIN (afactor) FROM csbfactor)";

                        c = db.rawQuery(sql, null);
                        rc2 = null;

                        if (c != null) {
                            while(c.moveToFirst()) {
                                TPme2=Double.parseDouble(c.getString(4));
                                AFme2=Double.parseDouble(c.getString(5));
                                ME2=Double.parseDouble(c.getString(7));
                                rc2=c.getString(3)+TPme2+AFme2+ME2;
                                break;
                            }
                            c.close();
                        }
                        db.close();

                        // Linear in temperature. Example: TPme1 = 149, ME1 = 190000, TPme2 = 260,
                        // ME2 = 180000 and T0 = 204 give 180000 + (−56)·(10000/−111) ≈ 185045.05.
                        // AFme2 is not part of the zero checks.
                        if ((rc1 !=null) && (rc2 !=null)
                                && (T0 != 0) && (TPme1 != 0) && (TPme2 != 0) && (ME1 != 0) && (ME2 != 0) && (AFme1 != 0)) {
                            if ((TPme1 - TPme2) != 0) {
                                ME = ME2 + (T0 - TPme2) * ((ME1 - ME2) / (TPme1 - TPme2));
                            }
                        }else{
                            // Any missing neighbour or zero input sets ME to 0, so the ME-based
                            // branch of Pa also yields 0.
                            ME= 0;
                        }
                    }

                    // Uses the stored values, which are positive only if some click has parsed a
                    // positive number into them.
                    if ((val_ed_R0 > 0 & val_ed_T > 0)) {

                        // An A0 above A0left selects the B0 formula, Pa = B0·T/R0; for example B0
                        // = 122.47 and R0/T = 100 give 1.2247. An A0 at or below A0left selects
                        // the ME formula.
                        if (A0 > A0left) {

                            if ((val_ed_T != 0) & ((val_ed_R0/val_ed_T) != 0)) {
                                Pa = B0/(val_ed_R0/val_ed_T);
                            }

                        } else if ((val_ed_T !=0) & ((pow(val_ed_R0/val_ed_T, 2)) != 0)) {
                            // Example: ME = 200000 and R0/T = 50 give 0.0625·200000/2500 = 5.
                            Pa = ((0.0625 * ME)/(pow(val_ed_R0/val_ed_T, 2)));
                        }
                    }

                    // A zero B0 or A0 overrides both branches, including the ME-based result, and
                    // also covers every range rejection above.
                    if ((B0 == 0) || (A0 == 0)) {
                        Pa = 0;
                    }

                    // Parsed from the text that the temperature pick copied from the selected
                    // item's tension. parseDouble throws NumberFormatException on non-numeric
                    // text, and no handler surrounds this call.
                    SDesign = Double.parseDouble(tv_StressDesign.getText().toString());

                    // Temperature windows per id_chart_cs: cases "1" and "2" reject outside
                    // 149–482, "3" below 149, "4" outside 38–343, "5" outside 38–815 and "6"
                    // outside 38–427.
                    // Other ids take the default branch and get no check here.
                    outside149To482 = ((T0 < 149.0) | (T0 > 482));
                    below149 = (T0 < 149);
                    outside38To343 = ((T0 < 38) | (T0 > 343));
                    outside38To815 = ((T0 < 38) | (T0 > 815));
                    outside38To427 = ((T0 < 38) | (T0 > 427));

                    // Runs after every other assignment, so an out-of-window temperature displays
                    // 0 for all four results whatever the earlier steps produced.
                    switch (compareIdChartCS) {
                        case "1": // chart 1
                        case "2": // chart 2
                            if (outside149To482) {
                                toastMessage(getResources().getString(R.string.TemperatureNot));
                                B0 = 0; A0 = 0; ME = 0; Pa = 0;
                            }

                            break;
                        case "3": // chart 3
                            if (below149) {
                                toastMessage(getResources().getString(R.string.TemperatureNot));
                                B0 = 0; A0 = 0; ME = 0; Pa = 0;
                            }

                            break;
                        case "4": // chart 4
                            if (outside38To343) {
                                toastMessage(getResources().getString(R.string.TemperatureNot));
                                B0 = 0; A0 = 0; ME = 0; Pa = 0;
                            }

                            break;
                        case "5": // chart 5
                            if (outside38To815) {
                                toastMessage(getResources().getString(R.string.TemperatureNot));
                                B0 = 0; A0 = 0; ME = 0; Pa = 0;
                            }

                            break;
                        case "6": // chart 6
                            if (outside38To427) {
                                toastMessage(getResources().getString(R.string.TemperatureNot));
                                B0 = 0; A0 = 0; ME = 0; Pa = 0;
                            }

                            break;
                        default:
                            break;
                    }

                    // String.format uses the default locale, so the decimal separator follows the
                    // device. A0 is shown with eight decimals because its values are small, and
                    // the others with four.
                    tv_Afactor.setText(String.format("%.8f", A0));
                    tv_Bfactor.setText(String.format("%.4f", B0));
                    tv_Moduluselasticity.setText(String.format("%.4f", ME));
                    tv_MAEWP.setText(String.format("%.4f", Pa));

                } else {
                    // Reached when either field is empty or exactly "0" after trimming; no result
                    // view changes.
                    toastMessage(getResources().getString(R.string.Variables));
                }
            }

        });

        // Loaded once per view creation; the spinner shows each Chart through its toString.
        ArrayList<Chart> listC = mDatabase.getListChart();
        ArrayAdapter<Chart> adapterC = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, listC);
        spChart.setAdapter(adapterC);
        // Each chart pick rebuilds the stress list, and the stress spinner's own listener then
        // refills temperatures for whichever stress item becomes selected.
        spChart.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Chart ch = (Chart) parent.getSelectedItem();
                final String compareValor = String.valueOf(ch.getId_chart());

                // A local variable distinct from the field db; only the cursor is closed in this
                // listener.
                SQLiteDatabase db = mDatabase.getReadableDatabase();

                // The query is distinct and grouped by id_name with the chart id bound through
                // "?", giving one entry per name for the chart. The column order fixes the index
                // positions read below.
                final Cursor c = db.query(true, "stress", new String[]{"id_stress", "id_chart", "id_name", "id_temp", "id_chart_cs", "chart", "name", "temp", "tension", "egroup", "ys", "chart_cs"}, "id_chart = ?", new String[]{compareValor}, "id_name", null, null, null);

                List<Stress> stress = new ArrayList<>();

                while (c.moveToNext()) {

                    // Indexes 0–4 are read as ints and 5–11 as strings, matching the column array
                    // of the query above.
                    Stress st = new Stress
                            (
                                    c.getInt(0),
                                    c.getInt(1),
                                    c.getInt(2),
                                    c.getInt(3),
                                    c.getInt(4),
                                    c.getString(5),
                                    c.getString(6),
                                    c.getString(7),
                                    c.getString(8),
                                    c.getString(9),
                                    c.getString(10),
                                    c.getString(11)
                                    );
                    stress.add(st);
                }

                c.close();

                // The spinner shows each Stress through its toString.
                ArrayAdapter<Stress> adapterS = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, stress);
                spStress.setAdapter(adapterS);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Each stress pick lists every stress row with the same id_name and id_chart as a
        // temperature choice.
        spStress.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Stress st = (Stress) parent.getSelectedItem();

                String compareIdName = String.valueOf(st.getId_name());
                String compareValorChart = String.valueOf(st.getId_chart());

                SQLiteDatabase db = mDatabase.getReadableDatabase();

                // Both ids are ints turned into text, so the concatenated SQL holds plain numbers.
                // SELECT * must return the table's columns in the same order as the twelve indexed
                // reads below.
                String sql = " SELECT * FROM stress WHERE id_name="+compareIdName+" AND id_chart="+compareValorChart;

                Cursor c = db.rawQuery(sql, null);

                List<StressTemp> stresstemp = new ArrayList<>();

                while (c.moveToNext()) {

                    StressTemp stt = new StressTemp
                            (
                                    c.getInt(0),
                                    c.getInt(1),
                                    c.getInt(2),
                                    c.getInt(3),
                                    c.getInt(4),
                                    c.getString(5),
                                    c.getString(6),
                                    c.getString(7),
                                    c.getString(8),
                                    c.getString(9),
                                    c.getString(10),
                                    c.getString(11)
                            );
                    stresstemp.add(stt);
                }

                c.close();

                // The spinner shows each StressTemp through its toString.
                ArrayAdapter<StressTemp> adapterS = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, stresstemp);
                spTemperature.setAdapter(adapterS);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spTemperature.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The picked row supplies the tension, yield strength, temperature and chart id
                // that the click handler needs.
                StressTemp stt = (StressTemp) parent.getSelectedItem();
                // compareTemp, compareIdChartCS, T0 and IdChart are set only here, and the click
                // handler reads all of them. A calculation made before any temperature item is
                // selected runs with them unset. Both strings are spliced into the SQL text as
                // numbers.
                compareTemp = stt.getTemp();

                // This text is parsed later into SDesign by the click handler, while the yield
                // strength text is only displayed.
                tv_StressDesign.setText(stt.getTension());
                tv_Yieldstrength.setText(stt.getYs());

                // The same value is kept as a string for the switch cases and the SQL text, and as
                // a double in IdChart for the chart blocks.
                compareIdChartCS = String.valueOf(stt.getId_chart_cs());

                // Throws NumberFormatException if the temp text is not numeric. T0 is compared
                // with tabulated temperatures by exact equality, so it matches only when the
                // numbers are identical.
                T0 = Double.parseDouble(compareTemp);

                // The int id widens to a double, so the comparisons with 1 to 7 in the chart
                // blocks are exact.
                IdChart = stt.getId_chart_cs();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The listeners keep references to these views, so results are written into this inflated
        // hierarchy.
        return  view;
    }
}
