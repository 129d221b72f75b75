/*
 * Computes the required thickness of a torispherical head and shows the intermediate factor M
 * beside it. onCreateView wires a spinner chain: choosing a chart reloads its temperatures from
 * the database, choosing a temperature reloads the stress rows for that chart and temperature, and
 * choosing a stress row writes its tension into a text view. A separate spinner writes a weld
 * joint efficiency into another text view. The calculate button reads those two spinner-filled
 * texts together with four typed fields, so the choices in the spinners count as inputs just like
 * the typed values.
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
 * Calculates the required thickness of a torispherical head from pressure, inside crown radius L,
 * inside knuckle radius r, allowable stress, weld joint efficiency and corrosion allowance. The
 * stress value comes from a chart, temperature and stress spinner chain read from the database.
 */
public class Torispherical_ThicknessFragment extends Fragment {

    /**
     * Created anew in every onCreateView and used by the chart, temperature and stress lookups
     * below.
     */
    private Helper mDatabase;
    /**
     * Typed inputs: pressure, crown radius L, knuckle radius r and corrosion allowance; each needs
     * non-blank text before a calculation runs.
     */
    private EditText mawp, crownRadius, knuckleRadius, corrosion;
    /**
     * result and factorM are written only by a successful click, while tv_Stress and weldJE are
     * written only by the spinner listeners.
     */
    private TextView result, factorM, tv_Stress, weldJE;
    private Button calculation;
    private Spinner sp_WeldJE, sp_Chart, sp_Temperature, sp_Stress;
    /**
     * Parsed copies of the six inputs, overwritten on each click that passes the blank check; no
     * other code in the class reads them.
     */
    private double val_mawp, val_crownRadius, val_knuckleRadius, val_stress, val_weldJE, val_corrosion;

    /**
     * Results of the last successful calculation; thickness_factorM keeps full precision although
     * factorM shows it rounded to two decimals.
     */
    private double thickness, thickness_factorM;

    /**
     * Runs once for each view creation, so the database helper and every listener are rebuilt with
     * the view and capture that view's widgets.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_torispherical__thickness, container, false);

        // [START initialize_ads]
        MobileAds.initialize(getActivity(), getString(R.string.admob_appid));
        AdView madView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad loads with a default request and plays no part in the calculation.
        madView.loadAd(adRequest);
        // [END initialize_ads]

        mDatabase = new Helper(getActivity());

        mawp = view.findViewById(R.id.editText_mawp);
        crownRadius = view.findViewById(R.id.editText_crownRadius);
        knuckleRadius = view.findViewById(R.id.editText_knuckleRadius);
        corrosion = view.findViewById(R.id.editText_corrosion);

        // These two views carry the stress and weld efficiency chosen through spinners; the button
        // reads their text the same way it reads the typed fields.
        tv_Stress = view.findViewById(R.id.tv_Stress);
        result = view.findViewById(R.id.textView_result);
        factorM = view.findViewById(R.id.textView_factorM);
        weldJE = view.findViewById(R.id.textView_weldJE);

        calculation = view.findViewById(R.id.button_calculation);

        sp_WeldJE = view.findViewById(R.id.sp_WeldJE);
        sp_Chart = view.findViewById(R.id.sp_Chart);
        sp_Temperature = view.findViewById(R.id.sp_Temperature);
        sp_Stress = view.findViewById(R.id.sp_Stress);

        // Spinner position maps to a joint efficiency, so the case order must follow the order of
        // the spinner entries. A position above 9 leaves the previous value in weldJE.
        sp_WeldJE.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // posicao is the position in the spinner's list; the efficiency reaches the
            // calculation only as weldJE text, which onClick parses back.
            public void onItemSelected(AdapterView<?> parent, View v, int posicao, long id) {
                switch (posicao) {
                    case 0:
                        // String.valueOf drops trailing zeros, so weldJE shows 1.0 here and 0.7
                        // for case 2; Double.parseDouble reads both back unchanged.
                        String s0 = String.valueOf(1.00);
                        weldJE.setText(s0);
                        break;
                    case 1:
                        String s1 = String.valueOf(0.85);
                        weldJE.setText(s1);
                        break;
                    case 2:
                        String s2 = String.valueOf(0.70);
                        weldJE.setText(s2);
                        break;
                    case 3:
                        String s3 = String.valueOf(0.90);
                        weldJE.setText(s3);
                        break;
                    case 4:
                        String s4 = String.valueOf(0.80);
                        weldJE.setText(s4);
                        break;
                    case 5:
                        String s5 = String.valueOf(0.65);
                        weldJE.setText(s5);
                        break;
                    case 6:
                        String s6 = String.valueOf(0.60);
                        weldJE.setText(s6);
                        break;
                    case 7:
                        String s7 = String.valueOf(0.55);
                        weldJE.setText(s7);
                        break;
                    case 8:
                        String s8 = String.valueOf(0.50);
                        weldJE.setText(s8);
                        break;
                    case 9:
                        String s9 = String.valueOf(0.45);
                        weldJE.setText(s9);
                        break;
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // The chart selection drives the temperature list, which in turn drives the stress list.
        ArrayList<Chart> listC = mDatabase.getListChart();
        // The chart list is read once per view; only the lists after it are refreshed on
        // selection.
        ArrayAdapter<Chart> adapterC = new ArrayAdapter<Chart>(getActivity(), android.R.layout.simple_spinner_dropdown_item, listC);
        sp_Chart.setAdapter(adapterC);

        sp_Chart.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {

                // Each chart change replaces the temperature options, and the stress list follows
                // from whichever temperature is then selected.
                Chart ch = (Chart) parent.getSelectedItem();

                // The id goes in as a bound argument for the ? placeholder instead of being pasted
                // into the SQL text.
                String compareValor = String.valueOf(ch.getId_chart());

                String sql = " SELECT * FROM temperature WHERE temperature.id_chart = ?";

                Cursor c = mDatabase.getReadableDatabase().rawQuery(sql, new String[]{compareValor});

                // A fresh list for each selection, so temperatures of an earlier chart never
                // linger.
                List<Temperature> temp = new ArrayList<Temperature>();

                while (c.moveToNext()) {

                    // Columns are read by position from SELECT *, so this depends on the
                    // temperature table's column order.
                    Temperature tp = new Temperature(c.getInt(0),c.getInt(1),c.getInt(2),
                            c.getString(3),c.getString(4));

                    temp.add(tp);
                }

                // Closed once every row has been turned into a Temperature object, so the adapter
                // needs nothing from the cursor.
                c.close();

                // The spinner shows each Temperature through its toString, so a temp text of 260
                // appears as 260 °C.
                ArrayAdapter<Temperature> adapterT = new ArrayAdapter<Temperature>(getActivity(), android.R.layout.simple_spinner_dropdown_item, temp);
                // The new adapter starts the temperature spinner at its first entry, and that
                // selection runs the stress lookup below; an empty list selects nothing and leaves
                // the stress spinner and tv_Stress as they were.
                sp_Temperature.setAdapter(adapterT);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_Temperature.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {

                // The selected Temperature carries its own chart id, so this lookup does not read
                // sp_Chart.
                Temperature tp = (Temperature) parent.getSelectedItem();

                String compareValorTemp = String.valueOf(tp.getId_temp());
                String compareValorChart = String.valueOf(tp.getId_chart());

                // Stress rows are matched on both the temperature id and its chart id.
                String sql = " SELECT * FROM stress WHERE stress.id_temp = ? AND stress.id_chart = ?";

                SQLiteDatabase db = mDatabase.getReadableDatabase();
                // Arguments bind in order: id_temp fills the first ? and id_chart the second, so
                // swapping them would compare each id against the other column.
                Cursor c = db.rawQuery(sql, new String[]{compareValorTemp, compareValorChart});

                List<Stress> stress = new ArrayList<Stress>();

                while (c.moveToNext()) {

                    // Twelve columns are read by position, so the stress table's column order must
                    // match the Stress constructor.
                    Stress st = new Stress(c.getInt(0),   c.getInt(1),   c.getInt(2),   c.getInt(3),
                            c.getInt(4),   c.getString(5),   c.getString(6),   c.getString(7),
                            c.getString(8),   c.getString(9),   c.getString(10),   c.getString(11));

                    stress.add(st);
                }

                // Closed before the adapter is built, since the Stress objects are already made
                // from the values read.
                c.close();

                ArrayAdapter<Stress> adapterS = new ArrayAdapter<Stress>(getActivity(), android.R.layout.simple_spinner_dropdown_item, stress);
                // The new stress adapter also starts at its first entry, whose selection fills
                // tv_Stress through the listener below.
                sp_Stress.setAdapter(adapterS);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_Stress.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Fires for each stress row chosen, including the first entry a new adapter selects.
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {

                Stress st = (Stress) parent.getSelectedItem();

                // This text is later parsed as the allowable stress, so the tension column must
                // hold plain numeric text.
                tv_Stress.setText(st.getTension());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Each click recomputes from the current texts; nothing from an earlier click is reused.
        calculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All six texts must be non-blank after trimming; a field of spaces counts as
                // blank and gets the same message as an empty one.
                if (!mawp.getText().toString().trim().equals("") &&
                        !crownRadius.getText().toString().trim().equals("") &&
                        !knuckleRadius.getText().toString().trim().equals("") &&
                        !tv_Stress.getText().toString().trim().equals("") &&
                        !weldJE.getText().toString().trim().equals("") &&
                        !corrosion.getText().toString().trim().equals("")) {

                    // Text such as . or - passes the blank check but makes parseDouble throw,
                    // which lands in the catch below; parseDouble itself ignores the surrounding
                    // spaces the check trimmed.
                    try {
                        val_mawp = Double.parseDouble(mawp.getText().toString());
                        val_crownRadius = Double.parseDouble(crownRadius.getText().toString());
                        val_knuckleRadius = Double.parseDouble(knuckleRadius.getText().toString());
                        // The tension text of the chosen stress row is parsed here, so a
                        // non-numeric value from that column ends in the same message as a bad
                        // typed field.
                        val_stress = Double.parseDouble(tv_Stress.getText().toString());
                        val_weldJE = Double.parseDouble(weldJE.getText().toString());
                        val_corrosion = Double.parseDouble(corrosion.getText().toString());

                        // M = (3 + √(L/r)) / 4. For L = 1000 and r = 60, M = (3 + 4.08) / 4 = 1.77.
                        thickness_factorM = 0.25 * (3 + Math.sqrt(val_crownRadius / val_knuckleRadius));
                        // factorM is written only after every parse has succeeded, so a click that
                        // fails leaves both shown values from the previous calculation.
                        factorM.setText(String.format("%.2f", thickness_factorM));

                        // t = P·L·M / (2·S·E − 0.2·P) + c.
                        thickness = (val_mawp * val_crownRadius * thickness_factorM) /
                                ((2 * val_stress * val_weldJE) - (0.2 * val_mawp))
                                + val_corrosion;

                        // Worked example: P = 10, L = 1000, r = 60, S = 1406.1, E = 1.0 and c = 3
                        // use the unrounded M of 1.7706, giving 17706.2 / 2810.2 + 3 = 9.30; %.2f
                        // writes the default locale's decimal separator.
                        result.setText(String.format("%.2f", thickness));
                    } catch (NumberFormatException e) {
                        // Unparsable text gets the same message as a blank field, and result keeps
                        // its earlier text.
                        Toast toast = Toast.makeText(getActivity(), getResources().getString(R.string.Variables), Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.NO_GRAVITY, 0, 0);
                        toast.show();
                    }

                } else {
                    // Reached when any of the six texts is blank; nothing is parsed and neither
                    // output changes.
                    Toast toast = Toast.makeText(getActivity(), getResources().getString(R.string.Variables), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.NO_GRAVITY, 0, 0);
                    toast.show();
                }
            }
        });

        // The view is returned with all listeners attached; nothing is computed until the user
        // selects or taps.
        return view;
    }

}
