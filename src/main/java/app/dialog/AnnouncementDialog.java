/*
 * Fetches an announcement through a BeiYe ad request when the task chain reaches this dialog, and
 * shows it only if usable content comes back. execute starts loadAnnouncement. A successful
 * response goes to parseMediaList, which passes the first item's title, description and deeplink
 * to bindContent. bindContent inflates the views on first use, fills them, may switch the button
 * to the membership flow, then shows the dialog and reports the exposure. Paths that end without
 * showing call getChain().runNext(); once the dialog is shown, the dismiss listener advances the
 * chain instead. onScreenSizeChanged recomputes window size, text size and margins from the
 * current screen metrics.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.BeiYeRequestBean;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;

import app.ads.callback.ResultCallback;
import app.alert.chain.QueuedDialog;
import app.alert.chain.TaskChain;
import app.login.dialog.LoginLauncher;
import app.membership.MembershipManager;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.CrashHandler;
import app.util.DeviceUtils;
import app.util.Logger;
import ads.beiye.AdReporter;
import ads.beiye.BeiYeAdRequest;
import ads.beiye.BeiYeRequestBuilder;
import ads.control.AdPositionFactory;
import com.lu.textsize.TextSizeUtils;

/**
 * 公告弹窗
 * 点击开通会员按钮时上报公告点击
 */

public class AnnouncementDialog extends QueuedDialog {

    /**
     * Used to inflate the layout, build the request and launch the login or membership screen.
     */
    public Context context;
    public TextView titleText;
    public TextView descText;
    public TextView actionButton;
    /**
     * The first media item of the last response; the click and exposure reports send it, and it
     * stays null until parseMediaList runs.
     */
    public MediaInfo mediaInfo;
    public LinearLayout rootLayout;
    public View bottomView;

    public AnnouncementDialog(Context context) {
        super(context, R.style.NightMode_Theme_Dialog_Alert);
        setCanceledOnTouchOutside(false);
        this.context = context;
        // Advancing on dismiss keeps the next queued dialog waiting until this one closes; the
        // null check covers a dismiss before any chain is attached.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (getChain() != null) getChain().runNext();
            }
        });
    }

    @Override
    public void onScreenSizeChanged() {
        super.onScreenSizeChanged();
        // Window size is applied first, then text size and margins, so all three follow the new
        // screen metrics.
        applyWindowSize(284, 0);
        applyTextSize();
        applyMargins();
    }

    /*
    控制公告弹窗边距.
     */
    public final void applyMargins() {
        // 根据屏幕宽度动态调整 actionButton 边距
        if (titleText != null) {
            // The side margin is shared by the description and the button. On small-ratio screens
            // it comes from the width, e.g. screenWidth 1080 and aspectRatio 1.8 give 1080 *
            // 0.0611 * (2.7778 - 1.8) ≈ 64 px, which narrows as the ratio grows.
            int margin = DeviceUtils.getScaledPx(this.aspectRatio, this.screenHeight, 22);
            if (DeviceUtils.isSmallRatio(this.aspectRatio)) {
                margin = (int) (screenWidth * 0.06111111f * (2.7777777f - this.aspectRatio));
            }
            // Only titleText is null-checked, but descText and actionButton are assigned in the
            // same inflateViews call, so all three exist here.
            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) titleText.getLayoutParams();
            titleParams.topMargin = DeviceUtils.getScaledPx(this.aspectRatio, this.screenHeight, 24);
            titleText.setLayoutParams(titleParams);

            LinearLayout.LayoutParams descParams = (LinearLayout.LayoutParams) descText.getLayoutParams();
            descParams.topMargin = DeviceUtils.getScaledPx(this.aspectRatio, this.screenHeight, 25);
            descParams.rightMargin = margin;
            descParams.leftMargin = margin;
            descText.setLayoutParams(descParams);

            // The button gets the same side margin as the description so that their edges line up.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) actionButton.getLayoutParams();
            // 调整高度
            params.height = DeviceUtils.getScaledPx(this.aspectRatio, this.screenHeight, 44);
            params.topMargin = DeviceUtils.getScaledPx(this.aspectRatio, this.screenHeight, 17);
            params.bottomMargin = DeviceUtils.getScaledPx(this.aspectRatio, this.screenHeight, 32);
            params.leftMargin = margin;
            params.rightMargin = margin;
            actionButton.setLayoutParams(params);
        }
    }

    /**
     * 统一控制弹窗文字大小的调整
     */
    public void applyTextSize() {
        // SMALL and MIDDLE share the smallest sizes (24/18). An unknown type falls to default and
        // leaves the current sizes as they are.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(this.aspectRatio, this.screenHeight, 24), titleText);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(this.aspectRatio, this.screenHeight, 18), descText);
                TextSizeUtils.setNormalButtonSize(actionButton);
                break;
            case LARGE:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(this.aspectRatio, this.screenHeight, 26), titleText);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(this.aspectRatio, this.screenHeight, 20), descText);
                TextSizeUtils.setLargeButtonSize(actionButton);
                break;
            case MAX:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(this.aspectRatio, this.screenHeight, 28), titleText);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(this.aspectRatio, this.screenHeight, 22), descText);
                TextSizeUtils.setMaxButtonSize(actionButton);
                break;
            default:
                break;
        }
    }

    /**
     * Only the first list element is used; any further announcements are ignored.
     */
    public final void parseMediaList(ArrayList<MediaInfo> mediaInfoList) {
        try {
            if (mediaInfoList != null && mediaInfoList.size() > 0) {
                mediaInfo = mediaInfoList.get(0);
                if (mediaInfo != null) {
                    String title = mediaInfo.getTitle();// 标题
                    String desc = mediaInfo.getDesc(); // 描述
                    String deepLink = mediaInfo.getDeeplink(); //跳转链接
                    bindContent(title, desc, deepLink);
                    return;
                }

            }
        } catch (Exception e) {
            if (BaseApplication.isInitialized()) {
                Logger.info("异常了 " + CrashHandler.getStackTraceText(e));
            }
        }
        // Reached when the list is null or empty, when its first item is null, or when binding
        // throws. The chain moves on without this dialog being shown.
        getChain().runNext();
    }

    /**
     * Membership-link click: opens the membership or login screen, reports the click with the
     * current mediaInfo, then dismisses, which also advances the chain.
     */
    private void onUpgradeClick(View v) {
        LoginLauncher.openMemberOrLogin(context, null, "会员促销");
        // 上报公告点击
        AdReporter.reportClick(mediaInfo, null);
        dismiss();
    }

    /**
     * This is the default button action: it only dismisses. Repeated fast taps are ignored, and
     * bindContent may replace the listener for membership links.
     */
    public final void setupCloseListener() {
        if (actionButton != null) {
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtil.isFastDoubleClick()) return;
                    dismiss();
                }
            });
        }
    }

    /**
     * Must run before any view field is used. It applies the theme colours and installs the
     * default dismiss listener on the button.
     */
    public final void inflateViews() {
        View contentView = View.inflate(context, R.layout.dialog_announcement_layout, null);
        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootLayout = findViewById(R.id.dialog_announcement_layout);
        titleText = findViewById(R.id.title_view);
        descText = findViewById(R.id.desc_view);
        actionButton = findViewById(R.id.action_button);
        bottomView = findViewById(R.id.bottomView);
        trackExposure();
        setupCloseListener();
    }

    @Override
    public void execute(TaskChain chain) {
        super.execute(chain);
        loadAnnouncement();
    }

    public final void loadAnnouncement() {
        BeiYeAdRequest adRequest = new BeiYeAdRequest(BaseApplication.getAppContext());
        adRequest.setResultCallback(new ResultCallback<ArrayList<MediaInfo>>() {
            @Override
            public void onFailure() {
                // A failed request skips the announcement and lets the next queued dialog run.
                getChain().runNext();
            }

            @Override
            public void onSuccess(ArrayList<MediaInfo> mediaInfoList) {
                AnnouncementDialog.this.parseMediaList(mediaInfoList);
            }
        });

        // These three config values choose the ad position and the media credentials sent with the
        // request.
        String adPosition = AdPositionFactory.getAdConfigString("BEIYE_CONTROL_ANNOUNCEMENT_DIALOG");
        String mediaId = AdPositionFactory.getAdConfigString("MEDIA_MANAGER_ID");
        String mediaKey = AdPositionFactory.getAdConfigString("MEDIA_MANAGER_KEY");
        BeiYeRequestBuilder beiYeRequestBuilder = new BeiYeRequestBuilder(context);
        BeiYeRequestBean adRequestBean = beiYeRequestBuilder.buildRequest(adPosition, mediaId, mediaKey, adRequest.isWithSuplist());
        // ext 字段
        adRequestBean.getExt().setLoginStatus(UserInfo.User_Id == 0 ? "notLogin" : "login");
        BeiYeRequestBean.ExtMessage ext = adRequestBean.getExt();
        int vipStatus = UserInfo.Vip_Status;
        // Vip_Status 0 maps to "notVip", 1 to "vip", and any other value (e.g. 2) to "expired".
        ext.setVipStatus(vipStatus == 0 ? "notVip" : vipStatus == 1 ? "vip" : "expired");
        adRequest.requestWithBean(adRequestBean);
    }

    /**
     * 绑定弹窗内容
     */
    public final void bindContent(String title, String desc, String deepLink) {
        // Views are inflated lazily, so a response with no content never builds the layout.
        if (titleText == null || descText == null || actionButton == null) {
            inflateViews();
        }
        // 标题格式：标题;按钮文字
        if (!TextUtils.isEmpty(title) && title.contains(";")) {
            // For "Sale;Join" the title becomes "Sale" and the button text "Join". The -1 limit
            // keeps the trailing empty field, so "Sale;" yields an empty button text instead of a
            // one-element array that would break array[1]. A title without ';' leaves both texts
            // as they are in the layout.
            String[] array = title.split(";", -1);
            String actTitle = array[0];
            String actDeepLink = array[1];
            titleText.setText(actTitle);
            actionButton.setText(actDeepLink);
        }
        descText.setText(desc);
        if (!TextUtils.isEmpty(deepLink)) {
            // Only the part before the first ';' is checked. A link containing "vip" makes this a
            // membership announcement.
            String[] array = deepLink.split(";");
            String linkUrl = array[0];
            if (!TextUtils.isEmpty(linkUrl) && linkUrl.contains("vip")) {
                if (!MembershipManager.getInstance().shouldShowMember()) {
                    // When membership should not be offered, a membership announcement is skipped
                    // entirely: it is not shown and no exposure is reported.
                    getChain().runNext();
                    return;
                }
                setCanceledOnTouchOutside(true);
                // Replaces the plain dismiss listener, so the button now goes to the upgrade flow
                // and reports the click.
                actionButton.setOnClickListener(this::onUpgradeClick);
            }
        }
        // Margins are applied after any inflation above, so freshly created views get the scaled
        // layout.
        applyMargins();
        showInChain();
        // 上报公告曝光
        AdReporter.reportShow(mediaInfo);
    }

    /**
     * Despite the name, this only applies the read-mode theme backgrounds and description colour
     * and makes bottomView visible.
     */
    public void trackExposure() {
        ThemeHelper.setBackground(ReadModeTheme.dialogBg, rootLayout);
        bottomView.setVisibility(View.VISIBLE);
        ThemeHelper.setBackground(ReadModeTheme.bgTransparent, bottomView);
        ThemeHelper.setTextColor(ReadModeTheme.pickerHintColor, descText);
    }
}
