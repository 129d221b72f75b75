/*
 * Computes the required moments of inertia Is and I's of a stiffening ring from five typed values
 * and a B chart read from the local database. Three spinners form a chain: a chart lists its
 * materials, a material lists its temperatures, and a chosen temperature stores the chart
 * temperature and B chart id in fields that the calculate button reads later. The button checks
 * the inputs and derives B. It then reads the matching curve of A, B and E points and finds A by
 * the elastic formula or by log-log interpolation. Last, it prints A, B, E, Is and I's.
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
 * Required moment of inertia of a stiffening ring on a cylinder under external pressure (UG-29(a)).
 * The inputs are D0, Ls, T, As and P plus the chart, material and temperature chosen in the
 * spinners. B = 3/4·P·D0/(T + As/Ls); factor A comes from the material's B chart at the selected
 * temperature, or at the next higher chart temperature.
 */
public class Stiffening_Ring_InertiaFragment extends Fragment {
/**
 * The chart spinner fills spStress with materials, spStress fills spTemperature, and spTemperature
 * supplies the values the calculation reads.
 */
protected Spinner spChart, spTemperature, spStress;
protected Button bt_Calculation;
private EditText ed_D0, ed_Ls, ed_T, ed_As, ed_P;
    private TextView tv_StressDesign, tv_Afactor, tv_Bfactor, tv_Moduluselasticity, tv_Yieldstrength, tv_Is, tv_IsPrime;
/**
 * Inputs and results of the last press; each press that passes validation rewrites every one of
 * them.
 */
private double val_ed_D0, val_ed_Ls, val_ed_T, val_ed_As, val_ed_P, A0, B0, ME, Is, IsPrime;
/**
 * Set only by the temperature spinner: the row's temperature text and the id of its B chart, both
 * null until a temperature has been selected; the button's query binds them.
 */
private String compareIdChartCS, compareTemp;
/**
 * Created in onCreateView and shared by the button and all three spinner listeners.
 */
private Helper mDatabase;
    public Stiffening_Ring_InertiaFragment() {
        // Required empty public constructor
    }

    /**
     * Shows msg as a long toast at the default position and returns the same string; no caller
     * here uses the return value.
     */
    public String toastMessage(String msg){
        Toast toast = Toast.makeText(getContext(), msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.NO_GRAVITY, 0, 0);
        toast.show();
        return msg;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_stiffening__ring_inertia, container, false);

        //AdMod Google
        MobileAds.initialize(getActivity(), getString(R.string.admob_appid));
        AdView madView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        madView.loadAd(adRequest);

        // Created before any listener is attached, because every listener below queries through
        // it.
        mDatabase = new Helper(getActivity());
        tv_StressDesign = view.findViewById(R.id.tv_Stress);
        tv_Afactor = view.findViewById(R.id.tv_Afactor);
        tv_Bfactor = view.findViewById(R.id.tv_Bfactor);
        tv_Moduluselasticity = view.findViewById(R.id.tv_Moduluselasticity);
        tv_Yieldstrength = view.findViewById(R.id.tv_Yieldstrength);
        tv_Is = view.findViewById(R.id.tv_Is);
        tv_IsPrime = view.findViewById(R.id.tv_IsPrime);

        spChart = view.findViewById(R.id.sp_Chart);
        spTemperature = view.findViewById(R.id.sp_Temperature);
        spStress = view.findViewById(R.id.sp_Stress);

        ed_D0 = view.findViewById(R.id.ed_D0);
        ed_Ls = view.findViewById(R.id.ed_Ls);
        ed_T = view.findViewById(R.id.ed_T);
        ed_As = view.findViewById(R.id.ed_As);
        ed_P = view.findViewById(R.id.ed_P);

        bt_Calculation = view.findViewById(R.id.bt_Calculation);

        bt_Calculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every input must be present, numeric and nonzero; a zero Ls would divide As by
                // zero below. Text that is not a number throws inside the loop and ends in the
                // catch with the same message.
                EditText[] inputs = {ed_D0, ed_Ls, ed_T, ed_As, ed_P};
                try {
                    for (EditText input : inputs) {
                        String text = input.getText().toString().trim();
                        if (text.equals("") || Double.parseDouble(text) == 0) {
                            toastMessage(getResources().getString(R.string.Variables));
                            return;
                        }
                    }
                } catch (NumberFormatException e) {
                    toastMessage(getResources().getString(R.string.Variables));
                    return;
                }
                // These parses cannot fail, since the loop already parsed the same text. Example
                // for B: P = 10, D0 = 100, T = 1, As = 2, Ls = 40 gives T + As/Ls = 1.05 and B ≈
                // 714.29.
                val_ed_D0 = Double.parseDouble(ed_D0.getText().toString());
                val_ed_Ls = Double.parseDouble(ed_Ls.getText().toString());
                val_ed_T = Double.parseDouble(ed_T.getText().toString());
                val_ed_As = Double.parseDouble(ed_As.getText().toString());
                val_ed_P = Double.parseDouble(ed_P.getText().toString());

                //Factor B of the shell and ring together
                B0 = 0.75 * val_ed_P * val_ed_D0 / (val_ed_T + val_ed_As / val_ed_Ls);

                //The B chart of the material at the selected temperature, or at the next higher one
                SQLiteDatabase db = mDatabase.getReadableDatabase();
                // The subquery picks the lowest chart temperature at or above the selected one:
                // with chart temperatures 100 and 150 and a selection of 120, the rows at 150 are
                // read. Ordering by A gives the curve points from left to right.
                Cursor c = db.rawQuery("SELECT afactor, bfactor, me FROM csbfactor WHERE id_chart_cs = ? AND temp = " +
                        "(SELECT MIN (temp) FROM csbfactor WHERE id_chart_cs = ? AND temp >= ?) ORDER BY afactor",
                        new String[]{compareIdChartCS, compareIdChartCS, compareTemp});
                // Each entry is {A, B, E} in the column order of the query.
                List<double[]> curve = new ArrayList<double[]>();
                while (c.moveToNext()) {
                    curve.add(new double[]{c.getDouble(0), c.getDouble(1), c.getDouble(2)});
                }
                c.close();
                db.close();

                // Reset first so a failed lookup shows zero instead of the previous press's A and
                // E.
                A0 = 0;
                ME = 0;
                // No rows means no chart temperature reaches the selected one; B above the last
                // point lies past the right end of the curve. Both cases leave A at zero.
                if (curve.isEmpty()) {
                    toastMessage(getResources().getString(R.string.TemperatureNot));
                } else if (B0 > curve.get(curve.size() - 1)[1]) {
                    toastMessage(getResources().getString(R.string.inputDataErro));
                } else {
                    // E of the first point serves both the elastic formula and the displayed
                    // modulus.
                    ME = curve.get(0)[2];
                    // Example: B = 100 with E = 2,000,000 gives A = 0.0001.
                    if (B0 < curve.get(0)[1]) {
                        //Left of the chart: elastic, A = 2B/E
                        A0 = 2 * B0 / ME;
                    } else {
                        //Log-log interpolation between the two points whose B brackets B0
                        int i = 0;
                        // Advances until the next point's B is at least B0; the check above makes
                        // the last point qualify, and the search relies on B rising with A along
                        // the ordered rows.
                        while (curve.get(i + 1)[1] < B0) {
                            i++;
                        }
                        double[] p1 = curve.get(i), p2 = curve.get(i + 1);
                        // A straight line in log A against log B: with points (A, B) = (0.001,
                        // 500) and (0.002, 1000), B0 = 707.1 lies halfway in log B, so A =
                        // 0.001·√2 ≈ 0.001414.
                        A0 = Math.exp(Math.log(p1[0]) + (Math.log(B0) - Math.log(p1[1]))
                                * (Math.log(p2[0]) - Math.log(p1[0])) / (Math.log(p2[1]) - Math.log(p1[1])));
                    }
                }
                // When no A was found the displayed B is zeroed too, so both factors read 0 and Is
                // and I's come out zero.
                if (A0 == 0) {
                    B0 = 0;
                }

                //Required moments of inertia of the ring alone (Is) and of ring and shell (I's)
                Is = val_ed_D0 * val_ed_D0 * val_ed_Ls * (val_ed_T + val_ed_As / val_ed_Ls) * A0 / 14;
                IsPrime = val_ed_D0 * val_ed_D0 * val_ed_Ls * (val_ed_T + val_ed_As / val_ed_Ls) * A0 / 10.9;

                //Showing values
                tv_Afactor.setText(String.format("%.8f", A0));//8 decimal places
                // String.format uses the default locale, so the decimal separator follows the
                // device settings.
                tv_Bfactor.setText(String.format("%.4f", B0));//4 decimal places
                tv_Moduluselasticity.setText(String.format("%.4f", ME));//4 decimal places
                tv_Is.setText(String.format("%.4f", Is));//4 decimal places
                tv_IsPrime.setText(String.format("%.4f", IsPrime));//4 decimal places
            }
        });

        // The chart list is read once per view; choosing a chart starts the chain of selections
        // below.
        ArrayList<Chart> listC = mDatabase.getListChart();
        ArrayAdapter<Chart> adapterC = new ArrayAdapter<Chart>(getActivity(), android.R.layout.simple_spinner_dropdown_item, listC);
        spChart.setAdapter(adapterC);
        spChart.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                // The distinct query grouped by id_name keeps one stress row per material of this
                // chart, and Stress.toString lists it by name.
                Chart ch = (Chart) parent.getSelectedItem();
                String compareValor = String.valueOf(ch.getId_chart());

                //Creating Database
                SQLiteDatabase db = mDatabase.getReadableDatabase();
                //filter data by chart
                Cursor c = db.query(true, "stress", new String[]{"id_stress", "id_chart", "id_name", "id_temp", "id_chart_cs", "chart", "name", "temp", "tension", "egroup", "ys", "chart_cs"}, "id_chart = ?", new String[]{compareValor}, "id_name", null, null, null);

                List<Stress> stress = new ArrayList<Stress>();

                while (c.moveToNext()) {
                    // Values are read by position in the column list passed to the query, ints
                    // first and then strings, as the Stress constructor takes them.
                    Stress st = new Stress(c.getInt(0), c.getInt(1), c.getInt(2), c.getInt(3), c.getInt(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getString(9), c.getString(10), c.getString(11));
                    stress.add(st); // add name
                }
                c.close();//not forget to close when a query is finished.

                //add stress to combobox
                ArrayAdapter<Stress> adapterS = new ArrayAdapter<Stress>(getActivity(), android.R.layout.simple_spinner_dropdown_item, stress);
                spStress.setAdapter(adapterS);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spStress.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                // The material's id_name and id_chart select its stress rows in that chart, one
                // per temperature, which StressTemp.toString lists by temperature.
                Stress st = (Stress) parent.getSelectedItem();
                String compareIdName = String.valueOf(st.getId_name());
                String compareValorChart = String.valueOf(st.getId_chart());

                //Creating Database
                SQLiteDatabase db = mDatabase.getReadableDatabase();

                String sql = " SELECT * FROM stress WHERE id_name = ? AND id_chart = ?";

                //filter data by material and chart
                Cursor c = db.rawQuery(sql, new String[]{compareIdName, compareValorChart});

                List<StressTemp> stresstemp = new ArrayList<StressTemp>();
                while (c.moveToNext()) {
                    // SELECT * is read by position, so this relies on the stress table's columns
                    // being in the same order as the list used for materials.
                    StressTemp stt = new StressTemp(c.getInt(0), c.getInt(1), c.getInt(2), c.getInt(3), c.getInt(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getString(9), c.getString(10), c.getString(11));
                    stresstemp.add(stt); // add temperature row
                }
                c.close();//not forget to close when a query is finished.

                //add temperatures to combobox
                ArrayAdapter<StressTemp> adapterS = new ArrayAdapter<StressTemp>(getActivity(), android.R.layout.simple_spinner_dropdown_item, stresstemp);
                spTemperature.setAdapter(adapterS);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spTemperature.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                // This sets the fields the calculation reads: the temperature and the B chart id.
                StressTemp stt = (StressTemp) parent.getSelectedItem();
                // The temperature text is compared by the button's query with the chart
                // temperatures.
                compareTemp = stt.getTemp();
                tv_StressDesign.setText(stt.getTension());
                tv_Yieldstrength.setText(stt.getYs());
                // Picks which B chart the button reads its curve from.
                compareIdChartCS = String.valueOf(stt.getId_chart_cs());

            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        return view;
    }

}
