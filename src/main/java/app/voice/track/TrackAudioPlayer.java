/*
 * Implements PlayerControl for streamed album tracks on top of an AudioPlayer, and forwards that
 * player's callbacks to a PlaybackListener by wrapping each AudioInfo in a TrackInfo. setSource
 * and start request audio focus. A focus loss pauses through AnnouncerManager and remembers
 * whether it was playing, and a later gain restarts from the start. The private PlayRecordPlayer,
 * a PlaybackTracker, posts track play records and album browse records through XiMaClient.
 * setSource must load a track before start, which only calls play on whatever the player holds.
 */
package app.voice.track;

import android.content.Context;
import android.media.AudioManager;

import com.lu.ashionweather.audio.service.announcer.track.TrackInfo;
import com.lu.ashionweather.xima.net.bean.AlbumPlayRecord;
import com.lu.ashionweather.xima.net.bean.TrackPlayRecord;
import com.lu.media.AudioInfo;

import java.util.ArrayList;
import java.util.List;

import app.player2.AudioPlayer;
import app.player2.PlayRecord;
import app.player.callback.CompletionListener;
import app.player.callback.ProgressListener;
import app.player.callback.SeekListener;
import app.player.callback.StartListener;
import app.player.callback.StopListener;
import app.player.callback.TagListener;
import app.announcer.AnnouncerItem;
import app.announcer.AnnouncerRepository;
import app.player.control.PlaybackTracker;
import app.player.control.api.PlaybackListener;
import app.player.control.api.PlaybackSource;
import app.player.control.api.PlayerControl;
import app.player.AnnouncerManager;
import app.request.DataCallback;
import app.request.XiMaClient;
import com.lu.ashionweather.xima.net.parameter.AlbumBrowseRecordParameter;
import com.lu.ashionweather.xima.net.parameter.TrackRecordParameter;

import okhttp3.ResponseBody;

public class TrackAudioPlayer implements
        PlayerControl,
        SeekListener,
        StartListener,
        ProgressListener,
        StopListener,
        CompletionListener,
        TagListener {


    /**
     * release sets this to null, so no other method may be called afterwards.
     */
    private AudioPlayer player;
    private PlaybackListener listener;
    /**
     * The source last loaded. setSource compares against it with equals to choose between
     * reloading and continuing, and stop clears it.
     */
    private PlaybackSource currentTrack;
    private final AudioManager audioManager;
    /**
     * Set when focus is lost while the announcer status is PLAYING. The next focus gain consumes
     * it.
     */
    private boolean resumeAfterFocusLoss;
    private final AudioManager.OnAudioFocusChangeListener focusListener;

    public TrackAudioPlayer(Context context) {
        // Registers this object for all six callback types. Each one is forwarded to the listener
        // as a new TrackInfo.
        player = new PlayRecordPlayer(context);
        player.addStopListener(this);
        player.addProgressListener(this);
        player.addStartListener(this);
        player.addSeekListener(this);
        player.addCompletionListener(this);
        player.addTagListener(this);

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The lambda captures the constructor's context, which focus handling passes on to
        // AnnouncerManager.
        focusListener = focusChange ->
                handleFocusChange(context, focusChange);
    }

    private void handleFocusChange(Context context, int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                // 重新播放
                if (resumeAfterFocusLoss) {
                    // Restarts from the beginning rather than resuming, and clears the flag so a
                    // later gain does not restart again.
                    AnnouncerManager.getInstance().playFromStart(context);
                    resumeAfterFocusLoss = false;
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // 如果正在播放，记录需要恢复播放
                if ("PLAYING".equals(AnnouncerManager.getInstance().getStatus())) {
                    resumeAfterFocusLoss = true;
                }
                // 暂停播放
                AnnouncerManager.getInstance().pause(context);
                break;
        }
    }

    @Override
    public void setListener(PlaybackListener callback) {
        this.listener = callback;
    }

    @Override
    public void onStop(AudioInfo audioInfo) {
        if (null != listener) {
            TrackInfo info = new TrackInfo(audioInfo);
            listener.onPlayEnd(info);
        }
    }

    @Override
    public void onSeek(AudioInfo audioInfo) {
        if (null != listener) {
            TrackInfo info = new TrackInfo(audioInfo);
            // A seek is reported to the listener as a pause.
            listener.onPlayPause(info);
        }
    }

    @Override
    public void onCompletion(AudioInfo audioInfo) {
        if (null != listener) {
            TrackInfo info = new TrackInfo(audioInfo);
            listener.onStateChanged(info, true);
        }
    }

    @Override
    public void onStart(AudioInfo audioInfo) {
        if (null != listener) {
            TrackInfo info = new TrackInfo(audioInfo);
            listener.onPlayStart(info);
        }
    }

    @Override
    public void onProgress(AudioInfo audioInfo) {
        if (null != listener) {
            TrackInfo info = new TrackInfo(audioInfo);
            // Progress updates are forwarded through onPlayEnd with the current audio info.
            listener.onPlayEnd(info);
        }
    }

    @Override
    public boolean seekTo(int position) {
        return player.seekTo(position);
    }

    @Override
    public int getDuration() {
        return player.getDuration2();
    }

    @Override
    public int getPosition() {
        return player.getCurrentPosition2();
    }

    @Override
    public boolean setSource(PlaybackSource source) {
        // Focus is requested on every call, including when the same track is continued.
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        // There are three cases. A different source resets the player and replaces the stored one.
        // No previous source just stores it. An equal source calls play and returns early, keeping
        // its position.
        if (null != currentTrack && !currentTrack.equals(source)) {
            player.reset();
            currentTrack = source;
        } else if (null == currentTrack) {
            currentTrack = source;
        } else {
            player.play();
            //相同音轨则继续播放
            return true;
        }

        // The playlist is rebuilt with a single entry, so playIndex(0) plays exactly the new
        // track. The cast requires a TrackInfo source, otherwise it throws ClassCastException.
        player.clearPlaylist();
        player.addAudio(new AudioInfo(((TrackInfo) source).uri.toString()));
        player.playIndex(0);
        return true;
    }

    /**
     * 暂停音频播放
     */
    @Override
    public boolean pause() {
        return player.pause2();
    }

    /**
     * 释放音频播放资源
     */
    @Override
    public void release() {
        audioManager.abandonAudioFocus(focusListener);
        player.release2();
        player = null;
    }

    /**
     * 请求音频焦点，并开始音频播放
     */
    @Override
    public boolean start() {
        int result;

        // 请求音频焦点，确保在音频播放期间不被中断
        result = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);

        // 如果请求成功，则开始播放音频
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            // Playback begins only when focus is granted. Any other request result returns false
            // without playing.
            return player.play();
        }
        return false;
    }

    /**
     * 停止音频播放，并放弃音频焦点
     */
    @Override
    public boolean stop() {
        // 放弃音频焦点，允许其他应用正常使用音频设备
        audioManager.abandonAudioFocus(focusListener);
        // 重置当前音轨引用，准备下一次播放
        currentTrack = null;
        // 停止音频播放
        return player.stop2();
    }

    /**
     * 记录音频播放记录，并发送到服务器
     * <p>
     * 该类继承自PlaybackTracker，播放记录更新时上报音轨播放记录，专辑播放时上报专辑浏览记录
     */
    private static class PlayRecordPlayer extends PlaybackTracker {

        public PlayRecordPlayer(Context context) {
            super(context);
        }

        @Override
        public void onRecordsUpdated(List<PlayRecord> records) {
            // A null or empty list sends nothing. Null records, or records with null extra, are
            // skipped, yet the request is still posted if every record was skipped.
            if (null != records && !records.isEmpty()) {
                ArrayList<TrackPlayRecord> playRecords = new ArrayList<>();
                String deviceId = AnnouncerRepository.getInstance().getCacheKey();
                for (PlayRecord r : records) {
                    if (null != r && null != r.extra) {
                        TrackPlayRecord playRecord = new TrackPlayRecord(r.duration,
                                0, r.playedSecs, r.startAt, (int) r.extra);
                        playRecords.add(playRecord);
                    }
                }
                TrackRecordParameter request = new TrackRecordParameter(deviceId,
                        System.currentTimeMillis(), playRecords);
                // Both the success and failure responses are ignored, so nothing is retried.
                XiMaClient.getInstance().postBackTrackRecords(request, new DataCallback<ResponseBody>() {
                    @Override
                    public void success(ResponseBody body) {
                        // nothing
                    }

                    @Override
                    public void fail(String err) {
                        // nothing
                    }
                });
            }
        }

        @Override
        public void onAudioInfoUpdated(AudioInfo info) {
            // Browse records are sent only when the source type is 1.
            if (AnnouncerManager.getInstance().getSourceType() == 1) {
                AnnouncerItem trackItem = findTrackByUrl(info.uri.toString());
                // One timestamp serves as both the request time and the album record's start time.
                long startAt = System.currentTimeMillis();
                String deviceId = AnnouncerRepository.getInstance().getCacheKey();
                try {
                    // A non-numeric album id makes Integer.parseInt throw NumberFormatException,
                    // and the catch below drops the report.
                    AlbumBrowseRecordParameter request = new AlbumBrowseRecordParameter(deviceId, startAt,
                            new AlbumPlayRecord(Integer.parseInt(trackItem.getAlbumId()),
                                    trackItem.getTrackId(), startAt));
                    XiMaClient.getInstance().postAlbumBrowseRecords(request, new DataCallback<ResponseBody>() {
                        @Override
                        public void success(ResponseBody body) {
                            //no-op
                        }

                        @Override
                        public void fail(String err) {
                            //no-op
                        }
                    });
                } catch (NumberFormatException e) {
                    //nothing;
                }
            }
        }


        /**
         * 根据URL查找对应的音轨信息
         *
         * @param url 音轨的URL地址
         * @return 返回找到的音轨信息AnnouncerItem，如果未找到则返回一个新的空实例
         */
        private AnnouncerItem findTrackByUrl(String url) {
            // 遍历音频列表，查找URL匹配的音轨
            for (AnnouncerItem item : AnnouncerRepository.getInstance().getAnnouncerList()) {
                // 如果URL匹配，则返回该音轨
                if (url.equals(item.getPlayUrl())) {
                    // The first match in list order wins. url must not be null, because equals is
                    // called on it.
                    return item;
                }
            }
            // 如果未找到匹配的音轨，则返回一个新的空实例
            return new AnnouncerItem();
        }


    }
}
