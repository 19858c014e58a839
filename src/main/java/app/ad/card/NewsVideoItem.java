/*
 * List item for a video article. The constructor binds the divider, title, duration, source line
 * and centre picture. setData first themes the views by channel. Then, for an article entity with
 * a non-null article, it fills the title, limited to two lines with an end ellipsis, the source
 * name followed by the relative publish time, and the first video's duration and poster.
 */
package app.ad.card;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu.view.practicalRecyclerview.ItemType;
import app.image.ImageLoaderProxy;
import app.news.collect.ChannelHolder;
import app.news.config.NewsUtils;
import app.readmode.ReadModeColors;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.stat.AppTypeChecker;

import com.lu.base.BaseApplication;
import com.lu.news.R;
import com.lu.news.uc.bean.ArticleItemTypeEntity;
import com.lu.readmode.ReadModeManager;
import com.uc.application.infoflow.model.bean.dataitem.Poster;
import com.uc.application.infoflow.model.bean.dataitem.Video;
import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;

import java.util.List;

public class NewsVideoItem extends ChannelHolder {
    public ImageView centerImage;
    public TextView playDurationText;

    public NewsVideoItem(ViewGroup parent) {
        super(parent, R.layout.item_ucnews_style27);
        dividerView = (ImageView) findView(R.id.ivLine);
        titleView = (TextView) findView(R.id.tvTitle);
        playDurationText = (TextView) findView(R.id.tvPlayDuration);
        subtitleView = (TextView) findView(R.id.tvBottomDescr);
        centerImage = (ImageView)findView(R.id.ivCenter);
    }

    @Override
    public void setData(ItemType item) {
        // The news tab or a weather-banner build uses the read-mode theme, the calendar tab uses
        // fixed colours, and any other channel keeps the current colours.
        if ("from_table_news".equals(channelName) || AppTypeChecker.isWeatherBanner()) {
            ThemeHelper.applyBackground(ReadModeColors.cardColor, dividerView);
            ThemeHelper.applyTextColor(ReadModeTheme.titleColor, titleView);
            ThemeHelper.applyTextColor(ReadModeTheme.pickerSelectedColor, subtitleView);
            // Applied after the theme colour, so in night mode it replaces the subtitle colour set
            // just above.
            if (ReadModeManager.ReadModeType.NIGHT == ReadModeManager.readMode) {
                ThemeHelper.applyTextColor(R.color.color_808080, subtitleView);
            }
        }else if ("from_table_calendar".equals(channelName)) {
            ThemeHelper.applyTextColor(R.color.color_333333, titleView);
            ThemeHelper.applyTextColor(R.color.color_999999, subtitleView);
            ThemeHelper.applyBackground(R.color.color_e8e8e8, dividerView);
        }
        // The theming above has already run, so for another item type or a null article the row
        // keeps its old text and picture with new colours.
        if (!(item instanceof ArticleItemTypeEntity)) {
            return;
        }
        ArticleItem articleItem = ((ArticleItemTypeEntity) item).getArticleItem();

        if(articleItem == null) {
            return;
        }
        titleView.setText(articleItem.title);

        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleView.setText(articleItem.source_name);
        // Appended after setText, e.g. the source name, two spaces, then the formatted relative
        // time.
        subtitleView.append("  " + NewsUtils.formatRelativeTime(BaseApplication.getAppContext(), articleItem.publish_time));
        NewsUtils.applyUcTextSize(titleView);
        List<Video> videos = articleItem.videos;
        // Only the first video is used. A null or empty list leaves the duration empty and the
        // default picture shown.
        playDurationText.setText("");
        // Reset before the check so a recycled row never keeps the previous video's duration or
        // picture.
        centerImage.setImageResource(R.drawable.loading_video_default);
        if(videos != null && videos.size() > 0) {
            Video video = videos.get(0);
            playDurationText.setText(NewsUtils.formatDuration(video.getLength()));
            Poster poster = video.getPoster();
            if (poster != null) {
                String url = poster.getUrl();
                // The default drawable is both the placeholder and the fallback; a video whose
                // poster is null gets a new duration but keeps the default picture.
                ImageLoaderProxy.getInstance().displayCenterCropWithPlaceholder(url, centerImage, R.drawable.loading_video_default, R.drawable.loading_video_default);
            }

        }
    }
}
