/*
 * Drives drag-to-reorder and swipe-to-remove for the channel list through ItemTouchHelper, editing
 * the List returned by ChannelAdapter.getChannels() in place and notifying the adapter. Grid
 * layouts get four-way dragging without swiping; other layouts get vertical dragging plus
 * horizontal swipes when enabled. The pinned flag turns off long-press drag and protects the
 * leading positions in onMove, and moveListener hears about each accepted move after the adapter
 * has been notified.
 */
package app.channel.callback;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import app.readmode.ReadModeColors;
import app.news.collect.ChannelAdapter;
import androidx.recyclerview.widget.ItemTouchHelper;

public class ChannelDragCallback extends ItemTouchHelper.Callback {
    public boolean longPressEnabled, pinned;
    public RecyclerView.Adapter adapter;
    /**
     * -1 means unset; while pinned, onMove then protects only position 0, and otherwise it refuses
     * targets below this index.
     */
    public int fixedPosition = -1;
    public OnItemMoveListener moveListener;

    public ChannelDragCallback(RecyclerView.Adapter adapter, boolean enableLongPress, boolean pinned) {
        this.adapter = adapter;
        this.longPressEnabled = enableLongPress;
        this.pinned = pinned;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        Log.i(ChannelDragCallback.class.getSimpleName(), "--onSelectedChanged--" + actionState);
        // The idle state (0) arrives with a null holder, so the pressed background is applied only
        // while dragging or swiping; clearView restores the normal selector.
        if (actionState != 0) {
            ((ChannelAdapter.ViewHolder) viewHolder).tvChannelName.setBackgroundResource(ReadModeColors.channelPressDrawable);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Log.i(ChannelDragCallback.class.getSimpleName(), "--onSwiped--");
        int position = viewHolder.getAdapterPosition();
        adapter.notifyItemRemoved(position);
        ((ChannelAdapter) adapter).getChannels().remove(position);
    }

    public interface OnItemMoveListener {
        void onItemMoved(int fromPosition, int toPosition);
    }

    public void setOnItemMoveListener(OnItemMoveListener listener) {
        this.moveListener = listener;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        ((ChannelAdapter.ViewHolder) viewHolder).tvChannelName.setBackgroundResource(ReadModeColors.channelTextSelector);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Log.i(ChannelDragCallback.class.getSimpleName(), "--getMovementFlags--");
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // drag in all four directions, no swipe
            return makeMovementFlags(15, 0);
        }
        // drag up and down, swipe to start or end
        return makeMovementFlags(3, 48);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Swiping is governed by the enableLongPress constructor flag, not by pinned.
        return longPressEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return !pinned;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
        int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position
        if (pinned) {
            // Example: with fixedPosition 2, a move to target 1 is rejected while a move to 3 goes
            // ahead.
            if (fixedPosition != -1) {
                if (toPosition < fixedPosition) {
                    return false;
                }
            } else {
                if (toPosition == 0) {
                    return false;
                }
            }
        }
        // Adjacent swaps shift the item one slot at a time, so moving 1 to 4 swaps (1,2), (2,3),
        // (3,4): the item lands at 4 and the old entries 2 to 4 slide up by one, matching what
        // notifyItemMoved reports.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(((ChannelAdapter) adapter).getChannels(), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(((ChannelAdapter) adapter).getChannels(), i, i - 1);
            }
        }
        adapter.notifyItemMoved(fromPosition, toPosition);
        if (moveListener != null) {
            moveListener.onItemMoved(fromPosition, toPosition);
        }
        return true;
    }
}
