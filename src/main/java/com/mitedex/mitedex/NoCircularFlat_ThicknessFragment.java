/*
 * Computes a thickness for a flat non-circular part from a pressure, two dimensions, an allowable
 * stress, a weld factor and a factor C received through the fragment arguments. The stress is
 * picked through a chain of database-backed spinners: choosing a chart loads its temperatures,
 * choosing a temperature loads the matching stress rows, and choosing a stress row writes its
 * tension text into tv_Stress. A separate spinner maps its position to a fixed weld factor shown
 * in weldJE. The button parses the fields and views, computes Z and the thickness, and prints
 * both, or shows a toast when input is missing or not numeric.
 */
package com.mitedex.mitedex;

import android.annotation.SuppressLint;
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
 */
public class NoCircularFlat_ThicknessFragment extends Fragment {

    private EditText mawp, smallerDimension, largerDimension;
    private TextView tv_Stress, result, weldJE, factorC, resultCoefficientZ;
    private Button calculation;
    private Spinner sp_WeldJE, sp_Chart,sp_Temperature,sp_Stress;
    private Helper mDatabase;
    /**
     * Parsed inputs and the intermediate Z, overwritten on each button press.
     */
    private double val_mawp,val_smallerDimension,val_largerDimension,val_stress,val_weldJE,val_factorC,val_Z;
    private double thickness;

    public NoCircularFlat_ThicknessFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view=inflater.inflate(R.layout.fragment_no_circular_flat__thickness, container, false);

        //Login my Reference banner of Admob
        MobileAds.initialize(getActivity(), getString(R.string.admob_appid));
        AdView madView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        madView.loadAd(adRequest);

        //inicialize database
        mDatabase = new Helper(getActivity());

        //Usar EditText
        mawp=view.findViewById(R.id.editText_mawp);
        smallerDimension=view.findViewById(R.id.editText_smallerDimension);
        largerDimension=view.findViewById(R.id.editText_largerDimension);
        tv_Stress=view.findViewById(R.id.tv_Stress);
        result=view.findViewById(R.id.textView_result);
        weldJE=view.findViewById(R.id.textView_weldJE);
        factorC=view.findViewById(R.id.textView_factorC);
        resultCoefficientZ=view.findViewById(R.id.textView_resultCoefficientZ);

        //Usar Button
        calculation=view.findViewById(R.id.button_calculation);

        //Use Spinner
        sp_WeldJE=view.findViewById(R.id.sp_WeldJE);
        sp_Chart=view.findViewById(R.id.sp_Chart);
        sp_Temperature=view.findViewById(R.id.sp_Temperature);
        sp_Stress=view.findViewById(R.id.sp_Stress);

        //send data between fragment
        final Bundle args = getArguments();
        if (args != null)
        {
            // The same "data" string is parsed again from args when the button is pressed, so the
            // value shown here and the value used come from one source.
            factorC.setText(args.getString("data"));
        }

        //Use Spinner 1
        sp_WeldJE.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int id, long l) {
                // The switch is on the spinner position: positions 0 to 9 give 1.0, 0.85, 0.70,
                // 0.90, 0.80, 0.65, 0.60, 0.55, 0.50 and 0.45, and any other position leaves the
                // previous text; e.g. position 2 writes "0.7", since String.valueOf drops the
                // trailing zero.
                switch (id) {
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
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        //Use Spinner 2
        ArrayList<Chart> listC = mDatabase.getListChart();
        // The chart list is loaded once per view creation, and ArrayAdapter shows each Chart
        // through its toString.
        ArrayAdapter<Chart> adapterC = new ArrayAdapter<>(getActivity(),android.R.layout.simple_spinner_dropdown_item,listC);
        sp_Chart.setAdapter(adapterC);
        sp_Chart.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Chart ch = (Chart) adapterView.getSelectedItem();
                String compareValor = String.valueOf(ch.getId_chart());
                // Rows are matched by id_chart; with SELECT * the Temperature constructor below
                // depends on the table's column order, reading columns 0 to 2 as ints and 3 to 4
                // as strings.
                String sql = " SELECT * FROM temperature WHERE temperature.id_chart = "+ compareValor;
                Cursor c = mDatabase.getReadableDatabase().rawQuery(sql, null);
                List<Temperature> temp = new ArrayList<>();
                while (c.moveToNext()){
                    Temperature tp = new Temperature(c.getInt(0), c.getInt(1), c.getInt(2), c.getString(3), c.getString(4));
                    temp.add(tp);
                }
                // The cursor can be closed here because every row has already been copied into a
                // Temperature object.
                c.close();
                ArrayAdapter<Temperature> adapterT = new ArrayAdapter<>(getActivity(),android.R.layout.simple_spinner_dropdown_item,temp);
                // An empty result leaves the temperature spinner with no items, so no stress row
                // can be chosen for that chart.
                sp_Temperature.setAdapter(adapterT);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        //Use Spinner 3
        sp_Temperature.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Temperature tp = (Temperature) adapterView.getSelectedItem();
                String compareValorTemp = String.valueOf(tp.getId_temp());
                String compareValorChart = String.valueOf(tp.getId_chart());
                // Both ids come from the chosen temperature row, so a stress row must match the
                // temperature and the chart together.
                String sql = " SELECT * FROM stress WHERE stress.id_temp = "+ compareValorTemp +" AND stress.id_chart = "+compareValorChart;
                SQLiteDatabase database = mDatabase.getReadableDatabase();
                Cursor c = database.rawQuery(sql, null);
                List<Stress> stress = new ArrayList<>();
                while (c.moveToNext()){
                    // Columns 0 to 4 are read as ints and 5 to 11 as strings, so this depends on
                    // the stress table's column layout.
                    Stress st = new Stress(c.getInt(0), c.getInt(1), c.getInt(2), c.getInt(3), c.getInt(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getString(9), c.getString(10), c.getString(11));
                    stress.add(st);
                }
                c.close();
                ArrayAdapter<Stress> adapterS = new ArrayAdapter<>(getActivity(),android.R.layout.simple_spinner_dropdown_item,stress);
                sp_Stress.setAdapter(adapterS);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        //Use Spinner 4
        sp_Stress.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Stress st = (Stress) adapterView.getSelectedItem();
                // The tension text is what the button later parses as the allowable stress, so a
                // non-numeric tension ends in the toast rather than a result.
                tv_Stress.setText(st.getTension());
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        //Use Button
        calculation.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onClick(View v) {
                // Input made only of spaces counts as empty because of trim; tv_Stress and weldJE
                // are filled only by spinner choices, and factorC only by the arguments, so a
                // missing choice or argument also leads to the toast.
                if (!mawp.getText().toString().trim().equals("") && !smallerDimension.getText().toString().trim().equals("") && !largerDimension.getText().toString().trim().equals("") && !tv_Stress.getText().toString().trim().equals("") && !weldJE.getText().toString().trim().equals("") && !factorC.getText().toString().trim().equals("")) {
                    try {
                        // Double.parseDouble ignores leading and trailing whitespace; any other
                        // non-number throws into the catch below.
                        val_mawp=Double.parseDouble(mawp.getText().toString());
                        val_smallerDimension=Double.parseDouble(smallerDimension.getText().toString());
                        val_largerDimension=Double.parseDouble(largerDimension.getText().toString());
                        val_stress=Double.parseDouble(tv_Stress.getText().toString());
                        val_weldJE=Double.parseDouble(weldJE.getText().toString());
                        // Factor C is parsed from the arguments rather than from the factorC view;
                        // both hold the same "data" string.
                        val_factorC=Double.parseDouble(args.getString("data"));
                        // Z falls as smaller/larger rises: a ratio of 0.5 gives 3.4 - 1.2 = 2.2, a
                        // ratio of 0.375 gives exactly 2.5, and any ratio below 0.375 exceeds 2.5
                        // and takes the else branch.
                        val_Z=3.4-2.4*val_smallerDimension/val_largerDimension;
                        // Z is capped at 2.5
                        if(val_Z<=2.5){
                            // With d=10, D=20 (Z=2.2), C=0.2, P=100, S=1000 and E=1.0 this gives
                            // 10*sqrt(2.2*0.2*100/1000) = 10*sqrt(0.044), about 2.10.
                            thickness=val_smallerDimension*Math.sqrt(val_Z*val_factorC*val_mawp/(val_stress*val_weldJE));
                            // String.format uses the device's default locale, so the decimal
                            // separator may show as a comma.
                            result.setText(String.format("%.2f", thickness));
                            resultCoefficientZ.setText(String.format("%.2f", val_Z));
                        }
                        else{
                            // Same formula with Z replaced by 2.5: d=1, D=20 gives Z=3.28, so 2.50
                            // is used and shown instead of the computed value.
                            thickness=val_smallerDimension*Math.sqrt(val_factorC*2.50*val_mawp/(val_stress*val_weldJE));
                            result.setText(String.format("%.2f", thickness));
                            resultCoefficientZ.setText("2.50");
                        }
                    } catch (NumberFormatException e) {
                        // A parse failure and an empty field both show this same long toast.
                        Toast resultado = Toast.makeText(getActivity(), getResources().getString(R.string.Variables), Toast.LENGTH_LONG);
                        resultado.setGravity(Gravity.NO_GRAVITY, 0, 0);
                        resultado.show();
                    }
                }
                else{
                    Toast resultado = Toast.makeText(getActivity(), getResources().getString(R.string.Variables), Toast.LENGTH_LONG);
                    resultado.setGravity(Gravity.NO_GRAVITY, 0, 0);
                    resultado.show();
                }
            }
        });

        return view;
    }
}
