/*
 * Listener for a background load: start, error, and the loaded BackgroundEntity list.
 */
package app.callback2;

import com.lu.ashionweather.background.BackgroundEntity;

import java.util.List;

public interface BackgroundCallback {
    void onBackgroundsLoaded(List<BackgroundEntity> backgrounds);
    void onBackgroundLoadStart();
    void onBackgroundLoadError();
}
