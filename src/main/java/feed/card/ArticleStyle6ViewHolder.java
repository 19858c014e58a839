/*
 * Binds an article entity to a picture-set card that shows only one large image, an optional frame
 * and a divider. Unlike the text cards it sets no title or subtitle text and no text colors. The
 * placeholder and frame visibility depend on the channel name and the read mode, the same way as
 * on the three-thumbnail card.
 */
package feed.card;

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
import app.stat.AppTypeChecker;
import app.readmode.theme.ThemeHelper;
import com.lu.view.practicalRecyclerview.AbstractAdapter;
import com.lu.view.practicalRecyclerview.ItemType;

/**
 * 6 :
 * 图集(标题摘要+缩略图+域名物理文字分割
 * 线)
 */
public class ArticleStyle6ViewHolder extends ChannelHolder {

    /**
     * Shows the first thumbnail of the article.
     */
    public ImageView imageCenter;
    /**
     * Hidden at the start of every bind; see setData for when it is shown.
     */
    public ImageView imageFrame;
    /**
     * Starts as the big default drawable and switches to the weather-news variant in the news and
     * calendar branches; it is never set back.
     */
    public int placeholderRes = R.drawable.loading_uc_news_big_default;

    public ArticleStyle6ViewHolder(ViewGroup parent, AbstractAdapter helper) {
        this(parent, helper, false);
    }

    /**
     * The boolean argument is accepted but not read here.
     */
    public ArticleStyle6ViewHolder(ViewGroup parent, AbstractAdapter helper, boolean isDivideLine) {
        super(parent, R.layout.item_ucnews_style6);
        this.helper = helper;
        dividerView = findView(R.id.ivLine);
        imageCenter = findView(R.id.ivCenter);
        imageFrame = findView(R.id.ivFrame);

    }

    @Override
    public void setData(ItemType entity) {
        // This reset comes before the channel checks, so a recycled holder cannot keep a frame
        // left visible by an earlier item.
        imageFrame.setVisibility(View.GONE);
        // For the news channel or weather banner, the frame appears only in day mode. For the
        // calendar channel it always appears.
        if ("from_table_news".equals(channelName) || AppTypeChecker.isWeatherBanner()) {
            if (ReadModeManager.readMode == ReadModeManager.ReadModeType.DAY) {
                imageFrame.setVisibility(View.VISIBLE);
            }

            ThemeHelper.setBackgroundColor(ReadModeColors.cardColor, dividerView);

            placeholderRes = R.drawable.loading_uc_news_big_default_weather_news;
        } else if ("from_table_calendar".equals(channelName)) {
            ThemeHelper.setBackgroundColor(R.color.color_e8e8e8, dividerView);

            placeholderRes = R.drawable.loading_uc_news_big_default_weather_news;
            imageFrame.setVisibility(View.VISIBLE);
        }

        // With one header, adapter position 1 gives 0, so the divider is hidden for the first item
        // after the headers.
        if (helper != null && (getAdapterPosition() - helper.getHeaderCount()) == 0) {
            // 第一个item不显示分隔线
            dividerView.setVisibility(View.INVISIBLE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
        // The entity must be an ArticleItemTypeEntity or this cast fails.
        ArticleItem articleItem = ((ArticleItemTypeEntity) entity).getArticleItem();
        List<Thumbnail> images = articleItem.thumbnails;
        // Only the first thumbnail is used. A null or empty list shows the placeholder instead of
        // loading anything.
        if (images != null && !images.isEmpty()) {
            ImageLoaderProxy.getInstance().displayCenterCropWithPlaceholder(
                    images.get(0).getUrl(), imageCenter, placeholderRes, placeholderRes);
        } else {
            imageCenter.setImageResource(placeholderRes);
        }
    }

}
