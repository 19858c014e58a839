/*
 * Renders a news detail page as a RecyclerView list in which each entity's data type picks one of
 * six holders: title, body text, image, source line, video or big native ad. onCreateViewHolder
 * maps the type code to a layout and holder, and onBindViewHolder dispatches on the holder's class
 * to its bind method. The text holders read the global TextSizeManager setting and the read-mode
 * theme on every bind. All video playback goes through VideoPlayerManager's current player, which
 * the video holder sets when playback starts and which the adapter's pause, resume and release
 * calls act on.
 */
package news.detail.ui;

import com.lu.utils.DateStyle;
import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bean.ReforceAdBean;
import com.lu.news.R;
import com.lu.news.entity.UcNewsDetailSelfRenderingEntity;
import com.lu.textsize.TextSizeManager;
import com.lu.videoplay.newVideo.controller.CommonVideoPlayerController;
import com.lu.videoplay.newVideo.videoPlayer.NiceVideoPlayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ads.callback.ResultCallback;
import ads.control.AdPositionFactory;
import ads.control.NativeAdViewBinder;
import app.image.ImageLoaderProxy;
import app.readmode.ReadModeColors;
import app.ad.feed.AdFactory;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DateUtils;
import app.util.DeviceUtils;
import app.video.player.manager.VideoPlayerManager;

public class NewsDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /***********************************************************ViewHolder***********************************************************/
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        /**
         * Display width for images: the screen width minus 30dp, computed once when the holder is
         * created.
         */
        public int imageWidth;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_item);
            imageWidth = DeviceUtils.getScreenWidth(BaseApplication.getAppContext()) - DeviceUtils.dpToPx(30.0F);
        }

        public static void bind(ImageViewHolder holder, UcNewsDetailSelfRenderingEntity entity) {
            holder.bindImage(entity);
        }

        public final void bindImage(UcNewsDetailSelfRenderingEntity item) {
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            // Keeps the source aspect ratio at the display width, multiplying before dividing so
            // integer math keeps precision: with imageWidth 1050 and an 800x600 item, the height
            // is 1050*600/800 = 787. A width of zero or less falls back to WRAP_CONTENT, which
            // also avoids dividing by zero.
            lp.height = item.getWidth() > 0 ? imageWidth * item.getHeight() / item.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
            // Both drawable arguments are the same default image.
            ImageLoaderProxy.getInstance().displayPlain(item.getImgUrl(), imageView, com.lu.figerflyads.R.drawable.loading_uc_news_small_default_weather_news, com.lu.figerflyads.R.drawable.loading_uc_news_small_default_weather_news);
        }
    }

    public static class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView contentView;

        public TextViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_text_content);
        }

        public static void bind(TextViewHolder holder, UcNewsDetailSelfRenderingEntity entity) {
            holder.bindData(entity);
        }

        /**
         * Runs on every bind so that changes to the global size type or theme show up when rows
         * are rebound. SMALL and MIDDLE share the small style, and a size type not listed in the
         * switch leaves the text size unchanged.
         */
        public final void applyTextStyle() {
            ThemeHelper.applyTextColor(ReadModeTheme.secondaryTextColor, contentView);

            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.applySmallText(contentView);
                    break;
                case LARGE:
                    TextSizeUtils.applyLargeText(contentView);
                    break;
                case MAX:
                    TextSizeUtils.applyMaxText(contentView);
                    break;
            }
        }

        public final void bindData(UcNewsDetailSelfRenderingEntity entity) {
            // Content is parsed as HTML, so markup in the entity's text is shown as styled text.
            contentView.setText(Html.fromHtml(entity.getContent()));
            applyTextStyle();
        }
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_text_title);
        }

        public static void bind(TitleViewHolder holder, UcNewsDetailSelfRenderingEntity entity) {
            holder.bindData(entity);
        }

        public final void applyTextStyle() {
            ThemeHelper.applyTextColor(ReadModeTheme.primaryTextColor, titleView);

            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.applySmallTitle(titleView);
                    break;
                case LARGE:
                    TextSizeUtils.applyLargeTitle(titleView);
                    break;
                case MAX:
                    TextSizeUtils.applyMaxTitle(titleView);
                    break;
            }
        }

        public final void bindData(UcNewsDetailSelfRenderingEntity entity) {
            // Unlike the body text, the title is set as it is, with no HTML parsing.
            titleView.setText(entity.getContent());
            applyTextStyle();
        }
    }

    public static class SourceViewHolder extends RecyclerView.ViewHolder {
        public TextView sourceNameView, headerView, timeView;

        public SourceViewHolder(@NonNull View itemView) {
            super(itemView);
            headerView = itemView.findViewById(R.id.tv_header);
            sourceNameView = itemView.findViewById(R.id.tv_source_name);
            timeView = itemView.findViewById(R.id.tv_timer);
        }

        public static void bind(SourceViewHolder holder, UcNewsDetailSelfRenderingEntity entity) {
            holder.bindData(entity);
        }

        public final void applyTextStyle() {
            // Each of the three views gets its own theme color, while only the name and time views
            // follow the size setting.
            ThemeHelper.applyTextColor(ReadModeTheme.tertiaryTextColor, headerView);
            ThemeHelper.applyTextColor(ReadModeTheme.footerTextColor, sourceNameView);
            ThemeHelper.applyTextColor(ReadModeTheme.overlayColor, timeView);

            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.applySmallTextPair(sourceNameView, timeView);
                    break;
                case LARGE:
                    TextSizeUtils.applyLargeTextPair(sourceNameView, timeView);
                    break;
                case MAX:
                    // MAX uses applyTextPair, the same helper the ad holder uses for SMALL and
                    // MIDDLE, rather than a max-size variant.
                    TextSizeUtils.applyTextPair(sourceNameView, timeView);
                    break;
            }
        }

        public final void bindData(UcNewsDetailSelfRenderingEntity entity) {
            sourceNameView.setText(entity.getSource_name());
            // The header shows the first character of the source name, so the name must be
            // non-null and non-empty: substring(0, 1) throws on an empty string.
            headerView.setText(entity.getSource_name().substring(0, 1));
            // publish_time is passed to formatMillis, so it is read as epoch milliseconds and
            // shown as month, day and time.
            timeView.setText(DateUtils.formatMillis(entity.getPublish_time(), DateStyle.MM_DD_HH_MM_SS));
            applyTextStyle();
        }
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        public NiceVideoPlayer videoPlayer;
        /**
         * Display width for the player: the screen width minus 30dp, measured from the activity.
         */
        public int videoWidth;
        public CommonVideoPlayerController controller;
        /**
         * The URL this holder last bound. It is compared on rebind to decide whether the old
         * playback must be released, and it is cleared by releaseVideo.
         */
        public String videoUrl;

        public VideoViewHolder(@NonNull View itemView, Activity activity) {
            super(itemView);
            videoPlayer = itemView.findViewById(R.id.nice_video_player);
            controller = new CommonVideoPlayerController(activity);
            // When playback starts, this player becomes VideoPlayerManager's current player, which
            // is the one the adapter's pause, resume and release calls reach. Stopping needs no
            // action here.
            controller.setOnPlayActionListener(new CommonVideoPlayerController.OnPlayActionListener() {
                @Override
                public void onPlay(NiceVideoPlayer niceVideoPlayer) {
                    VideoPlayerManager.getInstance().setPlayer(niceVideoPlayer);
                }

                @Override
                public void onStop(NiceVideoPlayer niceVideoPlayer) {

                }
            });
            videoPlayer.setController(controller);
            videoWidth = DeviceUtils.getScreenWidth(activity) - DeviceUtils.dpToPx(30.0F);
        }

        public void bindData(UcNewsDetailSelfRenderingEntity entity) {
            // Missing dimensions fall back to 16:9, each side on its own. With videoWidth 1050 and
            // no size, the height is 1050*9/16 = 590. A width of 0 with a height of 720 gives
            // 1050*720/16 = 47250.
            int width = entity.getWidth() > 0 ? entity.getWidth() : 16;
            int height = entity.getHeight() > 0 ? entity.getHeight() : 9;
            ViewGroup.LayoutParams layoutParams = videoPlayer.getLayoutParams();
            layoutParams.height = videoWidth * height / width;
            videoPlayer.setLayoutParams(layoutParams);

            String url = entity.getVideoUrl();
            // When a holder is rebound to a different URL, the previous playback is released
            // before the new source is set. A rebind to the same URL skips the release, but the
            // source is still set again.
            if (videoUrl != null && !videoUrl.equals(url)) {
                releaseVideo();
            }

            videoUrl = url;
            Map<String, String> headers = null;
            // A Referer header is sent only when the entity supplies one; otherwise the source
            // gets null headers.
            if (!TextUtils.isEmpty(entity.getReferer())) {
                headers = new HashMap<>();
                headers.put("Referer", entity.getReferer());
            }
            videoPlayer.setVideoSource(url, headers);
            controller.setTitle("");

            ImageView ivThumbnail = controller.getCoverView();
            // The cover loads only when the controller exposes a cover view and the entity has a
            // cover URL; otherwise the cover view is left untouched.
            if (ivThumbnail != null && !TextUtils.isEmpty(entity.getCoverUrl())) {
                ImageLoaderProxy.getInstance().displayPlain(entity.getCoverUrl(),
                        ivThumbnail, com.lu.figerflyads.R.drawable.loading_uc_news_small_default_weather_news,
                        com.lu.figerflyads.R.drawable.loading_uc_news_small_default_weather_news);
            }
        }

        /**
         * If this holder's player is the manager's current one, the release goes through the
         * manager; otherwise the player is released directly. Clearing videoUrl keeps the next
         * bind from releasing again.
         */
        public void releaseVideo() {
            if (videoPlayer != null) {
                if (videoPlayer == VideoPlayerManager.getInstance().getPlayer()) {
                    VideoPlayerManager.getInstance().releasePlayer();
                } else {
                    videoPlayer.release();
                }
            }

            videoUrl = null;
        }
    }

    public static class AdViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoView, adImageView, closeView, verticalIconView, blueImageView, verticalLayerView;
        public FrameLayout videoContainer;
        public ProgressBar progressBar;
        public View appMessageView, clickPromptView, functionDescView, verticalView, dividerView, privacyView, permissionView;
        public TextView companyView, versionView, contentView, downView, adTagView, titleView, verticalTitleView, verticalDesView;
        public ViewGroup adLayout;
        public View adTagLayout;
        /**
         * Built once per holder for the detail big-ad position with an empty argument, then given
         * a fresh ReforceAdBean. It is reused for every load from this holder.
         */
        public AdParameter adParameter;
        public NativeAdsInfo nativeAdsInfo;
        /**
         * Set only by the close button and never reset, so this holder stays hidden for its whole
         * life, even after it is recycled and rebound at another position.
         */
        public boolean closed;
        public Activity activity;

        public AdViewHolder(@NonNull View itemView, Activity activity) {
            super(itemView);
            this.activity = activity;

            adImageView = itemView.findViewById(R.id.iv_ad);
            videoContainer = itemView.findViewById(R.id.fl_video);
            logoView = itemView.findViewById(R.id.iv_logo);
            progressBar = itemView.findViewById(R.id.progress_ad);
            appMessageView = itemView.findViewById(R.id.rl_ad_app_message);
            companyView = itemView.findViewById(R.id.tv_company);
            versionView = itemView.findViewById(R.id.tv_version);
            privacyView = itemView.findViewById(R.id.tv_app_privacy);
            functionDescView = itemView.findViewById(R.id.tv_app_function_des);
            permissionView = itemView.findViewById(R.id.tv_app_permission);
            dividerView = itemView.findViewById(R.id.ivLine);
            // The divider line is forced visible for this layout.
            dividerView.setVisibility(View.VISIBLE);

            adLayout = itemView.findViewById(R.id.ad_rl_view);
            contentView = itemView.findViewById(R.id.tv_content);
            titleView = itemView.findViewById(R.id.tv_title);
            // Caps the title width with a dimension resource so the title leaves room beside the
            // download view.
            titleView.setMaxWidth((int) activity.getResources().getDimension(R.dimen.ad_title_xima_max_width_has_down));
            downView = itemView.findViewById(R.id.tv_down);
            adTagLayout = itemView.findViewById(R.id.ll_ad_tag);
            adTagView = itemView.findViewById(R.id.native_ads_word_mark_tv);

            clickPromptView = itemView.findViewById(R.id.ll_click_prompt);
            closeView = itemView.findViewById(R.id.iv_close);

            verticalView = itemView.findViewById(R.id.rl_vertical);
            verticalTitleView = itemView.findViewById(R.id.title_vertical);
            verticalDesView = itemView.findViewById(R.id.des_vertical);
            verticalIconView = itemView.findViewById(R.id.icon_vertical);
            blueImageView = itemView.findViewById(R.id.iv_pic_blue);
            // Uses the same id as blueImageView, so both fields refer to the same ImageView.
            verticalLayerView = itemView.findViewById(R.id.iv_pic_blue);

            adParameter = AdPositionFactory.createDetailBigAd("");
            adParameter.reforceAdBean = new ReforceAdBean();
            // Must run after every findViewById above, because createAdInfo hands these view
            // fields to the ad info.
            nativeAdsInfo = createAdInfo();

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) adLayout.getLayoutParams();
            // The cast requires adLayout's parent to be a FrameLayout; the margin is changed in
            // place on the existing params.
            layoutParams.topMargin = DeviceUtils.dpToPx(15f);

            // Closing hides the whole item and keeps the ad from loading again on rebind
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closed = true;
                    adLayout.setVisibility(View.GONE);
                    itemView.setVisibility(View.GONE);
                }
            });
        }

        public static void bind(AdViewHolder holder) {
            holder.loadAd();
        }

        public NativeAdsInfo createAdInfo() {
            // Collects this holder's views into one NativeAdsInfo so the ad request can fill and
            // control them. The two null arguments leave those binder slots empty, and the close
            // view is registered as the ad's delete view.
            NativeAdsInfo nativeAdInfo = new NativeAdViewBinder(adLayout, titleView, contentView, adImageView, null, null, logoView).getAdsInfo();
            nativeAdInfo.setContainerFrameLayout(videoContainer);
            nativeAdInfo.setCheckOrDownTextView(downView);
            nativeAdInfo.setAdTagLayout(adTagLayout);
            nativeAdInfo.setAdTagView(adTagView);
            nativeAdInfo.setProgressBar(progressBar);
            nativeAdInfo.setAppMessageRootView(appMessageView);
            nativeAdInfo.setCompany(companyView);
            nativeAdInfo.setAppVersion(versionView);
            nativeAdInfo.setPrivacyView(privacyView);
            nativeAdInfo.setFunctionDescView(functionDescView);
            nativeAdInfo.setPermissionView(permissionView);
            nativeAdInfo.setDelteView(closeView);
            nativeAdInfo.setViewClickPrompt(clickPromptView);

            nativeAdInfo.setVerticalView(verticalView);
            nativeAdInfo.setVerticalTitle(verticalTitleView);
            nativeAdInfo.setVerticalDes(verticalDesView);
            nativeAdInfo.setVerticalIcon(verticalIconView);
            nativeAdInfo.setVerticalLayer(verticalLayerView);
            nativeAdInfo.setBlueImage(blueImageView);

            return nativeAdInfo;
        }

        public final void loadAd() {
            // Hidden first so that earlier content is not visible while a new ad loads; only the
            // success callback shows it again. A closed holder returns before any styling or
            // request.
            adLayout.setVisibility(View.GONE);
            if (closed) {
                return;
            }

            // Sizes and colors are applied before the request so the ad appears already styled for
            // the current theme.
            applyDescTextSize();
            ThemeHelper.applyBackgroundColor(ReadModeColors.cardColor, dividerView);
            ThemeHelper.applyTextColor(ReadModeTheme.pickerSelectedColor, titleView);
            ThemeHelper.applyTextColor(ReadModeTheme.titleColor, contentView);
            ThemeHelper.applyIconTint(closeView, ReadModeTheme.adCloseIcon);

            // Every bind issues a new ad request with the same parameter and view set; a failure
            // leaves the layout hidden.
            AdFactory.createAd(activity, null, adParameter, nativeAdsInfo, new ResultCallback<MediaInfo>() {
                @Override
                public void onFailure() {
                    adLayout.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(MediaInfo data) {
                    adLayout.setVisibility(View.VISIBLE);
                }
            }, "");
        }

        /**
         * The description and vertical description views, read back from the ad info, are sized
         * together. A size type not listed leaves them unchanged.
         */
        public final void applyDescTextSize() {
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.applyTextPair(nativeAdsInfo.getDescriptionView(), nativeAdsInfo.getVerticalDes());
                    break;
                case LARGE:
                    TextSizeUtils.applyLargeDetailPair(nativeAdsInfo.getDescriptionView(), nativeAdsInfo.getVerticalDes());
                    break;
                case MAX:
                    TextSizeUtils.applyMaxDetailPair(nativeAdsInfo.getDescriptionView(), nativeAdsInfo.getVerticalDes());
                    break;
            }
        }
    }


    /*********************************************Adapter***********************************************************/

    public List<UcNewsDetailSelfRenderingEntity> items;
    /**
     * Passed to the video and ad holders, which need an Activity for the player controller and ad
     * loading.
     */
    public Activity activity;

    public NewsDetailAdapter(List<UcNewsDetailSelfRenderingEntity> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    /**
     * These three calls act only on VideoPlayerManager's current player, not on each video holder
     * in the list.
     */
    public void pauseVideos() {
        VideoPlayerManager.getInstance().pausePlayer();
    }

    public void releaseVideos() {
        VideoPlayerManager.getInstance().releasePlayer();
    }

    public void resumeVideos() {
        VideoPlayerManager.getInstance().resumePlayer();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The entity's data type is used directly as the view type; onCreateViewHolder maps the
        // codes to holders.
        return items.get(position).getDataType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, so each item reaches the holder that was created for its
        // type.
        if (holder instanceof ImageViewHolder) {
            ImageViewHolder.bind((ImageViewHolder) holder, items.get(position));
        } else if (holder instanceof TextViewHolder) {
            TextViewHolder.bind((TextViewHolder) holder, items.get(position));
        } else if (holder instanceof TitleViewHolder) {
            TitleViewHolder.bind((TitleViewHolder) holder, items.get(position));
        } else if (holder instanceof SourceViewHolder) {
            SourceViewHolder.bind((SourceViewHolder) holder, items.get(position));
        } else if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).bindData(items.get(position));
        } else if (holder instanceof AdViewHolder) {
            // The ad holder ignores the entity at this position and loads its ad from its own
            // parameter.
            AdViewHolder.bind((AdViewHolder) holder);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type codes: 1 title, 3 image, 4 source line, 5 ad, 6 video.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ucnewsdetail_title, parent, false);
            return new TitleViewHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ucnewsdetail_imgview, parent, false);
            return new ImageViewHolder(view);
        } else if (viewType == 6) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ucnewsdetail_video, parent, false);
            return new VideoViewHolder(view, activity);
        } else if (viewType == 5) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_news_list_big_pic, parent, false);
            return new AdViewHolder(view, activity);
        } else if (viewType == 4){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ucnewsdetail_sourcename, parent, false);
            return new SourceViewHolder(view);
        } else {
            // Any other code gets a body-text holder.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ucnewsdetail_textview, parent, false);
            return new TextViewHolder(view);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // A video holder that scrolls away releases its player, so playback does not go on for a
        // row that is no longer shown.
        if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).releaseVideo();
        }
    }
}
