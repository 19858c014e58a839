/*
 * Draws one heart bitmap that pops in, floats upward and fades out over 900 ms, driven by three
 * animators playing together. The animators set alpha, scale and offsetY by property name, so
 * setAlpha, setScale and setOffsetY must keep those names. Animation events go to the optional
 * listener. The started and animationEnded flags let an owner tell when a sprite is done and reset
 * it for reuse.
 */
package app.alert.heart;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;

import java.util.Random;

/**
 * 爱心动画
 */
public class HeartSprite extends FloatingSprite {

    public HeartListener listener;
    public Paint paint;
    public Bitmap bitmap;
    public float x, y;
    public int width, height;
    public int alpha = 0;
    public float scale = 1f;
    public int offsetY = 0;
    public int rotation;
    public AnimatorSet animatorSet;
    public boolean started, animationEnded;

    public HeartSprite() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(true);

        animatorSet = new AnimatorSet();

        // Alpha rises from 0 to 255 in about the first 100 ms, holds until about 600 ms, then
        // fades to 0 at 900 ms.
        ObjectAnimator alphaAnimatpr = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofKeyframe("alpha",
                        Keyframe.ofInt(0f, 0),
                        Keyframe.ofInt(0.111f, 255),
                        Keyframe.ofInt(0.666f, 255),
                        Keyframe.ofInt(1, 0)));

        // Scale starts at 1.4, drops to 0.9 near 100 ms, bounces to 1.1 near 200 ms and holds 1.0
        // from about 300 to 500 ms. It then grows back to 1.4 while the heart fades.
        ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofKeyframe("scale",
                        Keyframe.ofFloat(0f, 1.4f),
                        Keyframe.ofFloat(0.111f, 0.9f),
                        Keyframe.ofFloat(0.222f, 1.1f),
                        Keyframe.ofFloat(0.333f, 1.0f),
                        Keyframe.ofFloat(0.555f, 1.0f), Keyframe.ofFloat(1.f, 1.4f)));

        // The heart stays in place for about 500 ms, then rises by 75 dp in pixels by the end.
        ObjectAnimator offsetAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofKeyframe("offsetY",
                        Keyframe.ofInt(0f, 0),
                        Keyframe.ofInt(0.555f, 0),
                        Keyframe.ofInt(1f, (int) DimenUtil.dpToPx(75))));

        // Java's remainder keeps the sign, so the tilt is a whole number of degrees from -10 to
        // 10. It is picked once per instance and kept when a sprite is reused.
        rotation = (new Random().nextInt()) % 11;

        AnimatorListenerAdapter adapter = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                if (listener != null) {
                    listener.onCancel(HeartSprite.this);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animationEnded = true;
                if (listener != null) {
                    listener.onEnd(HeartSprite.this);
                }
            }

            @Override
            public void onAnimationPause(Animator animation) {
                super.onAnimationPause(animation);
                if (listener != null) {
                    listener.onPause(HeartSprite.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                if (listener != null) {
                    listener.onRepeat(HeartSprite.this);
                }
            }

            @Override
            public void onAnimationResume(Animator animation) {
                super.onAnimationResume(animation);
                if (listener != null) {
                    listener.onResume(HeartSprite.this);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (listener != null) {
                    listener.onStart(HeartSprite.this);
                }
            }
        };
        animatorSet.playTogether(alphaAnimatpr, scaleAnimator, offsetAnimator);
        animatorSet.setDuration(900);
        animatorSet.addListener(adapter);
    }

    @Override
    public boolean isFinished() {
        // True only after start ran and the set reported its end; reset clears both flags.
        return started && animationEnded;
    }

    @Override
    public void reset() {
        started = false;
        animationEnded = false;
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        // Width and height are cached for draw, and a null bitmap throws here.
        this.bitmap = bitmap;
        width = bitmap.getWidth();
        height = bitmap.getHeight();
    }

    @Override
    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        // (x, y) is the bitmap's bottom centre, and offsetY lifts it higher. width / 2 is integer
        // division, so an odd width shifts by half a pixel. Scale and rotation both pivot on the
        // bitmap's centre.
        float left = x - width / 2, top = y - height + -offsetY;
        canvas.scale(scale, scale, left + width / 2, top + height / 2);
        canvas.rotate(rotation, left + width / 2, top + height / 2);
        canvas.drawBitmap(bitmap, left, top, paint);
        canvas.restore();
    }

    @Override
    public void start() {
        animatorSet.start();
        started = true;
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setAlpha(int a) {
        alpha = a;
        // The alpha animator runs for the whole set, so this per-frame redraw request also shows
        // the scale and offset changes.
        paint.setAlpha(a);
        invalidateSelf();
    }

    public void setScale(float s) {
        scale = s;
    }

    public void setOffsetY(int o) {
        offsetY = o;
    }
}
