/*
 * Shows one Album in a RecyclerView row with its cover, title, play count and an unscaled score.
 * The constructor finds the views, then applies read-mode colours, backgrounds and the title text
 * size once. setAlbum only fills content, so a change of read mode or text size shows only on rows
 * built afterwards.
 */
package com.lu.ashionweather.xima.adapter.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.WeatherReadModeResource;
import com.lu.ashionweather.xima.net.bean.Album;
import com.lu.base.BaseApplication;
import com.lu.imgloader.LoadeImageProxy;
import com.lu.news.utils.Utils;
import com.lu.readmode.ReadModeManager;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;

public class AnnouncerTrackViewHolder extends RecyclerView.ViewHolder {

    private ConstraintLayout conRoot;
    private ImageView ivAlbum;
    private TextView tvTitleAlbum;
    private TextView tvPlayCount;
    private ImageView ivStar;
    private TextView tvScore;
    public AnnouncerTrackViewHolder(@NonNull View itemView) {
        super(itemView);
        conRoot = itemView.findViewById(R.id.item_root_album);
        ivAlbum = itemView.findViewById(R.id.image_album);
        tvTitleAlbum = itemView.findViewById(R.id.title_album);
        tvPlayCount = itemView.findViewById(R.id.tv_play_count_album);
        ivStar = itemView.findViewById(R.id.iv_star);
        tvScore = itemView.findViewById(R.id.tv_score);
        // Styling uses the views found above, so both calls must stay after the findViewById
        // lines.
        updateReadMode();
        changeTextSize();
    }
    public void setAlbum(Album album){

        // A null album leaves the row untouched.
        if (album != null){
            LoadeImageProxy.obtain().loadRoundImage(album.getCoverUrlMiddle(), ivAlbum, DeviceUtil.dip2px(8),0,0);
            tvTitleAlbum.setText(album.getAlbumTitle());
            tvPlayCount.setText(Utils.parseLongToPlayCount(album.getPlayCount()));
            // Visibility is reset to VISIBLE first because a reused row may have hidden the score
            // for an earlier album whose score did not parse.
            tvScore.setVisibility(View.VISIBLE);
            // The score is shown unscaled. Parsing and re-printing normalises it, so "8" displays
            // as "8.0"; a score that does not parse is hidden.
            try {
                float score = Float.parseFloat(album.getQuality_score());
                tvScore.setText(String.valueOf(score));
            } catch (NumberFormatException | NullPointerException e) {
                // GONE rather than clearing the text, so the empty score slot takes no space.
                tvScore.setVisibility(View.GONE);
            }
        }

    }



    private void updateReadMode(){

        Drawable drawable = null;
        // The shared colour call runs first for all three texts. In DAY mode a second call then
        // recolours play count and score, so the two calls must stay in this order.
        ReadModeUtils.setTextColor(WeatherReadModeResource.TEXT_COLOR_33_8d_32,tvTitleAlbum, tvPlayCount,tvScore);
        switch (ReadModeManager.readMode){
            case DAY:
                conRoot.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.bg_announce_selector_day));
                ReadModeUtils.setTextColor(R.color.color_999999,tvPlayCount,tvScore);
                drawable =  ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.iv_play_album_list);
                break;
            case NIGHT:
                conRoot.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.bg_announce_selector_night));
                drawable =  ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.iv_play_album_list);
                break;
            case PRODUCT:
                conRoot.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.bg_announce_selector_protect));
                drawable = ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.iv_play_album_list_black);
                break;
        }

        // The play icon gets explicit bounds from its minimum size because setCompoundDrawables
        // uses the drawable's bounds as set. If no mode matched, the drawable is null and the
        // layout's icon is kept.
        if (drawable != null){
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            tvPlayCount.setCompoundDrawables(drawable,null,null,null);
        }
    }

    private void changeTextSize(){

        // Only the title tracks the text-size setting; sizes not listed leave the layout's size.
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
    }
}
