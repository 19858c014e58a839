/*
 * Renders a news article as a RecyclerView list where each UcNewsDetailSelfRenderingEntity is one
 * row: title, HTML body text, image, source-and-time line, or ad slot. getItemViewType returns the
 * entity's dataType, and onCreateViewHolder maps that number to a layout and holder class.
 * onBindViewHolder then dispatches on the holder's class to fill the row. Text holders apply the
 * current read-mode colors and TextSizeManager level on every bind, so a rebind picks up changed
 * settings. The ad holder bundles its views into a NativeAdsInfo once and requests an ad on each
 * bind.
 */
package com.lu.news.uc.newsDtail;

import com.lu.utils.DateStyle;
import android.app.Activity;
import android.text.Html;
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
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.utils.AdParameterUtils;
import com.lu.figerflyads.utils.NativeAdsInfoHelp;
import com.lu.imgloader.LoadeImageProxy;
import com.lu.news.NewsLibReadModeResource;
import com.lu.news.R;
import com.lu.news.ads.utils.LoadAdUtils;
import com.lu.news.entity.UcNewsDetailSelfRenderingEntity;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DateUtils;
import com.lu.utils.DeviceUtil;

import java.util.List;

public class UcNewsDetailSelfRenderingRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    /**
     * The adapter keeps the caller's list reference and reads it by position, so changes made to
     * that list need a notify call before they show.
     */
    private List<UcNewsDetailSelfRenderingEntity> dataList;

    public UcNewsDetailSelfRenderingRecyclerAdapter(List<UcNewsDetailSelfRenderingEntity> dataList, Activity activity) {
        this.dataList = dataList;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View types are 1 for title, 3 for image, 5 for ad and 4 for the source line. Any other
        // value, such as 0 or 2, falls through to the HTML text row below.
        if (viewType == 1) {
            //标题
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ucnewsdetail_title, parent, false);
            return new TitleContentViewHolder(rootView);
        } else if (viewType == 3) {
            //图片
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ucnewsdetail_imgview, parent, false);
            return new ImageViewHolder(rootView);
        } else if (viewType == 5) {
            //广告
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_news_list_big_pic, parent, false);
            // The ad holder takes the activity because the ad loader and the title width lookup
            // both need it.
            return new AdViewHolder(rootView, activity);
        } else if (viewType == 4) {
            //来源名称
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ucnewsdetail_sourcename, parent, false);
            return new SourceNameContentViewHolder(rootView);
        } else {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ucnewsdetail_textview, parent, false);
            return new ContentViewHolder(rootView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than view type, so each type must map to one distinct
        // holder class. The ad row ignores its entity and only requests an ad.
        if (holder instanceof ImageViewHolder) {
            ((ImageViewHolder) holder).loadImg(dataList.get(position));
        } else if (holder instanceof ContentViewHolder) {
            ((ContentViewHolder) holder).setTextContent(dataList.get(position));
        } else if (holder instanceof TitleContentViewHolder) {
            ((TitleContentViewHolder) holder).setTextContent(dataList.get(position));
        } else if (holder instanceof SourceNameContentViewHolder) {
            ((SourceNameContentViewHolder) holder).setTextContent(dataList.get(position));
        } else if (holder instanceof AdViewHolder) {
            //加载广告
            ((AdViewHolder) holder).loadAd();
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The entity's dataType is used directly as the view type. With a null list, getItemCount
        // returns 0, so this is not reached.
        return dataList.get(position).getDataType();
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }


    static class ImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        /**
         * 屏幕的宽度
         */
        int screenWidth;

        public ImageViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_item);
            // Image width is the screen width minus 30 dp of side margin, computed once per
            // holder. For example, a 1080 px screen at 3x density gives 1080 - 90 = 990 px.
            screenWidth = DeviceUtil.getScreenWidth(BaseApplication.getContext()) - DeviceUtil.dip2px(30);
        }

        private void loadImg(UcNewsDetailSelfRenderingEntity entity) {
            //设置图片比例
            int imgHeight = entity.getWidth() > 0 ? entity.getHeight() * screenWidth / entity.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
            // The height is set before loading, so the placeholder already takes the final space
            // when the server gives the image's width.
            imageView.getLayoutParams().height = imgHeight;
            LoadeImageProxy.obtain().loadImage(entity.getImgUrl(), imageView, com.lu.figerflyads.R.drawable.loading_uc_news_small_default_weather_news, com.lu.figerflyads.R.drawable.loading_uc_news_small_default_weather_news);

        }
    }


    static class ContentViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTextContent;//内容

        public ContentViewHolder(View view) {
            super(view);
            tvTextContent = view.findViewById(R.id.tv_text_content);
        }

        private void setTextContent(UcNewsDetailSelfRenderingEntity entity) {
            // Body content is treated as HTML markup, while the title row sets its text as is.
            // setStyle runs after setText on every bind, so a recycled row takes the current read
            // mode and size.
            tvTextContent.setText(Html.fromHtml(entity.getContent()));
            setStyle();
        }

        /**
         * 阅读模式和字体设置
         */
        private void setStyle() {
            //阅读模式
            ReadModeUtils.setTextColor(ReadModeResource.UC_NEWS_DETAIL_CONTENT, tvTextContent);

            // SMALL and MIDDLE share the smallest body size; LARGE and MAX step up through the 26
            // and 32 helpers. Any other value leaves the size the view already has.
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.setTextSize_20(tvTextContent);
                    break;
                case LARGE:
                    TextSizeUtils.setTextSize_26(tvTextContent);
                    break;
                case MAX:
                    TextSizeUtils.setTextSize_32(tvTextContent);
                    break;
                default:
            }
        }
    }


    static class TitleContentViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTextContent;//标题

        public TitleContentViewHolder(View view) {
            super(view);
            tvTextContent = view.findViewById(R.id.tv_text_title);
        }

        private void setTextContent(UcNewsDetailSelfRenderingEntity entity) {
            tvTextContent.setText(entity.getContent());
            setStyle();
        }


        /**
         * 阅读模式和字体设置
         */
        private void setStyle() {
            //阅读模式
            ReadModeUtils.setTextColor(ReadModeResource.UC_NEWS_DETAIL_TITLE, tvTextContent);

            // Title sizes sit above the body sizes at every level (25, 31, 37 against 20, 26, 32),
            // so the title stays larger whatever the user picks.
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.setTextSize_25(tvTextContent);
                    break;
                case LARGE:
                    TextSizeUtils.setTextSize_31(tvTextContent);
                    break;
                case MAX:
                    TextSizeUtils.setTextSize_37(tvTextContent);
                    break;
                default:
            }
        }
    }

    static class SourceNameContentViewHolder extends RecyclerView.ViewHolder {
        private TextView tvHeader;
        private TextView tvName;//源名称
        private TextView tvTimer;//时间

        public SourceNameContentViewHolder(View view) {
            super(view);
            tvHeader = view.findViewById(R.id.tv_header);
            tvName = view.findViewById(R.id.tv_source_name);
            tvTimer = view.findViewById(R.id.tv_timer);
        }

        private void setTextContent(UcNewsDetailSelfRenderingEntity entity) {
            tvName.setText(entity.getSource_name());
            // The header shows only the first character of the source name, so the name must be
            // non-null and non-empty here.
            tvHeader.setText(entity.getSource_name().substring(0, 1));
            //设置时间
            tvTimer.setText(DateUtils.timeFormat(entity.getPublish_time(), DateStyle.MM_DD_HH_MM_SS));
            setStyle();
        }


        /**
         * 阅读模式和字体设置
         */
        private void setStyle() {
            //阅读模式
            ReadModeUtils.setTextColor(ReadModeResource.UC_NEWS_DETAIL_SOURCE_HEADER, tvHeader);
            ReadModeUtils.setTextColor(ReadModeResource.TEXT_COLOR_33_e0_32, tvName);
            ReadModeUtils.setTextColor(ReadModeResource.UC_NEWS_DETAIL_SOURCE_TIMER, tvTimer);
            // Name and time always share one size, stepping 16, 18, 20 by level, while the header
            // keeps its layout size.
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.setTextSize_16(tvName, tvTimer);
                    break;
                case LARGE:
                    TextSizeUtils.setTextSize_18(tvName, tvTimer);
                    break;
                case MAX:
                    TextSizeUtils.setTextSize_20(tvName, tvTimer);
                    break;
                default:
            }
        }
    }

    /**
     * Shows one big-picture ad inside the article. Its views are bundled into a NativeAdsInfo in
     * the constructor, and that same bundle and AdParameter are reused by every load this holder
     * makes.
     */
    static class AdViewHolder extends RecyclerView.ViewHolder {
        private ViewGroup rootView; //根视图
        private TextView content;//描述
        private TextView tvTitle;//标题
        private FrameLayout videoFrameLayout;//播放容器
        private ImageView ivCenter;//大图
        private ProgressBar progressBar;//进度条
        private TextView downView;//下载\查看
        private View adTagLayout;//广告标签容器
        private TextView adTagView;//广告标签
        private ImageView logoView;//logo
        private View viewClickPrompt;    //点击提示
        private View appMessageRootView;//根视图
        private TextView appCompanyView;//发行公司
        private TextView appViersionView;//版本号
        private View privacyView;//隐私政策
        private View functionDescView;//功能说明
        private View permissionView;//权限
        private View ivLine;//分隔线
        private ImageView close;//X
        /**
         * Stays set for the life of this holder, so after a tap on close every later bind returns
         * early, including when the holder is reused for another ad position.
         */
        private boolean isClose;//是否关闭广告
        private AdParameter adParameter;
        private NativeAdsInfo nativeAdsInfo;//广告参数等信息
        private Activity activity;
        //===================颜值=====================

        /**
         * 竖排文字广告容器
         */
        private View verticalView;
        /**
         * 竖排文字广告的广告标题
         */
        private TextView verticalTitle;
        /**
         * 竖排文字广告的广告内容
         */
        private TextView verticalDes;
        /**
         * 竖排文字广告的icon
         */
        private ImageView verticalIcon;
        /**
         * 竖排文字广告的颜值：蓝色背景
         */
        private ImageView blueImage;
        /**
         * 竖排文字广告的蓝色背景蒙层
         */
        private ImageView verticalLayer;

        public AdViewHolder(View view, Activity activity) {
            super(view);
            this.activity = activity;
            ivCenter = view.findViewById(R.id.iv_ad);
            videoFrameLayout = view.findViewById(R.id.fl_video);
            logoView = view.findViewById(R.id.iv_logo);
            progressBar = view.findViewById(R.id.progress_ad);
            appMessageRootView = view.findViewById(R.id.rl_ad_app_message);
            appCompanyView = view.findViewById(R.id.tv_company);
            appViersionView = view.findViewById(R.id.tv_version);
            privacyView = view.findViewById(R.id.tv_app_privacy);
            functionDescView = view.findViewById(R.id.tv_app_function_des);
            permissionView = view.findViewById(R.id.tv_app_permission);
            ivLine = view.findViewById(R.id.ivLine);
            ivLine.setVisibility(View.VISIBLE);
            rootView = view.findViewById(R.id.ad_rl_view);
            content = view.findViewById(R.id.tv_content);
            tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.setMaxWidth((int) activity.getResources().getDimension(R.dimen.ad_title_xima_max_width_has_down));
            downView = view.findViewById(R.id.tv_down);
            adTagLayout = view.findViewById(R.id.ll_ad_tag);
            adTagView = view.findViewById(R.id.native_ads_word_mark_tv);
            viewClickPrompt = view.findViewById(R.id.ll_click_prompt);
            close = view.findViewById(R.id.iv_close);
            verticalView = view.findViewById(R.id.rl_vertical);
            verticalTitle = view.findViewById(R.id.title_vertical);
            verticalDes = view.findViewById(R.id.des_vertical);
            verticalIcon = view.findViewById(R.id.icon_vertical);
            blueImage = view.findViewById(R.id.iv_pic_blue);
            verticalLayer = view.findViewById(R.id.iv_pic_blue);
            //广告参数
            adParameter = AdParameterUtils.getUCNewsDetailShareBottomAdParameter("天气预报");
            adParameter.reforceAdBean = new ReforceAdBean();
            //NativeAdsInfo 封装了广告需要填充的view 对应属性
            nativeAdsInfo = getNativeAdsInfo();
            //设置顶边距
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
            layoutParams.topMargin = DeviceUtil.dip2px(15);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides both the ad container and the whole item. The flag keeps later loadAd
                    // calls from showing it again.
                    isClose = true;
                    rootView.setVisibility(View.GONE);
                    itemView.setVisibility(View.GONE);
                }
            });
        }

        private void loadAd() {
            // The container starts hidden on each bind and becomes visible only in loadSuccess, so
            // a failed or pending load shows no empty ad box. A closed ad returns here without
            // making a request.
            rootView.setVisibility(View.GONE);
            if (isClose) {
                return;
            }
            // Sizes are applied before the request, so the description views already carry the
            // current size when the ad content arrives.
            setStyle();
            //阅读模式
            ReadModeUtils.setBackgroundResource(NewsLibReadModeResource.BACKGROUND_e8_3e_c1, ivLine);
            ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_99, tvTitle);
            ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, content);
            ReadModeUtils.setImageResource(close, ReadModeResource.READ_MODE_AD_COSLE);
            //加载广告
            LoadAdUtils.load(activity, null, adParameter, nativeAdsInfo, new OnLoadAdListener<MediaInfo>() {

                @Override
                public void loadFailed() {
                    rootView.setVisibility(View.GONE);
                }

                @Override
                public void loadSuccess(MediaInfo mediaInfo) {
                    rootView.setVisibility(View.VISIBLE);
                }
            }, "UC新闻自渲染");
        }

        /**
         * 字体设置
         */
        private void setStyle() {

            // The ad description follows the body text levels (20, 26, 32) so it matches the
            // surrounding paragraphs. Both the normal and the vertical description views are sized
            // together.
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.setTextSize_20(nativeAdsInfo.getDescriptionView(), nativeAdsInfo.getVerticalDes());
                    break;
                case LARGE:
                    TextSizeUtils.setTextSize_26(nativeAdsInfo.getDescriptionView(), nativeAdsInfo.getVerticalDes());
                    break;
                case MAX:
                    TextSizeUtils.setTextSize_32(nativeAdsInfo.getDescriptionView(), nativeAdsInfo.getVerticalDes());
                    break;
                default:
            }
        }

        /**
         * 在界面上是以各个View的元素组成
         * 但是在广告参与竞价时，是对应的NativeAdsInfo
         * <p>
         * 将UI相关的View打包成NativeAdsInfo
         *
         * @return
         */
        protected NativeAdsInfo getNativeAdsInfo() {
            // The helper starts from the root, title, description, main image and logo views, with
            // two slots passed as null. The setters below attach every other view the loader may
            // fill or toggle.
            NativeAdsInfo nativeAdsInfo = new NativeAdsInfoHelp(rootView, tvTitle, content, ivCenter, null, null, logoView).getNativeAdsInfo();
            //广告视频容器
            nativeAdsInfo.setContainerFrameLayout(videoFrameLayout);
            //CheckOrDownTextView
            nativeAdsInfo.setCheckOrDownTextView(downView);
            //广告标签容器
            nativeAdsInfo.setAdTagLayout(adTagLayout);
            //广告标签
            nativeAdsInfo.setAdTagView(adTagView);
            //进度条
            nativeAdsInfo.setProgressBar(progressBar);
            //广告app消息内容
            nativeAdsInfo.setAppMessageRootView(appMessageRootView);
            //发行公司
            nativeAdsInfo.setCompany(appCompanyView);
            //app版本号
            nativeAdsInfo.setAppVersion(appViersionView);
            //隐私
            nativeAdsInfo.setPrivacyView(privacyView);
            //功能说明
            nativeAdsInfo.setFunctionDescView(functionDescView);
            //权限管理
            nativeAdsInfo.setPermissionView(permissionView);
            //广告的关闭
            nativeAdsInfo.setDelteView(close);
            //点击热区
            nativeAdsInfo.setViewClickPrompt(viewClickPrompt);

            //==========竖排文字的容器相关=============
            nativeAdsInfo.setVerticalView(verticalView);
            // These vertical-text views form an alternate layout inside the same row, bundled
            // alongside the standard ones.
            nativeAdsInfo.setVerticalTitle(verticalTitle);
            nativeAdsInfo.setVerticalDes(verticalDes);
            nativeAdsInfo.setVerticalIcon(verticalIcon);
            //蒙层
            nativeAdsInfo.setVerticalLayer(verticalLayer);
            //蓝色背景图
            nativeAdsInfo.setBlueImage(blueImage);
            return nativeAdsInfo;
        }
    }
}
