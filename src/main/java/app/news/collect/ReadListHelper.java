/*
 * Lists reading-history messages as rows grouped under date headers, where edit mode lets rows and
 * date groups be checked and deleted. ReadHolder binds each message, compares its group with the
 * row above in the presenter to place headers, and asks HistoryMessageDao for the count shown in a
 * header. deleteSelected gathers the checked ids and asks for confirmation, and ReadDeleteConfirm
 * and ReadDeleteCallback run the delete, drop the rows and report to the caller.
 */
package app.news.collect;

import com.lu.utils.DateStyle;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.news.R;
import com.lu.news.entity.NewsMessage;
import com.lu.readmode.ReadModeManager;

import app.pager.item.AbstractItemView;
import app.pager.item.ItemView;
import app.news.config.NewsUtils;
import app.history.db.HistoryMessageDao;
import app.ui.popup.AlertDialog2;
import app.ui.popup.ToastUtils;
import app.receiver.ValueListener;
import app.readmode.theme.ThemeHelper;
import app.util.DateUtils;
import app.util.DeviceUtils;
import app.util.ViewUtils;

public class ReadListHelper extends NewsListAdapter {

	/**
	 * In this class the DAO is read only for the header counts.
	 */
	public HistoryMessageDao listener;
	/**
	 * Checked against "calendar" in onInitView; holders that are already initialised keep their
	 * drawables if this changes.
	 */
	public String source = "";
	
	public ReadListHelper(Activity context,
			HistoryMessageDao dao) {
		super(context);
		this.listener = dao; 
	}

	
	public final String getSource() {
		return source;
	}


	public void setSource(String source) {
		this.source = source;
	}
	
	@Override
	public ItemView<NewsMessage> createHolder() {
		return new ReadHolder();
	}

	/**
	 * 删除选中的数据
	 */
	public void deleteSelected(ValueListener<Boolean> listener) {
		
		// Empty ids mean no row is checked, so only a toast is shown.
		String ids = getCheckedIds();
		
		if (TextUtils.isEmpty(ids)) {
			ToastUtils.showResource(activity, R.string.notice_no_selected);
			return;
		}
		
		AlertDialog2 dialog2 = new AlertDialog2(activity);
		dialog2.showFromResources(R.string.notice_delete_item, R.string.cancel, R.string.ok);
		
		// The caller's listener is reached only through this confirm path, once the delete task
		// has finished.
		dialog2.setConfirmListener(new ReadDeleteConfirm(this, ids, listener));
	}
	
	
	public class ReadHolder extends AbstractItemView<NewsMessage> {
		
		/**
		 * Found once in onInitView and reused on each bind.
		 */
		public LinearLayout dateLayout,itemLayout;
		public TextView titleText,dateText,descText;
		public CheckBox checkBox,sectionCheckBox;
		public RelativeLayout contentLayout;
		
		public View line1,line2,line3; 
		
		@Override
		public int getLayoutId() {
			return R.layout.item_mycollection;
		}

		@Override
		public void onInitView() {
			
			dateLayout = (LinearLayout)findView(R.id.llyDate);
			titleText = (TextView)findView(R.id.tvTitle);
			dateText = (TextView)findView(R.id.tvDate);
			checkBox = (CheckBox)findView(R.id.chkBox);
			sectionCheckBox = (CheckBox)findView(R.id.chkBoxSection);
			
			// The mode is read once per holder, so a later mode change does not swap these
			// drawables.
			switch (ReadModeManager.readMode) {
			case PRODUCT:
				checkBox.setButtonDrawable(R.drawable.chkbox_sel_edit_product);
				sectionCheckBox.setButtonDrawable(R.drawable.chkbox_sel_edit_product);
				break;
				
			default:
				
				//来自日历
				if (ReadListHelper.this.getSource().equals("calendar")) {
					checkBox.setButtonDrawable(R.drawable.chkbox_sel_edit_calendar);
					sectionCheckBox.setButtonDrawable(R.drawable.chkbox_sel_edit_calendar);
				} else {
				    checkBox.setButtonDrawable(R.drawable.chkbox_sel_edit);
				    sectionCheckBox.setButtonDrawable(R.drawable.chkbox_sel_edit);
				}
				break;
			}
			
			itemLayout = (LinearLayout) findView(R.id.linearLayout_item);
			
			descText = (TextView) findView(R.id.tvBottomDescr);
			contentLayout = (RelativeLayout) findView(R.id.rlItemContent);
			
			
			line1 = findView(R.id.viewLine1);
			line2 = findView(R.id.viewLine2);
			line3 = findView(R.id.viewLine3);
		}

		@Override
		public void onBindData() {
			applyTheme();
			
			NewsMessage msg = this.data;
			
			// Header rule: row 0, or any row whose group differs from the previous item's; for
			// example, groups 7, 8, 8 show headers on rows 0 and 1.
			int position = presenter.indexOf(msg);
			
			//判断是否是第一行
			if (position == 0) {
				dateLayout.setVisibility(View.VISIBLE);
			} else {
				//不是第一行,上面是否是同一个日期
				NewsMessage lastMessage = presenter.getItem(position -1);
				if (msg.group != lastMessage.group) {
					dateLayout.setVisibility(View.VISIBLE);
				} else {
					dateLayout.setVisibility(View.GONE);
				}
			}
			
			if (dateLayout.getVisibility() == View.VISIBLE) {
				String date = DateUtils.formatMillisString(String.valueOf(msg.timestamp), DateStyle.YYYY_MM_DD);
				// color is the count from countMessagesByDate for this timestamp and is formatted
				// into label_how_many_news.
				int color = listener.countMessagesByDate(msg.timestamp);
				// Only the first row can show the today label; other headers show the formatted
				// date.
				if (position == 0 && isToday(date)) {
					String text = activity.getString(R.string.label_today);
					
					// Other locales space the words apart; the Chinese form appends label_read and
					// label_le with no spaces.
					if (!NewsUtils.isChineseLocale()) {
						text += " " + activity.getString(R.string.label_read) + " ";
						text += String.format(activity.getString(R.string.label_how_many_news), color);
					} else {
						text += activity.getString(R.string.label_read)
								+ activity.getString(R.string.label_le) 
								+ String.format(activity.getString(R.string.label_how_many_news), color);
					}
					dateText.setText(text);
				} else {
					String text = date;
					
					if (!NewsUtils.isChineseLocale()) {
						text += " "+ activity.getString(R.string.label_read) + " ";
						text += String.format(activity.getString(R.string.label_how_many_news), color);
					} else {
						text += " "+ activity.getString(R.string.label_read)
								+ activity.getString(R.string.label_le)
								+ String.format(activity.getString(R.string.label_how_many_news), color);
					}
					
					dateText.setText(text);
				}
			}
			
			titleText.setText(msg.title);
			
			String desc = "";
			// If there is neither a resource nor a positive comment count, desc is empty and the
			// description view is hidden instead of showing only a time.
			if (!TextUtils.isEmpty(msg.resource)) {
				desc = msg.resource + "  ";
			}
			
			if (msg.cmtNum > 0) {
				desc += msg.cmtNum + getActivity().getResources()
						.getString(R.string.label_comment);
			}
			
			//设置时间
			if (!TextUtils.isEmpty(desc)) {
				descText.setVisibility(View.VISIBLE);
				descText.setText(desc);
				descText.append("  " + NewsUtils.formatTime(getActivity(), msg.timestamp));
			} else {
				descText.setVisibility(View.GONE);
				descText.setText("");
			}
			
			// Edited in place, then set back after the branch so the margin is applied.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) line3.getLayoutParams();
			if (editMode) {
				// Edit mode removes the left padding and uses a 54dp divider indent; normal mode
				// uses lastPosition padding on both sides and 16dp.
				contentLayout.setPadding(0, 0, lastPosition, 0);
				checkBox.setVisibility(View.VISIBLE);
				checkBox.setTag(position);
				// Set before setChecked, so restoring the saved check state may call
				// checkChangeListener.
				checkBox.setOnCheckedChangeListener(checkChangeListener);
				checkBox.setChecked(msg.isCheck());
				itemLayout.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// A row tap flips the box, which notifies checkChangeListener.
						checkBox.setChecked(!checkBox.isChecked());		
					}
				});
				params.setMargins(
						DeviceUtils.dipToPxWithDensity(line3.getContext(), 54), 0, 0, 0);
			} else {
				contentLayout.setPadding(lastPosition, 0, lastPosition, 0);
				// Cleared before setChecked(false), so a reused row is reset without reporting a
				// change.
				checkBox.setOnCheckedChangeListener(null);
				checkBox.setChecked(false);
				checkBox.setVisibility(View.GONE);
				
				itemLayout.setClickable(false);
			
				params.setMargins(
						DeviceUtils.dipToPxWithDensity(line3.getContext(), 16),0, 0, 0);
			}
			line3.setLayoutParams(params);
			
			// Only a visible header in edit mode gets the group box, tagged with the result of
			// getGroup and checked from isGroupChecked.
			if (editMode && dateLayout.getVisibility() == View.VISIBLE) {
				dateText.setPadding(0, 0, lastPosition, 0);
				sectionCheckBox.setVisibility(View.VISIBLE);
				sectionCheckBox.setTag(getGroup(msg.group));
				sectionCheckBox.setOnCheckedChangeListener(checkChangeListener);
				sectionCheckBox.setChecked(isGroupChecked(msg.group));
			} else {
				dateText.setPadding(lastPosition, 0, lastPosition, 0);
				sectionCheckBox.setVisibility(View.GONE);
				sectionCheckBox.setOnCheckedChangeListener(null);
				sectionCheckBox.setChecked(false);
				sectionCheckBox.setVisibility(View.GONE);
			}
			
			NewsUtils.applyUcTextSize(titleText);
		}
		
		//应用模式
		public final void applyTheme() {
			// DAY always applies its colours; NIGHT and PRODUCT recolour only while batchDeleting
			// is set, and NIGHT then also hides line1 and line2.
			View[] lines = { line1, line2, line3 };
			switch (ReadModeManager.readMode) {
			case DAY:
				ThemeHelper.applyBackgroundColor(R.color.color_f0f0f0, dateLayout);
				itemLayout.setBackgroundResource(R.drawable.btn_sel_white_fa);
				ThemeHelper.applyTextColor(R.color.color_333333, titleText);
				ThemeHelper.applyTextColor(R.color.color_707070, dateText);
				ThemeHelper.applyTextColor(R.color.color_999999, descText);
				ThemeHelper.applyBackgroundColor(R.color.color_eeeeee,lines);
				break;

			case NIGHT:
				if (batchDeleting) {
					ThemeHelper.applyBackgroundColor(R.color.color_272729, dateLayout);
					ThemeHelper.applyTextColor(R.color.color_ffffff,titleText, descText);
					ThemeHelper.applyBackgroundColor(R.color.color_1c1c1e, itemLayout);
					ThemeHelper.applyBackgroundColor(R.color.color_404043,lines);
					ViewUtils.setVisibilityIfChanged(line1, View.GONE);
					ViewUtils.setVisibilityIfChanged(line2, View.GONE);
					ThemeHelper.applyTextColor(R.color.color_8d8d93, dateText);
				}
				break;
			case PRODUCT:
				if (batchDeleting) {
					ThemeHelper.applyBackgroundColor(R.color.color_c1d0a6, lines);
					ThemeHelper.applyBackgroundColor(R.color.color_c1d0a6, dateLayout);
					ThemeHelper.applyBackgroundColor(R.color.color_d3e4d3, itemLayout);
					ThemeHelper.applyTextColor(R.color.color_323a24, titleText, dateText, descText);
				}
				break;

			default:
				break;
			}
		}
	}
}
