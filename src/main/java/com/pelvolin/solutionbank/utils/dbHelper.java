/*
 * Creates the local SQLite file db.db3 with two tables of bank locations, tab_atm for ATMs and
 * tab_filial for branches, each row placed by latitude and longitude. Both tables key rows by the
 * pair bank_id and _id, so the same _id may repeat across banks but a repeated pair is rejected.
 * At version 1 the schema is built only when the file is first created.
 */
package com.pelvolin.solutionbank.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class dbHelper extends SQLiteOpenHelper {
    /**
     * Database name
     */
    public static final String DB_NAME = "db.db3";

    /**
     * Database version
     */
    private static final int DB_VERSION = 1;

    /**
     * Opening is lazy: SQLiteOpenHelper calls onCreate the first time a database is requested and
     * the file does not exist yet.
     */
    public dbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder strSql = new StringBuilder();

        strSql.setLength(0);
        strSql.append("create table tab_atm  (bank_id              integer                         not null,");
        strSql.append("_id                  integer                         not null,");
        strSql.append("latitude             double                          not null,");
        strSql.append("longitude            double                          not null,");
        strSql.append("address              VARCHAR(300),");
        strSql.append("city                 VARCHAR(100),");

        strSql.append("location                 VARCHAR(300),");
        strSql.append("time                 VARCHAR(300),");
        strSql.append("currencies                 VARCHAR(100),");

        strSql.append("constraint PK_TAB_ATM primary key (bank_id, _id))");

        db.execSQL(strSql.toString());

        // Clears the ATM statement so the branch table can be built in the same builder; without
        // it the two CREATE statements would run together into one invalid string.
        strSql.setLength(0);
        strSql.append("create table tab_filial  (bank_id              integer                         not null,");
        strSql.append("_id                  integer                         not null,");
        strSql.append("latitude             double                          not null,");
        strSql.append("longitude            double                          not null,");
        strSql.append("address              VARCHAR(300),");
        strSql.append("city                 VARCHAR(100),");
        strSql.append("name                 VARCHAR(300),");
        strSql.append("time                 VARCHAR(300),");
        strSql.append("phones                 VARCHAR(100),");
        strSql.append("kind                 integer,");

        strSql.append("additional_info      VARCHAR(300),");
        strSql.append("time_fiz             VARCHAR(300),");
        strSql.append("time_ur              VARCHAR(300),");

        strSql.append("constraint PK_TAB_FILIAL primary key (bank_id, _id))");

        db.execSQL(strSql.toString());


    }

    /**
     * With only version 1 there is nothing to migrate; raising DB_VERSION would call this and
     * change nothing unless steps are added here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
