/*
 * Binds a list of recommended-app entries to a grid in which each cell shows an icon and a name.
 * getCount limits the grid to eight cells unless the context is MoreAppAct. getView fills each
 * recycled cell from the entry at its position, using the V2 icon and name when Utils.isUseV2
 * accepts the entry's V2 URL, and then reapplies the current read-mode colours and text size.
 */
package com.lu.ashionweather.adpater;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.MoreAppAct;
import com.lu.ashionweather.bean.apprecommend.AppEntity;
import com.lu.figerflyads.utils.Utils;
import com.lu.imgloader.ImageLoade;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;

import java.util.List;

public class AppGridViewAdapter extends BaseAdapter {
	private List<AppEntity> datas;
	private Context context;

	public AppGridViewAdapter(Context context, List<AppEntity> datas) {
		this.context = context;// activity
		this.datas = datas;
	}

	@Override
	public int getCount() {
		// Outside MoreAppAct the count is clamped to eight: 12 entries give 8 and 5 give 5. An
		// empty list also gives 8, so eight unfilled cells are laid out, while a null list gives
		// 0.
		return datas == null ? 0
				: (context instanceof MoreAppAct ? datas.size()
						: (datas.size() > 8 ? 8 : (datas.size() > 0 ? datas.size() : 8)));
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Cells are inflated once and their views cached in a ViewHolder tag, so recycled cells
		// skip the findViewById lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.app_gridview_item,
					null);
			holder.ll_all=(LinearLayout)convertView.findViewById(R.id.ll_all);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.iv_ad_gridview_item_icon);
			holder.desc = (TextView) convertView
					.findViewById(R.id.iv_ad_gridview_item_desc);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A cell is filled only when there is data, so with an empty list a recycled cell keeps
		// the text and image it had before.
		if (datas != null && datas.size() > 0) {
			AppEntity bean = datas.get(position);
			String iconUrl = bean.getIconUrl();
			String desc = bean.getName(context);
			if (Utils.isUseV2(bean.getUrlV2())) {
				// Each V2 value replaces its base value only when it is non-empty, so an entry
				// with a V2 icon but no V2 name shows the V2 icon with the base name.
				iconUrl = TextUtils.isEmpty(bean.getIconUrlV2()) ? bean
						.getIconUrl() : bean.getIconUrlV2();
				desc = TextUtils.isEmpty(bean.getNameV2()) ? bean
						.getName(context) : bean.getNameV2();
			}
			holder.desc.setText(desc);
			ImageLoade.getInstance().displayImage(iconUrl, holder.icon,
					R.drawable.find__adwall_icon_default);
		}
		/*******************   setReadMode and setTextSize  ****************************/
		ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_BACKGROUND,holder.ll_all);
		// Styling runs on every bind, not only on inflation, so recycled cells pick up read-mode
		// or text-size changes made after they were created.
		ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_66, holder.desc);

		// SMALL and MIDDLE share size 14, LARGE uses 16 and MAX uses 18.
		switch (TextSizeManager.textSizeType){
			case SMALL:
			case MIDDLE:
				TextSizeUtils.setTextSize_14(holder.desc);
				break;
			case LARGE:
				TextSizeUtils.setTextSize_16(holder.desc);
				break;
			case MAX:
				TextSizeUtils.setTextSize_18(holder.desc);
				break;
		}
		return convertView;
	}

	public class ViewHolder {
		LinearLayout ll_all;
		ImageView icon;
		TextView desc;
	}
}
