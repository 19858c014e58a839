/*
 * Draws a bitmap icon centred horizontally near the top of its bounds, with a text label centred
 * under it in white, or in a theme color when highlighted. The sizes are static fields: they start
 * from dp defaults, and each constructor overwrites them from the given scale and image width, so
 * every instance draws with the values from the last one built. setIcon supplies the bitmap and
 * label before draw; either may be absent, and that part is then skipped.
 */
package dress.region;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;

import app.util.DeviceUtils;

public class LabeledIconDrawable extends Drawable {

    public static int iconWidth = DeviceUtils.dpToPx(32f);
    public static int iconHeight = DeviceUtils.dpToPx(32f);
    public static int iconTop = DeviceUtils.dpToPx(16f);
    public static int textOffset = DeviceUtils.dpToPx(19f);
    public BitmapDrawable icon;
    public String label;
    public Paint paint;
    public Rect iconBounds;

    public LabeledIconDrawable(float scale, int imgWidth, int imgHeight) {
        iconWidth = DeviceUtils.getCachedScaledPx(scale, imgWidth, 32f);
        iconHeight = DeviceUtils.getCachedScaledPx(scale, imgWidth, 32f);
        iconTop = DeviceUtils.getCachedScaledPx(scale, imgWidth, 16f);
        textOffset = DeviceUtils.getCachedScaledPx(scale, imgWidth, 19f);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xffffffff);
        paint.setTextAlign(Paint.Align.CENTER);
        // The label size comes from the same scaled conversion as the icon sizes, using 14 dp.
        paint.setTextSize(DeviceUtils.getCachedScaledPx(scale, imgWidth, 14f));
        iconBounds=new Rect();
    }

    public void setHighlighted(boolean highlighted) {
        if (highlighted) {
            paint.setColor(MyApplication.getAppContext2().getResources().getColor(R.color.colorTheme2));
        } else {
            paint.setColor(0xffffffff);
        }
    }


    /**
     * Decodes the bitmap anew on each call and replaces the previous icon.
     */
    public void setIcon(Resources resources, int resId, String label) {
        this.label = label;
        Bitmap bitmap = BitmapFactory.decodeResource(resources, resId);
        icon = new BitmapDrawable(resources, bitmap);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // For bounds 100 px wide and a 32 px icon, marginX is 34, so the icon spans left+34 to
        // left+66.
        int marginX = (bounds.right - bounds.left - iconWidth) / 2;
        iconBounds.left = bounds.left + marginX;
        iconBounds.top = bounds.top + iconTop;
        iconBounds.right = iconBounds.left + iconWidth;
        iconBounds.bottom = iconBounds.top + iconHeight;

        if (icon != null) {
            icon.setBounds(iconBounds);
            icon.draw(canvas);
        }
        if (label != null && !label.isEmpty()) {
            // The x is the bounds midpoint because the paint is centre-aligned. The y is the text
            // baseline, placed textOffset below the icon.
            canvas.drawText(label, (bounds.right+bounds.left)/2, iconBounds.bottom + textOffset, paint);
        }
    }


    /**
     * Alpha and color filter requests are ignored; after construction the label color changes only
     * through setHighlighted.
     */
    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
