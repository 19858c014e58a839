/*
 * Binds one numbered track row. The constructor applies the title size, row background and divider
 * color once, from the text size and read mode current when the holder is created. setData fills
 * the title, order number, play count, duration and age, then colors the row from the stored
 * listening record. bindWithOrder sets the numbering mode and total before binding, and both
 * fields persist across later setData calls on the same holder. The track currently playing in
 * PlayQueue gets a distinct title color, applied last so it overrides the record-based colors.
 */
package app.ui.album;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.audio.db.bean.TrackRecordBean;
import com.lu.ashionweather.xima.net.bean.Track;
import com.lu.base.BaseApplication;
import com.lu.readmode.ReadModeManager;
import com.lu.textsize.TextSizeManager;

import app.news.config.NewsUtils;
import app.news.collect.ChannelHolder;
import com.lu.view.practicalRecyclerview.ItemType;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.audio.data.RecordRepository;
import app.request.PlayQueue;
import androidx.core.content.ContextCompat;

public class TrackOrderViewHolder extends ChannelHolder {

    /**
     * Java runs these field initializers after the super constructor call and before the rest of
     * the constructor body.
     */
    public RelativeLayout rootLayout = findView(R.id.rlv_out_itemTracks);
    public TextView titleView = findView(R.id.tv_title_itemTracks);
    public TextView orderView = findView(R.id.orderView);
    public TextView createdAtView = findView(R.id.tv_publish_time);
    public TextView playCountView = findView(R.id.playCountView);
    public TextView durationView = findView(R.id.durationView);
    public TextView statusView = findView(R.id.tv_play_rate);

    public View dividerView;

    /**
     * Set only through bindWithOrder; a value of zero or below makes setData number tracks from
     * the order number alone.
     */
    public int totalCount;
    public boolean orderEnabled;


    public TrackOrderViewHolder(ViewGroup parent) {
        super(parent, R.layout.track_item_order);

        dividerView = findView(R.id.view_line_itemTracks);
        // SMALL is grouped with MIDDLE, so the smallest setting still gets the middle title size.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.applyMiddleSize(titleView);
                break;

            case LARGE:
                TextSizeUtils.applyLargeSize(titleView);
                break;

            case MAX:
                TextSizeUtils.applyMaxSize(titleView);
                break;

            default:
                break;
        }
        ThemeHelper.applyBgDrawable(ReadModeTheme.addCityItemBg, rootLayout);

        switch (ReadModeManager.readMode) {
            case DAY:
                dividerView.setBackgroundColor(ContextCompat.getColor(BaseApplication.getAppContext(),
                        R.color.theme_divider_color));
                break;

            case NIGHT:
                dividerView.setBackgroundColor(ContextCompat.getColor(BaseApplication.getAppContext(),
                        R.color.striking_gray));
                break;

            case PRODUCT:
                dividerView.setBackgroundColor(ContextCompat.getColor(BaseApplication.getAppContext(),
                        R.color.subject_color));
                break;
        }
    }

    @Override
    public void setData(ItemType data) {
        Track track = (Track) data;

        titleView.setText(track.getTrackTitle());
        // With orderEnabled, or with no usable total, the label is orderNum + 1, so order 0 shows
        // 1. Otherwise it counts down from the total: with 50 tracks, order 0 shows 50 and order
        // 49 shows 1.
        if (orderEnabled || totalCount <= 0) {
            orderView.setText(String.valueOf(track.getOrderNum()+1));
        } else {
            orderView.setText(String.valueOf(totalCount - track.getOrderNum()));
        }
        playCountView.setText(NewsUtils.formatCount(track.getPlayCount()));
        durationView.setText(NewsUtils.formatSeconds(track.getDuration()));
        createdAtView.setText(NewsUtils.formatTimeAgo(track.getCreatedAt()));
        //找到对应的record
        TrackRecordBean trackRecord = RecordRepository.getInstance(BaseApplication.getAppContext())
                .getTrack( track.getSubordinatedAlbum().getId(), track.getId());

        if (trackRecord == null) {
            ThemeHelper.applyTextColor(ReadModeTheme.titleColor, titleView,
                    orderView, playCountView, statusView, durationView, createdAtView);
            statusView.setText("");
        } else {
            ThemeHelper.applyTextColor(ReadModeTheme.titleColor,
                    orderView, playCountView, statusView, durationView, createdAtView);
            ThemeHelper.applyTextColor(ReadModeTheme.dimTextColor, titleView);
            // A track counts as finished only when some time was spent and that time reaches the
            // duration, so a zero duration with time spent counts as finished. Otherwise the
            // percent is spendTime * 100 / duration, for example 30 of 120 gives 25, and a zero
            // duration with nothing spent shows 0 instead of dividing.
            if (trackRecord.spendTime > 0 && trackRecord.spendTime >= trackRecord.duration) {
                statusView.setText(BaseApplication.getAppContext().getResources().getString(R.string.finish_read));
            } else {
                StringBuffer sb = new StringBuffer();
                sb.append(BaseApplication.getAppContext().getResources().getString(R.string.read_progress));
                sb.append(trackRecord.duration != 0 ? (trackRecord.spendTime * 100 / trackRecord.duration) : 0);
                sb.append("%");
                statusView.setText(sb.toString());
            }
        }
        // Runs after the record coloring, so in DAY mode the secondary views switch to the light
        // secondary color while the title keeps its record-based color.
        if (ReadModeManager.readMode == ReadModeManager.ReadModeType.DAY) {
            ThemeHelper.applyTextColor(R.color.theme_light_color_secondary, orderView, playCountView, statusView,
                    durationView, createdAtView);
        }
        //设置播放中颜色
        Track currentTrack = PlayQueue.getInstance().getCurrentTrack();
        // Tracks are matched by id, and the color is a literal resource id passed to
        // ContextCompat.getColor.
        if (null != currentTrack) {
            if (currentTrack.getId() ==(track.getId())) {
                titleView.setTextColor(ContextCompat.getColor(BaseApplication.getAppContext(), 2131099761));
            }
        }
    }

    /**
     * Stores the numbering mode and the total first because setData reads them when it computes
     * the order label.
     */
    public void bindWithOrder(ItemType data, boolean isReverseOrder, int total) {
        orderEnabled = isReverseOrder;
        totalCount = total;
        setData(data);
    }
}
