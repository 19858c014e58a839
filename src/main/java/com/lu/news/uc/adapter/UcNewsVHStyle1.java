/*
 * Binds one article into a row with a title, a description line and a right-hand thumbnail.
 * Colors, the frame overlay and the placeholder drawable depend on fromTag, the weather-banner
 * mode and the day or night read mode. The text and the image then come from the item's
 * ArticleItem. The first data row after the adapter's headers hides its divider line.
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

public class UcNewsVHStyle1 extends BaseVHStyle {

    /**
     * ivDefaultId is switched to the weather-news placeholder in both styled branches and is not
     * set back, so a holder keeps that placeholder for every later bind.
     */
    private ImageView ivRight,ivFrame;
    private int ivDefaultId = R.drawable.loading_uc_news_small_default;//ImageView默认背景图片

    /**
     * isSingleType has no effect here. The adapter reference is kept for the header-size check in
     * setData.
     */
    public UcNewsVHStyle1(ViewGroup parent, AbstractAdapter adapter, boolean isSingleType) {
        super(parent, R.layout.item_ucnews_style1);
        this.mAdapter = adapter;
        ivLine = (ImageView) findView(R.id.ivLine);
        tvTitle = (TextView) findView(R.id.tvTitle);
        ivRight = (ImageView) findView(R.id.ivRight);
        tvBottomDescr = (TextView) findView(R.id.tvBottomDescr);
        ivFrame = (ImageView) findView(R.id.ivFrame);
    }

    public UcNewsVHStyle1(ViewGroup parent, AbstractAdapter adapter) {
        this(parent, adapter, false);
    }

    @Override
    public void setData(ItemType type) {
        // The frame is hidden at the start of every bind because holders are recycled. It is shown
        // again only in day mode on the news or banner path, or on the calendar path.
        ivFrame.setVisibility(View.GONE);
        if ("from_table_news".equals(fromTag) || ApplicationUtils.isWeatherBanner()) {
            if (ReadModeManager.readMode == ReadModeManager.ReadModeType.DAY) {
                ivFrame.setVisibility(View.VISIBLE);
            }
            ReadModeUtils.setBackgroundResource(NewsLibReadModeResource.BACKGROUND_e8_3e_c1,ivLine);
            ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR,tvTitle);
            ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_99,tvBottomDescr);
            // In night mode a fixed gray replaces the read-mode description color set just above,
            // so this line must come after it.
            if(ReadModeManager.ReadModeType.NIGHT==ReadModeManager.readMode){
                ReadModeUtils.setTextColor(R.color.color_808080,tvBottomDescr);
            }
            ivDefaultId = R.drawable.loading_uc_news_small_default_weather_news;
        } else if ("from_table_calendar".equals(fromTag)) {
            ReadModeUtils.setTextColor(R.color.color_333333,tvTitle);
            ReadModeUtils.setTextColor(R.color.color_999999,tvBottomDescr);
            ReadModeUtils.setBackgroundResource(R.color.color_e8e8e8,ivLine);
            ivDefaultId = R.drawable.loading_uc_news_small_default_weather_news;
            ivFrame.setVisibility(View.VISIBLE);
        }
        // The position minus the header count is 0 for the first data row, so with one header the
        // holder at adapter position 1 hides its line.
        if (mAdapter != null && 0 == (getAdapterPosition() - mAdapter.getHeaderSize())) {
            ivLine.setVisibility(View.INVISIBLE);
        } else {
            ivLine.setVisibility(View.VISIBLE);
        }
        ArticleItemTypeEntity ucNewsItem = (ArticleItemTypeEntity) type;
        ArticleItem articleItem = ucNewsItem.getArticleItem();
        String title = articleItem.title;
        // An empty title falls back to the summary, so the row is not left blank.
        if (TextUtils.isEmpty(title)) {
            title = articleItem.summary;
        }
        tvTitle.setText(title);
        // Source "X" with 12 comments gives "X  12" followed by the comment label. No source and 0
        // comments gives an empty string.
        String descrStr = "";
        if (!TextUtils.isEmpty(articleItem.source_name))
            descrStr = articleItem.source_name + "  ";
        if (articleItem.cmt_cnt > 0)
            descrStr += articleItem.cmt_cnt + itemView.getContext().getString(R.string.label_comment);
        tvBottomDescr.setText(descrStr);
        // Top news shows no time and hides the line when it is empty. Every other item appends two
        // spaces and a formatted publish time, and always shows the line.
        if (ucNewsItem.isTopNews()) {
            if (TextUtils.isEmpty(descrStr)) {
                tvBottomDescr.setVisibility(View.GONE);
            } else {
                tvBottomDescr.setVisibility(View.VISIBLE);
            }
        } else {
            tvBottomDescr.append("  " + Utils.changeTimeFormatShow(itemView.getContext(),articleItem.publish_time));
            tvBottomDescr.setVisibility(View.VISIBLE);
        }
        // Only the first thumbnail is used. With none, the current placeholder is shown directly.
        List<Thumbnail> thumbnails = articleItem.thumbnails;
        if (thumbnails != null && !thumbnails.isEmpty()) {
            //这里是判断本地加载的天气数据，其他情况统一加载网络图片
            if ("CENTRAL_WEATHER_URL2".equals(thumbnails.get(0).getUrl())) {
                LoadeImageProxy.obtain().loadImageCenterCrop(R.drawable.central_weather, ivRight);
            } else {
                LoadeImageProxy.obtain().loadImageCenterCrop(thumbnails.get(0).getUrl(), ivRight,ivDefaultId,ivDefaultId);
            }
        } else {
            ivRight.setImageResource(ivDefaultId);
        }
        // The title text size is applied last, after the colors, so it is set on every bind.
        com.lu.news.utils.Utils.setTextSize(tvTitle);
    }

}
