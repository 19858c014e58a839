/*
 * Shows the user's collected news items in a paged ZListView backed by CollectionDao, where the
 * user can open an item, load further pages, or check items in edit mode and delete them in one
 * batch. loadData reads rows with an "offset,size" limit and appends them to CollectionListHelper,
 * which groups them. The needReload flag makes the next load replace the list instead of appending
 * to it. The hosting CollectionAndHistoryActivity turns edit mode on and off through setEditMode,
 * and it is asked to refresh its edit button after every load.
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

import app.readmode.ReadModeColors;
import app.channel.callback.CheckChangeListener;
import app.news.collect.CollectionListHelper;
import app.news.config.NewsUtils;
import app.history.db.CollectionDao;
import app.ui.popup.ToastUtils;
import app.receiver.ValueListener;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;

/**
 * Acts as the click listener for the select-all and delete buttons and as the ZListView listener;
 * onLoadMore is the only source of further pages.
 */
public class  CollectionFragment extends AbsFragment implements View.OnClickListener, ZListView.ZListViewListener
{

    /** 收藏数据列表 */
    public ZListView listView;

    /** 列表数据加载辅助类 */
    public CollectionListHelper adapter;

    /** 收藏数据库操作类 */
    public CollectionDao collectionStore;

    /** 页码信息 */
    public Pager pager = new Pager();

    /** 是否需要重新加载数据 */
    public boolean needReload;

    /** 当前点击打开详情的消息 */
    public NewsMessage selectedMessage = null;

    /** 是否有收藏数据 */
    public boolean hasItems;

    /**
     * 跳转来源标记
     */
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
     * hasItems is recomputed from the adapter whenever the page becomes visible, so deletions made
     * while it was hidden are reflected.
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
     * Seeds state before any view exists. needReload starts true so the first load clears the
     * adapter, and hasItems starts true. The host is cast to CollectionAndHistoryActivity, so any
     * other host throws ClassCastException here.
     */
    @Override
    public int getLayoutId()
    {
        needReload = true;
        hasItems = true;
        activity = (CollectionAndHistoryActivity) getActivity();
        return R.layout.fragment_collection;
    }

    @Override
    public void initViews()
    {
        // Views are looked up before initListView because it uses listView and creates adapter,
        // and the check listener below needs adapter, so it must come after that call.
        listView = (ZListView) findView(contentView, R.id.zlvCollection);
        bottomEditLayout = (LinearLayout) findView(contentView, R.id.llyBottomEdt);

        viewLine = findView(contentView, R.id.viewLine);

        checkAllText = (TextView) findView(contentView, R.id.tvCheckedAll);
        deleteText = (TextView) findView(contentView, R.id.tvDelete);
        checkAllText.setOnClickListener(this);
        deleteText.setOnClickListener(this);

        initListView();// 初始化第一个数据列表

        adapter.setCheckListener(new CheckChangeListener()
        {

            @Override
            public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
                // Checking a box, or unchecking one while others remain checked, goes to
                // NormalChecked, which itself switches to AllChecked when every row is checked;
                // only an uncheck that leaves nothing checked resets the bar.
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
     * Applies the current read-mode theme colours; onResume calls it again, so a theme change made
     * while the page was away shows on return.
     */
    @Override
    public void afterViewCreated() {
        View[] views = {findView(contentView, R.id.rl_fragment_collection), bottomEditLayout};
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
        // Pull-to-refresh is off and load-more is on, so onLoadMore is the only path that fetches
        // further pages; onRefresh is left empty.
        listView.setEmptyView(findView(contentView, R.id.llyNoData));
        listView.setXListViewListener(this);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);

        // The store is created before the adapter because CollectionListHelper is built with it.
        collectionStore = new CollectionDao(getActivity());

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Position 0 is ignored and the rest shifted by one because the list places one
                // row ahead of the adapter's items; tapping position 3 opens adapter item 2.
                if (position > 0)
                {
                    selectedMessage = adapter.getItem(position - 1);
                    Intent intent = new Intent();
                    // Source type 2 with an article id, type 3 and type 1 each prepare the intent
                    // through NewsUtils; any other type returns without starting anything, leaving
                    // selectedMessage set.
                    if (selectedMessage.newsSourceType == 2 && !TextUtils.isEmpty(selectedMessage.articleId))
                    {
                        NewsUtils.startUcNewsDetail(getActivity(), intent, selectedMessage);
                    }
                    else if (selectedMessage.newsSourceType == 3)
                    {
                        // 视频播放
                        NewsUtils.startVideoPlay(getActivity(), intent, selectedMessage);
                    }
                    else if (selectedMessage.newsSourceType == 1) {
                        NewsUtils.putNewsDetailExtras(getActivity(), intent, selectedMessage);
                    }
                    else
                    {
                        return;
                    }
                    if (fromTag == 1) {
                        intent.putExtra("from_tag", "from_table_calendar");
                    }
                    // Started for a result so that onActivityResult can match request code 769;
                    // selectedMessage holds the opened item until then.
                    startActivityForResult(intent, 769);
                }
            }
        });

        // adapter stays null until this line, which is why setEditMode checks it before use.
        adapter = new CollectionListHelper(getActivity(), collectionStore);
        adapter.setSource("calendar");
        adapter.setBatchDeleting(true);
        listView.setAdapter(adapter);
    }

    @Override
    public void onRefresh()
    {

    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore()
    {
        // isLoading blocks a second load while one is running. The page number is advanced first
        // and the offset derived from it: with a page size of 20, going from page 2 to 3 gives
        // offset 20 * (3 - 1) = 40.
        if (!pager.isLoading)
        {
            pager.isLoading = true;
            pager.setPageNo(pager.getPageNo() + 1);
            loadData(pager.getPageSize() * (pager.getPageNo() - 1), false);
        }
    }

    /**
     * 加载下一页数据
     *
     * @param offset
     *            偏移量，从0开始
     * @param isEditMode
     *            当前是否处于编辑模式
     */
    public final void loadData(int offset, boolean isEditMode)
    {
        // Outside edit mode the limit reads like "40,20" (offset, then page size); in edit mode no
        // limit string is passed, and setEditMode sets needReload beforehand so the result
        // replaces the list.
        String limitCondition = null;
        if (!isEditMode) {
            limitCondition = offset + "," + pager.getPageSize();
        }

        ArrayList<NewsMessage> resultList = (ArrayList<NewsMessage>) collectionStore.queryMessages(null, null, limitCondition);
        if (resultList != null && resultList.size() > 0)
        {
            // Auto-notify is switched off so each add does not redraw the list; one
            // notifyDataSetChanged follows after rebuildGroups.
            adapter.setAutoNotify(false);

            // The adapter is cleared and its group counter reset to 0 so assignGroup numbers
            // groups afresh. needReload is cleared only when rows actually arrive, so an empty
            // result leaves it set.
            if (needReload)
            {// 需要重新加载时，清空已加载的内容
                needReload = false;
                adapter.clear();
                adapter.setCurrentGroup(0);
            }

            for (NewsMessage item : resultList)
            {
                // Each row gets its group before it is added, in query order, and rebuildGroups
                // then recomputes the grouping once for the whole list.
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
        else
        {
            // No rows came back while the list already holds items, which means the last page was
            // passed. A load-more shows a toast and winds the page number back, for example from 4
            // to 3, so the next load-more asks for page 4 again.
            if (resultList != null && adapter.getCount() > 0)
            {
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
                // hasItems turns false only when the list is empty as well; a null result with
                // rows already listed changes nothing.
                hasItems = false;
            }
        }

        // 刷新编辑按钮显示
        activity.updateEditButton();

        // Runs on every path, empty results included, so the pager can update the list's loading
        // state from the final row count.
        pager.returnUpdateStatus(listView, adapter.getCount());
    }

    /**
     * Sets the bottom bar labels and delete-text colour for a selection state. When fromTag is 1,
     * fixed colour strings are used, the inactive one adding an alpha component to the active one;
     * other sources use theme colours.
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
                // The toggle label becomes the cancel text followed by the select-all text.
                // onClick compares the label with the plain select-all text to decide which way to
                // toggle, so the two must differ.
                checkAllText.setText(getString(R.string.cancel));
                checkAllText.append(getString(R.string.label_select_all));
                deleteText.setText(String.format(getResources().getString(R.string.label_delete_item), adapter.getCount()));
                break;
            case NormalChecked:
                int checkedCount = adapter.getCheckedCount();
                // A NormalChecked call with every row checked is handed to AllChecked instead;
                // with 5 of 5 checked, the delete label shows 5 and the toggle shows cancel.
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
     * Left empty; data arrives through reloadData, called on resume when needReload is set, and
     * through onLoadMore.
     */
    @Override
    public void loadVisibleData(){ }

    /**
     * 重新加载数据列表
     */
    public void reloadData()
    {
        // Restarts paging at page 1 and offset 0. It records the store's total, which setEditMode
        // compares with the listed count, and sets isRefresh so loadData scrolls back to the top.
        pager.isRefresh = true;
        pager.setTotal(collectionStore.countWhere(null, null));
        pager.setPageNo(1);
        loadData(0, false);
    }

    /**
     * 从数据列表中移除指定项
     *
     * @param pos
     *            移除的项
     */
    public final void removeItem(int pos)
    {
        // When the last row goes, needReload is set and the list is reloaded from the store; if
        // that finds nothing, loadData sets hasItems to false.
        adapter.removeAt(pos);

        if (adapter.getCount() == 0)
        {
            needReload = true;// 移除所有后，需要重新加载页面
            reloadData();
        }
    }

    /**
     * 设置是否处于编辑模式，使内部归档列表置于编辑状态
     *
     * @param isEditMode
     *            是否处于编辑状态(true标识编辑状态，false标识浏览状态)
     */
    public void setEditMode(boolean isEditMode)
    {
        // Calls made before initListView has created the adapter do nothing.
        if (adapter != null)
        {
            adapter.setAutoNotify(false);
            adapter.setEditMode(isEditMode);

            showBottomBar(isEditMode);

            if (isEditMode)
            {
                // A full load runs only when the stored total differs from the listed count. A
                // total of 45 against 40 rows shown calls loadData(0, true), which clears and
                // refills the list.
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
    public void showBottomBar(boolean show)
    {
        // Showing the bar resets it to the nothing-checked look, the same as the AllUnchecked
        // branch of updateBottomBar.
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
            deleteText.setText(getResources().getString(R.string.label_delete));
        }
        else
        {
            bottomEditLayout.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 769 returning result code 769 is handled. In that case the opened item
        // is removed when the store no longer has its URL, and selectedMessage is cleared either
        // way.
        switch (requestCode) {
            case 769: // 详情页返回
            {
                if (resultCode == 769)
                {
                    if (selectedMessage != null) {
                        boolean isExists = collectionStore.existsByUrl(selectedMessage.url);
                        if (!isExists) {
                            int pos = adapter.indexOf(selectedMessage);
                            removeItem(pos);
                        }
                        selectedMessage = null;
                    }
                }
            }
        }
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvCheckedAll) {
            // 根据全选按钮的文字切换全选或取消全选，并更新底部栏
            if (TextUtils.equals(checkAllText.getText().toString(), getString(R.string.label_select_all))) {
                adapter.checkAll(true);
                updateBottomBar(OnCheckedChangeStatus.AllChecked);
            } else {
                adapter.checkAll(false);
                updateBottomBar(OnCheckedChangeStatus.AllUnchecked);
            }
        } else if (id == R.id.tvDelete) {
            // deleteSelected reports through a callback. On success, edit mode is closed through
            // the activity. An empty list is then reloaded from the store; otherwise the pager
            // total becomes the remaining row count, keeping setEditMode's comparison consistent.
            adapter.deleteSelected(new ValueListener<Boolean>() {

                @Override
                public void onValue(Boolean isSuccess) {
                    if (isSuccess) {
                        // 退出编辑模式
                        activity.editMode = false;
                        activity.setEditMode(false);
                        // hasItems is set true even if nothing is left; the reloadData call below
                        // sets it back to false when the store returns no rows.
                        hasItems = true;
                        if (adapter.getCount() == 0) {
                            needReload = true;
                            reloadData();
                        } else {
                            // 以当前列表条数更新总数
                            pager.setTotal(adapter.getCount());
                        }
                    }
                }
            });
        }
    }

    /**
     * needReload is true from getLayoutId and initData is empty, so the first data load happens
     * here; afterwards, theme colours are reapplied and the list redrawn.
     */
    @Override
    public void onResume() {
        super.onResume();
        super.onResume();
        if (needReload) {
            reloadData();
        }
        afterViewCreated();
        adapter.notifyDataSetChanged();
    }
}
