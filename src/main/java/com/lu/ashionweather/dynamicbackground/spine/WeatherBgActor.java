/*
 * Loads one Spine background by reading an .atlas and a .skel file from an absolute path, scales
 * the skeleton so the atlas region named bg fills the screen width, and draws it as a scene2d
 * actor. The constructor runs the whole load at once; on an exception the error listener gets the
 * configuration and the actor draws nothing. setAnimation chooses between a normal and a
 * max-text-size animation and can be called again later. Each draw advances the animation state,
 * poses the skeleton and copies the actor's alpha onto it, so fade actions on the actor fade the
 * skeleton.
 */
package com.lu.ashionweather.dynamicbackground.spine;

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
import com.lu.ashionweather.utils.WeatherBgUtils;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;
import com.lu.utils.LogUtil;
import com.lu.utils.MyExceptionHandler;

import java.util.Iterator;

public class WeatherBgActor extends Actor {

    /**
     * Default mix duration in seconds for the animation state data, so a switch between animations
     * blends over 0.3 s instead of cutting.
     */
    private float DEFAULT_ANIM_SWICTH_TIME = 0.3f; //动画动画切换过度值

    protected Skeleton mSkeleton;

    protected SkeletonRenderer mRenderer;

    protected SkeletonBinary mSkeletonBinary;   // 动画数据处理工具类

    protected SkeletonData mSkeletonData;  // 骨骼

    protected AnimationStateData mAnimationStateData;  // 动画数据，切换动画用
    protected AnimationState mAnimationState; // 当前动画状态。切换动画

    private FileHandle mSkeletonFileHandle;    // 骨骼配置文件句柄
    private FileHandle mAltasFileHandle;       // 纹理数据文件句柄


    /**
     * Name last set on track 0; setAnimation compares against it so an unchanged choice does not
     * restart the looping animation.
     */
    private String animationName;
    private String selectAnimationName;   // 被选中展示的动画

    /**
     * Screen width the current scale was computed for; changeLayout compares it on every frame.
     */
    private int lastWidth;
    /**
     * Pixel width of the atlas region named bg, the reference width the scale is divided against.
     */
    private int regionWidth;

    /**
     * Set only after every step in setBgType succeeds; draw does nothing until then.
     */
    private boolean mIsSetBgType = false;
    private boolean isReadMode;

    protected TextureAtlas mAtlas;

    private float mScale = 0;                   // 动画缩放比例。适配

    /**
     * Loading runs synchronously here, and creating a TextureAtlas uploads textures, so the
     * constructor must run on the thread that owns the GL context.
     */
    public WeatherBgActor(SkeletonRenderer renderer, SpineAnimationConfiguration configuration,LoadActorErrorListener mErrorListener,boolean isReadMode){
        this.mRenderer = renderer;
        this.isReadMode = isReadMode;
        setBgType(configuration,mErrorListener);
    }


    private void setBgType(SpineAnimationConfiguration configuration, LoadActorErrorListener mErrorListener){
        try {
            // A null configuration returns without notifying the listener, leaving the actor
            // unloaded.
            if(configuration == null) return;
            mAltasFileHandle = Gdx.files.getFileHandle(configuration.getFilePath() +".atlas", Files.FileType.Absolute);
            mSkeletonFileHandle = Gdx.files.getFileHandle(configuration.getFilePath() + ".skel", Files.FileType.Absolute);
            mAtlas = new TextureAtlas(mAltasFileHandle);
            // findRegion returns null when the atlas has no region named bg, so the next line
            // throws and the load ends in the catch block.
            TextureAtlas.AtlasRegion bgRegion = mAtlas.findRegion("bg");
            regionWidth = bgRegion.getRegionWidth();
            mSkeletonBinary = new SkeletonBinary(mAtlas);
            lastWidth = Gdx.graphics.getWidth();
            // For example, a 1080 px wide screen and a 540 px wide bg region give a scale of 2.0,
            // applied to both axes below.
            mScale = (float)lastWidth / regionWidth;            //与原背景相比较缩放。
            if(BaseApplication.isDebug()) LogUtil.i("\u52a8\u753b\u80cc\u666f\u7f29\u653e\u500d\u6570" + mScale + " \u80cc\u666f\u539f\u59cb\u5bbd\u5ea6 " + regionWidth);
            mSkeletonData = mSkeletonBinary.readSkeletonData(mSkeletonFileHandle);
            mAnimationStateData = new AnimationStateData(mSkeletonData);
            mAnimationStateData.setDefaultMix(DEFAULT_ANIM_SWICTH_TIME);  // 默认动画切换时间
            mAnimationState = new AnimationState(mAnimationStateData);
            mSkeleton = new Skeleton(mSkeletonData);
            // Runs after the skeleton exists so setAnimation can set its skin and vertical offset.
            setAnimation(configuration);
            int baseHeight = WeatherBgUtils.getBgMoveDistance(BaseApplication.getContext(),true,isReadMode);
            // The skeleton is moved down by the background move distance from WeatherBgUtils,
            // which depends on read mode.
            mSkeleton.setPosition(0, -baseHeight);

            mSkeleton.setScale(mScale, mScale);
            mIsSetBgType = true;
        }catch (Exception e){
            // Any failure in the chain above reports the configuration to the listener; fields
            // assigned before the failure keep their values.
            if(BaseApplication.isDebug()) LogUtil.i("\u52a0\u8f7d\u80cc\u666f\u52a8\u753b\u5f02\u5e38\u3002\u3002\u3002" + MyExceptionHandler.getThrowableDetail(e));
            if(mErrorListener!= null)
                mErrorListener.onLoadActorError(configuration);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Drawing is skipped while the actor is hidden or before a successful load.
        if(mIsSetBgType && isVisible()) {
            changeLayout();
            // Advances by the frame delta, applies the pose, then computes world transforms;
            // rendering reads the world transforms, so this order is needed.
            mAnimationState.update(Gdx.graphics.getDeltaTime());
            mAnimationState.apply(mSkeleton);
            mSkeleton.updateWorldTransform();
            Color color = this.getColor();
            // Only alpha is copied, so fadeIn and fadeOut actions on this actor control the
            // skeleton's opacity.
            mSkeleton.getColor().a = color.a;
            mRenderer.draw(batch, mSkeleton);
        }

    }
    //屏幕尺寸与之前比较，有所改变，则更新位置和缩放比例
    private void changeLayout(){
        int screenWidth = Gdx.graphics.getWidth();
        if(lastWidth != screenWidth){
            // Recomputed against the same bg region width, for example when a rotation changes the
            // screen width.
            mScale = (float)screenWidth / regionWidth;
            int baseHeight = WeatherBgUtils.getBgMoveDistance(BaseApplication.getContext(),true,isReadMode);
            mSkeleton.setPosition(0, -baseHeight);
            mSkeleton.setScale(mScale, mScale);

            lastWidth = screenWidth;
        }
    }
    /**
     * 动画默认名目前是 具体天气类型名称。type=fog。当前肤色 是 fog_max
     * 通过当前字体大小与最大字体比较，显示的是哪一个的动画
     */
    public void setAnimation(SpineAnimationConfiguration configuration) {
        String defaultAnimationName = configuration.getName();
        // With the name fog, the two candidates are fog and fog_max.
        String maxAnimationName = defaultAnimationName +"_" + "max";
        if(BaseApplication.isDebug()) LogUtil.i("\u8bbe\u7f6e\u52a8\u753b \u9ed8\u8ba4\u548c\u6700\u5927\u5206\u522b\u662f\uff1a"+defaultAnimationName + "..." + maxAnimationName);
        Array<Skin> skins = mSkeletonData.getSkins();
        boolean isSkin = false;
        // More than one skin means animations are matched by the _max suffix instead of by exact
        // name.
        if(skins.size > 1 ){
            isSkin = true;
        }
        if(BaseApplication.isDebug()) {
            Iterator<Skin> iterator = skins.iterator();
            while (iterator.hasNext()) {
                LogUtil.i("\u52a8\u753b \u76ae\u80a4" + iterator.next().getName());
            }
        }

        Animation defaultAnimation = null;
        Animation maxAnimation = null;
        Array<Animation> animations = mSkeletonData.getAnimations();
        Iterator<Animation> iterator = animations.iterator();
        while(iterator.hasNext()){
            Animation animation = iterator.next();
            String animationName = animation.getName();

            // Without skins, only animations whose names match exactly are picked; all others are
            // ignored.
            if(!isSkin){
                if(defaultAnimationName.equals(animationName)){
                    defaultAnimation = animation;
                }else if(maxAnimationName.equals(animationName)){
                    maxAnimation = animation;
                }
            }else{
                if(!TextUtils.isEmpty(animationName)) {
                    // With skins, every non-empty name counts: a name ending in _max becomes the
                    // max animation, any other the default, and a later match overwrites an
                    // earlier one.
                    if(animationName.endsWith("_max")){
                        maxAnimation = animation;
                    }else{
                        defaultAnimation = animation;
                    }
                }
            }


            if(BaseApplication.isDebug()) LogUtil.i("\u5f53\u524d\u52a8\u753b\u6587\u4ef6\u5305\u542b\u52a8\u753b\u540d\u79f0\uff1a"+ animationName);
        }
        // If nothing was picked, the last animation in the file is used.
        if(defaultAnimation == null){
            defaultAnimation = animations.get(animations.size - 1);
        }
        // The max animation is used only when the global text size is MAX and one was found.
        if(TextSizeManager.TextSizeType.MAX == TextSizeManager.textSizeType && maxAnimation != null){
            this.selectAnimationName = maxAnimation.getName();
        }else{
            this.selectAnimationName = defaultAnimation.getName();
        }


        if(mSkeleton != null){
            int baseHeight = WeatherBgUtils.getBgMoveDistance(BaseApplication.getContext(),true,isReadMode);
            // Only Y is reset here; X and scale are left to setBgType and changeLayout.
            mSkeleton.setY(-baseHeight);
            if(isSkin){
                // The skin is chosen by the configuration name, the same string used as the
                // default animation name.
                mSkeleton.setSkin(defaultAnimationName);
            }
        }

        // Here animationName is the field, not the loop's local, so track 0 is replaced only when
        // the selection changed; the new animation loops and blends in with the default mix.
        if(!this.selectAnimationName.equals(animationName)){
            animationName = this.selectAnimationName;
            if(BaseApplication.isDebug()) LogUtil.i("\u5f53\u524d\u52a8\u753b\u540d\u79f0: " + animationName);
            mAnimationState.setAnimation(0, animationName, true);
        }

    }

    /**
     * Receives the configuration whose load or frame failed.
     */
    public interface LoadActorErrorListener{
        public void onLoadActorError(SpineAnimationConfiguration configuration);
    }
}
