/*
 * Maps the codes 0 and 1 to Am and Pm, with a fallback for any other code.
 */
package com.lu.ashionweather.enums;

public enum DayPeriod {
    Am(0),
    Pm(1);

    int value;

    DayPeriod(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static DayPeriod parseValue(int value) {
        for (DayPeriod model : values()) {
            if (value == model.getValue()) {
                return model;
            }
        }
        // An unknown code such as 2 becomes Am rather than null.
        return Am;
    }
}
