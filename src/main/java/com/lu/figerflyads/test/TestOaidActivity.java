/*
 * Shows two OAID values side by side and whether they match. One is read from preferences under
 * "oa_id"; the other comes from SelfOaidFetcher through a callback. onCreate binds the three text
 * views before loadOaid runs, because both loadOaid and the callback write into them.
 */
package com.lu.figerflyads.test;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.R;

import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.util.PrefsUtils;
import device.oaid.SelfOaidFetcher;

/**
 * 测试OAID及过程
 */
public class TestOaidActivity extends FragmentActivity {
    public TextView selfOaidText;
    public TextView sdkOaidText;
    public TextView equalsText;

    public final void loadOaid(){
        // When the key is absent, the placeholder text is shown, and it is the value the fetched
        // OAID gets compared with.
        String sdkOaid = PrefsUtils.getString(BaseApplication.getAppContext(), "oa_id", "-sdk--sp没有oaid----");
        sdkOaidText.setText(sdkOaid);

        SelfOaidFetcher oaidObtain = new SelfOaidFetcher();
        oaidObtain.fetch(BaseApplication.getAppContext(), new SelfOaidFetcher.OaidCallback() {
            @Override
            public void onOaidResult(String oaid, boolean shouldAttemptPersist) {
                // An empty or null result is reported as different without any comparison.
                if(TextUtils.isEmpty(oaid)){
                    selfOaidText.setText("-self--获取oaid值为空----");
                    equalsText.setText("不相同");
                }else{
                    selfOaidText.setText(oaid);

                    if(oaid.equals(sdkOaid)){
                        equalsText.setText("相同");
                    }else{
                        equalsText.setText("不相同");
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_oaid);
        StatusBarUtil.setColor(this, Color.parseColor("#333333"));

        TextView titleText = (TextView) findViewById(R.id.tvNewsTitle);
        titleText.setText("OAID测试");


        sdkOaidText = findViewById(R.id.tv_oaid_sdk);
        selfOaidText = findViewById(R.id.tv_oaid_self);
        equalsText = findViewById(R.id.tv_oaid_equals);

        // Runs after the views are bound, because both the direct write and the callback use them.
        loadOaid();
    }
}
