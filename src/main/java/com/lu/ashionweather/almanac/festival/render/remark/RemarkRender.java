/*
 * Fills a caller-supplied vertical container with one horizontal row per map entry, showing the
 * key and then its value with the sizes and colors from the base class. Rows appear in the map's
 * own iteration order. Only the bind-to-view form is implemented.
 */
package com.lu.ashionweather.almanac.festival.render.remark;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

/**
 * 备注显示渲染器
 */
public class RemarkRender extends IRemarkRender<LinearLayout, Map<String,String>> {


    @Override
    public void start(LinearLayout layout, Map<String, String> data) {
        // A null or empty map adds no rows and leaves the container's visibility unchanged.
        if (data != null && data.size() > 0) {
            for (Map.Entry<String, String> entry : data.entrySet()) {
                Context context = layout.getContext();
                LinearLayout mixLinearLayout = new LinearLayout(context);
                mixLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                // A key or value that is blank after trimming gets no TextView, so its row may
                // hold only the other part or nothing. Keys and values must be non-null, since
                // trim is called on them.
                if (!entry.getKey().trim().isEmpty()) {
                    TextView keyTextView = new TextView(context);
                    keyTextView.setText(entry.getKey() + "：");
                    keyTextView.setTextSize(keyTextSize);
                    keyTextView.setTextColor(keyTextColor);
                    mixLinearLayout.addView(keyTextView);
                }

                if (!entry.getValue().trim().isEmpty()) {
                    TextView valueTextView = new TextView(context);
                    valueTextView.setText(entry.getValue());
                    valueTextView.setTextSize(valueTextSize);
                    valueTextView.setTextColor(valueTextColor);
                    mixLinearLayout.addView(valueTextView);
                }
                layout.addView(mixLinearLayout);
                // Set inside the loop, so the container only becomes visible once at least one row
                // has been added.
                layout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View start(Context context, Map<String, String> data) {
        // Not implemented; callers must supply a LinearLayout through the other start method.
        return null;
    }
}
