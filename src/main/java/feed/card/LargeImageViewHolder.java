/*
 * Binds one article to the type-10 big-image card, which shows only a title and the first
 * thumbnail, with no subtitle line. setData resets the frame overlay and applies colors and a
 * weather placeholder based on channelName, the weather-banner check and the read mode. It then
 * hides the divider on the first data row and loads the image.
 */
package feed.card;

import com.lu.view.practicalRecyclerview.AbstractAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lu.news.R;
import com.lu.news.uc.bean.ArticleItemTypeEntity;
import com.lu.readmode.ReadModeManager;
import com.uc.application.infoflow.model.bean.dataitem.Thumbnail;
import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;

import java.util.List;

import app.image.ImageLoaderProxy;
import app.readmode.ReadModeColors;
import app.news.collect.ChannelHolder;
import app.news.config.NewsUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.view.practicalRecyclerview.ItemType;
import app.stat.AppTypeChecker;

/**
 * 类型10 大图
 */
public class LargeImageViewHolder extends ChannelHolder {

    public ImageView centerImage;
    public ImageView frameView;
    /**
     * Used as the loading, error and no-thumbnail image. Either themed branch switches it to the
     * weather variant, and nothing switches it back, so later binds of this holder keep that
     * variant.
     */
    public int defaultImage = R.drawable.loading_uc_news_big_default;   //默认图片

    public LargeImageViewHolder(final ViewGroup parent, AbstractAdapter helper) {
        this(parent, helper, false);
    }

    public LargeImageViewHolder(
            final ViewGroup parent, AbstractAdapter helper, boolean smartRepair) {
        super(parent, R.layout.item_ucnews_style10);
        this.helper = helper;
        dividerView = findView(R.id.ivLine);
        titleView = findView(R.id.tvTitle);
        centerImage = findView(R.id.ivCenter);
        frameView = findView(R.id.ivFrame);
    }

    @Override
    public void setData(final ItemType holderData) {
        // Reset on every bind because a recycled holder may still show the frame from an earlier
        // item.
        frameView.setVisibility(View.GONE);
        if ("from_table_news".equals(channelName) || AppTypeChecker.isWeatherBanner()) {
            //换色
            if (ReadModeManager.readMode == ReadModeManager.ReadModeType.DAY) {
                frameView.setVisibility(View.VISIBLE);
            }
            ThemeHelper.setBackgroundColor(ReadModeColors.cardColor, dividerView);
            ThemeHelper.setTextColor(ReadModeTheme.titleColor, titleView);
            defaultImage = R.drawable.loading_uc_news_big_default_weather_news;
        } else if ("from_table_calendar".equals(channelName)) {
            //换色
            ThemeHelper.setTextColor(R.color.color_333333, titleView);
            ThemeHelper.setBackgroundColor(R.color.color_e8e8e8, dividerView);
            defaultImage = R.drawable.loading_uc_news_big_default_weather_news;
            frameView.setVisibility(View.VISIBLE);
        }
        // Subtracting the header count from the adapter position gives the data index. For
        // example, with 1 header, position 1 is data row 0 and its divider is hidden but keeps its
        // space.
        if (helper != null && getAdapterPosition() - helper.getHeaderCount() == 0) {
            dividerView.setVisibility(View.INVISIBLE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
        final ArticleItemTypeEntity data = (ArticleItemTypeEntity) holderData;
        final ArticleItem articleItem = data.getArticleItem();
        titleView.setText(articleItem.title);
        final List<Thumbnail> thumbnails = articleItem.thumbnails;
        // Only the first thumbnail is used. A null or empty list shows the placeholder without
        // calling the loader.
        if (thumbnails != null && !thumbnails.isEmpty()) {
            ImageLoaderProxy.getInstance().displayCenterCropWithPlaceholder(
                    thumbnails.get(0).getUrl(), centerImage, defaultImage, defaultImage);
        } else {
            centerImage.setImageResource(defaultImage);
        }
        NewsUtils.applyUcTextSize(titleView);
    }
}
