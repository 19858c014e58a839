/*
 * Draws rollingText one line at a time and rolls each line upward into the next, looping back to
 * the first after the last. On a draw where the text or the content width has changed, breakLines
 * lays the whole text out at the padded width, keeps every non-blank line as its own one-line
 * layout, resets index and progress and schedules the first roll. rollNext animates progress from
 * 0 to 1, then advances index and posts itself again after the pause. onDraw reads index and
 * progress to place the current and next lines, and detaching stops the loop.
 */
package com.lu.figerflyads.view.roll;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lu.figerflyads.view.roll.strategy.IStrategy;
import com.lu.figerflyads.view.roll.strategy.SingleLineStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad description slot of one line. The text put in rollingText is broken into lines of the
 * view's width, and the lines roll upwards one after another, starting over after the last.
 * Without rollingText it draws as a plain TextView.
 */
public class VerticalRollingTextView extends TextView {
    /**
     * Pause on each line before it rolls, in ms; ROLL_MILLIS is how long the roll itself takes.
     */
    private static final long STAY_MILLIS = 3000;
    private static final long ROLL_MILLIS = 500;

    /**
     * A plain field, so assigning it does not redraw; the new text is laid out on the next draw,
     * when it no longer equals laidOutText.
     */
    public CharSequence rollingText;

    private final IStrategy strategy = new SingleLineStrategy();
    private final List<LayoutWithTextSize> lines = new ArrayList<>();
    /**
     * The text and content width that lines was built from; onDraw rebuilds when either one
     * differs.
     */
    private CharSequence laidOutText;
    private int laidOutWidth;
    /**
     * Index into lines of the line shown; progress is how far, from 0 to 1, it has rolled toward
     * the next one.
     */
    private int index;
    private float progress;
    private ValueAnimator animator;

    private final Runnable rollNext = new Runnable() {
        @Override
        public void run() {
            // With fewer than two lines there is nothing to roll to.
            if (lines.size() < 2) {
                return;
            }
            animator = ValueAnimator.ofFloat(0f, 1f).setDuration(ROLL_MILLIS);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progress = (float) animation.getAnimatedValue();
                    // At the end of a roll the next line becomes current at rest, so with 3 lines
                    // index goes 0, 1, 2, 0 and each step waits STAY_MILLIS before the next roll.
                    if (progress >= 1f) {
                        progress = 0f;
                        index = (index + 1) % lines.size();
                        postDelayed(rollNext, STAY_MILLIS);
                    }
                    invalidate();
                }
            });
            animator.start();
        }
    };

    public VerticalRollingTextView(Context context) {
        super(context);
    }

    public VerticalRollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalRollingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (rollingText == null) {
            super.onDraw(canvas);
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        if (!TextUtils.equals(rollingText, laidOutText) || width != laidOutWidth) {
            breakLines(width, height);
        }
        if (lines.isEmpty()) {
            return;
        }
        getPaint().setColor(getCurrentTextColor());
        // The current line moves up by progress times the height: with height 40 and progress 0.25
        // it sits 10 px up, while the next line is drawn 30 px below the top.
        drawLine(canvas, lines.get(index), -progress * height, height);
        // During the pause progress is 0 and only the current line is drawn.
        if (progress > 0f) {
            drawLine(canvas, lines.get((index + 1) % lines.size()), (1f - progress) * height, height);
        }
    }

    private void drawLine(Canvas canvas, LayoutWithTextSize line, float dy, int height) {
        canvas.save();
        // Clipping to the padded area hides the parts of both lines that have slid outside it.
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // Centres the line vertically: half of the spare height goes above it.
        canvas.translate(getPaddingLeft(), getPaddingTop() + dy + (height - line.layout.getHeight()) / 2f);
        line.layout.draw(canvas);
        canvas.restore();
    }

    private void breakLines(int width, int height) {
        // The pending roll and any running animation are stopped first, so index never steps
        // through the old list while the new one is built.
        removeCallbacks(rollNext);
        if (animator != null) {
            animator.cancel();
        }
        lines.clear();
        index = 0;
        progress = 0f;
        laidOutText = rollingText;
        laidOutWidth = width;
        strategy.reset();
        // The whole text is laid out once with no line limit, only to find where it breaks at this
        // width.
        Layout all = StaticLayoutHelper.createStaticLayout(rollingText, getPaint(), width,
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false, null, width, Integer.MAX_VALUE);
        for (int i = 0; i < all.getLineCount(); i++) {
            CharSequence part = rollingText.subSequence(all.getLineStart(i), all.getLineEnd(i));
            // Lines holding only whitespace, such as a bare line break, are not kept.
            if (TextUtils.getTrimmedLength(part) > 0) {
                // Each kept line is laid out again through the strategy, asked for with one line
                // and truncation at the end.
                lines.add(strategy.getLayout(0f, 0f, 0f, (int) getTextSize(), width, height, getPaint(),
                        1, part, TextUtils.TruncateAt.END));
            }
        }
        // Rolling starts only when there are at least two lines.
        if (lines.size() > 1) {
            postDelayed(rollNext, STAY_MILLIS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(rollNext);
        if (animator != null) {
            animator.cancel();
        }
        // Forgetting the laid-out text makes the next draw after reattaching call breakLines,
        // which restarts the roll from the first line.
        laidOutText = null;
    }

    /**
     * One line ready to draw, and the text size it was laid out at.
     */
    public static class LayoutWithTextSize {
        public Layout layout;
        public int textSize;
    }
}
