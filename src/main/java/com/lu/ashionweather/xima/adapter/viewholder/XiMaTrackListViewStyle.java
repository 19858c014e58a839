/*
 * Binds a Track to a row of an album track list with its order number, play count, duration and
 * publish time. From the local audio database it also adds a played percentage or finished label.
 * setTrackData stores the list's sort direction and total count and then calls setData, which uses
 * those stored values to number the row. Text size, background and divider colour are fixed in the
 * constructor. Text colours are reset on each bind, with the day grey and the blue current-track
 * title applied last so they override the earlier colours.
 */
package com.lu.ashionweather.xima.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lu.ashionweather.R;
import com.lu.ashionweather.audio.db.AudioDbManager;
import com.lu.ashionweather.audio.db.bean.TrackRecordBean;
import com.lu.ashionweather.xima.net.TracksHolder;
import com.lu.ashionweather.xima.net.bean.Track;
import com.lu.base.BaseApplication;
import com.lu.news.adapter.BaseVHStyle;
import com.lu.news.utils.Utils;
import com.lu.readmode.ReadModeManager;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.view.practicalRecyclerview.ItemType;

/**
 * 喜马拉雅专辑Item的ViewHolder
 */
public class XiMaTrackListViewStyle extends BaseVHStyle {

    private final RelativeLayout rlvOut;
    private final TextView tvTitle;
    private final TextView tvOrder;
    private final TextView tvPublishTime;
    private final TextView tvPlayCount;
    private final TextView tvPlayTime;
    private final TextView tvPlayRate;
    /**
     * Starts at 0, and while it is 0 setData numbers rows as orderNum + 1 whatever isAsc holds.
     */
    private int totalCount;
    private boolean isAsc;
    private View line;

    public XiMaTrackListViewStyle(ViewGroup parentView) {
        super(parentView, R.layout.item_tracks);

        rlvOut = (RelativeLayout) findView(R.id.rlv_out_itemTracks);
        tvTitle = (TextView) findView(R.id.tv_title_itemTracks);
        tvOrder = (TextView) findView(R.id.tv_order);
        tvPublishTime = (TextView) findView(R.id.tv_publish_time);
        tvPlayCount = (TextView) findView(R.id.tv_play_count);
        tvPlayTime = (TextView) findView(R.id.tv_play_time);
        tvPlayRate = (TextView) findView(R.id.tv_play_rate);
        line = (View) findView(R.id.view_line_itemTracks);

        //字体大小
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize_17(tvTitle);
                break;
            case LARGE:
                TextSizeUtils.setTextSize_19(tvTitle);
                break;
            case MAX:
                TextSizeUtils.setTextSize_21(tvTitle);
                break;
        }

        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_BACKGROUND_PRESS,rlvOut);
        switch (ReadModeManager.readMode) {
            case DAY:
                line.setBackgroundColor(ContextCompat.getColor(BaseApplication.getContext(),R.color.color_ebebeb));
                break;
            case NIGHT:
                line.setBackgroundColor(ContextCompat.getColor(BaseApplication.getContext(),R.color.color_868686));
                break;
            case PRODUCT:
                line.setBackgroundColor(ContextCompat.getColor(BaseApplication.getContext(),R.color.color_aabb66));
                break;
        }

    }

    /**
     * These fields persist on a recycled holder, so each bind through here replaces the previous
     * item's direction and total before setData reads them.
     */
    public void setTrackData(ItemType data, boolean isAsc, int totalCount) {
        this.isAsc = isAsc;
        this.totalCount = totalCount;
        setData(data);
    }

    @Override
    public void setData(ItemType data) {
        Track track = (Track) data;
        tvTitle.setText(track.getTrackTitle());
        //倒序且总数已知时从总数倒数序号
        if (isAsc || totalCount <= 0) {
            // For example, orderNum 0 shows 1 in ascending order, but with 50 tracks in descending
            // order it shows 50, and orderNum 49 then shows 1.
            tvOrder.setText(String.valueOf(track.getOrderNum() + 1));
        } else {
            tvOrder.setText(String.valueOf(totalCount - track.getOrderNum()));
        }
        tvPlayCount.setText(Utils.parseLongToPlayCount(track.getPlayCount()));
        //播放时长
        tvPlayTime.setText(Utils.parseSecondsToTimeDes(track.getDuration()));

        //发布时间
        tvPublishTime.setText(Utils.parseTimeToTimeDes(track.getCreatedAt()));

        int albumId = track.getSubordinatedAlbum().getId();
        int trackId = track.getId();

        // The play record is keyed by album id and track id together; a null result takes the
        // plain branch below.
        TrackRecordBean record = AudioDbManager.get(BaseApplication.getContext()).getAlbumTrack(albumId, trackId);
        if (null == record) {
            ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR,tvTitle,tvOrder,tvPlayCount,tvPlayRate,tvPlayTime,tvPublishTime);
            // Clearing the rate keeps a recycled row from showing the previous track's progress.
            tvPlayRate.setText("");
        } else {
            ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR,tvOrder,tvPlayCount,tvPlayRate,tvPlayTime,tvPublishTime);
            ReadModeUtils.setTextColor(ReadModeResource.CALENDAR_TEXT_OTHER,tvTitle);
            //看完了
            if (record.spendTime > 0 && record.spendTime >= record.duration) {
                tvPlayRate.setText(BaseApplication.getContext().getResources().getString(R.string.play_over));
            } else {
                // The percentage is spendTime times 100 over duration, with duration 0 giving 0;
                // for example, 90 of 360 shows the played label followed by 25%.
                StringBuffer playProgress = new StringBuffer()
                        .append(BaseApplication.getContext().getResources().getString(R.string.played))
                        .append((record.duration == 0) ? 0 : record.spendTime * 100 / record.duration)
                        .append("%");
                tvPlayRate.setText(playProgress.toString());
            }
        }

        if (ReadModeManager.ReadModeType.DAY == ReadModeManager.readMode) {
            // In DAY mode the grey overrides the read-mode colour on every secondary text, played
            // or not, while the title keeps its colour.
            ReadModeUtils.setTextColor(R.color.color_999999,tvOrder,tvPlayCount,tvPlayRate,tvPlayTime,tvPublishTime);
        }

        //设置当前播放的Item
        Track currentTrack = TracksHolder.getInstance().getCurrentTrack();
        // Only the title turns blue for the current track, and the rate text keeps its colour,
        // unlike the play-list row.
        if (null != currentTrack && currentTrack.getId() == trackId) {
            tvTitle.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.color_03a9f4));
        }
    }
}
