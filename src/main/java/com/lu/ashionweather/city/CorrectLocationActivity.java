/*
 * Shows a list of nearby places so the user can pick a corrected location, then reports the pick
 * and closes. Once the permission flow reports agreement, requestLocation starts a
 * LocationController and hands a fix to the presenter, which searches places page by page. Results
 * come back through the callback methods this activity implements and fill locationList, the list
 * the adapter was built on. A failed fix is retried once with forceToGps true, then falls back to
 * a coordinate search or a prompt dialog. The destroyed flag stops late location callbacks after
 * the page is gone.
 */
package com.lu.ashionweather.city;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.location.AMapLocation;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.BaseActivity;
import com.lu.ashionweather.presenter.CorrectLocationPresenter;
import com.lu.ashionweather.presenter.LatLonSearchPresenter;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;
import com.lu.view.practicalRecyclerview.PracticalRecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.callback2.CorrectLocationCallback;
import app.callback2.LocationCallback2;
import app.citylimit.CityListAdapter;
import app.dialog.CloseableDialog;
import app.dialog.ForecastPromptDialog;
import app.location.LocationController;
import app.location.LocationResultListener;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.NetworkUtils;
import app.stat.AnalyticsUtil;
import app.util.DeviceSettings;
import app.util.DeviceUtils;
import app.util.ToastWrapper;
import app.util.ViewUtils;
import app.weather.ui.PrivacyPermissionFlow;
import com.lu.ashionweather.utils.WeatherUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class CorrectLocationActivity extends BaseActivity
        implements View.OnClickListener, CorrectLocationCallback, LocationCallback2 {

    public RelativeLayout bottomLayout;
    public TextView titleView;
    public ConstraintLayout contentLayout;
    public PracticalRecyclerView recyclerView;
    public CityListAdapter adapter;
    /**
     * Created once in initView and given to the adapter, so results are written into it with clear
     * and addAll rather than by assigning a new list.
     */
    public ArrayList<CorrectLocationBean> locationList;
    public Button confirmButton;
    /**
     * Index into locationList; the adapter's click listener sets it, a first-page result resets it
     * to 0, and the confirm button checks its bounds before use.
     */
    public int selectedPosition;//选中的位置
    /**
     * Starts at 1 and goes up by one on each load-more; the value 1 decides whether incoming
     * results replace the list or are appended.
     */
    public int pageIndex = 1;//页数
    public LocationController locationClient;
    public PrivacyPermissionFlow permissionDialog;
    public CloseableDialog loadingDialog;
    public String fromSource;
    /**
     * Set in onDestroy and checked by onSuccess and onLocated so a fix that arrives later is
     * ignored.
     */
    public boolean destroyed = false; // 页面销毁后不再处理定位回调

    public CorrectLocationPresenter presenter;
    public View contentView;


    /**
     * Passes "from" as the FROM extra, which initData reads back into fromSource; the analytics
     * label is the first one only when from equals "MANAGER_CITY", so null or any other value
     * records the second.
     */
    public static void launch(Context context, String from) {
        try {
            Intent intent = new Intent(context, CorrectLocationActivity.class);
            intent.putExtra("FROM", from);
            context.startActivity(intent);

            if ("MANAGER_CITY".equals(from)) {
                AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "PositioningCorrection_Click", "Position", "城市管理");
            } else {
                AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "PositioningCorrection_Click", "Position", "联系我们");
            }
        } catch (Exception e) {

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_weather_correctlocation;
    }

    @Override
    public void initView() {
        contentView = findViewById(R.id.correct_adlayout);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
        titleView = (TextView) findViewById(R.id.title_view);
        titleView.setText(R.string.label_poi_locate);
        contentLayout = (ConstraintLayout) findViewById(R.id.correct_content_layout);
        locationList = new ArrayList<>();
        recyclerView = (PracticalRecyclerView) findViewById(R.id.correct_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CityListAdapter(locationList, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setAutoLoadEnable(true);
        recyclerView.setLoadMoreViewEnabled(true);
        confirmButton = (Button) findViewById(R.id.correct_button);

        // Needs the views found above, since it colours bottomLayout, recyclerView, contentLayout
        // and contentView.
        updateReadMode();

        TextSizeManager.applyScaledTextSizeTop(winRatio, heightPx, confirmButton);
        adjustButtonLayout();

        // Built before the permission flow, because an agreement leads to requestLocation, whose
        // success handler calls the presenter.
        presenter = new CorrectLocationPresenter(this, this);

        permissionDialog = new PrivacyPermissionFlow(this);
        permissionDialog.setListener(new PrivacyPermissionFlow.PermissionDialogListener() {
            @Override
            public void onDialogUpdate(boolean agree, Dialog permissionDialog) {
                if (agree) {
                    requestLocation(false);
                }
            }
        });
        // With no network only a toast is shown and no location request starts; the flag passed is
        // true only below Android Q when READ_PHONE_STATE is already granted.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                    && DeviceSettings.checkPermissionsGranted(Manifest.permission.READ_PHONE_STATE)) {
                permissionDialog.showPhonePermissionFlow(true);
            } else {
                permissionDialog.showPhonePermissionFlow(false);
            }
        } else {
            showToast(getResources().getString(R.string.no_network_tip), Toast.LENGTH_SHORT);
        }

    }

    @Override
    public void initAd() {
        // 也不显示广告
    }


    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            fromSource = intent.getStringExtra("FROM");
        }

    }

    @Override
    public void initListener() {
        findViewById(R.id.vertical_title).setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        adapter.setListener(new CityListAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(int position, CorrectLocationBean mCityBean) {
                // Only stores the index; nothing is sent until the confirm button is pressed.
                selectedPosition = position;
            }
        });

        recyclerView.setLoadMoreListener(new PracticalRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the search, so the second load-more asks for page 3.
                pageIndex++;
                presenter.searchPois(pageIndex);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.vertical_title:
                finish();
                break;
            case R.id.correct_button:
                // Guards the empty list, e.g. before any result arrives, selectedPosition 0 with
                // size 0 does nothing.
                if (selectedPosition >= 0 && selectedPosition < locationList.size()) {
                    presenter.selectLocation(locationList.get(selectedPosition));
                }
                break;

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        TextSizeManager.applyScaledTextSizeTop(winRatio, heightPx, confirmButton);
        adjustButtonLayout();
        if (adapter != null) {
            adapter.setTextSizeAndPadding(winRatio, heightPx, widthPx);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onDestroy() {
        // The loading dialog is dismissed before the base class tears the activity down.
        hideProgress();
        super.onDestroy();
        destroyed = true;
        if (locationClient != null) {
            locationClient.destroy();
        }
        if (permissionDialog != null) {
            permissionDialog.release();
        }
    }

    public final void adjustButtonLayout() {
        // The cast requires the button's parent to be a ConstraintLayout, otherwise it throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) confirmButton.getLayoutParams();
        // On small ratios the button is 73% of widthPx, e.g. 1080 px gives 788 px, with only a
        // scaled bottom margin of 16; otherwise it fills the width with scaled 48 side margins.
        if (DeviceUtils.isSmallRatio(winRatio)) {
            params.setMargins(0, 0, 0, DeviceUtils.getCachedScaledPx(winRatio, heightPx, 16));
            params.width = (int) (widthPx * 0.73f);
        } else {
            params.setMargins(DeviceUtils.getCachedScaledPx(winRatio, heightPx, 48), 0,
                    DeviceUtils.getCachedScaledPx(winRatio, heightPx, 48),
                    DeviceUtils.getCachedScaledPx(winRatio, heightPx, 16));
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }


    /**
     * 请求定位
     */
    public final void requestLocation(boolean forceToGps) {
        try {
            // The progress shown here is closed by onLocationsSearched, by onLocated with null, or
            // by handleLocation on a final failure.
            showProgress();
            // A new controller is built for each request after the previous one is released. The
            // field keeps the latest one so onDestroy can release it.
            if (locationClient != null) {
                locationClient.destroy();
            }
            // forceToGps is false when started from the permission flow and true when
            // handleLocation retries.
            locationClient = new LocationController(MyApplication.getAppContext2(), forceToGps);
            locationClient.startLocation(new LocationResultListener.LocationCallback2() {
                @Override
                public void onSuccess(AMapLocation mapLocation) {
                    if (destroyed) { // 页面已销毁，不再处理
                        return;
                    }

                    presenter.updateLocation(mapLocation);
                    // The presenter gets the fix first, so the place search uses it, starting from
                    // the current pageIndex.
                    presenter.searchPois(pageIndex);
                }

                @Override
                public void onFailure(int errorCode, AMapLocation mapLocation) {
                    // Every failure, whatever its code, goes through handleLocation, which decides
                    // on a retry or a fallback.
                    handleLocation(errorCode, mapLocation);
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onLocated(AMapLocation location) {
        if (destroyed) {
            return;
        }
        // A null location ends the wait and shows the prompt dialog instead of searching.
        if (location != null) {
            presenter.updateLocation(location);
            presenter.searchPois(pageIndex);
        } else {
            hideProgress();
            new ForecastPromptDialog(CorrectLocationActivity.this).show();
        }
    }


    /**
     * Allows exactly one retry: the first failure flips it to false and asks again with GPS
     * forced.
     */
    public boolean firstLocate = true;

    public final void handleLocation(int errorCode, AMapLocation mapLocation) {
        // The error code toast appears only when BaseApplication reports it is initialized.
        if (BaseApplication.isInitialized()) {
            showToast("错误码：" + errorCode, Toast.LENGTH_SHORT);
        }
        try {
            if (firstLocate) {
                firstLocate = false;
                // The retry destroys the previous controller inside requestLocation, so only the
                // new one stays alive.
                requestLocation(true);
                return;
            }
            // A failure callback that still carries code 0 and a location falls back to a search
            // by its coordinates.
            if (errorCode == 0 && mapLocation != null) {
                searchAddress(mapLocation);
                return;
            }
            hideProgress();
            // 12：缺少定位权限
            if (errorCode == 12) {
                Dialog dialog = WeatherUtils.createLocationPermissionDialog(this, R.string.location_fail, null);
                // 对话框已显示则不再提示
                if (null != dialog && dialog.isShowing()) {
                    return;
                }
            }
        } catch (Exception e) {
        }
        // Reached for any other code, when no permission dialog is showing, or when a step above
        // throws.
        new ForecastPromptDialog(CorrectLocationActivity.this).show();
    }

    /**
     * 搜索地址
     */
    public final void searchAddress(AMapLocation mapLocation) {
        // A new search presenter is made per call, with this activity passed in as its callback.
        new LatLonSearchPresenter(CorrectLocationActivity.this, this)
                .search(mapLocation);
    }

    @Override
    public void onLocationsSearched(List<CorrectLocationBean> itemBeans) {
        if (locationList == null) {
            locationList = new ArrayList<>();
        }
        // Only a first page resets the selection; the list contents are replaced on every page.
        if (pageIndex == 1) {
            selectedPosition = 0;
        }
        locationList.clear();
        locationList.addAll(itemBeans);
        adapter.notifyDataSetChanged();
        hideProgress();
    }

    @Override
    public void onLocationsRefreshed(List<CorrectLocationBean> itemBeans) {
        if (locationList == null) {
            locationList = new ArrayList<>();
        }

        if (pageIndex == 1) {
            locationList.clear();
        }

        locationList.addAll(itemBeans);

        presenter.updateLocationList(locationList);
    }

    public final void showProgress() {
        // Created on first use and reused, so repeated requests show the same dialog.
        if (loadingDialog == null) {
            loadingDialog = new CloseableDialog(this);
        }

        loadingDialog.setBackKeyConsumed(false);
        loadingDialog.display();
    }

    public final void hideProgress() {
        if (loadingDialog != null) {
            loadingDialog.dismissIfShowing();
        }
    }

    public final void showToast(String text, int duration) {
        // Skips the toast once the activity is destroyed.
        if (!this.isDestroyed()) {
            ToastWrapper.makeText(this, text, duration).show();
        }
    }

    @Override
    public void onLocationSelected(final CorrectLocationBean locationBean) {
        // 通知定位已校正
        LiveEventBus.get("CORRECT_LOCATION").post(Boolean.TRUE);

        // fromSource comes from the FROM extra read in initData; a missing extra takes the second
        // label.
        if ("MANAGER_CITY".equals(fromSource)) {
            AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "PositioningCorrection_AddQuantity", "Position", "城市管理");
        } else {
            AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "PositioningCorrection_AddQuantity", "Position", "联系我们");
        }
        finish();
    }

    @Override
    public void updateReadMode() {
        isStatusBarSet = true;
        StatusBarUtil.setColor(CorrectLocationActivity.this,
                getResources().getColor(ReadModeTheme.subTitleColor));
        ThemeHelper.applyBackgroundColor(ReadModeTheme.contentColor, bottomLayout);
        ThemeHelper.applyBackgroundColor(ReadModeTheme.secondaryBgColor, recyclerView, contentLayout);
        // The content view is forced visible and given a transparent background.
        ViewUtils.setVisibilityIfChanged(contentView, View.VISIBLE);
        ThemeHelper.applyBackgroundColor(ReadModeTheme.bgTransparent, contentView);
    }

    @Override
    public String getPageName() {
        return "定位校正";
    }
}
