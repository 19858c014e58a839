/*
 * Binds an album row that shows either a rating or an announcer line. setData fills the rounded
 * cover, the title and the formatted play count, then chooses by category: category 3 hides the
 * announcer and divider and shows a rating bar with the numeric score, and every other category
 * does the reverse. Styling follows, with the title size taken from TextSizeManager and the
 * colors, backgrounds and play count icon taken from ReadModeManager, both read at bind time.
 * Because views are recycled, each branch sets the visibility of all four switching views, not
 * only the ones it shows.
 */
package app.ui.album;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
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

public class RatingAlbumViewHolder extends ChannelHolder{

    public ConstraintLayout albumContainer;
    public ImageView coverImage;
    public TextView titleView;
    public TextView playCountView;
    public TextView announcerView;
    public View dividerView;

    public RatingBar ratingBar;
    public TextView ratingText;

    /**
     * Uses the same album_item layout as AlbumViewHolder, so that layout must also contain
     * rating_score_bar and rating_score_text.
     */
    public RatingAlbumViewHolder(ViewGroup parent) {
        super(parent, R.layout.album_item);
        albumContainer = findView(R.id.album_container);
        coverImage = findView(R.id.cover_image);
        titleView = findView(R.id.title_view);
        playCountView = findView(R.id.play_count_view);
        announcerView = findView(R.id.announcer_view);
        dividerView = findView(R.id.divider_view);

        ratingBar = findView(R.id.rating_score_bar);
        ratingText = findView(R.id.rating_score_text);
    }

    @Override
    public void setData(ItemType data) {
        // A non-Album item throws ClassCastException here. A null item skips filling the views but
        // still gets the text size and read mode styling below.
        Album album = (Album) data;
        if (album != null) {
            ImageLoaderProxy.getInstance()
                    .displayRounded(album.getCoverUrlMiddle(), coverImage, DeviceUtils.dpToPx(8.0F), 0, 0);

            titleView.setText(album.getAlbumTitle());
            playCountView.setText(NewsUtils.formatCount(album.getPlayCount()));
            if (3 == album.getCategoryId()) {
                announcerView.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
                ratingBar.setVisibility(View.VISIBLE);
                ratingText.setVisibility(View.VISIBLE);
                // Float.parseFloat throws on a null or non-numeric score; such a score shows an
                // empty bar and no text.
                try {
                    float v = Float.parseFloat(album.getQuality_score());
                    // The bar receives half of the parsed score: a score string of "8.6" sets the
                    // rating to 4.3 and the text to "8.6".
                    ratingBar.setRating(v / 2);
                    ratingText.setText(String.valueOf(v));
                } catch (NumberFormatException | NullPointerException e) {
                    ratingBar.setRating(0);
                    ratingText.setText("");
                }
            } else {
                ratingBar.setVisibility(View.GONE);
                ratingText.setVisibility(View.GONE);
                announcerView.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.VISIBLE);
                // The announcer text is cleared when there is no announcer, so a recycled row does
                // not keep the previous nickname.
                if (album.getAnnouncer() != null) {
                    announcerView.setText(album.getAnnouncer().getNickname());
                } else {
                    announcerView.setText("");
                }
            }
        }

        applyTextSize();
        applyReadMode();
    }

    /**
     * Only the title follows MIDDLE, LARGE and MAX; other size types keep its current size.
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
        // All four text views get the quinary color first, and in DAY mode everything except the
        // title is then overridden with the light secondary color.
        ThemeHelper.applyTextColor(ThemeColors.themeColorQuinary,
                titleView, playCountView, announcerView, ratingText);
        // Stays null for a read mode outside the three cases, which leaves the play count icon as
        // it was.
        Drawable playDrawable = null;
        switch (ReadModeManager.readMode) {
            case DAY:
                albumContainer.setBackground(ContextCompat.getDrawable(BaseApplication.getAppContext(),
                        R.drawable.article_item_segment_rectangle_day_selector));
                dividerView.setBackground(ContextCompat.getDrawable(BaseApplication.getAppContext(),
                        R.drawable.weather_divider_day));
                ThemeHelper.applyTextColor(R.color.theme_light_color_secondary, playCountView, announcerView, ratingText);
                playDrawable = ContextCompat.getDrawable(BaseApplication.getAppContext(), R.mipmap.play_count_icon_black);
                break;

            case NIGHT:
                albumContainer.setBackground(ContextCompat.getDrawable(BaseApplication.getAppContext(),
                        R.drawable.article_item_segment_rectangle_night_selector));
                dividerView.setBackground(ContextCompat.getDrawable(BaseApplication.getAppContext(),
                        R.drawable.weather_divider_day));
                playDrawable = ContextCompat.getDrawable(BaseApplication.getAppContext(), R.mipmap.play_count_icon_black);
                break;

            case PRODUCT:
                albumContainer.setBackground(ContextCompat.getDrawable(BaseApplication.getAppContext(),
                        R.drawable.article_item_segment_rectangle_product_selector));
                dividerView.setBackground(ContextCompat.getDrawable(BaseApplication.getAppContext(),
                        R.drawable.weather_divider_product));
                playDrawable = ContextCompat.getDrawable(BaseApplication.getAppContext(), R.mipmap.play_count_icon_yellow);
                break;
        }

        if (playDrawable != null) {
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to the drawable's minimum size first.
            playDrawable.setBounds(0, 0, playDrawable.getMinimumWidth(), playDrawable.getMinimumHeight());
            playCountView.setCompoundDrawables(playDrawable, null,null,null);
        }
    }
}
