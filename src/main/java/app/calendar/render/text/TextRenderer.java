/*
 * Builds a monospace title TextView whose colour comes from the read-mode theme and whose size
 * comes from textSize, read when createView runs, so set the size before creating views.
 */
package app.calendar.render.text;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import app.calendar.render.Renderer;
import app.readmode.theme.ReadModeTheme;

public class TextRenderer implements Renderer<View, String> {

    public int textSize = 16;

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public View createView(Context context, String title) {

        // ReadModeTheme.titleColor is used as a colour resource id and resolved through the
        // context's resources.
        int titleColor = context.getResources().getColor(ReadModeTheme.titleColor);

        TextView titleText = new TextView(context);
        // No extra spacing is added; each line's height is multiplied by 1.2.
        titleText.setLineSpacing(0, 1.2f);
        titleText.setTypeface(Typeface.MONOSPACE);
        titleText.setText(title);
        titleText.setTextColor(titleColor);
        titleText.setTextSize(textSize);

        return titleText;
    }

    // Views are built through createView; nothing is filled in here
    @Override
    public void render(View view, String data) {
    }
}
