/*
 * Shows the user's stored collection of news messages in a paged list, opens a tapped item, and
 * offers an edit mode for selecting and deleting entries. Rows come from a CollectionDao through
 * loadMessages, which appends them a page at a time to the CollectionListHelper adapter. The
 * shared Pager tracks page number, stored total and loading flags, and needRefresh tells the next
 * successful load to replace the list instead of appending to it. Launch extras supply title,
 * underline and status bar colours, which updateReadMode reapplies on every resume. An opened item
 * is remembered in msg so onActivityResult can drop it if it is no longer stored.
 */
package com.lu.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.news.BaseActivity;
import com.lu.news.R;
import com.lu.news.entity.NewsMessage;
import com.lu.news.entity.Pager;
import com.lu.news.enums.OnCheckedChangeStatus;
import com.lu.news.view.TitleBarTypeOne;
import com.lu.news.view.zlist.widget.ZListView;
import com.lu.readmode.ReadModeManager;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.channel.callback.CheckChangeListener;
import app.history.db.CollectionDao;
import app.news.collect.CollectionListHelper;
import app.news.config.NewsUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.receiver.ValueListener;
import app.ui.popup.ToastUtils;

import java.util.ArrayList;

/**
 * 我的收藏
 */
public class CollectionListActivity extends BaseActivity implements View.OnClickListener, ZListView.ZListViewListener {

    /**
     * Paging state shared by onLoadMore, loadMessages, refreshData, setEditMode and the delete
     * callback; page numbers start at 1.
     */
    public Pager pager = new Pager();
    /**
     * Message last opened from the list; kept until a matching onActivityResult checks whether it
     * is still stored, then cleared.
     */
    public NewsMessage msg = null;
    public ZListView listView;
    public CollectionDao dataLoader;
    public CollectionListHelper adapter;
    public LinearLayout bottomEditLayout;
    public TextView deleteText, checkAllText;
    public RelativeLayout titleBarLayout;
    public TitleBarTypeOne titleBar;
    /**
     * True while the list is in selection mode; flipped by the edit button and cleared by
     * tryExitEditMode.
     */
    public boolean editMode = false;
    /**
     * When true, the next loadMessages call that finds rows clears the adapter and its checked
     * count before adding them. initData sets it so the first onResume loads page 1.
     */
    public boolean needRefresh = false;

    public int titleColor;
    public int titleBgColor;
    public int backBtnResId = R.drawable.pic_btn_back;
    public int underlineColor; //底部线条颜色
    public TextView titleText;
    /**
     * Colour resource id for the status bar; 0 means the title background colour is used instead.
     */
    public int statusBarColor;
    public boolean showStatusBar;
    public View lineView;
    public View topLineView;
    public boolean nightMode;
    public View nightModeLayer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection_list;
    }

    @Override
    public void initAd() {

    }

    /**
     * Ignores the request while a load is running; otherwise moves to the next page and loads from
     * its first row. With a page size of 20, moving to page 3 gives offset 20 * (3 - 1) = 40.
     */
    @Override
    public void onLoadMore() {
        if (pager.isLoading) {
            return;
        }
        pager.isLoading = true;
        pager.setPageNo(pager.getPageNo() + 1);
        loadMessages(pager.getPageSize() * (pager.getPageNo() - 1), false);
    }

    /**
     * Pull-to-refresh is turned off in initListView, so this is never needed.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * titleBgColor holds a colour resource id (later passed to setBackgroundResource and
     * getColor), while titleColor holds a colour value. With no intent the fields keep their
     * defaults; needRefresh is set either way so onResume performs the first load.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            titleColor = intent.getIntExtra("titleColor", getResources().getColor(android.R.color.white));
            titleBgColor = intent.getIntExtra("titleBgColor", R.color.color_333333);
            statusBarColor = intent.getIntExtra("statusBarColor", 0);
            showStatusBar = intent.getBooleanExtra("isShowStatusbar", true);
            backBtnResId = intent.getIntExtra("backBtnResId", backBtnResId);
            underlineColor = intent.getIntExtra("underlineColor", 0);
            nightMode = intent.getBooleanExtra("is_open_night_mode", false);
        }
        needRefresh = true;
    }

    /**
     * initListView must run before initListener, because the check listener is set on the adapter
     * created there. The status bar takes the title background colour unless a separate
     * statusBarColor was passed.
     */
    @Override
    public void initView() {
        titleBar = findViewById(R.id.title_bar_type_one);
        titleBar.setLeftImg(R.drawable.btn_sel_back_news);
        listView = (ZListView) findViewById(R.id.zlvCollection);
        bottomEditLayout = (LinearLayout) findViewById(R.id.llyBottomEdt);
        lineView = findViewById(R.id.viewLine);
        checkAllText = (TextView) findViewById(R.id.tvCheckedAll);
        deleteText = (TextView) findViewById(R.id.tvDelete);
        titleBarLayout = findViewById(R.id.rlTopTitleBar);
        titleBarLayout.setBackgroundResource(titleBgColor);
        titleText = findViewById(R.id.tvTitle);
        titleText.setTextColor(titleColor);
        topLineView = findViewById(R.id.viewLineTop);
        topLineView.setBackgroundResource(underlineColor);
        nightModeLayer = findViewById(R.id.viewModeLayer);
        initListView();
        initListener();
        updateReadMode();
        if (showStatusBar) {
            if (statusBarColor == 0) {
                StatusBarUtil.setColor(this, getResources().getColor(titleBgColor));
            } else {
                StatusBarUtil.setColor(this, getResources().getColor(statusBarColor), 255);
            }
        }
    }

    /**
     * The title bar callbacks do nothing; the checkbox listener keeps the bottom bar labels in
     * step with the adapter's checked items.
     */
    @Override
    public void initListener() {
        titleBar.setOnClickLeftImgListener(new TitleBarTypeOne.OnClickLeftImgListener() {
            @Override
            public void onLeftImgClick() {
            }
        });
        titleBar.setOnClickRightTxtListener(new TitleBarTypeOne.OnClickRightTxtListener() {
            @Override
            public void onRightTxtClick() {
            }
        });
        checkAllText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        adapter.setCheckListener(new CheckChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking the last checked item resets the bar to the nothing-checked state;
                // any other change is recounted by NormalChecked, which may turn into AllChecked.
                if (!isChecked && !adapter.hasCheckedItem()) {
                    setCheckedStatus(OnCheckedChangeStatus.AllUnchecked);
                } else {
                    setCheckedStatus(OnCheckedChangeStatus.NormalChecked);
                }
            }
        });
    }

    /**
     * Sets up load-more-only paging, creates the DAO and the adapter that reads from it, and wires
     * item clicks.
     */
    public final void initListView() {
        listView.setEmptyView(findViewById(R.id.llyNoData));
        listView.setXListViewListener(this);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        dataLoader = new CollectionDao(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions run one ahead of adapter indexes, so position 0 has no message
                // and is ignored; position 3 maps to adapter item 2.
                if (position <= 0) {
                    return;
                }
                msg = adapter.getItem(position - 1);

                // A copy of the activity's own launch intent, so its extras travel along, is filled
                // with the message extras and started. A source type other than 1, 2 or 3 opens
                // nothing.
                Intent intent = new Intent(getIntent());
                if (msg.newsSourceType == 2 && !TextUtils.isEmpty(msg.articleId)) {
                    NewsUtils.startUcNewsDetail(CollectionListActivity.this, intent, msg);
                } else if (msg.newsSourceType == 3) {
                    NewsUtils.startVideoPlay(CollectionListActivity.this, intent, msg);
                } else if (msg.newsSourceType == 1) {
                    NewsUtils.putNewsDetailExtras(CollectionListActivity.this, intent, msg);
                } else {
                    return;
                }
                // Request code 769 is what onActivityResult matches before checking whether the
                // opened message is still stored.
                startActivityForResult(intent, 769);
            }
        });
        adapter = new CollectionListHelper(this, dataLoader);
        adapter.setBatchDeleting(nightMode);
        listView.setAdapter(adapter);
    }

    /**
     * Builds an "offset,count" limit string, e.g. offset 40 with page size 20 gives "40,20"; with
     * isLoadAll the limit stays null and the whole collection is queried. Found rows get their
     * check state set, are appended, and the list is redrawn.
     */
    public final void loadMessages(int offset, boolean isLoadAll) {
        String limit = null;
        if (!isLoadAll) {
            limit = offset + "," + pager.getPageSize();
        }
        ArrayList<NewsMessage> list = (ArrayList<NewsMessage>) dataLoader.queryMessages(null, null, limit);
        if (list != null && list.size() > 0) {
            adapter.setLoading(false);
            // The pending clear happens only once rows are found, so an empty or failed query
            // leaves the current list in place.
            if (needRefresh) {
                needRefresh = false;
                adapter.clear();
                adapter.setCheckedCount(0);
            }
            for (NewsMessage temp : list) {
                adapter.initCheckState(temp);
                adapter.addItem(temp);
            }
            adapter.refreshState();
            adapter.notifyDataSetChanged();
            if (pager.isRefresh) {
                listView.smoothScrollToPosition(0);
            }
        } else {
            // An empty page during a load-more while items are shown reports that there is no more
            // data and steps the page number back, so the next load-more asks for the same page
            // again; page 1 is never stepped back.
            if (list != null) {
                if (adapter.getCount() > 0) {
                    if (pager.isLoading) {
                        ToastUtils.showResource(this, R.string.notice_no_data);
                        if (pager.getPageNo() != 1) {
                            pager.setPageNo(pager.getPageNo() - 1);
                        }
                    }
                }
            } else {
                if (adapter.getCount() > 0) {

                }
            }
        }

        // Runs in every branch, so the pager sees the final item count even after an empty or null
        // query.
        pager.returnUpdateStatus(listView, adapter.getCount());
    }

    /**
     * Returns false when it had to leave edit mode, telling the caller to stop there; returns true
     * when edit mode was already off, so the caller may go on to close the screen.
     */
    public final boolean tryExitEditMode() {
        if (editMode) {
            editMode = !editMode;
            setEditMode(editMode);
            return false;
        }
        return true;
    }

    /**
     * AllChecked shows the cancel-select-all label and the delete label with the full item count;
     * AllUnchecked greys the delete label; NormalChecked shows the checked count, or becomes
     * AllChecked when it equals the item count, e.g. 5 of 5.
     */
    public final void setCheckedStatus(OnCheckedChangeStatus st) {
        switch (st) {
            case AllChecked:
                ThemeHelper.setTextColor(ReadModeTheme.enabledTextColor, deleteText);
                // This label must differ from label_select_all alone, because onClick compares the
                // label text to decide whether a tap checks or unchecks everything.
                checkAllText.setText(getString(R.string.cancel));
                checkAllText.append(getString(R.string.label_select_all));
                deleteText.setText(String.format(getResources().getString(R.string.label_delete_item), adapter.getCount()));
                break;
            case AllUnchecked:
                ThemeHelper.setTextColor(ReadModeTheme.disabledTextColor, deleteText);
                deleteText.setText(getResources().getString(R.string.label_delete));
                checkAllText.setText(getString(R.string.label_select_all));
                break;
            case NormalChecked:
                int count = adapter.getCheckedCount();
                if (count == adapter.getCount()) {
                    setCheckedStatus(OnCheckedChangeStatus.AllChecked);
                } else {
                    ThemeHelper.setTextColor(ReadModeTheme.enabledTextColor, deleteText);
                    deleteText.setText(String.format(getResources().getString(R.string.label_delete_item), count));
                    checkAllText.setText(getString(R.string.label_select_all));
                }
                break;
        }
    }

    /**
     * Records the stored total, which setEditMode later compares with the adapter count, then
     * loads page 1 from offset 0. Whether the old rows are replaced depends on the caller having
     * set needRefresh.
     */
    public void refreshData() {
        pager.isRefresh = true;
        pager.setTotal(dataLoader.countWhere(null, null));
        pager.setPageNo(1);
        loadMessages(0, false);
    }

    /**
     * Once the last shown item is removed, the list reloads page 1 from storage so any stored rows
     * not yet paged in are shown.
     */
    public final void removeItem(int index) {
        adapter.removeAt(index);
        if (adapter.getCount() == 0) {
            this.needRefresh = true;
            refreshData();
        }
    }

    /**
     * On entering, if the pager total differs from the adapter count, the whole collection is
     * loaded without a limit and replaces the list so select-all and delete cover every stored
     * row; e.g. a total of 45 with 40 shown reloads all 45.
     */
    public final void setEditMode(boolean enter) {
        adapter.setLoading(false);
        adapter.setEditMode(enter);
        updateEditViews(enter);
        if (enter) {
            if (pager.getTotal() != adapter.getCount()) {
                needRefresh = true;
                loadMessages(0, true);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Swaps the title bar's right text between cancel and edit and shows or hides the bottom bar
     * and its separator; entering also resets the labels to the nothing-checked state.
     */
    public final void updateEditViews(boolean enter) {
        if (enter) {
            titleBar.setRightTv(getString(R.string.cancel));
            bottomEditLayout.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            checkAllText.setText(getString(R.string.label_select_all));
            ThemeHelper.setTextColor(ReadModeTheme.disabledTextColor, deleteText);
            deleteText.setText(getResources().getString(R.string.label_delete));
        } else {
            titleBar.setRightTv(getString(R.string.edit));
            bottomEditLayout.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }
    }

    @Override
    public String getPageName() {
        return "新闻收藏页面";
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imageButton_back) {
            if (tryExitEditMode()) {
                finish();
            }
        } else if (id == R.id.imageButton_edit) {
            editMode = !editMode;
            setEditMode(editMode);
        } else if (id == R.id.tvCheckedAll) {
            // The tap direction comes from the label: text equal to label_select_all checks
            // everything, anything else (the cancel label set by AllChecked) unchecks everything.
            if (TextUtils.equals(checkAllText.getText().toString(), getString(R.string.label_select_all))) {
                adapter.setAllChecked(true);
                setCheckedStatus(OnCheckedChangeStatus.AllChecked);
            } else {
                adapter.setAllChecked(false);
                setCheckedStatus(OnCheckedChangeStatus.AllUnchecked);
            }
        } else if (id == R.id.tvDelete) {
            // Edit mode is left whatever the outcome. On success an emptied list reloads from
            // storage; otherwise the pager total becomes the remaining count, so entering edit
            // mode again does not trigger a full reload.
            adapter.deleteChecked(new ValueListener<Boolean>() {
                @Override
                public void onValue(Boolean success) {
                    exitEditModeIfNeeded(CollectionListActivity.this);
                    if (success) {
                        if (adapter.getCount() == 0) {
                            needRefresh = true;
                            refreshData();
                        } else {
                            pager.setTotal(adapter.getCount());
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 769 result for a still-remembered message looks it up by URL; if it is no longer
        // stored it is removed from the list. msg is cleared after any matching result.
        if (requestCode == 769 && resultCode == 769 && msg != null) {
            if (!dataLoader.existsByUrl(msg.url)) {
                removeItem(adapter.indexOf(msg));
            }
            msg = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate, since Android accepts window features only before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In edit mode the back key only leaves edit mode and consumes the event; otherwise
        // default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!tryExitEditMode()) {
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
        // Performs any pending reload, then reapplies read-mode colours and redraws, so changes
        // made while the screen was hidden appear on return.
        super.onResume();
        if (needRefresh) {
            refreshData();
        }
        updateReadMode();
        adapter.notifyDataSetChanged();
    }

    /**
     * Static helpers give outside code access to the selection, the pager and edit-mode exit;
     * exitEditModeIfNeeded is also used by the delete callback.
     */
    public static void setCheckedStatus(CollectionListActivity activity, OnCheckedChangeStatus status) {
        activity.setCheckedStatus(status);
    }

    public static NewsMessage getSelectedMessage(CollectionListActivity activity) {
        return activity.msg;
    }

    public static NewsMessage setSelectedMessage(CollectionListActivity activity, NewsMessage message) {
        activity.msg = message;
        return activity.msg;
    }

    public static boolean exitEditModeIfNeeded(CollectionListActivity activity) {
        return activity.tryExitEditMode();
    }

    public static Pager getPager(CollectionListActivity activity) {
        return activity.pager;
    }

    /**
     * In night read mode, night colours are applied only when the launch extra is_open_night_mode
     * was true; otherwise night mode changes nothing here. Every other mode restores white
     * backgrounds, the launch title, underline and status bar colours, and hides the night
     * overlay.
     */
    @Override
    public void updateReadMode() {
        View[] needChangeColor = {this.findView(R.id.rlAll), bottomEditLayout};
        switch (ReadModeManager.readMode) {
            case NIGHT:
                if (this.nightMode) {
                    ThemeHelper.setBackgroundColor(R.color.color_4a4a4a, needChangeColor);
                    ThemeHelper.setBackgroundColor(R.color.color_404040, titleBarLayout);
                    ThemeHelper.setBackgroundColor(R.color.color_585858, listView.getFootContentView());
                    ThemeHelper.setBackgroundColor(R.color.color_8a8a8a, lineView, topLineView, listView.getViewLine());
                    nightModeLayer.setVisibility(View.VISIBLE);
                    if (showStatusBar) {
                        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_404040));
                    }
                }
                break;
            default:
                ThemeHelper.setBackgroundColor(R.color.color_ffffff, needChangeColor);
                ThemeHelper.setBackgroundColor(R.color.color_ffffff, titleBarLayout, listView.getFootContentView());
                ThemeHelper.setBackgroundColor(R.color.color_eeeeee, listView.getViewLine());
                ThemeHelper.setTextColor(R.color.color_505050, checkAllText);
                titleBarLayout.setBackgroundResource(titleBgColor);
                titleText.setTextColor(titleColor);
                lineView.setBackgroundResource(underlineColor);
                topLineView.setBackgroundResource(underlineColor);
                nightModeLayer.setVisibility(View.GONE);
                if (showStatusBar) {
                    if (statusBarColor == 0) {
                        StatusBarUtil.setColor(this, getResources().getColor(titleBgColor));
                    } else {
                        StatusBarUtil.setColor(this, getResources().getColor(statusBarColor), 255);
                    }
                }
                break;
        }
    }
}
