/*
 * Holds one record of three integer ids and two strings, set only by the full constructor and read
 * back through getters.
 */
package com.mitedex.mitedex;

public class Chart {
    private int id;
    private int id_chart;
    private int id_name;
    private String chart, name;

    public Chart() {}

    public Chart(int id, int id_chart, int id_name, String chart, String name) {
        this.id = id;
        this.id_chart = id_chart;
        this.id_name = id_name;
        this.chart = chart;
        this.name = name;
    }

    public int getId() { return id; }

    public int getId_chart() {
        return id_chart;
    }

    public int getId_name() {
        return id_name;
    }

    public String getChart() {
        return chart;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Only chart is shown, e.g. "Tab. 3"; name and all ids are left out, so records sharing
        // chart print alike.
        return "Tab. " + chart;
    }
}
