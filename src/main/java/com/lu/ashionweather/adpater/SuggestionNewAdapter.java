/*
 * Shows a grid of suggestion tiles whose layout follows the app's text-size setting and the
 * screen's shape. load copies the list and picks a row count of one to three and a column count
 * from the per-text-size tile numbers. It sets the grid manager's span count to the row count and
 * pads the item count up to rows × columns. onBindViewHolder maps each adapter position through
 * getPosition to a data index, binding real items and blanking padding cells. Taps on real items
 * go to the registered SuggestionListener. The shared height field is written by each holder's
 * text-size step just before bindTo applies it.
 */
package com.lu.ashionweather.adpater;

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

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.SuggestionAdsInfo;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.utils.Utils;
import com.lu.imgloader.LoadeImageProxy;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class SuggestionNewAdapter extends RecyclerView.Adapter<SuggestionNewAdapter.ViewHolder> {

    /**
     * Refilled in place by load with the elements of the caller's list, so later changes to that
     * list do not show here.
     */
    private List<SuggestionAdsInfo> mData = new ArrayList<>(0);
    private LayoutInflater inflater;
    private int screenWidthPixel;
    /**
     * Number of grid rows, set by load to 1, 2 or 3, and also handed to the grid manager as its
     * span count.
     */
    private int row_count = 3;
    /**
     * Tiles per row, taken from the show-number field that matches the text size; it stays zero
     * until load runs.
     */
    private int column_count;
    public static final int MAX_SIZE = 300;
    /**
     * Item count including blank padding cells; load and getItemCount both write it with the same
     * max(size, rows × columns) rule.
     */
    private int realSize;

    /* 不同字号下每行展示的建议数目 */
    private int MIDDLE_SHOW_NUM = 4;
    private int LARGE_SHOW_NUM = 3;
    private int MAX_SHOW_NUM = 2;
    /**
     * Tile height in pixels, shared by all holders; setTextSize writes it from a dimension
     * resource and bindTo applies it right after.
     */
    private int height;

    public int getRealSize() {
        return realSize;
    }

    /**
     * Receives the data index, not the adapter position, together with the item of a tapped
     * non-padding tile.
     */
    public interface SuggestionListener {
        public void onItem(int position, SuggestionAdsInfo suggestionAdsInfo);
    }

    private GridLayoutManager gridLayoutManager;

    /**
     * The width/height ratio decides tiles per row: a 1080×1920 screen gives 0.5625 and keeps
     * 4/3/2, while a ratio of 0.75 or more, such as 1536×2048, lifts them to 5/4/3.
     */
    public SuggestionNewAdapter(Activity activity, GridLayoutManager gridLayoutManager) {
        inflater = LayoutInflater.from(activity.getApplicationContext());
        // Full display width in pixels, which getItemWidth divides among the tiles.
        screenWidthPixel = activity.getResources().getDisplayMetrics().widthPixels;
        this.gridLayoutManager = gridLayoutManager;
        /** 宽高比较大的屏幕每行多展示一个 */
        float scale = (float) (DeviceUtil.getScreenWidth(MyApplication.getContext())) / (float) DeviceUtil.getScreenHeight(MyApplication.getContext());
        if (scale >= 0.75) {
            MIDDLE_SHOW_NUM = 5;
            LARGE_SHOW_NUM = 4;
            MAX_SHOW_NUM = 3;
        }
    }


    /**
     * SMALL uses MIDDLE's numbers. With 4 per row, 3 items give 1 row, 6 give 2 rows and 10 give 3
     * rows; 6 items give realSize max(6, 2 × 4) = 8, so two blank cells follow. Rows are capped at
     * 3, not items, so 15 items give 3 rows and realSize 15.
     */
    public void load(List<SuggestionAdsInfo> contactInfoNewList) {

        mData.clear();
        mData.addAll(contactInfoNewList);


        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                if (mData.size() <= MIDDLE_SHOW_NUM) {
                    row_count = 1;
                } else if (mData.size() <= MIDDLE_SHOW_NUM * 2) {
                    row_count = 2;
                } else {
                    row_count = 3;
                }
                column_count = MIDDLE_SHOW_NUM;
                break;

            case LARGE:
                if (mData.size() <= LARGE_SHOW_NUM) {
                    row_count = 1;
                } else if (mData.size() <= LARGE_SHOW_NUM * 2) {
                    row_count = 2;
                } else {
                    row_count = 3;
                }
                column_count = LARGE_SHOW_NUM;
                break;
            case MAX:
                if (mData.size() <= MAX_SHOW_NUM) {
                    row_count = 1;
                } else if (mData.size() <= MAX_SHOW_NUM * 2) {
                    row_count = 2;
                } else {
                    row_count = 3;
                }
                column_count = MAX_SHOW_NUM;
                break;
        }

        realSize = Math.max(mData.size(), row_count * column_count);
        // The span count takes the row count, so positions fill the row_count spans in turn before
        // moving on; getPosition turns that order back into row-by-row data order.
        gridLayoutManager.setSpanCount(row_count);
        // A full refresh is used because row count, column count and item count may all change at
        // once.
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View rowView = inflater.inflate(R.layout.suggetsion_item_gridview, viewGroup, false);
        final ViewHolder holder = new ViewHolder(rowView);
        rowView.setTag(holder);
        rowView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Drops a tap that FastClickUtil reports as a quick repeat.
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // realPosition is the data index stored at bind time; padding cells hold one at or
                // past the data size, so taps on them do nothing.
                if (holder.realPosition < mData.size()) {
                    SuggestionAdsInfo suggestionAdsInfo = mData.get(holder.realPosition);
                    if (onSuggestionListener != null && onSuggestionListener != null) {
                        onSuggestionListener.onItem(holder.realPosition, suggestionAdsInfo);
                    }
                }
            }


        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Visibility is set on every bind, so a recycled view always shows.
        viewHolder.rl_all.setVisibility(View.VISIBLE);
        // Since getItemCount returns realSize, i is already below it here and the modulo leaves it
        // unchanged.
        int prosition = i % realSize;
        prosition = getPosition(prosition, row_count, column_count);
        viewHolder.realPosition = prosition;
        if (prosition < mData.size()) {
            SuggestionAdsInfo travelWeatherItem = mData.get(prosition);
            viewHolder.bindTo(travelWeatherItem);
        } else {
            viewHolder.reset();
        }
    }


    private int getPosition(int i, int row_count, int column_count) {
        if (i < row_count * column_count) {
            int column_num = i % row_count;
            int row_num = i / row_count;
            i = column_num * column_count + row_num;
        }
        return i;
    }

    /**
     * Holds one tile's views and realPosition, the data index it was last bound to, which the
     * click listener reads.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_all;
        FrameLayout fl_all;
        ImageView img;
        TextView title;
        TextView content;
        int realPosition;

        public ViewHolder(View view) {
            super(view);
            fl_all = view.findViewById(R.id.fl_all);
            rl_all = view.findViewById(R.id.rl_item);
            img = view.findViewById(R.id.suggestion_img);
            title = view.findViewById(R.id.suggestion_title);
            content = view.findViewById(R.id.suggestion_content);
        }

        protected void bindTo(SuggestionAdsInfo travelWeatherItem) {

            // Must run first, because it sets the shared height that is applied to the layout at
            // the end of this method.
            setTextSize();
            ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_BACKGROUND, rl_all);
            // Tiles with a click effect get pressed-state selectors on the frame and on both
            // texts; the rest get a see-through frame and fixed white text.
            if  (isClickEffect(travelWeatherItem)){
                ReadModeUtils.setBackgroundResource(R.drawable.foreground_000000_gradient_selector, fl_all);
                // 文字变色
                ReadModeUtils.setTextColorStateList(R.color.text_press_color_60_selector, content);
                ReadModeUtils.setTextColorStateList(R.color.text_press_color_30_selector, title);
            }else{
                ReadModeUtils.setBackgroundResource(R.drawable.shape_bg_lucency, fl_all);
                // 文字变色
                ReadModeUtils.setTextColorStateList(R.color.color_ffffff,  content,title);
            }





            // V2 title and content are used only when Utils.isUseV2 accepts the V2 url and that V2
            // text is non-empty; otherwise the plain fields are shown.
            boolean is_use_v2 = Utils.isUseV2(travelWeatherItem.getUrlV2());
            if (is_use_v2 && !TextUtils.isEmpty(travelWeatherItem.getTitleV2())) {
                title.setText(travelWeatherItem.getTitleV2());
            } else {
                title.setText(travelWeatherItem.getTitle());
            }
            if (is_use_v2 && !TextUtils.isEmpty(travelWeatherItem.getContentV2())) {
                content.setText(travelWeatherItem.getContentV2());
            } else {
                content.setText(travelWeatherItem.getContent());
            }
            // Icons are tried in order: a bundled icon keyed on the displayed content, the almanac
            // icon, the V2 image url, the plain image url, then the item's resource id. Because
            // the lookup reads the text already set, V2 content can also select a bundled icon.
            int resId = getIconId(content.getText().toString());
            if (resId != -1) {
                img.setImageResource(resId);
            } else if (Utils.isAlmanac(travelWeatherItem.getUrlV2())) {
                img.setImageResource(R.drawable.life_almanac);
            } else if (is_use_v2 && !TextUtils.isEmpty(travelWeatherItem.getImgV2())) {
                LoadeImageProxy.obtain().loadImageFitCenter(travelWeatherItem.getImgV2(), img, R.drawable.loading_small_default, R.drawable.loading_small_default);
            } else if (!TextUtils.isEmpty(travelWeatherItem.getImg())) {
                LoadeImageProxy.obtain().loadImageFitCenter(travelWeatherItem.getImg(), img, R.drawable.loading_small_default, R.drawable.loading_small_default);
            } else {
                img.setImageResource(travelWeatherItem.getImgId());
            }

            ViewGroup.LayoutParams layoutParams = rl_all.getLayoutParams();
            // Width depends on column_count and the current data size, so a reused holder resizes
            // after load changes the grid.
            layoutParams.width = getItemWidth(column_count);
            layoutParams.height = height;
            rl_all.setLayoutParams(layoutParams);
            // This transparent colour replaces the read-mode background that was set on rl_all at
            // the start of bindTo.
            rl_all.setBackgroundColor(Color.TRANSPARENT);
        }

        /**
         * Checks the plain title, not the V2 one: five fixed titles give false, and any other
         * title, or a null item, gives true.
         */
        private boolean isClickEffect(SuggestionAdsInfo suggestionAdsInfo) {
            if ( suggestionAdsInfo != null){
                String titile = suggestionAdsInfo.getTitle();
                if ("体感温度".equals(titile)
                        || "气压".equals(titile)
                        || "能见度".equals(titile)
                        || "日出".equals(titile)
                        || "日落".equals(titile)) {
                    return false;
                }
            }

            return true;
        }

        /**
         * Starts from the first dimension so height has a value even if no case matches. SMALL and
         * MIDDLE share that value, while LARGE and MAX use larger height resources. In every case
         * the content text gets a larger size than the title.
         */
        private void setTextSize() {
            height = (int) BaseApplication.getContext().getResources().getDimension(R.dimen.weather_suggestion_height_90dp);
            switch (TextSizeManager.textSizeType) {
                case MIDDLE:
                case SMALL:
                    height = (int) BaseApplication.getContext().getResources().getDimension(R.dimen.weather_suggestion_height_90dp);
                    TextSizeUtils.setTextSize_14(content);
                    TextSizeUtils.setTextSize_12(title);
                    break;
                case LARGE:
                    height = (int) BaseApplication.getContext().getResources().getDimension(R.dimen.weather_suggestion_height_100dp);
                    TextSizeUtils.setTextSize_18(content);
                    TextSizeUtils.setTextSize_16(title);
                    break;
                case MAX:
                    height = (int) BaseApplication.getContext().getResources().getDimension(R.dimen.weather_suggestion_height_106dp);
                    TextSizeUtils.setTextSize_22(content);
                    TextSizeUtils.setTextSize_18(title);
                    break;
            }
        }

        /**
         * Blanks a padding cell so a recycled holder shows no leftover text or image; layout size
         * and text sizes stay as they were last bound.
         */
        public void reset() {
            rl_all.setBackgroundColor(Color.TRANSPARENT);
            img.setImageResource(R.color.color_000000_00);
            title.setText("");
            content.setText("");
        }


        public int getRealPosition() {
            return this.realPosition;
        }
    }


    @Override
    public int getItemCount() {

        // Applies the same padding rule as load: 6 items on a 2 × 4 grid report 8.
        int contentSize = mData.size() < row_count * column_count ? row_count * column_count : mData.size();
        realSize = contentSize;
        return contentSize;
    }

    /**
     * When every item fits in rows × columns, each tile gets an equal share of the screen width.
     * Otherwise the width fits column_count and a half tiles, so part of the next tile shows. At
     * 1080 px with 4 columns that is 1080 / 4 = 270 px, or 2160 / 9 = 240 px.
     */
    public int getItemWidth(int column_count) {
        if (mData == null) {
            return 0;
        }

        if (mData.size() <= row_count * column_count) {
            return screenWidthPixel / column_count;
        } else {
            return screenWidthPixel * 2 / (column_count * 2 + 1);
        }
    }

    /**
     * Maps a fixed set of content labels to bundled drawables; any other text returns -1, which
     * bindTo reads as having no bundled icon.
     */
    private int getIconId(String content) {
        int id = -1;
        if ("今日运势".equals(content)) {
            id = R.drawable.life_constellation;
        } else if ("疫情播报".equals(content)) {
            id = R.drawable.life_epidemic_situation;
        } else if ("视频赚钱".equals(content) || "领福利".equals(content)) {
            id = R.drawable.life_meinvxiu;
        } else if ("本地生活".equals(content)) {
            id = R.drawable.life_58_58;
        } else if ("手机彩铃".equals(content)) {
            id = R.drawable.life_cailing;
        } else if ("钓鱼天气".equals(content)) {
            id = R.drawable.life_fish_icon;
        } else if ("免下载游戏".equals(content)) {
            id = R.drawable.life_game_icon;
        } else if ("出行天气".equals(content)) {
            id = R.drawable.life_travel_weather;
        } else if ("天天领红包".equals(content)) {
            id = R.drawable.life_hongbao;
        } else if ("抽大奖".equals(content)) {
            id = R.drawable.life_jiang;
        } else if ("幸运求签".equals(content)) {
            id = R.drawable.life_qian;
        } else {
            id = -1;
        }

        return id;
    }

    /**
     * Called on taps of real tiles; while it is null, taps are ignored.
     */
    private SuggestionListener onSuggestionListener;

    public void setOnSuggestionListener(SuggestionListener onSuggestionListener) {
        this.onSuggestionListener = onSuggestionListener;
    }
}
