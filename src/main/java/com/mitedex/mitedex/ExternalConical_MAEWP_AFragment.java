/*
 * Computes the maximum allowable external pressure of a conical section and shows it with the A
 * factor, B factor and modulus that it is built from. The three spinners cascade. Choosing a chart
 * fills the stress spinner with one entry per material name. Choosing a stress fills the
 * temperature spinner with that material's rows. Choosing a temperature stores the temperature,
 * chart ids, design stress and yield strength. The button handler reads those fields and the four
 * entered dimensions, derives the ratios, looks up or interpolates A in the afactor table and B
 * and the modulus in csbfactor, applies per-chart range checks, and writes the results to text
 * views.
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
 * Fragmento para cálculo da pressão máxima admissível externa (MAEWP) de seção cônica,
 * a partir dos fatores A e B e do módulo de elasticidade obtidos do banco SQLITE.
 */

public class ExternalConical_MAEWP_AFragment extends Fragment {

    /**
     * Created once in onCreateView. Each lookup opens a readable database from it and closes that
     * database before the next lookup.
     */
    private Helper mDatabase;
    /**
     * Shared by every query in the click handler. Each block assigns a fresh database, SQL text
     * and cursor, and closes the cursor and database before the next block reuses these fields.
     */
    private SQLiteDatabase db;
    private String sql;
    private Cursor c;
    /**
     * Set near the end of each calculation from T0 and read only by the switch that checks the
     * temperature window of each chart.
     */
    private boolean outside149To482, below149, outside38To343, outside38To815, outside38To427;
    /**
     * compareTemp and compareIdChartCS come from the temperature spinner. compareD0T and
     * compareLD0 are the string forms of the two ratios, spliced into the afactor SQL. A ratio
     * that is not above 0 leaves its string from the previous click.
     */
    private String compareTemp, compareD0T, compareLD0,
            compareIdChartCS;
    /**
     * Null means that the matching lookup found no row. For the bracketing B and modulus lookups,
     * a non-null value is a concatenation of the row's values that serves only as a found marker.
     * For the exact lookups, it is the factor or modulus as text.
     */
    private String rb, rb1, rb2, rb3, rc, rc1, rc2, ra;

    /**
     * Suffix 1 marks the lower bracket of D0T or temperature, and suffix 2 the upper. Suffix a
     * marks the row at or above the second variable (LD0 or A0), and suffix b the row below it.
     * A1, A2, B1 and B2 hold natural logarithms, not factors. T0 and IdChart come from the
     * temperature spinner. Fields keep their values between clicks unless a step assigns them
     * again.
     */
    private double D0T, LD0, Le, A0left, A0, A1a, A1b, A1, A2, A2a, A2b, B0, B1, B2, B1a, B1b, B2a, B2b, Pa, Pa1, Pa2, ME,
            T0, SDesign, AS, YS, ME1, ME2,
            TPme1, TPme2, TP1a, TP1b, TP2a, TP2b, AF1a, AF1b, AF2a, AF2b, AFme1, AFme2, IdChart;
    /**
     * Grid coordinates of the four A-factor corner rows, reset to 0 at the start of each
     * calculation.
     */
    private double D0T1a, LD01a, D0T1b, LD01b, D0T2a, LD02a, D0T2b, LD02b;
    /**
     * Parsed inputs. A field whose number is not above 0 keeps its earlier value, which starts at
     * 0.
     */
    private double val_ed_DS, val_ed_DL, val_ed_T, val_ed_L;

    /**
     * Only ed_DS, ed_DL, ed_T and ed_L are read by the calculation. ed_DL has to exceed ed_DS, or
     * a warning is shown.
     */
    private EditText ed_DS, ed_DL, ed_T, ed_L;
    /**
     * tv_StressDesign and tv_Yieldstrength are both displays and inputs: the temperature listener
     * fills them, and the click handler parses them for SDesign. tv_DLT and tv_LeDL show the two
     * ratios to two decimals.
     */
    private TextView tv_Afactor, tv_Bfactor, tv_Moduluselasticity, tv_Yieldstrength, tv_MAEWP,
            tv_StressDesign, tv_DLT, tv_LeDL;
    protected Button bt_Calculation;

    /**
     * Filled in cascade. spChart gets its list once in onCreateView, spStress is refilled on each
     * chart selection, and spTemperature is refilled on each stress selection.
     */
    protected Spinner spChart;
    protected Spinner spStress;
    protected Spinner spTemperature;


    /**
     * Shows the text as a long toast with no gravity and returns the text unchanged. Every caller
     * ignores the return value.
     */
    public String toastMessage(String message) {
        Toast toast = Toast.makeText(getContext(), message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.NO_GRAVITY, 0, 0);
        toast.show();
        return message;
    }

    /**
     * Inflates the layout, starts the banner ad, binds the views and registers the four listeners
     * that do all later work. Returns the inflated view to the fragment manager.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Infla o layout para esse Fragmento
        View view = inflater.inflate(R.layout.fragment_external_conical__maew_a, container, false);

        // The ads SDK is initialized with the app id string resource before the ad view found
        // below issues its first request.
        MobileAds.initialize(getActivity(), getString(R.string.admob_appid));
        final AdView madView;
        madView = view.findViewById(R.id.adView);

        // Cria a Chamada de execusão para o Adaptador (AdMob)
        AdRequest adRequest = new AdRequest.Builder().build();
        // Executa a solicitação (pedido) de "Anúncios" - AdMob
        madView.loadAd(adRequest);

        // The Helper takes the activity as its context. getListChart is called on it further down
        // to fill the chart spinner.
        mDatabase = new Helper(getActivity());

        // The id is tv_Stress, but the field is tv_StressDesign. The pressure formulas parse its
        // text as the allowable stress.
        tv_StressDesign = view.findViewById(R.id.tv_Stress);
        tv_Afactor = view.findViewById(R.id.tv_Afactor);
        tv_Bfactor = view.findViewById(R.id.tv_Bfactor);
        tv_Moduluselasticity = view.findViewById(R.id.tv_Moduluselasticity);
        tv_Yieldstrength = view.findViewById(R.id.tv_Yieldstrength);
        tv_MAEWP = view.findViewById(R.id.tv_MAEWP);

        spChart = view.findViewById(R.id.sp_Chart);
        spTemperature = view.findViewById(R.id.sp_Temperature);
        spStress = view.findViewById(R.id.sp_Stress);

        // The four editable dimensions. tv_DLT and tv_LeDL below only display the derived ratios.
        ed_DS = view.findViewById(R.id.ed_DS);
        ed_DL = view.findViewById(R.id.ed_DL);
        ed_T = view.findViewById(R.id.ed_T);
        ed_L = view.findViewById(R.id.ed_L);
        tv_DLT = view.findViewById(R.id.tv_DLT);
        tv_LeDL = view.findViewById(R.id.tv_LeDL);

        bt_Calculation = view.findViewById(R.id.bt_Calculation);
        // The handler runs the whole calculation in fixed order. Ratios come first, then A from
        // afactor, B, the chart range checks, the modulus and A0left, the stress limit, the
        // pressure, the temperature window and the displayed results. Each step reads fields set
        // by earlier steps or by the spinner listeners.
        bt_Calculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The trimmed text is compared literally with "" and "0", so entries such as "0.0"
                // or "00" pass here and are caught by the > 0 tests below. Text that is not a
                // number gets the Variables message from the parse below.
                if((!ed_DS.getText().toString().trim().equals(""))
                        && (!ed_DL.getText().toString().trim().equals(""))
                        && (!ed_T.getText().toString().trim().equals(""))
                        && (!ed_L.getText().toString().trim().equals(""))
                        && (!ed_DS.getText().toString().trim().equals("0"))
                        && (!ed_DL.getText().toString().trim().equals("0"))
                        && (!ed_T.getText().toString().trim().equals("0"))
                        && (!ed_L.getText().toString().trim().equals("0")))
                {

                    // Each field is parsed twice, once for the test and once for the value. Any
                    // NumberFormatException in the four fields stops the click before anything is
                    // shown. A negative entry such as "-5" passes the parse but is not stored.
                    try {
                        if(Double.parseDouble(ed_DS.getText().toString()) > 0){
                            val_ed_DS = Double.parseDouble(ed_DS.getText().toString());
                        }
                        if(Double.parseDouble(ed_DL.getText().toString()) > 0){
                            val_ed_DL = Double.parseDouble(ed_DL.getText().toString());
                        }
                        if(Double.parseDouble(ed_T.getText().toString()) > 0){
                            val_ed_T = Double.parseDouble(ed_T.getText().toString());
                        }
                        if(Double.parseDouble(ed_L.getText().toString()) > 0){
                            val_ed_L = Double.parseDouble(ed_L.getText().toString());
                        }
                    } catch (NumberFormatException e) {
                        toastMessage(getResources().getString(R.string.Variables));
                        return;
                    }
                    // The warning does not stop the calculation. The rest of the click still runs
                    // with the entered values.
                    if(val_ed_DL <= val_ed_DS){
                        toastMessage(getResources().getString((R.string.inputDataErro)));
                    }

                    // Comprimento equivalente do cone
                    if(val_ed_DL != 0){
                        // Example: L = 1000, DS = 500 and DL = 1000 give Le = 500 × (1 + 0.5) =
                        // 750.
                        Le = val_ed_L/2 * (1 + val_ed_DS/val_ed_DL);

                    }
                    if(val_ed_T != 0 ){
                        // Example: DL = 1000 and T = 10 give D0T = 100. When T is 0, D0T keeps its
                        // previous value.
                        D0T = val_ed_DL/val_ed_T;
                    }
                    if(val_ed_DL != 0){
                        // Example: Le = 750 and DL = 1000 give LD0 = 0.75.
                        LD0 = Le/val_ed_DL;
                    }
                    // LD0 limitado a 50
                    if(LD0 > 50){
                        // The cap applies before display and before every lookup. Le/DL = 80 is
                        // shown and searched as 50.
                        LD0 = 50;
                    }

                    // String.format without a locale uses the device's default locale, so the
                    // decimal separator can be a comma.
                    tv_DLT.setText(String.format("%.2f",D0T));
                    tv_LeDL.setText(String.format("%.2f",LD0));

                    // String.valueOf renders 100 as "100.0". This text is compared numerically
                    // with the d0_t and l_d0 columns in the SQL below.
                    if(D0T > 0){
                        compareD0T = String.valueOf(D0T);
                    }
                    if(LD0 > 0){
                        compareLD0 = String.valueOf(LD0);
                    }
                    // Código para captura A0 exato do banco SQLITE
                    db = mDatabase.getReadableDatabase();
                    // Exact hit only when both ratios equal a tabulated pair. Column 4 is read as
                    // the A factor, and ra is cleared first so that a miss shows as null.
                    sql = "SELECT * FROM afactor WHERE d0_t="+compareD0T+" AND l_d0="+compareLD0+"";
                    c = db.rawQuery(sql,null);
                    ra = null;
                    if(c != null){
                        // On a fresh cursor, moveToNext moves to the first row, so only the first
                        // matching row is read.
                        if(c.moveToNext()){
                            ra =  c.getString(4);
                        }
                        c.close();
                    }
                    db.close();


                    // A corner that no row matches counts as 0, not as the previous click's value.
                    D0T1a = 0; LD01a = 0; A1a = 0;
                    D0T1b = 0; LD01b = 0; A1b = 0;
                    D0T2a = 0; LD02a = 0; A2a = 0;
                    D0T2b = 0; LD02b = 0; A2b = 0;
                    // Captura do D0T menor mais próximo com LD0 maior
                    db = mDatabase.getReadableDatabase();
                    // Lower-D0T, higher-LD0 corner of the A-factor grid: rows whose l_d0 exceeds
                    // the input, at the largest tabulated d0_t below the input. The MIN(l_d0)
                    // subquery is only tested for truth, so it passes whenever the table's
                    // smallest l_d0 is nonzero. No ORDER BY is given, so moveToFirst takes
                    // whichever matching row SQLite returns first. Columns 2, 3 and 4 are read as
                    // d0_t, l_d0 and the A factor. When no row matches, D0T1a, LD01a and A1a stay 0.
                    sql = "SELECT * FROM afactor WHERE (SELECT MIN (l_d0) FROM afactor) AND l_d0 > "+compareLD0+" AND " +
                            " d0_t=(SELECT MAX (d0_t) FROM afactor WHERE d0_t<"+compareD0T+")";
                    c = db.rawQuery(sql,null);
                    if(c != null){
                        if(c.moveToFirst()){
                            D0T1a = Double.parseDouble( c.getString(2));
                            LD01a = Double.parseDouble( c.getString(3));
                            A1a = Double.parseDouble( c.getString(4));
                        }
                        c.close();
                    }
                    db.close();


                    // Captura do D0T menor mais próximo com LD0 menor
                    db = mDatabase.getReadableDatabase();
                    // Lower-D0T, lower-LD0 corner. Rows with l_d0 below the input at the largest
                    // d0_t below the input. ORDER BY l_d0 DESC makes moveToFirst take the nearest
                    // smaller l_d0. The MAX(l_d0) subquery is only tested for truth.
                    sql = "SELECT * FROM afactor WHERE (SELECT MAX (l_d0) FROM afactor) AND l_d0<"+compareLD0+" AND " +
                            " d0_t=(SELECT MAX (d0_t) FROM afactor WHERE d0_t<"+compareD0T+") ORDER BY l_d0 DESC";
                    c = db.rawQuery(sql,null);
                    if(c != null){
                        if(c.moveToFirst()){
                            D0T1b = Double.parseDouble( c.getString(2));
                            LD01b = Double.parseDouble( c.getString(3) );
                            A1b = Double.parseDouble( c.getString(4) );
                        }
                        c.close();
                    }
                    db.close();



                    // Captura do D0T maior mais próximo com LD0 maior
                    db = mDatabase.getReadableDatabase();
                    // Higher-D0T, higher-LD0 corner. Rows with l_d0 above the input at the
                    // smallest d0_t above the input. With no ORDER BY, the row read is the first
                    // that SQLite returns.
                    sql = "SELECT * FROM afactor WHERE (SELECT MIN (l_d0) FROM afactor) AND l_d0>"+compareLD0+" AND " +
                            " d0_t=(SELECT MIN (d0_t) FROM afactor WHERE d0_t>"+compareD0T+")";
                    c = db.rawQuery(sql,null);
                    if(c != null){
                        if(c.moveToFirst()){
                            D0T2a = Double.parseDouble(c.getString(2));
                            LD02a = Double.parseDouble(c.getString(3));
                            A2a = Double.parseDouble(c.getString(4));
                        }
                        c.close();
                    }
                    db.close();


                    // Captura do D0T maior mais próximo com LD0 menor
                    db = mDatabase.getReadableDatabase();
                    // Higher-D0T, lower-LD0 corner. Same d0_t rule as the previous query, with the
                    // nearest smaller l_d0 picked by the descending order.
                    sql = "SELECT * FROM afactor WHERE (SELECT MAX (l_d0) FROM afactor) AND " +
                            " l_d0<"+compareLD0+" AND d0_t=(SELECT MIN (d0_t) FROM afactor WHERE d0_t>"+compareD0T+") ORDER BY l_d0 DESC";
                    c = db.rawQuery(sql,null);
                    if(c != null){
                        if(c.moveToFirst()){
                            D0T2b = Double.parseDouble(c.getString(2));
                            LD02b = Double.parseDouble(c.getString(3));
                            A2b = Double.parseDouble(c.getString(4));
                        }
                        c.close();
                    }
                    db.close();


                    // Interpolação logarítmica de A1 em função de LD0
                    if((Math.log(LD01b) - Math.log(LD01a)) != 0){
                        // Log-log interpolation along LD0 at the lower D0T. Example: LD01a = 1,
                        // A1a = 0.001, LD01b = 0.5, A1b = 0.004 and LD0 = 0.75. The slope is ln 4
                        // / ln 0.5 = −2, so A1 = ln 0.001 + (−0.2877)(−2) = −6.332, which is A =
                        // 0.00178. A corner left at 0 gives Math.log(0) = −Infinity, so A1 becomes
                        // NaN or infinite.
                        A1 = Math.log(A1a) + (Math.log(LD0) - Math.log(LD01a)) *((Math.log(A1b) - Math.log(A1a))/(Math.log(LD01b)- Math.log(LD01a)));
                    }

                    // Interpolação logarítmica de A2 em função de LD0
                    if((Math.log(LD02b) - Math.log(LD02a)) != 0){
                        // Same log-log step at the higher D0T, using the a and b corners of that
                        // column. The result stays a logarithm until A0 is formed below.
                        A2 = Math.log(A2a) + (Math.log(LD0) - Math.log(LD02a)) *((Math.log(A2b) - Math.log(A2a))/(Math.log(LD02b)- Math.log(LD02a)));
                    }


                    // Fator A: fórmula para D0T < 4, valor exato do banco ou interpolação em D0T
                    if((D0T > 0) & (D0T < 4))
                    {
                        if(Math.pow(D0T, 2) != 0)
                        {
                            // Example: D0T = 3.5 gives 1.1 / 12.25 = 0.0898, which is kept. D0T =
                            // 2 gives 0.275, which the cap below lowers to 0.1. The cap binds
                            // whenever D0T is below √11 ≈ 3.317.
                            A0 =  1.1/Math.pow(D0T, 2);
                        }

                        // The second test is implied by the first, so only A0 > 0.1 decides.
                        if( A0 > 0.1 && A0 > 0){
                            A0 = 0.1;
                        }

                    } else if(ra != null) {
                        // For D0T of 4 or more, an exact afactor row takes precedence over
                        // interpolation.
                        A0 = Double.parseDouble(ra);
                    } else if((Math.log(D0T2a) - Math.log(D0T1a)) != 0){
                        // Interpolates ln A linearly in ln D0T between A1 and A2, taking the D0T
                        // spacing from the a corners, then exponentiates. Example: D0T1a = 80,
                        // D0T2a = 120, A1 = ln 0.001, A2 = ln 0.0005 and D0T = 100 give the slope
                        // −0.6931 / 0.4055 = −1.709. A0 = exp(−6.908 − 0.381) = 0.000683. If no
                        // branch applies, A0 keeps the previous click's value.
                        A0 = Math.exp(A1 + (Math.log(D0T) - Math.log(D0T1a)) * ((A2 - A1)/(Math.log(D0T2a)- Math.log(D0T1a))));
                    }

                    // A factor that could not be interpolated, for want of a corner row
                    if (Double.isNaN(A0)){
                        A0 = 0;
                    }


                    // Busca do fator B exato para A0 na temperatura selecionada
                    db = mDatabase.getReadableDatabase();
                    // Exact B lookup for the chart, temperature and A0. Column 6 is B. Java writes
                    // small doubles in exponent form, for example 6.83E-4, and SQLite reads that
                    // as a number.
                    sql = "SELECT * FROM csbfactor WHERE id_chart_cs = "+compareIdChartCS+" AND "+
                            "temp = "+compareTemp+" AND afactor = "+A0+"";
                    c = db.rawQuery(sql,null);
                    rb = null;
                    if(c != null){
                        if(c.moveToFirst()){
                            rb = c.getString(6);
                        }
                        c.close();
                    }
                    db.close();

                    // An exact hit skips all four bracketing queries and both interpolations.
                    if(rb != null){
                        B0 = Double.parseDouble(rb);
                    } else {

                        // Captura na temperatura inferior com afactor maior ou igual a A0
                        db = mDatabase.getReadableDatabase();
                        // Lower-temperature bracket, first row at or above A0. When the chart has
                        // a temperature below the selected one, the CASE keeps rows below it, and
                        // ORDER BY temp DESC picks the nearest. Otherwise the selected temperature
                        // itself is used. ORDER BY afactor ASC with LIMIT 1 takes the smallest
                        // afactor not below A0. Columns 4, 5 and 6 are the temperature, afactor
                        // and B.
                        sql = "SELECT * FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND" +
                                " CASE WHEN (SELECT MIN (temp) FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND temp < "+compareTemp+") " +
                                "THEN temp < "+compareTemp+" AND id_chart_cs="+compareIdChartCS+" " +
                                "WHEN (SELECT MIN (temp) FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND temp > "+compareTemp+") " +
                                "THEN temp = "+compareTemp+" " +
                                "WHEN (SELECT MAX (temp) FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND temp < "+compareTemp+") " +
                                "THEN temp = "+compareTemp+" " +
                                "END AND afactor >= "+A0+" ORDER BY temp DESC, afactor ASC LIMIT 1";
                        c = db.rawQuery(sql,null);
                        rb = null;

                        if(c != null){
                            if(c.moveToFirst()){
                                TP1a = Double.parseDouble(c.getString(4));
                                AF1a = Double.parseDouble(c.getString(5));
                                B1a = Double.parseDouble(c.getString(6));
                                rb = c.getString(3)+TP1a+AF1a+B1a;
                            }
                            c.close();
                        }
                        db.close();

                        // Captura na temperatura inferior com afactor menor que A0
                        db = mDatabase.getReadableDatabase();
                        // Same temperature rule as the previous query. afactor < A0 with ORDER BY
                        // afactor DESC takes the largest afactor below A0, the other side of the A
                        // bracket.
                        sql = "SELECT * FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND" +
                                " CASE WHEN (SELECT MIN (temp) FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND temp < "+compareTemp+") " +
                                "THEN temp < "+compareTemp+" AND id_chart_cs="+compareIdChartCS+" " +
                                "WHEN (SELECT MIN (temp) FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND temp > "+compareTemp+") " +
                                "THEN temp = "+compareTemp+" " +
                                "WHEN (SELECT MAX (temp) FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND temp < "+compareTemp+") " +
                                "THEN temp = "+compareTemp+" " +
                                "END AND afactor < "+A0+" ORDER BY temp DESC, afactor DESC LIMIT 1";
                        c = db.rawQuery(sql,null);
                        rb1 = null;
                        if(c != null){
                            if(c.moveToFirst()){
                                TP1b = Double.parseDouble(c.getString(4));
                                AF1b = Double.parseDouble(c.getString(5));
                                B1b = Double.parseDouble(c.getString(6));
                                rb1 = c.getString(3)+TP1b+AF1b+B1b;
                            }
                            c.close();
                        }
                        db.close();

                        // Captura na temperatura superior com afactor maior ou igual a A0
                        db = mDatabase.getReadableDatabase();
                        // Upper-temperature bracket. When a temperature above the selected one
                        // exists, rows above it are kept, and ORDER BY temp ASC picks the nearest.
                        // Otherwise the selected temperature is used. The afactor rule matches the
                        // lower query with the same ≥ A0 test.
                        sql = "SELECT * FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND" +
                                " CASE WHEN (SELECT MAX (temp) FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND temp > "+compareTemp+") " +
                                "THEN temp > "+compareTemp+" AND id_chart_cs="+compareIdChartCS+" " +
                                "WHEN (SELECT MAX (temp) FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND temp < "+compareTemp+") " +
                                "THEN temp = "+compareTemp+" " +
                                "WHEN (SELECT MIN (temp) FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND temp < "+compareTemp+") " +
                                "THEN temp = "+compareTemp+" " +
                                "END AND afactor >= "+A0+" ORDER BY temp ASC, afactor ASC LIMIT 1";
                        c = db.rawQuery(sql,null);
                        rb2 = null;
                        if(c != null){
                            if(c.moveToFirst()){
                                TP2a = Double.parseDouble(c.getString(4));
                                AF2a = Double.parseDouble(c.getString(5));
                                B2a = Double.parseDouble(c.getString(6));
                                rb2 = c.getString(3)+TP2a+AF2a+B2a;
                            }
                            c.close();
                        }
                        db.close();

                        // Captura na temperatura superior com afactor menor que A0
                        db = mDatabase.getReadableDatabase();
                        // Upper-temperature counterpart of the afactor < A0 query. Together with
                        // the previous three queries, this completes the four corners around (T0,
                        // A0).
                        sql = "SELECT * FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND" +
                                " CASE WHEN (SELECT MAX (temp) FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND temp > "+compareTemp+") " +
                                "THEN temp > "+compareTemp+" AND id_chart_cs="+compareIdChartCS+" " +
                                "WHEN (SELECT MAX (temp) FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND temp < "+compareTemp+") " +
                                "THEN temp = "+compareTemp+" " +
                                "WHEN (SELECT MIN (temp) FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND temp < "+compareTemp+") " +
                                "THEN temp = "+compareTemp+" " +
                                "END AND afactor < "+A0+" ORDER BY temp ASC, afactor DESC LIMIT 1";
                        c = db.rawQuery(sql,null);
                        rb3 = null;
                        if(c != null){
                            if(c.moveToFirst()){
                                TP2b = Double.parseDouble(c.getString(4));
                                AF2b = Double.parseDouble(c.getString(5));
                                B2b = Double.parseDouble(c.getString(6));
                                rb3 = c.getString(3)+TP2b+AF2b+B2b;
                            }
                            c.close();
                        }
                        db.close();


                        // Interpolação logarítmica de B1 em função de A0
                        if((Math.log(AF1b) - Math.log(AF1a)) != 0)
                        {
                            // Log-log interpolation of B in A at the lower temperature. Example:
                            // AF1a = 0.001, B1a = 100, AF1b = 0.0005, B1b = 80 and A0 = 0.000683.
                            // The slope is ln 0.8 / ln 0.5 = 0.322, so B1 = 4.605 − 0.381 × 0.322
                            // = 4.482, which is B = 88.4.
                            B1 = Math.log(B1a) + (Math.log(A0) - Math.log(AF1a)) * ((Math.log(B1b) - Math.log(B1a))/(Math.log(AF1b)- Math.log(AF1a))) ;
                        }

                        // Interpolação logarítmica de B2 em função de A0
                        if((Math.log(AF2b) - Math.log(AF2a)) != 0)
                        {
                            // Same step at the upper temperature. B2 is also a logarithm.
                            B2 = Math.log(B2a) + (Math.log(A0) - Math.log(AF2a)) * ((Math.log(B2b) - Math.log(B2a))/(Math.log(AF2b)- Math.log(AF2a))) ;
                        }

                        // All four corner rows must be found in this click, and their temperatures
                        // must be nonzero. Otherwise B0 is set to 0, which later forces the
                        // pressure to 0.
                        if(rb != null && rb1 != null && rb2 != null && rb3 != null &&
                                TP1a != 0 && TP1b != 0 && TP2a != 0 && TP2b != 0){

                            // Interpolação logarítmica de B0 em função da temperatura
                            if ((Math.log(TP2a) - Math.log(TP1a)) != 0)
                            {
                                // Interpolates ln B linearly in ln T. Example: TP1a = 149, TP2a =
                                // 260, T0 = 204, B1 = ln 88.4 and B2 = ln 70. The fraction is
                                // 0.3142 / 0.5567 = 0.564, so B0 = exp(4.482 − 0.132) = 77.5. When
                                // both brackets are the selected temperature, the difference is 0
                                // and B0 is left unchanged.
                                B0 = Math.exp(B1 + (Math.log(T0) - Math.log(TP1a)) * ((B2 - B1)/(Math.log(TP2a)- Math.log(TP1a))));
                            }

                        } else{
                            B0 = 0;
                        }

                    }


                    // Range checks for chart 1, applied only when T0 equals a listed temperature
                    // exactly. & binds tighter than |, so each test reads (T0 matches and B0 above
                    // the upper bound) or (T0 matches and B0 below the lower bound). A hit zeroes
                    // B0 and A0, which makes the final Pa 0 through the check after the pressure
                    // formulas.
                    if(IdChart == 1)
                    {
                        if ((T0 == 149) & (B0 > 1008.37) | (T0 == 149) & (B0 < 14.61 ))
                        {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString((R.string.inputDataErro)));
                        }

                        if ((T0 == 260) & (B0 > 975.22) | (T0 == 260) & (B0 < 14.61))
                        {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString((R.string.inputDataErro)));
                        }
                        if ((T0 == 371) & (B0 > 803.77) | (T0 == 371) & (B0 < 14.61))
                        {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString((R.string.inputDataErro)));
                        }
                        if ((T0 == 427) & (B0 > 712.43) | (T0 == 427) & (B0 < 14.61))
                        {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString((R.string.inputDataErro)));
                        }
                        if ((T0 == 482) & (B0 > 621.1) | (T0 == 482) & (B0 < 14.61))
                        {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString((R.string.inputDataErro)));
                        }
                        // This only warns. The window switch near the end zeroes the results for
                        // charts "1" and "2".
                        if(T0 > 482)
                        {
                            toastMessage(getResources().getString((R.string.TemperatureNot)));
                        }
                    }

                    // Chart 2 uses the same temperatures as chart 1 with wider B bounds. Above 482
                    // it only warns here.
                    if (IdChart == 2)
                    {
                        if ((T0 == 149) & (B0 > 1286.03) | (T0 == 149) & (B0 < 18.27))
                        {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString((R.string.inputDataErro)));
                        }
                        if ((T0 == 260) & (B0 > 1234.88) | (T0 == 260) & (B0 < 18.27))
                        {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString((R.string.inputDataErro)));
                        }
                        if ((T0 == 371) & (B0 > 1008.37) | (T0 == 371) & (B0 < 18.27))
                        {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString((R.string.inputDataErro)));
                        }
                        if ((T0 == 427) & (B0 > 906.07) | (T0 == 427) & (B0 < 18.27))
                        {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString((R.string.inputDataErro)));
                        }
                        if ((T0 == 482) & (B0 > 811.07) | (T0 == 482) & (B0 < 18.27))
                        {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString((R.string.inputDataErro)));
                        }
                        if(T0 > 482)
                        {
                            toastMessage(getResources().getString((R.string.TemperatureNot)));
                        }
                    }

                    // Chart 3 has a single check at 149. The only other temperature rule for this
                    // chart is the lower bound in the window switch.
                    if (IdChart == 3)
                    {
                        if ((T0 == 149) & (B0 > 2192.1) | (T0 == 149) & (B0 < 42.38))
                        {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString((R.string.inputDataErro)));
                        }
                    }

                    // Chart 4 is checked at six temperatures from 38 to 343, all with the same
                    // lower bound on B0.
                    if (IdChart == 4)
                    {
                        if ((T0 == 38) & (B0 > 1826.75) | (T0 == 38) & (B0 < 219.21))
                        {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString((R.string.inputDataErro)));
                        }
                        if ((T0 == 93) & (B0 > 1717.15) | (T0 == 93) & (B0 < 219.21))
                        {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString((R.string.inputDataErro)));
                        }
                        if ((T0 == 149) & (B0 > 1644.08) | (T0 == 149) & (B0 < 219.21))
                        {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString((R.string.inputDataErro)));
                        }
                        if ((T0 == 204) & (B0 > 1629.46) | (T0 == 204) & (B0 < 219.21))
                        {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString((R.string.inputDataErro)));
                        }
                        if ((T0 == 288) & (B0 > 1556.39) | (T0 == 288) & (B0 < 219.21))
                        {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString((R.string.inputDataErro)));
                        }
                        if ((T0 == 343) & (B0 > 1512.55) | (T0 == 343) & (B0 < 219.21))
                        {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString((R.string.inputDataErro)));
                        }

                        if(T0 > 343)
                        {
                            toastMessage(getResources().getString((R.string.TemperatureNot)));
                        }
                    }

                    // Chart 5 reaches 815. At that temperature the lower bound on B0 is larger
                    // than at the others.
                    if (IdChart == 5)
                    {
                        if ((T0 == 38) & (B0 > 1139.89) | (T0 == 38) & (B0 < 18.27))
                        {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString((R.string.inputDataErro)));
                        }
                        if ((T0 == 204) & (B0 > 1044.09) | (T0 == 204) & (B0 < 18.27))
                        {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString((R.string.inputDataErro)));
                        }
                        if ((T0 == 371) & (B0 > 942.6) | (T0 == 371) & (B0 < 18.27))
                        {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString((R.string.inputDataErro)));
                        }
                        if ((T0 == 482) & (B0 > 854.91) | (T0 == 482) & (B0 < 18.27))
                        {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString((R.string.inputDataErro)));
                        }
                        if ((T0 == 645) & (B0 > 730.7) | (T0 == 645) & (B0 < 18.27))
                        {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString((R.string.inputDataErro)));
                        }
                        if ((T0 == 815) & (B0 > 398.23) | (T0 == 815) & (B0 < 66.13))
                        {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString((R.string.inputDataErro)));
                        }

                        if(T0 > 815)
                        {
                            toastMessage(getResources().getString((R.string.TemperatureNot)));
                        }
                    }

                    // Chart 6 is checked at four temperatures from 38 to 427.
                    if (IdChart == 6)
                    {
                        if ((T0 == 38) & (B0 > 1096.05) | (T0 == 38) & (B0 < 14.61))
                        {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString((R.string.inputDataErro)));
                        }
                        if ((T0 == 204) & (B0 > 712.43) | (T0 == 204) & (B0 < 14.61))
                        {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString((R.string.inputDataErro)));
                        }
                        if ((T0 == 316) & (B0 > 617.44) | (T0 == 316) & (B0 < 14.61))
                        {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString((R.string.inputDataErro)));
                        }
                        if ((T0 == 427) & (B0 > 526.1) | (T0 == 427) & (B0 < 14.61))
                        {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString((R.string.inputDataErro)));
                        }

                        if(T0 > 427)
                        {
                            toastMessage(getResources().getString((R.string.TemperatureNot)));
                        }
                    }

                    // Chart 7 is checked at five temperatures. The window switch has no case for
                    // "7", so above 427 this message is the only effect.
                    if (IdChart == 7)
                    {
                        if ((T0 == 38) & (B0 > 1183.73) | (T0 == 38) & (B0 < 14.61))
                        {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString((R.string.inputDataErro)));
                        }
                        if ((T0 == 149) & (B0 > 920.68) | (T0 == 149) & (B0 < 14.61))
                        {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString((R.string.inputDataErro)));
                        }
                        if ((T0 == 204) & (B0 > 774.54) | (T0 == 204) & (B0 < 14.61))
                        {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString((R.string.inputDataErro)));
                        }
                        if ((T0 == 316) & (B0 > 657.63) | (T0 == 316) & (B0 < 14.61))
                        {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString((R.string.inputDataErro)));
                        }
                        if ((T0 == 427) & (B0 > 562.64) | (T0 == 427) & (B0 < 14.61))
                        {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString((R.string.inputDataErro)));
                        }
                        if(T0 > 427)
                        {
                            toastMessage(getResources().getString((R.string.TemperatureNot)));
                        }
                    }


                    // Módulo de elasticidade e A0left exatos na temperatura selecionada
                    db = mDatabase.getReadableDatabase();
                    // Reads the modulus (column 7) and A0left (column 5, the afactor) for this
                    // chart and temperature. The MIN(afactor) term only has to be nonzero, and
                    // with no ORDER BY the row taken is the first one SQLite returns. When no row
                    // exists, A0left is interpolated from the neighbouring temperatures as ME is.
                    sql = "SELECT * FROM csbfactor WHERE (SELECT MIN (afactor) FROM csbfactor) AND id_chart_cs="+compareIdChartCS+" AND temp="+compareTemp+"";
                    c = db.rawQuery(sql,null);
                    rc = null;

                    if(c != null){
                        if(c.moveToFirst()){
                            rc = c.getString(7);
                            A0left = Double.parseDouble(c.getString(5));
                        }
                        c.close();
                    }
                    db.close();

                    // An exact row gives the modulus directly. A0left then holds that row's
                    // afactor.
                    if(rc != null){
                        ME = Double.parseDouble(rc);
                    }else{

                        // Captura do módulo de elasticidade na temperatura inferior mais próxima
                        db = mDatabase.getReadableDatabase();
                        // Lower-temperature modulus row. When a lower temperature exists, the row
                        // must be at the nearest lower temperature, found by the ordered subquery.
                        // Columns 4, 5 and 7 give its temperature, afactor and modulus. With no
                        // ORDER BY, which afactor row of that temperature is read is up to SQLite.
                        sql = "SELECT * FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND " +
                                "CASE WHEN (SELECT MIN (temp) FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND temp < "+compareTemp+") " +
                                "THEN temp=(SELECT temp FROM csbfactor WHERE temp < "+compareTemp+" AND id_chart_cs="+compareIdChartCS+" ORDER BY temp DESC LIMIT 1) " +
                                "WHEN (SELECT MIN (temp) FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND temp > "+compareTemp+") " +
                                "THEN temp = '' " +
                                "WHEN (SELECT MAX (temp) FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND temp < "+compareTemp+") " +
                                "THEN temp = '' " +
                                "END AND (SELECT MIN (afactor) FROM csbfactor)";
                        c = db.rawQuery(sql,null);
                        rc1 = null;
                        if(c != null){
                            if(c.moveToFirst()){
                                TPme1 = Double.parseDouble(c.getString(4));
                                AFme1 = Double.parseDouble(c.getString(5));
                                ME1 = Double.parseDouble(c.getString(7));
                                rc1 = c.getString(3)+TPme1+AFme1+ME1;
                            }
                            c.close();
                        }
                        db.close();



                        // Captura do módulo de elasticidade na temperatura superior mais próxima
                        db = mDatabase.getReadableDatabase();
                        // Upper-temperature modulus row, chosen the same way from the nearest
                        // higher temperature.
                        sql = "SELECT * FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND " +
                                "CASE WHEN (SELECT MAX (temp) FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND temp > "+compareTemp+") " +
                                "THEN temp=(SELECT temp FROM csbfactor WHERE temp > "+compareTemp+" AND id_chart_cs="+compareIdChartCS+" ORDER BY temp ASC LIMIT 1) " +
                                "WHEN (SELECT MIN (temp) FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND temp > "+compareTemp+") " +
                                "THEN temp = '' " +
                                "WHEN (SELECT MAX (temp) FROM csbfactor WHERE id_chart_cs="+compareIdChartCS+" AND temp < "+compareTemp+") " +
                                "THEN temp = '' " +
                                "END AND (SELECT MIN (afactor) FROM csbfactor)";
                        c = db.rawQuery(sql,null);
                        rc2 = null;
                        if(c != null){
                            if(c.moveToFirst()){
                                TPme2 = Double.parseDouble(c.getString(4));
                                AFme2 = Double.parseDouble(c.getString(5));
                                ME2 = Double.parseDouble(c.getString(7));
                                rc2 = c.getString(3)+TPme2+AFme2+ME2;
                            }
                            c.close();
                        }
                        db.close();


                        // Interpolação linear do módulo de elasticidade em função da temperatura
                        if((rc1 != null) && (rc2 != null) && ( T0 != 0) && (TPme1 != 0) && (TPme2 != 0) && (ME1 != 0) && (ME2 != 0) && (AFme1 != 0))
                        {
                            if((TPme1 - TPme2) != 0)  //Verificação de Divisão com Zero
                            {
                                // Linear in T, unlike the logarithmic steps above. Example: TPme1
                                // = 149, ME1 = 190, TPme2 = 260, ME2 = 180 and T0 = 204 give ME =
                                // 180 + (−56)(10 / −111) = 185.05. A0left is interpolated the same
                                // way from AFme1 and AFme2.
                                ME = ME2 + (T0 - TPme2) * ((ME1 - ME2)/(TPme1 - TPme2));
                                A0left = AFme2 + (T0 - TPme2) * ((AFme1 - AFme2)/(TPme1 - TPme2));
                            }


                        }else{
                            // A0left is not changed in this branch.
                            ME = 0;
                        }

                    }


                    //Calculo Tensão Minima SDesign: UG-28(c)(2), 2 x allowable stress, 0.9 x yield strength
                    AS = 2 * Double.parseDouble(tv_StressDesign.getText().toString());
                    // Both text views must hold numeric text. The temperature listener copies it
                    // from the selected row.
                    YS = 0.9 * Double.parseDouble(tv_Yieldstrength.getText().toString());
                    // The smaller value wins. Example: stress 138 and yield 250 give AS = 276 and
                    // YS = 225, so SDesign = 225.
                    if(AS < YS){
                        SDesign = AS;
                    } else{
                        SDesign = YS;
                    }



                    //Calculo da Pressão Máxima Admissivel Externa
                    if(D0T >= 10)
                    {
                        // For D0T ≥ 10: when A0 exceeds A0left, Pa = 4·B0 / (3·D0T); otherwise Pa
                        // = 2·A0·ME / (3·D0T). Example: B0 = 100 and D0T = 100 give 400 / 300 =
                        // 1.33.
                        if(A0 > A0left){

                            // A0 above A0left uses B0. Otherwise the modulus term is used.
                            // Example: A0 = 0.000683, ME = 190000 and D0T = 100 give Pa = 2 ×
                            // 0.000683 × 190000 / 300 = 0.865.
                            if((3 * D0T) != 0)
                            {
                                Pa = (4 * B0) / (3 * D0T);
                            }

                        }else{
                            if((3 * D0T) != 0)
                            {
                                Pa = (2 * A0 * ME) / (3 * D0T);
                            }
                        }
                    }else if(D0T < 10){

                        if(D0T != 0)//Verificação de Divisão com Zero
                        {
                            // For D0T < 10, Pa is the smaller of Pa1 and Pa2. Example: D0T = 8
                            // and B0 = 100 give |0.271 − 0.0833| × 100 = 18.8. With SDesign = 138,
                            // Pa2 = 2 × 138 / 8 × (1 − 1/8) = 30.2, so Pa = 18.8.
                            Pa1 = Math.abs( B0 * ((2.167/D0T) - 0.0833) );

                            Pa2 = (2 * SDesign / D0T)*(1-1/D0T);
                        }

                        // When Pa1 and Pa2 are equal, Pa2 is taken, which gives the same value.
                        if(Pa1 < Pa2){
                            Pa = Pa1;
                        }else{
                            Pa = Pa2;
                        }
                    }

                    // Sem fatores válidos a pressão é zerada
                    if(B0 == 0 || A0 == 0 || A0left == 0){
                        Pa = 0;
                    }


                    // From here on, SDesign holds the plain design stress. Pa was already computed
                    // with the smaller of AS and YS.
                    SDesign = Double.parseDouble(tv_StressDesign.getText().toString());//Tensão mínima de Projeto



                    // Temperature windows, with inclusive bounds: each flag is true when T0 lies
                    // outside the window that its name gives.
                    outside149To482 = ((T0 < 149) | (T0 > 482));
                    below149 = (T0 < 149);
                    outside38To343 = ((T0 < 38) | (T0 > 343) );
                    outside38To815 = ((T0 < 38) | (T0 > 815) );
                    outside38To427 = ((T0 < 38) | (T0 > 427) );

                    // Faixa de temperatura válida para cada gráfico
                    switch(compareIdChartCS) {
                        // compareIdChartCS is text, so the cases match "1" to "6" exactly and
                        // other ids skip this check. Outside the window all four results are
                        // zeroed, after any messages already shown.
                        case "1":
                        // Charts 1 and 2 share the 149 to 482 window. T0 = 100 or 500 zeroes the
                        // results, while 149 and 482 pass.
                        case "2":
                            if(outside149To482){
                                toastMessage(getResources().getString((R.string.TemperatureNot)));
                                B0 = 0;
                                A0 = 0;
                                ME = 0;
                                Pa = 0;
                            }
                            break;
                        // Chart 3 has only a lower bound. Any T0 of 149 or more passes.
                        case "3":
                            if(below149){
                                toastMessage(getResources().getString((R.string.TemperatureNot)));
                                B0 = 0;
                                A0 = 0;
                                ME = 0;
                                Pa = 0;
                            }
                            break;
                        // Chart 4 window is 38 to 343, matching its upper limit warning above.
                        case "4":
                            if(outside38To343){
                                toastMessage(getResources().getString((R.string.TemperatureNot)));
                                B0 = 0;
                                A0 = 0;
                                ME = 0;
                                Pa = 0;
                            }
                            break;
                        // Chart 5 window is 38 to 815.
                        case "5":
                            if(outside38To815){
                                toastMessage(getResources().getString((R.string.TemperatureNot)));
                                B0 = 0;
                                A0 = 0;
                                ME = 0;
                                Pa = 0;
                            }
                            break;
                        // Chart 6 window is 38 to 427.
                        case "6":
                            if(outside38To427){
                                toastMessage(getResources().getString((R.string.TemperatureNot)));
                                B0 = 0;
                                A0 = 0;
                                ME = 0;
                                Pa = 0;
                            }
                            break;
                        default:
                            break;
                    }

                    // Setando os valores calculados, inclusive os tratados.
                    tv_Afactor.setText(String.format("%.8f",A0));
                    tv_Bfactor.setText(String.format("%.2f",B0));
                    tv_Moduluselasticity.setText(String.format("%.2f",ME));
                    tv_MAEWP.setText(String.format("%.2f",Pa));


                }else{
                    // Reached when any field is empty or exactly "0" after trimming. Nothing is
                    // computed, and the previous results stay on screen.
                    toastMessage(getResources().getString((R.string.Variables)));
                }

            }
        });

        //spChart spTemperature spStress Dados vindos do Banco de Dados SQLITE

        ArrayList<Chart> listC = mDatabase.getListChart();

        // ArrayAdapter labels each entry with the item's toString.
        ArrayAdapter<Chart> adapterC = new ArrayAdapter<Chart>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item,  listC);
        spChart.setAdapter(adapterC);
        // On each chart selection, the stress spinner is rebuilt from the stress table for the
        // chosen chart id.
        spChart.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Chart ch = (Chart)parent.getSelectedItem();
                String compareValor = String.valueOf(ch.getId_chart());
                SQLiteDatabase db = mDatabase.getReadableDatabase();
                // A distinct query grouped by id_name gives one row per material name for the
                // chart. The listed column order has to match the Stress constructor arguments
                // read below.
                Cursor c = db.query(true,"stress",new String[]{"id_stress","id_chart", "id_name", "id_temp", "id_chart_cs", "chart", "name",
                        "temp", "tension", "egroup", "ys","chart_cs"},"id_chart = ?",new String[]{compareValor},"id_name",null,null,null);

                List<Stress> stress = new ArrayList<>();

                while (c.moveToNext()){
                    // Columns 0 to 4 are read as ints and 5 to 11 as strings, in the order
                    // requested above.
                    Stress st = new Stress(c.getInt(0),c.getInt(1),c.getInt(2),c.getInt(3),c.getInt(4),
                            c.getString(5),c.getString(6),c.getString(7),c.getString(8),c.getString(9),
                            c.getString(10),c.getString(11));
                    stress.add(st);
                }
                c.close();


                ArrayAdapter<Stress> adapterS = new ArrayAdapter<>(getActivity(),
                        android.R.layout.simple_spinner_dropdown_item,stress);
                // The new adapter replaces the previous chart's list.
                spStress.setAdapter(adapterS);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // On each stress selection, the temperature spinner is refilled with every stress row that
        // shares the chosen material name and chart.
        spStress.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Stress st = (Stress) parent.getSelectedItem();
                String compareIdName = String.valueOf(st.getId_name());
                String compareValorChart = String.valueOf(st.getId_chart());
                SQLiteDatabase db = mDatabase.getReadableDatabase();
                // SELECT * relies on the table's own column order, which the StressTemp
                // constructor below reads by position.
                String sql = " SELECT * FROM stress WHERE id_name="+compareIdName+" AND id_chart="+compareValorChart;
                Cursor c = db.rawQuery(sql,null);

                List<StressTemp> stresstemp = new ArrayList<>();

                while (c.moveToNext()){
                    // Same positional mapping as the Stress entries: five ints, then seven
                    // strings.
                    StressTemp stt = new StressTemp(c.getInt(0),c.getInt(1),c.getInt(2),c.getInt(3),c.getInt(4),
                            c.getString(5),c.getString(6),c.getString(7),c.getString(8),c.getString(9),
                            c.getString(10),c.getString(11));
                    stresstemp.add(stt);
                }
                c.close();


                ArrayAdapter<StressTemp> adapterS = new ArrayAdapter<>(getActivity(),
                        android.R.layout.simple_spinner_dropdown_item,stresstemp);
                // Each entry carries one temperature with its tension, yield strength and
                // id_chart_cs, which the next listener copies into fields.
                spTemperature.setAdapter(adapterS);

            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spTemperature.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                StressTemp stt = (StressTemp)parent.getSelectedItem();
                // The click handler reads compareTemp, compareIdChartCS, T0 and IdChart, and
                // only this listener sets them. A calculation run before any temperature is
                // selected uses null ids and T0 = 0.
                compareTemp = stt.getTemp();

                // The allowable stress and yield strength shown here are the texts that the click
                // handler parses for SDesign.
                tv_StressDesign.setText(stt.getTension());
                tv_Yieldstrength.setText(stt.getYs());

                compareIdChartCS = String.valueOf(stt.getId_chart_cs());
                // Text that is not a number throws NumberFormatException here. T0 is compared with
                // the exact listed temperatures in the chart checks.
                T0 = Double.parseDouble(compareTemp);

                // IdChart is the numeric form of the same id used as text in compareIdChartCS. It
                // selects which block of range checks runs.
                IdChart = stt.getId_chart_cs();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // The listeners keep working through the fields bound above once this view is attached.
        return view;
    }
}
