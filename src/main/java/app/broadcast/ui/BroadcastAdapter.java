/*
 * Lists broadcast options as checkable rows that the user can reorder by dragging each row's icon.
 * The adapter binds each BroadcastBean into a row and treats position 0 as a fixed first row that
 * cannot be clicked through or moved. The first and last rows get their own margins and
 * backgrounds. When the adapter is attached to a RecyclerView it creates the ItemTouchHelper on
 * which the icon's touch listener starts drags. DragCallback then swaps entries in the shared
 * broadcasts list and reports each move to OnMoveListener. applyScale must be called before view
 * holders are built for its scale and font sizes to take effect.
 */
package app.broadcast.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.broadcast.BroadcastBean;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.Collections;

import app.util.DeviceUtils;
import app.weather.common.ThemeColors;
import app.membership.MembershipManager;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.textsize.TextSizeUtils;

public class BroadcastAdapter extends RecyclerView.Adapter<BroadcastAdapter.ItemViewHolder> {

    /**
     * The constructor keeps the caller's reference, and onMove reorders it in place, so the caller
     * sees the new order; getItemCount treats null as an empty list.
     */
    public ArrayList<BroadcastBean> broadcasts;
    public LayoutInflater inflater;
    public OnItemClickListener onItemClickListener;
    /**
     * Created in onAttachedToRecyclerView and null until then, so the icon touch listener relies
     * on the adapter being attached before a row is touched.
     */
    public androidx.recyclerview.widget.ItemTouchHelper itemTouchHelper;
    /**
     * Stored by applyScale and read whenever a holder is built or a row is bound, to convert
     * dimensions to pixels; both stay zero until applyScale runs.
     */
    public float scale;
    public int screenDensity;
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Default font sizes for the text-size settings; applyScale replaces them with scaled values,
     * and only holders created afterwards pick those up.
     */
    public int sizeSmall = 14;
    public int sizeMiddle = 16;
    public int sizeLarge = 18;
    public int sizeMax = 20;
    public boolean showAds;

    public BroadcastAdapter(Context context, ArrayList<BroadcastBean> broadcasts) {
        inflater = LayoutInflater.from(context);
        this.broadcasts = broadcasts;
        // Evaluated once, so a later membership or VIP change does not alter row titles until a
        // new adapter is built.
        showAds = MembershipManager.getInstance().shouldShowMember() && !UserInfo.IS_VALID_VIP();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemview = inflater.inflate(R.layout.item_pager_menu_setting, parent, false);
        return new ItemViewHolder(itemview);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(final ItemViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final BroadcastBean broadcastBean = broadcasts.get(position);
        String name = broadcastBean.getName();
        // String.replace swaps every occurrence, not just the prefix: a name starting with "48"
        // has each "48" turned into "24", and one starting with "15" has each "15" turned into
        // "多".
        if (showAds) {
            if (name.startsWith("48")) {
                name = name.replace("48", "24");
            } else if (name.startsWith("15")) {
                name = name.replace("15", "多");
            }
        }
        holder.titleView.setText(name);
        holder.checkBox.setChecked(broadcastBean.getSelect());
        holder.checkBox.setClickable(false);

        // Row 0 is the fixed row: its subtitle shows, it has no drag icon, and its check box is
        // dimmed because clicks and drags skip it.
        if (position == 0) {
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.iconView.setVisibility(View.GONE);
            holder.checkBox.setAlpha(0.5f);
        } else {
            holder.subtitleView.setVisibility(View.GONE);
            holder.iconView.setVisibility(View.VISIBLE);
            holder.checkBox.setAlpha(1f);
        }

        int margin1 = DeviceUtils.getCachedScaledPx(scale,screenDensity,12);
        int margin30 = DeviceUtils.getCachedScaledPx(scale,screenDensity,70);
        // Every branch sets margins and background explicitly because holders are recycled;
        // without the reset a row reused from position 0 would keep its 12-unit top margin.
        // Position 0 is tested first, so in a one-item list the single row gets the top styling,
        // not the bottom.
        if (position == 0) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.container.getLayoutParams();
            layoutParams.setMargins(0, margin1, 0, 0);
            holder.container.setLayoutParams(layoutParams);
            ThemeHelper.applyThemeBackground(ThemeColors.themeDrawableTop, holder.container);
        } else if (position == broadcasts.size() - 1) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.container.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, margin30);
            holder.container.setLayoutParams(layoutParams);
            ThemeHelper.applyThemeBackground(ThemeColors.themeDrawableBottom, holder.container);
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.container.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            holder.container.setLayoutParams(layoutParams);
            ThemeHelper.applyThemeBackground(ReadModeTheme.highlightTextColor, holder.container);
        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Read at click time, so rows moved by a drag report their current position.
                int clickPosition = holder.getAdapterPosition();
                // Both position 0 and NO_POSITION (-1, while a row is being removed) fail the > 0
                // test, so the fixed row never reaches the listener.
                if (clickPosition > 0 && onItemClickListener != null) {
                    onItemClickListener.onItemClick(v,clickPosition);
                }
            }
        });

        holder.iconView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                   // Touching the icon hands the row to the touch helper.
                   itemTouchHelper.startDrag(holder);
                }
                // Returning true consumes the whole gesture on the icon, not just the ACTION_DOWN
                // that starts the drag.
                return true;
            }
        });

    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return broadcasts == null ? 0 : broadcasts.size();
    }

    /**
     * Inner class so it can read the adapter's scale, density and font sizes; text sizes, sizes
     * and paddings are set once per holder here rather than on every bind.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView subtitleView;
        public ImageView iconView;
        public LinearLayout container;
        public CheckBox checkBox;

        public ItemViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_item_container);

            checkBox = itemView.findViewById(R.id.item_check);
            titleView = itemView.findViewById(R.id.tv_item_title);
            subtitleView = itemView.findViewById(R.id.tv_item_subtitle);
            iconView = itemView.findViewById(R.id.iv_item_icon);
            ThemeHelper.applyThemeTextColor(ReadModeTheme.titleColor, titleView);
            ThemeHelper.applyThemeTextColor(ThemeColors.themeLink, subtitleView);

            // SMALL and MIDDLE share the smallest pair, and each larger setting moves both views
            // up one step, e.g. LARGE gives the subtitle sizeMiddle and the title sizeLarge.
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.setTextSize(sizeSmall, subtitleView);
                    TextSizeUtils.setTextSize(sizeMiddle, titleView);
                    break;
                case LARGE:
                    TextSizeUtils.setTextSize(sizeMiddle, subtitleView);
                    TextSizeUtils.setTextSize(sizeLarge, titleView);
                    break;
                case MAX:
                    TextSizeUtils.setTextSize(sizeLarge, subtitleView);
                    TextSizeUtils.setTextSize(sizeMax, titleView);
                    break;
            }

            int textLeftMargin = DeviceUtils.getCachedScaledPx(scale,screenDensity,8);
            int checkNoteMargin = DeviceUtils.getCachedScaledPx(scale,screenDensity,15);
            int pad16 = DeviceUtils.getCachedScaledPx(scale,screenDensity,16);
            int pad20 = DeviceUtils.getCachedScaledPx(scale,screenDensity,20);
            int height = DeviceUtils.getCachedScaledPx(scale,screenDensity,50);

            container.getLayoutParams().height = height;

            LinearLayout.LayoutParams checkBoxLayoutParams = (LinearLayout.LayoutParams)checkBox.getLayoutParams();
            checkBoxLayoutParams.height = pad16;
            checkBoxLayoutParams.width = pad16;
            checkBoxLayoutParams.leftMargin = checkNoteMargin;
            checkBox.setLayoutParams(checkBoxLayoutParams);

            LinearLayout.LayoutParams textPublishLayoutParams = (LinearLayout.LayoutParams)titleView.getLayoutParams();
            textPublishLayoutParams.leftMargin = textLeftMargin;
            titleView.setLayoutParams(textPublishLayoutParams);

            subtitleView.setPadding(0,0,pad16,0);
            // Centers a 20-unit icon in the 50-unit row: if height is 150 px and pad20 is 60 px,
            // top and bottom padding are each 45 px.
            int topPadding = (height - pad20)/2;
            iconView.setPadding(pad16,topPadding,pad16,topPadding);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The helper is rebuilt on each attach and is the one the icon touch listeners call
        // startDrag on.
        DragCallback callback = new DragCallback();
        itemTouchHelper = new androidx.recyclerview.widget.ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    public class DragCallback extends androidx.recyclerview.widget.ItemTouchHelper.Callback {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return androidx.recyclerview.widget.ItemTouchHelper.Callback.makeFlag(0x000000002, 0x000000003);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // With long-press dragging off, a drag starts only from the icon's ACTION_DOWN
            // handler.
            return false;
        }

        // Swaps two rows; the first row stays fixed.
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Positions are read at move time, since earlier steps of the same drag have already
            // shifted rows.
            int from = viewHolder.getAdapterPosition();
            int to = target.getAdapterPosition();

            // Refusing any move that involves index 0 keeps the fixed row first; returning false
            // leaves the dragged row where it is.
            if (from > 0 && to > 0) {
                // The list is swapped before notifyItemMoved so the data already matches the
                // animated order.
                Collections.swap(broadcasts, from, to);
                notifyItemMoved(from, to);
                if (onMoveListener != null) {
                    // Listener positions leave out the fixed row: dragging from row 3 onto row 2
                    // reports onMove(2, 1).
                    onMoveListener.onMove(from - 1, to - 1);
                }
                return true;
            }
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }
    }

    public OnMoveListener onMoveListener;

    public interface OnMoveListener {
        void onMove(int from, int to);
    }

    public void setOnMoveListener(OnMoveListener onMoveListener) {
        this.onMoveListener = onMoveListener;
    }

    /**
     * Must run before holders are created, since their constructor reads scale, density and the
     * font sizes set here.
     */
    public void applyScale(float scale, int density) {
        this.scale = scale;
        this.screenDensity = density;

        DeviceUtils.getScaledDp(scale,density,12);
        sizeSmall = DeviceUtils.getScaledDp(scale, density, 14);
        sizeMiddle = DeviceUtils.getScaledDp(scale, density, 16);
        sizeLarge = DeviceUtils.getScaledDp(scale, density, 18);
        sizeMax = DeviceUtils.getScaledDp(scale, density, 20);
    }

}
