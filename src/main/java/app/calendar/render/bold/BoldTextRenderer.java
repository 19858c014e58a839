/*
 * Sets the text, applies the stored size and colour, forces a bold typeface and makes the TextView
 * visible even if it was hidden or gone.
 */
package app.calendar.render.bold;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

public class BoldTextRenderer extends BoldRenderer<TextView, String> {

    @Override
    public void render(TextView view, String data) {
        view.setText(data);
        view.setTextSize(textSize);
        view.setTextColor(textColor);
        view.setTypeface(Typeface.DEFAULT_BOLD);
        view.setVisibility(View.VISIBLE);
    }
}
