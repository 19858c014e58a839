/*
 * Shows the weather backgrounds the user can pick from in a grid and keeps the chosen entry in
 * sync. A BackgroundChoosePresenter loads the list, and the BackgroundCallback methods switch
 * between the loading panel and the grid, installing a fresh adapter for each result. Selection
 * lives in each entity's state field, where 1 marks the chosen one, and two LiveEventBus channels
 * update it. Pull-to-refresh and regained connectivity reload only while at most one entry is
 * present. On destroy, a non-VIP user's stored seasonal selection is cleared.
 */
package com.lu.ashionweather.background;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.BaseActivity;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.presenter.BackgroundChoosePresenter;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;
import com.lu.view.practicalRecyclerview.PracticalRecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.stat.PackageUtil;
import app.stat.PrefsUtil;
import app.stat.UpdateManager;
import app.update.dialog.EditDialog;
import app.receiver.NetworkMonitor;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;
import app.util.ViewUtils;
import app.weather.common.AppConstants;
import app.callback2.BackgroundCallback;
import weather.background.scenes.WeatherBackgroundManager;
import app.weather.background.ui.BackgroundListAdapter;

public class BackgroundChooseActivity extends BaseActivity implements View.OnClickListener, BackgroundCallback {
    public BackgroundListAdapter adapter;
    /**
     * Replaced wholesale by onBackgroundsLoaded. The refresh and network callbacks read its size,
     * so it must be non-null whenever they fire.
     */
    public List<BackgroundEntity> backgroundList;
    public ImageView backButton;
    public LinearLayout contentLayout;
    public LinearLayout emptyLayout;
    public TextView hintView;
    public LottieAnimationView loadingView;
    public RelativeLayout rootLayout;
    public View statusBarView;
    public PracticalRecyclerView recyclerView;
    public BackgroundChoosePresenter presenter;
    public TextView titleView;
    public NetworkMonitor networkMonitor;

    /**
     * Recomputes size-dependent layout from the inherited window metrics winRatio, heightPx,
     * widthPx and widthDp. It does nothing until rootLayout has been bound in initView.
     */
    @Override
    public void changeViewDisplay() {
        if (rootLayout != null) {
            // SMALL and MIDDLE share the base size 14, while LARGE and MAX use 16 and 18, each
            // scaled through DeviceUtils.
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.applyTextSize(DeviceUtils.getScaledTextSize(winRatio, heightPx, 14), hintView);
                    break;
                case LARGE:
                    TextSizeUtils.applyTextSize(DeviceUtils.getScaledTextSize(winRatio, heightPx, 16), hintView);
                    break;
                case MAX:
                    TextSizeUtils.applyTextSize(DeviceUtils.getScaledTextSize(winRatio, heightPx, 18), hintView);
                    break;
                default:
                    break;
            }
            int interval = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 4.0F);
            int padding = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 16);
            // The side padding is the 16-based dimension minus the 4-based interval. The top
            // padding uses the 8-based value and the bottom has none.
            recyclerView.setPadding(padding - interval, DeviceUtils.getCachedScaledPx(winRatio, heightPx, 8.0F), padding - interval, 0);
            // Columns come from the width left after both side paddings, in dp. For example, if
            // the padding converts to 16 dp per side, a widthDp of 400 leaves 368 and gives 2
            // columns, while 620 leaves 588 and gives 3.
            int spanCount = computeSpanCount(widthDp - DeviceUtils.pxToDp(this, padding * 2));
            // A new GridLayoutManager is installed on each call so the span count follows size
            // changes. The adapter then recomputes its item sizes for the same metrics.
            recyclerView.setLayoutManager(new GridLayoutManager(MyApplication.getAppContext2(), spanCount));
            if (adapter != null) {
                adapter.computeSizes(winRatio, heightPx, widthPx, widthDp);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The bands are 176 dp wide: below 520 gives 2, below 696 gives 3, below 872 gives 4, below
     * 1048 gives 5, and anything wider gives 6. The DeviceUtils.isXiaomiModel24018() check comes
     * after the first band, so when it is true, widths from 520 up are held at 3 while narrower
     * ones still get 2.
     */
    public static int computeSpanCount(int availScreenWidth) {
        if (availScreenWidth < 520) {
            return 2;
        }
        if (DeviceUtils.isXiaomiModel24018()) {
            return 3;
        }
        if (availScreenWidth < 696) {
            return 3;
        }
        if (availScreenWidth < 872) {
            return 4;
        }
        if (availScreenWidth < 1048) {
            return 5;
        }
        return 6;
    }

    /**
     * Compares the entity's androidVersion with the installed app's version code. True means the
     * background asks for a newer app than this one, and a null entity yields false.
     */
    public static boolean isAndroidVersionTooNew(BackgroundEntity backgroundEntity) {
        return backgroundEntity != null && backgroundEntity.getAndroidVersion() > PackageUtil.getAppVersionCode(BaseApplication.getAppContext());
    }

    @Override
    public void initAd() {
    }

    /**
     * A non-null empty list keeps the size checks in the refresh and network listeners valid
     * before the first load completes.
     */
    @Override
    public void initData() {
        backgroundList = new ArrayList<>();
    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(this);
        // On "VIP_CHANGE", the list persisted under "spWeatherBackground", not the in-memory one,
        // decides the selection. The first stored entry with state 1 is reapplied to the displayed
        // list, and the loop stops there.
        LiveEventBus.get("KEY_VIP_STATSU", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String status) {
                if ("VIP_CHANGE".equals(status)) {
                    List<BackgroundEntity> bgs = PrefsUtil.getList(BaseApplication.getAppContext(), "spWeatherBackground", BackgroundEntity.class);
                    for (int i = 0; i < bgs.size(); i++) {
                        if (bgs.get(i).getState() == 1) {
                            selectBackground(bgs.get(i).getScenesId());
                            return;
                        }
                    }
                }
            }
        });
        // The event carries a scenes id, and the Integer is unboxed when it is passed on to
        // selectBackground.
        LiveEventBus.get(AppConstants.backgroundUpdateAction, Integer.class).observe(this, integer -> onSelectedIdChanged(integer));
        recyclerView.setRefreshListener(new PracticalRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A reload happens only while the list holds at most one entry, and
                // onBackgroundsLoaded then ends the refresh. With more entries, the refresh
                // indicator is stopped at once and nothing is fetched.
                if (backgroundList.size() <= 1 && presenter != null) {
                    presenter.loadBackgrounds();
                } else {
                    recyclerView.finishRefresh();
                }
            }
        });
        initNetworkMonitor();
    }

    private void onSelectedIdChanged(Integer id) {
        selectBackground(id);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_loading);
        contentLayout = findViewById(R.id.ll_content);
        rootLayout = findViewById(R.id.main_content_layout);
        backButton = findViewById(R.id.img_back);
        statusBarView = findViewById(R.id.status_bar_view);
        titleView = findViewById(R.id.tv_title);
        titleView.setText(R.string.background_choose);
        recyclerView = findViewById(R.id.recyclerView);
        emptyLayout = findViewById(R.id.ll_empty);
        loadingView = findViewById(R.id.lv_loading);
        hintView = findViewById(R.id.tv_hint);
        // Theme colours and sizes need the views found above, so they run after the lookups. The
        // presenter is created and the load started last.
        updateReadMode();
        changeViewDisplay();
        presenter = new BackgroundChoosePresenter(this, this);
        presenter.loadBackgrounds();
        // Stores true under "INTO_BACKGROUND_CHOOSE" each time this view is initialised.
        PrefsUtil.putBooleanCommit(MyApplication.getAppContext2(), "INTO_BACKGROUND_CHOOSE", true);
    }

    @Override
    public void onClick(View view) {
        // FastClickUtil drops a tap that follows too closely on the previous one. Only the back
        // button finishes the activity.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.img_back) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; it touches only stored preferences, not views.
        resetVipBackground();
        if (networkMonitor != null) {
            networkMonitor.stop();
        }
    }

    /**
     * Applies only to users without a valid VIP. It finds the first stored entry with state 1, and
     * if its scenesTag equals WeatherBackgroundManager.seasonKey, sets that entry to 0 and writes
     * the list back, leaving no stored selection. The local list shadows the field, so the
     * on-screen list and adapter are untouched.
     */
    public final void resetVipBackground() {
        if (!UserInfo.IS_VALID_VIP()) {
            List<BackgroundEntity> backgroundList = PrefsUtil.getList(BaseApplication.getAppContext(), "spWeatherBackground", BackgroundEntity.class);
            if (backgroundList != null) {
                BackgroundEntity backgroundEntity = null;
                for (int i = 0; i < backgroundList.size(); i++) {
                    if (backgroundList.get(i).getState() == 1) {
                        backgroundEntity = backgroundList.get(i);
                        break;
                    }
                }
                if (backgroundEntity != null && WeatherBackgroundManager.seasonKey.equals(backgroundEntity.getScenesTag())) {
                    backgroundEntity.setState(0);
                    PrefsUtil.putList(BaseApplication.getAppContext(), "spWeatherBackground", backgroundList);
                }
            }
        }
    }

    /**
     * Reloads when either flag reports connectivity and the list still holds at most one entry,
     * the same rule as pull-to-refresh. onDestroy stops the monitor.
     */
    public final void initNetworkMonitor() {
        networkMonitor = new NetworkMonitor(this);
        networkMonitor.setConnStatusListener(new NetworkMonitor.ConnStatusListener() {
            @Override
            public void onConnChanged(boolean isConnected, boolean isAvailable) {
                if ((isConnected || isAvailable) && backgroundList.size() <= 1 && presenter != null) {
                    presenter.loadBackgrounds();
                }
            }
        });
        networkMonitor.start();
    }

    /**
     * Builds an EditDialog asking the user to update the app. The left button starts
     * UpdateManager's update flow for the calling activity and the right button closes the dialog,
     * and both ignore rapid repeat taps. Being static, it can be shown from any activity.
     */
    public static void showSelectDialog(final Activity activity) {
        final EditDialog dialog = new EditDialog(activity);
        dialog.setTexts(activity.getResources().getString(R.string.update_background_version), activity.getResources().getString(R.string.update_background_version_detail), activity.getResources().getString(R.string.to_update_version), null, activity.getResources().getString(R.string.cancel));
        dialog.setLeftListener(new EditDialog.LeftListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                UpdateManager.startUpdateWithOption(activity, activity.getClass().getName(), activity.getResources().getString(R.string.to_update_target_version), R.drawable.icon_update_title, false, true);
            }
        });
        dialog.setRightListener(new EditDialog.RightListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                dialog.dismiss();
            }

            @Override
            public void onConfirm(View view, String text) {
            }
        });
        dialog.show();
    }

    /**
     * Hides the loading panel, stops its animation and shows the grid with whatever adapter it
     * already has.
     */
    @Override
    public void onBackgroundLoadError() {
        emptyLayout.setVisibility(View.GONE);
        loadingView.cancelAnimation();
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Re-applies the read-mode colours to the status bar, page and card backgrounds. It then
     * refreshes the adapter so the rows take the new theme; the null check covers calls made
     * before the first load.
     */
    @Override
    public void updateReadMode() {
        isStatusBarSet = true;
        StatusBarUtil.setColor(this, getResources().getColor(ReadModeTheme.subTitleColor));
        ThemeHelper.setBackgroundColor(ReadModeTheme.contentColor, rootLayout);
        ThemeHelper.setBackgroundColor(ReadModeTheme.cardSubBgColor, contentLayout);
        ViewUtils.setVisibilityIfChanged(statusBarView, View.VISIBLE);
        ThemeHelper.setBackgroundColor(ReadModeTheme.bgTransparent, statusBarView);
        BackgroundListAdapter backgroundListAdapter = adapter;
        if (backgroundListAdapter != null) {
            backgroundListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the loading panel with its animation and hides the grid until a result arrives.
     */
    @Override
    public void onBackgroundLoadStart() {
        loadingView.playAnimation();
        emptyLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Replaces the list and builds a new adapter sized with the current window metrics, so later
     * selectBackground calls act on this list. finishRefresh ends any pull-to-refresh in progress.
     */
    @Override
    public void onBackgroundsLoaded(List<BackgroundEntity> list) {
        backgroundList = list;
        adapter = new BackgroundListAdapter(backgroundList, this, winRatio, heightPx, widthPx, widthDp);
        recyclerView.setAdapter(adapter);
        recyclerView.finishRefresh();
    }

    /**
     * Gives state 1 to every entry whose scenesId equals the argument and 0 to all others. For
     * example, with ids 3, 5 and 7 and scenesId 5, the states become 0, 1, 0, and an id not in the
     * list clears every entry. Only the in-memory list changes; nothing is persisted here.
     */
    public final void selectBackground(int scenesId) {
        if (backgroundList != null) {
            for (int i = 0; i < backgroundList.size(); i++) {
                if (scenesId == backgroundList.get(i).getScenesId()) {
                    backgroundList.get(i).setState(1);
                } else {
                    backgroundList.get(i).setState(0);
                }
            }
            BackgroundListAdapter backgroundListAdapter = adapter;
            if (backgroundListAdapter != null) {
                backgroundListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public String getPageName() {
        return "背景选择";
    }
}
