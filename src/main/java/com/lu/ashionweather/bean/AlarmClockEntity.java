/*
 * Mutable alarm record holding a period, hour, minute, repeat days, on and vibrate flags and a
 * millisecond timestamp, plus a clone method so callers can edit a copy without touching the
 * stored entry. The clone is shallow, so the copy shares the repeat-day array with the original.
 */
package com.lu.ashionweather.bean;

import com.lu.ashionweather.enums.AlarmClockCycle;
import com.lu.ashionweather.enums.DayPeriod;

import java.io.Serializable;

/**
 * One voice alarm clock: its time of day, the days it repeats on, and whether it is on and
 * vibrates. Stored as JSON in the preferences.
 */
public class AlarmClockEntity implements Serializable, Cloneable {
    private int id;
    private DayPeriod dayPeriod;
    private int hour;
    private int minute;
    /**
     * The array reference is stored and returned as is, and clone copies only the reference.
     * Writing into this array through a clone therefore also changes the original.
     */
    private AlarmClockCycle[] alarmClockCycles;
    private boolean alarmClockIsOpen;
    private boolean alarmClockIsVibrate;
    /**
     * Kept apart from hour and minute, and nothing in this class keeps them in step, so code that
     * changes the time must set this value as well.
     */
    private long alarmTimeMill;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public DayPeriod getDayPeriod() {
        return dayPeriod;
    }

    public void setDayPeriod(DayPeriod dayPeriod) {
        this.dayPeriod = dayPeriod;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public AlarmClockCycle[] getAlarmClockCycles() {
        return alarmClockCycles;
    }

    public void setAlarmClockCycles(AlarmClockCycle[] alarmClockCycles) {
        this.alarmClockCycles = alarmClockCycles;
    }

    public boolean alarmClockIsOpen() {
        return alarmClockIsOpen;
    }

    public void setAlarmClockIsOpen(boolean alarmClockIsOpen) {
        this.alarmClockIsOpen = alarmClockIsOpen;
    }

    public boolean alarmClockIsVibrate() {
        return alarmClockIsVibrate;
    }

    public void setAlarmClockIsVibrate(boolean alarmClockIsVibrate) {
        this.alarmClockIsVibrate = alarmClockIsVibrate;
    }

    public long getAlarmTimeMill() {
        return alarmTimeMill;
    }

    public void setAlarmTimeMill(long alarmTimeMill) {
        this.alarmTimeMill = alarmTimeMill;
    }

    @Override
    public AlarmClockEntity clone() {
        try {
            return (AlarmClockEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
