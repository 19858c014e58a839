/*
 * Binds an article entity to a card with a title, a bottom line and three thumbnails. It follows
 * the same color, divider and bottom-text rules as the text-only card. It also controls a frame
 * layout and a placeholder drawable chosen per channel. At least three thumbnails must be present
 * for images to load; otherwise all three slots show the placeholder.
 */
package feed.card;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import app.stat.AppTypeChecker;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.view.practicalRecyclerview.AbstractAdapter;
import com.lu.view.practicalRecyclerview.ItemType;

/**
 * 5 :
 * 资讯(标题+摘要+缩略图3个+域名物理分割线)
 */
public class ArticleStyle5ViewHolder extends ChannelHolder {
    /**
     * These hold, left to right, the first three thumbnails of the article.
     */
    public ImageView imageLeft, imageCenter, imageRight;
    /**
     * Starts as the small default drawable. The news and calendar branches of setData switch it to
     * the weather-news variant, and setData never sets it back.
     */
    public int placeholderRes = R.drawable.loading_uc_news_small_default;
    /**
     * Hidden at the start of every bind. It is shown only in day mode for the news channel or
     * weather banner, and always for the calendar channel.
     */
    public LinearLayout frameLayout;

    public ArticleStyle5ViewHolder(ViewGroup parent, AbstractAdapter helper) {
        this(parent, helper, false);
    }

    /**
     * The boolean argument is accepted here, but this constructor does not read it.
     */
    public ArticleStyle5ViewHolder(ViewGroup parent, AbstractAdapter helper, boolean isDivideLine) {
        super(parent, R.layout.item_ucnews_style5);
        this.helper = helper;
        dividerView = findView(R.id.ivLine);
        titleView = findView(R.id.tvTitle);
        imageLeft = findView(R.id.ivCenter1);
        imageCenter = findView(R.id.ivCenter2);
        imageRight = findView(R.id.ivCenter3);
        subtitleView = findView(R.id.tvBottomDescr);
        frameLayout = findView(R.id.llyFrame);
    }

    @Override
    public void setData(ItemType entity) {
        // This reset comes first so that a recycled holder does not keep a frame that was made
        // visible for an earlier item.
        frameLayout.setVisibility(View.GONE);
        if ("from_table_news".equals(channelName) || AppTypeChecker.isWeatherBanner()) {
            // In night mode the frame stays hidden even for the news channel.
            if (ReadModeManager.readMode == ReadModeManager.ReadModeType.DAY) {
                frameLayout.setVisibility(View.VISIBLE);
            }

            ThemeHelper.setBackgroundColor(ReadModeColors.cardColor, dividerView);
            ThemeHelper.setTextColor(ReadModeTheme.titleColor, titleView);
            ThemeHelper.setTextColor(ReadModeTheme.pickerSelectedColor, subtitleView);

            if (ReadModeManager.ReadModeType.NIGHT == ReadModeManager.readMode) {
                ThemeHelper.setTextColor(R.color.color_808080, subtitleView);
            }

            // The weather-news placeholder is chosen before the images are bound below, so it
            // applies to this bind.
            placeholderRes = R.drawable.loading_uc_news_small_default_weather_news;
        } else if ("from_table_calendar".equals(channelName)) {
            ThemeHelper.setTextColor(R.color.color_333333, titleView);
            ThemeHelper.setTextColor(R.color.color_999999, subtitleView);
            ThemeHelper.setBackgroundColor(R.color.color_e8e8e8, dividerView);

            placeholderRes = R.drawable.loading_uc_news_small_default_weather_news;
            frameLayout.setVisibility(View.VISIBLE);
        }

        // With one header, adapter position 1 gives 0, so the first article after the headers
        // shows no divider; INVISIBLE keeps its space.
        if (helper != null && (getAdapterPosition() - helper.getHeaderCount()) == 0) {
            // 第一个item不显示分隔线
            dividerView.setVisibility(View.INVISIBLE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
        ArticleItemTypeEntity articleItemEntity = (ArticleItemTypeEntity) entity;
        ArticleItem articleItem = articleItemEntity.getArticleItem();

        titleView.setText(articleItem.title);
        // The title is capped at two lines and cut with an ellipsis at the end. This card does not
        // fall back to the summary.
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        String bottomText = "";
        if (!TextUtils.isEmpty(articleItem.source_name)) {
            bottomText = articleItem.source_name + "  ";
        }

        if (articleItem.cmt_cnt > 0) {
            bottomText = bottomText + articleItem.cmt_cnt + itemView.getContext().getString(R.string.label_comment);
        }
        subtitleView.setText(bottomText);
        // Top news shows no time and hides an empty line. Other items append two spaces and the
        // relative publish time, then are always shown.
        if (articleItemEntity.isTopNews()) {
            if (TextUtils.isEmpty(bottomText)) {
                subtitleView.setVisibility(View.GONE);
            } else {
                subtitleView.setVisibility(View.VISIBLE);
            }
        } else {
            bottomText = "  " + NewsUtils.formatRelativeTime(itemView.getContext(), articleItem.publish_time);
            subtitleView.append(bottomText);
            subtitleView.setVisibility(View.VISIBLE);
        }
        List<Thumbnail> images = articleItem.thumbnails;
        // Exactly the first three thumbnails are used. With two or fewer, or a null list, no image
        // is loaded and every slot shows the placeholder.
        if (images != null && images.size() > 2) {
            // The same placeholder resource is passed for both drawable arguments of the loader
            // call.
            ImageLoaderProxy.getInstance().displayCenterCropWithPlaceholder(
                    images.get(0).getUrl(), imageLeft, placeholderRes, placeholderRes);
            ImageLoaderProxy.getInstance().displayCenterCropWithPlaceholder(
                    images.get(1).getUrl(), imageCenter, placeholderRes, placeholderRes);
            ImageLoaderProxy.getInstance().displayCenterCropWithPlaceholder(
                    images.get(2).getUrl(), imageRight, placeholderRes, placeholderRes);
        } else {
            imageLeft.setImageResource(placeholderRes);
            imageCenter.setImageResource(placeholderRes);
            imageRight.setImageResource(placeholderRes);
        }
        // Text size is applied after the title text and its line limit are set.
        NewsUtils.applyUcTextSize(titleView);
    }
}
