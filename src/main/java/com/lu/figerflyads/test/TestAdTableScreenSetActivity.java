/*
 * Lets a tester choose which interstitial ad source the app uses and edit the ids for each source,
 * stored through TestAdConfig's static methods. onCreate binds one radio group, fourteen inputs
 * and two buttons, then calls loadSettings to restore the stored state. A radio change is written
 * to TestAdConfig immediately. Save writes all fourteen ids in one saveTabScreenAds call after the
 * csj, gdt and baidu length checks pass. Clear stores fourteen empty strings.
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
 * Uses a single radio group, so onCheckedChanged does not look at which group fired.
 */
public class TestAdTableScreenSetActivity extends TestBaseActivity implements RadioGroup.OnCheckedChangeListener{

    public RadioGroup tableScreenGroup;

    /**
     * Each input matches one getTabScreen getter in loadSettings and one position in
     * saveTabScreenAds.
     */
    public EditText csjIdInput, gdtIdInput, baiduIdInput, csjNativeIdInput, gdtNativeIdInput, baiduNativeIdInput, honorIdInput, honorNativeIdInput, huaweiIdInput, huaweiNativeIdInput, oppoNativeIdInput,tanxNativeIdInput,beiyeNativeIdInput;
    /**
     * Declared apart from the others but handled the same way. It is read as the second
     * saveTabScreenAds argument and checked for 9 characters.
     */
    public EditText csjMbIdInput;


    @Override
    public int getLayoutId() {
        return R.layout.activity_test_tablescreenad;
    }

    @Override
    public String getTitleText() {
        return "插屏广告测试";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come first because the base onCreate sets the layout that the findViewById calls
        // below search.
        super.onCreate(savedInstanceState);
        tableScreenGroup= findViewById(R.id.tableScreen_ad);
        // Registered before loadSettings, so the check() calls there can call back into
        // onTableScreenChecked and write the same choice to TestAdConfig again.
        tableScreenGroup.setOnCheckedChangeListener(this);

        csjMbIdInput = findViewById(R.id.et_csj_mb_id);
        csjIdInput = findViewById(R.id.et_csj_id);
        csjNativeIdInput = findViewById(R.id.et_csj_native_id);
        gdtIdInput = findViewById(R.id.et_gdt_id);
        gdtNativeIdInput = findViewById(R.id.et_gdt_native_id);
        baiduIdInput = findViewById(R.id.et_baidu_id);
        baiduNativeIdInput = findViewById(R.id.et_baidu_native_id);
        huaweiIdInput = findViewById(R.id.et_huawei_id);
        huaweiNativeIdInput = findViewById(R.id.et_huawei_native_id);
        tanxNativeIdInput = findViewById(R.id.et_tanx_native_id);
        oppoNativeIdInput = findViewById(R.id.et_oppo_native_id);
        beiyeNativeIdInput = findViewById(R.id.et_beiye_native_id);
        honorIdInput = findViewById(R.id.et_honor_id);
        honorNativeIdInput = findViewById(R.id.et_honor_native_id);
        findViewById(R.id.bt_clear).setOnClickListener(this);
        findViewById(R.id.bt_save).setOnClickListener(this);
        // Runs after every view is bound because it writes into all of them.
        loadSettings();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Forwards every change straight on, because this listener is attached to only one group.
        onTableScreenChecked(checkedId);
    }


    /**
     * Maps each radio id to one TestAdConfig call. The online id clears the override, and an
     * unmatched id does nothing.
     */
    public final void onTableScreenChecked(int checkedId) {
        if (checkedId == R.id.rb_tableScreen_online){
           //线上
            TestAdConfig.clearTabAd();
        }else if (checkedId == R.id.rb_tableScreen_toutiao){
            //头条
            TestAdConfig.useTabAdToutiao();
        }else if (checkedId == R.id.rb_tableScreen_toutiao_custom){
            //头条
            TestAdConfig.useTabAdToutiaoCustomScreen();
        }
        else if (checkedId == R.id.rb_tableScreen_toutiao_new){
            //头条
            TestAdConfig.useTabAdToutiaoNew();
        }else if (checkedId == R.id.rb_tableScreen_gdt){
            //广点通
            TestAdConfig.useTabAdTencent();
        }else if (checkedId == R.id.rb_tableScreen_gdt_custom){
            //广点通自渲染
            TestAdConfig.useTabAdTencentCustomScreen();
        }else if (checkedId == R.id.rb_tableScreen_baidu){
            //百度
            TestAdConfig.useTabAdBaiduNew();
        }else if (checkedId == R.id.rb_tableScreen_baidu_custom){
            //百度自渲染
            TestAdConfig.useTabAdBaiduCustomScreen();
        }else if (checkedId == R.id.rb_tableScreen_huawei_custom){
            //华为自渲染
            TestAdConfig.useTabAdHuaweiCustomScreen();
        }else if (checkedId == R.id.rb_tableScreen_huawei_tab) {
            //华为插屏
            TestAdConfig.useTabAdHuaweiScreen();
        } else if (checkedId == R.id.rb_tableScreen_tanx_custom) {
           //阿里插屏
            TestAdConfig.useTabAdTanx();
        } else if (checkedId == R.id.rb_tableScreen_oppo_custom) {
            TestAdConfig.useTabAdOppo();
        }else if (checkedId == R.id.rb_tableScreen_beiye_custom) {
            TestAdConfig.useTabAdBeiye();
        }
        else if (checkedId == R.id.rb_tableScreen_honor_tab) {
            TestAdConfig.useTabAdHonorScreen();
        } else if (checkedId == R.id.rb_tableScreen_honor_custom) {
            TestAdConfig.useTabAdHonorCustomScreen();
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the back button first. The clear and save ids are checked only
        // after that.
        super.onClick(v);
        if (v.getId() == R.id.bt_clear){
            clearFields();
        }else if (v.getId()==R.id.bt_save){
            saveSettings();
        }
    }

    /**
     * Empties all fourteen inputs and stores fourteen empty strings without validation. It then
     * shows the same toast as a successful save.
     */
    public final void clearFields(){
        csjIdInput.setText("");
        csjMbIdInput.setText("");
        csjNativeIdInput.setText("");
        gdtIdInput.setText("");
        gdtNativeIdInput.setText("");
        baiduIdInput.setText("");
        baiduNativeIdInput.setText("");
        huaweiNativeIdInput.setText("");
        huaweiIdInput.setText("");
        tanxNativeIdInput.setText("");
        oppoNativeIdInput.setText("");
        beiyeNativeIdInput.setText("");
        honorNativeIdInput.setText("");
        honorIdInput.setText("");
        TestAdConfig.saveTabScreenAds("","","","","","","","","","","","","","");
        Toast.makeText(TestAdTableScreenSetActivity.this,"保存成功",Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads all inputs, then checks the csj, gdt and baidu ids in order. The first failing id
     * shows its toast and returns, so no id is stored. The huawei, oppo, tanx, beiye and honor ids
     * are never checked.
     */
    public final void saveSettings(){
        String csjId=csjIdInput.getText().toString();
        String csjMbId=csjMbIdInput.getText().toString();
        String csjNaId=csjNativeIdInput.getText().toString();
        String gdtId=gdtIdInput.getText().toString();
        String gdtNaId=gdtNativeIdInput.getText().toString();
        String baiduId=baiduIdInput.getText().toString();
        String baiduNaId=baiduNativeIdInput.getText().toString();
        String huaweiId = huaweiIdInput.getText().toString();
        String huaweiNaId = huaweiNativeIdInput.getText().toString();
        String oppoId=oppoNativeIdInput.getText().toString();//OPPO自渲染
        String tanxId=tanxNativeIdInput.getText().toString();//Tanx
        String beiyeId=beiyeNativeIdInput.getText().toString();//贝业自渲染
        String honorNativeId=honorNativeIdInput.getText().toString();//荣耀自渲染
        String honorId=honorIdInput.getText().toString();//荣耀插屏

        // An empty value is allowed. A non-empty value must be exactly 9 characters: "123456789"
        // passes, while "1234567890" stops the save.
        if (!TextUtils.isEmpty(csjId) && csjId.length()!=9){
            Toast.makeText(TestAdTableScreenSetActivity.this,"穿山甲插屏id不对",Toast.LENGTH_SHORT).show();
            return;
        }
        // Uses the same 9-character rule, applied to the second csj input.
        if (!TextUtils.isEmpty(csjMbId) && csjMbId.length()!=9){
            Toast.makeText(TestAdTableScreenSetActivity.this,"穿山甲新版插屏id不对",Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.isEmpty(csjNaId) && csjNaId.length()!=9){
            Toast.makeText(TestAdTableScreenSetActivity.this,"穿山甲信息流自渲染插屏id不对",Toast.LENGTH_SHORT).show();
            return;
        }
        // The gdt ids require exactly 16 characters when not empty.
        if (!TextUtils.isEmpty(gdtId) && gdtId.length()!=16){
            Toast.makeText(TestAdTableScreenSetActivity.this,"广点通插屏id不对",Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.isEmpty(gdtNaId) && gdtNaId.length()!=16){
            Toast.makeText(TestAdTableScreenSetActivity.this,"广点通信息流自渲染插屏id不对",Toast.LENGTH_SHORT).show();
            return;
        }
        // The baidu ids require exactly 7 characters when not empty.
        if (!TextUtils.isEmpty(baiduId) && baiduId.length()!=7){
            Toast.makeText(TestAdTableScreenSetActivity.this,"百度插屏id不对",Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.isEmpty(baiduNaId) && baiduNaId.length()!=7){
            Toast.makeText(TestAdTableScreenSetActivity.this,"百度信息流自渲染插屏id不对",Toast.LENGTH_SHORT).show();
            return;
        }

        // The positional order is oppo, tanx, beiye, then honor before honorNative. This differs
        // from the read order above and must match the parameters of saveTabScreenAds.
        TestAdConfig.saveTabScreenAds(csjId,csjMbId,csjNaId,gdtId,gdtNaId,baiduId,baiduNaId,huaweiId,huaweiNaId,oppoId,tanxId,beiyeId,honorId,honorNativeId);
        Toast.makeText(TestAdTableScreenSetActivity.this,"保存成功",Toast.LENGTH_SHORT).show();

    }
    /**
     * Maps the stored interstitial key back to a radio button. An empty key selects online, and an
     * unknown key leaves the group as the layout set it. The fourteen inputs are then refilled
     * from their getters.
     */
    public final void loadSettings(){
        String key= TestAdConfig.getTabAdKey();
        if (TextUtils.isEmpty(key)){
            // If the selection actually changes, the registered listener also calls clearTabAd.
            tableScreenGroup.check(R.id.rb_tableScreen_online);
        }else {
            if ("aishangtianqi_toutiao".equals(key)){
                tableScreenGroup.check(R.id.rb_tableScreen_toutiao);
            }else if ("aishangtianqi_toutiao_custom_table_screen".equals(key)){
                tableScreenGroup.check(R.id.rb_tableScreen_toutiao_custom);
            }else if ("aishangtianqi_toutiao_new".equals(key)){
                tableScreenGroup.check(R.id.rb_tableScreen_toutiao_new);
            }
            else if ("aishangtianqi_tencent".equals(key)){
                tableScreenGroup.check(R.id.rb_tableScreen_gdt);
            }else if ("aishangtianqi_tencent_custom_table_screen".equals(key)){
                tableScreenGroup.check(R.id.rb_tableScreen_gdt_custom);
            }else if ("aishangtianqi_baidu".equals(key)){
                tableScreenGroup.check(R.id.rb_tableScreen_baidu);
            }else if ("aishangtianqi_baidu_custom_table_screen".equals(key)){
                tableScreenGroup.check(R.id.rb_tableScreen_baidu_custom);
            }else if ("aishangtianqi_huawei_table_screen".equals(key)){
                tableScreenGroup.check(R.id.rb_tableScreen_huawei_tab);
            }else if ("aishangtianqi_huawei_custom_table_screen".equals(key)){
                tableScreenGroup.check(R.id.rb_tableScreen_huawei_custom);
            }else if ("aishangtianqi_tanx".equals(key)){
                tableScreenGroup.check(R.id.rb_tableScreen_tanx_custom);
            }else if ("aishangtianqi_oppo".equals(key)){
                tableScreenGroup.check(R.id.rb_tableScreen_oppo_custom);
            }else if ("aishangtianqi_beiye".equals(key)){
                tableScreenGroup.check(R.id.rb_tableScreen_beiye_custom);
            }
            else if ("aishangtianqi_honor_table_screen".equals(key)){
                tableScreenGroup.check(R.id.rb_tableScreen_honor_tab);
            }else if ("aishangtianqi_honor_custom_table_screen".equals(key)){
                tableScreenGroup.check(R.id.rb_tableScreen_honor_custom);
            }
        }
        // The getter for each input pairs with its argument position in saveTabScreenAds.
        csjIdInput.setText(TestAdConfig.getTabScreenCsj());
        csjMbIdInput.setText(TestAdConfig.getTabScreenCsjNew());
        csjNativeIdInput.setText(TestAdConfig.getTabScreenCsjNative());
        gdtIdInput.setText(TestAdConfig.getTabScreenGdt());
        gdtNativeIdInput.setText(TestAdConfig.getTabScreenGdtNative());
        baiduIdInput.setText(TestAdConfig.getTabScreenBaidu());
        baiduNativeIdInput.setText(TestAdConfig.getTabScreenBaiduNative());
        huaweiIdInput.setText(TestAdConfig.getTabScreenHuawei());
        huaweiNativeIdInput.setText(TestAdConfig.getTabScreenHuaweiNative());
        honorNativeIdInput.setText(TestAdConfig.getTabScreenHonorNative());
        honorIdInput.setText(TestAdConfig.getTabScreenHonr());
        oppoNativeIdInput.setText(TestAdConfig.getTabScreenOppoNative());
        tanxNativeIdInput.setText(TestAdConfig.getTabScreenTanxNative());
        beiyeNativeIdInput.setText(TestAdConfig.getTabScreenBeiyeNative());
    }
}
