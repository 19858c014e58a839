package com.lu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressWarnings("WeakerAccess")
public class CenterTextView extends TextView {
    public TextPaint textPaint;
    public StaticLayout layout;
    public boolean centered = true;

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The layout captures the text, size, color and width at this moment. It is rebuilt when the
     * view size changes and before each centered draw.
     */
    public final void updateLayout() {
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(getTextSize());
        textPaint.setColor(getCurrentTextColor());
        layout = new StaticLayout(getText(), textPaint, getWidth(),
                Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // When centered, the text is drawn only from the StaticLayout, which is rebuilt here from
        // the current text, size and color.
        if (centered) {
            updateLayout();
            layout.draw(canvas);
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateLayout();
    }


    public void setCenter(boolean centered) {
        this.centered = centered;
    }
}
