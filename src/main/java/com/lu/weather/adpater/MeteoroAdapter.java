/*
 * Shows a list of MeteoroItemInfo entries, each row an image, a title and a description, with a
 * view holder kept in each row's tag; every row is disabled, so taps do nothing.
 */
package com.lu.weather.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.MeteoroItemInfo;

import java.util.ArrayList;

public class MeteoroAdapter extends BaseAdapter
{
	Context context;
	ArrayList<MeteoroItemInfo> meteoroDates;

	
	public MeteoroAdapter(Context context, ArrayList<MeteoroItemInfo> meteoroDates)
	{
		super();
		this.context = context;
		this.meteoroDates = meteoroDates;
	}

	public int getCount()
	{
		return meteoroDates.size();
	}

	public Object getItem(int position)
	{
		return meteoroDates.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder = null;
		// New views get a holder stored in their tag; the holder is then read back from the tag
		// for both new and recycled views.
		if (convertView == null)
		{
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.meteoro_detail_listview_item, null);
			viewHolder.img = (ImageView) convertView.findViewById(R.id.iv_item_img);
			viewHolder.title = (TextView) convertView.findViewById(R.id.tv_item_title);
			viewHolder.content = (TextView) convertView.findViewById(R.id.tv_item_describe);
			convertView.setTag(viewHolder);
		}
		if(meteoroDates!= null && meteoroDates.size() > 0)
		{
			viewHolder = (ViewHolder) convertView.getTag();
			viewHolder.img.setImageResource(meteoroDates.get(position).getImg());
			viewHolder.title.setText(meteoroDates.get(position).getTitle());
			viewHolder.content.setText(meteoroDates.get(position).getContent());
		}
		return convertView;
	}

	/**
	 * Every row reports itself disabled, so the list treats none of them as selectable or
	 * clickable.
	 */
	public boolean isEnabled(int position) {
		return false;
	}

	class ViewHolder
	{
		private ImageView img;
		private TextView title;
		private TextView content;
	}

}
