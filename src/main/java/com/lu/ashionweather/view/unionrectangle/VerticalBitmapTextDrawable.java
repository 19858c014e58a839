/*
 * Draws a fixed-size icon centred horizontally near the top of its bounds, with a one-line title
 * centred below it. setResource must supply the bitmap and title before draw shows anything;
 * setPaintColor changes only the title colour. Alpha and colour filters passed in are ignored.
 */
package com.lu.ashionweather.view.unionrectangle;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.utils.DeviceUtil;

public class VerticalBitmapTextDrawable extends Drawable {

    private static final int IMAGE_WIDTH = DeviceUtil.dip2px(32);
    private static final int IMAGE_HEIGHT = DeviceUtil.dip2px(32);
    private static final int IMAGE_PADDING_TOP = DeviceUtil.dip2px(16);

    /**
     * Distance from the icon's bottom to the title's baseline, since drawText places text by its
     * baseline.
     */
    private static final int TEXT_RECT_HEIGHT_AND_MARGIN_TOP = DeviceUtil.dip2px(19);

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private BitmapDrawable bitmapDrawable;
    private String title;
    private Rect imageRect;

    public VerticalBitmapTextDrawable() {
        paint.setColor(0xffffffff);
        // Centre alignment makes the x passed to drawText the middle of the text.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DeviceUtil.dip2px(14));
        imageRect = new Rect();
    }

    public void setPaintColor(boolean noDataPicker) {
        if (noDataPicker) {
            paint.setColor(MyApplication.getContextObject().getResources().getColor(R.color.color_ffffff_cc));
        } else {
            paint.setColor(0xffffffff);
        }
    }

    public void setResource(Resources resources, int drawableId, String title) {
        this.title = title;
        // Decodes the bitmap anew on every call.
        bitmapDrawable = new BitmapDrawable(resources, BitmapFactory.decodeResource(resources, drawableId));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();

        int w = bounds.right - bounds.left;
        // Centres the icon: if the bounds are 200 px wide and the icon 64 px wide, the icon starts
        // 68 px in.
        int paddingLeft = (w - IMAGE_WIDTH) / 2;
        imageRect.left = bounds.left + paddingLeft;
        imageRect.top = bounds.top + IMAGE_PADDING_TOP;
        imageRect.right = imageRect.left + IMAGE_WIDTH;
        imageRect.bottom = imageRect.top + IMAGE_HEIGHT;

        if (bitmapDrawable != null) {
            bitmapDrawable.setBounds(imageRect);
            bitmapDrawable.draw(canvas);
        }

        // A null or empty title draws nothing, leaving only the icon.
        if (title != null && title.isEmpty() == false) {
            canvas.drawText(this.title,
                    (bounds.right + bounds.left) / 2,
                    imageRect.bottom + TEXT_RECT_HEIGHT_AND_MARGIN_TOP, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // Reports UNKNOWN because the drawable does not track whether its pixels are opaque.
        return PixelFormat.UNKNOWN;
    }
}
