/*
 * A step in a DialogChain that may advertise a newly available weather background to non-VIP
 * users. intercept asks getShowStatus for a code. On REQUEST it saves the check time and fetches
 * weather scenes; on any other code it hands off to the next dialog. The fetch result is compared
 * with the background in use, the default scenes tag, the last update time and the saved first
 * tag. It then either shows the prompt on the main thread or calls ioThreadProcess to advance the
 * chain. Failures and exceptions also advance the chain, so the chain carries on even when the
 * request fails. State is kept in SharedPreferences (last check time, INTO_BACKGROUND_CHOOSE,
 * spWeatherBackground) and in BackgroundManager's first tag.
 */
package com.lu.ashionweather.dialog;

import com.lu.utils.LanguageUtils;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.background.BackgroundChooseActivity;
import com.lu.ashionweather.background.BackgroundEntity;
import com.lu.ashionweather.background.BackgroundManager;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.net.FingerFlyApiServiceHelper;
import com.lu.ashionweather.newDynamicbackground.WeatherScenesPresenter;
import com.lu.ashionweather.utils.DateUtils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import network.callback.CallbackAdapters;
import com.lu.bean.NumberOfStartEntity;
import com.lu.dialog.MemberDialog;
import com.lu.utils.NumberOfStartManager;
import com.lu.utils.SystemConfigure;
import com.lu.view.dialogChain.DialogChain;

import java.util.List;

public class NewBackgroundMemberDialog extends MemberDialog {

    /**
     * Status codes that getShowStatus returns and intercept branches on.
     */
    private static final int NOT_SHOW = 0;
    private static final int NEED_SHOW = 1;
    private static final int REQUEST = 2;

    public NewBackgroundMemberDialog(Context context) {
        super(context, R.style.custom_share_dialog_style);
    }

    @Override
    public void intercept(DialogChain dialogChain) {
        super.intercept(dialogChain);
        int status = getShowStatus();
        if (NEED_SHOW == status) {
            show();
        } else if (REQUEST == status) {
            // The time is saved before the request starts, so a failed or unanswered request still
            // counts as this round's check when isBefore24Hour next reads the value.
            SharedPreferenceUtils.saveLong(MyApplication.getContext(), BackgroundManager.LAST_CHECK_NEW_WEATHER_BG_TIME, System.currentTimeMillis());
            requestWeatherBackground();
        } else {
            // Nothing to show, so the chain moves to its next dialog at once.
            dialogChain.process();
        }
    }

    private int getShowStatus() {
        // Only users for whom isChinaContainsTWUser is true can reach REQUEST; every other user
        // gets NOT_SHOW.
        if (LanguageUtils.isChinaContainsTWUser()) {
            NumberOfStartEntity startEntity = NumberOfStartManager.getInstance().getStartEntity();
            //使用超过3天的非会员用户，本轮未弹过窗，且距上次检查已超过间隔时，去请求新背景
            if (startEntity != null && startEntity.getDayNumber() > 3 && !UserInfo.IS_VALID_VIP() && getChain() != null && !getChain().isShowedDialog && DateUtils.isBefore24Hour(SharedPreferenceUtils.getLong(MyApplication.getContext(), BackgroundManager.LAST_CHECK_NEW_WEATHER_BG_TIME, 0))) {
                return REQUEST;
            }

        }
        return NOT_SHOW;
    }


    private void requestWeatherBackground() {
        // Showing and advancing both go through the main looper, so the prompt is shown and the
        // chain advanced on the main thread.
        FingerFlyApiServiceHelper.get().weatherScenes(new CallbackAdapters.ResultListener<List<BackgroundEntity>>() {
                                                          @Override
                                                          public void success(List<BackgroundEntity> data) {
                                                              try {
                                                                  // A null or empty list goes through fail, which
                                                                  // advances the chain; only the first entity is
                                                                  // examined.
                                                                  if (data != null && !data.isEmpty()) {
                                                                      BackgroundEntity fetchEntity = data.get(0);
                                                                      BackgroundEntity nowEntity = getNowUseBackgroundEntity();
                                                                      //获取到的背景已经是当前使用的背景，直接继续下一个弹窗
                                                                      if (nowEntity != null) {
                                                                          // A null scenes tag on the fetched entity throws
                                                                          // here, and the catch below turns that into fail,
                                                                          // which advances the chain.
                                                                          if (fetchEntity != null && fetchEntity.getScenesTag().equals(nowEntity.getScenesTag())) {
                                                                              ioThreadProcess();
                                                                              return;
                                                                          }
                                                                      }

                                                                      if (fetchEntity != null) {
                                                                          //不是默认背景 注意这里天气场景的唯一标识是 scenesTag
                                                                          if (WeatherScenesPresenter.DefaultScenesTag != null && !WeatherScenesPresenter.DefaultScenesTag.equals(fetchEntity.getScenesTag())) {
                                                                              //可见的
                                                                              if ("visible".equals(fetchEntity.getAndroid_visible())) {
                                                                                  //可见时间晚于上次更新时间
                                                                                  if (fetchEntity.getAndroid_visible_time() > SystemConfigure.getInstance().getLastUpdateTime()) {
                                                                                      if (!BackgroundManager.getFirstBgScenesTag().equals(fetchEntity.getScenesTag())) {
                                                                                          //同一个背景只弹一次
                                                                                          new Handler(Looper.getMainLooper()).post(() -> {
                                                                                              showNewBackground(fetchEntity.getName());
                                                                                              BackgroundManager.saveFirstBgScenesTag(fetchEntity.getScenesTag());

                                                                                          });
                                                                                          // Returning skips ioThreadProcess, so the chain is
                                                                                          // not advanced from here while this prompt is up.
                                                                                          return;
                                                                                      }
                                                                                  } else {
                                                                                      //是否已经弹过进入 BackgroundChooseActivity 的提示
                                                                                      if (!SharedPreferenceUtils.getBoolean(MyApplication.getContextObject(), "INTO_BACKGROUND_CHOOSE", false)) {
                                                                                          new Handler(Looper.getMainLooper()).post(() -> {
                                                                                              showNewBackground(fetchEntity.getName());
                                                                                              BackgroundManager.saveFirstBgScenesTag(fetchEntity.getScenesTag());
                                                                                              // The flag is set inside the posted block, so it is
                                                                                              // saved only once the prompt has actually been
                                                                                              // shown.
                                                                                              SharedPreferenceUtils.saveBoolean(MyApplication.getContextObject(), "INTO_BACKGROUND_CHOOSE", true);
                                                                                          });
                                                                                          return;
                                                                                      }

                                                                                  }
                                                                              }

                                                                          }

                                                                      }

                                                                      // Every path that showed no prompt ends here and
                                                                      // passes control to the next dialog.
                                                                      ioThreadProcess();

                                                                  } else {
                                                                      fail("");
                                                                  }
                                                              } catch (Exception e) {
                                                                  // Any exception thrown while checking the data is
                                                                  // handled the same as a failed request.
                                                                  fail("");
                                                              }
                                                          }

                                                          @Override
                                                          public void fail(String result) {
                                                              // The result text is ignored; every failure just
                                                              // advances the chain.
                                                              ioThreadProcess();
                                                          }
                                                      }
        );
    }

    private void showNewBackground(String name) {
        // Sets the title and the use and cancel labels; the second argument is null because the
        // content is set as a spanned string below.
        setData(mContext.getResources().getString(R.string.member_dialog_title_tips), null, mContext.getResources().getString(R.string.member_dialog_use), mContext.getResources().getString(R.string.cancel));
        init(null, v -> {
            Intent intent = new Intent(mContext, BackgroundChooseActivity.class);
            // NEW_TASK is required when starting an activity from a context that is not an
            // Activity, which mContext may be.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            UmengUtils.onEvent(MyApplication.getContextObject(), "NewBackground_Popup_Use");
        });
        // The content is built from two string resources with the background name between them.
        setContentSpannedString(mContext.getResources().getString(R.string.member_dialog_new_first), name, mContext.getResources().getString(R.string.member_dialog_new_second));
        UmengUtils.onEvent(MyApplication.getContextObject(), "NewBackground_Popup");
        show();
    }

    /**
     * Advances the chain on the main looper and does nothing when there is no chain.
     */
    private void ioThreadProcess() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (getChain() != null) {
                getChain().process();
            }
        });
    }

    /**
     * Returns the first saved background whose state is 1, or null when none matches or the list
     * is empty.
     */
    private BackgroundEntity getNowUseBackgroundEntity() {
        List<BackgroundEntity> backgroundEntities = SharedPreferenceUtils.getDataList(MyApplication.getContext(), "spWeatherBackground", BackgroundEntity.class);
        BackgroundEntity backgroundEntity;
        for (int i = 0; i < backgroundEntities.size(); i++) {
            if (backgroundEntities.get(i).getState() == 1) {
                backgroundEntity = backgroundEntities.get(i);
                return backgroundEntity;
            }
        }
        return null;
    }
}
