/*
 * Builds a date-grouped list of listening records. addAll replaces the adapter's contents and puts
 * a synthetic header record before the first record of each new day. onNewCreateViewHolder then
 * maps the view type to a header, normal or ad holder, and only normal rows get a click listener.
 * Header rows show today, yesterday or a dotted date; normal rows show the cover, titles, duration
 * and progress. Both holder kinds style their text from the shared TextSizeManager and
 * ReadModeManager settings on each bind, so a settings change appears once the rows are bound
 * again.
 */
package com.lu.ashionweather.audio.amListen.adapter;

import com.lu.utils.DateStyle;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lu.ashionweather.R;
import com.lu.ashionweather.audio.ad.RecordBeanAd;
import com.lu.ashionweather.audio.amListen.bean.RecordBean;
import com.lu.ashionweather.xima.adapter.viewholder.XiMaCollectUpdateAdViewStyle;
import com.lu.news.adapter.BaseVHStyle;
import com.lu.news.utils.Utils;
import com.lu.readmode.ReadModeManager;
import com.lu.textsize.TextSizeManager;
import com.lu.utils.DateUtils;
import com.lu.utils.DeviceUtil;
import com.lu.view.practicalRecyclerview.AbstractAdapter;
import com.lu.view.practicalRecyclerview.ItemType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AmListenPracticeAdapter extends AbstractAdapter<RecordBean, BaseVHStyle> {

    /**
     * View types matched in onNewCreateViewHolder; they must stay distinct from the ad type 3
     * handled in the same switch.
     */
    public static final int ITEM_HEADER_TYPE = 241;
    public static final int ITEM_NORMAL_TYPE = 242;
    private ItemClickListener<RecordBean> listener;
    /**
     * Kept only so ad holders can be created with it.
     */
    private Activity activity;

    public AmListenPracticeAdapter(Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected BaseVHStyle onNewCreateViewHolder(ViewGroup parent, int viewType) {
        BaseVHStyle baseVHStyle = null;
        switch (viewType) {
            case ITEM_HEADER_TYPE:
                baseVHStyle = new HeaderViewHolder(parent);
                break;
            case ITEM_NORMAL_TYPE:
                baseVHStyle = new NormalViewHolder(parent);
                break;
            // ad item type
            case 3:
                baseVHStyle = new XiMaCollectUpdateAdViewStyle(parent, activity);
                break;
        }
        // Listeners are attached only when a holder was actually created for the type.
        if (baseVHStyle != null) {
            onRegisterListener(viewType, baseVHStyle);
        }
        return baseVHStyle;
    }

    /**
     * Wires click handling by view type, so header and ad rows get no handler here and a tap on
     * them reaches no listener.
     */
    private void onRegisterListener(int viewType, BaseVHStyle baseVHStyle) {
        switch (viewType) {
            case ITEM_HEADER_TYPE:
                break;
            case ITEM_NORMAL_TYPE:
                baseVHStyle.itemView.setOnClickListener(v -> {
                    int position = baseVHStyle.getAdapterPosition();
                    if (listener != null) listener.onItemClick(get(position), position);
                });
                break;

        }
    }

    @Override
    public void addAll(List<? extends RecordBean> data) {
        // Existing items are cleared first, so each call replaces the list instead of appending to
        // it.
        clear();
        List<RecordBean> newList = new ArrayList<>();
        RecordBean item = null;
        // item holds the last record that received a header; newDay is true
        // when there is none yet or the day differs. Ads never get a header and never move item,
        // so records Mon, Mon, ad, Tue become header, Mon, Mon, ad, header, Tue.
        for (RecordBean recordBean : data) {
            boolean isAdd = !(recordBean instanceof RecordBeanAd);
            boolean newDay = item == null || !DateUtils.isSameDay(item.last_up_track_at, recordBean.last_up_track_at);
            if (isAdd && newDay) {
                // The header is a fresh record carrying only the date and the header flag, which
                // is all HeaderViewHolder reads.
                RecordBean header = new RecordBean();
                header.header = true;
                header.last_up_track_at = recordBean.last_up_track_at;
                newList.add(header);
                item = recordBean;

            }
            // Every incoming record has its header flag cleared, so a record that arrives flagged
            // is never drawn or treated as a header.
            recordBean.header = false;
            newList.add(recordBean);
        }
        // Stored positions include the inserted headers, so the positions passed to click
        // listeners index this expanded list.
        super.addAll(newList);
    }

    @Override
    protected void onNewBindViewHolder(BaseVHStyle holder, int position) {
        RecordBean data = get(position);
        holder.setData(data);
    }

    public void setOnItemClickListener(ItemClickListener<RecordBean> listener) {
        this.listener = listener;
    }

    /**
     * Static because it reads only its own item and the global settings, never the adapter.
     */
    static class HeaderViewHolder extends BaseVHStyle {

        private final TextView title;

        public HeaderViewHolder(ViewGroup parent) {
            super(parent, R.layout.recycler_item_am_listener_head);
            title = itemView.findViewById(R.id.title);
        }

        @Override
        public void setData(ItemType item) {
            RecordBean data = (RecordBean) item;
            // A Date is built only for the yesterday check; the today check and the formatter take
            // the raw millisecond value.
            Date date = new Date(data.last_up_track_at);
            String dateStr;
            // A record stamped earlier today shows the today string, one from the previous day
            // shows the yesterday string, and anything older shows a dotted year-month-day date.
            if (DateUtils.isToday(data.last_up_track_at)) {
                dateStr = itemView.getContext().getResources().getString(R.string.today);
            } else if (DateUtils.isYesterday(date)) {
                dateStr = itemView.getContext().getResources().getString(R.string.yesterday);
            } else {
                dateStr = DateUtils.timeFormat(data.last_up_track_at, DateStyle.YYYY_MM_DD_DOT);
            }
            title.setText(dateStr);
            // Size types other than the three listed leave the size as it was, which on a recycled
            // holder may be the size from an earlier bind.
            switch (TextSizeManager.textSizeType) {
                case MIDDLE:
                    title.setTextSize(16);
                    break;
                case LARGE:
                    title.setTextSize(18);
                    break;
                case MAX:
                    title.setTextSize(20);
                    break;
            }

            // The title color follows the global read mode; any mode not listed keeps the previous
            // color.
            switch (ReadModeManager.readMode) {
                case DAY:
                    title.setTextColor(0xff666666);
                    break;
                case NIGHT:
                    title.setTextColor(0xffe0e0e0);
                    break;
                case PRODUCT:
                    title.setTextColor(0xff323a24);
                    break;
            }
        }

    }

    /**
     * An inner class, because choosing the row height needs the outer adapter's get and
     * getDataSize.
     */
    class NormalViewHolder extends BaseVHStyle {

        private final ImageView imageView;
        private final TextView trackTitle;
        private final TextView albumTitle;
        private final TextView trackTime;
        private final TextView trackProgress;

        public NormalViewHolder(ViewGroup parent) {
            super(parent, R.layout.recycler_item_am_listener_normal);
            imageView = itemView.findViewById(R.id.image_view);
            trackTitle = itemView.findViewById(R.id.track_title);
            albumTitle = itemView.findViewById(R.id.album_title);
            trackTime = itemView.findViewById(R.id.track_time);
            trackProgress = itemView.findViewById(R.id.track_progress);
        }

        @Override
        public void setData(ItemType data) {
            RecordBean item = (RecordBean) data;
            // Covers are cropped to a circle before they are shown.
            Glide.with(imageView).load(item.last_up_track_cover_path).
                    apply(RequestOptions.bitmapTransform(new CircleCrop())).
                    into(imageView);
            trackTitle.setText(item.last_up_track_title);

            albumTitle.setText(item.albumTitle);

            // The duration is truncated to an int before formatting.
            trackTime.setText(Utils.parseSecondsToTimeDes((int) item.duration));
            // A progress at or past the duration shows the finished text instead of a percentage;
            // duration 0 with progress 0 also lands here.
            if (item.progress >= item.duration) {
                trackProgress.setText(R.string.play_over);
            } else {
                int percent = 0;
                if (item.duration != 0) {
                    // For example, progress 30 of duration 120 gives 30 / 120 × 100 = 25, so the
                    // label reads 25%. The cap stops a value above 100, and the zero check avoids
                    // dividing by zero when progress is negative and duration is 0.
                    percent = (int) Math.min(item.progress * 1f / item.duration * 100, 100);
                }
                // The label is a fixed prefix followed by the percentage and a percent sign.
                trackProgress.setText(("已播" + percent + "%"));
            }
            // The row height depends on what follows: the last row is 120dp, a row just before a
            // header is 80dp, and any other row is 88dp.
            int position = getAdapterPosition();
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            if (position == getDataSize() - 1) {
                layoutParams.height = DeviceUtil.dip2px(120);
            } else {
                // position + 1 is in range here because the last position is handled above.
                if (get(position + 1).header) {
                    layoutParams.height = DeviceUtil.dip2px(80);
                } else {
                    layoutParams.height = DeviceUtil.dip2px(88);
                }
            }
            // A progress of -1 hides the progress label entirely.
            trackProgress.setVisibility(item.progress == -1 ? View.GONE : View.VISIBLE);

            // The track title uses its own steps of 17, 19 and 21, each one above the header
            // title's size for the same setting.
            switch (TextSizeManager.textSizeType) {
                case MIDDLE:
                    trackTitle.setTextSize(17);
                    break;
                case LARGE:
                    trackTitle.setTextSize(19);
                    break;
                case MAX:
                    trackTitle.setTextSize(21);
                    break;
            }

            // With progress -1 the track title is fully opaque; otherwise it is drawn grey in day
            // mode or at half alpha (0x80) in the other modes, while time and album colors do not
            // depend on progress.
            switch (ReadModeManager.readMode) {
                case DAY:
                    trackTitle.setTextColor(item.progress == -1 ? 0xff333333 : 0xff999999);
                    trackTime.setTextColor(0xff999999);
                    albumTitle.setTextColor(0xff999999);
                    break;
                case NIGHT:
                    trackTitle.setTextColor(item.progress == -1 ? 0xffe0e0e0 : 0x80e0e0e0);
                    trackTime.setTextColor(0xffe0e0e0);
                    albumTitle.setTextColor(0xffe0e0e0);
                    break;
                case PRODUCT:
                    trackTitle.setTextColor(item.progress == -1 ? 0xff323a24 : 0x80323a24);
                    trackTime.setTextColor(0xff323a24);
                    albumTitle.setTextColor(0xff323a24);
                    break;
            }
        }

    }

}
