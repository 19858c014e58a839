/*
 * Binds one album row in a list: the cover, the title with an optional highlighted search keyword,
 * the play count, and either the announcer name or a star rating with a score. The constructor
 * applies the global text size and read mode once, picking the divider, play icon and card
 * background drawables. setData only fills content and toggles which views show. bindWithKeyword
 * stores the keyword in a field before binding, so the highlight also applies to later plain
 * setData calls on the same holder until another keyword replaces it.
 */
package app.ui.album;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.lu.ashionweather.R;
import com.lu.ashionweather.xima.net.bean.Album;
import com.lu.base.BaseApplication;
import com.lu.readmode.ReadModeManager;
import com.lu.textsize.TextSizeManager;

import app.image.ImageLoaderProxy;
import com.lu.view.practicalRecyclerview.ItemType;
import app.news.collect.ChannelHolder;
import app.news.config.NewsUtils;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;
import app.weather.common.ThemeColors;

public class AlbumItemView extends ChannelHolder {
    public ConstraintLayout containerLayout;
    public ImageView coverView;
    public TextView titleView8;
    public TextView playCountView;
    public TextView authorView;
    public View dividerView;


    public RatingBar ratingBar;
    public TextView scoreView;
    public View dividerLine;


    /**
     * Null or empty means the title is shown without highlighting; the value persists between
     * binds.
     */
    public String keyword;

    public AlbumItemView(ViewGroup parent) {
        super(parent, R.layout.item_album);
        containerLayout = findView(R.id.xima_div);
        coverView = findView(R.id.cover_image);
        titleView8 = findView(R.id.title_view_8);
        playCountView = findView(R.id.count_view);
        authorView = findView(R.id.name_view);
        dividerView = findView(R.id.antiword);
        ratingBar = findView(R.id.ratingBar);
        scoreView = findView(R.id.score_view);
        dividerLine = findView(R.id.divider_line);
        // Title size levels are 6, 8 and 10 for MIDDLE, LARGE and MAX; other size types keep the
        // layout size.
        switch (TextSizeManager.textSizeType) {
            case LARGE:
                TextSizeUtils.setSizeLevel8( titleView8);
                break;
            case MAX:
                TextSizeUtils.setSizeLevel10( titleView8);
                break;
            case MIDDLE:
                TextSizeUtils.setSizeLevel6( titleView8);
                break;
        }
        Drawable drawable = null;
        switch (ReadModeManager.readMode) {
            case DAY:
                dividerView.setBackground(ContextCompat.getDrawable(BaseApplication.getAppContext(), R.drawable.news_bg_line_day));
                dividerLine.setBackgroundColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.item_divider_line_view_bg_color_no_night));
                drawable = ContextCompat.getDrawable(BaseApplication.getAppContext(), R.drawable.common_icon_f_play_day);
                containerLayout.setBackground(ContextCompat.getDrawable(BaseApplication.getAppContext(), R.drawable.common_bg_card_hot_channel_day));
                break;
            case NIGHT:
                // NIGHT keeps the day line drawable for the short divider but uses the night color
                // for the divider line and the night card background.
                dividerView.setBackground(ContextCompat.getDrawable(BaseApplication.getAppContext(), R.drawable.news_bg_line_day));
                dividerLine.setBackgroundColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.item_divider_line_view_bg_color_night));
                drawable = ContextCompat.getDrawable(BaseApplication.getAppContext(), R.drawable.common_icon_f_play_day);
                containerLayout.setBackground(ContextCompat.getDrawable(BaseApplication.getAppContext(), R.drawable.common_bg_card_hot_channel_night));
                break;
            case PRODUCT:
                dividerView.setBackground(ContextCompat.getDrawable(BaseApplication.getAppContext(), R.drawable.news_bg_line_product));
                dividerLine.setBackgroundColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.item_divider_line_view_bg_color_product));
                drawable = ContextCompat.getDrawable(BaseApplication.getAppContext(), R.drawable.common_icon_f_play_product);
                containerLayout.setBackground(ContextCompat.getDrawable(BaseApplication.getAppContext(), R.drawable.common_bg_card_hot_channel_product));
                break;
        }




        if(drawable != null){
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            playCountView.setCompoundDrawables(drawable, null, null, null);
        }



        // Applied after the read-mode switch, giving title, play count, author and score the same
        // theme color.
        ThemeHelper.setTextColor(ThemeColors.themeColorQuinary,titleView8,playCountView,authorView, scoreView);
    }

    @Override
    public void setData(ItemType item) {
        // A non-Album item throws ClassCastException; a null item leaves the row as it was.
        Album album  = (Album) item;
        if (album != null) {
            // Cover corners are rounded by 8dp, with 0 for both trailing image arguments.
            ImageLoaderProxy.getInstance().displayRounded(album.getCoverUrlMiddle(),coverView, DeviceUtils.dpToPx(8),0,0);

            if (TextUtils.isEmpty(keyword)) {
                titleView8.setText(album.getAlbumTitle());
            }else {
                String albumTitle =album.getAlbumTitle();
                // Only the first, case-sensitive occurrence is colored. The title "Morning Tales"
                // with keyword "Tales" gives index 8 and a span over characters 8 to 12.
                int index = albumTitle.indexOf(keyword);
                if (index >= 0) {
                    SpannableString spannedString = new SpannableString(albumTitle);
                    ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.C1));
                    // The span runs from index up to but not including index plus the keyword
                    // length; the flag only matters if text is later inserted at its edges.
                    spannedString.setSpan(foregroundSpan, index,index + keyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    titleView8.setText(spannedString);
                }else {
                    titleView8.setText(album.getAlbumTitle());
                }

            }
            playCountView.setText(NewsUtils.formatCount(album.getPlayCount()));
            // Cleared to empty when there is no announcer, so a reused holder does not keep the
            // previous album's name.
            if (album.getAnnouncer() != null) {
                authorView.setText(album.getAnnouncer().getNickname());
            } else {
                authorView.setText("");
            }
            // 分类 3 显示评分而不是主播
            if (3 == album.getCategoryId()) {
                // Rating mode hides the author and divider and shows the bar and score. The else
                // branch reverses all four, since a reused holder may carry either state.
                authorView.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
                ratingBar.setVisibility(View.VISIBLE);
                scoreView.setVisibility(View.VISIBLE);
                // A quality_score that does not parse as a float shows an empty bar and no text.
                // Stars are half the score, so "8.6" shows 4.3.
                try {
                    float qualityScore = Float.parseFloat(album.getQuality_score());
                    ratingBar.setRating(qualityScore / 2);
                    scoreView.setText(String.valueOf(qualityScore));
                } catch (NumberFormatException | NullPointerException e) {
                    ratingBar.setRating(0);
                    scoreView.setText("");
                }
            }else {
                ratingBar.setVisibility(View.GONE);
                scoreView.setVisibility(View.GONE);
                authorView.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.VISIBLE);
                // In this branch a missing announcer leaves the empty text set above.
                if (album.getAnnouncer() != null) {
                    authorView.setText(album.getAnnouncer().getNickname());
                }
            }

        }
    }

    /**
     * Passing null or empty here switches this and later binds back to plain titles.
     */
    public void bindWithKeyword(ItemType item, String keyword) {
        this.keyword = keyword;
        setData(item);
    }
}
