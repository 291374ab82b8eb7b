/*
 * Defines the schema of calendar.db: an events table linking app items to calendar events and a
 * table of calendar action nodes per product type. At version 2 a new install gets both tables,
 * while an upgrade from version 1 only adds the nodes table and keeps existing event rows. The
 * nested classes hold the table and column names that both the CREATE statements and
 * CalendarDbHelper use.
 */
package com.pelvolin.solutionbank.utils.finance_calendar;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CalendarOpenHelper extends SQLiteOpenHelper {


    /**
     * Raising this value runs onUpgrade on existing installs, the only path by which a schema
     * change reaches them.
     */
    private static final int VERSION = 2;
    private static final String DB_NAME = "calendar.db";

    /**
     * The CREATE text is built from the nested name constants, so renaming a column affects new
     * installs only; existing files keep the old name unless onUpgrade changes it.
     */
    private static final String SQL_CREATE_EVETS_TABLE = "CREATE TABLE " + EventsTable.NAME + " (" +
            EventsTable.TYPE + " INTEGER," +
            EventsTable.CALENDAR_ID + " INTEGER, " +
            EventsTable.EVENT_ID + " INTEGER, " +
            EventsTable.PARAM_ID + " TEXT " +
            ")";

    private static final String SQL_CREATE_CALENDAR_NOTES_TABLE = "CREATE TABLE " + CalendarNodes.NAME + " (" +
            CalendarNodes.PRODUCT_TYPE + " INTEGER," +
            CalendarNodes.ACTION_ID + " INTEGER, " +
            CalendarNodes.ACTION_NAME + " TEXT, " +
            CalendarNodes.ACTION_DESCRIPTION + " TEXT " +
            ")";

    public CalendarOpenHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(SQL_CREATE_EVETS_TABLE);
        sqLiteDatabase.execSQL(SQL_CREATE_CALENDAR_NOTES_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // The calendar nodes table appeared in version 2
        if (oldVersion < 2) {
            sqLiteDatabase.execSQL(SQL_CREATE_CALENDAR_NOTES_TABLE);
        }
    }

    class EventsTable {
        public static final String NAME = "events_table";
        public static final String TYPE = "type";
        public static final String CALENDAR_ID = "calendar_id";
        public static final String EVENT_ID = "event_id";
        public static final String PARAM_ID = "param_id";
    }

    class CalendarNodes {
        public static final String NAME = "calendar_events_table";
        public static final String PRODUCT_TYPE = "productType";
        public static final String ACTION_ID = "actionId";
        public static final String ACTION_NAME = "actionName";
        public static final String ACTION_DESCRIPTION = "actionDescription";
    }
}
