/*
 * Holds one record of three integer ids and five strings, set only through the full constructor;
 * with no setters, each getter returns what was passed in, or 0 or null after the empty
 * constructor.
 */
package com.mitedex.mitedex;

public class CSbfactor {
    private int id_bfactor;
    private int id_chart_cs, id_temp;
    private String chart_cs, temp, afactor, bfactor, me;

    public CSbfactor() {
    }

    public CSbfactor(int id_bfactor, int id_chart_cs, int id_temp, String chart_cs, String temp, String afactor, String bfactor, String me) {
        this.id_bfactor = id_bfactor;
        this.id_chart_cs = id_chart_cs;
        this.id_temp = id_temp;
        this.chart_cs = chart_cs;
        this.temp = temp;
        this.afactor = afactor;
        this.bfactor = bfactor;
        this.me = me;
    }

    public int getId_bfactor() {
        return id_bfactor;
    }

    public int getId_chart_cs() {
        return id_chart_cs;
    }

    public int getId_temp() {
        return id_temp;
    }

    public String getChart_cs() {
        return chart_cs;
    }

    public String getTemp() {
        return temp;
    }

    public String getAfactor() {
        return afactor;
    }

    public String getBfactor() {
        return bfactor;
    }

    public String getMe() {
        return me;
    }

    @Override
    public String toString() {
        // Shows chart_cs, temp, afactor and bfactor but neither me nor any id; e.g. values "1",
        // "2", "3", "4" give "Table 1  T=2  A=3  B=4", so two records differing only in me or ids
        // print alike.
        return  "Table " + chart_cs + "  T=" + temp + "  A=" + afactor + "  B=" + bfactor;
    }
}
