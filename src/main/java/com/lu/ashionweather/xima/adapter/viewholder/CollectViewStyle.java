/*
 * Binds one collected-album row in a recycler list. The constructor inflates the row layout,
 * caches its views and applies the global text size and read mode. Those globals are read only
 * there, so a holder built before a mode change keeps its old styling. setDataAndSearchText stores
 * a search string and then calls setData. setData loads the rounded cover, fills the score, play
 * count and collect button, highlights the search string in the title, and toggles the sold-out
 * overlays. getCollectTv exposes the collect button so the owning adapter can attach its own click
 * handling.
 */
package com.lu.ashionweather.xima.adapter.viewholder;

import android.graphics.drawable.Drawable;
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
import com.lu.ashionweather.audio.amListen.bean.CollectBean;
import com.lu.base.BaseApplication;
import com.lu.news.adapter.BaseVHStyle;
import com.lu.news.utils.Utils;
import com.lu.readmode.ReadModeManager;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.utils.DeviceUtil;
import com.lu.view.practicalRecyclerview.ItemType;

public class CollectViewStyle extends BaseVHStyle {
  /**
   * Search text last passed to setDataAndSearchText; it survives across binds, so a plain setData
   * call on a recycled holder reuses the previous value.
   */
  private String strSearch;

  private final ImageView imageView;

  private final TextView albumTitleTv;

  private final TextView playCountTv;

  private final TextView playScoreTv;

  private final TextView collectTv;

  private final View viewLine;

  private final TextView imageLayer;

  private final View viewLayer;

  public CollectViewStyle(ViewGroup parent) {
    super(parent, R.layout.recycler_item_am_listener_collect);

    imageView = itemView.findViewById(R.id.image_view);
    albumTitleTv = itemView.findViewById(R.id.album_title_tv);
    playCountTv = itemView.findViewById(R.id.play_count_tv);
    playScoreTv = itemView.findViewById(R.id.play_score_tv);
    collectTv = itemView.findViewById(R.id.collect_tv);
    viewLine = itemView.findViewById(R.id.view_line_collect);
    imageLayer = itemView.findViewById(R.id.image_layer);
    viewLayer = itemView.findViewById(R.id.view_layer);

    // Stays null unless one of the three read-mode cases assigns it, and then no icon is added to
    // the play-count text.
    Drawable drawable = null;
    // Only MIDDLE, LARGE and MAX resize the title, in sp as TextView.setTextSize(float) uses; any
    // other type keeps the size from the layout.
    switch (TextSizeManager.textSizeType) {
      case MIDDLE:
        albumTitleTv.setTextSize(17);
        break;
      case LARGE:
        albumTitleTv.setTextSize(19);
        break;
      case MAX:
        albumTitleTv.setTextSize(21);
        break;
      default:
    }
    // The shared read-mode color goes on the title first; the switch below colors only the
    // secondary texts, the background and the divider.
    ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, albumTitleTv);
    switch (ReadModeManager.readMode) {
      case DAY:
        playScoreTv.setTextColor(-6710887);
        playCountTv.setTextColor(-6710887);
        itemView.setBackgroundResource(R.drawable.bg_announce_selector_day);
        // The divider is null-checked, so a layout variant without view_line_collect does not
        // crash the constructor.
        if (viewLine != null) {
          viewLine.setBackgroundColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.color_ebebeb));
        }

        drawable = ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.iv_play_album_list);
        break;
      case NIGHT:
        playScoreTv.setTextColor(-2039584);
        playCountTv.setTextColor(-2039584);
        itemView.setBackgroundResource(R.drawable.bg_announce_selector_night);
        if (viewLine != null) {
          viewLine.setBackgroundColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.color_8a8a8a));
        }

        drawable = ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.iv_play_album_list);
        break;
      case PRODUCT:
        playScoreTv.setTextColor(-13485532);
        playCountTv.setTextColor(-13485532);
        itemView.setBackgroundResource(R.drawable.bg_announce_selector_protect);
        if (viewLine != null) {
          viewLine.setBackgroundColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.color_aabb66));
        }

        drawable = ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.iv_play_album_list_black);
        break;
    }

    // setCompoundDrawables draws a drawable within the bounds it already has, so they are set to
    // its minimum size before it is placed left of the play count.
    if (drawable != null) {
      drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
      playCountTv.setCompoundDrawables(drawable, null, null, null);
    }
  }

  /**
   * The search string must be stored before binding because setData reads strSearch; null or empty
   * shows the title unhighlighted.
   */
  public void setDataAndSearchText(ItemType data, String strSearch) {
    this.strSearch = strSearch;

    setData(data);
  }

  @Override
  public void setData(ItemType data) {
    // Unchecked cast, so the adapter may bind only CollectBean items to this holder.
    CollectBean bean = (CollectBean) data;

    // The corner radius is 8 dp converted to pixels; into() on the same ImageView replaces any
    // pending load from the row's previous item.
    Glide.with(imageView)
        .load(bean.imageUrl)
        .apply(RequestOptions.bitmapTransform(new RoundedCorners(DeviceUtil.dip2px(8))))
        .into(imageView);

    playScoreTv.setText(bean.playScore);
    // Text, text color and outline all switch on isCollect in every bind, so a recycled row never
    // keeps the other state's look.
    if (bean.isCollect) {
      collectTv.setText(R.string.cancel_collect);
      collectTv.setTextColor(-5592406);
      collectTv.setBackgroundResource(R.drawable.bg_rectangle_corner_5dp_width_1dp_ffaaaaaa);
    } else {
      collectTv.setText(R.string.collect);
      collectTv.setTextColor(-16537100);
      collectTv.setBackgroundResource(R.drawable.bg_rectangle_corner_5dp_width_1dp_ff03a9f4);
    }
    playCountTv.setText(Utils.parseLongToPlayCount(bean.playCount));

    // Only the first case-sensitive match is colored. For title "Morning News" and search "News",
    // indexOf gives 8 and the span covers characters 8 to 12. A title without the search text is
    // shown plain.
    if (TextUtils.isEmpty(strSearch)) {
      albumTitleTv.setText(bean.title);
    } else {
      String title = bean.title;
      int index = title.indexOf(strSearch);
      if (index >= 0) {
        SpannableString spannableString = new SpannableString(title);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.getContext(), R.color.color_03a9f4));
        spannableString.setSpan(colorSpan, index, index + strSearch.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        albumTitleTv.setText(spannableString);
      } else {
        albumTitleTv.setText(bean.title);
      }
    }

    // Both overlay views move together, and GONE is set explicitly so a recycled sold-out row does
    // not leak its overlay.
    if (bean.noLongerSold) {
      imageLayer.setVisibility(View.VISIBLE);
      viewLayer.setVisibility(View.VISIBLE);
    } else {
      imageLayer.setVisibility(View.GONE);
      viewLayer.setVisibility(View.GONE);
    }
  }

  public TextView getCollectTv() {
    return collectTv;
  }
}
