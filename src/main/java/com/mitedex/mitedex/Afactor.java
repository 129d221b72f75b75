/*
 * Holds one record of two integer ids and three strings, filled only through the full constructor
 * since there are no setters; the empty constructor leaves the ids at 0 and the strings null.
 */
package com.mitedex.mitedex;

public class Afactor {
    private int id_ugo;
    private int id_d0t;
    private String d0_t, l_d0, afactor;

    public Afactor(){}

    public Afactor(int id_ugo, int id_d0t, String d0_t, String l_d0, String afactor) {
        this.id_ugo = id_ugo;
        this.id_d0t = id_d0t;
        this.d0_t = d0_t;
        this.l_d0 = l_d0;
        this.afactor = afactor;
    }

    public int getId_ugo() {
        return id_ugo;
    }

    public int getId_d0t() {
        return id_d0t;
    }

    public String getD0_t() {
        return d0_t;
    }

    public String getL_d0() {
        return l_d0;
    }

    public String getAfactor() {
        return afactor;
    }

    @Override
    public String toString() {
        // Only the three strings are shown and the ids are left out; a null field prints as
        // "null", so an empty instance gives "D0/t=null  L/D0=null  A=null".
        return  "D0/t=" + d0_t+"  L/D0=" + l_d0 + "  A=" + afactor;
    }

}
