/*
 * Lets the user restyle one home-screen weather or calendar widget and previews the result.
 * onCreate reads the widget id from the launching intent and maps that widget's initial layout to
 * a widgetKey. It then inflates a preview of the layout and loads the colours and icons stored for
 * that key into it. Skins stored locally for the widget size are merged with a remotely fetched
 * skin list into skinList, which a Banner pager shows one page per skin; the selected page becomes
 * currentSkinIndex. Setters such as setStyleValues and setBackgroundStyle only hold values in
 * fields until saveWidgetSettings writes them for widgetKey and finishes with RESULT_OK. widgetKey
 * and previewView must be set before loadSavedSettings, fillPreviewText and fetchSkinDownloads
 * run.
 */
package com.lu.ashionweather.activity;

import androidx.core.content.ContextCompat;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.CalendarDate;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.fragment.widget.WidgetEditFragment;
import com.lu.ashionweather.fragment.widget.WidgetStyleFragment;
import com.lu.ashionweather.net.FingerFlyApiServiceHelper;
import com.lu.ashionweather.view.WidgetIndicator;
import com.lu.ashionweather.view.viewpagerbanner.Banner;
import com.lu.ashionweather.widgetskin.EWidgetSize;
import com.lu.ashionweather.widgetskin.bean.SkinDownloadInfo;
import com.lu.ashionweather.widgetskin.bean.SkinSpInfo;
import com.lu.base.BaseApplication;
import com.lu.recommendapp.activity.base.BaseFragmentActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import androidx.lifecycle.Observer;

import app.almanac.CalendarUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import app.net.ResultConsumer;
import app.push.umeng.UmengPushManager;
import app.util.DeviceUtils;
import app.util.LocaleUtils;
import app.ui.popup.ToastUtils;
import widget.scroll.item.HolderFactory;
import widget.scroll.item.ItemAdapter;
import app.widget.preview.SkinWidgetItem;
import widget.scroll.page.SkinPageView;
import app.membership.MembershipManager;
import app.widget.skin.WidgetSkinManager;
import app.weather.ui.CalendarWidget;
import app.weather.ui.DateUtils;
import app.weather.ui.FragmentSwitcher;
import app.weather.ui.NotificationUtils;
import app.weather.ui.WallpaperBackground;
import com.lu.ashionweather.utils.WeatherUtils;
import app.weather.ui.WidgetUpdater;

/**
 * The result starts as RESULT_CANCELED in onCreate and becomes RESULT_OK only in
 * saveWidgetSettings or when the INTENT_SKIN_ID event arrives. Both paths return the launching
 * intent.
 */
public class WidgetEditStyleActivity extends BaseFragmentActivity {
    /**
     * Fixed palette parsed once when the class loads and exposed as public constants.
     */
    public static final int colorWhite = Color.parseColor("#FFFFFF");
    public static final int colorGold = Color.parseColor("#d9ba41");
    public static final int colorBlue = Color.parseColor("#4ccfff");
    public static final int colorGreen = Color.parseColor("#47b256");
    public static final int colorPurple = Color.parseColor("#e24cfc");
    public static final int colorRed = Color.parseColor("#ff4b64");
    public static final int colorGray = Color.parseColor("#999999");
    public static final int colorDarkGray = Color.parseColor("#333333");
    public static final int colorTransparentWhite = Color.parseColor("#66FFFFFF");
    public static final  int colorTransparentBlack = Color.parseColor("#80000000");

    /**
     * Maps a text colour value to the string resource naming it. setStyleValues and
     * loadSavedSettings look it up with the current colour, so that colour must be a key here.
     */
    public static Map<Integer, Integer> widgetTextResMap= WeatherUtils.getColorResourceMap();

    public FragmentSwitcher fragmentSwitcher;
    public View previewView;
    public FrameLayout previewContainer;
    /**
     * Banner position selected last, or -1 before any selection. populateSkins resets it, and
     * onPageSelected uses it to take the border off the previous page.
     */
    public int selectedIndex = -1;
    public Banner banner;
    /**
     * 是否重定向到首页
     */
    public boolean redirecting;

    /**
     * One SkinWidgetItem per banner page, appended by the holder factory in creation order.
     * onPageSelected reads it by page position, but only after checking the index is below its
     * size.
     */
    public List<SkinWidgetItem> pageHolders = new ArrayList<>();
    public WidgetIndicator indicator;
    /**
     * Shared so the static markDownloadedSkins can parse without an instance.
     */
    public static Gson gson = new Gson();
    /**
     * Index into skinList of the page on screen. saveWidgetSettings reads it, and it is reset to 0
     * before reloads triggered from onResume and from the REFRESHADAPTER event.
     */
    public int currentSkinIndex = 0;
    /**
     * Data source of the banner. An entry with skinId -1 is the plain colour style, and -2 is a
     * remote skin that is not yet downloaded. Other entries are skins stored locally.
     */
    public List<SkinSpInfo> skinList = new ArrayList<>();
    /**
     * Last remote skin list. It is static so the static markDownloadedSkins and the REFRESHADAPTER
     * observer can reach it. onDestroy sets it to null, and populateSkins checks for null before
     * reading it.
     */
    public static List<SkinDownloadInfo> skinDownloadList = new ArrayList<>();

    /**
     * One of KEY_41, KEY_42, KEY_51, KEY_52 or KEY_45_CALENDAR, resolved in onCreate from the
     * widget's layout, and null when no layout matches. It is the key under which WidgetUpdater
     * and WidgetSkinManager store this widget's style.
     */
    public String widgetKey;

    // 样式
    public int backgroundColor;// 背景色
    public float backgroundAlpha;// 背景透明度
    /**
     * Holds a colour value rather than a resource id. It is passed straight to tintWidgetText and
     * used as the key into widgetTextResMap.
     */
    public int styleId;// 文本颜色
    public int alphaTextColor;// 代表灰色的文本颜色

    /**
     * Handle of the remote skin request. onDestroy disposes it so the success callback cannot
     * rebuild pages after the screen is gone.
     */
    public Disposable skinSubscription;
    /**
     * When the REFRESHADAPTER event posts 0, this is cleared so only the next onResume skips its
     * reload. onResume then sets it back to true.
     */
    public boolean shouldRefreshOnResume = true;
    /**
     * Start page for the next populateSkins, which resets it to 0 after use. The REFRESHADAPTER
     * handler sets it to 1.
     */
    public int pendingPage = 0;

    
    @Override
    public String getPageName() {
        return "桌面插件";
    }

    /**
     * Reads the JSON array of SkinSpInfo saved under SKINDOWNLOADJSON. Every entry of list whose
     * lid equals a saved skinId gets status 1, which makes populateSkins skip it when adding
     * download placeholders. Example: lids [7, 9] with saved skinIds [9] marks only the second
     * entry. The method returns without changes on empty JSON, JSON that parses to null, or a null
     * list.
     */
    public static void markDownloadedSkins(List<SkinDownloadInfo> list) {
        String json = PrefsUtil.getString(MyApplication.getAppContext2(), "SKINDOWNLOADJSON", "");
        if(TextUtils.isEmpty(json)){
            return;
        }
        // The TypeToken carries the generic element type, which a plain List.class would lose, so
        // Gson builds SkinSpInfo objects instead of maps.
        List<SkinSpInfo> downloadedSkins = gson.fromJson(json,new TypeToken<List<SkinSpInfo>>(){}.getType());
        if (downloadedSkins == null) {
            return;
        }
        if (list == null) {
            return;
        }

        for (int i = 0; i < list.size(); ++i) {
            for (int j = 0; j < downloadedSkins.size(); ++j) {
                // The inner loop stops at the first match, so duplicate saved ids set the status
                // only once.
                if (list.get(i).getLid() == downloadedSkins.get(j).getSkinId()) {
                    list.get(i).setStatus(1);
                    break;
                }
            }
        }
    }

    /**
     * Walks the tree depth first and recolours only leaf TextViews that carry a tag; untagged
     * views and tagged ViewGroups are left as they are. The tags come from the layouts and from
     * fillPreviewText, so a view's tag decides which colour rule applies to it.
     */
    public static void tintWidgetText(ViewGroup viewGroup, int textColor,
                                      int alphaTextColor) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup) {
                tintWidgetText((ViewGroup) view, textColor, alphaTextColor);// 递归子视图
            } else {
                Object tag = view.getTag();
                if (tag != null && view instanceof TextView) {
                    TextView textView = (TextView) view;
                    if ("widget".equals(tag)) {
                        // Text already drawn in the lunar-today colour keeps that colour instead
                        // of taking the chosen one.
                        if (textView.getCurrentTextColor() != MyApplication.getAppContext2().getResources().getColor(R.color.widget_text_color_lunar_today))
                            textView.setTextColor(textColor);

                    } else if ("alpha_widget".equals(tag)) {
                        // Likewise, text already drawn in plain white keeps it instead of the
                        // faded colour.
                        if (textView.getCurrentTextColor() != MyApplication.getAppContext2().getResources().getColor(R.color.widget_text_color_white))
                            textView.setTextColor(alphaTextColor);
                    } else if ("isWeekend".equals(tag)) {

                        if (CalendarDate.isBlackWhiteOrGray(textColor)) {
                            // 黑白灰配色时，周末使用红色显示
                            textView.setTextColor(MyApplication.getAppContext2().getResources().getColor(R.color.widget_week_day_text_red));
                        } else {
                            textView.setTextColor(textColor);
                        }

                    } else if ("isImportantFestive1".equals(tag)) {
                        // Tag 1 is kept distinct from the chosen colour. It turns lunar-today when
                        // the text colour counts as red, and red otherwise.
                        if (CalendarDate.isRed(textColor)) {
                            textView.setTextColor(MyApplication.getAppContext2().getResources().getColor(R.color.widget_text_color_lunar_today));
                        } else {
                            textView.setTextColor(MyApplication.getAppContext2().getResources().getColor(R.color.widget_week_day_text_red));
                        }

                    } else if ("isImportantFestive0".equals(tag)) {
                        // Tag 0 uses the opposite mapping to tag 1: red when the text colour
                        // counts as red, lunar-today otherwise.
                        if (CalendarDate.isRed(textColor)) {
                            textView.setTextColor(MyApplication.getAppContext2().getResources().getColor(R.color.widget_week_day_text_red));
                        } else {
                            textView.setTextColor(MyApplication.getAppContext2().getResources().getColor(R.color.widget_text_color_lunar_today));
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps widgetKey to the server's skin type: KEY_41 becomes 4_1, the calendar key is sent
     * unchanged, and an unmatched key sends an empty string. widgetKey must be non-null here
     * because equals is called on it. On success the list is stored, marked against the saved
     * downloads and turned back into banner pages. Errors are ignored, so the previous list stays
     * in place.
     */
    public final void fetchSkinDownloads() {

        String skinType = "";
        if (widgetKey.equals("KEY_41")) {
            skinType = "4_1";
        } else if (widgetKey.equals("KEY_42")) {
            skinType = "4_2";
        } else if (widgetKey.equals("KEY_51")) {
            skinType = "5_1";
        } else if (widgetKey.equals("KEY_52")) {
            skinType = "5_2";
        } else if (widgetKey.equals("KEY_45_CALENDAR")) {
            skinType = "KEY_45_CALENDAR";
        }

        skinSubscription = FingerFlyApiServiceHelper.get().getAppWidgetSkins(skinType)
                .subscribe(new ResultConsumer<List<SkinDownloadInfo>>() {
                    @Override
                    public void onSuccess(List<SkinDownloadInfo> skins) {
                        skinDownloadList = skins;
                        markDownloadedSkins(skins);
                        reloadSkins();
                        // With fewer than two pages the indicator's dot count is left unchanged.
                        if (skinList.size() >= 2) {
                            indicator.setIndicatorSize(skinList.size());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Rebuilds banner pages only in a Chinese locale and only for the four size keys. For the
     * calendar key, or in other locales, the holders are cleared but populateSkins is not called.
     */
    public final void reloadSkins() {
        // The holder factory appends to this list, so it is cleared first; otherwise old holders
        // would shift every page index.
        pageHolders.clear();

        if (WeatherUtils.isChineseLocale()) {
            // 根据桌面插件类型获取对应的皮肤
            if (!TextUtils.isEmpty(widgetKey)) {
                if (widgetKey.equals("KEY_41")) {
                    populateSkins(EWidgetSize.ST_4x1);
                } else if (widgetKey.equals("KEY_42")) {
                    populateSkins(EWidgetSize.ST_4x2);
                } else if (widgetKey.equals("KEY_51")) {
                    populateSkins(EWidgetSize.ST_5x1);
                } else if (widgetKey.equals("KEY_52")) {
                    populateSkins(EWidgetSize.ST_5x2);
                }
            }
        }
    }

    /**
     * Only stores the values. Nothing is drawn or written until setPreviewBackground or
     * saveWidgetSettings uses them.
     */
    public void setBackgroundStyle(int bg, float progress) {
        backgroundColor = bg;
        backgroundAlpha = progress;
    }

    /**
     * 保存桌面样式
     */
    public void saveWidgetSettings() {
        // A -2 entry is a remote skin that is not yet downloaded, so saving is refused. A user who
        // is not a valid VIP, while membership prompts are enabled, gets the VIP toast; everyone
        // else gets the download toast. The method returns before writing anything, and the screen
        // stays open.
        if (skinList != null && skinList.size() > currentSkinIndex && skinList.get(currentSkinIndex).getSkinId() == -2) {
            if (!UserInfo.IS_VALID_VIP() && MembershipManager.getInstance().shouldShowMember()) {
                ToastUtils.showText(WidgetEditStyleActivity.this, getResources().getString(R.string.use_need_vip_title));
            } else {
                ToastUtils.showText(WidgetEditStyleActivity.this, getResources().getString(R.string.skins_widget_need_download));
            }
            return;// 没有下载完成的皮肤，不允许保存样式
        }

        // 更新背景透明度
        WidgetUpdater.saveBgProgress(this, widgetKey, backgroundAlpha);
        // 更新背景色
        WidgetUpdater.saveBgColor(this, widgetKey, backgroundColor);
        // 更新文本颜色
        WidgetUpdater.saveTxtColor(this, widgetKey, styleId);
        // 更新灰度文本颜色
        WidgetUpdater.saveTxtColorAlpha(this, widgetKey, alphaTextColor);

        //保存皮肤
        if (skinList != null && skinList.size() > currentSkinIndex && skinList.get(currentSkinIndex).getSkinId() != -1) {
            SkinSpInfo skinSpInfo = skinList.get(currentSkinIndex);
            WidgetSkinManager.saveSkinUsed(widgetKey, true);
            WidgetSkinManager.setUsedSkin(skinSpInfo, widgetKey);
        } else {
            WidgetSkinManager.saveSkinUsed(widgetKey, false);
            WidgetSkinManager.clearUsedSkin(widgetKey);
        }

        // 强制刷新桌面插件
        NotificationUtils.notifyWeatherInfo();
        // The launching intent is returned, and it still carries the EXTRA_APPWIDGET_ID read in
        // onCreate.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    // 图标资源
    public int iconRes1 ;
    /**
     * Drawable ids for the widget buttons: iconRes1 refresh, iconRes2 skin, iconRes3 settings,
     * iconRes4 location, plus calendarIconRes for the calendar button.
     */
    public int iconRes2;
    public int iconRes3;
    public int calendarIconRes;
    public int iconRes4;

    // 设置文本颜色和各图标的值
    public void setStyleValues( int textColor, int alphaTextColor,
                                int refreshIcon, int skinIcon, int settingsIcon,
                                int calendarIcon,
                                int locationIcon) {

        // Only stores the icons and colours. The preview is redrawn with them when
        // applyPreviewStyle runs, for example from showFragment(0).
        this.iconRes1 = refreshIcon;
        this.iconRes2 = skinIcon;
        this.iconRes3 = settingsIcon;
        this.calendarIconRes = calendarIcon;
        this.iconRes4 = locationIcon;

        this.styleId = textColor;
        this.alphaTextColor = alphaTextColor;
        // The tip shows the chosen colour's name. This needs the edit fragment registered in the
        // switcher and textColor present in widgetTextResMap.
        WidgetEditFragment widgetEditFragment = (WidgetEditFragment) fragmentSwitcher.getFragment(WidgetEditFragment.class.getName());
        widgetEditFragment.setTipText(getString(widgetTextResMap.get(textColor)),textColor);
    }

    /**
     * View.setForeground is available on every view only from API 23. Older versions fall back to
     * the background, which replaces any background the view had. Passing null removes the
     * drawable.
     */
    public void setViewForeground(View view, Drawable foreground) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setForeground(foreground);
        } else {
            view.setBackground(foreground);
        }
    }

    /**
     * Reads this widget's stored colours and icon ids into the fields, then sends the colour name
     * to the edit fragment. It then tints previewView and colours its inner container. Tags that
     * fillPreviewText adds afterwards take effect only on the next applyPreviewStyle call.
     */
    public final void loadSavedSettings(){
        this.backgroundAlpha = WidgetUpdater.getBgProgress(this, widgetKey);
        this.backgroundColor = WidgetUpdater.getBgColor(this, widgetKey);
        this.alphaTextColor = WidgetUpdater.getTxtColorAlpha(this, widgetKey);
        this.styleId = WidgetUpdater.getTxtColor(this, widgetKey);

        iconRes1 = WidgetUpdater.getSkinRefreshIconRes(this, widgetKey); // 刷新图标
        iconRes2 = WidgetUpdater.getSkinIconRes(this, widgetKey); // 皮肤图标
        iconRes3 = WidgetUpdater.getSettingsIconRes(this, widgetKey); // 设置图标
        calendarIconRes = WidgetUpdater.getPlayIconRes(this, widgetKey);// 日历图标
        iconRes4 = WidgetUpdater.getLocationIconRes(this, widgetKey);// 定位图标

        WidgetEditFragment widgetEditFragment = (WidgetEditFragment) fragmentSwitcher.getFragment(WidgetEditFragment.class.getName());
        widgetEditFragment.setTipData(getString(widgetTextResMap.get(styleId)),styleId);
        applyPreviewStyle(styleId, alphaTextColor, iconRes1, iconRes2, iconRes3, calendarIconRes, iconRes4);

        setPreviewBackground(backgroundColor);
    }

    /**
     * Writes sample values into the preview so it is not empty. KEY_41, KEY_42 and KEY_52 get
     * fixed values only in a Chinese locale, KEY_51 gets none, and the calendar fills in the
     * current month. Nothing happens when previewView is null.
     */
    public final void fillPreviewText() {
        if (previewView == null) {
            return;
        }

        if ("KEY_41".equals(widgetKey)) {
            if (WeatherUtils.isChineseLocale()) {
                ((TextView) previewView.findViewById(R.id.ui_widget_31_weather_text)).setText(R.string.widget_weather_sunny);
                ((TextView) previewView.findViewById(R.id.ui_widget_31_temperature_text)).setText("13");
                ((TextView) previewView.findViewById(R.id.ui_widget_31_location_text)).setText(R.string.locating_failed);
            }
        } else if ("KEY_42".equals(widgetKey)) {
            if (WeatherUtils.isChineseLocale()) {
                ((TextView) previewView.findViewById(R.id.ui_widget_31_weather_text)).setText(R.string.widget_weather_sunny);
                ((TextView) previewView.findViewById(R.id.ui_widget_31_temperature_text)).setText("13");
                ((TextView) previewView.findViewById(R.id.ui_widget_42_temperature2)).setText("5/15℃");
                ((TextView) previewView.findViewById(R.id.ui_widget_42_aqi_text)).setText(R.string.air_quality);
                ((TextView) previewView.findViewById(R.id.ui_widget_42_aqi)).setText("108");
                ((TextView) previewView.findViewById(R.id.ui_widget_31_location_text)).setText(R.string.locating_failed);
            }
        } else if ("KEY_52".equals(widgetKey)) {
            if (WeatherUtils.isChineseLocale()) {
                ((TextView) previewView.findViewById(R.id.ui_widget_52_weather_text)).setText(R.string.widget_weather_sunny);
                ((TextView) previewView.findViewById(R.id.ui_widget_52_aqi_text)).setText(R.string.air_quality);
                ((TextView) previewView.findViewById(R.id.ui_widget_42_aqi)).setText("108");
                ((TextView) previewView.findViewById(R.id.ui_widget_52_temperature2)).setText("18℃");
                ((TextView) previewView.findViewById(R.id.ui_widget_52_weather2)).setText("10/20℃");
                ((TextView) previewView.findViewById(R.id.ui_widget_45_week_day3)).setText(R.string.wind);
                ((TextView) previewView.findViewById(R.id.ui_widget_52_weather3)).setText("18/20℃");
                ((TextView) previewView.findViewById(R.id.ui_widget_45_week_day4)).setText(R.string.goout);
                ((TextView) previewView.findViewById(R.id.ui_widget_52_weather4)).setText("18/20℃");
            }
        } else if ("KEY_45_CALENDAR".equals(widgetKey)) {
            // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12; March is 2 there and is
            // passed as 3.
            Calendar cal = Calendar.getInstance();
            List<CalendarDate> list = CalendarWidget.buildMonthDays(
                    cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);
            int[] textIds = CalendarWidget.getSolarTextIds();
            int[] lunarIds = CalendarWidget.getLunarTextIds();
            int[] workIds = CalendarWidget.getWorkTextIds();

            // Day i fills the i-th id of the three parallel id arrays, so the month list must not
            // be longer than those arrays.
            for (int i = 0; i < list.size(); i++) {
                CalendarDate cl = list.get(i);
                TextView date = previewView.findViewById(textIds[i]);
                TextView week = previewView.findViewById(lunarIds[i]);
                TextView work = previewView.findViewById(workIds[i]);

                date.setText(cl.getDay_solar());

                // These tags are what tintWidgetText reads to colour weekends and festivals on the
                // next tint.
                if (cl.isWeekend()) {
                    date.setTag("isWeekend");
                }

                if (cl.getIsImportantFestival() == 1){
                    week.setTag("isImportantFestive1");
                }else if(cl.getIsImportantFestival() == 0){
                    week.setTag("isImportantFestive0");
                }
                date.setTextColor(cl.getDay_solar_textcolor());
                // The lunar text and the work-type label appear only in Chinese. The -22dp top
                // margin pulls the label up into the day cell.
                if (LocaleUtils.isChinese()) {
                    week.setText(cl.getDay_lunar());
                    week.setTextColor(cl.getDay_lunar_textcolor());

                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)work.getLayoutParams();
                    final float wonrkTopMargin = -22.0F;
                    lp.topMargin = DeviceUtils.dipToPxWithDensity(MyApplication.getAppContext2(), wonrkTopMargin);
                    work.setLayoutParams(lp);

                    work.setText(CalendarWidget.workTypeLabel(cl.getWorkType()));
                    work.setTextColor(cl.getWork_textcolor());
                }
                // setTag replaces any earlier tag, so days outside the current month lose their
                // weekend or festival tag and are tinted with the faded colour instead.
                if (!cl.isCurrentMonth()) {
                    date.setTag("alpha_widget");
                    week.setTag("alpha_widget");
                }
            }

            TextView tvYm = previewView.findViewById(R.id.ui_widget_45_txt_day);
            tvYm.setText(app.util.DateUtils.formatYearMonth(getApplicationContext()));
            // The year-month header uses the first listed day's solar colour.
            tvYm.setTextColor(list.get(0).getDay_solar_textcolor());

            // 隐藏天气相关内容
            previewView.findViewById(R.id.ui_widget_45_weather).setVisibility(View.GONE);
            previewView.findViewById(R.id.ui_widget_45_weather_location).setVisibility(View.GONE);

            {
                // The date panel gets a fixed 30dp height in the preview.
                View cal_date_panel = previewView.findViewById(R.id.ui_widget_45_calendar_date_panel);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cal_date_panel.getLayoutParams();
                final float txtDayHeight2 = 30.0F;
                lp.height = DeviceUtils.dipToPxWithDensity(getApplicationContext(), txtDayHeight2);

                cal_date_panel.setLayoutParams(lp);
            }

            {
                View cal_head_panel = previewView.findViewById(R.id.ui_widget_45_ll_calendar_head);

                // Reads the header views from previewView by id, not from cal_head_panel.
                applyWeekHeaderLanguage();

                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cal_head_panel.getLayoutParams();
                final int marginBottom = 0;
                lp.bottomMargin =marginBottom;

                cal_head_panel.setLayoutParams(lp);
            }


        }
    }

    /**
     * Every resource lookup in this activity, including layout inflation and strings, first passes
     * through BaseApplication.normalizeFontScale.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        BaseApplication.normalizeFontScale(resources);
        return resources;
    }

    /**
     * Expects exactly seven views, assigned by index, with the Sunday label last.
     */
    public final void setWeekHeadersMondayFirst(TextView[] weekIds) {
        weekIds[0].setText("一");
        weekIds[1].setText("二");
        weekIds[2].setText("三");
        weekIds[3].setText("四");
        weekIds[4].setText("五");
        weekIds[5].setText("六");
        weekIds[6].setText("日");
    }

    /**
     * The same seven views with Sunday first.
     */
    public final void setWeekHeadersSundayFirst(TextView[] weekIds) {
        weekIds[0].setText("日");
        weekIds[1].setText("一");
        weekIds[2].setText("二");
        weekIds[3].setText("三");
        weekIds[4].setText("四");
        weekIds[5].setText("五");
        weekIds[6].setText("六");
    }

    /**
     * Hides the single preview and shows the banner, then builds skinList: local skins for the
     * size, one plain (-1) entry, the in-use skin moved to the front, and a -2 placeholder for
     * each remote skin whose status is not 1. Example: local [A, B in use] becomes [A, B, P], then
     * [B, A, P], and a remote [R1 status 1, R2 status 0] adds only R2, giving [B, A, P, R2].
     */
    public final void populateSkins(EWidgetSize size) {
        previewContainer.setVisibility(View.GONE);
        banner.setVisibility(View.VISIBLE);

        // 获取存于本地的桌面皮肤列表，正在使用的皮肤排在首位
        skinList.clear();
        selectedIndex = -1;
        skinList = WidgetSkinManager.getSkinsForSize(size);
        skinList.add(new SkinSpInfo(-1, "", false, size, "", ""));

        // Adding at 0 shifts the original entry to i+1, which remove(i+1) then drops. Only the
        // first in-use entry is moved.
        for (int i = 0; i < skinList.size(); ++i) {
            if (skinList.get(i).isInUsed()) {
                skinList.add(0, skinList.get(i));
                skinList.remove(i + 1);
                break;
            }
        }

        // The static list may be null after a destroyed instance cleared it, in which case no
        // placeholders are added.
        if (skinDownloadList != null) {
            for (int i = 0; i < skinDownloadList.size(); ++i) {
                if (skinDownloadList.get(i).getStatus() != 1) {
                    SkinSpInfo skinSpInfo = new SkinSpInfo(-2, "", false, size, "", skinDownloadList.get(i).getSkinGroupName());
                    skinSpInfo.setSkinDownloadInfo(skinDownloadList.get(i));
                    skinList.add(skinSpInfo);
                }
            }
        }

        banner.reset();
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            // On the plain-style page, that page's view becomes previewView so later colour
            // changes draw there; the edit buttons show and the page gets a border. On any other
            // page the buttons hide, and a previously selected plain page loses its border. Then
            // the new page's progress container gains the border, the old one loses it, and the
            // indicator moves.
            @Override
            public void onPageSelected(int position) {
                currentSkinIndex = position;
                WidgetEditFragment widgetEditFragment = (WidgetEditFragment) fragmentSwitcher.getFragment(WidgetEditFragment.class.getName());

                if (skinList.get(position).getSkinId() == -1) {
                    if (position < pageHolders.size()) {
                        previewView = pageHolders.get(position).getWidgetView();
                        widgetEditFragment.setButtonsVisible(true);

                        FrameLayout frameLayout = (FrameLayout) previewView.findViewById(R.id.ui_widget_address_root);
                        if (frameLayout != null) {
                            setViewForeground(frameLayout, ContextCompat.getDrawable(WidgetEditStyleActivity.this, R.drawable.add_widget_border_bg));
                        }
                    }
                } else {
                    widgetEditFragment.setButtonsVisible(false);
                    if (selectedIndex >= 0 && selectedIndex < skinList.size() && skinList.get(selectedIndex).getSkinId() == -1) {
                        if (selectedIndex < pageHolders.size()) {
                            previewView = pageHolders.get(selectedIndex).getWidgetView();
                            FrameLayout frameLayout = (FrameLayout) previewView.findViewById(R.id.ui_widget_address_root);
                            if (frameLayout != null) {
                                setViewForeground(frameLayout, null);
                            }
                        }
                    }
                }

                if (position < pageHolders.size()) {
                    RelativeLayout relativeLayout = pageHolders.get(position).getProgressContainer();
                    if (relativeLayout != null) {
                        setViewForeground(relativeLayout, ContextCompat.getDrawable(WidgetEditStyleActivity.this, R.drawable.add_widget_border_bg));
                    }
                }

                if (selectedIndex >= 0 && selectedIndex != position) {
                    if (selectedIndex < pageHolders.size()) {
                        RelativeLayout relativeLayout = pageHolders.get(selectedIndex).getProgressContainer();

                        if (relativeLayout != null) {
                            setViewForeground(relativeLayout, null);
                        }
                    }
                }

                selectedIndex = position;

                if (indicator != null) {
                    indicator.selectDot(position);
                }
            }
        });
        // The page count is set before the pages. The factory below then runs once per page it
        // creates, and each holder it builds is appended to pageHolders.
        banner.setPageCount(skinList.size());
        banner.setPages(skinList, new HolderFactory<ItemAdapter>() {
            @Override
            public ItemAdapter createHolder() {
                // Sized from winRatio and heightPx, which are inherited from the base activity;
                // onScreenSizeChange passes the same values to the banner.
                SkinWidgetItem pageHolder = new SkinWidgetItem(winRatio, heightPx);
                pageHolders.add(pageHolder);
                return pageHolder;
            }
        });
        banner.setStartPosition(pendingPage);
        banner.setPageViewClass(SkinPageView.class);
        banner.start();
        // Runs the selection logic for the start page at once, but only when holders exist,
        // because the listener indexes pageHolders.
        if (pageHolders.size() > 0) {
            banner.onPageSelected(pendingPage);
        }
        pendingPage = 0;
    }

    /**
     * Index 0 shows the edit tab and redraws the preview from the current fields, and 1 shows the
     * style tab; other values do nothing. Any exception is swallowed, so a failed switch leaves
     * the current tab in place.
     */
    public void showFragment(int index) {
        try {
            if (index == 0) {
                fragmentSwitcher.selectTabByTag(WidgetEditFragment.class.getName());
                applyPreviewStyle(styleId, alphaTextColor, iconRes1, iconRes2, iconRes3, calendarIconRes, iconRes4);
                setPreviewBackground(backgroundColor);
            }
            if (index == 1) {
                fragmentSwitcher.selectTabByTag(WidgetStyleFragment.class.getName());
            }
        } catch (Exception e) {

        }
    }

    /**
     * Colours only the inner container, and layouts without that id are left unchanged. onCreate
     * colours the root of the preview instead.
     */
    public void setPreviewBackground(int bgColor) {
        if (previewView != null && previewView.findViewById(R.id.ui_widget_root_inner_container) != null)
            previewView.findViewById(R.id.ui_widget_root_inner_container).setBackgroundColor(bgColor);

    }


    // 根据每周起始日设置日历周标题
    public final void applyWeekHeaderLanguage() {
        // Only the calendar layout has these seven header ids, so this is meant for
        // KEY_45_CALENDAR previews.
        if (previewView == null) return;

        TextView[] weekHeaders = {
                previewView.findViewById(R.id.ui_widget_45_week_day1),
                previewView.findViewById(R.id.ui_widget_45_week_day2),
                previewView.findViewById(R.id.ui_widget_45_week_day3),
                previewView.findViewById(R.id.ui_widget_45_week_day4),
                previewView.findViewById(R.id.ui_widget_45_week_day5),
                previewView.findViewById(R.id.ui_widget_45_week_day6),
                previewView.findViewById(R.id.ui_widget_45_week_day7),
        };

        // Monday-first and Sunday-first layouts are relabelled. Any other first weekday leaves the
        // headers as the layout defines them.
        int firstDayOfWeek = CalendarUtils.getFirstDayOfWeek();
        switch (firstDayOfWeek) {
            case Calendar.MONDAY:
                setWeekHeadersMondayFirst(weekHeaders);
                break;
            case Calendar.SUNDAY:
                setWeekHeadersSundayFirst(weekHeaders);
                break;
            default:
                break;
        }
    }

    /**
     * Tints the text and sets the skin, calendar, location and settings icons wherever those
     * buttons exist. icon1 is used only on the calendar layout, where both the add and change
     * buttons get it. Those two buttons are not null-checked, so the calendar layout must contain
     * them.
     */
    public void applyPreviewStyle(int textColor, int alphaColor,
                                  int icon1, int icon2, int icon3, int calendarIcon, int icon4) {
        if (previewView != null) {
            tintWidgetText((ViewGroup) previewView, textColor, alphaColor);

            ImageView ivSkin = previewView.findViewById(R.id.ui_widget_common_btn_change);
            ImageView ivCalendar = previewView.findViewById(R.id.ui_widget_calendar);
            ImageView ivSwitch = previewView.findViewById(R.id.ui_widget_common_btn_setting);//设置
            ImageView ivDingwei = previewView.findViewById(R.id.ui_widget_common_btn_location);//定位

            // 皮肤
            if (ivSkin != null) {
                ivSkin.setImageResource(icon2);
            }

            // 日历
            if (ivCalendar != null) {
                ivCalendar.setImageResource(calendarIcon);
            }
            // 定位
            if (ivDingwei != null) {
                ivDingwei.setImageResource(icon4);
            }

            // 设置
            if (ivSwitch != null) {
                ivSwitch.setImageResource(icon3);
            }

            if ("KEY_45_CALENDAR".equals(widgetKey)) {
                ImageView addButton = (ImageView) previewView.findViewById(R.id.ui_widget_45_btn_add);
                addButton.setImageResource(icon1);

                ImageView settingButton = (ImageView) previewView.findViewById(R.id.ui_widget_45_btn_change);
                settingButton.setImageResource(icon1);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When isAgreementPending returns true, the screen forwards to StartActivity and finishes
        // before any views are set up. The redirecting flag makes onPause and onResume skip their
        // work.
        boolean redirectFlag = WeatherUtils.isAgreementPending();
        MembershipManager.isAssociatorShown();
        MembershipManager.getInstance().refreshDisplayState();
        if (redirectFlag) {
            redirecting = true;
            Intent intent = new Intent(this,StartActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            return;
        }
        UmengPushManager.startPushAgent(this);

        // Starting with RESULT_CANCELED means leaving without saving reports a cancel.
        setResult(RESULT_CANCELED, getIntent());
        // The observer is bound to this activity's lifecycle. The value INTENT_SKIN_ID ends the
        // screen with RESULT_OK, just as a save does.
        LiveEventBus.get("INTENT_SKIN_ID", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String skinId) {
                if ("INTENT_SKIN_ID".equals(skinId)) {
                    Intent intent = getIntent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        setContentView(R.layout.appwidget_activity);

        // 初始化视图
        previewContainer = (FrameLayout) findViewById(R.id.ui_widget_preview_container);
        banner = (Banner) findViewById(R.id.bannerView);
        indicator = (WidgetIndicator) findViewById(R.id.ui_indicator);

        // 初始Fragment
        fragmentSwitcher = new FragmentSwitcher<WidgetEditFragment>(this, getSupportFragmentManager(), R.id.container);
        fragmentSwitcher.registerTab(WidgetEditFragment.class.getName(), new FragmentSwitcher.TabInfo(WidgetEditFragment.class, null));
        fragmentSwitcher.registerTab(WidgetStyleFragment.class.getName(), new FragmentSwitcher.TabInfo(WidgetStyleFragment.class, null));
        fragmentSwitcher.setFragmentListener(new FragmentSwitcher.OnFragmentInstantiatedListener() {
            @Override
            public void onFragmentInstantiated(String tag, Fragment fragment) {
                if (fragment instanceof WidgetEditFragment) {
                    WidgetEditFragment widgetEditFragment = (WidgetEditFragment) fragment;
                    widgetEditFragment.checkPageKey(widgetKey);
                }

                if (fragment instanceof WidgetStyleFragment) {
                    WidgetStyleFragment widgetStyleFragment = (WidgetStyleFragment) fragment;
                    widgetStyleFragment.loadStyle(widgetKey);
                }
            }
        });

        // All setup that depends on the widget id sits in this one block. A missing extras bundle,
        // or an id for which getAppWidgetInfo returns null, throws; the error is printed and setup
        // stops partway.
        try {
            WallpaperBackground.applyBackground(findViewById(R.id.ui_widget_root));
            Intent launchIntent = getIntent();
            int appWidgetId = launchIntent.getExtras().getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
            AppWidgetManager appWidgetManager = AppWidgetManager
                    .getInstance(this);
            AppWidgetProviderInfo appWidgetInfo = appWidgetManager
                    .getAppWidgetInfo(appWidgetId);
            int layoutRes = appWidgetInfo.initialLayout;

            // 根据桌面插件布局确定插件类型，非中文环境使用对应的布局
            if (R.layout.ui_widget_41_layout == layoutRes) {
                widgetKey = "KEY_41";
                if (!WeatherUtils.isChineseLocale()) {
                    layoutRes = R.layout.ui_widget_41_layout_en;
                }
            }
            if (R.layout.ui_widget_42_layout == layoutRes) {
                widgetKey = "KEY_42";
                if (!WeatherUtils.isChineseLocale()) {
                    layoutRes = R.layout.ui_widget_42_layout_en;
                }
            }
            if (R.layout.ui_widget_51_layout == layoutRes) {
                widgetKey = "KEY_51";
                if (!WeatherUtils.isChineseLocale()) {
                    layoutRes = R.layout.ui_widget_51_layout_en;
                }
            }
            if (R.layout.ui_widget_52_layout == layoutRes) {
                widgetKey = "KEY_52";
                if (!WeatherUtils.isChineseLocale()) {
                    layoutRes = R.layout.ui_widget_52_layout_en;
                }
            }
            if (R.layout.ui_widget_45_layout_calendar == layoutRes) {
                widgetKey = "KEY_45_CALENDAR";
            }

            // Inflating against previewContainer without attaching gives FrameLayout.LayoutParams,
            // which the height changes below rely on. The view is attached later with addView.
            previewView = LayoutInflater.from(this).inflate(layoutRes, previewContainer, false);

            if ("KEY_41".equals(widgetKey) || "KEY_51".equals(widgetKey)) {
                // 修改高度，单位是dp，转换成px
                FrameLayout.LayoutParams lp = ((FrameLayout.LayoutParams) previewView.getLayoutParams());
                // The 4x1 and 5x1 previews get a fixed 96dp height, converted to pixels for this
                // screen.
                final float wigetHeightDp = 96.0F;
                lp.height = DeviceUtils.dipToPxWithDensity(this, wigetHeightDp);
            }
            if ("KEY_45_CALENDAR".equals(widgetKey)) {
                // 修改高度，单位是dp，转换成px
                FrameLayout.LayoutParams lp = ((FrameLayout.LayoutParams) previewView.getLayoutParams());
                // The calendar preview gets 225dp for its month grid.
                final float wigetHeightDp = 225.0F;
                lp.height = DeviceUtils.dipToPxWithDensity(this, wigetHeightDp);
            }

            // Saved colours load before the sample text is filled in, and before the preview is
            // added to the container.
            loadSavedSettings();
            fillPreviewText();

            // Hides the today-weather block and shows the 4x2 weather number, only where those
            // views exist.
            if (previewView.findViewById(R.id.ui_viwget_4_1_today_weather) != null) {
                previewView.findViewById(R.id.ui_viwget_4_1_today_weather).setVisibility(View.GONE);
            }
            if (previewView.findViewById(R.id.ui_widget_42_weather_num) != null) {
                previewView.findViewById(R.id.ui_widget_42_weather_num).setVisibility(View.VISIBLE);
            }

            previewView.setBackgroundColor(backgroundColor);
            previewContainer.addView(previewView);

            // Looked up in the activity layout rather than the preview, and filled with the
            // current time in 24-hour form when present.
            TextView tvTime = (TextView) findViewById(R.id.ui_widget_54_txt_time);
            if (tvTime != null) {
                String newTime = DateUtils.formatHourMinute24(new Date());

                tvTime.setText(newTime);
            }
            // The edit tab is selected before the remote fetch, so the fragment the fetch
            // callbacks rely on is in place.
            fragmentSwitcher.selectTabByTag(WidgetEditFragment.class.getName());
            fetchSkinDownloads();

            // A sticky observer also receives the last value posted before it registered. A value
            // of 1 re-marks downloads and rebuilds from index 0; it starts on page 1 when more
            // than one page exists and the first entry is in use. A value of 0 makes the next
            // onResume skip its reload.
            LiveEventBus.get("REFRESHADAPTER", Integer.class).observeSticky(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    if (integer == 1) {
                        markDownloadedSkins(skinDownloadList);
                        currentSkinIndex = 0;
                        if (skinList.size() > 1 && skinList.get(0).isInUsed()) {
                            pendingPage = 1;
                        }
                        reloadSkins();
                    } else if (integer == 0) {
                        shouldRefreshOnResume = false;
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The banner is released, the pending request disposed, and the static remote list
        // cleared, so a later instance starts without a remote list until its own fetch succeeds.
        if (banner != null) {
            banner.release();
        }
        if (skinSubscription != null && !skinSubscription.isDisposed()) {
            skinSubscription.dispose();
        }
        skinDownloadList = null;
    }


    @Override
    public void onPause() {
        super.onPause();
        // On the redirect path no views or analytics session were set up, so the lifecycle hooks
        // return early.
        if (redirecting) {
            return;
        }
        AnalyticsUtil.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (redirecting) {
            return;
        }
        AnalyticsUtil.onResume(this);
        // Also runs right after onCreate, so banner pages are built there and rebuilt again when
        // the remote fetch succeeds.
        if (shouldRefreshOnResume) {
            currentSkinIndex = 0;
            reloadSkins();
        } else {
            shouldRefreshOnResume = true;
        }
    }

    @Override
    public void onScreenSizeChange() {
        super.onScreenSizeChange();
        // Passes the new window ratio and height to the banner, then rebuilds the pages so new
        // holders take the new size. Nothing happens when the banner was never found.
        if (banner != null) {
            banner.adjustSize(winRatio, heightPx);
            reloadSkins();
        }
    }
}
