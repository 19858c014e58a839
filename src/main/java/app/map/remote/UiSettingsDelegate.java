/*
 * Declares switches and positions for the map's UI controls and gestures: rotate, zoom, scroll and
 * tilt gestures, zoom and scale controls, and the logo. Positions are int codes whose meaning this
 * interface leaves to the implementation.
 */
package app.map.remote;

import android.os.RemoteException;

public interface UiSettingsDelegate {
    void setRotateGesturesEnabled(boolean enabled) throws RemoteException;
    void setZoomGesturesEnabled(boolean enabled) throws RemoteException;
    void setScrollGesturesEnabled(boolean enabled) throws RemoteException;
    void setZoomControlsEnabled(boolean enabled) throws RemoteException;
    void setLogoEnabled(boolean enabled);
    void setLogoPosition(int position) throws RemoteException;
    void setLogoMargin(int x, int y);
    void setZoomPosition(int position) throws RemoteException;
    /**
     * Among the gesture switches, only scroll and zoom have getters here.
     */
    void setAllGesturesEnabled(boolean enabled) throws RemoteException;
    void setTiltGesturesEnabled(boolean enabled) throws RemoteException;
    void setScaleControlsEnabled(boolean enabled) throws RemoteException;
    /**
     * The compass and my-location-button getters have no matching setters in this interface.
     */
    boolean isCompassEnabled() throws RemoteException;

    int getLogoPosition() throws RemoteException;
    int getZoomPosition() throws RemoteException;

    boolean isMyLocationButtonEnabled() throws RemoteException;
    boolean isLogoEnabled();

    boolean isZoomControlsEnabled() throws RemoteException;
    boolean isScaleControlsEnabled() throws RemoteException;

    boolean isScrollGesturesEnabled() throws RemoteException;
    boolean isZoomGesturesEnabled() throws RemoteException;
}
