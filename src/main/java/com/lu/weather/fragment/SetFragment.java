/*
 * Builds the weather settings screen: onCreateView inflates one layout, wires a click handler onto
 * each row, and shows or hides rows by the user's region, distribution channel and version name.
 * Most rows log an analytics event tagged by region and then start another activity. The
 * temperature row instead flips which of two unit markers is visible, saves that choice and
 * refreshes the notification. jump2web is the shared route to the web detail page. hasShortcut,
 * getAuthorityFromPermission and showCompleteVersion are standalone helpers for a launcher
 * favorites lookup and a counter-gated promotion. onResume and onPause bracket the page for
 * analytics.
 */
package com.lu.weather.fragment;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lu.ashionweather.R;
import com.lu.autoupdate.utils.UpdateUtils;
import com.lu.downloadapp.entity.RecommendAppEntity;
import com.lu.figerflyads.utils.SameApkPkgListUtils;
import com.lu.recommendapp.activity.RecommendAppActivity;
import com.lu.recommendapp.promotion.Promotion;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.weather.activity.ManageCityActivity;
import com.lu.weather.activity.NewsDetailActivity;
import com.lu.weather.activity.NotifiSetActivity;
import com.lu.weather.activity.StartActivity;
import com.lu.weather.activity.UseHelpActivity;
import com.lu.weather.activity.VoiceHelperActivity;
import com.lu.ashionweather.activity.WeatherFeedBackActivity;
import com.lu.ashionweather.fragment.abs.AbsBaseFragment;
import com.lu.weather.news.NewsInfo;
import com.lu.utils.LanguageUtils;
import app.weather.ui.NotificationUtils;
import com.lu.weather.utils.ParamUtils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.ashionweather.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 天气模块的设置界面
 */
@SuppressLint("InflateParams")
public class SetFragment extends AbsBaseFragment {
    private RelativeLayout setWeatherCityManager;
    private RelativeLayout setWeatherPlugin;
    private RelativeLayout setWeatherPluginSolution;
    private RelativeLayout setWeatherPluginIssue;
    private LinearLayout ll_weatherCityManage_cn;
    private LinearLayout ll_voice;
    private LinearLayout set_top_layout;


    /**
     * Root view inflated in onCreateView; every findViewById in that method looks up rows inside
     * it, so it must be set before any lookup.
     */
    private View viewTemp;
    private RecommendAppEntity recommendAppEntity;
    /**
     * Display names for the voice helper, filled only in the China-including-Taiwan branch of
     * onCreateView; otherwise it stays null.
     */
    private String[] userNames;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, which is why the class suppresses the InflateParams lint
        // warning; the fragment machinery attaches the returned view.
        viewTemp = inflater.inflate(R.layout.weather_set, null);
        // Only USA users get the temperature unit row made visible; for everyone else it keeps
        // whatever visibility the layout gives it.
        if (Utils.isUSAUser()) {
            RelativeLayout rl_setf__temorc_tem = (RelativeLayout) viewTemp.findViewById(R.id.rl_setf_temorc_tem);
            rl_setf__temorc_tem.setVisibility(View.VISIBLE);
        }

        FrameLayout setTemBtnLayout = (FrameLayout) viewTemp.findViewById(R.id.fl_setf_temorc_tem);
        final ImageView c_temViewOn = (ImageView) viewTemp.findViewById(R.id.c_temViewOn);
        final ImageView f_temViewOn = (ImageView) viewTemp.findViewById(R.id.f_temViewOn);
        // The two markers are kept mutually exclusive, and the stored preference decides which one
        // starts visible.
        if (Utils.getIsShowCTem(getActivity())) {
            c_temViewOn.setVisibility(View.VISIBLE);
            f_temViewOn.setVisibility(View.GONE);
        } else {
            c_temViewOn.setVisibility(View.GONE);
            f_temViewOn.setVisibility(View.VISIBLE);
        }
        setTemBtnLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current marker's visibility is the toggle state, so the view and the stored
                // flag must stay in step. A tap while the first marker shows stores false and
                // shows the second marker; a tap while the second shows stores true.
                if (c_temViewOn.getVisibility() == View.VISIBLE) {
                    Utils.editIsShowCTem(getActivity(), false);
                    c_temViewOn.setVisibility(View.GONE);
                    f_temViewOn.setVisibility(View.VISIBLE);
                    // The same flag is written a second time under ISSHOWCTEM through the shared
                    // preference helper, so both stores hold the new value.
                    SharedPreferenceUtils.saveBoolean(getActivity(), AppConstant.StaticVariable.ISSHOWCTEM, false);
                } else {
                    Utils.editIsShowCTem(getActivity(), true);
                    c_temViewOn.setVisibility(View.VISIBLE);
                    f_temViewOn.setVisibility(View.GONE);
                    SharedPreferenceUtils.saveBoolean(getActivity(), AppConstant.StaticVariable.ISSHOWCTEM, true);
                }
                // Runs after either branch so the notification shows temperatures in the unit just
                // chosen.
                NotificationUtils.updateNotifiService();
            }
        });
        View setNotifBtnLayout = viewTemp.findViewById(R.id.setNotifBtnLayout);
        setNotifBtnLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The analytics event gets the value 中国 for mainland users and 外国 for all others;
                // the feedback and city rows use the same pattern.
                if (LanguageUtils.isChinaMainlandUser()) Utils.addUmCount("meNotificationbar", "语言", "中国");
                else Utils.addUmCount("meNotificationbar", "语言", "外国");
                Intent intent = new Intent(getActivity(), NotifiSetActivity.class);
                startActivity(intent);
            }
        });
        TextView cityName = (TextView) viewTemp.findViewById(R.id.tv_city_manage_cityname);
        TextView cityName_cn = (TextView) viewTemp.findViewById(R.id.tv_city_manage_cityname_cn);
        ImageView view = (ImageView) viewTemp.findViewById(R.id.iv_city_manage_location);
        // Resolves the name of the city at the default index once and shows it in both the regular
        // and the Chinese-layout city rows.
        String cityNameStr = Utils.getCityNameByIndex(getActivity(), AppConstant.StaticVariable.defaultCityIndex);
        cityName.setText(cityNameStr);
        cityName_cn.setText(cityNameStr);
        setWeatherCityManager = (RelativeLayout) viewTemp.findViewById(R.id.setWeatherCityManage);
        ll_weatherCityManage_cn = (LinearLayout) viewTemp.findViewById(R.id.ll_weatherCityManage_cn);
        // One listener serves both city rows. It logs the region, then starts the city manager in
        // a new task with isFromSetFragment set so that screen knows where it was opened from.
        OnClickListener l = new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (LanguageUtils.isChinaMainlandUser()) Utils.addUmCount("mecity", "语言", "中国");
                else Utils.addUmCount("mecity", "语言", "外国");
                Intent intent = new Intent(getActivity(), ManageCityActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("isFromSetFragment", true);
                getActivity().startActivity(intent);
            }
        };
        setWeatherCityManager.setOnClickListener(l);
        ll_weatherCityManage_cn.setOnClickListener(l);
        ll_voice = (LinearLayout) viewTemp.findViewById(R.id.ll_voice);

        ll_voice = (LinearLayout) viewTemp.findViewById(R.id.ll_voice);
        set_top_layout = (LinearLayout) viewTemp.findViewById(R.id.set_top_layout);
        ll_voice.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), VoiceHelperActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
            }
        });
        // 国外版本隐藏插件和科大讯飞
        Utils.hideViewIfForeign(setWeatherPlugin, setWeatherPluginSolution, setWeatherPluginIssue, viewTemp.findViewById(R.id.xunfei_text));

        // Runs the shared update check with the start activity's class name, the app name and the
        // logo. The final true is passed on every tap.
        RelativeLayout checkUpdateView = (RelativeLayout) viewTemp.findViewById(R.id.setChkUpdLayout);
        checkUpdateView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                //检测更新
                Utils.addUmCount("meCheckupdate", "语言", "外国");
                UpdateUtils.checkUpdate(getActivity(), StartActivity.class.getName(), getString(com.lu.news.R.string.app_name), R.drawable.weather_logo, true);
            }
        });
        RelativeLayout feedbackView = (RelativeLayout) viewTemp.findViewById(R.id.setFeedbackLayout);
        feedbackView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                //进入提交反馈界面
                if (LanguageUtils.isChinaMainlandUser()) Utils.addUmCount("mefeedback", "语言", "中国");
                else Utils.addUmCount("mefeedback", "语言", "外国");
                Intent intent = new Intent(getActivity(), WeatherFeedBackActivity.class);
                startActivity(intent);
            }
        });
        RelativeLayout meinvxiuLayout = (RelativeLayout) viewTemp.findViewById(R.id.beaGirlLiveLayout);
        meinvxiuLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page URL comes from locally stored params under this key. jump2web passes it
                // on unchanged, and an empty value only skips the .apk check.
                String grilUrl = ParamUtils.getParamLocal(getActivity(), "MEINVXIU_H5_URL_NEW");
                jump2web(getActivity().getResources().getString(R.string.beautiful_girl_live), grilUrl);
            }
        });
        // The live row is hidden for every user outside China, where China here includes Taiwan.
        if (!Utils.isChinaContainsTWUser()) {
            meinvxiuLayout.setVisibility(View.GONE);
        }

        RelativeLayout recAppsLayout = (RelativeLayout) viewTemp.findViewById(R.id.mostBeautifulApp);
        recAppsLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RecommendAppActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("IsShowBlackTopBar", true);
                // The recommend-app screen gets its banner and native ad IDs from local params
                // rather than from constants.
                intent.putExtra("adBaiduUnitId", ParamUtils.getParamLocal(getActivity(), "ADID_BANNER_BAIDU"));
                intent.putExtra("adBaiduBannerPosId", ParamUtils.getParamLocal(getActivity(), "ADID_BANNER_POS_BAIDU"));
                intent.putExtra("adGoogleUnitId", ParamUtils.getParamLocal(getActivity(), "ADID_NATIVE_BANNER_GOOGLE"));
                intent.putExtra("adTengxunAppId", ParamUtils.getParamLocal(getActivity(), "ADID_BANNER_GDT_APPID"));
                intent.putExtra("adTengxunPosId", ParamUtils.getParamLocal(getActivity(), "ADID_BANNER_GDT_POSID"));
                getActivity().startActivity(intent);
            }
        });
        try {
            // Reads the UMENG_CHANNEL meta-data from the manifest. A missing meta-data bundle or
            // key throws a NullPointerException, which the catch logs, and the row then stays
            // visible.
            String umeng_channel = MyApplication.getContextObject().getPackageManager().getApplicationInfo(MyApplication.getContextObject().getPackageName(), PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
            // The recommend-apps row is hidden when the channel name contains any of these three
            // substrings.
            if (umeng_channel.contains("vivo") || umeng_channel.contains("oppo") || umeng_channel.contains("letv")) {
                recAppsLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView tv_version_name = (TextView) viewTemp.findViewById(R.id.tv_version_name);
        String versionNames = Utils.getVersionName(getContext());
        // The version label is only rewritten when a version name was found; otherwise the
        // layout's own text stays.
        if (!TextUtils.isEmpty(versionNames)) {
            tv_version_name.setText(getString(R.string.current_version_num) + versionNames);
        }
        if (!LanguageUtils.isChinaContainsTWUser()) {
            set_top_layout.setVisibility(View.GONE);
        } else {
            // The array has exactly ten entries, so the saved voice index used at the end of this
            // branch must be between 0 and 9. For example, a saved 3 shows the fourth name.
            userNames = new String[]{getActivity().getString(R.string.voice_helper_name_xiaoqi), getActivity().getString(R.string.voice_helper_name_nannan),
                    getActivity().getString(R.string.voice_helper_name_xiaofeng), getActivity().getString(R.string.voice_helper_name_xiaoqian),
                    getActivity().getString(R.string.voice_helper_name_xiaorong), getActivity().getString(R.string.voice_helper_name_dalong),
                    getActivity().getString(R.string.voice_helper_name_xiaomei), getActivity().getString(R.string.voice_helper_name_xiaoqiang),
                    getActivity().getString(R.string.voice_helper_name_xiaoying), getActivity().getString(R.string.voice_helper_name_xiaokun)};
            View user_help_view = viewTemp.findViewById(R.id.setWeather_userhelp);
            user_help_view.setVisibility(View.VISIBLE);
            user_help_view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext(), UseHelpActivity.class));
                }
            });
            // For China-including-Taiwan users the top voice and help section is shown, while the
            // plain city row, its divider, the update row and the feedback row are hidden. The
            // Chinese city row takes over the city role.
            set_top_layout.setVisibility(View.VISIBLE);
            setWeatherCityManager.setVisibility(View.GONE);
            viewTemp.findViewById(com.lu.news.R.id.lineView).setVisibility(View.GONE);
            checkUpdateView.setVisibility(View.GONE);
            feedbackView.setVisibility(View.GONE);
            TextView voiceName = (TextView) viewTemp.findViewById(R.id.tv_voice_helper_name);
            voiceName.setText(userNames[Utils.readDefaultVoiceIndex(getActivity())]);
        }
        return viewTemp;
    }

    /**
     * Opens the web detail activity in a new task with news display, ad closing and sharing turned
     * on, and with the title and URL passed as extras.
     */
    private void jump2web(String title, String url) {
        Intent intentWeb = new Intent(getActivity(), NewsDetailActivity.class);
        intentWeb.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentWeb.putExtra("DisNews", true);
        intentWeb.putExtra("TITLE_KEY", title);
        intentWeb.putExtra("CLOSEAD_KEY", true);
        intentWeb.putExtra("SHOWSHARE_KEY", true);
        intentWeb.putExtra("DisNewsUrl", url);
        // Only the live page is matched by its localized title. It also gets a NewsInfo with id
        // 100 carrying the same title and URL.
        if (getActivity().getResources().getString(R.string.beautiful_girl_live).equals(title)) {
            NewsInfo newsInfo = new NewsInfo();
            newsInfo.setId(100);
            newsInfo.setTitle(title);
            newsInfo.setUrlDetail(url);
            intentWeb.putExtra("NewsInfo", newsInfo);

            // If the URL points to an .apk file, a short toast about the video plugin download
            // appears before the page opens.
            if (!TextUtils.isEmpty(url) && url.endsWith(".apk")) {
                Toast.makeText(getActivity(), getActivity().getResources().getString(com.lu.news.R.string.download_video_plugin), Toast.LENGTH_SHORT).show();
            }
        }
        getActivity().startActivity(intentWeb);
    }

    /**
     * Returns true if the launcher's favorites table has at least one row whose title equals the
     * trimmed live-page string. Any exception during the lookup gives false.
     */
    private boolean hasShortcut() {
        try {
            // Finds the launcher provider through the permission it guards. If none is found, the
            // null authority is joined into the URI as the text "null".
            String AUTHORITY = getAuthorityFromPermission("com.android.launcher.permission.READ_SETTINGS");
            ContentResolver resolver = getActivity().getContentResolver();
            final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/favorites?notify=true");
            Cursor cursor = resolver.query(CONTENT_URI, null,
                    "title=?",
                    new String[]{getString(R.string.beautiful_girl_live).trim()}, null);
            // Closes the cursor on both the found and the not-found path before returning.
            if (cursor != null && cursor.moveToFirst()) {
                cursor.close();
                return true;
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Scans the providers of every installed package and returns the authority of the first
     * provider whose read or write permission equals the argument. Read is checked before write
     * for each provider. It returns null for a null permission, for no match or for any exception.
     */
    private String getAuthorityFromPermission(String permission) {
        String authority = null;
        if (permission != null) {
            try {
                List<PackageInfo> packs = getActivity().getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);
                if (packs != null) {
                    for (PackageInfo pack : packs) {
                        ProviderInfo[] providers = pack.providers;
                        if (providers != null) {
                            for (ProviderInfo provider : providers) {
                                if (permission.equals(provider.readPermission))
                                    return provider.authority;
                                if (permission.equals(provider.writePermission))
                                    return provider.authority;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return authority;
    }


    /**
     * Increments a counter in the "pref" preferences on every call. commit writes it
     * synchronously, so the next call reads the new value.
     */
    private void showCompleteVersion() {
        SharedPreferences sp = getActivity().getSharedPreferences("pref", Context.MODE_PRIVATE);
        int openBeautifulCount = sp.getInt("showCompleteVersionCount", 0);
        Editor editor = sp.edit();
        openBeautifulCount++;
        editor.putInt("showCompleteVersionCount", openBeautifulCount);
        editor.commit();

        // Starting with the second call the count exceeds 1, so the first call only sets the
        // counter to 1. A promotion then loads only if the given package is not installed.
        if ((openBeautifulCount > 1) && !SameApkPkgListUtils.isAppInstalled(getActivity(), "com.memezhibo.android")) {
            //尝试自己展示推广信息
            final Promotion localPromotion = new Promotion(getActivity());
            // A failed load is ignored. On success, show runs through runOnUiThread, so it happens
            // on the UI thread whichever thread delivers the callback, and the promotion is set to
            // type 1 first.
            localPromotion.setListener(new Promotion.Listener() {
                @Override
                public void onPromotionFailedToLoad(Promotion paramAnonymousPromotion, int paramAnonymousInt) {
                }

                @Override
                public void onPromotionLoaded(final Promotion paramAnonymousPromotion) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            paramAnonymousPromotion.setType(1);
                            paramAnonymousPromotion.show();
                        }
                    });
                }
            });

            // Each campaign is given a primary and a backup source. Only mainland and Taiwan users
            // have a campaign, so for any other region nothing loads.
            if (LanguageUtils.isChinaMainlandUser()) {
                localPromotion.loadCampaign("http://www.campaign-host.example/backgrounds/meinvxiu_cn.xml", "http://www.backup-host.example/meinvxiu_cn.xml");
            } else if (LanguageUtils.isChinaTWUser()) {
                localPromotion.loadCampaign("http://www.campaign-host.example/backgrounds/meinvxiu_tw.xml", "http://www.backup-host.example/meinvxiu_tw.xml");
            }
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The page start call here pairs with the page end call in onPause under the same
            // name. Failures are only logged, so analytics problems never block the resume.
            MobclickAgent.onPageStart("SetFragment"); //手动统计页面
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            MobclickAgent.onPageEnd("SetFragment");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getPageName() {
        // This label names the page for the base fragment; the analytics calls above use the class
        // name instead.
        return "我的页面";
    }
}
