/*
 * Binds weather tiles, each with a title, a value and an optional AQI level badge, from a list of
 * MultdayWeatherBean held by reference. They are sized from the density and screen width passed
 * in. onCreateViewHolder makes a MultdayViewHolder that fixes the text sizes for the current
 * TextSizeManager setting and records the value view's starting size, text size and background.
 * onBindViewHolder fills the tile, restores those recorded values on tiles other than the fishing
 * index, and then applies per-type overrides. A tap on a tile reports its indexType to the
 * listener set with setIndexListener.
 */
package app.city.adapter;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.MultdayWeatherBean;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;

import java.util.List;

import app.util.DeviceUtils;
import app.weather.ui.AqiResources;
import app.weather.ui.AqiUtils;
import com.lu.textsize.TextSizeUtils;

public class MultdayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied, so changes to the caller's list show after a notify call;
     * null counts as zero items.
     */
    public List<MultdayWeatherBean> items;
    public IndexClickListener listener;
    /**
     * These are read when holders are created and on every bind. setScreenParams changes them only
     * for later holders and binds and does not redraw by itself.
     */
    public float density = 0;
    public int screenWidth = 0;

    public void setIndexListener(IndexClickListener listener) {
        this.listener = listener;
    }

    public interface IndexClickListener {
        void onIndexClick(MultdayWeatherBean.IndexType indexType);
    }

    public MultdayAdapter(List<MultdayWeatherBean> items, float density, int screenWidth) {
        this.items = items;
        this.density = density;
        this.screenWidth = screenWidth;
    }

    public void setScreenParams(float density, int screenWidth) {
        this.density = density;
        this.screenWidth = screenWidth;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MultdayViewHolder viewHolder = (MultdayViewHolder) holder;
        final MultdayWeatherBean item = items.get(position);
        // 设置 title
        if (!TextUtils.isEmpty(item.title)) {
            // An empty title or value clears the text that the recycled holder already had.
            viewHolder.getTitleView().setText(item.title);
        } else {
            viewHolder.getTitleView().setText("");
        }

        // 设置 value
        if (!TextUtils.isEmpty(item.value)) {
            viewHolder.getValueView().setText(item.value);
        } else {
            viewHolder.getValueView().setText("");
        }

        // 设置 AQI 相关
        if (item.aqiValue != -1) {
            GradientDrawable bgDrawable = (GradientDrawable) viewHolder.getLevelView().getBackground();
            if (bgDrawable != null) {
                // mutate gives this view its own drawable state, so recoloring one badge does not
                // recolor other views built from the same background resource.
                bgDrawable.mutate();
                bgDrawable.setColor(AqiUtils.getAqiColor(item.aqiValue));
            }
            viewHolder.getValueView().setText(item.aqiValue + "");
            viewHolder.getLevelView().setText(item.value);
            viewHolder.getLevelView().setVisibility(View.VISIBLE);
        } else {
            viewHolder.getLevelView().setVisibility(View.GONE);
        }

        // Reapplied on each bind, using the same 66 base that the holder set at creation.
        viewHolder.getContainer().getLayoutParams().height = DeviceUtils.getCachedScaledPx(density, screenWidth, 66.0F);

        // Other tiles get back the value view state that the holder was created with.
        if (item.indexType != MultdayWeatherBean.IndexType.Fishing) {
            // Without this, a holder last bound to the fishing tile would keep its icon background
            // and fixed size when reused for another tile.
            ViewGroup.LayoutParams valueParams = viewHolder.getValueView().getLayoutParams();
            valueParams.width = viewHolder.defaultValueWidth;
            valueParams.height = viewHolder.defaultValueHeight;
            viewHolder.getValueView().setLayoutParams(valueParams);
            viewHolder.getValueView().setBackground(viewHolder.defaultValueBackground);
            viewHolder.getValueView().setTextSize(TypedValue.COMPLEX_UNIT_PX, viewHolder.defaultValueTextSizePx);
        }

        // At the largest setting the value text uses a 23 base. The exception is the tile titled
        // "风力": its value is measured at 23 and dropped to 21 when it is wider than a third of the
        // screen width in pixels, for example wider than 360 px on a 1080 px screen. This runs
        // after the reset above, so it replaces the restored size.
        if (TextSizeManager.textSizeType == TextSizeManager.TextSizeType.MAX) {
            String title = item.title;
            if ("风力".equals(title)) {
                int fontSize = DeviceUtils.getScaledDp(density, screenWidth, 23);
                float textMaxLength = DeviceUtils.getTextWidth(viewHolder.getValueView().getContext(), item.value, fontSize);
                // The screen width here comes from the application context, not the screenWidth
                // field, and is divided as an int.
                boolean isMoreThanOneThird = textMaxLength > DeviceUtils.getScreenWidth(BaseApplication.getAppContext()) / 3;
                if (isMoreThanOneThird) {
                    TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(density, screenWidth, 21), viewHolder.getValueView());
                } else {
                    TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(density, screenWidth, 23), viewHolder.getValueView());
                }
            } else {
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(density, screenWidth, 23), viewHolder.getValueView());
            }
        }

        // Fishing tiles are handled last, so their sizes override the ones set above. The value
        // view becomes a fixed box whose width and height step through 40×26, 45×28 and 50×31 base
        // units along with the text size. item.value must parse as a decimal integer, because it
        // picks the background icon through AqiResources.
        if(item.indexType == MultdayWeatherBean.IndexType.Fishing){
            // The cast assumes the value view sits directly in a LinearLayout in item_multday.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.getValueView().getLayoutParams();
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(density, screenWidth, 18), viewHolder.getValueView());
                    layoutParams.width = DeviceUtils.getCachedScaledPx(density, screenWidth, 40.0F);
                    layoutParams.height = DeviceUtils.getCachedScaledPx(density, screenWidth, 26.0F);
                    break;
                case LARGE:
                    TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(density, screenWidth, 20), viewHolder.getValueView());
                    layoutParams.width = DeviceUtils.getCachedScaledPx(density, screenWidth, 45.0F);
                    layoutParams.height = DeviceUtils.getCachedScaledPx(density, screenWidth, 28.0F);
                    break;
                case MAX:
                    TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(density, screenWidth, 22), viewHolder.getValueView());
                    layoutParams.width = DeviceUtils.getCachedScaledPx(density, screenWidth, 50.0F);
                    layoutParams.height = DeviceUtils.getCachedScaledPx(density, screenWidth, 31.0F);
                    break;
            }

            viewHolder.getValueView().setLayoutParams(layoutParams);
            viewHolder.getValueView().setBackgroundResource(AqiResources.getAqiIconRes(Integer.valueOf(item.value)));
        }

        // A new listener is set on each bind and captures this item, so a recycled tile reports
        // its current indexType; taps that FastClickUtil flags as too quick are dropped.
        viewHolder.getContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (listener != null) {
                    listener.onIndexClick(item.indexType);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multday, parent, false);
        return new MultdayViewHolder(itemView, density, screenWidth);
    }

    public static class MultdayViewHolder extends RecyclerView.ViewHolder {
        public final TextView valueView;
        public final TextView levelView;
        public final TextView titleView;
        public final RelativeLayout container;
        /**
         * These four fields capture the value view after the text size switch, so the restored
         * text size matches the setting in force when the holder was made.
         */
        private final int defaultValueWidth;
        private final int defaultValueHeight;
        private final float defaultValueTextSizePx;
        private final Drawable defaultValueBackground;

        public MultdayViewHolder(View itemView, float density, int screenWidth) {
            super(itemView);
            container = itemView.findViewById(R.id.item_multday_root);
            titleView = itemView.findViewById(R.id.item_multday_title);
            valueView = itemView.findViewById(R.id.item_multday_value);
            levelView = itemView.findViewById(R.id.item_multday_level_label);

            // 设置容器高度
            container.getLayoutParams().height = DeviceUtils.getCachedScaledPx(density, screenWidth, 66.0F);

            // 设置文字大小
            switch (TextSizeManager.textSizeType) {
                // Title, value and badge sizes step up by 2 base units per setting: 15/19/12, then
                // 17/21/14, then 19/23/16.
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(density, screenWidth, 15), titleView);
                    TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(density, screenWidth, 19), valueView);
                    TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(density, screenWidth, 12), levelView);
                    break;
                case LARGE:
                    TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(density, screenWidth, 17), titleView);
                    TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(density, screenWidth, 21), valueView);
                    TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(density, screenWidth, 14), levelView);
                    break;
                case MAX:
                    TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(density, screenWidth, 19), titleView);
                    TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(density, screenWidth, 23), valueView);
                    TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(density, screenWidth, 16), levelView);
                    break;
            }

            defaultValueWidth = valueView.getLayoutParams().width;
            defaultValueHeight = valueView.getLayoutParams().height;
            defaultValueTextSizePx = valueView.getTextSize();
            defaultValueBackground = valueView.getBackground();
        }

        public TextView getTitleView() {
            return titleView;
        }

        public TextView getValueView() {
            return valueView;
        }

        public TextView getLevelView() {
            return levelView;
        }

        public RelativeLayout getContainer() {
            return container;
        }
    }
}
