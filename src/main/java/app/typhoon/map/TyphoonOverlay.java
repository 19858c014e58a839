/*
 * Draws the typhoon map layer on an AMap: a solid and a dotted boundary polyline with text labels,
 * each typhoon's observed and forecast tracks, a spinning marker at each latest point, and a pin
 * on the selected typhoon. update rebuilds everything from scratch. Only the spinning and pin
 * markers are kept in lists; track and boundary graphics are removed by clearing the map. Level
 * icons are cached per level name, and label, spinning and pin icons are held in fields until
 * recycle frees them.
 */
package app.typhoon.map;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.typhoon.TyphoonBean;
import com.lu.ashionweather.bean.typhoon.TyphoonPointBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.DeviceUtils;

/**
 * 台风地图图层：边界线、台风路径、预测路径、中心标记和旋转动画。
 */
public class TyphoonOverlay {

    // 虚线边界点（纬度, 经度）
    public static final double[][] dottedRoute = {
            {0, 105}, {0, 120}, {15, 132}, {34, 132}
    };

    public final Context context;
    public final AMap map;
    /**
     * Boundary coordinates are converted once, here, and reused on every redraw.
     */
    public final List<LatLng> coastPoints;
    public final List<LatLng> dottedPoints;
    public final LatLng startLabelPos;
    public final LatLng endLabelPos;
    public final Map<String, BitmapDescriptor> levelIconCache = new HashMap<>();
    /**
     * Only the spinning and pin markers are listed here; track point markers and labels are
     * dropped by map.clear alone.
     */
    public final List<Marker> allMarkers = new ArrayList<>();
    public final List<Marker> rotatingMarkers = new ArrayList<>();

    public ValueAnimator rotateAnimator;
    public BitmapDescriptor startLabelIcon;
    public BitmapDescriptor endLabelIcon;
    public BitmapDescriptor rotatingIcon;
    public BitmapDescriptor centerIcon;

    public TyphoonOverlay(Context context, AMap map) {
        this.context = context;
        this.map = map;
        this.coastPoints = toLatLngList(TyphoonHelper.bounds);
        this.dottedPoints = toLatLngList(dottedRoute);
        startLabelPos = TyphoonHelper.toAmapLatLng(22.0, 127.0);
        endLabelPos = TyphoonHelper.toAmapLatLng(22.0, 132.0);
    }

    public boolean update(List<TyphoonBean> typhoonList, TyphoonBean selectedTyphoon) {
        try {
            clearOverlay();
            // Markers are cleared and the animator stopped before map.clear, so no animation frame
            // touches a marker that is already gone.
            map.clear();
            drawBaseLayer();
            if (typhoonList == null || typhoonList.isEmpty()) {
                return true;
            }
            for (TyphoonBean typhoonBean : typhoonList) {
                drawTyphoonPath(typhoonBean);
                addRotatingMarker(typhoonBean);
            }
            // Rotation starts only after every spinning marker is in rotatingMarkers;
            // startRotation returns early when the list is empty.
            startRotation();
            addCenterMarker(selectedTyphoon);
            return true;
        } catch (Exception e) {
            // On failure the listed markers and animator are released and false is returned,
            // though graphics already on the map stay there.
            clearOverlay();
            return false;
        }
    }

    public void clearOverlay() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            // Listeners are removed as well as the animator cancelled, so a frame that is already
            // queued cannot rotate markers cleared below.
            rotateAnimator.removeAllUpdateListeners();
            rotateAnimator = null;
        }
        for (Marker marker : allMarkers) {
            try {
                marker.remove();
            } catch (Exception ignored) {
            }
        }
        allMarkers.clear();
        rotatingMarkers.clear();
    }

    public void pauseAnimation() {
        // Pausing an animator that has not started, or is already paused, is skipped.
        if (rotateAnimator != null && rotateAnimator.isStarted() && !rotateAnimator.isPaused()) {
            rotateAnimator.pause();
        }
    }

    public void resumeAnimation() {
        if (rotateAnimator != null && rotateAnimator.isPaused()) {
            rotateAnimator.resume();
        }
    }

    public void recycle() {
        clearOverlay();
        try {
            map.clear();
        } catch (Exception ignored) {
        }

        // Recycled icons are also dropped from the cache and fields, so a later update rebuilds
        // them through the lazy getters.
        for (BitmapDescriptor descriptor : levelIconCache.values()) {
            descriptor.recycle();
        }
        levelIconCache.clear();

        recycleLabelIcons();

        if (rotatingIcon != null) {
            rotatingIcon.recycle();
            rotatingIcon = null;
        }
        if (centerIcon != null) {
            centerIcon.recycle();
            centerIcon = null;
        }
    }

    public final void drawBaseLayer() {
        int coastColor = ContextCompat.getColor(context, R.color.theme_7_hot);
        int dottedColor = ContextCompat.getColor(context, R.color.theme_7_cloudy);

        // The z-index values set the stacking order: boundary lines at 3, track segments at 5,
        // labels at 7, point icons at 8, spinning markers at 9 and the pin at 10.
        map.addPolyline(new PolylineOptions()
                .addAll(coastPoints)
                .width(DeviceUtils.dpToPxFloat(0.5f))
                .color(coastColor)
                .zIndex(3f));
        map.addPolyline(new PolylineOptions()
                .addAll(dottedPoints)
                .width(DeviceUtils.dpToPxFloat(0.5f))
                .color(dottedColor)
                .setDottedLine(true)
                .zIndex(3f));

        // Icons from the previous redraw are freed before new ones are made, since every call
        // creates fresh label bitmaps.
        recycleLabelIcons();
        startLabelIcon = createLabelIcon(R.string.typhoon_forecast_space_unit1, coastColor);
        endLabelIcon = createLabelIcon(R.string.typhoon_forecast_space_unit2, dottedColor);
        map.addMarker(new MarkerOptions()
                .position(startLabelPos)
                .icon(startLabelIcon)
                .anchor(0f, 1f)
                .zIndex(7f));
        map.addMarker(new MarkerOptions()
                .position(endLabelPos)
                .icon(endLabelIcon)
                .anchor(0f, 1f)
                .zIndex(7f));
    }

    public final void drawTyphoonPath(TyphoonBean typhoonBean) {
        drawTrack(typhoonBean.getPoints(), false, false);
        drawTrack(typhoonBean.getForecastPoints(), true, true);
    }

    public final void drawTrack(List<TyphoonPointBean> points, boolean dotted, boolean skipForecastStart) {
        if (points == null || points.isEmpty()) {
            return;
        }

        for (int i = 1; i < points.size(); i++) {
            TyphoonPointBean start = points.get(i - 1);
            TyphoonPointBean end = points.get(i);
            // Each segment takes the color of its end point's level, so a track changes color from
            // the point where the level changes.
            int color = ContextCompat.getColor(context, TyphoonHelper.getStrokeColorRes(end.getStrong()));
            map.addPolyline(new PolylineOptions()
                    .add(start.getAmapLatLng(), end.getAmapLatLng())
                    .width(DeviceUtils.dpToPx(1.0f))
                    .color(color)
                    .setDottedLine(dotted)
                    .zIndex(5f));
        }

        for (int i = 0; i < points.size(); i++) {
            // With the flag set, index 0 gets no point icon, though it still starts the first
            // segment.
            if (skipForecastStart && i == 0) {
                continue;
            }
            TyphoonPointBean point = points.get(i);
            BitmapDescriptor icon = getLevelIcon(point.getStrong());
            map.addMarker(new MarkerOptions()
                    .position(point.getAmapLatLng())
                    .icon(icon)
                    .anchor(0.5f, 0.5f)
                    .zIndex(8f));
        }
    }

    public final void addRotatingMarker(TyphoonBean typhoonBean) {
        TyphoonPointBean lastPoint = TyphoonHelper.getLastPoint(typhoonBean);
        if (lastPoint == null || lastPoint.getAmapLatLng() == null) {
            return;
        }
        Marker marker = map.addMarker(new MarkerOptions()
                .position(lastPoint.getAmapLatLng())
                .icon(getRotatingIcon())
                .anchor(0.5f, 0.5f)
                .zIndex(9f));
        if (marker != null) {
            allMarkers.add(marker);
            rotatingMarkers.add(marker);
        }
    }

    public final void addCenterMarker(TyphoonBean typhoonBean) {
        TyphoonPointBean lastPoint = TyphoonHelper.getLastPoint(typhoonBean);
        if (lastPoint == null || lastPoint.getAmapLatLng() == null) {
            return;
        }
        Marker marker = map.addMarker(new MarkerOptions()
                .position(lastPoint.getAmapLatLng())
                .icon(getCenterIcon())
                .anchor(0.5f, 1.0f)
                .zIndex(10f));
        if (marker != null) {
            allMarkers.add(marker);
        }
    }

    public final void startRotation() {
        if (rotatingMarkers.isEmpty()) {
            return;
        }
        rotateAnimator = ValueAnimator.ofFloat(0f, 360f);
        // One full turn over 6000 ms with linear timing spins at a steady 60 degrees per second,
        // restarting at 0 after each turn.
        rotateAnimator.setDuration(6000L);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.addUpdateListener(this::rotateMarkers);
        rotateAnimator.start();
    }

    private void rotateMarkers(ValueAnimator animation) {
        float angle = (float) animation.getAnimatedValue();
        for (Marker marker : rotatingMarkers) {
            try {
                marker.setRotateAngle(angle);
            } catch (Exception ignored) {
            }
        }
    }

    public final List<LatLng> toLatLngList(double[][] bounds) {
        List<LatLng> result = new ArrayList<>();
        for (double[] point : bounds) {
            result.add(TyphoonHelper.toAmapLatLng(point[0], point[1]));
        }
        return result;
    }

    public final BitmapDescriptor createLabelIcon(int textResId, int color) {
        int paddingLeft = DeviceUtils.dpToPx(2);
        // The 9dp bottom padding, together with the (0, 1) anchor, places the text above and to
        // the right of its position with a gap.
        int paddingBottom = DeviceUtils.dpToPx(9);
        TextView textView = new TextView(context);
        textView.setText(textResId);
        textView.setTextColor(color);
        // setTextSize with a bare number uses scaled-pixel units, so the label follows the user's
        // font scale.
        textView.setTextSize(9);
        textView.setGravity(Gravity.LEFT);
        textView.setPadding(paddingLeft, 0, 0, paddingBottom);
        textView.setSingleLine(false);
        textView.setIncludeFontPadding(false);
        textView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        return BitmapDescriptorFactory.fromView(textView);
    }

    public final BitmapDescriptor getLevelIcon(String strong) {
        // The cache key is the raw level string, null included, so unrecognised names each get
        // their own entry with the default colors.
        BitmapDescriptor cached = levelIconCache.get(strong);
        if (cached != null) {
            return cached;
        }
        int size = DeviceUtils.dpToPx(8);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(context, TyphoonHelper.getFillColorRes(strong)));
        float stroke = DeviceUtils.dpToPx(1.0f);
        // The stroke is centered on the radius, so shrinking the radius by one stroke width keeps
        // the outline inside the bitmap: with 24 px size and 3 px stroke, radius 10.5 reaches 12
        // from the center, exactly the edge.
        float radius = (size - stroke) / 2f;
        float center = size / 2f;
        canvas.drawCircle(center, center, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(ContextCompat.getColor(context, TyphoonHelper.getStrokeColorRes(strong)));
        canvas.drawCircle(center, center, radius, paint);
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        levelIconCache.put(strong, descriptor);
        return descriptor;
    }

    public final BitmapDescriptor getCenterIcon() {
        if (centerIcon == null) {
            // Created lazily and kept until recycle, so every redraw shares one pin icon, as the
            // spinning icon below is shared too.
            centerIcon = BitmapDescriptorFactory.fromResource(R.drawable.white_location);
        }
        return centerIcon;
    }

    public final BitmapDescriptor getRotatingIcon() {
        if (rotatingIcon == null) {
            rotatingIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_typhoon_rotating);
        }
        return rotatingIcon;
    }

    public final void recycleLabelIcons() {
        if (startLabelIcon != null) {
            startLabelIcon.recycle();
            startLabelIcon = null;
        }
        if (endLabelIcon != null) {
            endLabelIcon.recycle();
            endLabelIcon = null;
        }
    }
}
