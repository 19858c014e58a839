/*
 * Adds horizontal gaps between grid cells according to column index: the first column gets 8 dp on
 * the left and 4 dp on the right, the last column the mirror image, and middle columns 4 dp on
 * each side. Top and bottom offsets are never set.
 */
package app.ui.album;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DeviceUtils;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;

    public GridSpacingDecoration(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // spanCount must be positive, because zero makes the modulo throw. With spanCount 3,
        // position 4 gives 4 % 3 = 1, a middle column, so it gets 4 dp on each side. NO_POSITION
        // (-1) gives -1 % 3 = -1 and also lands in the middle case.
        if (position % spanCount == 0) {
            outRect.left = DeviceUtils.dpToPx(8.0F);
            outRect.right = DeviceUtils.dpToPx(4.0F);
        } else if (position % spanCount == spanCount - 1) {
            outRect.left = DeviceUtils.dpToPx(4.0F);
            outRect.right = DeviceUtils.dpToPx(8.0F);
        } else {
            outRect.left = DeviceUtils.dpToPx(4.0F);
            outRect.right = DeviceUtils.dpToPx(4.0F);
        }
    }
}
