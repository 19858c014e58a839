/*
 * Binds one album row of a recycler list: setData fills the rounded cover, the title, the
 * formatted play count and the announcer nickname from an Album item, then restyles the row for
 * the current text size and read mode. Both styling passes read global state
 * (TextSizeManager.textSizeType and ReadModeManager.readMode) on every bind, so a recycled row
 * picks up whatever setting is current when it is bound again. Only the title follows the text
 * size, while the read mode sets backgrounds and text colors.
 */
package app.ui.album;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lu.ashionweather.R;
import com.lu.ashionweather.xima.net.bean.Album;
import com.lu.base.BaseApplication;
import com.lu.readmode.ReadModeManager;
import com.lu.textsize.TextSizeManager;

import app.news.config.NewsUtils;
import app.news.collect.ChannelHolder;
import app.image.ImageLoaderProxy;
import com.lu.view.practicalRecyclerview.ItemType;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;
import app.weather.common.ThemeColors;
import androidx.core.content.ContextCompat;

public class AlbumViewHolder extends ChannelHolder {

    public ConstraintLayout albumContainer;
    public ImageView coverImage;
    public TextView titleView;
    public TextView playCountView;
    public TextView announcerView;
    public View dividerView;

    /**
     * Inflates the album layout through the ChannelHolder constructor, then looks up each child
     * view once so that later binds reuse these references instead of searching the view tree
     * again.
     */
    public AlbumViewHolder(ViewGroup parent) {
        super(parent, R.layout.album_item);

        albumContainer = itemView.findViewById(R.id.album_container);
        coverImage = itemView.findViewById(R.id.cover_image);
        titleView = itemView.findViewById(R.id.title_view);
        playCountView = itemView.findViewById(R.id.play_count_view);
        announcerView = itemView.findViewById(R.id.announcer_view);
        dividerView = itemView.findViewById(R.id.divider_view);
    }

    @Override
    public void setData(ItemType data) {
        // Items that are not Album instances leave every view as it was, including values from the
        // row's previous bind.
        if (data instanceof Album) {
            Album album = (Album) data;
            if (album != null) {
                // Covers are drawn with 8 dp rounded corners; the two trailing zeros are passed to
                // the image loader unchanged.
                ImageLoaderProxy.getInstance()
                        .displayRounded(album.getCoverUrlMiddle(), coverImage, DeviceUtils.dpToPx(8.0F), 0, 0);

                titleView.setText(album.getAlbumTitle());
                playCountView.setText(NewsUtils.formatCount(album.getPlayCount()));
                // The announcer text is cleared rather than skipped when there is no announcer, so
                // a recycled row does not keep the previous album's nickname.
                if (album.getAnnouncer() != null) {
                    announcerView.setText(album.getAnnouncer().getNickname());
                } else {
                    announcerView.setText("");
                }

                applyTextSize();
                applyReadMode();
            }
        }
    }

    /**
     * Only MIDDLE, LARGE and MAX resize the title; any other size type leaves its current text
     * size unchanged.
     */
    public final void applyTextSize() {
        switch (TextSizeManager.textSizeType) {
            case MIDDLE:
                TextSizeUtils.applyMiddleSize(titleView);
                break;

            case LARGE:
                TextSizeUtils.applyLargeSize(titleView);
                break;

            case MAX:
                TextSizeUtils.applyMaxSize(titleView);
                break;

            default:
                break;
        }
    }

    public final void applyReadMode() {
        // Every text view first gets the quinary theme color, and the DAY branch below then
        // overrides the play count and announcer with the light secondary color, so this call has
        // to come first.
        ThemeHelper.applyTextColor(ThemeColors.themeColorQuinary,
                titleView, playCountView, announcerView);
        // A read mode outside these three cases changes no background or divider.
        switch (ReadModeManager.readMode) {
            case DAY:
                albumContainer.setBackground(ContextCompat.getDrawable(BaseApplication.getAppContext(),
                        R.drawable.article_item_segment_rectangle_day_selector));
                dividerView.setBackground(ContextCompat.getDrawable(BaseApplication.getAppContext(),
                        R.drawable.weather_divider_day));
                ThemeHelper.applyTextColor(R.color.theme_light_color_secondary, playCountView, announcerView);
                break;

            case NIGHT:
                albumContainer.setBackground(ContextCompat.getDrawable(BaseApplication.getAppContext(),
                        R.drawable.article_item_segment_rectangle_night_selector));
                dividerView.setBackground(ContextCompat.getDrawable(BaseApplication.getAppContext(),
                        R.drawable.weather_divider_day));
                break;

            case PRODUCT:
                albumContainer.setBackground(ContextCompat.getDrawable(BaseApplication.getAppContext(),
                        R.drawable.article_item_segment_rectangle_product_selector));
                dividerView.setBackground(ContextCompat.getDrawable(BaseApplication.getAppContext(),
                        R.drawable.weather_divider_product));
                break;
        }
    }
}
