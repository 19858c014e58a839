/*
 * Callback told whether playback is running after a status change.
 */
package com.lu.ashionweather.audio.service.announcer.base.controller;

public interface StatusChangedCallback {
    void changed(boolean isRunning);
}
