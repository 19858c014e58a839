/*
 * Turns raw touches on a RecyclerView into item clicks and long clicks: every event goes through a
 * GestureDetectorCompat, whose handler finds the child view under the touch point and passes its
 * ViewHolder to the abstract onItemClick or onItemLongClick. Subclasses supply those two
 * callbacks.
 */
package app.channel.callback;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerGestureListener implements RecyclerView.OnItemTouchListener {
    public androidx.core.view.GestureDetectorCompat gestureDetector;
    public RecyclerView recyclerView;

    public RecyclerGestureListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        gestureDetector = new androidx.core.view.GestureDetectorCompat(recyclerView.getContext(), new GestureHandler());
    }

    public abstract void onItemLongClick(RecyclerView.ViewHolder vh);

    public abstract void onItemClick(RecyclerView.ViewHolder vh);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false leaves the gesture with the RecyclerView, so scrolling and child views
        // keep working while the detector only observes.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean isIntercepted) {

    }

    public class GestureHandler extends GestureDetector.SimpleOnGestureListener {
        @Override
        public void onLongPress(MotionEvent e) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            // Presses that land outside any child, such as in padding or gaps between items,
            // produce no callback.
            if (child != null) {
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
                onItemLongClick(vh);
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
                onItemClick(vh);
            }
            return true;
        }
    }
}
