/*
 * Binds one playback-history row that supports a selection mode. The constructor caches the views
 * and styles them once from the global text size and read mode, putting the background on the
 * content layout rather than the whole row. setData, reached directly or through
 * setDataAndSearchText, shows the check column and its icon from the bean. It loads the cover and
 * texts, highlights the search string in the album title, and writes listening progress from
 * AudioDbManager. For sold-out albums it shows the overlays and hides the duration.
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

public class HistoryViewStyle extends BaseVHStyle {
  /**
   * Read by setData on each bind; it persists until setDataAndSearchText is called again.
   */
  private String strSearch;

  /**
   * The read-mode background selector is set on this view instead of on itemView.
   */
  private final View contentView;

  private final ImageView imageView;

  private final TextView albumTitleTv;

  private final TextView trackTitleTv;

  private final TextView playDurationTv;

  private final TextView playProgressTv;

  private final View viewLine;

  /**
   * Shown only while bean.showCheckLayout is set; checkImageView shows bean.checked as a pressed
   * or plain circle icon.
   */
  private final View checkedLayout;
  private final ImageView checkImageView;

  private final TextView imageLayer;

  private final View viewLayer;

  public HistoryViewStyle(ViewGroup parent) {
    super(parent, R.layout.recycler_item_am_listener_history);

    contentView = itemView.findViewById(R.id.content_layout);
    imageView = itemView.findViewById(R.id.image_view);
    albumTitleTv = itemView.findViewById(R.id.album_title_tv);
    trackTitleTv = itemView.findViewById(R.id.track_title_tv);
    playDurationTv = itemView.findViewById(R.id.play_duration_tv);
    playProgressTv = itemView.findViewById(R.id.play_progress_tv);
    viewLine = itemView.findViewById(R.id.view_line_history);
    checkedLayout = itemView.findViewById(R.id.check_layout);
    checkImageView = itemView.findViewById(R.id.check_image_view);
    imageLayer = itemView.findViewById(R.id.image_layer);
    viewLayer = itemView.findViewById(R.id.view_layer);

    // Same scale as the search row: the track title is 14, 16 or 18 sp and the album title 17, 19
    // or 21 sp; other types keep layout sizes.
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
    ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, albumTitleTv);
    ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, trackTitleTv);
    // Each mode puts its background on contentView, while the other row styles put it on itemView.
    switch (ReadModeManager.readMode) {
      case DAY:
        trackTitleTv.setTextColor(-6710887);
        playDurationTv.setTextColor(-6710887);
        contentView.setBackgroundResource(R.drawable.bg_announce_selector_day);
        if (viewLine != null) {
          viewLine.setBackgroundColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.color_ebebeb));
        }

        break;
      case NIGHT:
        trackTitleTv.setTextColor(-2039584);
        playDurationTv.setTextColor(-2039584);
        contentView.setBackgroundResource(R.drawable.bg_announce_selector_night);
        if (viewLine != null) {
          viewLine.setBackgroundColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.color_8a8a8a));
        }
        break;
      case PRODUCT:
        trackTitleTv.setTextColor(-13485532);
        playDurationTv.setTextColor(-13485532);
        contentView.setBackgroundResource(R.drawable.bg_announce_selector_protect);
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
    HistoryBean bean = (HistoryBean) data;

    // Check-column visibility and icon are reset in every bind, so a recycled row never keeps the
    // previous item's selection look.
    if (bean.showCheckLayout) {
      checkedLayout.setVisibility(View.VISIBLE);
    } else {
      checkedLayout.setVisibility(View.GONE);
    }
    if (bean.checked) {
      checkImageView.setImageResource(R.drawable.pic_checkbox_circle_pressed);
    } else {
      checkImageView.setImageResource(R.drawable.pic_checkbox_circle);
    }

    Glide.with(imageView)
        .load(bean.imageUrl)
        .apply(RequestOptions.bitmapTransform(new RoundedCorners(DeviceUtil.dip2px(8))))
        .into(imageView);

    trackTitleTv.setText(bean.trackTitle);
    // The duration is formatted for every item, even though sold-out items hide it further down.
    playDurationTv.setText(Utils.parseSecondsToTimeDes(bean.duration));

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

    // Progress text is cleared, then written only when both ids are positive, the album is still
    // sold, and a stored record exists.
    playProgressTv.setText("");
    if (bean.albumId > 0 && bean.trackId > 0 && !bean.noLongerSold) {
      TrackRecordBean trackRecordBean = AudioDbManager.get(itemView.getContext()).getAlbumTrack(bean.albumId, bean.trackId);
      if (trackRecordBean != null) {
        // Same finished test and percent formula as the search row, except a missing record leaves
        // the text empty here instead of showing 0.
        if (trackRecordBean.spendTime > 0L && trackRecordBean.spendTime >= trackRecordBean.duration) {
          playProgressTv.setText(BaseApplication.getContext().getResources().getString(R.string.play_over));
        } else {
          // For spendTime 90 and duration 120, 90 * 1.0f / 120 * 100 gives 75; a zero duration
          // gives 0.
          int percent = trackRecordBean.duration == 0L ? 0 : (int) (trackRecordBean.spendTime * 1.0f / trackRecordBean.duration * 100);
          percent = Math.min(percent, 100);
          playProgressTv.setText(BaseApplication.getContext().getResources().getString(R.string.alread_play_percent, "" + percent));
        }
      }
    }

    // INVISIBLE hides the duration but keeps its space in the layout. Sold rows set it back to
    // VISIBLE because holders are recycled.
    if (bean.noLongerSold) {
      imageLayer.setVisibility(View.VISIBLE);
      viewLayer.setVisibility(View.VISIBLE);
      playDurationTv.setVisibility(View.INVISIBLE);
    } else {
      imageLayer.setVisibility(View.GONE);
      viewLayer.setVisibility(View.GONE);
      playDurationTv.setVisibility(View.VISIBLE);
    }
  }
}
