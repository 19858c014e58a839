/*
 * Shows the voice-assistant settings screen, which holds a list of speech voices and three pillar
 * sliders for media volume, speech speed and pitch. initData builds the VoiceEntity list from two
 * groups of parallel arrays. initView inflates the layout, loads the current volume, speed and
 * pitch into the sliders and fills the VoiceAdapter, and initListener then wires the back button,
 * the sliders and an event-bus observer. Volume is written to the music stream while the slider is
 * dragged, but speed and pitch are saved and pushed to TtsManager only when a drag ends.
 * currentVolume is shared by the volume slider, the hardware volume keys and onResume, and
 * setVolume clamps it to the range 0 to maxVolume.
 */
package com.lu.ashionweather.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.efs.sdk.launch.LaunchManager;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.bean.VoiceEntity;
import com.lu.ashionweather.broadcast.CustomBroadcastActivity;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.view.seekbar.VoicePillarSeekBar;
import com.lu.textsize.TextSizeManager;
import com.lu.view.practicalRecyclerview.PracticalRecyclerView;

import java.util.ArrayList;

import app.util.DeviceUtils;
import app.util.LocaleUtils;
import app.util.ViewUtils;
import app.weather.common.ThemeColors;
import app.voice.ui.VoiceAdapter;
import com.lu.ashionweather.utils.WeatherUtils;
import app.stat.AnalyticsUtil;
import app.speech.tts.TtsManager;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.broadcast.ui.ForecastHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.textsize.TextSizeUtils;

@SuppressLint("NewApi")
public class VoiceHelperActivity extends BaseActivity {

    public LinearLayout contentLayout;
    public RelativeLayout titleBar;
    public View footerView;
    public TextView titleText;
    public PracticalRecyclerView voiceRecyclerView;
    /**
     * Rows handed to the adapter in initView: the first-group voices, then the second-group
     * voices, then one trailing entry; the list is cleared in onDestroy.
     */
    public ArrayList<VoiceEntity> voiceEntities;
    public VoiceAdapter adapter;

    /**
     * The arrays in each group are read by the same index in initData, so every array in a group
     * must have the same length, or initData throws ArrayIndexOutOfBoundsException.
     */
    public String[] firstGroupNames;//第一组名称
    public int[] firstGroupIcons;//第一组图标
    public String[] firstGroupKeys;//第一组发音人标识
    public String[] secondGroupNames;//第二组名称
    public int[] secondGroupIcons;//第二组图标
    /**
     * Passed as the third VoiceEntity argument for second-group rows; first-group rows pass 0 in
     * that position instead.
     */
    public int[] secondGroupSelectedIcons;//第二组另一套图标
    public String[] secondGroupKeys;//第二组发音人标识

    public View sliderContainer;
    public VoicePillarSeekBar volumeSeekBar;
    public VoicePillarSeekBar speedSeekBar;
    public VoicePillarSeekBar pitchSeekBar;
    public TtsManager voiceSettings;
    public AudioManager audioManager;
    /**
     * Kept as a float so that currentVolume / maxVolume is a float division; with an int, 7 / 15
     * would truncate to 0 and the slider would sit at its start.
     */
    public float maxVolume;
    /**
     * Last volume step applied to STREAM_MUSIC by this screen; the slider, the volume keys and
     * onResume all update it.
     */
    public int currentVolume;

    public TextView customVoiceText;
    public RelativeLayout customVoiceContainer;
    public RelativeLayout guideLayout;
    public TextView guideTitleText;
    public TextView guideButton;

    /**
     * Static accessor that the anonymous click listeners in initView use to reach the container
     * they hide.
     */
    public static RelativeLayout getCustomVoiceContainer(VoiceHelperActivity voiceHelperActivity) {
        return voiceHelperActivity.customVoiceContainer;
    }

    @Override
    public void initData() {
        // Read here but not used anywhere else in this method.
        boolean useMoreVoice = UserInfo.IS_USE_MORE_VOICE;
        voiceEntities = new ArrayList<>();
        initFirstGroup();
        initSecondGroup();
        // First-group voices get 0 as the third argument because that group has no second icon
        // set.
        for (int i = 0; i < firstGroupNames.length; i++) {
            voiceEntities.add(new VoiceEntity(1, firstGroupIcons[i], 0, firstGroupNames[i], firstGroupKeys[i]));
        }
        for (int i = 0; i < secondGroupNames.length; i++) {
            voiceEntities.add(new VoiceEntity(1, secondGroupIcons[i], secondGroupSelectedIcons[i], secondGroupNames[i], secondGroupKeys[i]));
        }
        // Appended after all voice rows, with type 4 instead of 1 and with empty name and key, so
        // it is always the last item in the list.
        voiceEntities.add(new VoiceEntity(4,
                0, 0, "", ""));

    }

    /**
     * Fills the first group's names, icons and keys in matching order, so index i in each array
     * describes the same voice.
     */
    public final void initFirstGroup() {
        firstGroupNames = new String[]{getResources().getString(2131822476), getResources().getString(2131822473)};
        firstGroupIcons = new int[]{2131233483, 2131233477};
        firstGroupKeys = new String[]{"xiaoqi", "xiaofeng"};
    }

    /**
     * Fills four parallel arrays of eight entries each, and each key lines up with the name and
     * both icons at the same index.
     */
    public final void initSecondGroup() {
        secondGroupNames = new String[]{
                this.getResources().getString(2131822477),
                this.getResources().getString(2131822479),
                this.getResources().getString(2131822469),
                this.getResources().getString(2131822475),
                this.getResources().getString(2131822478),
                this.getResources().getString(2131822480),
                this.getResources().getString(2131822474),
                this.getResources().getString(2131822472)
        };

        secondGroupIcons = new int[]{
                2131233485,
                2131233489,
                2131233473,
                2131233481,
                2131233487,
                2131233491,
                2131233479,
                2131233475
        };

        secondGroupSelectedIcons = new int[]{
                2131233486,
                2131233490,
                2131233474,
                2131233482,
                2131233488,
                2131233492,
                2131233480,
                2131233476
        };

        secondGroupKeys = new String[]{
                "xiaoqian",
                "aisxrong",
                "dalong",
                "xiaomei",
                "aisxqiang",
                "aisxying",
                "xiaokun",
                "vinn"
        };
    }

    @Override
    public void initAd() {

    }

    /**
     * Uses titleBar and the three seek bars, so it must run after initView has assigned them.
     */
    @Override
    public void initListener() {
        titleBar.findViewById(R.id.title_bar_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Repeated taps within FastClickUtil's window are ignored, so a double tap cannot
                // finish the activity twice.
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                VoiceHelperActivity.this.finish();
            }
        });

        // Observes with this activity as lifecycle owner, so the observer is tied to the
        // activity's lifecycle; only a true value reaches the adapter.
        LiveEventBus.get("WEATHER_VOICE", Boolean.class)
                .observe(this, b -> onVoiceEnabledChanged(b));

        // Volume has only a "changing" listener, so the stream volume follows the finger on every
        // step and nothing more happens on release.
        volumeSeekBar.setFractionChangingListener(fraction -> onVolumeChanging(fraction));

        // Speed and pitch update only the label while dragging and are saved only in the "changed"
        // callback, so one drag writes the setting once.
        speedSeekBar.setFractionChangingListener(fraction -> onSpeedChanging(fraction));
        speedSeekBar.setFractionChangedListener(fraction -> onSpeedChanged(fraction));

        pitchSeekBar.setFractionChangingListener(fraction -> onPitchChanging(fraction));
        pitchSeekBar.setFractionChangedListener(fraction -> onPitchChanged(fraction));
    }

    private void onVoiceEnabledChanged(Boolean b) {
        if (Boolean.TRUE.equals(b)) {
            // adapter may still be null if an event arrives before initView has created it.
            if (adapter != null) {
                adapter.stopAudition();
            }
        }
    }

    private void onVolumeChanging(float fraction) {
        if (audioManager != null) {
            // Truncates toward zero; with maxVolume 15 and fraction 0.5, 7.5 becomes step 7. Flag
            // 0 sets the volume without showing the system volume panel.
            currentVolume = (int) (maxVolume * fraction);
            volumeSeekBar.setSliderText(currentVolume + "");
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
        }
    }

    private void onSpeedChanging(float fraction) {
        // Label only; maps the 0..1 fraction onto the 0..15 range, so 0.4 shows 6.
        speedSeekBar.setSliderText(String.valueOf((int) (fraction * 15.0F)));
    }

    private void onSpeedChanged(float fraction) {
        // Same mapping as the label, so the saved value always matches the number shown; 0.33
        // gives 4.95, which is stored as 4.
        int progress = (int) (fraction * 15.0F);

        // The value is stored through WeatherUtils and also applied to the shared TtsManager
        // instance, so the change takes effect right away as well.
        WeatherUtils.setDefaultVoiceSpeed(this, progress);
        voiceSettings.setSpeed(progress);
    }

    private void onPitchChanging(float fraction) {
        pitchSeekBar.setSliderText(String.valueOf((int) (fraction * 15.0F)));
    }

    private void onPitchChanged(float fraction) {
        // Same 0..15 truncating mapping as speed, so a fraction of 1.0 gives 15.
        int progress = (int) (fraction * 15.0F);

        WeatherUtils.setDefaultVoicePitch(this, progress);
        voiceSettings.setPitch(progress);
    }

    @Override
    public void initView() {
        // Every findViewById below depends on this layout having been set first.
        setContentView(2131493008);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        titleBar = (RelativeLayout) findViewById(R.id.title_bar);
        footerView = findViewById(R.id.footer_view);
        titleText = (TextView) titleBar.findViewById(R.id.title_bar_title);
        titleText.setText(2131822196);

        sliderContainer = findViewById(R.id.slider_container);
        volumeSeekBar = (VoicePillarSeekBar) findViewById(R.id.volume_seek_bar);
        speedSeekBar = (VoicePillarSeekBar) findViewById(R.id.speed_seek_bar);
        pitchSeekBar = (VoicePillarSeekBar) findViewById(R.id.pitch_seek_bar);
        voiceSettings = TtsManager.getInstance();
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Starts the slider at the device's current music volume; with 7 of 15 steps the fraction
        // is about 0.467.
        volumeSeekBar.setFraction(currentVolume / maxVolume);
        volumeSeekBar.setSliderText(currentVolume + "");

        // 未设置时默认值为 5，滑块范围为 0-15
        int speed = voiceSettings.getSpeed();
        // A negative value is treated as "not set"; the fallback 5 places the slider at 5 / 15,
        // about one third.
        if (speed < 0) {
            speed = 5;
        }
        speedSeekBar.setFraction((float) speed / 15.0F);
        speedSeekBar.setSliderText(String.valueOf(speed));

        int pitch = voiceSettings.getPitch();
        if (pitch < 0) {
            pitch = 5;
        }
        pitchSeekBar.setFraction((float) pitch / 15.0F);
        pitchSeekBar.setSliderText(String.valueOf(pitch));

        // voiceEntities must already be built by initData, because addAll below copies its rows
        // into the adapter.
        voiceRecyclerView = (PracticalRecyclerView) findViewById(R.id.voice_recycler_view);
        voiceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VoiceAdapter();
        // The adapter is attached to this activity before the list is filled with rows.
        adapter.onAttach(this);
        voiceRecyclerView.setAdapterWithLoading(adapter);
        adapter.addAll(voiceEntities);

        customVoiceContainer = findViewById(R.id.custom_voice_container_layout);
        customVoiceText = findViewById(R.id.custom_voice_text);

        // The custom-voice guide and its listeners are set up only for a Chinese locale; in other
        // locales only the custom-voice entry text is hidden.
        if (LocaleUtils.isChinese()) {
            guideLayout = findViewById(R.id.custom_voice_guide_layout);
            guideTitleText = findViewById(R.id.custom_voice_guide_text);
            guideButton = findViewById(R.id.custom_voice_guide_button);

            // Shows or hides the guide container from the stored flag before any listener can
            // change it.
            updateCustomVoiceVisibility();

            customVoiceContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    // Hides the guide and clears the stored flag, so updateCustomVoiceVisibility
                    // keeps it hidden on later visits.
                    ViewUtils.setVisibilityIfChanged(getCustomVoiceContainer(VoiceHelperActivity.this), View.GONE);
                    ForecastHelper.setShowCustomVoiceGuide(false);
                }
            });

            guideButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    // Hides and clears the guide in the same way as tapping the container, then
                    // opens the custom broadcast screen.
                    ViewUtils.setVisibilityIfChanged(getCustomVoiceContainer(VoiceHelperActivity.this), View.GONE);
                    ForecastHelper.setShowCustomVoiceGuide(false);
                    startActivity(new Intent(VoiceHelperActivity.this, CustomBroadcastActivity.class));
                    // The "Position" value distinguishes arrival from the guide from arrival
                    // through the entry text below.
                    AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext(), "Custom_DetailsInterface", "Position", "语音界面-引导");
                }
            });
            // SMALL, MIDDLE and LARGE share one title string; only MAX gets a different one.
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                case LARGE:
                    guideTitleText.setText(2131821095);
                    break;
                case MAX:
                    guideTitleText.setText(2131821096);
                    break;
                default:
                    break;
            }

            customVoiceText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    startActivity(new Intent(VoiceHelperActivity.this, CustomBroadcastActivity.class));
                    AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext(), "Custom_DetailsInterface", "Position", "语音界面");
                }
            });
        } else {
            ViewUtils.setVisibilityIfChanged(customVoiceText, View.GONE);
        }

        // Theme is applied before changeViewDisplay, and changeViewDisplay needs the views that
        // initView has already looked up.
        updateReadMode();
        changeViewDisplay();

    }

    /**
     * Visibility follows ForecastHelper's stored flag; setVisibilityIfChanged is called for either
     * outcome.
     */
    public final void updateCustomVoiceVisibility() {
        if (ForecastHelper.isShowCustomVoiceGuide()) {
            ViewUtils.setVisibilityIfChanged(customVoiceContainer, View.VISIBLE);
        } else {
            ViewUtils.setVisibilityIfChanged(customVoiceContainer, View.GONE);
        }
    }

    /**
     * Each bar is null-checked, because this can run before initView has found them.
     */
    public final void updateSeekBars() {
        if (volumeSeekBar != null) {
            // Gives each bar the current window ratio and height so its text sizes scale the same
            // way as the rest of the layout.
            volumeSeekBar.setScaleParams(winRatio,
                    heightPx);
            volumeSeekBar.updateTextSizes();
        }
        if (speedSeekBar != null) {
            speedSeekBar.setScaleParams(winRatio,
                    heightPx);
            speedSeekBar.updateTextSizes();
        }
        if (pitchSeekBar != null) {
            pitchSeekBar.setScaleParams(winRatio,
                    heightPx);
            pitchSeekBar.updateTextSizes();
        }
    }

    @Override
    public void changeViewDisplay() {
        // titleBar is set only in initView, so this whole method does nothing until the views
        // exist.
        if (titleBar != null) {
            updateSeekBars();
            // All sizes are scaled from winRatio and heightPx, except the side margin, which is
            // scaled from widthPx.
            int float_gap = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 12.0F);
            // Height shared by the slider container and, further down, the guide layout, so the
            // guide overlays the sliders at the same height.
            int height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 120.0F);
            int marginLeftRight = DeviceUtils.getCachedDimenWithSeed(winRatio,
                    widthPx, 16);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sliderContainer.getLayoutParams();
            params.height = height;
            params.topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 15.0F);
            params.leftMargin = marginLeftRight;
            params.rightMargin = marginLeftRight;
            sliderContainer.setLayoutParams(params);

            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) customVoiceText.getLayoutParams();
            params1.width = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 76.0F);
            params1.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 90.0F);
            params1.leftMargin = float_gap;
            params1.rightMargin = float_gap;
            customVoiceText.setLayoutParams(params1);

            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) voiceRecyclerView.getLayoutParams();
            params2.leftMargin = marginLeftRight;
            params2.rightMargin = marginLeftRight;
            voiceRecyclerView.setLayoutParams(params2);

            if (adapter != null) {
                adapter.setLayoutMetrics(winRatio, heightPx,
                        widthPx);
                // Pushes the new metrics to the adapter and redraws its rows so they pick up the
                // new sizes.
                adapter.notifyDataChanged();
            }

            // Guide sizing applies only while the guide is visible; a hidden guide keeps its
            // previous sizes.
            if (customVoiceContainer.getVisibility() == View.VISIBLE) {
                // SMALL falls through to default and leaves the guide text size unchanged.
                switch (TextSizeManager.textSizeType) {
                    case MIDDLE:
                        TextSizeUtils.setTextSize(
                                DeviceUtils.getScaledDp(winRatio, heightPx, 14),
                                guideTitleText, guideButton);
                        break;
                    case LARGE:
                        TextSizeUtils.setTextSize(
                                DeviceUtils.getScaledDp(winRatio, heightPx, 16),
                                guideTitleText, guideButton);
                        break;
                    case MAX:
                        TextSizeUtils.setTextSize(
                                DeviceUtils.getScaledDp(winRatio, heightPx, 18),
                                guideTitleText, guideButton);
                        break;
                    default:
                        break;
                }

                int padding = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 8.0F);
                int paddingLeftRight = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 16.0F);
                FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) customVoiceContainer.getLayoutParams();
                params3.topMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 6.0F);
                customVoiceContainer.setLayoutParams(params3);

                // Title bar height is a scaled 9 plus a fixed 55 dp; outside full screen the
                // status bar height is added, so the guide starts just below the title bar.
                int titleBarHeight = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 9.0F)
                        + DeviceUtils.dpToPx(55.0F);
                if (!StatusBarUtil.isFullScreen(this)) {
                    titleBarHeight += WeatherUtils.getStatusBarHeight(this);
                }
                RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) guideLayout.getLayoutParams();
                params4.height = height;
                params4.topMargin = titleBarHeight;
                guideLayout.setLayoutParams(params4);

                RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) guideButton.getLayoutParams();
                params5.width = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 96.0F);
                params5.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 110.0F);
                // On small-ratio screens the guide button uses the same side margin as the list;
                // otherwise it uses a scaled 18.
                if (DeviceUtils.isSmallRatio(winRatio)) {
                    params5.rightMargin = marginLeftRight;
                } else {
                    params5.rightMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 18.0F);
                }
                guideButton.setLayoutParams(params5);

                RelativeLayout.LayoutParams params6 = (RelativeLayout.LayoutParams) guideTitleText.getLayoutParams();
                params6.rightMargin = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 10.0F);
                guideTitleText.setLayoutParams(params6);

                guideTitleText.setPadding(paddingLeftRight, padding, paddingLeftRight, padding);
            }
        }
    }

    @Override
    public void updateReadMode() {
        // Flags that this screen has set the status bar color itself.
        isStatusBarSet = true;
        StatusBarUtil.setColor(this, this.getResources().
                getColor(ReadModeTheme.contentColor));
        ThemeHelper.applyBackground(ReadModeTheme.secondaryBgColor, titleBar);
        // The title bar, the content areas, the slider container and the footer each get a
        // separate theme color.
        ThemeHelper.applyBackground(ReadModeTheme.bgColor, contentLayout, voiceRecyclerView);
        ThemeHelper.applyBackground(ThemeColors.themeDrawableAf, sliderContainer);
        ThemeHelper.applyBackground(ReadModeTheme.bgTransparent, footerView);

        // The bars reload their bitmaps, presumably to match the new theme; null checks cover
        // calls made before initView.
        if (volumeSeekBar != null) {
            volumeSeekBar.reloadBitmaps();
        }
        if (speedSeekBar != null) {
            speedSeekBar.reloadBitmaps();
        }
        if (pitchSeekBar != null) {
            pitchSeekBar.reloadBitmaps();
        }

        // The footer is made visible every time the theme is applied.
        footerView.setVisibility(View.VISIBLE);
    }

    @Override
    public String getPageName() {
        return "语音助手页面";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (voiceEntities != null) {
            voiceEntities.clear();
        }
        firstGroupKeys = null;
        firstGroupIcons = null;
        firstGroupNames = null;
        secondGroupSelectedIcons = null;
        secondGroupNames = null;
        secondGroupKeys = null;
        secondGroupIcons = null;
        audioManager = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys are handled here so the music stream and the slider change together.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Increments before clamping; setVolume keeps the value within 0..maxVolume, so
                // pressing up at 15 of 15 stays at 15.
                setVolume(++currentVolume);
                // Returning true consumes the key, so super.onKeyDown does not handle it.
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                setVolume(--currentVolume);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Clamps to 0..maxVolume, for example -1 becomes 0 and 16 of 15 becomes 15, then updates the
     * slider and the stream so both show the same step.
     */
    public final void setVolume(int volume) {
        currentVolume = Math.max(0, volume);
        currentVolume = Math.min((int) maxVolume, currentVolume);
        volumeSeekBar.setFraction(currentVolume / maxVolume);
        volumeSeekBar.setSliderText(currentVolume + "");
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
    }

    @Override
    public void onRestart() {
        // Each lifecycle hook reports its stage name to LaunchManager; most report before calling
        // super.
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart();
    }

    @Override
    public void onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LaunchManager.onTracePage(this, "page_onCreate", true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the system music volume, because it may have changed while the screen was in
        // the background, and resyncs currentVolume and the slider.
        setVolume(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        if (adapter != null) {
            // Redraws the voice rows when the screen returns to the foreground.
            adapter.notifyDataChanged();
        }
        // Unlike the other hooks, this one reports after super and passes false.
        LaunchManager.onTracePage(this, "page_onResume", false);
    }
}
