/*
 * Hosts the libGDX view that renders the animated weather background, stacked with two ImageViews:
 * a static image whose alpha the host sets, and a placeholder image shown while an animation
 * resource is not ready. setWeatherType or a background-change event picks a key through
 * BackgroundManager, loadBackground gets or creates its BackgroundLoader, and load callbacks plus
 * a renderer failure listener feed a Handler that calls updateBackground. updateBackground either
 * passes a ready resource to the renderer and fades the placeholder out, or shows and fades in the
 * placeholder and marks the resource for reload. Screen size, text size and stop/resume events
 * re-run parts of this path, and the renderer is paused and hidden whenever the static image is
 * fully opaque.
 */
package com.lu.ashionweather.dynamicbackground.spine;

import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.lu.ashionweather.R;
import com.lu.ashionweather.background.BackgroundEntity;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;

import java.util.List;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.util.ViewUtils;
import app.util.Logger;
import app.util.CrashHandler;
import app.util.DeviceUtils;
import weather.background.scenes.WeatherBackgroundManager;
import app.lifecycle.AppForegroundMonitor;
import app.weather.ui.WidgetBitmapUtil;
import app.dynamicbackground.loader.BackgroundManager;
import app.dynamicbackground.loader.BackgroundLoader;
import app.dynamicbackground.loader.BackgroundRenderer;
import app.dynamicbackground.loader.SpineBackgroundActor;
import app.stat.PrefsUtil;
import app.stat.ThreadPoolHelper;
import app.stat.AnalyticsUtil;
import app.image.BitmapUtils;
import app.config.AppState;
import app.receiver.ConfigEvents;

public class WeatherBgPageFragment extends BaseGdxFragment {
    /**
     * Read from the IS_READMODE argument in onCreate; passed to the renderer and the cropping
     * decoders, and it blocks the snapshot in restoreDynamicBackground.
     */
    public boolean isReadMode;
    public ImageView staticImageView;      //静态图片
    public ImageView dynamicImageView;
    public FrameLayout gdxContainer;
    /**
     * Created in onActivityCreated; until then setWeatherType only stores the type and alpha.
     */
    public BackgroundRenderer gdxRenderer;

    public int screenWidth;
    public int screenHeight;
    public boolean isLargeScreen;
    public TextSizeManager.TextSizeType textSizeType;
    public WeatherType weatherType;
    /**
     * currentResource is the loader for the latest requested key; lastResource is the one
     * updateBackground last handled, and a change between them clears needReload.
     */
    public BackgroundLoader currentResource;
    public BackgroundLoader lastResource;
    /**
     * Set when restoreDynamicBackground makes the snapshot opaque in onStop; onResume consumes it
     * by hiding that image again.
     */
    public boolean needResetAlpha = false;
    /**
     * Key of the latest loadBackground call; loader callbacks whose path differs are ignored, so a
     * slow load of an earlier key cannot replace the current scene.
     */
    public String currentPath;
    /**
     * Path last decoded into dynamicImageView by restoreDynamicBackground; cleared on a screen
     * size change so the next restore decodes again at the new size.
     */
    public String dynamicPath="";
    /**
     * Message 2 refreshes the current resource; any other what value, in practice 1 from the
     * failure listener, takes the mirror-key branch below.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if(msg.what==2) {
                updateBackground();
            }
            else{
                //如果原始背景没加载成功，看看镜像背景是否加载成功
                String key=BackgroundManager.getInstance().getReadyKey(weatherType);
                if(!TextUtils.isEmpty(key)){
                    loadBackground(key);
                }
                else{
                    updateBackground();
                }
            }
        }
    };
    /**
     * Both animators drive dynamicImageView alpha over 820 ms; updateBackground cancels the
     * opposite one before a fade starts so they do not fight over the alpha.
     */
    public ValueAnimator fadeOutAnimator;
    public ValueAnimator fadeInAnimator;
    /**
     * shouldShowGdx and gdxPaused record the last state set by showGdxView and pauseGdxView, so
     * repeated calls do not toggle visibility or pause the renderer again.
     */
    public boolean shouldShowGdx=true;
    /**
     * Last alpha for the static image, in the 0 to 255 range that ImageView.setAlpha(int) takes;
     * 255 or more pauses the renderer.
     */
    public int alpha;
    public boolean gdxPaused=false;
    /**
     * Makes sure the WEATHER_BG_DYNAMIC event is posted at most once per fragment instance.
     */
    public boolean dynamicReported;

    /**
     * Runs on the UI thread; a null bitmap from a failed decode, or a view not yet inflated,
     * leaves the current image in place.
     */
    private void showStaticBitmap(final Bitmap bitmap) {



        if(bitmap!=null&&staticImageView!=null) {
            staticImageView.setImageBitmap(bitmap);
        }
    }
    /**
     * Decodes a bitmap sampled to the screen size on a worker thread and posts it to the UI
     * thread; any exception ends the load silently, and nothing is posted once the fragment has no
     * activity.
     */
    private void loadStaticBitmapFromPath(final String path) {

        try {
            final Bitmap bitmap= BitmapUtils.decodeFileSampled(path, screenWidth,screenHeight,true);
            if(getActivity()!=null) {
                runOnUiThread(() -> showStaticBitmap(bitmap));
            }

        } catch (Exception e) {
            return;
        }

    }

    private void applyStaticBitmap(Bitmap bitmap) {

        if(bitmap!=null&&staticImageView!=null) {
            staticImageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Resource-id counterpart of loadStaticBitmapFromPath, decoding through the application
     * context so the decode itself does not need the activity.
     */
    private void loadStaticBitmapFromResource(int resId) {
        try {

            final Bitmap bitmap= BitmapUtils.decodeResourceSampled(BaseApplication.getAppContext(), resId, screenWidth,screenHeight,true);
            if(getActivity()!=null) {
                runOnUiThread(() -> applyStaticBitmap(bitmap));
            }
        } catch (Exception e) {
            return;
        }
    }

    private void showDynamicBitmap(final Bitmap bitmap ) {
        if(bitmap!=null&&dynamicImageView!=null) {
            dynamicImageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Crops the file to the screen size through WidgetBitmapUtil, honouring read mode, then hands
     * it to the UI thread as the snapshot in dynamicImageView.
     */
    private void loadDynamicBitmapFromPath(String path) {
        try {
            final Bitmap bitmap= WidgetBitmapUtil.decodeFileCropped(path,BaseApplication.getAppContext(), screenWidth, screenHeight,isReadMode);
            if(getActivity()!=null) {
                runOnUiThread(() -> showDynamicBitmap(bitmap));
            }
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

       // screenWidth is still 0 here, so this only records the size and triggers no background
       // refresh.
       checkScreenSizeChanged();
        Bundle bundle = this.getArguments();//得到从Activity传来的数据

        if (bundle != null) {

            isReadMode = bundle.getBoolean("IS_READMODE");

        }

        // Registered before any view exists; an early background-change event still sets
        // currentResource, because loadBackground assigns it before its gdxContainer check.
        registerListeners();
    }
    public boolean needReload=false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so gdxContainer exists; the renderer is built here, given any
        // resource set earlier, then attached through initializeForView.
        gdxRenderer = new BackgroundRenderer(isReadMode);
        gdxRenderer.setFailureListener(createFailureListener());
        // Passes true, the same flag updateBackground passes as needReload, so a resource recorded
        // before the renderer existed is loaded into it.
        if (currentResource != null && !TextUtils.isEmpty(currentResource.getSceneDataPath())) {
            gdxRenderer.loadBackground(currentResource, true);
        }

        View gameView = initializeForView(gdxRenderer, new AndroidApplicationConfiguration());
        gdxContainer.addView(gameView);


        // setWeatherType called before the renderer existed only stored the type, so the load for
        // it happens here.
        if(weatherType!=null){
            loadBackgroundForWeather();
        }

        reportBackgroundUsage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dynamic_background_view, container, false);
        gdxContainer = (FrameLayout) view.findViewById(R.id.content);
        staticImageView = (ImageView) view.findViewById(R.id.image);
        dynamicImageView=(ImageView) view.findViewById(R.id.image2) ;
        // FIT_XY stretches the placeholder and the snapshot to fill the view whatever their aspect
        // ratio.
        dynamicImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return view;
    }

    public final void reportBackgroundUsage() {
        // 提交用户所设的壁纸
        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(),"Me_WeatherBG_UserCount","BG",getCurrentBackgroundName());

    }

    /**
     * Resets only when the size crosses into or out of MAX, from MAX to any other value or from
     * any other value to MAX; a change between two non-MAX values only records the new type.
     */
    public final void onTextSizeChanged() {
        if (textSizeType == TextSizeManager.TextSizeType.MAX) {
            if (TextSizeManager.textSizeType != TextSizeManager.TextSizeType.MAX) {
                // 从极大设置为其他值,需要重新设置天气
                resetBackgroundAfterTextChange();
            }
        } else {
            if (TextSizeManager.textSizeType == TextSizeManager.TextSizeType.MAX)
                resetBackgroundAfterTextChange();
        }
        textSizeType = TextSizeManager.textSizeType;
    }

    //当前资源加载失败
    public final SpineBackgroundActor.LoadFailureListener createFailureListener() {
        return new SpineBackgroundActor.LoadFailureListener() {
            @Override
            public void onFailed(BackgroundLoader loader) {
                if (loader != null){
                    loader.resetToLoading();
                        if (loader.getWeatherType() != null && loader.getWeatherType().equals(weatherType)) {
                           handler.sendEmptyMessage(1);
                        }
                }
            }
        };
    }


    /**
     * Expects currentResource to be set; decodes the height-large or height-normal resource id
     * synchronously on the caller's thread, cropped to the screen size and read mode.
     */
    public final Drawable createPlaceholderDrawable() {
        Bitmap bitmap= WidgetBitmapUtil.decodeResourceCropped(isLargeScreen ? currentResource.getHeightLarge() : currentResource.getHeightNormal(), BaseApplication.getAppContext(), screenWidth,screenHeight,isReadMode);
        Drawable drawable=new BitmapDrawable(BaseApplication.getAppContext().getResources(),bitmap);
        return drawable;
    }

    /**
     * Returns the name of the first stored entry whose state is 1; a missing list, no match or any
     * exception while scanning falls back to WeatherBackgroundManager.seasonName.
     */
    public String getCurrentBackgroundName() {
        List<BackgroundEntity> list = PrefsUtil.getList(BaseApplication.getAppContext(), "spWeatherBackground", BackgroundEntity.class);
        if (list != null) {
            try {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getState() == 1) {
                        return list.get(i).getName();
                    }
                }
            } catch (Exception e) {
                return WeatherBackgroundManager.seasonName;
            }
        } else {
            return WeatherBackgroundManager.seasonName;
        }
        return WeatherBackgroundManager.seasonName;
    }

    public final void registerListeners() {
        // 注册天气背景变化监听
        LiveEventBus.get("WEATHER_BACKGROUND_CHANGE", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String mark) {
                // The payload is ignored; any change event reloads for the current weatherType.
                loadBackgroundForWeather();
            }
        });


        // Recorded before observing, so the first change is compared against the size in effect
        // now.
        textSizeType = TextSizeManager.textSizeType;
        ConfigEvents configEvents = new ConfigEvents(this);
        configEvents.observe(null, new ConfigEvents.TextSizeListener() {
            @Override
            public void onTextSizeChanged() {
                WeatherBgPageFragment.this.onTextSizeChanged();
            }
        });
    }

    /**
     * Uses the weather's own key when its loader is ready or does not exist yet; a loader that
     * exists but is not ready gives way to a ready mirror key, or else is loaded anyway so it
     * keeps loading.
     */
    public final void loadBackgroundForWeather(){
        String key=BackgroundManager.getInstance().getKey(weatherType);
        BackgroundLoader loader=BackgroundManager.getInstance().getLoader(key);
        if(loader!=null){
            if(loader.isReady()){
                loadBackground(key);
            }else{ //如果当前天气正在使用原始资源的镜像，先使用镜像背景
                String mapKey=BackgroundManager.getInstance().getReadyKey(weatherType);
                if(!TextUtils.isEmpty(mapKey)){
                    loadBackground(mapKey);
                }
                //否则使用当前加载的资源
                else{
                    loadBackground(key);
                }
            }
        }
        else{
            loadBackground(key);
        }
    }

    public final void loadBackground(String key) {

        // Cancels any pending refresh, including the one-second delayed one, so only the newest
        // key's refresh can fire.
        handler.removeMessages(2);
        currentPath=key;

       if(BaseApplication.isInitialized()) {
           Logger.info("获取 动态背景资源文件 类型： " + key);
       }
        currentResource = BackgroundManager.getInstance().getOrCreateLoader(weatherType,key, new BackgroundLoader.LoadListener() {
            @Override
            public void onSucceeded(WeatherType type, String path) {
               if(BaseApplication.isInitialized()) {
                    Logger.info("动态背景资源文件 加载成功，类型："+path+" 当前背景是 "+currentPath);
               }
                // Success and failure both schedule a refresh, but only for the key still current;
                // updateBackground then picks the animated or placeholder branch from isReady.
                if(!TextUtils.isEmpty(currentPath)&&currentPath.equals(path)) {
                    handler.removeMessages(2);
                    handler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onFailed(WeatherType type, String path) {
                if(BaseApplication.isInitialized()) {
                    Logger.info("动态背景资源文件 加载失败，类型："+path+" 当前背景是 "+currentPath);
                }

                if(!TextUtils.isEmpty(currentPath)&&currentPath.equals(path)) {
                    handler.removeMessages(2);
                    handler.sendEmptyMessage(2);
                }
            }
        });
        // Before onCreateView there are no views to update; the loader is still recorded so
        // onActivityCreated can pick it up.
        if(gdxContainer==null){
            return;
        }

        // Refreshes at once for a ready or loading resource or for the very first one. Otherwise,
        // with an earlier background on screen, the refresh waits 1000 ms; a load callback for
        // this key clears that message and refreshes sooner.
        if (currentResource.isReady() || currentResource.isLoading() || lastResource == null) {
            updateBackground();
        } else {
            handler.sendEmptyMessageDelayed(2, 1000L);
        }

    }

    /**
     * Applies currentResource to the views and expects currentResource and gdxRenderer to be set.
     */
    public void updateBackground() {
        // needReload belongs to one resource: it is cleared whenever the resource changes, and set
        // below when a refresh finds the resource not ready, so the renderer reloads it once it is
        // ready.
        if (lastResource != currentResource) {
            lastResource = currentResource;
            needReload = false;
        }
        if (currentResource.isReady() && !TextUtils.isEmpty(currentResource.getSceneDataPath())) {
            // A placeholder fade-in in progress is cut short and pinned at alpha 1 so
            // fadeOutDynamicImage, which only starts from exactly 1, can fade it out.
            if(fadeInAnimator!=null&&fadeInAnimator.isRunning()) {
                fadeInAnimator.cancel();
                dynamicImageView.setAlpha(1);
            }
           if(BaseApplication.isInitialized()) {
              Logger.info("动态背景切换 "+currentResource.getSceneTag()+"..."+currentResource.getCurrentSceneFile()+".."+needReload);
            }
            gdxRenderer.loadBackground(currentResource, needReload);
            if(staticImageView!=null) {
                staticImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                String path = currentResource.getAtlasPath();
                // On large screens the alternate atlas path wins when set; otherwise the normal
                // atlas path is used.
                if (isLargeScreen && !TextUtils.isEmpty(currentResource.getAtlasPathAlt())) {
                    path = currentResource.getAtlasPathAlt();
                }
                loadStaticPathAsync(path);
            }

            if(!dynamicReported) {
                dynamicReported = true;
                //添加事件用以监听各类天气背景的显示
                LiveEventBus.get("WEATHER_BG_DYNAMIC").post("WEATHER_BG_DYNAMIC");
            }
            fadeOutDynamicImage();
            // Re-applies the stored alpha so the renderer is paused or shown to match the static
            // image.
            applyAlpha(alpha);
        } else {
            //防止设置这个资源过程中中断导致没加载完成
            needReload = true;
            if (dynamicImageView != null) {

                if(fadeOutAnimator!=null&&fadeOutAnimator.isRunning()) {
                    fadeOutAnimator.cancel();
                }
                // The placeholder covers the renderer while the resource loads. It fades in only
                // when the renderer is visible and not in single-actor mode; otherwise it appears
                // at full alpha at once.
                dynamicImageView.setImageDrawable(createPlaceholderDrawable());
                ViewUtils.setVisibilityIfChanged(dynamicImageView, View.VISIBLE);
                if(!gdxRenderer.isSingleActor() &&gdxContainer != null && gdxContainer.getVisibility() == View.VISIBLE) {
                    fadeInDynamicImage();
                }
                else{
                    dynamicImageView.setAlpha(1);
                }
            }
            if(staticImageView!=null) {
                staticImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Without a ready resource the static image comes from resource ids, width-large
                // or width-normal by screen class.
                loadStaticResourceAsync(isLargeScreen ? currentResource.getWidthLarge() : currentResource.getWidthNormal());
            }
        }
    }


    /**
     * The argument is whichever resource id updateBackground chose; decoding runs on the
     * ThreadPoolHelper executor, off the caller's thread.
     */
    public final void loadStaticResourceAsync(int widthNormal) {
        ThreadPoolHelper.getExecutor().execute(()->{loadStaticBitmapFromResource(widthNormal);});
    }
    public final void loadStaticPathAsync(String atlasPathAlt) {
        ThreadPoolHelper.getExecutor().execute(()->loadStaticBitmapFromPath(atlasPathAlt));
    }
    public final void loadDynamicPathAsync(String atlasPathAlt) {
        ThreadPoolHelper.getExecutor().execute(()->loadDynamicBitmapFromPath(atlasPathAlt));
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A rotation or resize, for example 1080x2340 to 2340x1080, counts as a change and
        // refreshes the background.
        checkScreenSizeChanged();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if(gdxRenderer!=null) {
            gdxRenderer.dispose();
        }
        // Drops pending refresh messages so none runs against the disposed renderer.
        handler.removeCallbacksAndMessages(null);

    }

    /**
     * Reads the display metrics through the window manager, which needs an attached activity.
     */
    public final void checkScreenSizeChanged() {

        final DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int newWidth=dm.widthPixels;
        int newHeight=dm.heightPixels;
        if (screenWidth != newWidth || screenHeight != newHeight) {
            // The first measurement, while screenWidth is still 0, only records the size; later
            // changes also clear dynamicPath and refresh any current background.
            if(screenWidth==0){
                updateScreenSize(newWidth,newHeight);
            }
            else {
                updateScreenSize(newWidth, newHeight);
                dynamicPath = "";
                if (currentResource != null) {
                    updateBackground();
                }
            }
        }
    }

    public final void updateScreenSize(int newWidth, int newHeight) {
        screenWidth = newWidth;
        screenHeight = newHeight;
        AppState.retryCount=screenWidth;
        AppState.maxRetry=screenHeight;
        // Float division: 2340 / 1080 gives about 2.17, which DeviceUtils.isSmallRatio classifies;
        // a zero width gives Infinity or NaN rather than throwing.
        float ratio = screenHeight * 1.0f / screenWidth;
        isLargeScreen = DeviceUtils.isSmallRatio(ratio);
    }

    @Override
    public void onPause() {
        // Exceptions from the libGDX pause are swallowed so they do not propagate out of the
        // lifecycle callback.
        try{
            Logger.info("动态背景 onPause");
            super.onPause();
        }catch (Exception e){

        }

    }

    public void onPageVisibilityChanged(boolean visible) {

    }

    @Override
    public void onResume() {
        try {
            // Undoes restoreDynamicBackground: the snapshot shown while stopped is hidden before
            // rendering resumes.
            if (needResetAlpha) {
                needResetAlpha = false;
                dynamicImageView.setAlpha(0f);
            }
            Logger.info("动态背景 onResume");
            super.onResume();
        }catch(Exception e){
        }
    }



    /**
     * An alpha of 255 or more means the static image fully covers the renderer, so rendering is
     * paused and its container hidden; anything lower shows and resumes it, so 255 pauses and 200
     * shows.
     */
    public void applyAlpha(int alpha) {
        this.alpha=alpha;
        if(staticImageView!=null){
            staticImageView.setAlpha(alpha);
            ViewUtils.setVisibilityIfChanged(staticImageView, View.VISIBLE);
            if(alpha >= 255) {
               pauseGdxView();
            }else{
                showGdxView();
            }
        }
    }

    /**
     * Acts only when currentResource has scene data; the flags prevent pausing twice, and any
     * exception, a null currentResource included, is logged rather than thrown.
     */
    public final void pauseGdxView() {
        try {
            if(gdxRenderer!=null&&!TextUtils.isEmpty(currentResource.getSceneDataPath())){
                if(!gdxPaused) {
                    gdxRenderer.setPaused(true);
                    gdxContainer.setVisibility(View.GONE);
                }
                gdxPaused=true;
                shouldShowGdx=false;
            }

        }catch (Exception e){
            Logger.info("异常了"+ CrashHandler.getStackTraceText(e));
        }
    }

    /**
     * Starts only from alpha exactly 1, so a placeholder already fading or hidden is left alone.
     */
    public final void fadeOutDynamicImage() {

        if(dynamicImageView.getAlpha()!=1){
            return;
        }
        if(fadeOutAnimator!=null&&fadeOutAnimator.isRunning()) {
            fadeOutAnimator.cancel();
        }
        fadeOutAnimator= ValueAnimator.ofFloat(1,0);
        fadeOutAnimator.setDuration(820);
        fadeOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                dynamicImageView.setAlpha(animatedValue);
            }
        });
        fadeOutAnimator.start();
    }
    /**
     * Shows a still snapshot in dynamicImageView while the app is stopped, for a ready resource
     * with scene data outside read mode; the png path is chosen the same way as the atlas path,
     * the alternate one on large screens.
     */
    public final void restoreDynamicBackground() {
        final BackgroundLoader resource = currentResource;
       if(resource!=null&&resource.isReady()&&!TextUtils.isEmpty(resource.getSceneDataPath())&&!isReadMode) {
           String path=resource.getPngPath();
           if (isLargeScreen && !TextUtils.isEmpty(resource.getPngPathAlt())) {
               path=resource.getPngPathAlt();
           }
           // The bitmap is only decoded again when the snapshot path or the screen size changes.
           if(!path.equals(dynamicPath)) {
               dynamicPath = path;
               loadDynamicPathAsync(path);
           }
           // Alpha is set at once, before the asynchronous decode finishes; needResetAlpha makes
           // onResume hide the image again.
           dynamicImageView.setAlpha(1);
           needResetAlpha = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
       if(BaseApplication.isInitialized()) {
            Logger.info("动态背景  onStop。。。。。。" + AppForegroundMonitor.getInstance().getBackgroundTime());
        }
        // The snapshot is restored only when AppForegroundMonitor reports a non-zero background
        // time.
        if (AppForegroundMonitor.getInstance().getBackgroundTime() != 0) {
            restoreDynamicBackground();
        }
    }
    /**
     * Counterpart of pauseGdxView with the same flag guards; it dereferences currentResource, so a
     * resource must already be set.
     */
    public final void showGdxView() {

        if(gdxRenderer!=null&&!TextUtils.isEmpty(currentResource.getSceneDataPath())) {
            if(!shouldShowGdx) {
                gdxContainer.setVisibility(View.VISIBLE);
                gdxRenderer.setPaused(false);
            }
            shouldShowGdx=true;
            gdxPaused=false;
        }
    }

    /**
     * A null type is ignored and a negative alpha leaves alpha unchanged, so
     * setWeatherType(RAIN_D_H, -1) only switches the scene.
     */
    public void setWeatherType(final WeatherType type,int alpha) {

       if(type==null){
           return;
       }
       if(BaseApplication.isInitialized()) {
            Logger.info("动态背景设置 " + type.getIdentify());
        }
        if(weatherType!=type) {
            weatherType = type;
            // Before onActivityCreated the type and any non-negative alpha are stored and the call
            // returns; onActivityCreated loads the type, and the next updateBackground of a ready
            // resource applies the stored alpha.
            if(gdxRenderer==null){
                if(alpha>=0){
                    this.alpha=alpha;
                }
                return;
            }
            loadBackgroundForWeather();
        }
        if(alpha<0){
            return;
        }
        applyAlpha(alpha);

    }

    /**
     * Skips when already at 1; otherwise it always animates from 0, even if a partial alpha was
     * showing. When an update reports exactly 1 the placeholder fully covers the scene and the
     * renderer is paused.
     */
    public final void fadeInDynamicImage() {

        if(dynamicImageView.getAlpha() ==1){
            return;
        }
        if(fadeInAnimator!=null&&fadeInAnimator.isRunning())
        {
            fadeInAnimator.cancel();
        }
        fadeInAnimator= ValueAnimator.ofFloat(0,1);
        fadeInAnimator.setDuration(820);
        fadeInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                dynamicImageView.setAlpha(animatedValue);
                if(animatedValue ==1) {
                    pauseGdxView();
                }
            }
        });
        fadeInAnimator.start();
    }

    /**
     * A resource still loading gets its placeholder redrawn through updateBackground; whenever a
     * renderer exists its actor is refreshed as well.
     */
    public final void resetBackgroundAfterTextChange() {
        Logger.info("字体变化需要重新设置 动态背景");
        if(currentResource!=null&&currentResource.isLoading()) {
            updateBackground();
        }
        if (gdxRenderer != null) {
            gdxRenderer.refreshActor();
        }


    }

}
