/*
 * Builds a form that computes the maximum working pressure of an ellipsoidal head from thickness,
 * radius, allowable stress and joint efficiency. Allowable stress comes from a chain of lookups:
 * the chart spinner loads matching temperatures, the temperature spinner loads matching stress
 * rows, and the stress spinner writes its tension into tv_Stress. A second spinner maps its
 * position to a fixed efficiency in weldJE. The button validates and parses the four values, then
 * shows the pressure with two decimals.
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
 *  Class used to perform considering regulation(ASME SEC VIII DIV 1) for a
 *  Ellipsoidal head where the internal radius, stress, and thickness are known
 *  and the maximum allowable working pressure is calculated.
 */

public class Ellipsoidal_MAWPFragment extends Fragment{

    //Declaration of variables
    private EditText thickness, internalRadius;
    /**
     * Parsed inputs and the computed pressure; every valid click overwrites them, and they are
     * read only inside that click.
     */
    private double val_thickness, val_internalRadius, val_stress, val_weldJE, mawp;
    private Spinner sp_WeldJE, sp_Chart, sp_Temperature, sp_Stress;
    private TextView tv_Stress, weldJE, result;
    private Button calculation;
    /**
     * Supplies the chart list and the readable database used by the temperature and stress
     * queries.
     */
    private Helper mDatabase;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        // Inflated without attaching, since the fragment manager places the returned view in the
        // container.
        View view = inflater.inflate(R.layout.fragment_ellipsoidal__maw, container, false);

        // Initializes Mobile Ads with the app id and loads a banner into adView before the form is
        // wired; the result does not use it.
        MobileAds.initialize(getActivity(), getString(R.string.admob_appid));
        AdView madView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        madView.loadAd(adRequest);

        //Performing of database methods
        mDatabase = new Helper(getActivity());

        //Matching the variables with the user interface
        thickness = view.findViewById(R.id.editText_thickness);
        internalRadius = view.findViewById(R.id.editText_internalRadius);
        tv_Stress = view.findViewById(R.id.tv_Stress);
        weldJE = view.findViewById(R.id.textView_weldJE);
        result = view.findViewById(R.id.textView_result);
        calculation = view.findViewById(R.id.button_calculation);
        sp_WeldJE = view.findViewById(R.id.sp_WeldJE);
        sp_Chart = view.findViewById(R.id.sp_Chart);
        sp_Temperature = view.findViewById(R.id.sp_Temperature);
        sp_Stress = view.findViewById(R.id.sp_Stress);

        //Associates the values of the table joint efficiency with the spinner sp_WeldJE
        sp_WeldJE.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each position maps to one efficiency value, so the spinner's entries must stay
                // in this order; for example position 3 writes 0.9. Positions beyond 9 leave
                // weldJE unchanged.
                switch (position){
                    case 0:
                        weldJE.setText(String.valueOf(1.0));
                        break;
                    case 1:
                        weldJE.setText(String.valueOf(0.85));
                        break;
                    case 2:
                        weldJE.setText(String.valueOf(0.7));
                        break;
                    case 3:
                        weldJE.setText(String.valueOf(0.9));
                        break;
                    case 4:
                        weldJE.setText(String.valueOf(0.8));
                        break;
                    case 5:
                        weldJE.setText(String.valueOf(0.65));
                        break;
                    case 6:
                        weldJE.setText(String.valueOf(0.6));
                        break;
                    case 7:
                        weldJE.setText(String.valueOf(0.55));
                        break;
                    case 8:
                        weldJE.setText(String.valueOf(0.5));
                        break;
                    case 9:
                        weldJE.setText(String.valueOf(0.45));
                        break;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //Adds values ​​to sp_chart
        final ArrayList<Chart> listC = mDatabase.getListChart();
        // Charts are loaded once; after layout the spinner selects its first chart and fires the
        // listener below, which fills the temperature and stress spinners in turn.
        final ArrayAdapter<Chart> adapterC = new ArrayAdapter<Chart>(getActivity(), android.R.layout.simple_spinner_dropdown_item, listC);
        sp_Chart.setAdapter(adapterC);

        //Adds values ​​to sp_temperature based on the id_chart value
        sp_Chart.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(android.widget.AdapterView<?> parent, android.view.View view, int i, long l) {
                String compareValor = null;
                Chart ch = (Chart) parent.getSelectedItem();
                compareValor = String.valueOf(ch.getId_chart());
                // Restricts the temperatures to the chart just selected, using that chart's id.
                String sql = " SELECT * FROM temperature WHERE temperature.id_chart = " + compareValor;
                Cursor c = mDatabase.getReadableDatabase().rawQuery(sql, null);
                List<Temperature> temp = new ArrayList<Temperature>();
                while (c.moveToNext()) {
                    // Fields are read by column index, so the Temperature arguments depend on the
                    // table's column order as returned by SELECT *.
                    Temperature tp = new Temperature(c.getInt(0), c.getInt(1), c.getInt(2), c.getString(3), c.getString(4));
                    temp.add(tp);
                }
                c.close();
                ArrayAdapter<Temperature> adapterT = new ArrayAdapter<Temperature>(getActivity(), android.R.layout.simple_spinner_dropdown_item, temp);
                // The new adapter selects its first temperature, which runs the stress query; with
                // no rows, the stress spinner and tv_Stress keep their previous content.
                sp_Temperature.setAdapter(adapterT);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //Adds values ​​to sp_stress based on the id_chart and id_temp value
        sp_Temperature.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(android.widget.AdapterView<?> parent, android.view.View view, int i, long l) {
                String compareValorTemp = null;
                String compareValorChart = null;
                Temperature tp = (Temperature) parent.getSelectedItem();
                compareValorTemp = String.valueOf(tp.getId_temp());
                compareValorChart = String.valueOf(tp.getId_chart());
                // The chart id comes from the Temperature row, so the stress rows always match the
                // temperature's chart even if sp_Chart has since changed.
                String sql = " SELECT * FROM stress WHERE stress.id_temp = " + compareValorTemp + " AND stress.id_chart = " + compareValorChart;
                SQLiteDatabase db = mDatabase.getReadableDatabase();
                Cursor c = db.rawQuery(sql, null);
                List<Stress> stress = new ArrayList<Stress>();
                while (c.moveToNext()) {
                    // Reads five int columns and seven string columns by position to build each
                    // Stress.
                    Stress st = new Stress(c.getInt(0), c.getInt(1), c.getInt(2), c.getInt(3), c.getInt(4), c.getString(5), c.getString(6),
                            c.getString(7), c.getString(8), c.getString(9), c.getString(10), c.getString(11));
                    stress.add(st);
                }
                c.close();
                ArrayAdapter<Stress> adapterS = new ArrayAdapter<Stress>(getActivity(), android.R.layout.simple_spinner_dropdown_item, stress);
                // Setting the adapter selects the first stress row and so refreshes tv_Stress.
                sp_Stress.setAdapter(adapterS);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //Shows the tension of the selected stress in tv_Stress
        sp_Stress.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(android.widget.AdapterView<?> parent, android.view.View view, int i, long l) {
                Stress st = (Stress) parent.getSelectedItem();
                // This text is parsed as the allowable stress on each click; non-numeric tension
                // text leads to the error toast.
                tv_Stress.setText(st.getTension());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //Calculate the maw pressure of the ellipsoidal head
        calculation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The two read-only views are checked along with the typed fields because they
                // hold text only after a stress row and an efficiency have been selected.
                if(thickness.getText().toString().trim().equals("") || internalRadius.getText().toString().trim().equals("") || tv_Stress.getText().toString().trim().equals("") || weldJE.getText().toString().trim().equals(""))
                {
                    Toast toast=Toast. makeText(getActivity(),getResources().getString(R.string.Variables), Toast. LENGTH_LONG);
                    toast.setGravity(Gravity.NO_GRAVITY, 0, 0);
                    toast.show();
                } else {
                    // A value such as "1.2.3" makes parseDouble throw, and the catch shows the
                    // same message as an empty field.
                    try {
                        val_thickness = Double.parseDouble(thickness.getText().toString());
                        val_internalRadius = Double.parseDouble(internalRadius.getText().toString());
                        val_stress = Double.parseDouble(tv_Stress.getText().toString());
                        val_weldJE = Double.parseDouble(weldJE.getText().toString());
                        // Pressure is S·E·t/(R + 0.1·t): S=20000, E=1.0, t=0.5 and R=30 give
                        // 10000/30.05 = 332.78. With R = −0.1·t, the double division yields
                        // Infinity or NaN rather than an exception.
                        mawp = (val_stress * val_weldJE * val_thickness) / (val_internalRadius + (0.1 * val_thickness));

                        // Formats with two decimals in the default locale, so 332.7787 appears as
                        // 332.78.
                        result.setText(String.format("%.2f",mawp));
                    } catch (NumberFormatException e) {
                        Toast toast=Toast. makeText(getActivity(),getResources().getString(R.string.Variables), Toast. LENGTH_LONG);
                        toast.setGravity(Gravity.NO_GRAVITY, 0, 0);
                        toast.show();
                    }
                }
            }
        });
        // The layout goes back with all listeners attached; each click reads the current text of
        // these widgets.
        return view;
    }
}
