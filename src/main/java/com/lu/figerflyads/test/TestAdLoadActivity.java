/*
 * Builds a test screen that loads one kind of ad by ID. onCreate reads an ad type string and an ID
 * list from the launching Intent, sets the title from the type, and adds one button per ID; for
 * the two native types it shows a recycler list fed with the IDs instead. Tapping a button builds
 * an AdParameter from the type and that ID, then runs a SplashAdController given the shared frame
 * container. Splash callbacks hide the container on click, timeout or skip, and the next load
 * clears it and shows it again. The Intent extras must be read before any view setup, since every
 * later step branches on them.
 */
package com.lu.figerflyads.test;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lu.figerflyads.R;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bean.ReforceAdBean;
import com.lu.figerflyads.bean.SplashAd;
import com.lu.view.practicalRecyclerview.PracticalRecyclerView;

import java.util.List;

import app.ads.callback.ResultCallback;
import app.ads.callback.SplashAdListener;
import app.splash.ad.SplashAdController;
import app.util.DeviceUtils;
import app.util.ToastWrapper;
import app.util.ViewUtils;
import ad.testconfig.NativeBigImgAdapter;

public class TestAdLoadActivity extends FragmentActivity {
    /**
     * Shared target for every load. loadAd empties it and makes it visible, and the splash
     * listener hides it after a click, timeout or skip.
     */
    public FrameLayout adContainer;
    public LinearLayout buttonContainer;
    /**
     * Assigned only for the two native types; for every other type it stays null.
     */
    public PracticalRecyclerView recyclerView;

    /**
     * Converted from 15 dp to pixels once, when the activity object is constructed, and used as
     * the left and top margin of each ID button.
     */
    public int margin = DeviceUtils.dpToPx(15.0F);
    /**
     * Filled from the IDS extra in readIntentExtras. A missing extra leaves it null, and the loop
     * in addIdButtons then throws.
     */
    public List<String> adIds;
    public String adType;


    public TextView newsTitle;

    /**
     * Adds one button per ID in list order, each with its own layout params. For the native types
     * the buttons still go into buttonContainer, which initViews has already set to GONE.
     */
    public final void addIdButtons() {
        for (String adId : adIds) {
            Button button = createIdButton(adId);
            LinearLayout.LayoutParams layoutParams = createButtonLayoutParams();
            buttonContainer.addView(button, layoutParams);
        }
    }

    /**
     * Maps adType to the AdParameter field that receives the ID, plus its show type and default
     * ad. For example, GDT_TABLE with ID x sets GdtTemplatePosId to x, the show type to
     * TABLE_SPLASH_AD, the default ad to TABLE_SPLASH_AD_GDT, and adds a new ReforceAdBean. Some
     * types share a field: CSJ_SPLASH and CSJ_REWARD_VIDEO both write touTiaoCodeId, while
     * GDT_SPLASH and GDT_REWARD_VIDEO both write GDTposId. In those pairs, defaultAd and the show
     * type are what tell them apart.
     */
    public final AdParameter buildAdParameter(String id) {
        AdParameter adParameter = new AdParameter();
        // Both flags are set ahead of the type check, so they hold even when no branch matches.
        adParameter.isReloadRelativeAd = false;
        adParameter.isNeedRequestBeiye = false;
        if ("CSJ_SPLASH".equals(adType)) {
            adParameter.touTiaoCodeId = id;
            adParameter.showType = AdParameter.Ad_Show_Type.OPEN_SCREEN_AD;
            adParameter.defaultAd = AdParameter.Ad_Type.OPEN_SCREEN_AD_TOUTIAO;
        } else if ("CSJ_FULLSCREEN_VIDEO".equals(adType)) {
            adParameter.touTiaofullScreenVideoCodeId = id;
            adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_FULLVIDEO_AD;
            adParameter.showType = AdParameter.Ad_Show_Type.REWARD_VIDEO_AD;
        } else if ("CSJ_NEW_FULLSCREEN_VIDEO".equals(adType)) {
            adParameter.touTiaoFullMdId = id;
            adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_FULLVIDEO_AD;
            adParameter.showType = AdParameter.Ad_Show_Type.REWARD_VIDEO_AD;
        } else if ("CSJ_REWARD_VIDEO".equals(adType)) {
            adParameter.touTiaoCodeId = id;
            adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_REWARDVIDEO_AD;
            adParameter.showType = AdParameter.Ad_Show_Type.REWARD_VIDEO_AD;
        } else if ("CSJ_NEW_REWARD_VIDEO".equals(adType)) {
            adParameter.touTiaoRewardMdId = id;
            adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_MUBAN_REWARDVIDEO_AD;
            adParameter.showType = AdParameter.Ad_Show_Type.REWARD_VIDEO_AD;
            // Only this type and the three table types below get a fresh ReforceAdBean. Every
            // other type leaves that field as AdParameter itself sets it.
            adParameter.reforceAdBean = new ReforceAdBean();
        } else if ("CSJ_TABLE".equals(adType)) {
            adParameter.defaultAd = AdParameter.Ad_Type.CUSTOM_TABLE_SPLASH_AD_TOUTIAO;
            adParameter.touTiaoTableCodeId = id;
            adParameter.showType = AdParameter.Ad_Show_Type.TABLE_SPLASH_AD;
            adParameter.reforceAdBean = new ReforceAdBean();
        } else if ("CSJ_NEW_TABLE_TEMPLATE".equals(adType)) {
                // Writes the same touTiaoFullMdId field as CSJ_NEW_FULLSCREEN_VIDEO; the show type
                // and default ad are what separate the two.
                adParameter.touTiaoFullMdId = id;
                adParameter.showType = AdParameter.Ad_Show_Type.TABLE_SPLASH_AD;
                adParameter.defaultAd = AdParameter.Ad_Type.TABLE_SPLASH_AD_TOUTIAO_NEW;
                adParameter.reforceAdBean = new ReforceAdBean();
        } else if ("GDT_SPLASH".equals(adType)) {
            adParameter.GDTposId = id;
            adParameter.showType = AdParameter.Ad_Show_Type.OPEN_SCREEN_AD;
            adParameter.defaultAd = AdParameter.Ad_Type.OPEN_SCREEN_AD_GDT;
        } else if ("GDT_TABLE".equals(adType)) {
            adParameter.GdtTemplatePosId = id;
            adParameter.showType = AdParameter.Ad_Show_Type.TABLE_SPLASH_AD;
            adParameter.defaultAd = AdParameter.Ad_Type.TABLE_SPLASH_AD_GDT;
            adParameter.reforceAdBean = new ReforceAdBean();
        } else if ("GDT_FULLSCREEN_VIDEO".equals(adType)) {
            adParameter.GDTFullScreenposId = id;
            adParameter.defaultAd = AdParameter.Ad_Type.LOAD_GDT_FULLVIDEO_AD;
            adParameter.showType = AdParameter.Ad_Show_Type.REWARD_VIDEO_AD;
        } else if ("GDT_REWARD_VIDEO".equals(adType)) {
            adParameter.GDTposId = id;
            adParameter.defaultAd = AdParameter.Ad_Type.LOAD_GDT_REWARDVIDEO_AD;
            adParameter.showType = AdParameter.Ad_Show_Type.REWARD_VIDEO_AD;
        }
        // A type that matches no branch returns an AdParameter with only the two flags set and no
        // ID.
        return adParameter;
    }

    /**
     * Keeps the ID in the view tag, so the click listener reads it back from the tapped view. Each
     * tap relabels the button with a clicked prefix and starts a new load, so repeated taps load
     * again instead of being ignored.
     */
    public final Button createIdButton(String adId) {
        Button button = new Button(this);
        button.setText(adId);
        button.setTag(adId);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String id = (String) view.getTag();
                ((Button) view).setText("已点击" + id);
                loadAd(id);
            }
        });
        return button;
    }

    /**
     * Must run first in onCreate, because the title, the native check in initViews and
     * addIdButtons all read the two fields set here.
     */
    public final void readIntentExtras() {
        Intent intent = getIntent();
        adIds = intent.getStringArrayListExtra("IDS");
        adType = intent.getStringExtra("ADTYPE");
    }

    /**
     * Wraps adContainer so the controller is handed that frame. adContainer must already have been
     * found in initViews, otherwise a null frame is passed.
     */
    public final NativeAdsInfo buildNativeAdsInfo() {
        final NativeAdsInfo nativeAdsInfo = new NativeAdsInfo();
        nativeAdsInfo.setContainerFrameLayout(adContainer);
        return nativeAdsInfo;

    }

    /**
     * Reports only failures, as a short toast; success does nothing here.
     */
    public final ResultCallback<MediaInfo> createMediaListener() {
        return new ResultCallback<MediaInfo>() {
            @Override
            public void onFailure() {
                ToastWrapper.makeText(TestAdLoadActivity.this, "加载失败了，稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(MediaInfo mediaInfo) {
            }
        };
    }

    /**
     * Builds fresh params for each button. The margin is applied to the left and top, with zero on
     * the right and bottom.
     */
    public final LinearLayout.LayoutParams createButtonLayoutParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(margin, margin, 0, 0);
        return layoutParams;
    }

    /**
     * Click, timeout and skip each set the container to GONE. Loaded and shown change nothing, so
     * the container stays visible as loadAd left it.
     */
    public final SplashAdListener createSplashListener() {
        return new SplashAdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClick(View view, SplashAd splashAd, MediaInfo mediaInfo) {
                ViewUtils.setVisibilityIfChanged(adContainer, View.GONE);
            }

            @Override
            public void onAdTimeout() {
                ViewUtils.setVisibilityIfChanged(adContainer, View.GONE);
            }

            @Override
            public void onAdSkip() {
                ViewUtils.setVisibilityIfChanged(adContainer, View.GONE);
            }

            @Override
            public void onAdShown(View view, String mediaId) {

            }
        };
    }

    public final void loadAd(String id) {
        // Clears the previous ad and shows the container again, which a splash callback may have
        // hidden, before each new load.
        adContainer.removeAllViews();
        ViewUtils.setVisibilityIfChanged(adContainer, View.VISIBLE);
        NativeAdsInfo nativeAdsInfo = buildNativeAdsInfo();
        // Builds a new controller for each load from the current adType and this ID. The media
        // listener is attached before load is called, so it is already in place while loading
        // runs.
        SplashAdController splashAdController = new SplashAdController(this, nativeAdsInfo, buildAdParameter(id), createSplashListener());
        splashAdController.setListener(createMediaListener());
        splashAdController.load("开屏广告");
    }

    /**
     * Forces the title to wrap its text. The cast requires the title's parent to be a
     * RelativeLayout, otherwise it throws ClassCastException. A type that matches no branch keeps
     * the text from the layout.
     */
    public final void updateTitleText() {
        ((RelativeLayout.LayoutParams) newsTitle.getLayoutParams()).width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        if ("CSJ_SPLASH".equals(adType)) {
            newsTitle.setText("加载穿山甲开屏广告");
        } else if ("CSJ_FULLSCREEN_VIDEO".equals(adType)) {
            newsTitle.setText("加载穿山甲全屏视频广告");
        } else if ("CSJ_NEW_FULLSCREEN_VIDEO".equals(adType)) {
            newsTitle.setText("加载穿山甲新模板全屏视频广告");
        } else if ("CSJ_REWARD_VIDEO".equals(adType)) {
            newsTitle.setText("加载穿山甲激励视频广告");
        } else if ("CSJ_NEW_REWARD_VIDEO".equals(adType)) {
            newsTitle.setText("加载穿山甲新模板激励视频广告");
        } else if ("CSJ_TABLE".equals(adType)) {
            newsTitle.setText("加载穿山甲自渲染插屏广告");
        } else if ("CSJ_TABLE_TEMPLATE".equals(adType)) {
            newsTitle.setText("加载穿山甲插屏广告");
        } else if ("CSJ_NEW_TABLE_TEMPLATE".equals(adType)) {
            newsTitle.setText("加载穿山甲新模板插屏广告");
        } else if ("GDT_SPLASH".equals(adType)) {
            newsTitle.setText("加载广点通开屏广告");
        } else if ("CSJ_NATIVE".equals(adType)) {
            newsTitle.setText("加载穿山甲信息流广告");
        } else if ("GDT_NATIVE".equals(adType)) {
            newsTitle.setText("加载广点通信息流广告");
        } else if ("GDT_REWARD_VIDEO".equals(adType)) {
            newsTitle.setText("加载广点通激励视频广告");
        } else if ("GDT_FULLSCREEN_VIDEO".equals(adType)) {
            newsTitle.setText("加载广点通全屏视频广告");
        }
    }

    /**
     * Sets the layout and finds the views before updateTitleText and the native branch use them;
     * adType must already have been read.
     */
    public final void initViews() {
        setContentView(R.layout.activity_testad_load);
        newsTitle = findViewById(R.id.tvNewsTitle);
        buttonContainer = findViewById(R.id.ll_view_container);
        adContainer = findViewById(R.id.fl_ad_container);
        updateTitleText();
        // For the native types, the button container is swapped for a recycler with a
        // LinearLayoutManager. Its adapter receives the whole ID list and the type.
        if ("CSJ_NATIVE".equals(adType) || "GDT_NATIVE".equals(adType)) {
            recyclerView = findViewById(R.id.recyclerView);
            buttonContainer.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            NativeBigImgAdapter nativeBigImgAdapter = new NativeBigImgAdapter(adIds, adType, this);
            recyclerView.setAdapter(nativeBigImgAdapter);
        }
        //返回
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TestAdLoadActivity.this.finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: extras, then views, then buttons. If the extras were read after
        // initViews, adType would still be null, every equals check would fail, and the screen
        // would keep the default title and the button list even for native types.
        super.onCreate(savedInstanceState);
        readIntentExtras();
        initViews();
        addIdButtons();
    }

    /**
     * Static entry that loads the given ID on the given activity, like a button tap but without
     * relabeling any button.
     */
    public static void loadAdFromButton(TestAdLoadActivity splashAdActivity, String id) {
        splashAdActivity.loadAd(id);
    }

    /**
     * Exposes the given activity's ad container, which stays null until that activity's initViews
     * has run.
     */
    public static FrameLayout getAdContainer(TestAdLoadActivity splashAdActivity) {
        return splashAdActivity.adContainer;
    }
}
