/*
 * Settings screen for one native ad slot, chosen by the location value in the launching intent. A
 * radio group picks that slot's ad source through TestAdConfig, and eight text fields hold
 * per-source slot ids that saveMyPageAds saves or clears together. On open, loadSavedIds reads the
 * stored source key and checks the matching radio button. Because the listener is already
 * attached, that check also fires onCheckedChanged, which writes the same choice back.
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

public class TestAdNativeSetActivity extends TestBaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Replaced in getLayoutId by the intent extra. It becomes null if the extra is absent, and the
     * title and config calls then receive null.
     */
    public String locationValue = "";
    public RadioGroup adGroup;
    public EditText csjId;
    public EditText gdtId;
    public EditText baiduId;
    public EditText huaweiId;
    public EditText tanxId;
    public EditText oppoId;
    public EditText beiyeId;
    public EditText honorId;

    /**
     * Extra key shared with TestAdNativeSet, which puts "1" to "9" under it.
     */
    public static String locationValueKey = "LOCATION_VALUE";

    @Override
    public String getTitleText() {
        // Depends on locationValue, which getLayoutId sets. "8", null or any value not listed gets
        // the final catch-all title.
        if ("1".equals(locationValue)) {
            return "天气界面顶部横幅广告";
        }else if ("2".equals(locationValue)) {
            return "天气界面右顶部广告";
        }else if ("3".equals(locationValue)) {
            return "天气界面 小时预报底部大图";
        }else if ("4".equals(locationValue)) {
            return "天气界面 多天预报底部大图";
        }else if ("5".equals(locationValue)) {
            return "天气界面 生活指数底部大图";
        }else if ("6".equals(locationValue)) {
            return "我的界面 大图广告测试";
        }else if ("7".equals(locationValue)) {
            return "App退出广告";
        } else if ("9".equals(locationValue)) {
            return "天气界面右中部ICON广告";
        }

        return "所有信息流广告位";
    }

    @Override
    public int getLayoutId() {
        // locationValue is set as a side effect of this getter, so every use of it must come after
        // the layout id has been requested.
        locationValue = getIntent().getStringExtra(locationValueKey);
        return R.layout.activity_test_nativead;
    }

    public final void selectAdSource(int checkId) {
        // Each radio id maps to one TestAdConfig call for the current location, and the online
        // button clears the override. Ids not listed do nothing.
        if (checkId == R.id.rb_nativead_online) {
            TestAdConfig.clearNativeAd(locationValue);
        } else if (checkId == R.id.rb_nativead_toutiao) {
            TestAdConfig.useNativeAdToutiao(locationValue);
        } else if (checkId == R.id.rb_nativead_gdt) {
            TestAdConfig.useNativeAdTencent(locationValue);
        } else if (checkId == R.id.rb_nativead_baidu) {
            TestAdConfig.useNativeAdBaidu(locationValue);
        } else if (checkId == R.id.rb_nativead_huawei) {
            TestAdConfig.useNativeAdHuawei(locationValue);
        } else if (checkId == R.id.rb_nativead_tanx) {
            TestAdConfig.useNativeAdTanx(locationValue);
        } else if (checkId == R.id.rb_nativead_oppo) {
            TestAdConfig.useNativeAdOppo(locationValue);
        } else if (checkId == R.id.rb_nativead_beiye) {
            TestAdConfig.useNativeAdBeiye(locationValue);
        }else if (checkId == R.id.rb_nativead_honor) {
            TestAdConfig.useNativeAdHonor(locationValue);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        selectAdSource(checkedId);
    }

    public final void loadSavedIds() {
        // An empty key selects the online button. A key matching none of the strings below leaves
        // the group as it is.
        String key = TestAdConfig.getNativeAdKey(locationValue);
        if (TextUtils.isEmpty(key)) {
            // adGroup already has its listener, so each check here also runs selectAdSource and
            // stores the same source again.
            adGroup.check(R.id.rb_nativead_online);
        } else if ("aishangtianqi_toutiao".equals(key)) {
            adGroup.check(R.id.rb_nativead_toutiao);
        } else if ("aishangtianqi_tencent".equals(key)) {
            adGroup.check(R.id.rb_nativead_gdt);
        } else if ("aishangtianqi_baidu".equals(key)) {
            adGroup.check(R.id.rb_nativead_baidu);
        } else if ("aishangtianqi_huawei".equals(key)) {
            adGroup.check(R.id.rb_nativead_huawei);
        } else if ("aishangtianqi_tanx".equals(key)) {
            adGroup.check(R.id.rb_nativead_tanx);
        } else if ("aishangtianqi_oppo".equals(key)) {
            adGroup.check(R.id.rb_nativead_oppo);
        } else if ("aishangtianqi_beiye".equals(key)) {
            adGroup.check(R.id.rb_nativead_beiye);
        } else if ("aishangtianqi_honor".equals(key)) {
            adGroup.check(R.id.rb_nativead_honor);
        }

        // These getters take no location argument, so every location shows and edits the same
        // stored id set.
        csjId.setText(TestAdConfig.getMyPageCsj());
        gdtId.setText(TestAdConfig.getMyPageGdt());
        baiduId.setText(TestAdConfig.getMyPageBaidu());
        huaweiId.setText(TestAdConfig.getMyPageHuawei());
        honorId.setText(TestAdConfig.getMyPageHonor());
        tanxId.setText(TestAdConfig.getMyPageTanx());
        oppoId.setText(TestAdConfig.getMyPageOppo());
        beiyeId.setText(TestAdConfig.getMyPageBeiye());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Each non-empty field must have an exact length: 9 for csj, 16 for gdt, 7 for baidu and
        // oppo, and 8 for beiye. Huawei, tanx and honor are not checked. The checks run in order
        // and the first failure returns, so only one toast appears and nothing is saved. For
        // example, an 8-character csj id stops at the first check; empty fields always pass.
        if (v.getId() == R.id.bt_save) {
            String csjString = csjId.getText().toString();
            String gdtString = gdtId.getText().toString();
            String baiduString = baiduId.getText().toString();
            String huaweiString = huaweiId.getText().toString();
            String honorAdId = honorId.getText().toString();
            String tanxString = tanxId.getText().toString();
            String oppoString = oppoId.getText().toString();
            String beiYeString = beiyeId.getText().toString();

            if (!TextUtils.isEmpty(csjString) && csjString.length() != 9) {
                Toast.makeText(this, "穿山甲广告位id不对", Toast.LENGTH_SHORT).show();
                return;
            }

            if (!TextUtils.isEmpty(gdtString) && gdtString.length() != 16) {
                Toast.makeText(this, "广点通广告位id不对", Toast.LENGTH_SHORT).show();
                return;
            }

            if (!TextUtils.isEmpty(baiduString) && baiduString.length() != 7) {
                Toast.makeText(this, "百度广告位id不对", Toast.LENGTH_SHORT).show();
                return;
            }

            if (!TextUtils.isEmpty(beiYeString) && beiYeString.length() != 8) {
                Toast.makeText(this, "倍业广告位id不对", Toast.LENGTH_SHORT).show();
                return;
            }

            if (!TextUtils.isEmpty(oppoString) && oppoString.length() != 7) {
                Toast.makeText(this, "OPPO广告位id不对", Toast.LENGTH_SHORT).show();
                return;
            }

            // honorAdId is read before tanx but passed last; the argument order must match
            // saveMyPageAds' parameters, not the read order.
            TestAdConfig.saveMyPageAds(csjString, gdtString, baiduString, huaweiString, tanxString, oppoString, beiYeString, honorAdId);
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.bt_clear) {
            // Clear empties all eight fields and stores empty strings for them, leaving the radio
            // choice unchanged.
            csjId.setText("");
            gdtId.setText("");
            baiduId.setText("");
            huaweiId.setText("");
            tanxId.setText("");
            oppoId.setText("");
            honorId.setText("");
            beiyeId.setText("");

            TestAdConfig.saveMyPageAds("","","","","","","","");
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The listener is attached before loadSavedIds, so restoring the check also triggers
        // selectAdSource.
        adGroup = findViewById(R.id.native_ad);
        adGroup.setOnCheckedChangeListener(this);
        findViewById(R.id.bt_clear).setOnClickListener(this);
        findViewById(R.id.bt_save).setOnClickListener(this);

        // Fields are looked up before loadSavedIds, which sets their text.
        csjId = findViewById(R.id.et_csj_id);
        gdtId = findViewById(R.id.et_gdt_id);
        baiduId = findViewById(R.id.et_baidu_id);
        huaweiId = findViewById(R.id.et_huawei_id);
        tanxId = findViewById(R.id.et_tanx_id);
        oppoId = findViewById(R.id.et_oppo_id);
        beiyeId = findViewById(R.id.et_beiye_id);
        honorId = findViewById(R.id.et_honor_id);
        loadSavedIds();
    }
}
