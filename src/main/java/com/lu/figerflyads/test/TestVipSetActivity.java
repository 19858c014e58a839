/*
 * Controls two independent TestAdConfig test settings, VIP visibility and the position of the
 * payment dialog agreement, with one radio group each. Both groups share a single listener. That
 * works because every button id is distinct, and applyVipSetting dispatches on the id alone.
 * onCreate attaches the listener before loadVipSettings restores the checked buttons, so restoring
 * also writes the same values back.
 */
package com.lu.figerflyads.test;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.lu.figerflyads.R;

import ad.testconfig.TestAdConfig;

/**
 * 设置会员显示或隐藏
 */
public class TestVipSetActivity extends TestBaseActivity implements RadioGroup.OnCheckedChangeListener {
    public RadioGroup vipShowGroup;
    public RadioGroup agreementTypeGroup;

    public final void applyVipSetting(int checkId) {
        // The online option clears the stored override instead of storing a value.
        if (checkId == R.id.rb_vip_online) {
            TestAdConfig.clearVipShowHide();
        } else if (checkId == R.id.rb_vip_show) {
            TestAdConfig.useVipShow();
        } else if (checkId == R.id.rb_vip_hide) {
            TestAdConfig.useVipHide();
        } else if (checkId == R.id.rb_top) {
            TestAdConfig.setPayDialogAgreementType("top");
        } else if (checkId == R.id.rb_bottom) {
            TestAdConfig.setPayDialogAgreementType("bottom");
        }
    }

    public final void loadVipSettings() {
        // Unset is checked first, then hide, then show. If none of the three reads true, no button
        // in the group is checked.
        boolean unset = TestAdConfig.isVipUnset();
        if (unset) {
            vipShowGroup.check(R.id.rb_vip_online);
        } else {
            boolean hide = TestAdConfig.isVipHide();
            if (hide) {
                vipShowGroup.check(R.id.rb_vip_hide);
            } else {
                boolean show = TestAdConfig.isVipShow();
                if (show) {
                    vipShowGroup.check(R.id.rb_vip_show);
                }
            }
        }

        String type = TestAdConfig.getPayDialogAgreementType();
        // Any other stored text, including null, selects top.
        if ("bottom".equals(type)) {
            agreementTypeGroup.check(R.id.rb_bottom);
        } else {
            agreementTypeGroup.check(R.id.rb_top);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_vip_show;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        applyVipSetting(checkedId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        vipShowGroup = findViewById(R.id.vip_show_hide);
        vipShowGroup.setOnCheckedChangeListener(this);
        agreementTypeGroup = findViewById(R.id.agreement_type);
        agreementTypeGroup.setOnCheckedChangeListener(this);

        loadVipSettings();
    }

    @Override
    public String getTitleText() {
        return "设置会员显示或隐藏界面";
    }
}
