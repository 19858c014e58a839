/*
 * Base class for channel row holders that look up child views by ID and keep a set of pixel sizes
 * for layout. Sizes start from fixed dp conversions and are recomputed by updateSizes from the
 * display density and screen width. Fields such as titleView, subtitleView and helper are not
 * assigned in this class, and bindData does nothing unless a subclass overrides it.
 */
package app.news.collect;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu.view.practicalRecyclerview.AbstractAdapter;
import com.lu.view.practicalRecyclerview.AbstractViewHolder;
import com.lu.view.practicalRecyclerview.ItemType;
import app.util.DeviceUtils;

import com.lu.news.uc.bean.ChannelItemEntity;

public abstract class ChannelHolder extends AbstractViewHolder<ItemType> {
    public float density;
    public AbstractAdapter helper;
    public ImageView dividerView;
    public int iconSize;
    /**
     * These dp-based defaults hold until updateSizes replaces them with scaled values.
     */
    public int itemHeight = DeviceUtils.dpToPx(55.0f);
    public int largePadding = DeviceUtils.dpToPx(20.0f);
    public int marginBottom;
    public int marginTop;
    public int maxWidth;
    public int screenWidth;
    public int smallPadding = DeviceUtils.dpToPx(4.0f);
    public TextView subtitleView;
    public int textSizeLarge;
    public int textSizeMedium;
    public int textSizeSmall;
    public TextView titleView;
    public String channelName;
    public int itemPosition;

    public ChannelHolder(ViewGroup parent, int resId) {
        super(parent, resId);
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with ClassCastException where
     * the result is used.
     */
    public <T> T findView(int id) {
        return (T) this.itemView.findViewById(id);
    }

    /**
     * Text sizes, margins and icon size use getScaledDp while paddings, row height and maxWidth
     * use getCachedScaledPx, each given the same density and screen width.
     */
    public void updateSizes(float density, int screenWidth, int parentWidth) {
        this.density = density;
        this.screenWidth = screenWidth;
        this.textSizeSmall = DeviceUtils.getScaledDp(density, screenWidth, 10);
        this.textSizeMedium = DeviceUtils.getScaledDp(density, screenWidth, 12);
        this.textSizeLarge = DeviceUtils.getScaledDp(density, screenWidth, 13);
        this.marginTop = DeviceUtils.getScaledDp(density, screenWidth, 17);
        this.marginBottom = DeviceUtils.getScaledDp(density, screenWidth, 18);
        this.iconSize = DeviceUtils.getScaledDp(density, screenWidth, 20);
        this.smallPadding = DeviceUtils.getCachedScaledPx(density, screenWidth, 4.0f);
        this.largePadding = DeviceUtils.getCachedScaledPx(density, screenWidth, 20.0f);
        this.itemHeight = DeviceUtils.getCachedScaledPx(density, screenWidth, 55.0f);
        this.maxWidth = DeviceUtils.getCachedScaledPx(density, screenWidth, 210.0f);
        // On a small-ratio display maxWidth follows the parent instead: a 1200-pixel parent gives
        // (int) (1200 * 0.60833335f) = 730.
        if (DeviceUtils.isSmallRatio(density)) {
            this.maxWidth = (int) (((float) parentWidth) * 0.60833335f);
        }
    }

    public void bindData(ChannelItemEntity channelItemEntity) {
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
