/*
 * Turns a list of AlmanacTimeBean entries into rows of the item_almanac_list layout, one row per
 * entry, and draws the row at selectedIndex with a highlighted background and white text. Sizes
 * start as plain dp conversions; applySizes can recompute them from a display density and dpi.
 * getView then re-applies every size, theme color and text size on each bind, whether it built a
 * new row or reused one. This keeps reused rows in step with the latest sizes, the theme and the
 * global text size setting.
 */
package app.calendar.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valletix.calendar.R;
import com.valletix.calendar.bean.AlmanacTimeBean;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;

import app.weather.common.ThemeColors;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;

public class AlmanacListAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<AlmanacTimeBean> items = new ArrayList<>();
    /**
     * Position of the highlighted row. It is set only by the constructor, so a different selection
     * needs a new adapter.
     */
    private int selectedIndex;

    /**
     * These pixel sizes hold unscaled dp conversions until applySizes overwrites each one with a
     * density-scaled value. getView reads them on every bind, so later rows pick up the new
     * values.
     */
    private int smallGap = DeviceUtils.dpToPx(2.0F);
    private int tinyGap = DeviceUtils.dpToPx(4.0F);
    private int padding = DeviceUtils.dpToPx(8.0F);
    private int verticalGap = DeviceUtils.dpToPx(10.0F);
    private int endGap = DeviceUtils.dpToPx(15.0F);
    private int rowHeight = DeviceUtils.dpToPx(16.0F);
    private int iconSize = DeviceUtils.dpToPx(20.0F);
    private int columnWidth = DeviceUtils.dpToPx(60.0F);
    /**
     * These text sizes are passed to TextSizeUtils.applyTextSizeDp. applySizes replaces them with
     * scaled values, and the switch in getView picks among them by TextSizeManager.textSizeType.
     */
    private int smallTextSize = 12;
    private int mediumTextSize = 14;
    private int largeTextSize = 16;
    private int xLargeTextSize = 18;
    private int maxTextSize = 20;

    /**
     * Only the activity and the selected index are kept; the density arguments are not used here,
     * so the sizes keep their field defaults until applySizes runs.
     */
    public AlmanacListAdapter(Activity activity, int selectedIndex, float displayDensity, int scaleDensityDpi) {
        this.activity = activity;
        this.selectedIndex = selectedIndex;
    }

    public int getCount() {
        return items.size();
    }

    public AlmanacTimeBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Copies the references into the adapter's own list, so later changes to the caller's list do
     * not show. The old items are cleared first, so a null argument fails in addAll with the list
     * already empty. No change notification is sent from here.
     */
    public void setItems(ArrayList<AlmanacTimeBean> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    /**
     * Each call recomputes all eight pixel sizes and five text sizes from the same density and
     * dpi. Rows already on screen keep their old sizes until they are bound again.
     */
    public void applySizes(float displayDensity, int scaleDensityDpi) {
        this.smallGap = DeviceUtils.getCachedScaledPx(displayDensity, scaleDensityDpi, 2f);
        this.tinyGap = DeviceUtils.getCachedScaledPx(displayDensity, scaleDensityDpi, 4f);
        this.padding = DeviceUtils.getCachedScaledPx(displayDensity, scaleDensityDpi, 8f);
        this.verticalGap = DeviceUtils.getCachedScaledPx(displayDensity, scaleDensityDpi, 10f);
        this.endGap = DeviceUtils.getCachedScaledPx(displayDensity, scaleDensityDpi, 15f);
        this.rowHeight = DeviceUtils.getCachedScaledPx(displayDensity, scaleDensityDpi, 16f);
        this.iconSize = DeviceUtils.getCachedScaledPx(displayDensity, scaleDensityDpi, 20f);
        this.columnWidth = DeviceUtils.getCachedScaledPx(displayDensity, scaleDensityDpi, 60f);
        this.smallTextSize = DeviceUtils.getScaledDp(displayDensity, scaleDensityDpi, 12);
        this.mediumTextSize = DeviceUtils.getScaledDp(displayDensity, scaleDensityDpi, 14);
        this.largeTextSize = DeviceUtils.getScaledDp(displayDensity, scaleDensityDpi, 16);
        this.xLargeTextSize = DeviceUtils.getScaledDp(displayDensity, scaleDensityDpi, 18);
        this.maxTextSize = DeviceUtils.getScaledDp(displayDensity, scaleDensityDpi, 20);
    }

    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a brand-new row is inflated and its child views looked up. The holder is stored as
        // the tag, so a reused row gets its views back from getTag without another lookup.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            View layout = View.inflate(activity, R.layout.item_almanac_list, null);
            viewHolder.rootLayout = layout.findViewById(R.id.ll_item);
            viewHolder.contentLayout = layout.findViewById(R.id.ll_type);
            viewHolder.nongTimeView = (TextView) layout.findViewById(R.id.tv_nonghour2);
            viewHolder.statusImage = (ImageView) layout.findViewById(R.id.iv_type);
            viewHolder.typeView = (TextView) layout.findViewById(R.id.tv_type);
            viewHolder.textBlock = (LinearLayout) layout.findViewById(R.id.ll_text);
            viewHolder.timeView = (TextView) layout.findViewById(R.id.tv_nongtime);
            viewHolder.chongShaView = (TextView) layout.findViewById(R.id.tv_chongsha2);
            viewHolder.zhuShenView = (TextView) layout.findViewById(R.id.tv_zhushen2);
            viewHolder.starLayout = layout.findViewById(R.id.ll_fushen);
            viewHolder.lunarTag = (TextView) layout.findViewById(R.id.iv_liuxing);
            viewHolder.yiView = (TextView) layout.findViewById(R.id.tv_yi2);
            viewHolder.lunarLayout = layout.findViewById(R.id.ll_jixiong);
            viewHolder.stateView = (TextView) layout.findViewById(R.id.tv_type2);
            viewHolder.jiView = (TextView) layout.findViewById(R.id.tv_ji2);
            viewHolder.divider = layout.findViewById(R.id.v_line);
            layout.setTag(viewHolder);
            convertView = layout;
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Apply sizing
        convertView.setPadding(0, padding, 0, 0);
        
        viewHolder.contentLayout.getLayoutParams().width = columnWidth;
        
        LinearLayout.LayoutParams typeParams = (LinearLayout.LayoutParams) viewHolder.typeView.getLayoutParams();
        // The type badge is a square iconSize on each side, pushed down by tinyGap.
        typeParams.width = typeParams.height = iconSize;
        typeParams.topMargin = tinyGap;
        viewHolder.typeView.setLayoutParams(typeParams);
        
        LinearLayout.LayoutParams statusParams = (LinearLayout.LayoutParams) viewHolder.statusImage.getLayoutParams();
        statusParams.bottomMargin = statusParams.topMargin = verticalGap;
        viewHolder.statusImage.setLayoutParams(statusParams);
        
        viewHolder.textBlock.setPadding(padding, verticalGap, 0, verticalGap);
        viewHolder.chongShaView.setPadding(padding, 0, 0, 0);
        
        LinearLayout.LayoutParams zhuShenParams = (LinearLayout.LayoutParams) viewHolder.zhuShenView.getLayoutParams();
        zhuShenParams.topMargin = smallGap;
        zhuShenParams.rightMargin = endGap;
        viewHolder.zhuShenView.setLayoutParams(zhuShenParams);
        
        LinearLayout.LayoutParams starParams = (LinearLayout.LayoutParams) viewHolder.starLayout.getLayoutParams();
        starParams.topMargin = smallGap;
        starParams.rightMargin = endGap;
        viewHolder.starLayout.setLayoutParams(starParams);
        
        LinearLayout.LayoutParams lunarTagParams = (LinearLayout.LayoutParams) viewHolder.lunarTag.getLayoutParams();
        lunarTagParams.height = lunarTagParams.width = iconSize;
        viewHolder.lunarTag.setLayoutParams(lunarTagParams);
        
        LinearLayout.LayoutParams yiParams = (LinearLayout.LayoutParams) viewHolder.yiView.getLayoutParams();
        yiParams.leftMargin = padding;
        viewHolder.yiView.setLayoutParams(yiParams);
        
        LinearLayout.LayoutParams lunarLayoutParams = (LinearLayout.LayoutParams) viewHolder.lunarLayout.getLayoutParams();
        lunarLayoutParams.topMargin = smallGap;
        lunarLayoutParams.rightMargin = endGap;
        viewHolder.lunarLayout.setLayoutParams(lunarLayoutParams);
        
        LinearLayout.LayoutParams stateParams = (LinearLayout.LayoutParams) viewHolder.stateView.getLayoutParams();
        stateParams.height = stateParams.width = iconSize;
        viewHolder.stateView.setLayoutParams(stateParams);
        
        LinearLayout.LayoutParams jiParams = (LinearLayout.LayoutParams) viewHolder.jiView.getLayoutParams();
        jiParams.leftMargin = padding;
        viewHolder.jiView.setLayoutParams(jiParams);
        
        viewHolder.divider.getLayoutParams().height = rowHeight;

        // Set data
        AlmanacTimeBean timeBean = getItem(i);
        viewHolder.nongTimeView.setText(timeBean.nongTime);
        // Only type 1 gets the first label and its icon; every other value, including 0 or
        // negative numbers, falls to the second pair.
        if (timeBean.type == 1) {
            viewHolder.typeView.setText("吉");
            viewHolder.typeView.setBackgroundResource(R.drawable.ic_time_icon_ji);
        } else {
            viewHolder.typeView.setText("凶");
            viewHolder.typeView.setBackgroundResource(R.drawable.ic_time_icon_xiong);
        }

        viewHolder.timeView.setText(timeBean.time);
        viewHolder.chongShaView.setText(timeBean.chongSha);
        viewHolder.zhuShenView.setText(timeBean.zhuShen);
        viewHolder.yiView.setText(timeBean.yi);
        viewHolder.jiView.setText(timeBean.ji);
        
        // The divider shows on exactly one row, position 11 (the twelfth entry). Every other
        // position sets it to GONE, so a reused row that showed it does not carry it over.
        if (i == 11) {
            viewHolder.divider.setVisibility(View.VISIBLE);
        } else {
            viewHolder.divider.setVisibility(View.GONE);
        }

        // Apply theme
        if (selectedIndex == i) {
            ThemeHelper.applyThemeBackground(R.drawable.shape_almanac_list_now_bg, viewHolder.rootLayout);
            ThemeHelper.applyTextColor(R.color.white, viewHolder.nongTimeView, viewHolder.timeView, viewHolder.chongShaView);
            ThemeHelper.applyThemeBackground(R.color.white, viewHolder.statusImage);
        } else {
            ThemeHelper.applyThemeBackground(ThemeColors.itemBackground, viewHolder.rootLayout);
            ThemeHelper.applyTextColor(ReadModeTheme.titleColor, viewHolder.nongTimeView, viewHolder.timeView, viewHolder.chongShaView);
            ThemeHelper.applyThemeBackground(ThemeColors.themeButtonAlt, viewHolder.statusImage);
        }

        // These three colors are the same for every row, so they are set outside the selection
        // branch.
        ThemeHelper.applyTextColor(ReadModeTheme.pickerSelectedColor, viewHolder.zhuShenView);
        ThemeHelper.applyTextColor(ReadModeTheme.titleColor, viewHolder.yiView, viewHolder.jiView);
        ThemeHelper.applyThemeBackground(ReadModeTheme.bgColor, viewHolder.divider);

        // Apply text size
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.applyTextSizeDp(largeTextSize, viewHolder.nongTimeView, viewHolder.timeView, viewHolder.chongShaView, viewHolder.yiView, viewHolder.jiView);
                TextSizeUtils.applyTextSizeDp(smallTextSize, viewHolder.zhuShenView);
                viewHolder.nongTimeView.setEms(3);
                break;
            case LARGE:
                TextSizeUtils.applyTextSizeDp(xLargeTextSize, viewHolder.nongTimeView, viewHolder.timeView, viewHolder.chongShaView, viewHolder.yiView, viewHolder.jiView);
                TextSizeUtils.applyTextSizeDp(mediumTextSize, viewHolder.zhuShenView);
                viewHolder.nongTimeView.setEms(3);
                break;
            case MAX:
                TextSizeUtils.applyTextSizeDp(maxTextSize, viewHolder.nongTimeView, viewHolder.timeView, viewHolder.chongShaView, viewHolder.yiView, viewHolder.jiView);
                TextSizeUtils.applyTextSizeDp(largeTextSize, viewHolder.zhuShenView);
                viewHolder.nongTimeView.setEms(1);
                break;
        }

        // The badge and the two small labels use a fixed 12 that applySizes does not scale and the
        // text size setting does not change.
        TextSizeUtils.applyTextSizeDp(12, viewHolder.typeView, viewHolder.lunarTag, viewHolder.stateView);
        return convertView;
    }

    /**
     * Holds the row's child views so a reused row skips findViewById; its fields are filled once,
     * on inflate in getView.
     */
    class ViewHolder {
        LinearLayout rootLayout;
        LinearLayout contentLayout;
        TextView nongTimeView;
        ImageView statusImage;
        TextView typeView;
        LinearLayout textBlock;
        TextView timeView;
        TextView chongShaView;
        TextView zhuShenView;
        LinearLayout starLayout;
        TextView lunarTag;
        TextView yiView;
        LinearLayout lunarLayout;
        TextView stateView;
        TextView jiView;
        View divider;

        ViewHolder() {
        }
    }
}
