/*
 * Adds trial start and trial end notifications on top of ResultCallback.
 */
package app.callback2;

import weather.ui.ResultCallback;

public interface TrialCallback extends ResultCallback {
    void onTrialStart();
    void onTrialEnd();
}
