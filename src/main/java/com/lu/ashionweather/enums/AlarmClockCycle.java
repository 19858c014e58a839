/*
 * Maps the integer codes 1 to 8, Monday through Sunday and then an every-day entry, to alarm
 * repeat-cycle constants, found by a linear scan over values().
 */
package com.lu.ashionweather.enums;

/**
 * 1=周一 2=周二 3=周三 4=周四 5=周五 6=周六 7=周日 8=每天
 */
public enum AlarmClockCycle {
    Monday(1,"周一"),
    Tuesday(2,"周二"),
    Wednesday(3,"周三"),
    Thursday(4,"周四"),
    Friday(5,"周五"),
    Saturday(6,"周六"),
    Sunday(7,"周日"),
    EveryDay(8,"每天");

    private int value;
    private String desc;

    AlarmClockCycle(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public int getValue() {
        return value;
    }

    public static AlarmClockCycle parse(int value) {
        for (AlarmClockCycle type : values()) {
            if (value == type.getValue()) {
                return type;
            }
        }
        // A code outside 1 to 8, such as 0 or 9, yields null, so callers must check the result.
        return null;
    }
}
