package com.pelvolin.solutionbank.units.finance_calendaer;

import java.util.Date;

/**
 * An event of the device calendar as the finance calendar shows it. The calendar and event ids
 * it is given go to its CalendarEvent, the record the app keeps of it.
 */
public class VisitEvent {
    private String nameEvent;
    private String description;
    private String location;
    private Date startDate;
    private int periodTextId;
    private CalendarEvent calendarEvent;

    public String getNameEvent() {
        return nameEvent;
    }

    public void setNameEvent(String nameEvent) {
        this.nameEvent = nameEvent;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLocation() {
        return location;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    /** The string id of the repetition ("every week"...), 0 for none. */
    public int getPeriodTextId() {
        return periodTextId;
    }

    public void setPeriodTextId(int periodTextId) {
        this.periodTextId = periodTextId;
    }

    public CalendarEvent getCalendarEvent() {
        return calendarEvent;
    }

    public void setCalendarEvent(CalendarEvent calendarEvent) {
        this.calendarEvent = calendarEvent;
    }

    public void setCalendarId(long calendarId) {
        if (calendarEvent != null)
            calendarEvent.setCalendarId(calendarId);
    }

    public void setEventId(long eventId) {
        if (calendarEvent != null)
            calendarEvent.setEventId(eventId);
    }
}
