/*
 * Shows play records grouped by day. setData rebuilds the list, inserting a synthetic header bean
 * before the first record of each day and passing ad items through. View types then pick a record
 * row, a day-header row or an ad row, and only record rows are clickable. Record rows size
 * themselves from the item that follows, and both row kinds style their text from the global
 * text-size and read-mode settings at bind time.
 */
package app.audio.listen.adapter;

import com.lu.utils.DateStyle;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lu.ashionweather.audio.amListen.bean.RecordBean;
import com.lu.readmode.ReadModeManager;
import com.lu.textsize.TextSizeManager;
import com.lu.ashionweather.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.core.weather.audio.ad.FavoriteAd;
import app.ui.album.FavoriteAdHolder;
import app.news.collect.ChannelHolder;
import app.news.config.NewsUtils;
import app.util.DateUtils;
import app.util.DeviceUtils;
import com.lu.view.practicalRecyclerview.AbstractAdapter;
import com.lu.view.practicalRecyclerview.ItemType;

public class RecordAdapter extends AbstractAdapter<RecordBean, ChannelHolder> {
    /**
     * Passed only to the ad holder.
     */
    private Activity activity;

    public ItemClickListener<RecordBean> clickListener;

    public RecordAdapter(Activity activity) {
        this.activity = activity;
    }

    private void onItemClicked(ChannelHolder holder, View v) {
        int position = holder.getAdapterPosition();
        if (clickListener != null) {
            clickListener.onItemClick(get(position), position);
        }
    }

    @Override
    public void onNewBindViewHolder(ChannelHolder holder, int position) {
        holder.setData(get(position));
    }

    // view types: 242 record row, 241 day header, 3 ad row
    @Override
    public ChannelHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        // An unknown view type leaves this null, and null is returned.
        ChannelHolder holder = null;
        switch (viewType) {
            case 242:
                holder = new RecordHolder(parent);
                break;

            case 241:
                holder = new HeaderHolder(parent);
                break;

            case 3:
                holder = new FavoriteAdHolder(parent, activity);
                break;
        }

        if (holder != null) {
            bindClick(viewType, holder);
        }

        return holder;
    }

    /**
     * Only record rows get a click handler; header and ad rows get none here.
     */
    private void bindClick(int viewType, ChannelHolder holder) {
        switch (viewType) {
            case 242:
                holder.itemView.setOnClickListener(v -> onItemClicked(holder, v));
                break;
        }
    }

    public void setClickListener(ItemClickListener<RecordBean> clickListener) {
        this.clickListener = clickListener;
    }

    // Puts a date header before the first record of each day; ads get no header.
    public void setData(List<? extends RecordBean> data) {
        // Clears first, so each call replaces the list rather than appending to it.
        clear();

        List<RecordBean> result = new ArrayList<>();
        RecordBean lastObj = null;
        for (RecordBean record : data) {
            if (record instanceof FavoriteAd) {
                // Ads are marked as non-headers, so the record row before an ad keeps its normal
                // height. Ads also leave lastObj unchanged, so an ad between two same-day records
                // does not split the day.
                record.header = false;
                result.add(record);
                continue;
            }

            // Each record is compared with the current day header's time, so the input must be
            // ordered by time to get one header per day: records from Monday, Tuesday, Monday
            // yield three headers.
            if (lastObj == null || !DateUtils.isSameDay(lastObj.last_up_track_at, record.last_up_track_at)) {
                // The header is a bare RecordBean carrying only the date and header = true, which
                // is all HeaderHolder reads.
                lastObj = new RecordBean();
                lastObj.header = true;
                lastObj.last_up_track_at = record.last_up_track_at;
                result.add(lastObj);
            }

            record.header = false;
            result.add(record);
        }

        addAll(result);
    }

    /**
     * Inner class because it reads the adapter's list to size itself from the next item.
     */
    private class RecordHolder extends ChannelHolder {
        private final ImageView coverView;
        private final TextView titleView;
        private final TextView albumView;
        private final TextView durationView;
        private final TextView progressView;

        public RecordHolder(ViewGroup parent) {
            super(parent, 2131493739);

            coverView = itemView.findViewById(R.id.cover_view);
            titleView = itemView.findViewById(R.id.title_view);
            albumView = itemView.findViewById(R.id.album_view);
            durationView = itemView.findViewById(R.id.duration_view);
            progressView = itemView.findViewById(R.id.progress_view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(ItemType item) {
            RecordBean record = (RecordBean) item;

            Glide.with(coverView)
                    .load(record.last_up_track_cover_path)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(coverView);
            titleView.setText(record.last_up_track_title);
            albumView.setText(record.albumTitle);
            durationView.setText(NewsUtils.formatSeconds((int) record.duration));

            // Progress at or above duration counts as finished and shows a fixed string.
            if (record.progress >= record.duration) {
                progressView.setText(2131822071);
            } else {
                int percent = 0;
                if (record.duration != 0) {
                    // Progress 45 of duration 180 gives 45 / 180 * 100 = 25, shown as 25%. The min
                    // caps the value at 100, and a zero duration keeps it at 0.
                    percent = (int) Math.min(record.progress * 1.0F / record.duration * 100.0F, 100.0F);
                }
                progressView.setText("已播" + percent + "%");
            }

            // Height depends on the next item: 120 dp for the last row, 80 dp when a day header
            // follows, and 88 dp otherwise.
            int position = getAdapterPosition();

            ViewGroup.LayoutParams p = itemView.getLayoutParams();
            if (position == getDataSize() - 1) {
                p.height = DeviceUtils.dpToPx(120.0F);
            } else if (get(position + 1).header) {
                p.height = DeviceUtils.dpToPx(80.0F);
            } else {
                p.height = DeviceUtils.dpToPx(88.0F);
            }

            // Progress -1 hides the progress text; the same value picks the title color below.
            progressView.setVisibility(
                    record.progress == -1 ? View.GONE : View.VISIBLE
            );

            // Size and colors are set on every bind because holders are reused. A value not listed
            // leaves whatever size the view already had.
            switch (TextSizeManager.textSizeType) {
                case MAX:
                    titleView.setTextSize(21.0F);
                    break;
                case LARGE:
                    titleView.setTextSize(19.0F);
                    break;
                case MIDDLE:
                    titleView.setTextSize(17.0F);
                    break;
            }
            switch (ReadModeManager.readMode) {
                case PRODUCT:
                    titleView.setTextColor(record.progress == -1 ? 0xFF323A24 : 0x80323A24);
                    durationView.setTextColor(0xFF323A24);
                    albumView.setTextColor(0xFF323A24);
                    break;
                case DAY:
                    titleView.setTextColor(record.progress == -1 ? 0xFF333333 : 0xFF999999);
                    durationView.setTextColor(0xFF999999);
                    albumView.setTextColor(0xFF999999);
                    break;
                case NIGHT:
                    titleView.setTextColor(record.progress == -1 ? 0xFFE0E0E0 : 0x80E0E0E0);
                    durationView.setTextColor(0xFFE0E0E0);
                    albumView.setTextColor(0xFFE0E0E0);
                    break;
            }
        }
    }

    /**
     * Static, since it needs nothing from the adapter.
     */
    private static class HeaderHolder extends ChannelHolder {
        private final TextView titleView;

        public HeaderHolder(ViewGroup parent) {
            super(parent, 2131493736);

            titleView = itemView.findViewById(R.id.title);
        }

        @Override
        public void setData(ItemType item) {
            RecordBean data = (RecordBean) item;

            Date d = new Date(data.last_up_track_at);
            String text;
            // The label is the today string, a fixed string for yesterday, or else the date
            // formatted with dots.
            if (DateUtils.isToday(data.last_up_track_at)) {
                text = itemView.getContext().getResources().getString(R.string.today);
            } else if (DateUtils.isYesterday(d)) {
                text = itemView.getContext().getResources().getString(2131822595);
            } else {
                text = DateUtils.formatMillis(data.last_up_track_at, DateStyle.YYYY_MM_DD_DOT);
            }
            titleView.setText(text);

            switch (TextSizeManager.textSizeType) {
                case MAX:
                    titleView.setTextSize(20.0F);
                    break;
                case LARGE:
                    titleView.setTextSize(18.0F);
                    break;
                case MIDDLE:
                    titleView.setTextSize(16.0F);
                    break;
            }
            switch (ReadModeManager.readMode) {
                case PRODUCT:
                    titleView.setTextColor(0xFF323A24);
                    break;
                case DAY:
                    titleView.setTextColor(0xFF666666);
                    break;
                case NIGHT:
                    titleView.setTextColor(0xFFE0E0E0);
                    break;
            }
        }
    }
}
