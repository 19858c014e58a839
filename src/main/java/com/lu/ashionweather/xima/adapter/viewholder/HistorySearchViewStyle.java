/*
 * Binds one playback-history row in search results. The constructor inflates the layout, caches
 * the views and styles them once from the global text size and read mode. setDataAndSearchText
 * stores a search string and calls setData. setData loads the cover and shows the track title and
 * formatted duration. It reads the stored listening record for the album and track from
 * AudioDbManager to show either a finished label or a percentage. It then highlights the search
 * string in the album title and toggles the sold-out overlays.
 */
package com.lu.ashionweather.xima.adapter.viewholder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lu.ashionweather.R;
import com.lu.ashionweather.audio.amListen.bean.HistoryBean;
import com.lu.ashionweather.audio.db.AudioDbManager;
import com.lu.ashionweather.audio.db.bean.TrackRecordBean;
import com.lu.base.BaseApplication;
import com.lu.news.adapter.BaseVHStyle;
import com.lu.news.utils.Utils;
import com.lu.readmode.ReadModeManager;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.utils.DeviceUtil;
import com.lu.view.practicalRecyclerview.ItemType;

public class HistorySearchViewStyle extends BaseVHStyle {
  /**
   * Kept between binds and read by setData; set it through setDataAndSearchText to change or clear
   * the highlight.
   */
  private String strSearch;

  private final ImageView imageView;

  private final TextView albumTitleTv;

  private final TextView trackTitleTv;

  private final TextView playDurationTv;

  private final TextView playProgressTv;

  private final View viewLine;

  private final TextView imageLayer;

  private final View viewLayer;

  public HistorySearchViewStyle(ViewGroup parent) {
    super(parent, R.layout.recycler_item_am_listener_history_search);

    imageView = itemView.findViewById(R.id.image_view);
    albumTitleTv = itemView.findViewById(R.id.album_title_tv);
    trackTitleTv = itemView.findViewById(R.id.track_title_tv);
    playDurationTv = itemView.findViewById(R.id.play_duration_tv);
    playProgressTv = itemView.findViewById(R.id.play_progress_tv);
    viewLine = itemView.findViewById(R.id.view_line_history);
    imageLayer = itemView.findViewById(R.id.image_layer);
    viewLayer = itemView.findViewById(R.id.view_layer);

    // No default branch: other size types leave both titles at their layout sizes. At each handled
    // level the track title stays 3 sp below the album title.
    switch (TextSizeManager.textSizeType) {
      case MIDDLE:
        trackTitleTv.setTextSize(14);
        albumTitleTv.setTextSize(17);
        break;
      case LARGE:
        trackTitleTv.setTextSize(16);
        albumTitleTv.setTextSize(19);
        break;
      case MAX:
        trackTitleTv.setTextSize(18);
        albumTitleTv.setTextSize(21);
        break;
    }
    // Both titles get the shared read-mode color first. Each handled mode then overrides the track
    // title color, so only the album title keeps the shared one.
    ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, albumTitleTv);
    ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, trackTitleTv);
    switch (ReadModeManager.readMode) {
      case DAY:
        trackTitleTv.setTextColor(-6710887);
        playDurationTv.setTextColor(-6710887);
        itemView.setBackgroundResource(R.drawable.bg_announce_selector_day);
        if (viewLine != null) {
          viewLine.setBackgroundColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.color_ebebeb));
        }

        break;
      case NIGHT:
        trackTitleTv.setTextColor(-2039584);
        playDurationTv.setTextColor(-2039584);
        itemView.setBackgroundResource(R.drawable.bg_announce_selector_night);
        if (viewLine != null) {
          viewLine.setBackgroundColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.color_8a8a8a));
        }
        break;
      case PRODUCT:
        trackTitleTv.setTextColor(-13485532);
        playDurationTv.setTextColor(-13485532);
        itemView.setBackgroundResource(R.drawable.bg_announce_selector_protect);
        if (viewLine != null) {
          viewLine.setBackgroundColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.color_aabb66));
        }
        break;
    }
  }

  public void setDataAndSearchText(ItemType data, String strSearch) {
    this.strSearch = strSearch;

    setData(data);
  }

  @Override
  public void setData(ItemType data) {
    // Unchecked cast, so the adapter may bind only HistoryBean items to this holder.
    HistoryBean bean = (HistoryBean) data;

    Glide.with(imageView)
        .load(bean.imageUrl)
        .apply(RequestOptions.bitmapTransform(new RoundedCorners(DeviceUtil.dip2px(8))))
        .into(imageView);

    trackTitleTv.setText(bean.trackTitle);
    playDurationTv.setText(Utils.parseSecondsToTimeDes(bean.duration));

    // The record is looked up on every bind and is null when nothing is stored for this album and
    // track pair.
    TrackRecordBean trackRecordBean = AudioDbManager.get(itemView.getContext()).getAlbumTrack(bean.albumId, bean.trackId);
    // Finished means some time was spent and spendTime reached duration, for example 180 of 180. A
    // zero spendTime never counts as finished, even with a zero duration.
    if (trackRecordBean != null && trackRecordBean.spendTime > 0L && trackRecordBean.spendTime >= trackRecordBean.duration) {
      playProgressTv.setText(BaseApplication.getContext().getResources().getString(R.string.play_over));
    } else {
      // The float factor avoids integer division. For example, spendTime 45 and duration 180 give
      // 45 / 180 * 100 = 25. A missing record gives 0, and a zero duration gives 0 instead of
      // dividing by zero.
      int percent = trackRecordBean == null || trackRecordBean.duration == 0L ? 0 : (int) (trackRecordBean.spendTime * 1.0f / trackRecordBean.duration * 100);
      // Upper bound only: the shown figure never exceeds 100, while no lower bound is applied.
      percent = Math.min(percent, 100);
      // The number is passed as a string argument to the alread_play_percent format resource.
      playProgressTv.setText(BaseApplication.getContext().getResources().getString(R.string.alread_play_percent, "" + percent));
    }

    // Same first-match, case-sensitive highlight as the collect row, but applied to the album
    // title. For "Daily Talk" and search "Talk", indices 6 to 10 are colored.
    if (TextUtils.isEmpty(strSearch)) {
      albumTitleTv.setText(bean.albumTitle);
    } else {
      String albumTitle = bean.albumTitle;
      int index = albumTitle.indexOf(strSearch);
      if (index >= 0) {
        SpannableString spannableString = new SpannableString(albumTitle);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.getContext(), R.color.color_03a9f4));
        spannableString.setSpan(colorSpan, index, index + strSearch.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        albumTitleTv.setText(spannableString);
      } else {
        albumTitleTv.setText(bean.albumTitle);
      }
    }


    // Overlays are set in both branches so recycled rows always match the current item's sold
    // state.
    if (bean.noLongerSold) {
      imageLayer.setVisibility(View.VISIBLE);
      viewLayer.setVisibility(View.VISIBLE);
    } else {
      imageLayer.setVisibility(View.GONE);
      viewLayer.setVisibility(View.GONE);
    }
  }
}
