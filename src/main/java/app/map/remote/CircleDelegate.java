/*
 * Declares the operations a circle overlay adds to the shared overlay contract. These are its
 * centre, radius, stroke and fill styling, and a test of whether a coordinate lies inside it, and
 * each of them can fail with RemoteException.
 */
package app.map.remote;

import android.os.RemoteException;

import com.amap.api.maps2d.model.LatLng;

public interface CircleDelegate extends OverlayDelegate {
    LatLng getCenter() throws RemoteException;
    void setStrokeColor(int color) throws RemoteException;
    int getStrokeColor() throws RemoteException;

    void setFillColor(int color) throws RemoteException;
    int getFillColor() throws RemoteException;

    void setCenter(LatLng center) throws RemoteException;
    boolean contains(LatLng latLng) throws RemoteException;

    void setRadius(double radius) throws RemoteException;
    double getRadius() throws RemoteException;

    void setStrokeWidth(float width) throws RemoteException;
    float getStrokeWidth() throws RemoteException;
}
