package com.mitedex.mitedex;

/**
 * A temperature of one stress chart. id_chart and id_temp key the allowable stresses of that
 * chart at this temperature.
 */
public class Temperature {
    private int id;
    private int id_chart;
    private int id_temp;
    private String chart, temp;

    public Temperature(int id, int id_chart, int id_temp, String chart, String temp) {
        this.id = id;
        this.id_chart = id_chart;
        this.id_temp = id_temp;
        this.chart = chart;
        this.temp = temp;
    }

    public int getId_chart() {
        return id_chart;
    }

    public int getId_temp() {
        return id_temp;
    }

    @Override
    public String toString() {
        return temp + " °C";
    }
}
