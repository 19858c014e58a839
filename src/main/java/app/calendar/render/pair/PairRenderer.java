/*
 * Turns an ordered map of titles to contents into horizontal rows inside a LinearLayout, one row
 * per entry, styled with the sizes and colours inherited from PairRendererBase.
 */
package app.calendar.render.pair;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.OrderedMap;

public class PairRenderer extends PairRendererBase<LinearLayout, OrderedMap<String, String>> {

    private void addPair(LinearLayout parent, String title, String content) {
        addRow(parent, title, content);
    }

    public final void addRow(LinearLayout root, String title, String content) {
        Context context = root.getContext();

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);

        // An empty or null title or content skips that TextView, so a row may hold one text or
        // none at all; the colon is appended only to a title that is shown.
        if (!TextUtils.isEmpty(title)) {
            TextView titleText = new TextView(context);
            titleText.setText(title + "：");
            titleText.setTextSize(titleSize);
            titleText.setTextColor(titleColor);
            row.addView(titleText);
        }

        if (!TextUtils.isEmpty(content)) {
            TextView contentText = new TextView(context);
            contentText.setText(content);
            contentText.setTextSize(contentSize);
            contentText.setTextColor(contentColor);
            row.addView(contentText);
        }

        root.addView(row);
        // Every added row also makes the root visible, so a root that was hidden reappears as soon
        // as one row is added.
        root.setVisibility(View.VISIBLE);
    }


    @Override
    public void render(LinearLayout root, OrderedMap<String, String> items) {
        if (items != null && items.size() > 0) {

            // Rows follow the map's iteration order and are appended after any existing children;
            // a null or empty map adds nothing and leaves the root's visibility unchanged.
            items.forEach((title, content) -> addPair(root, title, content));

        }
    }
}
