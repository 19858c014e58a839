/*
 * Builds, sizes and animates a self-rendered interstitial ad dialog whose look comes from a
 * semicolon-separated config string read from MediaInfo.getDeeplink(). The constructor parses that
 * string into per-network layout styles, close-button scales and an animation name. It then
 * resolves one layoutStyle from adType, orientation and screen shape, and asks NativeAdsInfoUtils
 * for the matching inflated NativeAdsInfo. onCreate sizes the views of that layout from the
 * screen, the text size and values set beforehand; show() reveals the card and starts the shake
 * rotation. setGdtAdTagLocation recomputes the same geometry to place a tag, and dismiss() unlinks
 * the ads info and stops the animation.
 */
package com.lu.figerflyads.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.R;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.utils.NativeAdsInfoUtils;
import com.lu.readmode.ReadModeManager;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;
import com.lu.utils.LogUtil;
import com.lu.utils.MyExceptionHandler;
import com.lu.utils.SharedPreferenceUtils_Pref;
import com.lu.utils.ViewUtils;

/**
 * One instance serves one ad. The constructor settles layoutStyle and inflates the views, onCreate
 * applies sizes once, show() animates and dismiss() tears down. Setters that feed sizing
 * (setShowShakeView, setAdSize, setAdAspectRatio) must therefore run before the first show().
 */
public class TableScreenDialog extends Dialog {

    /**
     * Network prefixes. adType is compared against them with equals, and analysisConfig cuts
     * exactly this prefix off network-specific tokens, so the stored style still starts with
     * vertical or horizontal; a token made of the CSJ prefix plus vertical6 is stored as
     * vertical6.
     */
    public static final String BAIDU = "baidu_";
    public static final String BEIYE = "beiYe_";
    public static final String CSJ = "csj_";
    public static final String GDT = "gdt_";
    public static final String HUAWEI = "huawei_";
    public static final String OPPO = "oppo_";
    public static final String TANX = "tanx_";

    /**
     * Config tokens for the entrance animation: a token animation_X sets animation to X. show()
     * recognises fall_jitter and NO; any other value, including the default, plays the unfold
     * reveal.
     */
    private final String ANIMATION = "animation_";
    private final String UNFOLD = "unfold";
    private final String FALL_JITTER = "fall_jitter";
    private final String CLOSE_BUTTON = "closeButton_";
    /**
     * Fallback returned by getClsoeScale when the number after a closeButton prefix cannot be
     * parsed; 100 means the 25-dp base close size is used unchanged.
     */
    private final int CLOSE_SCALE = 100;

    /**
     * Generic style prefixes: a token that starts with horizontal or vertical is stored whole into
     * horizontalStyle or verticalStyle. Only the eight numbered names of each are matched later by
     * setViewStyle and createCustomTableScreenAdsInfo.
     */
    private final String HORIZONTAL = "horizontal";
    private final String style_horizontal1 = "horizontal1";
    private final String style_horizontal2 = "horizontal2";
    private final String style_horizontal3 = "horizontal3";
    private final String style_horizontal4 = "horizontal4";
    private final String style_horizontal5 = "horizontal5";
    private final String style_horizontal6 = "horizontal6";
    private final String style_horizontal7 = "horizontal7";
    private final String style_horizontal8 = "horizontal8";

    private final String VERTICAL = "vertical";
    private final String style_vertical1 = "vertical1";
    private final String style_vertical2 = "vertical2";
    private final String style_vertical3 = "vertical3";
    private final String style_vertical4 = "vertical4";
    private final String style_vertical5 = "vertical5";
    private final String style_vertical6 = "vertical6";
    private final String style_vertical7 = "vertical7";
    private final String style_vertical8 = "vertical8";

    /**
     * Network-specific style prefixes, checked with startsWith. Only the network part (for example
     * CSJ) is removed, not this whole constant, so the stored value keeps its orientation word and
     * number.
     */
    private final String CSJ_VERTICAL = "csj_vertical";
    private final String CSJ_HORIZONTAL = "csj_horizontal";

    private final String GDT_VERTICAL = "gdt_vertical";
    private final String GDT_HORIZONTAL = "gdt_horizontal";

    private final String BAIDU_VERTICAL = "baidu_vertical";
    private final String BAIDU_HORIZONTAL = "baidu_horizontal";

    private final String TANX_VERTICAL = "tanx_vertical";
    private final String TANX_HORIZONTAL = "tanx_horizontal";

    private final String BEIYE_VERTICAL = "beiYe_vertical";
    private final String BEIYE_HORIZONTAL = "beiYe_horizontal";

    private final String HUAWEI_VERTICAL = "huawei_vertical";
    private final String HUAWEI_HORIZONTAL = "huawei_horizontal";

    private final String OPPO_VERTICAL = "oppo_vertical";
    private final String OPPO_HORIZONTAL = "oppo_horizontal";

    /**
     * Network-specific close-button prefixes; the text after the prefix is parsed as a percentage
     * applied to the close icon size.
     */
    private final String CSJ_CLOSE_BUTTON = "csj_closeButton_";
    private final String GDT_CLOSE_BUTTON = "gdt_closeButton_";
    private final String BAIDU_CLOSE_BUTTON = "baidu_closeButton_";
    private final String TANX_CLOSE_BUTTON = "tanx_closeButton_";
    private final String BEIYE_CLOSE_BUTTON = "beiYe_closeButton_";
    private final String HUAWEI_CLOSE_BUTTON = "huawei_closeButton_";
    private final String OPPO_CLOSE_BUTTON = "oppo_closeButton_";

    /**
     * Per-network close scales; -1 means the config carried no such token. setLayoutStyle copies
     * the one for the current adType into closeScale only when it is above zero.
     */
    private int csjCloseScale = -1;
    private int gdtCloseScale = -1;
    private int baiduCloseScale = -1;
    private int tanxCloseScale = -1;
    private int beiyeCloseScale = -1;
    private int huaweiCloseScale = -1;
    private int oppoCloseScale = -1;
    /**
     * Percentage applied to the 25-dp base by getCloseHeight; 100, zero or negative values leave
     * the base size. Set by a closeButton_ token, then possibly replaced by the current network's
     * value.
     */
    private int closeScale = 100;

    /**
     * Animation value for an immediate reveal with no 100 ms delay.
     */
    private final String NO = "no";

    private String horizontalStyle;//横版布局样式
    private String verticalStyle;//竖版布局样式
    private String animation = UNFOLD;//动画
    /**
     * Style actually shown: verticalStyle when the caller asks for portrait, else horizontalStyle.
     * Every sizing, background and tag method branches on it, and createCustomTableScreenAdsInfo
     * rewrites it to horizontal1 or horizontal2 when it matches no known name.
     */
    private String layoutStyle;

    private int screenWidth;//屏幕宽度
    private int screenHeight;//屏幕高度
    /**
     * The rlv_content_ad view of the inflated root. show() makes it visible, and most style
     * methods give it rounded clipping and the read-mode background.
     */
    private AdRelativeLayoutContainer adRelativeLayoutContainer;
    /**
     * Inflated views and ad data for the chosen style, built in the constructor. Public so the
     * static getNativeAdsInfo can return it; dismiss() clears its dialog link and sets this field
     * to null.
     */
    public NativeAdsInfo customTableScreenAdsInfo;
    /**
     * Network prefix passed by the caller; selects which per-network styles and close scale apply
     * and, for one value, widens the video in several vertical styles.
     */
    private String adType;
    /**
     * Set in createCustomTableScreenAdsInfo for the direct horizontal2 branch, horizontal8,
     * vertical4, vertical7 and vertical8; null for every other style, including the fallback that
     * switches to horizontal2.
     */
    private ImageView blueView;

    //新配置
    private boolean isUseNewStyle = false;


    /**
     * Styles parsed from network-specific tokens, already stripped of the network prefix.
     * setLayoutStyle reads only the pair that belongs to adType.
     */
    private String csjVerticalStyle;
    private String csjHorizontalStyle;
    private String gdtVerticalStyle;
    private String gdtHorizontalStyle;
    private String baiduVerticalStyle;
    private String baiduHorizontalStyle;
    private String tanxVerticalStyle;
    private String tanxHorizontalStyle;
    private String beiyeVerticalStyle;
    private String beiyeHorizontalStyle;
    private String huaweiVerticalStyle;
    private String huaweiHorizontalStyle;
    private String oppoVerticalStyle;
    private String oppoHorizontalStyle;
    /**
     * Set by setShowShakeView. onCreate reads it for heights and to choose between the shake block
     * and the download button, and show() reads it again to start the rotation.
     */
    private boolean isShowShakeView;

    /**
     * Width of the dialog body, written by the style methods; vertical4 and vertical5 reuse it as
     * the video width for one adType.
     */
    private int dialogWidth;
    /**
     * Returned by getContentRootView. Assigned the container only for the horizontal1 to 5 and
     * vertical1 to 5 layouts, so it stays null for the 6 to 8 styles.
     */
    private ViewGroup contentRootView;
    /**
     * Returned by getClickView: the container for styles 1 to 5 and the outer ll_out_tableScreenAd
     * view for the 6 to 8 styles.
     */
    private View clickRootView;
    /**
     * Found by shetShowShakeOrDownLoadView during onCreate. When non-null, shakeView animates its
     * icon; when null, shakeView falls back to the shake views held by NativeAdsInfo.
     */
    private ConstraintLayout conShake;
    private TextView tvDownloadNow;
    /**
     * Called from dismiss() only while customTableScreenAdsInfo is still non-null, so at most once
     * per dialog.
     */
    private DismissListener dismissListener;
    /**
     * Infinite rotation started by shakeView; cancelled and cleared in dismiss().
     */
    private ObjectAnimator rotationAnim;

    /**
     * Media size and aspect ratio from setAdSize and setAdAspectRatio. Only horizontal1 and
     * horizontal2 read them, to narrow a portrait video; zero values count as unknown and keep the
     * video full width.
     */
    private int adWidth;
    private int adHeight;
    private float aspectRatio;

    /**
     * Work runs in a fixed order: the config is parsed before setLayoutStyle reads the parsed
     * styles, and layoutStyle must be final before createCustomTableScreenAdsInfo picks the layout
     * to inflate. Screen size is captured once here and used by every later calculation, so a
     * rotation after construction is not reflected.
     */
    public TableScreenDialog(Activity context, String id, MediaInfo mediaInfo, boolean isPortrait, boolean isGdtStyle, String adType) {
        super(context, R.style.table_screen_ad_dialog_style);
        this.screenWidth = DeviceUtil.getScreenWidth(context);
        this.screenHeight = DeviceUtil.getScreenHeight(context);
        this.adType = adType;
        //设置点击背景是否隐藏弹窗
        if (isCancelAble()) {
            // isCancelAble returns true when the DIALOG_CANCELABLE preference is off or absent, so
            // by default back presses and outside touches do not close the dialog; any other
            // stored value leaves the Dialog default.
            setCancelable(false);
        }
        analysisData(mediaInfo);
        setLayoutStyle(isPortrait, isGdtStyle);
        createCustomTableScreenAdsInfo(context, id);
    }

    /**
     * Dialog runs this on the first show(). setViewStyle dereferences customTableScreenAdsInfo,
     * which dismiss() sets to null, so a dismissed instance cannot be built again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window background and the fall_jitter window animation are applied before the content
        // view is set.
        setWindowStyle();
        setViewStyle(customTableScreenAdsInfo.getRootViewRelativeLayout());
        initListener();
    }

    /**
     * 设置不同的布局样式
     */
    private void setViewStyle(View view) {
        // horizontal1 and horizontal2 return early because their methods already call
        // setContentView with a MATCH_PARENT height. All other branches, and a layoutStyle
        // matching none of them, fall through to the full-screen setContentView below; vertical1
        // and vertical2 share one sizing method.
        if (style_horizontal1.equals(layoutStyle)) {
            setHorizontal1LayoutStyle(view);
            return;
        } else if (style_horizontal2.equals(layoutStyle)) {
            setHorizontal2LayoutStyle(view);
            return;
        } else if (style_horizontal3.equals(layoutStyle)) {
            setHorizontal3LayoutStyle(view);
        } else if (style_horizontal4.equals(layoutStyle)) {
            setHorizontal4LayoutStyle(view);
        } else if (style_horizontal5.equals(layoutStyle)) {
            setHorizontal5LayoutStyle(view);
        } else if (style_horizontal6.equals(layoutStyle)) {
            setHorizontal6LayoutStyle(view);
        } else if (style_horizontal7.equals(layoutStyle)) {
            setHorizontal7LayoutStyle(view);
        } else if (style_horizontal8.equals(layoutStyle)) {
            setHorizontal8LayoutStyle(view);
        } else if (style_vertical1.equals(layoutStyle)
                || style_vertical2.equals(layoutStyle)) {
            setVertical1Vertical2LayoutStyle(view);
        } else if (style_vertical3.equals(layoutStyle)) {
            setVertical3LayoutStyle(view);
        } else if (style_vertical4.equals(layoutStyle)) {
            setVertical4LayoutStyle(view);
        } else if (style_vertical5.equals(layoutStyle)) {
            setVertical5LayoutStyle(view);
        } else if (style_vertical6.equals(layoutStyle)) {
            setVertical6LayoutStyle(view);
        } else if (style_vertical7.equals(layoutStyle)) {
            setVertical7LayoutStyle(view);
        } else if (style_vertical8.equals(layoutStyle)) {
            setVertical8LayoutStyle(view);
        }
        // Used by every style except horizontal1 and 2: the content view gets the screen width and
        // height captured in the constructor.
        setContentView(view, new ViewGroup.LayoutParams(screenWidth, screenHeight));
    }

    /**
     * Landscape 16:9 card: width is the screen minus get1_2Distance on both sides, and image,
     * video and outer heights follow from it with integer math, so 1000 px of width gives a 562 px
     * media area.
     */
    private void setHorizontal1LayoutStyle(View view) {
        int distance = get1_2Distance();
        int width = screenWidth - distance * 2;
        dialogWidth = width;
        FrameLayout rlContentAd = view.findViewById(R.id.rl_content_ad);
        ViewGroup.LayoutParams rlLayoutParams = rlContentAd.getLayoutParams();
        rlLayoutParams.width = width;
        rlLayoutParams.height = rlLayoutParams.width * 9 / 16;

        View viewContentAd = view.findViewById(R.id.iv_content_ad);
        ViewGroup.LayoutParams contentLayoutParams = viewContentAd.getLayoutParams();
        contentLayoutParams.width = rlLayoutParams.width;
        contentLayoutParams.height = rlLayoutParams.height;

        View rlVideo = view.findViewById(R.id.rl_video_ad);
        ViewGroup.LayoutParams videoParams = rlVideo.getLayoutParams();
        // Portrait media is detected from adHeight > adWidth with adWidth > 0, or from an
        // aspectRatio in (0, 1); the video then keeps the full area height and is narrowed. With
        // height 562, aspectRatio 0.5625 gives width 316, and a 720x1280 size gives 562*720/1280,
        // also 316. An in-range aspectRatio takes precedence.
        if ((adHeight > adWidth && adWidth > 0) || (aspectRatio > 0 && aspectRatio < 1)) {
            //竖版视频
            videoParams.height = rlLayoutParams.height;
            if (aspectRatio > 0 && aspectRatio < 1) {
                videoParams.width = (int) (videoParams.height * aspectRatio);
            } else {
                // Reached only when adHeight > adWidth > 0, so the division never sees a zero
                // height.
                videoParams.width = (int) (videoParams.height * adWidth * 1.0f / adHeight);
            }
        } else {
            videoParams.width = rlLayoutParams.width;
            videoParams.height = rlLayoutParams.height;
        }

        // Description width is the card width less 40 dp; its height is measured at the size
        // setHorizontal1_2TextViewStyle will apply and capped at three lines.
        int desViewWidth = width - DeviceUtil.dip2px(getContext(), 40);
        int descHeight = getHorizontal1_2DescHeight(customTableScreenAdsInfo.getDescriptionView().getText().toString(), desViewWidth, 3);
        int closeHeight = getCloseHeight();

        View closeView = view.findViewById(R.id.iv_close_tableScreenAd);
        ViewGroup.LayoutParams closeParams = closeView.getLayoutParams();
        closeParams.height = closeHeight;
        closeParams.width = closeHeight;

        View outView = view.findViewById(R.id.ll_out_tableScreenAd);
        ViewGroup.LayoutParams outLayoutParams = outView.getLayoutParams();
        // Outer height below is media height + close size + 96 dp of fixed space + the measured
        // description height, so a longer description, up to three lines, makes the card taller.
        outLayoutParams.width = width;
        //根据layoutParams.height修改高度

        outLayoutParams.height = rlLayoutParams.height + closeHeight + DeviceUtil.dip2px(getContext(), 96) + descHeight;

        // Rounded clipping and read-mode background go on the container; the text sizes applied
        // next are the same ones the description height was measured with.
        setViewRadian(adRelativeLayoutContainer);
        setBgColor(adRelativeLayoutContainer);
        setHorizontal1_2TextViewStyle();

        // Height -1 is MATCH_PARENT; setViewStyle returns right after this call, so its
        // full-screen setContentView is skipped.
        setContentView(view, new ViewGroup.LayoutParams(screenWidth, -1));
    }

    /**
     * Same width rule as horizontal1 but portrait media is shown differently: the video sits at
     * the left with a text block beside it over full-size iv_pic_blue and layer views. The outer
     * block reserves 120 dp of fixed space instead of 96.
     */
    private void setHorizontal2LayoutStyle(View view) {
        int distance = get1_2Distance();
        int width = screenWidth - distance * 2;
        dialogWidth = width;
        FrameLayout rlContentAd = view.findViewById(R.id.rl_content_ad);
        ViewGroup.LayoutParams rlLayoutParams = rlContentAd.getLayoutParams();
        rlLayoutParams.width = width;
        rlLayoutParams.height = rlLayoutParams.width * 9 / 16;

        // The casts require iv_content_ad and rl_video_ad to be children of a FrameLayout, because
        // gravity and margins are set on them below.
        FrameLayout.LayoutParams contentLayoutParams = (FrameLayout.LayoutParams) view.findViewById(R.id.iv_content_ad).getLayoutParams();


        FrameLayout.LayoutParams videoParams = (FrameLayout.LayoutParams) view.findViewById(R.id.rl_video_ad).getLayoutParams();

        if ((adHeight > adWidth && adWidth > 0) || (aspectRatio > 0 && aspectRatio < 1)) {
            //竖版视频
            videoParams.height = rlLayoutParams.height;
            // As in horizontal1, aspectRatio takes precedence over adWidth/adHeight when it is in range.
            if (aspectRatio > 0 && aspectRatio < 1) {
                videoParams.width = (int) (videoParams.height * aspectRatio);
            } else {
                videoParams.width = (int) (videoParams.height * adWidth * 1.0f / adHeight);
            }

            contentLayoutParams.width = videoParams.width;
            contentLayoutParams.height = videoParams.height;

            // Local variable that hides the blueView field; the field itself is set in
            // createCustomTableScreenAdsInfo.
            View blueView = view.findViewById(R.id.iv_pic_blue);
            ViewGroup.LayoutParams blueParams = blueView.getLayoutParams();
            blueParams.height = rlLayoutParams.height;
            blueParams.width = rlLayoutParams.width;

            View layerView = view.findViewById(R.id.iv_vertical_layer);
            ViewGroup.LayoutParams layerParams = layerView.getLayoutParams();
            layerParams.height = rlLayoutParams.height;
            layerParams.width = rlLayoutParams.width;

            // Left gravity with 20-dp margins pins the narrowed video, and the image sized to
            // match it, to the left edge of the 16:9 area.
            videoParams.gravity = Gravity.LEFT;
            videoParams.leftMargin = DeviceUtil.dip2px(20);
            videoParams.rightMargin = videoParams.leftMargin;

            contentLayoutParams.gravity = Gravity.LEFT;
            contentLayoutParams.leftMargin = videoParams.leftMargin;
            contentLayoutParams.rightMargin = videoParams.leftMargin;

            view.findViewById(R.id.iv_vertical_layer).setVisibility(View.VISIBLE);
            // rl_vertical is shown and starts after the video and both its margins: with a 316 px
            // video and 60 px margins its leftMargin is 316 + 60 + 60 = 436.
            View rlVertical = view.findViewById(R.id.rl_vertical);
            rlVertical.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rlVertical.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            layoutParams.leftMargin = videoParams.width + videoParams.leftMargin + videoParams.rightMargin;
            layoutParams.rightMargin = videoParams.leftMargin;
        } else {
            // Landscape media: image and video fill the whole 16:9 area and the side text block
            // keeps its inflated state.
            contentLayoutParams.width = rlLayoutParams.width;
            contentLayoutParams.height = rlLayoutParams.height;
            videoParams.height = rlLayoutParams.height;
            videoParams.width = rlLayoutParams.width;
        }

        int closeHeight = getCloseHeight();
        View closeView = view.findViewById(R.id.iv_close_tableScreenAd);
        ViewGroup.LayoutParams closeParams = closeView.getLayoutParams();
        closeParams.height = closeHeight;
        closeParams.width = closeHeight;

        int desViewWidth = width - DeviceUtil.dip2px(getContext(), 40);
        int descHeight = getHorizontal1_2DescHeight(customTableScreenAdsInfo.getDescriptionView().getText().toString(), desViewWidth, 3);

        View outView = view.findViewById(R.id.ll_out_tableScreenAd);
        ViewGroup.LayoutParams outLayoutParams = outView.getLayoutParams();
        outLayoutParams.width = width;

        outLayoutParams.height = rlLayoutParams.height + closeHeight + DeviceUtil.dip2px(getContext(), 120) + descHeight;

        setViewRadian(adRelativeLayoutContainer);
        setBgColor(adRelativeLayoutContainer);
        setHorizontal1_2TextViewStyle();

        setContentView(view, new ViewGroup.LayoutParams(screenWidth, -1));
    }

    /**
     * Side gaps come from getHorizontal3_8Distance. rlv_content_ad gets media height + 192 dp plus
     * either the shake area (86 dp and one size-10 text line) or 80 dp for the download button;
     * the outer block adds 12 dp and the close size. setHorizontalStyle3GdtTagLocation repeats
     * this sum, so both must change together.
     */
    private void setHorizontal3LayoutStyle(View view) {
        int distance = getHorizontal3_8Distance();

        View rlvContentView = view.findViewById(R.id.rlv_content_ad);
        ViewGroup.LayoutParams layoutParams = rlvContentView.getLayoutParams();
        layoutParams.width = screenWidth - distance * 2;
        dialogWidth = layoutParams.width;

        View rlContentAdView = view.findViewById(R.id.rl_content_ad);
        ViewGroup.LayoutParams rlLayoutParams = rlContentAdView.getLayoutParams();
        rlLayoutParams.width = layoutParams.width;
        rlLayoutParams.height = rlLayoutParams.width * 9 / 16;
        View contentAdView = view.findViewById(R.id.iv_content_ad);
        ViewGroup.LayoutParams contentAdLayoutParams = contentAdView.getLayoutParams();
        contentAdLayoutParams.width = rlLayoutParams.width;
        contentAdLayoutParams.height = rlLayoutParams.height;

        ViewGroup.LayoutParams videoParams = view.findViewById(R.id.rl_video_ad).getLayoutParams();
        videoParams.width = rlLayoutParams.width;
        videoParams.height = rlLayoutParams.height;

        layoutParams.height = rlLayoutParams.height
                + DeviceUtil.dip2px(getContext(), 192);
        if (isShowShakeView) {
            layoutParams.height += DeviceUtil.dip2px(getContext(), 86);
            int shakeViewTextHeight = DeviceUtil.getTextHeight(getContext(), 10);
            layoutParams.height += shakeViewTextHeight;
        } else {
            layoutParams.height += DeviceUtil.dip2px(getContext(), 80);
        }

        int closeHeight = getCloseHeight();

        ViewGroup.LayoutParams outlayoutParams = view.findViewById(R.id.ll_out_tableScreenAd).getLayoutParams();
        outlayoutParams.height = layoutParams.height + DeviceUtil.dip2px(getContext(), 12) + closeHeight;

        View closeIcon = view.findViewById(R.id.iv_close_tableScreenAd);
        ViewGroup.MarginLayoutParams closeLayoutParams = (ViewGroup.MarginLayoutParams) closeIcon.getLayoutParams();
        // A right margin equal to the side gap lines the close icon up with the card's right edge.
        closeLayoutParams.rightMargin = distance;

        closeLayoutParams.height = closeHeight;
        closeLayoutParams.width = closeHeight;

        setViewRadian(adRelativeLayoutContainer);
        setBgColor(adRelativeLayoutContainer);

        // Text sizes are applied first, then exactly one of the shake block and download button is
        // made visible.
        setTextViewStyle((TextView) view.findViewById(R.id.tv_shake));
        shetShowShakeOrDownLoadView(view);
    }

    /**
     * The card is rl_content: media area + 216 dp. The outer block adds 20 dp, the close size, and
     * either the shake area (66 dp and one text line) or 40 dp. Rounding and tint go on
     * rl_content, and setHorizontalStyle4GdtTagLocation reproduces the same total.
     */
    private void setHorizontal4LayoutStyle(View view) {
        int distance = getHorizontal3_8Distance();

        View rlvContentView = view.findViewById(R.id.rlv_content_ad);
        ViewGroup.LayoutParams layoutParams = rlvContentView.getLayoutParams();
        layoutParams.width = screenWidth - distance * 2;
        dialogWidth = layoutParams.width;

        View rlContent = view.findViewById(R.id.rl_content);
        ViewGroup.LayoutParams contentLayoutParams = rlContent.getLayoutParams();
        contentLayoutParams.width = layoutParams.width;

        int closeHeight = getCloseHeight();

        View closeIcon = view.findViewById(R.id.iv_close_tableScreenAd);
        ViewGroup.MarginLayoutParams closeLayoutParams = (ViewGroup.MarginLayoutParams) closeIcon.getLayoutParams();
        closeLayoutParams.rightMargin = distance;

        closeLayoutParams.height = closeHeight;
        closeLayoutParams.width = closeHeight;

        View rlContentAdView = view.findViewById(R.id.rl_content_ad);
        ViewGroup.LayoutParams rlLayoutParams = rlContentAdView.getLayoutParams();
        rlLayoutParams.width = layoutParams.width;
        rlLayoutParams.height = rlLayoutParams.width * 9 / 16;
        View contentAdView = view.findViewById(R.id.iv_content_ad);
        ViewGroup.LayoutParams contentAdLayoutParams = contentAdView.getLayoutParams();
        contentAdLayoutParams.width = rlLayoutParams.width;
        contentAdLayoutParams.height = rlLayoutParams.height;

        ViewGroup.LayoutParams videoParams = view.findViewById(R.id.rl_video_ad).getLayoutParams();
        videoParams.width = rlLayoutParams.width;
        videoParams.height = rlLayoutParams.height;

        contentLayoutParams.height = rlLayoutParams.height + DeviceUtil.dip2px(getContext(), 216);

        ViewGroup.LayoutParams outlayoutParams = view.findViewById(R.id.ll_out_tableScreenAd).getLayoutParams();
        outlayoutParams.height = contentLayoutParams.height + DeviceUtil.dip2px(getContext(), 20) + closeHeight;

        if (isShowShakeView) {
            outlayoutParams.height += DeviceUtil.dip2px(getContext(), 66);
            int shakeViewTextHeight = DeviceUtil.getTextHeight(getContext(), 10);
            outlayoutParams.height += shakeViewTextHeight;
        } else {
            outlayoutParams.height += DeviceUtil.dip2px(getContext(), 40);
        }

        setViewRadian(rlContent);
        setBgColor(rlContent);

        setTextViewStyle((TextView) view.findViewById(R.id.tv_shake));
        shetShowShakeOrDownLoadView(view);
    }

    /**
     * The top panel rlv_top_out is the media height + 40 dp; the container is that plus 184 dp
     * plus the shake or download space, and the outer block adds 12 dp and the close size.
     */
    private void setHorizontal5LayoutStyle(View view) {
        int distance = getHorizontal3_8Distance();
        int width = screenWidth - distance * 2;
        dialogWidth = width;
        int height = width * 9 / 16;

        int closeHeight = getCloseHeight();

        View closeIcon = view.findViewById(R.id.iv_close_tableScreenAd);
        ViewGroup.MarginLayoutParams closeLayoutParams = (ViewGroup.MarginLayoutParams) closeIcon.getLayoutParams();
        closeLayoutParams.rightMargin = distance;

        closeLayoutParams.height = closeHeight;
        closeLayoutParams.width = closeHeight;

        View outTopView = view.findViewById(R.id.rlv_top_out);
        ViewGroup.LayoutParams topOutParams = outTopView.getLayoutParams();
        topOutParams.height = height + DeviceUtil.dip2px(getContext(), 40);

        FrameLayout rlContentAd = view.findViewById(R.id.rl_content_ad);
        ViewGroup.LayoutParams rlLayoutParams = rlContentAd.getLayoutParams();
        rlLayoutParams.width = width;
        rlLayoutParams.height = height;

        View viewContentAd = view.findViewById(R.id.iv_content_ad);
        ViewGroup.LayoutParams contentLayoutParams = viewContentAd.getLayoutParams();
        contentLayoutParams.width = rlLayoutParams.width;
        contentLayoutParams.height = rlLayoutParams.height;

        ViewGroup.LayoutParams videoParams = view.findViewById(R.id.rl_video_ad).getLayoutParams();
        videoParams.width = rlLayoutParams.width;
        videoParams.height = rlLayoutParams.height;


        // E.g. with dp values at 3 px each, media 562 gives a top panel of 682, then 682 + 552 +
        // 240 = 1474 in the download case.
        int allHeight = topOutParams.height + DeviceUtil.dip2px(getContext(), 184);
        if (isShowShakeView) {
            allHeight += DeviceUtil.dip2px(getContext(), 86);
            int shakeViewTextHeight = DeviceUtil.getTextHeight(getContext(), 10);
            allHeight += shakeViewTextHeight;
        } else {
            allHeight += DeviceUtil.dip2px(getContext(), 80);
        }

        View rlvContentView = view.findViewById(R.id.rlv_content_ad);
        ViewGroup.LayoutParams layoutParams = rlvContentView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = allHeight;

        View outlayoutParams = view.findViewById(R.id.ll_out_tableScreenAd);
        ViewGroup.LayoutParams outParams = outlayoutParams.getLayoutParams();
        outParams.height = layoutParams.height + DeviceUtil.dip2px(getContext(), 12) + closeHeight;

        setBgColor(adRelativeLayoutContainer);

        setTextViewStyle((TextView) view.findViewById(R.id.tv_shake));
        shetShowShakeOrDownLoadView(view);
    }

    /**
     * Styles 6 and 7 share one height rule: media area + 214 dp, plus 98 dp and one text line with
     * shake, or 72 dp without. The total goes to both ll_out_tableScreenAd and rlv_content_ad, and
     * the close button is resized only when closeScale differs from 100.
     */
    private void setHorizontal6LayoutStyle(View view) {
        int distance = getHorizontal3_8Distance();
        int width = screenWidth - distance * 2;
        dialogWidth = width;

        int rlContentAdHeight = width * 9 / 16;

        int allHeight = rlContentAdHeight + DeviceUtil.dip2px(getContext(), 214);
        if (isShowShakeView) {
            allHeight += DeviceUtil.dip2px(getContext(), 98);
            int shakeViewTextHeight = DeviceUtil.getTextHeight(getContext(), 10);
            allHeight += shakeViewTextHeight;
        } else {
            allHeight += DeviceUtil.dip2px(getContext(), 72);
        }

        ViewGroup.LayoutParams layoutParams = view.findViewById(R.id.ll_out_tableScreenAd).getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = allHeight;

        ViewGroup.LayoutParams rlvLayoutParams = view.findViewById(R.id.rlv_content_ad).getLayoutParams();
        rlvLayoutParams.height = layoutParams.height;

        FrameLayout rlContentAd = view.findViewById(R.id.rl_content_ad);
        // The cast requires rl_content_ad to sit in a RelativeLayout in this layout.
        RelativeLayout.LayoutParams rlLayoutParams = (RelativeLayout.LayoutParams) rlContentAd.getLayoutParams();
        rlLayoutParams.width = layoutParams.width;
        rlLayoutParams.height = rlContentAdHeight;

        ViewGroup.LayoutParams contentLayoutParams = view.findViewById(R.id.iv_content_ad).getLayoutParams();
        contentLayoutParams.height = rlLayoutParams.height;
        contentLayoutParams.width = rlLayoutParams.width;

        ViewGroup.LayoutParams videoParams = view.findViewById(R.id.rl_video_ad).getLayoutParams();
        videoParams.height = rlLayoutParams.height;
        videoParams.width = rlLayoutParams.width;


        set6_8CloseBtSize(view);

        setBgColor(adRelativeLayoutContainer);

        setTextViewStyle((TextView) view.findViewById(R.id.tv_shake));
        shetShowShakeOrDownLoadView(view);
    }

    /**
     * Same arithmetic as horizontal6 applied to a different inflated layout; the tag method for
     * this style uses a 186-dp offset where style 6 uses 123 dp.
     */
    private void setHorizontal7LayoutStyle(View view) {
        int distance = getHorizontal3_8Distance();
        int width = screenWidth - distance * 2;
        dialogWidth = width;

        int rlContentAdHeight = width * 9 / 16;

        int allHeight = rlContentAdHeight + DeviceUtil.dip2px(getContext(), 214);
        if (isShowShakeView) {
            allHeight += DeviceUtil.dip2px(getContext(), 98);
            int shakeViewTextHeight = DeviceUtil.getTextHeight(getContext(), 10);
            allHeight += shakeViewTextHeight;
        } else {
            allHeight += DeviceUtil.dip2px(getContext(), 72);
        }

        ViewGroup.LayoutParams layoutParams = view.findViewById(R.id.ll_out_tableScreenAd).getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = allHeight;

        ViewGroup.LayoutParams rlvLayoutParams = view.findViewById(R.id.rlv_content_ad).getLayoutParams();
        rlvLayoutParams.height = layoutParams.height;

        FrameLayout rlContentAd = view.findViewById(R.id.rl_content_ad);
        ViewGroup.LayoutParams rlLayoutParams = rlContentAd.getLayoutParams();
        rlLayoutParams.width = layoutParams.width;
        rlLayoutParams.height = rlContentAdHeight;

        ViewGroup.LayoutParams contentLayoutParams = view.findViewById(R.id.iv_content_ad).getLayoutParams();
        contentLayoutParams.height = rlLayoutParams.height;
        contentLayoutParams.width = rlLayoutParams.width;

        ViewGroup.LayoutParams videoParams = view.findViewById(R.id.rl_video_ad).getLayoutParams();
        videoParams.height = rlLayoutParams.height;
        videoParams.width = rlLayoutParams.width;


        set6_8CloseBtSize(view);

        setBgColor(adRelativeLayoutContainer);

        setTextViewStyle((TextView) view.findViewById(R.id.tv_shake));
        shetShowShakeOrDownLoadView(view);
    }

    /**
     * Height is 70% of the screen, with the media frame taking all but 128 dp of it. Inside, the
     * image is a 16:9 strip of the full width (900 px wide gives 506 tall) while the frame may be
     * taller. The shake-or-download toggle is not called here, so shakeView uses the NativeAdsInfo
     * views.
     */
    private void setHorizontal8LayoutStyle(View view) {
        int distance = getVertical4_8Distance();
        int width = screenWidth - distance * 2;
        dialogWidth = width;

        // E.g. screenHeight 2340 gives a 1638 px card; with 128 dp at 384 px the media frame is
        // 1254 px.
        int allHeight = (int) (screenHeight * 0.7f);
        int adContentHeight = allHeight - DeviceUtil.dip2px(getContext(), 128);

        ViewGroup.LayoutParams layoutParams = view.findViewById(R.id.ll_out_tableScreenAd).getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = allHeight;


        FrameLayout rlContentAd = view.findViewById(R.id.rl_content_ad);
        RelativeLayout.LayoutParams rlLayoutParams = (RelativeLayout.LayoutParams) rlContentAd.getLayoutParams();
        rlLayoutParams.height = adContentHeight;
        rlLayoutParams.width = width;

        ViewGroup.LayoutParams contentLayoutParams = view.findViewById(R.id.iv_content_ad).getLayoutParams();
        contentLayoutParams.width = width;
        contentLayoutParams.height = contentLayoutParams.width * 9 / 16;

        ViewGroup.LayoutParams videoParams = view.findViewById(R.id.rl_video_ad).getLayoutParams();
        videoParams.height = contentLayoutParams.height;
        videoParams.width = contentLayoutParams.width;

        set6_8CloseBtSize(view);
        setViewRadian(adRelativeLayoutContainer);
        setBgColor(adRelativeLayoutContainer);
        View shakeBackGround = view.findViewById(R.id.bg_shake_bottom);
        ViewGroup.LayoutParams shakeBackGroundLayoutParams = shakeBackGround.getLayoutParams();
        shakeBackGroundLayoutParams.height = DeviceUtil.dip2px(getContext(), 138);

        View llShake = view.findViewById(R.id.ll_shake);
        llShake.setPadding(0, 0, 0, DeviceUtil.dip2px(getContext(), 45));

        setTextView8Style((TextView) view.findViewById(R.id.tv_shake));
    }

    /**
     * Portrait 9:16 media takes half the dialog width, with a bottom panel rlv_bottom of the same
     * size; a 960 px dialog gives media 480 wide and 480*16/9 = 853 tall. Outer height is media +
     * 12 dp + close size.
     */
    private void setVertical1Vertical2LayoutStyle(View view) {
        int distance = get1_2Distance();
        int width = screenWidth - distance * 2;
        dialogWidth = width;

        View rlvView = view.findViewById(R.id.rlv_content_ad);
        ViewGroup.LayoutParams layoutParams = rlvView.getLayoutParams();
        layoutParams.width = width;

        FrameLayout rlContentAd = view.findViewById(R.id.rl_content_ad);
        ViewGroup.LayoutParams rlLayoutParams = rlContentAd.getLayoutParams();
        rlLayoutParams.width = layoutParams.width / 2;
        rlLayoutParams.height = rlLayoutParams.width * 16 / 9;

        int closeHeight = getCloseHeight();

        View closeIcon = view.findViewById(R.id.iv_close_tableScreenAd);
        ViewGroup.LayoutParams closeLayoutParams = closeIcon.getLayoutParams();
        closeLayoutParams.height = closeHeight;
        closeLayoutParams.width = closeHeight;

        View outlayoutParams = view.findViewById(R.id.ll_out_tableScreenAd);
        ViewGroup.LayoutParams outLayoutParams = outlayoutParams.getLayoutParams();
        outLayoutParams.height = rlLayoutParams.height + DeviceUtil.dip2px(getContext(), 12) + closeHeight;

        View contentView = view.findViewById(R.id.iv_content_ad);
        ViewGroup.LayoutParams rlContentLayoutParams = contentView.getLayoutParams();
        rlContentLayoutParams.width = rlLayoutParams.width;
        rlContentLayoutParams.height = rlLayoutParams.height;

        View videoParams = view.findViewById(R.id.rl_video_ad);
        ViewGroup.LayoutParams videoLayoutParams = videoParams.getLayoutParams();
        videoLayoutParams.width = rlLayoutParams.width;
        videoLayoutParams.height = rlLayoutParams.height;

        RelativeLayout bottomView = view.findViewById(R.id.rlv_bottom);
        ViewGroup.LayoutParams bottomLayoutParams = bottomView.getLayoutParams();
        bottomLayoutParams.width = rlLayoutParams.width;
        bottomLayoutParams.height = rlLayoutParams.height;

        TextView titleView = view.findViewById(R.id.tv_title_ad);
        TextView descView = view.findViewById(R.id.tv_ad_content_TableScreenAd);

        // Title and description share the panel height left after fixed space. With shake, 143 dp
        // is reserved and the rest split 2:3, so 531 px left gives 212 and 318; without shake, 113
        // dp is reserved and the rest split into thirds, one for the title and two for the
        // description.
        if (isShowShakeView) {
            int titleHeight = (rlLayoutParams.height - DeviceUtil.dip2px(getContext(), 143)) * 2 / 5;
            int descHeight = (rlLayoutParams.height - DeviceUtil.dip2px(getContext(), 143)) * 3 / 5;
            titleView.getLayoutParams().height = titleHeight;
            descView.getLayoutParams().height = descHeight;
            // The three-line cap is set only in the shake case; otherwise maxLines stays as
            // inflated.
            descView.setMaxLines(3);
        } else {
            int textHeight = (rlLayoutParams.height - DeviceUtil.dip2px(getContext(), 113)) / 3;
            titleView.getLayoutParams().height = textHeight;
            descView.getLayoutParams().height = textHeight * 2;
        }

        setViewRadian(adRelativeLayoutContainer);
        setBgColor(adRelativeLayoutContainer);
        setVertical1_2TextViewStyle((TextView) view.findViewById(R.id.tv_shake));
        shetShowShakeOrDownLoadView(view);
    }

    /**
     * Full 9:16 media card. On a widescreen device the height drives the size and the side gap
     * centres it; otherwise the width drives it from getVertical3Distance.
     * setVerticalStyle3GdtTagLocation repeats both branches.
     */
    private void setVertical3LayoutStyle(View view) {
        View rlvContentView = view.findViewById(R.id.rlv_content_ad);
        ViewGroup.LayoutParams layoutParams = rlvContentView.getLayoutParams();

        int distance;
        int closeHeight = getCloseHeight();
        if (DeviceUtil.isWidescreen(getContext())) {
            // E.g. screenHeight 2000 with 12 dp plus close size of 111 px: 1600 - 111 = 1489 tall,
            // 1489*9/16 truncates to 837 wide, and on a 1600 px wide screen the side gap is (1600
            // - 837) / 2 = 381.
            layoutParams.height = (int) (screenHeight * 0.8f - DeviceUtil.dip2px(getContext(), 12) - closeHeight);
            layoutParams.width = (int) (layoutParams.height * 9f / 16f);
            distance = (screenWidth - layoutParams.width) / 2;
        } else {
            distance = getVertical3Distance();
            layoutParams.width = screenWidth - distance * 2;
            layoutParams.height = (int) (layoutParams.width * 16f / 9f);
        }

        ViewGroup.LayoutParams outlayoutParams = view.findViewById(R.id.ll_out_tableScreenAd).getLayoutParams();
        outlayoutParams.height = layoutParams.height + DeviceUtil.dip2px(getContext(), 12) + closeHeight;

        View rlContentAdView = view.findViewById(R.id.rl_content_ad);
        ViewGroup.LayoutParams rlLayoutParams = rlContentAdView.getLayoutParams();
        rlLayoutParams.height = layoutParams.height;
        rlLayoutParams.width = layoutParams.width;

        View closeIcon = view.findViewById(R.id.iv_close_tableScreenAd);
        ViewGroup.MarginLayoutParams closeLayoutParams = (ViewGroup.MarginLayoutParams) closeIcon.getLayoutParams();

        closeLayoutParams.rightMargin = distance;
        closeLayoutParams.height = closeHeight;
        closeLayoutParams.width = closeHeight;

        View contentAdView = view.findViewById(R.id.iv_content_ad);
        ViewGroup.LayoutParams contentAdLayoutParams = contentAdView.getLayoutParams();
        contentAdLayoutParams.height = rlLayoutParams.height;
        contentAdLayoutParams.width = rlLayoutParams.width;

        View videoParams = view.findViewById(R.id.rl_video_ad);
        ViewGroup.LayoutParams videoLayoutParams = videoParams.getLayoutParams();
        videoLayoutParams.height = rlLayoutParams.height;
        videoLayoutParams.width = rlLayoutParams.width;

        setViewRadian(adRelativeLayoutContainer);
        setTextViewStyle((TextView) view.findViewById(R.id.tv_shake));
        shetShowShakeOrDownLoadView(view);
    }

    /**
     * Media frame fixed at 240 dp tall with the image 9:16 of that height; for the one adType
     * tested below the video spans dialogWidth instead. Container height is 240 + 162 dp plus
     * shake (76 dp and one text line) or 70 dp, and the outer block adds 12 dp and the close size.
     */
    private void setVertical4LayoutStyle(View view) {
        int distance = getVertical4_8Distance();
        int width = screenWidth - distance * 2;
        dialogWidth = width;

        int adContentHeight = DeviceUtil.dip2px(getContext(), 240);

        int closeHeight = getCloseHeight();

        View closeIcon = view.findViewById(R.id.iv_close_tableScreenAd);
        ViewGroup.MarginLayoutParams closeLayoutParams = (ViewGroup.MarginLayoutParams) closeIcon.getLayoutParams();

        closeLayoutParams.rightMargin = distance;
        closeLayoutParams.height = closeHeight;
        closeLayoutParams.width = closeHeight;

        View rlContentAdView = view.findViewById(R.id.rl_content_ad);
        ViewGroup.LayoutParams rlLayoutParams = rlContentAdView.getLayoutParams();
        rlLayoutParams.height = adContentHeight;

        View contentAdView = view.findViewById(R.id.iv_content_ad);
        ViewGroup.LayoutParams contentAdLayoutParams = contentAdView.getLayoutParams();
        contentAdLayoutParams.height = rlLayoutParams.height;
        contentAdLayoutParams.width = contentAdLayoutParams.height * 9 / 16;

        View videoParams = view.findViewById(R.id.rl_video_ad);
        ViewGroup.LayoutParams videoLayoutParams = videoParams.getLayoutParams();
        videoLayoutParams.height = rlLayoutParams.height;
        //华为视频宽度取弹窗宽度
        if (HUAWEI.equals(adType)) {
            videoLayoutParams.width = dialogWidth;
        } else {
            videoLayoutParams.width = contentAdLayoutParams.width;
        }

        int outViewHeight = adContentHeight + DeviceUtil.dip2px(getContext(), 162);

        if (isShowShakeView) {
            outViewHeight += DeviceUtil.dip2px(getContext(), 76);
            int shakeViewTextHeight = DeviceUtil.getTextHeight(getContext(), 10);
            outViewHeight += shakeViewTextHeight;
        } else {
            outViewHeight += DeviceUtil.dip2px(getContext(), 70);
        }

        View rlvContentView = view.findViewById(R.id.rlv_content_ad);
        ViewGroup.LayoutParams layoutParams = rlvContentView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = outViewHeight;

        View outLayoutParamsView = view.findViewById(R.id.ll_out_tableScreenAd);
        ViewGroup.LayoutParams outlayoutParams = outLayoutParamsView.getLayoutParams();
        outlayoutParams.height = layoutParams.height + DeviceUtil.dip2px(getContext(), 12) + closeHeight;

        setViewRadian(adRelativeLayoutContainer);
        setBgColor(adRelativeLayoutContainer);

        setTextViewStyle((TextView) view.findViewById(R.id.tv_shake));
        shetShowShakeOrDownLoadView(view);
    }

    /**
     * Same sizes as vertical4 on a different inflated layout; setVerticalStyle5GdtTagLocation uses
     * the same outer sum.
     */
    private void setVertical5LayoutStyle(View view) {
        int distance = getVertical4_8Distance();
        int width = screenWidth - distance * 2;
        dialogWidth = width;

        int adContentHeight = DeviceUtil.dip2px(getContext(), 240);

        int closeHeight = getCloseHeight();

        View closeIcon = view.findViewById(R.id.iv_close_tableScreenAd);
        ViewGroup.MarginLayoutParams closeLayoutParams = (ViewGroup.MarginLayoutParams) closeIcon.getLayoutParams();

        closeLayoutParams.rightMargin = distance;
        closeLayoutParams.height = closeHeight;
        closeLayoutParams.width = closeHeight;

        View rlContentAdView = view.findViewById(R.id.rl_content_ad);
        ViewGroup.LayoutParams rlLayoutParams = rlContentAdView.getLayoutParams();
        rlLayoutParams.height = adContentHeight;

        View contentAdView = view.findViewById(R.id.iv_content_ad);
        ViewGroup.LayoutParams contentAdLayoutParams = contentAdView.getLayoutParams();
        contentAdLayoutParams.height = rlLayoutParams.height;
        contentAdLayoutParams.width = adContentHeight * 9 / 16;

        View videoParams = view.findViewById(R.id.rl_video_ad);
        ViewGroup.LayoutParams videoLayoutParams = videoParams.getLayoutParams();
        videoLayoutParams.height = contentAdLayoutParams.height;
        //华为视频宽度取弹窗宽度
        if (HUAWEI.equals(adType)) {
            videoLayoutParams.width = dialogWidth;
        } else {
            videoLayoutParams.width = contentAdLayoutParams.width;
        }

        int outViewHeight = adContentHeight + DeviceUtil.dip2px(getContext(), 162);

        if (isShowShakeView) {
            outViewHeight += DeviceUtil.dip2px(getContext(), 76);
            int shakeViewTextHeight = DeviceUtil.getTextHeight(getContext(), 10);
            outViewHeight += shakeViewTextHeight;
        } else {
            outViewHeight += DeviceUtil.dip2px(getContext(), 70);
        }

        View rlvContentView = view.findViewById(R.id.rlv_content_ad);
        ViewGroup.LayoutParams layoutParams = rlvContentView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = outViewHeight;

        View outLayoutParamsView = view.findViewById(R.id.ll_out_tableScreenAd);
        ViewGroup.LayoutParams outlayoutParams = outLayoutParamsView.getLayoutParams();
        outlayoutParams.height = layoutParams.height + DeviceUtil.dip2px(getContext(), 12) + closeHeight;

        setViewRadian(adRelativeLayoutContainer);
        setBgColor(adRelativeLayoutContainer);

        setTextViewStyle((TextView) view.findViewById(R.id.tv_shake));
        shetShowShakeOrDownLoadView(view);
    }

    /**
     * Card height is 75% of the screen and the media 65% of that, 9:16 wide: screenHeight 2340
     * gives 1755, media 1140 tall and 641 wide. The logo's top margin centres media, a 76-dp
     * button and the measured text block in the card; the outer block adds 8 dp and either 66 dp
     * plus a text line or 40 dp.
     */
    private void setVertical6LayoutStyle(View view) {
        int distance = getVertical4_8Distance();
        int width = screenWidth - distance * 2;
        dialogWidth = width;

        int allHeight = (int) (screenHeight * 0.75f);

        int rlContentAdHeight = (int) (allHeight * 0.65f);

        // The text block is one title line plus at most two description lines, measured at the
        // dialog width less 16 dp in the sizes setTextViewStyle will apply.
        int textHeight = getTitleAndDescHeight(customTableScreenAdsInfo.getDescriptionView().getText().toString(),
                width - DeviceUtil.dip2px(getContext(), 16));

        int shakeBtHeight = DeviceUtil.dip2px(getContext(), 76);

        // If media, button and text together exceed the card height this result is negative and is
        // assigned as is.
        int topMargin = (allHeight - (rlContentAdHeight + shakeBtHeight + textHeight)) / 2;

        RelativeLayout rlContent = view.findViewById(R.id.rl_content);
        ViewGroup.LayoutParams layoutParams = rlContent.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = allHeight;

        View logo = view.findViewById(R.id.iv_logo_icon);
        ViewGroup.MarginLayoutParams logoLp = (ViewGroup.MarginLayoutParams) logo.getLayoutParams();
        logoLp.topMargin = topMargin;


        FrameLayout rlContentAdView = view.findViewById(R.id.rl_content_ad);
        ViewGroup.LayoutParams rlLayoutParams = rlContentAdView.getLayoutParams();
        rlLayoutParams.height = rlContentAdHeight;
        rlLayoutParams.width = rlLayoutParams.height * 9 / 16;

        View contentAdView = view.findViewById(R.id.iv_content_ad);
        ViewGroup.LayoutParams contentAdLayoutParams = contentAdView.getLayoutParams();
        contentAdLayoutParams.height = rlLayoutParams.height;
        contentAdLayoutParams.width = rlLayoutParams.width;

        View videoParams = view.findViewById(R.id.rl_video_ad);
        ViewGroup.LayoutParams videoLayoutParams = videoParams.getLayoutParams();
        videoLayoutParams.height = rlLayoutParams.height;
        videoLayoutParams.width = rlLayoutParams.width;

        int outViewHeight = layoutParams.height + DeviceUtil.dip2px(getContext(), 8);

        if (isShowShakeView) {
            outViewHeight += DeviceUtil.dip2px(getContext(), 66);
            int shakeViewTextHeight = DeviceUtil.getTextHeight(getContext(), 10);
            outViewHeight += shakeViewTextHeight;
        } else {
            outViewHeight += DeviceUtil.dip2px(getContext(), 40);
        }

        ViewGroup.LayoutParams outLayoutParamsView = view.findViewById(R.id.ll_out_tableScreenAd).getLayoutParams();
        outLayoutParamsView.width = width;
        outLayoutParamsView.height = outViewHeight;

        set6_8CloseBtSize(view);

        // In this style rounding goes on the media frame and the tint on rl_content.
        setViewRadian(rlContentAdView);
        setBgColor(rlContent);

        setTextViewStyle((TextView) view.findViewById(R.id.tv_shake));
        shetShowShakeOrDownLoadView(view);
    }

    /**
     * Like vertical6 but the media frame takes 70% of the card and spans the full dialog width, a
     * 63-dp button is reserved, and the same topMargin is given to both logo and frame. The image
     * is 9:16 of the frame height; for one adType the video fills the frame width.
     */
    private void setVertical7LayoutStyle(View view) {
        int distance = getVertical4_8Distance();
        int width = screenWidth - distance * 2;
        dialogWidth = width;

        int allHeight = (int) (screenHeight * 0.75f);

        int rlContentAdHeight = (int) (allHeight * 0.7f);

        int textHeight = getTitleAndDescHeight(customTableScreenAdsInfo.getDescriptionView().getText().toString(),
                width - DeviceUtil.dip2px(getContext(), 16));

        int shakeBtHeight = DeviceUtil.dip2px(getContext(), 63);

        int topMargin = (allHeight - rlContentAdHeight - (shakeBtHeight + textHeight)) / 2;

        RelativeLayout rlContent = view.findViewById(R.id.rl_content);
        ViewGroup.LayoutParams layoutParams = rlContent.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = allHeight;

        View logo = view.findViewById(R.id.iv_logo_icon);
        ViewGroup.MarginLayoutParams logoLp = (ViewGroup.MarginLayoutParams) logo.getLayoutParams();
        logoLp.topMargin = topMargin;


        FrameLayout rlContentAdView = view.findViewById(R.id.rl_content_ad);
        RelativeLayout.LayoutParams rlLayoutParams = (RelativeLayout.LayoutParams) rlContentAdView.getLayoutParams();
        rlLayoutParams.topMargin = topMargin;
        rlLayoutParams.height = rlContentAdHeight;
        rlLayoutParams.width = width;

        View contentAdView = view.findViewById(R.id.iv_content_ad);
        ViewGroup.LayoutParams contentAdLayoutParams = contentAdView.getLayoutParams();
        contentAdLayoutParams.height = rlLayoutParams.height;
        contentAdLayoutParams.width = contentAdLayoutParams.height * 9 / 16;

        View videoParams = view.findViewById(R.id.rl_video_ad);
        ViewGroup.LayoutParams videoLayoutParams = videoParams.getLayoutParams();
        videoLayoutParams.height = contentAdLayoutParams.height;
        //华为视频宽度取弹窗宽度
        if (HUAWEI.equals(adType)) {
            videoLayoutParams.width = width;
        } else {
            videoLayoutParams.width = contentAdLayoutParams.width;
        }

        int outViewHeight = layoutParams.height + DeviceUtil.dip2px(getContext(), 8);

        if (isShowShakeView) {
            outViewHeight += DeviceUtil.dip2px(getContext(), 66);
            int shakeViewTextHeight = DeviceUtil.getTextHeight(getContext(), 10);
            outViewHeight += shakeViewTextHeight;
        } else {
            outViewHeight += DeviceUtil.dip2px(getContext(), 40);
        }

        ViewGroup.LayoutParams outLayoutParamsView = view.findViewById(R.id.ll_out_tableScreenAd).getLayoutParams();
        outLayoutParamsView.width = width;
        outLayoutParamsView.height = outViewHeight;

        set6_8CloseBtSize(view);

        setViewRadian(rlContent);
        setBgColor(rlContent);

        setTextViewStyle((TextView) view.findViewById(R.id.tv_shake));
        shetShowShakeOrDownLoadView(view);
    }

    /**
     * Same outer geometry as horizontal8 (70% of the screen, media frame all but 128 dp) but the
     * image is portrait, 9:16 of the frame height, so a 1300 px frame gives 731 px of width. Shake
     * background and padding match horizontal8.
     */
    private void setVertical8LayoutStyle(View view) {
        int distance = getVertical4_8Distance();
        int width = screenWidth - distance * 2;
        dialogWidth = width;

        int allHeight = (int) (screenHeight * 0.7f);
        int adContentHeight = allHeight - DeviceUtil.dip2px(getContext(), 128);

        ViewGroup.LayoutParams layoutParams = view.findViewById(R.id.ll_out_tableScreenAd).getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = allHeight;


        FrameLayout rlContentAd = view.findViewById(R.id.rl_content_ad);
        RelativeLayout.LayoutParams rlLayoutParams = (RelativeLayout.LayoutParams) rlContentAd.getLayoutParams();
        rlLayoutParams.height = adContentHeight;
        rlLayoutParams.width = width;

        View viewContentAd = view.findViewById(R.id.iv_content_ad);
        ViewGroup.LayoutParams contentLayoutParams = viewContentAd.getLayoutParams();
        contentLayoutParams.height = rlLayoutParams.height;
        contentLayoutParams.width = contentLayoutParams.height * 9 / 16;


        View videoParams = view.findViewById(R.id.rl_video_ad);
        ViewGroup.LayoutParams videoLayoutParams = videoParams.getLayoutParams();
        videoLayoutParams.height = rlLayoutParams.height;
        //华为视频宽度取弹窗宽度
        if (HUAWEI.equals(adType)) {
            videoLayoutParams.width = width;
        } else {
            videoLayoutParams.width = contentLayoutParams.width;
        }

        set6_8CloseBtSize(view);

        setViewRadian(adRelativeLayoutContainer);
        setBgColor(adRelativeLayoutContainer);
        View shakeBackGround = view.findViewById(R.id.bg_shake_bottom);
        ViewGroup.LayoutParams shakeBackGroundLayoutParams = shakeBackGround.getLayoutParams();
        shakeBackGroundLayoutParams.height = DeviceUtil.dip2px(getContext(), 138);

        View llShake = view.findViewById(R.id.ll_shake);
        llShake.setPadding(0, 0, 0, DeviceUtil.dip2px(getContext(), 45));

        setTextView8Style((TextView) view.findViewById(R.id.tv_shake));
    }

    /**
     * 根据显示效果设置是否显示摇一摇或下载热区
     */
    private void shetShowShakeOrDownLoadView(View view) {
        // Caches conShake and tvDownloadNow so shakeView can animate the block later; exactly one
        // of them is visible after this.
        conShake = view.findViewById(R.id.con_shake);
        tvDownloadNow = view.findViewById(R.id.tv_download_now_ad);
        if (isShowShakeView) {
            conShake.setVisibility(View.VISIBLE);
            tvDownloadNow.setVisibility(View.GONE);
        } else {
            conShake.setVisibility(View.GONE);
            tvDownloadNow.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 设置水平布局1_2样式字体大小
     */
    private void setHorizontal1_2TextViewStyle() {
        // Sizes follow TextSizeManager.textSizeType; SMALL and MIDDLE share a set and any other
        // value keeps the inflated sizes. Description sizes 18, 20 and 22 are the same ones
        // getHorizontal1_2DescHeight measures with, so the reserved height fits the drawn text.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize_18(customTableScreenAdsInfo.getDescriptionView());
                TextSizeUtils.setTextSize_16(customTableScreenAdsInfo.getCheckOrDownTextView());
                TextSizeUtils.setTextSize_14(customTableScreenAdsInfo.getVerticalDes());
                break;
            case LARGE:
                TextSizeUtils.setTextSize_20(customTableScreenAdsInfo.getDescriptionView());
                TextSizeUtils.setTextSize_18(customTableScreenAdsInfo.getCheckOrDownTextView());
                TextSizeUtils.setTextSize_16(customTableScreenAdsInfo.getVerticalDes());
                break;
            case MAX:
                TextSizeUtils.setTextSize_22(customTableScreenAdsInfo.getDescriptionView());
                TextSizeUtils.setTextSize_20(customTableScreenAdsInfo.getCheckOrDownTextView());
                TextSizeUtils.setTextSize_16(customTableScreenAdsInfo.getVerticalDes());
                break;
            default:
                break;
        }

        // Colors go through ReadModeUtils so they follow the active read mode instead of fixed
        // values.
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_99,
                customTableScreenAdsInfo.getTitleView());
        ReadModeUtils.setTextColor(ReadModeResource.TEXT_COLOR_33_e0_32,
                customTableScreenAdsInfo.getDescriptionView());
    }

    /**
     * 设置竖版布局样式字体大小
     */
    private void setVertical1_2TextViewStyle(TextView shake) {
        // For vertical1 and 2: the shake label gets 12, 14 or 16, and description and button sizes
        // match horizontal1 and 2. The title keeps its inflated size; only its color is set.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize_18(customTableScreenAdsInfo.getDescriptionView());
                TextSizeUtils.setTextSize_16(customTableScreenAdsInfo.getCheckOrDownTextView());
                TextSizeUtils.setTextSize_12(shake);
                break;
            case LARGE:
                TextSizeUtils.setTextSize_20(customTableScreenAdsInfo.getDescriptionView());
                TextSizeUtils.setTextSize_18(customTableScreenAdsInfo.getCheckOrDownTextView());
                TextSizeUtils.setTextSize_14(shake);
                break;
            case MAX:
                TextSizeUtils.setTextSize_22(customTableScreenAdsInfo.getDescriptionView());
                TextSizeUtils.setTextSize_20(customTableScreenAdsInfo.getCheckOrDownTextView());
                TextSizeUtils.setTextSize_16(shake);
                break;
            default:
                break;
        }

        ReadModeUtils.setTextColor(ReadModeResource.TEXT_COLOR_33_e0_32,
                customTableScreenAdsInfo.getTitleView());
        ReadModeUtils.setTextColor(ReadModeResource.TEXT_COLOR_33_e0_32,
                customTableScreenAdsInfo.getDescriptionView());
    }


    /**
     * 设置文字大小
     */
    private void setTextViewStyle(TextView shake) {
        // Used by horizontal3 to 7 and vertical3 to 7: title 20, 22 or 24 and description, button
        // and shake label 16, 18 or 20, the same pairs getTitleAndDescHeight measures with.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize_20(customTableScreenAdsInfo.getTitleView());
                TextSizeUtils.setTextSize_16(customTableScreenAdsInfo.getDescriptionView(), customTableScreenAdsInfo.getCheckOrDownTextView(), shake);
                break;
            case LARGE:
                TextSizeUtils.setTextSize_22(customTableScreenAdsInfo.getTitleView());
                TextSizeUtils.setTextSize_18(customTableScreenAdsInfo.getDescriptionView(), customTableScreenAdsInfo.getCheckOrDownTextView(), shake);
                break;
            case MAX:
                TextSizeUtils.setTextSize_24(customTableScreenAdsInfo.getTitleView());
                TextSizeUtils.setTextSize_20(customTableScreenAdsInfo.getDescriptionView(), customTableScreenAdsInfo.getCheckOrDownTextView(), shake);
                break;
            default:
                break;
        }

        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR,
                customTableScreenAdsInfo.getTitleView());
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_66,
                customTableScreenAdsInfo.getDescriptionView());
    }

    /**
     * 设置文字大小
     */
    private void setTextView8Style(TextView shake) {
        // Used by horizontal8 and vertical8; title sizes are one step smaller than
        // setTextViewStyle, and LARGE keeps the body size 16 of SMALL and MIDDLE.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize_18(customTableScreenAdsInfo.getTitleView());
                TextSizeUtils.setTextSize_16(customTableScreenAdsInfo.getDescriptionView(), customTableScreenAdsInfo.getCheckOrDownTextView(), shake);
                break;
            case LARGE:
                TextSizeUtils.setTextSize_20(customTableScreenAdsInfo.getTitleView());
                TextSizeUtils.setTextSize_16(customTableScreenAdsInfo.getDescriptionView(), customTableScreenAdsInfo.getCheckOrDownTextView(), shake);
                break;
            case MAX:
                TextSizeUtils.setTextSize_22(customTableScreenAdsInfo.getTitleView());
                TextSizeUtils.setTextSize_18(customTableScreenAdsInfo.getDescriptionView(), customTableScreenAdsInfo.getCheckOrDownTextView(), shake);
                break;
            default:
                break;
        }

        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR,
                customTableScreenAdsInfo.getTitleView());
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_66,
                customTableScreenAdsInfo.getDescriptionView());
    }

    /**
     * 设置样式6~8的关闭按钮及其容器大小
     */
    private void set6_8CloseBtSize(View view) {
        // Runs only for a positive scale other than 100; otherwise the icon and its ll_iv_close
        // holder keep their layout-file sizes. The holder becomes a square 8 dp larger than the
        // icon.
        if (closeScale > 0 && closeScale != 100) {
            int closeHeight = getCloseHeight();
            View closeIcon = view.findViewById(R.id.iv_close_tableScreenAd);
            ViewGroup.LayoutParams closeLayoutParams = closeIcon.getLayoutParams();
            closeLayoutParams.height = closeHeight;
            closeLayoutParams.width = closeHeight;

            View closeIconContainer = view.findViewById(R.id.ll_iv_close);
            ViewGroup.LayoutParams cloePctBkParams = closeIconContainer.getLayoutParams();
            cloePctBkParams.height = closeHeight + DeviceUtil.dip2px(getContext(), 8);
            cloePctBkParams.width = cloePctBkParams.height;
        }
    }

    /**
     * Only GradientDrawable backgrounds are recolored, which keeps their shape and changes the
     * fill; null views and other drawables are skipped. The color is resolved once for all views.
     */
    private void setBgColor(View... views) {
        if (views != null) {
            int bgColor = getBgColor();
            for (View view : views) {
                if (view != null) {
                    Drawable drawable = view.getBackground();
                    if (drawable != null && drawable instanceof GradientDrawable) {
                        GradientDrawable gdb = (GradientDrawable) drawable;
                        gdb.setColor(getContext().getResources().getColor(bgColor));
                    }
                }
            }
        }
    }

    /**
     * NIGHT and PRODUCT read modes decide the color for every style; otherwise styles 6 and 7,
     * both orientations, use color_ffeacb and all others color_ffffff.
     */
    private int getBgColor() {
        int bgColor;
        switch (ReadModeManager.readMode) {
            case NIGHT:
                bgColor = R.color.color_333333;
                break;
            case PRODUCT:
                bgColor = R.color.color_d3e4d3;
                break;
            default:
                if (style_horizontal6.equals(layoutStyle)
                        || style_horizontal7.equals(layoutStyle)
                        || style_vertical6.equals(layoutStyle)
                        || style_vertical7.equals(layoutStyle)) {
                    bgColor = R.color.color_ffeacb;
                } else {
                    bgColor = R.color.color_ffffff;
                }
                break;
        }
        return bgColor;
    }

    /**
     * One title line plus up to two description lines, at the sizes setTextViewStyle uses for the
     * current text size; anything not LARGE or MAX measures at 20 and 16.
     */
    private int getTitleAndDescHeight(String descStr, int descTextWidth) {
        int height = 0;
        switch (TextSizeManager.textSizeType) {
            case LARGE:
                height = getTitleDescHeight(descStr, descTextWidth, 22, 18);
                break;
            case MAX:
                height = getTitleDescHeight(descStr, descTextWidth, 24, 20);
                break;
            case MIDDLE:
            case SMALL:
            default:
                height = getTitleDescHeight(descStr, descTextWidth, 20, 16);
                break;
        }
        return height;
    }

    /**
     * One title line at the setTextViewStyle title size; setVerticalStyle6GdtTagLocation uses it
     * to step past the title.
     */
    private int getTitleHeight() {
        int height = 0;
        switch (TextSizeManager.textSizeType) {
            case LARGE:
                height = DeviceUtil.getTextHeight(getContext(), 22);
                break;
            case MAX:
                height = DeviceUtil.getTextHeight(getContext(), 24);
                break;
            case MIDDLE:
            case SMALL:
            default:
                height = DeviceUtil.getTextHeight(getContext(), 20);
                break;
        }
        return height;
    }

    /**
     * Description height for horizontal1 and 2 at 18, 20 or 22, capped at lines.
     */
    private int getHorizontal1_2DescHeight(String descStr, int width, int lines) {
        int height = 0;
        switch (TextSizeManager.textSizeType) {
            case LARGE:
                height = getDescHeight(descStr, width, 20, lines);
                break;
            case MAX:
                height = getDescHeight(descStr, width, 22, lines);
                break;
            case SMALL:
            case MIDDLE:
            default:
                height = getDescHeight(descStr, width, 18, lines);
                break;
        }
        return height;
    }

    /**
     * Line height times line count, capped at maxDesLine: text wrapping to five lines with cap 3
     * and a 60 px line gives 180 px. Empty text still measures one line.
     */
    private int getDescHeight(String descStr, int width, int dtpTextSize, int maxDesLine) {
        int textHeight = DeviceUtil.getTextHeight(getContext(), dtpTextSize);
        int lineCount = getTextViewShowLine(descStr, width, dtpTextSize);
        if (lineCount > maxDesLine) {
            lineCount = maxDesLine;
        }
        return textHeight * lineCount;
    }

    private int getTextViewShowLine(String descStr, int width, int dtpTextSize) {
        // A fresh TextPaint at scaledDensity times the size gives the pixel size a TextView uses
        // for that sp value; StaticLayout then wraps at width with no extra line spacing, and its
        // line count is the result.
        TextPaint textPaint = new TextPaint();
        Resources resources = BaseApplication.getContext().getResources();
        float scaledDensity = resources.getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(scaledDensity * dtpTextSize);
        // When the text contains a digit, the character 1 is appended before measuring (string
        // concatenation with an int), so such text may wrap one line more than without it.
        if (containsNumber(descStr)) {
            descStr = descStr + 1;
        }
        StaticLayout staticLayout = new StaticLayout(descStr, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
        return staticLayout.getLineCount();
    }

    // 判断字符串中是否包含数字
    private static boolean containsNumber(String str) {
        // matches() must cover the whole string, hence the .* on both sides. Because . does not
        // match line breaks by default, any text containing a line break returns false.
        String regex = ".*\\d+.*";
        return str.matches(regex);
    }

    /**
     * Title height plus description lines capped at two: a 66 px title with three wrapped 54 px
     * lines gives 66 + 2*54 = 174.
     */
    private int getTitleDescHeight(String descStr, int descTextWidth, int titleTextSize, int descTextSize) {
        int titleTexHeight = DeviceUtil.getTextHeight(getContext(), titleTextSize);
        int descTexHeight = DeviceUtil.getTextHeight(getContext(), descTextSize);
        int lineCount = getTextViewShowLine(descStr, descTextWidth, descTextSize);
        if (lineCount > 2) {
            lineCount = 2;
        }
        return titleTexHeight + (descTexHeight * lineCount);
    }

    /**
     * From API 21 the view is clipped to a rounded rectangle using its size at each outline query,
     * so it follows later layout changes; older versions stay unclipped. The radius is read from
     * R.dimen.bg_corner_10 each time.
     */
    private void setViewRadian(View view) {
        if (view != null && Build.VERSION.SDK_INT >= 21) {
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    int radian = BaseApplication.getContext().getResources().getDimensionPixelSize(R.dimen.bg_corner_10);
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radian);
                }
            });
            view.setClipToOutline(true);
        }
    }

    /**
     * The side gap grows as the screen gets less tall relative to its width: w/24 * (16/9 - h/w +
     * 1). 1080x2340 gives 45 * 0.611, truncated to 27, and 1080x1920 gives about 45; the result
     * never drops below 15 dp.
     */
    private int get1_2Distance() {
        int w = screenWidth;
        int h = screenHeight;
        int distance9_16 = (int) (w * 1f / 24f * (1.7777778f - h * 1f / w + 1f));
        int minDistance = DeviceUtil.dip2px(getContext(), 15);
        if (distance9_16 < minDistance) {
            distance9_16 = minDistance;
        }
        return distance9_16;
    }

    /**
     * Same shape with w * 0.12222222 and a 44-dp floor: 1080x2340 gives about 132 * 0.611,
     * truncated to 80, before the floor.
     */
    private int getVertical3Distance() {
        int w = screenWidth;
        int h = screenHeight;
        int radio = (int) (w * 0.12222222f * (1.7777778f - h * 1f / w + 1f));
        int mini = DeviceUtil.dip2px(getContext(), 44);
        if (radio < mini) {
            radio = mini;
        }
        return radio;
    }

    /**
     * Factor w * 0.1 with a 36-dp floor: 1080x1920 gives about 108 and 1080x2340 about 66 before
     * the floor.
     */
    private int getVertical4_8Distance() {
        int w = screenWidth;
        int h = screenHeight;
        int radio = (int) (w * 0.1f * (1.7777778f - h * 1f / w + 1f));
        int mini = DeviceUtil.dip2px(getContext(), 36);
        if (radio < mini) {
            radio = mini;
        }
        return radio;
    }

    /**
     * Same result as getVertical4_8Distance; called by horizontal3 to 7 and their tag methods,
     * while horizontal8 calls getVertical4_8Distance.
     */
    private int getHorizontal3_8Distance() {
        int w = screenWidth;
        int h = screenHeight;
        int radio = (int) (w * 0.1f * (1.7777778f - h * 1f / w + 1f));
        int mini = DeviceUtil.dip2px(getContext(), 36);
        if (radio < mini) {
            radio = mini;
        }
        return radio;
    }

    /**
     * The 25-dp base is scaled by closeScale percent: with a 75 px base, 80 gives 60 and 150 gives
     * 112. A value of 100, zero or less returns the base.
     */
    private int getCloseHeight() {
        if (closeScale > 0 && closeScale != 100) {
            return (int) (closeScale * 1f / 100f * DeviceUtil.dip2px(getContext(), 25));
        } else {
            return DeviceUtil.dip2px(getContext(), 25);
        }
    }

    /**
     * Picks the NativeAdsInfoUtils factory for layoutStyle and caches views from the inflated
     * root. An unknown or empty layoutStyle reaches the last branch, which rewrites layoutStyle to
     * horizontal2 (new_style) or horizontal1 so that setViewStyle, getBgColor and the tag methods
     * match what was inflated.
     */
    private void createCustomTableScreenAdsInfo(Activity context, String id) {
        if (style_horizontal1.equals(layoutStyle)) {
            customTableScreenAdsInfo = NativeAdsInfoUtils.getCustomTableScreenAdsInfo(context, id);
            // rlv_content_ad is stored into an AdRelativeLayoutContainer field, so each of these
            // layouts must use that class for that id or the implicit cast fails.
            adRelativeLayoutContainer = customTableScreenAdsInfo.getRootViewRelativeLayout().findViewById(R.id.rlv_content_ad);
            contentRootView = adRelativeLayoutContainer;
            clickRootView = adRelativeLayoutContainer;
        } else if (style_horizontal2.equals(layoutStyle)) {
            customTableScreenAdsInfo = NativeAdsInfoUtils.getNewCustomTableScreenAdsInfo(context, id);
            adRelativeLayoutContainer = customTableScreenAdsInfo.getRootViewRelativeLayout().findViewById(R.id.rlv_content_ad);
            blueView = customTableScreenAdsInfo.getRootViewRelativeLayout().findViewById(R.id.iv_pic_blue);
            contentRootView = adRelativeLayoutContainer;
            clickRootView = adRelativeLayoutContainer;
        } else if (style_horizontal3.equals(layoutStyle)) {
            customTableScreenAdsInfo = NativeAdsInfoUtils.getHorizontal3TableScreenAdsInfo(context, id);
            adRelativeLayoutContainer = customTableScreenAdsInfo.getRootViewRelativeLayout().findViewById(R.id.rlv_content_ad);
            contentRootView = adRelativeLayoutContainer;
            clickRootView = adRelativeLayoutContainer;
        } else if (style_horizontal4.equals(layoutStyle)) {
            customTableScreenAdsInfo = NativeAdsInfoUtils.getHorizontal4TableScreenAdsInfo(context, id);
            adRelativeLayoutContainer = customTableScreenAdsInfo.getRootViewRelativeLayout().findViewById(R.id.rlv_content_ad);
            contentRootView = adRelativeLayoutContainer;
            clickRootView = adRelativeLayoutContainer;
        } else if (style_horizontal5.equals(layoutStyle)) {
            customTableScreenAdsInfo = NativeAdsInfoUtils.getHorizontal5TableScreenAdsInfo(context, id);
            adRelativeLayoutContainer = customTableScreenAdsInfo.getRootViewRelativeLayout().findViewById(R.id.rlv_content_ad);
            contentRootView = adRelativeLayoutContainer;
            clickRootView = adRelativeLayoutContainer;
        } else if (style_horizontal6.equals(layoutStyle)) {
            customTableScreenAdsInfo = NativeAdsInfoUtils.getHorizontal6TableScreenAdsInfo(context, id);
            adRelativeLayoutContainer = customTableScreenAdsInfo.getRootViewRelativeLayout().findViewById(R.id.rlv_content_ad);
            // Styles 6 to 8 leave contentRootView null and make the whole outer block the click
            // target.
            clickRootView = customTableScreenAdsInfo.getRootViewRelativeLayout().findViewById(R.id.ll_out_tableScreenAd);
        } else if (style_horizontal7.equals(layoutStyle)) {
            customTableScreenAdsInfo = NativeAdsInfoUtils.getHorizontal7TableScreenAdsInfo(context, id);
            adRelativeLayoutContainer = customTableScreenAdsInfo.getRootViewRelativeLayout().findViewById(R.id.rlv_content_ad);
            clickRootView = customTableScreenAdsInfo.getRootViewRelativeLayout().findViewById(R.id.ll_out_tableScreenAd);
        } else if (style_horizontal8.equals(layoutStyle)) {
            customTableScreenAdsInfo = NativeAdsInfoUtils.getHorizontal8TableScreenAdsInfo(context, id);
            adRelativeLayoutContainer = customTableScreenAdsInfo.getRootViewRelativeLayout().findViewById(R.id.rlv_content_ad);
            blueView = customTableScreenAdsInfo.getRootViewRelativeLayout().findViewById(R.id.iv_content_blue);
            clickRootView = customTableScreenAdsInfo.getRootViewRelativeLayout().findViewById(R.id.ll_out_tableScreenAd);
        } else if (style_vertical1.equals(layoutStyle)) {
            customTableScreenAdsInfo = NativeAdsInfoUtils.getVertical1TableScreenAdsInfo(context, id);
            adRelativeLayoutContainer = customTableScreenAdsInfo.getRootViewRelativeLayout().findViewById(R.id.rlv_content_ad);
            contentRootView = adRelativeLayoutContainer;
            clickRootView = adRelativeLayoutContainer;
        } else if (style_vertical2.equals(layoutStyle)) {
            customTableScreenAdsInfo = NativeAdsInfoUtils.getVertical2TableScreenAdsInfo(context, id);
            adRelativeLayoutContainer = customTableScreenAdsInfo.getRootViewRelativeLayout().findViewById(R.id.rlv_content_ad);
            contentRootView = adRelativeLayoutContainer;
            clickRootView = adRelativeLayoutContainer;
        } else if (style_vertical3.equals(layoutStyle)) {
            customTableScreenAdsInfo = NativeAdsInfoUtils.getVertical3TableScreenAdsInfo(context, id);
            adRelativeLayoutContainer = customTableScreenAdsInfo.getRootViewRelativeLayout().findViewById(R.id.rlv_content_ad);
            contentRootView = adRelativeLayoutContainer;
            clickRootView = adRelativeLayoutContainer;
        } else if (style_vertical4.equals(layoutStyle)) {
            customTableScreenAdsInfo = NativeAdsInfoUtils.getVertical4TableScreenAdsInfo(context, id);
            adRelativeLayoutContainer = customTableScreenAdsInfo.getRootViewRelativeLayout().findViewById(R.id.rlv_content_ad);
            blueView = customTableScreenAdsInfo.getRootViewRelativeLayout().findViewById(R.id.iv_content_blue);
            contentRootView = adRelativeLayoutContainer;
            clickRootView = adRelativeLayoutContainer;
        } else if (style_vertical5.equals(layoutStyle)) {
            customTableScreenAdsInfo = NativeAdsInfoUtils.getVertical5TableScreenAdsInfo(context, id);
            adRelativeLayoutContainer = customTableScreenAdsInfo.getRootViewRelativeLayout().findViewById(R.id.rlv_content_ad);
            contentRootView = adRelativeLayoutContainer;
            clickRootView = adRelativeLayoutContainer;
        } else if (style_vertical6.equals(layoutStyle)) {
            customTableScreenAdsInfo = NativeAdsInfoUtils.getVertical6TableScreenAdsInfo(context, id);
            adRelativeLayoutContainer = customTableScreenAdsInfo.getRootViewRelativeLayout().findViewById(R.id.rlv_content_ad);
            clickRootView = customTableScreenAdsInfo.getRootViewRelativeLayout().findViewById(R.id.ll_out_tableScreenAd);
        } else if (style_vertical7.equals(layoutStyle)) {
            customTableScreenAdsInfo = NativeAdsInfoUtils.getVertical7TableScreenAdsInfo(context, id);
            adRelativeLayoutContainer = customTableScreenAdsInfo.getRootViewRelativeLayout().findViewById(R.id.rlv_content_ad);
            clickRootView = customTableScreenAdsInfo.getRootViewRelativeLayout().findViewById(R.id.ll_out_tableScreenAd);
            blueView = customTableScreenAdsInfo.getRootViewRelativeLayout().findViewById(R.id.iv_content_blue);
        } else if (style_vertical8.equals(layoutStyle)) {
            customTableScreenAdsInfo = NativeAdsInfoUtils.getVertical8TableScreenAdsInfo(context, id);
            adRelativeLayoutContainer = customTableScreenAdsInfo.getRootViewRelativeLayout().findViewById(R.id.rlv_content_ad);
            clickRootView = customTableScreenAdsInfo.getRootViewRelativeLayout().findViewById(R.id.ll_out_tableScreenAd);
            blueView = customTableScreenAdsInfo.getRootViewRelativeLayout().findViewById(R.id.iv_content_blue);

        } else {
            if (isUseNewStyle) {
                layoutStyle = style_horizontal2;
                customTableScreenAdsInfo = NativeAdsInfoUtils.getNewCustomTableScreenAdsInfo(context, id);
                adRelativeLayoutContainer = customTableScreenAdsInfo.getRootViewRelativeLayout().findViewById(R.id.rlv_content_ad);
                contentRootView = adRelativeLayoutContainer;
                clickRootView = adRelativeLayoutContainer;
            } else {
                layoutStyle = style_horizontal1;
                customTableScreenAdsInfo = NativeAdsInfoUtils.getCustomTableScreenAdsInfo(context, id);
                adRelativeLayoutContainer = customTableScreenAdsInfo.getRootViewRelativeLayout().findViewById(R.id.rlv_content_ad);
                contentRootView = adRelativeLayoutContainer;
                clickRootView = adRelativeLayoutContainer;
            }
        }
        // Gives the ads info a back reference to this dialog; dismiss() clears it again.
        customTableScreenAdsInfo.setDialog(this);
    }

    /**
     * Resolution order: the style pair parsed for adType, used only when at least one is non-empty
     * and then replacing both generic values even if one is empty; defaults when both are empty;
     * copying one side into the other when one is empty; then the landscape-screen override.
     * Generic vertical3 plus a network pair with only vertical6 ends with vertical6 on both sides.
     */
    private void setLayoutStyle(boolean isPortrait, boolean isGdtStyle) {
        // Stays -1 when adType matches none of the prefixes, so closeScale keeps the generic token
        // value or 100.
        int adCloseSize = -1;
        if (CSJ.equals(adType)) {
            //穿山甲
            if (!TextUtils.isEmpty(csjVerticalStyle) || !TextUtils.isEmpty(csjHorizontalStyle)) {
                verticalStyle = csjVerticalStyle;
                horizontalStyle = csjHorizontalStyle;
            }
            adCloseSize = csjCloseScale;
        } else if (GDT.equals(adType)) {
            //广点通
            if (!TextUtils.isEmpty(gdtVerticalStyle) || !TextUtils.isEmpty(gdtHorizontalStyle)) {
                verticalStyle = gdtVerticalStyle;
                horizontalStyle = gdtHorizontalStyle;
            }
            adCloseSize = gdtCloseScale;
        } else if (BAIDU.equals(adType)) {
            //百度
            if (!TextUtils.isEmpty(baiduVerticalStyle) || !TextUtils.isEmpty(baiduHorizontalStyle)) {
                verticalStyle = baiduVerticalStyle;
                horizontalStyle = baiduHorizontalStyle;
            }
            adCloseSize = baiduCloseScale;
        } else if (TANX.equals(adType)) {
            //阿里
            if (!TextUtils.isEmpty(tanxVerticalStyle) || !TextUtils.isEmpty(tanxHorizontalStyle)) {
                verticalStyle = tanxVerticalStyle;
                horizontalStyle = tanxHorizontalStyle;
            }
            adCloseSize = tanxCloseScale;
        } else if (BEIYE.equals(adType)) {
            //倍业
            if (!TextUtils.isEmpty(beiyeVerticalStyle) || !TextUtils.isEmpty(beiyeHorizontalStyle)) {
                verticalStyle = beiyeVerticalStyle;
                horizontalStyle = beiyeHorizontalStyle;
            }
            adCloseSize = beiyeCloseScale;
        } else if (HUAWEI.equals(adType)) {
            //华为
            if (!TextUtils.isEmpty(huaweiVerticalStyle) || !TextUtils.isEmpty(huaweiHorizontalStyle)) {
                verticalStyle = huaweiVerticalStyle;
                horizontalStyle = huaweiHorizontalStyle;
            }
            // For this adType only, a caller passing isGdtStyle with a resolved vertical4, 5, 7 or
            // 8 gets the vertical style even when it asked for landscape.
            if (isGdtStyle && (style_vertical4.equals(verticalStyle)
                    || style_vertical5.equals(verticalStyle)
                    || style_vertical7.equals(verticalStyle)
                    || style_vertical8.equals(verticalStyle))) {
                isPortrait = true;
            }
            adCloseSize = huaweiCloseScale;
        } else if (OPPO.equals(adType)) {
            //OPPO
            if (!TextUtils.isEmpty(oppoVerticalStyle) || !TextUtils.isEmpty(oppoHorizontalStyle)) {
                verticalStyle = oppoVerticalStyle;
                horizontalStyle = oppoHorizontalStyle;
            }
            adCloseSize = oppoCloseScale;
        }

        // With no style anywhere both sides get horizontal1, or horizontal2 with new_style, so a
        // portrait request also shows a landscape card.
        if (TextUtils.isEmpty(horizontalStyle) && TextUtils.isEmpty(verticalStyle)) {
            if (isUseNewStyle) {
                horizontalStyle = style_horizontal2;
                verticalStyle = style_horizontal2;
            } else {
                horizontalStyle = style_horizontal1;
                verticalStyle = style_horizontal1;
            }

        } else if (TextUtils.isEmpty(horizontalStyle)) {
            horizontalStyle = verticalStyle;
        } else if (TextUtils.isEmpty(verticalStyle)) {
            verticalStyle = horizontalStyle;
        }

        //如果是手机横屏的话全部设置一种样式
        if (screenWidth > screenHeight) {
            horizontalStyle = style_horizontal2;
            verticalStyle = style_horizontal2;
        }

        // After the landscape override both sides are horizontal2, so isPortrait then makes no
        // difference.
        layoutStyle = isPortrait ? verticalStyle : horizontalStyle;
        // The network scale replaces the generic closeButton_ value only when that network's token
        // was present and positive.
        if (adCloseSize > 0) {
            closeScale = adCloseSize;
        }

        if (BaseApplication.isDebug()) {
            LogUtil.i("插屏广告 横版布局样式：" + horizontalStyle);
            LogUtil.i("插屏广告 竖版布局样式：" + verticalStyle);
            LogUtil.i("插屏广告 动画配置解析名称：" + animation);
            LogUtil.i("插屏广告 关闭按钮缩放：" + closeScale);
        }
    }

    /**
     * Only the deeplink field of MediaInfo is read as configuration; a null MediaInfo or empty
     * deeplink keeps every default (unfold animation, scale 100, no styles).
     */
    private void analysisData(MediaInfo mediaInfo) {
        if (mediaInfo != null) {
            String s = mediaInfo.getDeeplink();
            if (!TextUtils.isEmpty(s)) {
                analysisConfig(s);
            }
        }
    }

    private void analysisConfig(String config) {
        if (BaseApplication.isDebug()) {
            LogUtil.i("插屏广告 deeplink配置：" + config);
        }
        // Tokens are split on ;, empty ones skipped and the first matching prefix wins; a later
        // token of the same kind overwrites an earlier one.
        // new_style;vertical3;animation_fall_jitter;closeButton_80 sets isUseNewStyle,
        // verticalStyle vertical3, animation fall_jitter and closeScale 80. Unmatched tokens are
        // ignored.
        String[] values = config.split(";");
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                if (value.equals("new_style")) {
                    isUseNewStyle = true;
                } else if (value.startsWith(ANIMATION)) {
                    //动画
                    animation = value.substring(ANIMATION.length());
                } else if (value.startsWith(VERTICAL)) {
                    //竖版布局
                    verticalStyle = value;
                } else if (value.startsWith(HORIZONTAL)) {
                    //横版布局
                    horizontalStyle = value;
                } else if (value.startsWith(CSJ_VERTICAL)) {
                    //穿山甲竖版布局
                    csjVerticalStyle = value.substring(CSJ.length());
                } else if (value.startsWith(CSJ_HORIZONTAL)) {
                    //穿山甲横版布局
                    csjHorizontalStyle = value.substring(CSJ.length());
                } else if (value.startsWith(GDT_VERTICAL)) {
                    //广点通竖版布局
                    gdtVerticalStyle = value.substring(GDT.length());
                } else if (value.startsWith(GDT_HORIZONTAL)) {
                    //广点通横版布局
                    gdtHorizontalStyle = value.substring(GDT.length());
                } else if (value.startsWith(BAIDU_VERTICAL)) {
                    //百度竖版布局
                    baiduVerticalStyle = value.substring(BAIDU.length());
                } else if (value.startsWith(BAIDU_HORIZONTAL)) {
                    //百度横版布局
                    baiduHorizontalStyle = value.substring(BAIDU.length());
                } else if (value.startsWith(TANX_VERTICAL)) {
                    //阿里竖版布局
                    tanxVerticalStyle = value.substring(TANX.length());
                } else if (value.startsWith(TANX_HORIZONTAL)) {
                    //阿里横版布局
                    tanxHorizontalStyle = value.substring(TANX.length());
                } else if (value.startsWith(BEIYE_VERTICAL)) {
                    //倍业竖版布局
                    beiyeVerticalStyle = value.substring(BEIYE.length());
                } else if (value.startsWith(BEIYE_HORIZONTAL)) {
                    //倍业横版布局
                    beiyeHorizontalStyle = value.substring(BEIYE.length());
                } else if (value.startsWith(HUAWEI_VERTICAL)) {
                    //华为竖版布局
                    huaweiVerticalStyle = value.substring(HUAWEI.length());
                } else if (value.startsWith(HUAWEI_HORIZONTAL)) {
                    //华为横版布局
                    huaweiHorizontalStyle = value.substring(HUAWEI.length());
                } else if (value.startsWith(OPPO_VERTICAL)) {
                    //OPPO竖版布局
                    oppoVerticalStyle = value.substring(OPPO.length());
                } else if (value.startsWith(OPPO_HORIZONTAL)) {
                    //OPPO横版布局
                    oppoHorizontalStyle = value.substring(OPPO.length());
                } else if (value.startsWith(CLOSE_BUTTON)) {
                    // A non-numeric suffix yields 100, meaning no scaling; zero or a negative
                    // number is stored but getCloseHeight then ignores it.
                    closeScale = getClsoeScale(value, CLOSE_BUTTON);
                } else if (value.startsWith(CSJ_CLOSE_BUTTON)) {
                    csjCloseScale = getClsoeScale(value, CSJ_CLOSE_BUTTON);
                } else if (value.startsWith(GDT_CLOSE_BUTTON)) {
                    gdtCloseScale = getClsoeScale(value, GDT_CLOSE_BUTTON);
                } else if (value.startsWith(BAIDU_CLOSE_BUTTON)) {
                    baiduCloseScale = getClsoeScale(value, BAIDU_CLOSE_BUTTON);
                } else if (value.startsWith(TANX_CLOSE_BUTTON)) {
                    tanxCloseScale = getClsoeScale(value, TANX_CLOSE_BUTTON);
                } else if (value.startsWith(BEIYE_CLOSE_BUTTON)) {
                    beiyeCloseScale = getClsoeScale(value, BEIYE_CLOSE_BUTTON);
                } else if (value.startsWith(HUAWEI_CLOSE_BUTTON)) {
                    huaweiCloseScale = getClsoeScale(value, HUAWEI_CLOSE_BUTTON);
                } else if (value.startsWith(OPPO_CLOSE_BUTTON)) {
                    oppoCloseScale = getClsoeScale(value, OPPO_CLOSE_BUTTON);
                }
            }
        }
    }

    /**
     * Any parse failure, including an empty suffix, returns CLOSE_SCALE.
     */
    private int getClsoeScale(String value, String typeName) {
        try {
            String scaleStr = value.substring(typeName.length());
            return Integer.parseInt(scaleStr);
        } catch (Exception e) {

        }
        return CLOSE_SCALE;
    }

    /**
     * The delete view is the only view wired here to close the dialog; isShowing() keeps a tap on
     * an already hidden dialog from calling dismiss() again.
     */
    private void initListener() {
        if (customTableScreenAdsInfo.getDelteView() != null) {
            customTableScreenAdsInfo.getDelteView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isShowing()) {
                        dismiss();
                    }
                }
            });
        }
    }

    /**
     * super.show() runs first, which invokes onCreate on the first call, then the reveal for the
     * configured animation. An unrecognised animation is rewritten to unfold so getStyle reports
     * what was played. Exceptions, including ones from onCreate, are caught and logged only in
     * debug builds, so the caller sees no error.
     */
    @Override
    public void show() {
        try {
            super.show();
            if (FALL_JITTER.equals(animation)) {
                showFallJitterStyle();
            } else if (NO.equals(animation)) {
                showNoStyle();
            } else {
                this.animation = UNFOLD;
                showUnfoldStyle();
            }
            LogUtil.i("自渲染插屏广告显示了。。调用了show方法。");
        } catch (Exception e) {
            if (BaseApplication.isDebug()) {
                LogUtil.i("自渲染插屏广告显示 异常。。。" + MyExceptionHandler.getThrowableDetail(e));
            }
        }
    }

    /**
     * Reveals the container at once, with setShowScaleY(false) applied before it becomes visible.
     */
    private void showNoStyle() {
        if (adRelativeLayoutContainer != null) {
            adRelativeLayoutContainer.setShowScaleY(false);
            adRelativeLayoutContainer.setVisibility(View.VISIBLE);
        }
        if (isShowShakeView) {
            shakeView();
        }
    }

    /**
     * Same container steps as showNoStyle; the falling entrance comes from the window animation
     * set in setWindowStyle.
     */
    private void showFallJitterStyle() {
        if (adRelativeLayoutContainer != null) {
            adRelativeLayoutContainer.setShowScaleY(false);
            adRelativeLayoutContainer.setVisibility(View.VISIBLE);
        }
        if (isShowShakeView) {
            shakeView();
        }
    }

    /**
     * Waits 100 ms on a Handler bound to the calling thread's Looper, then sets a 350 ms duration
     * on the container before making it visible. Errors in the delayed task are caught inside it,
     * since the try in show() has already returned by then.
     */
    private void showUnfoldStyle() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (adRelativeLayoutContainer != null) {
                        adRelativeLayoutContainer.setDuration(350);
                        adRelativeLayoutContainer.setVisibility(View.VISIBLE);
                    }
                    if (isShowShakeView) {
                        shakeView();
                    }
                } catch (Exception e) {
                    if (BaseApplication.isDebug()) {
                        LogUtil.i("自渲染插屏广告显示 异常。。。" + MyExceptionHandler.getThrowableDetail(e));
                    }
                }
            }
        }, 100);
    }

    /**
     * 摇一摇显示了 摇一摇动画开始
     */
    private void shakeView() {
        // conShake exists only for styles that ran shetShowShakeOrDownLoadView (horizontal3 to 7,
        // vertical1 to 7). horizontal1, 2 and 8 and vertical8 use the NativeAdsInfo shake views
        // instead, and all three must be non-null for anything to happen.
        if (conShake != null) {
            conShake.setVisibility(View.VISIBLE);
            ImageView shake = conShake.findViewById(R.id.iv_shake);
            if (shake != null) {
                startRotationAnin(shake);
            }
        } else if (customTableScreenAdsInfo != null) {
            LinearLayout shake = customTableScreenAdsInfo.getLlShakeView();
            ImageView iShake = customTableScreenAdsInfo.getIvShakeView();
            View bgBackGround = customTableScreenAdsInfo.getViewShakeBg();
            if (shake != null && iShake != null && bgBackGround != null) {
                ViewUtils.setVisibility(shake, View.VISIBLE);
                ViewUtils.setVisibility(bgBackGround, View.VISIBLE);
                startRotationAnin(iShake);
            }
        }
    }


    //启动动画
    private void startRotationAnin(View target) {
        // Swings from 15 to -15 degrees and back every 800 ms at constant speed, repeating until
        // dismiss() cancels it.
        rotationAnim = ObjectAnimator.ofFloat(target, View.ROTATION, 15, -15, 15);
        rotationAnim.setInterpolator(new LinearInterpolator()); // 设置为线性插入器，确保动画匀速执行
        rotationAnim.setRepeatCount(ObjectAnimator.INFINITE); // 无限重复
        rotationAnim.setDuration(800);
        rotationAnim.start(); // 开始动画
    }

    /**
     * A transparent window background leaves only the inflated views visible. For fall_jitter the
     * dialogWindowAnim style and a 0,0 offset are set; other animations keep the theme's window
     * animation.
     */
    private void setWindowStyle() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.color_000000_00);
            if (FALL_JITTER.equals(animation)) {
                window.setWindowAnimations(R.style.dialogWindowAnim);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.x = 0;
                lp.y = 0;
                window.setAttributes(lp);
            }
        }
    }

    /**
     * super.dismiss() runs first; the cleanup runs only while customTableScreenAdsInfo is
     * non-null, so the listener fires and the rotation is cancelled on the first dismiss only.
     * Exceptions are swallowed.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();

            if (customTableScreenAdsInfo != null) {
                customTableScreenAdsInfo.setDialog(null);
                customTableScreenAdsInfo = null;
                if (dismissListener != null) {
                    dismissListener.dismiss();
                }
                if (rotationAnim != null) {
                    rotationAnim.cancel();
                    rotationAnim = null;
                }
            }
        } catch (Exception e) {
            //忽略异常
        }
    }

    /**
     * Callback fired from dismiss() after the ads info has been unlinked from this dialog.
     */
    public interface DismissListener {
        void dismiss();
    }

    /**
     * A missing preference reads as off, which returns true and makes the constructor call
     * setCancelable(false).
     */
    private boolean isCancelAble() {
        String data = SharedPreferenceUtils_Pref.getString(getContext(), "DIALOG_CANCELABLE", "off");
        return "off".equals(data);
    }

    /**
     * Call before show(): onCreate reads the flag for heights and visibility, and show() reads it
     * to start the shake rotation.
     */
    public void setShowShakeView(boolean showShakeView) {
        isShowShakeView = showShakeView;
    }

    public View getClickView() {
        return clickRootView;
    }

    public ViewGroup getContentRootView() {
        return contentRootView;
    }

    /**
     * Label such as vertical3_fall_jitter. Before show() the animation part is the parsed value;
     * show() turns unknown values into unfold.
     */
    public String getStyle() {
        return layoutStyle + "_" + animation;
    }


    public AdRelativeLayoutContainer getAdRelativeLayoutContainer() {
        return adRelativeLayoutContainer;
    }

    public ImageView getBlueView() {
        return blueView;
    }

    /**
     * Fills AdParameter gravity and margins for the current layoutStyle. Each branch recomputes
     * its layout method's geometry from screen size, text size and close scale rather than reading
     * laid-out views, so it works before layout; the isShowShakeView and compositeName passed in
     * should match the dialog's own. A null adParameter or unknown style does nothing.
     */
    public void setGdtAdTagLocation(AdParameter adParameter, String compositeName, boolean isShowShakeView) {
        if (adParameter != null) {
            if (style_horizontal1.equals(layoutStyle) || style_horizontal2.equals(layoutStyle)) {
                setHorizontalStyle1_2GdtTagLocation(adParameter);
            } else if (style_horizontal3.equals(layoutStyle)) {
                setHorizontalStyle3GdtTagLocation(adParameter, isShowShakeView);
            } else if (style_horizontal4.equals(layoutStyle)) {
                setHorizontalStyle4GdtTagLocation(adParameter, isShowShakeView);
            } else if (style_horizontal5.equals(layoutStyle)) {
                setHorizontalStyle5GdtTagLocation(adParameter, isShowShakeView);
            } else if (style_horizontal6.equals(layoutStyle)) {
                setHorizontalStyle6GdtTagLocation(adParameter, compositeName, isShowShakeView);
            } else if (style_horizontal7.equals(layoutStyle)) {
                setHorizontalStyle7GdtTagLocation(adParameter, compositeName, isShowShakeView);
            } else if (style_horizontal8.equals(layoutStyle)) {
                setHorizontalStyle8GdtTagLocation(adParameter);
            } else if (style_vertical1.equals(layoutStyle)) {
                setVerticalStyle1GdtTagLocation(adParameter, isShowShakeView);
            } else if (style_vertical2.equals(layoutStyle)) {
                setVerticalStyle2GdtTagLocation(adParameter, isShowShakeView);
            } else if (style_vertical3.equals(layoutStyle)) {
                setVerticalStyle3GdtTagLocation(adParameter, isShowShakeView);
            } else if (style_vertical4.equals(layoutStyle)) {
                setVerticalStyle4GdtTagLocation(adParameter, isShowShakeView);
            } else if (style_vertical5.equals(layoutStyle)) {
                setVerticalStyle5GdtTagLocation(adParameter, isShowShakeView);
            } else if (style_vertical6.equals(layoutStyle)) {
                setVerticalStyle6GdtTagLocation(adParameter, compositeName, isShowShakeView);
            } else if (style_vertical7.equals(layoutStyle)) {
                setVerticalStyle7GdtTagLocation(adParameter, isShowShakeView);
            } else if (style_vertical8.equals(layoutStyle)) {
                setVerticalStyle8GdtTagLocation(adParameter);
            }

        }
    }

    /**
     * 广告一、二的广点通标签位置
     */
    private void setHorizontalStyle1_2GdtTagLocation(AdParameter adParameter) {
        // Top-right, with the side gap as right margin; the top margin is media height + close
        // size + 4 dp with no centering term, so a 1000 px card with a 75 px close gives 562 + 75
        // + 12 with 4 dp at 12 px.
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.TOP;
        int distance = get1_2Distance();
        adParameter.adTagRightMargin = distance;
        int windowWidth = screenWidth - adParameter.adTagRightMargin * 2;
        int adContentHeight = windowWidth * 9 / 16;
        int closeHeight = getCloseHeight();
        adParameter.adTagTopMargin = adContentHeight + closeHeight + DeviceUtil.dip2px(getContext(), 4);
    }


    /**
     * 广告三的广点通标签位置
     */
    private void setHorizontalStyle3GdtTagLocation(AdParameter adParameter, boolean isShowShakeView) {
        // Assumes the outer block is centred in the screen height minus the status bar: half the
        // free space, then past the close button and the media, plus 4 dp. allHeight equals the
        // rlv_content_ad height of setHorizontal3LayoutStyle, and the 12 dp and close size
        // complete the outer height.
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.TOP;
        int distance = getHorizontal3_8Distance();
        int statusBarHeight = DeviceUtil.getStatusBarHeight(getContext());
        int windowWidth = screenWidth - distance * 2;
        int adContentHeight = windowWidth * 9 / 16;
        int allHeight = adContentHeight + DeviceUtil.dip2px(getContext(), 192);
        if (isShowShakeView) {
            allHeight += DeviceUtil.dip2px(getContext(), 86);
            //一行文本的高度
            int shakeViewTextHeight = DeviceUtil.getTextHeight(getContext(), 10);
            allHeight += shakeViewTextHeight;
        } else {
            allHeight += DeviceUtil.dip2px(getContext(), 80);
        }
        int closeHeight = getCloseHeight();
        int gdtMarginTopPadding = DeviceUtil.dip2px(getContext(), 12);
        // E.g. screen 2340, status bar 72, allHeight 1300, close 75, 12 dp at 36: (2340 - 72 -
        // 1300 - 75 - 36) / 2 = 428, then 428 + 75 + 562 + 12 = 1077.
        adParameter.adTagTopMargin = (screenHeight - statusBarHeight - allHeight - closeHeight - gdtMarginTopPadding) / 2 + closeHeight + adContentHeight + DeviceUtil.dip2px(getContext(), 4);
        adParameter.adTagRightMargin = distance;
    }

    /**
     * 广告四的广点通标签位置
     */
    private void setHorizontalStyle4GdtTagLocation(AdParameter adParameter, boolean isShowShakeView) {
        // Here allHeight already includes the close size and 20 dp, matching the outer height of
        // setHorizontal4LayoutStyle, so the centering term subtracts nothing else.
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.TOP;
        int distance = getHorizontal3_8Distance();
        int windowWidth = screenWidth - distance * 2;
        int adContentHeight = windowWidth * 9 / 16;
        int allHeight = adContentHeight + DeviceUtil.dip2px(getContext(), 216);
        int closeHeight = getCloseHeight();
        allHeight += closeHeight;
        allHeight += DeviceUtil.dip2px(getContext(), 20);
        if (isShowShakeView) {
            allHeight += DeviceUtil.dip2px(getContext(), 66);
            //一行文本的高度
            int shakeViewTextHeight = DeviceUtil.getTextHeight(getContext(), 10);
            allHeight += shakeViewTextHeight;
        } else {
            allHeight += DeviceUtil.dip2px(getContext(), 40);
        }
        int statusBarHeight = DeviceUtil.getStatusBarHeight(getContext());
        adParameter.adTagTopMargin = (screenHeight - statusBarHeight - allHeight) / 2 + adContentHeight + DeviceUtil.dip2px(getContext(), 4) + closeHeight;
        adParameter.adTagRightMargin = distance;
    }

    /**
     * 广告五的广点通标签位置
     */
    private void setHorizontalStyle5GdtTagLocation(AdParameter adParameter, boolean isShowShakeView) {
        // 224 dp equals the 40 dp top-panel extra plus the 184 dp of the layout method; the offset
        // past the close button is 24 dp instead of 4.
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.TOP;

        int distance = getHorizontal3_8Distance();
        int windowWidth = screenWidth - distance * 2;
        int adContentHeight = windowWidth * 9 / 16;

        int closeHeight = getCloseHeight();
        int allHeight = adContentHeight + DeviceUtil.dip2px(getContext(), 224);

        if (isShowShakeView) {
            allHeight += DeviceUtil.dip2px(getContext(), 86);
            //一行文本的高度
            int shakeViewTextHeight = DeviceUtil.getTextHeight(getContext(), 10);
            allHeight += shakeViewTextHeight;
        } else {
            allHeight += DeviceUtil.dip2px(getContext(), 80);
        }
        allHeight += closeHeight;
        allHeight += DeviceUtil.dip2px(getContext(), 12);
        int statusBarHeight = DeviceUtil.getStatusBarHeight(getContext());
        adParameter.adTagTopMargin = (screenHeight - statusBarHeight - allHeight) / 2 + closeHeight + DeviceUtil.dip2px(getContext(), 24) + adContentHeight;
        adParameter.adTagRightMargin = distance;
    }

    /**
     * 广告六的广点通标签位置
     */
    private void setHorizontalStyle6GdtTagLocation(AdParameter adParameter, String compositeName, boolean isShowShakeView) {
        // allHeight matches the outer height of the layout method, which has no close term; the
        // tag sits a fixed 123 dp below the media height from the centred top.
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.TOP;
        int distance = getHorizontal3_8Distance();
        int windowWidth = screenWidth - distance * 2;
        int adContentHeight = windowWidth * 9 / 16;
        int allHeight = adContentHeight + DeviceUtil.dip2px(getContext(), 214);

        if (isShowShakeView) {
            allHeight += DeviceUtil.dip2px(getContext(), 98);
            //一行文本的高度
            int shakeViewTextHeight = DeviceUtil.getTextHeight(getContext(), 10);
            allHeight += shakeViewTextHeight;
        } else {
            allHeight += DeviceUtil.dip2px(getContext(), 72);
        }

        int statusBarHeight = DeviceUtil.getStatusBarHeight(getContext());
        int defaultTopMargin = DeviceUtil.dip2px(getContext(), 123);

        adParameter.adTagTopMargin = (screenHeight - statusBarHeight - allHeight) / 2 + adContentHeight + defaultTopMargin;
        adParameter.adTagRightMargin = distance;
    }

    /**
     * 广告七的广点通标签位置
     */
    private void setHorizontalStyle7GdtTagLocation(AdParameter adParameter, String compositeName, boolean isShowShakeView) {
        // Same as the style 6 calculation with a 186-dp offset.
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.TOP;
        int distance = getHorizontal3_8Distance();
        int windowWidth = screenWidth - distance * 2;
        int adContentHeight = windowWidth * 9 / 16;
        int allHeight = adContentHeight + DeviceUtil.dip2px(getContext(), 214);
        if (isShowShakeView) {
            allHeight += DeviceUtil.dip2px(getContext(), 98);
            //一行文本的高度
            int shakeViewTextHeight = DeviceUtil.getTextHeight(getContext(), 10);
            allHeight += shakeViewTextHeight;
        } else {
            allHeight += DeviceUtil.dip2px(getContext(), 72);
        }

        int statusBarHeight = DeviceUtil.getStatusBarHeight(getContext());
        int defaultTopMargin = DeviceUtil.dip2px(getContext(), 186);

        adParameter.adTagTopMargin = (screenHeight - statusBarHeight - allHeight) / 2 + adContentHeight + defaultTopMargin;
        adParameter.adTagRightMargin = distance;
    }

    /**
     * 广告八的广点通标签位置
     */
    private void setHorizontalStyle8GdtTagLocation(AdParameter adParameter) {
        // statusBarHeight here holds the top gap of a 70% card centred in the full screen height;
        // the tag top is that gap plus the media frame less 8 dp. Screen 2340 gives a 1638 card
        // and a 351 gap.
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.TOP;
        int distance = getVertical4_8Distance();
        int allHeight = (int) (screenHeight * 0.7f);
        int adContentHeight = allHeight - DeviceUtil.dip2px(getContext(), 128);

        int statusBarHeight = (screenHeight - allHeight) / 2;
        int defaultTopMargin = DeviceUtil.dip2px(getContext(), 8);

        adParameter.adTagTopMargin = adContentHeight + statusBarHeight - defaultTopMargin;
        adParameter.adTagRightMargin = distance;
    }

    /**
     * 广告一的广点通标签位置
     */
    private void setVerticalStyle1GdtTagLocation(AdParameter adParameter, boolean isShowShakeView) {
        // The only style placed top-left, using adTagLeftMargin; vertical2 uses the same top
        // margin on the right side.
        adParameter.adTagGravity = Gravity.LEFT | Gravity.TOP;
        int distance = get1_2Distance();

        int windowWidth = (screenWidth - distance * 2) / 2;
        int adContentHeight = windowWidth * 16 / 9;
        int statusBarHeight = DeviceUtil.getStatusBarHeight(getContext());
        int closeHeight = getCloseHeight();
        int gdtMarginTopPadding = DeviceUtil.dip2px(getContext(), 12);
        adParameter.adTagTopMargin = (screenHeight - statusBarHeight - adContentHeight - closeHeight - gdtMarginTopPadding) / 2 + closeHeight + DeviceUtil.dip2px(getContext(), 4) + adContentHeight;
        adParameter.adTagLeftMargin = distance;
    }


    /**
     * 广告二的广点通标签位置
     */
    private void setVerticalStyle2GdtTagLocation(AdParameter adParameter, boolean isShowShakeView) {
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.TOP;
        int distance = get1_2Distance();
        int windowWidth = (screenWidth - distance * 2) / 2;
        int adContentHeight = windowWidth * 16 / 9;
        int closeHeight = getCloseHeight();
        int statusBarHeight = DeviceUtil.getStatusBarHeight(getContext());
        int gdtMarginTopPadding = DeviceUtil.dip2px(getContext(), 12);
        adParameter.adTagTopMargin = (screenHeight - statusBarHeight - adContentHeight - closeHeight - gdtMarginTopPadding) / 2 + closeHeight + DeviceUtil.dip2px(getContext(), 4) + adContentHeight;
        adParameter.adTagRightMargin = distance;
    }

    /**
     * 广告三的广点通标签位置
     */
    private void setVerticalStyle3GdtTagLocation(AdParameter adParameter, boolean isShowShakeView) {
        // Mirrors both sizing branches of setVertical3LayoutStyle; in the widescreen branch
        // adWindowWidth holds the side gap. The tag sits 8 dp above the bottom of the centred
        // outer block.
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.TOP;
        int adContentHeight;
        int adWindowWidth;
        int closeHeight = getCloseHeight();
        if (DeviceUtil.isWidescreen(getContext())) {
            //上下限制
            adContentHeight = (int) (screenHeight * 0.8f - closeHeight - DeviceUtil.dip2px(getContext(), 12));
            adWindowWidth = (int) (screenWidth - adContentHeight * 9f / 16f) / 2;
        } else {
            adWindowWidth = getVertical3Distance();
            int dtWindowWidth = screenWidth - adWindowWidth * 2;
            adContentHeight = (int) (dtWindowWidth * 16f / 9f);
        }
        int allHeight = adContentHeight + closeHeight + DeviceUtil.dip2px(getContext(), 12);
        int gdtMarginTopPadding = DeviceUtil.dip2px(getContext(), 8);
        int statusBarHeight = DeviceUtil.getStatusBarHeight(getContext());

        adParameter.adTagTopMargin = (screenHeight - statusBarHeight - allHeight) / 2 + allHeight - gdtMarginTopPadding;
        adParameter.adTagRightMargin = adWindowWidth;
    }

    /**
     * 广告四的广点通标签位置
     */
    private void setVerticalStyle4GdtTagLocation(AdParameter adParameter, boolean isShowShakeView) {
        // allHeight is the full outer height (container, close size and 12 dp); the tag sits 4 dp
        // below the media frame after the close button.
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.TOP;
        int distance = getVertical4_8Distance();
        int adContentHeight = DeviceUtil.dip2px(getContext(), 240);

        int allHeight = adContentHeight + DeviceUtil.dip2px(getContext(), 162);
        int closeHeight = getCloseHeight();
        allHeight += closeHeight;
        if (isShowShakeView) {
            allHeight += DeviceUtil.dip2px(getContext(), 76);
            //一行文本的高度
            int shakeViewTextHeight = DeviceUtil.getTextHeight(getContext(), 10);
            allHeight += shakeViewTextHeight;
        } else {
            allHeight += DeviceUtil.dip2px(getContext(), 70);
        }
        allHeight += DeviceUtil.dip2px(getContext(), 12);

        int statusBarHeight = DeviceUtil.getStatusBarHeight(getContext());
        adParameter.adTagTopMargin = (screenHeight - statusBarHeight - allHeight) / 2 + adContentHeight + DeviceUtil.dip2px(getContext(), 4) + closeHeight;
        adParameter.adTagRightMargin = distance;
    }

    /**
     * 广告五的广点通标签位置
     */
    private void setVerticalStyle5GdtTagLocation(AdParameter adParameter, boolean isShowShakeView) {
        // Same outer sum and offset as vertical4.
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.TOP;
        int distance = getVertical4_8Distance();
        int adContentHeight = DeviceUtil.dip2px(getContext(), 240);

        int allHeight = adContentHeight + DeviceUtil.dip2px(getContext(), 162);
        int closeHeight = getCloseHeight();
        allHeight += closeHeight;
        if (isShowShakeView) {
            allHeight += DeviceUtil.dip2px(getContext(), 76);
            //一行文本的高度
            int shakeViewTextHeight = DeviceUtil.getTextHeight(getContext(), 10);
            allHeight += shakeViewTextHeight;
        } else {
            allHeight += DeviceUtil.dip2px(getContext(), 70);
        }
        allHeight += DeviceUtil.dip2px(getContext(), 12);

        int statusBarHeight = DeviceUtil.getStatusBarHeight(getContext());
        adParameter.adTagTopMargin = (screenHeight - statusBarHeight - allHeight) / 2 + adContentHeight + closeHeight + DeviceUtil.dip2px(getContext(), 4);
        adParameter.adTagRightMargin = distance;
    }

    /**
     * 广告六的广点通标签位置
     */
    private void setVerticalStyle6GdtTagLocation(AdParameter adParameter, String compositeName, boolean isShowShakeView) {
        // Right margin centres the 9:16 media in the dialog: a 900 px dialog with 641 px media and
        // a 90 px gap gives 129 + 90 = 219. The top margin rebuilds the logo offset of
        // setVertical6LayoutStyle, then adds 61 dp, one title line and the media height, less 8
        // dp. Text is measured from compositeName, so it should be the shown description.
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.TOP;

        int adWindowWidth = getVertical4_8Distance();

        int contentHeight = (int) (screenHeight * 0.75f);
        int dtWindowWidth = screenWidth - adWindowWidth * 2;

        int adContentHeight = (int) (contentHeight * 0.65f);
        int adContentHeightWidth = adContentHeight * 9 / 16;

        int allHeight = contentHeight + DeviceUtil.dip2px(getContext(), 8);

        if (isShowShakeView) {
            allHeight += DeviceUtil.dip2px(getContext(), 66);
            //一行文本的高度
            int shakeViewTextHeight = DeviceUtil.getTextHeight(getContext(), 10);
            allHeight += shakeViewTextHeight;
        } else {
            allHeight += DeviceUtil.dip2px(getContext(), 40);
        }
        int statusBarHeight = DeviceUtil.getStatusBarHeight(getContext());
        // The variable is reused for the top gap of the centred outer block, not a status bar
        // height.
        statusBarHeight = (screenHeight - statusBarHeight - allHeight) / 2;

        int textHeight = getTitleAndDescHeight(compositeName, dtWindowWidth - DeviceUtil.dip2px(getContext(), 16));
        int shakeBtHeight = DeviceUtil.dip2px(getContext(), 76);

        //内容区域顶部留白
        int defaultTopMargin = (contentHeight - (shakeBtHeight + adContentHeight + textHeight)) / 2;
        defaultTopMargin += DeviceUtil.dip2px(getContext(), 61);

        int titleHeight = getTitleHeight();
        //文字的高度
        defaultTopMargin += titleHeight;
        //gdt距离下面图片
        defaultTopMargin += adContentHeight;

        adParameter.adTagRightMargin = (dtWindowWidth - adContentHeightWidth) / 2 + adWindowWidth;
        adParameter.adTagTopMargin = statusBarHeight + defaultTopMargin - DeviceUtil.dip2px(getContext(), 8);
    }

    /**
     * 广告七的广点通标签位置
     */
    private void setVerticalStyle7GdtTagLocation(AdParameter adParameter, boolean isShowShakeView) {
        // The tag sits 8 dp above the bottom of the 75% card, with the side gap as right margin.
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.TOP;

        int adWindowWidth = getVertical4_8Distance();

        int contentHeight = (int) (screenHeight * 0.75f);

        int allHeight = contentHeight + DeviceUtil.dip2px(getContext(), 8);
        if (isShowShakeView) {
            allHeight += DeviceUtil.dip2px(getContext(), 66);
            //一行文本的高度
            int shakeViewTextHeight = DeviceUtil.getTextHeight(getContext(), 10);
            allHeight += shakeViewTextHeight;
        } else {
            allHeight += DeviceUtil.dip2px(getContext(), 40);
        }

        int statusBarHeight = DeviceUtil.getStatusBarHeight(getContext());

        statusBarHeight = (screenHeight - statusBarHeight - allHeight) / 2;

        adParameter.adTagTopMargin = statusBarHeight + contentHeight - DeviceUtil.dip2px(getContext(), 8);
        adParameter.adTagRightMargin = adWindowWidth;
    }

    /**
     * 广告八的广点通标签位置
     */
    private void setVerticalStyle8GdtTagLocation(AdParameter adParameter) {
        // Same numbers as the horizontal8 calculation.
        adParameter.adTagGravity = Gravity.RIGHT | Gravity.TOP;
        int distance = getVertical4_8Distance();
        int allHeight = (int) (screenHeight * 0.7f);
        int adContentHeight = allHeight - DeviceUtil.dip2px(getContext(), 128);

        int statusBarHeight = (screenHeight - allHeight) / 2;
        int defaultTopMargin = DeviceUtil.dip2px(getContext(), 8);

        adParameter.adTagTopMargin = adContentHeight + statusBarHeight - defaultTopMargin;
        adParameter.adTagRightMargin = distance;
    }


    /**
     * Overload with isGdtStyle false.
     */
    public static NativeAdsInfo getNativeAdsInfo(Activity context, String id, MediaInfo mediaInfo, boolean isPortrait, String adType) {
        return getNativeAdsInfo(context, id, mediaInfo, isPortrait, false, adType);
    }

    /**
     * Builds a dialog only to run the constructor's parsing, style resolution and inflation, and
     * returns its NativeAdsInfo, which keeps a reference to that dialog through setDialog. Any
     * exception during construction returns null.
     */
    public static NativeAdsInfo getNativeAdsInfo(Activity context, String id, MediaInfo mediaInfo, boolean isPortrait, boolean isGdtStyle, String adType) {
        try {
            TableScreenDialog tableScreenDialog = new TableScreenDialog(context, id, mediaInfo, isPortrait, isGdtStyle, adType);
            return tableScreenDialog.customTableScreenAdsInfo;
        } catch (Exception e) {

        }
        return null;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Read only by horizontal1 and horizontal2 during onCreate, so it must be set before show().
     */
    public void setAdSize(int adWidth, int adHeight) {
        this.adWidth = adWidth;
        this.adHeight = adHeight;
    }

    /**
     * A value in (0, 1) marks portrait media and takes precedence over setAdSize; zero, negative
     * or values of 1 and above do not narrow the video.
     */
    public void setAdAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }
}
