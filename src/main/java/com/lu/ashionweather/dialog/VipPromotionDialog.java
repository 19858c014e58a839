/*
 * Decides, as one step of a dialog chain, whether to show a VIP promotion, and shows it if so.
 * intercept checks the user's login and VIP state, then asks the ad service for a rule string
 * carried in the first item's title, falling back to the last saved rule. VipPromotionUtils parses
 * that rule and says whether to fetch promotion data for a tag. VipPromotionData then loads the
 * title and optional background. The dialog shows either an image layout or a text layout. In each
 * branch that does not show the dialog, the chain is told to process the next step.
 */
package com.lu.ashionweather.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.lu.AppConstant;
import com.lu.ashionweather.R;
import com.lu.ashionweather.associator.AssociatorManager;
import com.lu.ashionweather.associator.login.LoginUtils;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.presenter.AssociatorPresenter;
import com.lu.ashionweather.utils.VipPromotionData;
import com.lu.ashionweather.utils.VipPromotionUtils;
import com.lu.base.BaseApplication;
import com.lu.dialog.MemberDialog;
import com.lu.figerflyads.adService.AdService;
import com.lu.figerflyads.adService.AdServiceHelp;
import com.lu.figerflyads.bean.BeiYeRequestBean;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.utils.AdParameterUtils;
import com.lu.imgloader.LoadeImageProxy;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.utils.DeviceUtil;
import com.lu.utils.LogUtil;
import com.lu.view.dialogChain.DialogChain;

import java.util.ArrayList;

public class VipPromotionDialog extends MemberDialog {

    public VipPromotionDialog(Context context) {
        super(context, R.style.custom_share_dialog_style);
    }

    @Override
    public void intercept(DialogChain chain) {
        // The super call runs before any branch. Later asynchronous callbacks reach the chain
        // through getChain() rather than through this parameter.
        super.intercept(chain);
        // Eligible only when the associator feature is shown and the promotion has not already
        // been requested. The user must also either have no phone and no VIP-logout flag, or have
        // a phone with Vip_Status other than 1. For example, a phone-bound user with Vip_Status 1
        // goes straight to chain.process().
        if (AssociatorManager.getInstance().isShow()
                && !AssociatorPresenter.isRequestVipPromotion()
                && ((TextUtils.isEmpty(UserInfo.User_Phone)
                && !AppConstant.StaticVairable.isVipLogOut)
                || (!TextUtils.isEmpty(UserInfo.User_Phone) && UserInfo.Vip_Status != 1))) {
            requestBeiyeData();
        } else {
            chain.process();
        }
    }

    /**
     * Both outcomes go to doResult, and a failure passes null so that the saved rule is used
     * instead.
     */
    private void requestBeiyeData() {
        AdService adService = new AdService(BaseApplication.getContext());
        adService.setOnLoadAdListener(new OnLoadAdListener<ArrayList<MediaInfo>>() {
            @Override
            public void loadFailed() {
                doResult(null);
            }

            @Override
            public void loadSuccess(ArrayList<MediaInfo> mediaInfos) {
                doResult(mediaInfos);
            }
        });
        String adKey = AdParameterUtils.getAdValue("BEIYE_CONTROL_VIP_PROMOTION");
        String mediaManagerId = AdParameterUtils.getAdValue("MEDIA_MANAGER_ID");
        String mediaManagerKey = AdParameterUtils.getAdValue("MEDIA_MANAGER_KEY");
        BeiYeRequestBean beiYeRequestBean = new AdServiceHelp(mContext).getRequestBean(
                adKey, mediaManagerId, mediaManagerKey, adService.isAddSuplist());
        // User_Id 0 counts as not logged in. Vip_Status maps 0 to "notVip" and 1 to "vip", and any
        // other value, for example 2, maps to "expired".
        beiYeRequestBean.getExt().setLoginStatus(UserInfo.User_Id == 0 ? "notLogin" : "login");
        beiYeRequestBean.getExt().setVipStatus(UserInfo.Vip_Status == 0 ? "notVip" :
                UserInfo.Vip_Status == 1 ? "vip" : "expired");
        adService.loadAdWithBeiYeRequestBean(beiYeRequestBean);
    }

    /**
     * Only the first item's title is used. It is accepted only if it is non-empty and contains
     * "promotionTag_", and it is then saved for later fallback. Otherwise, including for a null or
     * empty list, the previously saved rule is parsed.
     */
    private void doResult(ArrayList<MediaInfo> mediaInfos) {
        String rule = null;
        if (mediaInfos != null && mediaInfos.size() > 0) {
            rule = mediaInfos.get(0).getTitle();
            if (!TextUtils.isEmpty(rule) && rule.contains("promotionTag_")) {
                VipPromotionUtils.getInstance().saveRule(rule);
                analyzingRule(rule);
                return;
            }
        }
        rule = VipPromotionUtils.getInstance().getRule();
        analyzingRule(rule);
    }

    /**
     * Parsing fills VipPromotionUtils state, and that singleton then answers both whether to
     * request and which promotion tag to use. Logging happens only in debug builds.
     */
    private void analyzingRule(String rule) {
        if (BaseApplication.isDebug()) {
            LogUtil.i("会员促销 配置规则：" + rule);
        }
        VipPromotionUtils.getInstance().analyzingRule(rule);
        boolean isRequest = VipPromotionUtils.getInstance().isRequestPromotionVip();
        if (BaseApplication.isDebug()) {
            LogUtil.i("会员促销 是否请求 " + isRequest);
        }
        if (isRequest) {
            requestVipPromotion(VipPromotionUtils.getInstance().getPromotionTag());
        } else {
            getChain().process();
        }
    }

    /**
     * The listener on the shared VipPromotionData singleton is replaced on each call, and it is
     * set before requestData starts.
     */
    private void requestVipPromotion(String promotionTag) {
        VipPromotionData.getInstance().setOnDataLoadResult(new VipPromotionData.OnDataLoadResult() {
            @Override
            public void onSuccess() {
                // The dialog shows only when the rule allows display, data is loaded and its title
                // is non-empty. The show status is changed and saved before show() is called.
                if (VipPromotionUtils.getInstance().isShowDialog() && VipPromotionData.getInstance().data != null &&
                        !TextUtils.isEmpty(VipPromotionData.getInstance().data.getTitle())) {
                    VipPromotionUtils.getInstance().changeShowStatusAndSave();
                    setContent(VipPromotionData.getInstance().data.getTitle(),
                            VipPromotionData.getInstance().data.getDialogBgUrl());
                    show();
                } else {
                    getChain().process();
                }
            }

            @Override
            public void onFailed() {
                getChain().process();
            }
        });
        VipPromotionData.getInstance().requestData(promotionTag);
    }

    /**
     * The title is left empty, and the buttons read buy now and cancel. An empty background URL
     * selects the text layout, and any other URL selects the image layout.
     */
    private void setContent(String content, String bgUrl) {
        setData("", content, mContext.getResources().getString(R.string.buy_now),
                mContext.getResources().getString(R.string.cancel));
        if (TextUtils.isEmpty(bgUrl)) {
            showTextContent();
        } else {
            showImageView(bgUrl);
        }
    }

    /**
     * The image layout hides every text view, both buttons and the layer view, and makes the
     * window and container transparent with no padding. setCancelable(false) stops back and
     * outside-touch dismissal, so only the close icon or a tap on the image ends the dialog.
     */
    private void showImageView(String bgUrl) {
        setCancelable(false);
        getWindow().setBackgroundDrawableResource(R.color.color_ffffff_00);
        ivCloes.setVisibility(View.VISIBLE);
        ivCloes.setImageResource(R.drawable.iv_close_ad);
        tv_content.setVisibility(View.GONE);
        tv_title.setVisibility(View.GONE);
        tv_cancel.setVisibility(View.GONE);
        tv_submit.setVisibility(View.GONE);
        viewLayer.setVisibility(View.GONE);
        ivContent.setVisibility(View.VISIBLE);
        ll_all.setBackgroundResource(R.color.color_ffffff_00);
        ll_all.setPadding(0, 0, 0, 0);
        LoadeImageProxy.obtain().loadImage(bgUrl, ivContent);
        ivContent.setOnClickListener(v -> onClick());
        ivCloes.setOnClickListener(v -> dismiss());
    }

    /**
     * Restyles cancel to match submit's pixel text size, with white text, full width, 40dp height
     * and a 32dp bottom margin. init receives null and a listener that routes to onClick.
     */
    private void showTextContent() {
        tv_content.setPadding(0, DeviceUtil.dip2px(32), 0, 0);
        tv_cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv_submit.getTextSize());
        tv_cancel.setTextColor(mContext.getResources().getColor(R.color.white));
        ReadModeUtils.setBackgroundResource(ReadModeResource.BUTTON_BACKGROUND_4_DEFAULT_SELECTOR, tv_cancel);
        tv_cancel.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_cancel.getLayoutParams();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = DeviceUtil.dip2px(40);
        lp.setMargins(0, 0, 0, DeviceUtil.dip2px(32));
        init(null, v -> onClick());
    }

    /**
     * A phone-bound user with Vip_Status 1 gets the expiration position id, suffixed with the
     * expiration day from the record saved for that phone. Everyone else gets the fixed home-page
     * position id. The dialog is dismissed after login starts either way.
     */
    private void onClick() {
        if (!TextUtils.isEmpty(UserInfo.User_Phone) && UserInfo.Vip_Status == 1) {
            String posId = "会员过期促销弹框_"
                    + VipPromotionUtils.getInstance().get(UserInfo.User_Phone).getExpirationDay();
            LoginUtils.toLogin(mContext, null, posId);
        } else {
            LoginUtils.toLogin(mContext, null, "首页促销弹框");
        }
        dismiss();
    }
}
