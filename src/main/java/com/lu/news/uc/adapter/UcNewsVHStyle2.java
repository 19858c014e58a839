/*
 * Binds one news article into a row with a title, a single thumbnail on the left, a source,
 * comment and time line, and an optional frame image. The constructor looks up the views once, and
 * setData runs on each bind. It first picks colors, frame visibility and the placeholder drawable
 * from the inherited fromTag and the global read mode. It then hides the divider on the first data
 * row, fills the text and starts the thumbnail load. The two-argument constructor delegates with
 * false.
 */
package com.lu.news.uc.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu.autoupdate.utils.ApplicationUtils;
import com.lu.imgloader.LoadeImageProxy;
import com.lu.news.NewsLibReadModeResource;
import com.lu.news.R;
import com.lu.news.adapter.BaseVHStyle;
import com.lu.news.uc.bean.ArticleItemTypeEntity;
import com.lu.news.utils.Utils;
import com.lu.readmode.ReadModeManager;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.view.practicalRecyclerview.AbstractAdapter;
import com.lu.view.practicalRecyclerview.ItemType;
import com.uc.application.infoflow.model.bean.dataitem.Thumbnail;
import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;

import java.util.List;

public class UcNewsVHStyle2 extends BaseVHStyle {

    private TextView tvTitle;
    private ImageView ivLeft;
    private ImageView ivFrame;

    /**
     * Used as both the loading and the error image for the thumbnail. setData switches it to the
     * weather variant under the news or calendar tag; with neither tag it keeps whatever value it
     * already holds.
     */
    private int ivDefaultId = R.drawable.loading_uc_news_small_default;

    public UcNewsVHStyle2(ViewGroup parent, AbstractAdapter adapter, boolean isBottomView) {
        super(parent, R.layout.item_ucnews_style2);

        this.mAdapter = adapter;
        ivLine = (ImageView) findView(R.id.ivLine);
        tvTitle = (TextView) findView(R.id.tvTitle);
        ivLeft = (ImageView) findView(R.id.ivLeft);
        tvBottomDescr = (TextView) findView(R.id.tvBottomDescr);
        ivFrame = (ImageView) findView(R.id.ivFrame);

    }

    public UcNewsVHStyle2(ViewGroup parent, AbstractAdapter adapter) {
        this(parent, adapter, false);
    }

    @Override
    public void setData(final ItemType data) {

        // Reset to hidden on every bind because the branches below only ever make the frame
        // visible. Without this, a frame shown for one item would stay visible for the next item
        // bound to the same holder.
        ivFrame.setVisibility(View.GONE);

        // The news tag or the weather-banner flag selects read-mode colors. Here the frame shows
        // only in day mode, whereas the calendar branch shows it whatever the mode.
        if ("from_table_news".equals(fromTag)
                || ApplicationUtils.isWeatherBanner()) {

            if (ReadModeManager.readMode == ReadModeManager.ReadModeType.DAY) {
                ivFrame.setVisibility(View.VISIBLE);
            }

            ReadModeUtils.setBackgroundResource(NewsLibReadModeResource.BACKGROUND_e8_3e_c1, ivLine);
            ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, tvTitle);
            ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_99, tvBottomDescr);

            // Runs after the read-mode color call on tvBottomDescr, so in night mode this fixed
            // grey is the last color applied to it.
            if (ReadModeManager.ReadModeType.NIGHT == ReadModeManager.readMode) {
                ReadModeUtils.setTextColor(R.color.color_808080, tvBottomDescr);
            }


            ivDefaultId = R.drawable.loading_uc_news_small_default_weather_news;

        } else if ("from_table_calendar".equals(fromTag)) {
            ReadModeUtils.setTextColor(R.color.color_333333, tvTitle);
            ReadModeUtils.setTextColor(R.color.color_999999, tvBottomDescr);
            ReadModeUtils.setBackgroundResource(R.color.color_e8e8e8, ivLine);

            ivDefaultId = R.drawable.loading_uc_news_small_default_weather_news;
            ivFrame.setVisibility(View.VISIBLE);
        }

        // Subtracting the adapter's header count makes the first data row position 0, and that row
        // gets no divider. For example, with one header the row at adapter position 1 hides its
        // line. Without an adapter the line always shows.
        if (mAdapter != null && (getAdapterPosition() - mAdapter.getHeaderSize()) == 0) {
            ivLine.setVisibility(View.INVISIBLE);
        } else {
            ivLine.setVisibility(View.VISIBLE);
        }

        // Precondition: data must be an ArticleItemTypeEntity, otherwise this cast throws.
        ArticleItemTypeEntity itemTypeEntity = (ArticleItemTypeEntity) data;

        final ArticleItem articleItem = itemTypeEntity.getArticleItem();

        tvTitle.setText(articleItem.title);

        // 来源和评论数
        String bottomDec = "";
        // For example, source "Daily" with cmt_cnt 12 gives "Daily  12" followed by the
        // label_comment string. An empty source with a zero count leaves bottomDec empty.
        if (!TextUtils.isEmpty(articleItem.source_name)) {
            bottomDec = articleItem.source_name + "  ";
        }
        if (articleItem.cmt_cnt > 0) {
            bottomDec += articleItem.cmt_cnt + itemView.getContext().getString(R.string.label_comment);
        }

        tvBottomDescr.setText(bottomDec);

        // Top news gets no time and hides the line when nothing was built. Every other item gets
        // two spaces and the formatted publish time appended, so an empty bottomDec yields a line
        // that starts with those spaces.
        if (itemTypeEntity.isTopNews()) {
            if (TextUtils.isEmpty(bottomDec)) {
                tvBottomDescr.setVisibility(View.GONE);
            } else {
                tvBottomDescr.setVisibility(View.VISIBLE);
            }
        } else {
            tvBottomDescr.append("  " + Utils.changeTimeFormatShow(itemView.getContext(), articleItem.publish_time));
            tvBottomDescr.setVisibility(View.VISIBLE);
        }

        // 图片
        List<Thumbnail> thumbnails = articleItem.thumbnails;
        // Only the first thumbnail is loaded, center-cropped. A null or empty list sets the
        // placeholder directly without starting a load.
        if (thumbnails != null && !thumbnails.isEmpty()) {
            LoadeImageProxy proxy = LoadeImageProxy.obtain();
            proxy.loadImageCenterCrop(thumbnails.get(0).getUrl(), ivLeft,
                    ivDefaultId, ivDefaultId);
        } else {
            ivLeft.setImageResource(ivDefaultId);
        }

        // Called last, after the title text is set, on every bind.
        Utils.setTextSize(tvTitle);
    }
}
