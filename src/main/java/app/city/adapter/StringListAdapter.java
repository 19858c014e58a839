/*
 * A ListView adapter over a private copy of a string list, showing one text row per string and
 * coloring the row at selectedPosition. Each row's font size and height come from
 * TextSizeManager.textSizeType, scaled with textSize and screenScale. setTextSize stores new
 * values and refreshes the list, while setSelectedPosition only stores the index and waits for the
 * next redraw.
 */
package app.city.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.List;

import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;

public class StringListAdapter extends BaseAdapter {

    public List<String> items;
    public Context context;
    public int selectedPosition;
    public float textSize;
    public int screenScale;


    public StringListAdapter(List<String> items, int selectedPosition, Context context, float textSize, int screenScale) {
        // Copies the list, so later changes to the caller's list do not affect the rows. A null
        // list throws on addAll.
        this.items = new ArrayList<>();
        this.items.clear();
        this.items.addAll(items);
        this.context = context;
        this.selectedPosition = selectedPosition;
        this.textSize = textSize;
        this.screenScale = screenScale;
    }

    /**
     * Does not call notifyDataSetChanged, so the highlight moves only when the list is next
     * redrawn.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setTextSize(float textSize, int screenScale) {
        this.textSize = textSize;
        this.screenScale = screenScale;
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is not used. Because each view
        // starts with the layout's default color, only the selected row needs its color set.
        View view = LayoutInflater.from(context).inflate(R.layout.item_string_list, parent, false);
        TextView textView = view.findViewById(R.id.item_text);
        textView.setText(items.get(position));
        if (selectedPosition == position) {
            textView.setTextColor(context.getResources().getColor(R.color.color_ff199ed7));
        }
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        // Font size and height both grow by 2 per step: 13/24 for SMALL and MIDDLE, 15/26 for
        // LARGE and 17/28 for MAX. The height is always 11 above the font base before scaling.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(textSize, screenScale, 13), textView);
                layoutParams.height = DeviceUtils.getCachedScaledPx(textSize, screenScale, 24);
                break;
            case LARGE:
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(textSize, screenScale, 15), textView);
                layoutParams.height = DeviceUtils.getCachedScaledPx(textSize, screenScale, 26);
                break;
            case MAX:
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(textSize, screenScale, 17), textView);
                layoutParams.height = DeviceUtils.getCachedScaledPx(textSize, screenScale, 28);
                break;
        }
        return view;
    }
}
