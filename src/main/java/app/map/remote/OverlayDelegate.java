/*
 * Declares the contract that circles, polygons and polylines share: float z-order, visibility,
 * removal, a string id, and equalsOverlay with computeHash for comparison.
 */
package app.map.remote;

import android.os.RemoteException;

public interface OverlayDelegate {
    void setZIndex(float zIndex) throws RemoteException;

    float getZIndex() throws RemoteException;

    void setVisible(boolean visible) throws RemoteException;

    boolean isVisible() throws RemoteException;

    void remove() throws RemoteException;
    void destroy();
    String getId() throws RemoteException;

    boolean equalsOverlay(OverlayDelegate other) throws RemoteException;

    int computeHash() throws RemoteException;
}
