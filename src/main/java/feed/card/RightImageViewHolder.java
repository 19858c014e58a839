/*
 * Binds one article to the type-1 card, with text on the left and a small image on the right.
 * setData resets the frame overlay, applies colors and a placeholder based on the channel and the
 * read mode, and hides the divider on the first data row. The title falls back to the summary, and
 * the subtitle joins the source, the comment count and, except for top news, the relative time.
 * One marker string in the thumbnail URL is drawn from a bundled drawable instead of being loaded
 * by URL.
 */
package feed.card;

import com.lu.view.practicalRecyclerview.AbstractAdapter;
import android.text.TextUtils;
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
 * 类型1 左文右图
 */
public class RightImageViewHolder extends ChannelHolder {

    public ImageView rightImage;
    public ImageView frameImage;
    /**
     * Serves as the loading, error and no-thumbnail image. Either themed branch switches it to the
     * small weather variant, and nothing restores it on later binds.
     */
    public int defaultImage = R.drawable.loading_uc_news_small_default;   //默认图片

    public RightImageViewHolder(final ViewGroup parent, AbstractAdapter helper) {
        this(parent, helper, false);
    }

    public RightImageViewHolder(
            final ViewGroup parent, AbstractAdapter helper, boolean smartRepair) {

        super(parent, R.layout.item_ucnews_style1);
        this.helper = helper;
        dividerView = findView(R.id.ivLine);
        titleView = findView(R.id.tvTitle);
        rightImage = findView(R.id.ivRight);
        subtitleView = findView(R.id.tvBottomDescr);
        frameImage = findView(R.id.ivFrame);
    }

    @Override
    public void setData(final ItemType holderData) {
        // Reset at each bind so a frame shown for a previous item on this recycled holder does not
        // stay.
        frameImage.setVisibility(View.GONE);
        //换色
        if ("from_table_news".equals(channelName) || AppTypeChecker.isWeatherBanner()) {
            if (ReadModeManager.readMode == ReadModeManager.ReadModeType.DAY) {
                frameImage.setVisibility(View.VISIBLE);
            }
            ThemeHelper.setBackgroundColor(ReadModeColors.cardColor, dividerView);
            ThemeHelper.setTextColor(ReadModeTheme.titleColor, titleView);
            ThemeHelper.setTextColor(ReadModeTheme.pickerSelectedColor, subtitleView);
            if (ReadModeManager.ReadModeType.NIGHT == ReadModeManager.readMode) {
                // Set after the theme color so that the grey takes effect in night mode.
                ThemeHelper.setTextColor(R.color.color_808080, subtitleView);
            }
            defaultImage = R.drawable.loading_uc_news_small_default_weather_news;
        } else if ("from_table_calendar".equals(channelName)) {

            ThemeHelper.setTextColor(R.color.color_333333, titleView);
            ThemeHelper.setTextColor(R.color.color_999999, subtitleView);
            ThemeHelper.setBackgroundColor(R.color.color_e8e8e8, dividerView);
            defaultImage = R.drawable.loading_uc_news_small_default_weather_news;
            frameImage.setVisibility(View.VISIBLE);
        }

        // Adapter position minus header count is the data index. With 2 headers, position 2 gets
        // an invisible divider that keeps its space, and position 3 shows its divider.
        if (helper != null && getAdapterPosition() - helper.getHeaderCount() == 0) {
            dividerView.setVisibility(View.INVISIBLE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
        final ArticleItemTypeEntity data = (ArticleItemTypeEntity) holderData;
        final ArticleItem articleItem = data.getArticleItem();
        // Example: if the title is null or empty and the summary is "Rain tonight", the card shows
        // "Rain tonight" as its title.
        String titleViewText = articleItem.title;
        if (TextUtils.isEmpty(titleViewText)) {
            titleViewText = articleItem.summary;
        }
        titleView.setText(titleViewText);
        // Source "Sky" with cmt_cnt 8 gives "Sky  8" followed by the comment label. With no source
        // and a count of 0, the text stays empty.
        String bottomText = "";
        if (!TextUtils.isEmpty(articleItem.source_name)) {
            bottomText += articleItem.source_name + "  ";
        }
        if (articleItem.cmt_cnt > 0) {
            bottomText += articleItem.cmt_cnt
                    + itemView.getContext().getString(R.string.label_comment);
        }
        subtitleView.setText(bottomText);
        // Top news gets no time. Its subtitle is hidden when the text is empty and shown
        // otherwise.
        if (data.isTopNews()) { //置顶不显示时间
            // A top item whose text is empty has its line removed. Other top items show the source
            // and count with no time.
            if (TextUtils.isEmpty(bottomText)) {
                subtitleView.setVisibility(View.GONE);
            } else {
                subtitleView.setVisibility(View.VISIBLE);
            }
        } else {
            // Non-top items always show the line, with two spaces and the relative publish time
            // appended.
            subtitleView.append("  " + NewsUtils.formatRelativeTime(
                itemView.getContext(), articleItem.publish_time));
            subtitleView.setVisibility(View.VISIBLE);
        }
        final List<Thumbnail> thumbnails = articleItem.thumbnails;
        if (thumbnails == null || thumbnails.isEmpty()) {
            rightImage.setImageResource(defaultImage);
        } else {
            // When the first thumbnail's URL equals the marker string CENTRAL_WEATHER_URL2, the
            // bundled central_weather drawable is shown with no placeholder. Any other URL is
            // loaded with defaultImage as the placeholder and error image.
            if ("CENTRAL_WEATHER_URL2".equals(thumbnails.get(0).getUrl())) {
                ImageLoaderProxy.getInstance().displayResourceCenterCrop(
                    R.drawable.central_weather, rightImage);
            } else {
                ImageLoaderProxy.getInstance().displayCenterCropWithPlaceholder(
                    thumbnails.get(0).getUrl(), rightImage, defaultImage, defaultImage);
            }
        }
        NewsUtils.applyUcTextSize(titleView);
    }
}
