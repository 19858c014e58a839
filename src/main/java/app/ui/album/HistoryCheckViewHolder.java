/*
 * Binds a listening-history row that can show a selection checkbox. The constructor sets title
 * sizes, read-mode colors and backgrounds once, and setData fills the check state, cover, track
 * title, duration, album title, playback progress and sold-out markers for each item. Progress
 * comes from RecordRepository, looked up by the item's album and track ids, and is shown either as
 * a completed label or as a percentage. setData reads the keyword field to highlight the album
 * title, but nothing here sets it, so it applies only once a caller assigns it.
 */
package app.ui.album;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu.view.practicalRecyclerview.ItemType;
import app.audio.data.RecordRepository;
import app.news.collect.ChannelHolder;
import app.news.config.NewsUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lu.ashionweather.R;
import com.lu.ashionweather.audio.amListen.bean.HistoryBean;
import com.lu.ashionweather.audio.db.bean.TrackRecordBean;
import com.lu.base.BaseApplication;
import com.lu.readmode.ReadModeManager;
import com.lu.textsize.TextSizeManager;

public class HistoryCheckViewHolder extends ChannelHolder {

    public String keyword;

    /**
     * Read-mode backgrounds go on this inner layout rather than on itemView.
     */
    public final View contentLayout = itemView.findViewById(com.lu.ashionweather.R.id.content_layout);

    public final ImageView cover = (ImageView) itemView.findViewById(R.id.cover);

    public final TextView albumTitleText = (TextView) itemView.findViewById(R.id.title);
    public final TextView trackTitleText = (TextView) itemView.findViewById(R.id.track_title);
    public final TextView durationText = (TextView) itemView.findViewById(R.id.duration);
    public final TextView progressText = (TextView) itemView.findViewById(R.id.progress);

    public final View divider = itemView.findViewById(R.id.history_divider);

    public final View checkLayout = itemView.findViewById(R.id.check_layout);
    public final ImageView checkIcon = (ImageView) itemView.findViewById(R.id.check_icon);

    public final TextView soldOutTag = (TextView) itemView.findViewById(R.id.tv_soldout_tag);
    public final View soldOutMask = itemView.findViewById(R.id.soldout_mask);

    public HistoryCheckViewHolder(ViewGroup parent) {
        super(parent, R.layout.xm_item_history_check);
        // The track title uses 14, 16 and 18 sp and the album title 17, 19 and 21 sp for MIDDLE,
        // LARGE and MAX; other size types keep the layout sizes.
        switch (TextSizeManager.textSizeType){
            case MIDDLE:
                trackTitleText.setTextSize(14);
                albumTitleText.setTextSize(17);
                break;
            case LARGE:
                trackTitleText.setTextSize(16);
                albumTitleText.setTextSize(19);
                break;
            case MAX:
                trackTitleText.setTextSize(18);
                albumTitleText.setTextSize(21);
                break;
        }
        ThemeHelper.applyStyle(ReadModeTheme.titleColor, albumTitleText);
        ThemeHelper.applyStyle(ReadModeTheme.titleColor,trackTitleText);
        // This runs after applyStyle, so in these three modes trackTitleText ends with the color
        // set here; progressText is not restyled.
        switch (ReadModeManager.readMode){
            case DAY:
                trackTitleText.setTextColor(0xFF999999);
                durationText.setTextColor(0xFF999999);
                contentLayout.setBackgroundResource(R.drawable.xm_item_bg_day);
                if (divider!=null){
                    divider.setBackgroundColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.divider_color_day));
                }
                break;
            case NIGHT:
                trackTitleText.setTextColor(0xFFE0E0E0);
                durationText.setTextColor(0xFFE0E0E0);
                contentLayout.setBackgroundResource(R.drawable.xm_item_bg_night);
                if (divider!=null){
                    divider.setBackgroundColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.divider_color_night));
                }
                break;
            case PRODUCT:
                trackTitleText.setTextColor(0xFF323A24);
                durationText.setTextColor(0xFF323A24);
                contentLayout.setBackgroundResource(R.drawable.xm_item_bg_eye);
                if (divider!=null){
                    divider.setBackgroundColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.divider_color_eye));
                }
                break;
        }
    }

    @Override
    public void setData(ItemType item) {
        // Throws ClassCastException for any item that is not a HistoryBean.
        HistoryBean vm = (HistoryBean) item;
        // The visibility and the icon are both set on every bind, so neither depends on an earlier
        // bind of this holder.
        if (vm.showCheckLayout) {
            checkLayout.setVisibility(View.VISIBLE);
        } else {
            checkLayout.setVisibility(View.GONE);
        }
        if (vm.checked) {
            checkIcon.setImageResource(R.drawable.xm_cart_select_s);
        } else {
            checkIcon.setImageResource(R.drawable.xm_cart_select_n);
        }
        Glide.with(cover).load(vm.imageUrl).apply(RequestOptions
                .bitmapTransform(new RoundedCorners(DeviceUtils.dpToPx(8.0f)))).into(cover);

        trackTitleText.setText(vm.trackTitle);
        // vm.duration is passed to NewsUtils.formatSeconds for display, while the progress below
        // uses the stored record's own duration instead.
        durationText.setText(NewsUtils.formatSeconds(vm.duration));

        if (TextUtils.isEmpty(keyword)) {
            albumTitleText.setText(vm.albumTitle);
        } else {
            // Highlight the first occurrence of the search keyword
            String title = vm.albumTitle;
            // The match is case-sensitive and only the first one is colored, and albumTitle must
            // not be null when a keyword is set. Example: "Bedtime Stories" with keyword "Stories"
            // gives start 8, so characters 8 to 14 are colored.
            int start = title.indexOf(keyword);
            if (start >= 0) {
                SpannableString ss = new SpannableString(title);
                ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.search_high_color));
                ss.setSpan(span, start, start + keyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                albumTitleText.setText(ss);
            } else {
                albumTitleText.setText(vm.albumTitle);
            }
        }
        // Progress is looked up only for positive ids on items still sold, and only when a record
        // exists. Otherwise progressText stays empty.
        progressText.setText("");
        if (vm.albumId > 0 && vm.trackId > 0 && !vm.noLongerSold) {
            TrackRecordBean record = RecordRepository.getInstance(itemView.getContext()).getTrack(vm.albumId, vm.trackId);
            if (record != null) {
                long spendTime = record.spendTime;
                // Completion needs some played time that reaches the stored duration; with
                // spendTime 0, even a zero duration falls to the percentage branch and shows 0.
                if (spendTime > 0 && spendTime >= record.duration) {
                    progressText.setText(BaseApplication.getAppContext().getResources().getString(R.string.read_complete));
                } else {
                    // Played percentage, capped at 100
                    long duration = record.duration;
                    // The math is done in float before truncation: spendTime 45 and duration 180
                    // give 45 / 180 * 100 = 25, while duration 0 skips the division and yields 0.
                    int progress = duration == 0 ? 0 : Math.min((int) (spendTime * 1.0f / duration * 100), 100);
                    progressText.setText(BaseApplication.getAppContext().getResources().getString(R.string.history_progress, progress+""));
                }
            }

        }
        if (vm.noLongerSold) {
            soldOutTag.setVisibility(View.VISIBLE);
            soldOutMask.setVisibility(View.VISIBLE);
            // INVISIBLE hides the duration but keeps its space in the row, unlike the GONE used
            // for the sold-out views.
            durationText.setVisibility(View.INVISIBLE);
        } else {
            soldOutTag.setVisibility(View.GONE);
            soldOutMask.setVisibility(View.GONE);
            durationText.setVisibility(View.VISIBLE);
        }
    }
}
