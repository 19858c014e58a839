/*
 * Adds left and right insets to text-type items in a `RecyclerView` grid, based on each item's
 * column. The column comes from the static `NationalWeatherAdapter.sectionIndices` map, which is
 * keyed by adapter position; `spacing` is used as the column count. For example, with 4 columns
 * the insets are: column 0 gets 15dp on the left, column 3 gets 15dp on the right, column 1 gets
 * 10dp left and 5dp right, and column 2 gets 5dp left and 10dp right. Other view types get no
 * offsets.
 */
package app.ui.common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import app.city.adapter.NationalWeatherAdapter;
import app.util.DeviceUtils;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    // 每行的列数
    public int spacing;

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
        if(NationalWeatherAdapter.TYPE_TEXT == viewHolder.getItemViewType()){
            int position = ((NationalWeatherAdapter.TextHolder)viewHolder).getAdapterPosition();
            // Creating an empty map avoids a null lookup. Any position missing from the map gets
            // no insets.
            if(NationalWeatherAdapter.sectionIndices == null){
                NationalWeatherAdapter.sectionIndices = new HashMap<>();
            }
            Integer section = NationalWeatherAdapter.sectionIndices.get(position);
            if(section != null) {
                // The first-column and last-column checks run before the middle-column checks.
                // With 2 columns, index 1 therefore gets the right inset and never reaches the `==
                // 1` branch.
                if (section % spacing == 0) {
                    outRect.left = DeviceUtils.dpToPx(15);
                } else if (section % spacing == spacing - 1) {
                    outRect.right = DeviceUtils.dpToPx(15);
                } else if (section % spacing == 1) {
                    if (spacing == 4) {
                        outRect.left = DeviceUtils.dpToPx(10);
                        outRect.right = DeviceUtils.dpToPx(5);
                    } else {
                        // With 3 columns, the middle column splits its gap evenly, 7.5dp on each
                        // side.
                        outRect.left = DeviceUtils.dpToPx(7.5f);
                        outRect.right = DeviceUtils.dpToPx(7.5f);
                    }
                } else {
                    // This branch is reached only with 4 or more columns, for a middle column
                    // other than column 1.
                    outRect.left = DeviceUtils.dpToPx(5);
                    outRect.right = DeviceUtils.dpToPx(10);
                }
            }
        }
    }

}
