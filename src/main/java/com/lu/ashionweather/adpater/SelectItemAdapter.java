/*
 * Binds a list of selectable entries, each a title row with a checkbox, for an Android list, and
 * keeps the checked state in each entity's own check flag. The bulk helpers read or rewrite those
 * flags across every object held by the base adapter, and redraw only when the base adapter's
 * notify flag is set. Row binding reuses recycled views through a holder that applies read-mode
 * colours and the global text size once, when the row is inflated. Clicks on the row or on the
 * checkbox are filtered against rapid repeats and reported to one registered listener; the click
 * handlers do not write the new state back into the entity.
 */
package com.lu.ashionweather.adpater;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.SelectItemEntity;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.news.adapter.base.KBaseAdapter;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectItemAdapter extends KBaseAdapter<SelectItemEntity> {

	private LayoutInflater layoutInflater;

	private Context context;

	/**
	 * Checkbox indicator drawable for every row; 0 means the read-mode round-dot indicator is used
	 * instead.
	 */
	private int imgChkSelResId;

	public int getImgChkSelResId() {
		return imgChkSelResId;
	}

	public void setImgChkSelResId(int imgChkSelResId) {
		this.imgChkSelResId = imgChkSelResId;
	}

	public SelectItemAdapter(Context c) {
		context = c;
		layoutInflater = LayoutInflater.from(context);
	}

	/**
	 * Joins the ids of checked entries with commas and cuts the trailing comma, so checked ids a
	 * and c give "a,c"; with nothing checked the result is the empty string.
	 */
	public String getCheckEntitysId() {
		StringBuilder sb = new StringBuilder();
		for (SelectItemEntity entity : getObjects()) {
			if (entity.isCheck()) {
				sb.append(entity.getId());
				sb.append(",");
			}
		}
		String ids = sb.toString();
		if (TextUtils.isEmpty(ids)) {
			ids = "";
		} else {
			if (ids.length() > 0) {
				ids = ids.substring(0, ids.length() - 1);
			}
		}
		return ids;
	}

	/**
	 * An empty list returns true, since no entry fails the check.
	 */
	public boolean isCheckedAll() {
		for (SelectItemEntity entity : getObjects()) {
			if (!entity.isCheck()) {
				return false;
			}
		}
		return true;
	}
	
	public void setCheckedAll(boolean checked) {
		for (SelectItemEntity entity : getObjects()) {
			entity.setCheck(checked);
		}
		if(mNotifyOnChange) notifyDataSetChanged();
	}

	/**
	 * Ids are compared with TextUtils.equals, so every entry sharing the given id ends up checked
	 * and all others cleared; a null argument leaves all states unchanged.
	 */
	public void setSingleSelectItem(SelectItemEntity selectType) {
		if (selectType == null) {
			return;
		}
		for (SelectItemEntity entity : getObjects()) {
			if (TextUtils.equals(entity.getId(), selectType.getId())) {
				entity.setCheck(true);
			} else {
				entity.setCheck(false);
			}
		}
		if (mNotifyOnChange) notifyDataSetChanged();
	}

	public List<SelectItemEntity> getSelectItems() {
		List<SelectItemEntity> l = new ArrayList<SelectItemEntity>();
		for (SelectItemEntity entity : getObjects()) {
			if (entity.isCheck()) {
				l.add(entity);
			}
		}
		return l;
	}

	/**
	 * Matches by id, so an equal-id copy of an entry is found; the base lookup runs only when no
	 * id matches.
	 */
	@Override
	public int getPosition(SelectItemEntity item) {
		for (int i = 0; i < getCount(); i++) {
			if (TextUtils.equals(getItem(i).getId(), item.getId())) {
				return i;
			}
		}
		return super.getPosition(item);
	}
	
	public int getPosition(String id) {
		for (int i = 0; i < getCount(); i++) {
			if (TextUtils.equals(getItem(i).getId(), id)) {
				return i;
			}
		}
		// -1 signals that no entry carries the id.
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final ViewHolder viewHolder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_select_check_in_right, null);
			viewHolder = new ViewHolder(convertView);
			// Storing the holder as the tag lets recycled rows skip the view lookups and the
			// holder's one-time styling.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		SelectItemEntity item = getItem(position);
		viewHolder.tvTitle.setText(item.getName());
		if (item.getImgResId() != 0) {
			Drawable drawable = context.getResources().getDrawable(item.getImgResId());
			// setCompoundDrawables does not size the drawable itself, so bounds are set to its
			// minimum size first.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			viewHolder.tvTitle.setCompoundDrawables(null, null, drawable, null);
		} else {
			// Cleared explicitly so a recycled row does not keep the previous entry's image.
			viewHolder.tvTitle.setCompoundDrawables(null, null, null, null);
		}
		if (getImgChkSelResId() != 0) {
			Drawable drawable = context.getResources().getDrawable(getImgChkSelResId());
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			// Each bind replaces the right-hand drawable set in ViewHolder. A resource id of 0
			// keeps the read-mode indicator.
			viewHolder.chkBox.setCompoundDrawables(null, null, drawable, null);
		} else {
			ReadModeUtils.setDrawableRight(ReadModeResource.SELECT_CIRCLE_ROUND_DOT, viewHolder.chkBox);
		}
		viewHolder.chkBox.setChecked(item.isCheck());
		// The position tag lets the listener map the checkbox it receives back to its row.
		viewHolder.chkBox.setTag(position);
		viewHolder.chkBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (FastClickUtil.isFastDoubleClick()) {
					return;
				}
				if (onCheckedChangeListener != null) {
					// A CheckBox toggles itself before onClick runs, so isChecked already reports
					// the new state.
					onCheckedChangeListener.onCheckedChanged((CheckBox) v, ((CheckBox) v).isChecked());
				}
			}
		});
		viewHolder.llyItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (FastClickUtil.isFastDoubleClick()) {
					return;
				}
				// A row click does not reach the checkbox, so the box is toggled by hand and then
				// reported the same way.
				viewHolder.chkBox.setChecked(!viewHolder.chkBox.isChecked());
				if (onCheckedChangeListener != null) {
					onCheckedChangeListener.onCheckedChanged(viewHolder.chkBox, viewHolder.chkBox.isChecked());
				}
			}
		});

		return convertView;
	}

	public class ViewHolder {
		private LinearLayout llyItem;
		private TextView tvTitle;
		private CheckBox chkBox;

		public ViewHolder(View v) {
			llyItem = (LinearLayout) v.findViewById(R.id.llyItem);
			tvTitle = (TextView) v.findViewById(R.id.tvTitle);
			chkBox = (CheckBox) v.findViewById(R.id.chkBox);

			ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, tvTitle);
			ReadModeUtils.setDrawableRight(ReadModeResource.SELECT_CIRCLE_ROUND_DOT, chkBox);

			// The global size is read only at inflation, so a recycled row keeps its size until it
			// is inflated again; any size not listed keeps the layout's size.
			switch (TextSizeManager.textSizeType) {
			case SMALL:
			case MIDDLE:
				TextSizeUtils.setTextSize_15(tvTitle);
				break;
			case LARGE:
				TextSizeUtils.setTextSize_17(tvTitle);
				break;
			case MAX:
				TextSizeUtils.setTextSize_19(tvTitle);
				break;
			}
		}
	}

	/**
	 * Only one listener is held; when it is null, clicks only toggle the checkbox.
	 */
	private OnCheckedChangeListener onCheckedChangeListener;

	public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
		this.onCheckedChangeListener = onCheckedChangeListener;
	}

	public interface OnCheckedChangeListener {
		void onCheckedChanged(CompoundButton view, boolean isChecked);
	}

}
