/*
 * Declares a line overlay through a LatLng list, with an int colour, a float width, and geodesic
 * and dotted flags. isGeodesic, setDottedLine and isDottedLine declare no RemoteException; the
 * other methods do.
 */
package app.map.remote;

import android.os.RemoteException;

import com.amap.api.maps2d.model.LatLng;

import java.util.List;

public interface PolylineDelegate extends OverlayDelegate {
    boolean isGeodesic();
    void setGeodesic(boolean geodesic) throws RemoteException;
    List<LatLng> getPoints() throws RemoteException;
    int getColor() throws RemoteException;
    float getWidth() throws RemoteException;
    void setWidth(float width) throws RemoteException;
    void setColor(int color) throws RemoteException;
    void setPoints(List<LatLng> points) throws RemoteException;
    void setDottedLine(boolean line);
    boolean isDottedLine();
}
