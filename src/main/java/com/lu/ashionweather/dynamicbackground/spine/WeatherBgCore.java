/*
 * Drives the libGDX lifecycle for the dynamic weather background: create builds the camera, batch,
 * stage and renderer and adds the first actor, and render acts and draws the stage, sleeping to
 * stay near 30 frames per second. Actors are cached in a map by animation type, and a list records
 * the order in which types were first created. A switch reuses a cached actor or builds a new one
 * on the render thread through postRunnable, and the list order decides whether the switch
 * cross-fades or shows the target at once. mNextBgActor holds the actor last made visible, and
 * lastAnimationConfig holds its configuration.
 */
package com.lu.ashionweather.dynamicbackground.spine;

import android.os.SystemClock;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.lu.base.BaseApplication;
import com.lu.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.hide;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.show;

public class WeatherBgCore implements ApplicationListener{


    private SkeletonRenderer mRenderer;

    private OrthographicCamera mCamera;

    private Stage mStage;

    private WeatherBgActor mNextBgActor;
    /**
     * Target frame time of one thirtieth of a second; render sleeps off the rest when a frame
     * finishes sooner.
     */
    private float miniTime = 1/30f;

    /**
     * Cached actors keyed by animation type; each actor put here has also been added to the stage.
     */
    private HashMap<String, WeatherBgActor> mWeatherBgActorMaps = new HashMap<String, WeatherBgActor>();
    private SpineAnimationConfiguration mAnimationConfig;
    private PolygonSpriteBatch mBatch;

    private WeatherBgActor.LoadActorErrorListener mErrorListener ;

    private SpineAnimationConfiguration lastAnimationConfig;

    /**
     * setWhichDisplay compares positions in this creation-order list to pick a transition.
     */
    private ArrayList<String> mAnimationFilePathS = new ArrayList<String>();     //标识路径 名称.。。用于判断错过切换关系

    /**
     * When true, render returns without clearing or drawing.
     */
    private boolean isStopAnimation = false;
    private boolean isReadMode;


    public WeatherBgCore(boolean isReadMode){
        this.isReadMode = isReadMode;
    }
    @Override
    public void create() {
        mCamera = new OrthographicCamera();
        mBatch = new PolygonSpriteBatch();
        mStage = new Stage(new ScreenViewport(mCamera),mBatch);
        // One renderer is shared by every actor created later.
        mRenderer = new SkeletonRenderer();
        mRenderer.setPremultipliedAlpha(true);
        isStopAnimation = false;
        // A configuration passed to setBgType before create is used here for the first actor.
        addBgActor();
    }

    /**
     * 创建第一个动画用于显示
     */
    private void addBgActor(){
        if(mAnimationConfig != null) {
            mNextBgActor = new WeatherBgActor(mRenderer,mAnimationConfig,mErrorListener,isReadMode);
            mAnimationFilePathS.add(mAnimationConfig.getSpineAnimationType());
            mWeatherBgActorMaps.put(mAnimationConfig.getSpineAnimationType(), mNextBgActor);
            mStage.addActor(mNextBgActor);
            lastAnimationConfig = mAnimationConfig;
        }
    }

    /**
     * 根据当前Type设置动画背景
     * @param immediShow  是否无渐现渐隐 立即显示。
     */
    public void setBgType(final SpineAnimationConfiguration animationConfiguration, final boolean immediShow){
        if(animationConfiguration == null) return;
        // Before create the renderer is null, so the first configuration to arrive is only stored
        // for create to use.
        if(mRenderer == null && mAnimationConfig == null){
            mAnimationConfig = animationConfiguration;
            return;
        }
        // A request for the type already selected does nothing.
        if(mAnimationConfig != null && mAnimationConfig != null && mAnimationConfig.getSpineAnimationType() != null && mAnimationConfig.getSpineAnimationType().equals(animationConfiguration.getSpineAnimationType())) {
            return;
        }
        this.mAnimationConfig = animationConfiguration;
        // The runnables read the field mAnimationConfig when they run, not the parameter, so each
        // acts on the latest request; the map is checked again there because an earlier runnable
        // may already have created the actor.
        if(mWeatherBgActorMaps.containsKey(animationConfiguration.getSpineAnimationType())){
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    if (mWeatherBgActorMaps.containsKey(mAnimationConfig.getSpineAnimationType()))
                        setWhichDisplay();
                }
            });
        }else{
            //在渲染线程中创建动画
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mWeatherBgActorMaps.containsKey(mAnimationConfig.getSpineAnimationType())) {
                            setWhichDisplay();
                        } else {
                            createWeatherBgActor(immediShow);
                        }
                    }catch (Exception e){
                        // Failures outside the actor's own load handling are reported with the
                        // configuration current at that moment.
                        if(mErrorListener != null)
                            mErrorListener.onLoadActorError(mAnimationConfig);
                    }
                }
            });
        }
    }

    /**
     * 根据当前字体大小重新设置动画。
     */
    public void changeAnimation(){
        // Reapplies the max or default choice for the selected type, for example after the text
        // size changed; the actor restarts its animation only if the choice differs.
        if(mWeatherBgActorMaps != null && mAnimationConfig != null){
            WeatherBgActor weatherBgActor = mWeatherBgActorMaps.get(mAnimationConfig.getSpineAnimationType());
            if(weatherBgActor != null)
                weatherBgActor.setAnimation(mAnimationConfig);
        }
    }

    /**
     * 动画显示问题。当前选中显示动画先于隐藏动画显示，则不用动画直接显示，代替过渡动画
     * 后者，则隐藏。
     */
    private void setWhichDisplay(){
        // indexOf returns the first position, and each type is added once while its actor stays in
        // the map.
        int currentConfigIndex = mAnimationFilePathS.indexOf(mAnimationConfig.getSpineAnimationType());
        int lastConfigIndex = mAnimationFilePathS.indexOf(lastAnimationConfig.getSpineAnimationType());

        WeatherBgActor currentWeatherBgActor = mWeatherBgActorMaps.get(mAnimationConfig.getSpineAnimationType());
        // Refreshes the max or default choice before the cached actor is shown.
        currentWeatherBgActor.setAnimation(mAnimationConfig);
        if(BaseApplication.isDebug()){
            LogUtil.i("\u52a8\u6001\u80cc\u666f\u53ef\u89c1\u5207\u6362 \u9009\u4e2d\u80cc\u666f \u6807\u8bc6"+ mAnimationConfig.getSpineAnimationType() + "\u3002\u3002\u3002\u4f4d\u7f6e..." +currentConfigIndex);
            LogUtil.i("\u52a8\u6001\u80cc\u666f\u53ef\u89c1\u5207\u6362 \u9690\u85cf\u80cc\u666f \u6807\u8bc6"+ lastAnimationConfig.getSpineAnimationType() + "\u3002\u3002\u3002\u4f4d\u7f6e..." +lastConfigIndex);
        }

        // With the list [rain, fog, sun], going from sun (2) back to fog (1) shows fog at full
        // alpha and fades sun out over 0.5 s, while going from fog to sun fades sun in over 1 s
        // and hides fog after a 1 s delay; equal positions mean the target is already visible.
        if( currentConfigIndex == lastConfigIndex ){     //当前显示
            // 直接显示
            currentWeatherBgActor.clearActions();
            currentWeatherBgActor.addAction(show());
            currentWeatherBgActor.getColor().a = 1;
        }else if( currentConfigIndex < lastConfigIndex ){     //错过切换动画。之前的
            //启动渐隐动画，隐藏last动画
            currentWeatherBgActor.clearActions();
            currentWeatherBgActor.addAction(show());
            currentWeatherBgActor.getColor().a = 1;
            mNextBgActor.clearActions();
            mNextBgActor.addAction(Actions.sequence(fadeOut(0.5f), hide()));
        }else{                                              //之后的
            currentWeatherBgActor.clearActions();
            // Alpha starts at 0 so fadeIn goes from transparent to opaque over 1 s.
            currentWeatherBgActor.getColor().a = 0;
            currentWeatherBgActor.addAction(parallel(fadeIn(1), show()));

            // The outgoing actor stays visible for the 1 s the new one needs to fade in, then is
            // hidden.
            DelayAction action = new DelayAction(1);
            action.setAction(Actions.sequence(fadeOut(0.5f), hide()));
            mNextBgActor.clearActions();
            mNextBgActor.addAction(action);
        }

        // The target becomes the visible actor that the next switch fades out.
        mNextBgActor = currentWeatherBgActor;
        lastAnimationConfig = mAnimationConfig;
    }

    /**
     * 创建新的动画并切换显示
     */
    private void createWeatherBgActor(boolean immediShow){
        // The actor loads its files in its constructor, which is why this runs on the render
        // thread through postRunnable.
        WeatherBgActor weatherBgActor = new WeatherBgActor(mRenderer,mAnimationConfig,mErrorListener,isReadMode);
        mStage.addActor(weatherBgActor);
        // With no previous actor, the new one appears at once without a fade.
        if(mNextBgActor != null) {
            if (!immediShow) {
                weatherBgActor.clearActions();
                weatherBgActor.getColor().a = 0;
                weatherBgActor.addAction(parallel(fadeIn(1), show()));
            }

            // The previous actor is hidden after a 1 s delay, or with no delay when immediShow is
            // set.
            DelayAction action = new DelayAction(immediShow ? 0 : 1);
            action.setAction(Actions.sequence(fadeOut(0.5f), hide()));
            action.setAction(hide());
            mNextBgActor.clearActions();
            mNextBgActor.addAction(action);

        }
        mNextBgActor = weatherBgActor;
        lastAnimationConfig = mAnimationConfig;
        // Recording the type after creation puts it last in the order list, so returning to an
        // older type later takes the instant-show branch of setWhichDisplay.
        mAnimationFilePathS.add(mAnimationConfig.getSpineAnimationType());
        mWeatherBgActorMaps.put(mAnimationConfig.getSpineAnimationType(), mNextBgActor);
    }

    @Override
    public void resize(int width, int height) {
        // Passing true recenters the camera, so stage coordinates start at the bottom-left of the
        // new size.
        mStage.getViewport().update(width, height, true);
    }

    @Override
    public void render() {
        try {
            // Nothing is drawn while the flag is set or before create.
            if (isStopAnimation || mStage == null) return;
            Gdx.gl.glClearColor(0, 0, 0, 1);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

            // act runs the pending fade, show and hide actions before draw renders each visible
            // actor.
            mStage.act();
            mStage.draw();

            // For example, a 20 ms frame against the 33.3 ms target sleeps (0.0333 - 0.020) *
            // 1000, which is cut down to 13 ms.
            float deltaTime = Gdx.graphics.getDeltaTime();
            if (deltaTime < miniTime) {
                long sleepTime = (long) ((miniTime - deltaTime) * 1000);
                if (sleepTime > 0 && sleepTime < 1000)
                    SystemClock.sleep(sleepTime);
            }
        }catch (Exception e){
            // An exception during a frame is caught here and reported with the current
            // configuration.
            if(mErrorListener != null)
                mErrorListener.onLoadActorError(mAnimationConfig);
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        // The cached references are dropped first; the stage still holds the actors for the atlas
        // loop below.
        if(mWeatherBgActorMaps != null)
            mWeatherBgActorMaps.clear();
        if(mAnimationFilePathS != null)
            mAnimationFilePathS.clear();
        if(mStage != null) {
            // Free the texture atlas each actor loaded; disposing the stage only drops the actors.
            for (Actor actor : mStage.getActors())
                if (actor instanceof WeatherBgActor && ((WeatherBgActor) actor).mAtlas != null)
                    ((WeatherBgActor) actor).mAtlas.dispose();
            mStage.dispose();
        }
        // The batch was handed to the Stage constructor, so it is disposed of separately here.
        if(mBatch != null)
            mBatch.dispose();
    }

    /**
     * True when exactly one animation type has been created since start or since the last
     * clearCache.
     */
    public boolean isFirst(){
        if(mAnimationFilePathS.size() == 1){
            return true;
        }
        return false;
    }

    /**
     * Sets the flag that render checks before drawing anything.
     */
    public void setStopAnimaton(boolean isStop){
        isStopAnimation = isStop;
    }

    public void setLoadActorErrorListener(WeatherBgActor.LoadActorErrorListener listener){
        this.mErrorListener = listener;
    }

    /**
     * Forgets the cached actors and their order, so a later setBgType for a type other than the
     * current selection builds a new actor.
     */
    public void clearCache(){
        mAnimationFilePathS.clear();
        mWeatherBgActorMaps.clear();
    }
}
