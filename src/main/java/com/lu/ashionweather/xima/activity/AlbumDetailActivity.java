/*
 * Shows the detail screen for one album passed in through the launching intent: cover, title, play
 * count, quality score, recommendation, a track list fragment, and a card for the album's
 * announcer with a follow button. initData reads the album and builds the two presenters that
 * bindAlbumData and the click handlers use, so it must run before initView. bindAlbumData fills
 * the header and asks the announcer presenter for the album's announcer; the first announcer
 * returned fills the card and starts a follow-status query. The activity hands itself to both
 * presenters and implements the callbacks that update the collect icon, follow button and
 * announcer card, and onResume re-queries collect and follow status on each return.
 */
package com.lu.ashionweather.xima.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.xima.fragment.TracksListFragment;
import com.lu.ashionweather.xima.net.bean.AnnouncerWholeBean;
import com.lu.ashionweather.xima.net.bean.SimpleAlbum;
import com.lu.ashionweather.xima.presenter.AnnouncerPresenter;
import com.lu.ashionweather.xima.presenter.CollectAndFollowStatusPresenter;
import com.lu.ashionweather.xima.widget.AlbumStickyLayout;
import com.lu.base.BaseApplication;
import com.lu.news.BaseActivity;
import com.lu.textsize.TextSizeManager;

import java.util.List;

import androidx.fragment.app.FragmentTransaction;

import app.util.DeviceUtils;
import app.callback.BooleanListener;
import app.callback.WholeBeanListener;
import com.lu.ashionweather.xima.utils.XmColorUtils;
import app.ui.common.ToastHelper;
import app.common.ui.helper.TimeHandleUtils;
import app.stat.AnalyticsUtil;
import app.news.config.NewsUtils;
import com.lu.textsize.TextSizeUtils;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.readmode.theme.ThemeHelper;
import app.readmode.theme.ReadModeTheme;
import app.image.ImageLoaderProxy;

public class AlbumDetailActivity extends BaseActivity implements View.OnClickListener, BooleanListener, WholeBeanListener {
    public AlbumStickyLayout stickyLayout;
    public ToastHelper toast;
    public ConstraintLayout contentLayout;
    public ImageView coverImage;
    public TextView titleText;
    public TextView playCountText;
    public TextView qualityText;
    public TextView finishedText;
    public TextView recommendText;
    public LinearLayout paletteLayout;
    public ImageView collectButton;
    public View readModeView;
    public View statusBarSpacer;
    public ImageView avatarImage;
    public TextView albumTitleText;
    public TextView nicknameText;
    public TextView followerCountText;
    public TextView followButton;
    public TextView signatureText;
    public TextView headerText;
    public TextView subtitleText;
    public int textSizeSp = 16;

    /**
     * Set only from the intent extra in initData; when it is null the activity finishes and the
     * album-dependent steps in initView are skipped.
     */
    public SimpleAlbum album;
    public boolean isCollected;
    public CollectAndFollowStatusPresenter collectPresenter;
    /**
     * Marks a collect toggle started by the user, so onLikeChanged shows a toast for that result
     * but not for the silent status check made in onResume.
     */
    public boolean collectPending;
    public AnnouncerPresenter announcerPresenter;
    public AnnouncerWholeBean announcer;
    /**
     * Becomes true once a follow-status query has been sent, so onWholeBeansLoaded only starts one
     * when onResume has not already done so.
     */
    public boolean announcerQueried;
    public boolean isFollowing;

    /**
     * The album travels as a serializable extra under the key "simpleAlbum"; initData reads it
     * back under the same key, so the two must stay equal.
     */
    public static void launchActivity(Context context, SimpleAlbum album) {
        Intent intent = new Intent(context, AlbumDetailActivity.class);
        intent.putExtra("simpleAlbum", album);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // The presenters are created even when the album is missing, so later null checks on them
        // pass; the null album is handled by finishing right away.
        album = (SimpleAlbum) getIntent().getSerializableExtra("simpleAlbum");
        collectPresenter = new CollectAndFollowStatusPresenter(this, this);
        announcerPresenter = new AnnouncerPresenter(this, this);
        if (album == null) {
            isFinishCurrentActivity = true;
            finish();
        }
    }

    @Override
    public void initView() {
        // Every view lookup below runs before bindAlbumData, which writes into these views, so new
        // bindings have to be added above that call.
        setContentView(2131492896);
        contentLayout = findViewById(R.id.con_album_des);
        NestedScrollView scrollView = findViewById(2131298443);
        findViewById(R.id.iv_back_albumDetail).setOnClickListener(this);
        collectButton = findViewById(R.id.iv_collect_albumDetail);
        collectButton.setOnClickListener(this);
        coverImage = findViewById(R.id.iv_pic_acAlbumDetail);
        titleText = findViewById(2131300179);
        playCountText = findViewById(2131300003);
        qualityText = findViewById(2131300102);
        finishedText = findViewById(2131299984);
        TextView intervalText = findViewById(2131299979);
        recommendText = findViewById(2131299780);
        readModeView = findViewById(R.id.viewLayer);
        statusBarSpacer = findViewById(2131297330);
        avatarImage = findViewById(R.id.iv_acAnnouncerDetail);
        albumTitleText = findViewById(R.id.tv_title);
        nicknameText = findViewById(2131300175);
        followerCountText = findViewById(2131299653);
        followButton = findViewById(2131299823);
        stickyLayout = findViewById(R.id.album_sticky_layout);
        followButton.setOnClickListener(this);
        signatureText = findViewById(2131299641);
        View checkAnnouncerButton = findViewById(R.id.include_announcer);
        checkAnnouncerButton.setOnClickListener(this);
        paletteLayout = findViewById(R.id.rlv_out_acAlbumDetail);
        headerText = findViewById(2131299640);
        subtitleText = findViewById(2131300175);
        bindAlbumData();
        if (album != null) {
            // commitAllowingStateLoss lets the track list be added even if the activity state has
            // already been saved, at the cost of losing this transaction if the state is restored.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(2131297278, TracksListFragment.newInstance(album, false));
            transaction.commitAllowingStateLoss();
        }
        // The sticky split depends on where the signature text ends, so it is recomputed on each
        // layout pass of that view, for example after onWholeBeansLoaded sets a signature that
        // changes its height.
        signatureText.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> adjustStickyTranslation(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
        updateReadMode();
        applyTextSize();
        adjustStatusBarMargin();
    }

    @Override
    public void initListener() {
        // On each scroll of the sticky layout, the small album title is shown only while the
        // second view can no longer scroll up, and hidden otherwise.
        stickyLayout.setScrollListener(() -> updateSubtitleVisibility());
    }

    @Override
    public void initAd() {
    }

    private void updateSubtitleVisibility() {
        if (!stickyLayout.getView2CanScrollUp()) {
            albumTitleText.setVisibility(View.VISIBLE);
        } else {
            albumTitleText.setVisibility(View.GONE);
        }
    }

    // Positions the sticky part below the signature text and shifts it when it would start above the middle
    private void adjustStickyTranslation(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Example: a 1000 px layout, signature top 300 and height 100, and 16 dp at 48 px give
        // 1000 - 448 = 552. The layout's setStickyHeight returns the height it actually uses; if
        // that is 400, which is below 1000 >> 1 = 500, the translation is (500 - 400) / (1000 -
        // 400) ≈ 0.167.
        int stickyTop = stickyLayout.getMeasuredHeight() - (top + view.getMeasuredHeight() + DeviceUtils.dpToPx(16.0f));
        int actualTop = stickyLayout.setStickyHeight(stickyTop);
        if (actualTop < (stickyLayout.getMeasuredHeight() >> 1)) {
            float translationY = ((stickyLayout.getMeasuredHeight() / 2.0f) - actualTop) / (stickyLayout.getMeasuredHeight() - actualTop);
            stickyLayout.setView2TranslationY(translationY);
        }
    }

    @Override
    public void onClick(View v) {
        // Two separate debounce checks; a click that fails either of them is dropped before any
        // action or analytics event.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        if (TimeHandleUtils.isContinuousClickInInterval()) {
            return;
        }
        switch (v.getId()) {
            case R.id.include_announcer:
                // Before onWholeBeansLoaded has stored an announcer, tapping the card does
                // nothing.
                if (announcer != null) {
                    AnnouncerDetailActivity.start(this, announcer);
                    AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Voice_AnchorInterface", "Position", "\u4e13\u8f91\u754c\u9762");
                }
                break;
            case R.id.iv_back_albumDetail:
                finish();
                break;
            case R.id.iv_collect_albumDetail:
                if (collectPresenter != null) {
                    // The request asks for the opposite of the last state reported to
                    // onLikeChanged; the icon changes only when that callback arrives, not here.
                    collectPresenter.setCollectStatus(album.getAlbumTitle(), album.getId(), !isCollected);
                    collectPending = true;
                }
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Voice_AlbumInterface", "Button", "\u6536\u85cf");
                break;
            case 2131299823:
                if (collectPresenter != null && announcer != null) {
                    collectPresenter.setFollowStatus(announcer, !isFollowing);
                    // The analytics event is logged only when the tap asks to follow, not when it
                    // asks to unfollow.
                    if (!isFollowing) {
                        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Voice_FollowTheNumberOfAnchors", "Position", "\u4e13\u8f91\u754c\u9762");
                    }
                }
                break;
        }
    }

    public final void bindAlbumData() {
        if (album != null) {
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DeviceUtils.dpToPx(5.0f)));
            // The cover is loaded as a bitmap with 5 dp rounded corners; once it is ready, the
            // same bitmap is shown and passed with paletteLayout to XmColorUtils.setColor.
            Glide.with(this).asBitmap().load(album.getCoverUrlMiddle()).apply(options).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    coverImage.setImageBitmap(resource);
                    XmColorUtils.setColor(resource, paletteLayout);
                }
            });
            playCountText.setText(NewsUtils.formatCount(album.getPlayCount()));
            qualityText.setText(album.getQuality_score());
            recommendText.setText(album.getRecommend_reason());
            albumTitleText.setText(album.getAlbumTitle());
            albumTitleText.setVisibility(View.GONE);
            // An isFinished value of 2 takes the finished-album branch; any other value shows the
            // plain title and hides finishedText.
            if (2 == album.getIsFinished()) {
                // The first two characters are replaced by the "finished" icon
                SpannableString spannableString = new SpannableString("\u5b8c\u7ed3" + album.getAlbumTitle());
                // This covers the two-character prefix.
                spannableString.setSpan(new ImageSpan(this, R.drawable.iv_album_over, DynamicDrawableSpan.ALIGN_BOTTOM), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                titleText.setText(spannableString);
                finishedText.setVisibility(View.VISIBLE);
            } else {
                titleText.setText(album.getAlbumTitle());
                finishedText.setVisibility(View.GONE);
            }
            // Adjusts the header layout once the title has been laid out
            titleText.post(new Runnable() {
                @Override
                public void run() {
                    // The line count is known only after layout, which is why this runs in a
                    // posted Runnable. With three lines the recommendation is hidden; with two it
                    // is cut to one line. In both cases a finished album drops the icon prefix and
                    // keeps finishedText visible.
                    int lines = titleText.getLineCount();
                    if (lines == 3) {
                        titleText.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        recommendText.setVisibility(View.GONE);
                        if (2 == album.getIsFinished()) {
                            titleText.setText(album.getAlbumTitle());
                        }
                    } else if (lines == 2) {
                        titleText.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        recommendText.setMaxLines(1);
                        if (2 == album.getIsFinished()) {
                            titleText.setText(album.getAlbumTitle());
                        }
                    } else if (2 == album.getIsFinished()) {
                        finishedText.setVisibility(View.GONE);
                    }
                    // The content block becomes visible only after the line-count adjustment
                    // above, whichever branch ran.
                    contentLayout.setVisibility(View.VISIBLE);
                }
            });
            // The announcer id is sent as a string; the reply is handled by onWholeBeansLoaded.
            announcerPresenter.loadAnnouncers(String.valueOf(album.announcerId));
        }
    }

    public void adjustStatusBarMargin() {
        StatusBarUtil.setTransparentOfImage(this, false);
        // The spacer is pushed below the status bar only when the window is not full screen and
        // the API level is 19 or higher. The cast requires the spacer's parent to be a
        // LinearLayout.
        boolean shouldAdjust = !StatusBarUtil.isFullScreen(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (shouldAdjust) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusBarSpacer.getLayoutParams();
            params.topMargin = NewsUtils.getStatusBarHeight(this);
            statusBarSpacer.setLayoutParams(params);
        }
    }

    public final void applyTextSize() {
        // textSizeSp follows the chosen setting (16, 18 or 20) and is later passed to the toast;
        // SMALL and MIDDLE share one size set. Any other value leaves every size, and textSizeSp,
        // unchanged.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                textSizeSp = 16;
                TextSizeUtils.setNormalSize(headerText, albumTitleText);
                TextSizeUtils.setExtraSmallSize(subtitleText);
                TextSizeUtils.setTinySize(signatureText);
                break;
            case LARGE:
                textSizeSp = 18;
                TextSizeUtils.setExtraLargeSize(headerText, albumTitleText);
                TextSizeUtils.setMediumSize(subtitleText);
                TextSizeUtils.setSmallSize(signatureText);
                break;
            case MAX:
                textSizeSp = 20;
                TextSizeUtils.setHugeSize(headerText, albumTitleText);
                TextSizeUtils.setLargeSize(subtitleText);
                TextSizeUtils.setNormalSize(signatureText);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked again on every resume, so a collect state changed on another screen shows here
        // when the user returns.
        if (collectPresenter != null && album != null) {
            collectPresenter.checkCollected(album.getId());
        }
        loadAnnouncerStatus();
    }

    public final void loadAnnouncerStatus() {
        // Does nothing until an announcer has been loaded; the follow query then runs from here on
        // later resumes.
        if (announcer != null && collectPresenter != null) {
            collectPresenter.checkFollowed(announcer.getId());
            announcerQueried = true;
        }
    }

    @Override
    public void onLikeChanged(boolean isLiked) {
        // Stores the state later flipped by the collect button and picks the filled or empty
        // collection icon to match.
        isCollected = isLiked;
        int resId = isLiked ? R.drawable.collection_down : R.drawable.collection;
        if (collectButton != null) {
            collectButton.setImageResource(resId);
        }
        // The toast uses textSizeSp from applyTextSize, and collectPending is cleared so only one
        // toast follows each user toggle.
        if (collectPending) {
            if (toast == null) {
                toast = new ToastHelper(this);
            }
            toast.showToast(isLiked ? "\u60a8\u5df2\u6536\u85cf\u6210\u529f" : "\u60a8\u5df2\u53d6\u6d88\u6536\u85cf", textSizeSp);
            collectPending = false;
        }
    }

    @Override
    public void onPlayingChanged(final boolean isFollowing) {
        // Stores the follow state that the follow button flips on its next tap, and sets the
        // button's text and selected state to match.
        this.isFollowing = isFollowing;
        followButton.setText(isFollowing ? "\u5df2\u5173\u6ce8" : "+\u5173\u6ce8");
        followButton.setSelected(isFollowing);
    }

    @Override
    public void updateReadMode() {
        super.updateReadMode();
        // The overlay is made visible on every call and given the transparent read-mode
        // background.
        readModeView.setVisibility(View.VISIBLE);
        ThemeHelper.applyBackground(ReadModeTheme.bgTransparent, readModeView);
    }

    @Override
    public void onWholeBeansLoaded(List<AnnouncerWholeBean> beans) {
        // An empty list leaves the announcer card as it is. When several announcers are returned,
        // only the first one is used.
        if (beans.size() > 0) {
            announcer = beans.get(0);
            ImageLoaderProxy.getInstance().displayCircle(announcer.getAvatar_url(), avatarImage, 0, 0);
            nicknameText.setText(announcer.getNickname());
            signatureText.setText(announcer.getVsignature());
            StringBuffer buffer = new StringBuffer();
            // Builds the follower line around the formatted follower count.
            buffer.append("\u5df2\u88ab").append(NewsUtils.formatCount(announcer.getFollower_count())).append("\u4eba\u5173\u6ce8");
            followerCountText.setText(buffer.toString());
            // Starts the follow-status query only if onResume did not send one, which it cannot do
            // while announcer is still null.
            if (!announcerQueried) {
                loadAnnouncerStatus();
            }
        }
    }

    @Override
    public void onFailure() {
    }

    @Override
    public String getPageName() {
        // Fixed page name returned to BaseActivity.
        return "\u4e13\u8f91\u8be6\u60c5\u9875\u9762";
    }
}
