/*
 * Plays one url through a MediaPlayer that draws into a TextureView, placed under the controller
 * inside an inner container. start() builds the MediaPlayer and its listeners and adds the
 * TextureView. The source is set and prepareAsync called only once the view's surface texture is
 * available, and the MediaPlayer callbacks then drive the state through changeState, which passes
 * each state on to the controller. Full screen moves that container into the activity's content
 * view and back, so picture and controls travel together. release() frees the player, surface and
 * texture and returns to STATE_IDLE, the only state start() proceeds from.
 */
package com.lu.videoplay.newVideo.videoPlayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lu.videoplay.newVideo.controller.NiceVideoPlayerBaseController;

import java.util.Map;

import app.config.AppState;
import app.video.player.manager.VideoPlayerManager;

/**
 * A video view: a MediaPlayer drawing into a TextureView, with the controller view on top. The
 * controller is told every change of the play state (STATE_…) and of the screen mode (MODE_…).
 * One player plays at a time (VideoPlayerManager).
 */
public class NiceVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    /**
     * isPlayingOrPaused relies on every state from PREPARED upward having a larger value than IDLE
     * and PREPARING, while ERROR at -1 stays below them.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_BUFFERING_PLAYING = 5;
    public static final int STATE_BUFFERING_PAUSED = 6;
    public static final int STATE_COMPLETED = 7;

    /**
     * Only MODE_NORMAL and MODE_FULL_SCREEN are ever set through changeMode here.
     */
    public static final int MODE_NORMAL = 10;
    public static final int MODE_FULL_SCREEN = 11;
    public static final int MODE_TINY_WINDOW = 12;

    /**
     * Holds the TextureView at index 0 with the controller above it; this whole container is what
     * moves in and out of full screen.
     */
    private final FrameLayout container;
    private NiceVideoPlayerBaseController controller;
    private MediaPlayer mediaPlayer;
    private TextureView textureView;
    /**
     * Kept while the player lives so onSurfaceTextureAvailable can hand the same texture back to
     * the view; only release() clears it.
     */
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private String url;
    private Map<String, String> headers;
    private int state = STATE_IDLE;
    private int mode = MODE_NORMAL;
    /**
     * looping and muted are remembered so start() can apply them to a MediaPlayer it creates
     * later.
     */
    private boolean looping;
    private boolean muted;
    private boolean fitVideoToScreen;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new FrameLayout(context);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Only stores the source; nothing is loaded until start() and the surface callback. A new url
     * reaches an existing MediaPlayer only through restart after COMPLETED or ERROR, or through
     * release and start.
     */
    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void setDataSource(String url, Map<String, String> headers) {
        setUp(url, headers);
    }

    public void setVideoSource(String url, Map<String, String> headers) {
        setUp(url, headers);
    }

    /**
     * An earlier controller is taken out of the container first. The new one is reset and bound to
     * this player before it is added, so it starts in its pre-play look.
     */
    public void setController(NiceVideoPlayerBaseController controller) {
        if (this.controller != null) {
            container.removeView(this.controller);
        }
        this.controller = controller;
        controller.reset();
        controller.setNiceVideoPlayer(this);
        container.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setIsLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    public void setVideoMute(boolean muted) {
        this.muted = muted;
        if (mediaPlayer != null) {
            // Muting sets both channels to 0; unmuting sets them to 1, not to any earlier level.
            float volume = muted ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /**
     * Whether the video is scaled to fill the player (else it keeps its own proportions).
     */
    public void setIsReSetScreenFoVideo(boolean fitVideoToScreen) {
        this.fitVideoToScreen = fitVideoToScreen;
    }

    public void start() {
        // Set before start() to play again after an error: the failed player is then released
        // and begun anew.
        if (AppState.retryAfterError) {
            AppState.retryAfterError = false;
            // The flag is cleared in every state, but only a player in ERROR is released.
            if (state == STATE_ERROR) {
                release();
            }
        }
        // In any state but IDLE start() does nothing, so a second call while preparing or playing
        // is ignored.
        if (state != STATE_IDLE) {
            return;
        }
        VideoPlayerManager.getInstance().setPlayer(this);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(looping);
        setVideoMute(muted);
        // Playback begins as soon as preparation ends, and the controller sees PREPARED and then
        // PLAYING within this one callback.
        mediaPlayer.setOnPreparedListener(mp -> {
            changeState(STATE_PREPARED);
            mp.start();
            changeState(STATE_PLAYING);
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> adjustTextureSize(width, height));
        mediaPlayer.setOnCompletionListener(mp -> changeState(STATE_COMPLETED));
        // Returning true marks the error as handled, so MediaPlayer does not go on to send a
        // completion as well.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            changeState(STATE_ERROR);
            return true;
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                changeState(STATE_PLAYING);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                // Buffering keeps the paused or playing side: PAUSED or BUFFERING_PAUSED becomes
                // BUFFERING_PAUSED, and any other state becomes BUFFERING_PLAYING.
                changeState(state == STATE_PAUSED || state == STATE_BUFFERING_PAUSED ? STATE_BUFFERING_PAUSED : STATE_BUFFERING_PLAYING);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                // When buffering ends, BUFFERING_PAUSED goes back to PAUSED and every other state
                // goes to PLAYING.
                changeState(state == STATE_BUFFERING_PAUSED ? STATE_PAUSED : STATE_PLAYING);
            }
            return true;
        });
        textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(this);
        // Index 0 puts the picture beneath the controller already in the container; the surface
        // callback that follows opens the media.
        container.addView(textureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // When the callback fires again, for example after the container moved to or from full
        // screen, the saved texture goes back into the view and the media is not opened a second
        // time.
        if (surfaceTexture != null) {
            textureView.setSurfaceTexture(surfaceTexture);
            return;
        }
        surfaceTexture = texture;
        openMediaPlayer();
    }

    private void openMediaPlayer() {
        try {
            // The Surface is made once per texture and reused by restart, which calls this method
            // again after reset().
            if (surface == null) {
                surface = new Surface(surfaceTexture);
            }
            mediaPlayer.setSurface(surface);
            mediaPlayer.setDataSource(getContext(), Uri.parse(url), headers);
            mediaPlayer.prepareAsync();
            // PREPARING is reported after prepareAsync returns; an exception from setting the
            // surface or source, or from prepareAsync, reports ERROR instead.
            changeState(STATE_PREPARING);
        } catch (Exception e) {
            changeState(STATE_ERROR);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    /**
     * Returning false while a texture is kept tells the TextureView not to free it; release()
     * frees it instead.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // The texture is kept while the player lives, so moving the view keeps the picture.
        return surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    private void adjustTextureSize(int videoWidth, int videoHeight) {
        // Skipped when the video is to fill the player, when no TextureView exists yet, or when
        // the video size is unknown; the view then stays MATCH_PARENT.
        if (fitVideoToScreen || textureView == null || videoWidth <= 0 || videoHeight <= 0) {
            return;
        }
        int width = container.getWidth();
        int height = container.getHeight();
        // Before the container is laid out its size is 0, and no scale is applied then.
        if (width <= 0 || height <= 0) {
            return;
        }
        // The smaller ratio fits the whole video inside. For example, a 1920×1080 video in a
        // 1080×1080 container uses min(0.5625, 1.0) = 0.5625, giving a centred 1080×607 view.
        float scale = Math.min((float) width / videoWidth, (float) height / videoHeight);
        LayoutParams params = new LayoutParams((int) (videoWidth * scale), (int) (videoHeight * scale), Gravity.CENTER);
        textureView.setLayoutParams(params);
    }

    public void restart() {
        // Resuming keeps the buffering side. After COMPLETED or ERROR the MediaPlayer is reset and
        // the same url is reopened on the existing surface, and every other state is ignored.
        if (state == STATE_PAUSED) {
            mediaPlayer.start();
            changeState(STATE_PLAYING);
        } else if (state == STATE_BUFFERING_PAUSED) {
            mediaPlayer.start();
            changeState(STATE_BUFFERING_PLAYING);
        } else if (state == STATE_COMPLETED || state == STATE_ERROR) {
            mediaPlayer.reset();
            openMediaPlayer();
        }
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            mediaPlayer.pause();
            changeState(STATE_PAUSED);
        } else if (state == STATE_BUFFERING_PLAYING) {
            mediaPlayer.pause();
            changeState(STATE_BUFFERING_PAUSED);
        }
    }

    public void release() {
        // The MediaPlayer is freed before the surface it draws into. surfaceTexture is nulled so
        // that a later start() opens the media in onSurfaceTextureAvailable instead of reusing a
        // freed texture.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (textureView != null) {
            container.removeView(textureView);
            textureView = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        // Leaving full screen here puts the container back into this view before the state returns
        // to IDLE and the controller is reset.
        exitFullScreen();
        state = STATE_IDLE;
        if (controller != null) {
            controller.reset();
        }
    }

    public long getDuration() {
        // Both report 0 in IDLE, PREPARING and ERROR, so the MediaPlayer is asked only from
        // PREPARED upward.
        return mediaPlayer != null && isPlayingOrPaused() ? mediaPlayer.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return mediaPlayer != null && isPlayingOrPaused() ? mediaPlayer.getCurrentPosition() : 0;
    }

    private boolean isPlayingOrPaused() {
        return state >= STATE_PREPARED;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isPaused() {
        return state == STATE_PAUSED;
    }

    public boolean isBufferingPlaying() {
        return state == STATE_BUFFERING_PLAYING;
    }

    public boolean isBufferingPaused() {
        return state == STATE_BUFFERING_PAUSED;
    }

    public boolean isNormalScreen() {
        return mode == MODE_NORMAL;
    }

    public boolean isFullScreen() {
        return mode == MODE_FULL_SCREEN;
    }

    public boolean isTinyScreen() {
        return mode == MODE_TINY_WINDOW;
    }

    /**
     * Moves the picture and controller over the whole activity.
     */
    public void enterFullScreen() {
        // Full screen needs the hosting Activity; if the context chain has none, or the player is
        // already full screen, nothing changes.
        Activity activity = findActivity(getContext());
        if (mode == MODE_FULL_SCREEN || activity == null) {
            return;
        }
        // The container has to leave this view first, since a view can have only one parent.
        removeView(container);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        changeMode(MODE_FULL_SCREEN);
    }

    /**
     * Puts the picture back into this view. False when it was not full screen.
     */
    public boolean exitFullScreen() {
        if (mode != MODE_FULL_SCREEN) {
            return false;
        }
        ((ViewGroup) container.getParent()).removeView(container);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        changeMode(MODE_NORMAL);
        return true;
    }

    /**
     * This player never shows as a tiny window, so there is nothing to leave: false.
     */
    public boolean exitTinyScreen() {
        return false;
    }

    private void changeState(int newState) {
        // The state is stored before the controller is told, so isPlaying and the other checks
        // already give the new answer inside onPlayStateChanged.
        state = newState;
        if (controller != null) {
            controller.onPlayStateChanged(newState);
        }
    }

    private void changeMode(int newMode) {
        mode = newMode;
        if (controller != null) {
            controller.onPlayModeChanged(newMode);
        }
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity turns up; a context that is not a
        // wrapper ends the search with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
