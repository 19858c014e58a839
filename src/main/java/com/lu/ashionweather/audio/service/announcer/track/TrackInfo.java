/*
 * Wraps an AudioInfo built from a URI as a PlaybackSource of type "ANNOUNCER_TYPE_URL", reporting
 * the inherited duration and progress fields as its duration and position. Identity rests on the
 * URI alone: equals and hashCode both use it, so two tracks with the same URI but different
 * progress are equal.
 */
package com.lu.ashionweather.audio.service.announcer.track;

import android.net.Uri;

import com.lu.media.AudioInfo;

import app.player.control.api.PlaybackSource;

public class TrackInfo extends AudioInfo implements PlaybackSource {

    public TrackInfo(String url) {
        super(Uri.parse(url));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Uri uri = ((AudioInfo) obj).uri;
        Uri ownUri = this.uri;
        if (uri != ownUri && !uri.equals(ownUri)) {
            return false;
        }
        return true;
    }

    @Override
    public int getCurrentDuration() {
        return this.duration;
    }

    @Override
    public int getCurrentPosition() {
        return this.progress;
    }

    @Override
    public String getType() {
        return "ANNOUNCER_TYPE_URL";
    }

    @Override
    public int hashCode() {
        Uri uri = this.uri;
        if (uri != null) {
            return uri.hashCode();
        }
        return 0;
    }

    /**
     * Keeps the progress already held by the given AudioInfo by forwarding it to the two-argument
     * constructor.
     */
    public TrackInfo(AudioInfo audioInfo) {
        this(audioInfo, audioInfo.progress);
    }

    public TrackInfo(AudioInfo audioInfo, int progress) {
        super(audioInfo, progress);
    }
}
