/*
 * Shows a list of TimerBean rows, each with a check icon, a title and a tag, and reports taps to
 * an ItemClickListener with the item and its adapter position. setItems copies the given list into
 * the adapter's own list and rebinds every row. Each view holder watches two AnnouncerManager
 * LiveData values only while its view is attached to the window: attaching registers both
 * observers under the adapter's lifecycle owner, and detaching removes them. When the duration
 * changes, the row whose adapter position equals the buffer value shows a countdown label, and a
 * buffer value of 0 clears the tag. Row styling follows the current text size and read mode at
 * bind time.
 */
package app.timer.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.listen.adapter.ItemClickListener;
import app.player.AnnouncerManager;
import app.news.config.NewsUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.textsize.TextSizeUtils;
import com.lu.ashionweather.R;
import com.lu.ashionweather.audio.timer.bean.TimerBean;
import com.lu.readmode.ReadModeManager;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

public class TimerAdapter extends RecyclerView.Adapter<TimerAdapter.TimerViewHolder> {

    /**
     * The adapter's own copy of the data. setItems replaces its contents, not the reference, so
     * the field can stay final, and binding and click handling index into it by adapter position.
     */
    public final List<TimerBean> items = new ArrayList<>();
    public ItemClickListener<TimerBean> listener;
    /**
     * Passed as the owner to every observe call the view holders make, so the observers live at
     * most as long as it does.
     */
    public final LifecycleOwner lifecycleOwner;
    public TimerAdapter(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner ;
    }

    /**
     * Copies the entries, so later changes to the caller's list don't reach the adapter until the
     * next call. A null argument throws at addAll after the old items are already cleared.
     */
    public void setItems(List<TimerBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull TimerViewHolder holder, int position) {
        holder.bind(items.get(position));
        // The last row hides its divider. The else branch is needed because holders are recycled:
        // a holder that was last before may now sit mid-list and must show it again. With 3 items,
        // position 2 hides it and positions 0 and 1 show it.
        if (position == items.size() - 1){
            holder.getDivider().setVisibility(View.GONE);
        } else {
            holder.getDivider().setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public TimerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.listen_timer_item, parent, false);

        TimerViewHolder timerViewHolder = new TimerViewHolder(itemView);
        // The listener is attached once per holder rather than on each bind, and it reads the
        // position at click time, so it never acts on a stale one.
        itemView.setOnClickListener(v -> handleItemClick(timerViewHolder, v ));

        return timerViewHolder;
    }

    public void setOnItemClickListener(ItemClickListener<TimerBean> listener) {
        this.listener = listener;
    }

    private void handleItemClick(TimerViewHolder holder, View v) {

        // NO_POSITION means the holder was removed or the data changed before the next layout, so
        // the tap is ignored.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (null != listener) {
            listener.onItemClick(items.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull TimerViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Registering on attach and removing on detach keeps only rows that are on screen reacting
        // to AnnouncerManager updates.
        holder.startObserving();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull TimerViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.stopObserving();
    }

    /**
     * Inner, not static, so it can call the adapter's getLifecycleOwner when it starts observing.
     */
    public class TimerViewHolder extends RecyclerView.ViewHolder {

        public final ImageView checkIcon;
        public final TextView titleView;
        public final TextView tagView;
        public final View divider;
        /**
         * Each observer is created once per holder and kept, so removeObserver in stopObserving
         * gets the same instances that startObserving registered.
         */
        private final Observer<Integer> durationObserver;
        private final Observer<Integer> secondObserver;

        @SuppressLint("SetTextI18n")
        public TimerViewHolder(@NonNull View itemView) {
            super(itemView);

            checkIcon = itemView.findViewById(R.id.ab);
            titleView = itemView.findViewById(R.id.sn);
            tagView = itemView.findViewById(R.id.a3p);
            divider = itemView.findViewById(R.id.mj);

            // Each holder has two observers, registered while its view is attached. Both go
            // through the adapter's lifecycle owner, not the holder's.
            AnnouncerManager announcerManager = AnnouncerManager.getInstance();

            durationObserver = duration -> updateCountdown(announcerManager, itemView, duration);
            secondObserver = second -> onSecondsChanged(second);
        }

        private void startObserving() {
            AnnouncerManager announcerManager = AnnouncerManager.getInstance();
            // Both use the adapter's owner. Once that owner is destroyed, LiveData drops these
            // observers by itself, even if detach never runs.
            announcerManager.getDurationLiveData().observe(getLifecycleOwner(), durationObserver);
            announcerManager.getBufferLiveData().observe(getLifecycleOwner(), secondObserver);
        }

        private void stopObserving() {
            AnnouncerManager announcerManager = AnnouncerManager.getInstance();
            announcerManager.getDurationLiveData().removeObserver(durationObserver);
            announcerManager.getBufferLiveData().removeObserver(secondObserver);
        }

        private void updateCountdown(AnnouncerManager announcerManager, View itemView, Integer duration) {

            // The duration observer reads the current buffer value itself. A null duration or
            // buffer, or a buffer of 0, clears this row's tag and stops.
            Integer second = announcerManager.getBufferLiveData().getValue();

            if (null == duration || null == second || second == 0) {
                tagView.setText("");
                return;
            }

            // Only the holder whose adapter position equals the buffer value gets R.string.jm
            // followed by the duration formatted by NewsUtils.formatSeconds. For example, buffer 2
            // updates the third row, and the other rows keep their current tag text.
            if (getAdapterPosition() == second) {
                String string = itemView.getContext().getResources().getString(R.string.jm);

                tagView.setText(string + NewsUtils.formatSeconds(duration));
            }
        }

        /**
         * Only a buffer value of 0 changes anything here: the tag is cleared. Nonzero values leave
         * the text for the next duration update to set.
         */
        private void onSecondsChanged(Integer second) {
            if (null == second) {
                return;
            }

            if (second == 0) {
                tagView.setText("");
            }
        }

        private View getDivider() {
            return divider;
        }

        /**
         * applyTextColor runs before the checked branch, so a checked row's fixed blue title wins,
         * and an unchecked row keeps whatever colour applyTextColor set.
         */
        public void bind(TimerBean timerBean) {
            titleView.setText(timerBean.title);
            tagView.setText(timerBean.tag);

            ThemeHelper.applyTextColor(ReadModeTheme.titleColor, titleView);
            ThemeHelper.applyBackgroundColor(ReadModeTheme.secondaryBgColor, divider);

            // 处理选中效果
            if (timerBean.checked) {
                checkIcon.setImageResource(R.drawable.a6b);
                titleView.setTextColor(0xFF03A9F4);
            } else {
                checkIcon.setImageResource(R.drawable.a6a);
            }

            // Text size types other than MIDDLE, LARGE and MAX make no call, so the views keep the
            // sizes they already have, possibly from an earlier bind.
            switch (TextSizeManager.textSizeType){
                case MIDDLE:
                    TextSizeUtils.applyMiddleSize(titleView, tagView);
                    break;
                case LARGE:
                    TextSizeUtils.applyLargeSize(titleView, tagView);
                    break;
                case MAX:
                    TextSizeUtils.applyMaxSize(titleView, tagView);
                    break;
            }

            // Read modes other than DAY, NIGHT and PRODUCT leave the tag colour unchanged.
            switch (ReadModeManager.readMode) {
                case DAY:
                    tagView.setTextColor(0xFF999999);
                    break;
                case NIGHT:
                    tagView.setTextColor(0xFFE0E0E0);
                    break;
                case PRODUCT:
                    tagView.setTextColor(0xFF323A24);
                    break;
            }
        }
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }
}
