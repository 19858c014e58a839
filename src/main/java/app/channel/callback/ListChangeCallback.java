/*
 * Callback for a replaced list, with a force-refresh flag, and loading-state changes.
 */
package app.channel.callback;

import java.util.List;

public interface ListChangeCallback<T> {
    void onListChanged(List<T> newList, List<T> current, boolean forceRefresh);

    void onLoadingChanged(boolean loading);
}
