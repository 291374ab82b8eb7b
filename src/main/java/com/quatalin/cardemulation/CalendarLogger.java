package com.quatalin.cardemulation;

import java.util.Calendar;

/**
 * Writes Calendar values as epoch milliseconds. A non-null value that is not a Calendar fails the
 * cast.
 */
public class CalendarLogger extends BaseToggle {

    /**
     * Writes the calendar as epoch milliseconds, or "null" when absent.
     *
     * @param value The calendar, may be null.
     */
    @Override
    public void write(Object value) {
        if(value == null) {
            defaultSettings().append("null");
        }else{
            Calendar calendar = (Calendar)value;
            // For example, a calendar set one second after the epoch is written as "1000".
            defaultSettings().append(String.valueOf(calendar.getTimeInMillis()));
        }

    }
}
