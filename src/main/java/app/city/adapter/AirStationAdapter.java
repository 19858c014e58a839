/*
 * Lists air-quality monitoring stations in a RecyclerView and ties each row to the map shown
 * beside it. setData copies the stations into the adapter's own list and keeps the caller's marker
 * list and AMap. Each bound row then shows the station name, an optional distance, an AQI label on
 * a badge tinted by level, and the AQI number. Tapping a row moves the map camera to that station
 * and opens the info window of the marker at the same index, so marker lists must be ordered like
 * the station list. Row sizes come from the scale and screen metrics held when a holder is
 * created.
 */
package app.city.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.AqiNewActivity;
import com.lu.ashionweather.activity.GaoDeMapActivity;
import com.lu.ashionweather.bean.gaofen.RtAirStations;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.List;

import app.weather.ui.AqiUtils;
import app.stat.AnalyticsUtil;
import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;

public class AirStationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Owned by the adapter: setData replaces its contents instead of keeping the caller's list, so
     * later changes to that list show here only after setData is called again.
     */
    public List<RtAirStations> stations = new ArrayList<>();
    /**
     * Read by row index on a tap, alongside markers; an entry is used only if the list is long
     * enough to hold that index.
     */
    public List<Marker> localMarkers = new ArrayList<>();
    /**
     * All sizing happens once in the constructor, so a holder keeps the text sizes and dimensions
     * of the text-size setting in force when it was created.
     */
    public static class StationViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView levelView;
        public TextView aqiView;
        public RelativeLayout container;

        public StationViewHolder(View itemView, float scale, int width, int height) {
            super(itemView);

            container = itemView.findViewById(R.id.item_container);
            nameView = itemView.findViewById(R.id.tv_station_name);
            levelView = itemView.findViewById(R.id.tv_level);
            aqiView = itemView.findViewById(R.id.tv_aqi);

            RelativeLayout.LayoutParams levelParams = (RelativeLayout.LayoutParams) levelView.getLayoutParams();
            // SMALL and MIDDLE share one size set; a text-size type outside these cases leaves the
            // layout's own text sizes and badge dimensions.
            switch (TextSizeManager.textSizeType) {
                case MIDDLE:
                case SMALL:
                    TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(scale, width, 16), nameView, aqiView);
                    TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(scale, width, 12), levelView);
                    levelParams.width = DeviceUtils.getCachedScaledPx(scale, width, 36.0f);
                    levelParams.height = DeviceUtils.getCachedScaledPx(scale, width, 20.0f);
                    break;
                case LARGE: {
                    TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(scale, width, 18), nameView, aqiView);
                    TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(scale, width, 14), levelView);
                    levelParams.width = DeviceUtils.getCachedScaledPx(scale, width, 38.0f);
                    levelParams.height = DeviceUtils.getCachedScaledPx(scale, width, 22.0f);
                    break;
                }
                case MAX: {
                    TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(scale, width, 20), nameView, aqiView);
                    TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(scale, width, 16), levelView);
                    levelParams.width = DeviceUtils.getCachedScaledPx(scale, width, 40.0f);
                    levelParams.height = DeviceUtils.getCachedScaledPx(scale, width, 24.0f);
                    break;
                }
            }

            // Horizontal margins are derived from the screen height, while the text and badge
            // sizes above use the screen width.
            RelativeLayout.LayoutParams nameParams= (RelativeLayout.LayoutParams) nameView.getLayoutParams();
            nameParams.leftMargin = DeviceUtils.getCachedDimenWithSeed(scale, height , 16);
            RelativeLayout.LayoutParams levelParams2 = (RelativeLayout.LayoutParams) levelView.getLayoutParams();
            levelParams2.rightMargin = DeviceUtils.getCachedDimenWithSeed(scale, height , 16);
            container.getLayoutParams().height = DeviceUtils.getCachedScaledPx(scale, width , 56);
        }
    }

    /**
     * Kept by reference from setData, not copied, and indexed by adapter position when a row is
     * tapped.
     */
    public List<Marker> markers;
    public AMap map;
    public float scale;
    public int screenWidth;
    public int screenHeight;

    public AirStationAdapter(float scale, int screenWidth, int screenHeight) {
        this.scale = scale;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    /**
     * Expects non-null stations; map may be null, in which case taps skip the camera move but
     * still open info windows.
     */
    public void setData(List<RtAirStations> stations, List<Marker> markers, AMap map) {
        this.stations.clear();
        this.stations.addAll(stations);
        this.markers = markers;
        this.map = map;
        notifyDataSetChanged();
    }

    /**
     * Empties the station and local marker lists but keeps markers and map as last set.
     */
    public void clearData() {
        localMarkers.clear();
        stations.clear();
    }

    /**
     * Only holders created after this call use the new values, since sizing is done in the holder
     * constructor.
     */
    public void setScreenMetrics(float scale, int screenWidth, int screenHeight) {
        this.scale = scale;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single constant view type, so every recycled holder is a StationViewHolder
        // and the cast in onBindViewHolder holds.
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_station_line, parent, false);
        return new StationViewHolder(view, scale, screenWidth, screenHeight);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RtAirStations station = stations.get(position);
        // A null station entry leaves the holder as it was.
        if (station == null) {
            return;
        }
        StationViewHolder viewHolder = (StationViewHolder) holder;
        StringBuffer stationText = new StringBuffer();
        stationText.append(station.getName());
        // The distance is appended only when the location bean reports the current location's
        // city; locationBean is static and must be set before rows bind.
        if (AqiNewActivity.locationBean.isLocationCity()) {
            stationText.append(" ");
            // The distance is in metres and is shown in kilometres with one decimal, e.g. 2300
            // becomes " 2.3km" after the name.
            stationText.append(String.format("%.1f", station.getDistance() / 1000.00));
            stationText.append("km");
        }
        viewHolder.nameView.setText(stationText.toString());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps inside FastClickUtil's window are dropped, so the camera is not
                // moved twice.
                if (FastClickUtil.isFastDoubleClick()){
                    return;
                }
                AnalyticsUtil.onEvent(MyApplication.getContext(), "AirQuality_ListSite");
                // Looks up the station at tap time, using the position captured when the row was
                // bound.
                RtAirStations rtAirStations = stations.get(position);
                if (map != null) {
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(rtAirStations.getLat(),rtAirStations.getLon()), GaoDeMapActivity.defaultZoom));//设置新的地图中心，以及缩放等级。
                }
                // Both marker lists are checked, and each one that reaches this index opens its
                // info window; the size checks guard against lists shorter than the station list.
                if (!localMarkers.isEmpty() && localMarkers.size() > position) {
                    localMarkers.get(position).showInfoWindow();
                }

                if (markers != null && markers.size() > position) {
                    markers.get(position).showInfoWindow();
                }
            }
        });
        viewHolder.levelView.setText(AqiUtils.getAqiLabel(viewHolder.levelView.getContext(), (int) station.getAqi()));
        // The badge background must be a GradientDrawable in the layout; mutate gives this view
        // its own drawable state, so tinting one row does not recolour badges in other rows that
        // share it.
        GradientDrawable levelBg = (GradientDrawable) viewHolder.levelView.getBackground();
        if (levelBg != null) {
            levelBg.mutate();
            levelBg.setColor(AqiUtils.getAqiColor((int) station.getAqi()));
        }
        // The AQI is truncated to an int for the label, the colour and the text, e.g. 87.9 shows
        // as 87 and is classed as 87.
        viewHolder.aqiView.setText((int) station.getAqi()+"");
    }

    @Override
    public int getItemCount() {
        return stations.size();
    }
}
