/*
 * Applies a member-only item the user picked, choosing the action by the runtime type of the
 * passed object. A background is selected by its scene id, and the id is then posted on the event
 * bus for listeners. A voice stores its voice name and user name as defaults. A skin is applied to
 * the calling activity.
 */
package com.lu.ashionweather.associator;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.background.BackgroundEntity;
import com.lu.ashionweather.bean.VoiceEntity;
import com.lu.ashionweather.presenter.BackgroundChoosePresenter;
import com.lu.ashionweather.utils.Utils;
import com.lu.ashionweather.widgetskin.SkinUtils;
import com.lu.ashionweather.widgetskin.bean.SkinDownloadInfo;
import com.lu.utils.Toast;

import java.io.Serializable;

/**
 * 会员相关的逻辑工具类
 */
public class AssociatorUtils {

    /**
     * 使用会员专享功能
     *
     * @param context      context
     * @param serializable serializable
     */
    public static void useVipSelectFunction(Context context, Serializable serializable) {
        // A null object, or any type not matched below, does nothing and shows no toast.
        if (serializable != null) {
            if (serializable instanceof BackgroundEntity) {
                //背景
                BackgroundEntity entity = (BackgroundEntity) serializable;
                Toast.makeText(context, "已应用会员专属" + entity.getName() + "背景", 1).show();
                BackgroundChoosePresenter.selectThisBgEntity(entity.getScenesId());
                // Listeners on this key receive the scene id only after the selection call has
                // run.
                LiveEventBus.get(AppConstant.Constant.BACKGROUND_CHOOSE_TO_UPDATE)
                        .post(entity.getScenesId());
            } else if (serializable instanceof VoiceEntity) {
                //语音
                VoiceEntity entity = (VoiceEntity) serializable;
                Toast.makeText(context, "已应用会员专属" + entity.getUserName() + "语音", 1).show();
                // Both names are written through the application context rather than the passed
                // one, the voice name first.
                Utils.writeDefaultVoiceName(MyApplication.getContextObject(),
                        entity.getVoiceName());
                Utils.writeDefaultUserName(MyApplication.getContextObject(), entity.getUserName());
            } else if (serializable instanceof SkinDownloadInfo && context instanceof Activity) {
                //皮肤
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    SkinDownloadInfo entity = (SkinDownloadInfo) serializable;
                    SkinUtils.applySkin(entity, (Activity) context);
                }
            }
        }
    }
}
