/*
 * A clickable text span that opens one of two agreement pages in PrivacyActivity, chosen by the
 * type given to the constructor. It draws its text in a fixed colour without an underline.
 */
package com.lu.ashionweather.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.utils.Utils;
import com.lu.figerflyads.permission.activity.PrivacyActivity;

public class SelfCheckTextView extends ClickableSpan {
    private Context mContext;
    private int mType;

    public SelfCheckTextView(Context context, int type) {
        mContext = context;
        mType = type;
    }

    @Override
    public void onClick(View widget) {
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }

        // Type 1 and type 2 each open a different page, with the application name appended as the
        // appName query parameter. Any other type does nothing.
        switch (mType) {
            case 1:
                PrivacyActivity.startPage(mContext, "", "https://www.weather-provider.example/page_ashionweather/protocol/weather_app_protocol.jsp?appName=" + Utils.getApplicationName(MyApplication.getContextObject()));
                break;
            case 2:
                PrivacyActivity.startPage(mContext, "", "https://www.weather-provider.example/page_ashionweather/protocol/weather_service_protocol.jsp?appName=" + Utils.getApplicationName(MyApplication.getContextObject()));
                break;
        }

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Calling super first keeps the default link styling, and the colour and underline are
        // then overridden.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#007aff"));
        ds.setUnderlineText(false);
    }
}
