/*
 * Declares a filled polygon overlay on top of OverlayDelegate: its vertices as a LatLng list, int
 * stroke and fill colours, a float stroke width, and a test of whether a coordinate falls inside
 * it.
 */
package app.map.remote;

import android.os.RemoteException;

import com.amap.api.maps2d.model.LatLng;

import java.util.List;

public interface PolygonDelegate extends OverlayDelegate {
    void setPoints(List<LatLng> points) throws RemoteException;

    List<LatLng> getPoints() throws RemoteException;

    void setStrokeColor(int color) throws RemoteException;

    int getStrokeColor() throws RemoteException;

    void setFillColor(int color) throws RemoteException;

    int getFillColor() throws RemoteException;

    void setStrokeWidth(float width) throws RemoteException;

    float getStrokeWidth() throws RemoteException;

    boolean contains(LatLng latLng) throws RemoteException;
}
