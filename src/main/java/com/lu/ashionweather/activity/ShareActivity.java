/*
 * Base for screens with one share button. Subclasses supply the button, title, URL and icon
 * resource. initListener wires the button to share(), which passes those values to
 * ShareHelper.shareImageFile with an empty fourth argument.
 */
package com.lu.ashionweather.activity;

import android.view.View;

import com.lu.ashionweather.utils.FastClickUtil;

import app.weather.ui.ShareHelper;

public abstract class ShareActivity extends BaseActivity {

    public View shareButton;

    @Override
    public void initListener() {
        // getShareButton must return a non-null view by the time initListener runs, or
        // setOnClickListener throws.
        shareButton = getShareButton();
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Any exception from share() is printed and dropped, so a failed share leaves the
                // screen open.
                try {
                    share();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public abstract View getShareButton();

    public abstract String getShareTitle();

    public abstract String getShareUrl();

    public abstract int getShareIconRes();

    public void share() {
        ShareHelper.shareImageFile(this, getShareTitle(),
                getShareUrl(), "", getShareIconRes());
    }
}
