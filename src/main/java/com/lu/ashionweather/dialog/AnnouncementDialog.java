/*
 * Shows an announcement fetched through AdService as one step of a DialogChain. intercept starts
 * an asynchronous request whose bean carries the user's login and VIP status. On success, doResult
 * takes the first MediaInfo, and setData builds the views on demand, fills them and shows the
 * dialog with a show report. Every path that shows nothing calls getChain().process() so the chain
 * moves on. When a shown dialog closes, its dismiss listener advances the chain.
 */
package com.lu.ashionweather.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.associator.AssociatorManager;
import com.lu.ashionweather.associator.login.LoginUtils;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.adService.AdService;
import com.lu.figerflyads.adService.AdServiceHelp;
import com.lu.figerflyads.adService.AdServieReport;
import com.lu.figerflyads.bean.BeiYeRequestBean;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.utils.AdParameterUtils;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;
import com.lu.utils.LogUtil;
import com.lu.utils.MyExceptionHandler;
import com.lu.view.dialogChain.BaseDialog;
import com.lu.view.dialogChain.DialogChain;

import java.util.ArrayList;

public class AnnouncementDialog extends BaseDialog {
    private Context mContext;
    private TextView tv_Title, tv_Content, tv_button;
    private LinearLayout ll_all;
    private View viewLayer;
    /**
     * The first item of the last successful load, used by both the show report and the click
     * report.
     */
    private MediaInfo mediaInfo;

    public AnnouncementDialog(Context context) {
        super(context, R.style.custom_share_dialog_style);
        setCanceledOnTouchOutside(false);
        mContext = context;
        // Runs on every dismissal, whether from the default button or the VIP click handler, so
        // the next dialog in the chain starts only after this one closes.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (getChain() != null) {
                    getChain().process();
                }
            }
        });
    }

    private void initView() {
        // 284dp converted to pixels is the fixed width. The height wraps its content.
        int mWidth = DeviceUtil.dip2px(mContext, 284);
        ViewGroup viewGroup = (ViewGroup) View.inflate(mContext, R.layout.layout_dialog_announcement, null);
        setContentView(viewGroup, new ViewGroup.LayoutParams(mWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        ll_all = findViewById(R.id.ll_all);
        tv_Title = findViewById(R.id.tv_title_dialogAnnouncement);
        tv_Content = findViewById(R.id.tv_content_dialogAnnouncement);
        tv_button = findViewById(R.id.tv_button);
        viewLayer = findViewById(R.id.viewLayer);
        // Read mode, text size and the default close listener are applied once here, right after
        // the views are found.
        updateReadMode();
        changeTextSize();
        initListener();
    }

    /**
     * 更新阅读模式的时候，引用该方法
     */
    public void updateReadMode() {
        ReadModeUtils.setBackgroundResource(ReadModeResource.DIALOG_BACKGROUND, ll_all);
        viewLayer.setVisibility(View.VISIBLE);
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LAYER, viewLayer);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_66, tv_Content);
    }

    private void initListener() {
        if (tv_button != null) {
            tv_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeated taps that FastClickUtil reports as a fast double click are ignored,
                    // so dismiss runs once.
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    AnnouncementDialog.this.dismiss();
                }
            });
        }
    }


    public void changeTextSize() {
        // SMALL gives title 24 and content 18. MIDDLE and LARGE share 26 and 20. MAX gives 28 and
        // 22. Any other value leaves the sizes unchanged.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
                TextSizeUtils.setTextSize_24(tv_Title);
                TextSizeUtils.setTextSize_18(tv_Content);
                break;
            case MIDDLE:
            case LARGE:
                TextSizeUtils.setTextSize_26(tv_Title);
                TextSizeUtils.setTextSize_20(tv_Content);
                break;
            case MAX:
                TextSizeUtils.setTextSize_28(tv_Title);
                TextSizeUtils.setTextSize_22(tv_Content);
                break;
        }
    }

    @Override
    public void intercept(DialogChain chain) {
        // The dialog is not shown here; showing waits for the asynchronous load to reach doResult
        // or loadFailed.
        super.intercept(chain);
        requestBeiyeData();
    }

    //北冶接口数据
    private void requestBeiyeData() {
        AdService adService = new AdService(BaseApplication.getContext());
        adService.setOnLoadAdListener(new OnLoadAdListener<ArrayList<MediaInfo>>() {
            @Override
            public void loadFailed() {
                getChain().process();
            }

            @Override
            public void loadSuccess(ArrayList<MediaInfo> mediaInfos) {
                doResult(mediaInfos);
            }

        });
        String slotId = AdParameterUtils.getAdValue("BEIYE_CONTROL_ANNOUNCEMENT_DIALOG");
        String mediaId = AdParameterUtils.getAdValue("MEDIA_MANAGER_ID");
        String mediaKey = AdParameterUtils.getAdValue("MEDIA_MANAGER_KEY");
        BeiYeRequestBean beiYeRequestBean = new AdServiceHelp(mContext).getRequestBean(slotId, mediaId, mediaKey, adService.isAddSuplist());
        // A User_Id of 0 is sent as "notLogin", and any other id as "login".
        if (UserInfo.User_Id == 0) {
            beiYeRequestBean.getExt().setLoginStatus("notLogin");
        } else {
            beiYeRequestBean.getExt().setLoginStatus("login");
        }
        String vipStatus;
        // Vip_Status 0 maps to "notVip" and 1 to "vip". Every other value, such as 2, maps to
        // "expired".
        if (UserInfo.Vip_Status == 0) {
            vipStatus = "notVip";
        } else if (UserInfo.Vip_Status == 1) {
            vipStatus = "vip";
        } else {
            vipStatus = "expired";
        }
        beiYeRequestBean.getExt().setVipStatus(vipStatus);
        adService.loadAdWithBeiYeRequestBean(beiYeRequestBean);
    }

    /**
     * Only the first item is used. A null list, an empty list, a null first item or an exception
     * thrown while filling the dialog all reach the process call below, so the chain never stalls.
     */
    private void doResult(ArrayList<MediaInfo> mediaInfos) {
        try {
            if (mediaInfos != null && mediaInfos.size() > 0) {
                mediaInfo = mediaInfos.get(0);
                if (mediaInfo != null) {
                    setData(mediaInfo.getTitle(), mediaInfo.getDesc(), mediaInfo.getDeeplink());
                    // Returns without advancing the chain, because setData either showed the
                    // dialog, whose dismiss advances it, or already called process itself.
                    return;
                }
            }
        } catch (Exception e) {
            if (BaseApplication.isDebug()) {
                LogUtil.i("异常了 " + MyExceptionHandler.getThrowableDetail(e));
            }
        }
        getChain().process();
    }

    private void setData(String title, String desc, String deeplink) {
        // The views are created only when data first arrives.
        if (tv_Title == null || tv_Content == null || tv_button == null) {
            initView();
        }

        // A title such as "Notice;OK" sets the title to "Notice" and the button to "OK". With
        // limit -1, "Notice;" gives an empty button text. A title without ";" leaves both texts as
        // the layout set them.
        if (!TextUtils.isEmpty(title) && title.contains(";")) {
            String[] titleStringn = title.split(";", -1);
            String titles = titleStringn[0];
            String buttons = titleStringn[1];
            tv_Title.setText(titles);
            tv_button.setText(buttons);
        }
        tv_Content.setText(desc);
        if (!TextUtils.isEmpty(deeplink)) {
            // The type is the text before the first ";", for example "vip" from "vip;x". Any type
            // containing "vip" switches the dialog to the login flow.
            String[] deeplinkStrings = deeplink.split(";");
            String type = deeplinkStrings[0];
            if (!TextUtils.isEmpty(type) && type.contains("vip")) {
                // When AssociatorManager says not to show, the dialog is skipped entirely. No show
                // report is sent, and the chain advances here because no dismiss will happen.
                if (!AssociatorManager.getInstance().isShow()) {
                    getChain().process();
                    return;
                }
                // Only VIP announcements can be closed by touching outside. Their button replaces
                // the default close listener: it opens login, reports the click, then dismisses.
                setCanceledOnTouchOutside(true);
                tv_button.setOnClickListener(v -> {
                    LoginUtils.toLogin(mContext, null, "会员促销");
                    AdServieReport.clickReportBeiYe(mediaInfo, null);
                    dismiss();
                });
            }
        }
        ShowAnnouncementDialog();
        AdServieReport.showReportBeiYe(mediaInfo);
    }
}
