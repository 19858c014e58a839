/*
 * Builds and shows a full-screen interstitial dialog for a self-rendered native ad, choosing one
 * of six layout variants and sizing each view in code from the screen size. The constructor parses
 * a semicolon-separated deeplink config from the MediaInfo. It then resolves the layout name for
 * the ad platform and orientation, and asks NativeAdsFactory for the matching inflated ad view.
 * The static createNativeAd entry returns that NativeAdsInfo, which holds a back-reference to the
 * dialog. On first show, onCreate sizes the views for the chosen layout, show picks an entrance
 * animation, and dismiss tears down the callbacks, animator and back-reference. The position*Tag
 * methods repeat the layout arithmetic so a caller can place an ad tag over the same spot on
 * screen.
 */
package ad.tablescreen;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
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
import com.lu.figerflyads.view.AdRelativeLayoutContainer;
import com.lu.readmode.ReadModeManager;
import com.lu.textsize.TextSizeManager;

import app.config.AppState;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.CrashHandler;
import app.util.DeviceUtils;
import app.util.Logger;
import app.util.PrefsUtils;
import com.lu.utils.ViewUtils;
import ads.control.NativeAdsFactory;

/**
 * Fields filled by the constructor (layout names, close sizes, screen size) are read later by
 * onCreate. setShowShake, setWidthRatio and setRatioSize therefore only affect the layout when
 * they are called before the first show.
 */
public class TableScreenAdDialog extends Dialog {

    /**
     * Ad views built by the factory; it points back to this dialog through setDialog until dismiss
     * clears that link and sets this field to null.
     */
    public NativeAdsInfo adInfo;
    /**
     * Container of the ad content; the show paths reveal the ad by making this view visible.
     */
    public AdRelativeLayoutContainer adContainer;
    /**
     * Set only for the horizontal2, horizontal8, vertical7 and vertical8 layouts; it stays null
     * for horizontal7 and vertical2.
     */
    public ImageView blueImage;
    /**
     * The same object as adContainer for horizontal2, vertical2 and the fallback, and the outer
     * ll_out_tableScreenAd view for the other layouts.
     */
    public View adRoot;
    /**
     * Filled only for horizontal2, vertical2 and the fallback, each time with adContainer; null
     * otherwise.
     */
    public ViewGroup adGroup;
    /**
     * Filled by bindShakeViews, which only horizontal7, vertical2 and vertical7 call; when it is
     * null, startShake uses the shake views held by adInfo instead.
     */
    public ConstraintLayout shakeLayout;
    public TextView downloadButton;
    /**
     * Read during the onCreate layout and again at show time, so setShowShake must run before the
     * first show to change the card height.
     */
    public boolean showShake;
    /**
     * Kept so that dismiss can cancel the endless rotation.
     */
    public ObjectAnimator shakeAnimator;
    public DismissListener dismissListener;
    public String platform;
    /**
     * Per-platform close button scales in percent, taken from the deeplink. A value of -1 means
     * not configured, and resolveLayoutType only applies a value above zero.
     */
    public int csjCloseSize = -1, gdtCloseSize = -1, baiduCloseSize = -1, tanxCloseSize = -1,
            beiYeCloseSize = -1, huaweiCloseSize = -1, honorCloseSize = -1, oppoCloseSize = -1;

    /**
     * Captured once in the constructor; every size is derived from these, and configCallbacks
     * compares the live width against screenWidth.
     */
    public int screenWidth, screenHeight;
    public float aspectRatio;

    /**
     * Generic layout names set by the deeplink. animationName keeps the text after animation_ and
     * is normalized by show.
     */
    public String horizontalLayout, verticalLayout, animationName = "unfold";
    /**
     * Per-platform layout names with the platform prefix stripped, so csj_vertical7 is stored as
     * vertical7.
     */
    public String csjHorizontal, csjVertical, gdtHorizontal, gdtVertical, baiduHorizontal, baiduVertical;
    public String tanxHorizontal, tanxVertical, beiYeHorizontal, beiYeVertical;
    public String huaweiHorizontal, huaweiVertical;
    public String honorHorizontal, honorVertical;
    public String oppoHorizontal, oppoVertical;
    /**
     * Close button scale in percent of a 25 dp base; 100 and non-positive values mean the default
     * size, see getCloseSize.
     */
    public int closeButtonSize = 100;
    /**
     * Resolved layout name that selects the factory view, the layout method and the tag position.
     * After bindAdView it always holds one of the six names.
     */
    public String layoutType;
    /**
     * Card width in pixels, written by the layout methods and by the small-ratio branch of
     * positionHorizontal2Tag and positionVertical2Tag.
     */
    public int contentWidth;
    /**
     * Creative width over height. Only layoutHorizontal2 reads it: a value strictly between 0 and
     * 1, or a portrait creative, narrows the media area.
     */
    public float widthRatio;
    /**
     * Creative pixel size. When ratioHeight exceeds ratioWidth and ratioWidth is positive,
     * layoutHorizontal2 switches to the left-pinned portrait arrangement.
     */
    public int ratioWidth, ratioHeight;


    /**
     * Registered in show and unregistered in dismiss. A configuration change that moves the screen
     * width away from the value captured at construction, such as a rotation, dismisses the
     * dialog, because every size was computed from that width. Changes that keep the width leave
     * the dialog showing.
     */
    public final ComponentCallbacks configCallbacks = new ComponentCallbacks() {
        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            int currentWidth = DeviceUtils.getScreenWidth(BaseApplication.getAppContext());
            int shownWidth = TableScreenAdDialog.this.screenWidth;
            if (currentWidth != shownWidth) {
                Logger.info("app 退出弹框广告 屏幕宽度发生变化 需要隐藏弹框");
                TableScreenAdDialog.this.dismiss();
            }
        }

        @Override
        public void onLowMemory() {
        }
    };

    /**
     * Order matters here. applyMediaInfo fills the layout and close-size fields, resolveLayoutType
     * turns them into layoutType, and bindAdView inflates the view for that layoutType.
     * isCancelDisabled treats a missing preference as off, so by default back presses and outside
     * taps do not cancel the dialog.
     */
    public TableScreenAdDialog(
            Activity activity,
            String adId,
            MediaInfo mediaInfo,
            boolean defaultVertical,
            boolean allowVerticalSwap,
            String platform) {
        super(activity, R.style.table_screen_ad_dialog_style);
        // Width and height come from the current display. aspectRatio is height over width,
        // e.g. 1920 / 1080 ≈ 1.78.
        this.screenWidth = DeviceUtils.getScreenWidth(BaseApplication.getAppContext());
        this.screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        this.aspectRatio = screenHeight * 1.0f / screenWidth;
        this.platform = platform;
        if (isCancelDisabled()) {
            setCancelable(false);
        }
        applyMediaInfo(mediaInfo);
        resolveLayoutType(defaultVertical, allowVerticalSwap);

        // 这个方法可能会依赖 layoutType
        bindAdView(activity, adId);
    }

    /**
     * Fills the ad tag gravity and margins in parameter for the resolved layoutType, using the
     * same size arithmetic as the matching layout method so the tag lands on the rendered card.
     * preferVertical takes the place of showShake in the 7 variants, so pass the same value. A
     * null parameter is ignored, and adId is passed on only in the horizontal7 case.
     */
    public void applyAdTagLayout(AdParameter parameter, String adId, boolean preferVertical) {
        if (parameter == null) return;
        if ("horizontal2".equals(layoutType)) {
            positionHorizontal2Tag(parameter);
        } else if ("horizontal7".equals(layoutType)) {
            positionHorizontal7Tag(parameter, adId, preferVertical);
        } else if ("horizontal8".equals(layoutType)) {
            positionHorizontal8Tag(parameter);
        } else if ("vertical2".equals(layoutType)) {
            positionVertical2Tag(parameter, preferVertical);
        } else if ("vertical7".equals(layoutType)) {
            positionVertical7Tag(parameter, preferVertical);
        } else if ("vertical8".equals(layoutType)) {
            positionVertical8Tag(parameter);
        }
    }

    /**
     * Without a deeplink all layout fields stay null, and resolveLayoutType falls back to
     * horizontal2 with the default close size and the unfold animation.
     */
    public final void applyMediaInfo(MediaInfo mediaInfo) {
        if (mediaInfo == null) return;
        String deeplink = mediaInfo.getDeeplink();
        if (TextUtils.isEmpty(deeplink)) return;
        parseDeeplink(deeplink);
    }

    /**
     * A platform pair replaces both generic names as soon as either half is set. For example, a
     * config with only csj_vertical7 sets horizontalLayout to null, and the fallback below then
     * fills it with vertical7. The local closeButtonSize shadows the field and holds the platform
     * scale.
     */
    public final void resolveLayoutType(boolean defaultVertical, boolean allowVerticalSwap) {
        int closeButtonSize = -1;
        if ("csj_".equals(platform)) {
            closeButtonSize = csjCloseSize;
            if (!TextUtils.isEmpty(csjVertical) || !TextUtils.isEmpty(csjHorizontal)) {
                verticalLayout = csjVertical;
                horizontalLayout = csjHorizontal;
            }
        } else if ("gdt_".equals(platform)) {
            closeButtonSize = gdtCloseSize;
            if (!TextUtils.isEmpty(gdtVertical) || !TextUtils.isEmpty(gdtHorizontal)) {
                verticalLayout = gdtVertical;
                horizontalLayout = gdtHorizontal;
            }
        } else if ("baidu_".equals(platform)) {
            closeButtonSize = baiduCloseSize;
            if (!TextUtils.isEmpty(baiduVertical) || !TextUtils.isEmpty(baiduHorizontal)) {
                verticalLayout = baiduVertical;
                horizontalLayout = baiduHorizontal;
            }
        } else if ("tanx_".equals(platform)) {
            closeButtonSize = tanxCloseSize;
            if (!TextUtils.isEmpty(tanxVertical) || !TextUtils.isEmpty(tanxHorizontal)) {
                verticalLayout = tanxVertical;
                horizontalLayout = tanxHorizontal;
            }
        } else if ("beiYe_".equals(platform)) {
            closeButtonSize = beiYeCloseSize;
            if (!TextUtils.isEmpty(beiYeVertical) || !TextUtils.isEmpty(beiYeHorizontal)) {
                verticalLayout = beiYeVertical;
                horizontalLayout = beiYeHorizontal;
            }
        } else if ("huawei_".equals(platform)) {
            closeButtonSize = huaweiCloseSize;
            if (!TextUtils.isEmpty(huaweiVertical) || !TextUtils.isEmpty(huaweiHorizontal)) {
                verticalLayout = huaweiVertical;
                horizontalLayout = huaweiHorizontal;
            }
            // For huawei_ with allowVerticalSwap, a vertical7 or vertical8 vertical name forces
            // the vertical choice even when the caller asked for the horizontal one.
            if (allowVerticalSwap && ("vertical7".equals(verticalLayout) || "vertical8".equals(verticalLayout))) {
                defaultVertical = true;
            }
        } else if ("honor_".equals(platform)) {
            closeButtonSize = honorCloseSize;
            if (!TextUtils.isEmpty(honorVertical) || !TextUtils.isEmpty(honorHorizontal)) {
                verticalLayout = honorVertical;
                horizontalLayout = honorHorizontal;
            }
        } else if ("oppo_".equals(platform)) {
            closeButtonSize = oppoCloseSize;
            if (!TextUtils.isEmpty(oppoVertical) || !TextUtils.isEmpty(oppoHorizontal)) {
                verticalLayout = oppoVertical;
                horizontalLayout = oppoHorizontal;
            }
        }

        // Empty halves borrow from each other; when both are empty the default is horizontal2.
        if (TextUtils.isEmpty(horizontalLayout) && TextUtils.isEmpty(verticalLayout)) {
            verticalLayout = "horizontal2";
            horizontalLayout = "horizontal2";
        } else if (TextUtils.isEmpty(horizontalLayout)) {
            horizontalLayout = verticalLayout;
        } else if (TextUtils.isEmpty(verticalLayout)) {
            verticalLayout = horizontalLayout;
        }

        // Landscape screens always use horizontal2, overriding every configured name.
        if (screenWidth > screenHeight) {
            verticalLayout = "horizontal2";
            horizontalLayout = "horizontal2";
        }

        // defaultVertical picks which name becomes active. For example, verticalLayout vertical7
        // with horizontalLayout horizontal8 gives vertical7 when it is true and horizontal8 when
        // it is false.
        if (defaultVertical) {
            layoutType = verticalLayout;
        } else {
            layoutType = horizontalLayout;
        }

        // Only a positive platform scale overrides the generic closeButton_ value; -1 keeps that
        // value.
        if (closeButtonSize > 0) {
            this.closeButtonSize = closeButtonSize;
        }

        if (BaseApplication.isInitialized()) {
            Logger.info("插屏广告 横版布局样式：" + horizontalLayout);
            Logger.info("插屏广告 竖版布局样式：" + verticalLayout);
            Logger.info("插屏广告 动画配置解析名称：" + animationName);
            Logger.info("插屏广告 关闭按钮缩放：" + this.closeButtonSize);
        }
    }

    /**
     * Each branch asks the factory for its variant and pulls the container views by id from that
     * variant's root. An unrecognized layoutType is rewritten to horizontal2 here, so onCreate and
     * applyAdTagLayout take the same branch as the inflated view.
     */
    public final void bindAdView(Activity activity, String adId) {
        if ("horizontal2".equals(layoutType)) {
            adInfo = NativeAdsFactory.createHorizontal2(activity, adId);
            adContainer = (AdRelativeLayoutContainer) adInfo.getRootViewRelativeLayout().findViewById(R.id.rlv_content_ad);
            blueImage = (ImageView) adInfo.getRootViewRelativeLayout().findViewById(R.id.iv_pic_blue);
            adRoot = adContainer;
            adGroup = adContainer;
        } else if ("horizontal7".equals(layoutType)) {
            adInfo = NativeAdsFactory.createHorizontal7(activity, adId);
            adContainer = (AdRelativeLayoutContainer) adInfo.getRootViewRelativeLayout().findViewById(R.id.rlv_content_ad);
            adRoot = adInfo.getRootViewRelativeLayout().findViewById(R.id.ll_out_tableScreenAd);
        } else if ("horizontal8".equals(layoutType)) {
            adInfo = NativeAdsFactory.createHorizontal8(activity, adId);
            adContainer = (AdRelativeLayoutContainer) adInfo.getRootViewRelativeLayout().findViewById(R.id.rlv_content_ad);
            blueImage = (ImageView) adInfo.getRootViewRelativeLayout().findViewById(R.id.iv_content_blue);
            adRoot = adInfo.getRootViewRelativeLayout().findViewById(R.id.ll_out_tableScreenAd);
        } else if ("vertical2".equals(layoutType)) {
            adInfo = NativeAdsFactory.createVertical2(activity, adId);
            AdRelativeLayoutContainer container = (AdRelativeLayoutContainer) adInfo.getRootViewRelativeLayout().findViewById(R.id.rlv_content_ad);
            adContainer = container;
            adRoot = container;
            adGroup = container;
        } else if ("vertical7".equals(layoutType)) {
            adInfo = NativeAdsFactory.createVertical7(activity, adId);
            adContainer = (AdRelativeLayoutContainer) adInfo.getRootViewRelativeLayout().findViewById(R.id.rlv_content_ad);
            adRoot = adInfo.getRootViewRelativeLayout().findViewById(R.id.ll_out_tableScreenAd);
            blueImage = (ImageView) adInfo.getRootViewRelativeLayout().findViewById(R.id.iv_content_blue);
        } else if ("vertical8".equals(layoutType)) {
            adInfo = NativeAdsFactory.createVertical8(activity, adId);
            adContainer = (AdRelativeLayoutContainer) adInfo.getRootViewRelativeLayout().findViewById(R.id.rlv_content_ad);
            adRoot = adInfo.getRootViewRelativeLayout().findViewById(R.id.ll_out_tableScreenAd);
            blueImage = (ImageView) adInfo.getRootViewRelativeLayout().findViewById(R.id.iv_content_blue);
        } else {
            layoutType = "horizontal2";
            adInfo = NativeAdsFactory.createHorizontal2(activity, adId);
            AdRelativeLayoutContainer container = (AdRelativeLayoutContainer) adInfo.getRootViewRelativeLayout().findViewById(R.id.rlv_content_ad);
            adContainer = container;
            adRoot = container;
            adGroup = container;
        }
        // Back-link that lets the ad object reach this dialog; dismiss sets it back to null.
        adInfo.setDialog(this);
    }

    /**
     * Must be set before the first show, since only layoutHorizontal2 reads it during onCreate.
     */
    public void setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
    }

    /**
     * Only the ratio matters. For example, 720 by 1280 makes the media area 720/1280 as wide as it
     * is tall in layoutHorizontal2.
     */
    public void setRatioSize(int width, int height) {
        this.ratioWidth = width;
        this.ratioHeight = height;
    }

    /**
     * Runs once, on the first show. It sets up the window, then sizes the views (reading
     * showShake, widthRatio and the ratio size), then attaches the close click handler.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        layoutContent(adInfo.getRootViewRelativeLayout());
        setCloseListener();
    }

    public final void setupWindow() {
        Window window = getWindow();
        if (window != null) {
            // 透明的背景
            window.setBackgroundDrawableResource(R.color.color_000000_00);
            // Only fall_jitter uses the dialogWindowAnim window animation; the other styles
            // animate the container after show. Setting x and y to zero clears any window offset.
            if ("fall_jitter".equals(animationName)) {
                window.setWindowAnimations(R.style.dialogWindowAnim);
                WindowManager.LayoutParams params = window.getAttributes();
                params.x = 0;
                params.y = 0;
                window.setAttributes(params);
            }
        }
    }

    /**
     * Dismisses only while showing, so a second tap during the dismiss does not run dismiss again.
     */
    public final void setCloseListener() {
        if (adInfo.getDelteView() != null) {
            adInfo.getDelteView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TableScreenAdDialog.this.isShowing()) {
                        TableScreenAdDialog.this.dismiss();
                    }
                }
            });
        }
    }

    /**
     * True when the DIALOG_CANCELABLE preference is off or missing; any other stored value, such
     * as on, keeps the dialog cancelable.
     */
    public final boolean isCancelDisabled() {
        String temp = PrefsUtils.getString(getContext(), "DIALOG_CANCELABLE", "off");
        return "off".equals(temp);
    }

    /**
     * Every variant except horizontal2 is sized here to the full screenWidth by screenHeight
     * captured at construction. An unknown layoutType cannot reach this point because bindAdView
     * has already normalized it.
     */
    public final void layoutContent(View inflate) {
        if ("horizontal2".equals(layoutType)) {
            // 该布局自行设置内容视图
            layoutHorizontal2(inflate);
            return;
        } else if ("horizontal7".equals(layoutType)) {
            layoutHorizontal7(inflate);
        } else if ("horizontal8".equals(layoutType)) {
            layoutHorizontal8(inflate);
        } else if ("vertical2".equals(layoutType)) {
            layoutVertical2(inflate);
        } else if ("vertical7".equals(layoutType)) {
            layoutVertical7(inflate);
        } else if ("vertical8".equals(layoutType)) {
            layoutVertical8(inflate);
        }
        setContentView(inflate, new ViewGroup.LayoutParams(screenWidth, screenHeight));
    }

    /**
     * Splits on semicolons and matches each entry by prefix; a later entry overwrites an earlier
     * one for the same key, and unknown entries are ignored. For example,
     * animation_no;vertical7;csj_horizontal8;closeButton_150 gives animationName no,
     * verticalLayout vertical7, csjHorizontal horizontal8 and closeButtonSize 150. The generic
     * vertical and horizontal checks come first, but they cannot catch prefixed keys, which begin
     * with a platform name.
     */
    public final void parseDeeplink(String deeplink) {
        if (BaseApplication.isInitialized()) {
            Logger.info("插屏广告 deeplink配置：" + deeplink);
        }
        String[] split = deeplink.split(";");
        for (String config : split) {
            if (!TextUtils.isEmpty(config)) {
                if (config.startsWith("animation_")) {
                    // Drops the 10 characters of animation_, so animation_fall_jitter yields
                    // fall_jitter.
                    animationName = config.substring(10);
                } else if (config.startsWith("vertical")) {
                    verticalLayout = config;
                } else if (config.startsWith("horizontal")) {
                    horizontalLayout = config;
                } else if (config.startsWith("csj_vertical")) {
                    // Strips csj_, which is 4 characters; each platform branch strips its own
                    // prefix length, for example 7 for huawei_.
                    csjVertical = config.substring(4);
                } else if (config.startsWith("csj_horizontal")) {
                    csjHorizontal = config.substring(4);
                } else if (config.startsWith("gdt_vertical")) {
                    gdtVertical = config.substring(4);
                } else if (config.startsWith("gdt_horizontal")) {
                    gdtHorizontal = config.substring(4);
                } else if (config.startsWith("baidu_vertical")) {
                    baiduVertical = config.substring(6);
                } else if (config.startsWith("baidu_horizontal")) {
                    baiduHorizontal = config.substring(6);
                } else if (config.startsWith("tanx_vertical")) {
                    tanxVertical = config.substring(5);
                } else if (config.startsWith("tanx_horizontal")) {
                    tanxHorizontal = config.substring(5);
                } else if (config.startsWith("beiYe_vertical")) {
                    beiYeVertical = config.substring(6);
                } else if (config.startsWith("beiYe_horizontal")) {
                    beiYeHorizontal = config.substring(6);
                } else if (config.startsWith("huawei_vertical")) {
                    huaweiVertical = config.substring(7);
                } else if (config.startsWith("huawei_horizontal")) {
                    huaweiHorizontal = config.substring(7);
                } else if (config.startsWith("honor_vertical")) {
                    honorVertical = config.substring(6);
                } else if (config.startsWith("honor_horizontal")) {
                    honorHorizontal = config.substring(6);
                } else if (config.startsWith("oppo_vertical")) {
                    oppoVertical = config.substring(5);
                } else if (config.startsWith("oppo_horizontal")) {
                    oppoHorizontal = config.substring(5);
                } else if (config.startsWith("closeButton_")) {
                    // Tested before the platform forms, which start with a platform name and so
                    // never match this prefix.
                    closeButtonSize = parseSuffixInt(config, "closeButton_");
                } else if (config.startsWith("csj_closeButton_")) {
                    csjCloseSize = parseSuffixInt(config, "csj_closeButton_");
                } else if (config.startsWith("gdt_closeButton_")) {
                    gdtCloseSize = parseSuffixInt(config, "gdt_closeButton_");
                } else if (config.startsWith("baidu_closeButton_")) {
                    baiduCloseSize = parseSuffixInt(config, "baidu_closeButton_");
                } else if (config.startsWith("tanx_closeButton_")) {
                    tanxCloseSize = parseSuffixInt(config, "tanx_closeButton_");
                } else if (config.startsWith("beiYe_closeButton_")) {
                    beiYeCloseSize = parseSuffixInt(config, "beiYe_closeButton_");
                } else if (config.startsWith("huawei_closeButton_")) {
                    huaweiCloseSize = parseSuffixInt(config, "huawei_closeButton_");
                } else if (config.startsWith("honor_closeButton_")) {
                    honorCloseSize = parseSuffixInt(config, "honor_closeButton_");
                } else if (config.startsWith("oppo_closeButton_")) {
                    oppoCloseSize = parseSuffixInt(config, "oppo_closeButton_");
                }
            }
        }
    }

    /**
     * Returns the number after the prefix, so closeButton_150 yields 150. Anything that fails to
     * parse, such as closeButton_ or closeButton_big, yields 100, which getCloseSize and
     * setCloseSize treat as the default size.
     */
    public final int parseSuffixInt(String value, String prefix) {
        try {
            String number = value.substring(prefix.length());
            return Integer.parseInt(number);
        } catch (Exception e) {
            // ignore
        }
        return 100;
    }

    /**
     * Shows either the shake block or the download button, never both, depending on showShake.
     * Both ids must exist in the inflated layout.
     */
    public final void bindShakeViews(View inflate) {
        shakeLayout = (ConstraintLayout) inflate.findViewById(R.id.con_shake);
        downloadButton = (TextView) inflate.findViewById(R.id.tv_download_now_ad);
        if (showShake) {
            shakeLayout.setVisibility(View.VISIBLE);
            downloadButton.setVisibility(View.GONE);
        } else {
            shakeLayout.setVisibility(View.GONE);
            downloadButton.setVisibility(View.VISIBLE);
        }
    }

    // region layouts

    public final void layoutHorizontal2(View inflate) {
        // 图片的宽度
        int imageWidth;
        // Short screens take a width scaled from the screen height; other screens use the screen
        // width minus calcSideMargin on each side. The media area is then 16:9, so contentWidth
        // 990 gives 990 * 9 / 16 = 556 pixels of height.
        if (DeviceUtils.isSmallRatio(aspectRatio)) {
            contentWidth = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 330f);
        } else {
            int horizontalMargin = calcSideMargin();
            contentWidth = screenWidth - horizontalMargin * 2;
        }
        imageWidth = contentWidth;

        // 设置图片区域的宽高
        FrameLayout rlContent = (FrameLayout) inflate.findViewById(R.id.rl_content_ad);
        ViewGroup.LayoutParams contentParams = rlContent.getLayoutParams();
        contentParams.width = imageWidth;
        contentParams.height = imageWidth * 9 / 16;

        // 设置图片的宽高
        FrameLayout.LayoutParams ivLayoutParams = (FrameLayout.LayoutParams) inflate.findViewById(R.id.iv_content_ad).getLayoutParams();
        FrameLayout.LayoutParams rlVideoAd = (FrameLayout.LayoutParams) inflate.findViewById(R.id.rl_video_ad).getLayoutParams();

        // Portrait creative, for example 720 by 1280 with no widthRatio: the media is full height
        // and 556 * 720 / 1280 = 312 pixels wide, pinned left with 20 dp margins. rl_vertical is
        // shown starting right after it, at 20 dp + 312 + 20 dp, while the blue and vertical
        // layers cover the whole media area.
        if (ratioHeight > ratioWidth && ratioWidth > 0) {
            rlVideoAd.height = contentParams.height;
            if (widthRatio > 0) {
                rlVideoAd.width = (int) (contentParams.height * widthRatio);
            } else {
                rlVideoAd.width = (int) (contentParams.height * ratioWidth * 1.0f / ratioHeight);
            }
            ivLayoutParams.width = rlVideoAd.width;
            ivLayoutParams.height = contentParams.height;
            // 设置蓝色底蒙层高度
            ViewGroup.LayoutParams vp = inflate.findViewById(R.id.iv_pic_blue).getLayoutParams();
            vp.height = contentParams.height;
            vp.width = contentParams.width;

            // 竖向图片蒙层设置
            ViewGroup.LayoutParams view_vertical_layer_params = inflate.findViewById(R.id.iv_vertical_layer).getLayoutParams();
            view_vertical_layer_params.height = contentParams.height;
            view_vertical_layer_params.width = contentParams.width;

            rlVideoAd.gravity = Gravity.LEFT;
            int dp20 = DeviceUtils.dpToPx(20);
            rlVideoAd.leftMargin = dp20;
            rlVideoAd.rightMargin = dp20;
            ivLayoutParams.gravity = Gravity.LEFT;
            ivLayoutParams.leftMargin = dp20;
            ivLayoutParams.rightMargin = rlVideoAd.leftMargin;

            inflate.findViewById(R.id.iv_vertical_layer).setVisibility(View.VISIBLE);
            View rl_vertical = inflate.findViewById(R.id.rl_vertical);
            rl_vertical.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams rl_vertical_params = (FrameLayout.LayoutParams) rl_vertical.getLayoutParams();
            rl_vertical_params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            rl_vertical_params.leftMargin = rlVideoAd.leftMargin + rlVideoAd.width + rlVideoAd.rightMargin;
            rl_vertical_params.rightMargin = rlVideoAd.leftMargin;
        } else if (widthRatio <= 0 || widthRatio >= 1) {
            // 适用于横图
            rlVideoAd.height = contentParams.height;
            // Used when the creative is not portrait and widthRatio is unset or at least 1; the
            // media then fills the whole area.
            rlVideoAd.width = contentParams.width;
            ivLayoutParams.width = rlVideoAd.width;
            ivLayoutParams.height = contentParams.height;
        } else {
            // A widthRatio strictly between 0 and 1 gives the same left-pinned arrangement as the
            // portrait case; for example, 0.75 on a 556-pixel height gives a 417-pixel media
            // width.
            rlVideoAd.height = contentParams.height;
            rlVideoAd.width = (int) (contentParams.height * widthRatio);
            ivLayoutParams.width = rlVideoAd.width;
            ivLayoutParams.height = contentParams.height;

            // 设置蓝色底蒙层高度
            ViewGroup.LayoutParams vp = inflate.findViewById(R.id.iv_pic_blue).getLayoutParams();
            vp.height = contentParams.height;
            vp.width = contentParams.width;

            // 竖向图片蒙层设置
            ViewGroup.LayoutParams view_vertical_layer_params = inflate.findViewById(R.id.iv_vertical_layer).getLayoutParams();
            view_vertical_layer_params.height = contentParams.height;
            view_vertical_layer_params.width = contentParams.width;

            rlVideoAd.gravity = Gravity.LEFT;
            int dp20 = DeviceUtils.dpToPx(20);
            rlVideoAd.leftMargin = dp20;
            rlVideoAd.rightMargin = dp20;
            ivLayoutParams.gravity = Gravity.LEFT;
            ivLayoutParams.leftMargin = dp20;
            ivLayoutParams.rightMargin = rlVideoAd.leftMargin;

            inflate.findViewById(R.id.iv_vertical_layer).setVisibility(View.VISIBLE);
            View rl_vertical = inflate.findViewById(R.id.rl_vertical);
            rl_vertical.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams rl_vertical_params = (FrameLayout.LayoutParams) rl_vertical.getLayoutParams();
            rl_vertical_params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            rl_vertical_params.leftMargin = rlVideoAd.leftMargin + rlVideoAd.width + rlVideoAd.rightMargin;
            rl_vertical_params.rightMargin = rlVideoAd.leftMargin;
        }

        // 设置关闭按钮的大小
        int closeButtonSize = getCloseSize();
        // The close icon is a square with sides of getCloseSize pixels.
        ViewGroup.LayoutParams close_params = inflate.findViewById(R.id.iv_close_tableScreenAd).getLayoutParams();
        close_params.width = close_params.height = closeButtonSize;

        // 设置正文区域的高度
        int descWidth = imageWidth - DeviceUtils.dipToPxWithDensity(getContext(), 40);
        // The body text is measured at the current text size over the card width minus 40 dp,
        // capped at 3 lines.
        String descText = adInfo.getDescriptionView().getText().toString();
        int textHeight = calcDescriptionHeight(descText, descWidth, 3);

        // Card height is the media height plus the close size plus 120 dp plus the measured body
        // height, so a longer description grows the card up to the 3-line cap.
        ViewGroup.LayoutParams layoutParams = inflate.findViewById(R.id.ll_out_tableScreenAd).getLayoutParams();
        layoutParams.width = imageWidth;
        layoutParams.height = contentParams.height + closeButtonSize + DeviceUtils.dipToPxWithDensity(getContext(), 60 + 60) + textHeight;

        clipRoundCorners(adContainer);
        // 根据主题设置背景色
        setCardBackground(adContainer);
        // 根据字体设置大小
        applyTextSize();
        // Unlike the other variants, the height is match parent rather than the captured screen
        // height, which is why layoutContent returns before its own setContentView.
        setContentView(inflate, new ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 创建广告实例
     */
    public static NativeAdsInfo loadNativeAd(
            Activity activity,
            String adId,
            MediaInfo mediaInfo,
            boolean defaultVertical,
            String platform) {
        // Same as createNativeAd with the huawei vertical swap turned off.
        return createNativeAd(activity, adId, mediaInfo, defaultVertical, false, platform);
    }

    /**
     * The dialog is reachable only through the returned ad object's setDialog link. Any exception
     * thrown while constructing it makes this return null.
     */
    public static NativeAdsInfo createNativeAd(
            Activity activity,
            String adId,
            MediaInfo mediaInfo,
            boolean defaultVertical,
            boolean allowVerticalSwap,
            String platform) {
        try {
            TableScreenAdDialog dialog = new TableScreenAdDialog(activity, adId, mediaInfo, defaultVertical, allowVerticalSwap, platform);
            return dialog.adInfo;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Used only by horizontal2. SMALL and MIDDLE share the lowest tier, LARGE and MAX step the
     * description and action text up, and any other setting leaves the sizes from the layout.
     * Colors come from the reading-mode theme.
     */
    public final void applyTextSize() {
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setMediumTextSize(adInfo.getDescriptionView());
                TextSizeUtils.setNormalTextSize(adInfo.getCheckOrDownTextView());
                TextSizeUtils.setSmallTextSize(adInfo.getVerticalDes());
                break;
            case LARGE:
                TextSizeUtils.setLargeTextSize(adInfo.getDescriptionView());
                TextSizeUtils.setMediumTextSize(adInfo.getCheckOrDownTextView());
                TextSizeUtils.setNormalTextSize(adInfo.getVerticalDes());
                break;
            case MAX:
                TextSizeUtils.setXLargeTextSize(adInfo.getDescriptionView());
                TextSizeUtils.setLargeTextSize(adInfo.getCheckOrDownTextView());
                TextSizeUtils.setNormalTextSize(adInfo.getVerticalDes());
                break;
        }
        ThemeHelper.setTextColor(ReadModeTheme.pickerSelectedColor, adInfo.getTitleView());
        ThemeHelper.setTextColor(ReadModeTheme.footerTextColor, adInfo.getDescriptionView());
    }


    /**
     * Card width is the screen width minus calcHorizontalPadding on each side, with a 16:9 media
     * area. The height is the media height plus 214 dp, plus either 98 dp and one 10 sp text line
     * for the shake block or 72 dp for the download button. positionHorizontal7Tag repeats this
     * sum, so change both together. For example, a 1080-pixel-wide screen with 108 pixels of
     * padding gives an 864-wide card and 486-pixel-high media.
     */
    public final void layoutHorizontal7(View inflate) {
        int horizontalMargin = calcHorizontalPadding();
        contentWidth = screenWidth - horizontalMargin * 2;
        int imageHeight = contentWidth * 9 / 16;
        // 中间的空
        int extraHeight = DeviceUtils.dipToPxWithDensity(getContext(), 214);
        if (showShake) {
            extraHeight += DeviceUtils.dipToPxWithDensity(getContext(), 34 + 64);
            extraHeight += DeviceUtils.getTextLineHeight(getContext(), 10);
        } else {
            extraHeight += DeviceUtils.dipToPxWithDensity(getContext(), 72);
        }

        int totalHeight = imageHeight + extraHeight;
        ViewGroup.LayoutParams outLayoutParams = inflate.findViewById(R.id.ll_out_tableScreenAd).getLayoutParams();
        outLayoutParams.width = contentWidth;
        outLayoutParams.height = totalHeight;

        // The content container spans the whole card height.
        ViewGroup.LayoutParams layoutParams2 = inflate.findViewById(R.id.rlv_content_ad).getLayoutParams();
        layoutParams2.height = outLayoutParams.height;

        FrameLayout rlContent = (FrameLayout) inflate.findViewById(R.id.rl_content_ad);
        ViewGroup.LayoutParams contentParams = rlContent.getLayoutParams();
        contentParams.width = outLayoutParams.width;
        contentParams.height = imageHeight;

        View ivContentAd = inflate.findViewById(R.id.iv_content_ad);
        ViewGroup.LayoutParams ivParams = ivContentAd.getLayoutParams();
        ivParams.height = contentParams.height;
        ivParams.width = contentParams.width;

        View rlVideoAd = inflate.findViewById(R.id.rl_video_ad);
        ViewGroup.LayoutParams rlVideoParams = rlVideoAd.getLayoutParams();
        rlVideoParams.height = contentParams.height;
        rlVideoParams.width = contentParams.width;

        // Resizes the close button only when a non-default scale was configured.
        setCloseSize(inflate);

        // 根据主题设置背景色
        setCardBackground(adContainer);

        TextView shakeView = (TextView) inflate.findViewById(R.id.tv_shake);
        applyShakeTextStyle(shakeView);
        bindShakeViews(inflate);

    }

    /**
     * Used by the 8 variants. The title steps up at each setting, while the body, action and shake
     * texts stay at normal size until MAX.
     */
    public final void applyHorizontalTextStyle(TextView shakeView) {
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setMediumTextSize(adInfo.getTitleView());
                TextSizeUtils.setNormalTextSize(adInfo.getDescriptionView(), adInfo.getCheckOrDownTextView(), shakeView);
                break;
            case LARGE:
                TextSizeUtils.setLargeTextSize(adInfo.getTitleView());
                TextSizeUtils.setNormalTextSize(adInfo.getDescriptionView(), adInfo.getCheckOrDownTextView(), shakeView);
                break;
            case MAX:
                TextSizeUtils.setXLargeTextSize(adInfo.getTitleView());
                TextSizeUtils.setMediumTextSize(adInfo.getDescriptionView(), adInfo.getCheckOrDownTextView(), shakeView);
                break;
        }
        ThemeHelper.setTextColor(ReadModeTheme.titleColor, adInfo.getTitleView());
        ThemeHelper.setTextColor(ReadModeTheme.pickerHintColor, adInfo.getDescriptionView());
    }

    /**
     * The card is 70% of the screen height, and the media box is that height minus 128 dp, holding
     * a 16:9 image and video at full card width. For example, screenHeight 1920 gives a 1344-pixel
     * card. The bottom shake area is fixed at 138 dp; bindShakeViews is not called here, so
     * startShake uses the shake views from adInfo.
     */
    public final void layoutHorizontal8(View inflate) {
        int horizontalMargin = calcVerticalPadding();
        contentWidth = screenWidth - horizontalMargin * 2;

        int height = (int) (screenHeight * 0.7f);
        int imageHeight = height - DeviceUtils.dipToPxWithDensity(getContext(), 64 + 64);
        int imageWidth = contentWidth;

        ViewGroup.LayoutParams layoutParams = inflate.findViewById(R.id.ll_out_tableScreenAd).getLayoutParams();
        layoutParams.width = contentWidth;
        layoutParams.height = height;

        // 设置图片区域的宽高
        RelativeLayout.LayoutParams rlContent = (RelativeLayout.LayoutParams) ((FrameLayout) inflate.findViewById(R.id.rl_content_ad)).getLayoutParams();
        rlContent.height = imageHeight;
        rlContent.width = imageWidth;

        View ivContentAd = inflate.findViewById(R.id.iv_content_ad);
        ViewGroup.LayoutParams ivParams = ivContentAd.getLayoutParams();
        ivParams.width = imageWidth;
        ivParams.height = imageWidth * 9 / 16;

        View rlVideoAd = inflate.findViewById(R.id.rl_video_ad);
        ViewGroup.LayoutParams rlVideoParams = rlVideoAd.getLayoutParams();
        rlVideoParams.height = ivParams.height;
        rlVideoParams.width = ivParams.width;


        setCloseSize(inflate);

        clipRoundCorners(adContainer);
        setCardBackground(adContainer);

        // 底部滑动区域
        ViewGroup.LayoutParams bg_shake_bottom = inflate.findViewById(R.id.bg_shake_bottom).getLayoutParams();
        bg_shake_bottom.height = DeviceUtils.dipToPxWithDensity(getContext(), 46 + 92);

        inflate.findViewById(R.id.ll_shake).setPadding(0, 0, 0, DeviceUtils.dipToPxWithDensity(getContext(), 45));

        TextView shakeView = (TextView) inflate.findViewById(R.id.tv_shake);
        applyHorizontalTextStyle(shakeView);
    }

    /**
     * Uses the same card-width rule as horizontal2. The media takes half the card width at 9:16,
     * so a 990-pixel card gives 495 by 880, and rlv_bottom gets the same size. Card height is the
     * media height plus 12 dp plus the close size, the same sum positionVertical2Tag uses.
     */
    public final void layoutVertical2(View inflate) {
        if (DeviceUtils.isSmallRatio(aspectRatio)) {
            contentWidth = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 330f);
        } else {
            int horizontalMargin = calcSideMargin();
            contentWidth = screenWidth - horizontalMargin * 2;
        }

        ViewGroup.LayoutParams layoutParams2 = inflate.findViewById(R.id.rlv_content_ad).getLayoutParams();
        layoutParams2.width = contentWidth;

        FrameLayout rlContent = (FrameLayout) inflate.findViewById(R.id.rl_content_ad);
        ViewGroup.LayoutParams contentParams = rlContent.getLayoutParams();
        contentParams.width = layoutParams2.width / 2;
        contentParams.height = contentParams.width * 16 / 9;

        // 设置关闭按钮的大小
        int closeButtonSize = getCloseSize();
        ViewGroup.LayoutParams close_params = inflate.findViewById(R.id.iv_close_tableScreenAd).getLayoutParams();
        close_params.width = close_params.height = closeButtonSize;

        // 设置整个区域的高度
        ViewGroup.LayoutParams layoutParams3 = inflate.findViewById(R.id.ll_out_tableScreenAd).getLayoutParams();
        int dp12 = DeviceUtils.dipToPxWithDensity(getContext(), 12);
        layoutParams3.height = contentParams.height + dp12 + closeButtonSize;

        View ivContentAd = inflate.findViewById(R.id.iv_content_ad);
        ViewGroup.LayoutParams ivParams = ivContentAd.getLayoutParams();
        ivParams.width = contentParams.width;
        ivParams.height = contentParams.height;

        View rlVideoAd = inflate.findViewById(R.id.rl_video_ad);
        ViewGroup.LayoutParams rlVideoParams = rlVideoAd.getLayoutParams();
        rlVideoParams.width = contentParams.width;
        rlVideoParams.height = contentParams.height;

        // 布局 2 的排版样式
        RelativeLayout rlvBottomAd = (RelativeLayout) inflate.findViewById(R.id.rlv_bottom);
        ViewGroup.LayoutParams layoutParams5 = rlvBottomAd.getLayoutParams();
        layoutParams5.width = contentParams.width;
        layoutParams5.height = contentParams.height;

        TextView tvTitleAd = (TextView) inflate.findViewById(R.id.tv_title_ad);
        TextView tvContentAd = (TextView) inflate.findViewById(R.id.tv_ad_content_TableScreenAd);
        // With the shake block, the text space is the media height minus 143 dp, split 2/5 to the
        // title and 3/5 to the body, with the body capped at 3 lines. Otherwise it is the media
        // height minus 113 dp, with one third for the title and two thirds for the body.
        if (showShake) {
            int titleHeight = (contentParams.height - DeviceUtils.dipToPxWithDensity(getContext(), 143)) * 2 / 5;
            int contentHeight = (contentParams.height - DeviceUtils.dipToPxWithDensity(getContext(), 143)) * 3 / 5;
            ViewGroup.LayoutParams layoutTitle = tvTitleAd.getLayoutParams();
            layoutTitle.height = titleHeight;
            ViewGroup.LayoutParams layoutContent = tvContentAd.getLayoutParams();
            layoutContent.height = contentHeight;
            tvContentAd.setMaxLines(3);
        } else {
            int itemHeight = (contentParams.height - DeviceUtils.dipToPxWithDensity(getContext(), 113)) / 3;
            ViewGroup.LayoutParams layoutTitle = tvTitleAd.getLayoutParams();
            layoutTitle.height = itemHeight;
            ViewGroup.LayoutParams layoutContent = tvContentAd.getLayoutParams();
            layoutContent.height = itemHeight * 2;
        }

        clipRoundCorners(adContainer);

        setCardBackground(adContainer);

        TextView shakeView = (TextView) inflate.findViewById(R.id.tv_shake);
        applyVerticalTextStyle(shakeView);

        bindShakeViews(inflate);
    }

    /**
     * Used by vertical2. The shake label starts at the tiny size, and both the title and the
     * description take the footer color.
     */
    public final void applyVerticalTextStyle(TextView shakeView) {
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setMediumTextSize(adInfo.getDescriptionView());
                TextSizeUtils.setNormalTextSize(adInfo.getCheckOrDownTextView());
                TextSizeUtils.setTinyTextSize(shakeView);
                break;
            case LARGE:
                TextSizeUtils.setLargeTextSize(adInfo.getDescriptionView());
                TextSizeUtils.setMediumTextSize(adInfo.getCheckOrDownTextView());
                TextSizeUtils.setSmallTextSize(shakeView);
                break;
            case MAX:
                TextSizeUtils.setXLargeTextSize(adInfo.getDescriptionView());
                TextSizeUtils.setLargeTextSize(adInfo.getCheckOrDownTextView());
                TextSizeUtils.setNormalTextSize(shakeView);
                break;
        }
        ThemeHelper.setTextColor(ReadModeTheme.footerTextColor, adInfo.getTitleView());
        ThemeHelper.setTextColor(ReadModeTheme.footerTextColor, adInfo.getDescriptionView());
    }

    /**
     * The content block is 75% of the screen height and the media is 70% of that, so 1920 gives
     * 1440 and 1008. The space left after the media, 63 dp and the measured title height is split
     * evenly as verticalPadding above the logo and above the media; a long title can make it
     * negative.
     */
    public final void layoutVertical7(View inflate) {
        int horizontalMargin = calcVerticalPadding();
        contentWidth = screenWidth - horizontalMargin * 2;
        // 内容区域的高度
        int logoHeight = (int) (screenHeight * 0.75f);
        // 图片高度
        int imageHeight = (int) (logoHeight * 0.7f);

        int descWidth = contentWidth - DeviceUtils.dipToPxWithDensity(getContext(), 16);
        String descText = adInfo.getDescriptionView().getText().toString();
        int textHeight = calcTitleHeight(descText, descWidth);
        // 图标的上下边距
        int verticalPadding = (logoHeight - imageHeight - (DeviceUtils.dipToPxWithDensity(getContext(), 63) + textHeight)) / 2;

        RelativeLayout rlContent = (RelativeLayout) inflate.findViewById(R.id.rl_content);
        ViewGroup.LayoutParams layoutParams2 = rlContent.getLayoutParams();
        layoutParams2.width = contentWidth;
        layoutParams2.height = logoHeight;

        View ivLogoIcon = inflate.findViewById(R.id.iv_logo_icon);
        ViewGroup.MarginLayoutParams mlLogoIcon = (ViewGroup.MarginLayoutParams) ivLogoIcon.getLayoutParams();
        mlLogoIcon.topMargin = verticalPadding;

        FrameLayout rlContentAd = (FrameLayout) inflate.findViewById(R.id.rl_content_ad);
        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) rlContentAd.getLayoutParams();
        layoutParams3.topMargin = verticalPadding;
        layoutParams3.height = imageHeight;
        layoutParams3.width = contentWidth;

        View ivContentAd = inflate.findViewById(R.id.iv_content_ad);
        ViewGroup.LayoutParams layoutParams4 = ivContentAd.getLayoutParams();
        layoutParams4.height = layoutParams3.height;
        // The image width follows 9:16 of the media height, so 1008 gives 567. For huawei_, only
        // the video container is stretched to the full card width.
        layoutParams4.width = layoutParams4.height * 9 / 16;

        View rlVideoAd = inflate.findViewById(R.id.rl_video_ad);
        ViewGroup.LayoutParams layoutParams5 = rlVideoAd.getLayoutParams();
        layoutParams5.height = layoutParams4.height;
        if ("huawei_".equals(platform)) {
            layoutParams5.width = contentWidth;
        } else {
            layoutParams5.width = layoutParams4.width;
        }

        // The outer height adds 8 dp, then either 66 dp and one 10 sp line for the shake block or
        // 40 dp otherwise; positionVertical7Tag repeats this sum.
        int outHeight = layoutParams2.height + DeviceUtils.dipToPxWithDensity(getContext(), 8);

        if (showShake) {
            int dp66 = DeviceUtils.dipToPxWithDensity(getContext(), 66);
            outHeight += dp66;
            outHeight += DeviceUtils.getTextLineHeight(getContext(), 10);
        } else {
            outHeight += DeviceUtils.dipToPxWithDensity(getContext(), 40);
        }

        ViewGroup.LayoutParams layoutParams6 = inflate.findViewById(R.id.ll_out_tableScreenAd).getLayoutParams();
        layoutParams6.width = contentWidth;
        layoutParams6.height = outHeight;

        setCloseSize(inflate);

        // Rounding and the background go on rl_content here, not on adContainer as in the other
        // variants.
        clipRoundCorners(rlContent);

        setCardBackground(rlContent);

        TextView shakeView = (TextView) inflate.findViewById(R.id.tv_shake);
        applyShakeTextStyle(shakeView);
        bindShakeViews(inflate);
    }

    /**
     * Mirrors layoutHorizontal8, except the image is 9:16 portrait at the full media-box height.
     * As in vertical7, huawei_ stretches the video container to the card width.
     */
    public final void layoutVertical8(View inflate) {
        int horizontalMargin = calcVerticalPadding();
        contentWidth = screenWidth - horizontalMargin * 2;

        int height = (int) (screenHeight * 0.7f);
        int imageHeight = height - DeviceUtils.dipToPxWithDensity(getContext(), 64 + 64);
        int imageWidth = contentWidth;

        ViewGroup.LayoutParams layoutParams = inflate.findViewById(R.id.ll_out_tableScreenAd).getLayoutParams();
        layoutParams.width = contentWidth;
        layoutParams.height = height;

        // 设置图片区域的宽高
        RelativeLayout.LayoutParams rlContent = (RelativeLayout.LayoutParams) ((FrameLayout) inflate.findViewById(R.id.rl_content_ad)).getLayoutParams();
        rlContent.height = imageHeight;
        rlContent.width = imageWidth;

        View ivContentAd = inflate.findViewById(R.id.iv_content_ad);
        ViewGroup.LayoutParams ivParams = ivContentAd.getLayoutParams();
        ivParams.height = rlContent.height;
        ivParams.width = ivParams.height * 9 / 16;

        View rlVideoAd = inflate.findViewById(R.id.rl_video_ad);
        ViewGroup.LayoutParams rlVideoParams = rlVideoAd.getLayoutParams();
        rlVideoParams.height = rlContent.height;
        if ("huawei_".equals(platform)) {
            rlVideoParams.width = contentWidth;
        } else {
            rlVideoParams.width = ivParams.width;
        }


        setCloseSize(inflate);

        clipRoundCorners(adContainer);
        setCardBackground(adContainer);

        // 底部滑动区域
        ViewGroup.LayoutParams bg_shake_bottom = inflate.findViewById(R.id.bg_shake_bottom).getLayoutParams();
        bg_shake_bottom.height = DeviceUtils.dipToPxWithDensity(getContext(), 46 + 92);

        inflate.findViewById(R.id.ll_shake).setPadding(0, 0, 0, DeviceUtils.dipToPxWithDensity(getContext(), 45));

        TextView shakeView = (TextView) inflate.findViewById(R.id.tv_shake);
        applyHorizontalTextStyle(shakeView);
    }

    /**
     * Used by the 7 variants. The title is one tier larger than in applyHorizontalTextStyle at
     * every setting; the body texts are one tier larger only at LARGE and MAX.
     */
    public final void applyShakeTextStyle(TextView shakeView) {
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setLargeTextSize(adInfo.getTitleView());
                TextSizeUtils.setNormalTextSize(adInfo.getDescriptionView(), adInfo.getCheckOrDownTextView(), shakeView);
                break;
            case LARGE:
                TextSizeUtils.setXLargeTextSize(adInfo.getTitleView());
                TextSizeUtils.setMediumTextSize(adInfo.getDescriptionView(), adInfo.getCheckOrDownTextView(), shakeView);
                break;
            case MAX:
                TextSizeUtils.setXXLargeTextSize(adInfo.getTitleView());
                TextSizeUtils.setLargeTextSize(adInfo.getDescriptionView(), adInfo.getCheckOrDownTextView(), shakeView);
                break;
        }
        ThemeHelper.setTextColor(ReadModeTheme.titleColor, adInfo.getTitleView());
        ThemeHelper.setTextColor(ReadModeTheme.pickerHintColor, adInfo.getDescriptionView());
    }

    /**
     * Keeps the layout's own size when the scale is the default 100 or unset. Otherwise the icon
     * gets getCloseSize, and its ll_iv_close wrapper gets 8 dp more, which leaves 4 dp of room on
     * each side.
     */
    public final void setCloseSize(View view) {
        if (closeButtonSize <= 0 || closeButtonSize == 100) return;
        int size = getCloseSize();
        ViewGroup.LayoutParams params = view.findViewById(R.id.iv_close_tableScreenAd).getLayoutParams();
        params.height = size;
        params.width = size;

        params = view.findViewById(R.id.ll_iv_close).getLayoutParams();
        params.width = params.height = size + DeviceUtils.dipToPxWithDensity(getContext(), 8);
    }

    /**
     * The outline reads the view size each time it is requested, so the corners follow the sizes
     * set later by layout. Below Lollipop nothing is clipped.
     */
    public final void clipRoundCorners(final View view) {
        if (view == null) return;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                int cornerRadiusPx = BaseApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.bg_corner_10);
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), cornerRadiusPx);
            }
        });
        view.setClipToOutline(true);
    }

    /**
     * Returns one line at leftSp plus up to two lines at rightSp, with the lines counted by
     * measuring the text at rightSp. For example, a text that wraps to 4 lines still counts as 2.
     */
    public final int calcTextHeight(String text, int width, int leftSp, int rightSp) {
        int height = 0;
        int dp18 = DeviceUtils.getTextLineHeight(getContext(), leftSp);
        int dp12 = DeviceUtils.getTextLineHeight(getContext(), rightSp);
        int lineCount = measureLineCount(text, width, rightSp);
        if (lineCount > 2) {
            lineCount = 2;
        }
        height = dp18 + dp12 * lineCount;
        return height;
    }

    /**
     * Lays out the text with StaticLayout at the sp size times scaledDensity, with font padding
     * included. When the text contains a digit, a trailing 1 is appended before measuring, which
     * can add a line when the text already ends near the wrap width.
     */
    public final int measureLineCount(String text, int width, int textSizeSp) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(BaseApplication.getAppContext().getResources().getDisplayMetrics().scaledDensity * textSizeSp);
        String value = text;
        if (containsDigit(text)) {
            value += "1";
        }
        StaticLayout staticLayout = new StaticLayout(value, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        return staticLayout.getLineCount();
    }

    /**
     * True when a decimal digit appears anywhere; matches tests the whole string, hence the .* on
     * both sides.
     */
    public static boolean containsDigit(String text) {
        return text.matches(".*\\d+.*");
    }

    /**
     * Margin is screenWidth / 24 times (16/9 minus height/width plus 1), floored at 15 dp. A 1080
     * by 1920 screen gets 45 pixels, and a taller 1080 by 2400 screen drops to about 25 pixels
     * before the floor, so taller screens get narrower margins.
     */
    public final int calcSideMargin() {
        int horizontalMargin;
        // 计算广告区域的边界距
        horizontalMargin = (int) (screenWidth * 1.0f / 24 * (16.0f / 9.0f - (screenHeight * 1.0f / screenWidth) + 1));
        if (horizontalMargin < DeviceUtils.dipToPxWithDensity(getContext(), 15)) {
            horizontalMargin = DeviceUtils.dipToPxWithDensity(getContext(), 15);
        }
        return horizontalMargin;
    }

    /**
     * Same shape as calcSideMargin, with a 0.1 factor and a 36 dp floor; 1080 by 1920 gives 108
     * pixels before the floor.
     */
    public final int calcVerticalPadding() {
        int horizontalMargin;
        horizontalMargin = (int) (screenWidth * 0.1f * (16.0f / 9.0f - (screenHeight * 1.0f / screenWidth) + 1));
        if (horizontalMargin < DeviceUtils.dipToPxWithDensity(getContext(), 36)) {
            horizontalMargin = DeviceUtils.dipToPxWithDensity(getContext(), 36);
        }
        return horizontalMargin;
    }

    /**
     * Computes exactly what calcVerticalPadding does; the horizontal7 layout and its tag position
     * use this one.
     */
    public final int calcHorizontalPadding() {
        int horizontalMargin;
        horizontalMargin = (int) (screenWidth * 0.1f * (16.0f / 9.0f - (screenHeight * 1.0f / screenWidth) + 1));
        if (horizontalMargin < DeviceUtils.dipToPxWithDensity(getContext(), 36)) {
            horizontalMargin = DeviceUtils.dipToPxWithDensity(getContext(), 36);
        }
        return horizontalMargin;
    }

    /**
     * Picks the title and body sp sizes for calcTextHeight by text size setting: 20 and 16 by
     * default, 22 and 18 for LARGE, 24 and 20 for MAX.
     */
    public final int calcTitleHeight(String text, int width) {
        switch (TextSizeManager.textSizeType) {
            case LARGE:
                return calcTextHeight(text, width, 22, 18);
            case MAX:
                return calcTextHeight(text, width, 24, 20);
        }
        return calcTextHeight(text, width, 20, 16);
    }

    /**
     * 计算横图布局正文区域高度
     */
    public final int calcDescriptionHeight(String text, int width, int maxLines) {
        // The body is 18 sp by default, 20 for LARGE and 22 for MAX; the line cap comes from the
        // caller.
        switch (TextSizeManager.textSizeType) {
            case LARGE:
                return calcTextBlockHeight(text, width, 20, maxLines);
            case MAX:
                return calcTextBlockHeight(text, width, 22, maxLines);
        }
        return calcTextBlockHeight(text, width, 18, maxLines);
    }

    /**
     * 根据字号与行数限制计算文本高度
     */
    public final int calcTextBlockHeight(String text, int width, int fontSizeSp, int maxLines) {
        // Height is the line count times one line height. For example, text that wraps to 5 lines
        // with maxLines 3 and a 60-pixel line gives 180.
        int lineHeight = DeviceUtils.getTextLineHeight(getContext(), fontSizeSp);
        int lineCount = measureLineCount(text, width, fontSizeSp);
        if (lineCount > maxLines) {
            lineCount = maxLines;
        }
        return lineHeight * lineCount;
    }

    /**
     * The tag sits top-right, inset by the card's side margin: (screenWidth minus contentWidth) /
     * 2 on short screens, calcSideMargin otherwise. Its top is the 16:9 media height plus the
     * close size plus 4 dp, measured from the screen top with no centring offset. The small-ratio
     * branch also writes contentWidth.
     */
    public final void positionHorizontal2Tag(AdParameter parameter) {
        parameter.adTagGravity = Gravity.RIGHT | Gravity.TOP;

        int leftRightMargin;
        if (DeviceUtils.isSmallRatio(aspectRatio)) {
            contentWidth = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 330f);
            int marginLeft = (screenWidth - contentWidth) / 2;
            leftRightMargin = marginLeft;
        } else {
            int horizontalMargin = calcSideMargin();
            leftRightMargin = horizontalMargin;
        }
        parameter.adTagRightMargin = leftRightMargin;

        int imageHeight = (screenWidth - leftRightMargin * 2) * 9 / 16;
        int closeButtonSize = getCloseSize();
        imageHeight += closeButtonSize;
        int dp4 = DeviceUtils.dipToPxWithDensity(getContext(), 4);
        parameter.adTagTopMargin = imageHeight + dp4;
    }

    /**
     * Rebuilds the layoutHorizontal7 card height with vertical in place of showShake, then centres
     * it; x is the card's top on screen. The tag goes 186 dp below the media bottom. For example,
     * screenHeight 1920 with a 1400-pixel card gives x = 260.
     */
    public final void positionHorizontal7Tag(AdParameter parameter, String adId, boolean vertical) {
        parameter.adTagGravity = Gravity.RIGHT | Gravity.TOP;

        int horizontalMargin = calcHorizontalPadding();
        int imageHeight = (screenWidth - horizontalMargin * 2) * 9 / 16;
        int extraHeight = DeviceUtils.dipToPxWithDensity(getContext(), 214);
        if (vertical) {
            extraHeight += DeviceUtils.dipToPxWithDensity(getContext(), 34 + 64);
            extraHeight += DeviceUtils.getTextLineHeight(getContext(), 10);
        } else {
            extraHeight += DeviceUtils.dipToPxWithDensity(getContext(), 72);
        }
        int totalHeight = imageHeight + extraHeight;

        int x = (screenHeight + 0 - totalHeight) / 2;
        parameter.adTagTopMargin = imageHeight + DeviceUtils.dipToPxWithDensity(getContext(), 186f) + x;
        parameter.adTagRightMargin = horizontalMargin;
    }

    /**
     * The card is centred, so its top is (screenHeight minus the 70% height) / 2, which is 288 for
     * a 1920-pixel screen. The tag sits 8 dp above the bottom of the media box, at card top plus
     * card height minus 128 dp minus 8 dp.
     */
    public final void positionHorizontal8Tag(AdParameter parameter) {
        parameter.adTagGravity = Gravity.RIGHT | Gravity.TOP;
        int horizontalMargin = calcVerticalPadding();
        int height = (int) (screenHeight * 0.7f);
        int topMargin = height - DeviceUtils.dipToPxWithDensity(getContext(), 64 + 64) + (screenHeight - height) / 2 - DeviceUtils.dipToPxWithDensity(getContext(), 8);
        parameter.adTagTopMargin = topMargin;
        parameter.adTagRightMargin = horizontalMargin;
    }

    /**
     * Repeats the vertical2 sizes with half-width 9:16 media. It centres the media, close button
     * and 12 dp on screen as yPosition, then puts the tag at yPosition plus the close size plus
     * the media height plus 4 dp.
     */
    public final void positionVertical2Tag(AdParameter parameter, boolean vertical) {
        parameter.adTagGravity = Gravity.RIGHT | Gravity.TOP;

        int rightMargin;
        int imageWidth;
        if (DeviceUtils.isSmallRatio(aspectRatio)) {
            contentWidth = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 330f);
            rightMargin = (screenWidth - contentWidth) / 2;
            imageWidth = contentWidth / 2;
        } else {
            int horizontalMargin = calcSideMargin();
            rightMargin = horizontalMargin;
            imageWidth = (screenWidth - horizontalMargin * 2) / 2;
        }

        int imageHeight = imageWidth * 16 / 9;
        int closeButtonSize = getCloseSize();
        int dp12 = DeviceUtils.dipToPxWithDensity(getContext(), 12);
        int yPosition = (screenHeight + 0 - imageHeight - closeButtonSize - dp12) / 2;
        int topMargin = yPosition + closeButtonSize + DeviceUtils.dipToPxWithDensity(getContext(), 4) + imageHeight;
        parameter.adTagTopMargin = topMargin;
        parameter.adTagRightMargin = rightMargin;
    }

    /**
     * Rebuilds the layoutVertical7 outer height with vertical in place of showShake, centres it,
     * and puts the tag 8 dp above the bottom of the 75% content block.
     */
    public final void positionVertical7Tag(AdParameter parameter, boolean vertical) {
        parameter.adTagGravity = Gravity.RIGHT | Gravity.TOP;
        int horizontalMargin = calcVerticalPadding();
        int elementHeight = (int) (screenHeight * 0.75f);
        int totalHeight1 = elementHeight + DeviceUtils.dipToPxWithDensity(getContext(), 8);
        if (vertical) {
            totalHeight1 += DeviceUtils.dipToPxWithDensity(getContext(), 66);
            totalHeight1 += DeviceUtils.getTextLineHeight(getContext(), 10);
        } else {
            totalHeight1 += DeviceUtils.dipToPxWithDensity(getContext(), 40);
        }

        int totalHeight = (screenHeight + 0 - totalHeight1) / 2 + elementHeight - DeviceUtils.dipToPxWithDensity(getContext(), 8);
        parameter.adTagTopMargin = totalHeight;
        parameter.adTagRightMargin = horizontalMargin;
    }

    /**
     * Same arithmetic as positionHorizontal8Tag, since both 8 variants share the card and
     * media-box heights.
     */
    public final void positionVertical8Tag(AdParameter parameter) {
        parameter.adTagGravity = Gravity.RIGHT | Gravity.TOP;
        int horizontalMargin = calcVerticalPadding();
        int height = (int) (screenHeight * 0.7f);
        int topMargin = height - DeviceUtils.dipToPxWithDensity(getContext(), 64 + 64) + (screenHeight - height) / 2 - DeviceUtils.dipToPxWithDensity(getContext(), 8);
        parameter.adTagTopMargin = topMargin;
        parameter.adTagRightMargin = horizontalMargin;
    }

    /**
     * Uses shakeLayout when bindShakeViews has run. Otherwise it uses the shake views held by
     * adInfo, and only when all three exist.
     */
    public final void startShake() {
        if (shakeLayout != null) {
            shakeLayout.setVisibility(View.VISIBLE);
            ImageView icon = (ImageView) shakeLayout.findViewById(R.id.iv_shake);
            if (icon != null) {
                startRotateAnimation(icon);
            }
        } else if (adInfo != null) {
            LinearLayout shakeView = adInfo.getLlShakeView();
            ImageView shakeIcon = adInfo.getIvShakeView();
            View shakeBg = adInfo.getViewShakeBg();
            if (shakeView != null && shakeIcon != null && shakeBg != null) {
                ViewUtils.setVisibility(shakeView, View.VISIBLE);
                ViewUtils.setVisibility(shakeBg, View.VISIBLE);
                startRotateAnimation(shakeIcon);
            }
        }
    }

    /**
     * Swings the view from 15 to -15 and back to 15 degrees every 800 ms, linearly and without
     * end. The animator is kept in shakeAnimator so dismiss can stop it.
     */
    public final void startRotateAnimation(View view) {
        shakeAnimator = ObjectAnimator.ofFloat(view, View.ROTATION,
                15, -15, 15);
        shakeAnimator.setInterpolator(new LinearInterpolator());
        shakeAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        shakeAnimator.setDuration(800);
        shakeAnimator.start();
    }

    /**
     * Recolors only backgrounds that are a GradientDrawable, keeping their shape and corners;
     * other backgrounds and null views are left unchanged.
     */
    public final void setCardBackground(final View... views) {
        if (null == views) {
            return;
        }
        final int resColorId = getBackgroundColorRes();
        for (final View view : views) {
            if (null == view) continue;
            final Drawable drawable = view.getBackground();
            if (null != drawable && drawable instanceof GradientDrawable) {
                final GradientDrawable gradientDrawable = (GradientDrawable) drawable;
                gradientDrawable.setColor(getContext().getResources().getColor(resColorId));
            }
        }
    }

    /**
     * Scales a 25 dp base by closeButtonSize percent. Zero, negative values and 100 give the base
     * size, 150 gives 1.5 times it, and 50 gives half.
     */
    public final int getCloseSize() {
        if (closeButtonSize <= 0 || closeButtonSize == 100) {
            return DeviceUtils.dipToPxWithDensity(getContext(), 25);
        }
        return (int) (closeButtonSize * 1.0f / 100 * DeviceUtils.dipToPxWithDensity(getContext(), 25));
    }

    /**
     * Night and PRODUCT reading modes use a fixed color for every layout; in other modes the 7
     * variants get a color of their own and the rest get color_ffffff.
     */
    public final int getBackgroundColorRes() {
        switch (ReadModeManager.readMode) {
            case NIGHT:
                return R.color.color_333333;
            case PRODUCT:
                return R.color.color_d3e4d3;
            default:
                if ("horizontal7".equals(layoutType) || "vertical7".equals(layoutType)) {
                    return R.color.color_ffeacb;
                } else {
                    return R.color.color_ffffff;
                }
        }
    }

    @Override
    public void show() {
        try {
            // Registered before showing, so a width change while visible dismisses the dialog;
            // dismiss unregisters. Any failure here is logged, and the callbacks are dropped if
            // the dialog did not show.
            getContext().registerComponentCallbacks(configCallbacks);
            super.show();

            // Any other animation name, including an unknown one, is rewritten to unfold, so
            // getLayoutKey reports the style actually used.
            if ("fall_jitter".equals(animationName)) {
                showFallJitter();
            } else if ("no".equals(animationName)) {
                showWithoutAnimation();
            } else {
                animationName = "unfold";
                showDelayed();
            }

            Logger.info("自渲染插屏广告显示了。。调用了show方法。");
        } catch (Exception e) {
            if (!isShowing()) {
                getContext().unregisterComponentCallbacks(configCallbacks);
            }
            if (BaseApplication.isInitialized()) {
                Logger.info("自渲染插屏广告显示 异常。。。" + CrashHandler.getStackTraceText(e));
            }
        }
    }

    /**
     * The window animation set in setupWindow handles the entrance, so the container is made
     * visible at once after setShowScaleY(false).
     */
    public final void showFallJitter() {
        if (adContainer != null) {
            adContainer.setShowScaleY(false);
            adContainer.setVisibility(View.VISIBLE);
        }
        if (showShake) {
            startShake();
        }
    }

    /**
     * Same steps as showFallJitter; the only difference is that setupWindow set no window
     * animation for this style.
     */
    public final void showWithoutAnimation() {
        if (adContainer != null) {
            adContainer.setShowScaleY(false);
            adContainer.setVisibility(View.VISIBLE);
        }
        if (showShake) {
            startShake();
        }
    }

    /**
     * Waits 100 ms on the calling thread's looper, gives the container a 350 ms duration and makes
     * it visible, then starts the shake if enabled. Errors inside are logged, not thrown.
     */
    public final void showDelayed() {
        // 延迟 0.1 秒显示
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (adContainer != null) {
                        adContainer.setDuration(350);
                        adContainer.setVisibility(View.VISIBLE);
                    }
                    if (showShake) {
                        startShake();
                    }
                } catch (Exception e) {
                    if (BaseApplication.isInitialized()) {
                        Logger.info("自渲染插屏广告显示 异常。。。" + CrashHandler.getStackTraceText(e));
                    }
                }
            }
        }, 100);
    }

    /**
     * Unregisters the width callbacks, closes the window, breaks the ad's link to this dialog,
     * then notifies the listener and stops the shake animation. Every exception is swallowed. A
     * second call throws at adInfo once it is null, so the listener runs at most once per
     * successful dismiss.
     */
    @Override
    public void dismiss() {
        try {
            getContext().unregisterComponentCallbacks(configCallbacks);
            super.dismiss();
            adInfo.setDialog(null);
            adInfo = null;
            if (dismissListener != null) {
                dismissListener.dismiss();
            }
            if (shakeAnimator != null) {
                shakeAnimator.cancel();
                shakeAnimator = null;
            }
        } catch (Exception e) {
        }
    }

    public AdRelativeLayoutContainer getAdContainer() {
        return adContainer;
    }


    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setShowShake(boolean showShake) {
        this.showShake = showShake;
    }

    /**
     * Joins the layout and animation names, for example vertical7_unfold. Before show, the
     * animation part is the raw deeplink value.
     */
    public String getLayoutKey() {
        return layoutType + "_" + animationName;
    }

    /**
     * Null for horizontal7, vertical2 and the fallback layout.
     */
    public ImageView getBlueImage() {
        return blueImage;
    }

    public View getAdRoot() {
        return adRoot;
    }

    /**
     * Non-null only for horizontal2, vertical2 and the fallback layout.
     */
    public ViewGroup getAdGroup() {
        return adGroup;
    }

    // endregion

    public interface DismissListener {
        /**
         * Called from dismiss after the window closes and the ad link is cleared.
         */
        void dismiss();
    }
}
