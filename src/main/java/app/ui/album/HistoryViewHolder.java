/*
 * Binds a listening-history row without selection. The constructor sets title sizes, read-mode
 * colors and backgrounds once, and setData fills the cover, track title, duration, playback
 * progress, album title and sold-out markers for each item. Progress always comes from a
 * RecordRepository lookup by the item's album and track ids and is shown as a completed label or
 * as a percentage, with 0 when no record exists. bindWithKeyword stores the keyword that setData
 * then uses to highlight the album title, and it stays set for later binds until replaced.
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

public class HistoryViewHolder extends ChannelHolder {

    public String keyword;

    public final ImageView cover = (ImageView) itemView.findViewById(R.id.cover);

    public final TextView albumTitleText = (TextView) itemView.findViewById(R.id.title);
    public final TextView trackTitleText = (TextView) itemView.findViewById(R.id.track_title);
    public final TextView durationText = (TextView) itemView.findViewById(R.id.duration);
    public final TextView progressText = (TextView) itemView.findViewById(R.id.progress);

    /**
     * May be null; the constructor checks it before each use.
     */
    public final View divider = itemView.findViewById(R.id.history_divider);


    public final TextView soldOutTag = (TextView) itemView.findViewById(R.id.tv_soldout_tag);
    public final View soldOutMask = itemView.findViewById(R.id.soldout_mask);

    public HistoryViewHolder(ViewGroup parent) {
        super(parent, R.layout.xm_item_history);
        // The track title uses 14, 16 and 18 sp and the album title 17, 19 and 21 sp for MIDDLE,
        // LARGE and MAX; any other size type keeps the layout sizes.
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
        ThemeHelper.applyStyle(ReadModeTheme.titleColor,albumTitleText);
        ThemeHelper.applyStyle(ReadModeTheme.titleColor,trackTitleText);
        // This runs after applyStyle, so in these three modes trackTitleText ends with the color
        // set here rather than the one applyStyle gave it.
        switch (ReadModeManager.readMode){
            case DAY:
                trackTitleText.setTextColor(0xFF999999);
                durationText.setTextColor(0xFF999999);
                itemView.setBackgroundResource(R.drawable.xm_item_bg_day);
                if (divider!=null){
                    divider.setBackgroundColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.divider_color_day));
                }
                break;
            case NIGHT:
                trackTitleText.setTextColor(0xFFE0E0E0);
                durationText.setTextColor(0xFFE0E0E0);
                itemView.setBackgroundResource(R.drawable.xm_item_bg_night);
                if (divider!=null){
                    divider.setBackgroundColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.divider_color_night));
                }
                break;
            case PRODUCT:
                trackTitleText.setTextColor(0xFF323A24);
                durationText.setTextColor(0xFF323A24);
                itemView.setBackgroundResource(R.drawable.xm_item_bg_eye);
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
        Glide.with(cover).load(vm.imageUrl).apply(RequestOptions
                .bitmapTransform(new RoundedCorners(DeviceUtils.dpToPx(8.0f)))).into(cover);

        trackTitleText.setText(vm.trackTitle);
        durationText.setText(NewsUtils.formatSeconds(vm.duration));

        // Unlike HistoryCheckViewHolder, this lookup runs for every item, including sold-out ones
        // and ones with non-positive ids.
        TrackRecordBean record = RecordRepository.getInstance(itemView.getContext()).getTrack(vm.albumId, vm.trackId);
        long spendTime = record == null ? 0 : record.spendTime;
        // When record is null, spendTime is 0, so the && stops before record.duration is read and
        // nothing null is dereferenced.
        if (spendTime > 0 && spendTime >= record.duration) {
            progressText.setText(BaseApplication.getAppContext().getResources().getString(R.string.read_complete));
        } else {
            // Played percentage, capped at 100
            long duration = record == null ? 0 : record.duration;
            // Example: spendTime 90 and duration 120 give 90 / 120 * 100 = 75. A missing record
            // gives duration 0 and so progress 0, which is still shown through history_progress.
            int progress = duration == 0 ? 0 : Math.min((int) (spendTime * 1.0f / duration * 100), 100);
            progressText.setText(BaseApplication.getAppContext().getResources().getString(R.string.history_progress, progress+""));
        }
        if (TextUtils.isEmpty(keyword)) {
            albumTitleText.setText(vm.albumTitle);
        } else {
            // Highlight the first occurrence of the search keyword
            String title = vm.albumTitle;
            // The match is case-sensitive and only the first one is colored, and albumTitle must
            // not be null when a keyword is set. Example: "Night Radio" with keyword "Radio" gives
            // start 6, so characters 6 to 10 are colored.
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
        // Both branches set both views, so the sold-out markers reflect only the current item;
        // here the duration text stays visible either way.
        if (vm.noLongerSold) {
            soldOutTag.setVisibility(View.VISIBLE);
            soldOutMask.setVisibility(View.VISIBLE);
        } else {
            soldOutTag.setVisibility(View.GONE);
            soldOutMask.setVisibility(View.GONE);
        }
    }

    public void bindWithKeyword(ItemType item, String keyword) {
        this.keyword = keyword;
        setData(item);
    }
}
