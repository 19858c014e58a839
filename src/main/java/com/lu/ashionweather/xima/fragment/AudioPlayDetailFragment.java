/*
 * Shows the announcer panel, the announcer's other albums and a row of related albums, plus a
 * native ad, and records which related albums were seen. newInstance stores the two ids in the
 * arguments. initViews binds the views and calls initPresenters, which reads the ids and starts
 * the loads; the presenters answer through the list, bean and boolean callbacks. initData depends
 * on the adapters and relatedAlbumsView that initViews creates: it wires item clicks and the
 * exposure tracker. Shown related albums wait in pendingAlbums until startRecording; stopRecording
 * flushes what was recorded.
 */
package com.lu.ashionweather.xima.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.xima.activity.AlbumDetailActivity;
import com.lu.ashionweather.xima.activity.AnnouncerDetailActivity;
import com.lu.ashionweather.xima.net.bean.Album;
import com.lu.ashionweather.xima.net.bean.AnnouncerWholeBean;
import com.lu.ashionweather.xima.presenter.AnnouncerPresenter;
import com.lu.ashionweather.xima.presenter.AudioPlayAnnouncerPresenter;
import com.lu.ashionweather.xima.presenter.CollectAndFollowStatusPresenter;
import com.lu.ashionweather.xima.presenter.RecordPresenter;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.news.fragment.AbsFragment;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.List;

import app.list.adapter.AlbumGridAdapter;
import app.callback.AlbumListListener;
import app.callback.BooleanListener;
import app.callback.WholeBeanListener;
import app.stat.AnalyticsUtil;
import ads.control.AdPositionFactory;
import ads.control.NativeAdsFactory;
import ad.helper.AdDisplayHelper;
import app.image.ImageLoaderProxy;
import app.news.config.NewsUtils;
import app.news.config.ScrollExposureTracker;
import app.ad.banner.ClickGuard;
import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;

public class AudioPlayDetailFragment extends AbsFragment implements View.OnClickListener,
        AlbumListListener, WholeBeanListener, BooleanListener {

    /**
     * Read from the arguments in initPresenters and sent again on every onResume to refresh the
     * follow state.
     */
    public int announcerId;
    public TextView titleView;
    public TextView albumsHeader;
    public TextView detailButton;

    public RecyclerView anchorAlbumsView;
    public RecyclerView relatedAlbumsView;
    public AlbumGridAdapter relatedAlbumAdapter;
    public AlbumGridAdapter anchorAlbumAdapter;

    public ImageView avatarView;
    public TextView nicknameView;
    public TextView followersView;
    public TextView followButton;

    public RelativeLayout adLayout;
    public RelativeLayout adContainer;
    public View placeholderView;

    public RecordPresenter recordPresenter;

    /**
     * Switched only by startRecording and stopRecording; while false, the exposure tracker queues
     * shown albums instead of recording them.
     */
    public boolean recording = false;
    /**
     * Set in onPause and cleared in onResume, so ongoing exposures are uploaded only when resuming
     * after a pause, not on the first resume.
     */
    public boolean paused;
    /**
     * Mirrors the last state reported to onPlayingChanged; a follow click sends its negation.
     */
    public boolean following;

    /**
     * Stays null until the first announcer list arrives, and each click handler does nothing while
     * it is null.
     */
    public AnnouncerWholeBean announcer;
    public List<Album> pendingAlbums = new ArrayList<>();

    public AnnouncerPresenter announcerPresenter;
    public AudioPlayAnnouncerPresenter audioPresenter;
    public CollectAndFollowStatusPresenter followStatusPresenter;

    /**
     * The keys written here must match those read back in initPresenters; a missing key would read
     * as 0 there.
     */
    public static AudioPlayDetailFragment newInstance(int announcerId, int albumId) {
        Bundle args = new Bundle();
        args.putInt("ANNOUNCER_ID", announcerId);
        args.putInt("ALBUM_ID", albumId);
        AudioPlayDetailFragment audioPlayDetailFragment = new AudioPlayDetailFragment();
        audioPlayDetailFragment.setArguments(args);
        return audioPlayDetailFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_play_detail;
    }

    @Override
    public void initViews() {
        findView(contentView, R.id.id_app_setting_anchor_layout).setOnClickListener(this);
        adLayout = (RelativeLayout) findView(contentView, R.id.id_audio_ad_layout);
        titleView = (TextView) findView(contentView, R.id.id_audio_play_title_label);
        albumsHeader = (TextView) findView(contentView, R.id.id_audio_play_bottom_layout_albums_header);
        detailButton = (TextView) findView(contentView, R.id.id_audio_play_anchor_info_detail_button);
        detailButton.setOnClickListener(this);

        anchorAlbumsView = (RecyclerView) findView(contentView, R.id.id_audio_fragment_bottom_layout_host_body);
        relatedAlbumsView = (RecyclerView) findView(contentView, R.id.id_audio_fragment_bottom_layout_related_body);
        avatarView = (ImageView) findView(contentView, R.id.id_audio_play_anchor_info_avatar_layout);
        nicknameView = (TextView) findView(contentView, R.id.id_audio_play_anchor_info_nickname_label);
        followersView = (TextView) findView(contentView, R.id.id_audio_play_anchor_info_followers_label);
        followButton = (TextView) findView(contentView, R.id.id_audio_play_anchor_info_follow_button);
        followButton.setOnClickListener(this);
        adContainer = (RelativeLayout) findView(contentView, R.id.layout_ad_container);
        placeholderView = findView(contentView, R.id.layout_ad_place_holder);

        // Each RecyclerView gets its own manager, because a LayoutManager can be attached to only
        // one RecyclerView at a time.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        anchorAlbumsView.setLayoutManager(layoutManager1);
        relatedAlbumsView.setLayoutManager(layoutManager2);

        anchorAlbumAdapter = new AlbumGridAdapter();
        relatedAlbumAdapter = new AlbumGridAdapter();
        anchorAlbumsView.setAdapter(anchorAlbumAdapter);
        relatedAlbumsView.setAdapter(relatedAlbumAdapter);

        // initPresenters needs adContainer and placeholderView, and applyTextSize needs the text
        // views, so both must run after the lookups above.
        initPresenters();
        applyTextSize();
    }

    @Override
    public void initData() {
        // The adapters come from initViews; without this check a call before it would leave the
        // click listeners unset instead of failing.
        if (anchorAlbumAdapter != null) {
            anchorAlbumAdapter.setItemClickListener((position, album) -> openAnchorAlbum(position, album));
            relatedAlbumAdapter.setItemClickListener((position, album) -> openRelatedAlbum(position, album));
        }
        initRecordPresenter();
    }

    /**
     * getArguments must be non-null, as newInstance guarantees; otherwise the first read throws.
     * Starts three presenters whose results return through this fragment's callbacks.
     */
    public final void initPresenters() {
        Bundle arguments = getArguments();
        announcerId = arguments.getInt("ANNOUNCER_ID");
        int albumId = arguments.getInt("ALBUM_ID");

        announcerPresenter = new AnnouncerPresenter(this, this);
        announcerPresenter.loadAnnouncers(String.valueOf(announcerId));

        audioPresenter = new AudioPlayAnnouncerPresenter(this, this);
        audioPresenter.loadAnnouncerAlbums(announcerId, albumId);
        audioPresenter.loadAlbumList(albumId);

        followStatusPresenter = new CollectAndFollowStatusPresenter(this, this);
        
        // Hide the placeholder once the ad container has been collapsed
        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (adContainer.getVisibility() == View.GONE) {
                    placeholderView.setVisibility(View.GONE);
                    adContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        // Called after the listener is registered, so a collapse caused by the ad load is still
        // seen.
        loadAd();
    }

    @Override
    public void onClick(View v) {
        // Two independent debounce checks; if either reports a rapid click, the click is dropped.
        if (FastClickUtil.isFastDoubleClick())
            return;
        if (ClickGuard.isRapidClick())
            return;
        int id = v.getId();
        switch (id) {
            case R.id.id_app_setting_anchor_layout:
                // The anchor layout and the detail button open the same screen; they differ only
                // in passing the activity or the context.
                if (announcer != null) {
                    AnnouncerDetailActivity.start(getActivity(), announcer);
                    AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(),
                            "Voice_AnchorInterface", "Position",
                            "\u64ad\u653e\u754c\u9762");
                }
                break;
            case R.id.id_audio_play_anchor_info_detail_button:
                if (announcer != null) {
                    AnnouncerDetailActivity.start(getContext(), announcer);
                    AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(),
                            "Voice_AnchorInterface", "Position",
                            "\u64ad\u653e\u754c\u9762");
                }
                break;
            case R.id.id_audio_play_anchor_info_follow_button:
                if (followStatusPresenter != null && announcer != null) {
                    // The button is not changed here; its label and the following flag change only
                    // when onPlayingChanged reports the new state. The analytics event is sent
                    // only when moving from not following to following.
                    followStatusPresenter.setFollowStatus(announcer, !following);
                    if (!following) {
                        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(),
                                "Voice_FollowTheNumberOfAnchors", "Position",
                                "\u64ad\u653e\u754c\u9762");
                    }
                }
                break;
        }
    }

    private void openAnchorAlbum(int position, Album album) {
        AlbumDetailActivity.launchActivity(getContext(), album.getSimpleAlbum());
        AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Voice_PlayInterface_AnchorOtherAlbums");
    }

    private void openRelatedAlbum(int position, Album album) {
        AlbumDetailActivity.launchActivity(getContext(), album.getSimpleAlbum());
        AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Voice_PlayInterface_RelatedSuggestion");
    }

    @Override
    public void onWholeBeansLoaded(List<AnnouncerWholeBean> list) {
        // A null or empty list leaves any earlier announcer and views unchanged; only the first
        // entry is used.
        if (list == null || list.size() <= 0) {
            return;
        }
        announcer = list.get(0);
        ImageLoaderProxy.getInstance().displayCircle(announcer.getAvatar_url(), avatarView, 0, 0);
        nicknameView.setText(announcer.getNickname());
        StringBuffer sb = new StringBuffer();
        // The followers label is a fixed prefix, the count formatted by NewsUtils.formatCount,
        // then a fixed suffix.
        sb.append("已被").append(NewsUtils.formatCount(announcer.getFollower_count())).append("人关注");
        followersView.setText(sb.toString());
    }

    @Override
    public void onAlbumsBrowsed(List<Album> albums) {
        if (albums == null || albums.isEmpty()) {
            onEmpty();
            return;
        }
        relatedAlbumAdapter.replaceAlbums(albums);
    }

    @Override
    public void onAlbumsAppended(List<Album> list) {
        if (list == null || list.isEmpty()) {
            this.onError();
            return;
        }
        anchorAlbumAdapter.replaceAlbums(list);
    }

    public final void applyTextSize() {
        // SMALL and MIDDLE share one scale, and each step up raises both groups by one size; any
        // other value leaves the sizes as they are.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.applyExtraSmall(nicknameView, detailButton);
                TextSizeUtils.applyMedium(titleView, albumsHeader);
                break;
            case LARGE:
                TextSizeUtils.applySmall(nicknameView, detailButton);
                TextSizeUtils.applyLarge(titleView, albumsHeader);
                break;
            case MAX:
                TextSizeUtils.applyMedium(nicknameView, detailButton);
                TextSizeUtils.applyExtraLarge(titleView, albumsHeader);
                break;
        }
    }

    @Override
    public void onError() {
        adLayout.setVisibility(View.GONE);
    }

    @Override
    public void onEmpty() {
        albumsHeader.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checking on every resume picks up follow changes made on other screens, such as the
        // announcer detail screen opened from here.
        if (followStatusPresenter != null) {
            followStatusPresenter.checkFollowed(announcerId);
        }
        if (paused) {
            if (recordPresenter != null) {
                recordPresenter.uploadOngoingExposures();
            }
            paused = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onPlayingChanged(boolean playing) {
        following = playing;
        followButton.setText(playing ? "已关注" : "+关注");
        followButton.setSelected(playing);
    }

    @Override
    public void onLikeChanged(boolean liked) {
    }

    @Override
    public void onFailure() {
    }

    /**
     * Any exception while building or showing the ad is swallowed, leaving the container as the
     * layout had it. The ad's description text follows the same size steps as the nickname in
     * applyTextSize.
     */
    public final void loadAd() {
        try {
            NativeAdsInfo nativeAdsInfo = NativeAdsFactory.createCommonBigPicAd(getActivity(),
                    "\u66f4\u591a\u6c14\u8c61\u4fe1\u606f\u5e7f\u544a\u4f4d");
            AdDisplayHelper adDisplayHelper = new AdDisplayHelper();
            adDisplayHelper.showNativeAdSimple(getActivity(), nativeAdsInfo, AdPositionFactory.createAudioPlayDetailAd(),
                    adContainer, true, "\u58f0\u97f3\u64ad\u653e\u754c\u9762\u5927\u56fe\u5e7f\u544a\u4f4d");

            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.applyExtraSmall(nativeAdsInfo.getDescriptionView());
                    break;
                case LARGE:
                    TextSizeUtils.applySmall(nativeAdsInfo.getDescriptionView());
                    break;
                case MAX:
                    TextSizeUtils.applyMedium(nativeAdsInfo.getDescriptionView());
                    break;
            }
        } catch (Exception ignored) {
        }
    }

    public final void initRecordPresenter() {
        // The null check makes repeat calls harmless, so only one tracker is ever attached to the
        // related row.
        if (recordPresenter == null) {
            recordPresenter = new RecordPresenter(5, this,
                    4);
            ScrollExposureTracker exposureTracker = new ScrollExposureTracker();
            exposureTracker.attachTo(relatedAlbumsView);
            exposureTracker.setListener(new ScrollExposureTracker.ExposureListener() {
                @Override
                public void onItemShown(int position) {
                    // The position is checked against the adapter's current list, because the
                    // tracker may report positions beyond it after replaceAlbums.
                    if (position < relatedAlbumAdapter.getAlbums().size()) {
                        Album album = relatedAlbumAdapter.getAlbums().get(position);
                        if (album != null) {
                            // Until recording starts, shown albums are queued for startRecording()
                            if (recording) {
                                recordPresenter.recordExposure(album.getId());
                            } else {
                                pendingAlbums.add(album);
                            }
                        }
                    }
                }

                @Override
                public void onItemHidden(int position) {
                    if (position < relatedAlbumAdapter.getAlbums().size()) {
                        Album album = relatedAlbumAdapter.getAlbums().get(position);
                        if (album != null) recordPresenter.recordEndExposure(album.getId());
                    }
                }
            });
        }
    }

    /**
     * Uploads ongoing exposures, then hands over the queued albums and clears the queue. If
     * recordPresenter is still null, recording turns on but the queue is kept.
     */
    public void startRecording() {
        if (!recording) {
            recording = true;
            if (recordPresenter != null) {
                recordPresenter.uploadOngoingExposures();
                recordPresenter.recordShown(pendingAlbums);
                pendingAlbums.clear();
            }
        }
    }

    public void stopRecording() {
        if (recording) {
            recording = false;
            // Flushes only on a real transition from recording to stopped, so repeat calls do
            // nothing.
            if (recordPresenter != null) recordPresenter.flushRecords();
        }
    }

    /**
     * With the view present, the result is its height plus 20dp; before layout that height is 0.
     * Otherwise it is estimated from the screen width: for a 1080px screen at density 3, 1080 - 30
     * = 1050, then 1050 / 7 = 150, times 2 is 300, plus 60 gives 360. The division is integer
     * division and runs before the multiply.
     */
    public int getRelatedListHeight() {
        if (relatedAlbumsView != null) {
            return relatedAlbumsView.getHeight() + DeviceUtils.dp2px(20.0F);
        }
        int sw = DeviceUtils.getScreenWidth(BaseApplication.getAppContext()) - DeviceUtils.dp2px(10.0F);
        return sw / 7 * 2 + DeviceUtils.dp2px(20.0F);
    }
}
