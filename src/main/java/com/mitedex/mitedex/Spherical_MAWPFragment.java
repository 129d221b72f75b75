/*
 * Computes a maximum allowable working pressure for a spherical shell from a thickness, an
 * internal radius, a stress value and a weld factor, and shows it to two decimals. The stress
 * value comes through three chained spinners. Choosing a chart loads that chart's temperature rows
 * from the Helper database. Choosing a temperature loads the stress rows that match both ids, and
 * choosing a stress row writes its tension into tv_Stress. The weld spinner writes a fixed number
 * into weldJE, and the button parses the text of all four inputs only when pressed, so the latest
 * selections decide the values.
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

public class Spherical_MAWPFragment extends Fragment {
    /**
     * Parsed inputs and the result are kept in fields but are rewritten on every button press;
     * only the click handler reads or writes them.
     */
    private double val_thickness,val_internalRadius,val_stress,mawp,val_weldJE;
    /**
     * tv_Stress and weldJE are filled by the spinner listeners and parsed by the calculation, so
     * their text is the hand-off between selection and computation.
     */
    private TextView tv_Stress,weldJE,result;
    private EditText thickness,internalRadius;
    private Button calculation;
    private Helper mDatabase;
    private Spinner sp_Chart,sp_Temperature,sp_Stress,sp_WeldJE;


    public Spherical_MAWPFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view =inflater.inflate(
                R.layout.fragment_spherical__maw, container, false);


        // The ads SDK is initialised with the app id from resources before the layout's banner
        // requests an ad; this happens each time the view is created.
        MobileAds.initialize(getActivity(), getString(R.string.admob_appid));
        AdView madView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        madView.loadAd(adRequest);




        //Helper
        mDatabase= new Helper(getActivity());

        thickness=view.findViewById(R.id.editText_thickness);
        internalRadius =view.findViewById(R.id.editText_internalRadius);
        tv_Stress =view.findViewById(R.id.tv_Stress);
        weldJE =view.findViewById(R.id.textView_weldJE);
        result =view.findViewById(R.id.textView_result);
        calculation =view.findViewById(R.id.button_calculation);
        sp_WeldJE=view.findViewById(R.id.sp_WeldJE);
        sp_Chart=view.findViewById(R.id.sp_Chart);
        sp_Temperature =view.findViewById(R.id.sp_Temperature);
        sp_Stress =view.findViewById(R.id.sp_Stress);

        // Maps the selected position to a fixed factor, for example position 1 writes "0.85" into
        // weldJE; positions outside 0 to 9 have no case and leave the previous text unchanged.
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

        // ArrayAdapter shows each Chart by its toString(). Once the spinner has items it selects
        // the first one and calls the listener below, which starts the chart, temperature and
        // stress chain without user input.
        List<Chart> listC =mDatabase.getListChart();
        ArrayAdapter<Chart> adapterC= new ArrayAdapter<Chart>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, listC);
        sp_Chart.setAdapter(adapterC);

        sp_Chart.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                Chart ch=(Chart)parent.getSelectedItem();
                String compareValor=String.valueOf(ch.getId_chart());
                // The chart id is joined into the SQL text, so only temperature rows of the chosen
                // chart come back.
                String sql=" SELECT * FROM temperature WHERE temperature.id_chart = "+compareValor;

                Cursor c =  mDatabase.getReadableDatabase().rawQuery(sql,null);
                Temperature tp= null;
                List<Temperature>temp=new ArrayList<>();
                while (c.moveToNext()){
                    // Columns are read by position from SELECT *, so this argument order depends
                    // on the temperature table's column order.
                    tp= new Temperature(c.getInt(0),c.getInt(1), c.getInt(2),
                            c.getString(3), c.getString(4));

                    temp.add(tp);
                }

                c.close();

                ArrayAdapter<Temperature> adapterT=new ArrayAdapter<Temperature>(getActivity(),
                        android.R.layout.simple_spinner_dropdown_item, temp);
                // A new adapter resets the temperature selection to its first row, which fires the
                // temperature listener and refreshes the stress list; if the chart has no
                // temperature rows nothing is selected and tv_Stress keeps its old text.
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

                // Both the temperature id and the chart id come from the selected Temperature, so
                // a temperature id is matched only within its own chart.
                String sql=" SELECT * FROM stress " +
                        "WHERE stress.id_temp = "+compareValorTemp+ " " +
                        "AND stress.id_chart = "+compareValorChart;

                SQLiteDatabase db= mDatabase.getReadableDatabase();
                Cursor c = db.rawQuery(sql,null);

                Stress st;
                List<Stress>stress=new ArrayList<>();
                while (c.moveToNext()){
                    // Reads twelve columns by position, the first five as ints and the rest as
                    // strings, following the stress table's column order.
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
                // The chosen row's tension becomes the stress that the calculation parses; text
                // that is not numeric ends in the catch below.
                tv_Stress.setText(st.getTension());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        calculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Blank fields are rejected here. Text that Double.parseDouble cannot read gets
                // the same message below.
                if(thickness.getText().toString().trim().equals("")||
                        internalRadius.getText().toString().trim().equals("")||
                        tv_Stress.getText().toString().trim().equals("")||
                        weldJE.getText().toString().trim().equals("")){
                    Toast toast=Toast.makeText(getActivity(),
                            getResources().getString(R.string.Variables),
                            Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.NO_GRAVITY, 0, 0);
                    toast.show();
                }else{

                    try {
                        val_thickness =Double.parseDouble(thickness.getText().toString());
                        val_internalRadius =Double.parseDouble(internalRadius.getText().toString());
                        val_stress =Double.parseDouble(tv_Stress.getText().toString());
                        val_weldJE =Double.parseDouble(weldJE.getText().toString());

                        // Example: stress 20000, factor 1.0, thickness 0.5 and radius 30 give
                        // 20000 / 30.1 = 664.45. No units are converted. A zero divisor gives
                        // Infinity or NaN from double division, not an exception.
                        mawp=(2* val_stress * val_weldJE * val_thickness)/
                                (val_internalRadius +(0.2 * val_thickness));

                        // %.2f uses the default locale, so the decimal separator follows the
                        // device settings.
                        result.setText(String.format("%.2f", mawp));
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
