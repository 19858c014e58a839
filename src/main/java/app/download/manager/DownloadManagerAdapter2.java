/*
 * Lists DownloadEntity items for a download manager screen, with an edit mode in which each row
 * shows a checkbox bound to the entity's check flag. ItemHolder binds each row and stores its
 * position in the checkbox tag, and the shared checkChangedListener writes the flag back and
 * forwards the change to checkListener. getCheckedInfo turns the checked rows into comma-joined id
 * and URL strings; deleteSelected parses such an id string and calls deleteFile for each id, which
 * removes the row and optionally the files resolved by the DownloadManager. Outside edit mode a
 * row tap opens its downloaded file.
 */
package app.download.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lu.news.R;
import com.lu.news.download.bean.DownloadEntity;
import com.lu.readmode.ReadModeManager;

import java.io.File;

import com.lu.ashionweather.utils.FileUtils;
import app.core.download.DownloadManager;
import app.pager.item.AbstractItemView;
import app.pager.item.ItemView;
import app.pager.item.ViewHolderAdapter;
import app.channel.callback.CheckChangeListener;
import app.readmode.theme.ThemeHelper;

public class DownloadManagerAdapter2 extends ViewHolderAdapter<DownloadEntity, ItemView<DownloadEntity>> {
    public DownloadManager downloader;
    public boolean editMode;
    public int leftMargin;
    public CheckChangeListener checkListener;
    public boolean nightMode;

    public DownloadManagerAdapter2(Activity activity, boolean nightMode) {
        this.activity = activity;
        // Row content is indented by this margin only outside edit mode, where the checkbox is
        // hidden.
        leftMargin = activity.getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin);
        this.nightMode = nightMode;

        DownloadManager instance = DownloadManager.getInstance();
        instance.setContext(activity);
        // Retry count 3 is set on the manager obtained from getInstance, along with this activity
        // as its context.
        instance.setMaxRetryCount(3);

        downloader = instance;
    }


    public CompoundButton.OnCheckedChangeListener checkChangedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The tag holds the row position written in onBindData; a button without a tag leaves
            // both the data and checkListener untouched.
            if (buttonView instanceof CheckBox && buttonView.getTag() != null) {
                setItemChecked(((Integer) buttonView.getTag()), isChecked);
                if (checkListener != null) {
                    checkListener.onCheckedChanged(buttonView, isChecked);
                }
            }
        }
    };

    @Override
    public ItemView<DownloadEntity> createHolder() {
        return new DownloadManagerAdapter2.ItemHolder();
    }

    // Returns {ids, urls} of the checked items, each joined by commas, or null when nothing is checked.
    public String[] getCheckedInfo() {
        String[] result;
        StringBuilder urls = new StringBuilder(), ids = new StringBuilder();
        // Example: checked items with ids 7 and 9 build 7,9, with a trailing comma that is cut off
        // below to give 7,9; URLs are joined the same way and in the same order.
        for (DownloadEntity entity : getItems()) {
            if (entity.isCheck()) {
                urls.append(entity.getDownloadRecord().getUrl()).append(",");
                ids.append(entity.getDownloadRecord().getId()).append(",");
            }
        }
        result = new String[2];
        String idStr = ids.toString();
        String urlsStr = urls.toString();
        if (TextUtils.isEmpty(idStr) || TextUtils.isEmpty(urlsStr)) {
            return null;
        } else {
            result[0] = idStr.length() > 0 ? idStr.substring(0, idStr.length() - 1) : idStr;
            result[1] = urlsStr.length() > 0 ? urlsStr.substring(0, urlsStr.length() - 1) : urlsStr;
        }
        return result;
    }

    public int getCheckedCount() {
        int count = 0;
        for (DownloadEntity entity : getItems()) {
            if (entity.isCheck()) {
                count++;
            }
        }
        return count;
    }

    public final int findPositionById(long id) {
        int position = -1;
        // Linear scan returning the first row whose record id equals id, or -1 when none matches.
        for (int i = 0, z = getCount(); i < z; i++) {
            if (getItem(i).getDownloadRecord().getId() == id) {
                position = i;
                break;
            }
        }
        return position;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public DownloadManager getDownloader() {
        return downloader;
    }

    public boolean hasCheckedItems() {
        for (DownloadEntity entity : getItems()) {
            if (entity.isCheck()) {
                return true;
            }
        }
        return false;
    }

    // Removes the item with the given id and, if requested, its downloaded files.
    public final void deleteFile(long downloadId, boolean deleteFile) {
        int position = findPositionById(downloadId);
        File[] files = null;
        // Files are resolved only when deletion was asked for and the id was found; an unknown id
        // does nothing at all.
        if (deleteFile && position > -1) {
            files = downloader.getRealFiles(getItem(position).getDownloadRecord().getFileName(), getItem(position).getDownloadRecord().getFilePath());
        }
        try {
            if (files != null) {
                for (File file : files) {
                    FileUtils.deleteFile(file);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The row is removed in finally, so a failure while deleting files is printed but the
            // entry still leaves the list.
            if (position > -1) {
                removeAt(position);
            }
        }
    }

    public void deleteSelected(String downloads, boolean deleteFile) {
        if (!TextUtils.isEmpty(downloads)) {
            try {
                String ids[] = downloads.split(",");
                if (ids != null) {
                    // Auto-notify is turned off before the removals, and notifyDataSetChanged is
                    // called once after the loop.
                    setAutoNotify(false);
                    for (int i = 0; i < ids.length; i++) {
                        // Empty segments, such as the one between the commas of 3,,5, are skipped.
                        if (TextUtils.isEmpty(ids[i])) {
                            continue;
                        }
                        if (TextUtils.isEmpty(ids[i])) {
                            continue;
                        }
                        // A non-numeric or out-of-int-range id throws NumberFormatException into
                        // the outer catch, which ends the loop with earlier rows already removed
                        // and skips the final notify.
                        deleteFile(Integer.parseInt(ids[i]), deleteFile);
                    }
                    notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void checkAll(boolean check) {
        for (DownloadEntity entity : getItems()) {
            // Only entities whose flag differs are written, and the list is refreshed once
            // afterwards.
            if (entity.isCheck() != check) {
                entity.setCheck(check);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * position must be a valid index into the items; it comes from the checkbox tag.
     */
    public void setItemChecked(int position, boolean checked) {
        getItem(position).setCheck(checked);
    }

    public void setEditMode(boolean edit) {
        editMode = edit;
        // Leaving edit mode clears every check flag, and checkAll also refreshes the list;
        // entering it only refreshes so the checkboxes appear.
        if (!edit) {
            checkAll(false);
        } else {
            notifyDataSetChanged();
        }
    }

    public void setCheckListener(CheckChangeListener listener) {
        this.checkListener = listener;
    }

    public class ItemHolder extends AbstractItemView<DownloadEntity> {
        public CheckBox checkBox;
        public TextView nameView;
        public TextView statusView;
        public ProgressBar progressBar;
        public LinearLayout contentLayout;
        public TextView sizeView;

        public LinearLayout.LayoutParams layoutParams;

        @Override
        public int getLayoutId() {
            return R.layout.item_download_manager;
        }

        @Override
        public void onInitView() {
            checkBox = (CheckBox) findView(R.id.chkBox);
            layoutParams = ((LinearLayout.LayoutParams) findView(R.id.llyContent).getLayoutParams());
            nameView = (TextView) findView(R.id.tvName);
            statusView = (TextView) findView(R.id.tvDownloadStatus);
            statusView.setVisibility(View.GONE);
            sizeView = (TextView) findView(R.id.tvTotalSize);
            progressBar = (ProgressBar) findView(R.id.progressBar);
            progressBar.setVisibility(View.GONE);
            contentLayout = (LinearLayout) findView(R.id.llyContent);

            // Night colors apply only when the global read mode is NIGHT and this adapter was
            // built with nightMode true; other modes keep the layout's colors.
            switch (ReadModeManager.readMode) {
                case NIGHT:
                    if (nightMode) {
                        ThemeHelper.setTextColors(R.color.color_e0e0e0, new TextView[]{nameView, statusView, sizeView});
                        ThemeHelper.setBackgroundColor(R.color.color_8a8a8a, findView(R.id.lineView));
                    }
            }
        }

        @Override
        public void onBindData() {
            // The row's position is the presenter's index of this entity and becomes the checkbox
            // tag that checkChangedListener reads.
            int position = presenter.indexOf(data);
            nameView.setText(data.getDownloadRecord().getShowName());
            if (editMode) {
                checkBox.setVisibility(View.VISIBLE);
                layoutParams.setMargins(0, 0, 0, 0);
                // The listener is detached before setChecked so restoring the stored state on a
                // recycled row does not fire checkChangedListener with the previous row's tag.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(data.isCheck());
                checkBox.setTag(position);
                checkBox.setOnCheckedChangeListener(checkChangedListener);
            } else {
                layoutParams.setMargins(leftMargin, 0, 0, 0);
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(false);
                checkBox.setVisibility(View.GONE);
            }

            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing in edit mode; otherwise the first file returned by
                    // getRealFiles is opened with the record's file name.
                    if (editMode) {
                        return;
                    }
                    File[] files = getDownloader().getRealFiles(data.getDownloadRecord().getFileName(), data.getDownloadRecord().getFilePath());
                    FileUtils.openFile(DownloadManagerAdapter2.this.activity, data.getDownloadRecord().getFileName(), files[0]);
                }
            });
            sizeView.setText(data.getDownloadRecord().getStatus().getFormatTotalSize());
        }
    }
}
