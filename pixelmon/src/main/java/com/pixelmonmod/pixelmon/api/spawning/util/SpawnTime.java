/*
 * Decides whether the current wall-clock time fits a set of optional calendar fields, where -1 in
 * a field accepts any value. The public matches() reads the system clock and loads it into a
 * lazily built calendar in the resolved time zone. It then compares month, day of month, day of
 * week, hour and minute in turn. The result is cached per epoch minute, so repeated calls within
 * one minute skip the calendar work.
 */
package com.pixelmonmod.pixelmon.api.spawning.util;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * An object that holds realistic time data.
 */
public class SpawnTime
{
    /**
     * A null name falls back to the JVM default zone when the calendar is first built.
     */
    private String timeZone = null;

    private int monthOfYear = -1;

    private int dayOfMonth = -1;

    private int dayOfWeek = -1;

    private int hourOfDay = -1;

    private int minuteOfHour = -1;

    /**
     * Cached time to prevent calendar/time zone constant rebuilding.
     */
    private transient TimeZone cachedTimeZone = null;

    private transient GregorianCalendar cachedCalendar;
    private transient long cachedMinuteBucket = Long.MIN_VALUE;
    private transient boolean cachedMatch;

    /**
     * Construct a basic object.
     */
    public SpawnTime()
    {

    }

    /**
     * The given zone is used as-is and the name is never resolved, because lookup only happens
     * while the cached zone is null; month and day of month stay -1.
     */
    public SpawnTime(String timeZone, int dayOfWeek, int hourOfDay, int minuteOfHour, TimeZone cachedTimeZone) {
        this.timeZone = timeZone;
        this.dayOfWeek = dayOfWeek;
        this.hourOfDay = hourOfDay;
        this.minuteOfHour = minuteOfHour;
        this.cachedTimeZone = cachedTimeZone;
    }


    /**
     * Checks the current time; the result is reused for the rest of the same minute.
     */
    public boolean matches() {
        long now = System.currentTimeMillis();
        // Integer division groups times into whole minutes since the epoch; 125000 ms and 179999
        // ms both give bucket 2.
        long minuteBucket = now / 60000L;
        if (cachedMinuteBucket == minuteBucket) {
            return cachedMatch;
        }
        GregorianCalendar calendar = getCachedCalendar();
        calendar.setTimeInMillis(now);
        boolean result = matches(calendar);
        cachedMinuteBucket = minuteBucket;
        cachedMatch = result;
        return result;
    }

    private GregorianCalendar getCachedCalendar() {
        if (cachedCalendar == null) {
            // Built once, so the zone is fixed from the first call; later calls only reset its
            // time.
            cachedCalendar = new GregorianCalendar(getCachedTimeZone());
        }
        return cachedCalendar;
    }


    /**
     * Checks run in order and the first set field that differs returns false; dayOfWeek uses
     * Calendar numbering, where Sunday is 1.
     */
    private boolean matches(GregorianCalendar calendar)
    {
        // monthOfYear is 1-based, Calendar.MONTH is 0-based
        if (this.monthOfYear != -1 && calendar.get(Calendar.MONTH) != this.monthOfYear - 1)
        {
            return false;
        }

        if (this.dayOfMonth != -1 && calendar.get(Calendar.DAY_OF_MONTH) != this.dayOfMonth)
        {
            return false;
        }

        if (this.dayOfWeek != -1 && calendar.get(Calendar.DAY_OF_WEEK) != this.dayOfWeek)
        {
            return false;
        }

        if (this.hourOfDay != -1 && calendar.get(Calendar.HOUR_OF_DAY) != this.hourOfDay)
        {
            return false;
        }

        return this.minuteOfHour == -1 || calendar.get(Calendar.MINUTE) == this.minuteOfHour;
    }

    private TimeZone getCachedTimeZone()
    {
        if (this.cachedTimeZone == null)
        {
            if (this.timeZone != null)
            {
                this.cachedTimeZone = TimeZone.getTimeZone(this.timeZone);
            } else
            {
                this.cachedTimeZone = TimeZone.getDefault();
            }
        }

        return this.cachedTimeZone;
    }
}
