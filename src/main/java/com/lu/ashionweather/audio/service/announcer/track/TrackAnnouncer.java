/*
 * Plays network audio tracks through an AudioPlayer (the nested TrackRecordAudio) behind the
 * Announcer interface. The constructor registers this object for every player event, and each
 * callback wraps the AudioInfo in a TrackInfo for the AnnouncerListener. Audio focus is requested
 * in start and load and abandoned in stop and release. Losing focus pauses through
 * AnnouncerController, and pendingPlay records whether it was playing so regained focus plays
 * again. TrackRecordAudio sends played-track records and album browse records to XiMaNetwork.
 */
package com.lu.ashionweather.audio.service.announcer.track;

import android.content.Context;
import android.media.AudioManager;

import com.lu.ashionweather.audio.repo.AnnouncerRepo;
import com.lu.ashionweather.audio.repo.AnnouncerRepoItem;
import com.lu.ashionweather.audio.service.announcer.RecordAudioPlayer;
import com.lu.ashionweather.audio.service.announcer.base.Announcer;
import app.player.control.api.PlaybackSource;
import com.lu.ashionweather.audio.service.announcer.base.AnnouncerListener;
import com.lu.ashionweather.audio.service.announcer.base.controller.AnnouncerController;
import com.lu.ashionweather.xima.net.Callback;
import com.lu.ashionweather.xima.net.TracksHolder;
import com.lu.ashionweather.xima.net.XiMaNetwork;
import com.lu.ashionweather.xima.net.bean.AlbumPlayRecord;
import com.lu.ashionweather.xima.net.bean.Track;
import com.lu.ashionweather.xima.net.bean.TrackPlayRecord;
import com.lu.ashionweather.xima.net.parameter.AlbumBrowseRecordParameter;
import com.lu.ashionweather.xima.net.parameter.TrackRecordParameter;
import com.lu.media.AudioInfo;
import com.lu.media.AudioPlayer;
import com.lu.media.AudioRecord;
import com.lu.media.listener.OnCompleteListener;
import com.lu.media.listener.OnErrorListener;
import com.lu.media.listener.OnPauseListener;
import com.lu.media.listener.OnSeekListener;
import com.lu.media.listener.OnStartListener;
import com.lu.media.listener.OnStopListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class TrackAnnouncer implements Announcer,
        OnSeekListener, OnStartListener, OnPauseListener, OnStopListener,
        OnCompleteListener, OnErrorListener {

    /**
     * May be null; every player callback checks it before forwarding.
     */
    private AnnouncerListener trackInfoAnnouncerListener;
    private final AudioManager.OnAudioFocusChangeListener audioFocusChangeListener;
    private final AudioManager audioManager;
    private AudioPlayer audioPlayer;

    /**
     * Set only when focus is lost while the controller reports "PLAYING"; cleared once focus
     * returns and play is requested.
     */
    private boolean pendingPlay;

    /**
     * Source currently queued in the player; null after stop(), which forces the next load() to
     * rebuild the queue.
     */
    private PlaybackSource loadInfo;

    @Override
    public boolean start() {
        // Playback starts only if focus is granted now; any other result returns false without
        // touching the player.
        int requestResult = audioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (requestResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            return audioPlayer.start();
        }
        return false;
    }

    @Override
    public boolean pause() {
        return audioPlayer.pause();
    }

    @Override
    public boolean stop() {
        // Forgetting loadInfo means loading the same source again rebuilds the queue instead of
        // just resuming.
        audioManager.abandonAudioFocus(audioFocusChangeListener);
        loadInfo = null;
        return audioPlayer.stop();
    }

    @Override
    public boolean seek(int position) {
        return audioPlayer.seek(position);
    }

    @Override
    public boolean load(PlaybackSource loadInfo) {
        // Unlike start(), the focus request result is ignored here.
        audioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        // Three cases: a different source resets the player and queues anew; the same source just
        // restarts and returns; no previous source queues without reset.
        if (this.loadInfo != null && !this.loadInfo.equals(loadInfo)) {
            audioPlayer.reset();
        } else if (this.loadInfo != null && (this.loadInfo).equals(loadInfo)) {
            audioPlayer.start();
            return true;
        }

        this.loadInfo = loadInfo;
        // Clearing first leaves the new URI as the only queued item, which start(0) then plays.
        audioPlayer.clear();
        // loadInfo must be a TrackInfo; any other PlaybackSource throws ClassCastException.
        audioPlayer.addInfo(new AudioInfo(((TrackInfo) loadInfo).uri.toString()));
        audioPlayer.start(0);
        return true;
    }

    @Override
    public void release() {
        audioManager.abandonAudioFocus(audioFocusChangeListener);
        audioPlayer.release();
        // After this, every method that touches the player throws, so release() must be the last
        // call.
        audioPlayer = null;
    }

    @Override
    public void setAnnouncerListener(AnnouncerListener trackInfoAnnouncerListener) {
        this.trackInfoAnnouncerListener = trackInfoAnnouncerListener;
    }

    @Override
    public TrackInfo getCurrent() {
        // Snapshot of the player's current item and position at call time.
        return new TrackInfo(audioPlayer.getCurrent(), audioPlayer.getCurrentPosition());
    }

    @Override
    public int getPosition() {
        return audioPlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return audioPlayer.getCurrentTrackDuration();
    }

    public TrackAnnouncer(Context context) {

        audioPlayer = new TrackRecordAudio(context);
        audioPlayer.addOnStopListener(this);
        audioPlayer.addOnPauseListener(this);
        audioPlayer.addOnStartListener(this);
        audioPlayer.addOnSeekListener(this);
        audioPlayer.addOnCompleteListener(this);
        audioPlayer.addOnErrorListener(this);

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Any gain resumes only if the earlier loss interrupted actual playing.
        audioFocusChangeListener = focusChange -> {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                    if (pendingPlay) {
                        AnnouncerController.get().play(context);
                        pendingPlay = false;
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    if ("PLAYING".equals(AnnouncerController.get().getServiceStatus())) {
                        pendingPlay = true;
                    }
                    // Every loss, even one that allows ducking, pauses, whatever the state.
                    AnnouncerController.get().pause(context);
                    break;
            }
        };
    }


    @Override
    public void onSeek(AudioInfo audioInfo) {
        if (trackInfoAnnouncerListener != null) {
            trackInfoAnnouncerListener.onSeekComplete(new TrackInfo(audioInfo));
        }
    }

    @Override
    public void onStart(AudioInfo audioInfo) {
        if (trackInfoAnnouncerListener != null) {
            trackInfoAnnouncerListener.onStart(new TrackInfo(audioInfo));
        }
    }

    @Override
    public void onStop(AudioInfo audioInfo) {
        if (trackInfoAnnouncerListener != null) {
            // A player stop is reported to listeners as a pause.
            trackInfoAnnouncerListener.onPause(new TrackInfo(audioInfo));
        }
    }

    @Override
    public void onPaused(AudioInfo audioInfo) {
        if (trackInfoAnnouncerListener != null) {
            trackInfoAnnouncerListener.onPause(new TrackInfo(audioInfo));
        }
    }

    @Override
    public void onCompleted(AudioInfo audioInfo) {
        if (trackInfoAnnouncerListener != null) {
            // Always asks the controller to continue to the next item, unlike the forecast
            // announcer, which asks isContinuePlayUrl().
            trackInfoAnnouncerListener.onCompleted(new TrackInfo(audioInfo), true);
        }
    }

    @Override
    public void onError(AudioInfo audioInfo) {
        if (trackInfoAnnouncerListener != null) {
            trackInfoAnnouncerListener.onError(new TrackInfo(audioInfo));
        }
    }

    static class TrackRecordAudio extends RecordAudioPlayer {

        public TrackRecordAudio(Context context) {
            super(context);
        }

        @Override
        public void report(List<AudioRecord> playedList) {
            // Nothing is sent for a null or empty played list.
            if (playedList == null || playedList.isEmpty()) {
                return;
            }
            final String deviceId = AnnouncerRepo.get().getDeviceId();
            List<TrackPlayRecord> trackPlayRecords = new ArrayList<>();
            for (AudioRecord audioRecord : playedList) {

                // Records with no extra are skipped; the rest pass extra as the last int argument
                // and a fixed 0 as the second.
                if (audioRecord == null || audioRecord.extra == null) {
                    continue;
                }

                trackPlayRecords.add(new TrackPlayRecord(audioRecord.duration,
                        0, audioRecord.playedSecs, audioRecord.startAt, (int) audioRecord.extra));
            }
            // Sent even when every record was skipped, with an empty list.
            TrackRecordParameter trackRecordParameter = new TrackRecordParameter(deviceId, System.currentTimeMillis(), trackPlayRecords);
            // Both outcomes are ignored; reporting never affects playback.
            XiMaNetwork.get().trackRecord(trackRecordParameter, new Callback<ResponseBody>() {
                @Override
                public void success(ResponseBody responseBody) {

                }

                @Override
                public void fail(String message) {

                }
            });


        }

        /**
         * 从专辑列表中构造
         */
        private AnnouncerRepoItem onPlayItemByAlbumList() {
            TracksHolder tracksHolder = TracksHolder.getInstance();
            int position = tracksHolder.getPosition();
            // Uses the holder's current position; a position outside the list throws.
            return new AnnouncerRepoItem(tracksHolder.getTrackList().get(position), tracksHolder.getAsc());
        }

        /**
         * 从推荐列表中构造
         */
        private AnnouncerRepoItem onPlayItemByRecommend(String url) {
            List<AnnouncerRepoItem> announcerRepoItems = AnnouncerRepo.get().getList();
            // Linear match on URL; url must be non-null. No match yields an empty
            // AnnouncerRepoItem.
            for (AnnouncerRepoItem item : announcerRepoItems) {
                if (url.equals(item.getUrl())) {
                    return item;
                }
            }
            return new AnnouncerRepoItem();

        }

        @Override
        public void reportOnStart(AudioInfo audioInfo) {
            // Browse records are sent only when the controller's source data type is 1.
            if (AnnouncerController.get().getSourceDataType() != 1) {
                return;
            }
            AnnouncerRepoItem announcerRepoItem = onPlayItemByRecommend(audioInfo.uri.toString());
            // One timestamp serves as both the record's start time and the request time.
            final long startAt = System.currentTimeMillis();
            final String deviceId = AnnouncerRepo.get().getDeviceId();
            int albumId;
            try {
                // A null or non-numeric album id throws NumberFormatException, and the report is
                // silently skipped.
                albumId = Integer.parseInt(announcerRepoItem.getAlbumId());
            } catch (NumberFormatException ignored) {
                return;
            }
            AlbumPlayRecord browseRecord = new AlbumPlayRecord(albumId,
                    announcerRepoItem.getTrackId(), startAt);
            AlbumBrowseRecordParameter recordParameter = new AlbumBrowseRecordParameter(deviceId, startAt, browseRecord);
            XiMaNetwork.get().albumBrowseRecord(recordParameter, new Callback<ResponseBody>() {
                @Override
                public void success(ResponseBody responseBody) {
                }

                @Override
                public void fail(String message) {
                }
            });
        }

    }

}
