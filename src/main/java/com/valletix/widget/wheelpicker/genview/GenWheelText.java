/*
 * Renders one wheel item as a TextView inflated from item_wheel_text, showing data.toString() with
 * the configured line limit, text size and colour. GenWheelView.setup picks the item and passes it
 * here. A non-null cache view is refilled through the ViewHolder kept in its tag instead of being
 * inflated again.
 */
package com.valletix.widget.wheelpicker.genview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valletix.baseframe.R;

public class GenWheelText extends GenWheelView {
    private int line = 1;
    private float textSize = 20f;
    private int textColor = 0xFF444444;

    public GenWheelText(int line, float textSize, int textColor) {
        this.line = line;
        this.textSize = textSize;
        this.textColor = textColor;
    }

    public GenWheelText() {
        this(1, 20f,0xFF444444);
    }
    public GenWheelText(int textColor) {
        this(1, 20f,textColor);
    }

    @Override
    protected View genBody(Context context, View cache, Object data, int index) {
        ViewHolder viewHolder;
        // A reused view must have come from this method: its tag is cast to ViewHolder, so a view
        // with a different tag throws ClassCastException. Null data also throws at toString below.
        if (cache != null) {
            viewHolder = (ViewHolder) cache.getTag();
        } else {

            cache = LayoutInflater.from(context).inflate(R.layout.item_wheel_text, null);
            viewHolder = new ViewHolder();
            viewHolder.text = cache.findViewById(R.id.text);
            cache.setTag(viewHolder);
        }
        // All four properties are set on every call because a reused view still holds whatever the
        // previous item set.
        viewHolder.text.setTextSize(textSize);
        viewHolder.text.setMaxLines(line);
        viewHolder.text.setText(data.toString());
        viewHolder.text.setTextColor(textColor);
        return cache;
    }

    private class ViewHolder {
        public TextView text;
    }
}
