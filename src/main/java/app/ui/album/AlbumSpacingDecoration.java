/*
 * Adds a 10dp top gap above RecyclerView items, optionally skipping the item at firstPosition.
 */
package app.ui.album;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DeviceUtils;

public class AlbumSpacingDecoration extends RecyclerView.ItemDecoration {

    public boolean includeFirst;
    public boolean alwaysOffset;
    public int firstPosition;

    public AlbumSpacingDecoration(boolean includeFirst) {
        this.includeFirst = includeFirst;
    }

    public void setAlwaysOffset(boolean offset) {
        alwaysOffset = offset;
    }

    public void setFirstPosition(int firstPosition) {
        this.firstPosition = firstPosition;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // No gap is added only when includeFirst is on, the item is at firstPosition and
        // alwaysOffset is off. new AlbumSpacingDecoration(0) leaves item 0 flush and gaps items 1
        // onward. The boolean constructor keeps firstPosition at 0.
        if(!includeFirst || position != firstPosition || alwaysOffset) {
            outRect.top = DeviceUtils.dpToPx(10);
        }
    }

    public AlbumSpacingDecoration(int firstPosition) {
        includeFirst = true;
        this.firstPosition = firstPosition;
    }
}
