/*
 * A mutable holder of four public strings, with setters for all of them, a getter only for
 * zodiacYear, and a toString that prints all four.
 */
package com.valletix.calendar.bean;

/**
 * Ganzhi of a day's year, month and day, and the zodiac animal of its lunar year.
 */
public class DateInformationBean {
    public String zodiacYear;
    public String ganZhiYear;
    public String ganZhiMonth;
    public String ganZhiDay;

    public String getZodiacYear() {
        return zodiacYear;
    }

    public void setZodiacYear(String zodiacYear) {
        this.zodiacYear = zodiacYear;
    }

    public void setGanZhiYear(String ganZhiYear) {
        this.ganZhiYear = ganZhiYear;
    }

    public void setGanZhiMonth(String ganZhiMonth) {
        this.ganZhiMonth = ganZhiMonth;
    }

    public void setGanZhiDay(String ganZhiDay) {
        this.ganZhiDay = ganZhiDay;
    }

    @Override
    public String toString() {
        // Fields that were never set print as null inside the quotes, for example
        // ganZhiDay='null'.
        return "DateInformationBean{zodiacYear='" + zodiacYear + "', ganZhiYear='" + ganZhiYear + "', ganZhiMonth='"
                + ganZhiMonth + "', ganZhiDay='" + ganZhiDay + "'}";
    }
}
