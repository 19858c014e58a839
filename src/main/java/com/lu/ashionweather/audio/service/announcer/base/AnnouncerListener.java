/*
 * Callbacks for a PlaybackSource's lifecycle events; completion also passes a flag saying whether
 * playback should continue.
 */
package com.lu.ashionweather.audio.service.announcer.base;

import app.player.control.api.PlaybackSource;

public interface AnnouncerListener {
     void onStart(PlaybackSource item);
     void onPause(PlaybackSource item);
     void onCompleted(PlaybackSource item , boolean needContinue);
     void onSeekComplete(PlaybackSource item);
     void onError(PlaybackSource item);
}
