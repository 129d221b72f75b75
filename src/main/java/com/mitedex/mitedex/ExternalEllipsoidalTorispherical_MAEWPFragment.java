/*
 * Computes a pressure result from three entered dimensions and a material row, and writes the A
 * factor, B factor, modulus and pressure into text views. The chart, stress and temperature
 * spinners work as a chain: each selection refills the next spinner from the stress table. The
 * temperature selection then sets the chart id, temperature and stress text that the click handler
 * reads from shared fields. On click, the handler derives A0 from the inputs and looks up B0 and
 * ME in the csbfactor table, either by an exact match or by interpolating between neighbouring
 * rows. Per-chart limits on B0 and temperature then zero the results and show a toast.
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
 * Keeps every intermediate value in instance fields, so one click's lookups and the spinner state
 * share storage. A value a click does not assign keeps what the previous click or selection left
 * in it.
 */
public class ExternalEllipsoidalTorispherical_MAEWPFragment extends Fragment {
    //TODAS AS VARIAVEIS REQUERIDAS//
    private EditText ed_D0, ed_H0;
    /**
     * Holds each SQL string before it runs. Each query is built by concatenating field values into
     * the text instead of binding arguments.
     */
    private String sql;
    /**
     * One cursor and database handle are reused for every lookup in a click. Each lookup opens the
     * database, reads at most the first row, then closes both.
     */
    private Cursor c;
    private SQLiteDatabase db;
    private Helper mDatabase;
    private String compareTemp;
    private String compareIdChartCS;
    /**
     * T0 is the selected temperature, parsed from the temperature spinner's text. K0 is the factor
     * picked from the diameter-to-height ratio bands in the click handler.
     */
    private double T0, K0;
    private EditText ed_T;
    /**
     * rb to rb3 mark whether each of the four B-factor neighbour lookups found a row. They are
     * non-null only on a hit, and the interpolation checks all four before it trusts the neighbour
     * values.
     */
    private String rb;
    private String rb1;
    private String rb2;
    private String rb3;
    /**
     * rc marks a direct hit in the modulus lookup, and rc1 and rc2 mark hits on the lower and
     * upper temperature rows used to interpolate ME.
     */
    private String rc;
    private String rc1;
    private String rc2;
    private double ME;
    /**
     * TP, AF and B fields hold temperature, A factor and B factor of the four neighbour rows.
     * Suffix 1 is the lower-temperature side, 2 the upper side, a at or above A0, b below it.
     */
    private double TP1a;
    private double TP1b;
    private double TP2a;
    private double TP2b;
    /**
     * A0left is the A factor read together with the modulus. It decides which of the two pressure
     * formulas applies.
     */
    private double A0, A0left, B0;
    private double AF1a, AF1b, AF2a, AF2b, AFme1, AFme2;
    /**
     * B1 and B2 are kept as natural logarithms after the A-factor interpolation. They are
     * exponentiated only once, when B0 is blended across temperature.
     */
    private double B1a, B1b, B2a, B2b, B1, B2;
    private double TPme1, TPme2;
    private double ME1, ME2;
    private double SDesign;
    private double Pa;
    private TextView tv_MAEWP,tv_StressDesign, tv_Afactor, tv_Bfactor, tv_Moduluselasticity, tv_Yieldstrength;
    /**
     * Holds the same id_chart_cs as compareIdChartCS, but as a number, for the per-chart B0 limit
     * checks.
     */
    private double IdChart;
    protected Spinner spChart, spTemperature, spStress;
    protected Button bt_Calculation;
    /**
     * Parsed inputs are stored only when they are positive. They feed the ratio bands, R0 and A0.
     */
    private double val_ed_D0, val_ed_H0;
    private double val_ed_T;
    private double R0; //outside crown radius

    /**
     * Set on each click from T0 and read by the switch on compareIdChartCS to enforce each chart's
     * temperature window.
     */
    private boolean outside149To482, below149, outside38To343, outside38To815, outside38To427;

    // metodo que gera mensagem na tela com o Toast
    public String toastMessage(String msg){
        // Shows msg as a long toast at default gravity with no offset and returns it unchanged.
        // Every caller here ignores the return value.
        Toast toast = Toast.makeText(getContext(), msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.NO_GRAVITY,0,0);
        toast.show();
        return msg;
    }
    /**
     * Inflates the layout, starts the ad, binds the views, then installs the click handler and the
     * three chained spinner listeners. The spinners must be filled through the
     * chart-to-stress-to-temperature chain before a click has the chart id and temperature it
     * queries with.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_external_ellipsoidal__maew, container, false);
        // The Mobile Ads SDK is initialized with the app id resource before the banner in the
        // layout is asked to load a default request.
        MobileAds.initialize(getActivity(), getString(R.string.admob_appid));
        AdView madView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        madView.loadAd(adRequest);
        // A single Helper serves every lookup in this fragment: the chart list, the stress and
        // temperature spinners, and the csbfactor queries run on each click.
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
        ed_D0 = view.findViewById(R.id.ed_D0);
        ed_T = view.findViewById(R.id.ed_T);
        ed_H0 = view.findViewById(R.id.ed_H0);
        bt_Calculation = view.findViewById(R.id.bt_Calculation);

        // Runs the whole calculation on each press. It validates input, finds K0, R0 and A0,
        // resolves B0 and ME from csbfactor, applies chart limits, picks the pressure formula, and
        // finally writes four formatted results.
        bt_Calculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects the click with a toast when any field is blank after trimming or is
                // exactly the text "0". Other input goes on to parsing.
                if (ed_D0.getText().toString().trim().equals("") || ed_T.getText().toString().trim().equals("") || ed_H0.getText().toString().trim().equals("") || ed_D0.getText().toString().trim().equals("0") || ed_T.getText().toString().trim().equals("0") || ed_H0.getText().toString().trim().equals("0")) {
                    toastMessage(getResources().getString(R.string.Variables));
                } else {
                    //Aceitar somente valores maior que zero
                    try {
                        // Each field is parsed once to test its sign and again to store it. A
                        // non-numeric entry in any of the three fields throws, which lands in the
                        // catch below and ends the click before any lookup.
                        if (Double.parseDouble(ed_D0.getText().toString()) > 0) {
                            val_ed_D0 = Double.parseDouble(ed_D0.getText().toString());
                        }

                        if (Double.parseDouble(ed_T.getText().toString()) > 0) {
                            val_ed_T = Double.parseDouble(ed_T.getText().toString());
                        }

                        if (Double.parseDouble(ed_H0.getText().toString()) > 0) {
                            val_ed_H0 = Double.parseDouble(ed_H0.getText().toString());
                        }
                    } catch (NumberFormatException e) {
                        toastMessage(getResources().getString(R.string.Variables));
                        return;
                    }

                    // D0/(2·H0) selects K0 from bands 0.2 wide, each including its upper end and
                    // excluding its lower end. For example, D0=1000 and H0=250 give exactly 2.0,
                    // which fails the (2, 2.2] band and matches (1.8, 2], so K0=0.9.
                    if (val_ed_D0 / (2 * val_ed_H0) <= 3 && val_ed_D0 / (2 * val_ed_H0) > 2.8) {
                        K0 = 1.36;
                    }

                    if (val_ed_D0 / (2 * val_ed_H0) <= 2.8 && val_ed_D0 / (2 * val_ed_H0) > 2.6) {
                        K0 = 1.27;
                    }

                    if (val_ed_D0 / (2 * val_ed_H0) <= 2.6 && val_ed_D0 / (2 * val_ed_H0) > 2.4) {
                        K0 = 1.18;
                    }

                    if (val_ed_D0 / (2 * val_ed_H0) <= 2.4 && val_ed_D0 / (2 * val_ed_H0) > 2.2) {
                        K0 = 1.08;
                    }

                    if (val_ed_D0 / (2 * val_ed_H0) <= 2.2 && val_ed_D0 / (2 * val_ed_H0) > 2) {
                        K0 = 0.99;
                    }

                    if (val_ed_D0 / (2 * val_ed_H0) <= 2 && val_ed_D0 / (2 * val_ed_H0) > 1.8) {
                        K0 = 0.9;
                    }

                    if (val_ed_D0 / (2 * val_ed_H0) <= 1.8 && val_ed_D0 / (2 * val_ed_H0) > 1.6) {
                        K0 = 0.81;
                    }

                    if (val_ed_D0 / (2 * val_ed_H0) <= 1.6 && val_ed_D0 / (2 * val_ed_H0) > 1.4) {
                        K0 = 0.73;
                    }

                    if (val_ed_D0 / (2 * val_ed_H0) <= 1.4 && val_ed_D0 / (2 * val_ed_H0) > 1.2) {
                        K0 = 0.65;
                    }

                    if (val_ed_D0 / (2 * val_ed_H0) <= 1.2 && val_ed_D0 / (2 * val_ed_H0) > 1) {
                        K0 = 0.57;
                    }

                    // This band is an exact floating-point match. D0=500 with H0=250 gives 500/500
                    // = 1.0 and picks K0=0.5.
                    if (val_ed_D0 / (2 * val_ed_H0) == 1) {
                        K0 = 0.5;
                    }

                    // Continuing the example: K0=0.9 and D0=1000 give R0=900.
                    R0 = K0 * val_ed_D0;

                    if (val_ed_T != 0) {
                        // A0 = 0.125·T/R0. With R0=900 and T=10, R0/T is 90 and A0 = 0.125/90,
                        // about 0.00138889.
                        A0 = (0.125 / (R0 / val_ed_T));
                    }
                    //CALCULO DO B PRIMEIRA TABELA
                    //pesquisar o A0 exato na tabela
                    db = mDatabase.getReadableDatabase();

                    // Exact lookup first. A0 is put into the SQL as Java's double text, so this
                    // only hits when a stored afactor equals that double exactly. Any other A0
                    // falls through to interpolation. compareIdChartCS and compareTemp are set
                    // only by the temperature spinner.
                    sql = "SELECT * FROM csbfactor WHERE id_chart_cs = " + compareIdChartCS + " AND temp = " + compareTemp + " AND afactor = " + A0;

                    // At most the first matching row is read. Column 6 is taken as the B factor,
                    // matching the later reads of column 4 as temperature, 5 as A factor and 7 as
                    // modulus.
                    c = db.rawQuery(sql, null);
                    rb = null;

                    if (c != null) {
                        if (c.moveToFirst()) {
                            rb = c.getString(6);
                        }
                        c.close();
                    }
                    // The database is closed after every single query here, and the next lookup
                    // reopens it through the helper.
                    db.close();

                    // A hit gives B0 straight from the table. A miss leads to four neighbour
                    // lookups and a two-stage interpolation.
                    if (rb != null) { //se for diferente de null, B0 é o valor da tabela
                        B0 = Double.parseDouble(rb);
                    } else { //senão aparece um A0 na tabela, então, vamos pesquisar o A1a, A1b, B1a, B1b

                        //1 passo:
                        //Pesquisar o A1a, B1a na primeira tabela
                        db = mDatabase.getReadableDatabase();

                        // Lower-temperature neighbour at or above A0. When the chart has any
                        // temperature below the selected one, the CASE keeps rows below it, and
                        // temp DESC picks the nearest lower temperature. Within that temperature,
                        // afactor ASC picks the smallest A factor not less than A0.
                        sql = "SELECT * FROM csbfactor WHERE id_chart_cs=" + compareIdChartCS + " AND CASE WHEN (SELECT MIN (temp) FROM csbfactor WHERE id_chart_cs=" + compareIdChartCS + " AND temp < " + compareTemp + ") THEN temp < " + compareTemp + " AND id_chart_cs=" + compareIdChartCS + " WHEN (SELECT MIN (temp) FROM csbfactor WHERE id_chart_cs=" + compareIdChartCS + " AND temp > " + compareTemp + ") THEN temp = " + compareTemp + " WHEN (SELECT MAX (temp) FROM csbfactor WHERE id_chart_cs=" + compareIdChartCS + " AND temp < " + compareTemp + ") THEN temp = " + compareTemp + " END" + " AND afactor >= " + A0 + " ORDER BY temp DESC, afactor ASC LIMIT 1";

                        c = db.rawQuery(sql, null);
                        rb = null;
                        if (c != null) {
                            if (c.moveToFirst()) {
                                TP1a = Double.parseDouble(c.getString(4));
                                AF1a = Double.parseDouble(c.getString(5));
                                B1a = Double.parseDouble(c.getString(6));

                                // The concatenated text is never read for its content. It only
                                // turns rb non-null so that the final check knows this neighbour
                                // was found.
                                rb = c.getString(3) + TP1a + AF1a + B1a;
                            }
                            c.close();
                        }
                        db.close();

                        //PASSO 1 A: PEGAR A1a, B1a

                        //1 passo:
                        //Pesquisar o A1b, B1b na primeira tabela
                        db = mDatabase.getReadableDatabase();

                        // Same temperature choice as the previous query, but afactor < A0 with
                        // afactor DESC, so it picks the largest A factor just below A0.
                        sql = "SELECT * FROM csbfactor WHERE id_chart_cs=" + compareIdChartCS + " AND CASE WHEN (SELECT MIN (temp) FROM csbfactor WHERE id_chart_cs=" + compareIdChartCS + " AND temp < " + compareTemp + ") THEN temp < " + compareTemp + " AND id_chart_cs=" + compareIdChartCS + " WHEN (SELECT MIN (temp) FROM csbfactor WHERE id_chart_cs=" + compareIdChartCS + " AND temp > " + compareTemp + ") THEN temp = " + compareTemp + " WHEN (SELECT MAX (temp) FROM csbfactor WHERE id_chart_cs=" + compareIdChartCS + " AND temp < " + compareTemp + ") THEN temp = " + compareTemp + " END" + " AND afactor < " + A0 + " ORDER BY temp DESC, afactor DESC LIMIT 1";
                        c = db.rawQuery(sql, null);
                        rb1 = null;

                        if (c != null) {
                            if (c.moveToFirst()) {
                                TP1b = Double.parseDouble(c.getString(4));
                                AF1b = Double.parseDouble(c.getString(5));
                                B1b = Double.parseDouble(c.getString(6));

                                rb1 = c.getString(3) + TP1b + AF1b + B1b;
                            }
                            c.close();
                        }
                        db.close();

                        //PASSO 1 B: PEGAR A1b, BIb

                        //1 passo:
                        //Pesquisar o A2a, B2a na primeira tabela
                        db = mDatabase.getReadableDatabase();

                        // Upper-temperature neighbour at or above A0. When the chart has a
                        // temperature above the selected one, the CASE keeps rows above it, and
                        // temp ASC picks the nearest higher temperature. afactor ASC then picks
                        // the smallest A factor not less than A0.
                        sql = "SELECT * FROM csbfactor WHERE id_chart_cs=" + compareIdChartCS + " AND CASE WHEN (SELECT MAX (temp) FROM csbfactor WHERE id_chart_cs=" + compareIdChartCS + " AND temp > " + compareTemp + ") THEN temp > " + compareTemp + " AND id_chart_cs=" + compareIdChartCS + " WHEN (SELECT MAX (temp) FROM csbfactor WHERE id_chart_cs=" + compareIdChartCS + " AND temp < " + compareTemp + ") THEN temp = " + compareTemp + " WHEN (SELECT MIN (temp) FROM csbfactor WHERE id_chart_cs=" + compareIdChartCS + " AND temp < " + compareTemp + ") THEN temp = " + compareTemp + " END" + " AND afactor >= " + A0 + " ORDER BY temp ASC, afactor ASC LIMIT 1";
                        c = db.rawQuery(sql, null);
                        rb2 = null;

                        if (c != null) {
                            if (c.moveToFirst()) {
                                TP2a = Double.parseDouble(c.getString(4));
                                AF2a = Double.parseDouble(c.getString(5));
                                B2a = Double.parseDouble(c.getString(6));

                                rb2 = c.getString(3) + TP2a + AF2a + B2a;
                            }
                            c.close();
                        }
                        db.close();

                        //PASSO 1 C: PEGAR A2a, BIIa

                        //1 passo:
                        //Pesquisar o A2b, B2b na primeira tabela
                        db = mDatabase.getReadableDatabase();

                        // Same upper-temperature choice, with the largest A factor below A0.
                        sql = "SELECT * FROM csbfactor WHERE id_chart_cs=" + compareIdChartCS + " AND CASE WHEN (SELECT MAX (temp) FROM csbfactor WHERE id_chart_cs=" + compareIdChartCS + " AND temp > " + compareTemp + ") THEN temp > " + compareTemp + " AND id_chart_cs=" + compareIdChartCS + " WHEN (SELECT MAX (temp) FROM csbfactor WHERE id_chart_cs=" + compareIdChartCS + " AND temp < " + compareTemp + ") THEN temp = " + compareTemp + " WHEN (SELECT MIN (temp) FROM csbfactor WHERE id_chart_cs=" + compareIdChartCS + " AND temp < " + compareTemp + ") THEN temp = " + compareTemp + " END" + " AND afactor < " + A0 + " ORDER BY temp ASC, afactor DESC LIMIT 1";
                        c = db.rawQuery(sql, null);
                        rb3 = null;
                        if (c != null) {
                            if (c.moveToFirst()) {
                                TP2b = Double.parseDouble(c.getString(4));
                                AF2b = Double.parseDouble(c.getString(5));
                                B2b = Double.parseDouble(c.getString(6));

                                rb3 = c.getString(3) + TP2b + AF2b + B2b;
                            }
                            c.close();
                        }
                        db.close();

                        //PASSO 1 D: PEGAR A2b, BIIb

                        //2 passo: CAlcular para descobrir o B1
                        if ((Math.log(AF1b) - Math.log(AF1a)) != 0) {
                            // Interpolates in log-log space along the A factor. Example:
                            // AF1a=0.002, B1a=100, AF1b=0.001, B1b=50, A0=0.0014. The slope is
                            // ln(50/100)/ln(0.001/0.002) = 1, so B1 = ln100 + ln0.7 = ln70, about
                            // 4.2485. The guard skips the step when both rows share one A factor.
                            B1 = Math.log(B1a) + (Math.log(A0) - Math.log(AF1a)) * ((Math.log(B1b) - Math.log(B1a)) / (Math.log(AF1b) - Math.log(AF1a)));
                        }

                        //2 passo: CAlcular para descobrir o B2
                        if ((Math.log(AF2b) - Math.log(AF2a)) != 0) {
                            // The same log-log interpolation at the higher temperature. It gives
                            // B2 as a logarithm of the B factor.
                            B2 = Math.log(B2a) + (Math.log(A0) - Math.log(AF2a)) * ((Math.log(B2b) - Math.log(B2a)) / (Math.log(AF2b) - Math.log(AF2a)));
                        }

                        //3 Passo: CAlcular para descobrir o B0 segundo a temperatura
                        if (rb != null && rb1 != null && rb2 != null && rb3 != null && TP1a != 0 && TP1b != 0 && TP2a != 0 && TP2b != 0) {
                            if ((Math.log(TP2a) - Math.log(TP1a)) != 0) {
                                // Interpolates ln B linearly in ln T. With TP1a=149, TP2a=260,
                                // T0=204, B1=ln70 and B2=ln50, the fraction is
                                // (ln204−ln149)/(ln260−ln149), about 0.564, and B0 is about
                                // exp(4.0586), or 57.9. At T0=TP1a the result is exactly exp(B1).
                                B0 = Math.exp(B1 + (Math.log(T0) - Math.log(TP1a)) * ((B2 - B1) / (Math.log(TP2a) - Math.log(TP1a))));
                            }
                        } else {
                            // A missing neighbour gives B0=0, which later forces Pa to 0.
                            B0 = 0;
                        }
                    }


                    //VALIDAR E GARANTIR QUE A TEMPERATURA ESTA NO INTERVALO DA CADA FOLHA DE DIMENSIONAMENTO
                    if (IdChart == 1) {
                        // & binds tighter than |, so each test reads (T0 is the listed temperature
                        // and B0 is above the cap) or (T0 is the listed temperature and B0 is
                        // below the floor). The limits apply only when T0 equals a listed
                        // temperature exactly. A failed check zeroes all four outputs and shows an
                        // input-error toast.
                        if ((T0 == 149) & (B0 > 1008.37) | (T0 == 149) & (B0 < 14.61)) {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if ((T0 == 260) & (B0 > 975.22) | (T0 == 260) & (B0 < 14.61)) {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if ((T0 == 371) & (B0 > 803.77) | (T0 == 371) & (B0 < 14.61)) {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if ((T0 == 427) & (B0 > 712.43) | (T0 == 427) & (B0 < 14.61)) {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if ((T0 == 482) & (B0 > 621.1) | (T0 == 482) & (B0 < 14.61)) {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }

                        // Past the chart's top temperature, this only shows a toast. The switch
                        // further down is what zeroes the results for this chart id.
                        if (T0 > 482) {
                            toastMessage(getResources().getString(R.string.TemperatureNot));
                        }
                    }

                    // Chart 2 uses the same temperatures as chart 1, with a common floor of 18.27
                    // and higher caps.
                    if (IdChart == 2) {
                        if ((T0 == 149) & (B0 > 1286.03) | (T0 == 149) & (B0 < 18.27)) {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if ((T0 == 260) & (B0 > 1234.88) | (T0 == 260) & (B0 < 18.27)) {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if ((T0 == 371) & (B0 > 1008.37) | (T0 == 371) & (B0 < 18.27)) {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if ((T0 == 427) & (B0 > 906.07) | (T0 == 427) & (B0 < 18.27)) {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if ((T0 == 482) & (B0 > 811.07) | (T0 == 482) & (B0 < 18.27)) {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }

                        if (T0 > 482) {
                            toastMessage(getResources().getString(R.string.TemperatureNot));
                        }
                    }

                    // Chart 3 has a limit only at 149, and no upper temperature message.
                    if (IdChart == 3) {
                        if ((T0 == 149) & (B0 > 2192.1) | (T0 == 149) & (B0 < 42.38)) {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                    }

                    // Chart 4 shares a floor of 219.21 across temperatures 38 to 343, and each cap
                    // drops as the temperature rises.
                    if (IdChart == 4) {
                        if ((T0 == 38) & (B0 > 1826.75) | (T0 == 38) & (B0 < 219.21)) {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if ((T0 == 93) & (B0 > 1717.15) | (T0 == 93) & (B0 < 219.21)) {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if ((T0 == 149) & (B0 > 1644.08) | (T0 == 149) & (B0 < 219.21)) {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if ((T0 == 204) & (B0 > 1629.46) | (T0 == 204) & (B0 < 219.21)) {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if ((T0 == 288) & (B0 > 1556.39) | (T0 == 288) & (B0 < 219.21)) {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if ((T0 == 343) & (B0 > 1512.55) | (T0 == 343) & (B0 < 219.21)) {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }

                        if (T0 > 343) {
                            toastMessage(getResources().getString(R.string.TemperatureNot));
                        }
                    }

                    // Chart 5 runs to 815. At 815 it uses its own floor of 66.13 instead of 18.27.
                    if (IdChart == 5) {
                        if ((T0 == 38) & (B0 > 1139.89) | (T0 == 38) & (B0 < 18.27)) {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if ((T0 == 204) & (B0 > 1044.09) | (T0 == 204) & (B0 < 18.27)) {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if ((T0 == 371) & (B0 > 942.6) | (T0 == 371) & (B0 < 18.27)) {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if ((T0 == 482) & (B0 > 854.91) | (T0 == 482) & (B0 < 18.27)) {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if ((T0 == 645) & (B0 > 730.7) | (T0 == 645) & (B0 < 18.27)) {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if ((T0 == 815) & (B0 > 398.23) | (T0 == 815) & (B0 < 66.13)) {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }

                        if (T0 > 815) {
                            toastMessage(getResources().getString(R.string.TemperatureNot));
                        }
                    }

                    // Chart 6 checks 38, 204, 316 and 427, with a floor of 14.61.
                    if (IdChart == 6) {
                        if ((T0 == 38) & (B0 > 1096.05) | (T0 == 38) & (B0 < 14.61)) {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if ((T0 == 204) & (B0 > 712.43) | (T0 == 204) & (B0 < 14.61)) {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if ((T0 == 316) & (B0 > 617.44) | (T0 == 316) & (B0 < 14.61)) {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if ((T0 == 427) & (B0 > 526.1) | (T0 == 427) & (B0 < 14.61)) {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }

                        if (T0 > 427) {
                            toastMessage(getResources().getString(R.string.TemperatureNot));
                        }
                    }

                    // Chart 7 checks five temperatures up to 427. Above 427 it only shows the
                    // toast, because the switch below has no case for this id.
                    if (IdChart == 7) {
                        if ((T0 == 38) & (B0 > 1183.73) | (T0 == 38) & (B0 < 14.61)) {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if ((T0 == 149) & (B0 > 920.68) | (T0 == 149) & (B0 < 14.61)) {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if ((T0 == 204) & (B0 > 774.54) | (T0 == 204) & (B0 < 14.61)) {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if ((T0 == 316) & (B0 > 657.63) | (T0 == 316) & (B0 < 14.61)) {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }
                        if ((T0 == 427) & (B0 > 562.64) | (T0 == 427) & (B0 < 14.61)) {
                            B0 = 0;
                            A0 = 0;
                            ME = 0;
                            Pa = 0;
                            toastMessage(getResources().getString(R.string.inputDataErro));
                        }

                        if (T0 > 427) {
                            toastMessage(getResources().getString(R.string.TemperatureNot));
                        }
                    }

                    //tornar o minimo A0 para pegar o ME
                    db = mDatabase.getReadableDatabase();

                    // The MIN subquery is one scalar over the whole table, so it acts as a single
                    // true-or-false term for every row. The rows kept are those of the selected
                    // chart and temperature, and the first row the cursor returns supplies the
                    // values.
                    sql = "SELECT * FROM csbfactor WHERE (SELECT MIN (afactor) FROM csbfactor) AND id_chart_cs=" + compareIdChartCS + " AND temp=" + compareTemp;

                    c = db.rawQuery(sql, null);
                    rc = null;

                    if (c != null) {
                        if (c.moveToFirst()) {
                            // Column 7 gives the modulus and column 5 gives the A factor stored as
                            // A0left. A0left later decides which pressure formula applies.
                            rc = c.getString(7);
                            A0left = Double.parseDouble(c.getString(5));
                        }
                        c.close();
                    }
                    db.close();

                    // A row for the exact chart and temperature gives ME directly. Only a miss
                    // leads to temperature interpolation between the nearest lower and higher
                    // rows.
                    if (rc != null) {
                        ME = Double.parseDouble(rc);
                    } else {
                        //1 passo:
                        //Pesquisar o TPme1, AFme1, ME1 na primeira tabela
                        db = mDatabase.getReadableDatabase();

                        // When the chart has a temperature below the selected one, this matches
                        // rows at the nearest lower temperature, found by the inner temp DESC
                        // LIMIT 1 query. The first such row gives TPme1, AFme1 and ME1.
                        sql = "SELECT * FROM csbfactor WHERE id_chart_cs=" + compareIdChartCS + " AND CASE WHEN (SELECT MIN (temp) FROM csbfactor WHERE id_chart_cs=" + compareIdChartCS + " AND temp < " + compareTemp + ") THEN temp=(SELECT temp FROM csbfactor WHERE temp < " + compareTemp + " AND id_chart_cs=" + compareIdChartCS + " ORDER BY temp DESC LIMIT 1) WHEN (SELECT MIN (temp) FROM csbfactor WHERE id_chart_cs=" + compareIdChartCS + " AND temp > " + compareTemp + ") THEN temp = '' WHEN (SELECT MAX (temp) FROM csbfactor WHERE id_chart_cs=" + compareIdChartCS + " AND temp < " + compareTemp + ") THEN temp = '' END" + " AND (SELECT MIN (afactor) FROM csbfactor)";

                        c = db.rawQuery(sql, null);
                        rc1 = null;

                        if (c != null) {
                            if (c.moveToFirst()) {
                                TPme1 = Double.parseDouble(c.getString(4));
                                AFme1 = Double.parseDouble(c.getString(5));
                                ME1 = Double.parseDouble(c.getString(7));

                                // Used only as a found-marker for the check before interpolation,
                                // like rb in the B-factor step.
                                rc1 = c.getString(3) + TPme1 + AFme1 + ME1;
                            }
                            c.close();
                        }
                        db.close();

                        //PASSO 1 STEP 1: PEGAR TPme1, AFme1, ME1

                        //1 passo:
                        //Pesquisar o TPme2, AFme2, ME2 na primeira tabela
                        db = mDatabase.getReadableDatabase();

                        // Mirror of the lower lookup. When a higher temperature exists, this
                        // matches rows at the nearest higher temperature, found by temp ASC LIMIT
                        // 1.
                        sql = "SELECT * FROM csbfactor WHERE id_chart_cs=" + compareIdChartCS + " AND CASE WHEN (SELECT MAX (temp) FROM csbfactor WHERE id_chart_cs=" + compareIdChartCS + " AND temp > " + compareTemp + ") THEN temp=(SELECT temp FROM csbfactor WHERE temp > " + compareTemp + " AND id_chart_cs=" + compareIdChartCS + " ORDER BY temp ASC LIMIT 1) WHEN (SELECT MIN (temp) FROM csbfactor WHERE id_chart_cs=" + compareIdChartCS + " AND temp > " + compareTemp + ") THEN temp = '' WHEN (SELECT MAX (temp) FROM csbfactor WHERE id_chart_cs=" + compareIdChartCS + " AND temp < " + compareTemp + ") THEN temp = '' END" + " AND (SELECT MIN (afactor) FROM csbfactor)";

                        c = db.rawQuery(sql, null);
                        rc2 = null;

                        if (c != null) {
                            if (c.moveToFirst()) {
                                TPme2 = Double.parseDouble(c.getString(4));
                                AFme2 = Double.parseDouble(c.getString(5));
                                ME2 = Double.parseDouble(c.getString(7));

                                rc2 = c.getString(3) + TPme2 + AFme2 + ME2;
                            }
                            c.close();
                        }
                        db.close();

                        //PASSO 1 STEP 2: PEGAR TPme2, AFme2, ME2

                        //2 Passo: Calcular o ME interpolando pela temperatura
                        if (rc1 != null && rc2 != null && T0 != 0 && TPme1 != 0 && TPme2 != 0 && ME1 != 0 && ME2 != 0 && AFme1 != 0) {
                            if ((TPme1 - TPme2) != 0) {
                                // Linear interpolation in temperature. With TPme1=149, ME1=190000,
                                // TPme2=260, ME2=180000 and T0=204, ME = 180000 +
                                // (−56)·(10000/−111), about 185045.
                                ME = ME2 + (T0 - TPme2) * ((ME1 - ME2) / (TPme1 - TPme2));
                            }
                        } else {
                            // ME of 0 makes the small-A0 pressure formula give 0 as well.
                            ME = 0;
                        }
                    }

                    // The choice of formula depends on where A0 lies relative to A0left from the
                    // modulus lookup. Above it, Pa = B0/(R0/T): with B0=89.16 and R0/T=90, Pa is
                    // about 0.9907. Otherwise Pa = 0.0625·ME/(R0/T)²: with ME=200000, Pa =
                    // 12500/8100, about 1.543.
                    if ((R0 > 0) & (val_ed_T > 0)) {
                        if (A0 > A0left) {
                            if ((val_ed_T != 0) & (R0 / val_ed_T != 0)) {
                                Pa = B0 / (R0 / val_ed_T);
                            }
                        } else{

                            if ((val_ed_T != 0) & Math.pow(R0 / val_ed_T, 2) != 0) {
                                Pa = 0.0625 * ME / Math.pow(R0 / val_ed_T, 2);
                            }
                        }

                    }

                    // A zero A0 or B0 forces Pa to 0 whichever formula ran, so a failed B0 lookup
                    // or a failed limit check always shows zero pressure.
                    if (B0 == 0 || A0 == 0) {
                        Pa = 0;
                    }

                    // Reads the tension text that the temperature listener copied into the view.
                    // Parsing it needs a temperature row to have been selected.
                    SDesign = Double.parseDouble(tv_StressDesign.getText().toString());

                    // Allowed temperature windows, applied by compareIdChartCS in the switch
                    // below. Cases "1" and "2" allow 149 to 482, "3" allows 149 and above, "4"
                    // allows 38 to 343, "5" allows 38 to 815, "6" allows 38 to 427. Any other id
                    // has no case, so no window is checked.
                    outside149To482 = T0 < 149 | T0 > 482;
                    // Chart "3" has no upper bound, so it needs only this lower test.
                    below149 = T0 < 149;
                    outside38To343 = T0 < 38 | T0 > 343;
                    outside38To815 = T0 < 38 | T0 > 815;
                    outside38To427 = T0 < 38 | T0 > 427;

                    // The switch matches on the string id set by the temperature spinner. It
                    // zeroes all outputs when the temperature falls outside the chart's window,
                    // even when the per-chart block above only showed a toast.
                    switch (compareIdChartCS) {
                        case "1":
                        case "2":
                            if (outside149To482) {
                                toastMessage(getResources().getString(R.string.TemperatureNot));
                                B0 = 0;
                                A0 = 0;
                                ME = 0;
                                Pa = 0;
                            }
                            break;
                        case "3":
                            if (below149) {
                                toastMessage(getResources().getString(R.string.TemperatureNot));
                                B0 = 0;
                                A0 = 0;
                                ME = 0;
                                Pa = 0;
                            }

                            break;
                        case "4":
                            if (outside38To343) {
                                toastMessage(getResources().getString(R.string.TemperatureNot));
                                B0 = 0;
                                A0 = 0;
                                ME = 0;
                                Pa = 0;
                            }

                            break;
                        case "5":
                            if (outside38To815) {
                                toastMessage(getResources().getString(R.string.TemperatureNot));
                                B0 = 0;
                                A0 = 0;
                                ME = 0;
                                Pa = 0;
                            }

                            break;
                        case "6":
                            if (outside38To427) {
                                toastMessage(getResources().getString(R.string.TemperatureNot));
                                B0 = 0;
                                A0 = 0;
                                ME = 0;
                                Pa = 0;
                            }

                            break;
                    }

                    // String.format uses the default locale, so the decimal separator shown can
                    // change with device settings. A0 gets eight decimals because its values are
                    // small, as in 0.00138889 from the earlier example.
                    tv_Afactor.setText(String.format("%.8f", A0));
                    tv_Bfactor.setText(String.format("%.4f", B0));
                    tv_Moduluselasticity.setText(String.format("%.4f", ME));
                    tv_MAEWP.setText(String.format("%.4f", Pa));

                }
            }
        });

        //List of chart
        ArrayList<Chart> listC = mDatabase.getListChart();
        // The chart spinner is the head of the chain. Its list comes once from the helper when the
        // view is created.
        ArrayAdapter<Chart> adapterC = new ArrayAdapter<Chart>(getActivity(), android.R.layout.simple_spinner_dropdown_item, listC);
        spChart.setAdapter(adapterC);
        spChart.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected Chart's id filters the stress table for the material spinner.
                Chart ch = (Chart) parent.getSelectedItem();

                String compareValor = String.valueOf(ch.getId_chart());

                SQLiteDatabase db = mDatabase.getReadableDatabase();
                // The query is distinct and grouped by id_name, so the material spinner gets one
                // row per name within the chart. The chart id is passed as a bound argument.
                Cursor c = db.query(true, "stress", new String[]{"id_stress", "id_chart", "id_name", "id_temp", "id_chart_cs", "chart", "name", "temp", "tension", "egroup", "ys", "chart_cs"}, "id_chart = ?", new String[]{compareValor}, "id_name", null, null, null);

                List<Stress> stress = new ArrayList<Stress>();
                Stress st;
                // Columns 0 to 4 are read as ints and 5 to 11 as strings, in the order of the
                // projection above. The Stress constructor takes them in that same order.
                while (c.moveToNext()) {
                    st = new Stress(c.getInt(0), c.getInt(1), c.getInt(2), c.getInt(3), c.getInt(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getString(9), c.getString(10), c.getString(11));

                    stress.add(st);
                }
                c.close();

                ArrayAdapter<Stress> adapterS = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, stress);
                // A new adapter replaces the previous material list each time the chart changes.
                spStress.setAdapter(adapterS);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spStress.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The chosen material's name id and chart id select the rows offered as
                // temperatures.
                Stress st = (Stress) parent.getSelectedItem();
                String compareIdName = String.valueOf(st.getId_name());
                String compareValorChart = String.valueOf(st.getId_chart());

                SQLiteDatabase db = mDatabase.getReadableDatabase();

                // Every stress row with this name and chart becomes one entry of the temperature
                // spinner.
                String sql = " SELECT * FROM stress WHERE id_name=" + compareIdName + " AND id_chart=" + compareValorChart;

                Cursor c = db.rawQuery(sql, null);

                List<StressTemp> stresstemp = new ArrayList<StressTemp>();
                StressTemp stt;
                while (c.moveToNext()) {
                    // SELECT * columns are read by position in the same order as the chart
                    // listener's projection. The table's column order must therefore match that
                    // list.
                    stt = new StressTemp(c.getInt(0), c.getInt(1), c.getInt(2), c.getInt(3), c.getInt(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getString(9), c.getString(10), c.getString(11));
                    stresstemp.add(stt);
                }
                c.close();

                ArrayAdapter<StressTemp> adapterS = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, stresstemp);
                // Filling the temperature spinner is what makes a temperature selectable. Only
                // that selection sets the fields the click handler queries with.
                spTemperature.setAdapter(adapterS);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spTemperature.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This listener is the only place that sets T0, IdChart, compareTemp and
                // compareIdChartCS. It also puts the tension into tv_StressDesign, which the click
                // handler parses.
                StressTemp stt = (StressTemp) parent.getSelectedItem();
                compareTemp = stt.getTemp();
                tv_StressDesign.setText(stt.getTension());
                tv_Yieldstrength.setText(stt.getYs());
                compareIdChartCS = String.valueOf(stt.getId_chart_cs());
                //Definir variavel de temperatura
                T0 = Double.parseDouble(compareTemp);
                // Stores the same chart id as compareIdChartCS, as a double for the numeric chart
                // checks.
                IdChart = stt.getId_chart_cs();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The returned view holds the listeners set above. Results appear only after a click.
        return view;
    }

}
