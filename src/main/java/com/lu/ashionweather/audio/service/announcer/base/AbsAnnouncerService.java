/*
 * Runs an Android service that plays the items of an abstract playlist, handing each item to a
 * player chosen by its type string; subclasses build the players and locate neighbouring items.
 * Start intents carry an integer "CODE" that handleCommand turns into play, step, pause, stop,
 * seek or refresh actions, and media-button presses are forwarded to the PlayerController.
 * PlayerCallback receives the player events, updates the playing state, applies a deferred seek
 * through playStart and advances to the next item while the service is active. currentProviderId
 * records which playlist the index belongs to; when it no longer matches getProvider().getName(),
 * playback stops and the index resets to 0.
 */
package com.lu.ashionweather.audio.service.announcer.base;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.media.session.MediaSessionCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.lu.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;

import app.util.NetworkUtils;
import app.player.control.PlayerController;
import app.player.control.api.PlaybackListener;
import app.player.control.api.PlaybackSource;
import app.player.control.api.PlayerControl;
import app.player.control.api.Playlist;
import app.player.AnnouncerManager;
import com.lu.ashionweather.utils.BottomTabUtils;

public abstract class AbsAnnouncerService extends Service {
    /**
     * Static, so the phone listener is registered at most once per process, even across service
     * restarts; nothing sets it back to false.
     */
    public static boolean sPhoneListenerRegistered;
    public final LocalBinder binder = new LocalBinder();
    /**
     * Players keyed by PlaybackSource type; getPlayer fills it and onDestroy releases and clears
     * it.
     */
    public Map<String, PlayerControl> players;
    public PlayerController manager;
    public PlaybackSource currentItem;
    public String currentProviderId;
    public MediaSessionCompat mediaSession;
    public PlayerCallback playerListener;
    public boolean playing;
    public boolean active;
    public int currentIndex;
    /**
     * While true, handleCommand ignores every command; onPlayStart and the failure paths of
     * playCurrent and playIndex clear it.
     */
    public boolean starting;
    public boolean seeking = false;
    /**
     * These seek fields hold a seek the player refused; playStart applies it once playback starts
     * at seekIndex within playlist seekProviderId, and seekNextAction 2 means pause after seeking.
     */
    public int seekPosition;
    public String seekProviderId;
    public int seekIndex;
    public int seekNextAction;
    /**
     * Set when a pause command arrives before playback is running, so that playStart pauses as
     * soon as playback begins; the other commands clear it.
     */
    public boolean pendingPlay;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        manager = PlayerController.getInstance();
        players = new HashMap<>();
        playerListener = new PlayerCallback();

        mediaSession = new MediaSessionCompat(this, "AnnouncerService");
        mediaSession.setActive(true);
        // Only key-down events are consumed, each toggling play state via "INTENT_ACTION_STATUS";
        // key-up events and intents without a KeyEvent return false.
        mediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
                KeyEvent key = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                if (key != null && key.getAction() == KeyEvent.ACTION_DOWN) {
                    PlayerController bridge = getManager(AbsAnnouncerService.this);
                    bridge.handleAction(BaseApplication.getAppContext(), "INTENT_ACTION_STATUS");
                    return super.onMediaButtonEvent(mediaButtonEvent);
                }
                return false;
            }
        });

        // The listener keeps the application context rather than this service.
        registerPhoneListener(BaseApplication.getAppContext());
        // Below Android O this creates nothing and the service is not put in the foreground.
        startForegroundNotification();
    }

    public static void registerPhoneListener(final Context context) {
        if (sPhoneListenerRegistered) {
            return;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Service.TELEPHONY_SERVICE);
        final PhoneStateListener listener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                if (AnnouncerManager.isInstanceCreated()) {
                    String status = AnnouncerManager.getInstance().getStatus();
                    // Pause the announcement while a call is ringing or active
                    if (state != TelephonyManager.CALL_STATE_IDLE && "PLAYING".equals(status)) {
                        AnnouncerManager.getInstance().pause(context);
                    }
                }
            }
        };
        if (tm != null) {
            tm.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        // The flag is set even when tm is null, so registration is not attempted again in this
        // process.
        sPhoneListenerRegistered = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each player is released before the map is cleared, so none is left holding its
        // resources.
        for (PlayerControl player : players.values()) {
            player.release();
        }
        stopForeground(true);
        if (mediaSession != null) {
            mediaSession.setActive(false);
            mediaSession.release();
        }
        players.clear();
        currentProviderId = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // A key-up press returns without any command; a key-down press toggles play state and
            // then falls through, where a missing "CODE" gives 0 and reaches onCustomCommand.
            if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
                KeyEvent key = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                if (key == null) {
                    return START_NOT_STICKY;
                }
                if (key.getAction() == KeyEvent.ACTION_DOWN) {
                    PlayerController bridge = getManager(this);
                    bridge.handleAction(BaseApplication.getAppContext(), "INTENT_ACTION_STATUS");
                } else {
                    return START_NOT_STICKY;
                }
            }
            int command = intent.getIntExtra("CODE", 0);
            // Adopts the playlist name when none is recorded yet, so needsProviderReload does not
            // treat the first play as a playlist change.
            if (TextUtils.isEmpty(currentProviderId)) {
                Playlist provider = getProvider();
                if (provider != null) {
                    currentProviderId = provider.getName();
                }
            }
            handleCommand(command, intent);
        }
        // The system will not recreate the service with a null intent after killing it.
        return START_NOT_STICKY;
    }

    public final void startForegroundNotification() {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel ch = new NotificationChannel("com.lu.aweather_audio", "音频通知", NotificationManager.IMPORTANCE_LOW);
            nm.createNotificationChannel(ch);
            Notification notification = new Notification.Builder(AbsAnnouncerService.this, "com.lu.aweather_audio")
                    .build();
            // The same id identifies the notification that stopForeground(true) removes in
            // onDestroy and stopPlayback.
            startForeground(10002, notification);
        }
    }

    // Dispatches the command code sent with the start intent
    public final void handleCommand(int command, Intent intent) {
        if (starting) {
            return;
        }
        starting = false;
        switch (command) {
            // Play: ANNOUNCER_PLAY_INDEX 3 calls playIndex(3); a missing extra gives -1 and
            // restarts the current player instead.
            case 1:
                pendingPlay = false;
                int playIndex = intent.getIntExtra("ANNOUNCER_PLAY_INDEX", -1);
                setActive(true);
                if (playIndex >= 0) {
                    playIndex(playIndex);
                } else {
                    playCurrent();
                }
                break;
            // An optional index first sets currentIndex, so findActionIndex steps backwards from
            // that item.
            case 5:
                pendingPlay = false;
                int selectIndex = intent.getIntExtra("ANNOUNCER_PLAY_INDEX", -1);
                if (selectIndex != -1) {
                    setCurrentIndex(selectIndex);
                }
                playPrevious();
                break;
            case 6:
                pendingPlay = false;
                int addIndex = intent.getIntExtra("ANNOUNCER_PLAY_INDEX", -1);
                if (addIndex != -1) {
                    setCurrentIndex(addIndex);
                }
                playAdd();
                break;
            // Pauses only if playing; otherwise the pause is remembered in pendingPlay for
            // playStart.
            case 2:
                if (playing) {
                    pause();
                } else {
                    pendingPlay = true;
                }
                break;
            case 3:
            case 9:
                pendingPlay = false;
                stopPlayback();
                break;
            case 17:
                pendingPlay = false;
                // Only one seek is handled at a time; seeking stays true until the seek succeeds,
                // or playStart or onPlayPause clears it.
                if (seeking) {
                    return;
                }
                seeking = true;
                int offsetepdPosition = intent.getIntExtra("SEEK_POSITION", 0);
                int seekStyle = intent.getIntExtra("SEEK_STYLE", 2);
                // Style 1 seeks relative to the current position
                if (seekStyle == 1) {
                    offsetepdPosition += getCurrentPosition();
                }
                int seekAction = intent.getIntExtra("SEEK_NEXT_ACTION", 1);
                // A refused seek (for example before a player exists) is stored together with the
                // playlist and index so playStart can retry it.
                if (!seekTo(offsetepdPosition)) {
                    seekPosition = offsetepdPosition;
                    seekProviderId = currentProviderId;
                    seekIndex = currentIndex;
                    seekNextAction = seekAction;
                } else {
                    seeking = false;
                    if (seekAction == 2) {
                        pause();
                    }
                }
                break;
            case 16:
                pendingPlay = false;
                refreshIndex();
                starting = false;
                break;
            default:
                onCustomCommand(command, intent);
                break;
        }
    }

    /**
     * Hook for subclasses; receives every unknown code, including 0 from media-button intents
     * without "CODE".
     */
    public void onCustomCommand(int command, Intent intent) {

    }

    public final void refreshIndex() {
        Playlist provider = getProvider();
        // A changed playlist stops playback, resets the index to 0 and records the new name.
        // Otherwise currentItem is looked up again: if it moved from index 2 to index 4,
        // currentIndex becomes 4 and the new index is posted.
        if (needsProviderReload()) {
            stopAndReset();
            if (provider != null) {
                currentProviderId = provider.getName();
            }
        } else {
            int index = provider.indexOfItem(currentItem);
            if (index >= 0 && index != currentIndex) {
                setCurrentIndex(index);
                AnnouncerManager.getInstance().postProgress(currentIndex);
            }
        }
    }

    public void pause() {
        PlayerControl current = getCurrentPlayer();
        if (current != null) {
            current.pause();
        }
    }

    public abstract Playlist getProvider();

    public void playCurrent() {
        // Without a network nothing starts, and starting is cleared so later commands are not
        // blocked.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            starting = false;
            return;
        }
        PlayerControl req = getCurrentPlayer();
        if (req != null) {
            req.start();
        } else {
            starting = false;
        }
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getCurrentPosition() {
        PlayerControl player = getCurrentPlayer();
        return player == null ? 0 : player.getPosition();
    }

    public int getCurrentDuration() {
        PlayerControl player = getCurrentPlayer();
        return player == null ? 0 : player.getDuration();
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        // Each change is mirrored to AnnouncerManager for observers.
        AnnouncerManager.getInstance().postPlaying(this.playing);
    }

    public void playIndex(int index) {
        // A playlist change aborts the request with a reset instead of playing the index.
        if (needsProviderReload()) {
            stopAndReset();
            return;
        }

        if (isIndexSkipped(index)) {
            return;
        }

        PlayerControl oldPlayer = getCurrentPlayer();
        currentItem = getProvider().getItem(index);
        if (currentItem != null) {
            PlayerControl player = getPlayer(currentItem.getType());
            // Items of the same type share one player, which gets the new source without a stop; a
            // different player stops the old one first.
            if (oldPlayer != null && player != oldPlayer) {
                oldPlayer.stop();
            }
            // The index and progress are posted before the source is set, so they already refer to
            // the new item.
            setCurrentIndex(index);
            AnnouncerManager.getInstance().postProgress(currentIndex);
            player.setSource(currentItem);
        } else {
            starting = false;
        }
    }

    /**
     * Hook letting subclasses refuse an index; the default skips nothing.
     */
    public boolean isIndexSkipped(int index) {
        return false;
    }

    public final boolean needsProviderReload() {
        // True when no name is recorded, no playlist exists, or the playlist's current name
        // differs from the recorded one.
        return TextUtils.isEmpty(currentProviderId)
                || getProvider() == null
                || !currentProviderId.equals(getProvider().getName());
    }

    public final PlayerControl getPlayer(String type) {
        PlayerControl player;
        // Players are created lazily and get the shared listener once; a null from createPlayer is
        // not cached, so a later call retries it.
        if (players.containsKey(type)) {
            player = players.get(type);
        } else {
            player = createPlayer(type);
            if (player != null) {
                player.setListener(playerListener);
                players.put(type, player);
            }
        }
        return player;
    }

    public abstract PlayerControl createPlayer(String type);

    public PlayerControl getCurrentPlayer() {
        return currentItem != null ? getPlayer(currentItem.getType()) : null;
    }

    public void stopPlayback() {
        PlayerControl player = getCurrentPlayer();
        if (player != null) {
            player.stop();
        }
        stopForeground(true);
        // stopSelf ends the service, and onDestroy then releases all players.
        stopSelf();
    }

    public void playAdd() {
        // Callers treat -1 from findActionIndex as no neighbouring item and do nothing.
        int index = findActionIndex(currentIndex, "SELECT_ACTION_ADD");
        if (index != -1) {
            playIndex(index);
        }
    }

    public void playPrevious() {
        int index = findActionIndex(currentIndex, "SELECT_ACTION_SUB");
        if (index != -1) {
            playIndex(index);
        }
    }

    public abstract int findActionIndex(int index, String type);

    public void playStart(PlaybackSource item, int index) {
        int pendingSeekIndex = seekIndex;
        // Any recorded seek index ends the seeking state once playback starts.
        if (pendingSeekIndex != -1) {
            seeking = false;
        }
        // Apply a seek that could not be performed before playback started
        if (index == pendingSeekIndex && currentProviderId.equals(seekProviderId)) {
            seekTo(seekPosition);
            seekIndex = -1;
            seekProviderId = "";
            seekPosition = 0;
            if (seekNextAction == 2) {
                AnnouncerManager.getInstance().pause(this);
                seekNextAction = 1;
            }
        }
        // A pause that arrived before playback began is carried out now.
        if (pendingPlay) {
            AnnouncerManager.getInstance().pause(this);
            pendingPlay = false;
        }
    }

    /**
     * currentItem is kept, so getCurrentPlayer still returns that item's player.
     */
    public void stopAndReset() {
        PlayerControl player = getCurrentPlayer();
        if (player != null) {
            player.stop();
        }
        setCurrentIndex(0);
    }

    public void playPause(PlaybackSource item, int index) {

    }

    public void playEnd(PlaybackSource item, int index) {

    }

    public void playPaused(PlaybackSource item, int index) {

    }

    /**
     * Static accessors used by the inner callbacks and callers holding a service reference.
     */
    public static PlayerController getManager(AbsAnnouncerService service) {
        return service.manager;
    }

    public static boolean isActive(AbsAnnouncerService service) {
        return service.active;
    }

    public static boolean setSeeking(AbsAnnouncerService service, boolean seeking) {
        return service.seeking = seeking;
    }

    /**
     * False when there is no current player or the player refuses the position.
     */
    public boolean seekTo(int time) {
        PlayerControl player = getCurrentPlayer();
        return player != null && player.seekTo(time);
    }

    public class LocalBinder extends Binder {

    }

    public class PlayerCallback implements PlaybackListener {

        @Override
        public void onStateChanged(PlaybackSource item, boolean playEnd) {
            playEnd(item, currentIndex);
            playPause(item, currentIndex);
            setPlaying(false);
            if (isActive(AbsAnnouncerService.this)) {
                playAdd();
            }
            if (!BottomTabUtils.getInstance().isShowAudioTab()) {
                AnnouncerManager.getInstance().close(getApplicationContext());
            }
        }

        @Override
        public void onPlayStart(PlaybackSource item) {
            setPlaying(true);
            // currentItem follows the item the player actually started.
            currentItem = item;
            starting = false;
            AbsAnnouncerService.this.playStart(item, currentIndex);
            AnnouncerManager.getInstance().postStatus(currentProviderId);
        }

        @Override
        public void onPlayPause(PlaybackSource item) {
            playPaused(item, currentIndex);
            // Clears seeking so that later seek commands are accepted again.
            setSeeking(AbsAnnouncerService.this, false);
        }

        @Override
        public void onPlayEnd(PlaybackSource item) {
            playEnd(item, currentIndex);
            setPlaying(false);
        }
    }
}
