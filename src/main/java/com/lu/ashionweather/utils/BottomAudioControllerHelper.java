/*
 * Adds a floating audio controller view to whitelisted activities when they resume.
 * onActivityResumed and onActivityDestroyed are meant to be called from the activity lifecycle. A
 * resume first needs AnnouncerController to be initialized, the audio tab to be enabled in
 * BottomTabUtils and the service status not to be "STOP". The class name must then be in the
 * whitelist and not yet handled, and isCanAdd must pass before addView attaches the view. tempList
 * holds the handled class names until the activity is destroyed.
 */
package com.lu.ashionweather.utils;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.baidu.mobads.sdk.api.AppActivity;
import com.lu.ashionweather.activity.AirDetailActivity;
import com.lu.ashionweather.activity.AqiNewActivity;
import com.lu.ashionweather.activity.MultDayWeatherActivity;
import com.lu.ashionweather.activity.TwentyFourForecastActivity;
import com.lu.ashionweather.activity.WeatherRelateOrderActivity;
import com.lu.ashionweather.activity.fishing.FishingNewActivity;
import com.lu.ashionweather.activity.lifeindex.LifeIndexDetailActivity;
import com.lu.ashionweather.activity.lifeindex.MeteoroDetailAddUCActivity;
import com.lu.ashionweather.activity.lifeindex.SuggestionDressActivity;
import com.lu.ashionweather.activity.lifeindex.SuggestionUVActivity;
import com.lu.ashionweather.almanac.CalendarActivity;
import com.lu.ashionweather.audio.service.announcer.base.controller.AnnouncerController;
import com.lu.ashionweather.fragment.LifecycleOwnerFragment;
import com.lu.ashionweather.view.BottomAudioControllerView;
import com.lu.news.NewsDetailActivity;
import com.lu.news.VideoNewsDetailActivity;
import com.lu.news.entity.NewsDetailParamEntity;
import com.lu.news.uc.activity.ChannelManagerActivity;
import com.lu.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BottomAudioControllerHelper{

    /**
     * Fully qualified class names, built once in the constructor; only membership is checked, so
     * order does not matter.
     */
    private List<String> activityNames;
    /**
     * Entries are keyed by class name, so two live instances of the same activity class share one
     * entry, and only the first resume of that class adds a controller.
     */
    private List<String> tempList = new ArrayList<>();


    /**
     * 56dp converted to pixels, used as both the width and the height of the controller.
     */
    private int width = 0;

    public BottomAudioControllerHelper(){
        width = DeviceUtil.dip2px(56);

        addNameToList();
    }

    public void onActivityResumed(Activity activity){

        // Nothing is tracked until the announcer controller exists, so resumes before that never
        // add a view.
        if (!AnnouncerController.isInit()){
            return;
        }

        String activityName = activity.getClass().getName();
        AnnouncerController controller = AnnouncerController.get();

        //如果不应该显示音乐tab，则直接退出
        if (!BottomTabUtils.getInstance().isShowAudioTab() || "STOP".equals(controller.getServiceStatus())){
            // Exits before tempList is touched, so the activity can still get a controller on a
            // later resume once the tab shows and playback is not stopped.
            return;
        }

        //属于白名单和没有添加过才走改方法
        if (activityNames.contains(activityName)
                && !tempList.contains(activityName)){

            // Recorded before isCanAdd, so an activity that is rejected is not checked again on
            // later resumes until it is destroyed.
            tempList.add(activityName);

            //判断逻辑是否可以添加控制器
            if (!isCanAdd(activity)){
                return;
            }

            //添加
            addView(activity);

        }
    }

    /**
     * 判断能不能添加，有些页面默认不能添加，需要做特殊判断
     */
    private boolean isCanAdd(Activity activity){

        // News detail pages allow the controller only when their NewsDetailParamEntity has
        // isHideAd set; with no intent or entity, control falls through and the method ends up
        // returning true.
        if (activity instanceof NewsDetailActivity || activity instanceof VideoNewsDetailActivity){
            Intent intent = activity.getIntent();
            if (intent != null){
                NewsDetailParamEntity paramEntity = (NewsDetailParamEntity)intent.getSerializableExtra(NewsDetailActivity.BASIC_ENTITY_KEY);

                if (paramEntity != null){
                    //隐藏广告时才可以添加控制器
                    return paramEntity.isHideAd;
                }
            }

        }

        // Baidu ad pages allow it only when EXTRA_DATA is JSON with prod "cpu" and a non-empty url
        // without "/video?"; every other case, including bad JSON, returns false.
        if (activity instanceof AppActivity){

            try {
                Intent intent = activity.getIntent();
                if (intent != null) {
                    String extraData = intent.getStringExtra("EXTRA_DATA");
                    if (!TextUtils.isEmpty(extraData)){


                        JSONObject jsonObject = new JSONObject(extraData);

                        // optString returns an empty string for missing keys, so absent fields
                        // simply fail the checks below.
                        String prod = jsonObject.optString("prod");
                        String url = jsonObject.optString("url");

                        if ("cpu".equals(prod) && !TextUtils.isEmpty(url) && !url.contains("/video?")){
                            return true;
                        }

                    }
                }
            } catch (Exception e) {
                //发生任何异常，都默认不走
                return false;
            }

            //默认不显示
            return false;
        }


        // Every other whitelisted activity is allowed.
        return true;
    }

    private void addView(Activity activity){

        try {
            // The activity's root content FrameLayout, so the view overlays the page layout at the
            // bottom center.
            FrameLayout mFrameLayout = activity.findViewById(android.R.id.content);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, width);
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

            BottomAudioControllerView controllerView = new BottomAudioControllerView(activity);

            // The controller view needs a LifecycleOwner; activities that are not one get an empty
            // LifecycleOwnerFragment added to the content container through the framework
            // FragmentManager. That commit runs asynchronously.
            if (activity instanceof LifecycleOwner){
                controllerView.setLifecycleOwner((LifecycleOwner)activity);
            }else {
                LifecycleOwnerFragment ownerFragment = new LifecycleOwnerFragment();

                FragmentManager frameManager = activity.getFragmentManager();
                FragmentTransaction transaction = frameManager.beginTransaction();
                transaction.add(android.R.id.content, ownerFragment).commit();


                controllerView.setLifecycleOwner(ownerFragment);
            }

            // Any failure in these steps is swallowed, and the page just shows no controller.
            mFrameLayout.addView(controllerView, params);

        } catch (Exception e) {
            //判空转换异常等出现，直接不展示音频控制器即可
        }

    }

    public void onActivityDestroyed(Activity activity){

        String activityName = activity.getClass().getName();

        // Freeing the name lets the next resumed instance of this class get a controller again.
        if (tempList.contains(activityName)){
            tempList.remove(activityName);
        }
    }

    /**
     * 将名字加入集合，只要这个集合存在的，都会展示 音频控制器tab
     */
    private void addNameToList(){
        // Any activity not named here never gets a controller, whatever isCanAdd would say.
        activityNames = new ArrayList<>();

        //资讯首页不做处理

        //添加 资讯详情、本地新闻
        activityNames.add(NewsDetailActivity.class.getName());
        activityNames.add(VideoNewsDetailActivity.class.getName());

        //添加百度广告页面
        activityNames.add(AppActivity.class.getName());


        //添加生活指数
        activityNames.add(MeteoroDetailAddUCActivity.class.getName());
        //aqi详情
        activityNames.add(AqiNewActivity.class.getName());
        //空气详情
        activityNames.add(AirDetailActivity.class.getName());

        //特色天气详情
        activityNames.add(WeatherRelateOrderActivity.class.getName());
        //24小时
        activityNames.add(TwentyFourForecastActivity.class.getName());
        //30天
        activityNames.add(MultDayWeatherActivity.class.getName());

        //黄历
        activityNames.add(CalendarActivity.class.getName());

        //频道管理，添加频道
        activityNames.add(ChannelManagerActivity.class.getName());

        //生活指数详情、钓鱼、穿衣、紫外线
        activityNames.add(LifeIndexDetailActivity.class.getName());
        activityNames.add(FishingNewActivity.class.getName());
        activityNames.add(SuggestionDressActivity.class.getName());
        activityNames.add(SuggestionUVActivity.class.getName());
    }
}
