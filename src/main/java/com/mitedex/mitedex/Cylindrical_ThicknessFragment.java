/*
 * Builds a form that computes a required shell wall thickness from pressure, radius, allowable
 * stress, joint efficiency and corrosion allowance. The allowable stress is not typed in: choosing
 * a chart queries that chart's temperature rows, choosing a temperature queries the stress rows
 * for that chart and temperature, and choosing a stress copies its tension text into tv_Stress.
 * The efficiency spinner writes a fixed number into weldJE by position. When the button is
 * pressed, both text views are parsed along with the typed fields and the result is shown with two
 * decimals.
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
 *  Class used to perform considering regulation(ASME SEC VIII DIV 1) for a straight
 *  cylindrical shell where the internal radius, pressure, and stress are known and
 *  the minimum thickness is calculated.
 */

public class Cylindrical_ThicknessFragment extends Fragment{

    //Declaration of variables
    private EditText mawp, internalRadius, corrosion;
    /**
     * Parsed inputs and the last result; each click overwrites them, and no other code here reads
     * them, so they only carry values within one click.
     */
    private double val_mawp, val_internalRadius, val_stress, val_weldJE, val_corrosion, thickness;
    private Spinner sp_WeldJE, sp_Chart, sp_Temperature,sp_Stress;
    private TextView tv_Stress, weldJE, result;
    private Button calculation;
    /**
     * Created in onCreateView; getListChart fills the chart spinner and its readable database
     * serves the temperature and stress queries below.
     */
    private Helper mDatabase;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_cylindrical__thickness, container, false);

        // Starts the Mobile Ads SDK with the app id from resources and requests a banner for the
        // layout's adView; the calculation does not depend on it.
        MobileAds.initialize(getActivity(), getString(R.string.admob_appid));
        AdView madView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        madView.loadAd(adRequest);

        //Performing of database methods
        mDatabase = new Helper(getActivity());

        //Matching the variables with the user interface
        mawp = view.findViewById(R.id.editText_mawp);
        internalRadius = view.findViewById(R.id.editText_internalRadius);
        corrosion = view.findViewById(R.id.editText_corrosion);
        tv_Stress = view.findViewById(R.id.tv_Stress);
        result = view.findViewById(R.id.textView_result);
        weldJE = view.findViewById(R.id.textView_weldJE);
        calculation = view.findViewById(R.id.button_calculation);
        sp_WeldJE = view.findViewById(R.id.sp_WeldJE);
        sp_Chart = view.findViewById(R.id.sp_Chart);
        sp_Temperature = view.findViewById(R.id.sp_Temperature);
        sp_Stress = view.findViewById(R.id.sp_Stress);

        //Associates the values of the table joint efficiency with the spinner sp_WeldJE
        sp_WeldJE.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position picks the joint efficiency, so the order of the spinner's
                // entries must match these cases; for example position 1 writes 0.85. A position
                // above 9 leaves the previous value in weldJE.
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
        // The chart list is loaded once per view; a spinner with a fresh adapter selects its first
        // entry after layout, which fires the chart listener below and starts the chart,
        // temperature and stress chain without any user action.
        final ArrayAdapter<Chart> adapterC = new ArrayAdapter<Chart>(getActivity(), android.R.layout.simple_spinner_dropdown_item, listC);
        sp_Chart.setAdapter(adapterC);

        //Adds values ​​to sp_temperature based on the id_chart value
        sp_Chart.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(android.widget.AdapterView<?> parent, android.view.View view, int i, long l) {
                String compareValor = null;
                Chart ch = (Chart)parent.getSelectedItem();
                compareValor = String.valueOf(ch.getId_chart());
                // Only rows whose id_chart equals the selected chart's id are fetched, so the
                // temperature spinner lists just the temperatures of that chart.
                String sql = " SELECT * FROM temperature WHERE temperature.id_chart = " + compareValor;
                Cursor c = mDatabase.getReadableDatabase().rawQuery(sql, null);
                List<Temperature> temp = new ArrayList<Temperature>();
                while(c.moveToNext()){
                    // Columns are read by index, so these arguments follow the order in which
                    // SELECT * returns the table's columns; a different column order would shift
                    // the values.
                    Temperature tp = new Temperature(c.getInt(0), c.getInt(1), c.getInt(2), c.getString(3), c.getString(4));
                    temp.add(tp);
                }
                c.close();
                ArrayAdapter<Temperature> adapterT = new ArrayAdapter<Temperature>(getActivity(), android.R.layout.simple_spinner_dropdown_item, temp);
                // Replacing the adapter resets the temperature selection to its first row, which
                // triggers the stress query below; an empty result leaves the stress spinner and
                // tv_Stress as they were.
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
                Temperature tp = (Temperature)parent.getSelectedItem();
                compareValorTemp = String.valueOf(tp.getId_temp());
                compareValorChart = String.valueOf(tp.getId_chart());
                // Both ids are taken from the chosen Temperature row rather than from sp_Chart, so
                // the stress rows always belong to the same chart as the listed temperature.
                String sql = " SELECT * FROM stress WHERE stress.id_temp = " + compareValorTemp + " AND stress.id_chart = " + compareValorChart ;
                SQLiteDatabase db = mDatabase.getReadableDatabase();
                Cursor c = db.rawQuery(sql, null);
                List<Stress> stress = new ArrayList<Stress>();
                while(c.moveToNext()){
                    // Twelve columns are read by position, ints for the first five and strings for
                    // the rest, in the table's column order.
                    Stress st = new Stress(c.getInt(0), c.getInt(1), c.getInt(2), c.getInt(3), c.getInt(4), c.getString(5), c.getString(6),
                            c.getString(7), c.getString(8), c.getString(9), c.getString(10), c.getString(11));
                    stress.add(st);
                }
                c.close();
                ArrayAdapter<Stress> adapterS = new ArrayAdapter<Stress>(getActivity(), android.R.layout.simple_spinner_dropdown_item, stress);
                // The new adapter selects its first stress row, which updates tv_Stress through
                // the next listener.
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
                // The tension text becomes the allowable stress used by the button, so it must
                // parse as a number or the calculation shows the error toast.
                tv_Stress.setText(st.getTension());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //Calculate the minimum thickness of the vessel
        calculation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // tv_Stress and weldJE are checked along with the typed fields because only the
                // spinner listeners fill them; any blank value shows the same message as a missing
                // entry.
                if(mawp.getText().toString().trim().equals("")||internalRadius.getText().toString().trim().equals("")||tv_Stress.getText().toString().trim().equals("")||weldJE.getText().toString().trim().equals("")||corrosion.getText().toString().trim().equals("")) {
                    Toast toast=Toast. makeText(getActivity(),getResources().getString(R.string.Variables), Toast. LENGTH_LONG);
                    toast.setGravity(Gravity.NO_GRAVITY, 0, 0);
                    toast.show();
                } else {
                    // parseDouble throws NumberFormatException for text such as a lone dot, and
                    // the catch turns this into the same toast as a blank field.
                    try {
                        val_mawp = Double.parseDouble(mawp.getText().toString());
                        val_internalRadius = Double.parseDouble(internalRadius.getText().toString());
                        val_stress = Double.parseDouble(tv_Stress.getText().toString());
                        val_weldJE = Double.parseDouble(weldJE.getText().toString());
                        val_corrosion = Double.parseDouble(corrosion.getText().toString());
                        // Thickness is P·R/(S·E − 0.6·P) plus the corrosion allowance, in the
                        // units of the inputs: P=100, R=30, S=20000, E=0.85 and c=0.125 give
                        // 3000/(17000−60)=0.1771, plus 0.125 = 0.3021. If S·E equals 0.6·P, the
                        // double division yields Infinity or NaN rather than throwing.
                        thickness = val_mawp * val_internalRadius/((val_stress * val_weldJE) - (0.6 * val_mawp)) + val_corrosion;
                        // Rounds to two decimals in the default locale, so 0.3021 shows as 0.30
                        // and some locales print a comma.
                        result.setText(String.format("%.2f",thickness));
                    } catch (NumberFormatException e) {
                        Toast toast=Toast. makeText(getActivity(),getResources().getString(R.string.Variables), Toast. LENGTH_LONG);
                        toast.setGravity(Gravity.NO_GRAVITY, 0, 0);
                        toast.show();
                    }
                }
            }
        });
        // The returned layout already has every listener attached; nothing is wired to it later.
        return view;
    }
}
