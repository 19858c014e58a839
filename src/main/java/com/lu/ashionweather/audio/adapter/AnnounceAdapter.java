/*
 * RecyclerView adapter for the announcer list, which mixes ad rows, announcer rows and album rows
 * chosen by view type. Announcer rows toggle their open state, persist that choice through
 * AnnouncerRepo and log Umeng events. Item clicks are forwarded to the OnAudioClick, OnAlbumClick
 * and OnEditClick listeners set in setOnAudioClickListener. Binding calls setData and then, for
 * announcer rows, setTvVisibility. That method reads the adapter-wide isFold, promitLocation and
 * endTrackPosition to show the auto-play hint and the edit controls. None of the setters refreshes
 * rows, so new values appear only when rows are bound again.
 */
package com.lu.ashionweather.audio.adapter;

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
import com.lu.ashionweather.audio.repo.AnnouncerRepo;
import com.lu.ashionweather.audio.repo.AnnouncerRepoItem;
import com.lu.ashionweather.utils.DateUtils;
import com.lu.ashionweather.xima.adapter.viewholder.RecommendAlbumViewHolder;
import com.lu.ashionweather.xima.adapter.viewholder.XiMaChannelBigPicAdViewHolder;
import com.lu.ashionweather.xima.listener.OnAlbumClick;
import com.lu.ashionweather.xima.listener.OnEditClick;
import com.lu.ashionweather.xima.net.bean.Album;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.news.adapter.BaseVHStyle;
import com.lu.readmode.ReadModeManager;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.utils.DeviceUtil;
import com.lu.view.practicalRecyclerview.AbstractAdapter;
import com.lu.view.practicalRecyclerview.ItemType;

import java.util.Date;

public class AnnounceAdapter extends AbstractAdapter<ItemType, BaseVHStyle> {
    /**
     * Shared by every announcer row. True shows the "click to edit" bar on all rows; false is edit
     * mode. The adapter does not redraw rows itself when this changes.
     */
    private boolean isFold;
    private OnAudioClick onAudioClick;
    private OnAlbumClick onAlbumClick;
    private OnEditClick onEditClick;
    /**
     * Position whose row shows the auto-play hint, and only while not folded.
     */
    public int promitLocation = 2;
    protected final Context context;
    private Activity activity;
    private final AnnouncerRepo announcerRepo = AnnouncerRepo.get();

    /**
     * Umeng event names and ids; the clicked item's title is passed as the event value.
     */
    private static final String BURYING_POINT_VOICE_AUDIO_CLICK = "Voice_AudioClick";
    private static final String BURYING_POINT_ID_VOICE_AUDIO_CLICK = "Click";
    private static final String BURYING_POINT_VOICE_AUDIO_ON_TIMES = "Voice_AudioOpens";
    private static final String BURYING_POINT_ID_VOICE_AUDIO_ON_TIMES = "Open";
    private static final String BURYING_POINT_VOICE_AUDIO_OFF_TIMES = "Voice_AudioOffTimes";
    private static final String BURYING_POINT_ID_VOICE_AUDIO_OFF_TIMES = "Closures";

    public AnnounceAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void setFold(boolean fold) {
        isFold = fold;
    }

    @Override
    protected BaseVHStyle onNewCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseVHStyle vh;
        // View type 3 gets the big-picture ad holder, 1 gets the announcer row, and any other type
        // gets an album row.
        switch (viewType) {
            case 3: {
                vh = createAdViewHolder(parent);
                break;
            }
            case 1: {
                final RecommendTrackViewHolder holder = new RecommendTrackViewHolder(parent);
                holder.switchImg.setOnClickListener(v -> {
                    // getAdapterPosition can be -1 while a row is being removed; the range check
                    // rejects that. It also skips row 0, so row 0 never toggles.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition > 0 && adapterPosition < getDataSize()) {
                        // Assumes any row in this range bound to this holder holds an
                        // AnnouncerRepoItem.
                        AnnouncerRepoItem item = (AnnouncerRepoItem) get(adapterPosition);
                        // Flip the state, then rebind only this row so its switch icon shows the
                        // new state.
                        item.setOpen(!item.isOpen());
                        notifyItemChanged(adapterPosition);

                        // 保存用户操作
                        announcerRepo.saveUserOperationAlbumId(context, item.getAlbumId());
                        announcerRepo.saveClosedAnnouncerList(context);
                        // Checked after the flip, so turning a row on logs the "opens" event and
                        // turning it off logs the "off times" event.
                        if (item.isOpen()) {
                            UmengUtils.onEvent(context,
                                    BURYING_POINT_VOICE_AUDIO_ON_TIMES, BURYING_POINT_ID_VOICE_AUDIO_ON_TIMES, item.getTitle());
                        } else {
                            UmengUtils.onEvent(context,
                                    BURYING_POINT_VOICE_AUDIO_OFF_TIMES, BURYING_POINT_ID_VOICE_AUDIO_OFF_TIMES, item.getTitle());
                        }
                    }
                });

                holder.itemView.setOnClickListener(v -> {
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition > 0 && adapterPosition < getDataSize()) {
                        AnnouncerRepoItem item = (AnnouncerRepoItem) get(adapterPosition);
                        UmengUtils.onEvent(context,
                                BURYING_POINT_VOICE_AUDIO_CLICK, BURYING_POINT_ID_VOICE_AUDIO_CLICK, item.getTitle());
                    } else if (adapterPosition == 0) {
                        UmengUtils.onEvent(context,
                                BURYING_POINT_VOICE_AUDIO_CLICK, BURYING_POINT_ID_VOICE_AUDIO_CLICK, "天气预报");
                    }
                    // Unlike the switch, the click is forwarded for row 0 as well.
                    if (onAudioClick != null && adapterPosition >= 0 && adapterPosition < getDataSize()) {
                        onAudioClick.onAudioClick(adapterPosition);
                    }
                });

                // Enters edit mode (not folded). The listener is told; this adapter's rows are not
                // rebound here.
                holder.rlvClickEdit.setOnClickListener(v -> {
                    isFold = false;
                    if (onEditClick != null) {
                        onEditClick.isFold(false);
                    }
                });

                // Leaves edit mode (folded), mirroring the edit-button handler.
                holder.rlvEditOver.setOnClickListener(v -> {
                    isFold = true;
                    if (onEditClick != null) {
                        onEditClick.isFold(true);
                    }
                });
                vh = holder;
                break;
            }
            default: {
                final RecommendAlbumViewHolder holder = new RecommendAlbumViewHolder(parent);
                holder.itemView.setOnClickListener(v -> {
                    // If the row's item is not an Album, the listener still gets the position with
                    // a null album.
                    if (onAlbumClick != null && holder.getAdapterPosition() >= 0) {
                        ItemType itemType = get(holder.getAdapterPosition());
                        Album album = null;
                        if (itemType instanceof Album) {
                            album = (Album) itemType;
                        }
                        onAlbumClick.onClick(holder.getAdapterPosition(), album);
                    }
                });
                vh = holder;
                break;
            }
        }
        return vh;
    }

    private XiMaChannelBigPicAdViewHolder createAdViewHolder(ViewGroup parent) {
        return new XiMaChannelBigPicAdViewHolder(parent, activity);
    }

    @Override
    protected void onNewBindViewHolder(BaseVHStyle holder, int position) {
        holder.setData(get(position));
        // Only announcer rows depend on position for the hint and edit controls, so only they get
        // this second pass.
        if (holder instanceof RecommendTrackViewHolder) {
            ((RecommendTrackViewHolder) holder).setTvVisibility(position);
        }
    }

    public void setOnAudioClickListener(OnAudioClick onAudioClick, OnAlbumClick onAlbumClick,
            OnEditClick onEditClick) {
        this.onAudioClick = onAudioClick;
        this.onAlbumClick = onAlbumClick;
        this.onEditClick = onEditClick;
    }

    public void setPromitLocation(int promitLocation) {
        this.promitLocation = promitLocation;
    }

    /**
     * -1 means no row shows the "edit over" button; otherwise only the row at this position does,
     * and only while not folded.
     */
    private int endTrackPosition = -1;

    public void setEndTrackPosition(int endTrackPosition) {
        this.endTrackPosition = endTrackPosition;
    }

    /**
     * Inner (non-static) class, so binding can read the adapter's isFold, promitLocation and
     * endTrackPosition.
     */
    class RecommendTrackViewHolder extends BaseVHStyle {
        private final ConstraintLayout conContent;

        private final ImageView image;
        private final TextView titleTv;
        private final TextView descTv;
        private final ImageView switchImg;
        private final View dragLayout;
        private final ImageView dragImg;
        private final ImageView foregroundImg;
        private final TextView tvAutoPlay;

        private final RelativeLayout rlvClickEditBg;
        private final RelativeLayout rlvClickEdit;
        private final RelativeLayout rlvEditOver;

        public RecommendTrackViewHolder(ViewGroup parent) {
            super(parent, R.layout.recycler_item_announce_item);
            conContent = itemView.findViewById(R.id.con_content);
            image = itemView.findViewById(R.id.image);
            titleTv = itemView.findViewById(R.id.title);
            descTv = itemView.findViewById(R.id.desc);
            switchImg = itemView.findViewById(R.id.switch_img);
            dragLayout = itemView.findViewById(R.id.drag_layout);
            dragImg = itemView.findViewById(R.id.drag_img);
            foregroundImg = itemView.findViewById(R.id.foreground_img);

            tvAutoPlay = itemView.findViewById(R.id.tv_auto_play);

            rlvClickEditBg = itemView.findViewById(R.id.rlv_clickEdit_bg);
            rlvClickEdit = itemView.findViewById(R.id.rlv_clickEdit);
            rlvEditOver = itemView.findViewById(R.id.rlv_editOver_item_announceItem);

            // The drag handle starts hidden.
            dragLayout.setVisibility(View.GONE);
        }

        @Override
        public void setData(ItemType item) {
            if (item instanceof AnnouncerRepoItem) {

                AnnouncerRepoItem albumItem = (AnnouncerRepoItem) item;
                // setTextSize(float) takes sp; at each level the title stays 4 sp above the
                // description, e.g. LARGE gives 18 and 14.
                switch (TextSizeManager.textSizeType) {
                    case MIDDLE:
                        titleTv.setTextSize(16);
                        descTv.setTextSize(12);
                        break;
                    case LARGE:
                        titleTv.setTextSize(18);
                        descTv.setTextSize(14);
                        break;
                    case MAX:
                        titleTv.setTextSize(20);
                        descTv.setTextSize(16);
                        break;
                    default:
                        break;
                }

                // Day icons are the defaults; only NIGHT and PRODUCT replace them.
                int openRes = R.drawable.audio_open_day;
                int closeRes = R.drawable.audio_close_day;

                switch (ReadModeManager.readMode) {
                    case DAY: {
                        titleTv.setTextColor(0xff333333);
                        // Alpha 0x80 draws the day-mode description at about half opacity.
                        descTv.setTextColor(0x80333333);
                        conContent.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(),
                                R.drawable.bg_announce_selector_day));
                        rlvClickEditBg.setBackgroundResource(R.drawable.bg_gradient_corner_8dp_ffffff_to_00ffffff);
                        dragImg.setImageResource(R.drawable.iv_drag_city_manager);
                        break;
                    }

                    case NIGHT: {

                        titleTv.setTextColor(0xffe0e0e0);
                        descTv.setTextColor(0xffe0e0e0);
                        conContent.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(),
                                R.drawable.bg_announce_selector_night));
                        rlvClickEditBg.setBackgroundResource(R.drawable.bg_gradient_corner_8dp_4a4a4a_to_004a4a4a);

                        dragImg.setImageResource(R.drawable.iv_drag_city_manager);

                        openRes = R.drawable.audio_open_night;
                        closeRes = R.drawable.audio_close_night;

                        break;
                    }

                    case PRODUCT: {
                        titleTv.setTextColor(0xff323a24);
                        descTv.setTextColor(0xff323a24);
                        conContent.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(),
                                R.drawable.bg_announce_selector_protect));
                        rlvClickEditBg.setBackgroundResource(R.drawable.bg_gradient_corner_8dp_d3e4d3_to_00d3e4d3);
                        dragImg.setImageResource(R.drawable.drag_protect);

                        openRes = R.drawable.audio_open_protect;
                        closeRes = R.drawable.audio_close_protect;

                        break;
                    }
                    default:
                        break;
                }

                // The auto-play hint's colour comes from the shared read-mode helper rather than
                // the switch above.
                ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_99, tvAutoPlay);

                // Object so it can hold either a drawable resource id or a URL string; Glide loads
                // both. If it stays null, for an unknown type, no image is loaded.
                Object imageUrl = null;
                String type = albumItem.getType();
                switch (type) {
                    // The weather entry has no description or switch and uses a bundled default
                    // picture.
                    case "ANNOUNCER_TYPE_WEATHER": {

                        titleTv.setText(albumItem.getTitle());
                        descTv.setVisibility(View.GONE);
                        switchImg.setVisibility(View.GONE);
                        dragLayout.setVisibility(View.GONE);
                        imageUrl = R.drawable.audio_default_pic;
                        break;
                    }

                    case "ANNOUNCER_TYPE_URL": {
                        descTv.setVisibility(View.VISIBLE);
                        switchImg.setVisibility(View.VISIBLE);
                        titleTv.setText(albumItem.getTitle());

                        // The update time is used as epoch milliseconds; the description reads as
                        // that date followed by "更新".
                        final long updatTime = albumItem.getUpdateTime();
                        StringBuffer content = new StringBuffer();
                        content.append(DateUtils.formatDateyyyyMMdd(new Date(updatTime))).append("更新");
                        descTv.setText(content.toString());

                        imageUrl = albumItem.getImageMiddleUrl();
                        break;
                    }

                    default:
                        break;
                }

                if (null != imageUrl) {
                    // The corner radius of 5 dp is converted to pixels before the rounded-corner
                    // transform.
                    Glide.with(image).load(imageUrl)
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(DeviceUtil.dip2px(5))))
                            .into(image);
                }

                // Clearing the drawable for unchecked items removes a highlight left by a recycled
                // row.
                if (albumItem.isChecked()) {
                    foregroundImg.setImageResource(R.drawable.bg_rectangle_corner5dp_ff03a9f4);
                } else {
                    foregroundImg.setImageDrawable(null);
                }

                if (albumItem.isOpen()) {
                    switchImg.setImageResource(openRes);
                } else {
                    switchImg.setImageResource(closeRes);
                }
            }
        }

        /**
         * Example: with promitLocation 2 and not folded, row 2 shows the hint. When folded, no row
         * shows it and every row shows the click-to-edit bar. When not folded, only the row at
         * endTrackPosition shows the edit-over button.
         */
        public void setTvVisibility(int position) {
            if (position == promitLocation && !isFold) {
                tvAutoPlay.setVisibility(View.VISIBLE);
            } else {
                tvAutoPlay.setVisibility(View.GONE);
            }

            if (isFold) {
                rlvClickEditBg.setVisibility(View.VISIBLE);
                rlvClickEdit.setVisibility(View.VISIBLE);
                rlvEditOver.setVisibility(View.GONE);
            } else {
                rlvClickEditBg.setVisibility(View.GONE);
                rlvClickEdit.setVisibility(View.GONE);
                rlvEditOver.setVisibility(View.GONE);
                if (-1 != endTrackPosition && position == endTrackPosition) {
                    rlvEditOver.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
