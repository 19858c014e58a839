/*
 * Shows a list of timer choices, each row with a check icon, a title and a tag text, styled by the
 * app's current read mode and text size. add replaces the whole list and redraws it, and row
 * clicks pass the item and its position to the registered listener. Each holder also observes the
 * announcer controller's remaining time and selected position under the given lifecycle owner. The
 * row whose current adapter position equals the selected position shows a countdown, and a
 * selected position of 0 clears the tag.
 */
package com.lu.ashionweather.audio.timer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.audio.amListen.adapter.ItemClickListener;
import com.lu.ashionweather.audio.service.announcer.base.controller.AnnouncerController;
import com.lu.ashionweather.audio.timer.bean.TimerBean;
import com.lu.news.utils.Utils;
import com.lu.readmode.ReadModeManager;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;

import java.util.ArrayList;
import java.util.List;

public class TimerAdapter extends RecyclerView.Adapter<TimerAdapter.ViewHolder> {
    /**
     * Owned by the adapter: add copies the given items in, so later changes to the caller's list
     * do not show until add is called again.
     */
    private final List<TimerBean> dataList = new ArrayList<>();
    /**
     * Every holder registers its LiveData observers against this owner, so their updates stop once
     * the owner is destroyed.
     */
    private final LifecycleOwner lifecycleOwner;
    private ItemClickListener<TimerBean> itemClickListener;

    public TimerAdapter(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @NonNull
    @Override
    public TimerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_track_timer, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        itemView.setOnClickListener(v -> {
            // The position is read at click time rather than captured at creation, because a
            // holder is reused for different rows; NO_POSITION means the row has no current
            // position and the click is dropped.
            int adapterPosition = holder.getAdapterPosition();
            if (itemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(dataList.get(adapterPosition), adapterPosition);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TimerAdapter.ViewHolder holder, int position) {
        holder.bindTo(dataList.get(position));
        // The else branch is needed because a recycled holder may still have its separator hidden
        // from an earlier last-row bind.
        if (position == (dataList.size() - 1)) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Despite the name, this replaces every item, and notifyDataSetChanged rebinds all rows.
     */
    public void add(List<TimerBean> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener<TimerBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView checkImageView;
        private final TextView contentView;
        private final TextView tagView;
        private final View line;

        public ViewHolder(View itemView) {
            super(itemView);
            checkImageView = itemView.findViewById(R.id.check_image_view);
            contentView = itemView.findViewById(R.id.content_text_view);
            tagView = itemView.findViewById(R.id.tag_text_view);
            line = itemView.findViewById(R.id.line);

            // These observers are registered once per holder, not per bind, so they act for
            // whichever row the holder shows at the moment, via getAdapterPosition.
            AnnouncerController controller = AnnouncerController.get();
            controller.getTimerRemain().observe(lifecycleOwner, integer -> {
                Integer selectPosition = controller.getTimerPosition().getValue();
                // A null value or a selected position of 0 clears the tag, so the row at position
                // 0 never shows a countdown.
                if (integer == null || selectPosition == null || selectPosition == 0) {
                    tagView.setText("");
                    return;
                }
                // Example: with selected position 2 and 90 seconds left, only the holder now at
                // position 2 sets its tag to the count_down string followed by
                // Utils.parseSecondsToTimeDes(90).
                if (getAdapterPosition() == selectPosition) {
                    final String content = itemView.getContext().getResources().getString(R.string.count_down);
                    tagView.setText(content + Utils.parseSecondsToTimeDes(integer));
                }
            });
            controller.getTimerPosition().observe(lifecycleOwner, integer -> {
                if (integer == null) {
                    return;
                }
                // This clears the tag as soon as the position turns 0, without waiting for a
                // remaining-time update.
                if (integer == 0) {
                    tagView.setText("");
                }
            });
        }

        public void bindTo(TimerBean timerBean) {
            contentView.setText(timerBean.title);
            // A bind resets the tag to the item's own text, replacing any countdown until the next
            // remaining-time update.
            tagView.setText(timerBean.tag);

            // The read-mode color is set first so that a checked row can then override the title
            // with a fixed color, while an unchecked row keeps this one.
            ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, contentView);
            ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LINE, line);

            if (timerBean.checked) {
                checkImageView.setImageResource(R.drawable.pic_checkbox_circle_pressed);
                contentView.setTextColor(0xFF03A9F4);
            } else {
                checkImageView.setImageResource(R.drawable.pic_checkbox_circle);
            }

            //设置字体大小
            switch (TextSizeManager.textSizeType) {
                // Only MIDDLE, LARGE and MAX change the size; any other type leaves both texts at
                // their current size.
                case MIDDLE:
                    TextSizeUtils.setTextSize_18(contentView, tagView);
                    break;
                case LARGE:
                    TextSizeUtils.setTextSize_20(contentView, tagView);
                    break;
                case MAX:
                    TextSizeUtils.setTextSize_22(contentView, tagView);
                    break;
            }

            // The tag color follows the read mode; any mode not listed leaves the color unchanged.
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
}
