/*
 * Reads map points, which are branches and ATMs, from an SQLite database that the caller supplies.
 * getCityList merges the city names of both tables into one sorted list. getMapObjects turns every
 * row of one table into a PelvolinFilial. The database handle is neither opened nor closed here.
 * Both methods return an empty list when the query yields no rows.
 */
package com.pelvolin.solutionbank.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.units.PelvolinFilial;

import java.util.ArrayList;
import java.util.List;

public class MapDatabase {

    /**
     * These are the location type codes. getMapObjects branches only on ATM_TYPE, and any other
     * value reads tab_filial.
     */
    public final static int KASSA_TYPE = 1;
    public final static int CBU_TYPE = 3;
    public final static int URM_TYPE = 5;
    public final static int ATM_TYPE = 10;

    public final static int MAIN_FILIAL_ID = 1;
    public final static int MAIN_FILIAL_TYPE = 102;

    /**
     * UNION drops a city that appears in both tables or more than once, and ORDER BY sorts the
     * merged set.
     */
    private static final String CITY_LIST_QUERY =
        "SELECT city FROM tab_filial UNION SELECT city FROM tab_atm ORDER BY city";
    private SQLiteDatabase db;

    public MapDatabase(SQLiteDatabase db) {
        this.db = db;
    }

    public List<String> getCityList() {
        Cursor cursor = db.rawQuery(CITY_LIST_QUERY, null);
        List<String> alList = new ArrayList<>();
        // A null or empty cursor leaves alList empty.
        if ((cursor != null) && (cursor.getCount() > 0)) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    alList.add(cursor.getString(0));
                }
            }

            cursor.close();
        }
        return alList;
    }

    public ArrayList<PelvolinFilial> getMapObjects(int Type) {
        StringBuilder sqlQuery = new StringBuilder();
        ArrayList<PelvolinFilial> arrayList = new ArrayList<PelvolinFilial>();
        // Example: Type 10 builds "SELECT * FROM tab_atm", while 1, 3 or 5 builds "SELECT * FROM
        // tab_filial". The icon is chosen by the same test.
        sqlQuery.append("SELECT * FROM ").append((Type == ATM_TYPE) ? "tab_atm" : "tab_filial");
        int iconId = (Type == ATM_TYPE) ? R.drawable.atm : R.drawable.otdeleniya;

        Cursor cursor = db.rawQuery(sqlQuery.toString(), null);

        if ((cursor != null) && (cursor.getCount() > 0)) {
            if (cursor.getCount() > 0) {
                PelvolinFilial filial;
                while (cursor.moveToNext()) {

                    String id = "";
                    // getColumnIndex returns -1 for an absent column. The > 0 test also skips a
                    // column at position 0, so in either case id keeps the empty string.
                    if (cursor.getColumnIndex("_id") > 0) {
                        id = cursor.getString(cursor.getColumnIndex("_id"));
                    }

                    // When the column is not read, the coordinate stays 0.
                    double latitude = 0;
                    if (cursor.getColumnIndex("latitude") > 0) {
                        latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
                    }

                    double longitude = 0;
                    if (cursor.getColumnIndex("longitude") > 0) {
                        longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
                    }

                    filial = new PelvolinFilial(id, latitude, longitude, iconId);
                    filial.setIsAtm(Type == ATM_TYPE);
                    // Name, address and kind are set only when their columns pass the same > 0
                    // check.
                    if (cursor.getColumnIndex("name") > 0) {
                        filial.setName(cursor.getString(cursor.getColumnIndex("name")));
                    }
                    if (cursor.getColumnIndex("address") > 0) {
                        filial.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                    }
                    if (cursor.getColumnIndex("kind") > 0) {
                        filial.setKind(cursor.getInt(cursor.getColumnIndex("kind")));
                    }
                    arrayList.add(filial);
                }
            }

            cursor.close();
        }
        return arrayList;
    }
}
