/*
 * Holds a list of news messages and sorts them into day groups for a checkable list with a
 * batch-delete mode. Each message carries a group index that regroupByDate or assignGroup sets by
 * comparing its day with its neighbour's, and rebuildGroups then builds one NewsDateGroup per
 * index up to currentGroup, so regrouping must come before rebuilding. Checks are kept on both
 * messages and groups: toggling a message updates its group, toggling a group updates its
 * messages, and checkChangeListener routes checkbox events to the matching path. Checked IDs can
 * be collected as a comma-separated string and removed again through removeByIds.
 */
package app.news.collect;

import com.lu.utils.DateStyle;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.channel.callback.CheckChangeListener;
import app.pager.item.ItemView;
import app.pager.item.ViewHolderAdapter;
import app.util.DateUtils;

import com.lu.base.BaseApplication;
import com.lu.news.entity.NewsDateGroup;
import com.lu.news.entity.NewsMessage;

import java.util.ArrayList;
import java.util.List;

// 资讯列表
public abstract class NewsListAdapter extends ViewHolderAdapter<NewsMessage, ItemView<NewsMessage>> {

    /**
     * Index of the newest day group, which is also the last index rebuildGroups creates.
     */
    public int currentGroup;

    public List<NewsDateGroup> dateGroups;

    public boolean batchDeleting;
    public boolean editMode;

    public CheckChangeListener checkListener;
    public int lastPosition;


    public NewsListAdapter(Activity activity) {
        getClass().getSimpleName();
        currentGroup = 0;
        setActivity(activity);
        lastPosition = 0;
    }

    /**
     * Leaving edit mode clears every message and group check; autoNotify, from the parent adapter,
     * decides whether the list redraws here.
     */
    public void setEditMode(boolean isEditMode) {
        this.editMode = isEditMode;
        if (!isEditMode) {
            checkAll(false);
        }
        if (autoNotify) {
            notifyDataSetChanged();
        }
    }

    public void setCurrentGroup(int groupIndex) {
        this.currentGroup = groupIndex;
    }

    /**
     * The group first copies the message's check; a message whose group index is outside
     * dateGroups changes nothing and causes no redraw.
     */
    public void syncGroupCheck(NewsMessage newsMessage) {
        if (newsMessage != null && getDateGroups().size() > newsMessage.group) {
            getDateGroups().get(newsMessage.group).setCheck(newsMessage.isCheck());
            if (newsMessage.isCheck()) {
                // the group stays unchecked while another of its messages is unchecked
                for (NewsMessage next : getItems()) {
                    // Example: with messages 1, 2 and 3 in group 0 and only 2 unchecked, checking
                    // 1 first marks group 0 checked, then message 2 sets it back to false.
                    if (next.group == newsMessage.group && !next.id.equals(newsMessage.id) && !next.isCheck()) {
                        getDateGroups().get(newsMessage.group).setCheck(false);
                        break;
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Does nothing when the index is out of range or the group already has that state; otherwise
     * every message with that group index takes the same state.
     */
    public void setGroupChecked(int groupIndex, boolean isChecked) {
        if (getDateGroups().size() > groupIndex && getDateGroups().get(groupIndex).isCheck() != isChecked) {
            getDateGroups().get(groupIndex).setCheck(isChecked);
            for (NewsMessage newsMessage : getItems()) {
                if (newsMessage.group == groupIndex) {
                    newsMessage.setCheck(isChecked);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Only adjacent messages are compared, formatted as year-month-day: days A, A, B, C give
     * groups 0, 0, 1, 2 and leave currentGroup at 2, but A, B, A gives 0, 1, 2, so one group per
     * day needs the list ordered by date. An empty list leaves currentGroup at 0.
     */
    public final void regroupByDate() {
        int size = getItems().size();
        this.currentGroup = 0;
        for (int i = 0; i < size; i++) {
            NewsMessage newsMessage = getItems().get(i);
            if (i > 0) {
                String previousTimestamp = getItems().get(i - 1).timestamp + "";
                String timestamp = newsMessage.timestamp + "";
                DateStyle dataStyle = DateStyle.YYYY_MM_DD;
                String formatMillisString = DateUtils.formatMillisString(timestamp, dataStyle);
                if (!TextUtils.equals(formatMillisString, DateUtils.formatMillisString(previousTimestamp, dataStyle))) {
                    this.currentGroup++;
                }
            }
            newsMessage.group = this.currentGroup;
        }
    }

    /**
     * Must be called before newInfo is added to the list, because it compares newInfo's day with
     * the current last item and opens a new group when they differ.
     */
    public void assignGroup(NewsMessage newInfo) {
        if (newInfo != null) {
            int size = getItems().size();
            String timestamp = newInfo.timestamp + "";
            DateStyle dataStyle = DateStyle.YYYY_MM_DD;
            String formatMillisString = DateUtils.formatMillisString(timestamp, dataStyle);
            if (size > 0 && !TextUtils.equals(formatMillisString, DateUtils.formatMillisString(getItems().get(size - 1).timestamp + "", dataStyle))) {
                this.currentGroup++;
            }
            newInfo.group = this.currentGroup;
        }
    }

    public void setCheckListener(CheckChangeListener checkChangeListener) {
        this.checkListener = checkChangeListener;
    }

    public void setBatchDeleting(boolean isDeleting) {
        this.batchDeleting = isDeleting;
    }

    /**
     * Removes the message only from its group's list, not from the adapter's items, so callers
     * remove it there first as removeById does; if the group ends up empty, indices are recomputed
     * and the groups rebuilt.
     */
    public void removeMessage(NewsMessage newsMessage) {
        if (newsMessage != null) {
            NewsDateGroup group = getGroup(newsMessage.group);
            if (group != null) {
                List<NewsMessage> newsList = group.getNewsList();
                if (newsList != null && newsList.size() > 0) {
                    newsList.remove(newsMessage);
                }
                if (newsList == null || newsList.isEmpty()) {
                    regroupByDate();
                    rebuildGroups();
                }
            }
        }
    }

    public String getCheckedIds() {
        StringBuilder builder = new StringBuilder();
        for (NewsMessage newsMessage : getItems()) {
            if (newsMessage.isCheck()) {
                builder.append(newsMessage.id);
                builder.append(",");
            }
        }
        // Example: checked IDs 12 and 15 build "12,15," and the trailing comma is cut to give
        // "12,15"; with nothing checked the result is "".
        String sb = builder.toString();
        if (TextUtils.isEmpty(sb)) {
            return "";
        }
        if (sb.length() > 0) {
            return sb.substring(0, sb.length() - 1);
        }
        return sb;
    }

    public int getCheckedCount() {
        int count = 0;
        for (NewsMessage newsMessage : getItems()) {
            if (newsMessage.isCheck()) {
                count++;
            }
        }
        return count;
    }

    public NewsDateGroup getGroup(int groupIndex) {
        if (getDateGroups().size() > groupIndex) {
            return getDateGroups().get(groupIndex);
        }
        return null;
    }

    /**
     * Linear scan over getCount() items; returns -1 when no item matches.
     */
    public final int indexOfId(long id) {
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).id.intValue() == id) {
                return i;
            }
        }
        return -1;
    }

    public List<NewsDateGroup> getDateGroups() {
        if (this.dateGroups == null) {
            this.dateGroups = new ArrayList<>();
        }
        return this.dateGroups;
    }

    /**
     * Replaces every group object, so check states held by the old groups are discarded; an empty
     * list still yields one empty group 0.
     */
    public void rebuildGroups() {
        getDateGroups().clear();
        for (int i = 0; i <= this.currentGroup; i++) {
            NewsDateGroup newInfoGroup = new NewsDateGroup();
            newInfoGroup.groupId = i;
            for (NewsMessage m : getItems()) {
                if (m.group == i) {
                    newInfoGroup.getNewsList().add(m);
                }
            }
            getDateGroups().add(newInfoGroup);
        }
    }

    public boolean isGroupChecked(int groupIndex) {
        if (getDateGroups().size() > groupIndex) {
            return getDateGroups().get(groupIndex).isCheck();
        }
        return false;
    }

    public boolean hasCheckedItem() {
        for (NewsMessage newsMessage : getItems()) {
            if (newsMessage.isCheck()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The date must use the same string format DateUtils.getCurrentDate returns, or the comparison
     * never matches.
     */
    public boolean isToday(String date) {
        return TextUtils.equals(DateUtils.getCurrentDate(), date);
    }

    public final void removeById(int id) {
        int indexOfId = indexOfId((long) id);
        if (indexOfId >= 0) {
            NewsMessage newsMessage = getItem(indexOfId);
            // The message leaves the adapter's list before removeMessage, so a regroup triggered
            // there no longer counts it.
            remove(newsMessage);
            removeMessage(newsMessage);
        }
    }

    /**
     * Automatic redraw is turned off so all removals end in one notifyDataSetChanged; blank and
     * non-positive IDs are skipped. A non-numeric ID throws out of the loop, so the IDs after it
     * are not removed and that final redraw does not happen.
     */
    public void removeByIds(String ids) {
        int i;
        if (!TextUtils.isEmpty(ids)) {
            try {
                String[] split = ids.split(",");
                if (split != null) {
                    setAutoNotify(false);
                    for (String idText : split) {
                        if (!TextUtils.isEmpty(idText) && (i = Integer.parseInt(idText)) > 0) {
                            removeById(i);
                        }
                    }
                    notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Messages are set first, then every group, followed by one redraw.
     */
    public void checkAll(boolean isChecked) {
        for (NewsMessage newsMessage : getItems()) {
            if (newsMessage.isCheck() != isChecked) {
                newsMessage.setCheck(isChecked);
            }
        }
        for (NewsDateGroup newInfoGroup : getDateGroups()) {
            newInfoGroup.setCheck(isChecked);
        }
        notifyDataSetChanged();
    }

    public void setChecked(int position, boolean isChecked) {
        getItem(position).setCheck(isChecked);
        syncGroupCheck(getItem(position));
        if (BaseApplication.isInitialized()) {

            Log.e("TGB", "getItem(" + position + ").group =" + getItem(position).group + " ,getNewsGroupList() isCheck=" + isGroupChecked(currentGroup));
        }
    }


    /**
     * An Integer tag is read as a message position and a NewsDateGroup tag as a whole group; any
     * other tag is ignored.
     */
    public CompoundButton.OnCheckedChangeListener checkChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            Object tag = compoundButton.getTag();
            if (tag instanceof Integer) {
                Integer num = (Integer) tag;
                // Nothing happens when the stored state already matches, so the outer
                // checkListener hears only real changes.
                if ((compoundButton instanceof CheckBox) && num != null && NewsListAdapter.this.getItem(num.intValue()).isCheck() != isChecked) {
                    NewsListAdapter.this.setChecked(num.intValue(), isChecked);
                    if (NewsListAdapter.this.checkListener != null) {
                        NewsListAdapter.this.checkListener.onCheckedChanged(compoundButton, isChecked);
                    }
                }
            } else if (tag instanceof NewsDateGroup) {
                NewsDateGroup newsDateGroup = (NewsDateGroup) tag;
                if (newsDateGroup != null && newsDateGroup.isCheck() != isChecked) {
                    NewsListAdapter.this.setGroupChecked(newsDateGroup.groupId, isChecked);
                    if (NewsListAdapter.this.checkListener != null) {
                        NewsListAdapter.this.checkListener.onCheckedChanged(compoundButton, isChecked);
                    }
                }
            }
        }
    };
}
