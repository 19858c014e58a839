/*
 * Screen for choosing the reading text size, shown as a preview line whose size follows the chosen
 * mode. initView reads the stored mode and sizes the preview. The size picker's callback resizes
 * it again on each change, and cancel hides the root view and finishes. Nothing shown here writes
 * the stored mode.
 */
package com.lu.news;

import android.view.View;
import android.widget.TextView;

import com.lu.news.view.ModifyTextSizeView;

import app.stat.PrefsUtil;

public class ChangeWebViewTextSizeActivity extends BaseActivity {

    public ModifyTextSizeView textSizeView;
    public TextView titleView;
    public TextView describeView;
    public TextView cancelView;
    public View rootView;

    /**
     * Maps a mode to a size in sp: "max" gives 24, "large" 20 and "middle" 17. Any other string,
     * including null, gives 15; for example, "small" falls to the final branch and gets 15.
     */
    public final void applyTextSize(String mode) {
        if ("max".equals(mode)) {
            describeView.setTextSize(24);
        } else if ("large".equals(mode)) {
            describeView.setTextSize(20);
        } else if ("middle".equals(mode)) {
            describeView.setTextSize(17);
        } else {
            describeView.setTextSize(15);
        }

    }


    /**
     * Static forwarders that let the anonymous listeners call the final instance methods.
     */
    public static void applyTextSizeFrom(ChangeWebViewTextSizeActivity changeWebViewTextSizeActivity,String text){
        changeWebViewTextSizeActivity.applyTextSize(text);
    }

    public final void hideAndFinish() {
        rootView.setVisibility(View.GONE);
        finish();
    }

    public static void hideAndFinishFrom(ChangeWebViewTextSizeActivity changeWebViewTextSizeActivity) {
        changeWebViewTextSizeActivity.hideAndFinish();
    }

    @Override
    public String getPageName() {
        return "新闻字体设置页面";
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_set_textsize;
    }

    @Override
    public void initAd() {

    }

    @Override
    public void initListener() {
        textSizeView.setOnTextSizeChangListener(new ModifyTextSizeView.OnTextSizeChangeListener() {
            @Override
            public void onTextSizeChanged(String result) {
                applyTextSizeFrom(ChangeWebViewTextSizeActivity.this, result);
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAndFinishFrom(ChangeWebViewTextSizeActivity.this);
            }
        });

    }

    @Override
    public void initView() {
        rootView = findViewById(R.id.rl_change_textsize_root);
        textSizeView = findViewById(R.id.modify_text_size);
        titleView = findViewById(R.id.tv_set_text_title);
        titleView.setText(getString(R.string.tv_font_size_title));
        describeView = findViewById(R.id.tv_describe);
        cancelView = findViewById(R.id.tv_cancel);
        // If no mode was ever stored, the default "large" sizes the preview at 20sp.
        String textmode = PrefsUtil.getString(getApplicationContext(), "uc_text_mode", "large");
        applyTextSize(textmode);
        // Applies the read-mode theme after every view has been found.
        updateReadMode();
    }

    @Override
    public void onBackPressed() {
        // Hides the root view before the back action finishes the activity, as hideAndFinish does.
        rootView.setVisibility(View.GONE);
        super.onBackPressed();
    }
}
