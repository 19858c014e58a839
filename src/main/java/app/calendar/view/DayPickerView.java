/*
 * Builds a vertical column of fixed-size day labels that act as tabs. setItems rebuilds the labels
 * from scaled dimensions, tags each one with its index and highlights the first. A click on a
 * label ignores rapid repeats and reports the index to the listener. The click does not change the
 * highlight itself; the caller must call selectItem to move it.
 */
package app.calendar.view;

import com.lu.ashionweather.R;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;

import java.util.ArrayList;

import app.util.DeviceUtils;

public class DayPickerView {

    public Activity activity;
    public LinearLayout container;
    /**
     * Initial sizes come from the application context's density; setItems replaces them with
     * values cached by scale and screen mode.
     */
    public int itemSpacing = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 5);
    public int itemWidth = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 20);
    public int itemHeight = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 36);
    public int itemTextSize = 12;
    public OnItemClickListener listener;
    /**
     * One shared handler serves every label and tells them apart by the Integer index tag set in
     * setItems.
     */
    public View.OnClickListener clickHandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (FastClickUtil.isFastDoubleClick()) {
                return;
            }
            int position = (Integer) v.getTag();
            if (listener != null) {
                listener.onItemClick(position);
            }
        }
    };

    public DayPickerView(Activity activity) {
        this.activity = activity;
        container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
    }

    public LinearLayout getView() {
        return container;
    }

    public void setItems(ArrayList<String> labels, float scale, int screenMode) {
        itemSpacing = DeviceUtils.getCachedScaledPx(scale, screenMode, 5);
        itemWidth = DeviceUtils.getCachedScaledPx(scale, screenMode, 20);
        itemHeight = DeviceUtils.getCachedScaledPx(scale, screenMode, 36);

        itemTextSize = DeviceUtils.getScaledDp(scale, screenMode, 12);

        // Clears the old labels, so each call fully replaces the column.
        container.removeAllViews();
        for (int i = 0; i < labels.size(); i++) {
            TextView label = new TextView(activity);
            label.setTextSize(itemTextSize);
            label.setEms(1);
            label.setTextColor(activity.getResources().getColor(R.color.white));
            label.setText(labels.get(i));
            label.setGravity(Gravity.CENTER);
            // The index tag is what the click handler reports as the position.
            label.setTag(i);

            label.setOnClickListener(clickHandler);

            // Width and height are fixed in pixels, and bottomMargin puts itemSpacing below every
            // label, including the last one.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, itemHeight);
            lp.bottomMargin = itemSpacing;
            container.addView(label, lp);
        }
        // Each rebuild resets the highlight to the first label; with an empty list no child
        // exists, so nothing is highlighted.
        selectItem(0);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void selectItem(int index) {
        int count = container.getChildCount();
        // An index at or beyond the child count is ignored and leaves the current highlight; a
        // negative index matches no child, so every label turns to the normal background.
        if (index < count) {
            for (int i = 0; i < count; i++) {
                // The cast holds because setItems adds only TextViews to the container.
                TextView item = (TextView) container.getChildAt(i);
                if (i == index) {
                    item.setBackgroundResource(R.drawable.bg_date_slide_item_selected);
                } else {
                    item.setBackgroundResource(R.drawable.bg_date_slide_item_normal);
                }
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
