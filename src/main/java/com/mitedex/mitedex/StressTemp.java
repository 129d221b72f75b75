package com.mitedex.mitedex;

/**
 * The same stress row as Stress, listed by its temperature once a material has been chosen.
 */
public class StressTemp extends Stress {

    public StressTemp(int id_stress, int id_chart, int id_name, int id_temp, int id_chart_cs, String chart, String name,
                      String temp, String tension, String egroup, String ys, String chart_cs) {
        super(id_stress, id_chart, id_name, id_temp, id_chart_cs, chart, name, temp, tension, egroup, ys, chart_cs);
    }

    public int getId_chart_cs() {
        return id_chart_cs;
    }

    public String getTemp() {
        return temp;
    }

    public String getYs() {
        return ys;
    }

    @Override
    public String toString() {
        // The temperature is what the spinner lists.
        return temp + " °C";
    }
}
