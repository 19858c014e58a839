/*
 * Row holder for the voice helper list. It binds a VoiceEntity to a name, an apply button and an
 * audition button, and styles them by read mode and text size. Tapping apply saves the entity's
 * voice and user names as the defaults. Tapping audition plays a sample sentence through the
 * shared SynthesizerManager. Both actions then ask the adapter to rebind, so each row redraws its
 * state from the saved defaults and the entity flags, while static helpers save and reload
 * watchAdMap as a single preference string.
 */
package com.lu.ashionweather.adpater.voicehelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.WeatherReadModeResource;
import com.lu.ashionweather.audio.service.announcer.base.controller.AnnouncerController;
import com.lu.ashionweather.bean.VoiceEntity;
import com.lu.ashionweather.speech.SpeechListener;
import com.lu.ashionweather.speech.SpeechUtil;
import com.lu.ashionweather.speech.SynthesizerManager;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.utils.Utils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.news.adapter.BaseVHStyle;
import com.lu.readmode.ReadModeManager;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.view.practicalRecyclerview.ItemType;

import java.util.HashMap;
import java.util.Map;

public class BaseVoiceStyle extends BaseVHStyle {
    private LinearLayout rl_all;
    protected Context context;
    protected ImageView icon;
    protected TextView voicName;
    protected TextView voiceApply;
    protected TextView voiceAudition;
    protected TextView tag;

    protected VoiceEntity voiceEntity;


    /**
     * Maps a name to a timestamp in milliseconds. It is shared by all holders and written to
     * preferences only through persisWatchAdMapToSp.
     */
    public static HashMap<String, Long> watchAdMap = new HashMap<>();
    /**
     * The entity currently flagged as auditioning. It is shared across holders, so starting an
     * audition on one row can clear the flag on another row.
     */
    public static VoiceEntity auditionEntity;
    private SynthesizerManager synthesizerManager;
    private SpeechListener speechListener;
    private VoiceHelperAdapter adapter;

    public BaseVoiceStyle(ViewGroup parent, VoiceHelperAdapter adapter) {
        super(parent, R.layout.item_voice_style);
        rl_all = (LinearLayout) findView(R.id.rl_all);

        icon = (ImageView) findView(R.id.iv_user_icon);
        voicName = (TextView) findView(R.id.tv_voice_name);
        voiceApply = (TextView) findView(R.id.tv_voice_apply);
        voiceAudition = (TextView) findView(R.id.tv_voice_audition);
        tag = (TextView) findView(R.id.tv_tag);

        this.adapter = adapter;
        context = parent.getContext();
        voiceApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons ignore taps that FastClickUtil reports as a quick repeat, so one
                // double tap does not toggle an audition on and straight back off.
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                userVoice();
            }
        });

        voiceAudition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                auditionOnClick();
            }
        });
        // Styling is applied once at construction; setData later sets the name color again on each
        // bind.
        updateReadMode();
        changeTextSize();
    }

    private void updateReadMode() {
        ReadModeUtils.setBackgroundResource(WeatherReadModeResource.VOICE_HELPER_TOP_BACKGROUND, rl_all);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, voicName);
    }

    private void changeTextSize() {
        TextSizeManager.setTextSize_18_18_20_22(voicName);
        TextSizeManager.setTextSize_13_13_15_17(voiceAudition, voiceApply);
    }

    @Override
    public void setData(ItemType type) {
        voiceEntity = (VoiceEntity) type;
        voicName.setText(voiceEntity.getUserName());
        // The background resource is set before setUseBgColor, which then recolors that freshly
        // set drawable.
        ReadModeUtils.setBackgroundResource(WeatherReadModeResource.BUTTON_BACKGROUND_13_SELECT, voiceApply);
        // A row shows the in-use state when its voice name equals the saved default. After
        // applying a row, the adapter rebind flips that row to using and the previously used row
        // back to use.
        if (Utils.readDefaultVoiceName(context).equals(voiceEntity.getVoiceName())) {
            voiceApply.setText(R.string.voice_helper_state_using);

            // In day mode the in-use button is dimmed to alpha 0.6. In other modes it stays opaque
            // and gets a different color instead.
            if (ReadModeManager.ReadModeType.DAY == ReadModeManager.readMode) {
                voiceApply.setAlpha(0.6f);
                setUseBgColor(voiceApply, Color.parseColor("#03a9f4"));
            } else {
                voiceApply.setAlpha(1f);
                setUseBgColor(voiceApply, Color.parseColor("#6603a9f4"));
            }
        } else {
            voiceApply.setText(R.string.voice_helper_state_use);

            voiceApply.setAlpha(1f);
            setUseBgColor(voiceApply, Color.parseColor("#03a9f4"));
        }


        ReadModeUtils.setBackgroundResource(WeatherReadModeResource.BUTTON_BACKGROUND_STROKE_13_DEFAULT, voiceAudition);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_BLUE, voiceAudition);

        ReadModeUtils.setTextColor(ReadModeResource.TEXT_COLOR_33_ff_32, voicName);
        // The label follows the entity's audition flag, which auditionOnClick and the speech
        // listener toggle before they rebind.
        if (voiceEntity.isAudition()) {
            voiceAudition.setText(R.string.voice_helper_state_stop);
        } else {
            voiceAudition.setText(R.string.voice_helper_state_audition);
        }
    }

    private void setUseBgColor(View view, int color) {
        // The cast expects the background to be a GradientDrawable. mutate gives this view its own
        // drawable state, so the color change does not spread to other views that share the same
        // resource.
        GradientDrawable gradientDrawable = (GradientDrawable) view.getBackground();
        if (gradientDrawable != null) {
            gradientDrawable.mutate();
            gradientDrawable.setColor(color);
        }
    }

    protected void auditionOnClick() {
        synthesizerManager = SynthesizerManager.getInstance();
        // Playback is interrupted and every listener is removed first, so a listener from an
        // earlier row cannot react to this sample.
        if (synthesizerManager.isPlaying()) {
            stop();
        }
        synthesizerManager.removeAllListener();
        // A playing announcer is paused so the two do not sound at once.
        if ("PLAYING".equals(AnnouncerController.get().getServiceStatus())) {
            AnnouncerController.get().pauseIfTrackAnnouncer(context);
        }
        // Tapping the row that is already auditioning stops playback and clears its flag, so the
        // button acts as a toggle.
        if (voiceEntity.isAudition() && voiceEntity == auditionEntity) {
            auditionEntity.setAudition(false);
            synthesizerManager.stop();
            adapter.notifyDataChanged();
            return;
        }
        // Otherwise the flag moves from the previous audition row to this one.
        if (auditionEntity != null) {
            auditionEntity.setAudition(false);
        }
        voiceEntity.setAudition(true);
        auditionEntity = voiceEntity;
        // The engine is set up with this entity's voice name before it speaks.
        synthesizerManager.initialTts(auditionEntity.getVoiceName());

        // The listener is built once per holder and reused on later taps.
        if (speechListener == null) {
            speechListener = new SpeechListener() {
                @Override
                public void onSpeechFinish() {
                    // The static field is read when speech finishes, so this clears whichever
                    // entity is auditioning at that moment.
                    if (auditionEntity != null) {
                        auditionEntity.setAudition(false);
                    }
                    adapter.notifyDataChanged();
                }

                @Override
                public void onAuditionInterrupt() {

                }

                @Override
                public void onSpeakBegin() {

                }

                @Override
                public void onSpeakProgress(int currentProgress, int sumProgress, int percentage) {

                }

                @Override
                public void onSpeakPaused() {

                }

                @Override
                public void onSpeakResumed() {

                }

                @Override
                public void onError() {

                    SpeechUtil.showErrorDialog(context);
                }
            };
        }

        synthesizerManager.addSpeechSynthesizerListener(speechListener);
        synthesizerManager.speak(context.getString(R.string.voice_helper_audition_word));
        // The rebind happens right away, so the label shows the stop text while speaking.
        adapter.notifyDataChanged();
    }

    private void userVoice() {
        applyOnClick();
    }

    /**
     * Each entry is written as name:time followed by a semicolon. For example, a map holding a→100
     * becomes a:100; which paresWatchAdMapFromSp splits back apart.
     */
    public static void persisWatchAdMapToSp(Context context) {

        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Long> entry : watchAdMap.entrySet()) {
            builder.append(entry.getKey());
            builder.append(":");
            builder.append(entry.getValue());
            builder.append(";");
        }
        SharedPreferenceUtils.saveString(context, "WATCH_LAST_TIME_COMPLETE", builder.toString());
    }

    /**
     * 剔除记录时间超过7天的声音，并把剩余记录写回
     */

    public static void paresWatchAdMapFromSp(Context context, boolean toast) {
        String spStr = SharedPreferenceUtils.getString(context, "WATCH_LAST_TIME_COMPLETE", "");
        try {
            if (!TextUtils.isEmpty(spStr)) {
                // The trailing separator leaves an empty last segment, which the loop skips.
                String[] spArray = spStr.split(";");
                long time;
                for (String item : spArray) {
                    if (item.isEmpty()) {
                        continue;
                    }
                    String[] nameTime = item.split(":");
                    // A segment without a colon throws here. The catch below then ends parsing,
                    // keeping entries already added and skipping the rewrite.
                    time = Long.valueOf(nameTime[1]);
                    // The window is 3600*1000*24*7 = 604800000 ms, which fits in an int. An entry
                    // saved 8 days ago fails this test and is dropped.
                    if ((System.currentTimeMillis() - time) < 3600 * 1000 * 24 * 7) {
                        watchAdMap.put(nameTime[0], time);
                    } else {
                        // The expiry event is reported at most once per call, because toast is
                        // cleared after the first expired entry.
                        if (toast) {
                            UmengUtils.onEvent(context, "VoiceAssistant_Expired_Number");
                            toast = false;
                        }
                    }
                }
                // The rewrite stores only the map contents, so expired entries disappear from
                // storage. Entries that were already in the map before the call stay, since the
                // map is not cleared here.
                persisWatchAdMapToSp(context);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Interrupts audition playback through the SynthesizerManager that this holder obtained in
     * auditionOnClick.
     */
    public void stop() {
        synthesizerManager.auditionInterrupt();
    }

    protected void applyOnClick() {
        // Applying a voice that is already flagged in use and saved as the default does nothing,
        // which avoids a redundant write and rebind.
        if (voiceEntity.isUseing() && voiceEntity.getVoiceName().equals(Utils.readDefaultVoiceName(context))) {
            return;
        }
        Utils.writeDefaultVoiceName(context, voiceEntity.getVoiceName());
        Utils.writeDefaultUserName(context, voiceEntity.getUserName());
        adapter.notifyDataChanged();
    }
}
