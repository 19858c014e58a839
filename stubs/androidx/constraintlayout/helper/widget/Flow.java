package androidx.constraintlayout.helper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Stand-in for ConstraintLayout 2's Flow helper (the build keeps ConstraintLayout 1.1.3, whose resources aapt 1
 * can pack): after layout it places its referenced views left to right from its own top left, wrapping to a new
 * row at its width, with the gaps set. */
public class Flow extends ConstraintHelper {
    private int horizontalGap;
    private int verticalGap;

    public Flow(Context context) {
        super(context);
    }

    public Flow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHorizontalGap(int gap) {
        horizontalGap = gap;
        requestLayout();
    }

    public void setVerticalGap(int gap) {
        verticalGap = gap;
        requestLayout();
    }

    @Override
    public void updatePostLayout(ConstraintLayout container) {
        int x = getLeft();
        int y = getTop();
        int rowHeight = 0;
        for (int id : getReferencedIds()) {
            View view = container.getViewById(id);
            if (view == null || view.getVisibility() == GONE) {
                continue;
            }
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            if (x > getLeft() && x + width > getLeft() + getWidth()) {
                x = getLeft();
                y += rowHeight + verticalGap;
                rowHeight = 0;
            }
            view.layout(x, y, x + width, y + height);
            x += width + horizontalGap;
            rowHeight = Math.max(rowHeight, height);
        }
    }
}
