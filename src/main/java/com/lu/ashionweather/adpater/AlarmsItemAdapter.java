/*
 * Lists weather alarms, one row per AlarmsInfo, and for China and Taiwan users puts an extra
 * header row at position 0. getCount, getViewTypeCount, getItemViewType and getView all branch on
 * Utils.isChinaContainsTWUser(), and stay consistent only while that result does not change.
 * Content rows are filled through AlarmsUtils, with the prevention-guide image map fetched once at
 * construction and shared by every row.
 */
package com.lu.ashionweather.adpater;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.AlarmsInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.utils.AlarmsUtils;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.ashionweather.utils.Utils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;

import java.util.HashMap;

public class AlarmsItemAdapter extends BaseAdapter {
	private BaseArrayList<AlarmsInfo> alarmsInfoList;
	private AlarmsInfo alarmsInfo;
	private WeatherInfo weatherInfo;
	private HashMap<Integer, Integer> preguidImages;
	/**
	 * The value 0 serves both as the header view type and as the header position checked in
	 * getItemViewType.
	 */
	private final int TOP_TYPE = 0;// 0表示显示头的那个
	private final int CONTENT_TYPE = 1;// 其他 表示 正常显示数据的
	public AlarmsItemAdapter( WeatherInfo weatherInfo, BaseArrayList<AlarmsInfo> alarmsInfoList ) {
		this.alarmsInfoList = alarmsInfoList;
		this.weatherInfo = weatherInfo;
		preguidImages = AlarmsUtils.getPreguidImages();
	}

	@Override
	public int getCount() {
		// With the header, 3 alarms give 4 rows and a null list still gives the header alone;
		// without it, a null list gives no rows.
		return Utils.isChinaContainsTWUser() ? (null == alarmsInfoList ? 1 : alarmsInfoList.size() + 1) : (null == alarmsInfoList ? 0 : alarmsInfoList.size() );
	}

	@Override
	public Object getItem( int position ) {
		return alarmsInfoList.get( position );
	}

	@Override
	public long getItemId( int position ) {
		return position;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent ) {
		ViewHolder viewHolder = null;
		int type = getItemViewType(position);
		// The layout inflated depends on the view type, and the list only hands back recycled
		// views of the same type, so the cached holder matches its layout.
		if( convertView == null ) {
			viewHolder = new ViewHolder();
			if (type==CONTENT_TYPE){
				convertView = View.inflate( MyApplication.getContextObject(), R.layout.alarms_layout_item, null );
				viewHolder.iv_alarms_item_icon = (ImageView)convertView.findViewById( R.id.iv_alarms_item_icon );
				viewHolder.tv_alarms_title = (TextView)convertView.findViewById( R.id.tv_alarms_title );
				viewHolder.tv_alarms_item_content = (TextView)convertView.findViewById( R.id.tv_alarms_item_content );
				viewHolder.preventionGuideRootView = convertView.findViewById( R.id.ll_prevention_root );
			}else{
				 convertView = View.inflate( MyApplication.getContextObject(), R.layout.item_alarm_top, null);
				 viewHolder.tv_top = (TextView) convertView.findViewById( R.id.tv_top );
			}
			
			
			convertView.setTag( viewHolder );
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		

		// The header row gets no data here; only content rows are filled from the list.
		if( null != alarmsInfoList ) {
			if (type==CONTENT_TYPE){
				if (Utils.isChinaContainsTWUser()){
					// Removes the header offset: for China and Taiwan users position 2 reads
					// alarmsInfoList index 1.
					position = position -1;
				}
				AlarmsInfo info = alarmsInfoList.get( position );
				AlarmsUtils.setAlarmsImage( viewHolder.iv_alarms_item_icon, info );
				// Called with 1 for the title view and 2 for the content view.
				AlarmsUtils.setAlarmsText( viewHolder.tv_alarms_title, info, 1 );
				AlarmsUtils.setAlarmsText( viewHolder.tv_alarms_item_content, info, 2 );
				AlarmsUtils.setAlarmsPreguid( viewHolder.preventionGuideRootView, info, preguidImages );
				
			}
		}
		
		// Header and content rows share this sizing: small and middle use 14 for the header, 20
		// for the title and 16 for the content, and large and max step each up by 2 and 4.
		switch( TextSizeManager.textSizeType ) {
		case SMALL: // 小号字体
		case MIDDLE: // 中号字体
			TextSizeUtils.setTextSize_16( viewHolder.tv_alarms_item_content );
			TextSizeUtils.setTextSize_14( viewHolder.tv_top );
			TextSizeUtils.setTextSize_20( viewHolder.tv_alarms_title );
			break;
		case LARGE: // 大号字体
			TextSizeUtils.setTextSize_18( viewHolder.tv_alarms_item_content );
			TextSizeUtils.setTextSize_16( viewHolder.tv_top );
			TextSizeUtils.setTextSize_22( viewHolder.tv_alarms_title );
			break;
		case MAX: // 最大字号
			TextSizeUtils.setTextSize_20( viewHolder.tv_alarms_item_content );
			TextSizeUtils.setTextSize_18( viewHolder.tv_top );
			TextSizeUtils.setTextSize_24( viewHolder.tv_alarms_title );
			break;
		}
 
		return convertView;
	}
	@Override
	public int getViewTypeCount() {
		// Two view types only when the header row exists, matching getItemViewType.
		return Utils.isChinaContainsTWUser()?2:1;
	}
	@Override
	public int getItemViewType(int position) {
		// Returns the header type only for position 0 and only for China and Taiwan users; every
		// other row is content.
		return ( position == TOP_TYPE&&Utils.isChinaContainsTWUser() ) ? 0 : 1;
	}
	public class ViewHolder {
		private TextView tv_top;
		private ImageView iv_alarms_item_icon;
		private TextView tv_alarms_title;
		private TextView tv_alarms_item_content;
		private View preventionGuideRootView;
	}
}
