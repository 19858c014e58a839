/*
 * Binds one article row that shows a single large image. setData first sets the frame, separator
 * and placeholder for the screen the list sits on, then loads the article's first thumbnail into
 * the center image.
 */
package com.lu.news.uc.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lu.autoupdate.utils.ApplicationUtils;
import com.lu.imgloader.LoadeImageProxy;
import com.lu.news.NewsLibReadModeResource;
import com.lu.news.R;
import com.lu.news.adapter.BaseVHStyle;
import com.lu.news.uc.bean.ArticleItemTypeEntity;
import com.lu.readmode.ReadModeManager;
import com.lu.readmode.ReadModeUtils;
import com.lu.view.practicalRecyclerview.AbstractAdapter;
import com.lu.view.practicalRecyclerview.ItemType;
import com.uc.application.infoflow.model.bean.dataitem.Thumbnail;
import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;

import java.util.List;

/**
 * 大图
 */
public class UcNewsVHStyle6 extends BaseVHStyle {

    private ImageView ivCenter, ivFrame;

    /**
     * Placeholder and error image for the thumbnail. setData may switch it to the weather-news
     * variant, and because it is a field, that switch stays in place when this holder is rebound.
     */
    private int ivDefaultId = R.drawable.loading_uc_news_big_default;

    public UcNewsVHStyle6(ViewGroup parent, AbstractAdapter adapter) {
        this(parent, adapter, false);
    }

    public UcNewsVHStyle6(ViewGroup parent, AbstractAdapter adapter, boolean isNightMode) {
        super(parent, R.layout.item_ucnews_style6);
        this.mAdapter = adapter;
        // ivLine is inherited from the base holder and must be found in this layout before setData
        // uses it.
        ivLine = findView(R.id.ivLine);
        ivCenter = findView(R.id.ivCenter);
        ivFrame = findView(R.id.ivFrame);
    }

    @Override
    public void setData(ItemType data) {
        // Reset first because holders are reused; only the branches below turn the frame back on.
        ivFrame.setVisibility(View.GONE);
        if ("from_table_news".equals(fromTag) || ApplicationUtils.isWeatherBanner()) {
            // In the news or weather-banner case the frame shows only in day read mode; in the
            // calendar case it always shows.
            if (ReadModeManager.readMode == ReadModeManager.ReadModeType.DAY) {
                ivFrame.setVisibility(View.VISIBLE);
            }
            ReadModeUtils.setBackgroundResource(NewsLibReadModeResource.BACKGROUND_e8_3e_c1, ivLine);

            ivDefaultId = R.drawable.loading_uc_news_big_default_weather_news;
        } else if ("from_table_calendar".equals(fromTag)) {
            ReadModeUtils.setBackgroundResource(R.color.color_e8e8e8, ivLine);
            ivDefaultId = R.drawable.loading_uc_news_big_default_weather_news;
            ivFrame.setVisibility(View.VISIBLE);
        }
        // Hides the separator on the first data row, where the adapter position equals the header
        // count. With 2 headers, position 2 gives 0, so the line becomes invisible but keeps its
        // space.
        if (mAdapter != null && getAdapterPosition() - mAdapter.getHeaderSize() == 0) {
            ivLine.setVisibility(View.INVISIBLE);
        } else {
            ivLine.setVisibility(View.VISIBLE);
        }
        // Precondition: data must be an ArticleItemTypeEntity, or this cast throws.
        ArticleItemTypeEntity itemTypeEntity = (ArticleItemTypeEntity) data;
        ArticleItem articleItem = itemTypeEntity.getArticleItem();
        List<Thumbnail> thumbnailList = articleItem.thumbnails;
        if (thumbnailList != null && !thumbnailList.isEmpty()) {
            // Only the first thumbnail is used, and the same default drawable serves as both the
            // loading and the error image.
            Thumbnail thumbnail = thumbnailList.get(0);
            LoadeImageProxy.obtain().loadImageCenterCrop(thumbnail.getUrl(), ivCenter, ivDefaultId, ivDefaultId);
        } else {
            // With no thumbnails the default drawable is set directly, so a recycled view does not
            // keep an earlier article's image.
            ivCenter.setImageResource(ivDefaultId);
        }

    }

}
