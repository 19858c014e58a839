/*
 * Shows the user's saved news items in a paged list read from CollectionDao, with an edit mode for
 * selecting and batch-deleting them. Pages are fetched through loadCollection using the shared
 * Pager state, and the needReload flag decides whether a load replaces the adapter's rows or
 * appends to them. Tapping a row opens a detail or video screen for result code 769, and on return
 * the row is dropped if the item is no longer saved. The statusBarColor field acts as a variant
 * flag: 1 switches the title bar layout, the delete colours and an extra passed to detail screens.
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

import app.util.ViewUtils;
import app.news.collect.CollectionListHelper;
import app.history.db.CollectionDao;
import app.channel.callback.CheckChangeListener;
import app.news.config.NewsUtils;
import app.ui.popup.ToastUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.receiver.ValueListener;

/**
 * 新闻-我的收藏
 */
public class MyCollectionActivity extends BaseActivity implements View.OnClickListener,
		ZListView.ZListViewListener {

	public ZListView collectionList;
	/**
	 * Default back icon, replaced by the "backBtnResId" extra and applied only in the non-night
	 * theme.
	 */
	public int backButtonResId = R.drawable.pic_btn_back;
	public TextView titleView;
	public int titleColor;
	public ImageButton backButton;
	public TextView editButton;
	public CollectionListHelper adapter;
	public Pager pager = new Pager();
	public CollectionDao collectionManager;
	/**
	 * Used as a mode flag rather than a colour: it is 1 when launched from the calendar or when
	 * the extra is 1, otherwise 0.
	 */
	public int statusBarColor;
	public LinearLayout bottomEditLayout;
	public View bottomLine;
	public TextView checkAllText;
	public TextView deleteText;
	public View topLine;
	/**
	 * Kept across the detail round-trip so onActivityResult knows which row to check.
	 */
	public NewsMessage selectedMessage = null;
	public LinearLayout leftTitleLayout;
	public ImageView leftTitleImage;
	public TextView leftTitleText;
	public RelativeLayout topTitleBar;
	public boolean editMode = false;
	/**
	 * When true, the next non-empty load clears the adapter before adding rows, so the result
	 * replaces the list instead of extending it.
	 */
	public boolean needReload;
	public View modeLayer;


	public final void updateTextSize() {
		TextSizeManager.applyTextSizeSet3(titleView);
		TextSizeManager.applyTextSizeSet5(checkAllText, deleteText);
	}

	public final void initList() {
		//设置当没有数据时显示的View
		collectionList.setEmptyView(this.findViewById(R.id.llyNoData));
		collectionList.setXListViewListener(this);
		collectionList.setPullRefreshEnable(false);
		collectionList.setPullLoadEnable(true);
		collectionManager = new CollectionDao(this);
		collectionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// List positions are one ahead of adapter rows, so position 0 is ignored and row
				// position - 1 is read.
				if (position > 0) {
					selectedMessage = adapter.getItem(position - 1);
					// The detail page is started with a copy of this activity's own launching
					// intent, so extras such as titleColor and statusBarColor travel with it.
					Intent intent = new Intent(getIntent());
					// Source type 2 needs an article id; types 1 and 3 and anything else with no
					// match return without launching.
					if (selectedMessage.newsSourceType == 2 && !TextUtils.isEmpty(selectedMessage.articleId)) {
						NewsUtils.startUcNewsDetail(MyCollectionActivity.this, intent, selectedMessage);
					} else if (selectedMessage.newsSourceType == 3) {
						NewsUtils.startVideoPlay(MyCollectionActivity.this, intent, selectedMessage);
					} else if (selectedMessage.newsSourceType == 1) {
						NewsUtils.putNewsDetailExtras(MyCollectionActivity.this, intent, selectedMessage);
					} else {
						return;
					}
					if (statusBarColor == 1) {
						intent.putExtra("from_tag", "from_table_calendar");
					}
					// Request code 769 is the one onActivityResult checks.
					startActivityForResult(intent, 769);
				}
			}
		});
		adapter = new CollectionListHelper(this, collectionManager);
		adapter.setBatchDeleting(true);
		collectionList.setAdapter(adapter);
	}

	/**
	 * Builds an "offset,count" limit, or null to fetch everything; e.g. offset 20 with page size
	 * 10 gives "20,10".
	 */
	public final void loadCollection(int offset, boolean loadAll) {
        String limit = !loadAll ? offset + "," + pager.getPageSize() : null;
		@SuppressWarnings("unchecked")
        ArrayList<NewsMessage> messages = (ArrayList<NewsMessage>) collectionManager.queryMessages(null, null, limit);
        // Checks are cleared on each non-empty load, and every message is grouped before the
        // groups are rebuilt.
        if (messages != null && messages.size() > 0) {
            adapter.checkAll(false);
            if (needReload) {
                needReload = false;
				adapter.clear();
				adapter.setCurrentGroup(0);
			}
            for (NewsMessage message : messages) {
                adapter.assignGroup(message);
                adapter.add(message);
            }
            adapter.rebuildGroups();
            adapter.notifyDataSetChanged();
            if (this.pager.isRefresh) {
                collectionList.smoothScrollToPosition(0);
            }
        } else if (messages == null || adapter.getCount() <= 0) {
            if (adapter.getCount() == 0) {
                editButton.setEnabled(false);
                editButton.setAlpha(0.3f);
            }
        } else if (pager.isLoading) {
            ToastUtils.showResource(this, R.string.notice_no_data);
            if (pager.getPageNo() != 1) {
                pager.setPageNo(pager.getPageNo() - 1);
            }
        }
		pager.returnUpdateStatus(collectionList, adapter.getCount());
	}

	/**
	 * Returns true when not editing, letting the caller go on (e.g. finish); otherwise leaves edit
	 * mode and returns false so only that happens.
	 */
	public final boolean consumeEditMode() {
		boolean isEdit = editMode;
		if (isEdit) {
			editMode = !isEdit;
			setEditMode(editMode);
			return false;
		}
		return true;
	}

	//设置底部导航栏状态
	public final void updateBottomBar(OnCheckedChangeStatus status) {
		// The calendar variant uses fixed red hex colours, with a dimmed one when nothing is
		// selected; others use theme colours.
		switch (status) {
		case AllUnchecked:
			if (statusBarColor == 1) {
				deleteText.setTextColor(Color.parseColor("#80e84c3d"));
			} else {
				ThemeHelper.setTextColor(ReadModeTheme.accentDimColor, deleteText);
			}
			deleteText.setText(getResources().getString(R.string.label_delete));
			checkAllText.setText(getString(R.string.label_select_all));
			break;
		case AllChecked:
			if (statusBarColor == 1) {
				deleteText.setTextColor(Color.parseColor("#e84c3d"));
			} else {
				ThemeHelper.setTextColor(ReadModeTheme.accentColor, deleteText);
			}
			checkAllText.setText(getString(R.string.cancel));
			// The label becomes "cancel" + "select all"; the tvCheckedAll click compares against
			// plain "select all" to pick the toggle direction.
			checkAllText.append(getString(R.string.label_select_all));
			deleteText.setText(String.format(getResources().getString(R.string.label_delete_item), adapter.getCount()));
			break;
		case NormalChecked:
			// Checking every row promotes to AllChecked, e.g. 5 of 5 checked; 3 of 5 shows the
			// delete label formatted with 3.
			int checkCount = adapter.getCheckedCount();
			if (checkCount == adapter.getCount()) {
				updateBottomBar(OnCheckedChangeStatus.AllChecked);
			} else {
				if (statusBarColor == 1) {
					if (checkCount == 0) {
						deleteText.setTextColor(Color.parseColor("#80e84c3d"));
					} else {
						deleteText.setTextColor(Color.parseColor("#e84c3d"));
					}
				} else {
					// The non-calendar variant keeps the full accent colour even at zero checked.
					ThemeHelper.setTextColor(ReadModeTheme.accentColor, deleteText);
				}
				deleteText.setText(String.format(getResources().getString(R.string.label_delete_item), checkCount));
				checkAllText.setText(getString(R.string.label_select_all));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Marks a refresh so the list scrolls to the top, reloads the total from the DB and loads page
	 * 1 from offset 0; rows are only replaced if needReload is set.
	 */
	public void refreshList() {
		pager.isRefresh = true;
		pager.setTotal(collectionManager.countWhere(null, null));
		pager.setPageNo(1);
		loadCollection(0, false);
	}

	/**
	 * Removing the last row triggers a reload, which either brings in remaining saved items or
	 * dims the edit button.
	 */
	public final void removeItem(int position) {
		adapter.removeAt(position);
		if (adapter.getCount() == 0) {
			needReload = true;
			refreshList();
		}
	}

	/**
	 * Entering edit mode loads the whole collection when only part is shown, e.g. total 25 with 10
	 * loaded, so select-all and delete cover every saved item.
	 */
	public final void setEditMode(boolean isEditable) {
		adapter.checkAll(false);
		adapter.setEditMode(isEditable);
		updateEditViews(isEditable);
		if (isEditable) {
			if (pager.getTotal() != adapter.getCount()) {
				needReload = true;
				loadCollection(0, true);
			}
			adapter.notifyDataSetChanged();
		}
	}

	public final void updateEditViews(boolean isEditable) {
		if (isEditable) {
			editButton.setText(getString(R.string.cancel));
			bottomEditLayout.setVisibility(View.VISIBLE);
			bottomLine.setVisibility(View.VISIBLE);
			checkAllText.setText(getString(R.string.label_select_all));
			if (statusBarColor == 1) {
				deleteText.setTextColor(Color.parseColor("#80e84c3d"));
			} else {
				ThemeHelper.setTextColor(ReadModeTheme.accentDimColor, deleteText);
			}
			deleteText.setText(getResources().getString(R.string.label_delete));
		} else {
			editButton.setText(getString(R.string.edit));
			bottomEditLayout.setVisibility(View.GONE);
			bottomLine.setVisibility(View.GONE);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_news_collection;
	}

	/**
	 * Left empty because pull-to-refresh is disabled in initList.
	 */
	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
        // The isLoading flag blocks overlapping loads; offset is pageSize * (pageNo - 1), so page
        // size 10 moving to page 2 reads from offset 10.
        if (!pager.isLoading) {
            pager.isLoading = true;
            pager.setPageNo(pager.getPageNo() + 1);
            int offset = pager.getPageSize() * (pager.getPageNo() - 1);
            loadCollection(offset, false);
        }
	}

	@Override
	public void initAd() {
	}
	
	@Override
	public void initData() {
        Intent intent = getIntent();
        if (null != intent) {
			// Title and edit text colour default to white.
			titleColor = intent.getIntExtra("titleColor", getResources().getColor(android.R.color.white));
			statusBarColor = intent.getIntExtra("statusBarColor", 0);
			backButtonResId = intent.getIntExtra("backBtnResId", backButtonResId);
            // A "from" extra of "calendar" forces the calendar variant; otherwise the
            // statusBarColor extra is read again.
            if (intent.hasExtra("from") && intent.getStringExtra("from").equals("calendar")) {
                statusBarColor = 1;
			} else {
				statusBarColor = intent.getIntExtra("statusBarColor", 0);
			}
		}
		// Ensures the first onResume performs a replacing refresh.
		needReload = true;
	}

	@Override
	public void initListener() {
		editButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		checkAllText.setOnClickListener(this);
		deleteText.setOnClickListener(this);
		// Unchecking the last checked row resets the bar; anything else goes to NormalChecked,
		// which itself detects all-checked.
		adapter.setCheckListener(new CheckChangeListener() {
			@Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked && !adapter.hasCheckedItem())
                    updateBottomBar(OnCheckedChangeStatus.AllUnchecked);
                else
                    updateBottomBar(OnCheckedChangeStatus.NormalChecked);
            }
		});
		// This image sits in the calendar-only title layout and finishes directly, without leaving
		// edit mode first.
		leftTitleImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void initView() {
		leftTitleLayout = (LinearLayout) findViewById(R.id.titleLeft_lly);
		leftTitleImage = (ImageView) findViewById(R.id.titleLeft_iv);
		leftTitleText = (TextView) findViewById(R.id.titleLeft_txt);
		backButton = (ImageButton) findViewById(R.id.imageButton_back);
		editButton = (TextView) findViewById(R.id.imageButton_edit);
		collectionList = (ZListView) findViewById(R.id.zlvCollection);
		bottomEditLayout = (LinearLayout) findViewById(R.id.llyBottomEdt);
		bottomLine = findViewById(R.id.viewLine);
		checkAllText = (TextView) findViewById(R.id.tvCheckedAll);
		deleteText = (TextView) findViewById(R.id.tvDelete);
		topTitleBar = (RelativeLayout) findViewById(R.id.rlTopTitleBar);
		titleView = (TextView) findViewById(R.id.tvTitle);
		// Reads statusBarColor, so initData must have set it before this runs.
		if (statusBarColor == 1) {
			backButton.setVisibility(View.GONE);
			leftTitleLayout.setVisibility(View.VISIBLE);
			titleView.setVisibility(View.GONE);
			leftTitleImage.setImageResource(R.drawable.btn_sel_back_news);
			leftTitleText.setText(getResources().getString(R.string.label_news_collection));
		} else {
			backButton.setVisibility(View.VISIBLE);
			leftTitleLayout.setVisibility(View.GONE);
			titleView.setVisibility(View.VISIBLE);
		}
		topLine = findViewById(R.id.viewLineTop);
		modeLayer = findViewById(R.id.viewModeLayer);
		// initList creates the adapter that initListener attaches the check listener to, so this
		// order is required.
		initList();
		initListener();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 详情页返回后若已取消收藏则移除该条
		if (requestCode == 769 && resultCode == 769) {
			if (selectedMessage != null) {
				if (!collectionManager.existsByUrl(selectedMessage.url)) {
					removeItem(adapter.indexOf(selectedMessage));
				}
				selectedMessage = null;
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Back first leaves edit mode; only a press outside edit mode closes the screen.
		if (id == R.id.imageButton_back) {
			if (consumeEditMode()) {
				finish();
			}
		} else if (id == R.id.imageButton_edit) {
			editMode = !editMode;
			setEditMode(editMode);
		} else if (id == R.id.tvCheckedAll) {
			if (TextUtils.equals(checkAllText.getText().toString(), getString(R.string.label_select_all))) {
				adapter.checkAll(true);
				updateBottomBar(OnCheckedChangeStatus.AllChecked);
			} else {
				adapter.checkAll(false);
				updateBottomBar(OnCheckedChangeStatus.AllUnchecked);
			}
		} else if (id == R.id.tvDelete) {
			// Edit mode is left whatever the outcome; on success the total is set to the remaining
			// row count so setEditMode's comparison with the adapter still holds.
			adapter.deleteSelected(new ValueListener<Boolean>() {
				@Override
                public void onValue(Boolean value) {
					consumeEditMode();
                    if (value) {
						if (adapter.getCount() == 0) {
							needReload = true;
							refreshList();
						} else {
							pager.setTotal(adapter.getCount());
						}
					}
				}
			});
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is added, so this comes before
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE); //隐藏标题
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In edit mode the back key is consumed and only exits edit mode.
		if (keyCode != KeyEvent.KEYCODE_BACK || consumeEditMode()) {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
        // Reloads if flagged, then reapplies theme and text size and redraws rows so setting
        // changes made elsewhere show up.
        if (needReload) {
			refreshList();
		}
		updateReadMode();
		updateTextSize();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void updateReadMode() {
		// Night mode uses fixed light-on-dark colours; the default branch restores the back icon
		// and title colours from the launch extras.
		switch (ReadModeManager.readMode) {
		case NIGHT:
			ThemeHelper.setImageButtonRes(R.drawable.pic_btn_back_night, backButton);
			ThemeHelper.setTextColor(R.color.color_ffffff, titleView, checkAllText, editButton, collectionList.getFootHintView());
			ThemeHelper.setBackground(R.color.color_1c1c1e, collectionList.getFootContentView());
			ThemeHelper.setBackground(R.color.color_404043, collectionList.getViewLine());
			break;
		default:
			ThemeHelper.setBackground(R.color.color_ffffff, collectionList.getFootContentView());
			ThemeHelper.setBackground(R.color.color_eeeeee, collectionList.getViewLine());
			ThemeHelper.setTextColor(R.color.color_505050, checkAllText);
			backButton.setImageResource(backButtonResId);
			titleView.setTextColor(titleColor);
			editButton.setTextColor(titleColor);
			break;
		}
		ThemeHelper.setBackground(ReadModeTheme.cardSubBgColor, findViewById(R.id.rlAll));
		ThemeHelper.setBackground(ReadModeTheme.highlightTextColor, bottomEditLayout);
		ViewUtils.setVisibilityIfChanged(modeLayer, View.VISIBLE);
		ThemeHelper.setBackground(ReadModeTheme.bgTransparent, modeLayer);
		ThemeHelper.setBackground(ReadModeTheme.contentColor, topTitleBar);
		ThemeHelper.setBackground(ReadModeTheme.cardDividerColor, bottomLine, topLine);
        // The top divider is hidden in night mode and shown otherwise.
        if (ReadModeManager.readMode == ReadModeManager.ReadModeType.NIGHT) {
			ViewUtils.setVisibilityIfChanged(topLine, View.GONE);
		} else {
			ViewUtils.setVisibilityIfChanged(topLine, View.VISIBLE);
		}
		// The status bar follows the current theme's subtitle colour.
		StatusBarUtil.setColor(this, getResources().getColor(ReadModeTheme.subTitleColor));
	}

	@Override
	public String getPageName() {
		return "新闻收藏页面";
	}
}
