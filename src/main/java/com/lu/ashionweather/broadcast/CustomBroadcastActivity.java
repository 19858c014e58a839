/*
 * Lets the user pick which entries go into a spoken weather broadcast, preview them with
 * text-to-speech, and turn the broadcast on or off. initData loads broadcastList from
 * ForecastHelper, initView hands that same list to the adapter, and the item, move and select-all
 * listeners change entries and set hasChanged. Nothing is written back until onPause, which saves
 * the switch when it differs from the stored value and the list when hasChanged is set. The
 * audition state in isAuditioning, speaker and speakListener is shared by toggleAudition,
 * startAudition, stopAudition and onDestroy.
 */
package com.lu.ashionweather.broadcast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.BaseActivity;
import com.lu.ashionweather.activity.VoiceHelperActivity;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.stat.AnalyticsUtil;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.util.DeviceUtils;
import app.weather.common.ThemeColors;
import app.player.AnnouncerManager;
import app.broadcast.ui.BroadcastAdapter;
import app.broadcast.ui.ForecastHelper;
import app.speech.tts.TtsListener;
import app.speech.tts.TtsManager;
import com.lu.ashionweather.utils.WeatherUtils;

public class CustomBroadcastActivity extends BaseActivity
{
    /**
     * Entries for the broadcast; the adapter, the listeners and onPause all work on this one list,
     * so a toggle made through a listener is what later gets saved.
     */
    private ArrayList<BroadcastBean> broadcastList;
    private BroadcastAdapter adapter;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;

    private Context context;
    /**
     * Drives the select-all button; flipped on each press and reloaded from ForecastHelper in
     * onResume.
     */
    private boolean allSelected;
    private boolean voiceEnabled;//播放开关
    //是否有过操作
    private boolean hasChanged;
    private RelativeLayout toolbarLayout;
    private TextView titleText;
    private LinearLayout headerLayout;
    private LinearLayout bottomLayout;
    private View dividerView;
    private LinearLayout footerLayout;
    private TextView auditionText;
    private TextView selectAllText;
    private String fromPage;
    private Button switchButton;

    /**
     * 标记当前是否播放状态
     */
    private boolean isAuditioning = false;
    /**
     * Tts语音播放工具类
     */
    private TtsManager speaker;
    /**
     * Tts语音播放状态监听类
     */
    private TtsListener speakListener;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initAd()
    {

    }

    @Override
    public void initData()
    {
        if (getIntent() != null)
        {
            if (getIntent().hasExtra("from"))
            {
                // hasExtra being true means the extras bundle exists, so getExtras() is not null
                // here.
                fromPage = getIntent().getExtras().getString("from");
            }
        }

        broadcastList = ForecastHelper.loadBroadcasts();

        //处理数据为空的情况
        if (broadcastList.size() < 1)
        {
            // With no entries the method stops before the tip and flag steps; hasChanged and
            // allSelected then keep their default false, and later loops over the list simply do
            // nothing.
            return;
        }

        //从天气页进入时清除提示标记
        if ("WeatherFragment".equals(fromPage) && ForecastHelper.shouldShowTip())
        {
            ForecastHelper.setShouldShowTip(false);
        }

        hasChanged = false;
        allSelected = false;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        //如果正在播放，停止语音播放
        if (null != speaker)
        {
            // speaker is assigned only in toggleAudition, so it is non-null only after the user
            // pressed audition; playback is stopped only when this page still counts itself as
            // auditioning.
            if (isAuditioning)
            {
                speaker.stopPlayback();
            }

            if (null != speakListener)
            {
                speaker.removeListener(speakListener);
            }
            speaker = null;
        }
    }

    @Override
    public void initView()
    {
        setContentView(R.layout.activity_custom_broadcast);

        context = this;

        toolbarLayout = findViewById(R.id.toolbarLayout);
        titleText = findViewById(R.id.titleText);
        titleText.setText(R.string.custom_forecast_content);
        headerLayout = findViewById(R.id.headerLayout);
        bottomLayout = findViewById(R.id.bottomLayout);
        footerLayout = findViewById(R.id.footerLayout);
        selectAllText = findViewById(R.id.tv_select_all);
        auditionText = findViewById(R.id.tv_audition);
        dividerView = findViewById(R.id.view_divider);

        recyclerView = findViewById(R.id.recyclerView);
        // Needs broadcastList from initData, so initData must have run before this.
        adapter = new BroadcastAdapter(context, broadcastList);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        switchButton = findViewById(R.id.btn_switch);

        // Both calls touch the views found above, so they must come after the lookups.
        updateReadMode();
        changeViewDisplay();
    }

    @Override
    public void updateReadMode()
    {
        isStatusBarSet = true;

        StatusBarUtil.setColor(this, getResources().getColor(ReadModeTheme.subTitleColor));

        ThemeHelper.apply(ReadModeTheme.contentColor, toolbarLayout);
        ThemeHelper.apply(ReadModeTheme.cardSubBgColor, headerLayout);
        ThemeHelper.apply(ReadModeTheme.highlightTextColor, footerLayout);
        ThemeHelper.apply(ThemeColors.themeDrawableAc, dividerView);
    }

    @Override
    public void changeViewDisplay()
    {
        // Guards against being called before initView has found the views.
        if (null == selectAllText)
        {
            return;
        }

        //字体分大、中、小、特大
        switch (TextSizeManager.textSizeType)
        {
            // SMALL and MIDDLE share 16, LARGE uses 18 and MAX 20, each scaled by winRatio and
            // heightPx; any other type leaves the current text sizes as they are.
            case SMALL:
            case MIDDLE:
                TextSizeUtils.apply(DeviceUtils.getScaledDp(winRatio, heightPx, 16), selectAllText, auditionText,
                        switchButton);
                break;

            case LARGE:
                TextSizeUtils.apply(DeviceUtils.getScaledDp(winRatio, heightPx, 18), selectAllText, auditionText,
                        switchButton);
                break;

            case MAX:
                TextSizeUtils.apply(DeviceUtils.getScaledDp(winRatio, heightPx, 20), selectAllText, auditionText,
                        switchButton);
                break;

            default:
                break;
        }
        // Heights are scaled from heightPx while the horizontal spacing dp16 is scaled from
        // widthPx, so margins and padding follow screen width and heights follow screen height.
        int dp30 = DeviceUtils.getCachedScaledPx(winRatio, heightPx, (float) 30);
        int dp16 = DeviceUtils.getCachedDimenWithSeed(winRatio, widthPx, 16);

        // The cast requires the RecyclerView's layout params to be FrameLayout params; any other
        // parent type would throw ClassCastException here.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
        params.leftMargin = dp16;
        params.rightMargin = dp16;
        recyclerView.setLayoutParams(params);

        bottomLayout.getLayoutParams().height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, (float) 80);
        dividerView.getLayoutParams().height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, (float) 14);

        footerLayout.getLayoutParams().height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, (float) 66);
        footerLayout.setPadding(dp16, 0, dp16, 0);

        selectAllText.getLayoutParams().height = dp30;
        auditionText.getLayoutParams().height = dp30;
        switchButton.getLayoutParams().height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, (float) 40);

        // The adapter is rescaled with the same winRatio and heightPx and redrawn so the rows
        // match the new sizes.
        if (null != adapter)
        {
            adapter.applyScale(winRatio, heightPx);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initListener()
    {
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // FastClickUtil filters rapid repeat taps so one double tap cannot trigger the
                // action twice.
                if (FastClickUtil.isFastDoubleClick())
                {
                    return;
                }

                onBackPressed();
            }
        });

        auditionText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (FastClickUtil.isFastDoubleClick())
                {
                    return;
                }
                toggleAudition();
            }
        });

        // Observed with this activity as lifecycle owner, so the callback only runs while the page
        // is active and is removed when it is destroyed.
        LiveEventBus.get("WEATHER_VOICE", Boolean.class).observe(this, this::onVoiceFlagChanged);

        adapter.setOnItemClickListener(new BroadcastAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                hasChanged = true;
                // Flips the tapped entry's selected flag directly in broadcastList, then redraws
                // every row rather than only the tapped one.
                broadcastList.get(position).setSelect(!broadcastList.get(position).getSelect());
                adapter.applyScale(winRatio, heightPx);
                adapter.notifyDataSetChanged();
            }
        });

        adapter.setOnMoveListener(new BroadcastAdapter.OnMoveListener()
        {
            @Override
            public void onMove(int fromPosition, int toPosition)
            {
                // The callback only records that something changed; onPause then saves
                // broadcastList as it stands at that time.
                hasChanged = true;
            }
        });
        recyclerView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                //手指抬起时刷新界面
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    adapter.applyScale(winRatio, heightPx);
                    adapter.notifyDataSetChanged();
                }

                // Returning false leaves the event unconsumed, so the RecyclerView still scrolls
                // and handles drags; this listener only adds a full redraw when the finger lifts.
                return false;
            }
        });

        switchButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (FastClickUtil.isFastDoubleClick())
                {
                    return;
                }

                // Only the local flag and the button look change here; the stored setting is
                // written in onPause, and onResume reloads it through refreshSwitchState.
                voiceEnabled = !voiceEnabled;
                if (voiceEnabled)
                {
                    switchButton.setBackgroundResource(R.drawable.custom_broadcast_btn_open);
                    switchButton.setText("已开启");
                    AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "Custom_Open");
                }
                else
                {
                    switchButton.setBackgroundResource(R.drawable.custom_broadcast_btn_close);
                    switchButton.setText("点击开启");
                    AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "Custom_Close");
                }
            }
        });

        selectAllText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (FastClickUtil.isFastDoubleClick())
                {
                    return;
                }

                hasChanged = true;
                allSelected = !allSelected;

                // The first entry is always set to selected; the rest follow allSelected. Example
                // with four entries: the first press sets all four true, the second leaves entry 0
                // true and entries 1 to 3 false.
                for (int i = 0; i < broadcastList.size(); i++)
                {
                    if (0 == i)
                    {
                        broadcastList.get(i).setSelect(true);
                    }
                    else
                    {
                        broadcastList.get(i).setSelect(allSelected);
                    }
                }

                //记录“勾选的全部”事件的统计
                AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "Custom_SelectAll_Click");

                adapter.applyScale(winRatio, heightPx);
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Overwrites voiceEnabled with the stored value; since onPause has already saved any local
        // toggle, leaving and returning keeps the user's choice.
        refreshSwitchState();

        //更新页面缩放
        if (null != adapter)
        {
            adapter.applyScale(winRatio, heightPx);
            adapter.notifyDataSetChanged();
        }

        //重新加载全选状态
        allSelected = ForecastHelper.isAllSelected();
    }

    /**
     * Sets voiceEnabled from ForecastHelper and styles the switch button to match, taking the
     * label from string resources.
     */
    public final void refreshSwitchState()
    {
        voiceEnabled = ForecastHelper.isVoiceEnabled();
        if (voiceEnabled)
        {
            switchButton.setBackgroundResource(R.drawable.custom_broadcast_btn_open);
            switchButton.setText(getString(R.string.on));
        }
        else
        {
            switchButton.setBackgroundResource(R.drawable.custom_broadcast_btn_close);
            switchButton.setText(getString(R.string.open));
        }
    }

    /**
     * Runs on each WEATHER_VOICE event; only a true value ends the audition, and false or null is
     * ignored.
     */
    private void onVoiceFlagChanged(Boolean enabled)
    {
        //开启天气播报时，停止试听
        if (Boolean.TRUE.equals(enabled))
        {
            stopAudition();
        }
    }

    /**
     * Does nothing unless an audition is marked as running; otherwise it detaches speakListener so
     * later speech events no longer change the label, clears the flag and resets the text. It does
     * not call stopPlayback.
     */
    public final void stopAudition()
    {
        if (!isAuditioning)
        {
            return;
        }
        if (null != speaker && null != speakListener)
        {
            speaker.removeListener(speakListener);
        }
        isAuditioning = false;
        auditionText.setText(getString(R.string.audition));
    }

    /**
     * 播放/停止播放语音
     */
    public void toggleAudition()
    {
        // The speaker is fetched on every toggle, so it stays set for stopAudition and onDestroy
        // afterward.
        speaker = TtsManager.getInstance();
        //播放器正在播放时先通知它
        if ("PLAYING".equals(AnnouncerManager.getInstance().getStatus()))
        {
            AnnouncerManager.getInstance().refreshNotification(context);
        }

        // Three cases: when nothing is playing, an audition starts; when speech is playing and
        // isAuditioning is set, it is stopped and the label reset; when other speech is playing
        // and isAuditioning is false, that speech is stopped and this page's audition starts
        // instead.
        if (!speaker.isPlaying())
        {
            startAudition();
        }
        else
        {
            //停止当前播放
            speaker.notifyStopped();
            speaker.stopPlayback();
            if (isAuditioning)
            {
                isAuditioning = false;
                auditionText.setText(getString(R.string.audition));
                AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "Custom_Audition_Click", "Button", "关闭");
            }
            else
            {
                startAudition();
            }
        }
    }

    /**
     * Uses speaker without a null check; it is only assigned in toggleAudition, so this must be
     * reached through that method.
     */
    public final void startAudition()
    {
        //标记当前正在播放试听
        isAuditioning = true;
        // Clears listeners before adding the new one, so listeners from earlier auditions do not
        // also change the label.
        speaker.clearListeners();

        //设置合成时的发音人名称和合成播报文本
        speaker.playVoice(WeatherUtils.getDefaultVoicePersonName(context));
        // The text is built from broadcastList in its current state, so the preview includes edits
        // that onPause has not saved yet.
        String mSpeechText = ForecastHelper.buildSpeechText(broadcastList);
        speaker.speak(mSpeechText);

        speakListener = new TtsListener()
        {
            @Override
            public void onSpeakBegin()
            {
                //切换为停止试听的朗读
                auditionText.setText(getString(R.string.stop_audition));
            }

            // isAuditioning is not cleared here; only the label changes.
            @Override
            public void onCompleted()
            {
                //播放完毕，切换为试听
                auditionText.setText(getString(R.string.audition));
            }

            @Override
            public void onStop()
            {

            }

            @Override
            public void onSpeakProgress(int currentPercent, int totalPercent, int currentBeginPos)
            {

            }

            @Override
            public void onSpeakPaused()
            {
                //播放暂停，切换为试听
                auditionText.setText(getString(R.string.audition));
            }

            @Override
            public void onSpeakResumed()
            {

            }

            @Override
            public void onError()
            {

            }
        };

        speaker.addListener(speakListener);

        //记录“语音试听”事件的统计
        AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "Custom_Audition_Click", "Button", "试听");
    }


    @Override
    public String getPageName()
    {
        return "自定义播放页";
    }

    @Override
    public void onPause()
    {
        super.onPause();

        //保存播报开关状态
        if (voiceEnabled != ForecastHelper.isVoiceEnabled())
        {
            ForecastHelper.saveVoiceEnabled(voiceEnabled);
        }

        //如果发生更改，保存并统计
        if (hasChanged)
        {
            //保存播报内容
            ForecastHelper.saveBroadcasts(broadcastList);
            hasChanged = false;

            //记录最后的“播放内容”事件总统计
            for (int i = 0; i < broadcastList.size(); i++)
            {
                if (broadcastList.get(i).getSelect())
                {
                    AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "Custom_BroadcastContent",
                            "Option", broadcastList.get(i).getName());
                }
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // The base back handling runs first; when the page was opened from WeatherFragment, the
        // voice helper screen is then started after it.
        super.onBackPressed();

        //从天气页进入时，返回后打开语音助手页面
        if ("WeatherFragment".equals(fromPage))
        {
            startActivity(new Intent(this, VoiceHelperActivity.class));
        }
    }
}
