/*
 * Computes a conical shell's wall thickness from typed inputs and shows two results. The first
 * uses the plain formula. The second scales the pressure term by a factor built from the pair
 * chosen with the radio buttons. Allowable stress comes from three chained database spinners:
 * choosing a chart reloads the temperature spinner, choosing a temperature reloads the stress
 * spinner, and choosing a stress row writes its tension text into a label. Another spinner writes
 * a weld efficiency into a second label, and the button handler parses both labels along with the
 * text fields.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class Conical_ThicknessFragment extends Fragment {

    private EditText mawp, internalRadius, corrosion, angleCone;
    /**
     * weldJE and tv_Stress are labels filled by spinner listeners; the click handler parses their
     * text back into numbers, so they carry values from selection to calculation.
     */
    private TextView result, weldJE, tv_Stress, resultAgreement;
    private Button calculation;
    private Helper mDatabase;
    private Spinner sp_WeldJE, sp_Chart, sp_Temperature, sp_Stress;
    /**
     * Overwritten on every valid click; val_angleCone holds radians. val_largeRadius and
     * val_lowerRadius are set only by the radio listener and are 0.0 until it first runs.
     */
    private double val_mawp, val_internalRadius, val_weldJE, val_stress, val_corrosion,
            val_angleCone,thickness,val_largeRadius, val_lowerRadius;
    private RadioGroup radioGroup_thickness;
    private RadioButton radioButton_asme21, radioButton_asme10, radioButton_asme6;

    public Conical_ThicknessFragment() {
        // Required empty public constructor
    }



    /**
     * Inflates the layout, loads the banner ad, opens the database helper, binds views and
     * installs every listener. Among the database spinners, only the chart spinner gets an adapter
     * here; the temperature and stress spinners get theirs later from the listener above them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_conical__thickness, container, false);

        MobileAds.initialize(getActivity(), getString(R.string.admob_appid));
        AdView madView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        madView.loadAd(adRequest);

        mDatabase = new Helper(getActivity());

        mawp = view.findViewById(R.id.editText_mawp);
        internalRadius = view.findViewById(R.id.editText_internalRadius);
        angleCone = view.findViewById(R.id.editText_angleCone);
        corrosion = view.findViewById(R.id.editText_corrosion);
        tv_Stress = view.findViewById(R.id.tv_Stress);
        result = view.findViewById(R.id.textView_result);
        resultAgreement = view.findViewById(R.id.textView_resultAgreement);
        weldJE = view.findViewById(R.id.textView_weldJE);
        calculation = view.findViewById(R.id.button_calculation);

        sp_WeldJE = view.findViewById(R.id.sp_WeldJE);
        sp_Chart = view.findViewById(R.id.sp_Chart);
        sp_Temperature = view.findViewById(R.id.sp_Temperature);
        sp_Stress = view.findViewById(R.id.sp_Stress);
        radioGroup_thickness = view.findViewById(R.id.radioGroup_thickness);
        radioButton_asme21 = view.findViewById(R.id.radioButton_asme21);
        radioButton_asme10 = view.findViewById(R.id.radioButton_asme10);
        radioButton_asme6 = view.findViewById(R.id.radioButton_asme6);


        // Registered before the initial check below so that call goes through this switch. Only
        // the ratio of each pair matters in the second formula: 0.904/0.1725 ≈ 5.24, 1/0.1 = 10,
        // 1/0.06 ≈ 16.67. An unmatched id keeps the previous pair.
        radioGroup_thickness.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioButton_asme21:
                        // The f suffix makes these float literals widened to double, so the stored
                        // values differ from 0.904 and 0.1725 only in far decimals.
                        val_largeRadius = 0.904f;
                        val_lowerRadius = 0.1725f;
                        break;
                    case R.id.radioButton_asme10:
                        val_largeRadius = 1f;
                        val_lowerRadius = 0.1;
                        break;
                    case R.id.radioButton_asme6:
                        val_largeRadius = 1f;
                        val_lowerRadius = 0.06;
                        break;
                }//switch
            }
        });
        // ASME 2:1 is checked at the start, so the pair is set before any click.
        radioGroup_thickness.check(R.id.radioButton_asme21);

        sp_WeldJE.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps spinner position to an efficiency stored as label text, e.g. position 1
                // writes "0.85" and position 0 writes "1.0"; a position past 9 leaves the label
                // unchanged.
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
        // The chart list is read once per view creation, and each Chart's toString supplies its
        // dropdown text.
        ArrayAdapter<Chart> adapterC = new ArrayAdapter<Chart>(getActivity(), android.R.layout.simple_spinner_dropdown_item, listC);
        sp_Chart.setAdapter(adapterC);


        sp_Chart.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                // Loads every temperature row for the chosen chart, maps columns 0 to 4 by
                // position into Temperature, and swaps in a fresh adapter so the temperature list
                // follows the chart.
                Chart ch = (Chart) parent.getSelectedItem();
                String compareValor = String.valueOf(ch.getId_chart());
                String Query = " SELECT * FROM temperature WHERE temperature.id_chart = "+compareValor;
                Cursor c = mDatabase.getReadableDatabase().rawQuery(Query,null);
                final List<Temperature> temp = new ArrayList<Temperature>();
                while (c.moveToNext()) {
                    Temperature tp = new Temperature(c.getInt(0),c.getInt(1),c.getInt(2),c.getString(3),c.getString(4));
                    temp.add(tp);
                }//while
                // Closed after reading so each new selection does not leave a cursor open.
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
                // Stress rows must match both the temperature id and that temperature's chart id.
                // Columns 0 to 4 are read as ints and 5 to 11 as strings, then the stress spinner
                // gets a new adapter.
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
                // The tension string is parsed only at click time, so text that is not a number
                // ends in the same toast as bad typed input.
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



                // All six texts must be non-blank; empty or whitespace-only input goes straight to
                // the toast below without parsing anything.
                if(!mawp.getText().toString().trim().equals("")
                && !internalRadius.getText().toString().trim().equals("")
                   && !angleCone.getText().toString().trim().equals("")
                        && !tv_Stress.getText().toString().trim().equals("")
                        && !weldJE.getText().toString().trim().equals("")
                        && !corrosion.getText().toString().trim().equals("")){
                    try {
                        val_mawp = Double.parseDouble(mawp.getText().toString());
                        val_internalRadius = Double.parseDouble(internalRadius.getText().toString());
                        // The angle is typed in degrees and Math.cos needs radians: 30 becomes
                        // about 0.5236, whose cosine is about 0.8660.
                        val_angleCone = Math.toRadians(Double.parseDouble(angleCone.getText().toString()));
                        val_stress = Double.parseDouble(tv_Stress.getText().toString());
                        val_weldJE = Double.parseDouble(weldJE.getText().toString());
                        val_corrosion = Double.parseDouble(corrosion.getText().toString());

                        // Example: P=100, R=30, 30°, S=20000, E=1.0, c=0.125 gives 3000 / (0.8660
                        // × 19940) ≈ 0.1737, plus 0.125 ≈ 0.2987, shown as "0.30". Double
                        // arithmetic does not throw, so a zero bracket gives Infinity or NaN
                        // rather than the toast.
                        thickness = (val_mawp* val_internalRadius)/(Math.cos(val_angleCone) * ((val_stress * val_weldJE)-(0.6 * val_mawp)))+val_corrosion;
                        // Two decimals in the device's default locale, so the separator may be a
                        // comma.
                        result.setText(String.format("%.2f",thickness));



                        // The pressure term is multiplied by 0.25 × (3 + sqrt(2·L·R / 2·l·R)); R
                        // and the 2s cancel, leaving sqrt(L/l). With the default 2:1 pair,
                        // sqrt(5.2406) ≈ 2.2892 and the factor ≈ 1.3223. The example above then
                        // gives 3966.9 / 17268.5 ≈ 0.2297, plus 0.125 ≈ 0.3547, shown as "0.35". A
                        // zero radius makes the ratio 0/0 and the result NaN.
                        double thicknessAgreement = (val_mawp* val_internalRadius*(0.25f*(3+Math.sqrt((2*val_largeRadius*val_internalRadius)/ (2*val_lowerRadius*val_internalRadius)))))/(Math.cos(val_angleCone) * ((val_stress * val_weldJE)-(0.6 * val_mawp)))+val_corrosion;
                        resultAgreement.setText(String.format("%.2f",thicknessAgreement));
                    } catch (NumberFormatException e) {
                        // Reached when a text passes the blank check but is not a number, e.g.
                        // "1,5" or "abc". Fields parsed before the failing one keep their new
                        // values, and the earlier results stay on screen.
                        Toast toast = Toast.makeText(getActivity(),getResources().getString(R.string.Variables),Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.NO_GRAVITY, 0, 0);
                        toast.show();
                    }

                }else{
                    Toast toast = Toast.makeText(getActivity(),getResources().getString(R.string.Variables),Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.NO_GRAVITY, 0, 0);
                    toast.show();
                }
            }
        });


        return view;
    }

}//class
