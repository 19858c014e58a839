/*
 * Lists the weather alarms of one forecast, one row per alarm with an icon, a title and a content
 * text. Row binding is left to AlarmsUtils: the icon is set from the WeatherInfo and the two texts
 * from the alarm list, each call given the row position and a numeric selector.
 */
package com.lu.weather.adpater;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.bean.heweather.AlarmsInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.weather.utils.AlarmsUtils;
import com.lu.ashionweather.utils.BaseArrayList;

public class AlarmsItemAdapter extends BaseAdapter {
	private BaseArrayList<AlarmsInfo> alarmsInfoList;
	private WeatherInfo weatherInfo;
	private AlarmsInfo alarmsInfo;

	public AlarmsItemAdapter(WeatherInfo pWeatherInfo, BaseArrayList<AlarmsInfo> pAlarmsInfoList) {
		alarmsInfoList = pAlarmsInfoList;
		weatherInfo = pWeatherInfo;
	}

	@Override
	public int getCount() {
		// The row count is the alarm list size, so the list passed to the constructor must be
		// non-null.
		return alarmsInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return alarmsInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder lViewHolder;
		if (convertView == null) {
			// Rows are inflated with the application context and cached in a ViewHolder tag, so
			// recycled rows skip the view lookups.
			convertView = View.inflate(MyApplication.getContextObject(), R.layout.alarms_layout_item, null);
			lViewHolder = new ViewHolder();
			lViewHolder.iv_alarms_item_icon = (ImageView) convertView.findViewById(R.id.iv_alarms_item_icon);
			lViewHolder.tv_alarms_title = (TextView) convertView.findViewById(R.id.tv_alarms_title);
			lViewHolder.tv_alarms_item_content = (TextView) convertView.findViewById(R.id.tv_alarms_item_content);
			convertView.setTag(lViewHolder);
		} else {
			lViewHolder = (ViewHolder) convertView.getTag();
		}
		if (alarmsInfoList != null) {
			AlarmsUtils.setAlarmsImage(lViewHolder.iv_alarms_item_icon, weatherInfo, 2, position);
			// Title and content use the same call with selectors 1 and 2; the icon call uses
			// selector 2 with weatherInfo instead of the list.
			AlarmsUtils.setAlarmsText(lViewHolder.tv_alarms_title, alarmsInfoList, 1, position);
			AlarmsUtils.setAlarmsText(lViewHolder.tv_alarms_item_content, alarmsInfoList, 2, position);
		}
		return convertView;
	}

	public class ViewHolder {
		private ImageView iv_alarms_item_icon;

		private TextView tv_alarms_title;

		private TextView tv_alarms_item_content;
	}

}
