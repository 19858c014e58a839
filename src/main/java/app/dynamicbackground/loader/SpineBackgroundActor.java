/*
 * Scene2d actor that wraps one Spine skeleton, loaded from a loader's sceneDataPath with ".atlas"
 * and ".skel" appended. init builds the atlas, skeleton data, animation state and skeleton, picks
 * an animation through loadAnimation, then positions and scales the skeleton. If a step throws,
 * the failure listener is told and initialized stays false, so draw renders nothing. loadAnimation
 * can run again later to change the skin or animation, and it restarts track 0 only when the
 * chosen name changes. draw rescales when the screen width changes, advances the animation and
 * copies the actor's alpha to the skeleton.
 */
package app.dynamicbackground.loader;

import android.text.TextUtils;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonBinary;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.Skin;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;

import app.config.AppState;
import app.weather.ui.WidgetBitmapUtil;
import app.util.CrashHandler;
import app.util.DeviceUtils;
import app.util.Logger;

/**
 * Spine动态背景封装
 */
public class SpineBackgroundActor extends Actor {

    /**
     * Used in init as the default mix time between animations, 0.3 s.
     */
    public float baseScale = 0.3f;
    /**
     * Screen width at the last scaling; updateScale recomputes only when the width differs.
     */
    public int lastWidth;
    public FileHandle atlasFile, skeletonFile;
    public TextureAtlas textureAtlas;
    public SkeletonBinary binaryReader;
    public SkeletonData skeletonData;
    public AnimationStateData animationStateData;
    public AnimationState animationState;
    public Skeleton skeleton;
    public SkeletonRenderer skeletonRenderer;
    /**
     * Passed to getTopOffsetForContext to pick the vertical offset.
     */
    public boolean useBottomOffset;
    /**
     * 是否有_k动画
     */
    public boolean hasKAnimation;

    /**
     * 是否已经初始化
     */
    public boolean initialized = false;
    /**
     * Screen width divided by the reference width from getReferenceWidth.
     */
    public float scale = 0;
    /**
     * 动画名称
     */
    public String animationName;
    /**
     * Name last set on track 0; compared in loadAnimation to avoid restarting the same looping
     * animation.
     */
    public String currentAnimationName;

    public SpineBackgroundActor(SkeletonRenderer skeletonRenderer, BackgroundLoader loader, LoadFailureListener failureListener, boolean useBottomOffset) {
        this.skeletonRenderer = skeletonRenderer;
        this.useBottomOffset = useBottomOffset;
        init(loader, failureListener);
    }

    public final void init(BackgroundLoader loader, LoadFailureListener failureListener) {
        // A null loader leaves the actor uninitialized and reports no failure.
        if (loader == null) return;

        try {
            // 初始化骨骼动画
            atlasFile = Gdx.files.getFileHandle(loader.getSceneDataPath() + ".atlas", Files.FileType.Absolute);
            skeletonFile = Gdx.files.getFileHandle(loader.getSceneDataPath() + ".skel", Files.FileType.Absolute);

            // Loading textures needs the GL context, which is why the renderer creates new actors
            // in a posted runnable.
            textureAtlas = new TextureAtlas(atlasFile);
            binaryReader = new SkeletonBinary(textureAtlas);
            skeletonData = binaryReader.readSkeletonData(skeletonFile);
            animationStateData = new AnimationStateData(skeletonData);
            animationStateData.setDefaultMix(baseScale);
            animationState = new AnimationState(animationStateData);

            skeleton = new Skeleton(skeletonData);
            loadAnimation(loader);
            // Moves the skeleton down by the top bar offset.
            int topBarHeight = WidgetBitmapUtil.getTopOffsetForContext(BaseApplication.getAppContext(), true, useBottomOffset);
            skeleton.setPosition(0, -topBarHeight);
            lastWidth = Gdx.graphics.getWidth();
            float actorScale = computeScale(lastWidth);
            this.scale = actorScale;
            skeleton.setScale(actorScale, actorScale);
            initialized = true;

        } catch (Exception e) {
            if (BaseApplication.isInitialized()) {
                Logger.info("加载背景动画异常。。。" + CrashHandler.getStackTraceText(e));
            }
            if (failureListener != null) {
                failureListener.onFailed(loader);
            }
        }
    }

    /**
     * 1280 when a "_k" animation exists and isSmallRatio accepts maxRetry / retryCount, otherwise
     * 750.
     */
    public final int getReferenceWidth() {
        return (hasKAnimation && DeviceUtils.isSmallRatio((AppState.maxRetry * 1f / AppState.retryCount))) ? 1280 : 750;
    }

    /**
     * Example: a screen 1080 wide with reference 750 gives a scale of 1.44.
     */
    public final float computeScale(float width) {
        float referenceWidth = getReferenceWidth();
        return width / referenceWidth;
    }

    public final void updateScale() {
        int width = Gdx.graphics.getWidth();

        if (lastWidth != width) {
            float actorScale = computeScale(width);
            this.scale = actorScale;
            int topBarHeight = WidgetBitmapUtil.getTopOffsetForContext(BaseApplication.getAppContext(), true, useBottomOffset);
            skeleton.setPosition(0, -topBarHeight);
            skeleton.setScale(actorScale, actorScale);
            lastWidth = width;
        }
    }

    /**
     * With more than one skin, animations are classified by suffix, the last match in each class
     * wins, and the skin named after the scene file is applied. Otherwise, with scene file "15",
     * it looks for exactly "15", "15_max" and "15_k". The "_k" animation wins on a small ratio,
     * then "_max" under MAX text size, then the base one.
     */
    public void loadAnimation(BackgroundLoader loader) {
        String currentClear = loader.getCurrentSceneFile();
        String currentMax = currentClear + "_max";
        String currentKFilme = currentClear + "_k";
        if (BaseApplication.isInitialized()) {
            Logger.info("设置动画 默认和最大分别是：" + currentClear + "..." + currentMax);
        }
        boolean exsitSkins = false;
        // 先检测皮肤
        Array<Skin> multiSkins = skeletonData.getSkins();
        if (multiSkins.size > 1) {
            exsitSkins = true;
        } else {
            exsitSkins = false;
        }
        if (BaseApplication.isInitialized()) {
            for (Skin skin : multiSkins) {
                Logger.info("动画 皮肤" + skin.getName());
            }
        }
        Animation currentAnimation = null, maxAnimation = null, bigAnimation = null;
        Array<Animation> animations = skeletonData.getAnimations();
        for (Animation animation : animations) {
            String name = animation.getName();
            if (exsitSkins) {
                if (!TextUtils.isEmpty(name)) {
                    if (name.endsWith("_max")) {
                        maxAnimation = animation;
                    } else if (name.endsWith("_k")) {
                        bigAnimation = animation;
                    } else {
                        currentAnimation = animation;
                    }
                }
            } else {
                if (currentClear.equals(name)) {
                    currentAnimation = animation;
                } else if (currentMax.equals(name)) {
                    maxAnimation = animation;
                } else if (currentKFilme.equals(name)) {
                    bigAnimation = animation;
                }
            }
            if (BaseApplication.isInitialized()) {
                Logger.info("当前动画文件包含动画名称：" + name);
            }
        }
        if (currentAnimation == null) {
            // With no base match, the last animation in the data is used.
            currentAnimation = animations.get(animations.size - 1);
        }
        if (bigAnimation != null) {
            hasKAnimation = true;
        }

        // 这里确定动画的名称
        if (hasKAnimation && DeviceUtils.isSmallRatio((AppState.maxRetry * 1f / AppState.retryCount))) {
            this.animationName = bigAnimation.getName();
        } else {
            if (TextSizeManager.TextSizeType.MAX == TextSizeManager.textSizeType) {
                // 可能现在没有最大字体动画
                if (maxAnimation != null) {
                    this.animationName = maxAnimation.getName();
                } else {
                    this.animationName = currentAnimation.getName();
                }
            } else {
                this.animationName = currentAnimation.getName();
            }
        }
        if (skeleton != null) {
            int topBarHeight = WidgetBitmapUtil.getTopOffsetForContext(BaseApplication.getAppContext(), true, useBottomOffset);
            // Resets only Y, so the offset follows the current top bar without touching X.
            skeleton.setY(-topBarHeight);
            // 如果有皮肤
            if (exsitSkins) {
                skeleton.setSkin(currentClear);
            }
        }

        // 设置动画
        if (!animationName.equals(currentAnimationName)) {
            currentAnimationName = animationName;
            if (BaseApplication.isInitialized()) {
                Logger.info("当前动画名称: " + currentAnimationName);
            }
            animationState.setAnimation(0, currentAnimationName, true);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Skips drawing while init has not succeeded or the actor is hidden.
        if (initialized && isVisible()) {
            updateScale();
            animationState.update(Gdx.graphics.getDeltaTime());
            animationState.apply(skeleton);
            skeleton.updateWorldTransform();
            Color color = getColor();
            // Copying the actor's alpha lets the stage's fade actions fade the skeleton.
            skeleton.getColor().a = color.a;
            skeletonRenderer.draw(batch, skeleton);
        }
    }

    public interface LoadFailureListener {
        /**
         * 背景失败监听
         *
         * @param loader 加载器
         */
        void onFailed(BackgroundLoader loader);
    }
}
