/*
 * Applies a widget skin chosen elsewhere, using the skin id and widget type carried in the intent.
 * A known id is marked as used and stored for its widget type. An id of -1 resets that widget type
 * to a default skin. The weather notification is refreshed, and an analytics event and a centered
 * toast follow in every case.
 */
package com.lu.weather.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.Toast;

import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.setting.CalendarSkinDetailActivity;
import com.lu.ashionweather.widgetskin.EWidgetSize;
import com.lu.ashionweather.widgetskin.bean.SkinSpInfo;

import java.util.List;

import app.util.ToastWrapper;
import app.weather.ui.NotificationUtils;
import app.widget.skin.WidgetSkinManager;
import app.stat.AnalyticsUtil;

public class SkinApplyBroadReceiver extends BroadcastReceiver {

    @Override public void onReceive(Context context, Intent intent) {

        // A missing extra also yields -1, which is handled as a choice of the default skin.
        int widgetSkinId = intent.getIntExtra("INTENT_SKIN_ID", -1);
        // An id equal to CalendarSkinDetailActivity.skinWidgetId skips the lookup and only
        // refreshes the notification.
        if(widgetSkinId != CalendarSkinDetailActivity.skinWidgetId){
            EWidgetSize skinWidgetSize = EWidgetSize.getWidgetSize(intent.getStringExtra("INTENT_WIDGET_TYPE"));

            List<SkinSpInfo> allDefaultSkinList = WidgetSkinManager.getSkinList();

            // Stays -1 when no skin matches. With duplicate ids, the first match wins because of
            // the break.
            int sinInfoIndex = -1;
            for (int j = 0; j < allDefaultSkinList.size(); j++) {
                if(allDefaultSkinList.get(j).getSkinId()==widgetSkinId){
                    sinInfoIndex = j;
                    break;
                }
            }
            boolean isDefaultSkin = widgetSkinId == -1 ? true : false;//是否为默认皮肤
            // An unknown id that is not -1 saves nothing and refreshes nothing, yet the event and
            // toast below still run.
            if (sinInfoIndex != -1 || isDefaultSkin) {
                SkinSpInfo skinSpInfo;
                if(isDefaultSkin){
                    skinSpInfo = SkinSpInfo.createDefaultSkin(skinWidgetSize,"默认皮肤");
                    // Default skin: the used flag is set to false and the stored skin is cleared
                    // for that widget type.
                    WidgetSkinManager.saveSkinUsed(skinSpInfo.getWidgetType(), false);
                    WidgetSkinManager.clearUsedSkin(skinSpInfo.getWidgetType());
                }
                else{
                    skinSpInfo = allDefaultSkinList.get(sinInfoIndex);
                    // Sets the used flag to true, then stores the skin under its own widget type,
                    // not the type from the intent.
                    WidgetSkinManager.saveSkinUsed(skinSpInfo.getWidgetType(), true);

                    WidgetSkinManager.setUsedSkin(skinSpInfo, skinSpInfo.getWidgetType());
                }

                NotificationUtils.notifyWeatherInfo();
            }
        }
        else{
            NotificationUtils.notifyWeatherInfo();
        }
        // Runs for every id, including the unknown-id case above.
        AnalyticsUtil.onEvent(context, "Me_DesktopSkin_Details_LookVideo");
        ToastWrapper makeText = ToastWrapper.makeText(context, context.getResources().getText(R.string.use_skin_tip), Toast.LENGTH_SHORT);
        makeText.setGravity(Gravity.CENTER);
        makeText.show();
    }
}
