/*
 * Builds the rows of an audio channel list on a generic recycler adapter and picks the holder kind
 * by view type: channel rows for type 1, ad rows for type 3 and album rows for any other type. A
 * channel row is styled from the global text-size and read-mode settings and filled from an
 * AnnouncerItem. updateState then shows or hides parts of the row from the adapter's shared
 * highlightPosition, playingPosition and expanded fields. Row clicks toggle and save an item's
 * closable flag, log analytics events, and pass positions, albums or expand changes to the
 * listeners given to setListeners. updateState reads the shared fields only at bind time, so a
 * change to them shows on a row only once that row is bound again.
 */
package app.audio.announce;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lu.ashionweather.R;
import com.lu.ashionweather.xima.net.bean.Album;
import com.lu.base.BaseApplication;
import com.lu.readmode.ReadModeManager;
import com.lu.textsize.TextSizeManager;

import java.util.Date;

import com.lu.view.practicalRecyclerview.AbstractAdapter;
import com.lu.view.practicalRecyclerview.ItemType;
import app.announcer.AnnouncerItem;
import app.announcer.AnnouncerRepository;
import app.callback.AlbumIndexListener;
import app.callback.BooleanResultListener;
import app.news.collect.ChannelHolder;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.stat.AnalyticsUtil;
import app.ui.album.AlbumViewHolder;
import app.ui.album.WeatherAdHolder;
import app.util.DeviceUtils;
import app.weather.ui.DateUtils;

public class AudioListAdapter extends AbstractAdapter<ItemType, ChannelHolder> {
    public IndexListener itemClickListener;
    public AlbumIndexListener albumClickListener;
    public BooleanResultListener expandListener;
    /**
     * Position whose positionLabel is shown while the list is collapsed. It starts at 2 until
     * setHighlightPosition changes it.
     */
    public int highlightPosition = 2;
    /**
     * -1 means no row is playing, so no row shows highlightLayout.
     */
    public int playingPosition = -1;
    /**
     * When true, every channel row shows dayBackground and controlsLayout and no label or
     * highlight. The collapse and expand clicks and setExpanded change it.
     */
    public boolean expanded;
    /**
     * Singleton that records albums whose closable flag was toggled and saves the closed-album
     * set.
     */
    public final AnnouncerRepository repository = AnnouncerRepository.getInstance();
    public final Context context;
    public Activity activity;

    public AudioListAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * Inner (non-static) class, so updateState can read the adapter's highlightPosition,
     * playingPosition and expanded directly.
     */
    public class AudioViewHolder extends ChannelHolder{

        public final ConstraintLayout cardLayout;
        public final ImageView coverImage;//封面
        public final TextView titleText;//标题
        public final TextView subtitleText;//副标题
        public final ImageView updateIcon;
        public final View divider;
        public final ImageView typeIcon;
        public final ImageView likeIcon;
        public final TextView positionLabel;
        public final RelativeLayout dayBackground, controlsLayout, highlightLayout;

        public AudioViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_audio_channel);

            cardLayout = itemView.findViewById(R.id.card_layout);
            coverImage = (ImageView) itemView.findViewById(R.id.image);
            titleText = (TextView) itemView.findViewById(R.id.title);
            subtitleText = (TextView) itemView.findViewById(R.id.subtitle);
            updateIcon = (ImageView) itemView.findViewById(R.id.iv_update);
            divider = itemView.findViewById(R.id.divider);
            typeIcon = (ImageView) itemView.findViewById(R.id.image_view_announcer_type);
            likeIcon = (ImageView) itemView.findViewById(R.id.image_view_like);
            positionLabel = (TextView) itemView.findViewById(R.id.position_label);
            dayBackground = (RelativeLayout) itemView.findViewById(R.id.day_bg_layout);
            controlsLayout = (RelativeLayout) itemView.findViewById(R.id.controls_layout);
            highlightLayout = (RelativeLayout) itemView.findViewById(R.id.highlight_layout);

            // The divider is hidden when the row is created, and setData never makes it visible
            // again.
            divider.setVisibility(View.GONE);
        }

        @Override
        public void setData(ItemType item) {
            // Any other item type returns early and leaves the row as it was last bound.
            if (!(item instanceof AnnouncerItem)) {
                return;
            }

            final AnnouncerItem announcerItem = (AnnouncerItem) item;

            // A text-size type not matched here keeps the sizes from the layout or from the row's
            // previous binding.
            switch (TextSizeManager.textSizeType) {
                case MIDDLE:
                    titleText.setTextSize(16);
                    subtitleText.setTextSize(12);
                    break;
                case LARGE:
                    titleText.setTextSize(18);
                    subtitleText.setTextSize(14);
                    break;
                case MAX:
                    titleText.setTextSize(20);
                    subtitleText.setTextSize(16);
                    break;
            }

            // resDownId holds an ic_road_up drawable and resUpId an ic_road_down drawable. The
            // mode switch swaps both for NIGHT and PRODUCT, and the closable check at the end
            // chooses between them.
            int resDownId = R.drawable.ic_road_up_day;
            int resUpId = R.drawable.ic_road_down_day;

            switch (ReadModeManager.readMode) {
                case DAY:
                    titleText.setTextColor(0xFF333333);
                    subtitleText.setTextColor(0x80333333);

                    cardLayout.setBackground(ContextCompat.getDrawable(BaseApplication.getAppContext(), R.drawable.bg_day_channel));
                    dayBackground.setBackgroundResource(R.drawable.bg_recy_item_bottom_day);
                    typeIcon.setImageResource(R.drawable.ic_like);
                    break;
                case NIGHT:
                    titleText.setTextColor(0xFFE0E0E0);
                    subtitleText.setTextColor(0xFFE0E0E0);
                    cardLayout.setBackground(ContextCompat.getDrawable(BaseApplication.getAppContext(),R.drawable.bg_night_channel));
                    dayBackground.setBackgroundResource(R.drawable.bg_recy_item_bottom_night);
                    typeIcon.setImageResource(R.drawable.ic_like);

                    resDownId = R.drawable.ic_road_up_night;
                    resUpId = R.drawable.ic_road_down_night;
                    break;
                case PRODUCT:
                    titleText.setTextColor(0xFF323A24);
                    subtitleText.setTextColor(0xFF323A24);
                    cardLayout.setBackground(ContextCompat.getDrawable(BaseApplication.getAppContext(),R.drawable.bg_eye_channel));
                    dayBackground.setBackgroundResource(R.drawable.bg_recy_item_bottom_eye);
                    typeIcon.setImageResource(R.drawable.ic_like_eye);

                    resDownId = R.drawable.ic_road_up_eye;
                    resUpId = R.drawable.ic_road_down_eye;
                    break;
            }

            ThemeHelper.applyPickerColor(ReadModeTheme.pickerSelectedColor, positionLabel);

            // Stays null for the weather type and for any unmatched type, so no cover request is
            // started for those rows.
            String imageUrl = null;
            switch (announcerItem.getType()) {
                case "ANNOUNCER_TYPE_URL":
                {
                    subtitleText.setVisibility(View.VISIBLE);
                    updateIcon.setVisibility(View.VISIBLE);

                    titleText.setText(announcerItem.getDisplayAlbumTitle());

                    // java.util.Date reads this value as epoch milliseconds. The subtitle becomes
                    // the formatted date followed by a fixed suffix.
                    long updateAt = announcerItem.getUpdatedAt();
                    StringBuffer subTitle = new StringBuffer();
                    subTitle.append(DateUtils.formatDate(new Date(updateAt)))
                            .append("更新");
                    subtitleText.setText(subTitle.toString());

                    imageUrl = announcerItem.getCoverUrlMiddle();
                    break;
                }
                case "ANNOUNCER_TYPE_WEATHER":
                {
                    titleText.setText(announcerItem.getDisplayAlbumTitle());
                    subtitleText.setVisibility(View.GONE);
                    updateIcon.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                    // Clearing cancels any pending Glide load on this recycled ImageView and drops
                    // its image, so a weather row never shows a cover left from an earlier row.
                    Glide.with(coverImage).clear(coverImage);
                    break;
                }
            }

            if (imageUrl != null) {
                // A radius of 5 dp is converted to pixels for the current screen density before
                // the rounded-corner transform is built.
                RequestOptions coverOptions = RequestOptions.bitmapTransform(
                        new RoundedCorners(DeviceUtils.dpToPx(5)));
                Glide.with(coverImage).load((Object) imageUrl)
                        .apply(coverOptions)
                        .into(coverImage);
            }

            // Unchecked rows clear the drawable, so a recycled row never keeps another item's like
            // mark.
            if (announcerItem.isChecked()) {
                likeIcon.setImageResource(R.drawable.ic_like_blue);
            } else {
                likeIcon.setImageDrawable(null);
            }

            // Closable items get resUpId, the ic_road_down drawable for the current mode. Other
            // items get resDownId.
            if (announcerItem.isClosable()) {
                updateIcon.setImageResource(resUpId);
            } else {
                updateIcon.setImageResource(resDownId);
            }
        }

        /**
         * Example: with highlightPosition 2, playingPosition 4 and expanded false, row 2 shows
         * positionLabel, row 4 shows highlightLayout and the other rows show neither. With
         * expanded true, every row shows dayBackground and controlsLayout and nothing else.
         */
        public void updateState(int position) {
            if (position == highlightPosition && !expanded) {
                positionLabel.setVisibility(View.VISIBLE);
            } else {
                positionLabel.setVisibility(View.GONE);
            }

            if (expanded) {
                dayBackground.setVisibility(View.VISIBLE);
                controlsLayout.setVisibility(View.VISIBLE);
                highlightLayout.setVisibility(View.GONE);
            } else {
                dayBackground.setVisibility(View.GONE);
                controlsLayout.setVisibility(View.GONE);
                highlightLayout.setVisibility(View.GONE);

                // The -1 check keeps the "nothing playing" state from matching any row.
                if (-1 != playingPosition && position == playingPosition) {
                    highlightLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    // Position 0 is the weather forecast entry and cannot be toggled
    private void onSwitchClick(AudioViewHolder holder, View view) {
        // getAdapterPosition returns -1 while the row has no bound position. The range check
        // rejects that value, position 0 and any index past the data.
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition > 0 && adapterPosition < getDataSize()) {
            AnnouncerItem announcerItem = (AnnouncerItem) get(adapterPosition);
            // Flips the flag first and then calls notifyItemChanged, which rebinds the row so
            // updateIcon shows the new state.
            announcerItem.setClosable(!announcerItem.isClosable());
            notifyItemChanged(adapterPosition);
            // The album is recorded as toggled before the closed set is saved, so the save
            // includes this change.
            repository.addOperationAlbum(context, announcerItem.getAlbumId());
            repository.saveClosedAlbums(context);
            // Reads the flag after the toggle: a row that has just become closable logs the open
            // event.
            if (announcerItem.isClosable()) {
                AnalyticsUtil.onEventWithKeyValue(context, "Voice_AudioOpens", "Open", announcerItem.getDisplayAlbumTitle());
            } else {
                AnalyticsUtil.onEventWithKeyValue(context, "Voice_AudioOffTimes", "Closures", announcerItem.getDisplayAlbumTitle());
            }
        }
    }

    private void onItemClick(AudioViewHolder holder, View view) {
        int adapterPosition = holder.getAdapterPosition();
        // Rows 1 and up log the item title, and row 0 logs a fixed label. The listener below still
        // receives 0, so every position in range reaches it.
        if (adapterPosition > 0 && adapterPosition < getDataSize()) {
            AnnouncerItem announcerItem = (AnnouncerItem) get(adapterPosition);
            AnalyticsUtil.onEventWithKeyValue(context, "Voice_AudioClick", "Click", announcerItem.getDisplayAlbumTitle());
        } else if (adapterPosition == 0) {
            AnalyticsUtil.onEventWithKeyValue(context, "Voice_AudioClick", "Click", "天气预报");
        }
        if (itemClickListener != null && adapterPosition >= 0 && adapterPosition < getDataSize()) {
            itemClickListener.onIndexSelected(adapterPosition);
        }
    }

    private void onCollapseClick(View view) {
        // Only the flag changes and the listener is told. Rows show the new value only when they
        // are rebound.
        expanded = false;
        BooleanResultListener listener = this.expandListener;
        if (listener != null) {
            listener.onResult(false);
        }
    }

    private void onExpandClick(View view) {
        // Sets expanded and reports true. No row is notified here, so the listener or a later
        // rebind must refresh the list.
        expanded = true;
        BooleanResultListener listener = this.expandListener;
        if (listener != null) {
            listener.onResult(true);
        }
    }

    private void onAlbumClick(AlbumViewHolder holder, View view) {
        // If the item at the position is not an Album, the listener receives the position with a
        // null album.
        if (albumClickListener != null && holder.getAdapterPosition() >= 0) {
            ItemType item = get(holder.getAdapterPosition());
            Album album = item instanceof Album ? (Album) item : null;
            albumClickListener.onAlbumClick(holder.getAdapterPosition(), album);
        }
    }

    public final WeatherAdHolder createAdHolder(ViewGroup parent) {
        return new WeatherAdHolder(parent, activity);
    }

    @Override
    public void onNewBindViewHolder(ChannelHolder holder, int position) {
        // setData must run before updateState, because updateState only toggles the visibility of
        // views that setData has already filled.
        holder.setData(get(position));
        if (holder instanceof AudioViewHolder) {
            ((AudioViewHolder) holder).updateState(position);
        }
    }

    @Override
    public ChannelHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 gives a channel row, type 3 gives an ad holder and every other value gives an
        // album row.
        if (viewType != 1) {
            if (viewType != 3) {
                AlbumViewHolder albumHolder = new AlbumViewHolder(parent);
                albumHolder.itemView.setOnClickListener(view -> onAlbumClick(albumHolder, view));
                return albumHolder;
            }
            return createAdHolder(parent);
        }
        AudioViewHolder holder = new AudioViewHolder(parent);
        // Each lambda captures its holder and reads the holder's position only when clicked, so a
        // row that has moved still acts on its current position.
        holder.updateIcon.setOnClickListener(view -> onSwitchClick(holder, view));
        holder.itemView.setOnClickListener(view -> onItemClick(holder, view));
        holder.controlsLayout.setOnClickListener(view -> onCollapseClick(view));
        holder.highlightLayout.setOnClickListener(view -> onExpandClick(view));
        return holder;
    }

    /**
     * Pass -1 to clear the playing highlight. The change takes effect on rows bound afterwards.
     */
    public void setPlayingPosition(int playingPosition) {
        this.playingPosition = playingPosition;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setListeners(IndexListener itemClickListener, AlbumIndexListener albumClickListener, BooleanResultListener expandListener) {
        this.itemClickListener = itemClickListener;
        this.albumClickListener = albumClickListener;
        this.expandListener = expandListener;
    }

    public void setHighlightPosition(int highlightPosition) {
        this.highlightPosition = highlightPosition;
    }
}
