/*
 * Computes a cylindrical shell pressure, stored as mawp, from wall thickness, internal radius,
 * allowable stress and weld efficiency. Stress is picked through three chained database spinners:
 * the chart spinner reloads the temperature spinner, the temperature spinner reloads the stress
 * spinner, and the stress spinner writes its tension text into a label. A fourth spinner writes a
 * fixed efficiency into another label. The button handler parses both text fields and both labels,
 * so it uses whatever those listeners last wrote, and shows the result to two decimals or a toast.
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
 * A simple {@link Fragment} subclass.
 *
 */
public class Cylindrical_MAWPFragment extends Fragment {

    private EditText thickness, internalRadius;
    /**
     * weldJE and tv_Stress are filled by spinner listeners rather than typed, and their text is
     * parsed as numbers at click time.
     */
    private TextView result, weldJE, tv_Stress;
    /**
     * Written only inside the click handler and overwritten on each valid click.
     */
    private double val_thickness, val_internalRadius,  val_weldJE, val_stress, mawp;
    private Spinner sp_WeldJE, sp_Chart, sp_Temperature, sp_Stress;
    private Helper mDatabase;
    private Button calculation;


    /**
     * The framework recreates fragments through a public no-argument constructor, so state must
     * come from onCreateView rather than constructor arguments.
     */
    public Cylindrical_MAWPFragment() {
        // Required empty public constructor
    }

    /**
     * Inflates the layout, loads the banner ad, opens the database helper, binds views and wires
     * the listeners. Of the three database spinners, only the chart spinner gets an adapter here;
     * the other two are filled when the one above them changes.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_cylindrical__maw, container, false);

        MobileAds.initialize(getActivity(), getString(R.string.admob_appid));
        AdView madView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        madView.loadAd(adRequest);

        mDatabase = new Helper(getActivity());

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


        sp_WeldJE.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position becomes an efficiency in label text, e.g. position 2 writes "0.7" and
                // position 0 writes "1.0"; any position past 9 leaves the previous text.
                switch (position) {
                    case 0:
                        weldJE.setText(String.valueOf(1.0));
                        break;
                    case 1:
                        weldJE.setText(String.valueOf(.85));
                        break;
                    case 2:
                        weldJE.setText(String.valueOf(.7));
                        break;
                    case 3:
                        weldJE.setText(String.valueOf(.9));
                        break;
                    case 4:
                        weldJE.setText(String.valueOf(.8));
                        break;
                    case 5:
                        weldJE.setText(String.valueOf(.65));
                        break;
                    case 6:
                        weldJE.setText(String.valueOf(.6));
                        break;
                    case 7:
                        weldJE.setText(String.valueOf(.55));
                        break;
                    case 8:
                        weldJE.setText(String.valueOf(.5));
                        break;
                    case 9:
                        weldJE.setText(String.valueOf(.45));
                        break;
                }//switch
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // Spinner de la Carta Inicial
        ArrayList<Chart> listC = mDatabase.getListChart();
        // The chart list is read once per view creation, and ArrayAdapter shows each Chart by its
        // toString.
        ArrayAdapter<Chart> adapterC = new ArrayAdapter<Chart>(getActivity(), android.R.layout.simple_spinner_dropdown_item, listC);
        sp_Chart.setAdapter(adapterC);


        sp_Chart.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                // Reads the temperature rows for the chosen chart, columns 0 to 4 by position,
                // then replaces the temperature adapter so its list matches the chart.
                Chart ch = (Chart) parent.getSelectedItem();
                String compareValor = String.valueOf(ch.getId_chart());
                String Query = " SELECT * FROM temperature WHERE temperature.id_chart = "+compareValor;
                Cursor c = mDatabase.getReadableDatabase().rawQuery(Query,null);
                final List<Temperature> temp = new ArrayList<Temperature>();
                while (c.moveToNext()) {
                    Temperature tp = new Temperature(c.getInt(0),c.getInt(1),c.getInt(2),c.getString(3),c.getString(4));
                    temp.add(tp);
                }//while
                // Closed after the loop so repeated selections do not leave cursors open.
                c.close();
                ArrayAdapter<Temperature> adapterT = new ArrayAdapter<Temperature>(getActivity(),
                        android.R.layout.simple_spinner_dropdown_item,temp);
                sp_Temperature.setAdapter(adapterT);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_Temperature.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                // Filters stress rows by both the temperature id and its chart id. Columns 0 to 4
                // become ints and 5 to 11 strings in each Stress, and the stress spinner's adapter
                // is replaced.
                Temperature tp = (Temperature) parent.getSelectedItem();
                String compareValorTemp = String.valueOf(tp.getId_temp());
                String compareValorChart = String.valueOf(tp.getId_chart());
                String Query = " SELECT * FROM stress WHERE stress.id_temp = "+compareValorTemp+" AND stress.id_chart = "+compareValorChart;
                SQLiteDatabase db = mDatabase.getReadableDatabase();
                Cursor c = db.rawQuery(Query,null);
                final List<Stress> stress = new ArrayList<Stress>();
                while (c.moveToNext()) {
                    Stress st = new Stress(c.getInt(0),c.getInt(1),c.getInt(2),c.getInt(3),c.getInt(4),c.getString(5),c.getString(6),c.getString(7),
                            c.getString(8),c.getString(9),c.getString(10),c.getString(11));
                    stress.add(st);
                }//while
                c.close();
                ArrayAdapter<Stress> adapterS = new ArrayAdapter<Stress>(getActivity(),
                        android.R.layout.simple_spinner_dropdown_item,stress);
                sp_Stress.setAdapter(adapterS);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_Stress.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                // The tension text is kept as typed in the table; if it does not parse as a
                // number, the click ends in the toast.
                Stress st = (Stress) parent.getSelectedItem();
                tv_Stress.setText(st.getTension());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });




      //Aqui se hace el cálculo
        calculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only four inputs are checked here, and all must be non-blank; a blank one skips
                // parsing and shows the toast.
                if(!thickness.getText().toString().trim().equals("")
                        && !internalRadius.getText().toString().trim().equals("")
                        && !tv_Stress.getText().toString().trim().equals("")
                        && !weldJE.getText().toString().trim().equals("")){
                    try {
                        val_thickness = Double.parseDouble(thickness.getText().toString());
                        val_internalRadius = Double.parseDouble(internalRadius.getText().toString());
                        val_stress = Double.parseDouble(tv_Stress.getText().toString());
                        val_weldJE = Double.parseDouble(weldJE.getText().toString());

                        // Example: S=20000, E=0.85, t=0.5, R=30 gives 8500 / (30 + 0.3) = 8500 /
                        // 30.3 ≈ 280.53. A denominator of zero, when R = -0.6t, gives Infinity or
                        // NaN instead of an exception.
                        mawp = (val_stress*val_weldJE*val_thickness)/(val_internalRadius+(0.6*val_thickness));
                        // Formatted in the device's default locale, so "280.53" may appear as
                        // "280,53".
                        result.setText(String.format("%.2f",mawp));
                    } catch (NumberFormatException e) {
                        // Thrown by any parse, e.g. "abc" or "1,5". Values parsed before the
                        // failure stay in their fields, and the old result stays on screen.
                        Toast toast = Toast.makeText(getActivity(),getResources().getString(R.string.Variables),Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.NO_GRAVITY, 0, 0);
                        toast.show();
                    }

                }else{
                    // The same message covers blank and unparsable input, so it cannot tell which
                    // field is at fault.
                    Toast toast = Toast.makeText(getActivity(),getResources().getString(R.string.Variables),Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.NO_GRAVITY, 0, 0);
                    toast.show();
                }
            }
        });



        return view;
    }
}
