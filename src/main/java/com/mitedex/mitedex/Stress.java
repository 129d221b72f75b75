package com.mitedex.mitedex;

/**
 * One row of the stress table: a material of a chart at one temperature, with its allowable
 * stress (tension) and yield strength (ys) in kgf/cm² and the id of its factor B chart.
 */
public class Stress {
    protected int id_stress;
    protected int id_chart;
    protected int id_name;
    protected int id_temp;
    protected int id_chart_cs;
    protected String chart, name, temp, tension, egroup, ys, chart_cs;

    public Stress(int id_stress, int id_chart, int id_name, int id_temp, int id_chart_cs, String chart, String name,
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

    public int getId_chart() {
        return id_chart;
    }

    public int getId_name() {
        return id_name;
    }

    public String getTension() {
        return tension;
    }

    @Override
    public String toString() {
        // The material is what the spinner lists.
        return name;
    }
}
