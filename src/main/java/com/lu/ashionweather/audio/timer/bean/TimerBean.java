/*
 * Holds one timer-list row: its display title, a tag, and the checked flag that TimerFragment
 * rewrites as the selection changes.
 */
package com.lu.ashionweather.audio.timer.bean;

public class TimerBean {
    public boolean checked;
    public String tag;
    public String title;

    public TimerBean(boolean checked, String title, String tag) {
        this.checked = checked;
        this.title = title;
        this.tag = tag;
    }
}
