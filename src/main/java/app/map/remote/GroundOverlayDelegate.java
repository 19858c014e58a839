/*
 * Declares how an image laid flat on the map is placed and styled: by bounds or by an anchored
 * position, by width and height, and by bearing and transparency. Unlike the circle, polygon and
 * polyline contracts, it does not extend OverlayDelegate, so z-order, visibility and removal are
 * not part of it.
 */
package app.map.remote;

import android.os.RemoteException;

import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;

public interface GroundOverlayDelegate {
    void setBounds(LatLngBounds bounds) throws RemoteException;

    void setImage(BitmapDescriptor image) throws RemoteException;

    float getBearing() throws RemoteException;

    void setBearing(float bearing) throws RemoteException;

    LatLngBounds getBounds() throws RemoteException;

    float getWidth() throws RemoteException;

    void setDimensions(float width, float height) throws RemoteException;
    void setWidth(float width) throws RemoteException;

    float getHeight() throws RemoteException;

    void setPosition(LatLng location) throws RemoteException;

    LatLng getPosition() throws RemoteException;

    void setTransparency(float transparency) throws RemoteException;

    float getTransparency() throws RemoteException;
}
