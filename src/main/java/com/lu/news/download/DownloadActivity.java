/*
 * Shows a list of download records, with start-all and pause-all buttons in a list header and an
 * edit mode for selecting and deleting rows. initData reads styling options from the launching
 * intent. initView then binds the views, builds the header and adapter, wires the listeners and
 * applies the current read-mode theme. onResume reloads the list from the DownloadManager
 * singleton whenever needReload is set; initData and onStop set that flag, and each delivered load
 * clears it. Both the back key and the back button leave edit mode first and finish the activity
 * only on a second press.
 */
package com.lu.news.download;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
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

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import app.receiver.ValueListener;
import app.core.download.DownloadManager;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.download.manager.DownloadManagerAdapter;
import app.channel.callback.CheckChangeListener;
import app.ui.popup.ToastUtils;

public class DownloadActivity extends BaseActivity implements View.OnClickListener {

    public boolean showStatusBar;
    public RelativeLayout titleBar;
    public int titleBgColor;
    public ImageButton backButton;
    /**
     * Toggled by onClick and consumeEditBack, and passed to setEditMode so the adapter's select
     * mode and the bottom bar follow it.
     */
    public boolean editMode = false;
    public TextView editButton;
    public LinearLayout bottomLayout;
    public TextView checkAllButton;
    public TextView deleteButton;
    public ListView listView;
    public DownloadManagerAdapter adapter;
    public Disposable loadDisposable;
    public View dividerLine;
    public TextView titleView;
    public int titleColor;
    public int statusBarColor;
    /**
     * Set by initData and onStop, cleared when a loaded list reaches the subscriber, so onResume
     * skips reloading when nothing has changed since the last load.
     */
    public boolean needReload;
    public Button startAllButton;
    public Button pauseAllButton;
    public int underlineColor;
    /**
     * Default back icon, which initData replaces with the "backBtnResId" extra when present.
     */
    public int backIconRes = R.drawable.pic_btn_back;
    /**
     * Taken from the "is_open_night_mode" extra and passed to the adapter; the NIGHT branch of
     * updateReadMode restyles views only when this is true.
     */
    public boolean nightMode;
    public View modeLayer;
    public boolean isDownloadManager;

    /**
     * Needs listView bound and nightMode already read, so it runs from initView after
     * findViewById. It must also run before initListener, which uses the adapter created here.
     */
    public void initHeaderView() {
        TextView emptyText = (TextView) findViewById(R.id.tvEmptyDescr);
        emptyText.setText(R.string.label_empty_cached_video);

        ImageView emptyImage = (ImageView) findViewById(R.id.ivEmpty);
        emptyImage.setImageResource(R.drawable.pic_empty_video);

        listView.setEmptyView(findViewById(R.id.llyNoData));

        // Inflated with no parent; the header is attached afterwards through addHeaderView.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_downloading_headview, null);
        startAllButton = (Button) headerView.findViewById(R.id.btnStartAllDownload);
        pauseAllButton = (Button) headerView.findViewById(R.id.btnPauseAllDownload);

        startAllButton.setOnClickListener(this);
        pauseAllButton.setOnClickListener(this);
        // The header is added before setAdapter, an order that older ListView versions require.
        listView.addHeaderView(headerView);
        adapter = new DownloadManagerAdapter(this, nightMode);
        listView.setAdapter(adapter);

    }

    /**
     * Binds this activity to the shared manager and wraps each DownloadRecord in a DownloadEntity.
     * The subscriber then replaces the adapter contents with the result.
     */
    public final void loadDownloadList() {
        DownloadManager downloadManager = DownloadManager.getInstance();
        downloadManager.bindActivity(this);
        loadDisposable = downloadManager.getDownloadRecords().map(new Function<List<DownloadRecord>, List<DownloadEntity>>() {
            @Override
            public List<DownloadEntity> apply(List<DownloadRecord> list) throws Exception {
                List<DownloadEntity> result = new ArrayList<>();
                for (DownloadRecord record : list) {
                    DownloadEntity entity = new DownloadEntity();
                    entity.setDownloadRecord(record);
                    result.add(entity);
                }
                return result;
            }
        }).subscribe(new Consumer<List<DownloadEntity>>() {
            @Override
            public void accept(List<DownloadEntity> list) throws Exception {
                // Clearing first makes each load a full replacement rather than an append; for
                // example, 3 records produce exactly 3 rows.
                adapter.clear();
                adapter.addAll(list);
                // With no rows there is nothing to edit, so the edit button is disabled and dimmed
                // to 30% opacity.
                if (adapter.getCount() == 0) {
                    editButton.setEnabled(false);
                    editButton.setAlpha(0.3f);
                } else {
                    editButton.setEnabled(true);
                    editButton.setAlpha(1f);
                }
                needReload = false;
            }
        });

    }

    /** Leaves edit mode if active; returns true when the back action may proceed. */
    public final boolean consumeEditBack() {
        if (editMode) {
            // editMode is always true here, so this sets it to false.
            editMode = !editMode;
            setEditMode(editMode);
            // A false result tells callers the back press was used up by leaving edit mode.
            return false;
        } else {
            return true;
        }
    }

    public final void updateCheckedStatus(OnCheckedChangeStatus status) {
        switch (status) {
            case AllChecked:
                ThemeHelper.applyTextColor(ReadModeTheme.accentColor, deleteButton);
                // The label becomes the cancel text followed by the select-all text. onClick
                // treats any label other than the exact select-all text as a request to uncheck
                // all.
                checkAllButton.setText(getString(R.string.cancel));
                checkAllButton.append(getString(R.string.label_select_all));
                // label_delete_item is a format string filled with the total row count; with 5
                // rows it is formatted with 5.
                deleteButton.setText(String.format((getResources().getString(R.string.label_delete_item)),
                        adapter.getCount()));
                break;
            case AllUnchecked:
                ThemeHelper.applyTextColor(ReadModeTheme.accentDimColor, deleteButton);
                deleteButton.setText(getResources().getString(R.string.label_delete));
                checkAllButton.setText(getString(R.string.label_select_all));
                break;
            case NormalChecked:
                int count = adapter.getCheckedCount();
                // When every row is checked, for example 4 of 4, this falls through to the
                // AllChecked case. With 2 of 4 checked, the delete label shows 2 and the check-all
                // label resets to select-all.
                if (count == adapter.getCount()) {
                    updateCheckedStatus(OnCheckedChangeStatus.AllChecked);
                } else {
                    ThemeHelper.applyTextColor(ReadModeTheme.accentColor, deleteButton);
                    deleteButton.setText(String.format((getResources().getString(R.string.label_delete_item)),
                            count));
                    checkAllButton.setText(getString(R.string.label_select_all));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Updates the adapter's selection state before the surrounding layout, which shows or hides
     * the bottom delete bar.
     */
    public final void setEditMode(boolean mode) {
        adapter.setSelectMode(mode);
        applyEditLayout(mode);
    }

    public final void applyEditLayout(boolean mode) {
        if (mode) {
            editButton.setText(getString(R.string.cancel));
            bottomLayout.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.VISIBLE);
            // Entering edit mode resets the bottom bar to its no-selection state: a select-all
            // label and a plain, dimmed delete label.
            checkAllButton.setText(getString(R.string.label_select_all));
            ThemeHelper.applyTextColor(ReadModeTheme.accentDimColor, deleteButton);
            deleteButton.setText(getResources().getString(R.string.label_delete));
        } else {
            editButton.setText(getString(R.string.edit));
            bottomLayout.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_video;
    }

    @Override
    public void initAd() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // titleColor holds a resolved color value. titleBgColor and underlineColor hold
            // resource ids, because they are later passed to setBackgroundResource and getColor. A
            // statusBarColor of 0 makes updateReadMode derive the status bar color from
            // titleBgColor.
            titleColor = intent.getIntExtra("titleColor", getResources().getColor(android.R.color.white));
            titleBgColor = intent.getIntExtra("titleBgColor", R.color.color_333333);
            statusBarColor = intent.getIntExtra("statusBarColor", 0);
            showStatusBar = intent.getBooleanExtra("isShowStatusbar", true);
            backIconRes = intent.getIntExtra("backBtnResId", backIconRes);
            // Reads the same intent through getIntent() again.
            isDownloadManager = getIntent().getBooleanExtra("Is_DownloadManager_Act", true);
            underlineColor = intent.getIntExtra("underlineColor", 0);
            nightMode = intent.getBooleanExtra("is_open_night_mode", false);
        }
        // Set even when there is no intent, so the first onResume always loads the list.
        needReload = true;
    }

    @Override
    public void initListener() {
        editButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        checkAllButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        adapter.setActionListener(new CheckChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // After a checkbox change, the screen stays in NormalChecked while this box or any
                // other box is checked. Unchecking the last box switches to AllUnchecked.
                if (isChecked || adapter.hasCheckedItems()) {
                    updateCheckedStatus(OnCheckedChangeStatus.NormalChecked);
                } else {
                    updateCheckedStatus(OnCheckedChangeStatus.AllUnchecked);
                }
            }

        });
    }

    @Override
    public void initView() {
        TextView tvPageTitle = (TextView) this.findViewById(R.id.tvTitle);
        tvPageTitle.setText(R.string.label_downloading);

        backButton = (ImageButton) this.findViewById(R.id.imageButton_back);
        editButton = (TextView) this.findViewById(R.id.imageButton_edit);
        listView = (ListView) this.findViewById(R.id.listView_show);
        modeLayer = this.findViewById(R.id.viewModeLayer);
        bottomLayout = (LinearLayout) this.findViewById(R.id.llyBottomEdt);
        checkAllButton = (TextView) this.findViewById(R.id.tvCheckedAll);
        deleteButton = (TextView) this.findViewById(R.id.tvDelete);
        dividerLine = this.findViewById(R.id.viewLine);

        titleBar = (RelativeLayout) this.findViewById(R.id.rlTopTitleBar);
        // titleBgColor is used as a resource id here; with no intent it is 0.
        titleBar.setBackgroundResource(titleBgColor);
        titleView = (TextView) this.findViewById(R.id.tvTitle);
        titleView.setText(R.string.label_my_video);
        titleView.setTextColor(titleColor);
        editButton.setTextColor(titleColor);
        backButton.setImageResource(backIconRes);

        View lineView = findViewById(R.id.viewLineTop);
        lineView.setBackgroundResource(underlineColor);

        // The header must come before the listeners because it creates the adapter. The theme is
        // applied last because it styles the header buttons.
        initHeaderView();
        initListener();
        updateReadMode();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.imageButton_edit) {
            // The assignment flips the field, and the new value is what reaches setEditMode.
            setEditMode(editMode = !editMode);
        } else if (viewId == R.id.imageButton_back) {
            if (consumeEditBack()) {
                DownloadActivity.this.finish();
            }
        } else if (viewId == R.id.tvCheckedAll) {
            String checkAllText = checkAllButton.getText().toString();
            // The check-all action is chosen by comparing the button's current label with the
            // select-all string, so the labels set in updateCheckedStatus drive this branch.
            if (TextUtils.equals(checkAllText, getString(R.string.label_select_all))) {
                adapter.checkAll(true);
                updateCheckedStatus(OnCheckedChangeStatus.AllChecked);
            } else {
                adapter.checkAll(false);
                updateCheckedStatus(OnCheckedChangeStatus.AllUnchecked);
            }
        } else if (viewId == R.id.tvDelete) {
            // delete
            adapter.confirmDelete(new ValueListener<Boolean>() {
                @Override
                public void onValue(Boolean arg) {
                    consumeEditBack();
                }
            });
        } else if (viewId == R.id.btnStartAllDownload) {
            ToastUtils.showResource(this, R.string.notice_download_started);
            // The toast appears on every press. Downloads resume, and the autoPause and autoStart
            // flags swap, only when the adapter is in its paused state.
            if (adapter.autoPause) {
                adapter.autoPause = false;
                adapter.autoStart = true;
                adapter.startAllPending();
            }
        } else if (viewId == R.id.btnPauseAllDownload) {
            ToastUtils.showResource(this, R.string.label_download_pause);
            // Mirrors the start branch: pausing happens only when auto-start is currently on.
            if (adapter.autoStart) {
                adapter.autoStart = false;
                adapter.autoPause = true;
                adapter.pauseAll();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before any content view is set, so it runs ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is null if the activity is destroyed before initView runs.
        if (adapter != null) {
            adapter.disposeAll();
        }
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // If edit mode was not active, the activity finishes and the key still reaches super.
            // Otherwise returning true consumes the key, so only edit mode is left.
            if (consumeEditBack()) {
                DownloadActivity.this.finish();
            } else {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needReload) {
            loadDownloadList();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Marks the list stale so the next onResume shows fresh download state.
        needReload = true;
    }

    @Override
    public String getPageName() {
        return "视频下载页面";
    }

    @Override
    public void updateReadMode() {
        // DAY only recolors the status bar, using titleBgColor when statusBarColor is 0 and
        // statusBarColor at full alpha (255) otherwise. NIGHT restyles the views only when
        // nightMode is set. PRODUCT restyles them unconditionally.
        switch (ReadModeManager.readMode) {
            case DAY:
                if (showStatusBar) {
                    if (statusBarColor == 0) {
                        StatusBarUtil.setColor(this, getResources().getColor(titleBgColor));
                    } else {
                        StatusBarUtil.setColor(this, getResources().getColor(statusBarColor), 255);
                    }
                }
                break;
            case NIGHT:
                if (nightMode) {
                    View rootView = findView(R.id.rlAll);
                    ThemeHelper.applyBackgroundColor(R.color.color_666666, pauseAllButton, startAllButton);
                    ThemeHelper.applyBackgroundColor(R.color.color_4a4a4a, rootView, bottomLayout);
                    ThemeHelper.applyBackgroundColor(R.color.color_404040, titleBar);
                    ThemeHelper.applyTextColor(R.color.color_e0e0e0, titleView, checkAllButton, editButton, pauseAllButton, startAllButton);
                    ThemeHelper.applyBackgroundColor(R.color.color_8a8a8a, dividerLine, findViewById(R.id.viewLineTop));
                    ThemeHelper.applyImageResource(R.drawable.pic_btn_back_night, backButton);
                    // The mode layer is shown in night styling and hidden in PRODUCT; DAY leaves
                    // its visibility unchanged.
                    modeLayer.setVisibility(View.VISIBLE);
                    if (showStatusBar) {
                        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_404040));
                    }
                }
                break;
            case PRODUCT:
                View rootView2 = findView(R.id.rlAll);
                ThemeHelper.applyBackgroundColor(R.color.color_c1d0a6, pauseAllButton, startAllButton);
                ThemeHelper.applyBackgroundColor(ReadModeTheme.bgColor, rootView2, bottomLayout);
                ThemeHelper.applyBackgroundColor(ReadModeTheme.bgColor, titleBar);
                ThemeHelper.applyTextColor(R.color.color_323a24, titleView, checkAllButton, editButton, pauseAllButton, startAllButton);
                ThemeHelper.applyBackgroundColor(R.color.color_c1d0a6, dividerLine, findViewById(R.id.viewLineTop));
                ThemeHelper.applyImageResource(R.drawable.pic_btn_back_news, backButton);
                modeLayer.setVisibility(View.GONE);
                if (showStatusBar) {
                    StatusBarUtil.setColor(this, getResources().getColor(R.color.color_404040));
                }
                break;
            default:
                break;
        }
    }
}
