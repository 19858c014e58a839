/*
 * Custom TextView drawing that spreads each width-wrapped line across the full content width,
 * unless the textJustify attribute turns it off. onDraw sets justifyWidth, then drawJustifiedText
 * walks the layout's lines: lines ending in a newline and the final line are drawn left-aligned,
 * and the others go to drawJustifiedLine. That method keeps a two-space indent, then adds the
 * spare width either between space-separated words or between single characters, using hasLetters
 * and hasChinese to choose.
 */
package com.lu.recommendapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lu.recommendapp.R;

import java.util.regex.Pattern;

public class DistributedTextView extends TextView {

    public boolean justifyEnabled = true;
    /**
     * Content width in pixels, the measured width minus left and right padding, recomputed on each
     * justified draw.
     */
    public int justifyWidth;


    public DistributedTextView(Context context) {
        this(context, null);
    }

    public DistributedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DistributedTextView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.DistributedTextView);
        // Justification stays on unless the attribute is set to false.
        justifyEnabled = a.getBoolean(R.styleable.DistributedTextView_textJustify, true);
        a.recycle();
    }


    public final void drawJustifiedLine(Canvas canvas, String line, float lineWidth, int y) {
        float blackWidth;
        float init = getPaddingLeft();
        // A line longer than 3 characters that starts with two spaces keeps a two-space indent.
        // Its first two characters are removed before the spreading.
        if (hasIndent(line)) {
            String space = "  ";
            canvas.drawText(space, init, y, getPaint());
            init += StaticLayout.getDesiredWidth(space, getPaint());
            line = line.substring(2);
        }

        if (hasLetters(line)) {
            String[] words = line.split(" ");
            // Spare width left on the line, shared among the word gaps: justifyWidth 300,
            // lineWidth 260 and 5 words give 10 pixels after each word.
            blackWidth = justifyWidth - lineWidth;
            if (words.length > 1) {
                blackWidth = blackWidth / (words.length - 1);
            }
            for (int i = 0; i < words.length; i++) {
                boolean drawByChar = false;
                String word = words[i] + " ";
                // A lone word, or any word but the last that contains Chinese, is drawn one
                // character at a time, so its share is spread inside it.
                if (words.length == 1 || (hasChinese(word) && i < words.length - 1)) {
                    drawByChar = true;
                }
                if (drawByChar) {
                    float blackWords = blackWidth;
                    if (word.length() > 1) {
                        // The appended space counts as a character, so a two-character word plus
                        // its space has 2 gaps, each getting half of blackWidth.
                        blackWords = blackWidth / (word.length() - 1);
                    }
                    for (int j = 0; j < word.length(); j++) {
                        String aWord = word.charAt(j) + "";
                        float widthC = StaticLayout.getDesiredWidth(aWord, getPaint());
                        canvas.drawText(aWord, init, y, getPaint());
                        init += widthC + blackWords;
                    }
                } else {
                    float widthC = StaticLayout.getDesiredWidth(word, getPaint());
                    canvas.drawText(word, init, y, getPaint());
                    // Whole words advance by their own width, including the appended space, plus
                    // the per-gap share.
                    init += widthC + blackWidth;
                }
            }
        }
        else {    //全数字或是中文
            // No Latin letters: the spare width is split between each pair of characters, so 20
            // spare pixels over 11 characters gives 2 pixels after each.
            final float black = (justifyWidth - lineWidth) / (line.length() - 1);
            for (int i = 0; i < line.length(); i++) {
                String aWord = line.charAt(i) + "";
                float widthC = StaticLayout.getDesiredWidth(aWord, getPaint());
                canvas.drawText(aWord, init, y, getPaint());
                init += widthC + black;
            }

        }
    }

    public final void drawJustifiedText(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();

        String text = getText().toString();
        int linesCount;
        String line;
        float lineWidth;
        int start, end, y;
        // Baseline of the first line, taken as top padding plus text size; each later line moves
        // down by getLineHeight.
        y = (int) (getPaddingTop() + getTextSize());

        Layout layout = getLayout();
        if (layout != null) {
            linesCount = layout.getLineCount();

            for (int i = 0; i < linesCount; i++) {
                start = layout.getLineStart(i);
                end = layout.getLineEnd(i);
                line = text.substring(start, end);

                // Measured over the raw line including any trailing space, so that space counts as
                // used width.
                lineWidth = StaticLayout.getDesiredWidth(text, start, end, getPaint());

                if (isWrappedLine(line)) {
                    // The last line of the text is never spread, even without a closing newline.
                    if (i == layout.getLineCount() - 1) {
                        canvas.drawText(line, getPaddingLeft(), y, paint);
                    } else {
                        drawJustifiedLine(canvas, line, lineWidth, y);
                    }
                } else {
                    // Lines ending in a newline are drawn left-aligned without the newline
                    // character.
                    if (line.endsWith("\n")) {
                        line = line.substring(0, line.length() - 1);
                    }
                    canvas.drawText(line, getPaddingLeft(), y, paint);
                }

                y += getLineHeight();
            }
        }
    }

    public final boolean hasLetters(String line) {
        String reg = ".*[a-zA-Z]+.*";
        return Pattern.compile(reg).matcher(line).matches();
    }

    public final boolean hasChinese(String line) {
        String reg = ".*[\\u4e00-\\u9fa5]+.*";
        return Pattern.compile(reg).matcher(line).matches();
    }

    public final boolean hasIndent(String line) {
        if (line.length() > 3 && line.charAt(0) == ' ' && line.charAt(1) == ' ') {
            return true;
        }
        return false;
    }

    public final boolean isWrappedLine(String line) {
        if (line.length() == 0) {
            return false;
        }
        // True when the layout broke the line for width; a line ending in a newline was ended by
        // the text itself.
        return line.charAt(line.length() - 1) != '\n';
    }

    @Override
    public void onDraw(Canvas canvas) {
        // check if justification is enabled
        if (justifyEnabled && getLayout() != null) {
            justifyWidth = getMeasuredWidth() - getPaddingLeft()
                    - getPaddingRight();
            drawJustifiedText(canvas);
        } else {
            // default onDraw
            super.onDraw(canvas);
        }
    }
}
