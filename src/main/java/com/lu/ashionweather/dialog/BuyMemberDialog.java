/*
 * Prompts users who are not yet members to buy a membership, as a DialogChain step. It counts each
 * evaluation in shared preferences under APP_OPEN_COUNT_FOR_ASSOCIATOR_DIALOG. A logged-in user
 * with a non-zero VIP status resets the counter and never sees the prompt.
 */
package com.lu.ashionweather.dialog;

import com.lu.utils.LanguageUtils;
import android.content.Context;
import android.text.TextUtils;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.associator.AssociatorManager;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.utils.BackgroundUtils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.dialog.MemberDialog;
import com.lu.view.dialogChain.DialogChain;

public class BuyMemberDialog extends MemberDialog {
    // The dialog shows on the 5th app open and then every 10 opens
    private static final int FIRST_SHOW_TIME = 5;
    private static final int SHOW_TIME_EVERY_DAYS = 10;

    public BuyMemberDialog(Context context) {
        super(context, R.style.custom_share_dialog_style);
    }

    @Override
    public void intercept(DialogChain chain) {
        super.intercept(chain);
        if (LanguageUtils.isChinaContainsTWUser() && isShow() && !chain.isShowedDialog) {
            show();
        } else {
            chain.process();
        }
    }

    private boolean isShow() {
        if (!AssociatorManager.getInstance().isShow()) {
            return false;
        }
        // A non-empty phone together with a Vip_Status other than 0 removes the counter, so
        // counting starts again from 0.
        if (!TextUtils.isEmpty(UserInfo.User_Phone) && UserInfo.Vip_Status != 0) {
            SharedPreferenceUtils.remove(MyApplication.getContext(), "APP_OPEN_COUNT_FOR_ASSOCIATOR_DIALOG");
            return false;
        }

        long counts = SharedPreferenceUtils.getLong(MyApplication.getContext(), "APP_OPEN_COUNT_FOR_ASSOCIATOR_DIALOG", 0l);
        boolean isShow = false;
        // The stored count is the number of earlier evaluations. For counts 4: (4+1-5)%10 is 0, so
        // the prompt shows. For 14 it shows again. For 0: -4%10 is -4, so it does not.
        if ((counts + 1 - FIRST_SHOW_TIME) % SHOW_TIME_EVERY_DAYS == 0) {
            UmengUtils.onEvent(MyApplication.getContextObject(), "MembershipPopup");
            isShow = true;
            setContentData();
        }
        // The counter grows on every evaluation, shown or not. That includes calls where intercept
        // then skips the prompt because the chain already showed a dialog.
        counts += 1;
        SharedPreferenceUtils.saveLong(MyApplication.getContext(), "APP_OPEN_COUNT_FOR_ASSOCIATOR_DIALOG", counts);
        return isShow;
    }

    private void setContentData() {
        setData(mContext.getResources().getString(R.string.member_dialog_title),
                mContext.getResources().getString(R.string.member_dialog_content),
                mContext.getResources().getString(R.string.member_dialog_buy),
                mContext.getResources().getString(R.string.got_it)
        );
        init(null,
                v -> BackgroundUtils.toOpenMember(mContext, "主界面会员专属弹框提醒点击"));
    }
}
