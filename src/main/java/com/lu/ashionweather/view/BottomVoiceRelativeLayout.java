/*
 * Inflates a cover image and a radio button from view_bottom_voice_relative_layout and acts as one
 * tappable unit: it takes every touch from its children, checks the radio button on press and,
 * when showProgress is set, draws a progress ring around the image. setProgress stores the ring
 * fraction and requests a redraw.
 */
package com.lu.ashionweather.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lu.ashionweather.R;

import app.util.DeviceUtils;

public class BottomVoiceRelativeLayout extends RelativeLayout {
    public ImageView imageView;
    public RadioButton radioButton;
    public View contentView;

    // 显示模式相关参数
    public final int strokeWidth;
    /**
     * False by default; while false, onDrawForeground draws nothing, not even the foreground
     * drawable.
     */
    public boolean showProgress;
    public float progress;

    public final Paint paint;

    public BottomVoiceRelativeLayout(Context context) {
        this(context, null);
    }

    public BottomVoiceRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = DeviceUtils.dpToPx(2);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(DeviceUtils.dpToPx(2));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // attachToRoot is true, so the inflated views become children of this layout and the
        // returned contentView is this layout itself.
        contentView = LayoutInflater.from(context).inflate(R.layout.view_bottom_voice_relative_layout, this, true);
        imageView = (ImageView) findViewById(R.id.bv);
        radioButton = (RadioButton) findViewById(R.id.rb);
    }

    public BottomVoiceRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // Also reached from the one-argument constructor; the three-argument constructor called on
        // its own does not run this.
        setWillNotDraw(false);
    }

    /**
     * setCompoundDrawables uses the bounds already on the drawable, so they are set to its
     * intrinsic size first.
     */
    public void setDrawableTop(int drawable) {
        radioButton.setVisibility(VISIBLE);
        Drawable d = ContextCompat.getDrawable(getContext(), drawable);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        radioButton.setCompoundDrawables(null, d, null, null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event keeps the image and radio button from handling touches; all of
        // them go to onTouchEvent.
        return true;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Pressing checks the button; super still runs for click handling, but the event is
            // always reported as consumed.
            radioButton.setChecked(true);
        }
        super.onTouchEvent(event);

        return true;
    }

    public void setImageResource(int imageResource) {
        int radius = getHeight() > 0 ? getHeight() : DeviceUtils.dpToPx(42);
        Glide.with(this).load(imageResource).apply(RequestOptions.bitmapTransform(new RoundedCorners(radius))).into(imageView);

    }

    public void setImageUrl(String url) {
        int radius = getHeight() > 0 ? getHeight() : DeviceUtils.dpToPx(42);
        Glide.with(this).load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(radius))).into(imageView);
    }

    public void setProgress(float progress) {
        // Clamped to [0, 1]; the ring sweeps progress * 360 degrees clockwise from the top.
        this.progress = Math.min(1, Math.max(0, progress));
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        if (!showProgress) return;
        super.onDrawForeground(canvas);

        // imageView's bounds are relative to its parent, so the parent's offset is added to reach
        // this layout's coordinates; e.g. parent left 10 and image left 5 give 15. This matches
        // only when that parent is a direct child of this layout.
        View parent = (View) imageView.getParent();

        int left = parent.getLeft() + imageView.getLeft();
        int top = parent.getTop() + imageView.getTop();
        int right = parent.getLeft() + imageView.getRight();
        int bottom = parent.getTop() + imageView.getBottom();

        paint.setColor(0x809ECEFF);
        canvas.drawCircle((left + right) >> 1, (top + bottom) >> 1, (imageView.getWidth() >> 1) + (strokeWidth >> 1), paint);

        paint.setColor(0xFF03A9F4);
        // Faint full circle first, then the progress arc from the top, drawn only on API 21 and
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawArc(left - (strokeWidth >> 1), top - (strokeWidth >> 1), right + (strokeWidth >> 1), bottom + (strokeWidth >> 1), 270, progress * 360, false, paint);
        }
    }
}
