/*
 * Binds one recommended-album cell from an Album item. setData loads the round-cornered
 * middle-size cover through LoadeImageProxy, fills the title, formatted play count and announcer
 * name, then reapplies text size and read-mode colors. Unlike the list row styles, styling runs on
 * every bind rather than once in the constructor, so a changed global mode takes effect when the
 * cell is rebound.
 */
package com.lu.ashionweather.xima.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * 推荐专辑
 */
public class RecommendAlbumViewHolder extends BaseVHStyle {
  private final ConstraintLayout conRoot;

  private final ImageView ivAlbum;
  private final TextView tvTitleAlbum;
  private final TextView tvPlayCount;
  private final TextView tvDesc;

  private final View viewLine;

  public RecommendAlbumViewHolder(ViewGroup parent) {
    super(parent, R.layout.item_album_suggestion);

    conRoot = itemView.findViewById(R.id.item_root_album);
    ivAlbum = itemView.findViewById(R.id.image_album);
    tvTitleAlbum = itemView.findViewById(R.id.title_album);
    tvPlayCount = itemView.findViewById(R.id.tv_play_count_album);
    tvDesc = itemView.findViewById(R.id.tv_desc_album);
    viewLine = itemView.findViewById(R.id.view_line_vertical);
  }

  @Override
  public void setData(ItemType data) {
    // Items that are not an Album are ignored, leaving the views with whatever the previous bind
    // set.
    if (data instanceof Album) {
      Album album = (Album) data;
      if (album != null) {
        // The corner radius is 8 dp converted to pixels, as in the list rows.
        LoadeImageProxy.obtain().loadRoundImage(album.getCoverUrlMiddle(), ivAlbum, DeviceUtil.dip2px(8), 0, 0);

        tvTitleAlbum.setText(album.getAlbumTitle());

        // Formatted by Utils.parseLongToPlayCount, the same helper the collect row uses.
        tvPlayCount.setText(Utils.parseLongToPlayCount(album.getPlayCount()));

        // The description shows the announcer, and is cleared when there is none.
        if (album.getAnnouncer() != null) {
          tvDesc.setText(album.getAnnouncer().getNickname());
        } else {
          tvDesc.setText("");
        }

        // Text size and colors run after the texts are set, on every bind.
        changeTextSize();

        updateReadMode();
      }
    }
  }

  /**
   * All three texts first get the shared weather read-mode color. Only DAY then overrides the play
   * count and description with color_999999, so in NIGHT and PRODUCT they keep the shared color.
   */
  private void updateReadMode() {
    ReadModeUtils.setTextColor(WeatherReadModeResource.TEXT_COLOR_33_8d_32, tvTitleAlbum, tvPlayCount, tvDesc);

    // Each mode swaps the root background selector and the divider drawable; NIGHT reuses the DAY
    // divider, and only PRODUCT uses the aabb66 one.
    switch (ReadModeManager.readMode) {
      case DAY:
        conRoot.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.bg_announce_selector_day));

        viewLine.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.bg_corner_half_1dp_dddddd));

        ReadModeUtils.setTextColor(R.color.color_999999, tvPlayCount, tvDesc);
        break;
      case NIGHT:
        conRoot.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.bg_announce_selector_night));

        viewLine.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.bg_corner_half_1dp_dddddd));
        break;
      case PRODUCT:
        conRoot.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.bg_announce_selector_protect));

        viewLine.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.bg_corner_half_1dp_aabb66));
        break;
    }
  }

  /**
   * Only the album title is resized; any type other than MIDDLE, LARGE or MAX leaves its size as
   * it was.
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
