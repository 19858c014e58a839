/*
 * Provides the floating image that `DragSortListView` moves while a row is dragged. It snapshots
 * the row into a bitmap, shows that bitmap in one reused `ImageView` with a drag background, and
 * recycles the bitmap when the list destroys the float view. `onCreateFloatView` must run before
 * `onDestroyFloatView`, because only creation sets `bitmap`.
 */
package app.ui.common.drag;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.view.dslv.DragSortListView;

import app.util.DeviceUtils;

public class DragSortFloatView implements DragSortListView.FloatViewManager {
    public ListView listView;
    public Bitmap bitmap;

    public ImageView floatView;

    public DragSortFloatView(ListView listView) {
        this.listView = listView;
    }

    @Override
    public void onDestroyFloatView(View floatView) {
        ((ImageView)floatView).setImageDrawable(null);
        // The image is cleared first so the view never draws the recycled bitmap. A second destroy
        // without a new create would find `bitmap` already null.
        bitmap.recycle();
        bitmap = null;
    }

    @Override
    public View onCreateFloatView(int position) {
        // This converts the adapter position to a child index. For example, position 5 with one
        // header and first visible position 3 gives child 3.
        View v = listView.getChildAt(position + listView
                .getHeaderViewsCount() - listView.getFirstVisiblePosition());

        if (v == null) {
            // If the row is not on screen, null is returned and no bitmap is made.
            return null;
        }

        // Clears the pressed state so the snapshot does not capture the touch highlight.
        v.setPressed(false);

        // Copy the drawing cache into a separate bitmap
        v.setDrawingCacheEnabled(true);
        // The copy stays valid after the cache is disabled on the next line.
        bitmap = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);

        if (floatView == null) {
            floatView = new ImageView(listView.getContext());
        }
        floatView.setBackground(MyApplication.getAppContext2().getResources().getDrawable(R.drawable.drag_bg));
        // The 1dp top and bottom padding leaves the `drag_bg` background visible around the
        // snapshot.
        floatView.setPadding(0, DeviceUtils.dipToPxWithDensity(MyApplication.getAppContext2(), 1), 0, DeviceUtils.dipToPxWithDensity(MyApplication.getAppContext2(), 1));
        floatView.setImageBitmap(bitmap);
        // The float view takes the same size as the row it replaces.
        floatView.setLayoutParams(new ViewGroup.LayoutParams(v.getWidth(), v.getHeight()));
        return floatView;
    }

    public void onDragPosition(int position) {
        // do nothing
    }
}
