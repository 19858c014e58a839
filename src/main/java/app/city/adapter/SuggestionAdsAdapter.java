/*
 * Fills a grid of suggestion cards from a list of SuggestionAdsInfo and sizes the grid from screen
 * width, density and the app's text size setting. configure stores the screen values and sets
 * column counts for each text size. calculateLayoutAndConfig then picks 1 to 3 rows, passes that
 * row count to the shared GridLayoutManager as its span count, and pads the item count so every
 * cell is filled. Binding sends each adapter position through mapRowMajorToColumnMajor to get an
 * item index, and positions past the list become blank cells. A click reports that mapped index
 * and its item to the ItemClickListener.
 */
package app.city.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.SuggestionAdsInfo;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.List;

import ads.control.AdHelper;
import app.image.ImageLoaderProxy;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;

public class SuggestionAdsAdapter extends RecyclerView.Adapter<SuggestionAdsAdapter.AdViewHolder> {
    /**
     * The adapter owns this list; setItems replaces its contents rather than the reference.
     */
    private List<com.lu.ashionweather.bean.SuggestionAdsInfo> items = new ArrayList<>(0);
    private LayoutInflater inflater;
    /**
     * Cached total cell count, never below spanCount * columnCount. onBindViewHolder and
     * getTotalCount read it, and getItemCount and calculateLayoutAndConfig refresh it.
     */
    private int itemCount;
    /**
     * Number of rows, 1 to 3, chosen from the item count; the same value is given to layoutManager
     * as its span count.
     */
    private int spanCount = 3;
    private ItemClickListener clickListener;
    private GridLayoutManager layoutManager;

    /**
     * Cells per row, taken from smallColumns, largeColumns or maxColumns for the current text
     * size.
     */
    private int columnCount;
    private int horizontalPadding;
    private int width, screenSize;
    private float screenDensity;
    /**
     * AdViewHolder.applyTextSize sets this on every bind, and bind applies it as that cell's
     * height.
     */
    private int cellHeight;

    public SuggestionAdsAdapter(Activity activity, GridLayoutManager layoutManager, int width, int screenSize, float screenDensity) {
        inflater = LayoutInflater.from(activity.getApplicationContext());
        this.layoutManager = layoutManager;
        // Sets columnCount and spanCount, which getItemCount reads, so the grid has a shape before
        // the first layout.
        configure(width, screenSize, screenDensity);
    }

    @Override
    public int getItemCount() {
        // Pads to a full grid: with 4 columns and 5 items there are 2 rows, so this returns 8 and
        // the last 3 positions bind as blank cells.
        if (items.size() < spanCount * columnCount) {
            itemCount = spanCount * columnCount;
        } else {
            itemCount = items.size();
        }
        return itemCount;
    }

    /**
     * Returns the value from the last getItemCount or layout calculation without recomputing it.
     */
    public int getTotalCount() {
        return itemCount;
    }

    public void setItems(List<SuggestionAdsInfo> items) {
        this.items.clear();
        // Copies the caller's elements, so later changes to the passed list do not reach the
        // adapter; a null list makes addAll throw.
        this.items.addAll(items);
        // Rows, columns and itemCount depend on the list size, so they are recomputed before
        // notifying.
        calculateLayoutAndConfig();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull AdViewHolder holder, int position) {
        // Forces the card visible whether it will show an item or stay blank.
        holder.cardLayout.setVisibility(View.VISIBLE);
        int mappedPosition = position % itemCount;
        // With 2 rows and 4 columns, position 3 becomes 3 % 2 * 4 + 3 / 2 = 5, so it shows item 5.
        mappedPosition = mapRowMajorToColumnMajor(mappedPosition, spanCount, columnCount);
        // Stored so the click handler reads the item index rather than the adapter position.
        holder.position = mappedPosition;
        if (mappedPosition < items.size()) {
            SuggestionAdsInfo item = items.get(mappedPosition);
            holder.bind(item);
        } else {
            // Blank filler cell: clear wipes the text and icon so a recycled view shows nothing
            // old.
            holder.clear();
        }
    }

    @NonNull
    @Override
    public AdViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.grid_item_suggestion_ads_layout, parent, false);
        AdViewHolder holder = new AdViewHolder(itemView);
        itemView.setTag(holder);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops taps that FastClickUtil treats as a quick repeat.
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Blank filler cells hold an index at or past the list size, so they report no
                // click.
                if (holder.position < SuggestionAdsAdapter.this.items.size()) {
                    SuggestionAdsInfo item = SuggestionAdsAdapter.this.items.get(holder.position);
                    if (clickListener != null) {
                        clickListener.onItemClick(holder.position, item);
                    }
                }
            }
        });
        return holder;
    }


    /**
     * Order matters. setBasicParams stores screenDensity, which setDynamicColumnCount reads, and
     * the column counts must exist before calculateLayoutAndConfig picks rows from them. This
     * method does not call notifyDataSetChanged itself.
     */
    public void configure(int width, int screenSize, float screenDensity) {
        setBasicParams(width, screenSize, screenDensity);
        setDynamicColumnCount();
        calculateLayoutAndConfig();
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position, SuggestionAdsInfo info);
    }


    private void setBasicParams(int width, int screenSize, float screenDensity) {
        this.width = width;//屏幕宽度
        this.screenSize = screenSize;
        this.screenDensity = screenDensity;//屏幕密度
        // Twice the value from DeviceUtils.getCachedDimenWithSeed; computeCellWidth subtracts it
        // from width.
        horizontalPadding = 2 * DeviceUtils.getCachedDimenWithSeed(screenDensity, width, 0);//横向 边距
    }
    /**
     * Column counts for each text size group; these defaults match the branch used when
     * isSmallRatio is false.
     */
    int smallColumns=4,largeColumns=3, maxColumns=2;
    private void setDynamicColumnCount() {
        // When isSmallRatio reports true, every text size gets one more column.
        if (DeviceUtils.isSmallRatio(screenDensity)){
            smallColumns=5;
            largeColumns=4;
            maxColumns=3;
        }else{
            smallColumns=4;
            largeColumns=3;
            maxColumns=2;
        }
    }

    /**
     * Rows grow with the list: 1 when the items fit one row, 2 when they fit two, otherwise 3. For
     * example, MIDDLE text with 4 columns and 6 items gives spanCount 2 and itemCount max(6, 8) =
     * 8. A text size outside the four cases leaves spanCount and columnCount as they were.
     */
    private void calculateLayoutAndConfig() {
        switch (TextSizeManager.textSizeType) {
            case SMALL:
                // fallthrough
            case MIDDLE:
                if (items.size() <= smallColumns) {
                    spanCount = 1;
                } else if (items.size() <= 2 * smallColumns) {
                    spanCount = 2;
                } else {
                    spanCount = 3;
                }
                columnCount = smallColumns;
                break;
            case LARGE:
                if (items.size() <= largeColumns) {
                    spanCount = 1;
                } else if (items.size() <= 2 * largeColumns) {
                    spanCount = 2;
                } else {
                    spanCount = 3;
                }
                columnCount = largeColumns;
                break;
            case MAX:
                if (items.size() <= maxColumns) {
                    spanCount = 1;
                } else if (items.size() <= 2 * maxColumns) {
                    spanCount = 2;
                } else {
                    spanCount = 3;
                }
                columnCount = maxColumns;
                break;
        }
        // layoutManager is the caller's own instance and must be non-null here; its span count
        // follows the row count.
        layoutManager.setSpanCount(spanCount);
        itemCount = Math.max(items.size(), spanCount * columnCount);
    }



    public class AdViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout cardLayout;
        public ImageView iconView;
        public TextView titleView, contentView;
        public FrameLayout container;
        public int position;

        public AdViewHolder(View itemView) {
            super(itemView);
            container=itemView.findViewById(R.id.ad_container);
            cardLayout = itemView.findViewById(R.id.relative_card);
            iconView = itemView.findViewById(R.id.image_ads);
            titleView = itemView.findViewById(R.id.text_title);
            contentView =itemView.findViewById(R.id.text_content);
        }

        /**
         * applyTextSize runs first because it sets cellHeight, which the end of this method
         * applies.
         */
        public void bind(SuggestionAdsInfo item) {
            applyTextSize();

            ThemeHelper.applyBackground(ReadModeTheme.bgColor, cardLayout);
            // Items whose title is one of five fixed strings get the alternate background and a
            // single text color; all others get the regular pair.
            if (isRegularItem(item)) {//常规项目
                ThemeHelper.applyBackground(R.drawable.grid_ad_bg, container);
                ThemeHelper.applyTextColor(R.color.color_D1D3D6, contentView);
                ThemeHelper.applyTextColor(R.color.color_999EA6, titleView);
            } else {//特殊项目
                ThemeHelper.applyBackground(R.drawable.color_F7FAFE, container);
                ThemeHelper.applyTextColor(R.color.color_5D81AC, contentView,titleView);
            }
            // The V2 title, content and image are used only when AdHelper says the V2 URL opens in
            // the app and that V2 field is non-empty; otherwise the plain fields are shown.
            boolean shouldOpenInApp = AdHelper.shouldOpenUrlInApp(item.getUrlV2());

            if (shouldOpenInApp && (!TextUtils.isEmpty(item.getTitleV2()))) {
                titleView.setText(item.getTitleV2());
            } else {
                titleView.setText(item.getTitle());
            }
            if (shouldOpenInApp && (!TextUtils.isEmpty(item.getContentV2()))) {
                contentView.setText(item.getContentV2());
            } else {
                contentView.setText(item.getContent());
            }
            //图标加载
            int iconResId = iconResFor(contentView.getText().toString());
            // The built-in icon lookup keys on the content text just set, not on the title; -1
            // means no match.
            if (iconResId != -1) {
                iconView.setImageResource(iconResId);
            } else {
                // Fallback order is the almanac icon, then the V2 image, then the plain image URL,
                // then the item's own drawable id; nf_def is passed for both fallback drawables.
                if (AdHelper.isAlmanacUrl(item.getUrlV2())) {
                    iconView.setImageResource(R.drawable.icon_suggestion_calen);
                } else {
                    if (shouldOpenInApp && (!TextUtils.isEmpty(item.getImgV2()))) {
                        ImageLoaderProxy.getInstance().displayFitCenter(item.getImgV2(), iconView, R.drawable.nf_def, R.drawable.nf_def);
                    } else if (!TextUtils.isEmpty(item.getImg())) {
                        ImageLoaderProxy.getInstance().displayFitCenter(item.getImg(), iconView, R.drawable.nf_def, R.drawable.nf_def);
                    } else {
                        iconView.setImageResource(item.getImgId());
                    }
                }
            }
            ViewGroup.LayoutParams layoutParams = cardLayout.getLayoutParams();
            // The width depends on the adapter's current item and row counts, so all cells in one
            // layout share it.
            layoutParams.width = computeCellWidth(columnCount, horizontalPadding);
            layoutParams.height = cellHeight;
            cardLayout.setLayoutParams(layoutParams);
            cardLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        /**
         * A null item counts as regular.
         */
        private boolean isRegularItem(SuggestionAdsInfo item) {
            if (item != null) {
                String title = item.getTitle();
                if ("体感温度".equals(title) || "气压".equals(title) || "能见度".equals(title) ||
                        "日出".equals(title) || "日落".equals(title)) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Only the text, icon and card background are reset; the layout size keeps whatever the
         * view had before.
         */
        public void clear() {
            cardLayout.setBackgroundColor(Color.TRANSPARENT);
            iconView.setImageResource(R.color.transparent);
            titleView.setText("");
            contentView.setText("");
        }

        private void applyTextSize() {
            // Default height of 90 scaled units for any text size not matched below.
            cellHeight =  DeviceUtils.getCachedScaledPx(screenDensity, screenSize, 90);
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    cellHeight =  DeviceUtils.getCachedScaledPx(screenDensity, screenSize, 90);
                    TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(screenDensity, screenSize, 14), contentView);
                    TextSizeUtils.setTextSize( DeviceUtils.getScaledDp(screenDensity, screenSize, 12), titleView);
                    break;
                case LARGE:
                    cellHeight =  DeviceUtils.getCachedScaledPx(screenDensity, screenSize, 100);
                    TextSizeUtils.setTextSize( DeviceUtils.getScaledDp(screenDensity, screenSize, 18), contentView);
                    TextSizeUtils.setTextSize( DeviceUtils.getScaledDp(screenDensity, screenSize, 16), titleView);
                    break;
                case MAX:
                    cellHeight =  DeviceUtils.getCachedScaledPx(screenDensity, screenSize, 106);
                    TextSizeUtils.setTextSize( DeviceUtils.getScaledDp(screenDensity, screenSize, 22), contentView );
                    TextSizeUtils.setTextSize( DeviceUtils.getScaledDp(screenDensity, screenSize, 18), titleView);
                    break;
            }
        }
    }
    /**
     * Indexes at or past rows * columns pass through unchanged, which covers lists longer than the
     * grid. Inside the grid, with 2 rows and 4 columns, indexes 0 to 7 become 0, 4, 1, 5, 2, 6, 3,
     * 7.
     */
    private int mapRowMajorToColumnMajor(int index, int rows, int columns) {
        if(index>=rows*columns){
            return index;
        }else{
            return (index % rows) * columns + index / rows;
        }
    }

    /**
     * Matches whole strings only; it is called with the displayed content text.
     */
    private int iconResFor(String title) {
        if ("今日运势".equals(title)) {
            return R.drawable.icon_suggestion_lucky;
        } else if ("疫情播报".equals(title)) {
            return R.drawable.ico_epidemic;
        } else if ("视频赚钱".equals(title) || "领福利".equals(title)) {
            return R.drawable.icon_suggestion_earnings;
        } else if("本地生活".equals(title)){
            return R.drawable.icon_suggestion_life;
        } else if ("手机彩铃".equals(title)) {
            return R.drawable.icon_suggestion_caling;
        } else if ("钓鱼天气".equals(title)) {
            return R.drawable.icon_suggestion_fishing;
        } else if ("免下载游戏".equals(title)) {
            return R.drawable.icon_suggestion_game;
        } else if ("出行天气".equals(title)) {
            return R.drawable.icon_suggestion_trip;
        } else if ("天天领红包".equals(title)) {
            return R.drawable.icon_suggestion_red_pocket;
        } else if ("抽大奖".equals(title)) {
            return R.drawable.icon_suggestion_bonus;
        } else if ("幸运求签".equals(title)) {
            return R.drawable.ico_prayer;
        }
        return -1;
    }

    /**
     * When the list fits the grid, width minus padding is split evenly: width 1080 and padding 40
     * with 4 columns gives 260. For longer lists the same split holds when padding is positive.
     * With zero padding the divisor gains half a column: 2 * 1080 / 9 = 240.
     */
    public int computeCellWidth(int column, int horizontalPadding) {
        if (items == null) {
            return 0;
        }
        if (items.size() <= spanCount * column) {
            return (width - horizontalPadding) / column;
        }
        return 2 * (width - horizontalPadding) / (2 * column + ((horizontalPadding > 0) ? 0 : 1));
    }

}
