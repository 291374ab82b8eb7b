/*
 * Works against the Android calendar provider through CalendarContract: it lists the device's
 * calendars, adds an event with a reminder, and reads, checks or deletes events and their upcoming
 * instances. Adding is a chain of two asynchronous inserts: addEvent inserts the event, its
 * completion calls addNotification with the new id, and that insert's completion fills the ids
 * into the VisitEvent, notifies the listener and opens the event in a calendar app. Query methods
 * read columns by fixed positions that must match the projection arrays declared at the top.
 * getCalendarList and both instance queries return null without the READ_CALENDAR permission.
 */
package com.pelvolin.solutionbank.utils.finance_calendar;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.units.finance_calendaer.CalendarDescription;
import com.pelvolin.solutionbank.units.finance_calendaer.CustomAsyncHandler;
import com.pelvolin.solutionbank.units.finance_calendaer.VisitEvent;
import com.pelvolin.solutionbank.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class CalendarManager {
    /**
     * The column order here fixes the PROJECTION_*_INDEX values below; reordering it would make
     * getCalendarList read the wrong columns.
     */
    public static final String[] CALENDAR_PROJECTION = new String[]{
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.ACCOUNT_NAME,
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
            CalendarContract.Calendars.OWNER_ACCOUNT
    };
    public static final String[] EVENT_PROJECTION = {
            CalendarContract.Events.RRULE
    };
    /**
     * Index 0 is shared: it is the calendar _ID in CALENDAR_PROJECTION and EVENT_ID in
     * INSTANCE_PROJECTION.
     */
    private static final int PROJECTION_ID_INDEX = 0;
    private static final int PROJECTION_ACCOUNT_NAME_INDEX = 1;
    private static final int PROJECTION_DISPLAY_NAME_INDEX = 2;
    private static final int PROJECTION_OWNER_ACCOUNT_INDEX = 3;
    /**
     * Order matters: instance cursors are read with EVENT_ID at position 0, BEGIN at 1 and TITLE
     * at 2.
     */
    public static final String[] INSTANCE_PROJECTION = {
            CalendarContract.Instances.EVENT_ID,
            CalendarContract.Instances.BEGIN,
            CalendarContract.Instances.TITLE
    };
    private static final int PROJECTION_BEGIN_INDEX = 1;
    private static final int PROJECTION_TITLE_INDEX = 2;

    /**
     * Returns null when READ_CALENDAR is not granted or there is no resolver, but an empty list
     * when the provider gives no cursor, so callers must handle both.
     */
    public static List<CalendarDescription> getCalendarList(Activity activity) {
        ContentResolver cr = activity.getContentResolver();
        Uri uri = CalendarContract.Calendars.CONTENT_URI;

        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED || cr == null) {
            return null;
        }

        List<CalendarDescription> list = new ArrayList<>();
        Cursor cur = cr.query(uri, CALENDAR_PROJECTION, null, null, null);

        if (cur != null) {
            while (cur.moveToNext()) {
                long calID;
                String displayName;
                String accountName;
                String ownerName;

                calID = cur.getLong(PROJECTION_ID_INDEX);
                displayName = cur.getString(PROJECTION_DISPLAY_NAME_INDEX);
                accountName = cur.getString(PROJECTION_ACCOUNT_NAME_INDEX);
                ownerName = cur.getString(PROJECTION_OWNER_ACCOUNT_INDEX);
                // Calendars without a display name are listed under their account name instead.
                if (TextUtils.isEmpty(displayName)) {
                    displayName = accountName;
                }
                list.add(new CalendarDescription(calID, ownerName, displayName, accountName));
            }
            cur.close();
        }
        return list;
    }

    /**
     * Starts the add chain; nothing is written synchronously, and the listener hears of the event
     * only after both the event insert and the reminder insert complete.
     */
    public static void addEvent(final Activity activity, final VisitEvent visitEvent, final long calendarId, final CalendarEventListener listener) {

        ContentResolver contentResolver = activity.getContentResolver();
        CustomAsyncHandler asyncHandler = new CustomAsyncHandler(contentResolver);

        Uri insertUri = CalendarContract.Events.CONTENT_URI;
        ContentValues values;

        /*
         * Set up event
         */
        Calendar calendar = Utils.createNewCalendar();
        calendar.setTime(visitEvent.getStartDate());

        values = new ContentValues();

        values.put(CalendarContract.Events.DTSTART, calendar.getTimeInMillis());
        // Every event lasts one hour: a start of 10:00 gives DTEND 11:00 on the same day.
        calendar.add(Calendar.HOUR, 1);
        values.put(CalendarContract.Events.DTEND, calendar.getTimeInMillis());

        values.put(CalendarContract.Events.TITLE, visitEvent.getNameEvent());
        values.put(CalendarContract.Events.DESCRIPTION, visitEvent.getDescription());

        values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        values.put(CalendarContract.Events.EVENT_LOCATION, visitEvent.getLocation());
        // The device's current time zone is stored with the event, and HAS_ALARM marks that a
        // reminder will be attached to it.
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

        values.put(CalendarContract.Events.HAS_ALARM, true);
        asyncHandler.setQueryListener(new CustomAsyncHandler.AsyncQueryListener() {
            @Override
            public void onQueryComplete(int token, Object cookie, Cursor cursor) {

            }

            @Override
            public void onInsertComplete(int token, long id) {
                // The id reported for the finished event insert is handed on as the event id the
                // reminder belongs to.
                addNotification(activity, visitEvent, id, calendarId, listener);
            }
        });
        asyncHandler.startInsert(-1, null, insertUri, values);
    }

    /**
     * Adds a reminder 60 minutes before the event, using the provider's default alert method, and
     * finishes the add chain once it is stored.
     */
    public static void addNotification(final Activity activity, final VisitEvent visitEvent, final long id_event, final long calendarId, final CalendarEventListener listener) {
        ContentResolver contentResolver = activity.getContentResolver();
        CustomAsyncHandler asyncHandler = new CustomAsyncHandler(contentResolver);
        Uri insertReminderUri = CalendarContract.Reminders.CONTENT_URI;
        asyncHandler.setQueryListener(new CustomAsyncHandler.AsyncQueryListener() {
            @Override
            public void onQueryComplete(int token, Object cookie, Cursor cursor) {

            }

            @Override
            public void onInsertComplete(int token, long id) {
                // With a null listener the VisitEvent is not updated, but the event is still
                // opened below.
                if (listener != null) {
                    visitEvent.setCalendarId(calendarId);
                    visitEvent.setEventId(id_event);
                    listener.onEventAdd(visitEvent);
                }
                // Opening the event waits for the reminder insert, so it runs only after both rows
                // have been written.
                CalendarManager.showEventInDefaultCalendar(activity, id_event);
            }
        });

        ContentValues values = new ContentValues();
        values.put(CalendarContract.Reminders.MINUTES, 60);
        values.put(CalendarContract.Reminders.EVENT_ID, id_event);
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_DEFAULT);
        asyncHandler.startInsert(2, null, insertReminderUri, values);
    }

    /**
     * Views the event by its provider URI, so id 42 gives the Events content URI ending in /42;
     * when no app handles the view a short toast is shown instead of the exception escaping.
     */
    public static void showEventInDefaultCalendar(Activity activity, long eventId) {
        Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.no_calendar, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True only when the provider returns a row for this id; a missing event or a null cursor
     * gives false.
     */
    public static boolean hasEvent(Activity activity, long eventId) {
        ContentResolver cr = activity.getContentResolver();
        Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
        Cursor cur = cr.query(uri, null, null, null, null);
        if (cur != null) {
            try {
                if (cur.moveToFirst()) {
                    return true;
                }
            } finally {
                if (cur != null) {
                    cur.close();
                }
            }
        }
        if (cur != null) {
            cur.close();
        }
        return false;
    }

    /**
     * Returns the event's recurrence rule, or null both when the event is not found and when its
     * RRULE column holds null.
     */
    public static String getEventRRule(Activity activity, long eventId) {
        ContentResolver cr = activity.getContentResolver();
        Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
        Cursor cur = cr.query(uri, EVENT_PROJECTION, null, null, null);
        if (cur != null) {
            try {
                if (cur.moveToFirst()) {
                    return cur.getString(0);
                }
            } finally {
                if (cur != null) {
                    cur.close();
                }
            }
        }
        if (cur != null) {
            cur.close();
        }

        return null;
    }

    /**
     * Deletes through the provider by event id only; the local record kept by CalendarDbHelper is
     * separate and not touched here.
     */
    public static void removeEvent(Activity activity, long eventId) {
        ContentResolver cr = activity.getContentResolver();
        Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
        cr.delete(uri, null, null);
    }

    /**
     * Searches the calendar for the first upcoming instance of the event with the given id.
     *
     * @param activity  activity used to access the calendar provider
     * @param id        event id
     * @param todayOnly search only until the end of today, otherwise over the next five years
     * @return the found event or null
     */
    public static VisitEvent getEventInstancesById(Activity activity, long id, boolean todayOnly) {


        // Specify the date range you want to search for recurring
        // event instances
        long startMillis = Utils.createNewCalendar().getTimeInMillis();
        // The window starts now and ends either at 23:59:59.999 today or five years ahead; called
        // at 15:00 with todayOnly true it covers about the next nine hours.
        Calendar endTime = Utils.createNewCalendar();
        if (todayOnly) {
            endTime.set(Calendar.HOUR_OF_DAY, 23);
            endTime.set(Calendar.MINUTE, 59);
            endTime.set(Calendar.SECOND, 59);
            endTime.set(Calendar.MILLISECOND, 999);
        } else {
            endTime.add(Calendar.YEAR, 5);
        }
        long endMillis = endTime.getTimeInMillis();

        Cursor cur = null;
        ContentResolver cr = activity.getContentResolver();

        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED || cr == null) {
            return null;
        }
        // Construct the query with the desired date range.
        String[] selArg = new String[]{String.valueOf(id)};
        // The Instances URI takes the range as two appended path segments, begin then end in
        // milliseconds, so the order of these two calls matters.
        Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
        ContentUris.appendId(builder, startMillis);
        ContentUris.appendId(builder, endMillis);

        // Submit the query
        cur = cr.query(builder.build(), INSTANCE_PROJECTION, "event_id = ?", selArg, CalendarContract.Instances.BEGIN + " ASC");
        VisitEvent event = null;

        // With BEGIN ascending, the first row is the earliest instance in the window and any later
        // ones are ignored.
        if (cur != null && cur.moveToNext()) {
            long beginVal;
            String title;

            // Get the field values
            cur.getLong(PROJECTION_ID_INDEX);
            beginVal = cur.getLong(PROJECTION_BEGIN_INDEX);
            title = cur.getString(PROJECTION_TITLE_INDEX);

            Calendar today = Utils.createNewCalendar();
            today.setTimeInMillis(beginVal);
            // The result carries only the title and start time; ids, description and location stay
            // unset.
            event = new VisitEvent();
            event.setNameEvent(title);
            event.setStartDate(new Date(beginVal));
        }
        if (cur != null) {
            cur.close();
        }
        return event;
    }

    /**
     * Returns the event ids of every instance from now until the end of today, earliest first, so
     * a recurring event appearing twice in that window contributes its id twice. Null means either
     * no permission or no instance left today, never an empty array.
     */
    public static long[] getTodayEventInstances(Activity activity) {
        // Specify the date range you want to search for recurring
        // event instances
        long startMillis = Utils.createNewCalendar().getTimeInMillis();
        Calendar endTime = Utils.createNewCalendar();
        endTime.set(Calendar.HOUR_OF_DAY, 23);
        endTime.set(Calendar.MINUTE, 59);
        endTime.set(Calendar.SECOND, 59);
        endTime.set(Calendar.MILLISECOND, 999);
        long endMillis = endTime.getTimeInMillis();

        Cursor cur = null;
        ContentResolver cr = activity.getContentResolver();


        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED || cr == null) {
            return null;
        }
        // Construct the query with the desired date range.
        Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
        ContentUris.appendId(builder, startMillis);
        ContentUris.appendId(builder, endMillis);

        // Submit the query
        cur = cr.query(builder.build(), INSTANCE_PROJECTION, null, null, CalendarContract.Instances.BEGIN + " ASC");
        long[] ids = null;

        // The array is sized from the row count before the loop, so each row fills one slot in
        // cursor order.
        if (cur != null && cur.getCount() > 0) {
            ids = new long[cur.getCount()];
            int counter = 0;

            while (cur.moveToNext()) {
                long eventID;

                // Get the field values
                eventID = cur.getLong(PROJECTION_ID_INDEX);
                ids[counter++] = eventID;
            }
        }
        if (cur != null) {
            cur.close();
        }
        return ids;
    }

    /**
     * Receives the VisitEvent after addNotification has set its calendar id and event id.
     */
    public interface CalendarEventListener {
        void onEventAdd(VisitEvent visitEvent);
    }
}
