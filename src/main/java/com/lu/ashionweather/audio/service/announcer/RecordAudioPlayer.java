/*
 * Extends AudioPlayer to record listening segments and hand them to subclasses for reporting. A
 * ReportListener registered in the constructor opens an AudioRecord on each start and tags it with
 * a track id looked up by the controller's source type. Pause and stop close the segment if it
 * lasted at least one second. Stop also passes the collected list to report and begins a new list.
 * Seek moves the segment's start so skipped time is not counted, and release detaches the
 * listener.
 */
package com.lu.ashionweather.audio.service.announcer;

import android.content.Context;

import com.lu.ashionweather.audio.repo.AnnouncerRepo;
import com.lu.ashionweather.audio.repo.AnnouncerRepoItem;
import com.lu.ashionweather.audio.service.announcer.base.controller.AnnouncerController;
import com.lu.ashionweather.xima.net.TracksHolder;
import com.lu.media.AudioInfo;
import com.lu.media.AudioPlayer;
import com.lu.media.AudioRecord;
import com.lu.media.listener.OnPauseListener;
import com.lu.media.listener.OnPreparedListener;
import com.lu.media.listener.OnStartListener;
import com.lu.media.listener.OnStopListener;

import java.util.ArrayList;
import java.util.List;

public abstract class RecordAudioPlayer extends AudioPlayer {
    /**
     * The segment opened by the latest onStart; pause and stop update this same object.
     */
    private AudioRecord currentRecord;
    private final ReportListener reportListener;
    /**
     * Segments gathered since the last stop; replaced with a fresh list after each report.
     */
    private List<AudioRecord> currentRecordList;

    public RecordAudioPlayer(Context context) {
        super(context);
        currentRecordList = new ArrayList<>();
        reportListener = new ReportListener();
        addOnPauseListener(reportListener);
        addOnStartListener(reportListener);
        addOnPreparedListener(reportListener);
        addOnStopListener(reportListener);
    }

    @Override
    public void release() {
        super.release();
        removeOnStartListener(reportListener);
        removeOnPauseListener(reportListener);
        removeOnPreparedListener(reportListener);
        removeOnStopListener(reportListener);
    }

    @Override
    public boolean seek(int msec) {
        boolean result = super.seek(msec);
        if (currentRecord != null) {
            // For example, a segment starting at 20000 that seeks to 60000 and pauses at 70000
            // counts 10 s, not 50.
            currentRecord.startedProgress = msec;
        }
        return result;
    }

    /**
     * Called from onPrepared with the prepared track's info.
     */
    public abstract void reportOnStart(AudioInfo info);

    /**
     * Called on every stop, even when no segment qualified and the list is empty.
     */
    public abstract void report(List<AudioRecord> currentRecordList);

    private class ReportListener implements OnPauseListener, OnStartListener, OnPreparedListener, OnStopListener {

        @Override
        public void onStart(AudioInfo info) {
            if (info != null) {
                long currentTimeMillis = System.currentTimeMillis();
                // The segment starts at the player's current progress; a null uri gives a record
                // with a null key.
                currentRecord = new AudioRecord(info.uri == null ? null : info.uri.toString(), info.progress, currentTimeMillis);
                AnnouncerRepoItem item = null;
                AnnouncerController controller = AnnouncerController.get();
                // Source types other than 1 and 2 leave extra unset.
                switch (controller.getSourceDataType()) {
                    case 1:
                        if (info.uri != null)
                            item = onPlayItemByRecommend(info.uri.toString());
                        break;
                    case 2:
                        item = onPlayItemByAlbumList();
                        break;
                }
                if (item != null) {
                    currentRecord.extra = item.getTrackId();
                }
            }
        }

        @Override
        public void onStop(AudioInfo info) {
            if (info != null && currentRecord != null) {
                // Integer division drops short spans, e.g. 70500 - 69600 = 900 gives 0, which is
                // not recorded. playedSecs holds the absolute position, and duration holds the
                // span.
                long elapsedSecs = (info.progress - currentRecord.startedProgress) / 1000;
                if (elapsedSecs >= 1) {
                    currentRecord.playedSecs = info.progress / 1000;
                    currentRecord.duration = (int) ((info.progress - currentRecord.startedProgress) / 1000);
                    // Pause followed by stop on the same segment updates the stored record without
                    // adding it twice.
                    if (!currentRecordList.contains(currentRecord)) {
                        currentRecordList.add(currentRecord);
                    }
                }
            }
            report(currentRecordList);
            currentRecordList = new ArrayList<>();
        }

        @Override
        public void onPrepared(AudioInfo info) {
            reportOnStart(info);
        }

        @Override
        public void onPaused(AudioInfo info) {
            if (info != null && currentRecord != null) {
                long elapsedSecs = (info.progress - currentRecord.startedProgress) / 1000;
                if (elapsedSecs >= 1) {
                    currentRecord.playedSecs = info.progress / 1000;
                    currentRecord.duration = (int) ((info.progress - currentRecord.startedProgress) / 1000);
                    if (!currentRecordList.contains(currentRecord)) {
                        currentRecordList.add(currentRecord);
                    }
                }
            }
        }

        //专辑列表播放
        private AnnouncerRepoItem onPlayItemByAlbumList() {
            TracksHolder tracksHolder = TracksHolder.getInstance();
            int position = tracksHolder.getPosition();
            // Indexes the holder's current position, so the track list must already contain that
            // index.
            return new AnnouncerRepoItem(tracksHolder.getTrackList().get(position), tracksHolder.getAsc());
        }

        //点播列表播放
        private AnnouncerRepoItem onPlayItemByRecommend(String url) {
            List<AnnouncerRepoItem> list = AnnouncerRepo.get().getList();
            for (AnnouncerRepoItem item : list) {
                if (url.equals(item.getUrl())) {
                    return item;
                }
            }
            // With no URL match, an empty item is returned, and extra is set from its getTrackId
            // rather than left unset.
            return new AnnouncerRepoItem();
        }
    }
}
