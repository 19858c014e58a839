/*
 * Binds an Album to a suggestion card showing a rounded cover, the title and a formatted play
 * count. Category 3 albums then get a star rating with a numeric score, and every other category
 * gets the announcer nickname beside a divider line. After the album fields, setData always
 * reapplies the title text size and the read-mode colours and backgrounds, even when the album is
 * null. A recycled holder therefore picks up the current global TextSizeManager and
 * ReadModeManager settings on each bind.
 */
package com.lu.ashionweather.xima.adapter.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.lu.ashionweather.R;
import com.lu.ashionweather.WeatherReadModeResource;
import com.lu.ashionweather.xima.net.bean.Album;
import com.lu.base.BaseApplication;
import com.lu.imgloader.LoadeImageProxy;
import com.lu.news.adapter.BaseVHStyle;
import com.lu.news.utils.Utils;
import com.lu.readmode.ReadModeManager;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;
import com.lu.view.practicalRecyclerview.ItemType;

/**
 * 喜马拉雅频道
 */
public class XiMaChannelViewStyle extends BaseVHStyle {


    /**
     * Root layout whose background drawable changes with the read mode in updateReadMode.
     */
    private ConstraintLayout conRoot;

    private ImageView ivAlbum;

    private TextView tvTitleAlbum;

    private TextView tvPlayCount;

    private TextView tvDesc;

    /**
     * Divider that sits next to the announcer text; it is hidden together with tvDesc for category
     * 3.
     */
    private View viewLine;

    /**
     * Receives half of the parsed quality score, while tvScore shows the full value.
     */
    private RatingBar ratingBar;

    private TextView tvScore;

    public XiMaChannelViewStyle(ViewGroup parentView) {
        super(parentView, R.layout.item_album_suggestion);

        conRoot = (ConstraintLayout) findView(R.id.item_root_album);
        ivAlbum = (ImageView) findView(R.id.image_album);
        tvTitleAlbum = (TextView) findView(R.id.title_album);
        tvPlayCount = (TextView) findView(R.id.tv_play_count_album);
        tvDesc = (TextView) findView(R.id.tv_desc_album);
        viewLine = (View) findView(R.id.view_line_vertical);
        ratingBar = (RatingBar) findView(R.id.rating_album);
        tvScore = (TextView) findView(R.id.tv_score);

    }

    @Override
    public void setData(ItemType data) {
        // A non-Album item throws ClassCastException here, while a null item skips the field
        // binding but still gets text size and read mode below.
        Album album = (Album) data;
        if (null != album) {
            // The corner radius is 8dp converted to pixels for the current screen density.
            LoadeImageProxy.obtain().loadRoundImage(album.getCoverUrlMiddle(), ivAlbum, DeviceUtil.dip2px(8), 0, 0);
            tvTitleAlbum.setText(album.getAlbumTitle());
            tvPlayCount.setText(Utils.parseLongToPlayCount(album.getPlayCount()));
            // Both branches set the visibility of all four views because holders are reused. A
            // card bound to category 3 would otherwise keep its rating visible when rebound to
            // another category, and the same holds the other way round.
            if (3 == album.getCategoryId()) {
                //分类3显示评分
                tvDesc.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
                ratingBar.setVisibility(View.VISIBLE);
                tvScore.setVisibility(View.VISIBLE);
                String score = album.getQuality_score();
                // The bar shows half the score while the text shows the full value, e.g. "8.6"
                // gives 4.3 stars and the text "8.6". A score that does not parse shows an empty
                // bar and no text.
                try {
                    float score_f = Float.parseFloat(score);
                    ratingBar.setRating(score_f / 2);
                    tvScore.setText(String.valueOf(score_f));
                } catch (NumberFormatException | NullPointerException e) {
                    ratingBar.setRating(0);
                    tvScore.setText("");
                }
            } else {
                //其他
                ratingBar.setVisibility(View.GONE);
                tvScore.setVisibility(View.GONE);
                tvDesc.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
                // An album without an announcer clears the text, so the previous album's nickname
                // does not stay on a reused card.
                if (null != album.getAnnouncer()) {
                    tvDesc.setText(album.getAnnouncer().getNickname());
                } else {
                    tvDesc.setText("");
                }
            }
        }
        changeTextSize();
        updateReadMode();
    }

    private void updateReadMode() {
        // Applies the shared read-mode colour to all four texts first. The DAY case then greys the
        // secondary texts to 999999, while NIGHT and PRODUCT keep the shared colour.
        ReadModeUtils.setTextColor(WeatherReadModeResource.TEXT_COLOR_33_8d_32, tvTitleAlbum, tvPlayCount, tvDesc,tvScore);
        // Stays null for a read mode the switch does not list, in which case the play-count icon
        // is left as it was.
        Drawable drawable = null;
        switch (ReadModeManager.readMode) {
            case DAY:
                conRoot.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.bg_announce_selector_day));
                viewLine.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.bg_corner_half_1dp_dddddd));
                ReadModeUtils.setTextColor(R.color.color_999999, tvPlayCount, tvDesc,tvScore);
                drawable = ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.iv_play_album_list);
                break;
            case NIGHT:
                conRoot.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.bg_announce_selector_night));
                viewLine.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.bg_corner_half_1dp_dddddd));
                drawable = ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.iv_play_album_list);
                break;
            case PRODUCT:
                conRoot.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.bg_announce_selector_protect));
                viewLine.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.bg_corner_half_1dp_aabb66));
                drawable = ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.iv_play_album_list_black);
                break;
        }
        if (null != drawable) {
            // setCompoundDrawables uses the drawable's own bounds, so the icon is sized to its
            // minimum width and height before it is attached.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvPlayCount.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * Only the title is resized, and a size type the switch does not list, such as SMALL, leaves
     * the title at whatever size it already has.
     */
    private void changeTextSize() {
        switch (TextSizeManager.textSizeType) {
            case MIDDLE:
                TextSizeUtils.setTextSize_17(tvTitleAlbum);
                break;
            case LARGE:
                TextSizeUtils.setTextSize_19(tvTitleAlbum);
                break;
            case MAX:
                TextSizeUtils.setTextSize_21(tvTitleAlbum);
                break;

        }
    }
}
