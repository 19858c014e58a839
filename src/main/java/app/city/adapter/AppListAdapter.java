/*
 * Fills a grid or list of recommended apps, showing one icon and name per slot. Theme colors and
 * text size are reapplied on every getView. How many slots appear depends on whether the host
 * context is the more-apps page. When an entry's V2 link should open in-app, its V2 icon and name
 * are used where present.
 */
package app.city.adapter;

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
import com.lu.textsize.TextSizeManager;

import java.util.List;

import ads.control.AdHelper;
import app.image.UniversalImageLoader;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.textsize.TextSizeUtils;

/**
 * 
 * 应用列表适配器
 *
 */
public class AppListAdapter extends BaseAdapter {
	/**
	 * The context must be a MoreAppAct for the full-list count. It is also used to inflate rows
	 * and to resolve names.
	 */
	public Context context;
	public List<AppEntity> appList;

	public class ViewHolder {
		public LinearLayout container;
		public ImageView icon;
		public TextView nameView;
	}

	public AppListAdapter(Context context, List<AppEntity> infos) {
		this.context = context;
		this.appList = infos;
	}

	@Override
	public int getCount() {
		// outside the more-apps page a list of 1 to 8 entries is shown in full, otherwise 8 slots
		int count = 8;
		// Examples outside MoreAppAct: 5 entries give 5, and 12 entries give 8, so only the first
		// eight show. An empty list gives 8 unfilled slots, and a null list gives 0 anywhere.
		if (appList == null) {
			count = 0;
		} else if (context instanceof MoreAppAct) {
			count = appList.size();
		} else if (appList.size() <= 8 && appList.size() > 0) {
			count = appList.size();
		}
		return count;
	}

	/**
	 * No item is exposed here; getView reads entries from appList directly.
	 */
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
		ViewHolder vh = null;
		// convertView is recycled through its tag, so the three view lookups happen once per
		// inflated row.
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_apps_layout, null);
			vh.container = (LinearLayout) convertView.findViewById(R.id.grid_itemdf_rl);
			vh.icon = (ImageView) convertView.findViewById(R.id.icon);
			vh.nameView = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// With an empty list the slots are left unbound, so they keep the layout defaults or a
		// recycled row's earlier content.
		if (appList != null && appList.size() > 0) {
			AppEntity entity = appList.get(position);
			String iconUrl = entity.getIconUrl();
			String name = entity.getName(context);
			if (AdHelper.shouldOpenUrlInApp(entity.getUrlV2())) {
				// Each V2 value replaces the default only when it is non-empty, so the icon and
				// the name fall back independently.
				iconUrl = TextUtils.isEmpty(entity.getIconUrlV2()) ? iconUrl : entity.getIconUrlV2();
				name = TextUtils.isEmpty(entity.getNameV2()) ? name : entity.getNameV2();
			}
			vh.nameView.setText(name);
			UniversalImageLoader.getInstance().displayWithResource(iconUrl, vh.icon, R.drawable.jk_ic_launcher);
		}
		
		// Colors and text size are set on every call, not only on inflation, so recycled rows pick
		// up a changed theme or size setting.
		ThemeHelper.applyThemeColor(ReadModeTheme.bgColor, vh.container);
		ThemeHelper.applyThemeTextColor(ReadModeTheme.pickerHintColor, vh.nameView);
		
		switch (TextSizeManager.textSizeType) {
		case SMALL:
			TextSizeUtils.applyTextSizeSmall(vh.nameView);
			break;
		case MIDDLE:
			TextSizeUtils.applyTextSizeSmall(vh.nameView);
			break;
		case LARGE:
			TextSizeUtils.applyTextSizeLarge(vh.nameView);
			break;
		case MAX:
			TextSizeUtils.applyTextSizeMax(vh.nameView);
			break;

		default:
			break;
		}
		
		return convertView;
	}

}
