/*
 * SQLiteOpenHelper calls onCreate inside a transaction only when the database file does not exist
 * yet, on the first getReadableDatabase, so the asset script runs once per database file.
 * getListChart reads the chart table into Chart objects.
 */
package com.mitedex.mitedex;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Opens the app's database. On first use it is built and filled from the SQL file in assets,
 * one statement per ";" at a line end.
 */
public class Helper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "pressure_vessel.db";
    private static final String DATABASE_FILE = "pressure_vessel.sql";
    private final Context context;

    public Helper(Context context) {
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (InputStream in = context.getAssets().open(DATABASE_FILE)) {
            // A ';' inside a line does not end a statement; trim and the empty check drop blank
            // pieces.
            Scanner statements = new Scanner(in, "UTF-8").useDelimiter(";\\s*\\n");
            while (statements.hasNext()) {
                String sql = statements.next().trim();
                if (!sql.isEmpty()) {
                    db.execSQL(sql);
                }
            }
        } catch (IOException e) {
            // An unchecked exception aborts onCreate's transaction, so the database is not marked
            // created.
            throw new IllegalStateException(DATABASE_FILE, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Every chart row, in table order.
     */
    public ArrayList<Chart> getListChart() {
        ArrayList<Chart> list = new ArrayList<Chart>();
        // Columns are read by index: three integers, then two strings, in Chart's constructor
        // order.
        Cursor c = getReadableDatabase().rawQuery("SELECT * FROM chart", null);
        while (c.moveToNext()) {
            list.add(new Chart(c.getInt(0), c.getInt(1), c.getInt(2), c.getString(3), c.getString(4)));
        }
        c.close();
        return list;
    }
}
