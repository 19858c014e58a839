/*
 * A Scroller whose scrolls always last the configured duration: 400 ms unless setDuration changes
 * it.
 */
package widget.scroll;

import android.content.Context;
import android.widget.Scroller;

public class DurationScroller extends Scroller {
    public int duration = 400;

    public DurationScroller(Context context) {
        super(context);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * The duration argument is ignored in favour of the field.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
