/*
 * Lets the user reorder the rows of an AnnounceAdapter by dragging them up or down. Long press
 * does not start a drag. Each move swaps the same two positions in both AnnouncerRepo's list and
 * the adapter's data, so the two keep sharing indexes. When the drag ends, the order is saved
 * through the repo and a full refresh is posted. No swipe action is set.
 */
package com.lu.ashionweather.audio.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.audio.repo.AnnouncerRepo;
import com.lu.ashionweather.audio.repo.AnnouncerRepoItem;
import com.lu.view.practicalRecyclerview.ItemType;

import java.util.List;

class ItemDragCallback extends ItemTouchHelper.Callback {
    private final AnnounceAdapter adapter;

    public ItemDragCallback(AnnounceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Saves on every drag end, even when nothing moved.
        AnnouncerRepo.get().saveAlbumsRank(adapter.context);
        // Posted so the full refresh runs after ItemTouchHelper has finished resetting the dragged
        // view.
        recyclerView.post(adapter::notifyDataSetChanged);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A long press starts nothing; a drag begins only when ItemTouchHelper.startDrag is called
        // for a row.
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // Only drag directions are set, so swipes are never reported.
        return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, dragFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source,
                          @NonNull RecyclerView.ViewHolder target) {
        int fromAdapterPosition = source.getAdapterPosition();
        int toAdapterPosition = target.getAdapterPosition();
        // Position 0 is excluded as both source and target, so the first row never moves. Both
        // positions must also be below the repo list size: with 5 repo items, only rows 1 to 4 can
        // swap.
        if(fromAdapterPosition > 0 && toAdapterPosition > 0 &&fromAdapterPosition < AnnouncerRepo.get().getList().size()
                && toAdapterPosition < AnnouncerRepo.get().getList().size()) {
            return swap(adapter.getData(), fromAdapterPosition, toAdapterPosition);
        }
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
    }

    protected boolean swap(List<ItemType> allData, int from, int to) {
        // The same position is not a move, so nothing is swapped or notified.
        if (from == to) {
            return false;
        }
        List<AnnouncerRepoItem> data = AnnouncerRepo.get().getList();
        // The repo swap is bounds-checked against its own list; the adapter list below is swapped
        // at the same positions.
        if(data != null && data.size() > from && data.size() > to) {
            AnnouncerRepoItem fromModel = data.get(from);
            AnnouncerRepoItem toModel = data.get(to);
            data.set(to, fromModel);
            data.set(from, toModel);
        }
        ItemType fromModel = allData.get(from);
        ItemType toModel = allData.get(to);
        allData.set(to, fromModel);
        allData.set(from, toModel);
        // Tells the RecyclerView one row moved, so it animates that move rather than redrawing the
        // list.
        adapter.notifyItemMoved(from, to);
        return true;
    }
}
