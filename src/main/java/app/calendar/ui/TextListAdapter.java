/*
 * Shows an array of strings as a simple picker list, one label per entry, inflated from
 * item_picker_list_label and reused through a view holder. The row height and the three text sizes
 * are scaled once in the constructor from a display density and dpi. Each bind picks the text size
 * from the global text size setting.
 */
package app.calendar.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valletix.calendar.R;
import com.lu.textsize.TextSizeManager;

import app.weather.common.ThemeColors;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;

public class TextListAdapter extends BaseAdapter {

    private Context context;

    private String[] items;
    /**
     * The constructor always overwrites these dp defaults with scaled values, so the initializers
     * only matter before it finishes.
     */
    private int itemHeight = DeviceUtils.dpToPx(40.0F);
    private int smallTextSize = 16;
    private int mediumTextSize = 18;
    private int largeTextSize = 20;

    public TextListAdapter(Context context, String[] items, float displayDensity, int scaleDensityDpi) {
        this.context = context;
        this.items = items;
        this.itemHeight = DeviceUtils.getCachedScaledPx(displayDensity, scaleDensityDpi, 40f);
        this.smallTextSize = DeviceUtils.getScaledDp(displayDensity, scaleDensityDpi, 16);
        this.mediumTextSize = DeviceUtils.getScaledDp(displayDensity, scaleDensityDpi, 18);
        this.largeTextSize = DeviceUtils.getScaledDp(displayDensity, scaleDensityDpi, 20);
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_picker_list_label, null);
            holder.label = (TextView) convertView.findViewById(R.id.text_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Text, height and size are set only when the array has entries; otherwise the row keeps
        // whatever it had before.
        if (items != null && items.length > 0) {

            holder.label.setText(items[position]);
            holder.label.getLayoutParams().height = itemHeight;

            // SMALL and MIDDLE share the smallest size (16 before scaling), LARGE uses 18 and MAX
            // uses 20.
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.applyTextSizeDp(smallTextSize, holder.label);
                    break;
                case LARGE:
                    TextSizeUtils.applyTextSizeDp(mediumTextSize, holder.label);
                    break;
                case MAX:
                    TextSizeUtils.applyTextSizeDp(largeTextSize, holder.label);
                    break;
            }


        }
        // The background is set on every bind, outside the guard, so even a row skipped by the
        // guard gets the current theme color.
        ThemeHelper.applyThemeBackground(ThemeColors.themeRadio, holder.label);

        return convertView;
    }

    private class ViewHolder {
        TextView label;
    }
}
