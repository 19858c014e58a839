/*
 * Minimal dialog-style activity whose single button closes it; the result for the caller is set in
 * onCreate.
 */
package com.lu.ashionweather.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;

public class AlertActivity extends Activity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setResult(RESULT_CANCELED);
        setContentView(R.layout.activity_alert);
        findViewById(R.id.bt_dialog_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return; // 短时间内执行无效
                }
                AlertActivity.this.finish();
            }
        });
        // This replaces the RESULT_CANCELED set above, so the caller receives RESULT_OK with the
        // launching intent however the screen is closed.
        setResult(RESULT_OK, getIntent());
    }
}
