/*
 * Chooses and runs the weather page background. On low-end devices it inflates a static layout
 * from a ViewStub. Otherwise it adds a spine-animation fragment to fl_spine as a child fragment.
 * The constructor subscribes to two LiveEventBus keys with the fragment as lifecycle owner: a VIP
 * status change retries the spine background, and a post on WEATHER_BG_DYNAMIC hides the static
 * layout 800 ms later through the main-looper handler. If building the spine background throws any
 * exception or Error, the manager tears it down and falls back to the static layout. Weather type
 * and alpha updates go to the spine background first, or else to a visible static layout.
 */
package com.lu.ashionweather.dynamicbackground;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.AppConstant;
import com.lu.ashionweather.R;
import com.lu.ashionweather.background.BackgroundManager;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.dialog.BackgroundMemberDialog;
import com.lu.ashionweather.dynamicbackground.spine.WeatherBgPageFragment;
import com.lu.ashionweather.dynamicbackground.spine.WeatherType;
import com.lu.ashionweather.utils.DynamicViewUtils;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.adService.AdService;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.utils.MediaInfoAdUtils;
import com.lu.utils.DeviceUtil;
import com.lu.utils.LogUtil;
import com.lu.utils.MyExceptionHandler;
import com.lu.utils.ViewUtils;

import java.util.ArrayList;

/**
 * @specification：背景管理类，主要用来加载静态背景或者动态背景
 */

public class WeatherBgManager {


    /**
     * Public event key; any value posted on it, whatever its content, schedules the static layout
     * to be hidden.
     */
    public static final String WEATHER_BG_DYNAMIC = "WEATHER_BG_DYNAMIC";

    /**
     * Tag under which the spine fragment is placed in the child fragment manager.
     */
    private final String WEATHER_BG_TAG ="WEATHER_BG_TAG";
    /**
     * Message code that handleMessage acts on; a message with any other code does nothing.
     */
    private final int HIDE_STATIC_WEATHERBG = 1;
    private final int EMPTY_MESSAGE = 0;

    private WeatherBgPageFragment spineWeatherBg;
    private StaticWeatherBgLayout staticWeatherBgLayout;
    private Fragment fragment;
    private View rootView;
    private ImageView defaultBg;
    /**
     * 是否使用Spine对象
     */
    public static boolean isUseSpineBg;
    /**
     * Runs on the main looper, so the delayed visibility change always happens on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            // The spine check matters because the fallback path nulls spineWeatherBg; hiding the
            // static layout then would leave no background at all.
            if (msg.what == HIDE_STATIC_WEATHERBG && spineWeatherBg != null) {
                    //此时 spine动画已经初始化，此时可以隐藏掉静态动画了
                ViewUtils.setVisibility(staticWeatherBgLayout, View.GONE);
            }
        }
    };

    public WeatherBgManager(Fragment fragment, View rootView, ImageView defaultBg) {
        this.fragment = fragment;
        this.rootView = rootView;
        this.defaultBg = defaultBg;
        // A VIP status change reruns the spine setup and reapplies any member background the user
        // picked.
        LiveEventBus.get("KEY_VIP_STATSU", String.class).observe(fragment, status -> {
            vipChange();
        });
        LiveEventBus.get(WEATHER_BG_DYNAMIC, String.class).observe(fragment, type -> {
            // 动态背景需要渲染一段时间，所以延迟800毫秒再隐藏静态背景
            handler.sendEmptyMessageDelayed(HIDE_STATIC_WEATHERBG, 800);
        });
    }

    private void vipChange() {
        // Only non-low-end devices with a valid VIP retry spine; initSpineWeatherBg creates the
        // fragment only once, so an existing one is kept.
        if (!AppConstant.StaticVairable.isLowPhone && UserInfo.IS_VALID_VIP()) {
            useSpineBg();
        }
        // This runs separately from the spine retry, so a chosen member background is applied even
        // on low-end devices.
        if (UserInfo.IS_VALID_VIP() && !TextUtils.isEmpty(BackgroundMemberDialog.mCurrentName)) {
            BackgroundManager.toChangeBackground(BackgroundMemberDialog.mCurrentName);
        }
    }

    public void initBackground() {
        DeviceUtil.printJvmMemory("天气界面加载动态背景前 ");
        if (AppConstant.StaticVairable.isLowPhone){
            initStaticWeatherBg();
        }else{
            useSpineBg();// 非低端机采用spine动画
        }
    }




    private void useSpineBg(){
        try{
            if (rootView == null){
                //已经调用了onDestroy
                return;
            }
            // Puts the clear image for city 0's weather behind the spine container, so something
            // shows while the animation renders.
            defaultBg.setBackgroundResource(DynamicViewUtils.getDefaultClearBgId(DynamicViewUtils.getBgWeatherType(0)));
            rootView.findViewById(R.id.fl_spine).setVisibility(View.VISIBLE);
            initSpineWeatherBg();
            // Set only after setup succeeds; the flag is static, so every instance shares it.
            isUseSpineBg = true;
        }catch (Exception e){
            // Destroys any half-built fragment and cancels the pending hide message, so the static
            // layout stays visible after the fallback.
            if (spineWeatherBg != null) {
                spineWeatherBg.onDestroy();
            }
            handler.removeMessages(HIDE_STATIC_WEATHERBG);
            isUseSpineBg = false;
            spineWeatherBg = null;
            //因为出现异常，所以使用静态图片
            initStaticWeatherBg();
            if (BaseApplication.isDebug()){
                LogUtil.i("创建背景异常了。。。"+ MyExceptionHandler.getThrowableDetail(e));
            }
        }catch (Error e){
            if (spineWeatherBg != null) {
                spineWeatherBg.onDestroy();
            }
            handler.removeMessages(HIDE_STATIC_WEATHERBG);
            isUseSpineBg = false;
            spineWeatherBg = null;
            //因为出现异常，所以使用静态图片
            initStaticWeatherBg();
            if (BaseApplication.isDebug()) {
                LogUtil.i("创建背景error。。。" + MyExceptionHandler.getThrowableDetail(e));
            }
        }
    }

    private void initSpineWeatherBg() {
        // Guarded so repeated calls from vipChange or the ad callback never stack a second
        // fragment.
        if (spineWeatherBg == null) {
            spineWeatherBg = new WeatherBgPageFragment();
            spineWeatherBg.setWeatherType(DynamicViewUtils.getBgWeatherType(com.lu.ashionweather.AppConstant.StaticVariable.currentCityIndex), 0);
            FragmentTransaction fragmentTransaction = fragment.getChildFragmentManager().beginTransaction();
            // commitAllowingStateLoss lets the commit go through even after the fragment's state
            // was saved, at the cost of the transaction possibly not being restored.
            fragmentTransaction.replace(R.id.fl_spine, spineWeatherBg, WEATHER_BG_TAG);
            fragmentTransaction.commitAllowingStateLoss();
            handler.sendEmptyMessage(EMPTY_MESSAGE);
        }
    }



    private void initStaticWeatherBg() {
        // rootView 对象可能为空，会发生空指针异常，所以加try异常处理
        try{
            // A ViewStub can be inflated only once, so later calls just make the existing layout
            // visible again.
            if (staticWeatherBgLayout == null){
                staticWeatherBgLayout = (StaticWeatherBgLayout)((ViewStub)rootView.findViewById(R.id.vs_staticbg)).inflate();
                staticWeatherBgLayout.setWeatherBackground(DynamicViewUtils.getBgWeatherType(com.lu.ashionweather.AppConstant.StaticVariable.currentCityIndex), 0);
                // The weather-change listener is registered only on first inflation, so it is
                // never registered twice.
                staticWeatherBgLayout.registerWeatherChangeListener(fragment);
            }else {
                staticWeatherBgLayout.setVisibility(View.VISIBLE);
            }

        }catch (Exception e){}
    }




    /**
     * The spine background takes priority; a static layout is updated only while visible, so a
     * hidden one keeps its old type.
     */
    public void setBgDrawerType(WeatherType type, int index) {
        if (spineWeatherBg != null) {
            spineWeatherBg.setWeatherType(type, index);
        } else if (staticWeatherBgLayout != null &&  staticWeatherBgLayout.getVisibility() == View.VISIBLE) {
            staticWeatherBgLayout.setWeatherBackground(type, index);
        }
    }

    public void setBgAlpha(int alpha){
        if (spineWeatherBg != null){
            spineWeatherBg.applyAlpha(alpha);
        } else if (staticWeatherBgLayout != null &&  staticWeatherBgLayout.getVisibility() == View.VISIBLE){
            staticWeatherBgLayout.setAlpha(alpha);
        }
    }

    /**
     * 将页面的显示/隐藏状态传给spine背景
     * @param hidden
     */
    public void onHiddenChanged(boolean hidden) {
        // Flips the hidden flag into a visible flag; without a spine fragment the call does
        // nothing.
        if (spineWeatherBg != null){
            spineWeatherBg.onPageVisibilityChanged(!hidden);
        }
    }

    private void requestBeiye() {
        AdService adService = new AdService(BaseApplication.getContext());
        adService.setTargetName("动态背景");
        adService.setOnLoadAdListener(new OnLoadAdListener<ArrayList<MediaInfo>>() {
            @Override
            public void loadSuccess(ArrayList<MediaInfo> mediaInfos) {
                // Switches to spine only if the manager is not destroyed, the list is non-empty
                // and the first item's title is exactly "on".
                if (rootView != null && mediaInfos!= null && mediaInfos.size() > 0 && "on".equals(MediaInfoAdUtils.getScreenAdTitle(mediaInfos.get(0)))){
                    useSpineBg();
                }
            }
            @Override
            public void loadFailed() {

            }
        });
        adService.loadAd("YOUR_APP_ID", "YOUR_SPACE_ID", "YOUR_AD_KEY");
    }


    /**
     * After this, useSpineBg returns at once, and static inflation hits the null root and swallows
     * the exception.
     */
    public void onDestroy(){
        rootView = null;
        fragment = null;
    }

}
