/*
 * Makes a size-by-size tile from an icon, tinted with one color and clipped to a rounded square. A
 * rounded rectangle with corner radius cover is painted first; the icon is then drawn over it in
 * SRC_IN mode, so icon pixels survive only inside that shape.
 */
package calendar.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

public class BitmapRounder {

	/**
	 * 生成 size*size 的圆角图片，并用 color 着色
	 */
	public static Bitmap roundBitmap(Bitmap icon,int size,int color,int cover) {
		if (icon == null) {
			return null;
		}
		int width =size;
		int target = cover;
		Bitmap result = Bitmap.createBitmap(width, width, icon.getConfig());
		try {
			Canvas canvas = new Canvas(result);

			Paint paint = new Paint();

			// SRC_IN as a color filter replaces each drawn pixel's color with color and keeps its
			// alpha.
			ColorFilter colorFilter = new PorterDuffColorFilter(color,
					PorterDuff.Mode.SRC_IN);
			paint.setColorFilter(colorFilter);
			Rect rect = new Rect(0, 0, width, width);
			RectF rectF = new RectF(rect);

			canvas.drawRoundRect(rectF, target, target, paint);

			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			// The same rect serves as source and destination, so the icon's top-left size-by-size
			// region is copied without scaling.
			canvas.drawBitmap(icon, rect, rect, paint);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
