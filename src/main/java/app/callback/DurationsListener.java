/*
 * Receives integer durations; PlayQueue sends those of tracks from its current index.
 */
package app.callback;

import java.util.List;

public interface DurationsListener {
    void onDurationsLoaded(List<Integer> durations);
}
