/*
 * Computes a maximum allowable working pressure as S·E·t·cos α / (R + 0.6·t·cos α) from a typed
 * thickness, radius and cone angle. The allowable stress S is chosen through three linked spinners
 * backed by the local database, and the efficiency E comes from a fixed position table.
 * onCreateView binds every widget before wiring listeners, since each listener writes into
 * TextViews the button handler reads back. The calculation uses only what those views display when
 * the button is pressed. Invalid input shows a toast instead of a result.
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

public class Conical_MAWPFragment extends Fragment {

    /**
     * Created once per view; supplies the chart list and the readable database queried each time
     * the chart or temperature selection changes.
     */
    private Helper mDatabase;

    private Button calculation;
    private Spinner sp_WeldJE;
    private Spinner sp_Chart;
    private Spinner sp_Temperature;
    private Spinner sp_Stress;
    private EditText thickness;
    private EditText internalRadius;
    private EditText angleCone;
    private TextView tv_Stress;
    private TextView result;
    private TextView weldJE;

    private Double val_thickness;
    private Double val_internalRadius;
    private Double val_stress;
    private Double val_weldJE;
    private Double val_angleCone;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_conical__maw, container, false);
        // The ad SDK is initialised before the banner in the inflated layout is asked to load its
        // request.
        MobileAds.initialize(getActivity(), getString(R.string.admob_appid));
        AdView madView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        madView.loadAd(adRequest);
        mDatabase = new Helper(getActivity());


        thickness = view.findViewById(R.id.editText_thickness);
        internalRadius = view.findViewById(R.id.editText_internalRadius);
        angleCone = view.findViewById(R.id.editText_angleCone);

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
                // Maps list position to a joint efficiency as text; for example, position 1 shows
                // "0.85" and position 3 shows "0.9", since String.valueOf drops the trailing zero.
                // Any position above 9 matches no case and leaves weldJE as it was, so this order
                // has to match the spinner's entries.
                switch (position){
                    case 0:
                        weldJE.setText(String.valueOf(1.00));
                        break;
                    case 1:
                        weldJE.setText(String.valueOf(0.85));
                        break;
                    case 2:
                        weldJE.setText(String.valueOf(0.70));
                        break;
                    case 3:
                        weldJE.setText(String.valueOf(0.90));
                        break;
                    case 4:
                        weldJE.setText(String.valueOf(0.80));
                        break;
                    case 5:
                        weldJE.setText(String.valueOf(0.65));
                        break;
                    case 6:
                        weldJE.setText(String.valueOf(0.60));
                        break;
                    case 7:
                        weldJE.setText(String.valueOf(0.55));
                        break;
                    case 8:
                        weldJE.setText(String.valueOf(0.50));
                        break;
                    case 9:
                        weldJE.setText(String.valueOf(0.45));

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // chart spinner; its selection fills the temperature spinner, which fills the stress spinner
        ArrayList<Chart> listC = mDatabase.getListChart();
        ArrayAdapter<Chart> adapterC = new ArrayAdapter<Chart>(getActivity(), android.R.layout.simple_spinner_dropdown_item, listC);
        // Setting a non-empty adapter makes the spinner report its first item once laid out, so
        // the cascade fills the temperature and stress spinners without any user touch.
        sp_Chart.setAdapter(adapterC);

        sp_Chart.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                Chart ch = (Chart) parent.getSelectedItem();
                String compareValor = String.valueOf(ch.getId_chart());
                // The chart id is joined into the SQL as text. Because of SELECT *, the
                // Temperature constructor below relies on the table's column order: three int
                // columns, then two text columns.
                String sql = " SELECT * FROM temperature WHERE temperature.id_chart = " + compareValor ;
                Cursor c = mDatabase.getReadableDatabase().rawQuery(sql,null);
                List<Temperature> temp = new ArrayList<>();
                while (c.moveToNext()){
                    Temperature tp = new Temperature(c.getInt(0),c.getInt(1),c.getInt(2),c.getString(3),c.getString(4));
                    temp.add(tp);
                }
                c.close();

                ArrayAdapter<Temperature> adapterT = new ArrayAdapter<Temperature>(getActivity(), android.R.layout.simple_spinner_dropdown_item, temp);
                // Replacing the adapter triggers the temperature listener for the new first item,
                // which in turn refills the stress spinner.
                sp_Temperature.setAdapter(adapterT);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });



        sp_Temperature.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                Temperature tp = (Temperature) parent.getSelectedItem();
                String compareValorTemp = String.valueOf(tp.getId_temp());
                String compareValorChart= String.valueOf(tp.getId_chart());
                // Rows must match both the temperature id and its chart id. Columns 0 to 4 are
                // read as ints and 5 to 11 as strings, in table column order.
                String sql = " SELECT * FROM stress WHERE stress.id_temp = " + compareValorTemp + " AND stress.id_chart = " + compareValorChart ;
                SQLiteDatabase db = mDatabase.getReadableDatabase();
                Cursor c = db.rawQuery(sql,null);

                List<Stress> stress = new ArrayList<>();
                while (c.moveToNext()){
                    Stress st = new Stress(c.getInt(0),c.getInt(1),c.getInt(2),c.getInt(3),c.getInt(4),c.getString(5),
                            c.getString(6),c.getString(7),c.getString(8),c.getString(9),c.getString(10),c.getString(11));
                    stress.add(st);
                }
                c.close();

                ArrayAdapter<Stress> adapterS = new ArrayAdapter<Stress>(getActivity(), android.R.layout.simple_spinner_dropdown_item, stress );
                // An empty result leaves nothing selected, and the empty onNothingSelected keeps
                // tv_Stress at its earlier text.
                sp_Stress.setAdapter(adapterS);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_Stress.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                Stress st = (Stress) parent.getSelectedItem();
                // The stored tension string is copied as is; the click handler parses it, so a
                // value that is not a number leads to the same input message.
                tv_Stress.setText(st.getTension());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        calculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptiness is checked here. Non-numeric text, which Double.parseDouble cannot
                // read, gets the same message below.
                if( thickness.getText().toString().trim().equals("")
                        || internalRadius.getText().toString().trim().equals("")
                        || tv_Stress.getText().toString().trim().equals("")
                        || weldJE.getText().toString().trim().equals("")
                        || angleCone.getText().toString().trim().equals("")
                        ){
                    Toast mitoast = Toast.makeText(getActivity(),getResources().getString(R.string.Variables), Toast.LENGTH_LONG);
                    mitoast.setGravity(Gravity.NO_GRAVITY, 0, 0);
                    mitoast.show();
                }
                else {

                    try {
                        // All operands are parsed from widget text at click time; the spinners
                        // only matter through the text they last wrote.
                        double val_thickness = Double.parseDouble(thickness.getText().toString());
                        double val_internalRadius = Double.parseDouble(internalRadius.getText().toString());
                        double val_stress = Double.parseDouble(tv_Stress.getText().toString());
                        double val_weldJE = Double.parseDouble(weldJE.getText().toString());
                        // Typed in degrees; Math.cos takes radians.
                        double val_angleCone = Math.toRadians(Double.parseDouble(angleCone.getText().toString()));

                        // calculo MAWP
                        double mawp = val_stress * val_weldJE * val_thickness * Math.cos(val_angleCone) / (0.6 * val_thickness * Math.cos(val_angleCone) + val_internalRadius);
                        // Formatted with the device's default locale, so the decimal separator may
                        // be a comma.
                        result.setText(String.format("%.2f", mawp));
                    } catch (NumberFormatException e) {
                        // Reached when any field or the stored tension is not a number that
                        // Double.parseDouble can read; a zero denominator does not throw and shows
                        // Infinity or NaN instead.
                        Toast mitoast = Toast.makeText(getActivity(),getResources().getString(R.string.Variables), Toast.LENGTH_LONG);
                        mitoast.setGravity(Gravity.NO_GRAVITY, 0, 0);
                        mitoast.show();
                    }
                }

            }
        });




        return view;
    }
}
