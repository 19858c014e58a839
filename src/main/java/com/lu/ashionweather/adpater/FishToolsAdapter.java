/*
 * RecyclerView adapter for a fixed row of eight image-and-label tiles. The constructor builds the
 * beans from two parallel resource arrays, after swapping one entry into position 0 based on a
 * timestamp kept in preferences. It also computes the width that onCreateViewHolder divides among
 * the tiles. Clicks are filtered for rapid repeats and then forwarded to the public listener with
 * the position and bean. updateSize changes only the adapter's stored inputs.
 */
package com.lu.ashionweather.adpater;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.stat.PrefsUtil;
import app.util.DeviceUtils;
import app.weather.ui.ArrayUtils;
import app.weather.ui.DateUtils;

import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.List;

import com.lu.textsize.TextSizeUtils;

public class FishToolsAdapter extends RecyclerView.Adapter<FishToolsAdapter.ViewHolder> {
    public float density;
    public Context context;
    public int screenType;

    public List<Bean> beans;


    public int availableWidth;


    public FishToolsAdapter(Activity context, float density, int screenType, int allWidth) {
        this.context = context;
        this.density = density;
        this.screenType = screenType;
        beans = new ArrayList<>();
        // Tile widths in onCreateViewHolder are fractions of this value, which is the total width
        // minus a margin from DeviceUtils.
        availableWidth = allWidth - DeviceUtils.getCachedDimenWithSeed(density, allWidth, 0);

        // The two arrays must stay equal in length and matched by index, because index i of each
        // forms one Bean and both receive the same swap.
        Integer[] imageRes = new Integer[]{R.drawable.fish_equipment, R.drawable.fish_line_wheel, R.drawable.fish_rod, R.drawable.fish_wire,
                R.drawable.fish_hook, R.drawable.fish_gear, R.drawable.fish_bait, R.drawable.fish_buoy};
        Integer[] textRes = new Integer[]{2131821224, 2131821228, R.string.fish_rod_str, R.string.fish_wire_str,
                R.string.fish_hook_str, R.string.fish_gear_str, R.string.fish_bait_str, R.string.fish_buoy_str};

        // The default of 0 is read when nothing is stored yet. The preference is rewritten with
        // the current time only when the stored value is not from today, so it changes at most
        // once per calendar day.
        long timestamp = PrefsUtil.getLong(context, "SP_KEY_FISH_CONTENT_RANDOM_TIMESTAMP", 0);
        if (!DateUtils.isTodayMillis(timestamp)) {
            PrefsUtil.putLongCommit(context, "SP_KEY_FISH_CONTENT_RANDOM_TIMESTAMP", System.currentTimeMillis());
        }
        // the stored timestamp decides which item is moved to the front
        int randomStart = (int) (timestamp % 8);
        // Example: a timestamp of 1003 gives 1003 % 8 = 3, so the items at index 3 and index 0
        // trade places while the rest keep their order. A result of 0 moves nothing.
        ArrayUtils.swapElements(imageRes, 0, randomStart);
        ArrayUtils.swapElements(textRes, 0, randomStart);

        // The bound 8 matches both array lengths and the modulus above, so changing the item count
        // means changing all three.
        for (int i = 0; i < 8; i++) {
            final Bean bean = new Bean(imageRes[i], textRes[i]);
            beans.add(bean);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View v, int pos, Bean bean);
    }

    public OnItemClickListener listener;

    public class Bean {
        public int imageId;
        public int stringId;

        public Bean(int imageId, int stringId) {
            this.imageId = imageId;
            this.stringId = stringId;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A position past the end of the list leaves the holder unbound instead of throwing.
        if (position < beans.size()) {
            holder.bind(beans.get(position));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(2131493741, parent, false);
        int parentWidth;
        // Small-ratio screens split the width into fifths. Others use two ninths per tile, with
        // integer division done first: a width of 1000 gives 1000 / 9 = 111, then 111 * 2 = 222
        // (versus 200 for fifths).
        if (DeviceUtils.isSmallRatio(density)) {
            parentWidth = availableWidth / 5;
        } else {
            parentWidth = availableWidth / 9 * 2;
        }
        final ViewHolder holder = new ViewHolder(view, parentWidth, density, screenType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (listener != null) {
                    // The position is read at click time rather than captured when the holder is
                    // created, because a holder is reused for different positions.
                    int pos = holder.getAdapterPosition();
                    listener.onItemClick(v, pos, beans.get(pos));
                }
            }
        });
        return holder;
    }

    /**
     * Holders created earlier keep the width, density and screen type that were copied into them
     * at creation, so only holders made after this call see the new values.
     */
    public void updateSize(float density, int screenType, int allWidth){
        this.density = density;
        this.screenType = screenType;
        availableWidth = allWidth - DeviceUtils.getCachedDimenWithSeed(density, allWidth, 0);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView textView;
        public float density;
        public int screenType;

        public ViewHolder(View itemView, int w, float density, int screenType) {
            super(itemView);
            // The view was inflated with the parent and attachToRoot set to false, so layout
            // params exist and the width can be overridden here.
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = w;
            itemView.setLayoutParams(layoutParams);
            imageView = itemView.findViewById(R.id.iv_fishtools);
            textView = itemView.findViewById(R.id.tv_fishtools);
            this.density = density;
            this.screenType = screenType;
        }

        public final void updateTextSize() {
            // Maps the global text-size setting to 16, 18 or 20 scaled dp, with SMALL sharing 16
            // with MIDDLE. Any other value leaves the size unchanged.
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(density, screenType, 16), textView);
                    break;
                case LARGE:
                    TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(density, screenType, 18), textView);
                    break;
                case MAX:
                    TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(density, screenType, 20), textView);
                    break;
            }

        }

        public void bind(Bean bean) {
            imageView.setImageResource(bean.imageId);
            textView.setText(bean.stringId);
            // Text size is reapplied on every bind, so a changed global setting shows once the
            // tiles are rebound.
            updateTextSize();
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }
}
