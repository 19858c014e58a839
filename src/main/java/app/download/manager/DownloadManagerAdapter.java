/*
 * Backs the download list. Each row binds a DownloadEntity, subscribes to the shared
 * DownloadManager's event stream for its URL, and drives a DownloadStatusView whose current state
 * decides whether a tap starts, cancels or pauses that download. Record flags are written back
 * after start, pause, cancel and completion, and pauseAll and startAllPending select records by
 * those flags. In select mode, checkboxes update each entity's check state; confirmDelete turns
 * the checked rows into a delete request, and success removes rows and files through deleteByIds.
 * Event subscriptions live in one CompositeDisposable, and completed rows are removed on the main
 * thread by each holder's Handler, which can finish the activity once the list is empty.
 */
package app.download.manager;

import com.tbruyelle.rxpermissions2.RxPermissions;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lu.news.R;
import com.lu.news.download.DownloadActivity;
import com.lu.news.download.DownloadManagerActivity;
import com.lu.news.download.bean.DownloadEntity;
import com.lu.readmode.ReadModeManager;
import com.lu.rxdownload.entity.DownloadEvent;
import com.lu.rxdownload.entity.DownloadRecord;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;

import app.channel.callback.CheckChangeListener;
import app.core.download.DownloadManager;
import app.download.status.DownloadStatusView;
import app.pager.item.AbstractItemView;
import app.pager.item.ItemView;
import app.pager.item.ViewHolderAdapter;
import app.readmode.theme.ThemeHelper;
import app.receiver.ValueListener;
import com.lu.ashionweather.utils.FileUtils;
import app.ui.popup.AlertDialog2;
import app.ui.popup.ToastUtils;

public class DownloadManagerAdapter extends ViewHolderAdapter<DownloadEntity, ItemView<DownloadEntity>> {
    public final String tag = DownloadManagerAdapter.class.getSimpleName();

    public boolean autoStart = true;
    public boolean autoPause = true;
    /**
     * Left margin in pixels for the row content outside select mode; onBindData sets it to 0 in
     * select mode so the checkbox takes that space.
     */
    public int itemMargin;
    public boolean selectMode;// 是否进入选择模式
    /**
     * Notified after a checkbox change, once the entity's check state has already been updated.
     */
    public CheckChangeListener actionListener;
    public DownloadManager downloadManager;
    /**
     * Night colours are applied only when this flag is set and the global read mode is NIGHT.
     */
    public boolean nightMode;
    /**
     * Holds the event subscription of every bound row; onBindData swaps a row's entry on rebind,
     * and disposeAll clears them all.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Initialises the shared DownloadManager singleton with this activity and caps it at 3
     * concurrent downloads.
     */
    public DownloadManagerAdapter(Activity activity, boolean nightMode) {
        this.activity = activity;
        itemMargin = activity.getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin);
        this.nightMode = nightMode;
        downloadManager = DownloadManager.getInstance();
        downloadManager.init(activity);
        downloadManager.setMaxTasks(3);//设置下载最大同时下载数
    }

    /**
     * The checkbox tag holds the list position set in onBindData; boxes without a tag are ignored.
     * onBindData detaches this listener before calling setChecked, so only user taps reach it.
     */
    public CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView instanceof CheckBox && buttonView.getTag() != null) {
                int position = (int) (buttonView.getTag());
                setItemChecked(position, isChecked);
                if (actionListener != null) {
                    actionListener.onCheckedChanged(buttonView, isChecked);
                }
            }
        }
    };

    /**
     * Does nothing for a null record or an empty URL; on success it sets flag 9994, which
     * DownloadStatusView renders as cancelled.
     */
    private void cancelDownload(final DownloadRecord record) {
        if (record == null || TextUtils.isEmpty(record.getUrl())) return;
        downloadManager.cancel(record.getUrl()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                record.setFlag(9994);
            }
        });
    }

    /**
     * getCheckedUrlsAndIds returns null when nothing is checked, which yields the "nothing
     * selected" toast instead of a dialog.
     */
    public void confirmDelete(ValueListener<Boolean> callback) {
        String[] ids = getCheckedUrlsAndIds();
        if (ids == null || ids.length <= 1) {
            ToastUtils.showResource(activity, R.string.notice_no_selected);
            return;
        }
        AlertDialog2 dialog = new AlertDialog2(activity);
        dialog.showFromResources(R.string.notice_delete_item, R.string.cancel, R.string.ok);
        dialog.setConfirmListener(new DeleteConfirmListener(this, ids, callback));
    }

    /**
     * 返回选择的url和id
     */
    public String[] getCheckedUrlsAndIds() {
        // Example: checked records with ids 3 and 7 and URLs a and b yield {"3,7", "a,b"}; each
        // checked entity appends one trailing comma to both builders.
        StringBuilder ids = new StringBuilder();
        StringBuilder urls = new StringBuilder();
        for (DownloadEntity entity : getItems()) {
            if (entity.isCheck()) {
                urls.append(entity.getDownloadRecord().getUrl());
                urls.append(",");

                ids.append(entity.getDownloadRecord().getId());
                ids.append(",");
            }
        }
        String idList = ids.toString();
        String urlList = urls.toString();
        // Both strings are non-empty exactly when at least one item is checked; the last
        // character, the trailing comma, is then cut off.
        if (!TextUtils.isEmpty(idList) && !TextUtils.isEmpty(urlList)) {
            if (idList.length() > 0) {
                idList = idList.substring(0, idList.length() - 1);
            }
            if (urlList.length() > 0) {
                urlList = urlList.substring(0, urlList.length() - 1);
            }
            // Index 0 holds the ids and index 1 the URLs; DeleteConfirmListener and
            // DeleteResultCallback rely on this order.
            return new String[]{idList, urlList};
        }
        // Null means no item is checked.
        return null;
    }

    public int getCheckedCount() {
        int total = 0;
        for (DownloadEntity entity : getItems()) {
            if (entity.isCheck()) {
                total++;
            }
        }
        return total;
    }

    /**
     * Linear scan by record id; returns -1 when absent, which deleteFiles checks before fetching
     * files or removing a row.
     */
    private int indexOfId(long id) {
        int i = 0;
        for (; i < getCount(); i++) {
            if (getItem(i).getDownloadRecord().getId() == id) {
                return i;
            }
        }
        return -1;
    }

    public boolean hasCheckedItems() {
        for (DownloadEntity entity : getItems()) {
            if (entity.isCheck()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing for a null record or an empty URL; on success it sets flag 9993, which
     * DownloadStatusView renders as paused.
     */
    private void pauseDownload(final DownloadRecord record) {
        Log.i(tag, " =pause=");
        if (record == null || TextUtils.isEmpty(record.getUrl())) return;
        downloadManager.pause(record.getUrl()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                record.setFlag(9993);
            }
        });
    }

    /**
     * Pauses records whose flag DownloadStatusView renders as waiting (9990), pending (9991),
     * downloading (9992) or cancelled (9994).
     */
    public void pauseAll() {
        for (DownloadEntity entity : getItems()) {
            switch (entity.getDownloadRecord().getFlag()) {
                case 9990:
                case 9991:
                case 9992:
                case 9994:
                    pauseDownload(entity.getDownloadRecord());
                    break;
            }
        }
    }
    // 删除选择下载和本文件
    private void deleteFiles(long id, boolean deleteSource) {
        // get files
        int position = indexOfId(id);
        // Files are looked up only when deleteSource is set and the id is found. With deleteSource
        // false, only the row is removed.
        File[] files = null;
        if (deleteSource && position > -1) {
            files = downloadManager.getFiles(getItem(position).getDownloadRecord().getFileName(),
                    getItem(position).getDownloadRecord().getFilePath());
        }
        // prepare delete
        try {
            if (files != null) {
                for (File file : files) {
                    FileUtils.deleteFile(file);//删除本地文件
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs in finally, so the row is removed even if deleting a file throws.
            if (position > -1) {
                removeAt(position);
            }
        }
    }

    /**
     * 删除记录和文件
     */
    public void deleteByIds(String ids, boolean isDeleteSource) {
        // A null or empty id list is a no-op.
        if (TextUtils.isEmpty(ids)) {
            return;
        }
        try {
            String[] strings = ids.split(",");
            if (strings != null) {
                // Auto-notify is switched off before the removals, and a single
                // notifyDataSetChanged follows the loop.
                setAutoNotify(false);
                for (int i = 0; i < strings.length; i++) {
                    if (!TextUtils.isEmpty(strings[i])) {
                        String id = strings[i];
                        if (!TextUtils.isEmpty(id)) {
                            // Ids are parsed as int. A non-numeric entry throws into the catch
                            // below, skipping the remaining ids and the notifyDataSetChanged call.
                            deleteFiles(Integer.parseInt(id), isDeleteSource);
                        }
                    }
                }
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only entities whose state differs are changed, and the list is redrawn once at the end.
     */
    public void checkAll(boolean checked) {
        for (DownloadEntity entity : getItems()) {
            if (entity.isCheck() != checked) {
                entity.setCheck(checked);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * itemId is a list position, as stored in the checkbox tag, not a record id.
     */
    public void setItemChecked(int itemId, boolean checked) {
        getItem(itemId).setCheck(checked);
    }

    /**
     * Leaving select mode clears every check through checkAll, which also redraws; entering it
     * only redraws so the checkboxes appear.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        if (!selectMode) {
            checkAll(false);
        } else {
            notifyDataSetChanged();
        }
    }

    public void setActionListener(CheckChangeListener actionListener) {
        this.actionListener = actionListener;
    }
    /**
     * Asks for storage write permission before the start transformer runs; does nothing for a null
     * record or an empty URL.
     */
    private void startDownload(final DownloadRecord record) {
        Log.i(tag, " =start=");
        if (record == null || TextUtils.isEmpty(record.getUrl())) return;
        try {
            new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .doOnNext(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            // A denial throws here, so the start transformer never sees a value
                            // and the error consumer below logs the exception.
                            if (!granted) {
                                throw new RuntimeException("no permission");
                            }
                        }
                    })
                    .compose(downloadManager.createStartTransformer(record.getUrl(),
                            record.getShowName(), record.getFileName(), record.getFilePath()))
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Each emitted value sets flag 9992, which DownloadStatusView renders
                            // as downloading.
                            record.setFlag(9992);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable t) throws Exception {
                            Log.w(tag, t);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts records whose flag DownloadStatusView renders as paused (9993), cancelled (9994) or
     * failed (8889).
     */
    public void startAllPending() {
        for (DownloadEntity entity : getItems()) {
            switch (entity.getDownloadRecord().getFlag()) {
                case 9993:
                case 9994:
                case 8889:
                    startDownload(entity.getDownloadRecord());
                    break;
            }
        }
    }


    /**
     *  dispose all
     */
    public void disposeAll() {
        // clear disposes every row subscription but leaves the composite usable, so rows bound
        // later can add to it again.
        disposables.clear();
    }
    @Override
    public ItemView<DownloadEntity> createHolder() {
        return new DownloadItemHolder();
    }

    /**
     * One list row: it renders the bound entity, listens to download events for its URL, and maps
     * taps to start, pause or cancel.
     */
    public class DownloadItemHolder extends AbstractItemView<DownloadEntity> {
        public TextView statusView;
        public TextView nameView;

        public TextView sizeView;

        public ProgressBar progressBar;
        public CheckBox checkBox;
        public LinearLayout contentLayout;
        /**
         * Layout params of llyContent; onBindData changes their left margin to suit select mode.
         */
        public LinearLayout.LayoutParams layoutParams;
        public DownloadStatusView stateView;
        /**
         * The subscription for the currently bound URL; kept so it can be removed when the holder
         * is rebound.
         */
        private Disposable eventDisposable;

        /**
         * Bound to the main looper, so row removal and finishing the activity run on the main
         * thread whichever thread sends message 101.
         */
        public Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 101) {
                    // Only a record flagged 9995, rendered as complete, is removed, and its files
                    // are kept because deleteSource is false.
                    if (data.getDownloadRecord().getFlag() == 9995) {
                        deleteFiles(data.getDownloadRecord().getId(), false);
                        // Once the last row is gone the activity finishes; a DownloadActivity not
                        // in manager mode first forwards its own intent to
                        // DownloadManagerActivity.
                        if (getCount() == 0 && activity != null) {
                            if (activity instanceof DownloadActivity && !(((DownloadActivity) activity).isDownloadManager)) {
                                Intent intent = activity.getIntent();
                                intent.setClass(activity, DownloadManagerActivity.class);
                                activity.startActivity(intent);
                            }
                            activity.finish();
                            return;
                        }
                    }
                }
            }
        };

        @Override
        public void onInitView() {
            checkBox = findView(R.id.chkBox);
            layoutParams = (LinearLayout.LayoutParams) findView(R.id.llyContent).getLayoutParams();
            nameView = findView(R.id.tvName);
            statusView = findView(R.id.tvDownloadStatus);
            sizeView = findView(R.id.tvTotalSize);
            progressBar = findView(R.id.progressBar);
            contentLayout = findView(R.id.llyContent);

            stateView = new DownloadStatusView(statusView);
            // Night colours apply only when the global read mode is NIGHT and the adapter was
            // built with nightMode true.
            switch (ReadModeManager.readMode) {
                case NIGHT:
                    if (nightMode) {
                        ThemeHelper.applyTextColor(R.color.color_e0e0e0, nameView, statusView, sizeView);
                        ThemeHelper.applyBackgroundColor(R.color.color_8a8a8a, findView(R.id.lineView));
                    }
                    break;
                default:
                    break;
            }

        }

        @Override
        public void onBindData() {
            // Stored as the checkbox tag so checkListener can find the entity again.
            int position = presenter.indexOf(data);
            nameView.setText(data.getDownloadRecord().getShowName());
            // remove also disposes the previous subscription, so events for a URL this holder
            // showed before no longer update it.
            if (eventDisposable != null) {
                disposables.remove(eventDisposable);
                eventDisposable = null;
            }
            downloadManager
                    .observe(data.getDownloadRecord().getUrl())
                    .subscribe(new Observer<DownloadEvent>() {

                        // Marks the record 9995 before sending message 101, because the handler
                        // removes the row only when that flag is set.
                        @Override
                        public void onComplete() {
                            // END
                            Log.i(tag, "---onCompleted---");
                            ToastUtils.showResource(activity, R.string.label_download_comlete);
                            stateView.setState(new DownloadStatusView.CompleteState());
                            data.getDownloadRecord().setFlag(9995);
                            handler.sendEmptyMessage(101);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.w(tag, e);
                            stateView.setState(new DownloadStatusView.FailedState());
                        }

                        // The state is rendered first; updateProgress can then overwrite the
                        // status text with a percentage while downloading.
                        @Override
                        public void onNext(DownloadEvent downloadEvent) {
                            // DOWNLOAD
                            stateView.onDownloadEvent(downloadEvent);
                            Log.i(tag, "event.getFlag()=" + downloadEvent.getFlag());
                            updateProgress(downloadEvent);
                        }

                        // Stored so a later rebind can drop this subscription and disposeAll can
                        // dispose it.
                        @Override
                        public void onSubscribe(Disposable d) {
                            eventDisposable = d;
                            disposables.add(d);
                        }
                    });
            // CHOICE MODE
            if (selectMode) {
                checkBox.setVisibility(View.VISIBLE);
                layoutParams.setMargins(0, 0, 0, 0);
                // The listener is detached before setChecked so restoring the stored check state
                // does not call back into checkListener.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(data.isCheck());
                checkBox.setTag(position);
                checkBox.setOnCheckedChangeListener(checkListener);
            } else {
                layoutParams.setMargins(itemMargin, 0, 0, 0);//非编辑模式，进行设置
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(false);
                checkBox.setVisibility(View.GONE);
            }


            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current state picks the callback: cancelled, failed, paused and waiting
                    // call onCancel (start), pending calls onWaiting (cancel), downloading calls
                    // onDownloading (pause), and complete calls onComplete.
                    stateView.notifyCallback(new DownloadStatusView.StatusCallback() {
                        @Override
                        public void onCancel() {
                            if (!autoStart) {
                                autoStart = true;
                            }
                            Log.i(tag, " =startDownload=");
                            startDownload(data.getDownloadRecord());
                        }

                        @Override
                        public void onWaiting() {
                            cancelDownload(data.getDownloadRecord());
                        }

                        @Override
                        public void onDownloading() {
                            Log.i(tag, " =pauseDownload=");
                            if (!autoPause) {
                                autoPause = true;
                            }
                            pauseDownload(data.getDownloadRecord());
                        }

                        @Override
                        public void onComplete() {
                            // The handler removes the row only if the record's flag is already
                            // 9995.
                            handler.sendEmptyMessage(101);
                            Log.i(tag, " click event.getFlag()=" + data.getDownloadRecord().getFlag());
                        }
                    });
                }
            });

        }
        @Override
        public int getLayoutId() {
            return R.layout.item_download_manager;
        }

        /**
         * Updates the progress bar and size text, then shows a percentage while downloading or
         * schedules removal on completion.
         */
        private void updateProgress(DownloadEvent event) {
            Log.i(tag, "=updateProgressStatus=");
            progressBar.setIndeterminate(event.getDownloadStatus().isChunked);
            // Sizes are cast from long to int for the ProgressBar.
            progressBar.setMax((int) event.getDownloadStatus().getTotalSize());
            progressBar.setProgress((int) event.getDownloadStatus().getDownloadSize());
            sizeView.setText(event.getDownloadStatus().getFormatTotalSize());
            if (event.getFlag() == 9992) {
                double num = event.getDownloadStatus().getPercentNum();
                String perString = event.getDownloadStatus().getPercent(num, 2);
                // The percent string has its '%' removed and is parsed as a double. For example,
                // "45.67%" becomes 45.67 and is shown as is, a value above 100 is shown as "100%",
                // and 0 or below leaves the text the state rendered.
                double percent = Double.parseDouble(perString.replace("%", ""));
                if (percent > 0 && percent <= 100) {
                    statusView.setText(perString);
                } else if (percent > 100) {
                    statusView.setText("100%");
                }
            } else if (event.getFlag() == 9995) {
                data.getDownloadRecord().setFlag(9995);
                // Completion reported through an event marks the record and removes the row after
                // a 500 ms delay.
                handler.sendEmptyMessageDelayed(101, 500);
            }
        }
    }
}
