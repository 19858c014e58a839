/*
 * Applies a members-only item chosen before login, picked by the payload's runtime type: a
 * background scene, a voice or a widget skin. A null payload or any other type does nothing. The
 * background and voice paths show a long toast naming the item; the skin path shows no toast.
 */
package app.membership;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.util.ToastWrapper;
import app.weather.common.AppConstants;
import com.lu.ashionweather.utils.WeatherUtils;
import app.widget.skin.WidgetSkinManager;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.background.BackgroundEntity;
import com.lu.ashionweather.bean.VoiceEntity;
import com.lu.ashionweather.presenter.BackgroundChoosePresenter;
import com.lu.ashionweather.widgetskin.bean.SkinDownloadInfo;

import java.io.Serializable;

public class MemberRewardHandler {

    public static void applyMemberReward(Context context, Serializable payload) {
                StringBuffer stringBuffer;
        if (payload != null) {
            if (payload instanceof BackgroundEntity) {
                BackgroundEntity background = (BackgroundEntity) payload;
                stringBuffer = new StringBuffer();
                stringBuffer.append("已应用会员专属").append(background.getName()).append("背景");
                ToastWrapper.makeText(context, stringBuffer.toString(), Toast.LENGTH_LONG).show();
                // Persists the scene id first, then posts the same id on the background update
                // channel for any observers.
                BackgroundChoosePresenter.saveSelectedScenes(background.getScenesId());
                LiveEventBus.get(AppConstants.backgroundUpdateAction).post(background.getScenesId());
            } else if (payload instanceof VoiceEntity) {
                VoiceEntity voice = (VoiceEntity) payload;
                stringBuffer = new StringBuffer();
                stringBuffer.append("已应用会员专属").append(voice.getUserName()).append("语音");
                ToastWrapper.makeText(context, stringBuffer.toString(), Toast.LENGTH_LONG).show();
                // Both the voice name and the user name are stored as defaults, using the app
                // context rather than the context passed in.
                WeatherUtils.setDefaultVoicePersonName(MyApplication.getAppContext2(), voice.getVoiceName());
                WeatherUtils.setDefaultVoiceUserName(MyApplication.getAppContext2(), voice.getUserName());
            } else if (payload instanceof SkinDownloadInfo) {
                // The skin is handled only with an Activity context on API 26 (Android O) or
                // later; in any other case it is skipped without notice.
                if (context instanceof Activity) {
                    SkinDownloadInfo skin = (SkinDownloadInfo) payload;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        WidgetSkinManager.handleSkinStatus(skin, (Activity) context);
                    }
                }
            }
        }
    }
}
