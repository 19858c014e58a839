/*
 * Presents the weather-forecast announcement as a PlaybackSource. It has the fixed type
 * "ANNOUNCER_TYPE_WEATHER" and a fixed duration of 100, and it reports as its position the
 * progress passed to the constructor.
 */
package com.lu.ashionweather.audio.service.announcer.forecast;

import app.player.control.api.PlaybackSource;

public class ForecastAnnouncerInfo implements PlaybackSource {
    private int progress;

    /**
     * Equality ignores progress: any PlaybackSource reporting the weather type compares equal, and
     * the constant hashCode below gives all such instances one hash.
     */
    @Override
    public boolean equals(Object obj) {
        if ("ANNOUNCER_TYPE_WEATHER".equals(((PlaybackSource) obj).getType())) {
            return true;
        }
        return false;
    }

    @Override
    public int getCurrentDuration() {
        return 100;
    }

    @Override
    public int getCurrentPosition() {
        return this.progress;
    }

    @Override
    public String getType() {
        return "ANNOUNCER_TYPE_WEATHER";
    }

    @Override
    public int hashCode() {
        return -1776799931;
    }

    public ForecastAnnouncerInfo() {
    }

    public ForecastAnnouncerInfo(int progress) {
        this.progress = progress;
    }
}
