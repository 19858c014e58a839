/*
 * Shows reading-history news items grouped by day, with a date header on the first item of each
 * group, and supports an edit mode where single items or whole day groups can be checked and
 * deleted. deleteItemDatas collects the checked ids, asks for confirmation, runs a background
 * delete task, and removes the rows from the adapter only when that task reports success.
 * NewsViewHolder binds each row in this order: read-mode colours, header visibility taken from the
 * previous item's group, a per-day read count from the history content resolver, and checkbox
 * wiring that depends on the base adapter's edit flag. setType has to be called before rows are
 * created, because the checkbox drawable is chosen when the views are found.
 */
package com.lu.news.adapter;

import com.lu.utils.DateStyle;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lu.listener.OnTaskFinishedListener;
import com.lu.news.R;
import com.lu.news.adapter.base.BaseViewHolder;
import com.lu.news.adapter.base.IViewHolder;
import com.lu.news.database.ContentResolveHistory;
import com.lu.news.entity.NewsMessage;
import com.lu.news.task.DelHositoryByIdsTask;
import com.lu.news.utils.Utils;
import com.lu.news.view.DialogAlertCustomUtils;
import com.lu.news.view.ToastShow;
import com.lu.readmode.ReadModeManager;
import com.lu.readmode.ReadModeUtils;
import com.lu.utils.DateUtils;
import com.lu.utils.DeviceUtil;
import com.lu.utils.ViewUtils;

public class MyHistoryAdapter extends EditNewsBaseAdapter {
	/**
	 * Starts empty so the equals check in onFindViews works before setType is called; only the
	 * value "calendar" selects a different checkbox drawable.
	 */
	private String type = "";
	private ContentResolveHistory contentResolve;
	
	public MyHistoryAdapter(Activity activity, ContentResolveHistory contentResolve) {
		super(activity);
		this.contentResolve = contentResolve;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	private String getType() {
		return this.type;
	}
	
	@Override
	protected IViewHolder<NewsMessage> getViewHolderInstance() {
		return new NewsViewHolder();
	}

	@Override
	public void deleteItemDatas(final OnTaskFinishedListener<Boolean> onTaskFinishedListener) {
		// An empty id string means nothing is checked, so the user gets a notice and no dialog
		// opens.
		final String ids = getCheckEntitysId();
		if (TextUtils.isEmpty(ids)) {
			ToastShow.showToast(m_activity, R.string.notice_no_selected);
			return;
		}
		DialogAlertCustomUtils dialogAlertCustomUtils = new DialogAlertCustomUtils(m_activity);
		dialogAlertCustomUtils.alertDialog(R.string.notice_delete_item, R.string.cancel, R.string.ok);
		dialogAlertCustomUtils.setOnClcikRightListener(new DialogAlertCustomUtils.OnClcikRightListener() {
			@Override
			public void onClickRight() {
				// The delete runs only when the right (confirm) button is clicked; cancelling
				// leaves the data and the selection untouched.
				DelHositoryByIdsTask delHositoryByIdsTask = new DelHositoryByIdsTask(m_activity, ids, new OnTaskFinishedListener<Boolean>() {
					@Override
					public void onTaskFinished(Boolean data) {
						if (data) {
							removeItems(ids);
							ToastShow.showToast(m_activity, R.string.delete_complete, Toast.LENGTH_LONG);
						} else
							ToastShow.showToast(m_activity, R.string.failed, Toast.LENGTH_LONG);
						// The caller is notified on both success and failure, after the rows have
						// been removed on success.
						onTaskFinishedListener.onTaskFinished(data);
					}
				});
				delHositoryByIdsTask.execute();
			}
		});
	}
	
	//加载ListView的ITEM页面数据
	public class NewsViewHolder extends BaseViewHolder<NewsMessage> {
		LinearLayout llyDate, linearLayout_item;
		TextView tvTitle, tvDate, tvBottomDescr;
		CheckBox chkBox, chkBoxSection;
		View line1, line2, line3;
		RelativeLayout rlItemContent;
		@Override
		protected int onGetViewResourceId() {
			return R.layout.item_mycollection;
		}

		@Override
		protected void onFindViews() {
			llyDate = (LinearLayout) findView(R.id.llyDate);
			tvTitle = (TextView) findView(R.id.tvTitle);
			tvDate = (TextView) findView(R.id.tvDate);
			chkBox = (CheckBox) findView(R.id.chkBox);
			chkBoxSection = (CheckBox) findView(R.id.chkBoxSection);
			// PRODUCT mode always uses its own drawable, whatever the type; every other mode uses
			// the calendar variant only when the type is "calendar".
			switch (ReadModeManager.readMode) {
				case PRODUCT:
					chkBox.setButtonDrawable(R.drawable.chkbox_sel_edit_product);
					chkBoxSection.setButtonDrawable(R.drawable.chkbox_sel_edit_product);
					break;
				default:
					if(getType().equals("calendar")) {
						chkBox.setButtonDrawable(R.drawable.chkbox_sel_edit_calendar);
						chkBoxSection.setButtonDrawable(R.drawable.chkbox_sel_edit_calendar);
					} else {
						chkBox.setButtonDrawable(R.drawable.chkbox_sel_edit);
						chkBoxSection.setButtonDrawable(R.drawable.chkbox_sel_edit);
					}
					break;
			}
			linearLayout_item = (LinearLayout) findView(R.id.linearLayout_item);
			tvBottomDescr = (TextView) findView(R.id.tvBottomDescr);
			rlItemContent = (RelativeLayout) findView(R.id.rlItemContent);
			line1 = findView(R.id.viewLine1);
			line2 = findView(R.id.viewLine2);
			line3 = findView(R.id.viewLine3);
		}

		@Override
		protected void onBindView() {
			updateReadMode();
			int position = m_adapter.getPosition(m_itemData);
			//判断数据是否是同一天，如果是显示第一条的数据
			if (position == 0) {// 第一行判断显示
				llyDate.setVisibility(View.VISIBLE);
			}else {
				NewsMessage nextData = m_adapter.getItem(position-1);
				if (m_itemData.group != nextData.group) {
					llyDate.setVisibility(View.VISIBLE);
				}else{
					llyDate.setVisibility(View.GONE);
				}
			}
			if(llyDate.getVisibility() == View.VISIBLE){
				String date = DateUtils.timestampToDate(String.valueOf(m_itemData.timestamp), DateStyle.YYYY_MM_DD);
				// The count is queried from the content resolver by this item's timestamp, and
				// only for rows that show a header.
				int countOfDay = contentResolve.queryCount(m_itemData.timestamp);
				// The "today" label replaces the date only on the first row; a later header keeps
				// the plain date even when it matches today.
				if (position == 0 && isToday(date)) {
					String stringToday = m_activity.getString(R.string.label_today);
					String dateText;
					// For China/Taiwan users the parts are joined without spaces and the label_le
					// string is inserted before the count.
					dateText = !Utils.isChinaContainsTWUser() ? (stringToday + " " + m_activity.getString(R.string.label_read) + " " + String.format(m_activity.getString(R.string.label_how_many_news), countOfDay)) : (stringToday
							+ m_activity.getString(R.string.label_read) + m_activity.getString(R.string.label_le) + String.format(m_activity.getString(R.string.label_how_many_news), countOfDay));
					tvDate.setText(dateText);
				} else {
					String dateText;
					dateText = !Utils.isChinaContainsTWUser() ? (date + " " + m_activity.getString(R.string.label_read) + " " + String.format(m_activity.getString(R.string.label_how_many_news), countOfDay)) : (date + " "
							+ m_activity.getString(R.string.label_read) + m_activity.getString(R.string.label_le) + String.format(m_activity.getString(R.string.label_how_many_news), countOfDay));
					tvDate.setText(dateText);
				}
			}
			tvTitle.setText(m_itemData.title);
			String detailDesc = "";
			// The bottom line combines the source and the comment count, then appends the relative
			// time; when both are absent the line is hidden, so no time is shown either.
			if (!TextUtils.isEmpty(m_itemData.resource)) {
				detailDesc = m_itemData.resource + "  ";
			}
			if (m_itemData.cmtNum > 0) {
				detailDesc += (m_itemData.cmtNum + getParentActivity().getResources().getString((R.string.label_comment)));
			}
			if (!TextUtils.isEmpty(detailDesc)) {
				tvBottomDescr.setVisibility(View.VISIBLE);
				tvBottomDescr.setText(detailDesc);
				tvBottomDescr.append("  " + Utils.changeRecodeTimeFormatShow(getParentActivity(), m_itemData.timestamp));
			} else {
				tvBottomDescr.setVisibility(View.GONE);
				tvBottomDescr.setText("");
			}
			// The divider indent is 54dp in edit mode, leaving room for the checkbox, and 16dp
			// otherwise.
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) line3.getLayoutParams();
			if (isEditAble) {
				rlItemContent.setPadding(0, 0, padding, 0);
				chkBox.setVisibility(View.VISIBLE);
				// The position tag lets the shared listener tell which item changed. Because the
				// listener is attached before setChecked, it also receives the state restored
				// here.
				chkBox.setTag(position);
				chkBox.setOnCheckedChangeListener(onCheckedChangeListener);
				chkBox.setChecked(m_itemData.isCheck());
				linearLayout_item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						chkBox.setChecked(!chkBox.isChecked());
					}
				});
				lp.setMargins (DeviceUtil.dip2px(line3.getContext(), 54f), 0, 0, 0);//行之间的水平分割线
			} else {
				rlItemContent.setPadding(padding, 0, padding, 0);
				// The listener is removed before unchecking so that resetting a recycled row does
				// not reach the shared listener.
				chkBox.setOnCheckedChangeListener(null);
				chkBox.setChecked(false);
				chkBox.setVisibility(View.GONE);
				linearLayout_item.setClickable(false);//不能点击（整行所有位置点击）
				lp.setMargins (DeviceUtil.dip2px(line3.getContext(), 16f), 0, 0, 0);//行之间的水平分割线
			}
			line3.setLayoutParams(lp);
			if (isEditAble && llyDate.getVisibility() == View.VISIBLE) {
				tvDate.setPadding(0, 0, padding, 0);
				chkBoxSection.setVisibility(View.VISIBLE);
				// The section checkbox carries the group's parent as its tag, and its checked
				// state mirrors whether that parent is currently checked.
				chkBoxSection.setTag(getGroupParent(m_itemData.group));
				chkBoxSection.setOnCheckedChangeListener(onCheckedChangeListener);
				chkBoxSection.setChecked(isGroupParentChecked(m_itemData.group));
			} else {
				tvDate.setPadding(padding, 0, padding, 0);
				chkBoxSection.setVisibility(View.GONE);
				chkBoxSection.setOnCheckedChangeListener(null);
				chkBoxSection.setChecked(false);
				chkBoxSection.setVisibility(View.GONE);
			}

			Utils.setTextSize(tvTitle);
		}

		/**
		 * DAY colours always apply, while NIGHT and PRODUCT colours apply only when
		 * isOpenNightMode is set; in any other case the row keeps whatever colours it already had.
		 * Night mode also hides line1 and line2.
		 */
		private void updateReadMode() {
			//line横线变色 时间 受白天黑夜模式影响
			View[] lineViews = new View[]{line1, line2, line3};
			switch (ReadModeManager.readMode) {
				case DAY:
					ReadModeUtils.setBackgroundResource(R.color.color_f0f0f0, llyDate);
					linearLayout_item.setBackgroundResource(R.drawable.btn_sel_white_fa);
					ReadModeUtils.setTextColor(R.color.color_333333, tvTitle);
					ReadModeUtils.setTextColor(R.color.color_707070, tvDate);
					ReadModeUtils.setTextColor(R.color.color_999999, tvBottomDescr);
					ReadModeUtils.setBackgroundResource(R.color.color_eeeeee, lineViews);
					break;
				case NIGHT:
					if (isOpenNightMode) {
						ReadModeUtils.setBackgroundResource(R.color.color_272729, llyDate);
						ReadModeUtils.setTextColor(R.color.color_ffffff, tvTitle, tvBottomDescr);
						ReadModeUtils.setBackgroundResource(R.color.color_1c1c1e, linearLayout_item);
						ReadModeUtils.setBackgroundResource(R.color.color_404043, lineViews);
						ViewUtils.setVisibility(line1, View.GONE);
						ViewUtils.setVisibility(line2, View.GONE);
						ReadModeUtils.setTextColor(R.color.color_8d8d93, tvDate);
					}
					break;
				case PRODUCT:
					if (isOpenNightMode) {
						ReadModeUtils.setBackgroundResource(R.color.color_c1d0a6, lineViews);
						ReadModeUtils.setBackgroundResource(R.color.color_c1d0a6, llyDate);
						ReadModeUtils.setBackgroundResource(R.color.color_d3e4d3, linearLayout_item);
						ReadModeUtils.setTextColor(R.color.color_323a24, tvTitle, tvDate, tvBottomDescr);
					}
					break;
				default:
					break;
			}
		}
	}
}
