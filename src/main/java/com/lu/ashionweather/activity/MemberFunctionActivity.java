/*
 * Shows the member-function screen with a themed title bar. initView inflates the layout and finds
 * the payment item. initListener, which needs that item, makes it open PaymentManagerActivtiy and
 * makes the back button call onBackPressed. Both handlers ignore rapid repeat taps.
 */
package com.lu.ashionweather.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.recommendapp.view.SettingItem;

public class MemberFunctionActivity extends BaseActivity {


    /**
     * Assigned in initView; null until then.
     */
    SettingItem paymentItem;

    @Override
    public void initView() {

        setContentView(R.layout.activity_member_function);
        View topView = findViewById(R.id.rl_bar);
        topView.setBackgroundColor(this.getResources().getColor(R.color.title_bg_color));

        TextView titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText(R.string.user_center_menu_member_function);

        paymentItem = (SettingItem) findViewById(R.id.item_payment_manager);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initAd() {

    }

    @Override
    public void initListener() {

        paymentItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that FastClickUtil judges too close to the previous one are ignored, so the
                // payment screen is not opened twice.
                if(FastClickUtil.isFastDoubleClick()){
                    return;
                }
                Intent intent = new Intent(MemberFunctionActivity.this, PaymentManagerActivtiy.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.title_layout_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickUtil.isFastDoubleClick()){
                    return;
                }
                onBackPressed();
            }
        });

    }

    @Override
    public String getPageName() {
        return "会员功能";
    }
}
