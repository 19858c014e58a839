/*
 * Shows a permission guide in a full-size window anchored to the bottom, with a slide-in
 * transition; the close button finishes it. The guide text is a string resource chosen by the
 * device model and API level. If the build's app name differs from the default name, that name is
 * swapped into the text.
 */
package com.lu.ashionweather.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;

import app.util.DeviceInfoCache;

public class PermissionGuideActivity extends BaseActivity {
    public String text;

    public static void startPermissionGuidActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PermissionGuideActivity.class));
    }

    @Override
    public String getPageName() {
        return "权限引导界面";
    }

    @Override
    public void initAd() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isFastDoubleClick()) {
                    finish();
                }
            }
        });
        // Passing null clears any touch listener on the guide container.
        findViewById(com.lu.ashionweather.R.id.ll_guide_container).setOnTouchListener((View.OnTouchListener) null);
    }

    @Override
    public void initView() {
        // Set before the layout is inflated so the screen enters with the bottom push animation.
        overridePendingTransition(com.lu.ashionweather.R.anim.push_bottom_in, com.lu.ashionweather.R.anim.push_bottom_out);
        setContentView(com.lu.ashionweather.R.layout.activity_permission_guide);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.BOTTOM);
        TextView tv_msg = (TextView) findViewById(com.lu.ashionweather.R.id.title_tv);
        String phoneBrand = DeviceInfoCache.getInstance().getModel();
        // Matching is a case-sensitive contains check on the model string against three lower-case
        // markers. The first marker splits by API level (28 and up, 23 to 27, below 23). An empty
        // model or no match falls back to the same text as the oldest-API branch.
        if (!TextUtils.isEmpty(phoneBrand)) {
            if (phoneBrand.contains("huawei")) {
                if (Build.VERSION.SDK_INT >= 28) {
                    this.text = getString(com.lu.ashionweather.R.string.jump_hw28);
                } else if (Build.VERSION.SDK_INT >= 23) {
                    this.text = getString(com.lu.ashionweather.R.string.jump_hw23);
                } else {
                    this.text = getString(com.lu.ashionweather.R.string.jump_hw);
                }
            } else if (phoneBrand.contains("meizu")) {
                this.text = getString(com.lu.ashionweather.R.string.jump_mz);
            } else if (phoneBrand.contains("360")) {
                this.text = getString(com.lu.ashionweather.R.string.jump_360);
            } else {
                this.text = getString(com.lu.ashionweather.R.string.jump_hw);
            }
        } else {
            this.text = getString(com.lu.ashionweather.R.string.jump_hw);
        }
        String defaultAppName = getString(com.lu.ashionweather.R.string.app_name_success);
        String appName = getString(com.lu.ashionweather.R.string.app_name);
        // When app_name differs from app_name_success, every occurrence of the latter in the
        // chosen text is replaced with app_name; when they are equal the text is left as is.
        if (!defaultAppName.equals(appName) && this.text.contains(defaultAppName)) {
            this.text = this.text.replace(defaultAppName, appName);
        }
        tv_msg.setText(this.text);
    }
}
