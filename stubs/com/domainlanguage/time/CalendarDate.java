package com.domainlanguage.time;

/**
 * Stand-in for the Time and Money library's CalendarDate, which no registry serves: only the
 * members this project calls, a day of the calendar with a readable yyyy-mm-dd text form.
 */
public class CalendarDate {

    private final int year;
    private final int month;
    private final int day;

    private CalendarDate(final int year, final int month, final int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * Month counts from 1, so 1 is January.
     */
    public static CalendarDate date(final int year, final int month, final int day) {
        return new CalendarDate(year, month, day);
    }

    public String toString() {
        return String.format("%04d-%02d-%02d", year, month, day);
    }
}
