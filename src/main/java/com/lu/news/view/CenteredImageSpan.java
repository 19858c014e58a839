/*
 * Draws an ImageSpan's drawable vertically centered on the line's text instead of sitting on its
 * baseline.
 */
package com.lu.news.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

	public CenteredImageSpan(Context context, int resourceId) {
		super(context, resourceId);
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, Paint paint) {
		Drawable drawable = getDrawable();
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();

		// Takes the center of the ascent-to-descent band and subtracts half the drawable's bounds
		// bottom. For example, y=100, ascent=-40, descent=10 and bottom=30 give 85-15=70.
		int transY = ((y + fm.descent) + (y + fm.ascent)) / 2
				- drawable.getBounds().bottom/2; // 计算y方向的位移

		canvas.save();
		canvas.translate(x, transY);
		drawable.draw(canvas);
		canvas.restore();
	}
}
