/*
 * Lets a tester choose which splash ad source and which click style the app should use, and edit
 * the ad ids behind each source. The choices and ids are stored through TestAdConfig's static
 * methods. onCreate binds the views, registers this class as the listener for both radio groups
 * and both buttons, then calls loadSettings to copy the stored state back into the screen. Radio
 * changes are written to TestAdConfig at once. Typed ids are written only when Save passes the
 * length checks, or all at once as empty strings when Clear is pressed.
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

/**
 * Handles both radio groups through onCheckedChanged. Button clicks arrive through the
 * OnClickListener that TestBaseActivity implements.
 */
public class TestAdSplashSetActivity extends TestBaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * splashAdGroup selects the splash source and nativeStyleGroup selects the click style. Both
     * are bound in onCreate before any listener can fire.
     */
    public RadioGroup splashAdGroup;
    public RadioGroup nativeStyleGroup;
    /**
     * Each input matches one TestAdConfig getter in loadSettings and one position in the
     * saveSplashAds calls.
     */
    public EditText csjIdInput, gdtIdInput, baiduIdInput,huaweiIdInput, csjMbFullVideoIdInput, csjNativeIdInput, gdtNativeIdInput, gdtFullVideoIdInput, baiduNativeIdInput, tanxIdInput,honorIdInput,oppoNativeIdInput,beiyeNativeIdInput,honorNativeIdInput,huaweiNativeIdInput;

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_splashad;
    }

    @Override
    public String getTitleText() {
        return "开屏广告测试";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run first because the base onCreate calls setContentView. Before that, every
        // findViewById below would return null.
        super.onCreate(savedInstanceState);
        splashAdGroup = findViewById(R.id.splash_ad);
        // The listener is attached before loadSettings runs. When loadSettings calls check() and
        // the selection changes, onCheckedChanged fires and the matching TestAdConfig method is
        // called again.
        splashAdGroup.setOnCheckedChangeListener(this);

        nativeStyleGroup = findViewById(R.id.native_splash_ad_style);
        nativeStyleGroup.setOnCheckedChangeListener(this);

        csjIdInput = findViewById(R.id.et_csj_id);
        csjNativeIdInput = findViewById(R.id.et_csj_native_id);
        csjMbFullVideoIdInput = findViewById(R.id.et_csj_mbfullvideo_id);

        gdtIdInput = findViewById(R.id.et_gdt_id);
        gdtNativeIdInput = findViewById(R.id.et_gdt_native_id);
        gdtFullVideoIdInput = findViewById(R.id.et_gdt_full_video_id);

        baiduIdInput = findViewById(R.id.et_baidu_id);
        baiduNativeIdInput = findViewById(R.id.et_baidu_native_id);

        huaweiIdInput = findViewById(R.id.et_huawei_id);
        huaweiNativeIdInput = findViewById(R.id.et_huawei_native_id);

        tanxIdInput = findViewById(R.id.et_tanx_id);
        honorIdInput = findViewById(R.id.et_honor_id);
        honorNativeIdInput = findViewById(R.id.et_honor_native_id);
        oppoNativeIdInput = findViewById(R.id.et_OPPO_native);
        beiyeNativeIdInput = findViewById(R.id.et_beiye_native_id);

        // Both buttons share this activity as their listener. onClick tells them apart by view id.
        findViewById(R.id.bt_save).setOnClickListener(this);
        findViewById(R.id.bt_clear).setOnClickListener(this);

        // Runs last because it writes into every radio group and input bound above.
        loadSettings();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only two groups register this listener, so any group other than splash_ad is treated as
        // the style group.
        if (group.getId() == R.id.splash_ad) {
            onSplashAdChecked(checkedId);
        } else {
            onNativeStyleChecked(checkedId);
        }
    }

    /**
     * Maps each splash radio id to one TestAdConfig call. The online button clears the override,
     * and an id with no branch changes nothing.
     */
    public final void onSplashAdChecked(int checkedId) {
        if (checkedId == R.id.rb_splash_online) {
            //线上
            TestAdConfig.clearSplashAd();
        } else if (checkedId == R.id.rb_splash_toutiao) {
          // 头条
            TestAdConfig.useSplashAdToutiao();
        } else if (checkedId == R.id.rb_splash_toutiao_feed) {
            //头条
            TestAdConfig.useSplashAdToutiaoFeed();
        } else if (checkedId == R.id.rb_splash_gdt) {
           //广点通
            TestAdConfig.useSplashAdTencent();
        } else if (checkedId == R.id.rb_splash_gdt_native) {
            TestAdConfig.useSplashAdTencentFeed();
        } else if (checkedId == R.id.rb_splash_baidu) {
            TestAdConfig.useSplashAdBaidu();
        } else if (checkedId == R.id.rb_splash_baidu_native) {
           //百度 自渲染
            TestAdConfig.useSplashAdBaiduFeed();
        } else if (checkedId == R.id.rb_splash_gdt_fullscreen) {
           //广点通全屏视频开屏
            TestAdConfig.useSplashAdTencentFullScreen();
        } else if (checkedId == R.id.rb_splash_toutiao_fullscreen_muban) {
            TestAdConfig.useSplashAdToutiaoFullScreenMuban();
        }
        else if (checkedId == R.id.rb_splash_tanx) {
            TestAdConfig.useSplashAdTanx();
        }
        else if (checkedId == R.id.rb_splash_oppo) {
            TestAdConfig.useSplashAdOppo();
        }
        else if (checkedId == R.id.rb_splash_beiye1) {
            TestAdConfig.useSplashAdBeiye();
        }
        else if (checkedId == R.id.rb_splash_honor) {
            TestAdConfig.useSplashAdHonor();
        }
        else if (checkedId == R.id.rb_splash_honor_native) {
            TestAdConfig.useSplashAdHonorCustom();
        }
        else if (checkedId == R.id.rb_splash_huwei) {
            TestAdConfig.useSplashAdHuawei();
        }
        else if (checkedId == R.id.rb_splash_huawei_native) {
            TestAdConfig.useSplashAdHuaweiCustom();
        }
    }

    /**
     * Stores the chosen style as one of the strings "0" to "3". loadSettings compares against the
     * same strings to restore the selection.
     */
    public final void onNativeStyleChecked(int checkedId) {
        if (checkedId == R.id.native_splash_style_1) {
            TestAdConfig.setNativeSplashAdClickStyle("1");
        } else if (checkedId == R.id.native_splash_style_2) {
            TestAdConfig.setNativeSplashAdClickStyle("2");
        } else if (checkedId == R.id.native_splash_style_3) {
            TestAdConfig.setNativeSplashAdClickStyle("3");
        } else if (checkedId == R.id.native_splash_style_0) {
            TestAdConfig.setNativeSplashAdClickStyle("0");
        }
    }

    @Override
    public void onClick(View v) {
        // The base class runs first so that the back button still finishes the activity. Its id
        // never matches the two ids below.
        super.onClick(v);
        if (v.getId()==R.id.bt_clear){
            clearFields();
        }else if (v.getId()==R.id.bt_save){
            saveSettings();
        }
    }


    /**
     * Empties every input, then stores empty strings for all fifteen ids. The length checks do not
     * run, and the same success toast is shown as for Save.
     */
    public final void clearFields(){
        csjIdInput.setText("");
        csjNativeIdInput.setText("");
        csjMbFullVideoIdInput.setText("");

        gdtIdInput.setText("");
        gdtNativeIdInput.setText("");
        gdtFullVideoIdInput.setText("");

        baiduIdInput.setText("");
        baiduNativeIdInput.setText("");

        huaweiIdInput.setText("");

        tanxIdInput.setText("");
        honorIdInput.setText("");
        honorNativeIdInput.setText("");
        oppoNativeIdInput.setText("");
        beiyeNativeIdInput.setText("");
        huaweiNativeIdInput.setText("");

        // Fifteen positional arguments, all empty, so their order does not matter here. In
        // saveSettings the order must match the parameter order of saveSplashAds.
        TestAdConfig.saveSplashAds("","","","","","","","","","","","","","","");
        Toast.makeText(TestAdSplashSetActivity.this,"保存成功",Toast.LENGTH_SHORT).show();
    }
    /**
     * Reads every input, then checks the csj, gdt and baidu ids in turn. The first id that fails
     * shows its own toast and returns before anything is saved. For example, a 10-character csjId
     * stops at the first check and keeps all previously stored ids.
     */
    public final void saveSettings(){
        String csjId=csjIdInput.getText().toString();
        String csjNaId=csjNativeIdInput.getText().toString();
        String csjMbFullVideoId=csjMbFullVideoIdInput.getText().toString();//头条全屏视频

        String gdtId=gdtIdInput.getText().toString();
        String gdtNaId=gdtNativeIdInput.getText().toString();
        String gdtFullVideoId=gdtFullVideoIdInput.getText().toString();//广点通全屏视频

        String baiduId=baiduIdInput.getText().toString();
        String baiduNaId=baiduNativeIdInput.getText().toString();

        // The ids from here down have no length check, so any text, including empty, is saved as
        // typed.
        String huawei=huaweiIdInput.getText().toString();//华为开屏

        String tanxId=tanxIdInput.getText().toString();//Tanx开屏
        String honorId=honorIdInput.getText().toString();//荣耀开屏
        String oppoId=oppoNativeIdInput.getText().toString();//OPPO自渲染
        String beiyeId=beiyeNativeIdInput.getText().toString();//贝业自渲染
        String honorNativeId=honorNativeIdInput.getText().toString();//荣耀自渲染
        String huaweiNativeId=huaweiNativeIdInput.getText().toString();//华为自渲染
        // An empty id passes. A non-empty csj id must be exactly 9 characters: "123456789" passes,
        // while "12345678" shows the toast and returns.
        if (!TextUtils.isEmpty(csjId) && csjId.length()!=9){
            Toast.makeText(TestAdSplashSetActivity.this,"穿山甲开屏id不对",Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.isEmpty(csjNaId) && csjNaId.length()!=9){
            Toast.makeText(TestAdSplashSetActivity.this,"穿山甲信息流自渲染开屏id不对",Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.isEmpty(csjMbFullVideoId) && csjMbFullVideoId.length()!=9){
            Toast.makeText(TestAdSplashSetActivity.this,"穿山甲全屏视频开屏id不对",Toast.LENGTH_SHORT).show();
            return;
        }

        // The three gdt ids follow the same rule with a required length of 16.
        if (!TextUtils.isEmpty(gdtId) && gdtId.length()!=16){
            Toast.makeText(TestAdSplashSetActivity.this,"广点通开屏id不对",Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.isEmpty(gdtNaId) && gdtNaId.length()!=16){
            Toast.makeText(TestAdSplashSetActivity.this,"广点通信息流自渲染开屏id不对",Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.isEmpty(gdtFullVideoId) && gdtFullVideoId.length()!=16){
            Toast.makeText(TestAdSplashSetActivity.this,"广点通全屏视频开屏id不对",Toast.LENGTH_SHORT).show();
            return;
        }

        // The two baidu ids follow the same rule with a required length of 7.
        if (!TextUtils.isEmpty(baiduId) && baiduId.length()!=7){
            Toast.makeText(TestAdSplashSetActivity.this,"百度开屏id不对",Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.isEmpty(baiduNaId) && baiduNaId.length()!=7){
            Toast.makeText(TestAdSplashSetActivity.this,"百度信息流自渲染开屏id不对",Toast.LENGTH_SHORT).show();
            return;
        }
        // The arguments are not in the order the values were read: oppo and beiye come before
        // honor. Any change to one side must keep this list aligned with the saveSplashAds
        // parameters.
        TestAdConfig.saveSplashAds(csjId,csjNaId,csjMbFullVideoId,
                gdtId,gdtNaId,gdtFullVideoId,baiduId,baiduNaId,huawei,tanxId,oppoId,beiyeId,honorId,honorNativeId,huaweiNativeId);
        Toast.makeText(TestAdSplashSetActivity.this,"保存成功",Toast.LENGTH_SHORT).show();
    }


    /**
     * Turns the stored splash key back into a radio selection. An empty key selects the online
     * button, and a key with no matching branch leaves the group as the layout set it. The id
     * inputs are then filled from their stored values.
     */
    public final void loadSettings(){
        String key= TestAdConfig.getSplashAdKey();
        if (TextUtils.isEmpty(key)){
            // If this changes the selection, the listener also calls clearSplashAd, because the
            // listener was registered earlier in onCreate.
            splashAdGroup.check(R.id.rb_splash_online);
        }else {
            if ("toutiao".equals(key)) {
                splashAdGroup.check(R.id.rb_splash_toutiao);
            } else if ("toutiao_feed".equals(key)){
                splashAdGroup.check(R.id.rb_splash_toutiao_feed);
            }else if ("tencent".equals(key)) {
                splashAdGroup.check(R.id.rb_splash_gdt);
            } else if ("baidu".equals(key)){
                splashAdGroup.check(R.id.rb_splash_baidu);
            }else if ("tencent_feed".equals(key)) {
                splashAdGroup.check(R.id.rb_splash_gdt_native);
            } else if ("baidu_feed".equals(key)){
                splashAdGroup.check(R.id.rb_splash_baidu_native);
            }else if ("tencent_fullscreen".equals(key)){
                splashAdGroup.check(R.id.rb_splash_gdt_fullscreen);
            }else if ("toutiao_fullscreen_muban".equals(key)){
                splashAdGroup.check(R.id.rb_splash_toutiao_fullscreen_muban);
            }else if ("huawei".equals(key)){
                splashAdGroup.check(R.id.rb_splash_huwei);
            } else if ("tanx".equals(key)) {
                splashAdGroup.check(R.id.rb_splash_tanx);
            } else if ("oppo".equals(key)){
                splashAdGroup.check(R.id.rb_splash_oppo);
            } else if ("beiye".equals(key)){
                splashAdGroup.check(R.id.rb_splash_beiye1);
            } else if ("honor".equals(key)){
                splashAdGroup.check(R.id.rb_splash_honor);
            }else if ("honorCustom".equals(key)){
                splashAdGroup.check(R.id.rb_splash_honor_native);
            }else if ("huaweiCustom".equals(key)){
                splashAdGroup.check(R.id.rb_splash_huawei_native);
            }

        }
        // A style value other than "0" to "3" leaves nativeStyleGroup unchanged.
        String nativeStyleKey = TestAdConfig.getNativeSplashAdClickStyle();
        if ("1".equals(nativeStyleKey)) {
            nativeStyleGroup.check(R.id.native_splash_style_1);
        }else if ("2".equals(nativeStyleKey)){
            nativeStyleGroup.check(R.id.native_splash_style_2);
        }else if ("3".equals(nativeStyleKey)){
            nativeStyleGroup.check(R.id.native_splash_style_3);
        }else if ("0".equals(nativeStyleKey)){
            nativeStyleGroup.check(R.id.native_splash_style_0);
        }

        // Each input shows its stored id. These are the values saveSplashAds last wrote.
        csjIdInput.setText(TestAdConfig.getSplashCsj());
        csjNativeIdInput.setText(TestAdConfig.getSplashCsjNative());
        csjMbFullVideoIdInput.setText(TestAdConfig.getSplashCsjMbFullVideo());//头条全屏视频

        gdtIdInput.setText(TestAdConfig.getSplashGdt());
        gdtNativeIdInput.setText(TestAdConfig.getSplashGdtNative());
        gdtFullVideoIdInput.setText(TestAdConfig.getSplashGdtFullVideo());//广点通全屏视频

        baiduIdInput.setText(TestAdConfig.getSplashBaidu());
        baiduNativeIdInput.setText(TestAdConfig.getSplashBaiduNative());

        huaweiIdInput.setText(TestAdConfig.getSplashHuawei());
        huaweiNativeIdInput.setText(TestAdConfig.getSplashHuaweiNative());

        tanxIdInput.setText(TestAdConfig.getSplashTanx());
        oppoNativeIdInput.setText(TestAdConfig.getSplashOppoNative());
        beiyeNativeIdInput.setText(TestAdConfig.getSplashBeiyeNative());
        honorIdInput.setText(TestAdConfig.getSplashHonor());
        honorNativeIdInput.setText(TestAdConfig.getSplashHonorNative());
    }
}
