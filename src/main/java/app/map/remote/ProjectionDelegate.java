/*
 * Declares conversion between screen pixels and latitude and longitude in both directions,
 * returning either an integer Point or a fractional PointF, plus the map's current visible region.
 */
package app.map.remote;

import android.graphics.Point;
import android.graphics.PointF;
import android.os.RemoteException;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.VisibleRegion;

public interface ProjectionDelegate {

    //屏幕坐标系坐标 转换成经纬度坐标系坐标
    LatLng fromScreenLocation(Point point) throws RemoteException;


    //经纬度坐标系坐标 转成屏幕坐标系坐标
    Point toScreenLocation(LatLng latLng) throws RemoteException;


    //经纬度坐标系坐标 转成屏幕坐标系坐标
    PointF toScreenLocationF(LatLng latLng) throws RemoteException;


    //返回可见的 region（VisibleRegion）。
    VisibleRegion getVisibleRegion() throws RemoteException;
}
