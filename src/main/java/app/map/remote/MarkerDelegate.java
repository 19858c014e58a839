/*
 * Declares the state of one map marker: its position, one or several icons with a period, anchor,
 * title, snippet, an attached Object, visibility, dragging, rotation and its info window. It does
 * not extend OverlayDelegate; instead it has its own getId, an int z-index getter without a
 * setter, and isSameAs for comparing markers.
 */
package app.map.remote;

import android.os.RemoteException;

import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.LatLng;

import java.util.ArrayList;

public interface MarkerDelegate {
    void setPosition(LatLng position);
    void setIcons(ArrayList<BitmapDescriptor> icons) throws RemoteException;
    void setAnchor(float anchorU, float anchorV);
    void setObject(Object object);
    void setTitle(String title);
    void destroy();
    boolean remove() throws RemoteException;
    void setSnippet(String snippet);
    void setIcon(BitmapDescriptor icon);
    void setAlpha(float alpha) throws RemoteException;

    String getTitle();
    String getSnippet();

    LatLng getPosition();
    /**
     * A second position getter beside getPosition; this interface does not define how the two
     * differ.
     */
    LatLng getRealPosition();

    void showInfoWindow();
    void hideInfoWindow();

    void setVisible(boolean visible);
    void setDraggable(boolean draggable);
    boolean isVisible();
    float getRotateAngle();
    void setRotateAngle(float rotateAngle);
    boolean isInfoWindowShown() throws RemoteException;


    void setInfoWindowOffset(int offsetX, int offsetY) throws RemoteException;

    boolean isDraggable();

    int getZIndex();

    String getId();

    boolean isFlat();

    Object getObject();

    int getWidth();

    ArrayList<BitmapDescriptor> getIcons() throws RemoteException;

    /**
     * The period pairs with the icon list given to setIcons.
     */
    void setPeriod(int period) throws RemoteException;

    int  getPeriod() throws RemoteException;

    boolean isSameAs(MarkerDelegate other);
}
