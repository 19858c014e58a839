/*
 * Turns RecyclerView scroll events into shown and hidden callbacks for each position. The scroll
 * listener, added by attachTo, reads the visible range and passes it to onScrollChange. That
 * method compares it with the stored firstVisible and lastVisible range, reports each position
 * that entered or left, and then stores the new range.
 */
package app.news.config;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollExposureTracker {

    /**
     * firstVisible -1 means no range has been seen yet, so the first range reports every position
     * as shown.
     */
    public int firstVisible = -1, lastVisible; //第一个和最后一个可见

    public ExposureListener listener;

    /**
     * 可见项的变化
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Requires a LinearLayoutManager or a subclass; any other layout manager fails this
            // cast.
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

            if (manager != null) {

                // These include partly visible items, despite the variable names. A range whose
                // last position is 0, or whose first and last are equal, gives size 0 and is not
                // reported.
                int firstCompletelyVisibleItemPosition = manager.findFirstVisibleItemPosition();
                int lastCompletelyVisibleItemPosition = manager.findLastVisibleItemPosition();

                int size = lastCompletelyVisibleItemPosition == 0 ? 0 : lastCompletelyVisibleItemPosition - firstCompletelyVisibleItemPosition;

                if (size != 0) {
                    ScrollExposureTracker.this.onScrollChange(firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition);
                }
            }
        }
    };

    /**
     * 可见项的监听
     */
    public final void onScrollChange(int firstCur, int lastCur) {
        // Ranges of one item or less are ignored here too, so a single visible item never updates
        // the stored range.
        if (lastCur - firstCur <= 0) {
            return;
        }
        if (firstVisible == -1) {
            firstVisible = firstCur;
            lastVisible = lastCur;

            int i = firstCur;
            while (i < lastVisible + 1) {
                // The listener is checked per position, so events are dropped while no listener is
                // set, but the stored range still moves.
                if (listener != null) {
                    listener.onItemShown(i);
                }
                i++;
            }
            return;
        }
        // A new range that does not overlap the old one hides the whole old range and shows the
        // whole new range, so positions between them are never reported.
        if (firstCur > lastVisible || lastCur < firstVisible) {
            int i = firstVisible;
            while (i < lastVisible + 1) {
                if (listener != null) {
                    listener.onItemHidden(i);
                }
                i++;
            }
            i = firstCur;
            while (i < lastCur + 1) {
                if (listener != null) {
                    listener.onItemShown(i);
                }
                i++;
            }
            firstVisible = firstCur;
            lastVisible = lastCur;
            return;
        }
        // For overlapping ranges each edge is adjusted separately. With old 3..7 and new 5..9, the
        // first edge hides 3 and 4, the last edge shows 8 and 9, and 5 to 7 produce no event.
        if (firstCur != firstVisible) {
            if (firstCur > firstVisible) {
                int i = firstVisible;
                while (i < firstCur) {
                    if (listener != null) {
                        listener.onItemHidden(i);
                    }
                    i++;
                }
            } else {
                int i = firstCur;
                while (i < firstVisible) {
                    if (listener != null) {
                        listener.onItemShown(i);
                    }
                    i++;
                }
            }
            firstVisible = firstCur;
        }
        if (lastCur != lastVisible) {
            if (lastCur > lastVisible) {
                // Starting from the old last position and reporting i + 1 shows lastVisible + 1
                // through lastCur, so the old last item is never reported again.
                int i = lastVisible;
                while (i < lastCur) {
                    if (listener != null) {
                        listener.onItemShown(i + 1);
                    }
                    i++;
                }
            } else {
                int i = lastCur;
                while (i < lastVisible) {
                    if (listener != null) {
                        listener.onItemHidden(i + 1);
                    }
                    i++;
                }
            }
            lastVisible = lastCur;
        }
    }

    public void setListener(ExposureListener listener) {
        this.listener = listener;
    }

    public void attachTo(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(scrollListener);
    }

    public interface ExposureListener {
        void onItemShown(int i);

        void onItemHidden(int i);
    }
}
