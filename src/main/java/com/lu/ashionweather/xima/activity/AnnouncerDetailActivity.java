/*
 * Shows an announcer's profile screen: a header tinted from the avatar, nickname, follower count
 * and a signature that folds to one line, then a list of albums and a list of recently updated
 * tracks. The announcer arrives as a serializable intent extra, and both presenters report back to
 * this activity through its listener callbacks. bindHeader reads the announcer and the detail
 * presenter while the views are built, so initData must run before initView. initListener uses the
 * adapters made in initView, so it must run after it. Tapping a track loads its album off the main
 * thread, positions the shared play queue, resumes from saved progress and opens the player
 * screen.
 */
package com.lu.ashionweather.xima.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lu.ashionweather.R;
import com.lu.ashionweather.audio.AudioPlayDetailActivity;
import com.lu.ashionweather.audio.amListen.bean.RecordBean;
import com.lu.ashionweather.audio.db.bean.AlbumRecordBean;
import com.lu.ashionweather.audio.db.bean.TrackRecordBean;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.xima.net.bean.Album;
import com.lu.ashionweather.xima.net.bean.AnnouncerAlbums;
import com.lu.ashionweather.xima.net.bean.AnnouncerTracks;
import com.lu.ashionweather.xima.net.bean.AnnouncerWholeBean;
import com.lu.ashionweather.xima.net.bean.Track;
import com.lu.ashionweather.xima.presenter.AnnouncerDetailPresenter;
import com.lu.ashionweather.xima.presenter.CollectAndFollowStatusPresenter;
import com.lu.base.BaseApplication;
import com.lu.news.BaseActivity;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.List;

import app.util.DeviceUtils;
import app.audio.listen.adapter.RecordAdapter;
import app.list.adapter.SimpleAlbumAdapter;
import app.stat.AnalyticsUtil;
import app.ad.banner.ClickGuard;
import app.ui.common.ToastHelper;
import app.audio.data.RecordRepository;
import app.player.AnnouncerManager;
import app.request.PlayQueue;
import app.callback.AnnouncerListener;
import app.callback.BooleanListener;
import app.ui.album.AlbumSpacingDecoration;
import com.lu.ashionweather.xima.utils.XmColorUtils;
import app.stat.ThreadPoolHelper;
import app.util.NetworkUtils;
import app.news.config.NewsUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.textsize.TextSizeUtils;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;

/**
 * The activity is its own click handler, its own listener for album and track results, and its own
 * listener for the boolean follow state; the view fields are filled in initView.
 */
public class AnnouncerDetailActivity extends BaseActivity implements View.OnClickListener, AnnouncerListener, BooleanListener {
    public ImageView backButton;
    public RelativeLayout headerLayout;
    public ConstraintLayout backgroundLayout;
    public ImageView backgroundImage;
    public TextView nicknameText;
    public TextView followerCountText;
    public TextView followButton;

    public View contentLayout;
    public NestedScrollView scrollView;
    public TextView signatureText;
    public TextView expandText;
    public ImageView expandArrow;

    public TextView albumCountText;
    public TextView tracksEmptyText;
    public RecyclerView albumsRecycler;
    public RecyclerView tracksRecycler;

    public SimpleAlbumAdapter albumAdapter;
    public RecordAdapter trackAdapter;

    /**
     * Passed as the gravity argument every time the offline toast is shown.
     */
    public int toastGravity = 16;

    /**
     * Mirrors the last value given to onPlayingChanged; a follow click asks the presenter for the
     * opposite of this value.
     */
    public boolean following;

    /**
     * Created on the first offline check and reused for later toasts.
     */
    public ToastHelper networkTip;

    /**
     * Read from the intent in initData; bindHeader dereferences it without a null check, so it
     * must be present when initView runs.
     */
    public AnnouncerWholeBean announcer;
    public AnnouncerDetailPresenter detailPresenter;
    public CollectAndFollowStatusPresenter followPresenter;

    /**
     * The key "announcer" must match the one read in initData, and the bean goes through the
     * Serializable overload of putExtra.
     */
    public static void start(Context context, AnnouncerWholeBean announcer) {
        Intent starter = new Intent(context, AnnouncerDetailActivity.class);
        starter.putExtra("announcer", announcer);
        context.startActivity(starter);
    }

    @Override
    public void initData() {
        announcer = (AnnouncerWholeBean) getIntent().getSerializableExtra("announcer");
        // Both presenters get this activity as context and as the callback target for their
        // results.
        detailPresenter = new AnnouncerDetailPresenter(this, this);
        followPresenter = new CollectAndFollowStatusPresenter(this, this);
    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(this);
        expandText.setOnClickListener(this);
        expandArrow.setOnClickListener(this);
        followButton.setOnClickListener(this);
        // The signature area is found here rather than kept in a field, and shares the expand
        // toggle in onClick.
        findViewById(R.id.signatureArea).setOnClickListener(this);
        albumAdapter.setItemClickListener(this::openAlbumDetail);
        trackAdapter.setClickListener(this::updateAudio);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_announcer_detail);
        headerLayout = findViewById(R.id.headerLayout);
        backgroundLayout = findViewById(R.id.backgroundLayout);
        backButton = findViewById(R.id.back);
        backgroundImage = findViewById(R.id.backgroundImage);
        nicknameText = findViewById(R.id.nickname);
        followerCountText = findViewById(R.id.followerCount);
        followButton = findViewById(R.id.follow);
        contentLayout = findViewById(R.id.contentLayout);
        scrollView = findViewById(R.id.scrollView);
        signatureText = findViewById(R.id.signature);
        expandText = findViewById(R.id.expand);
        expandArrow = findViewById(R.id.arrow);
        albumCountText = findViewById(R.id.albumCount);
        tracksEmptyText = findViewById(R.id.tracksEmpty);

        albumsRecycler = findViewById(R.id.albumList);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setSmoothScrollbarEnabled(true);
        layoutManager1.setAutoMeasureEnabled(true);
        albumsRecycler.setLayoutManager(layoutManager1);
        // Both lists sit inside a NestedScrollView, with auto-measure on so they size to their
        // content.
        albumsRecycler.setHasFixedSize(true);
        albumsRecycler.addItemDecoration(new AlbumSpacingDecoration(0));
        albumAdapter = new SimpleAlbumAdapter();
        albumsRecycler.setAdapter(albumAdapter);

        tracksRecycler = findViewById(R.id.trackList);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setSmoothScrollbarEnabled(true);
        layoutManager2.setAutoMeasureEnabled(true);
        tracksRecycler.setLayoutManager(layoutManager2);
        tracksRecycler.setHasFixedSize(true);
        trackAdapter = new RecordAdapter(this);
        tracksRecycler.setAdapter(trackAdapter);

        // These run only after every view above is found, because each one touches those fields.
        bindHeader();
        adjustStatusBarPadding();
        updateReadMode();
        applyTextSize();
    }

    @Override
    public void initAd() {
    }

    public final void bindHeader() {
        // The avatar is loaded with 5 dp rounded corners, converted to pixels for the current
        // screen density.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DeviceUtils.dpToPx(5.0F)));
        Glide.with(this)
                .asBitmap()
                .load(announcer.getAvatar_url())
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource
                            , Transition<? super Bitmap> transition) {
                        // Once the bitmap is ready, it fills the background image and XmColorUtils
                        // tints the header layouts from it.
                        backgroundImage.setImageBitmap(resource);
                        XmColorUtils.setColor(resource, headerLayout, backgroundLayout);
                    }
                });
        nicknameText.setText(announcer.getNickname());
        signatureText.setText(announcer.getVsignature());
        // Builds a label such as 已被 + formatted count + 人关注.
        followerCountText.setText(new StringBuffer().append("已被")
                .append(NewsUtils.formatCount(announcer.getFollower_count()))
                .append("人关注").toString());
        // The line count is only known after layout, so the check is posted to run once the
        // signature has been laid out.
        signatureText.post(this::limitSignatureLines);
        // Both requests are keyed by the announcer id; their results arrive in onAlbumsLoaded and
        // onTracksLoaded.
        detailPresenter.loadAlbums(announcer.getId());
        detailPresenter.loadTracks(announcer.getId());
    }

    private void limitSignatureLines() {
        // A signature that fits on one line keeps the expand controls as the layout sets them; a
        // longer one is cut to one line and the controls are shown.
        if (signatureText.getLineCount() > 1) {
            signatureText.setMaxLines(1);
            expandText.setVisibility(View.VISIBLE);
            expandArrow.setVisibility(View.VISIBLE);
        }
    }

    private void openAlbumDetail(int pos, Album album) {
        // Rapid taps and offline state both stop the launch, and the analytics event is sent only
        // after a real launch.
        if (ClickGuard.isRapidClick()) return;
        if (checkNetworkUnavailable()) return;
        AlbumDetailActivity.launchActivity(this, album.getSimpleAlbum());
        AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Voice_AnchorInterface_OtherAlbums");
    }

    /**
     * check network ready
     *
     * @return false if network is ready, other wise just a toast
     */
    public final boolean checkNetworkUnavailable() {
        // Returns true after showing the toast, so callers can return at once when this is true.
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            if (networkTip == null) {
                networkTip = new ToastHelper(this);
            }
            networkTip.showToast(getResources().getString(R.string.error_frame_no_network)
                    , toastGravity);
            return true;
        }
        return false;
    }

    private void updateAudio(RecordBean recordBean, int position) {
        if (ClickGuard.isRapidClick()) return;
        if (checkNetworkUnavailable()) return;
        // Album loading and queue setup run on the shared executor, so playRecord starts off the
        // main thread; the analytics event fires as soon as the work is queued, before anything
        // plays.
        ThreadPoolHelper.getExecutor().execute(() -> playRecord(recordBean));
        AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Voice_AnchorInterface_UpdateAudio");
    }

    private void playRecord(RecordBean recordBean) {

        // 初始化播放上次播放
        AlbumRecordBean history = null;
        // recordBean.id holds the album id (see onTracksLoaded), so this finds the stored history
        // for that album; the first match wins.
        for (AlbumRecordBean albumRecordBean : RecordRepository.getInstance(BaseApplication.getAppContext()).getAlbumHistory()) {
            if (albumRecordBean.albumId == recordBean.id) {
                history = albumRecordBean;
                break;
            }
        }
        // With no history, or with asc equal to 1, the queue is built ascending; a stored asc of 0
        // gives descending.
        final boolean ascending = history == null || history.asc == 1;

        // If the album comes back empty, nothing is queued and nothing plays.
        detailPresenter.loadAlbum(recordBean.id, new AnnouncerDetailPresenter.AlbumCallback() {

            @Override
            public void onEmpty() {

            }

            @Override
            public void onAlbumLoaded(Album album) {
                // The loaded album is stored on the record before the queue is asked for the
                // last-played track.
                recordBean.album = album;

                PlayQueue playQueue = PlayQueue.getInstance();
                // The queue is positioned by album id, last track id and order; startPlayback runs
                // only from the callback, once the queue is ready.
                playQueue.requestLastPlayed(recordBean.id, recordBean.last_up_track_id, ascending, album.getSimpleAlbum(), () -> startPlayback(playQueue, recordBean, album));
            }
        });
    }

    private void startPlayback(final PlayQueue playQueue, RecordBean recordBean, Album album) {
        // 设置播放器数据
        AnnouncerManager manager = AnnouncerManager.getInstance();
        manager.setSourceType(this, 2);

        // Index of the queue's current track, set by requestLastPlayed above.
        int index = playQueue.getCurrentIndex();

        int progress = 0;
        // Saved progress is looked up by album id and the queue's current track id, not by the
        // tapped record's track id.
        TrackRecordBean trackHistory = RecordRepository.getInstance(BaseApplication.getAppContext()).getTrack(recordBean.id
                , PlayQueue.getInstance().getCurrentTrack().getId());
        if (trackHistory != null) {
            // 如果已经播完，则重头播放
            long spendTime = trackHistory.spendTime;
            // A track already played to its end restarts: spendTime 240000 with duration 240000
            // gives 0, while spendTime 60000 gives a seek to 60000.
            progress = (int) (spendTime >= trackHistory.duration ? 0 : spendTime);

            // 设置播放位置
            manager.playAt(this, index);
            // The seek comes after playAt so it applies to the track just selected.
            manager.seekToPosition(this, progress);
        } else {
            manager.playAt(this, index);
        }

        // The player screen opens with style 1 whether or not saved progress was found.
        AudioPlayDetailActivity.startWithStyle(this, album.getSimpleAlbum(), 1);
    }

    @Override
    public void onAlbumsLoaded(AnnouncerAlbums albums) {
        // An empty album list leaves the adapter untouched and hides the count label through
        // onComplete.
        if (albums.getAlbums().isEmpty()) {
            onComplete();
            return;
        }
        albumAdapter.replaceAlbums(albums.getAlbums());
        // Three albums give the label 全部专辑(3).
        albumCountText.setText(new StringBuffer().append("全部专辑")
                .append("(")
                .append(albums.getAlbums().size()).append(")").toString());
    }

    @Override
    public void onComplete() {
        albumCountText.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Repeated taps within FastClickUtil's window are ignored for every view in this switch.
        if (FastClickUtil.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.arrow:
            case R.id.expand:
            case R.id.signatureArea:
                // The expand state is held only in the text of expandText: while it reads
                // album_detail_shrink, a tap shows the full signature and turns the arrow 180
                // degrees; otherwise it folds back to one line.
                if (getString(R.string.album_detail_shrink)
                        .equals(expandText.getText().toString())) {
                    expandText.setText(getString(R.string.collapse));
                    expandArrow.setRotation(180);
                    signatureText.setMaxLines(Integer.MAX_VALUE);
                } else {
                    expandText.setText(getString(R.string.album_detail_shrink));
                    expandArrow.setRotation(0);
                    signatureText.setMaxLines(1);
                }
                break;
            case R.id.follow:
                // following does not change here; it changes when onPlayingChanged reports the new
                // state. Only a follow, not an unfollow, sends the analytics event.
                if (followPresenter != null && announcer != null) {
                    followPresenter.setFollowStatus(announcer, !following);
                    if (!following) {
                        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Voice_FollowTheNumberOfAnchors", "Position", "主播界面");
                    }
                }
                break;
        }
    }

    @Override
    public void onTracksLoaded(AnnouncerTracks tracks) {
        // An empty track list hides the empty-tracks text through onError and leaves the adapter's
        // data as it was.
        if (tracks.getTracks().isEmpty()) {
            onError();
            return;
        }

        List<RecordBean> list = new ArrayList<>();
        List<Track> tracks1 = tracks.getTracks();
        for (int i = 0; i < tracks1.size(); i++) {
            Track track = tracks1.get(i);
            RecordBean recordBean = new RecordBean();
            // Each track becomes a record keyed by its album id, with the track id kept as
            // last_up_track_id; playRecord later loads the album by that id.
            recordBean.id = track.getSubordinatedAlbum().getId();
            recordBean.last_up_track_id = track.getId();
            recordBean.albumTitle = track.getSubordinatedAlbum().getAlbumTitle();
            recordBean.last_up_track_cover_path = track.getSubordinatedAlbum().getCoverUrlMiddle();
            recordBean.last_up_track_at = track.getUpdatedAt();
            recordBean.last_up_track_title = track.getTrackTitle();
            recordBean.duration = track.getDuration();

            TrackRecordBean trackHistory = RecordRepository.getInstance(BaseApplication.getAppContext()).getTrack(recordBean.id, recordBean.last_up_track_id);
            if (trackHistory != null) {
                // Saved progress is stored on the record after dividing the history's spendTime by
                // 1000.
                recordBean.progress = trackHistory.spendTime / 1000;
            }

            list.add(recordBean);
        }
        // The adapter receives the full list built here, one record per track in server order.
        trackAdapter.setData(list);
    }

    @Override
    public void onError() {
        // Reached both from the failure path and from an empty track list.
        tracksEmptyText.setVisibility(View.GONE);
    }

    @Override
    public void onPlayingChanged(boolean playing) {
        // Follow state comes through this boolean callback: the button shows 已关注 or +关注, and its
        // selected state drives the styling.
        following = playing;
        followButton.setText(playing ? "已关注" : "+关注");
        followButton.setSelected(playing);
    }

    @Override
    public void onLikeChanged(boolean like) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks the follow status on every resume, so the button is refreshed after returning
        // from another screen.
        if (followPresenter != null && announcer != null) {
            followPresenter.checkFollowed(announcer.getId());
        }
    }

    public final void adjustStatusBarPadding() {
        // The status bar is made transparent first; the back button's margin is then changed only
        // when the window is not full screen and the API level is at least KITKAT.
        StatusBarUtil.setTransparentOfImage(this, false);

        if (StatusBarUtil.isFullScreen(this) || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
        // Moves the back button down by the status bar height so it does not sit under the
        // transparent bar.
        params.topMargin = NewsUtils.getStatusBarHeight(this);
        backButton.setLayoutParams(params);
    }

    /*
    字体
     */

    /**
     * Set the content text size
     *
     * 设置文本字体大小
     */
    public final void applyTextSize() {

        // SMALL and MIDDLE share one set of sizes; each larger tier moves every group of views up
        // one step.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setNormalTextSize(nicknameText);
                TextSizeUtils.setSmallTextSize(signatureText);
                TextSizeUtils.setLargerTextSize(albumCountText, tracksEmptyText);
                break;
            case LARGE:

                TextSizeUtils.setLargeTextSize(nicknameText);
                TextSizeUtils.setMediumTextSize(signatureText);
                TextSizeUtils.setHugerTextSize(albumCountText, tracksEmptyText);
                break;
            case MAX:
                TextSizeUtils.setHugeTextSize(nicknameText);
                TextSizeUtils.setLargerTextSize(signatureText);
                TextSizeUtils.setMaxTextSize(albumCountText, tracksEmptyText);
                break;

        }
    }

    @Override
    public String getPageName() {
        // Name reported to the page-tracking code.
        return "主播详情界面";
    }

    @Override
    public void updateReadMode() {
        // The base class applies its own theme first, and these views are then set from
        // ReadModeTheme.
        super.updateReadMode();
        contentLayout.setVisibility(View.VISIBLE);
        ThemeHelper.applyBackgroundColor(ReadModeTheme.bgTransparent, contentLayout);
        ThemeHelper.applyBackgroundColor(ReadModeTheme.secondaryBgColor, scrollView);
        ThemeHelper.applyTextColor(ReadModeTheme.titleColor, albumCountText, tracksEmptyText);

        // setBackgroundTintList exists only from LOLLIPOP on, so older devices keep the default
        // track list background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tracksRecycler.setBackgroundTintList(getResources().getColorStateList(ReadModeTheme.bgColor));
        }
    }
}
