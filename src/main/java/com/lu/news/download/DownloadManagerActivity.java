/*
 * Shows downloaded videos and lets the user select and delete them. Records come from the
 * adapter's downloader: those flagged 9995 fill the list rows, and the rest are kept in records
 * and shown as a single header entry that opens DownloadActivity. Edit mode shows checkboxes and a
 * bottom bar whose select-all and delete labels track how many rows, plus the header, are checked.
 * Deletion goes from a confirm dialog through DeleteConfirmListener to queryRecords. needReload
 * makes onResume reload the data, and Rx subscriptions are collected in disposables and disposed
 * in onDestroy.
 */
package com.lu.news.download;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.news.BaseActivity;
import com.lu.news.R;
import com.lu.news.download.bean.DownloadEntity;
import com.lu.news.enums.OnCheckedChangeStatus;
import com.lu.readmode.ReadModeManager;
import com.lu.rxdownload.entity.DownloadRecord;

import app.receiver.ValueListener;
import com.lu.ashionweather.utils.FileUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.download.manager.DownloadManagerAdapter2;
import app.channel.callback.CheckChangeListener;
import app.ui.popup.AlertDialog2;
import app.ui.popup.ToastUtils;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadManagerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Toggled by the edit button and by exitEditModeIfNeeded; while true, header taps do not
     * navigate and back leaves edit mode instead of finishing.
     */
    public boolean editMode = false;

    public ImageButton backButton;
    //整个布局
    public View allView;
    //编辑按钮
    public TextView editButton;
    //模式蒲遮罩层
    public View modeLayer;
    //底部编辑按钮所在的布局
    public LinearLayout bottomEditLayout;
    //全选按钮
    public TextView checkAllView;
    //删除按钮
    public TextView deleteView;
    //无数据提示布局
    public LinearLayout noDataLayout;
    public ListView listView;
    //listView的headerview
    public View headerView;
    //headerview里的‘下载’布局
    public LinearLayout downloadLayout;

    public CheckBox checkBox;
    public TextView downloadNameView;
    /**
     * Layout params of the header content, whose left margin applyEditModeViews sets to 0 while
     * the header checkbox shows and to the adapter's left margin otherwise.
     */
    public LinearLayout.LayoutParams contentParams;

    public View dividerLine;
    public RelativeLayout titleBar;
    public TextView titleView;
    public DownloadManagerAdapter2 adapter;

    public int backBtnResId = R.drawable.pic_btn_back;
    public int titleColor;
    public int titleBgColor;
    /**
     * A value of 0 means no custom status bar colour, so the day theme falls back to titleBgColor.
     */
    public int statusBarColor;
    public boolean showStatusBar;
    public boolean nightMode;
    public int underlineColor;
    /**
     * Set by initData and before opening DownloadActivity so that the next onResume calls
     * loadDownloadRecords; cleared once a load has been delivered.
     */
    public boolean needReload;

    /**
     * Collects subscriptions made here and by DeleteConfirmListener so that onDestroy can dispose
     * of them together.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Records not flagged 9995; when this list is non-empty, updateHeaderView adds the header
     * entry.
     */
    public List<DownloadRecord> records = new ArrayList<>();

    @Override
    public void initAd() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_manager;
    }

    /**
     * Uses adapter and checkBox, which initHeaderView creates, so it can only work after initView
     * has run.
     */
    @Override
    public void initListener() {
        editButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        checkAllView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        downloadLayout.setOnClickListener(this);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // With no row checked, the header box alone decides the all-unchecked state; any
                // other change recounts through NormalChecked.
                if (!isChecked && adapter.hasCheckedItems() == false) {
                    updateBottomBar(OnCheckedChangeStatus.AllUnchecked);
                } else {
                    updateBottomBar(OnCheckedChangeStatus.NormalChecked);
                }
            }
        });

        adapter.setCheckListener(new CheckChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Unchecking a row empties the selection only when the header box and every other
                // row are unchecked as well.
                if(!isChecked && checkBox.isChecked() == false && adapter.hasCheckedItems() == false){
                    updateBottomBar(OnCheckedChangeStatus.AllUnchecked);
                }else{
                    updateBottomBar(OnCheckedChangeStatus.NormalChecked);
                }
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // titleColor is a colour value, while titleBgColor and underlineColor are used as
            // resource ids by setBackgroundResource and getColor.
            titleColor = intent.getIntExtra("titleColor", getResources().getColor(android.R.color.white));
            titleBgColor = intent.getIntExtra("titleBgColor", R.color.color_333333);
            statusBarColor = intent.getIntExtra("statusBarColor", 0);
            showStatusBar = intent.getBooleanExtra("isShowStatusbar", true);
            backBtnResId = intent.getIntExtra("backBtnResId", backBtnResId);
            underlineColor = intent.getIntExtra("underlineColor", 0);
            nightMode = intent.getBooleanExtra("is_open_night_mode", false);
        }
        needReload = true;
    }

    @Override
    public void initView() {
        backButton = (ImageButton) findViewById(R.id.imageButton_back);
        allView = findViewById(R.id.rlAll);
        editButton = (TextView) findViewById(R.id.imageButton_edit);
        modeLayer = findViewById(R.id.viewModeLayer);
        bottomEditLayout = (LinearLayout) findViewById(R.id.llyBottomEdt);
        checkAllView = (TextView) findViewById(R.id.tvCheckedAll);
        deleteView = (TextView) findViewById(R.id.tvDelete);
        ((TextView)this.findViewById(R.id.tvEmptyDescr)).setText(R.string.label_empty_cached_video);
        ((ImageView)findViewById(R.id.ivEmpty)).setImageResource(R.drawable.pic_empty_video);
        noDataLayout = (LinearLayout) findViewById(R.id.llyNoData);
        listView = (ListView) findViewById(R.id.listView_show);
        dividerLine = findViewById(R.id.viewLine);
        titleBar = (RelativeLayout) findViewById(R.id.rlTopTitleBar);
        // Reads titleBgColor, titleColor, backBtnResId and underlineColor as initData left them.
        titleBar.setBackgroundResource(titleBgColor);
        titleView = (TextView) findViewById(R.id.tvTitle);
        titleView.setText(R.string.label_my_video);
        titleView.setTextColor(titleColor);
        editButton.setTextColor(titleColor);

        backButton.setImageResource(backBtnResId);
        findViewById(R.id.viewLineTop).setBackgroundResource(underlineColor);

        // Creates the adapter and attaches it to the list; updateReadMode below touches headerView
        // and downloadNameView, so this call has to come first.
        initHeaderView();

        updateReadMode();
    }

    /**
     * Sets the bottom bar's select-all and delete labels for the given selection state, counting
     * the header checkbox as one more item to delete.
     */
    public final void updateBottomBar(OnCheckedChangeStatus status){
        switch(status){
            case NormalChecked: {
                int checkedCount = adapter.getCheckedCount();
                // When every row and the header are checked, the AllChecked branch builds the
                // labels instead.
                if(checkedCount == adapter.getCount() && checkBox.isChecked()){
                    updateBottomBar(OnCheckedChangeStatus.AllChecked);
                }else{
                    if(checkBox.isChecked()){
                        // Example: with 5 rows, 2 of them checked, and the header checked, the
                        // delete label shows 3.
                        checkedCount++;
                    }
                    ThemeHelper.setTextColor(ReadModeTheme.accentColor, deleteView);
                    deleteView.setText(String.format(getResources().getString(R.string.label_delete_item), checkedCount));
                    checkAllView.setText(getString(R.string.label_select_all));
                }
            }
            break;

            // Reached from select-all or when NormalChecked finds everything checked; the
            // select-all label becomes cancel followed by select-all, which onClick compares
            // against to toggle back.
            case AllChecked: {
                ThemeHelper.setTextColor(ReadModeTheme.accentColor, deleteView);
                checkAllView.setText(getString(R.string.cancel));
                checkAllView.append(getString(R.string.label_select_all));
                // +1 counts the header entry, when checked, along with every list row.
                deleteView.setText(String.format(getResources().getString(R.string.label_delete_item), adapter.getCount() + (checkBox.isChecked() ? 1 : 0)));
            }
            break;

            // Delete goes back to the dim colour and plain label, as when edit mode starts.
            case AllUnchecked:{
                ThemeHelper.setTextColor(ReadModeTheme.accentDimColor, deleteView);
                deleteView.setText(getResources().getString(R.string.label_delete));
                checkAllView.setText(getString(R.string.label_select_all));
            }

            default:
                break;
        }
    }

    public final void initHeaderView() {
        // Only inflated here; updateHeaderView decides whether it is placed in the list.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_manager_video_headview, null);
        downloadLayout = (LinearLayout) headerView.findViewById(R.id.llyDownload);
        checkBox = (CheckBox) headerView.findViewById(R.id.chkBoxDownload);
        contentParams = (LinearLayout.LayoutParams) headerView.findViewById(R.id.llyContent).getLayoutParams();
        downloadNameView = (TextView) headerView.findViewById(R.id.tvDownloadName);
        // An ellipsis is appended to the name text from the layout.
        downloadNameView.append("...");

        adapter = new DownloadManagerAdapter2(this, nightMode);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imageButton_edit) {
            editMode = !editMode;
            setEditMode(editMode);
        } else if (id == R.id.imageButton_back) {
            // exitEditModeIfNeeded returns true only outside edit mode, so the first press leaves
            // edit mode and a second press closes the screen.
            if(exitEditModeIfNeeded()){
                this.finish();
            }
        } else if (id == R.id.tvCheckedAll) {
            // The label itself holds the toggle state: it reads select-all until AllChecked
            // changes it.
            String text = checkAllView.getText().toString();
            if(TextUtils.equals(text, getString(R.string.label_select_all))){
                // The header box is checked only when the header is in the list, so a hidden
                // header is never counted.
                checkBox.setChecked(listView.getHeaderViewsCount() > 0);
                adapter.checkAll(true);
                updateBottomBar(OnCheckedChangeStatus.AllChecked);
            }else{
                checkBox.setChecked(false);
                adapter.checkAll(false);
                updateBottomBar(OnCheckedChangeStatus.AllUnchecked);
            }
        }else if(id == R.id.tvDelete){
            confirmDelete();
        }else if(id == R.id.llyDownload) {
            // Header taps are ignored in edit mode; otherwise the activity's own intent, with its
            // theme extras, is reused to open DownloadActivity, and needReload makes onResume
            // refresh on return.
            if(editMode == false){
                needReload = true;
                Intent intent = getIntent();
                intent.putExtra("Is_DownloadManager_Act", false);
                intent.setClass(this, DownloadActivity.class);
                this.startActivity(intent);
            }
        }
    }

    public void confirmDelete(){
        boolean isChecked = checkBox.isChecked();
        String[] ids = adapter.getCheckedInfo();
        // Nothing is deleted when the header is unchecked and fewer than two id entries came back,
        // the same length rule DeleteConfirmListener applies.
        if(!isChecked && (ids==null || ids.length <= 1)){
            ToastUtils.showResource(this, R.string.notice_no_selected);
            return;
        }

        AlertDialog2 dialog = new AlertDialog2(this);
        dialog.showFromResources(R.string.notice_delete_item, R.string.cancel, R.string.ok);
        // The header state and ids read above are handed to the listener, which acts on them only
        // after the user confirms.
        dialog.setConfirmListener(new DeleteConfirmListener(this, isChecked, ids));
    }

    //delete the downloaded files of the records
    public final void deleteFiles(List<DownloadRecord> records){
        // A record can map to several files on disk, which the downloader finds from its file name
        // and path.
        for(DownloadRecord record : records) {
            File[] files = this.adapter.getDownloader().getFiles(record.getFileName(), record.getFilePath());
            for(File f : files){
                FileUtils.deleteFile(f);
            }
        }
    }

    public final void refreshEmptyView() {
        // Counts as empty only when there are no rows and no header; the edit button is then
        // disabled and dimmed.
        if (adapter.getCount() == 0 && listView.getHeaderViewsCount() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            editButton.setEnabled(false);
            editButton.setAlpha(0.3f);
        } else {
            noDataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        if(exitEditModeIfNeeded()) {
            finish();
        }
    }

    /**
     * Returns false when it had to leave edit mode, and true when the caller may go on, for
     * example to finish.
     */
    public final boolean exitEditModeIfNeeded(){
        if(editMode){
            editMode = !editMode;
            setEditMode(editMode);
            return false;
        }
        return true;
    }

    public final void setEditMode(boolean bol) {
        adapter.setEditMode(bol);
        applyEditModeViews(bol);
    }

    /**
     * Actions for updateHeaderView; Other chooses between add and remove based on records.
     */
    public enum ChangeHeadViewStatus {
        Add, Delete, Other
    }

    public final void applyEditModeViews(boolean bol){
        if(bol) {
            editButton.setText(getString(R.string.cancel));
            bottomEditLayout.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.VISIBLE);
            checkAllView.setText(getString(R.string.label_select_all));
            checkBox.setVisibility(View.VISIBLE);
            contentParams.setMargins(0, 0, 0, 0);
            ThemeHelper.setTextColor(ReadModeTheme.accentDimColor, deleteView);
            deleteView.setText(getResources().getString(R.string.label_delete));
        }else{
            editButton.setText(getString(R.string.edit));
            bottomEditLayout.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
            // Unchecking the header box fires its listener, which runs updateBottomBar while the
            // bar is being hidden.
            checkBox.setChecked(false);
            checkBox.setVisibility(View.GONE);
            contentParams.setMargins(adapter.getLeftMargin(), 0, 0, 0);
        }
    }

    /**
     * Add and Delete check the header count, so the header is never added twice or removed when it
     * is absent.
     */
    public final void updateHeaderView(ChangeHeadViewStatus status){
        switch(status){
            case Add:
                if(this.listView.getHeaderViewsCount() == 0) {
                    this.listView.addHeaderView(headerView);
                }
            break;

           case Delete:
                if(this.listView.getHeaderViewsCount() > 0) {
                    this.listView.removeHeaderView(headerView);
                }
            break;

            case Other:
                if(!this.records.isEmpty()){
                    if(this.listView.getHeaderViewsCount() == 0) {
                        // The null data and false isSelectable keep the list from treating the
                        // header as a selectable item; its taps come from downloadLayout's own
                        // listener.
                        this.listView.addHeaderView(headerView,null, false);
                    }
                }else{
                    if(this.listView.getHeaderViewsCount() > 0) {
                        this.listView.removeHeaderView(headerView);
                    }
                }
            break;

            default:
            break;
        }
    }

    /**
     * Reloads the records not flagged 9995 into records. When isDelete is true (header box checked),
     * deletes every one of them, then removes the header and leaves edit mode.
     */
    public final void queryRecords(final boolean isDelete) {

        Disposable disposable = this.adapter.getDownloader().getDownloadRecords()
                .map(new Function<List<DownloadRecord>, List<DownloadRecord>>() {
                    @Override
                    public List<DownloadRecord> apply(List<DownloadRecord> downloadRecords) throws Exception {
                        // Keeps only records not flagged 9995, the same split that
                        // loadDownloadRecords uses for the header.
                        List<DownloadRecord> headerRecords = new ArrayList<>();
                        for(DownloadRecord record : downloadRecords){
                            if(record.getFlag() != 9995){
                                headerRecords.add(record);
                            }
                        }
                        return headerRecords;
                    }
                })
                .subscribe(new Consumer<List<DownloadRecord>>() {
                    @Override
                    public void accept(List<DownloadRecord> downloadRecords) throws Exception {
                        // The previous list is emptied before the field is pointed at the newly
                        // filtered one.
                        records.clear();
                        records = downloadRecords;
                        if(isDelete == true){
                            if(records != null) {
                                // Every remaining record is deleted in one call, using the id and
                                // url strings built by buildRecordIdsAndUrls.
                                String[] ids = buildRecordIdsAndUrls(records);
                                Disposable disposable = adapter.getDownloader().delete(ids[0],
                                        ids[1],
                                        new ValueListener<Boolean>() {
                                            @Override
                                            public void onValue(Boolean aBoolean) {
                                                if (aBoolean != null && aBoolean == true) {
                                                    // Only when the downloader reports success are the
                                                    // header removed, the empty view updated, edit mode
                                                    // left and the files on disk deleted; a false or
                                                    // null result changes nothing here.
                                                    updateHeaderView(ChangeHeadViewStatus.Delete);
                                                    refreshEmptyView();
                                                    exitEditModeIfNeeded();
                                                    deleteFiles(records);
                                                }
                                            }

                                        }).subscribe(new Consumer<Object>() {
                                            @Override
                                            public void accept(Object o) throws Exception {
                                            }
                                        });

                                disposables.add(disposable);
                            }else{
                                updateHeaderView(ChangeHeadViewStatus.Delete);
                                refreshEmptyView();
                                exitEditModeIfNeeded();
                            }
                        }

                    }
                });

        disposables.add(disposable);
    }

    /**
     * Joins the records' ids and urls into two comma-separated strings in record order: entry 0
     * holds the ids and entry 1 the urls. Example: ids 4 and 9 with urls a and b give 4,9 and a,b.
     * The trailing comma is removed only when something was appended.
     */
    public final String[] buildRecordIdsAndUrls(List<DownloadRecord> downloadRecords) {
        StringBuilder builder = new StringBuilder();
        StringBuilder urlBuilder = new StringBuilder();
        for(DownloadRecord record : downloadRecords){
            urlBuilder.append(record.getUrl()).append(",");
            builder.append(record.getId()).append(",");
        }

        String id = builder.toString();
        if(id.length()>0){
            id = id.substring(0, id.length() - 1);
        }

        String url = urlBuilder.toString();
        if(url.length()>0){
            url = url.substring(0, url.length() - 1);
        }

        return new String[]{id, url};
    }

    public final void loadDownloadRecords() {
        // records is refilled inside map, so it is complete before the subscriber below decides
        // whether to show the header.
        Disposable disposable = this.adapter.getDownloader().getDownloadRecords().map(new Function<List<DownloadRecord>, List<DownloadEntity>>() {
            @Override
            public List<DownloadEntity> apply(List<DownloadRecord> downloadRecords) throws Exception {
                List<DownloadEntity>  entities = new ArrayList<>();
                //在这里填充数据
                records.clear();
                // records flagged 9995 become list entries, all others are kept for the header
                for(DownloadRecord record : downloadRecords){
                    if(record.getFlag() == 9995){
                        DownloadEntity entity = new DownloadEntity();
                        entity.setDownloadRecord(record);
                        entities.add(entity);
                        Log.i(getClass().getSimpleName(), "DownloadEntity=" + entity.toString());
                    }else{
                        records.add(record);
                    }
                }

                return entities;
            }
        })
        .subscribe(new Consumer<List<DownloadEntity>>() {
            @Override
            public void accept(List<DownloadEntity> downloadEntities) throws Exception {
                // The header is updated first from the refilled records; then the adapter is
                // emptied, unchecked and refilled, so refreshEmptyView sees both final states.
                updateHeaderView(ChangeHeadViewStatus.Other);
                adapter.clear();
                adapter.checkAll(false);
                if (downloadEntities != null && !downloadEntities.isEmpty()) {
                    adapter.addAll(downloadEntities);
                }
                refreshEmptyView();
                // Cleared only here, after the list has been rebuilt.
                needReload = false;
            }
        });
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(disposables != null){
            disposables.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on the first resume, since initData sets needReload, and again after returning
        // from DownloadActivity.
        if (needReload) {
            loadDownloadRecords();
        }
    }

    @Override
    public String getPageName() {
        return "视频下载管理页面";
    }

    @Override
    public void updateReadMode() {
        // Colours follow the global read mode; NIGHT styling is applied only when the caller
        // passed is_open_night_mode as true.
        switch (ReadModeManager.readMode){
            case DAY:
                if (showStatusBar) {
                    // A status bar colour of 0 falls back to the title bar background; otherwise
                    // statusBarColor is resolved as a resource id.
                    if (statusBarColor == 0) {
                        StatusBarUtil.setColor(this, getResources().getColor(titleBgColor));
                    } else {
                        StatusBarUtil.setColor(this, getResources().getColor(statusBarColor), 255);
                    }
                }
                ThemeHelper.setBackgroundColor(ReadModeTheme.bgColor, allView);
                break;

            case NIGHT:{
                if(nightMode){
                    View[] bgViews = {this.findView(R.id.rlAll), bottomEditLayout};
                    TextView[] textViews = {titleView, checkAllView, editButton, downloadNameView};

                    ThemeHelper.setBackgroundColor(R.color.color_4a4a4a, bgViews);
                    ThemeHelper.setBackgroundColor(R.color.color_404040, titleBar);
                    ThemeHelper.setTextColor(R.color.color_e0e0e0, textViews);

                    View[] lineViews = {this.dividerLine, headerView.findViewById(R.id.lineView), this.findViewById(R.id.viewLineTop)};
                    ThemeHelper.setBackgroundColor(R.color.color_8a8a8a, lineViews);
                    ThemeHelper.setImageResource(R.drawable.pic_btn_back_night, backButton);
                    // The mode layer is shown in night mode and hidden in PRODUCT mode.
                    modeLayer.setVisibility(View.VISIBLE);
                    if (showStatusBar) {
                        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_404040));
                    }
                }
            }
            break;

            case PRODUCT: {
                // PRODUCT paints the title bar with the theme background, while NIGHT gives it a
                // fixed colour.
                View[] bgViews = {this.findView(R.id.rlAll), bottomEditLayout, titleBar};
                TextView[] textViews = {titleView, checkAllView, editButton, downloadNameView};
                ThemeHelper.setBackgroundColor(ReadModeTheme.bgColor, bgViews);
                ThemeHelper.setTextColor(R.color.color_323a24, textViews);

                View[] lineViews = {this.dividerLine, headerView.findViewById(R.id.lineView), this.findViewById(R.id.viewLineTop)};
                ThemeHelper.setBackgroundColor(R.color.color_c1d0a6, lineViews);
                ThemeHelper.setImageResource(R.drawable.pic_btn_back_news, backButton);
                modeLayer.setVisibility(View.GONE);
                if (showStatusBar) {
                    StatusBarUtil.setColor(this, getResources().getColor(R.color.color_404040));
                }
            }
            break;

            default:
            break;
        }
    }
}
