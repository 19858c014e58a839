/*
 * Lists finished downloads and offers an edit mode in which each row shows a check box, with each
 * selection stored on its DownloadEntity. Every row's check box reports to one shared listener.
 * That listener records the check on the item whose position is stored in the box's tag, then
 * tells an optional outside listener. getCheckEntitys reads the selected ids and URLs out as
 * comma-joined strings, and removeItems takes such an id string to drop rows and, if asked, delete
 * their files through RxDownload. Outside edit mode, tapping a row opens the first file that
 * RxDownload reports for that record.
 */
package com.lu.news.download.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lu.ashionweather.utils.FileUtils;
import com.lu.news.R;
import com.lu.news.adapter.base.BaseViewHolder;
import com.lu.news.adapter.base.IViewHolder;
import com.lu.news.adapter.base.KListAdapter;
import com.lu.news.download.bean.DownloadEntity;
import com.lu.news.listener.OnClickCheckBoxListener;
import com.lu.readmode.ReadModeManager;
import com.lu.readmode.ReadModeUtils;
import com.lu.rxdownload.RxDownload;

import java.io.File;

public class DownloadedFileAdapter extends KListAdapter<DownloadEntity, IViewHolder<DownloadEntity>> {

    protected final String TAG = getClass().getSimpleName();
     /**
      * Edit mode flag, read by each bind and each row tap: it shows the check boxes and turns row
      * taps off.
      */
     protected boolean isEditAble;    private OnClickCheckBoxListener onClickCheckBoxListener;   // 是否是编辑模式
    /**
     * Left margin in pixels, from a dimension resource, given to row content while the check boxes
     * are hidden.
     */
    private boolean isOpenNightMode;    public int mariginLeft;
    public DownloadedFileAdapter(Activity m_activity, boolean isOpenNightMode) {
        this.m_activity = m_activity;
        mariginLeft = m_activity.getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin);
        this.isOpenNightMode = isOpenNightMode;
        // RxDownload set up with this activity and a limit of three; the adapter uses it only to
        // find the files behind a record, both for deleting and for opening.
        mRxDownload = RxDownload.getInstance().context(m_activity).maxDownloadNumber(3);
    }

    public int getMariginLeft(){
        return mariginLeft;
    }



    /**
     * 设置是否为编辑模式
     *
     * @param isEditAble
     */
    public void setEditAble(boolean isEditAble) {
        this.isEditAble = isEditAble;
        // Leaving edit mode clears every check through setCheckAll, which also refreshes the list;
        // entering edit mode only refreshes, so the rows show their boxes.
        if (!isEditAble) {
            setCheckAll(false);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * 设置是否全选
     *
     * @param checked
     */
    public void setCheckAll(boolean checked) {
        for (DownloadEntity entity : getObjects()) {
            if (entity.isCheck() == checked)
                continue;

            entity.setCheck(checked);
        }
        notifyDataSetChanged();
    }

    /**
     * 设置选中状态
     *
     * @param position
     * @param checked
     */
    public void setCheckItem(int position, boolean checked) {
        // Changes only the item and makes no refresh; when the check box listener calls it, the
        // box on screen already shows the new state.
        getItem(position).setCheck(checked);
    }

    public boolean isHasCheck() {
        for (DownloadEntity entity : getObjects()) {
            if (entity.isCheck())
                return true;
        }
        return false;
    }

    public int getCheckNum() {
        int checkNum = 0;
        for (DownloadEntity entity : getObjects()) {
            if (entity.isCheck())
                checkNum++;
        }
        return checkNum;
    }

    /**
     * Returns the selected ids first and the selected URLs second, each joined by commas with the
     * last comma cut off, so ids 4 and 9 give "4,9". Returns null when nothing is checked.
     */
    public String[] getCheckEntitys() {
        StringBuilder sb = new StringBuilder();
        StringBuilder urlUrl = new StringBuilder();
        for (DownloadEntity entity : getObjects()) {
            if (entity.isCheck()) {
                urlUrl.append(entity.getDownloadRecord().getUrl()).append(",");
                sb.append(entity.getDownloadRecord().getId()).append(",");
            }
        }
        String checkedNews = sb.toString();
        String urlUrls = urlUrl.toString();
        if (!TextUtils.isEmpty(checkedNews) && !TextUtils.isEmpty(urlUrls)) {
            return new String[]{checkedNews.length() > 0 ? checkedNews.substring(0, checkedNews.length() - 1) : checkedNews
                    , urlUrls.length() > 0 ? urlUrls.substring(0, urlUrls.length() - 1) : urlUrls};
        } else {
            return null;
        }
    }

    /**
     * Linear search by record id that returns the first match, or -1 when no row matches.
     */
    private int getItemPosition(long contentID) {
        int position = -1;
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).getDownloadRecord().getId() == contentID) {
                position = i;
                break;
            }
        }
        return position;
    }

    private void removeItem(long contentID, boolean isDeleteFile) {
        int position = getItemPosition(contentID);
        File[] files = null;
        if (isDeleteFile) {
            // Asks RxDownload for the files on disk behind the record's file name and path.
            files = mRxDownload.getRealFiles(getItem(position).getDownloadRecord().getFileName(), getItem(position).getDownloadRecord().getFilePath());
        }
        try {
            if (files != null) {
                for (File file : files) {
                    // An exception while deleting is printed and stops the deletes, but the
                    // finally block still removes the row if it was found.
                    FileUtils.deleteFile(file);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (position > -1) {
                remove(position);
            }
        }
    }

    /**
     * Expects the comma-joined id string from getCheckEntitys, such as "4,9", and removes each
     * matching row.
     */
    public void removeItems(String strId, boolean isDeleteFile) {
        if (TextUtils.isEmpty(strId))
            return;
        String[] ids;
        try {
            ids = strId.split(",");
            if (ids == null)
                return;
            // Notification is turned off so that single removes do not refresh the list; one
            // notifyDataSetChanged follows the loop.
            setNotifyOnChange(false);
            for (int i = 0; i < ids.length; i++) {
                if (TextUtils.isEmpty(ids[i]))
                    continue;
                if (TextUtils.isEmpty(ids[i]))
                    continue;
                // A part that is not a number throws here and is caught below, which ends the loop
                // before the final refresh.
                removeItem(Integer.parseInt(ids[i]), isDeleteFile);
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private RxDownload mRxDownload;
    public RxDownload getmRxDownload() {
        return mRxDownload;
    }


    @Override
    protected IViewHolder<DownloadEntity> getViewHolderInstance() {
        return new NewsViewHolder();
    }

    /**
     * Finds its views once, then for each item rebinds the check box, margin, click handler and
     * size text.
     */
    private class NewsViewHolder extends BaseViewHolder<DownloadEntity> {
        CheckBox chkBox;
        private LinearLayout.LayoutParams layoutParams;
        TextView tvName;
        TextView tvDownloadStatus;
        TextView tvTotalSize;
        ProgressBar progressBar;
        LinearLayout llyContent;
        @Override
        protected int onGetViewResourceId() {
            return R.layout.item_download_manager;
        }

        @Override
        protected void onFindViews() {
            chkBox = findView(R.id.chkBox);
            // The content block's layout params are kept so that each bind can change its left
            // margin in place.
            layoutParams = (LinearLayout.LayoutParams)findView(R.id.llyContent).getLayoutParams();
            tvName = findView(R.id.tvName);
            tvDownloadStatus = findView(R.id.tvDownloadStatus);

            tvDownloadStatus.setVisibility(View.GONE);
            tvTotalSize = findView(R.id.tvTotalSize);

            progressBar = findView(R.id.progressBar);
            progressBar.setVisibility(View.GONE);

            llyContent = findView(R.id.llyContent);
            // Night colours are set only when the global read mode is NIGHT and the adapter was
            // built with night mode on.
            switch (ReadModeManager.readMode) {
                case NIGHT:
                    if (isOpenNightMode) {
                        ReadModeUtils.setTextColor(R.color.color_e0e0e0, tvName, tvDownloadStatus, tvTotalSize);
                        ReadModeUtils.setBackgroundResource(R.color.color_8a8a8a, findView(R.id.lineView));
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        protected void onBindView() {

            // The position is looked up from the item itself and stored as the check box tag, so
            // the shared listener updates the right entry.
            final int position = m_adapter.getPosition(m_itemData);
            tvName.setText(m_itemData.getDownloadRecord().getShowName());
            if (isEditAble) {
                chkBox.setVisibility(View.VISIBLE);
                layoutParams.setMargins(0,0,0,0);
                // The listener is detached before setChecked, so giving a recycled box its state
                // does not fire the handler with an old tag.
                chkBox.setOnCheckedChangeListener(null);
                chkBox.setChecked(m_itemData.isCheck());
                chkBox.setTag(Integer.valueOf(position));
                chkBox.setOnCheckedChangeListener(onCheckedChangeListener);
            } else {
                // Without check boxes, the content is moved right by mariginLeft.
                layoutParams.setMargins(mariginLeft, 0, 0, 0);
                chkBox.setOnCheckedChangeListener(null);
                chkBox.setChecked(false);
                chkBox.setVisibility(View.GONE);
            }
            llyContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEditAble)
                        return;
                    // Opens the first file that RxDownload reports for this record.
                    FileUtils.openDownloadFile(m_activity, m_itemData.getDownloadRecord().getFileName(), getmRxDownload().getRealFiles(m_itemData.getDownloadRecord().getFileName(), m_itemData.getDownloadRecord().getFilePath())[0]);
                }
            });
            tvTotalSize.setText(m_itemData.getDownloadRecord().getStatus().getFormatTotalSize());
        }

    }
    /**
     * Shared by every row; the tag holds the row position that onBindView set.
     */
    protected CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton button, boolean checked) {
            if (!(button instanceof CheckBox))
                return;
            // A box without a tag is ignored.
            if (button.getTag() == null)
                return;
            setCheckItem((Integer) button.getTag(), checked);
            if (onClickCheckBoxListener != null) {
                onClickCheckBoxListener.onClickCheckListener(button,checked);
            }
        }
    };

    /**
     * Stores the outside listener that is told after each check change.
     */
    public void setOnCheckedChangeListener(OnClickCheckBoxListener onClickCheckBoxListener) {
        this.onClickCheckBoxListener = onClickCheckBoxListener;
    }
}
