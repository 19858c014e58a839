/*
 * Makes a clickable text span that opens one of two protocol pages in `PrivacyActivity`, chosen by
 * `linkType`. Type 1 opens the app protocol page, type 2 opens the service protocol page, and any
 * other value does nothing. The app label from the application context is appended as the
 * `appName` query value. Rapid repeat taps are ignored, and the link is drawn in a fixed blue
 * without underline.
 */
package app.ui.common;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.figerflyads.permission.activity.PrivacyActivity;

import com.lu.ashionweather.utils.WeatherUtils;

public class PrivacyLinkSpan extends ClickableSpan {
    public Context context;
    public int linkType;

    public PrivacyLinkSpan(Context context, int linkType) {
        this.context = context;
        this.linkType = linkType;
    }

    @Override
    public void onClick(View widget) {
        if(FastClickUtil.isFastDoubleClick()){
            return;
        }
        switch (linkType) {
            case 1:
                PrivacyActivity.startPage(context, "", "https://www.weatherhost.example/page_weather/protocol/weather_app_protocol.jsp?appName=" + WeatherUtils.getAppLabel(MyApplication.getAppContext2()));
                break;
            case 2:
                PrivacyActivity.startPage(context, "", "https://www.weatherhost.example/page_weather/protocol/weather_service_protocol.jsp?appName=" + WeatherUtils.getAppLabel(MyApplication.getAppContext2()));
                break;
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // `super` sets the default link styling first, and the lines below then override its
        // colour and underline.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#007aff"));
        ds.setUnderlineText(false);
    }
}
