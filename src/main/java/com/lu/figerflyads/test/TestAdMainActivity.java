/*
 * Test screen that reads a JSON asset of ad slot id lists into a TestAdIdEntity. Each button tap
 * then opens TestAdLoadActivity with the chosen list and a fixed ad type tag. onCreate runs
 * loadAdIds before initView, so adIds is already set when any click handler can reach it. While
 * the screen is alive, the NEW_USER_MINS preference is held at "-1". Its earlier value is kept in
 * newUserMins and written back in onDestroy, so restoreNewUserMins and saveNewUserMins form a pair
 * over the activity's life.
 */
package com.lu.figerflyads.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.stat.JsonUtil;
import app.stat.PrefsUtil;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class TestAdMainActivity extends TestBaseActivity {

    /**
     * Asset path handed to readAssetText by loadAdIds, resolved against the app's assets.
     */
    public String configFileName = "csj_gdt_id.json";
    /**
     * Filled in onCreate before the button listeners are attached; onClick reads one id list from
     * it per tap.
     */
    public TestAdIdEntity adIds;
    /**
     * Preference value captured by restoreNewUserMins: empty when nothing was stored. It is
     * written back as is in onDestroy, so an absent key comes back as an empty string rather than
     * staying absent.
     */
    public String newUserMins;

    /**
     * Reads the asset line by line and joins the lines with no separator, so "a\nb" comes back as
     * "ab". Any exception stops reading and returns what was appended so far, which is the empty
     * string if the asset cannot be opened.
     */
    public static String readAssetText(Context context, String filename) {
        StringBuilder sb = new StringBuilder();
        try {
            InputStream inputStream = context.getAssets().open(filename);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String temp = null;
            while ((temp = reader.readLine()) != null) {
                sb.append(temp);
            }
            inputStream.close();
            reader.close();

        } catch (Exception e) {
            // ignored: whatever was read so far is returned
        }

        return sb.toString();
    }

    public final void loadAdIds() {
        Context context = getApplicationContext();
        String input = readAssetText(context, configFileName);
        // Dropping the line breaks is harmless for JSON, since whitespace between tokens carries
        // no meaning.
        adIds = JsonUtil.fromJson(input, TestAdIdEntity.class);
    }

    public final void saveNewUserMins() {
        // Writes back the value captured in onCreate, which ends the "-1" override.
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(), "NEW_USER_MINS", newUserMins);
    }

    // Keeps the stored value and overrides it with "-1" until onDestroy puts it back
    public final void restoreNewUserMins() {
        newUserMins = PrefsUtil.getString(BaseApplication.getAppContext(), "NEW_USER_MINS", "");
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(), "NEW_USER_MINS", "-1");
    }

    /**
     * A null or empty list returns without navigating, so a button whose group is missing from the
     * JSON does nothing. Otherwise the list goes under "IDS" and the tag under "ADTYPE" for
     * TestAdLoadActivity to read.
     */
    public final void launchLoadActivity(ArrayList<String> list, String adType) {
        if (list == null || list.size() <= 0) {
            return;

        }

        Intent intent = new Intent(this, TestAdLoadActivity.class);
        intent.putStringArrayListExtra("IDS", list);
        intent.putExtra("ADTYPE", adType);
        startActivity(intent);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_testad_main;
    }

    @Override
    public String getTitleText() {
        return "加载广告";
    }

    public final void initView() {
        findViewById(R.id.bt_csj_splash).setOnClickListener(this);
        findViewById(R.id.bt_gdt_splash).setOnClickListener(this);
        findViewById(R.id.bt_csj_native).setOnClickListener(this);
        findViewById(R.id.bt_gdt_native).setOnClickListener(this);
        findViewById(R.id.bt_csj_table).setOnClickListener(this);
        findViewById(R.id.bt_csj_mb_table).setOnClickListener(this);
        findViewById(R.id.bt_csj_new_mb_table).setOnClickListener(this);
        findViewById(R.id.bt_gdt_table).setOnClickListener(this);
        findViewById(R.id.bt_csj_mb_reward).setOnClickListener(this);
        findViewById(R.id.bt_csj_new_mb_reward).setOnClickListener(this);
        findViewById(R.id.bt_gdt_reward).setOnClickListener(this);
        findViewById(R.id.bt_csj_mb_fullVideo).setOnClickListener(this);
        findViewById(R.id.bt_csj_new_mb_fullVideo).setOnClickListener(this);
        findViewById(R.id.bt_gdt_fullVideo).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();

        // Each button maps to one getter on adIds plus a type tag, and an unmatched id falls
        // through with no action. Adding a button needs both a listener in initView and a branch
        // here.
        if (R.id.bt_csj_splash == id) {
            launchLoadActivity(adIds.getCsjSplashAdIds(), "CSJ_SPLASH");
        } else if (R.id.bt_gdt_splash == id) {
            launchLoadActivity(adIds.getGdtSplashAdIds(), "GDT_SPLASH");
        } else if (R.id.bt_csj_native == id) {
            launchLoadActivity(adIds.getCsjNativeAdIds(), "CSJ_NATIVE");
        } else if (R.id.bt_gdt_native == id) {
            launchLoadActivity(adIds.getGdtNativeAdIds(), "GDT_NATIVE");
        } else if (R.id.bt_csj_table == id) {
            launchLoadActivity(adIds.getCsjTableAdIds(), "CSJ_TABLE");
        } else if (R.id.bt_csj_mb_table == id) {
            launchLoadActivity(adIds.getCsjTableTemplateAdIds(), "CSJ_TABLE_TEMPLATE");
        } else if (R.id.bt_csj_new_mb_table == id) {
            launchLoadActivity(adIds.getCsjTableNewTemplateAdIds(), "CSJ_NEW_TABLE_TEMPLATE");
        } else if (R.id.bt_gdt_table == id) {
            launchLoadActivity(adIds.getGdtTableAdIds(), "GDT_TABLE");
        } else if (R.id.bt_csj_mb_reward == id) {
            launchLoadActivity(adIds.getCsjRewardVideoAdIds(), "CSJ_REWARD_VIDEO");
        } else if (R.id.bt_csj_new_mb_reward == id) {
            launchLoadActivity(adIds.getCsjNewRewardVideoAdIds(), "CSJ_NEW_REWARD_VIDEO");
        } else if (R.id.bt_gdt_reward == id) {
            launchLoadActivity(adIds.getGdtRewardVideoAdIds(), "GDT_REWARD_VIDEO");
        } else if (R.id.bt_csj_mb_fullVideo == id) {
            launchLoadActivity(adIds.getCsjFullScreenVideoAdIds(), "CSJ_FULLSCREEN_VIDEO");
        } else if (R.id.bt_csj_new_mb_fullVideo == id) {
            launchLoadActivity(adIds.getCsjNewFullScreenVideoAdIds(), "CSJ_NEW_FULLSCREEN_VIDEO");
        } else if (R.id.bt_gdt_fullVideo == id) {
            launchLoadActivity(adIds.getGdtFullScreenVideoAdIds(), "GDT_FULLSCREEN_VIDEO");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the id lists are loaded first, then the preference override is applied,
        // then the listeners that read adIds are attached.
        super.onCreate(savedInstanceState);
        loadAdIds();
        restoreNewUserMins();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        saveNewUserMins();
    }
}
