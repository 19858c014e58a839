/*
 * Named, read-only list of playback sources; the constructor copies the given list, so later
 * changes to it are not seen.
 */
package app.player.control.api;

import java.util.ArrayList;
import java.util.List;

public class Playlist {
    private final List<PlaybackSource> items;
    private final String name;

    public Playlist(String name, List<PlaybackSource> list) {
        this.name = name;
        this.items = new ArrayList<>(list);
    }

    public String getName() {
        return this.name;
    }

    public PlaybackSource getItem(int i) {
        // Out-of-range indexes return null instead of throwing.
        if (i < 0 || i >= this.items.size()) {
            return null;
        }
        return this.items.get(i);
    }

    public int indexOfItem(PlaybackSource playbackSource) {
        return this.items.indexOf(playbackSource);
    }
}
