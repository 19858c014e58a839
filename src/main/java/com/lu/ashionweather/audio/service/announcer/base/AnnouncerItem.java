/*
 * Read-only view of an item's type and its current playback position and duration.
 */
package com.lu.ashionweather.audio.service.announcer.base;

public interface AnnouncerItem {
    String getType();
    int getCurrentPosition();
    int getCurrentDuration();
}
