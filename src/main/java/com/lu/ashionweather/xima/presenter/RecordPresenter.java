/*
 * Records album exposure (impression) events and uploads them in batches. recordExposure adds a
 * zero-duration start record to exposureBuffer and marks the album as open in exposureStartTimes
 * and unflushedStartTimes. recordEndExposure turns an open album into a closedRecords entry with
 * its duration in seconds. Each buffer is uploaded and cleared once it holds more than
 * maxBufferSize entries. flushRecords runs on pause and destroy, sends both buffers, and reports
 * any still-open exposure with its elapsed time. All state is kept in plain collections that are
 * not synchronized.
 */
package com.lu.ashionweather.xima.presenter;

import com.lu.ashionweather.xima.utils.XiMaUtils;

import androidx.lifecycle.Lifecycle;

import com.lu.ashionweather.xima.net.bean.Album;
import com.lu.ashionweather.xima.net.bean.ExposureRecord;
import com.lu.base.BaseApplication;
import com.lu.base.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.lu.ashionweather.xima.net.parameter.AlbumExposureParameter;
import app.request.XiMaClient;

public class RecordPresenter extends BasePresenter {
    //上报的堆极限
    public int maxBufferSize = 9;
    /**
     * Start records with zero duration; with the default limit of 9, the 10th entry triggers an
     * upload.
     */
    public List<ExposureRecord> exposureBuffer = new ArrayList<>();
    //上报暴露卡片的唯一id和暴露开始的时间
    public Map<Long, Long> exposureStartTimes = new HashMap<>();
    /**
     * Finished exposures with measured durations, batched the same way as exposureBuffer.
     */
    public List<ExposureRecord> closedRecords = new ArrayList<>();
    /**
     * Open exposures whose duration has not been reported yet; drainPendingRecords empties it.
     */
    public Map<Long, Long> unflushedStartTimes = new HashMap<>();
    public int sourceType;


    public RecordPresenter(int source, LifecycleOwner activity) {
        // Passes no view, so this presenter only uploads and never calls back.
        super(null, activity);
        this.sourceType = source;
    }

    public RecordPresenter(int source, LifecycleOwner activity, int bufferSize) {
        super(null, activity);
        this.maxBufferSize = bufferSize;
        this.sourceType = source;
    }

    /**
     * 界面跳出前台要把未上报的卡片上传掉
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause() {
        // Also turns open exposures into records with durations, so leaving the screen reports
        // time spent so far.
        flushRecords();
    }

    /**
     * 记录曝光的开始时间
     *
     * @param albumId 专辑的唯一id
     */
    public void recordExposure(long albumId) {
        //曝光的id，开始时间，持续的时间0，来源类型
        ExposureRecord record = new ExposureRecord(albumId, System.currentTimeMillis(), 0D, sourceType, 1);
        exposureBuffer.add(record);
        // Showing the same album again overwrites its start time in both maps, while
        // exposureBuffer keeps both start records.
        exposureStartTimes.put(record.getAlbum_id(), record.getExposure_at());
        unflushedStartTimes.put(record.getAlbum_id(), record.getExposure_at());
        //超过上限时上报并清空
        if (exposureBuffer.size() > maxBufferSize) {
            uploadRecords(exposureBuffer);
            exposureBuffer.clear();
        }
    }


    /**
     * 记录曝光结束的事件
     *
     * @param albumId 专辑的id
     */
    public void recordEndExposure(long albumId) {
        // Albums never started, or already ended, are ignored, so a repeated end call adds
        // nothing.
        if (exposureStartTimes.containsKey(albumId)) {
            Long exposureStartTime = exposureStartTimes.get(albumId);
            // Duration in seconds; a start at 1000 ms ended at 3500 ms gives 2.5.
            double dur = (System.currentTimeMillis() - exposureStartTime) / 1000.0D;
            closedRecords.add(new ExposureRecord(albumId, exposureStartTime, dur, sourceType, 1));
            if (closedRecords.size() > maxBufferSize) {
                uploadRecords(closedRecords);
                closedRecords.clear();
            }
            // Removing the album from both maps keeps a later flush from reporting the same
            // exposure a second time.
            exposureStartTimes.remove(albumId);
            unflushedStartTimes.remove(albumId);
        }
    }

    /**
     * 记录展示的过程
     *
     * @param albums 专辑列表
     */
    public void recordShown(List<Album> albums) {
        if (albums != null) {
            // Only the first six albums are counted: a list of 4 records 4, a list of 10 records
            // 6.
            int counter = 6;
            if (albums.size() <= 6) {
                counter = albums.size();
            }

            for (int i = 0; i < counter; ++i) {
                Album album = albums.get(i);
                recordExposure(album.getId());
            }
        }

    }

    /**
     * 记录隐藏的过程
     *
     * @param albums 专辑的列表
     */
    public void recordHidden(List<Album> albums) {
        if (albums != null) {
            // Uses the same six-album cap as recordShown, so starts and ends line up for the same
            // list.
            int counter = 6;
            if (albums.size() <= 6) {
                counter = albums.size();
            }

            for (int i = 0; i < counter; ++i) {
                Album album = albums.get(i);
                recordEndExposure(album.getId());
            }
        }

    }

    /**
     * 上报数据
     *
     * @param exposureRecords 待上报的数据
     */
    public final void uploadRecords(List<ExposureRecord> exposureRecords) {
        // No callback is given, so the upload's outcome is not handled here.
        activeCalls.add(XiMaClient.getInstance().postAlbumExposureRecords(
                new AlbumExposureParameter(XiMaUtils.getDeviceId(BaseApplication.getAppContext())
                        , System.currentTimeMillis(), exposureRecords), null));
    }

    /**
     * 生成尚未上报的曝光记录，并清空
     *
     * @return 待上报的记录
     */
    public final List<ExposureRecord> drainPendingRecords() {
        List<ExposureRecord> records = new ArrayList<>();
        // Returns an empty list when nothing is open.
        if (!unflushedStartTimes.isEmpty()) {
            for (Map.Entry<Long, Long> unflushedStartTime : unflushedStartTimes.entrySet()) {
                // Each open exposure is measured from its start time up to now.
                double dur = (System.currentTimeMillis() - unflushedStartTime.getValue()) / 1000.0D;
                records.add(new ExposureRecord(unflushedStartTime.getKey(), unflushedStartTime.getValue(), dur, sourceType, 1));
            }
            unflushedStartTimes.clear();
        }
        return records;
    }

    /**
     * 上报没有上报的数据，并且清空即可
     */
    public void flushRecords() {
        if (exposureBuffer != null && exposureBuffer.size() > 0) {
            uploadRecords(exposureBuffer);
            exposureBuffer.clear();
        }

        // Open exposures are merged into closedRecords so they go out in the same upload as
        // finished ones.
        closedRecords.addAll(drainPendingRecords());
        if (closedRecords != null && closedRecords.size() > 0) {
            uploadRecords(closedRecords);
            closedRecords.clear();
        }
    }

    @Override
    public void onDestroy() {
        // Destroying the presenter sends every remaining and open record the same way a pause
        // does.
        flushRecords();
    }

    /**
     * 上报正在被曝光的数据
     */
    public void uploadOngoingExposures() {
        // Reports each open album with the current time and zero duration but keeps it open.
        // Copying all open albums back into unflushedStartTimes lets a later flush report their
        // full duration from the original start.
        if (!exposureStartTimes.isEmpty()) {
            List<ExposureRecord> records = new ArrayList<>();
            for (Long albumId : exposureStartTimes.keySet()) {
                records.add(new ExposureRecord(albumId, System.currentTimeMillis(), 0D, sourceType, 1));
            }
            uploadRecords(records);
            unflushedStartTimes.putAll(exposureStartTimes);
        }
    }
}
