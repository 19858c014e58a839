/*
 * Keeps a news list adapter in edit mode, where each message and each date group can be checked
 * for deletion. Each message carries a group number that setNewsGroup assigns from its day, and
 * groupInsertNews then rebuilds the NewsDateGroup list so that its index equals the group number.
 * The list-wide group lookups rely on that indexing, and the single checkbox listener uses them to
 * keep each group's check in step with its messages. Subclasses build the rows and do the
 * deleting, then call getCheckEntitysId and removeItems to drop deleted ids from both the list and
 * the groups.
 */
package com.lu.news.adapter;

import com.lu.utils.DateStyle;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lu.base.BaseApplication;
import com.lu.listener.OnTaskFinishedListener;
import com.lu.news.adapter.base.IViewHolder;
import com.lu.news.adapter.base.KListAdapter;
import com.lu.news.entity.NewsDateGroup;
import com.lu.news.entity.NewsMessage;
import com.lu.news.listener.OnClickCheckBoxListener;
import com.lu.utils.DateUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class EditNewsBaseAdapter extends KListAdapter<NewsMessage, IViewHolder<NewsMessage>> {
	protected final String TAG=this.getClass().getSimpleName();
	 protected int padding;
	 protected boolean isEditAble;
	 protected boolean isOpenNightMode;
	 /**
	  * The highest group number assigned so far. Both setNewsGroup overloads move it forward, and
	  * groupInsertNews builds groups 0 to this value inclusive.
	  */
	 private int group=0; 					//index of the current date group
	 private List<NewsDateGroup> mNewsGroupList;
	 private OnClickCheckBoxListener onClickCheckBoxListener;
	/*
	 * CheckBox events for single items (Integer tag) and date groups (NewsDateGroup tag)
	 */
	 protected CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
			// Handles both row boxes (tagged with their Integer position) and header boxes (tagged
			// with their NewsDateGroup). A rebind calls setChecked with the model's own value, and
			// the isCheck() != isChecked guard turns that call into a no-op, so the model and the
			// outer listener only see real user changes.
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				Object tag=buttonView.getTag();
				if(tag instanceof Integer){
					Integer position=(Integer)tag;
					if(buttonView instanceof CheckBox && position != null && getItem(position).isCheck() != isChecked){
						setCheckItem(position, isChecked);
						if(onClickCheckBoxListener != null){
							onClickCheckBoxListener.onClickCheckListener(buttonView, isChecked);
						}
					}
				}else if(tag instanceof NewsDateGroup){
					// A null tag (from getGroupParent with an unknown index) fails both instanceof
					// checks, so such a box changes nothing.
					NewsDateGroup parent = (NewsDateGroup)tag;
					if(parent != null && parent.isCheck() != isChecked){
						setGroupCheckItemByParent(parent.groupId,isChecked);
						if(onClickCheckBoxListener != null){
							onClickCheckBoxListener.onClickCheckListener(buttonView, isChecked);
						}
					}
				}
			}
		};
	public EditNewsBaseAdapter(Activity a_activity) {
		super();
		setParentActivity(a_activity);
		padding=0;
	}

	public void setGroup(int group) {
		this.group = group;
	}

	public List<NewsDateGroup> getNewsGroupList() {
		if (mNewsGroupList==null) {
			mNewsGroupList=new ArrayList<NewsDateGroup>();
		}
		return mNewsGroupList;
	}

	public void setOpenNightMode(boolean isOpenNightMode) {
		this.isOpenNightMode = isOpenNightMode;
	}

	public void setEditAble(boolean isEditAble) {
		this.isEditAble = isEditAble;
		// Leaving edit mode clears every message and group check, so no selection is left over for
		// the next edit session.
		if(!isEditAble){
			this.setCheckAll(false);
		}
		if(mNotifyOnChange){
			notifyDataSetChanged();
		}
	}
		
	public boolean isHasCheck(){
		for (NewsMessage un : getObjects()) {
			if(un.isCheck()){
				return true;
			}
		}
		return false;
	}

	public int getCheckNum(){
		int k=0;
		for (NewsMessage un : getObjects()) {
			if(un.isCheck()){
				k++;
			}
		}
		return k;
	}

	public void setCheckAll(boolean isCheck){
		for (NewsMessage un : getObjects()) {
			if(un.isCheck() != isCheck){
				un.setCheck(isCheck);
			}
		}
		//update parent checked
		for (NewsDateGroup  synclist : getNewsGroupList()) {
			synclist.setCheck(isCheck);
		}
		this.notifyDataSetChanged();
	}

	public void setCheckItem(int a_position,boolean isCheck){
		this.getItem(a_position).setCheck(isCheck);
		// Updates the item's group check from its new state, which also refreshes the list.
		setGroupCheckItemByChild(getItem(a_position));
		if (BaseApplication.isDebug()) {
			Log.e("TGB", "getItem("+a_position+").group ="+this.getItem(a_position).group+"" 
					+" ,getNewsGroupList() isCheck="
					+isGroupParentChecked(group));
		}
	}
	

	protected String getCheckEntitysId(){
		StringBuilder selectedEntitys=new StringBuilder();
		for (NewsMessage un : getObjects()) {
			if(un.isCheck()){
				selectedEntitys.append(un.id).append(",");
			}			
		}
		// Joins the checked ids with commas and drops the trailing one. For example, checked ids 5
		// and 9 give "5,9", and no checked item gives "".
		String ids=selectedEntitys.toString(); 
		if(TextUtils.isEmpty(ids)){
			ids="";
		}else{
			if(ids.length()>0){
				ids=ids.substring(0, ids.length()-1);
			}			
		}
		return ids;
	}
	
	/**
	 * Finds the position of the item with the given id.
	 * @param id
	 * @return >=0: position, -1: not found
	 */
	private int getItemPosition(long id){
			// Linear scan by id. Only the first match is returned, so duplicate ids are removed
			// one per call.
			for (int i = 0; i < getCount(); i++) {
				if(getItem(i).id == id){
					return i;
				}
			}
		return -1;
	}

	private void removeItem(int id){
		int position=getItemPosition(id);
		if(position>=0){ 
			NewsMessage item=this.getItem(position);
			// The item leaves the adapter list before deleteNewsOfGroup runs. That order matters
			// because the regrouping there walks getObjects() and must not count the removed item.
			remove(item);
			deleteNewsOfGroup(item);
		}
	}

	protected void removeItems(String ids){
		if(!TextUtils.isEmpty(ids)){			
			try {
				String[] strIDs=ids.split(",");
				if(strIDs != null){
					this.setNotifyOnChange(false);
					for (int i = 0; i < strIDs.length; i++) {
						if(!TextUtils.isEmpty(strIDs[i])){						
							// A non-numeric id throws here. The catch then ends the whole loop, so
							// later ids are not removed and the final notify is skipped.
							int id =Integer.parseInt(strIDs[i]);
							if(id>0){
								removeItem(id);
							}
						}
					}
					this.notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		
		}
	}
	
	public boolean isToday(String day){
		String currentDateStr = DateUtils.getCurrentDate();
		String right = day;
		// True only when both strings are identical, so the caller must pass a date in the same
		// format that DateUtils.getCurrentDate returns.
		if ((TextUtils.equals(currentDateStr,right))==true) {
			return true;
		}else{
			return false;
		}
	}

	public void setOnCheckedChangeListener(OnClickCheckBoxListener onClickCheckBoxListener){
		this.onClickCheckBoxListener = onClickCheckBoxListener;
	}
	
	/**
	 * Assigns the date group index to a message appended after the current items
	 */	
	public void setNewsGroup(NewsMessage news) {
		if(news == null){
			return;
		}
		// Must be called before the message is appended, because it compares with the current last
		// item. For example, if the last item is on another day and group is 2, the new message
		// gets group 3; if it is on the same day, it keeps group 2.
		int lastsize = this.getObjects().size();
		String newdate = DateUtils.timestampToDate(news.timestamp + "",DateStyle.YYYY_MM_DD);
		if (lastsize > 0){
			String lastdate = DateUtils.timestampToDate(getObjects().get(lastsize-1).timestamp + "", DateStyle.YYYY_MM_DD);
			if(!TextUtils.equals(newdate,lastdate)){ 
				group++;
			}
		}
		news.group = group;
	}
	/**
	 * news group 数据解析
	 */
	private void setNewsGroup() {
		int size = this.getObjects().size();
		// Renumbers every message from 0 in list order, starting a new group wherever the day
		// changes from the previous item.
		group=0;
		
		for (int i = 0; i < size; i++) {
			NewsMessage news = getObjects().get(i);
			if(i > 0){
				String newdate = DateUtils.timestampToDate(news.timestamp + "",DateStyle.YYYY_MM_DD);
				String lastdate = DateUtils.timestampToDate(getObjects().get(i-1).timestamp + "", DateStyle.YYYY_MM_DD);
				if(!TextUtils.equals(newdate, lastdate)){ 
					group++;//为新闻分组
				}
			}
			news.group = group;
		}
	}
	
	public void groupInsertNews() {
		// rebuild the date groups
		getNewsGroupList().clear();
		// Each group scans the whole list, so the cost is (group+1) times the item count. Groups
		// are added in order, which keeps list index equal to groupId.
		for (int i = 0; i <= group; i++) {
			NewsDateGroup parnet=new NewsDateGroup();
			parnet.groupId=i;	
			Iterator<NewsMessage> iterator = getObjects().iterator();
			while(iterator.hasNext()){
				NewsMessage news1 = iterator.next();
				if(news1.group == i){ 
					parnet.getNewsList().add(news1);
				}
			}
			// The list is refilled with new NewsDateGroup objects, so check flags on the old
			// groups are not copied over.
			getNewsGroupList().add(parnet);
		}
	}

	/* 删除News children item 
	 * 然后调整group，取出空组id
	 * */
	public void deleteNewsOfGroup(NewsMessage news) {
		if (news == null) {
			return;
		} 
		NewsDateGroup  parent =getGroupParent(news.group);
		if (parent != null) {
			List<NewsMessage> newsList = parent.getNewsList();
			if(newsList != null && newsList.size() > 0){
				newsList.remove(news);
			}
			// Only an emptied group triggers renumbering. Then the later groups shift down by one,
			// and the group list is rebuilt to match.
			if(newsList == null || newsList.isEmpty()){
				setNewsGroup();
				groupInsertNews();
			}
		}
	}
	
	public boolean isGroupParentChecked(int a_groupPosition){
		// Out-of-range indexes give false instead of throwing; negative ones are not guarded.
		if (getNewsGroupList().size() > a_groupPosition) {
			return getNewsGroupList().get(a_groupPosition).isCheck();
		}else{
			return false;
		}
	}
	
	public NewsDateGroup getGroupParent(int groupPosition){
		if (getNewsGroupList().size() > groupPosition) {
			return getNewsGroupList().get(groupPosition);
		}
		return null;
	}
	
	public void setGroupCheckItemByParent(int a_groupPosition, boolean isCheck){
		if (getNewsGroupList().size() > a_groupPosition) {
			// The state is pushed to the children only when the group's own state actually
			// changes. This stops repeated calls from rewriting every item.
			if (getNewsGroupList().get(a_groupPosition).isCheck() != isCheck) {		
				getNewsGroupList().get(a_groupPosition).setCheck(isCheck);
				//获取child
				for (NewsMessage item : getObjects()) {
					if (item.group == a_groupPosition) {
						item.setCheck(isCheck);
					}
				}
				this.notifyDataSetChanged();
			}
		}
	}
	
	public void setGroupCheckItemByChild(NewsMessage item){
		if(item == null){
			return;
		}
		if (getNewsGroupList().size() > item.group) {
			// The parent first copies the child's state. A checked child can still leave the
			// parent unchecked: in a group of three, checking the third item checks the group only
			// if the other two are already checked.
			getNewsGroupList().get(item.group).setCheck(item.isCheck());
			if (item.isCheck()) {
				// the parent stays checked only if every other item of the group is checked
				Iterator<NewsMessage> iterator = getObjects().iterator();
				while(iterator.hasNext()){
					NewsMessage message = iterator.next();
					if(message.group == item.group && !message.id.equals(item.id)){
						if(!message.isCheck()){
							getNewsGroupList().get(item.group).setCheck(false);
							break;
						}
					}
				}
			}
			this.notifyDataSetChanged();
		}
	}
	
	
	public abstract void deleteItemDatas(OnTaskFinishedListener<Boolean> onTaskFinishedListener);
}
