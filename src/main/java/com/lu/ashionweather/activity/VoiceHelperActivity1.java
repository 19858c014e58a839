/*
 * Shows the voice picker as two grids: two standard voices and eight member voices. Each grid is
 * backed by a VoiceHelperGridViewAdapter built from parallel arrays of display names, icon
 * resources and voice identifiers. initView builds both grids and sets the notice text from
 * UserInfo.IS_USE_MORE_VOICE. initData records that flag so onResume can tell whether it changed
 * while the page was away and redraw both grids. setAuditionPositon marks a position in one grid
 * and clears the other with -1, and the first window focus scrolls the page to the top.
 */
package com.lu.ashionweather.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.adpater.VoiceHelperGridViewAdapter;
import com.lu.ashionweather.bean.UserInfo;

public class VoiceHelperActivity1 extends BaseActivity {


    /**
     * Type tags handed to each adapter and compared in setAuditionPositon; any value other than
     * VIP_TYPE is treated as the standard grid.
     */
    public static final String COMMON_TYPE = "common_type";
    public static final String VIP_TYPE = "vip_type";

    private GridView voiceGridViewCommon;
    private GridView voiceGridViewVip;
    private VoiceHelperGridViewAdapter adapterCommon;
    private VoiceHelperGridViewAdapter adapterVip;
    /**
     * Standard-voice data: the three arrays are parallel, so index i of names, icons and voice
     * identifiers describes the same voice, and each holds two entries.
     */
    private String[] commonUserNames;
    private int[] commonIcons;
    private String[] commonVoiceNames;

    /**
     * Member-voice data, parallel in the same way with eight entries each, plus vipGrayIcons at
     * the same indexes.
     */
    private String[] vipUserNames;
    private int[] vipIcons;
    private String[] vipVoiceNames;
    /**
     * Member-voice flag as last seen by initData or onResume. onResume compares against it to decide whether
     * the grids need redrawing.
     */
    private boolean lastIsUserVipVoice;


    /**
     * Cleared on the first window focus so the scroll-to-top happens only once.
     */
    private boolean isFirst = true;
    private TextView voiceNofity;
    /**
     * Gray variants of vipIcons in the same order and length; only the member adapter receives
     * them.
     */
    private int[] vipGrayIcons;


    @Override
    public void initView() {
        setContentView(R.layout.activity_voice_helper1);
        initCommonGridView();
        initVipGridView();
        voiceNofity = (TextView) findViewById(R.id.tv_voie_nofity);
        setVoiceNofity();

    }


    private void initCommonGridView() {
        // The data arrays must be filled before the adapter is built, because the adapter is
        // constructed from them.
        initCommonGridViewData();
        voiceGridViewCommon = (GridView) findViewById(R.id.voice_helper_gridview);
        // The standard grid passes null in place of gray icons.
        adapterCommon = new VoiceHelperGridViewAdapter(this, commonVoiceNames, commonUserNames, commonIcons, null, COMMON_TYPE);
        voiceGridViewCommon.setAdapter(adapterCommon);

    }

    private void initCommonGridViewData() {
        commonUserNames = new String[]{getResources().getString(R.string.voice_helper_name_xiaoqi), getResources().getString(R.string.voice_helper_name_xiaofeng)};
        commonIcons = new int[]{R.drawable.voice_icon_xiaoqi, R.drawable.voice_icon_xiaofeng};
        commonVoiceNames = new String[]{"xiaoqi", "xiaofeng"};
    }

    private void initVipGridView() {
        initVipGridViewData();
        voiceGridViewVip = (GridView) findViewById(R.id.voice_helper_gridview_vip);
        adapterVip = new VoiceHelperGridViewAdapter(this, vipVoiceNames, vipUserNames, vipIcons, vipGrayIcons, VIP_TYPE);
        voiceGridViewVip.setAdapter(adapterVip);

    }

    private void initVipGridViewData() {
        vipUserNames = new String[]{getResources().getString(R.string.voice_helper_name_xiaoqian),
                getResources().getString(R.string.voice_helper_name_xiaorong),
                getResources().getString(R.string.voice_helper_name_dalong),
                getResources().getString(R.string.voice_helper_name_xiaomei),
                getResources().getString(R.string.voice_helper_name_xiaoqiang),
                getResources().getString(R.string.voice_helper_name_xiaoying),
                getResources().getString(R.string.voice_helper_name_xiaokun),
                getResources().getString(R.string.voice_helper_name_nannan),
        };
        vipIcons = new int[]{R.drawable.voice_icon_xiaoqian,
                R.drawable.voice_icon_xiaorong,
                R.drawable.voice_icon_dalong,
                R.drawable.voice_icon_xiaomei,
                R.drawable.voice_icon_xiaoqiang,
                R.drawable.voice_icon_xiaoying,
                R.drawable.voice_icon_xiaokun,
                R.drawable.voice_icon_nannan,
        };
        vipGrayIcons = new int[]{R.drawable.voice_icon_xiaoqian_gray,
                R.drawable.voice_icon_xiaorong_gray,
                R.drawable.voice_icon_dalong_gray,
                R.drawable.voice_icon_xiaomei_gray,
                R.drawable.voice_icon_xiaoqiang_gray,
                R.drawable.voice_icon_xiaoying_gray,
                R.drawable.voice_icon_xiaokun_gray,
                R.drawable.voice_icon_nannan_gray,
        };
        // Order must match vipUserNames, vipIcons and vipGrayIcons entry by entry; reordering one
        // array without the others pairs a name with the wrong voice.
        vipVoiceNames = new String[]{"xiaoqian", "aisxrong", "dalong", "xiaomei", "aisxqiang", "aisxying", "xiaokun", "vinn"};
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // hasFocus skips focus loss, and isFirst limits the reset to the first gain, so later
        // returns to the page keep their scroll position.
        if (hasFocus && isFirst) {
            isFirst = false;
            ScrollView scrollView = (ScrollView) findViewById(R.id.scrollview);
            scrollView.scrollTo(0, 0);
        }

    }

    @Override
    public void initData() {
        // Baseline for the change check in onResume.
        lastIsUserVipVoice = UserInfo.IS_USE_MORE_VOICE;
    }

    @Override
    public void initListener() {
        findViewById(R.id.backLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initAd() {

    }

    @Override
    public String getPageName() {
        return "语音助手页面";
    }


    /**
     * Passes the position to the grid named by type and -1 to the other; for example, 3 with
     * VIP_TYPE sets the member adapter to 3 and the standard adapter to -1.
     */
    public void setAuditionPositon(int auditionPositon, String type) {

        if (VIP_TYPE.equals(type)) {
            adapterVip.setAuditionPositon(auditionPositon);
            adapterCommon.setAuditionPositon(-1);
        } else {
            adapterVip.setAuditionPositon(-1);
            adapterCommon.setAuditionPositon(auditionPositon);
        }

    }

    /**
     * Refreshes both grids; onResume calls it when the member-voice flag has changed.
     */
    public void notifyDataSetChanged() {
        adapterCommon.notifyDataSetChanged();
        adapterVip.notifyDataSetChanged();
    }


    /**
     * Chooses the notice string from the current member-voice flag; called from initView and again
     * on every onResume.
     */
    private void setVoiceNofity() {
        if (UserInfo.IS_USE_MORE_VOICE) {
            voiceNofity.setText(R.string.vip_voice);
        } else {
            voiceNofity.setText(R.string.vip_voice_open_member);
        }
    }

    /**
     * The notice text is always refreshed. The grids are redrawn only when the member-voice flag
     * differs from the value last seen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setVoiceNofity();
        if (lastIsUserVipVoice != UserInfo.IS_USE_MORE_VOICE) {
            lastIsUserVipVoice = UserInfo.IS_USE_MORE_VOICE;
            notifyDataSetChanged();
        }

    }


    @Override
    protected void onDestroy() {
        // Drops the data arrays once the base class teardown has run.
        super.onDestroy();
        commonVoiceNames = null;
        commonIcons = null;
        commonUserNames = null;
        vipGrayIcons = null;
        vipUserNames = null;
        vipVoiceNames = null;
        vipIcons = null;
    }

}
