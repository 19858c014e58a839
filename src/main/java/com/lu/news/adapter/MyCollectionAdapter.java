/*
 * Shows saved (collected) news grouped by day, reusing the base adapter's grouping and check
 * logic. NewsViewHolder shows a date header on the first row of each group, with a count taken
 * from the ContetResolveCollection. In edit mode it shows row and header checkboxes, all wired to
 * the shared listener. Deleting asks for confirmation, runs DelCollectByIdsTask with the checked
 * ids, and on success removes those ids from the list. Colors and checkbox drawables follow
 * ReadModeManager.readMode and the night-mode flag.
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
import com.lu.news.database.ContetResolveCollection;
import com.lu.news.entity.NewsMessage;
import com.lu.news.task.DelCollectByIdsTask;
import com.lu.news.utils.Utils;
import com.lu.news.view.DialogAlertCustomUtils;
import com.lu.news.view.ToastShow;
import com.lu.readmode.ReadModeManager;
import com.lu.readmode.ReadModeUtils;
import com.lu.utils.DateUtils;
import com.lu.utils.DeviceUtil;
import com.lu.utils.ViewUtils;

public class MyCollectionAdapter extends EditNewsBaseAdapter {

	/**
	 * Compared with "calendar" in onFindViews to pick the checkbox drawable. The empty default
	 * keeps equals from failing on null.
	 */
	private String type="";
	private ContetResolveCollection contentResolve;

	public MyCollectionAdapter(Activity a_activity,ContetResolveCollection contentResolve) {
		super(a_activity);
		this.contentResolve=contentResolve;
	}

	public void setType(String type) {
		this.type = type;
	}
	private String getType(){
		return this.type;
	}

	@Override
	protected IViewHolder<NewsMessage> getViewHolderInstance() {
		return new NewsViewHolder();
	}


	@Override
	public void deleteItemDatas(final OnTaskFinishedListener<Boolean> onTaskFinishedListener) {
		// The ids are captured before the dialog opens, so the task deletes exactly what was
		// checked when delete was requested.
		final String ids=getCheckEntitysId();
		if (TextUtils.isEmpty(ids)) {
			// With nothing checked, only a toast is shown, and onTaskFinishedListener is not
			// called on this path.
			ToastShow.showToast(m_activity, R.string.notice_no_selected);
		}else{
			
			DialogAlertCustomUtils dialog=new DialogAlertCustomUtils(m_activity);
			dialog.alertDialog(R.string.notice_delete_item, R.string.cancel, R.string.ok);
			dialog.setOnClcikRightListener(new DialogAlertCustomUtils.OnClcikRightListener(){
				@Override
				public void onClickRight() {							
					new DelCollectByIdsTask(m_activity, ids,new OnTaskFinishedListener<Boolean>() {
						@Override
						public void onTaskFinished(Boolean success) {
							if(success){
								// The list is changed only after the task reports success, so a
								// failed delete leaves every row and check in place.
								removeItems(ids);
								ToastShow.showToast(m_activity, R.string.delete_complete, Toast.LENGTH_LONG);
							}else{
								ToastShow.showToast(m_activity, R.string.failed, Toast.LENGTH_LONG);
							}
							onTaskFinishedListener.onTaskFinished(success);
						}
					}).execute();
				}}
			);
		}
	}
	

	public class NewsViewHolder extends BaseViewHolder<NewsMessage>{
		LinearLayout linearLayout_item;
		LinearLayout llyDate;
		TextView tvDate;
		CheckBox chkBoxSection;
		TextView tvTitle;
		TextView tvBottomDescr;
		CheckBox chkBox;
		RelativeLayout rlItemContent;
		View line1,line2,line3;

		@Override
		protected int onGetViewResourceId() {
			return R.layout.item_mycollection;
		}

		@Override
		protected void onFindViews() {
			llyDate=(LinearLayout) findView(R.id.llyDate);
			tvTitle = (TextView) findView(R.id.tvTitle);
			tvDate = (TextView) findView(R.id.tvDate);
			chkBox = (CheckBox) findView(R.id.chkBox);
			chkBoxSection = (CheckBox) findView(R.id.chkBoxSection);
			// The drawables are picked once, when the row view is created, from the read mode and
			// type at that moment. Later changes to either reach only rows created afterwards.
			switch(ReadModeManager.readMode){
			case PRODUCT:
				chkBox.setButtonDrawable(R.drawable.chkbox_sel_edit_product);
				chkBoxSection.setButtonDrawable(R.drawable.chkbox_sel_edit_product);
				break;
			default:
				if(getType().equals("calendar")){
					chkBox.setButtonDrawable(R.drawable.chkbox_sel_edit_calendar);
					chkBoxSection.setButtonDrawable(R.drawable.chkbox_sel_edit_calendar);
				}else{
					chkBox.setButtonDrawable(R.drawable.chkbox_sel_edit);
					chkBoxSection.setButtonDrawable(R.drawable.chkbox_sel_edit);
				}
			}
			linearLayout_item=(LinearLayout) findView(R.id.linearLayout_item);
			tvBottomDescr = (TextView) findView(R.id.tvBottomDescr);
			rlItemContent = (RelativeLayout) findView(R.id.rlItemContent);
			line1=findView(R.id.viewLine1);
			line2=findView(R.id.viewLine2);
			line3=findView(R.id.viewLine3);
		}
		
		@Override
		protected void onBindView() {
			updateReadMode();
			//date
			int position = m_adapter.getPosition(m_itemData);
			if (position == 0) {
				llyDate.setVisibility(View.VISIBLE);
			}else{
				NewsMessage lastNews = m_adapter.getItem(position - 1);
				if (m_itemData.group != lastNews.group) {//不同一组
					llyDate.setVisibility(View.VISIBLE);
				}else{
					llyDate.setVisibility(View.GONE);
				}
			}
			if (llyDate.getVisibility() == View.VISIBLE) {
				String dateStr = DateUtils.timestampToDate(m_itemData.timestamp + "",DateStyle.YYYY_MM_DD);
				// The count is queried each time a header row is bound, not read from the group's
				// list size.
				int count=contentResolve.queryCount(m_itemData.timestamp);
				// The "today" label is used only at position 0, so a later header on today's date
				// still shows the plain date.
				if(position == 0 && isToday(dateStr)){
					String valueTimestap = m_activity.getString(R.string.label_today);
					// The Chinese/Taiwan form joins the collect label, suffix and count with no
					// spaces, while the other form puts spaces around the label.
					String allText =valueTimestap+ 
							(Utils.isChinaContainsTWUser()?m_activity.getString(R.string.label_collect)+m_activity.getString(R.string.label_le)+String.format(m_activity.getString(R.string.label_how_many_news), count):
							" "+m_activity.getString(R.string.label_collect)+" "+String.format(m_activity.getString(R.string.label_how_many_news), count));
					tvDate.setText(allText);
				}else{
					String allText =dateStr+
							(Utils.isChinaContainsTWUser()?" "+m_activity.getString(R.string.label_collect)+m_activity.getString(R.string.label_le)+String.format(m_activity.getString(R.string.label_how_many_news), count):
							" "+m_activity.getString(R.string.label_collect)+" "+String.format(m_activity.getString(R.string.label_how_many_news), count));
					tvDate.setText(allText);
				}
			}
			// content
			tvTitle.setText(m_itemData.title);
		
			
			String descr="";
			if(!TextUtils.isEmpty(m_itemData.resource))
				descr=m_itemData.resource+"  ";
			
			if(m_itemData.cmtNum>0){
				descr+=m_itemData.cmtNum+getParentActivity().getResources().getString(R.string.label_comment);
			}
			if (!TextUtils.isEmpty(descr)) {
				tvBottomDescr.setVisibility(View.VISIBLE);
				tvBottomDescr.setText(descr);
				tvBottomDescr.append("  "+Utils.changeRecodeTimeFormatShow(getParentActivity(), m_itemData.timestamp));
			}else{
				tvBottomDescr.setVisibility(View.GONE);
				tvBottomDescr.setText("");
			}
			//line3 margin left
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) line3.getLayoutParams();
			if (MyCollectionAdapter.this.isEditAble) {
				rlItemContent.setPadding(0, 0, padding, 0);
				chkBox.setVisibility(View.VISIBLE);
				// The Integer tag sends changes to the shared listener's per-item branch, with
				// this row's position.
				chkBox.setTag(position);
				chkBox.setOnCheckedChangeListener(onCheckedChangeListener);
				chkBox.setChecked(m_itemData.isCheck());
				linearLayout_item.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Clicking the row toggles the box, so the change passes through the same
						// listener as a direct tap.
						chkBox.setChecked(!chkBox.isChecked());
					}
				});
				//line 如果左边显示checkbox则line与他对齐
				params.setMargins(DeviceUtil.dip2px(line3.getContext(),54), 0, 0, 0);
			}else{				
				rlItemContent.setPadding(padding, 0, padding, 0);
				// The listener is removed before the box is reset. Otherwise setChecked(false)
				// would reach the listener and clear the model's check.
				chkBox.setOnCheckedChangeListener(null);;
				chkBox.setChecked(false);
				chkBox.setVisibility(View.GONE);
				linearLayout_item.setClickable(false);
				//如果左边不显示checkbox 则line与分组的title对其
				params.setMargins(DeviceUtil.dip2px(line3.getContext(),16), 0, 0, 0);
			}
			line3.setLayoutParams(params);
			//group checkbox
			if (MyCollectionAdapter.this.isEditAble && llyDate.getVisibility() == View.VISIBLE) {
				tvDate.setPadding(0, 0, padding, 0);
				chkBoxSection.setVisibility(View.VISIBLE);
				// The NewsDateGroup tag sends header changes to the listener's group branch.
				chkBoxSection.setTag(getGroupParent(m_itemData.group));
				chkBoxSection.setOnCheckedChangeListener(onCheckedChangeListener);
				chkBoxSection.setChecked(isGroupParentChecked(m_itemData.group));
			}else{
				tvDate.setPadding(padding, 0, padding, 0);
				chkBoxSection.setVisibility(View.GONE);
				chkBoxSection.setOnCheckedChangeListener(null);;
				chkBoxSection.setChecked(false);
				chkBoxSection.setVisibility(View.GONE);
			}
			Utils.setTextSize(tvTitle);
		}
		
		private void updateReadMode() {
			View[] lines={line1,line2,line3};
			switch(ReadModeManager.readMode){
			case PRODUCT:
				// PRODUCT and NIGHT restyle the row only when night mode is on; DAY styles it
				// every time.
				if(isOpenNightMode){
					ReadModeUtils.setBackgroundResource(R.color.color_c1d0a6,lines);
					ReadModeUtils.setBackgroundResource(R.color.color_c1d0a6,llyDate);
					ReadModeUtils.setBackgroundResource(R.color.color_d3e4d3,linearLayout_item);
					ReadModeUtils.setTextColor(R.color.color_323a24, tvTitle,tvDate,tvBottomDescr);
				}
				break;
			case DAY:
				ReadModeUtils.setBackgroundResource(R.color.color_f0f0f0,llyDate);
				linearLayout_item.setBackgroundResource(R.drawable.btn_sel_white_fa);
				ReadModeUtils.setTextColor(R.color.color_333333,tvTitle);
				ReadModeUtils.setTextColor(R.color.color_707070,tvDate);
				ReadModeUtils.setTextColor(R.color.color_999999, tvBottomDescr);
				
				ReadModeUtils.setBackgroundResource(R.color.color_eeeeee,lines);
				break;
			case NIGHT:
				if(isOpenNightMode){
					ReadModeUtils.setBackgroundResource(R.color.color_272729,llyDate);
					ReadModeUtils.setTextColor(R.color.color_ffffff, tvTitle,tvBottomDescr);

					ReadModeUtils.setBackgroundResource(R.color.color_1c1c1e,linearLayout_item);
					
					ReadModeUtils.setBackgroundResource(R.color.color_404043,lines);
					// Night mode hides the first two divider lines, leaving only line3 visible.
					ViewUtils.setVisibility(line1, View.GONE);
					ViewUtils.setVisibility(line2, View.GONE);
					ReadModeUtils.setTextColor(R.color.color_8d8d93,tvDate);
				}
				break;
			}
			
		}
	}

}
