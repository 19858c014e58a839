/*
 * Binds an Album to a search-result row. The constructor finds the row's views once and styles
 * them for the current text size and read mode, and setData fills them from the album. A search
 * query stored by setDataAndSearchText colours its first match in the title. Category 3 swaps the
 * announcer line for a rating bar and score. The query lives in a field, so a later plain setData
 * call still highlights with the last query given.
 */
package com.lu.ashionweather.xima.adapter.viewholder;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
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

public class AlbumSearchViewStyle extends BaseVHStyle {

    private ConstraintLayout conItem;
    private ImageView ivAlbum;
    private TextView tvTitleAlbum;
    private TextView tvPlayCount;
    private TextView tvDesc;
    private View viewLine;
    private RatingBar ratingBar;
    private TextView tvScore;
    private View viewLineDevider;

    private String strSearch;

    public AlbumSearchViewStyle(ViewGroup parent) {
        super(parent, R.layout.item_album_search);

        conItem = (ConstraintLayout) findView(R.id.item_root_album);
        ivAlbum = (ImageView) findView(R.id.image_album);
        tvTitleAlbum = (TextView) findView(R.id.title_album);
        tvPlayCount = (TextView) findView(R.id.tv_play_count_album);
        tvDesc = (TextView) findView(R.id.tv_desc_album);
        viewLine = (View) findView(R.id.view_line_vertical);
        ratingBar = (RatingBar) findView(R.id.rating_album);
        tvScore = (TextView) findView(R.id.tv_score);
        viewLineDevider = (View) findView(R.id.view_line_itemAlbumSearch);

        // Only the title follows the text-size setting; any size not listed here keeps the size
        // from the layout.
        switch (TextSizeManager.textSizeType){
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

        // Each read mode picks a divider colour, a row background selector and a play icon, and
        // PRODUCT uses the black icon variant. If the mode matches no case, the drawable stays
        // null and the play count keeps whatever icon the layout gave it.
        Drawable drawable = null;
        switch (ReadModeManager.readMode){
            case DAY:
                viewLine.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.bg_corner_half_1dp_dddddd));
                viewLineDevider.setBackgroundColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.color_ebebeb));
                drawable =  ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.iv_play_album_list);
                conItem.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.bg_announce_selector_day));
                break;
            case NIGHT:
                viewLine.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.bg_corner_half_1dp_dddddd));
                viewLineDevider.setBackgroundColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.color_8a8a8a));
                drawable =  ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.iv_play_album_list);
                conItem.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.bg_announce_selector_night));
                break;
            case PRODUCT:
                viewLine.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.bg_corner_half_1dp_aabb66));
                viewLineDevider.setBackgroundColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.color_aabb66));
                drawable = ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.iv_play_album_list_black);
                conItem.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.bg_announce_selector_protect));
                break;
        }
        if (drawable != null){
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; without this the icon would have zero size and not show.
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            tvPlayCount.setCompoundDrawables(drawable,null,null,null);
        }

        ReadModeUtils.setTextColor(WeatherReadModeResource.TEXT_COLOR_33_8d_32,tvTitleAlbum, tvPlayCount,tvDesc,tvScore);
    }

    /**
     * The query is stored before binding because setData reads strSearch; an empty or null query
     * shows the plain title.
     */
    public void setDataAndSearchText(ItemType type,String query){

        strSearch = query;
        setData(type);
    }

    @Override
    public void setData(ItemType data) {

        // The item is cast without a type check, so callers must pass an Album; a null item leaves
        // the row as it was.
        Album bean = (Album) data;
        if (bean != null){
            // Loads the middle-size cover through the shared image loader, passing 8dp converted
            // to pixels.
            LoadeImageProxy.obtain().loadRoundImage(bean.getCoverUrlMiddle(),ivAlbum, DeviceUtil.dip2px(8),0,0);

            if (TextUtils.isEmpty(strSearch)){
                tvTitleAlbum.setText(bean.getAlbumTitle());
            }else {
                String s = bean.getAlbumTitle();
                // indexOf is case-sensitive and finds only the first match. For title "Morning
                // News News" and query "News", start is 8, so characters 8 to 11 are coloured and
                // the second "News" stays plain.
                int start = s.indexOf(strSearch);
                if (start < 0){
                    tvTitleAlbum.setText(bean.getAlbumTitle());
                }else {
                    Spannable spannable = new SpannableString(s);
                    // SPAN_INCLUSIVE_EXCLUSIVE means text later inserted at the start of the match
                    // takes the colour, while text inserted right after it does not.
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.getContext(), R.color.color_03a9f4)), start, start + strSearch.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvTitleAlbum.setText(spannable);
                }
            }
            tvPlayCount.setText(Utils.parseLongToPlayCount(bean.getPlayCount()));
            // The nickname is set before the category check. An album with no announcer gets empty
            // text, so a reused row does not keep the previous album's name.
            if (bean.getAnnouncer() != null)
                tvDesc.setText(bean.getAnnouncer().getNickname());
            else
                tvDesc.setText("");

            // category 3 shows a rating instead of the announcer
            if (3 == bean.getCategoryId()){
                // Visibility is set in both branches because rows are reused: a rating row rebound
                // to another category must get its description and divider back.
                tvDesc.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
                ratingBar.setVisibility(View.VISIBLE);
                tvScore.setVisibility(View.VISIBLE);
                // The rating bar gets half the score while the text shows it in full. For example,
                // "8.6" fills 4.3 stars and displays 8.6. A score that does not parse shows an
                // empty bar and no text.
                try {
                    float score = Float.parseFloat(bean.getQuality_score());
                    ratingBar.setRating(score / 2);
                    tvScore.setText(String.valueOf(score));
                } catch (NumberFormatException | NullPointerException e) {
                    ratingBar.setRating(0);
                    tvScore.setText("");
                }
            }else {
                ratingBar.setVisibility(View.GONE);
                tvScore.setVisibility(View.GONE);
                tvDesc.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
                // Here the nickname is set again only when an announcer exists; otherwise the
                // empty text set above remains.
                if (bean.getAnnouncer() != null)
                    tvDesc.setText(bean.getAnnouncer().getNickname());
            }
        }
    }
}
