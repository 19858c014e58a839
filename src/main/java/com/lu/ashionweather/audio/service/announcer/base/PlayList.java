/*
 * Fixed, ordered list of playback sources tagged with a fingerprint string. The constructor copies
 * the given list, so later changes the caller makes to it do not show here. A null list makes the
 * copy throw. Lookups outside the range return null rather than throwing.
 */
package com.lu.ashionweather.audio.service.announcer.base;

import app.player.control.api.PlaybackSource;

import java.util.ArrayList;
import java.util.List;

public class PlayList {
    private final String fingerprint;
    private final List<PlaybackSource> announcerItems;

    public PlayList(String fingerprint, List<PlaybackSource> announcerItems) {
        this.fingerprint = fingerprint;
        this.announcerItems = new ArrayList<>(announcerItems);
    }

    public String fingerprint() {
        return fingerprint;
    }

    /**
     * Returns null for any index outside 0..size-1; for example, index 3 on a three-item list
     * gives null.
     */
    public PlaybackSource get(int index) {
        if (0 <= index && index < announcerItems.size()) {
            return announcerItems.get(index);
        }
        return null;
    }

    /**
     * Uses equals on the stored sources and returns -1 when the item is absent.
     */
    public int indexOf(PlaybackSource item) {
        return announcerItems.indexOf(item);
    }

    public int size() {
        return announcerItems.size();
    }
}
