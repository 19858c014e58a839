/*
 * Shows a list of recommended apps above a bottom banner ad. The list is loaded on a background
 * thread after a short delay, then either bound to the list or replaced by a
 * retry/network-settings panel. onCreate reads optional top-bar and back-press color resource ids
 * from the launching Intent and registers a connectivity receiver; it also applies read-mode
 * skinning when the app is a browser. The loaded data lives in the static
 * AppConstant.RecommendAppSetting.recommendAppList: createView reads it and may trim it, and
 * onDestroy sets it to null. The Sogou ad manager follows the lifecycle, registered in onResume,
 * unregistered in onPause and destroyed in onDestroy.
 */
package com.lu.recommendapp.activity;

import android.app.Activity;
import android.app.ListActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.autoupdate.utils.ApplicationUtils;
import app.util.NetworkUtils;
import com.lu.utils.DeviceUtil;
import com.lu.figerflyads.sogou.SogouAdsManager;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.recommendapp.AppConstant;
import com.lu.recommendapp.R;
import com.lu.recommendapp.adapter.MyRecommendAppAdapter;
import com.lu.recommendapp.utils.GetRecommendAppThread;
import com.lu.recommendapp.utils.LoadBanderAd;
import com.lu.recommendapp.utils.RecommendAppDownUtils;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 推荐应用列表页，浏览器下支持读模式换肤
 */
public class RecommendAppActivity extends ListActivity {
    private RelativeLayout netInfoLayout;
    private LinearLayout backLinearLayout;
    private MyRecommendAppAdapter adapter;
    /**
     * Created first in onCreate, because the banner load and onResume, onPause and onDestroy all
     * call it without a null check.
     */
    protected SogouAdsManager sogouAdsManager;
    private LinearLayout adLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sogouAdsManager = new SogouAdsManager(this);
        setContentView(R.layout.recommendappmain);
        Intent intent = getIntent();
        if (intent != null) {
            //status bar color
            topBarBgColor = intent.getIntExtra("topBarBgColor", R.color.top_bar_color);
            // The default 0 means no pressed background, since the StateListDrawable below is only
            // built for positive values.
            btnBackPressColor = intent.getIntExtra("btnBackPressColor", 0);
        }
        topBar = (LinearLayout) findViewById(R.id.categoryInfo);
        // IsShowBlackTopBar forces the default top bar color onto the bar, but setStatusBarColor
        // still uses topBarBgColor, so the bar and the status bar can differ.
        if (intent != null && intent.getBooleanExtra("IsShowBlackTopBar", false)) {
            topBar.setBackgroundResource(R.color.top_bar_color);
        } else {
            topBar.setBackgroundResource(topBarBgColor);
        }
        setStatusBarColor();
        adLayout = (LinearLayout) findViewById(R.id.ll_bottom_banner_ad);
        LoadBanderAd.loadAd(this, sogouAdsManager, "爱尚天气", adLayout, "RecommendAppActivity 详情页 横幅广告");
        backLinearLayout = (LinearLayout) findViewById(R.id.backLinearLayout);
        if (btnBackPressColor > 0) {
            // Only the pressed state gets a drawable, so the back area shows the color while it is
            // touched and has no background otherwise.
            StateListDrawable bg = new StateListDrawable();
            ColorDrawable drawable = btnBackPressColor == -1 ? null : new ColorDrawable(getResources().getColor(btnBackPressColor));
            bg.addState(new int[]{android.R.attr.state_pressed}, drawable);
            backLinearLayout.setBackgroundDrawable(bg);
        }
        backLinearLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The list or the no-data panel appears only after the load thread reports back to
        // createView.
        showProgressBar();

        // This is stored so the receiver reloads only when the state goes from disconnected to
        // connected, not on every connectivity broadcast.
        networkStateBefore = NetworkUtils.isNetworkConnected(this);
        netConnectReceiver = new NetConnectReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.registerReceiver(netConnectReceiver, filter);

        if (ApplicationUtils.isBrowser()) {
            back = (ImageButton) findViewById(R.id.backBtn);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) back.getLayoutParams();
            // Browser builds make the back button 40dp square, with 6dp left and 4dp right
            // margins, before the read-mode skin is applied.
            layoutParams.width = DeviceUtil.dip2px(this, 40);
            layoutParams.height = DeviceUtil.dip2px(this, 40);
            layoutParams.setMargins(DeviceUtil.dip2px(this, 6), 0, DeviceUtil.dip2px(this, 4), 0);
            back.setLayoutParams(layoutParams);


            // This must come after back, topBar, backLinearLayout and adLayout are assigned,
            // because updateReadMode skins those views.
            updateReadMode();
        }


    }

    private ImageButton back;
    private NetConnectReceiver netConnectReceiver;
    /**
     * Within this class only NetConnectReceiver changes this, and only from false to true, so
     * after one reconnect later broadcasts trigger no reload.
     */
    private boolean networkStateBefore;

    private int topBarBgColor;
    private int btnBackPressColor;
    private LinearLayout topBar;

    /**
     * Applies ReadModeResource ids to the back image, the top bar, the back and ad areas, the
     * divider lines and the title. It sets the title to size 22 in setTextSize's default
     * scaled-pixel unit, then shows the viewModeLayer overlay with its layer background.
     */
    private void updateReadMode() {
        ReadModeUtils.setImageResource(back, ReadModeResource.RECOMMEND_APP_BACK_IMAGEVIEW);
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_BACKGROUND,
                topBar,
                backLinearLayout,
                adLayout);
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LINE,
                findViewById(R.id.netInfoLayout),
                findViewById(R.id.lineTop),
                findViewById(R.id.lineBottom));
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, (TextView) findViewById(R.id.recommenApp));
        ((TextView) findViewById(R.id.recommenApp)).setTextSize(
                Float.valueOf("22"));//读模式字体大小

        findViewById(R.id.viewModeLayer).setVisibility(View.VISIBLE);
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LAYER, findViewById(R.id.viewModeLayer));
    }

    /**
     * Shows the spinner and, 200 ms later, starts a new GetRecommendAppThread. Both listener
     * callbacks hide the spinner and call createView on the UI thread, so success and failure end
     * the same way. createView then chooses what to show purely by whether the shared list is
     * null.
     */
    public void showProgressBar() {
        findViewById(R.id.netProgressBar).setVisibility(View.VISIBLE);
        // new Handler() binds to the calling thread's looper; onCreate, the retry click and the
        // receiver all call this on the main thread.
        Handler mainHandler = new Handler();
        mainHandler.postDelayed(new Runnable() {
            public void run() {
                GetRecommendAppThread loadAppThread = new GetRecommendAppThread(RecommendAppActivity.this, new RecommendAppDownUtils.RecommendAppDownloadListener() {
                    @Override
                    public void onFailedToLoad() {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                findViewById(R.id.netProgressBar).setVisibility(View.GONE);
                                createView();
                            }
                        });

                    }

                    @Override
                    public void onLoaded() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                findViewById(R.id.netProgressBar).setVisibility(View.GONE);
                                createView();
                            }
                        });
                    }
                });
                loadAppThread.start();

            }
        }, 200);

    }

    private void createView() {
        try {
            netInfoLayout = (RelativeLayout) findViewById(R.id.netInfoLayout);
            // A non-null list, even an empty one, shows the list view; only null shows the network
            // panel.
            if (AppConstant.RecommendAppSetting.recommendAppList != null) {//有推荐
                netInfoLayout.setVisibility(View.GONE);
                findViewById(R.id.listLinearLayout).setVisibility(View.VISIBLE);
                // For a vivo channel the shared list is trimmed in place from the end; for
                // example, 9 apps lose the last 3, leaving 6. Since the list is static, any other
                // reader sees the trimmed list.
                if (DeviceUtil.getChannelName(this).contains("vivo")) { //vivo渠道最多显示6个
                    while (AppConstant.RecommendAppSetting.recommendAppList.size() > 6) {
                        AppConstant.RecommendAppSetting.recommendAppList.remove(AppConstant.RecommendAppSetting.recommendAppList.size() - 1);
                    }
                }
                adapter = new MyRecommendAppAdapter(RecommendAppActivity.this, AppConstant.RecommendAppSetting.recommendAppList);
                setListAdapter(adapter);
            } else { //无推荐数据
                netInfoLayout.setVisibility(View.VISIBLE);
                Button noNetPicBtn = (Button) findViewById(R.id.noNetButton);
                // The label reflects connectivity at the moment the panel is built; the click
                // handler checks connectivity again.
                if (NetworkUtils.isNetworkConnected(RecommendAppActivity.this)) {
                    noNetPicBtn.setText(R.string.click_try_again);
                } else {
                    noNetPicBtn.setText(R.string.network_setting);
                }
                noNetPicBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (NetworkUtils.isNetworkConnected(RecommendAppActivity.this)) {
                            findViewById(R.id.netInfoLayout).setVisibility(View.GONE);
                            showProgressBar();
                        } else {
                            NetworkUtils.connectNetworkDirect(RecommendAppActivity.this);
                        }
                    }
                });
            }

        } catch (Exception e) {
            // Any exception here, such as a missing view, is printed and leaves the screen as it
            // was.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sogouAdsManager.onDestroy();
        try {
            if (netConnectReceiver != null) {
                try {
                    // This has its own try, so a failing unregister does not skip the cleanup
                    // below.
                    unregisterReceiver(netConnectReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // Clears the shared list, so the next launch relies on its own load rather than this
            // activity's data.
            AppConstant.RecommendAppSetting.recommendAppList = null;
            netInfoLayout = null;
            netConnectReceiver = null;
            adapter = null;
            if (adLayout != null) {
                adLayout.removeAllViews();
                adLayout = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private boolean isNotNull(String str) {//判断是否为空
        return str != null && str.length() > 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The page name must match the one passed to onPageEnd in onPause so the two calls
            // pair up.
            MobclickAgent.onPageStart("应用推荐页");
            MobclickAgent.onResume(this);
            // The adapter is null until createView has bound a list; otherwise this redraws the
            // rows each time the page returns to the foreground.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        sogouAdsManager.registerAdview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            MobclickAgent.onPageEnd("应用推荐页");
            MobclickAgent.onPause(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sogouAdsManager.unRegisterAdView();
    }

    public void setStatusBarColor() {
        // Nothing happens when topBarBgColor is 0, that is, when there was no Intent or the caller
        // passed 0. If resolving the color throws, the tint-manager call receives the raw resource
        // id instead.
        if (topBarBgColor != 0) {
            try {
                StatusBarUtil.setColor(RecommendAppActivity.this, getResources().getColor(topBarBgColor));
            } catch (Exception ex) {
                ex.printStackTrace();
                StatusBarUtil.setColorUseTintManager(this, topBarBgColor, 0, true);
            }
        }
    }

    /**
     * 监听网络变化，网络恢复后重新加载
     */
    private class NetConnectReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads only on a disconnected-to-connected change. It hides the panel first, then
            // showProgressBar starts a fresh delayed load, which relies on context being the
            // activity for the cast.
            if (NetworkUtils.isNetworkConnected(context)) {
                if (!networkStateBefore) {
                    networkStateBefore = true;
                    ((Activity) context).findViewById(R.id.netInfoLayout).setVisibility(View.GONE);
                    showProgressBar();
                }
            }
        }
    }
}
