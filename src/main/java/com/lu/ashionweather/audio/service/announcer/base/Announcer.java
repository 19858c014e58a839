/*
 * Contract for playing a PlaybackSource: load one, control it with start, pause, stop and seek,
 * read position and duration, and register an AnnouncerListener.
 */
package com.lu.ashionweather.audio.service.announcer.base;

import app.player.control.api.PlaybackSource;

public interface Announcer {
    void setAnnouncerListener(AnnouncerListener listener);
    boolean start();
    boolean pause();
    boolean stop();
    void release();
    boolean load(PlaybackSource item);
    boolean seek(int position);
    int getDuration();
    int getPosition();
    PlaybackSource getCurrent();
}
