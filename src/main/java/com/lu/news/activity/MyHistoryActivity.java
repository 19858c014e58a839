/*
 * Shows the reading history stored by HistoryMessageDao in a paged, grouped ZListView, and lets
 * the user open an entry or delete entries in batches. The BaseActivity hooks read intent options
 * in initData and bind the views and adapter in initView; onResume calls refreshList whenever
 * needReload is set, and refreshList loads page one through loadHistory. loadHistory either
 * appends a page or, when needReload is set, clears the adapter first; it then regroups the rows
 * and drops repeated URLs inside a group. Edit mode is one flag, toggled by the edit button and
 * left through consumeEditMode by the back button and back key. Entering edit mode loads the full
 * history so select-all covers every stored row.
 */
package com.lu.news.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.news.BaseActivity;
import com.lu.news.R;
import com.lu.news.entity.NewsMessage;
import com.lu.news.entity.Pager;
import com.lu.news.enums.OnCheckedChangeStatus;
import com.lu.news.view.zlist.widget.ZListView;
import com.lu.readmode.ReadModeManager;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.receiver.ValueListener;
import app.news.collect.ReadListHelper;
import app.history.db.HistoryMessageDao;
import app.news.config.NewsUtils;
import app.channel.callback.CheckChangeListener;
import app.ui.popup.ToastUtils;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DateUtils;
import app.util.ViewUtils;

public class MyHistoryActivity extends BaseActivity implements View.OnClickListener, ZListView.ZListViewListener {
    public LinearLayout titleLeftLayout;
    public TextView titleLeftText;
    public TextView titleView;
    public ImageView titleLeftImage;
    public ImageButton backButton;
    public TextView editButton;
    public ZListView listView;
    public ReadListHelper newsAdapter;
    public RelativeLayout titleBar;
    public View lineView;
    public LinearLayout bottomEditLayout;
    public TextView checkAllText;
    public TextView deleteText;
    public View modeLayer;
    /**
     * Holds the page number, page size, total and the isRefresh/isLoading flags that loadHistory,
     * refreshList and onLoadMore read and update.
     */
    public Pager pager = new Pager();
    public boolean editMode = false;
    public int backBtnResId = R.drawable.pic_btn_back;

    /**
     * While true, the next loadHistory that finds rows clears the adapter before adding them, and
     * onResume calls refreshList. initData, saveToHistory, setEditMode and the empty-after-delete
     * path set it.
     */
    public boolean needReload;
    public HistoryMessageDao historyStore;
    public View topLine;
    public int titleColor;
    /**
     * Used as a mode flag rather than a color. 1, from the extra or from from=calendar, selects
     * the left-aligned title, the fixed delete colors and the from_tag extra on opened articles.
     */
    public int statusBarColor;
    public int underlineColor;

    /**
     * Sets the empty view and enables load-more paging only, with pull refresh off. Creates the
     * DAO and adapter and routes item clicks to the detail screen for each source type.
     * initListener uses newsAdapter, so this must run first.
     */
    public final void setupListView() {
        ((TextView) findViewById(R.id.tvEmptyDescr)).setText(R.string.label_empty_history);
        listView.setEmptyView(findViewById(R.id.llyNoData));
        listView.setXListViewListener(this);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);

        historyStore = new HistoryMessageDao(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int dvpos, long id) {
                // List positions are one past the adapter index and position 0 is ignored, so a
                // tap at dvpos 3 opens adapter item 2.
                if (dvpos > 0) {
                    int newPos = dvpos - 1;
                    final NewsMessage newsMessage = newsAdapter.getItem(newPos);
                    // Copies this activity's own intent, so the extras it received are passed on
                    // to the detail screen.
                    Intent intent = new Intent(getIntent());

                    // Source type 2 with an article id, type 3 and type 1 each prepare the intent
                    // through NewsUtils. Any other type returns without starting anything or
                    // touching history.
                    if (newsMessage.newsSourceType == 2 && !TextUtils.isEmpty(newsMessage.articleId)) {
                        NewsUtils.startUcNewsDetail(MyHistoryActivity.this,intent,newsMessage);
                    } else if (newsMessage.newsSourceType == 3) {
                        NewsUtils.startVideoPlay(MyHistoryActivity.this,intent,newsMessage);
                    } else if (newsMessage.newsSourceType == 1) {
                        NewsUtils.putNewsDetailExtras(MyHistoryActivity.this,intent,newsMessage);
                    } else {
                        return;
                    }

                    if (statusBarColor == 1){
                        intent.putExtra("from_tag","from_table_calendar");
                    }
                    intent.putExtra("isFromHistoryAct", true);
                    startActivity(intent);
                    // Saved after the detail screen starts. The item's timestamp becomes now
                    // unless it already falls on today.
                    saveToHistory(newsMessage);
                }
            }
        });

        newsAdapter = new ReadListHelper(this, historyStore);
        newsAdapter.setBatchDeleting(true);
        listView.setAdapter(newsAdapter);
    }

    /**
     * Re-stamps an opened item with the current time, stores it and flags needReload so onResume
     * rebuilds the list from page one. An item already stamped today is left alone and no reload
     * is flagged.
     */
    public final void saveToHistory(NewsMessage newsMessage) {
        if (DateUtils.isToday(newsMessage.timestamp)){
            return;
        }

        needReload = true;
        newsMessage.timestamp = Calendar.getInstance().getTimeInMillis();
        historyStore.saveMessage(newsMessage);
    }

    /**
     * pageIndex is a row offset, not a page number, because it is placed before the page size in
     * the limit string: offset 20 with page size 10 gives "20,10". Bulk loading passes a null
     * limit instead.
     */
    public final void loadHistory(int pageIndex, boolean isBulkLoading) {
        String limitStr;
        if (isBulkLoading) {
            limitStr = null;
        } else {
            limitStr = pageIndex + "," + pager.getPageSize();
        }
        ArrayList<NewsMessage> msgList = (ArrayList<NewsMessage>) historyStore.queryMessages(null, null, limitStr);

        // For a non-empty result, rows are appended (after a clear when needReload is set),
        // regrouped and, on a refresh, scrolled to the top.
        if (msgList != null && msgList.size() > 0) {
            newsAdapter.checkAll(false);
            if (needReload){
                needReload = false;
                newsAdapter.clear();
                newsAdapter.setCurrentGroup(0);
            }

            // Each row gets its group from assignGroup before it is added; the duplicate pass
            // below reads msg.group.
            for (NewsMessage msg : msgList) {
                newsAdapter.assignGroup(msg);
                newsAdapter.add(msg);
            }

            newsAdapter.rebuildGroups();
            newsAdapter.notifyDataSetChanged();
            if (pager.isRefresh) {
                listView.smoothScrollToPosition(0);
            }
        } else if (msgList != null && newsAdapter.getCount() > 0) {
            if (pager.isLoading) {
                ToastUtils.showResource(this, R.string.notice_no_data);
                if (pager.getPageNo() != 1) {
                    pager.setPageNo(pager.getPageNo() - 1);
                }
            }

        } else if (newsAdapter.getCount() == 0) {
            // Reached when the adapter holds nothing. The edit button is disabled and drawn at 30%
            // opacity.
            editButton.setEnabled(false);
            editButton.setAlpha(0.3F);
        }
        pager.returnUpdateStatus(listView, newsAdapter.getCount());


        //去除同一分组内url重复的项目
        if (newsAdapter.getItems().size() > 0){
            // Collects the indexes of items whose url equals the last non-empty url seen in the
            // same group. The first item of a group only resets the tracked group and url. For
            // A:u1, A:u1, A:u2, A:u1, only index 1 is marked.
            List<Integer> mValues = new ArrayList<>();
            int lastGroup = -1;
            String lastUrl = "";
            String lastArticleId = "";

            for (int i=0; i<newsAdapter.getItems().size(); i++){
                NewsMessage currentNews = newsAdapter.getItems().get(i);
                int currentGroup = currentNews.group;
                if (currentGroup == lastGroup){
                    if (!TextUtils.isEmpty(currentNews.url)){
                        if (currentNews.url.equals(lastUrl)){
                            mValues.add(i);
                        }else {
                            lastUrl = currentNews.url;
                        }
                    }
                }else {
                    lastArticleId = currentNews.articleId;
                    lastUrl = currentNews.url;
                    lastGroup = currentGroup;
                }
            }

            // Removes from the highest index down so earlier removals don't shift indexes still
            // waiting. index is an int, so remove(int) removes by position.
            for (int i=mValues.size()-1; i>=0; i--){
                int index = mValues.get(i);
                newsAdapter.getItems().remove(index);
            }
            newsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns false when the call was used to leave edit mode and true when edit mode was already
     * off. Callers finish, or pass the back key on, only on true.
     */
    public final boolean consumeEditMode() {
        if (editMode) {
            editMode = !editMode;
            setEditMode(editMode);
            return false;
        }
        return true;
    }

    /**
     * Sets the select-all label, the delete label and the delete color for a selection state.
     * NormalChecked with every item checked recurses as AllChecked, so checking the last item
     * gives the label the cancel prefix.
     */
    public final void updateBottomBar(OnCheckedChangeStatus status) {
        int selectCount = 0;

        switch (status) {
            case AllChecked:
                if (statusBarColor == 1){
                    deleteText.setTextColor(Color.parseColor("#e84c3d"));
                }else {
                    ThemeHelper.applyTextColor(ReadModeTheme.accentColor,deleteText);
                }
                checkAllText.setText(getString(R.string.cancel));
                checkAllText.append(getString(R.string.label_select_all));
                // All items are checked, so the delete count is the adapter's item count.
                deleteText.setText(String.format(getResources().getString(R.string.label_delete_item), newsAdapter.getCount()));
                break;
            case NormalChecked:
                selectCount = newsAdapter.getCheckedCount();
                if (selectCount == newsAdapter.getCount()) {
                    updateBottomBar(OnCheckedChangeStatus.AllChecked);
                } else {
                    if (statusBarColor == 1){
                        if (selectCount != 0 ){
                            deleteText.setTextColor(Color.parseColor("#e84c3d"));
                        }else {
                            // An empty selection uses the same color with 0x80 alpha, dimming the
                            // delete text.
                            deleteText.setTextColor(Color.parseColor("#80e84c3d"));
                        }
                    }else {
                        ThemeHelper.applyTextColor(ReadModeTheme.accentColor,deleteText);
                    }
                    deleteText.setText(String.format(getResources().getString(R.string.label_delete_item), selectCount));
                    checkAllText.setText(getString(R.string.label_select_all));
                }
                break;
            case AllUnchecked:
                if (statusBarColor == 1){
                    deleteText.setTextColor(Color.parseColor("#80e84c3d"));
                }else {
                    ThemeHelper.applyTextColor(ReadModeTheme.accentDimColor,deleteText);
                }
                deleteText.setText(getResources().getString(R.string.label_delete));
                checkAllText.setText(getString(R.string.label_select_all));
                break;
            default:
                break;
        }
    }

    /**
     * Resets paging to page one, with the stored row count as the total, and loads offset 0. The
     * adapter is cleared only if needReload is already set.
     */
    public void refreshList() {
        pager.isRefresh = true;
        pager.setTotal(historyStore.countMessages(null, null));
        pager.setPageNo(1);
        loadHistory(0, false);
    }

    /**
     * Every item is unchecked on both entry and exit. On entry, if fewer rows are shown than the
     * stored total, every row is bulk-loaded so select-all and delete reach rows not yet paged in.
     */
    public final void setEditMode(boolean editMode) {
        newsAdapter.checkAll(false);
        newsAdapter.setEditMode(editMode);
        updateEditViews(editMode);

        if (editMode) {
            if (pager.getTotal() != newsAdapter.getCount()) {
                needReload = true;
                loadHistory(0, true);
            }
            newsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Updates only the views. On entry it resets the bottom bar to the nothing-selected labels and
     * the dimmed delete color.
     */
    public final void updateEditViews(boolean editMode) {
        if (editMode) {
            editButton.setText(getString(R.string.cancel));
            bottomEditLayout.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);

            checkAllText.setText(getString(R.string.label_select_all));
            if (statusBarColor == 1){
                deleteText.setTextColor(Color.parseColor("#80e84c3d"));
            }else {
                ThemeHelper.applyTextColor(ReadModeTheme.accentDimColor,deleteText);
            }

            deleteText.setText(getResources().getString(R.string.label_delete));
        } else {
            editButton.setText(getString(R.string.edit));
            bottomEditLayout.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_collection;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate because window features must be requested before content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads the title, back icon and underline styling from the intent. A from extra of calendar
     * forces statusBarColor to 1. needReload is set so the first onResume loads the list.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            titleColor = intent.getIntExtra("titleColor", getResources().getColor(android.R.color.white));
            statusBarColor = intent.getIntExtra("statusBarColor", 0);
            backBtnResId = intent.getIntExtra("backBtnResId", backBtnResId);
            underlineColor = intent.getIntExtra("underlineColor", 0);

            if (intent.hasExtra("from")) {
                if (intent.getStringExtra("from").equals("calendar")) {
                    statusBarColor = 1;
                } else {
                    statusBarColor = intent.getIntExtra("statusBarColor", 0);
                }
            }
        }
        needReload = true;
    }

    @Override
    public void initView() {
        titleLeftLayout = (LinearLayout) findViewById(R.id.titleLeft_lly);
        titleLeftImage = (ImageView) findViewById(R.id.titleLeft_iv);
        titleLeftText = (TextView) findViewById(R.id.titleLeft_txt);
        titleLeftLayout.setVisibility(View.GONE);

        titleBar = (RelativeLayout) findViewById(R.id.rlTopTitleBar);
        titleView = (TextView) findViewById(R.id.tvTitle);
        titleView.setTextColor(titleColor);
        titleView.setText(R.string.label_read_history);
        backButton = (ImageButton) findViewById(R.id.imageButton_back);
        editButton = (TextView) findViewById(R.id.imageButton_edit);
        listView = (ZListView) findViewById(R.id.zlvCollection);

        bottomEditLayout = (LinearLayout) findViewById(R.id.llyBottomEdt);
        lineView = findViewById(R.id.viewLine);
        checkAllText = (TextView) findViewById(R.id.tvCheckedAll);
        deleteText = (TextView) findViewById(R.id.tvDelete);

        // Mode 1 hides the centered title and image back button and shows the left title with its
        // own back image, whose click finishes the activity.
        if (statusBarColor == 1){
            backButton.setVisibility(View.GONE);
            titleLeftLayout.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
            titleLeftImage.setImageResource(R.drawable.btn_sel_back_news);
            titleLeftText.setText(getResources().getString(R.string.label_read_history));
        }else {
            backButton.setVisibility(View.VISIBLE);
            titleLeftLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
        }
        editButton.setTextColor(titleColor);

        topLine = findViewById(R.id.viewLineTop);
        // underlineColor is used as a resource id; the default 0 leaves the line with no
        // background.
        topLine.setBackgroundResource(underlineColor);
        modeLayer = findViewById(R.id.viewModeLayer);

        // setupListView creates newsAdapter, which initListener uses, so this order matters.
        setupListView();
        initListener();
    }

    @Override
    public void initListener() {
        editButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        checkAllText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        newsAdapter.setCheckListener(new CheckChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // After an uncheck, the state stays NormalChecked while any other item is still
                // checked; only the last uncheck moves to AllUnchecked.
                if (isChecked || newsAdapter.hasCheckedItem()) {
                    updateBottomBar(OnCheckedChangeStatus.NormalChecked);
                } else {
                    updateBottomBar(OnCheckedChangeStatus.AllUnchecked);
                }
            }
        });

        titleLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initAd() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imageButton_back) {
            // Back first leaves edit mode and only finishes when edit mode was already off.
            if (consumeEditMode()) {
                finish();
            }
        } else if (id == R.id.imageButton_edit) {
            editMode = !editMode;
            setEditMode(editMode);
        } else if (id == R.id.tvCheckedAll) {
            // The label text is the state. It equals the select-all string exactly unless
            // updateBottomBar added the cancel prefix after everything was checked.
            String checkAllBtnStr = checkAllText.getText().toString();
            if (TextUtils.equals(checkAllBtnStr, getString(R.string.label_select_all))) {
                newsAdapter.checkAll(true);
                updateBottomBar(OnCheckedChangeStatus.AllChecked);
            } else {
                newsAdapter.checkAll(false);
                updateBottomBar(OnCheckedChangeStatus.AllUnchecked);
            }
        } else if (id == R.id.tvDelete) {
            // Edit mode is left after the adapter deletes the selected rows. If the list is now
            // empty, paging reloads from page one. Otherwise the total is set to the rows left, so
            // the next setEditMode sees total equal to count and skips the bulk load.
            newsAdapter.deleteSelected(new ValueListener<Boolean>() {
                @Override
                public void onValue(Boolean deleted) {
                    consumeEditMode();
                    if (deleted) {
                        if (newsAdapter.getCount() == 0) {
                            needReload = true;
                            refreshList();
                        } else {
                            pager.setTotal(newsAdapter.getCount());
                        }
                    }
                }
            });
        }
    }

    @Override
    public String getPageName() {
        return "新闻阅读历史页面";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads after an item was opened and on first show. Read mode, text sizes and the
        // adapter refresh are reapplied on every resume.
        if (needReload){
            refreshList();
        }
        updateReadMode();
        TextSizeManager.applyTextSizeSet3(editButton);
        TextSizeManager.applyTextSizeSet5(checkAllText, deleteText);
        newsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While editing, the back key is consumed and only exits edit mode.
            if (!consumeEditMode()) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pull refresh is disabled in setupListView, so there is nothing to do.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // The isLoading guard lets only one page load at a time. Moving to page 2 with page size
        // 10 loads from offset 10.
        if (!pager.isLoading) {
            pager.isLoading = true;
            pager.setPageNo(pager.getPageNo() + 1);
            int offset = pager.getPageSize() * (pager.getPageNo() - 1);
            loadHistory(offset, false);
        }
    }

    /**
     * Night mode swaps the back icon and text colors. Other modes restore the intent's back image
     * and title color. The shared backgrounds, the top line (hidden at night) and the status bar
     * tint apply in every mode.
     */
    @Override
    public void updateReadMode() {
        switch (ReadModeManager.readMode) {
            case NIGHT:
                ThemeHelper.applyImageResource(R.drawable.pic_btn_back_night, backButton);
                ThemeHelper.applyTextColor(R.color.color_ffffff, titleView, checkAllText, editButton, listView.getFootHintView());
                ThemeHelper.applyBackground(R.color.color_1c1c1e, listView.getFootContentView());
                ThemeHelper.applyBackground(R.color.color_404043, listView.getViewLine());
                break;
            default:
                ThemeHelper.applyBackground(R.color.color_ffffff, listView.getFootContentView());
                ThemeHelper.applyBackground(R.color.color_eeeeee, listView.getViewLine());
                ThemeHelper.applyTextColor(R.color.color_505050, checkAllText);
                backButton.setImageResource(backBtnResId);
                titleView.setTextColor(titleColor);
                editButton.setTextColor(titleColor);
                break;
        }
        ThemeHelper.applyBackground(ReadModeTheme.cardSubBgColor, findViewById(R.id.rlAll));
        ThemeHelper.applyBackground(ReadModeTheme.highlightTextColor, bottomEditLayout);
        ViewUtils.setVisibilityIfChanged(modeLayer, View.VISIBLE);
        ThemeHelper.applyBackground(ReadModeTheme.bgTransparent, modeLayer);
        ThemeHelper.applyBackground(ReadModeTheme.contentColor, titleBar);
        ThemeHelper.applyBackground(ReadModeTheme.cardDividerColor, lineView, topLine);
        if (ReadModeManager.readMode == ReadModeManager.ReadModeType.NIGHT) {
            ViewUtils.setVisibilityIfChanged(topLine, View.GONE);
        } else {
            ViewUtils.setVisibilityIfChanged(topLine, View.VISIBLE);
        }
        StatusBarUtil.setColor(this, getResources().getColor(ReadModeTheme.subTitleColor));
    }
}
