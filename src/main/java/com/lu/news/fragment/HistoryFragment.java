/*
 * Shows the reading history from HistoryMessageDao in a paged ZListView, with the same open,
 * load-more and edit-mode batch-delete flow as the collection page. Every load ends by removing
 * rows whose URL repeats the last URL seen in the same group, both from the list and from the
 * store. Opening an entry not read today saves it again with the current time and sets needReload,
 * so onResume rebuilds the list from the store. hasItems is static, so every instance of this page
 * shares it.
 */
package com.lu.news.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.news.R;
import com.lu.news.activity.CollectionAndHistoryActivity;
import com.lu.news.entity.NewsMessage;
import com.lu.news.entity.Pager;
import com.lu.news.enums.OnCheckedChangeStatus;
import com.lu.news.view.zlist.widget.ZListView;

import java.util.ArrayList;
import java.util.Calendar;

import app.readmode.ReadModeColors;
import app.channel.callback.CheckChangeListener;
import app.news.collect.ReadListHelper;
import app.news.config.NewsUtils;
import app.history.db.HistoryMessageDao;
import app.ui.popup.ToastUtils;
import app.receiver.ValueListener;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DateUtils;

/**
 * Acts as the click listener for the bottom-bar buttons and as the ZListView listener whose
 * onLoadMore fetches further pages.
 */
public class HistoryFragment extends AbsFragment implements View.OnClickListener, ZListView.ZListViewListener
{
    /** 阅读历史列表 */
    public ZListView listView;

    /** 列表数据加载辅助类 */
    public ReadListHelper adapter;

    /** 阅读历史数据库操作类 */
    public HistoryMessageDao historyStore;

    /**
     * 阅读历史的页码信息
     */
    public Pager pager = new Pager();

    /**
     * 是否需要重新加载数据
     */
    public boolean needReload;

    /**是否有阅读历史数据*/
    public static boolean hasItems;

    /** 跳转来源标记 */
    public int fromTag;

    /** 底部编辑按钮 */
    public LinearLayout bottomEditLayout;

    /**
     * Divider that showBottomBar shows and hides together with bottomEditLayout, and that
     * afterViewCreated tints with the divider colour.
     */
    public View viewLine;

    /** 全选Button */
    public TextView checkAllText;

    /** 删除Button */
    public TextView deleteText;

    /** 管理外部Activity */
    public CollectionAndHistoryActivity activity;


    /**
     * Writes the static hasItems, so the instance that last became visible decides its value.
     */
    @Override
    public void onBecomeVisible() {
        super.onBecomeVisible();
        if(adapter.getCount() > 0) {
            hasItems = true;
        } else {
            hasItems = false;
        }
    }

    /**
     * needReload starts true so the first load clears the adapter; the host must be a
     * CollectionAndHistoryActivity or the cast throws.
     */
    @Override
    public int getLayoutId()
    {
        needReload = true;
        hasItems = true;
        activity = (CollectionAndHistoryActivity) getActivity();
        return R.layout.fragment_history;
    }

    @Override
    public void initViews()
    {
        // All view lookups come before initListView, which needs listView and creates the adapter.
        listView = (ZListView) findView(contentView, R.id.zlvCollection);
        bottomEditLayout = (LinearLayout) findView(contentView, R.id.llyBottomEdt);

        viewLine = findView(contentView, R.id.viewLine);

        checkAllText = (TextView) findView(contentView, R.id.tvCheckedAll);
        deleteText = (TextView) findView(contentView, R.id.tvDelete);
        checkAllText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        initListView();// 初始化第一个数据列表
    }

    @Override
    public void afterViewCreated() {
        View[] views = {findView(contentView, R.id.rl_fragment_history), bottomEditLayout};
        ThemeHelper.applyBackground(ReadModeTheme.bgColor, views);
        ThemeHelper.applyTextColor(ReadModeTheme.btnTextColor, checkAllText, listView.getFootHintView());
        ThemeHelper.applyBackground(ReadModeTheme.bgColor, listView.getFootContentView());
        ThemeHelper.applyBackground(ReadModeColors.sectionColor, listView.getViewLine());
        ThemeHelper.applyBackground(ReadModeColors.dividerColor, viewLine);
    }

    @Override
    public void initData()
    {
    }

    /**
     * 初始化列表View
     */
    public final void initListView()
    {
        ((TextView)findView(contentView, R.id.tvEmptyDescr)).setText(R.string.label_empty_history);
        // The history-specific empty text is set before the container is attached as the list's
        // empty view.
        listView.setEmptyView(findView(contentView, R.id.llyNoData));
        listView.setXListViewListener(this);

        // Pull-to-refresh is off and load-more on, so onLoadMore is the only path to further
        // pages.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);

        historyStore = new HistoryMessageDao(getActivity());

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Position 0 is ignored and the rest shifted by one, so tapping position 3 opens
                // adapter item 2.
                if (position > 0)
                {
                    NewsMessage message = adapter.getItem(position - 1);
                    Intent intent = new Intent();
                    // Types 2 (with an article id), 3 and 1 prepare the intent through NewsUtils;
                    // any other type returns before anything is started or recorded.
                    if (message.newsSourceType == 2 && !TextUtils.isEmpty(message.articleId))
                    {
                        NewsUtils.startUcNewsDetail(getActivity(), intent, message);
                    }
                    else if (message.newsSourceType == 3)
                    {
                        // 视频播放
                        NewsUtils.startVideoPlay(getActivity(), intent, message);
                    }
                    else if (message.newsSourceType == 1) {
                        NewsUtils.putNewsDetailExtras(getActivity(), intent, message);
                    }
                    else
                    {
                        return;
                    }
                    if (fromTag == 1) {
                        intent.putExtra("from_tag", "from_table_calendar");
                    }
                    // Unlike the collection page, this starts the screen without waiting for a
                    // result, and then updates the entry's reading time.
                    intent.putExtra("isFromHistoryAct", true);
                    startActivity(intent);

                    recordHistory(message);
                }
            }
        });

        // adapter is null until here, which setEditMode checks; the check listener below must be
        // set after this line.
        adapter = new ReadListHelper(getActivity(), historyStore);
        adapter.setSource("calendar");
        adapter.setBatchDeleting(true);
        listView.setAdapter(adapter);

        adapter.setCheckListener(new CheckChangeListener()
        {

            @Override
            public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
                // Any checked box leads to NormalChecked, which switches to AllChecked when every
                // row is checked; only an uncheck leaving none checked resets the bar.
                if (isChecked || adapter.hasCheckedItem())
                {
                    updateBottomBar(OnCheckedChangeStatus.NormalChecked);
                }
                else
                {
                    updateBottomBar(OnCheckedChangeStatus.AllUnchecked);
                }
            }
        });
    }

    /**
     * 不是今天的阅读记录，更新阅读时间后重新保存，并标记需要重新加载
     */
    public final void recordHistory(NewsMessage message) {
        // Entries already dated today are left untouched and cause no reload. Older entries get
        // the current time, are saved again, and set needReload so that onResume reloads the list
        // from page 1.
        if (!DateUtils.isToday(message.timestamp))
        {
            needReload = true;
            message.timestamp = Calendar.getInstance().getTimeInMillis();
            historyStore.saveMessage(message);
        }
    }

    @Override
    public void onRefresh()
    {

    }

    @Override
    public void onLoadMore()
    {
        // isLoading blocks overlapping loads. The page number is still advanced for the pager's
        // bookkeeping, so it must be wound back when nothing arrives.
        if (!pager.isLoading)
        {
            pager.isLoading = true;
            pager.setPageNo(pager.getPageNo() + 1);
            // The offset is the number of rows already in the list, e.g. 40 after two full pages.
            loadData(adapter.getCount(), false);
        }
    }

    /**
     * 加载下一页数据
     *
     * @param offset
     *            偏移量，从0开始
     */
    public final void loadData(int offset, boolean isEditMode)
    {

        // Outside edit mode the limit reads like "40,20"; in edit mode none is passed, and
        // setEditMode sets needReload first so the result replaces the list.
        String limitCondition = null;
        if (!isEditMode) {
            limitCondition = offset + "," + pager.getPageSize();
        }

        ArrayList<NewsMessage> resultList = (ArrayList<NewsMessage>) historyStore.queryMessages(null, null, limitCondition);

        if (resultList != null && resultList.size() > 0)
        {
            // Auto-notify is off while rows are added, so the list redraws once after
            // rebuildGroups instead of on every add.
            adapter.setAutoNotify(false);

            // needReload clears the list and restarts group numbering at 0; it is cleared only
            // when rows arrive.
            if (needReload)
            {// 需要重新加载时，清空已加载的内容
                needReload = false;
                adapter.clear();
                adapter.setCurrentGroup(0);
            }

            for (NewsMessage item : resultList)
            {
                // Each row is assigned a group before it is added, in query order, and
                // rebuildGroups then recomputes the grouping for the whole list.
                adapter.assignGroup(item);
                adapter.add(item);
            }

            adapter.rebuildGroups();

            adapter.notifyDataSetChanged();

            // 刷新时回到列表顶部
            if (pager.isRefresh)
            {
                listView.smoothScrollToPosition(0);
            }

        }
        else if (resultList != null && adapter.getCount() > 0)// 没有更多数据时，上下拉关闭等待
        {
            // Only a load-more shows the toast and steps the page number back, for example from 4
            // to 3, so the next attempt asks for the same page.
            if (pager.isLoading) {
                ToastUtils.showResource(getActivity(), R.string.notice_no_data);
                if (pager.getPageNo() != 1) {
                    // 错误情况，重置pageNo,下次点击时可再加载
                    pager.setPageNo(pager.getPageNo() - 1);
                }
            }
        }
        else if (adapter.getCount() == 0)
        {
            // Reached when nothing came back and the list is empty; a null result with rows
            // already listed changes nothing.
            hasItems = false;
        }

        // 刷新编辑按钮显示
        activity.updateEditButton();

        // Called on every path so the pager can update the list's loading state from the row
        // count, which is taken before duplicates are removed below.
        pager.returnUpdateStatus(listView, adapter.getCount());

        // 去除同一分组内地址重复的数据
        if (adapter.getItems().size() > 0) {
            // Walks the rows in order, remembering the current group and its last URL. Rows with
            // an empty URL are skipped without changing lastUrl. In one group with URLs a, b, b,
            // a, only the third row is dropped, because the fourth is compared with b, not a.
            ArrayList<Integer> removeList = new ArrayList<Integer>();
            int group = -1;
            String lastUrl = "";
            for (int i = 0; i < adapter.getItems().size(); i++) {
                NewsMessage currentMessage = adapter.getItems().get(i);
                if (currentMessage.group == group) {// 分组相同，比较连接地址
                    if (!TextUtils.isEmpty(currentMessage.url)) {// 有地址再比较
                        if (currentMessage.url.equals(lastUrl)) {
                            removeList.add(i);
                            // The duplicate is deleted from the store as well, so it does not come
                            // back on the next reload.
                            historyStore.deleteMessage(currentMessage);
                        } else {
                            lastUrl = currentMessage.url;
                        }
                    }
                } else {
                    group = currentMessage.group;
                    String articleId = currentMessage.articleId;
                    lastUrl = currentMessage.url;
                }
            }
            // Indexes are removed from highest to lowest so earlier removals do not shift the
            // positions still queued. index is an int, so remove takes it as a position, not as an
            // object to find.
            for (int i = removeList.size() - 1; i >= 0; i--) {
                int index = removeList.get(i);
                adapter.getItems().remove(index);
            }
            // Redraws after deduplication, even when nothing was removed.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same states as the collection page. NormalChecked with every row checked switches to
     * AllChecked, and fromTag 1 uses fixed colour strings instead of theme colours.
     */
    public final void updateBottomBar(OnCheckedChangeStatus state)
    {
        switch (state)
        {
            case AllUnchecked:
                if(fromTag == 1){
                    deleteText.setTextColor(Color.parseColor("#80e84c3d"));
                }else{
                    ThemeHelper.applyTextColor(ReadModeTheme.accentDimColor, deleteText);
                }
                deleteText.setText(getResources().getString(R.string.label_delete));
                checkAllText.setText(getString(R.string.label_select_all));
                break;
            case AllChecked:
                if(fromTag == 1){
                    deleteText.setTextColor(Color.parseColor("#e84c3d"));
                }else{
                    ThemeHelper.applyTextColor(ReadModeTheme.accentColor, deleteText);
                }
                // onClick toggles by comparing this label with the plain select-all text, so the
                // cancel label must differ from it.
                checkAllText.setText(getString(R.string.cancel));
                checkAllText.append(getString(R.string.label_select_all));
                deleteText.setText(String.format(getResources().getString(R.string.label_delete_item), adapter.getCount()));
                break;
            case NormalChecked:
                int checkedCount = adapter.getCheckedCount();
                if (checkedCount == adapter.getCount())
                {
                    updateBottomBar(OnCheckedChangeStatus.AllChecked);
                    return;
                }
                if(fromTag == 1){
                    if(checkedCount == 0){
                        deleteText.setTextColor(Color.parseColor("#80e84c3d"));
                    }else{
                        deleteText.setTextColor(Color.parseColor("#e84c3d"));
                    }
                }else{
                    ThemeHelper.applyTextColor(ReadModeTheme.accentColor, deleteText);
                }
                deleteText.setText(String.format(getResources().getString(R.string.label_delete_item), checkedCount));
                checkAllText.setText(getString(R.string.label_select_all));
                break;
        }
    }

    /**
     * Left empty; loading happens in onResume when needReload is set and in onLoadMore.
     */
    @Override
    public void loadVisibleData(){ }

    /**
     * 重新加载数据列表
     */
    public void reloadData()
    {
        // Restarts at page 1 and offset 0, stores the history count for setEditMode to compare
        // against, and sets isRefresh so loadData scrolls to the top.
        pager.isRefresh = true;
        pager.setTotal(historyStore.countMessages(null, null));
        pager.setPageNo(1);
        loadData(0, false);
    }

    /**
     * 设置是否处于编辑模式，使内部归档列表置于编辑状态
     *
     * @param isEditMode
     *            是否处于编辑状态(true标识编辑状态，false标识浏览状态)
     */
    public void setEditMode(boolean isEditMode)
    {
        // Does nothing until initListView has created the adapter.
        if (adapter != null)
        {
            adapter.setAutoNotify(false);
            adapter.setEditMode(isEditMode);
            showBottomBar(isEditMode);
            if (isEditMode)
            {
                // Reloads everything only when the stored total differs from the listed rows, for
                // example 45 against 40.
                if (pager.getTotal() != adapter.getCount())
                {// 如果 数据库中总条数，和当前列表总条数一致，则不用重新加载数据
                    needReload = true;
                    loadData(0, true);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 设置底部编辑条是否显示
     * @param show
     */
    public final void showBottomBar(boolean show)
    {
        // Showing the bar resets the labels and delete colour to the nothing-checked look.
        if (show)
        {
            bottomEditLayout.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            checkAllText.setText(getString(R.string.label_select_all));
            if(fromTag == 1){
                deleteText.setTextColor(Color.parseColor("#80e84c3d"));
            }else{
                ThemeHelper.applyTextColor(ReadModeTheme.accentDimColor, deleteText);
            }
            deleteText.setText(getActivity().getResources().getString(R.string.label_delete));
        }
        else
        {
            bottomEditLayout.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The label text decides the direction: the plain select-all text checks every row, and
        // anything else unchecks them all.
        if (id == R.id.tvCheckedAll) {
            if (TextUtils.equals(checkAllText.getText().toString(), getString(R.string.label_select_all))) {
                adapter.checkAll(true);
                updateBottomBar(OnCheckedChangeStatus.AllChecked);
            } else {
                adapter.checkAll(false);
                updateBottomBar(OnCheckedChangeStatus.AllUnchecked);
            }
        } else if (id == R.id.tvDelete) {
            // On a successful delete, edit mode is closed through the activity. An emptied list is
            // reloaded from the store, which sets hasItems back to false if no rows remain;
            // otherwise the total becomes the remaining count.
            adapter.deleteSelected(new ValueListener<Boolean>() {

                @Override
                public void onValue(Boolean isSuccess) {
                    if (isSuccess) {
                        // 退出编辑模式
                        activity.editMode = false;
                        activity.setEditMode(false);
                        hasItems = true;
                        if (adapter.getCount() == 0) {
                            needReload = true;
                            reloadData();
                        } else {
                            pager.setTotal(adapter.getCount());
                        }
                    }
                }
            });
        }
    }

    /**
     * needReload is true after creation and after opening an older entry, so those cases reload
     * here before the theme is reapplied and the list redrawn.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (needReload)
        {
            reloadData();
        }
        afterViewCreated();
        adapter.notifyDataSetChanged();
    }
}
