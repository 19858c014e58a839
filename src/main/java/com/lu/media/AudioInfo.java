package com.lu.media;

import android.net.Uri;

/**
 * One item of an AudioPlayer's playlist: where it plays from, and its length and position in ms.
 */
public class AudioInfo {
    public Uri uri;
    public int duration;
    public int progress;

    public AudioInfo(Uri uri) {
        this.uri = uri;
    }

    public AudioInfo(String uri) {
        this(Uri.parse(uri));
    }

    /**
     * A copy of info at the given position.
     */
    public AudioInfo(AudioInfo info, int progress) {
        this(info.uri);
        this.duration = info.duration;
        this.progress = progress;
    }
}
