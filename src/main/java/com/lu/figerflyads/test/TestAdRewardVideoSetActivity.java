/*
 * Settings screen for reward and full-screen video ads, shared by all locations. A radio group
 * chooses the source through TestAdConfig, with one choice clearing the override. Seven text
 * fields hold slot ids that saveFullAndRewardVideoAds stores together. onCreate binds the views,
 * then restoreIds fills them from stored config. Since the radio listener is already attached, the
 * restored check also runs selectRewardSource.
 */
package com.lu.figerflyads.test;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import ad.testconfig.TestAdConfig;
import com.lu.figerflyads.R;

public class TestAdRewardVideoSetActivity extends TestBaseActivity implements RadioGroup.OnCheckedChangeListener {
    public RadioGroup rewardGroup;
    public EditText csjFullVideoId;
    public EditText csjFullVideoMbId;
    public EditText csjRewardVideoId;
    public EditText csjRewardVideoMbId;
    public EditText gdtFullVideoId;
    public EditText gdtRewardVideoId;
    public EditText honorRewardVideoId;

    @Override
    public String getTitleText() {
        return "激励视频和全屏视频广告测试";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_rewardvideoad;
    }

    /**
     * Empties all seven fields and stores seven empty strings, leaving the radio choice alone,
     * then shows the confirmation toast.
     */
    public final void clearIds() {
        csjFullVideoId.setText("");
        csjFullVideoMbId.setText("");
        csjRewardVideoId.setText("");
        csjRewardVideoMbId.setText("");
        gdtFullVideoId.setText("");
        gdtRewardVideoId.setText("");
        honorRewardVideoId.setText("");

        TestAdConfig.saveFullAndRewardVideoAds("", "", "", "", "", "", "");
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Saving is all or nothing. Non-empty csj ids must be 9 characters and gdt ids 16, while the
     * honor id is not checked. For example, a 15-character gdt reward id fails the sixth check,
     * shows its toast and returns, so even valid earlier fields are not written. Empty fields
     * always pass.
     */
    public final void saveIds() {
        String csjFullVideo = csjFullVideoId.getText().toString();
        String csjFullVideoMb = csjFullVideoMbId.getText().toString();
        String csjRewardVideo = csjRewardVideoId.getText().toString();
        String csjRewardVideoMb = csjRewardVideoMbId.getText().toString();
        String gdtFullVideo = gdtFullVideoId.getText().toString();
        String gdtRewardVideo = gdtRewardVideoId.getText().toString();
        String honorRewardVideo = honorRewardVideoId.getText().toString();

        if (!TextUtils.isEmpty(csjFullVideo) && csjFullVideo.length() != 9) {
            Toast.makeText(this, "穿山甲全屏视频id不对", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!TextUtils.isEmpty(csjFullVideoMb) && csjFullVideoMb.length() != 9) {
            Toast.makeText(this, "穿山甲模板全屏视频id不对", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!TextUtils.isEmpty(csjRewardVideo) && csjRewardVideo.length() != 9) {
            Toast.makeText(this, "穿山甲激励视频id不对", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!TextUtils.isEmpty(csjRewardVideoMb) && csjRewardVideoMb.length() != 9) {
            Toast.makeText(this, "穿山甲模板激励视频id不对", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!TextUtils.isEmpty(gdtFullVideo) && gdtFullVideo.length() != 16) {
            Toast.makeText(this, "广点通全屏视频id不对", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!TextUtils.isEmpty(gdtRewardVideo) && gdtRewardVideo.length() != 16) {
            Toast.makeText(this, "广点通激励视频id不对", Toast.LENGTH_SHORT).show();
            return;
        }

        // Argument order must match saveFullAndRewardVideoAds: csj full, csj full template, csj
        // reward, csj reward template, gdt full, gdt reward, honor.
        TestAdConfig.saveFullAndRewardVideoAds(csjFullVideo, csjFullVideoMb, csjRewardVideo, csjRewardVideoMb, gdtFullVideo, gdtRewardVideo,honorRewardVideo);
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Unlike the native screen, these calls take no location, so the choice applies globally.
     * rb_reward_online clears the override, and ids not listed do nothing.
     */
    public final void selectRewardSource(int checkId) {
        if (checkId == R.id.rb_reward_online) {
            TestAdConfig.clearRewardVideo();
        } else if (checkId == R.id.rb_reward_toutiao) {
            TestAdConfig.useRewardVideoToutiao();
        } else if (checkId == R.id.rb_reward_toutiao_mb) {
            TestAdConfig.useRewardVideoToutiaoMuban();
        } else if (checkId == R.id.rb_full_toutiao) {
            TestAdConfig.useRewardVideoToutiaoFullScreen();
        } else if (checkId == R.id.rb_full_toutiao_mb) {
            TestAdConfig.useRewardVideoToutiaoFullScreenMuban();
        } else if (checkId == R.id.rb_reward_gdt) {
            TestAdConfig.useRewardVideoTencent();
        } else if (checkId == R.id.rb_reward_gdt_full) {
            TestAdConfig.useRewardVideoTencentFullScreen();
        }else if (checkId == R.id.rb_reward_honor) {
            TestAdConfig.useRewardVideoHonor();
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        selectRewardSource(checkedId);
    }

    public final void restoreIds() {
        // An empty key selects the online button. A key matching none of the strings below leaves
        // the group unchanged.
        String key = TestAdConfig.getRewardVideoKey();
        if (TextUtils.isEmpty(key)) {
            rewardGroup.check(R.id.rb_reward_online);
        } else if ("aishangtianqi_toutiao".equals(key)) {
            rewardGroup.check(R.id.rb_reward_toutiao);
        } else if ("aishangtianqi_toutiao_muban".equals(key)) {
            rewardGroup.check(R.id.rb_reward_toutiao_mb);
        } else if ("aishangtianqi_toutiao_fullscreen".equals(key)) {
            rewardGroup.check(R.id.rb_full_toutiao);
        } else if ("aishangtianqi_toutiao_fullscreen_muban".equals(key)) {
            rewardGroup.check(R.id.rb_full_toutiao_mb);
        } else if ("aishangtianqi_tencent".equals(key)) {
            rewardGroup.check(R.id.rb_reward_gdt);
        } else if ("aishangtianqi_tencent_fullscreen".equals(key)) {
            rewardGroup.check(R.id.rb_reward_gdt_full);
        }else if ("aishangtianqi_honor_rewardvideo".equals(key)) {
            rewardGroup.check(R.id.rb_reward_honor);
        }

        // Runs after the radio check, so the fields show stored ids whichever source was restored.
        csjFullVideoId.setText(TestAdConfig.getFullVideoCsj());
        csjFullVideoMbId.setText(TestAdConfig.getFullVideoCsjMb());
        csjRewardVideoId.setText(TestAdConfig.getRewardVideoCsj());
        csjRewardVideoMbId.setText(TestAdConfig.getRewardVideoCsjMb());
        gdtFullVideoId.setText(TestAdConfig.getFullVideoGdt());
        gdtRewardVideoId.setText(TestAdConfig.getRewardVideoGdt());
        honorRewardVideoId.setText(TestAdConfig.getRewardVideoHonor());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick runs first for every view. Only the save and clear buttons act here.
        if (v.getId() == R.id.bt_clear) {
            clearIds();
        } else if (v.getId() == R.id.bt_save) {
            saveIds();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rewardGroup = findViewById(R.id.reward_ad);
        // The listener is attached before restoreIds, so restoring the check writes the same
        // source back through selectRewardSource.
        rewardGroup.setOnCheckedChangeListener(this);

        // All fields are bound before restoreIds, which sets their text.
        csjFullVideoId = findViewById(R.id.et_csj_fullvideo_id);
        csjFullVideoMbId = findViewById(R.id.et_csj_fullvideo_mb_id);
        csjRewardVideoId = findViewById(R.id.et_csj_rewardvideo_id);
        csjRewardVideoMbId = findViewById(R.id.et_csj_rewardvideo_mb_id);
        gdtRewardVideoId = findViewById(R.id.et_gdt_rewardvideo_id);
        gdtFullVideoId = findViewById(R.id.et_gdt_fullvideo_id);
        honorRewardVideoId = findViewById(R.id.et_honor_rewardvideo_id);
        findViewById(R.id.bt_save).setOnClickListener(this);
        findViewById(R.id.bt_clear).setOnClickListener(this);

        restoreIds();
    }
}
