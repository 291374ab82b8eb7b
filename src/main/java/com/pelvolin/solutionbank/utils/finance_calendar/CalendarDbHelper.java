/*
 * Keeps a local record linking app items to events in the device calendar, plus a cached list of
 * calendar actions per product, in the database that CalendarOpenHelper manages. Event rows hold a
 * type, a param id and the calendar and event ids from the calendar provider; lookups go by type
 * and param id, by event id, or by param id alone for a count. Node rows are replaced wholesale by
 * addCalendarNodes and read back by product type. Most methods open the database, do one operation
 * and close it in a finally block, so no connection is kept between those calls.
 */
package com.pelvolin.solutionbank.utils.finance_calendar;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelvolin.solutionbank.units.finance_calendaer.CalendarEvent;
import com.pelvolin.solutionbank.units.finance_calendaer.FinanceCalendarNode;

import java.util.ArrayList;
import java.util.List;

public class CalendarDbHelper {

    /**
     * The single open helper behind every call; each method asks it for a database of its own.
     */
    SQLiteOpenHelper sqLiteOpenHelper;

    public CalendarDbHelper(Context context) {
        this.sqLiteOpenHelper = new CalendarOpenHelper(context);
    }

    /**
     * Inserts one row per call with no uniqueness check, so saving the same type and param id
     * twice leaves two rows, which getEvents returns in full and getEvent narrows to one.
     */
    public void addEvent(CalendarEvent calendarEvent) {
        SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(CalendarOpenHelper.EventsTable.TYPE, calendarEvent.getType());
        cv.put(CalendarOpenHelper.EventsTable.CALENDAR_ID, calendarEvent.getCalendarId());
        cv.put(CalendarOpenHelper.EventsTable.EVENT_ID, calendarEvent.getEventId());
        cv.put(CalendarOpenHelper.EventsTable.PARAM_ID, calendarEvent.getParamId());
        try {
            db.insert(CalendarOpenHelper.EventsTable.NAME, null, cv);
        } finally {
            db.close();
        }
    }

    /**
     * Returns the row the query yields last among those matching both type and param id, or null
     * when none match; with two saved rows holding event ids 7 and 9, only the one read last comes
     * back, and with no ORDER BY the database decides which that is.
     */
    public CalendarEvent getEvent(int type, String paramId) {
        CalendarEvent calendarEvent = null;
        Cursor cursor = null;
        SQLiteDatabase db = sqLiteOpenHelper.getReadableDatabase();
        String[] selectionArgs = {String.valueOf(type), paramId};
        try {
            String selection = CalendarOpenHelper.EventsTable.TYPE + "=?" + " AND " + CalendarOpenHelper.EventsTable.PARAM_ID + "=?" + " ";
            String[] columns = {CalendarOpenHelper.EventsTable.CALENDAR_ID, CalendarOpenHelper.EventsTable.EVENT_ID};
            cursor = db.query(CalendarOpenHelper.EventsTable.NAME, columns, selection, selectionArgs, null, null, null);
            if (cursor != null && cursor.moveToLast()) {
                long calendarId = cursor.getLong(cursor.getColumnIndexOrThrow(CalendarOpenHelper.EventsTable.CALENDAR_ID));
                long eventId = cursor.getLong(cursor.getColumnIndexOrThrow(CalendarOpenHelper.EventsTable.EVENT_ID));
                calendarEvent = new CalendarEvent(type, calendarId, eventId, paramId);
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return calendarEvent;
    }

    /**
     * Like getEvent but collects every matching row; the list is empty, never null, when nothing
     * matches.
     */
    public List<CalendarEvent> getEvents(int type, String paramId) {
        Cursor cursor = null;
        List<CalendarEvent> list = new ArrayList<>();
        SQLiteDatabase db = sqLiteOpenHelper.getReadableDatabase();
        String[] selectionArgs = {String.valueOf(type), paramId};
        try {
            String selection = CalendarOpenHelper.EventsTable.TYPE + "=?" + " AND " + CalendarOpenHelper.EventsTable.PARAM_ID + "=?" + " ";
            String[] columns = {CalendarOpenHelper.EventsTable.CALENDAR_ID, CalendarOpenHelper.EventsTable.EVENT_ID};
            cursor = db.query(CalendarOpenHelper.EventsTable.NAME, columns, selection, selectionArgs, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    long calendarId = cursor.getLong(cursor.getColumnIndexOrThrow(CalendarOpenHelper.EventsTable.CALENDAR_ID));
                    long eventId = cursor.getLong(cursor.getColumnIndexOrThrow(CalendarOpenHelper.EventsTable.EVENT_ID));
                    CalendarEvent calendarEvent = new CalendarEvent(type, calendarId, eventId, paramId);
                    list.add(calendarEvent);
                }
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return list;
    }

    /**
     * Counts rows for a param id across all types; moveToFirst always lands because count(*)
     * returns exactly one row, so an unknown param id gives 0.
     */
    public int getCountEvent(String paramId) {
        String query = "select count(*) from " + CalendarOpenHelper.EventsTable.NAME +
                " where " + CalendarOpenHelper.EventsTable.PARAM_ID + "=?";
        SQLiteDatabase db = sqLiteOpenHelper.getReadableDatabase();
        Cursor countCursor = db.rawQuery(query, new String[]{String.valueOf(paramId)});
        countCursor.moveToFirst();
        int count = countCursor.getInt(0);
        countCursor.close();
        return count;
    }

    /**
     * Deletes only rows matching type, param id and event id together, so other events saved for
     * the same item stay.
     */
    public void removeEvent(int type, String paramId, long eventId) {
        SQLiteDatabase db = sqLiteOpenHelper.getReadableDatabase();
        String[] selectionArgs = {String.valueOf(type), paramId, String.valueOf(eventId)};
        try {
            String selection = CalendarOpenHelper.EventsTable.TYPE + "=?" + " AND " + CalendarOpenHelper.EventsTable.PARAM_ID + "=?" + " AND " + CalendarOpenHelper.EventsTable.EVENT_ID + " =?";
            db.delete(CalendarOpenHelper.EventsTable.NAME, selection, selectionArgs);
        } finally {
            db.close();
        }
    }

    /**
     * Closes the helper itself, releasing whatever connection it still holds after the per-method
     * closes.
     */
    public void close() {
        if (sqLiteOpenHelper != null) {
            sqLiteOpenHelper.close();
        }
    }

    /**
     * Replaces the whole node table in one transaction: old rows are deleted, the new ones
     * inserted, and only setTransactionSuccessful lets endTransaction commit. If anything throws
     * before that, endTransaction rolls back and the previous nodes stay. An empty list leaves the
     * table empty.
     */
    public void addCalendarNodes(List<FinanceCalendarNode> nodes) {
        SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();
        try {
            db.beginTransaction();
            db.delete(CalendarOpenHelper.CalendarNodes.NAME, null, null);
            ContentValues cv;
            for (FinanceCalendarNode node : nodes) {
                cv = new ContentValues();
                cv.put(CalendarOpenHelper.CalendarNodes.PRODUCT_TYPE, node.getProductType());
                cv.put(CalendarOpenHelper.CalendarNodes.ACTION_ID, node.getActionId());
                cv.put(CalendarOpenHelper.CalendarNodes.ACTION_DESCRIPTION, node.getActionDescription());
                cv.put(CalendarOpenHelper.CalendarNodes.ACTION_NAME, node.getActionName());
                db.insert(CalendarOpenHelper.CalendarNodes.NAME, null, cv);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Returns every event row whose type is not -1, reading all columns so each entry carries its
     * own type and param id rather than the caller's.
     */
    public List<CalendarEvent> getProductEvents() {
        Cursor cursor = null;
        List<CalendarEvent> list = new ArrayList<>();
        SQLiteDatabase db = sqLiteOpenHelper.getReadableDatabase();
        String[] selectionArgs = {String.valueOf(-1)};
        try {
            String selection = CalendarOpenHelper.EventsTable.TYPE + "!=?" + "  ";
            cursor = db.query(CalendarOpenHelper.EventsTable.NAME, null, selection, selectionArgs, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    int type = cursor.getInt(cursor.getColumnIndexOrThrow(CalendarOpenHelper.EventsTable.TYPE));
                    long calendarId = cursor.getLong(cursor.getColumnIndexOrThrow(CalendarOpenHelper.EventsTable.CALENDAR_ID));
                    long eventId = cursor.getLong(cursor.getColumnIndexOrThrow(CalendarOpenHelper.EventsTable.EVENT_ID));
                    String paramId = cursor.getString(cursor.getColumnIndexOrThrow(CalendarOpenHelper.EventsTable.PARAM_ID));
                    CalendarEvent calendarEvent = new CalendarEvent(type, calendarId, eventId, paramId);
                    list.add(calendarEvent);
                }
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return list;
    }

    /**
     * Rebuilds the nodes saved for one product type; the list is empty when that type has none.
     */
    public List<FinanceCalendarNode> getCalendarNodes(int productType) {
        List<FinanceCalendarNode> list = new ArrayList<>();
        SQLiteDatabase db = sqLiteOpenHelper.getReadableDatabase();
        String[] selectionArgs = {String.valueOf(productType)};
        Cursor cursor = null;
        try {
            String selection = CalendarOpenHelper.CalendarNodes.PRODUCT_TYPE + "=? ";
            cursor = db.query(CalendarOpenHelper.CalendarNodes.NAME, null, selection, selectionArgs, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    int type = cursor.getInt(cursor.getColumnIndexOrThrow(CalendarOpenHelper.CalendarNodes.PRODUCT_TYPE));
                    int actionId = cursor.getInt(cursor.getColumnIndexOrThrow(CalendarOpenHelper.CalendarNodes.ACTION_ID));
                    String actionName = cursor.getString(cursor.getColumnIndexOrThrow(CalendarOpenHelper.CalendarNodes.ACTION_NAME));
                    String actionDescription = cursor.getString(cursor.getColumnIndexOrThrow(CalendarOpenHelper.CalendarNodes.ACTION_DESCRIPTION));
                    FinanceCalendarNode calendarNode = new FinanceCalendarNode(type, actionId, actionName, actionDescription);
                    list.add(calendarNode);
                }
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return list;
    }

    /**
     * True when at least one event row of any type has this event id; the id is written into the
     * SQL text rather than bound as an argument.
     */
    public boolean isValidEventId(long eventId) {
        String query = "select count(*) from " + CalendarOpenHelper.EventsTable.NAME +
                " where " + CalendarOpenHelper.EventsTable.EVENT_ID + "='" + eventId + "'";
        SQLiteDatabase db = sqLiteOpenHelper.getReadableDatabase();
        Cursor countCursor = db.rawQuery(query, null);
        countCursor.moveToFirst();
        int count = countCursor.getInt(0);
        countCursor.close();
        return count > 0;
    }
}
