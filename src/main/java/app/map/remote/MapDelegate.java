/*
 * Declares the whole control surface of one map. This covers camera moves and animation, zoom
 * limits, my-location display and sources, event listeners, overlay creation and removal, map type
 * and traffic, render rate, lifecycle hooks and the backing View. Each overlay factory takes an
 * AMap options object and returns the matching AMap model object, while removeOverlay works by
 * string id. Many methods declare RemoteException, but zoom levels, scale per pixel, gesture and
 * compass toggles, screenshots, lifecycle hooks and render rate do not, so callers of those need
 * no catch.
 */
package app.map.remote;

import android.location.Location;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.Projection;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.GroundOverlay;
import com.amap.api.maps2d.model.GroundOverlayOptions;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.model.Polygon;
import com.amap.api.maps2d.model.PolygonOptions;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.maps2d.model.Text;
import com.amap.api.maps2d.model.TextOptions;
import com.amap.api.maps2d.model.TileOverlay;
import com.amap.api.maps2d.model.TileOverlayOptions;

import java.util.List;

public interface MapDelegate {
    float getMaxZoomLevel();
    float getMinZoomLevel();

    void setOnMapLoadedListener(
            AMap.OnMapLoadedListener listener) throws RemoteException;

    CameraPosition getCameraPosition() throws RemoteException;

    /**
     * moveCamera also takes a CancelableCallback, so even an immediate move can report completion
     * or cancellation; animateCamera adds a duration as a long.
     */
    void moveCamera(CameraUpdate update,
                           AMap.CancelableCallback callback) throws RemoteException;

    void animateCamera(CameraUpdate update, long duration,
                              AMap.CancelableCallback callback) throws RemoteException;

    /**
     * animateCameraNoCallback and updateCamera both apply a CameraUpdate with no callback
     * parameter, so their callers cannot learn when or whether the change completed.
     */
    void animateCameraNoCallback(CameraUpdate update) throws RemoteException;

    void updateCamera(CameraUpdate cu) throws RemoteException;

    void stopAnimation() throws RemoteException;

    float getScalePerPixel();

    /**
     * My-location display spans an enable flag, a separate button toggle, a style, an int type and
     * an optional LocationSource; updateMyLocation pushes a Location in without declaring
     * RemoteException.
     */
    void setMyLocationEnabled(boolean enabled) throws RemoteException;

    boolean isMyLocationEnabled() throws RemoteException;

    void setMyLocationButtonEnabled(boolean enabled) throws RemoteException;

    Location getMyLocation() throws RemoteException;
    void updateMyLocation(Location loc);

    void setLocationSource(
            LocationSource onLocationChangedListener) throws RemoteException;

    void setOnMarkerClickListener(
            AMap.OnMarkerClickListener listener) throws RemoteException;

    /**
     * Returns AMap Marker objects, not MarkerDelegate instances.
     */
    List<Marker> getMarkers() throws RemoteException;

    void setOnMapClickListener(AMap.OnMapClickListener listener) throws RemoteException;

    void setZoomGesturesEnabled(boolean enabled);

    UiSettings getUiSettings() throws RemoteException;

    void setScaleControlsEnabled(boolean enabled);

    void setCompassEnabled(boolean enabled);

    void setMyLocationType(int type);

    void setInfoWindowAdapter(
            AMap.InfoWindowAdapter adapter) throws RemoteException;

    void setOnInfoWindowClickListener(
            AMap.OnInfoWindowClickListener listener) throws RemoteException;

    void setMyLocationStyle(MyLocationStyle style) throws RemoteException;

    void setOnMapLongClickListener(
            AMap.OnMapLongClickListener listener) throws RemoteException;
    void setOnMapTouchListener(
            AMap.OnMapTouchListener listener) throws RemoteException;

    void setRotateAngle(float angle) throws RemoteException;

    void setIndoorEnabled(boolean flag);

    void setCustomMapStyleFile(String stylePath) throws RemoteException;

    void clear() throws RemoteException;

    void setOnCacheRemoveListener(
            AMap.OnCacheRemoveListener listener) throws RemoteException;

    void setOnMarkerDragListener(
            AMap.OnMarkerDragListener listener) throws RemoteException;


    /**
     * Each add method turns an options object into the matching AMap model object, and text labels
     * and tile layers are created the same way as markers and shapes.
     */
    Text addText(TextOptions options) throws RemoteException;

    Marker addMarker(MarkerOptions options) throws RemoteException;

    Polyline addPolyline(PolylineOptions options) throws RemoteException;

    Polygon addPolygon(PolygonOptions options) throws RemoteException;

    Circle addCircle(CircleOptions options) throws RemoteException;

    GroundOverlay addGroundOverlay(GroundOverlayOptions options) throws RemoteException;

    TileOverlay addTileOverlay(TileOverlayOptions options) throws RemoteException;

    /**
     * Identifies the overlay by the same kind of string id that OverlayDelegate and MarkerDelegate
     * return from getId, and reports the outcome as a boolean.
     */
    boolean removeOverlay(String id) throws RemoteException;

    void clearDiskCache() throws RemoteException;

    /**
     * The screenshot arrives through the listener rather than as a return value, and this call
     * declares no RemoteException.
     */
    void getMapScreenShot(
            AMap.OnMapScreenShotListener listener);

    void setOnCameraChangeListener(
            AMap.OnCameraChangeListener listener) throws RemoteException;

    int getMapType() throws RemoteException;

    void setMapType(int type) throws RemoteException;

    LatLngBounds getMapBounds();

    Projection getProjection() throws RemoteException;

    /**
     * Takes an int z-index, whereas OverlayDelegate and TextDelegate take float z-indices.
     */
    void setMapTextZIndex(int zIndex);

    View getView() throws RemoteException;

    /**
     * Exposes an Android Handler that callers can post work to.
     */
    Handler getMainHandler();

    void setTrafficEnabled(boolean enabled) throws RemoteException;

    /**
     * getRenderFpsLimit and setRenderFps are the read and write sides of the rendering rate, both
     * without RemoteException.
     */
    int getRenderFpsLimit();

    /**
     * destroy, onPause and onResume are the map's lifecycle hooks and, unlike
     * MapFragmentDelegate's, declare no RemoteException.
     */
    void destroy();

    boolean isTrafficEnabled() throws RemoteException;

    void invalidate();

    void onPause();

    void onResume();

    void setRenderFps(int fps);

    float getZoomLevel();

    /**
     * Counts the int codes that getMapType returns and setMapType accepts.
     */
    int getMapTypeCount();

    void setOnMyLocationChangeListener(
            AMap.OnMyLocationChangeListener listener) throws RemoteException;
}
