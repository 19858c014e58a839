/*
 * Decides whether adding a city is blocked and shows the matching feedback. In Chinese locales,
 * reaching the 40-city cap shows a toast. Below the cap, the CityCountLimit quota and membership
 * state decide whether the caller should offer membership. Other locales are capped at 9 with a
 * toast. The membership prompt is one shared static EditDialog, rebuilt when its owner activity
 * changes, and clearDialog drops it only while it is not showing.
 */
package app.citylimit;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.utils.FastClickUtil;

import app.config.AppState;
import app.update.dialog.EditDialog;
import app.util.DeviceUtils;
import app.util.LocaleUtils;
import app.util.ToastWrapper;
import app.membership.MembershipManager;
import app.login.dialog.LoginLauncher;
import com.lu.ashionweather.utils.WeatherUtils;

public class CityLimitDialog {
    public static EditDialog dialog;

    /**
     * 创建并返回城市管理界面的会员弹窗
     *
     * @param isFoot 是否是城市管理界面开通会员增加城市数（根据城市管理界面显示的文字不同）
     */
    public static EditDialog createDialog(boolean isFoot, FragmentActivity activity) {
        // The cached dialog is reused only for the activity that owns it, so a dialog always
        // belongs to the activity passed in.
        if (dialog == null || activity != dialog.getOwnerActivity()) {
            dialog = new EditDialog(activity);
        }

        String content = activity.getResources().getString(isFoot ? 2131820962 : 2131821192);
        String leftButton = activity.getResources().getString(isFoot ? R.string.login_vip : 2131820913);

        dialog.setTitleHeight(DeviceUtils.dpToPx(32.0F));
        dialog.setTexts("", content, leftButton, null, activity.getResources().getString(R.string.cancel));

        dialog.setLeftListener(new EditDialog.LeftListener() {
            @Override
            public void onClick(View v) {
                //防止多次点击弹窗
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                LoginLauncher.launchLogin(activity, activity, "城市管理_增加城市个数");
            }
        });

        dialog.setRightListener(new EditDialog.RightListener() {
            @Override
            public void onClick(View v) {
                //防止多次点击弹窗
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                dialog.dismiss();
            }

            @Override
            public void onConfirm(View v, String text) {

            }
        });
        return dialog;
    }

    public static boolean checkCityLimit(FragmentActivity activity) {
        int cityCount = WeatherUtils.getCityList().size();
        if (LocaleUtils.isChinese()) {
            CityCountLimit countLimit = CityCountLimit.getInstance();
            if (cityCount >= countLimit.getMaxCount()) {
                //已经到了城市个数上限
                ToastWrapper.makeText(activity, activity.getString(2131820590), Toast.LENGTH_SHORT).show();
                return true;
            }

            //城市数量限额
            int default_count = countLimit.getCount();
            //之前能添加的城市个数
            int limit = countLimit.getLimit();
            // True only when the count has reached both the stored quota and the limit, the user
            // fails IS_VALID_VIP, and membership should be shown. E.g. a quota of 5 with 5 cities
            // returns true for a non-member, while 4 cities returns false.
            return cityCount >= default_count && cityCount >= limit && !UserInfo.IS_VALID_VIP() && MembershipManager.getInstance().shouldShowMember();
        } else {
            if (cityCount < 9) {
                return false;
            }

            // Reuses the cap message with its "40" replaced by "9"; if the text has no "40", it is
            // shown unchanged.
            String tips = activity.getResources().getString(2131820590).replace("40", "9");
            //已经到了城市个数上限
            ToastWrapper.makeText(activity, tips, Toast.LENGTH_SHORT).show();
            return true;
        }
    }

    public static void clearDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog = null;
        }
    }

    public static void showDialog(FragmentActivity activity) {
        if (UserInfo.IS_VALID_VIP() || !MembershipManager.getInstance().shouldShowMember() || !LocaleUtils.isChinese()) {
            return;
        }
        // The network-ready flag selects the isFoot texts for the content and the left button.
        EditDialog dialog = createDialog(AppState.isNetworkReady, activity);
        dialog.show();
    }
}
