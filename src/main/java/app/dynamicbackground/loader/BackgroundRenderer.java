/*
 * libGDX ApplicationListener that draws Spine background actors on a Stage and switches between
 * them. Actors are cached under the loader's scene tag plus a "_K" or "" suffix from
 * computeKeySuffix. actorKeys keeps creation order, and switchVisibleActor uses that order to
 * choose between an instant show and a cross-fade. loadBackground may run before create; it then
 * only stores the loader, and create builds the first actor. New actors are built on the GL thread
 * through Gdx.app.postRunnable. render clears, acts and draws the stage, then sleeps to hold about
 * 30 frames per second.
 */
package app.dynamicbackground.loader;

import android.os.SystemClock;
import android.text.TextUtils;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelegateAction;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.lu.base.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;

import app.config.AppState;
import app.util.DeviceUtils;
import app.util.Logger;

/**
 * 场景动画渲染器
 */
public class BackgroundRenderer implements ApplicationListener {
    /**
     * 骨骼动画渲染器
     */
    public SkeletonRenderer skeletonRenderer;

    /**
     * 2D绘制相关
     */
    public Stage stage;
    public OrthographicCamera camera;
    public PolygonSpriteBatch spriteBatch;
    /**
     * 帧时长30FPS
     */
    public float frameTime = 0.0333333333f;

    /**
     * 缓存已经创建过的Actor
     */
    public HashMap<String, SpineBackgroundActor> actorCache;
    /**
     * 存储是所有创建过的Actor的标识
     */
    public ArrayList<String> actorKeys;
    /**
     * 当前显示的背景Actor
     */
    public SpineBackgroundActor currentActor;
    /**
     * 加载器
     */
    public BackgroundLoader currentLoader, previousLoader;
    /**
     * 后缀
     */
    public String currentKeySuffix, previousKeySuffix;
    /**
     * 失败监听器
     */
    public SpineBackgroundActor.LoadFailureListener failureListener;
    /**
     * 暂停状态
     */
    public boolean paused = false;
    /**
     * 是否平板
     */
    public boolean isTablet;

    /**
     * isTablet is passed to every actor as useBottomOffset.
     */
    public BackgroundRenderer(boolean isTablet) {
        actorCache = new HashMap<>();
        actorKeys = new ArrayList<>();
        this.isTablet = isTablet;
    }

    /**
     * 获取Actor后缀标识
     */
    public static String computeKeySuffix() {
        // "_K" only when retryCount is positive and isSmallRatio accepts maxRetry / retryCount.
        // The positive check keeps a zero count from producing an infinite ratio. Example:
        // maxRetry 20 and retryCount 10 pass 2.0.
        boolean smallRatio = (AppState.retryCount > 0 && DeviceUtils.isSmallRatio((AppState.maxRetry * 1f / AppState.retryCount)));
        return smallRatio ? "_K" : "";
    }

    @Override
    public void create() {
        // 2D合成相关
        camera = new OrthographicCamera();
        spriteBatch = new PolygonSpriteBatch();
        stage = new Stage(new ScreenViewport(camera), spriteBatch);

        // 渲染器
        skeletonRenderer = new SkeletonRenderer();
        // Tells the renderer the atlas textures use premultiplied alpha.
        skeletonRenderer.setPremultipliedAlpha(true);
        paused = false;
        // 初始化当前状态
        previousKeySuffix = currentKeySuffix = computeKeySuffix();

        // 添加当前已设置的背景动画
        addCurrentActor();
    }

    @Override
    public void resize(int width, int height) {
        // The true argument recenters the camera on the new size.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void render() {
        try {
            // While paused, the frame is neither cleared nor drawn.
            if (paused || stage == null) {
                return;
            }
            Gdx.gl.glClearColor(0, 0, 0, 1);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            stage.act();
            stage.draw();
            float gdxDelta = Gdx.graphics.getDeltaTime();
            float delta = frameTime - gdxDelta;
            // Example: a delta of 0.02 s leaves 0.0133 s, so the thread sleeps 13 ms; sleeps of 0
            // ms or of 1000 ms and more are skipped.
            if (gdxDelta < frameTime) {
                long millis = (long) (delta * 1000);
                if (millis > 0 && millis < 1000) {
                    SystemClock.sleep(millis);
                }
            }
        } catch (Exception e) {
            if (failureListener != null) {
                // Any exception during a frame is reported with the current loader instead of
                // propagating.
                failureListener.onFailed(currentLoader);
            }
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * 资源销毁
     */
    @Override
    public void dispose() {
        if (actorCache != null) {
            actorCache.clear();
        }
        if (actorKeys != null) {
            actorKeys.clear();
        }
        if (stage != null) {
            // Free the texture atlas each actor loaded; disposing the stage only drops the actors.
            for (Actor actor : stage.getActors()) {
                if (actor instanceof SpineBackgroundActor && ((SpineBackgroundActor) actor).textureAtlas != null) {
                    ((SpineBackgroundActor) actor).textureAtlas.dispose();
                }
            }
            stage.dispose();
        }
        if (spriteBatch != null) {
            spriteBatch.dispose();
        }
    }

    /**
     * 添加当前的actor
     */
    public final void addCurrentActor() {
        // Does nothing when loadBackground has not stored a loader yet; setting previousLoader
        // gives switchVisibleActor a loader to compare with later.
        if (currentLoader != null) {
            currentActor = new SpineBackgroundActor(skeletonRenderer, currentLoader, failureListener, isTablet);
            // key+后缀确定唯一
            String currentKey = currentLoader.getSceneTag() + currentKeySuffix;
            actorKeys.add(currentKey);
            actorCache.put(currentKey, currentActor);
            stage.addActor(currentActor);
            previousLoader = currentLoader;
        }
    }

    /**
     * 更新Actor动画
     */
    public void refreshActor() {
        if (actorCache != null && currentLoader != null) {
            String currentKey = currentLoader.getSceneTag() + currentKeySuffix;
            SpineBackgroundActor actor = actorCache.get(currentKey);
            if (actor != null) {
                actor.loadAnimation(currentLoader);
            }
        }
    }

    /**
     * 动画渐隐方式切换动画
     *
     * @param forceFade 是否立即切换
     */
    public final void fadeToNewActor(boolean forceFade) {
        // Delay for hiding the old actor: 0 when forced. Otherwise it is 1, except when the
        // current suffix is set and the previous one was "" (going from "" to "_K" gives 0; "_K"
        // to "_K" or any change to "" gives 1).
        SpineBackgroundActor newActor = new SpineBackgroundActor(skeletonRenderer, currentLoader, failureListener, isTablet);
        stage.addActor(newActor);
        if (currentActor != null) {
            float delay = 0;
            if (forceFade) {
                delay = 0;
            } else {
                if (TextUtils.isEmpty(currentKeySuffix)) {
                    delay = 1;
                } else {
                    if (TextUtils.isEmpty(previousKeySuffix)) {
                        delay = 0;
                    } else {
                        delay = 1;
                    }
                }
            }
            // With a delay, the new actor starts transparent and fades in over one second.
            if (delay > 0) {
                newActor.clearActions();
                newActor.getColor().a = 0.0f;
                newActor.addAction(Actions.parallel(Actions.fadeIn(1), Actions.show()));
            }
            // Only the action set last runs, so the old actor is hidden outright once the delay
            // ends; with delay 1 the new actor's fade-in has finished by then.
            DelegateAction delayAction = new DelayAction(delay);
            delayAction.setAction(Actions.sequence(Actions.fadeOut(0.5f), Actions.hide()));
            delayAction.setAction(Actions.hide());
            currentActor.clearActions();
            currentActor.addAction(delayAction);
        }
        currentActor = newActor;
        previousLoader = currentLoader;
        String currentKey = currentLoader.getSceneTag() + currentKeySuffix;
        actorKeys.add(currentKey);
        actorCache.put(currentKey, currentActor);
        // Keeps the suffixes equal so the next loadBackground can detect a repeat of the same
        // scene.
        previousKeySuffix = currentKeySuffix;
    }

    /**
     * True when exactly one actor has been created.
     */
    public boolean isSingleActor() {
        return actorKeys.size() == 1;
    }

    public void loadBackground(BackgroundLoader loader, boolean forceFade) {
        if (loader == null) {
            return;
        }
        // 还未create时只记录加载器，create时再添加
        if (skeletonRenderer == null && currentLoader == null) {
            currentLoader = loader;
            return;
        }

        currentKeySuffix = computeKeySuffix();
        // The same suffix and the same scene tag as the current loader means the right actor is
        // already showing.
        if (currentKeySuffix.equals(previousKeySuffix)) {
            if (currentLoader != null && currentLoader.getSceneTag() != null && currentLoader.getSceneTag().equals(loader.getSceneTag())) {
                return;
            }
        }
        currentLoader = loader;
        // A cached actor is switched at once. Otherwise creation is posted to the GL thread
        // because TextureAtlas loads textures, and the cache is checked again there in case an
        // earlier posted task already built the actor.
        if (actorCache.containsKey(currentLoader.getSceneTag() + currentKeySuffix)) {
            switchVisibleActor();
        } else {
            final boolean finalForceFade = forceFade;
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (actorCache.containsKey(currentLoader.getSceneTag() + currentKeySuffix)) {
                            switchVisibleActor();
                        } else {
                            fadeToNewActor(finalForceFade);
                        }
                    } catch (Exception e) {
                        if (failureListener != null) {
                            failureListener.onFailed(currentLoader);
                        }
                    }
                }
            });
        }
    }

    public void setFailureListener(SpineBackgroundActor.LoadFailureListener failureListener) {
        this.failureListener = failureListener;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * 从缓存中取出当前的背景Actor，切换到前面
     */
    public final void switchVisibleActor() {
        // Needs the current key cached and previousLoader set. Equal indexes show the same actor
        // again. A lower index (an older actor) appears at full alpha at once while the old one
        // fades out over 0.5 s. A higher index fades in over one second while the old actor waits
        // one second, then fades out and hides.
        String currentKey = currentLoader.getSceneTag() + currentKeySuffix;
        String previousKey = previousLoader.getSceneTag() + previousKeySuffix;
        int currentKeyIndex = actorKeys.indexOf(currentKey);
        int previousKeyIndex = actorKeys.indexOf(previousKey);
        SpineBackgroundActor actor = actorCache.get(currentKey);
        // Reselects the animation so that suffix or text size changes since the actor was cached
        // take effect.
        actor.loadAnimation(currentLoader);
        if (BaseApplication.isInitialized()) {
            Logger.info("动态背景可见切换 选中背景 标识" + currentKey + "。。。位置..." + currentKeyIndex);
            Logger.info("动态背景可见切换 隐藏背景 标识" + previousKey + "。。。位置..." + previousKeyIndex);
        }
        if (currentKeyIndex == previousKeyIndex) {
            actor.clearActions();
            actor.addAction(Actions.show());
            actor.getColor().a = 1;
        } else if (currentKeyIndex < previousKeyIndex) {
            actor.clearActions();
            actor.addAction(Actions.show());
            actor.getColor().a = 1;
            currentActor.clearActions();
            currentActor.addAction(Actions.sequence(Actions.fadeOut(0.5f), Actions.hide()));
        } else {
            actor.clearActions();
            actor.getColor().a = 0.0f;
            actor.addAction(Actions.parallel(Actions.fadeIn(1), Actions.show()));
            DelegateAction delayAction = new DelayAction(1);
            delayAction.setAction(Actions.sequence(Actions.fadeOut(0.5f), Actions.hide()));
            currentActor.clearActions();
            currentActor.addAction(delayAction);
        }
        currentActor = actor;
        previousLoader = currentLoader;
        previousKeySuffix = currentKeySuffix;
    }
}
