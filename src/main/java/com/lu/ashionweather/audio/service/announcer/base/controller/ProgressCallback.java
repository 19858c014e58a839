/*
 * Callback receiving a playback position together with the total duration.
 */
package com.lu.ashionweather.audio.service.announcer.base.controller;

public interface ProgressCallback {
    void progress(int currentPosition , int duration);
}
