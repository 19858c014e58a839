/*
 * Shows a detail screen for one desktop weather widget skin, opened through launch with the skin
 * info and a default flag in the intent extras. initData reads those extras, then initView binds
 * the views and, for a non-default skin, adds at most one small and one large preview image loaded
 * from the skin's image URLs. For the default skin, changeViewDisplay runs on each resume: it
 * rescales the size fields to the window and calls refreshViews, which inflates four live widget
 * layouts. Each of those is sized, filled with sample text and given the saved colors and icons
 * through shared style fields. The title bar buttons go back, open help or a share dialog, and the
 * bottom text opens widget settings.
 */
package com.lu.ashionweather.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.BaseActivity;
import com.lu.ashionweather.activity.WidgetEditStyleActivity;
import com.lu.ashionweather.activity.WidgetHelpSetActivity;
import com.lu.ashionweather.activity.WidgetSetActivity;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.widgetskin.EWidgetSize;
import com.lu.ashionweather.widgetskin.bean.SkinDownloadInfo;
import com.lu.ashionweather.widgetskin.bean.SkinWidgetSettingInfo;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;

import java.util.List;

import com.lu.textsize.TextSizeUtils;
import app.util.ViewUtils;
import app.util.DeviceUtils;
import com.lu.ashionweather.utils.WeatherUtils;
import app.weather.ui.WallpaperBackground;
import app.weather.ui.WidgetUpdater;
import app.widget.skin.WidgetSkinManager;
import app.stat.AnalyticsUtil;
import app.update.dialog.ScrollTextDialog;
import app.image.ImageLoaderProxy;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.readmode.theme.ThemeHelper;
import app.readmode.theme.ReadModeTheme;

/**
 * Implements OnClickListener itself so the back, help and settings views share one onClick that
 * switches on the view id.
 */
public class SkinDetailActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public String getPageName() {
        return "皮肤详情界面";
    }

    /**
     * View references bound in initView; they stay null until then, which is why changeViewDisplay
     * checks scrollView before touching anything.
     */
    public TextView titleView;
    public View contentView;
    public NestedScrollView scrollView;
    public LinearLayout skinContainer;
    public ImageView backImage;
    public ImageButton helpButton;
    public TextView settingsText;
    public RelativeLayout titleBar;

    /**
     * Pixel sizes for the preview widgets. They are first converted from dp when the activity is
     * constructed, then replaced by window-scaled values in changeViewDisplay before refreshViews
     * reads them; spacing17 keeps its dp-based value because changeViewDisplay does not rescale
     * it.
     */
    public int spacing7 = DeviceUtils.dipToPx(7);
    public int spacing8 = DeviceUtils.dipToPx(8);
    public int spacing15 = DeviceUtils.dipToPx(15);
    public int spacing17 = DeviceUtils.dipToPx(17);
    public int spacing20 = DeviceUtils.dipToPx(20);
    public int spacing22 = DeviceUtils.dipToPx(22);
    public int spacing24 = DeviceUtils.dipToPx(24);
    public int spacing28 = DeviceUtils.dipToPx(28);
    public int spacing30 = DeviceUtils.dipToPx(30);
    public int spacing40 = DeviceUtils.dipToPx(40);
    public int height66 = DeviceUtils.dipToPx(66);
    public int height132 = DeviceUtils.dipToPx(132);
    public int height153 = DeviceUtils.dipToPx(153);
    public int width284 = DeviceUtils.dipToPx(284);

    /**
     * Text sizes in the units TextSizeUtils.setTextSize takes; they start as plain numbers and are
     * replaced by getScaledDp results in changeViewDisplay.
     */
    public int textSize8 = 8;
    public int textSize10 = 10;
    public int textSize11 = 11;
    public int textSize29 = 29;
    public int textSize40 = 40;

    /**
     * Set from the intent in initData. isDefault decides the mode: false shows downloaded preview
     * images built once in initView, true lets refreshViews build live widget previews.
     */
    public String title;
    public boolean isDefault;

    /**
     * Deserialized from the skinWidgetSettingInfo extra; initData reads its title at once, so an
     * intent without that extra makes getTitle throw.
     */
    public SkinWidgetSettingInfo skinInfo;

    /**
     * Left-button handler of the share dialog; opens the widget help screen and does not read the
     * view argument.
     */
    private void openHelp(View view) {
        startActivity(new Intent(this, WidgetHelpSetActivity.class));
    }

    /**
     * Starts this screen from anywhere through the application context. Android requires
     * FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity context, which is why
     * the flag is set; the skin info goes in as a Serializable extra under the key initData reads
     * back.
     */
    public static void launch(boolean isDefault, SkinWidgetSettingInfo skinWidgetSettingInfo) {
        Intent intent = new Intent(MyApplication.getAppContext2(), SkinDetailActivity.class);
        intent.putExtra("isDefault", isDefault);
        intent.putExtra("skinWidgetSettingInfo", skinWidgetSettingInfo);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getAppContext2().startActivity(intent);
    }

    /**
     * Makes the status bar transparent over the content; adjustTitleMargin then moves the title
     * bar down so it does not sit under the bar.
     */
    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setTransparentOfImage(this, false);
    }

    /**
     * Relies on title, isDefault and skinInfo already set by initData, so initData must run before
     * this method.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_widget_skin_detail);
        backImage = (ImageView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(title);
        contentView = findViewById(R.id.rootView);
        helpButton = (ImageButton) findViewById(R.id.header_right_btn);
        // The header's right button is reused as the help button: it gets the help icon and is
        // made visible here.
        helpButton.setImageResource(R.drawable.widget_skin_help);
        helpButton.setVisibility(View.VISIBLE);
        titleBar = (RelativeLayout) findViewById(R.id.titleBar);
        skinContainer = (LinearLayout) findViewById(R.id.skinContainer);
        settingsText = (TextView) findViewById(R.id.settings_text);
        WallpaperBackground.applyBackground(findViewById(R.id.adContainer));
        // Must come after titleBar is bound above, since it edits the title bar's layout params.
        adjustTitleMargin();
        scrollView = (NestedScrollView) findViewById(R.id.scrollView);

        // Non-default skins: one preview image per size group, taken from the first download entry
        // of that group. Example: skins sized [4x2, 5x1, 4x1] add the large image at index 0, then
        // the small image from the 5x1 entry, and the 4x1 entry is skipped because addMid is
        // already true. Large previews go in at index 0, so they sit above the small one whatever
        // the list order.
        if (!isDefault) {
            List<SkinDownloadInfo> skinDownloadInfos = skinInfo.getSkins();

            boolean addMid = false;
            boolean addBig = false;
            for (int m = 0; m < skinDownloadInfos.size(); m++) {
                SkinDownloadInfo skinDownloadInfo = skinDownloadInfos.get(m);
                EWidgetSize sizeType = skinDownloadInfo.geteWidgetSize();
                switch (sizeType) {
                    case ST_4x1:
                    case ST_5x1:
                        if (!addMid) {
                            ImageView imageView = new ImageView(SkinDetailActivity.this);
                            // The placeholder drawable is set first so the slot shows the
                            // background image before the URL loads; the same drawable is also
                            // passed as the loading and error image.
                            imageView.setImageDrawable(getResources().getDrawable(R.drawable.skin_detail_small_bg));
                            String imgUrl = skinDownloadInfo.getImgUrl();
                            ImageLoaderProxy.getInstance().displayPlain(imgUrl, imageView, R.drawable.skin_detail_small_bg, R.drawable.skin_detail_small_bg);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width284, height66);
                            // This top margin uses a plain density conversion of 50, not a
                            // rescaled field, so it does not follow changeViewDisplay.
                            params.topMargin = DeviceUtils.dipToPxWithDensity(MyApplication.getAppContext2(), 50);
                            skinContainer.addView(imageView, params);
                            addMid = true;
                        }
                        break;
                    case ST_4x2:
                    case ST_5x2:
                        if (!addBig) {
                            ImageView imageView = new ImageView(SkinDetailActivity.this);
                            imageView.setImageDrawable(getResources().getDrawable(R.drawable.skin_detail_big_bg));
                            String imgUrl = skinDownloadInfo.getImgUrl();
                            ImageLoaderProxy.getInstance().displayPlain(imgUrl, imageView, R.drawable.skin_detail_big_bg, R.drawable.skin_detail_big_bg);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width284, height153);
                            params.topMargin = DeviceUtils.dipToPxWithDensity(MyApplication.getAppContext2(), 50);
                            skinContainer.addView(imageView, 0, params);
                            addBig = true;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // Runs last so the read-mode theme is applied after contentView is bound.
        updateReadMode();
    }

    /**
     * Reads the launch extras; with the default of false, an intent without isDefault is treated
     * as a downloaded skin.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        skinInfo = (SkinWidgetSettingInfo) intent.getSerializableExtra("skinWidgetSettingInfo");
        title = skinInfo.getTitle();
        isDefault = intent.getBooleanExtra("isDefault", false);
    }

    /**
     * Does nothing for this screen.
     */
    @Override
    public void initAd() {

    }


    /**
     * Needs initView to have bound the three views first, or setOnClickListener is called on null.
     */
    @Override
    public void initListener() {
        backImage.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        settingsText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Drops taps that FastClickUtil counts as a rapid repeat, so one double tap does not open
        // two screens or close twice.
        if (FastClickUtil.isFastDoubleClick())
            return;
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.header_right_btn) {
            // When isPinSupported() is false, opens the how-to web page and logs the help event
            // with its position; otherwise shows the dialog whose button leads to the help screen.
            if (!WidgetSkinManager.isPinSupported()) {
                UseHelpActivity.openHelpPage(this, getString(R.string.how_to_put_weather_widget), WeatherUtils.getAddPluginUrl(), true);
                AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "Me_DesktopSkin_Help", "Position","详情页_帮助");
            } else {
                showShareDialog();
            }
        } else if (id == R.id.settings_text) {
            // Logs the tap, then opens widget settings on the weather type.
            AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Me_DesktopSkin_DefaultSkin_SkinSettings");
            WidgetSetActivity.launch(this, WidgetSetActivity.TYPE_WEATHER);
        }
    }

    /**
     * Recomputes every size field from the window ratio and height, then rebuilds the previews
     * with them; the fields must be set first because refreshViews and the sizeKey methods read
     * them.
     */
    @Override
    public void changeViewDisplay() {
        // Returns until initView has bound the views, since refreshViews and the padding below
        // need them.
        if (scrollView == null) {
            return;
        }

        // Height of the bottom settings text, 56 scaled; it is also the scroll view's bottom
        // padding so the last preview is not hidden under that text.
        int settingsTextHeight = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 56);

        spacing7 = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 7);
        spacing8 = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 8);
        spacing15 = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 15);
        spacing20 = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 20);
        spacing22 = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 22);
        spacing24 = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 24);
        spacing28 = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 28);
        spacing30 = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 30);
        spacing40 = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 40);

        height66 = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 66);
        height132 = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 132);
        height153 = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 153);
        width284 = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 284);

        // Text sizes use getScaledDp rather than the pixel scaler, matching the unit
        // TextSizeUtils.setTextSize receives.
        textSize8 = DeviceUtils.getScaledDp(winRatio, heightPx, 8);
        textSize10 = DeviceUtils.getScaledDp(winRatio, heightPx, 10);
        textSize11 = DeviceUtils.getScaledDp(winRatio, heightPx, 11);
        textSize29 = DeviceUtils.getScaledDp(winRatio, heightPx, 29);
        textSize40 = DeviceUtils.getScaledDp(winRatio, heightPx, 40);

        // In non-default mode this returns at once, and only the padding and height below change.
        refreshViews();

        scrollView.setPadding(0, 0, 0, settingsTextHeight);
        settingsText.getLayoutParams().height = settingsTextHeight;
    }

    /**
     * Running changeViewDisplay on every resume rebuilds the default previews, so they pick up the
     * current values from WidgetUpdater after the user returns from the settings screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        changeViewDisplay();
    }

    /**
     * Makes the root content visible and gives it the transparent read-mode background.
     */
    @Override
    public void updateReadMode() {
        ViewUtils.setVisibilityIfChanged(contentView, View.VISIBLE);
        ThemeHelper.applyTheme(ReadModeTheme.bgTransparent, contentView);
    }

    /**
     * Only when the window is not full screen: sets the title bar's top margin to the status bar
     * height so it starts below the transparent bar. The cast needs titleBar to sit inside a
     * RelativeLayout.
     */
    public final void adjustTitleMargin() {
        if (!StatusBarUtil.isFullScreen(this)) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
            layoutParams.topMargin = WeatherUtils.getStatusBarHeight(this);
            titleBar.setLayoutParams(layoutParams);
        }
    }

    /**
     * Style of the preview being built. addSkinView fills these with loadStyleValues and then
     * applies them, so after refreshViews they hold the values of the last preview added, KEY_51.
     */
    public int backgroundColor;
    public int styleFirst;
    public int styleSecond;
    public int styleThird;
    public int iconMidRes;
    public int iconLeftRes;
    public int iconFarRes;
    public int iconRightRes;
    public float alpha;
    /**
     * The most recently inflated preview; applyBackground and applyStyle act on it, so they must
     * run after addSkinView has inflated it.
     */
    public View skinView;

    /**
     * Sets only the background color on the view; alpha is stored in the field but not applied
     * here.
     */
    public void applyBackground(int color, float alpha) {
        skinView.setBackgroundColor(color);
        this.backgroundColor = color;
        this.alpha = alpha;
    }

    /**
     * Tints the preview text with the first two colors and sets the four icons. Each ImageView is
     * looked up by id and skipped when the layout lacks it, so one method serves all four sizes;
     * thirdColor is only stored.
     */
    public void applyStyle(int firstColor, int secondColor, int thirdColor, int midIconRes, int leftIconRes, int farIconRes, int rightIconRes) {
        WidgetEditStyleActivity.tintWidgetText((ViewGroup) skinView, firstColor, secondColor);
        // Mapping used below: right_img takes leftIconRes, mid_img takes midIconRes, refresh_img
        // takes rightIconRes and location_img takes farIconRes.
        ImageView left = skinView.findViewById(R.id.right_img);
        ImageView mid = skinView.findViewById(R.id.mid_img);
        ImageView right = skinView.findViewById(R.id.refresh_img);
        ImageView far = skinView.findViewById(R.id.location_img);
        if (left != null) left.setImageResource(leftIconRes);
        if (mid != null) mid.setImageResource(midIconRes);
        if (right != null) right.setImageResource(rightIconRes);
        if (far != null) far.setImageResource(farIconRes);
        this.styleFirst = firstColor;
        this.styleSecond = secondColor;
        this.styleThird = thirdColor;
        this.iconMidRes = midIconRes;
        this.iconLeftRes = leftIconRes;
        this.iconFarRes = farIconRes;
        this.iconRightRes = rightIconRes;
    }

    /**
     * Builds one live preview for a size key. It picks the Chinese or other-language layout and
     * the preview size: 284 wide for all keys, 66 high for KEY_41 and KEY_51, 153 high for KEY_42
     * and KEY_52. It then inflates, sizes, fills, styles and appends the view.
     */
    public final void addSkinView(String key) {
        int layoutRes = 0;
        LinearLayout.LayoutParams params = null;
        if ("KEY_41".equals(key)) {
            layoutRes = WeatherUtils.isChineseLocale() ? R.layout.widget_medium_style_41 : R.layout.widget_medium_style_41_other_language;
            params = new LinearLayout.LayoutParams(width284, height66);
        } else if ("KEY_42".equals(key)) {
            layoutRes = WeatherUtils.isChineseLocale() ? R.layout.widget_medium_style_42 : R.layout.widget_medium_style_42_other_language;
            params = new LinearLayout.LayoutParams(width284, height153);
        } else if ("KEY_51".equals(key)) {
            layoutRes = WeatherUtils.isChineseLocale() ? R.layout.widget_large_style_51 : R.layout.widget_large_style_51_other_language;
            params = new LinearLayout.LayoutParams(width284, height66);
        } else if ("KEY_52".equals(key)) {
            layoutRes = WeatherUtils.isChineseLocale() ? R.layout.widget_large_style_52 : R.layout.widget_large_style_52_other_language;
            params = new LinearLayout.LayoutParams(width284, height153);
        }
        // Any key other than the four leaves layoutRes at 0 and params null, so the inflate throws
        // and the catch drops it and nothing is added; the same catch also absorbs a failing cast
        // in the sizing methods.
        try {
            // Inflated with no parent, so the params passed to addView below decide its size in
            // skinContainer; until then the sizing methods can edit child params in place, as
            // nothing has been laid out yet.
            skinView = LayoutInflater.from(this).inflate(layoutRes, null);
            // Sizing comes before sample text and styling. fillSampleText paints the previous
            // backgroundColor, and applyBackground then replaces it with the value loadStyleValues
            // has just read.
            applySizes(skinView, key, MyApplication.getAppContext2());
            fillSampleText(skinView, key);
            // Must run before applyBackground and applyStyle, which read the fields it fills.
            loadStyleValues(MyApplication.getAppContext2(), key);
            applyBackground(backgroundColor, alpha);
            applyStyle(styleFirst, styleSecond, styleThird,
                    iconMidRes, iconLeftRes, iconFarRes, iconRightRes);
            // Each preview sits 25 scaled units below the one before it.
            params.topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 25);
            skinContainer.addView(skinView, params);
        } catch (Exception e) {
        }

    }

    /**
     * Reads the saved look of one widget size from WidgetUpdater into the shared style fields.
     * styleThird and iconRightRes both come from getSkinRefreshIconRes; iconLeftRes, iconFarRes
     * and iconMidRes come from the skin, settings and play icon getters.
     */
    public final void loadStyleValues(Context context, String sizeKey) {
        backgroundColor = WidgetUpdater.getBgColor(context, sizeKey);
        styleFirst = WidgetUpdater.getTxtColor(context, sizeKey);
        styleSecond = WidgetUpdater.getTxtColorAlpha(context, sizeKey);
        alpha = WidgetUpdater.getBgProgress(context, sizeKey);
        styleThird = WidgetUpdater.getSkinRefreshIconRes(context, sizeKey);
        iconLeftRes = WidgetUpdater.getSkinIconRes(context, sizeKey);
        iconFarRes = WidgetUpdater.getSettingsIconRes(context, sizeKey);
        iconMidRes = WidgetUpdater.getPlayIconRes(context, sizeKey);
        iconRightRes = WidgetUpdater.getSkinRefreshIconRes(context, sizeKey);
    }

    /**
     * Does nothing for non-default skins, whose previews initView built once. Otherwise it clears
     * skinContainer before re-adding the four previews, so repeated resumes do not stack
     * duplicates.
     */
    public final void refreshViews() {
        if (!isDefault) {
            return;
        }
        skinContainer.removeAllViews();

        // Appended in this order, so the previews read top to bottom as KEY_42, KEY_41, KEY_52,
        // KEY_51.
        addSkinView("KEY_42");
        addSkinView("KEY_41");
        addSkinView("KEY_52");
        addSkinView("KEY_51");

        ViewUtils.setVisibilityIfChanged(settingsText, View.VISIBLE);

        // The settings text size follows the global text size choice: SMALL and MIDDLE give 18,
        // LARGE gives 20, MAX gives 22, each passed through getScaledDp; any other value leaves
        // the size unchanged.
        switch (TextSizeManager.textSizeType) {

            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 18), settingsText);
                break;
            case LARGE:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 20), settingsText);
                break;
            case MAX:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 22), settingsText);
                break;
            default:
                break;
        }
    }

    /**
     * Puts fixed sample values into a preview. Sample text is set only under a Chinese locale and
     * only for KEY_41, KEY_42 and KEY_52; other-language layouts and KEY_51 keep the text they
     * were inflated with. The steps after the branch run for every key.
     */
    public final void fillSampleText(View skinView, String sizeKey) {
        if (skinView == null) {
            return;
        }

        if ("KEY_41".equals(sizeKey)) {
            if (WeatherUtils.isChineseLocale()) {
                TextView weatherText = (TextView) skinView.findViewById(R.id.weather_text);
                weatherText.setText(R.string.weather_sunny);
                TextView temperature = (TextView) skinView.findViewById(R.id.temperature);
                temperature.setText("13");
                TextView relativeHumidityText = (TextView) skinView.findViewById(R.id.relative_humidity_text);
                relativeHumidityText.setText(R.string.relative_humidity_low_text);
            }
        } else if ("KEY_42".equals(sizeKey)) {
            if (WeatherUtils.isChineseLocale()) {
                TextView weatherText = (TextView) skinView.findViewById(R.id.weather_text);
                weatherText.setText(R.string.weather_sunny);
                TextView temperature = (TextView) skinView.findViewById(R.id.temperature);
                temperature.setText("13");
                TextView rangeText = (TextView) skinView.findViewById(R.id.range_text);
                rangeText.setText("5/15℃");
                TextView scoreText = (TextView) skinView.findViewById(R.id.score_text);
                scoreText.setText(R.string.score_text);
                TextView aqiScore = (TextView) skinView.findViewById(R.id.aqi_score);
                aqiScore.setText("108");
                TextView relativeHumidity = (TextView) skinView.findViewById(R.id.relative_humidity_text);
                relativeHumidity.setText(R.string.relative_humidity_low_text);
            }
        } else if ("KEY_52".equals(sizeKey)) {
            if (WeatherUtils.isChineseLocale()) {
                TextView weatherText = (TextView) skinView.findViewById(R.id.weather_desc_text);
                weatherText.setText(R.string.weather_sunny);
                TextView scoreText = (TextView) skinView.findViewById(R.id.aqi_level_text);
                scoreText.setText(R.string.score_text);
                TextView aqiScore = (TextView) skinView.findViewById(R.id.aqi_score);
                aqiScore.setText("108");
                TextView tempCurrentText = (TextView) skinView.findViewById(R.id.temp_current_text);
                tempCurrentText.setText("18℃");
                TextView tempAfterSameday1Text = (TextView) skinView.findViewById(R.id.day_temp_0);
                tempAfterSameday1Text.setText("10/20℃");
                TextView tempTomorrowText = (TextView) skinView.findViewById(R.id.day_name_1);
                tempTomorrowText.setText(R.string.tomorrow);
                TextView tempAfterSameday2Text = (TextView) skinView.findViewById(R.id.day_temp_1);
                tempAfterSameday2Text.setText("18/20℃");
                TextView tempAfterdayText = (TextView) skinView.findViewById(R.id.day_name_2);
                tempAfterdayText.setText(R.string.the_day_after_tomorrow);
                TextView tempAfterTheDayText = (TextView) skinView.findViewById(R.id.day_temp_2);
                tempAfterTheDayText.setText("18/20℃");
            }
        }

        // Hides week_bg and forces root visible where the layout has them; layouts without these
        // ids are left alone.
        View weekBg = skinView.findViewById(R.id.week_bg);
        if (weekBg != null) {
            weekBg.setVisibility(View.GONE);
        }

        View rootLayout = skinView.findViewById(R.id.root);
        if (rootLayout != null) {
            rootLayout.setVisibility(View.VISIBLE);
        }

        // Paints the current backgroundColor field, which at this point still holds the previous
        // preview's value, or 0 on the first call; addSkinView overwrites it through
        // applyBackground right after.
        skinView.setBackgroundColor(backgroundColor);
    }

    /**
     * Dispatches to the sizing method for the key; a null view or an unknown key changes nothing.
     * context is passed on, but the sizing methods do not read it.
     */
    public final void applySizes(View skinView, String sizeKey, Context context) {
        if (skinView == null) {
            return;
        }

        if ("KEY_41".equals(sizeKey)) {
            sizeKey41Layout(skinView, context);
        } else if ("KEY_42".equals(sizeKey)) {
            sizeKey42Layout(skinView, context);
        } else if ("KEY_51".equals(sizeKey)) {
            sizeKey51Layout(skinView, context);
        } else if ("KEY_52".equals(sizeKey)) {
            sizeKey52Layout(skinView, context);
        }
    }

    /**
     * Sizes the KEY_41 layout: 29-size temperature text in 40-high boxes, 10-size labels and
     * 17-high rows. Views fetched with a null check are skipped when absent, and the
     * RelativeLayout casts require those views to sit in RelativeLayouts.
     */
    public final void sizeKey41Layout(View skinView, Context context) {
        View bigTempText = skinView.findViewById(R.id.big_temp_text);
        if (bigTempText != null) {
            if (bigTempText instanceof TextView) {
                TextSizeUtils.setTextSize(textSize29, (TextView) bigTempText);
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bigTempText.getLayoutParams();
            layoutParams.height = spacing40;
            bigTempText.setLayoutParams(layoutParams);
        }
        View degreeText = skinView.findViewById(R.id.degree_text);
        if (degreeText != null && degreeText instanceof TextView) {
            TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 9), (TextView) degreeText);
        }

        View weekLayout = skinView.findViewById(R.id.week_layout);
        if (weekLayout != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) weekLayout.getLayoutParams();
            layoutParams.height = spacing17;
            weekLayout.setLayoutParams(layoutParams);
        }
        TextView weatherTextView = skinView.findViewById(R.id.weather_text);
        TextSizeUtils.setTextSize(textSize10, weatherTextView);

        View weatherImageBg = skinView.findViewById(R.id.weather_img_bg);
        if (weatherImageBg != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) weatherImageBg.getLayoutParams();
            layoutParams.width = layoutParams.height = spacing40;
            weatherImageBg.setLayoutParams(layoutParams);
        }
        TextView temperatureText = skinView.findViewById(R.id.temperature);
        if (temperatureText != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) temperatureText.getLayoutParams();
            layoutParams.height = spacing40;
            temperatureText.setLayoutParams(layoutParams);
            TextSizeUtils.setTextSize(textSize29, temperatureText);
        }

        TextView windStateTextView = skinView.findViewById(R.id.wind_state_text);
        TextSizeUtils.setTextSize(textSize10, windStateTextView);

        TextView humidityTextView = skinView.findViewById(R.id.relative_humidity_text);
        if (humidityTextView != null) {
            // The margin is changed on the existing params object; since the preview is not
            // attached yet, it takes effect when skinContainer first lays the view out.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) humidityTextView.getLayoutParams();
            layoutParams.topMargin = spacing20;
            TextSizeUtils.setTextSize(textSize10, humidityTextView);
        }

        TextView updateLabel = skinView.findViewById(R.id.update_label);
        if (updateLabel != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) updateLabel.getLayoutParams();
            layoutParams.height = spacing17;
            updateLabel.setLayoutParams(layoutParams);
            TextSizeUtils.setTextSize(textSize10, updateLabel);
        }
    }

    /**
     * Sizes the KEY_42 layout: root 132 high with 8 side padding, a 60-high image block, 40-size
     * big temperature, mostly 11-size text and 8-size AQI text. root's params are cast to
     * FrameLayout params and those of mid_img and aqi_text_bg to LinearLayout params, so the
     * layout must nest them that way.
     */
    public final void sizeKey42Layout(View skinView, Context context) {
        View root = skinView.findViewById(R.id.root);
        if (root != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) root.getLayoutParams();
            layoutParams.height = height132;
            root.setLayoutParams(layoutParams);
            root.setPadding(spacing8, 0, spacing8, 0);
        }
        TextView weatherText = skinView.findViewById(R.id.weather_text);
        TextSizeUtils.setTextSize(textSize11, weatherText);
        View weatherImgLayout = skinView.findViewById(R.id.weather_img_layout);
        if (weatherImgLayout != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) weatherImgLayout.getLayoutParams();
            layoutParams.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 60);
            weatherImgLayout.setLayoutParams(layoutParams);
        }

        View bigTempTextView = skinView.findViewById(R.id.big_temp_text);
        if (bigTempTextView != null && bigTempTextView instanceof TextView) {
            TextSizeUtils.setTextSize(textSize40, (TextView) bigTempTextView);
        }

        View degreeTextView = skinView.findViewById(R.id.degree_text);
        if (degreeTextView != null && degreeTextView instanceof TextView) {
            TextSizeUtils.setTextSize(textSize10, (TextView) degreeTextView);
        }

        View tempTextView = skinView.findViewById(R.id.temp_text);
        if (tempTextView != null && tempTextView instanceof TextView) {
            TextSizeUtils.setTextSize(textSize11, (TextView) tempTextView);
        }

        View highTempTextView = skinView.findViewById(R.id.high_temp_text);
        if (highTempTextView != null && highTempTextView instanceof TextView) {
            TextSizeUtils.setTextSize(textSize11, (TextView) highTempTextView);
        }

        TextView tempLabelView = skinView.findViewById(R.id.temp_label);
        TextSizeUtils.setTextSize(textSize11, tempLabelView);
        TextView updateLabel = skinView.findViewById(R.id.update_label);
        if (updateLabel != null) {
            TextSizeUtils.setTextSize(textSize11, updateLabel);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) updateLabel.getLayoutParams();
            layoutParams.height = spacing28;
            updateLabel.setLayoutParams(layoutParams);
        }
        View weatherImage = skinView.findViewById(R.id.weather_img);
        if (weatherImage != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) weatherImage.getLayoutParams();
            layoutParams.width = layoutParams.height = spacing40;
            // A 7 bottom margin separates the 40-square weather image from the views below it.
            layoutParams.setMargins(0, 0, 0, spacing7);
            weatherImage.setLayoutParams(layoutParams);
        }
        TextView temperatureText = skinView.findViewById(R.id.temperature);
        TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 16), temperatureText);
        TextView rangeText = skinView.findViewById(R.id.range_text);
        TextSizeUtils.setTextSize(textSize11, rangeText);
        TextView humidityText = skinView.findViewById(R.id.relative_humidity_text);
        TextSizeUtils.setTextSize(textSize11, humidityText);
        View line = skinView.findViewById(R.id.line);
        if (line != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) line.getLayoutParams();
            layoutParams.bottomMargin = 0;
            line.setLayoutParams(layoutParams);
        }
        View aqiIcon = skinView.findViewById(R.id.mid_img);
        if (aqiIcon != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) aqiIcon.getLayoutParams();
            layoutParams.width = layoutParams.height = spacing22;
            aqiIcon.setLayoutParams(layoutParams);
        }
        View aqiTextBg = skinView.findViewById(R.id.aqi_text_bg);
        if (aqiTextBg != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) aqiTextBg.getLayoutParams();
            layoutParams.height = spacing15;
            aqiTextBg.setLayoutParams(layoutParams);
        }
        TextView scoreText = skinView.findViewById(R.id.score_text);
        TextSizeUtils.setTextSize(textSize8, scoreText);
        TextView aqiScore = skinView.findViewById(R.id.aqi_score);
        TextSizeUtils.setTextSize(textSize8, aqiScore);
    }

    /**
     * Sizes the KEY_51 five-day row: index i pairs day_name_i, day_temp_i and day_img_i, giving
     * 10-size text and 24-square images. The three id arrays must keep the same order and at least
     * the loop bound of 5 entries.
     */
    public final void sizeKey51Layout(View skinView, Context context) {
        int dayNameResId[] = {R.id.day_name_0, R.id.day_name_1, R.id.day_name_2,
                R.id.day_name_3, R.id.day_name_4};

        int dayImgResId[] = {R.id.day_img_0, R.id.day_img_1, R.id.day_img_2,
                R.id.day_img_3, R.id.day_img_4};
        int dayTempResId[] = {R.id.day_temp_0, R.id.day_temp_1, R.id.day_temp_2,
                R.id.day_temp_3, R.id.day_temp_4};
        for (int index = 0; index < 5; index++) {
            TextView dayName = skinView.findViewById(dayNameResId[index]);
            TextSizeUtils.setTextSize(textSize10, dayName);
            TextView dayTemp = skinView.findViewById(dayTempResId[index]);
            TextSizeUtils.setTextSize(textSize10, dayTemp);
            View dayImg = skinView.findViewById(dayImgResId[index]);
            if (dayImg != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dayImg.getLayoutParams();
                layoutParams.width = layoutParams.height = spacing24;
                dayImg.setLayoutParams(layoutParams);
            }
        }

        TextView updateLabelText = skinView.findViewById(R.id.update_label);
        TextSizeUtils.setTextSize(textSize10, updateLabelText);
        View weekBg0 = skinView.findViewById(R.id.week_bg0);
        if (weekBg0 != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) weekBg0.getLayoutParams();
            // week_bg0 is set to wrap its content instead of keeping the width given in the
            // layout.
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            weekBg0.setLayoutParams(layoutParams);
        }
        View weatherLayout = skinView.findViewById(R.id.weather_layout);
        if (weatherLayout != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) weatherLayout.getLayoutParams();
            layoutParams.height = spacing24;
            weatherLayout.setLayoutParams(layoutParams);
        }
        View locationLayout = skinView.findViewById(R.id.location_layout);
        if (locationLayout != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) locationLayout.getLayoutParams();
            layoutParams.width = spacing30;
            locationLayout.setLayoutParams(layoutParams);
        }
        // right_img gets a 7 left margin here; applyStyle later sets its image from iconLeftRes.
        View refreshImg = skinView.findViewById(R.id.right_img);
        if (refreshImg != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) refreshImg.getLayoutParams();
            layoutParams.leftMargin = spacing7;
            refreshImg.setLayoutParams(layoutParams);
        }
    }

    /**
     * Sizes the KEY_52 layout through getCachedScaledPx: root 132 high with 7 side padding, right
     * block 102, left row 23 with vertically centred children, centre block 59. Text then gets 40
     * for the big temperature, 11 for the details, 8 for AQI and 10 for the forecast and update
     * rows.
     */
    public final void sizeKey52Layout(View skinView, Context context) {
        View root = skinView.findViewById(R.id.root);
        if (root != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) root.getLayoutParams();
            layoutParams.height = height132;
            root.setLayoutParams(layoutParams);
            root.setPadding(spacing7, 0, spacing7, 0);
        }
        View rightLayout = skinView.findViewById(R.id.right_layout);
        if (rightLayout != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rightLayout.getLayoutParams();
            layoutParams.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 102);
            rightLayout.setLayoutParams(layoutParams);
        }

        // The cast to LinearLayout is needed for setGravity below, so the view with id left must
        // be a LinearLayout.
        LinearLayout leftLayout = (LinearLayout) skinView.findViewById(R.id.left);
        if (leftLayout != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) leftLayout.getLayoutParams();
            layoutParams.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 23);
            layoutParams.bottomMargin = 0;
            leftLayout.setGravity(Gravity.CENTER_VERTICAL);
            leftLayout.setLayoutParams(layoutParams);
        }

        View centerLayout = skinView.findViewById(R.id.center_layout);
        if (centerLayout != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) centerLayout.getLayoutParams();
            layoutParams.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 59);
            centerLayout.setLayoutParams(layoutParams);
        }
        View bigTempTextView = skinView.findViewById(R.id.big_temp_text);
        if (bigTempTextView != null && bigTempTextView instanceof TextView) {
            TextSizeUtils.setTextSize(textSize40, (TextView) bigTempTextView);
        }

        View degreeTextView = skinView.findViewById(R.id.degree_text);
        if (degreeTextView != null && degreeTextView instanceof TextView) {
            TextSizeUtils.setTextSize(textSize10, (TextView) degreeTextView);
        }

        View aqiIcon = skinView.findViewById(R.id.mid_img);
        if (aqiIcon != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) aqiIcon.getLayoutParams();
            layoutParams.width = layoutParams.height = spacing22;
            aqiIcon.setLayoutParams(layoutParams);
        }
        View aqiLayout = skinView.findViewById(R.id.aqi_layout);
        if (aqiLayout != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) aqiLayout.getLayoutParams();
            layoutParams.height = spacing15;
            layoutParams.bottomMargin = 0;
            aqiLayout.setLayoutParams(layoutParams);
        }
        View weatherTextView0 = skinView.findViewById(R.id.weather_text_weather);
        if (weatherTextView0 != null && weatherTextView0 instanceof TextView) {
            TextSizeUtils.setTextSize(textSize11, (TextView) weatherTextView0);
        }
        View windTextView = skinView.findViewById(R.id.wind_text);
        if (windTextView != null && windTextView instanceof TextView) {
            TextSizeUtils.setTextSize(textSize11, (TextView) windTextView);
        }
        View updateTextView = skinView.findViewById(R.id.update_text);
        if (updateTextView != null && updateTextView instanceof TextView) {
            TextSizeUtils.setTextSize(textSize11, (TextView) updateTextView);
        }
        TextView weatherDescText = skinView.findViewById(R.id.weather_desc_text);
        TextSizeUtils.setTextSize(textSize11, weatherDescText);
        View aqiTextBg = skinView.findViewById(R.id.aqi_text_bg);
        if (aqiTextBg != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) aqiTextBg.getLayoutParams();
            layoutParams.height = spacing15;
            aqiTextBg.setLayoutParams(layoutParams);
        }
        TextView aqiLevelText = skinView.findViewById(R.id.aqi_level_text);
        TextSizeUtils.setTextSize(textSize8, aqiLevelText);
        TextView aqiScore = skinView.findViewById(R.id.aqi_score);
        TextSizeUtils.setTextSize(textSize8, aqiScore);
        View weatherIcon = skinView.findViewById(R.id.weather_icon);
        if (weatherIcon != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) weatherIcon.getLayoutParams();
            layoutParams.width = layoutParams.height = spacing40;
            // Scaled margins of 10 above and 9 below the 40-square weather icon.
            layoutParams.setMargins(0, DeviceUtils.getCachedScaledPx(winRatio, heightPx, 10), 0, DeviceUtils.getCachedScaledPx(winRatio, heightPx, 9));
            weatherIcon.setLayoutParams(layoutParams);
        }
        TextView tempCurrentText = skinView.findViewById(R.id.temp_current_text);
        TextSizeUtils.setTextSize(textSize11, tempCurrentText);
        TextView humidityText = skinView.findViewById(R.id.relative_humidity_text);
        TextSizeUtils.setTextSize(textSize11, humidityText);
        TextView dayTemp0Text = skinView.findViewById(R.id.day_temp_0);
        TextSizeUtils.setTextSize(textSize11, dayTemp0Text);
        View currentDay = skinView.findViewById(R.id.current_day);
        if (currentDay != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) currentDay.getLayoutParams();
            layoutParams.height = spacing30;
            currentDay.setLayoutParams(layoutParams);
        }
        // Only forecast days 1 and 2 get 20-square icons; day 0 is sized through the current_day
        // block and day_temp_0 above.
        View dayImg1 = skinView.findViewById(R.id.day_img_1);
        if (dayImg1 != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dayImg1.getLayoutParams();
            layoutParams.width = layoutParams.height = spacing20;
            dayImg1.setLayoutParams(layoutParams);
        }
        View dayImg2 = skinView.findViewById(R.id.day_img_2);
        if (dayImg2 != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dayImg2.getLayoutParams();
            layoutParams.width = layoutParams.height = spacing20;
            dayImg2.setLayoutParams(layoutParams);
        }
        TextView dayName1Text = skinView.findViewById(R.id.day_name_1);
        TextSizeUtils.setTextSize(textSize10, dayName1Text);
        TextView dayTemp1Text = skinView.findViewById(R.id.day_temp_1);
        TextSizeUtils.setTextSize(textSize10, dayTemp1Text);
        TextView dayName2Text = skinView.findViewById(R.id.day_name_2);
        TextSizeUtils.setTextSize(textSize10, dayName2Text);
        TextView dayTemp2Text = skinView.findViewById(R.id.day_temp_2);
        TextSizeUtils.setTextSize(textSize10, dayTemp2Text);
        TextView updateLabel = skinView.findViewById(R.id.update_label);
        TextSizeUtils.setTextSize(textSize10, updateLabel);
    }

    /**
     * Fills the dialog with the title string, the app intro, the city placeholder as tips and the
     * share title, in the order setTexts takes them. Only the left listener is set, and it opens
     * the help screen; the other two listeners are null.
     */
    public final void showShareDialog() {
        String content1 = WeatherUtils.getAppIntroText();
        String title = MyApplication.getAppContext2().getString(R.string.get_desktop_setting);
        String content2 = WeatherUtils.getShareTitle();
        String tips = WeatherUtils.getCityPlaceholder();

        ScrollTextDialog dialog = new ScrollTextDialog(this);
        dialog.setTexts(title, content1, tips, content2);
        dialog.setListeners(new ScrollTextDialog.LeftListener() {
            @Override
            public void onClick(View v) {
                openHelp(v);
            }
        }, null, null);
        dialog.show();
    }
}
