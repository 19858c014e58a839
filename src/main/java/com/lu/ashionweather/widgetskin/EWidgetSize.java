/*
 * Translates between widget-size constants and their string keys. getWidgetSize maps a key to its
 * constant and getWidgetType maps a constant back. Each of the five constants has exactly one key
 * in both directions, so the two calls round-trip.
 */
package com.lu.ashionweather.widgetskin;

public enum  EWidgetSize {
    ST_4x2,
    ST_4x1,
    ST_5x2,
    ST_5x1,
    ST_5X4;

    /**
     * Returns null for any key not listed. A null key throws NullPointerException, because
     * switching on a String dereferences it.
     */
    public static EWidgetSize getWidgetSize(String size) {
        EWidgetSize widgetSize = null;
        switch (size) {
            case "KEY_41":
                widgetSize = ST_4x1;
                break;
            case "KEY_51":
                widgetSize = ST_5x1;
                break;
            case "KEY_42":
                widgetSize = ST_4x2;
                break;
            case "KEY_52":
                widgetSize = ST_5x2;
                break;
            case "KEY_45_CALENDAR":
                widgetSize = ST_5X4;
                break;
        }
        return widgetSize;
    }

    public String getWidgetType() {
        String type = "";
        switch (this) {
            case ST_4x2:
                type = "KEY_42";
                break;
            case ST_4x1:
                type = "KEY_41";
                break;
            case ST_5x2:
                type = "KEY_52";
                break;
            case ST_5x1:
                type = "KEY_51";
                break;
            case ST_5X4:
                type = "KEY_45_CALENDAR";
                break;
        }
        return type;
    }
}
