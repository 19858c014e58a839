/*
 * Makes a span of text act as a link drawn in the app's blue without an underline, passing taps to
 * an optional View.OnClickListener after a debounce check.
 */
package app.city.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;

import androidx.core.content.ContextCompat;

public class ClickableLinkSpan extends ClickableSpan {
    public Context context;
    public View.OnClickListener listener;

    public ClickableLinkSpan(Context context, View.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        // Taps that FastClickUtil reports as too close to the previous one are dropped before the
        // listener sees them.
        if (FastClickUtil.isFastDoubleClick())
            return;

        if (listener != null)
            listener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ContextCompat.getColor(context, R.color.weather_blue));
        ds.setUnderlineText(false);
    }

}
