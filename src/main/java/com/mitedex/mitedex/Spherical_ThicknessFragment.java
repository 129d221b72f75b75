/*
 * Computes a required wall thickness for a spherical shell from a pressure, an internal radius, a
 * stress value, a weld factor and a corrosion allowance. The stress value is chosen through three
 * chained spinners. A chart selection loads its temperature rows from the Helper database, a
 * temperature selection loads the stress rows for that temperature and chart, and a stress
 * selection writes the row's tension into tv_Stress. The weld spinner writes a fixed factor into
 * weldJE. The button parses all five inputs from their views at click time and shows the result to
 * two decimals.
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

public class Spherical_ThicknessFragment extends Fragment {
    /**
     * thickness holds the computed result here, while mawp names the pressure EditText rather than
     * a number; the parsed values are rewritten on each press and read only by the click handler.
     */
    private double val_mawp,val_stress,thickness,val_internalRadius, val_corrosion, val_weldJE;
    private TextView tv_Stress,weldJE,result;
    private EditText mawp,internalRadius,corrosion;
    private Button calculation;
    private Spinner sp_Chart,sp_Temperature,sp_Stress,sp_WeldJE;
    //Helper
    private Helper mDatabase;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view =inflater.inflate(
                R.layout.fragment_spherical__thickness, container, false);

        // The ads SDK is initialised with the resource app id before the layout's banner requests
        // an ad; this runs on every view creation.
        MobileAds.initialize(getActivity(), getString(R.string.admob_appid));
        AdView madView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        madView.loadAd(adRequest);



        //Helper
        mDatabase= new Helper(getActivity());

        mawp=view.findViewById(R.id.editText_mawp);
        internalRadius =view.findViewById(R.id.editText_internalRadius);
        corrosion =view.findViewById(R.id.editText_corrosion);
        tv_Stress =view.findViewById(R.id.tv_Stress);
        result =view.findViewById(R.id.textView_result);
        weldJE =view.findViewById(R.id.textView_weldJE);
        calculation =view.findViewById(R.id.button_calculation);
        sp_WeldJE=view.findViewById(R.id.sp_WeldJE);
        sp_Chart=view.findViewById(R.id.sp_Chart);
        sp_Temperature =view.findViewById(R.id.sp_Temperature);
        sp_Stress =view.findViewById(R.id.sp_Stress);


        // Writes a fixed factor for each position 0 to 9, for example position 2 gives "0.7"; any
        // other position has no case and leaves weldJE as it was.
        sp_WeldJE.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                switch (position){
                    case 0:
                        weldJE.setText(String.valueOf(1.0));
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
                        break;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Each Chart is displayed by its toString(). When the filled spinner selects its first
        // item, the listener below fires and runs the whole chain down to tv_Stress with no user
        // action.
        List<Chart> listC =mDatabase.getListChart();
        ArrayAdapter<Chart> adapterC= new ArrayAdapter<Chart>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, listC);
        sp_Chart.setAdapter(adapterC);

        sp_Chart.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                Chart ch=(Chart)parent.getSelectedItem();
                String compareValor=String.valueOf(ch.getId_chart());
                // Only temperature rows whose id_chart equals the chosen chart's id are loaded.
                String sql=" SELECT * FROM temperature WHERE temperature.id_chart = "+compareValor;

                Cursor c =  mDatabase.getReadableDatabase().rawQuery(sql,null);
                Temperature tp= null;
                List<Temperature>temp=new ArrayList<>();
                while (c.moveToNext()){
                    // Values are taken by column position from SELECT *, so the constructor's
                    // argument order must follow the temperature table's columns.
                    tp= new Temperature(c.getInt(0),c.getInt(1), c.getInt(2),
                            c.getString(3), c.getString(4));

                    temp.add(tp);
                }

                c.close();

                ArrayAdapter<Temperature> adapterT=new ArrayAdapter<Temperature>(getActivity(),
                        android.R.layout.simple_spinner_dropdown_item, temp);
                // Swapping the adapter makes the first temperature the selection, which triggers
                // the stress query below; with an empty list nothing is selected and tv_Stress
                // keeps its previous text.
                sp_Temperature.setAdapter(adapterT);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_Temperature.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Temperature tp= (Temperature)parent.getSelectedItem();
                String compareValorTemp= String.valueOf(tp.getId_temp());
                String compareValorChart= String.valueOf(tp.getId_chart());

                // Filtering on both ids keeps a temperature id from matching stress rows of other
                // charts.
                String sql=" SELECT * FROM stress " +
                        "WHERE stress.id_temp = "+compareValorTemp+ " " +
                        "AND stress.id_chart = "+compareValorChart;

                SQLiteDatabase db= mDatabase.getReadableDatabase();
                Cursor c = db.rawQuery(sql,null);

                Stress st;
                List<Stress>stress=new ArrayList<>();
                while (c.moveToNext()){
                    // Twelve columns by position: five ints followed by seven strings, in the
                    // stress table's column order.
                    st= new Stress(c.getInt(0),c.getInt(1),c.getInt(2),
                            c.getInt(3),c.getInt(4), c.getString(5),c.getString(6),
                            c.getString(7),c.getString(8),c.getString(9),
                            c.getString(10),c.getString(11));
                    stress.add(st);
                }
                c.close();

                ArrayAdapter<Stress> adapterS=new ArrayAdapter<Stress>(getActivity(),
                        android.R.layout.simple_spinner_dropdown_item, stress);
                sp_Stress.setAdapter(adapterS);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_Stress.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Stress st= (Stress)parent.getSelectedItem();
                // This tension text is what the calculation parses as the stress; if it is not
                // numeric, the catch below shows the input message.
                tv_Stress.setText(st.getTension());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //Calculation
        calculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Corrosion is required as well, even when it is zero. Blank fields are caught
                // here; non-numeric text gets the same message when parseDouble rejects it.
                if(mawp.getText().toString().trim().equals("")||
                        internalRadius.getText().toString().trim().equals("")||
                        tv_Stress.getText().toString().trim().equals("")||
                        weldJE.getText().toString().trim().equals("")||
                        corrosion.getText().toString().trim().equals("")){
                    Toast toast=Toast.makeText(getActivity(),
                            getResources().getString(R.string.Variables),
                            Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.NO_GRAVITY, 0, 0);
                    toast.show();
                }else{

                    try {
                        val_mawp =Double.parseDouble(mawp.getText().toString());
                        val_internalRadius =Double.parseDouble(internalRadius.getText().toString());
                        val_stress =Double.parseDouble(tv_Stress.getText().toString());
                        val_weldJE =Double.parseDouble(weldJE.getText().toString());
                        val_corrosion =Double.parseDouble(corrosion.getText().toString());

                        // The corrosion allowance is added after the division, not inside it.
                        // Example: pressure 100, radius 20, stress 10000, factor 0.85 and
                        // corrosion 0.1 give 2000 / (17000 - 20) = 0.1178, plus 0.1 = 0.2178,
                        // shown as "0.22". When 2·S·E equals 0.2·P the divisor is zero and double
                        // division yields Infinity or NaN instead of throwing.
                        thickness=((val_mawp * val_internalRadius)/
                                ((2 * val_stress * val_weldJE)
                                        -(0.2 * val_mawp))
                                +val_corrosion);

                        // %.2f formats with the default locale, so the decimal separator depends
                        // on the device.
                        result.setText(String.format("%.2f", thickness));
                    } catch (NumberFormatException e) {
                        Toast toast=Toast.makeText(getActivity(),
                                getResources().getString(R.string.Variables),
                                Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.NO_GRAVITY, 0, 0);
                        toast.show();
                    }
                }

            }
        });

        return view;
    }

}
