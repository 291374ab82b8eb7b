package com.pelvolin.solutionbank.units.finance_calendaer;

/**
 * The app's record of an event it put into the device calendar for a product: the product's type
 * and id (paramId) with the calendar's and the event's ids.
 */
public class CalendarEvent {
    private int type;
    private long calendarId;
    private long eventId;
    private String paramId;

    public CalendarEvent(int type, long calendarId, long eventId, String paramId) {
        this.type = type;
        this.calendarId = calendarId;
        this.eventId = eventId;
        this.paramId = paramId;
    }

    public int getType() {
        return type;
    }

    public long getCalendarId() {
        return calendarId;
    }

    public void setCalendarId(long calendarId) {
        this.calendarId = calendarId;
    }

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public String getParamId() {
        return paramId;
    }
}
