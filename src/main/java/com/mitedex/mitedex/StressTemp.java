package com.mitedex.mitedex;

/**
 * The same stress row as Stress, listed by its temperature once a material has been chosen.
 */
public class StressTemp {
    private int id_stress;
    private int id_chart;
    private int id_name;
    private int id_temp;
    private int id_chart_cs;
    private String chart, name, temp, tension, egroup, ys, chart_cs;

    public StressTemp(int id_stress, int id_chart, int id_name, int id_temp, int id_chart_cs, String chart, String name,
                      String temp, String tension, String egroup, String ys, String chart_cs) {
        this.id_stress = id_stress;
        this.id_chart = id_chart;
        this.id_name = id_name;
        this.id_temp = id_temp;
        this.id_chart_cs = id_chart_cs;
        this.chart = chart;
        this.name = name;
        this.temp = temp;
        this.tension = tension;
        this.egroup = egroup;
        this.ys = ys;
        this.chart_cs = chart_cs;
    }

    public int getId_chart_cs() {
        return id_chart_cs;
    }

    public String getTemp() {
        return temp;
    }

    public String getTension() {
        return tension;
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
