/*
 * Shows a members-only prompt whose top button starts the login or purchase flow through
 * LoginUtils, tagged with a location label. show() does nothing unless AssociatorManager reports
 * that the feature is shown. The TDialog is built once and cached, so its title, cancel button and
 * click handling stay fixed. The body text and top button label are set again on every show, so
 * they follow the current logged-out VIP flag.
 */
package com.lu.ashionweather.activity.fishing.dialog;

import androidx.fragment.app.FragmentActivity;

import com.lu.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.associator.AssociatorManager;
import com.lu.ashionweather.associator.login.LoginUtils;
import com.lu.ashionweather.dialog.TDialog;
import com.lu.recommendapp.utils.NoAdvertisementByFreeDialogUtils;
import com.lu.textsize.TextSizeManager;

public class FishingMemberDialog{
    private TDialog dialog;
    private final FragmentActivity activity;
    /**
     * Label handed to the login flow by the top button. It defaults to the fishing page label and
     * can be changed with setLocation before show().
     */
    private String location = "钓鱼页面";
    private int themeResId;

    public FishingMemberDialog(FragmentActivity activity, int themeResId) {
        this.activity = activity;
        this.themeResId = themeResId;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void show() {
        if (AssociatorManager.getInstance().isShow()) {
            showVipDialog();
        }
    }

    private void showVipDialog() {
        int title_size;
        int top_size;
        int text_size;
        int bottom_size;

        // The title and cancel sizes are applied only when the dialog is first built. The content
        // and top button sizes are applied on every call, because withContent and withTopBtn run
        // each time.
        switch (TextSizeManager.textSizeType) {
            case MAX: {
                title_size = 24;
                top_size = 20;
                text_size = 20;
                bottom_size = 16;
                break;
            }
            case LARGE:
            case MIDDLE:
            case SMALL:
            default: {
                title_size = 22;
                top_size = 18;
                text_size = 18;
                bottom_size = 14;
                break;
            }
        }
        String text = activity.getString(R.string.member_fishing_str);
        String upgrade = activity.getString(R.string.buy_member);
        // When the VIP-logged-out flag is set, both the body and the top button switch from the
        // buy wording to the login wording.
        if(AppConstant.StaticVairable.isVipLogOut){
            text = activity.getString(R.string.member_fishing_str_login_out);
            upgrade = activity.getString(R.string.login_vip);
        }

        if (dialog == null) {
            dialog = new TDialog(activity, themeResId)
                    .withTitle(activity.getString(R.string.member_private_str), title_size)
                    .withBottom(activity.getString(R.string.cancel), bottom_size)
                    .withClickListener(new TDialog.ClickListener() {
                        @Override
                        public void topBtnClick() {
                            // The same activity is passed as both arguments. The dialog is
                            // dismissed after the login call returns.
                            LoginUtils.toLoginIncludeVipLogOut(activity, activity, location);
                            dialog.dismiss();
                        }

                        @Override
                        public void bottomBtnClick() {
                            dialog.dismiss();
                        }
                    });
        }
        dialog.withContent(text, text_size);
        dialog.withTopBtn(upgrade, top_size);
        dialog.show();
    }

    private void showAdDialog() {
        NoAdvertisementByFreeDialogUtils.showDialogToFishWeather(activity,
                MyApplication.getContext().getString(R.string.watch_reword_video_for_fish_hide_vip),
                MyApplication.getContext().getString(R.string.watch_video),
                MyApplication.getContext().getString(R.string.cancel),
                null);
    }
}
