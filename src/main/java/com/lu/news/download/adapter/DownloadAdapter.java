/*
 * Shows a list of download entries and drives their downloads through a shared RxDownload instance
 * that allows at most three downloads at once. Each row's view holder subscribes to the status
 * stream for its URL, updates a progress bar and status text, and removes its row once the record
 * reaches the flag value 9995, closing the activity when the list empties. Row clicks go through a
 * DownloadController, which picks start, pause or cancel. In edit mode, checkboxes mark entries;
 * the checked ids and URLs are joined into comma lists, deleted in the service, then removed
 * locally along with their files. Every status subscription is collected in one
 * CompositeDisposable that unSubscription releases.
 */
package com.lu.news.download.adapter;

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
import android.widget.Toast;

import com.lu.ashionweather.utils.FileUtils;
import com.lu.listener.OnTaskFinishedListener;
import com.lu.news.R;
import com.lu.news.adapter.base.BaseViewHolder;
import com.lu.news.adapter.base.IViewHolder;
import com.lu.news.adapter.base.KListAdapter;
import com.lu.news.download.DownloadActivity;
import com.lu.news.download.DownloadController;
import com.lu.news.download.DownloadManagerActivity;
import com.lu.news.download.bean.DownloadEntity;
import com.lu.news.listener.OnClickCheckBoxListener;
import com.lu.news.view.DialogAlertCustomUtils;
import com.lu.news.view.ToastShow;
import com.lu.readmode.ReadModeManager;
import com.lu.readmode.ReadModeUtils;
import com.lu.rxdownload.RxDownload;
import com.lu.rxdownload.entity.DownloadEvent;
import com.lu.rxdownload.entity.DownloadRecord;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

public class DownloadAdapter extends KListAdapter<DownloadEntity, IViewHolder<DownloadEntity>> {
    /**
     * Built from the runtime class, so a subclass logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();
    private RxDownload mRxDownload;
    /**
     * Created lazily in onSubscribe and shared by every row's status subscription, so one call in
     * unSubscription releases them all.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Read by onBindView on each bind, so a change only shows after the list is redrawn.
     */
    protected boolean isEditAble;
    /**
     * Pixel left margin for the row content while checkboxes are hidden; in edit mode the margin
     * is zero and the checkbox takes that space.
     */
    public int mariginLeft;
    /**
     * Both public flags are only ever set back to true, inside the row click callbacks, just
     * before a start or pause.
     */
    public boolean isPauseDownload = true;
    public boolean isStartDownload = true;
    private OnClickCheckBoxListener onClickCheckBoxListener;
    /**
     * Rows are recoloured only when this is true and the global read mode is NIGHT.
     */
    private boolean isOpenNightMode;

    public DownloadAdapter(Activity m_activity, boolean isOpenNightMode) {
        super();
        this.m_activity = m_activity;
        this.mariginLeft = m_activity.getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin);
        this.isOpenNightMode = isOpenNightMode;
        // RxDownload.getInstance() supplies the shared downloader; this configures its context and
        // caps simultaneous downloads at three.
        this.mRxDownload = RxDownload.getInstance().context(m_activity).maxDownloadNumber(3);

    }

    public void unSubscription() {

        // If this leaves the container disposed, the next onSubscribe creates a fresh one, so rows
        // bound later still get tracked.
        FileUtils.unSubscribe(compositeDisposable);
    }

    /**
     * update edit status
     *
     * @param isEditAble
     */
    public void setEditAble(boolean isEditAble) {
        this.isEditAble = isEditAble;
        // setCheckAll already calls notifyDataSetChanged, so this branch needs no second refresh.
        if (!isEditAble) {// edit status to normal
            setCheckAll(false);
        } else {
            // Entering edit mode only needs a redraw so onBindView shows the checkboxes.
            notifyDataSetChanged();
        }
    }

    /**
     * change all check status when on edit status
     *
     * @param isCheck
     */
    public void setCheckAll(boolean isCheck) {
        List<DownloadEntity> objects = getObjects();
        for (DownloadEntity checkBean : objects) {
            // Only entries whose state differs are written.
            if (checkBean.isCheck() != isCheck) {
                checkBean.setCheck(isCheck);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * @param position position
     * @param check    is Check
     */
    public void setCheckItem(int position, boolean check) {
        // No refresh here: the checkbox that triggered this already shows the new state, and the
        // position comes from that checkbox's tag.
        getItem(position).setCheck(check);
    }

    /**
     * check if user had checked item
     */
    public boolean isHasCheck() {
        // Stops at the first checked entry, unlike getCheckNum, which walks the whole list.
        List<DownloadEntity> objects = getObjects();
        for (DownloadEntity checkBean : objects) {
            if (checkBean.isCheck()) {
                return true;
            }
        }
        return false;
    }

    /**
     * get check num
     */
    public int getCheckNum() {
        int checkNum = 0;
        for (DownloadEntity checkBean : getObjects()) {
            if (checkBean.isCheck()) {
                checkNum++;
            }
        }
        return checkNum;
    }

    /**
     * get check datas
     */
    protected String[] getCheckEntitys() {
        // Builds two comma lists in the same order. For example, checked ids 3 and 7 with URLs a
        // and b give {"3,7", "a,b"}. It returns null when nothing is checked.
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder urlBuilder = new StringBuilder();
        List<DownloadEntity> objects = getObjects();
        for (DownloadEntity entity : objects) {
            if (entity.isCheck()) {
                urlBuilder.append(entity.getDownloadRecord().getUrl() + ",");
                stringBuilder.append(entity.getDownloadRecord().getId() + ",");
            }
        }
        String ids = stringBuilder.toString();
        String urls = urlBuilder.toString();

        // Both builders grow together, so an empty string means no entry was checked.
        if (TextUtils.isEmpty(ids) || TextUtils.isEmpty(urls)) {
            return null;
        } else {
            int idsLength = ids.length();
            int urlsLength = urls.length();
            String[] strings = new String[2];
            // Drops the trailing comma that the loop appends after every element.
            strings[0] = idsLength > 0 ? ids.substring(0, idsLength - 1) : ids;
            strings[1] = urlsLength > 0 ? urls.substring(0, urlsLength - 1) : urls;
            return strings;
        }
    }

    /**
     * Linear scan that compares record ids; it returns -1 when no row matches.
     */
    private int getItemPosition(long id) {
        for (int i = 0; i < getCount(); i++) {
            DownloadEntity entity = getItem(i);
            if (entity.getDownloadRecord().getId() == id) return i;
        }
        return -1;
    }

    /**
     * Files are looked up only when isDeleteFile is true and the id is present in the list.
     */
    private void removeItem(long id, boolean isDeleteFile) {
        // The files are looked up before the row is removed, because the position is needed to
        // reach the record's file name and path.
        int pos = getItemPosition(id);
        File[] files = null;
        if (isDeleteFile && pos > -1)
            files = mRxDownload.getRealFiles(getItem(pos).getDownloadRecord().getFileName(), getItem(pos).getDownloadRecord().getFilePath());
        // A failure while deleting files is logged, and the finally block still removes the row,
        // so the list never keeps an entry whose files were partly deleted.
        try {
            if (files != null) {
                int length = files.length;
                for (int i = 0; i < length; i++) {
                    FileUtils.deleteFile(files[i]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            if (pos > -1)
                DownloadAdapter.this.remove(pos);
        }
    }

    /**
     * remove items
     *
     * @param ids ids
     */
    protected void removeItems(String ids, boolean isDeleteFile) {
        // Empty or null input does nothing. If a parse error occurs, the rest of the loop is
        // abandoned and the error is logged; entries removed before it stay removed.
        if (!TextUtils.isEmpty(ids)) {
            try {
                String[] idsArray = ids.split(",");
                if (idsArray != null) {
                    // Turns off per-remove notifications, so removing n rows costs a single
                    // refresh when the loop ends.
                    setNotifyOnChange(false);
                    for (int i = 0; i < idsArray.length; i++) {
                        if (TextUtils.isEmpty(idsArray[i]) || TextUtils.isEmpty(idsArray[i])) continue;
                        // Each id is parsed as an int and widened to long for the comparison in
                        // getItemPosition.
                        removeItem(Integer.parseInt(idsArray[i]), isDeleteFile);
                    }
                    notifyDataSetChanged();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected IViewHolder<DownloadEntity> getViewHolderInstance() {
        // Each row gets its own holder, with its own controller, subscription and handler.
        return new NewsViewHolder();
    }

    /**
     * Holds one row's views and its live status subscription; the holder is reused for different
     * entries as the list scrolls.
     */
    private class NewsViewHolder extends BaseViewHolder<DownloadEntity> {
        CheckBox chkBox;
        TextView tvName;
        TextView tvDownloadStatus;
        TextView tvTotalSize;
        ProgressBar progressBar;
        LinearLayout llyContent;
        /**
         * Wraps the status text view; events update its state, and handleClick picks which
         * callback a click fires.
         */
        private DownloadController mDownloadController;
        public final int DELETE_ITEM = 101;
        private LinearLayout.LayoutParams layoutParams;
        private Disposable statusDisposable;
        /**
         * Bound to the main looper, so row removal and the activity finish run on the UI thread no
         * matter which thread posts the message.
         */
        private Handler handler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                // The flag is checked when the message is handled, not when it is posted. A click
                // posts this message every time, but it only removes the row once the record holds
                // 9995.
                if (msg.what == DELETE_ITEM && m_itemData.getDownloadRecord().getFlag() == 9995) {
                    DownloadAdapter.this.removeItem(m_itemData.getDownloadRecord().getId(), false);
                    // finish activity when list size == 0
                    int count = DownloadAdapter.this.getCount();
                    if (count == 0 && m_activity != null) {
                        // When the last row goes away, a DownloadActivity that is not in manager
                        // mode first opens DownloadManagerActivity, reusing its own intent so the
                        // extras carry over; any activity is then finished.
                        if (m_activity instanceof DownloadActivity && !((DownloadActivity) m_activity).isDownloadManagerAct) {
                            Intent intent = m_activity.getIntent();
                            intent.setClass(m_activity, DownloadManagerActivity.class);
                            m_activity.startActivity(intent);
                        }
                        m_activity.finish();
                    }
                }
            }

            ;
        };

        protected int onGetViewResourceId() {
            return R.layout.item_download_manager;
        }

        protected void onFindViews() {
            chkBox = findView(R.id.chkBox);
            // The layout params are captured once so onBindView can change the left margin in
            // place on every bind.
            layoutParams = (LinearLayout.LayoutParams) findView(R.id.llyContent).getLayoutParams();
            tvName = findView(R.id.tvName);
            tvDownloadStatus = findView(R.id.tvDownloadStatus);
            tvTotalSize = findView(R.id.tvTotalSize);
            progressBar = findView(R.id.progressBar);
            llyContent = findView(R.id.llyContent);
            mDownloadController = new DownloadController(tvDownloadStatus);
            // Recolouring happens once, when the views are found, so a read-mode change only
            // affects rows that are created afterwards.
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

        protected void onBindView() {
            final int position = m_adapter.getPosition(m_itemData);
            tvName.setText(m_itemData.getDownloadRecord().getShowName());

            // Because the holder is reused, the previous entry's subscription must be disposed
            // first, or that URL's events would keep writing into this row.
            if (statusDisposable != null) {
                statusDisposable.dispose();
                // Also drops it from the shared container so the container does not keep growing
                // with each rebind.
                if (compositeDisposable != null) compositeDisposable.delete(statusDisposable);
            }
            // Each bind subscribes again for the current URL, so the status is restored even when
            // the row was off screen.
            mRxDownload.receiveDownloadStatus(m_itemData.getDownloadRecord().getUrl()).subscribe(new Observer<DownloadEvent>() {
                @Override
                public void onComplete() {
                    Log.i(TAG, "---onCompleted---");
                    ToastShow.showToast(m_activity, R.string.label_download_comlete);

                    // On completion the controller shows the Completed state, the record is marked
                    // 9995, and the row's removal is posted at once.
                    mDownloadController.setState(new DownloadController.Completed());
                    m_itemData.getDownloadRecord().setFlag(9995);
                    handler.sendEmptyMessage(DELETE_ITEM);
                }

                @Override
                public void onError(Throwable e) {
                    Log.w(TAG, e);
                    // An error only switches the controller to Failed; the row stays in the list,
                    // so the user can click it again.
                    mDownloadController.setState(new DownloadController.Failed());
                }

                @Override
                public void onSubscribe(Disposable disposable) {
                    // Creates the container when there is none yet or after it has been disposed.
                    if (compositeDisposable == null || compositeDisposable.isDisposed()) {
                        compositeDisposable = new CompositeDisposable();
                    }
                    // Remembered so the next bind of this holder can dispose it.
                    statusDisposable = disposable;
                    compositeDisposable.add(disposable);
                }

                @Override
                public void onNext(DownloadEvent event) {
                    mDownloadController.setEvent(event);
                    Log.i(TAG, "event.getFlag()=" + event.getFlag());
                    updateProgressStatus(event);


                }

            });


            // In edit mode the checkbox gets its entity's state and its position as a tag, which
            // onCheckedChangeListener reads.
            if (isEditAble) {
                chkBox.setVisibility(View.VISIBLE);
                layoutParams.setMargins(0, 0, 0, 0);
                chkBox.setChecked(m_itemData.isCheck());
                chkBox.setTag(position);
                chkBox.setOnCheckedChangeListener(onCheckedChangeListener);
            } else {
                layoutParams.setMargins(mariginLeft, 0, 0, 0);
                // The listener is cleared before the box is unchecked, so this reset does not
                // write false into any entity.
                chkBox.setOnCheckedChangeListener(null);
                chkBox.setChecked(false);
                chkBox.setVisibility(View.GONE);
            }

            llyContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The controller's current state decides which callback runs. Each callback
                    // acts on m_itemData as it is when the click happens.
                    mDownloadController.handleClick(new DownloadController.Callback() {
                        @Override
                        public void startDownload() {
                            if (!isPauseDownload) {
                                isPauseDownload = true;
                            }
                            Log.i(TAG, " =startDownload=");
                            DownloadAdapter.this.start(m_itemData.getDownloadRecord());
                        }

                        @Override
                        public void pauseDownload() {
                            Log.i(TAG, " =pauseDownload=");
                            if (!isStartDownload) {
                                isStartDownload = true;
                            }
                            DownloadAdapter.this.pause(m_itemData.getDownloadRecord());
                        }

                        @Override
                        public void cancelDownload() {
                            DownloadAdapter.this.cancel(m_itemData.getDownloadRecord());
                        }

                        @Override
                        public void click() {
                            // Posted on every click, but handleMessage removes the row only when
                            // the flag is 9995.
                            handler.sendEmptyMessage(DELETE_ITEM);
                            Log.i(TAG, " click event.getFlag()=" + m_itemData.getDownloadRecord().getFlag());
                        }
                    });

                }
            });

        }

        private void updateProgressStatus(DownloadEvent event) {
            Log.i(TAG, "=updateProgressStatus=");
            // The bar is indeterminate for chunked transfers. Its max and progress are the byte
            // sizes cast to int.
            progressBar.setIndeterminate(event.getDownloadStatus().isChunked);
            progressBar.setMax((int) event.getDownloadStatus().getTotalSize());
            progressBar.setProgress((int) event.getDownloadStatus().getDownloadSize());
            tvTotalSize.setText(event.getDownloadStatus().getFormatTotalSize());
            if (event.getFlag() == 9992) {
                // The percent string is taken to two digits and its '%' is stripped so the number
                // can be parsed. A value in (0, 100] is shown as given, a value above 100 is shown
                // as "100%", and zero or below leaves the text unchanged.
                double percentNum = event.getDownloadStatus().getPercentNum();
                String percent = event.getDownloadStatus().getPercent(percentNum, 2);
                String digitsPercent = percent.replace("%", "");
                double digitsPercentDouble = Double.parseDouble(digitsPercent);
                if (digitsPercentDouble > 0 && digitsPercentDouble <= 100)
                    tvDownloadStatus.setText(percent);
                else if (digitsPercentDouble > 100) {
                    tvDownloadStatus.setText("100%");
                }
            }
            else if(event.getFlag()==9995){
                // If this event reports 9995, the row is removed after 500 ms, which gives the
                // last progress update time to draw first.
                m_itemData.getDownloadRecord().setFlag(9995);
                handler.sendEmptyMessageDelayed(DELETE_ITEM, 500);
            }
        }

    }

    /**
     * With nothing checked, this shows a notice and returns. Otherwise it asks for confirmation,
     * and the right button sends the joined ids and URLs to the service. On success, the rows and
     * their files are removed locally. The caller's listener gets the result, with null counted as
     * false.
     */
    public void deleteItemDatas(final OnTaskFinishedListener<Boolean> onTaskFinishedListener) {
        final String[] checkEntitys = getCheckEntitys();

        if (checkEntitys == null || checkEntitys.length <= 1) {
            ToastShow.showToast(m_activity, R.string.notice_no_selected);
            return;
        } else {
            DialogAlertCustomUtils dialogAlertCustomUtils = new DialogAlertCustomUtils(m_activity);
            dialogAlertCustomUtils.alertDialog(R.string.notice_delete_item, R.string.cancel, R.string.ok);
            dialogAlertCustomUtils.setOnClcikRightListener(new DialogAlertCustomUtils.OnClcikRightListener() {
                @Override
                public void onClickRight() {
                    // The outcome arrives through the OnTaskFinishedListener, so the value passed
                    // to the empty subscribe consumer is ignored.
                    mRxDownload.deleteServiceDownloadByIds(checkEntitys[0], checkEntitys[1], new OnTaskFinishedListener<Boolean>() {
                        @Override
                        public void onTaskFinished(Boolean setSuccess) {
                            if (setSuccess != null && setSuccess) {
                                ToastShow.showToast(m_activity, m_activity.getString(R.string.delete_complete), Toast.LENGTH_LONG);

                                DownloadAdapter.this.removeItems(checkEntitys[0], true);

                            } else {
                                ToastShow.showToast(m_activity, m_activity.getString(R.string.failed), Toast.LENGTH_LONG);
                            }
                            if (onTaskFinishedListener != null)
                                onTaskFinishedListener.onTaskFinished(setSuccess == null ? false : setSuccess);
                        }
                    }).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {

                        }
                    });
                }
            });

        }

    }

    /**
     * Shared by all rows: the checkbox tag holds the row position, which is used to update that
     * entity before the external OnClickCheckBoxListener is told.
     */
    protected CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView instanceof CheckBox) {
                if (buttonView.getTag() != null) {
                    // change data status
                    DownloadAdapter.this.setCheckItem((int) buttonView.getTag(), isChecked);
                    if (onClickCheckBoxListener != null) {
                        onClickCheckBoxListener.onClickCheckListener(buttonView, isChecked);
                    }
                }
            }
        }
    };

    /**
     * Records with no URL are skipped. A denied storage permission becomes a RuntimeException in
     * doOnNext, which ends the chain at the error consumer, so transformService does no work for
     * it. On success the record is marked 9992. The outer catch only covers exceptions raised
     * while the chain is built.
     */
    private void start(DownloadRecord downloadRecord) {
        Log.i(TAG, " =start=");
        if (downloadRecord != null && !TextUtils.isEmpty(downloadRecord.getUrl())) {
            try {
                new RxPermissions(m_activity)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .doOnNext(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (!aBoolean) {
                                    throw new RuntimeException("no permission");
                                }
                            }
                        })
                        .compose(mRxDownload.transformService(downloadRecord.getUrl(),
                                downloadRecord.getShowName(),
                                downloadRecord.getFileName(),
                                downloadRecord.getFilePath()))
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                downloadRecord.setFlag(9992);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.w(TAG, throwable);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The record is marked 9993 only after the service pause call emits; until then its flag is
     * unchanged.
     */
    private void pause(final DownloadRecord downloadRecord) {
        Log.i(TAG, " =pause=");
        if (downloadRecord != null && !TextUtils.isEmpty(downloadRecord.getUrl())) {
            mRxDownload.pauseServiceDownload(downloadRecord.getUrl()).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    downloadRecord.setFlag(9993);
                }
            });
        }
    }

    /**
     * The record is marked 9994 only once the service cancel call emits.
     */
    private void cancel(final DownloadRecord downloadRecord) {
        if (downloadRecord != null && !TextUtils.isEmpty(downloadRecord.getUrl())) {
            mRxDownload.cancelServiceDownload(downloadRecord.getUrl()).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    downloadRecord.setFlag(9994);
                }
            });
        }
    }

    /**
     * Pauses every record whose flag is 9990, 9991, 9992 or 9994; records with any other flag are
     * left alone.
     */
    public void pauseDownloadAll() {
        for (DownloadEntity downloadEntity : this.getObjects()) {
            int downloadRecordFlag = downloadEntity.getDownloadRecord().getFlag();
            switch (downloadRecordFlag) {
                case 9990:
                case 9991:
                case 9992:
                case 9994:
                    pause(downloadEntity.getDownloadRecord());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Restarts records flagged 8889, 9993 or 9994. Since 9994 is also in pauseDownloadAll's list,
     * such a record is affected by both bulk actions.
     */
    public void startDownloadAll() {
        for (DownloadEntity downloadEntity : this.getObjects()) {
            int downloadRecordFlag = downloadEntity.getDownloadRecord().getFlag();
            switch (downloadRecordFlag) {
                case 8889:
                case 9993:
                case 9994:
                    start(downloadEntity.getDownloadRecord());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Stores the OnClickCheckBoxListener that onCheckedChangeListener notifies after each checkbox
     * change.
     */
    public void setOnCheckedChangeListener(OnClickCheckBoxListener onClickCheckBoxListener) {
        this.onClickCheckBoxListener = onClickCheckBoxListener;
    }


}
