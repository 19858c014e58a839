/*
 * Row holder for one selectable voice, with a name, a use button and an audition button. A tap on
 * use stores the voice and user names through WeatherUtils and calls notifyDataChanged, and the
 * rebound rows then recompute their buttons in setData. A tap on audition plays a sample sentence
 * through the shared TtsManager singleton. The entity being auditioned is held in the static
 * currentAudition, shared by all rows and by the adapter. Two static helpers load and save a map
 * of string keys to times in preferences, dropping entries older than seven days.
 */
package app.voice.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.VoiceEntity;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.readmode.ReadModeManager;
import com.lu.textsize.TextSizeManager;

import java.util.HashMap;
import java.util.Map;

import com.lu.view.practicalRecyclerview.ItemType;
import app.news.collect.ChannelHolder;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;
import app.weather.common.ThemeColors;
import app.player.AnnouncerManager;
import app.speech.tts.TtsErrorDialog;
import app.speech.tts.TtsListener;
import app.speech.tts.TtsManager;
import com.lu.ashionweather.utils.WeatherUtils;

/**
 * 语音设置界面Item
 *
 */
public class VoiceItemHolder extends ChannelHolder {

    /**
     * Shared by all rows. It is set when an audition starts, and its flag is cleared when playback
     * completes or when another row starts an audition.
     */
    public static VoiceEntity currentAudition;
    public VoiceEntity voiceEntity;
    public LinearLayout container;
    public ImageView icon;
    public TextView nameText;
    public LinearLayout bottomPanel;
    public TextView useButton;
    public TextView auditionButton;
    public VoiceAdapter adapter;
    public Context context;
    public TtsManager speechPlayer;
    /**
     * Created on this holder's first audition tap and then reused. It is added again after each
     * clearListeners.
     */
    public TtsListener speechListener;

    /**
     * Static and never cleared by loadCompletedTimes, so entries from earlier loads stay in the
     * map.
     */
    public static HashMap<String, Long> completedTimes = new HashMap<>();

    public float scale;
    public int dpi;
    public int screenWidth2;

    public VoiceItemHolder(ViewGroup parent, VoiceAdapter adapter) {
        super(parent, R.layout.item_voice_select);
        container = (LinearLayout) findView(R.id.container);
        icon = (ImageView) findView(R.id.icon_iv);
        bottomPanel = (LinearLayout) findView(R.id.bottom_panel);
        nameText = (TextView) findView(R.id.name_tv);
        useButton = (TextView) findView(R.id.use_btn);
        this.adapter = adapter;
        context = parent.getContext();

        useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                onUseClick();
            }
        });

        auditionButton = (TextView) findView(R.id.audition_btn);
        auditionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                toggleAudition();
            }
        });

        // Here scale, dpi and screenWidth2 still hold their default zeros. For icon rows the
        // adapter calls updateSizes again with its stored metrics.
        initTracking();
        updateSizes(scale, dpi, screenWidth2);
    }

    @Override
    public void setData(ItemType entity) {
        voiceEntity = (VoiceEntity) entity;
        nameText.setText(voiceEntity.getUserName());

        ThemeHelper.applyBackground(ThemeColors.themeTextPrimary, useButton);
        // A row counts as in use when its voice name equals the stored current name, whatever the
        // entity's own use flag says.
        String curVoice = WeatherUtils.getCurrentVoiceName(context);
        if (curVoice.equals(voiceEntity.getVoiceName())) {
            useButton.setText(R.string.current_use);
            // Day mode draws the base color at 60% opacity. Other modes keep full opacity and use
            // the same color with alpha 0x66.
            if (ReadModeManager.ReadModeType.DAY == ReadModeManager.readMode) {
                useButton.setAlpha(0.6f);
                tintBackground(useButton, Color.parseColor("#03a9f4"));
            } else {
                useButton.setAlpha(1f);
                tintBackground(useButton, Color.parseColor("#6603a9f4"));
            }
        } else {
            // Resetting alpha and tint matters because a recycled holder may still carry the
            // in-use look of an earlier row.
            useButton.setText(R.string.use_voice);
            useButton.setAlpha(1f);
            tintBackground(useButton, Color.parseColor("#03a9f4"));
        }

        ThemeHelper.applyBackground(ThemeColors.themeHighlight, auditionButton);
        ThemeHelper.applyTextColor(ReadModeTheme.accentColor, auditionButton);
        ThemeHelper.applyTextColor(ReadModeTheme.titleBarTextColor, nameText);

        // The label follows the audition flag, so changing the flag and refreshing the adapter is
        // how this text changes.
        if (voiceEntity.isAudition()) {
            auditionButton.setText(R.string.stop_listen);
        } else {
            auditionButton.setText(R.string.audition);
        }
    }

    @Override
    public void updateSizes(float scale, int dpi, int screenWidth) {
        this.scale = scale;
        this.dpi = dpi;
        this.screenWidth2 = screenWidth;
        applySizing();
    }

    /**
     * Text sizes are 13/18 for SMALL and MIDDLE, 15/20 for LARGE and 17/22 for MAX, for the
     * buttons and the name. Any other type leaves the text size as it is. The method returns early
     * while nameText is still null.
     */
    public final void applySizing() {
        if (nameText == null) {
            return;
        }
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(scale, dpi, 13), auditionButton, useButton);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(scale, dpi, 18), nameText);
                break;

            case LARGE:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(scale, dpi, 15), auditionButton, useButton);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(scale, dpi, 20), nameText);
                break;

            case MAX:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(scale, dpi, 17), auditionButton, useButton);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(scale, dpi, 22), nameText);
                break;
        }

        int paddingHorizontal = DeviceUtils.getCachedScaledPx(scale, dpi, 6.0F);
        int interval = DeviceUtils.getCachedScaledPx(scale, dpi, 8.0F);
        int playIconMarginTop = DeviceUtils.getCachedScaledPx(scale, dpi, 20.0F);
        int btnHeight = DeviceUtils.getCachedScaledPx(scale, dpi, 26.0F);
        int voiceItemHeight = DeviceUtils.getCachedScaledPx(scale, dpi, 100.0F);

        int margin1 = DeviceUtils.getCachedDimenWithSeed(scale, screenWidth2, 16);

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) container.getLayoutParams();
        layoutParams.height = voiceItemHeight;
        layoutParams.topMargin = interval;
        container.setLayoutParams(layoutParams);
        container.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);

        LinearLayout.LayoutParams playIconLayoutParams = (LinearLayout.LayoutParams) icon.getLayoutParams();
        playIconLayoutParams.height = voiceItemHeight;
        playIconLayoutParams.rightMargin = paddingHorizontal;
        playIconLayoutParams.leftMargin = paddingHorizontal;
        icon.setLayoutParams(playIconLayoutParams);

        LinearLayout.LayoutParams bottomPanelLayoutParams = (LinearLayout.LayoutParams) bottomPanel.getLayoutParams();
        bottomPanelLayoutParams.topMargin = playIconMarginTop;
        bottomPanel.setLayoutParams(bottomPanelLayoutParams);

        // Integer division truncates at each step. With screenWidth2 1080 and margin1 48: (1080 -
        // 96) * 80 = 78720, then / 330 = 238, then / 2 = 119 px per button.
        int btnWidth = ((screenWidth2 - margin1 * 2) * 80) / (360 - 30) / 2;

        LinearLayout.LayoutParams auditionParams = (LinearLayout.LayoutParams) auditionButton.getLayoutParams();
        auditionParams.width = btnWidth;
        auditionParams.height = btnHeight;
        auditionButton.setLayoutParams(auditionParams);

        LinearLayout.LayoutParams useLayoutParams = (LinearLayout.LayoutParams) useButton.getLayoutParams();
        useLayoutParams.width = btnWidth;
        useLayoutParams.height = btnHeight;
        useButton.setLayoutParams(useLayoutParams);
    }

    /**
     * Runs at construction. setData later sets the name color again, this time from
     * titleBarTextColor.
     */
    public final void initTracking() {
        ThemeHelper.applyBackground(ThemeColors.themeDrawableAf, container);
        ThemeHelper.applyTextColor(ReadModeTheme.titleColor, nameText);
    }

    public final void onUseClick() {
        applyVoice();
    }

    /**
     * Returns early only when the entity is flagged in use and its name is already stored.
     * Otherwise it saves both names and refreshes the list so every use button is recomputed.
     */
    public void applyVoice() {
        if (voiceEntity.isUseing() && voiceEntity.getVoiceName().equals(WeatherUtils.getCurrentVoiceName(context))) {
            return;
        }
        WeatherUtils.setCurrentVoiceName(context, voiceEntity.getVoiceName());
        WeatherUtils.setCurrentVoiceUserName(context, voiceEntity.getUserName());
        adapter.notifyDataChanged();
    }

    /**
     * Any speech that is playing is stopped and the listeners are cleared first. If the announcer
     * is playing, its notification is refreshed. A second tap on the row already auditioning stops
     * playback. Any other tap moves the flag to this entity, selects its voice and speaks the
     * sample text with this holder's listener.
     */
    public void toggleAudition() {
        speechPlayer = TtsManager.getInstance();

        if (speechPlayer.isPlaying()) {
            stopSpeech();
        }
        speechPlayer.clearListeners();

        if ("PLAYING".equals(AnnouncerManager.getInstance().getStatus())) {
            AnnouncerManager.getInstance().refreshNotification(context);
        }

        if (voiceEntity.isAudition() && voiceEntity == currentAudition) {
            voiceEntity.setAudition(false);
            speechPlayer.stopPlayback();
            adapter.notifyDataChanged();
        } else {
            // Clearing the previous row's flag means only this row shows the stop label after the
            // refresh.
            if (currentAudition != null) {
                currentAudition.setAudition(false);
            }
            voiceEntity.setAudition(true);
            currentAudition = voiceEntity;
            speechPlayer.playVoice(currentAudition.getVoiceName());

            if (speechListener == null) {
                speechListener = new TtsListener() {
                    @Override
                    public void onSpeakBegin() {
                    }

                    @Override
                    public void onSpeakPaused() {

                    }

                    @Override
                    public void onSpeakResumed() {

                    }

                    @Override
                    public void onSpeakProgress(int currentTextIndex, int currentSpeakableTextOffset, int length) {

                    }

                    // Reads the static field, so it clears whichever entity is current when
                    // playback completes.
                    @Override
                    public void onCompleted() {
                        if (currentAudition != null) {
                            currentAudition.setAudition(false);
                        }
                        adapter.notifyDataChanged();

                    }

                    @Override
                    public void onStop() {

                    }

                    @Override
                    public void onError() {
                        TtsErrorDialog.showErrorDialog(context);
                    }
                };
            }
            speechPlayer.addListener(speechListener);
            speechPlayer.speak(context.getString(R.string.voice_audition));
            adapter.notifyDataChanged();
        }
    }

    public void stopSpeech() {
        speechPlayer.notifyStopped();
    }

    /**
     * mutate gives this view its own drawable state, so the new color does not spread to other
     * views that share the background resource. A view with no background is skipped.
     */
    public final void tintBackground(View view, int color) {
        GradientDrawable bgDrawable = (GradientDrawable) view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.mutate();
            bgDrawable.setColor(color);
        }
    }

    /**
     * Parses a string of the form key:millis;key:millis; into completedTimes and keeps entries
     * younger than seven days. When send is true it logs the expiry event at most once per call.
     * It then saves the map so expired entries leave preferences. A segment with no colon or with
     * a non-numeric time throws, which ends the parsing and skips the save.
     */
    public static void loadCompletedTimes(Context context, boolean send) {
        String tmp = PrefsUtil.getString(context, "WATCH_LAST_TIME_COMPLETE", "");
        try {
            if (!TextUtils.isEmpty(tmp)) {
                // For example, a:1000;b:2000; splits into a:1000 and b:2000, because split drops
                // the trailing empty part. Empty parts in the middle are skipped below.
                String[] split = tmp.split(";");
                String[] split2;
                long lastTime, timeComplete;

                for (String aSplit : split) {
                    if (!aSplit.isEmpty()) {
                        split2 = aSplit.split(":");
                        lastTime = Long.valueOf(split2[1]);
                        timeComplete = System.currentTimeMillis() - lastTime;
                        // keep only entries from the last 7 days
                        if (timeComplete < 7L * 24 * 60 * 60 * 1000) {
                            completedTimes.put(split2[0], lastTime);
                        } else {
                            if (send) {
                                AnalyticsUtil.onEvent(context, "VoiceAssistant_Expired_Number");
                                // Clearing send means several expired entries still log only one
                                // event.
                                send = false;
                            }
                        }
                    }
                }

                saveCompletedTimes(context);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Writes the whole map in HashMap order, in the format loadCompletedTimes parses. An empty map
     * stores an empty string.
     */
    public static void saveCompletedTimes(Context context) {
        Map.Entry ann;
        StringBuilder toSave = new StringBuilder();

        for (Map.Entry<String, Long> aCompletedTimes : completedTimes.entrySet()) {
            ann = aCompletedTimes;
            toSave.append((String) ann.getKey());
            toSave.append(":");
            toSave.append(ann.getValue());
            toSave.append(";");
        }
        PrefsUtil.putStringCommit(context, "WATCH_LAST_TIME_COMPLETE", toSave.toString());
    }
}
