/*
 * Binds one article as a large image with a title above it. It applies the same fromTag,
 * weather-banner and read-mode rules for colors, frame and placeholder as the small-image row, but
 * has no description line. The first data row after the headers hides its divider, and the image
 * comes from the first thumbnail or falls back to the placeholder.
 */
package com.lu.news.uc.adapter;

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

public class UcNewsVHStyle10 extends BaseVHStyle {

    private ImageView ivCenter,ivFrame;
    /**
     * Switched to the weather-news big placeholder on both styled paths and never set back, so it
     * persists across rebinds of the same holder.
     */
    private int ivDefaultId = R.drawable.loading_uc_news_big_default;//ImageView默认背景图片

    public UcNewsVHStyle10(ViewGroup parent, AbstractAdapter adapter, boolean isSingleType) {
        super(parent, R.layout.item_ucnews_style10);
        this.mAdapter = adapter;
        ivLine = (ImageView) findView(R.id.ivLine);
        tvTitle = (TextView) findView(R.id.tvTitle);
        ivCenter = (ImageView) findView(R.id.ivCenter);
        ivFrame = (ImageView) findView(R.id.ivFrame);
    }

    public UcNewsVHStyle10(ViewGroup parent, AbstractAdapter adapter) {
        this(parent, adapter, false);
    }

    @Override
    public void setData(ItemType type) {
        // Reset on every bind because holders are recycled. Only day mode on the news or banner
        // path, or the calendar path, shows the frame again.
        ivFrame.setVisibility(View.GONE);
        if ("from_table_news".equals(fromTag) || ApplicationUtils.isWeatherBanner()) {
            if (ReadModeManager.readMode == ReadModeManager.ReadModeType.DAY) {
                ivFrame.setVisibility(View.VISIBLE);
            }
            ReadModeUtils.setBackgroundResource(NewsLibReadModeResource.BACKGROUND_e8_3e_c1, ivLine);
            ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, tvTitle);
            ivDefaultId = R.drawable.loading_uc_news_big_default_weather_news;
        } else if ("from_table_calendar".equals(fromTag)) {
            ReadModeUtils.setTextColor(R.color.color_333333, tvTitle);
            ReadModeUtils.setBackgroundResource(R.color.color_e8e8e8, ivLine);
            ivDefaultId = R.drawable.loading_uc_news_big_default_weather_news;
            ivFrame.setVisibility(View.VISIBLE);
        }
        // With one header the holder at adapter position 1 is the first data row and hides its
        // line.
        if (mAdapter != null && 0 == (getAdapterPosition() - mAdapter.getHeaderSize())) {
            ivLine.setVisibility(View.INVISIBLE);
        } else {
            ivLine.setVisibility(View.VISIBLE);
        }
        ArticleItemTypeEntity ucNewsItem = (ArticleItemTypeEntity) type;
        ArticleItem articleItem = ucNewsItem.getArticleItem();
        // No summary fallback here, so an empty title leaves the text view empty.
        tvTitle.setText(articleItem.title);
        List<Thumbnail> list = articleItem.thumbnails;
        // Only the first thumbnail is loaded, and the current placeholder id is passed for both
        // drawable arguments.
        if (list != null && !list.isEmpty())
            LoadeImageProxy.obtain().loadImageCenterCrop(list.get(0).getUrl(), ivCenter,ivDefaultId,ivDefaultId);
        else
            ivCenter.setImageResource(ivDefaultId);
        Utils.setTextSize(tvTitle);
    }

}
