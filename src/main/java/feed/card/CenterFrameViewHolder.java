/*
 * Binds one article to a large centered-image card that has an optional frame overlay, a title of
 * at most two lines, and a line with source, comment count and time. setData first picks colors,
 * frame visibility and the placeholder from channelName, the global weather-banner check and the
 * day or night read mode. It then hides the divider on the first data row and fills the text and
 * the image from the article's first thumbnail.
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
 * 类型3 大图 图片有个框框
 */
public class CenterFrameViewHolder extends ChannelHolder {

    public ImageView centerImage;
    /**
     * Overlay over the picture. It is hidden at the start of each bind and shown only on the news
     * or weather path in day mode, or for the calendar channel.
     */
    public ImageView frameView;
    /**
     * Serves as the loading, error and no-thumbnail image. Both themed branches switch it to the
     * weather variant, and no line switches it back, so the change lasts for this holder's later
     * binds.
     */
    public int defaultImage = R.drawable.loading_uc_news_big_default;   //默认图片

    public CenterFrameViewHolder(final ViewGroup parent, final AbstractAdapter helper) {
        this(parent, helper, false);
    }

    public CenterFrameViewHolder(
            final ViewGroup parent, final AbstractAdapter helper, boolean smartRepair) {

        super(parent, R.layout.item_ucnews_style3);
        this.helper = helper;
        dividerView = findView(R.id.ivLine);
        titleView = findView(R.id.tvTitle);
        centerImage = findView(R.id.ivCenter);
        subtitleView = findView(R.id.tvBottomDescr);
        frameView = findView(R.id.ivFrame);
    }

    @Override
    public void setData(final ItemType holderData) {
        // Reset first because holders are recycled, so a frame shown for an earlier item does not
        // carry over.
        frameView.setVisibility(View.GONE);
        if ("from_table_news".equals(channelName) || AppTypeChecker.isWeatherBanner()) {
            //换色
            if (ReadModeManager.readMode == ReadModeManager.ReadModeType.DAY) {
                frameView.setVisibility(View.VISIBLE);
            }
            ThemeHelper.setBackgroundColor(ReadModeColors.cardColor, dividerView);
            ThemeHelper.setTextColor(ReadModeTheme.titleColor, titleView);
            ThemeHelper.setTextColor(ReadModeTheme.pickerSelectedColor, subtitleView);
            // Applied after the theme color so that in night mode this grey replaces it.
            if (ReadModeManager.ReadModeType.NIGHT == ReadModeManager.readMode) {
                ThemeHelper.setTextColor(R.color.color_808080, subtitleView);
            }
            defaultImage = R.drawable.loading_uc_news_big_default_weather_news;
        } else if ("from_table_calendar".equals(channelName)) {
            //换色
            ThemeHelper.setTextColor(R.color.color_333333, titleView);
            ThemeHelper.setTextColor(R.color.color_999999, subtitleView);
            ThemeHelper.setBackgroundColor(R.color.color_e8e8e8, dividerView);
            defaultImage = R.drawable.loading_uc_news_big_default_weather_news;
            frameView.setVisibility(View.VISIBLE);
        }
        // The adapter position counts header rows, so subtracting the header count gives the data
        // index. With 2 headers, position 2 is data row 0 and its divider is made invisible but
        // keeps its space; position 3 shows its divider.
        if (helper != null && getAdapterPosition() - helper.getHeaderCount() == 0) {
            dividerView.setVisibility(View.INVISIBLE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
        final ArticleItemTypeEntity data = (ArticleItemTypeEntity) holderData;
        final ArticleItem articleItem = data.getArticleItem();
        titleView.setText(articleItem.title);
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Example: source "Sky" with cmt_cnt 5 gives "Sky  5" followed by the comment label. A
        // count of 0 adds nothing, and with no source as well the text stays empty.
        String subtitleText = "";
        if (!TextUtils.isEmpty(articleItem.source_name)) {
            subtitleText += articleItem.source_name + "  ";
        }
        if (articleItem.cmt_cnt > 0) {
            subtitleText += articleItem.cmt_cnt
                    + itemView.getContext().getString(R.string.label_comment);
        }
        subtitleView.setText(subtitleText);
        // Top news gets no time. Its subtitle is hidden when the text is empty and shown
        // otherwise.
        if (data.isTopNews()) { //置顶不显示时间
            if (TextUtils.isEmpty(subtitleText)) {
                subtitleView.setVisibility(View.GONE);
            } else {
                subtitleView.setVisibility(View.VISIBLE);
            }
        } else {
            // Non-top items always show the line, because it holds at least two spaces and the
            // relative publish time.
            subtitleView.append("  " + NewsUtils.formatRelativeTime(
                itemView.getContext(), articleItem.publish_time));
            subtitleView.setVisibility(View.VISIBLE);
        }
        final List<Thumbnail> thumbnails = articleItem.thumbnails;
        // Only the first thumbnail is loaded. A null or empty list sets the placeholder directly.
        if (thumbnails != null && !thumbnails.isEmpty()) {
            ImageLoaderProxy.getInstance().displayCenterCropWithPlaceholder(
                thumbnails.get(0).getUrl(), centerImage, defaultImage, defaultImage);
        } else {
            centerImage.setImageResource(defaultImage);
        }
        NewsUtils.applyUcTextSize(titleView);
    }
}
