/*
 * Clickable text span that forwards taps to an optional View.OnClickListener and draws its text in
 * one fixed color, underlined and without a shadow.
 */
package ad.tablescreen;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class ColorClickableSpan extends ClickableSpan {

    public View.OnClickListener clickListener;
    public int linkColor;

    public ColorClickableSpan(View.OnClickListener listener, int linkColor) {
        this.clickListener = listener;
        this.linkColor = linkColor;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (clickListener != null) {
            clickListener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Base link styling runs first so that the color, shadow and underline set below override
        // it.
        super.updateDrawState(ds);
        ds.setColor(linkColor);
        ds.clearShadowLayer();
        ds.setUnderlineText(true);
    }
}
