/*
 * Shows an AMap 2D map and a list of air-quality stations in one RecyclerView. addStations
 * supplies the station list: an entry whose station ID is "-1" becomes the map row and every other
 * entry becomes a station row. It also takes a second map and that map's markers from outside.
 * Binding the map row rebuilds all markers through setMap, and tapping a station row centres both
 * maps on that station and opens the matching marker's info window. The owner must call onDestroy
 * to release the MapView created in onCreateViewHolder.
 */
package com.lu.ashionweather.adpater;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.AqiNewActivity;
import com.lu.ashionweather.activity.GaoDeMapActivity;
import com.lu.ashionweather.bean.gaofen.MapShowType;
import com.lu.ashionweather.bean.gaofen.RtAirStations;
import com.lu.ashionweather.presenter.GaoFenAqiPresenter;
import com.lu.ashionweather.utils.AqiUtils;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.view.Air_quality_direction;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class AqiWeatherDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * View types returned by getItemViewType: MAP_TYPE for the "-1" entry and POINT_TYPE for every
     * real station.
     */
    private final static  int MAP_TYPE=1;
    private final static  int POINT_TYPE=2;

    private Context context;
    private GaoFenAqiPresenter gaoFenAqiPresenter;
    /**
     * Set each time a map row holder is created. setMap reads it, so the map row must be created
     * before it is bound.
     */
    private MapView textureMapView;
    /**
     * Fetched lazily from textureMapView in setMap and set back to null by onDestroy.
     */
    public  AMap aMap ;
    /**
     * Second map passed in through addStations; station taps move its camera as well.
     */
    public AMap outMap;
    private List<RtAirStations> stations =new ArrayList<>();

    /**
     * Markers added by setMap, one per non-"-1" station in list order. A station row at position p
     * uses index p-1, which lines up when the map entry is at position 0.
     */
    private List<Marker> markerList=new ArrayList<>();
    /**
     * Markers on outMap from addStations, indexed the same way as markerList.
     */
    private List<Marker> outMarker;

    public AqiWeatherDetailAdapter(Context context, GaoFenAqiPresenter gaoFenAqiPresenter) {
        this.context=context;
        this.gaoFenAqiPresenter = gaoFenAqiPresenter;
    }

    /**
     * Copies the given stations into the adapter's own list, so later changes to the caller's list
     * are not seen. A null argument throws from addAll. It then keeps references to the outside
     * markers and map and redraws every row.
     */
    public void addStations(List<RtAirStations> stations,List<Marker> outmarkerList,AMap outMap) {
        this.stations.clear();
        this.stations.addAll(stations);
        this.outMarker=outmarkerList;
        this.outMap=outMap;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        View  inflate;
        switch (viewType){
            case MAP_TYPE:
                inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gaode_map, parent, false);
                MapItemViewHolder mapItemViewHolder=new MapItemViewHolder(inflate);

                textureMapView = mapItemViewHolder.textureMapView;
                // The MapView needs onCreate before it can draw; passing null restores no saved
                // map state.
                textureMapView.onCreate(null);
                holder= mapItemViewHolder;
                break;
            case POINT_TYPE:
                inflate=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aqi_weather_detail,parent,false);
                PointViewHolder viewHolder = new PointViewHolder(inflate);
                holder=viewHolder;
                break;
        }
       return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof  MapItemViewHolder){
            final     MapItemViewHolder mapItemViewHolder=(MapItemViewHolder)holder;
            // Every bind of the map row clears and redraws the whole map, including all markers,
            // from the current station list.
            setMap( );
            // The locate button is shown only when the location is the user's located city.
            if (!AqiNewActivity.locationBean.isLocationCity()) {
                    mapItemViewHolder.ivLocation.setVisibility(View.GONE);
            } else {
                    mapItemViewHolder.ivLocation.setVisibility(View.VISIBLE);
            }
            mapItemViewHolder.ivLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // FastClickUtil drops rapid repeat taps.
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    // Coordinates are stored as strings, so parseDouble can throw. Any exception
                    // is caught and printed, and the camera stays where it was.
                    try {
                        UmengUtils.onEvent(MyApplication.getContextObject(),"AirQuality_Map_Location");
                        if (aMap != null) {
                            if (AqiNewActivity.locationBean != null) {
                                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(AqiNewActivity.locationBean.getLat()),
                                        Double.parseDouble(AqiNewActivity.locationBean.getLon())),GaoDeMapActivity.defaultZoom));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }else if(holder instanceof PointViewHolder){
             // The "-1" map entry goes through the other branch, and a null entry leaves the row
             // unbound.
             final RtAirStations station = this.stations.get(position);
            if (station ==null) return;
            PointViewHolder pointViewHolder=(PointViewHolder)holder;
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(station.getName());
            // Distance is added only for a located city. It is divided by 1000 and formatted to
            // one decimal, so 2345 shows as "2.3km".
            if (AqiNewActivity.locationBean.isLocationCity()) {

                stringBuffer.append(" ").append(String.format("%.1f", station.getDistance()

                         / 1000.0)).append("km");
            }
            pointViewHolder.tvItemAqi.setText(stringBuffer.toString());
           pointViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view)
               {
                   if (FastClickUtil.isFastDoubleClick()) {
                       return;
                   }
                   UmengUtils.onEvent(MyApplication.getContextObject(),"AirQuality_ListSite");
               // The station is read again at tap time using the position captured at bind. aMap
               // is used without a check here, so the map row must already have been bound.
               final RtAirStations station = AqiWeatherDetailAdapter.this.stations.get(position);
               aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(station.getLat(), station.getLon()), GaoDeMapActivity.defaultZoom));

               if (AqiWeatherDetailAdapter.this.outMap != null) {
                   AqiWeatherDetailAdapter.this.outMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(station.getLat(), station.getLon()), GaoDeMapActivity.defaultZoom));
               }
               // The marker index is position - 1 because the map row takes position 0. The size
               // check skips the info window when no marker exists at that index.
               if (markerList.size() > position - 1) {
                   markerList.get(position - 1).showInfoWindow();
               }
               if (AqiWeatherDetailAdapter.this.outMarker != null && AqiWeatherDetailAdapter.this.outMarker.size() > position - 1) {
                   AqiWeatherDetailAdapter.this.outMarker.get(position - 1).showInfoWindow();
               }
               }

           });
            pointViewHolder.tvAir.setText(AqiUtils.getAqiString(pointViewHolder.tvAir.getContext(),(int)station.getAqi()));

            // mutate gives this view its own drawable state, so changing the colour does not
            // recolour other rows that share the same background resource.
            GradientDrawable backgroundDrawable = (GradientDrawable)pointViewHolder.tvAir.getBackground();
            if(backgroundDrawable!=null){
                backgroundDrawable.mutate();
                backgroundDrawable.setColor( AqiUtils.getViewBackG((int) station.getAqi()));
            }
            // The AQI is truncated to an int, so 57.8 shows as "57".
            pointViewHolder.tvValue.setText(""+(int)station.getAqi());
        }
    }

    private void setMap( ){
        // The AMap comes from whichever MapView textureMapView holds at that moment; it is fetched
        // once and reused until onDestroy.
        if (aMap == null) {
                aMap = textureMapView.getMap();
        }
        // Clearing removes the old markers and overlays before the redraw, and markerList is
        // emptied so it stays aligned with the new markers.
        aMap.clear();
        markerList.clear();
        // A located city shows the device location dot with a custom icon; any other city moves
        // the camera to that city's stored coordinates.
        if (AqiNewActivity.locationBean.isLocationCity()) {
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationType(1);
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                    .fromResource(R.drawable.iv_map_location));// 设置小蓝点的图标
            aMap.setMyLocationStyle(myLocationStyle);// 设置定位蓝点的Style
            aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。

        } else {
            // 移动到指定位置
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(AqiNewActivity.locationBean.getLat()),
                    Double.parseDouble(AqiNewActivity.locationBean.getLon())), GaoDeMapActivity.defaultZoom));

        }

        // When a pan or zoom ends, the camera position is posted on the "MAP_LOCATION_CHANGE" bus.
        // setCameraPosition applies such a position to this map.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            //地图移动结束后，发送当前相机位置
            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

                        LiveEventBus.get("MAP_LOCATION_CHANGE").post(cameraPosition);
            }
        });

        // 隐藏默认的缩放按钮和定位按钮
        com.amap.api.maps2d.UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setMyLocationButtonEnabled(false);
        mUiSettings.setZoomControlsEnabled(false);

        // Zooms in one step, plus a second step on screens whose type is "SCREEN_2_1".
        aMap.animateCamera(CameraUpdateFactory.zoomIn());

        if(DeviceUtil.getScreenType(MyApplication.getContext()).equals("SCREEN_2_1")){
            aMap.animateCamera(  CameraUpdateFactory.zoomIn());
        }
        for (int i = 0; i <stations.size() ; i++) {
            RtAirStations station = stations.get(i);
            // The "-1" entry has no real location and gets no marker, which keeps markerList one
            // shorter than stations when exactly one such entry exists.
            if ("-1".equals(station.getStationID())) {
                continue;
            }
            LatLng latLng = new LatLng(station.getLat(), station.getLon());
            // Each marker's title is the station name, its snippet comes from the presenter using
            // the location's result, and its icon is a view rendered from the station AQI in AQI
            // display mode.
            MarkerOptions markerOptionsAqi = new MarkerOptions().position(latLng).title(station.getName())
                    .snippet(gaoFenAqiPresenter.buildSnippet(AqiNewActivity.locationBean.getResult())).icon(BitmapDescriptorFactory.fromView(gaoFenAqiPresenter.createMarkerView(station.getAqi(), MapShowType.AQI.getType())));

            Marker addMarker =   aMap.addMarker(markerOptionsAqi);
            markerList.add(addMarker);
        }
        aMap.setInfoWindowAdapter(new MyAMapInfoWindowAdapter(context));
        // Returning false lets the map continue with its default marker-click handling after the
        // event is logged.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                UmengUtils.onEvent(MyApplication.getContextObject(),"AirQuality_MapSite");
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return stations. size();
    }

    @Override
    public int getItemViewType(int position) {
         // Chooses the row type: a station ID of "-1" marks the map row.
         if ("-1".equals(stations.get(position).getStationID())) {
            return MAP_TYPE;
        } else {
            return POINT_TYPE;
        }
    }
     /**
      * Moves this adapter's map to the given camera position; it does nothing until setMap has
      * obtained the map.
      */
     public void setCameraPosition(CameraPosition cameraPosition){
        if(aMap!=null){
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
     }
    /**
     * Map row holder. Its full-screen button opens GaoDeMapActivity, and the direction view is
     * sized from the text-size setting when the holder is built.
     */
    static class MapItemViewHolder extends RecyclerView.ViewHolder{

       private ImageView ivLocation;
       private MapView textureMapView;
       private Air_quality_direction air_quality_direction;
        public MapItemViewHolder(View itemView) {
           super(itemView);
           textureMapView = (MapView) itemView.findViewById(R.id.item_map);
           ivLocation=(ImageView)itemView.findViewById(R.id.iv_location_itemGaodeMap);
           air_quality_direction=(Air_quality_direction)itemView.findViewById(R.id.air_direction_item);
           View bt_full_screen = itemView.findViewById(R.id.bt_full_screen);
           bt_full_screen.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   if (FastClickUtil.isFastDoubleClick()) {
                       return;
                   }
                   UmengUtils.onEvent(MyApplication.getContextObject(),"AirQuality_Map_FullScreen");
                   itemView.getContext().startActivity(new Intent(itemView.getContext(), GaoDeMapActivity.class));
               }
           });

           RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)air_quality_direction.getLayoutParams();
           // Sizes are in dp converted to pixels: 72x100 for SMALL and MIDDLE, 80x120 for LARGE
           // and 90x136 for MAX.
           switch (TextSizeManager.textSizeType){
               case SMALL:
               case MIDDLE:
                   params.width= DeviceUtil.dip2px(72);
                   params.height=DeviceUtil.dip2px(100);
                   break;
               case LARGE:
                   params.width= DeviceUtil.dip2px(80);
                   params.height=DeviceUtil.dip2px(120);
                   break;
               case MAX:
                   params.width= DeviceUtil.dip2px(90);
                   params.height=DeviceUtil.dip2px(136);
                   break;
           }
       }
   }
   /**
    * Station row showing the name with an optional distance, the AQI category label and the
    * numeric AQI.
    */
   static class PointViewHolder extends RecyclerView.ViewHolder{
       private TextView tvItemAqi;
       private TextView tvAir;
       private TextView  tvValue;
       public PointViewHolder( View view) {
           super(view);
           tvItemAqi = (TextView) view.findViewById(R.id.tv_item_aqi);
           tvAir = (TextView) view.findViewById(R.id.tv_air_quality_des);
           tvValue = (TextView) view.findViewById(R.id.tv_value);

           RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)tvAir.getLayoutParams();
           // Text sizes and the label box grow with the text-size setting. For example, LARGE
           // gives 18 for the name and value, 14 for the label, and a 38x22 dp box.
           switch (TextSizeManager.textSizeType){
               case SMALL:
               case MIDDLE:
                   TextSizeUtils.setTextSize_16(tvItemAqi,tvValue);
                   TextSizeUtils.setTextSize_12(tvAir);
                   layoutParams.width=DeviceUtil.dip2px(36);
                   layoutParams.height=DeviceUtil.dip2px(20);
                   break;
               case LARGE:
                   TextSizeUtils.setTextSize_18(tvItemAqi,tvValue);
                   TextSizeUtils.setTextSize_14(tvAir);
                   layoutParams.width=DeviceUtil.dip2px(38);
                   layoutParams.height=DeviceUtil.dip2px(22);
                   break;
               case MAX:
                   TextSizeUtils.setTextSize_20(tvItemAqi,tvValue);
                   TextSizeUtils.setTextSize_16(tvAir);
                   layoutParams.width=DeviceUtil.dip2px(40);
                   layoutParams.height=DeviceUtil.dip2px(24);
                   break;
           }
       }
   }
    /**
     * Clears the AMap and drops it so that the next setMap fetches it again, empties the markers
     * and stations, and destroys the MapView. After this, textureMapView is null, so binding the
     * map row again needs a newly created map holder.
     */
    public void onDestroy(){
        if (aMap != null) {
            aMap.clear();
            aMap=null;
        }
        markerList.clear();
        stations.clear();
        if(textureMapView!=null){
            textureMapView.onDestroy();
            textureMapView=null;
        }
    }
}
