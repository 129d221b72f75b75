/*
 * Computes the required thickness of a circular flat plate as d·sqrt(C·P / (S·E)) and shows it
 * rounded to two decimals. The allowable stress S is picked through three linked spinners backed
 * by the local database. The joint efficiency E comes from a fixed position table, and the factor
 * C comes from the fragment's "data" argument. onCreateView binds every widget first, because each
 * listener writes into TextViews that the button handler later reads back. The result therefore
 * depends only on what those views show at the moment of the click, not on any stored selection.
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

public class CircularFlat_ThicknessFragment extends Fragment {

    /**
     * Created once per view; supplies the chart list and the readable database that the
     * temperature and stress queries run against.
     */
    private Helper mDatabase;


    private Button calculation;
    private Spinner sp_WeldJE;
    private Spinner sp_Chart;
    private Spinner sp_Temperature;
    private Spinner sp_Stress;
    private EditText mawp;
    private EditText internalDiameter;
    private TextView factorC;
    private TextView tv_Stress;
    private TextView result;
    private TextView weldJE;

    private Double val_mawp;
    private Double val_internalDiameter;
    private Double val_stress;
    private double val_factorC;
    private Double val_weldJE;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_circularflat__thickness, container, false);
        // The ad SDK is initialised before the banner in the inflated layout is asked to load its
        // request.
        MobileAds.initialize(getActivity(), getString(R.string.admob_appid));
        AdView madView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        madView.loadAd(adRequest);
        mDatabase = new Helper(getActivity());


        mawp = view.findViewById(R.id.editText_mawp);
        internalDiameter = view.findViewById(R.id.editText_internalDiameter);
        factorC = view.findViewById(R.id.textView_factorC);
        tv_Stress = view.findViewById(R.id.tv_Stress);
        result = view.findViewById(R.id.textView_result);
        weldJE = view.findViewById(R.id.textView_weldJE);
        calculation = view.findViewById(R.id.button_calculation);
        sp_WeldJE = view.findViewById(R.id.sp_WeldJE);
        sp_Chart = view.findViewById(R.id.sp_Chart);
        sp_Temperature = view.findViewById(R.id.sp_Temperature);
        sp_Stress = view.findViewById(R.id.sp_Stress);

        // Declared final so the click listener below can read it again; the factor C shown in
        // factorC and the value used in the formula both come from this "data" key.
        final Bundle args = getArguments();
        if(args != null) {
            factorC.setText(args.getString("data"));
        }

        sp_WeldJE.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps list position to a joint efficiency written as text; for example, position
                // 3 shows "0.9" because String.valueOf drops the trailing zero of 0.90. Any
                // position above 9 matches no case and leaves weldJE unchanged, so this order has
                // to match the order of the spinner's entries.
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
        // Setting a non-empty adapter makes the spinner report its first item once laid out, which
        // starts the chart, temperature and stress cascade without any user touch.
        sp_Chart.setAdapter(adapterC);

        sp_Chart.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                Chart ch = (Chart) parent.getSelectedItem();
                String compareValor = String.valueOf(ch.getId_chart());
                // The chart id is an int turned into text and joined into the SQL. Because of
                // SELECT *, the Temperature constructor below relies on the table's column order:
                // three int columns, then two text columns.
                String sql = " SELECT * FROM temperature WHERE temperature.id_chart = " + compareValor ;
                Cursor c = mDatabase.getReadableDatabase().rawQuery(sql,null);
                List<Temperature> temp = new ArrayList<>();
                while (c.moveToNext()){
                    Temperature tp = new Temperature(c.getInt(0),c.getInt(1),c.getInt(2),c.getString(3),c.getString(4));
                    temp.add(tp);
                }
                c.close();

                // A new adapter replaces the temperature list on every chart change, so the stress
                // spinner is then refilled for the first temperature of the new chart.
                ArrayAdapter<Temperature> adapterT = new ArrayAdapter<Temperature>(getActivity(), android.R.layout.simple_spinner_dropdown_item, temp);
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
                // Rows must match both the temperature and its chart. Each row's first five
                // columns are read as ints and the next seven as strings, again in table column
                // order.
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
                // If no rows come back the adapter is empty and nothing is selected, and the empty
                // onNothingSelected leaves tv_Stress holding its earlier text.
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
                // The tension string is shown exactly as stored; the click handler parses it
                // later, so a stored value that is not a number ends in the same input message.
                tv_Stress.setText(st.getTension());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        calculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptiness is checked here. Text such as "." or "-" passes, and when
                // Double.parseDouble cannot read it the same message is shown.
                if( mawp.getText().toString().trim().equals("")
                        || internalDiameter.getText().toString().trim().equals("")
                        || tv_Stress.getText().toString().trim().equals("")
                        || weldJE.getText().toString().trim().equals("")
                        || factorC.getText().toString().trim().equals("")
                        ){
                    Toast mitoast = Toast.makeText(getActivity(),getResources().getString(R.string.Variables), Toast.LENGTH_LONG);
                    mitoast.setGravity(Gravity.NO_GRAVITY, 0, 0);
                    mitoast.show();
                }
                else {


                    try {
                        // Every operand is parsed from widget text at click time, so changing a
                        // spinner after a calculation has no effect until the button is pressed
                        // again.
                        double val_mawp = Double.parseDouble(mawp.getText().toString());
                        double val_internalDiameter = Double.parseDouble(internalDiameter.getText().toString());
                        double val_stress = Double.parseDouble(tv_Stress.getText().toString());
                        double val_weldJE = Double.parseDouble(weldJE.getText().toString());
                        // C is read again from the argument string rather than from the factorC
                        // view; the emptiness check on factorC above only passes when that
                        // argument held text.
                        val_factorC  = Double.parseDouble(args.getString("data"));

                        // calculo thickness
                        double thickness = val_internalDiameter * Math.sqrt(val_factorC * val_mawp / (val_stress* val_weldJE));
                        // Formatted with the device's default locale, so the decimal separator may
                        // be a comma.
                        result.setText(String.format("%.2f", thickness));
                    } catch (NumberFormatException e) {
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
