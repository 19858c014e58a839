/*
 * Decides whether the user may add another city and, through a separate call, shows a dialog
 * offering a membership upgrade. islimitAndShowDialog returns true when adding is blocked.
 * China-region users are checked against CityManager's hard maximum, which shows a toast, and then
 * against the normal and current limits, which return silently. Other users are capped at 9 cities
 * with a toast. showLimitDialog builds or reuses one dialog held in a static field, and onDestroy
 * dismisses it and clears that field.
 */
package com.lu.ashionweather.city;

import com.lu.utils.LanguageUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lu.AppConstant;
import com.lu.ashionweather.R;
import com.lu.ashionweather.associator.AssociatorManager;
import com.lu.ashionweather.associator.login.LoginUtils;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.utils.Utils;
import com.lu.dialog.FirstTypeDialog;
import com.lu.utils.DeviceUtil;
import com.lu.utils.Toast;

public class AddCityUtils {

    /**
     * Shared across calls; createVipDialog reuses it only while its owner activity matches, and
     * onDestroy resets it to null.
     */
    static FirstTypeDialog cityManagerDialog;

    /**
     * Returns true when no city may be added. For example, a non-China user with 9 cities gets a
     * toast and true, while one with 8 cities gets false.
     */
    public static boolean islimitAndShowDialog(final FragmentActivity activity) {

        int citySize = Utils.getCityList().size();
        boolean isChina = LanguageUtils.isChinaContainsTWUser();
        boolean islimit = true;
        if (isChina) {
            CityManager cityManager = CityManager.getInstance();
            if (citySize >= cityManager.getCityMaxCount()) {
                Toast.makeText(activity, activity.getString(R.string.add_city_limit), 0).show();
                return islimit;
            }
            int normalCityCount = cityManager.getNormalCityLimitCount();
            int vipCityCount = cityManager.getCurrentCityLimitCount();
            // Blocks without a toast only when the count has reached both limits, the user is not
            // a valid VIP and the associator feature is shown. For example, with a normal limit of
            // 5 and 5 cities, a non-VIP user is blocked.
            if (citySize >= normalCityCount&&citySize >= vipCityCount && !UserInfo.IS_VALID_VIP()&&AssociatorManager.getInstance().isShow()) {
                return islimit;
            }
            return !islimit;
        } else {
            if(citySize<9){
                return !islimit;
            }
            // Reuses the add_city_limit text with every "40" changed to "9", so the message
            // matches this branch's cap.
            String mes = activity.getResources().getString(R.string.add_city_limit).replace("40", "9");
            Toast.makeText(activity, mes, 0).show();
        }
        return islimit;
    }

    public static void showLimitDialog(FragmentActivity activity){
        // Nothing is shown for VIP users, when the associator feature is hidden, or for users
        // outside the China region.
        if (!UserInfo.IS_VALID_VIP()&&AssociatorManager.getInstance().isShow() && LanguageUtils.isChinaContainsTWUser()) {
            cityManagerDialog = createVipDialog(AppConstant.StaticVairable.isVipLogOut, activity);
            cityManagerDialog.show();
        }
    }

    private static FirstTypeDialog createVipDialog(boolean isVipLogOut, FragmentActivity activity) {
        // A new dialog is built when none exists or when the cached one belongs to another
        // activity; otherwise its texts and listeners are reset on the existing instance.
        if (cityManagerDialog == null || activity != cityManagerDialog.getOwnerActivity()) {
            cityManagerDialog = new FirstTypeDialog(activity);
        }
        // isVipLogOut picks both the message and the left button label: a VIP login prompt in one
        // case, a buy-member prompt in the other.
        String content = activity.getResources().getString(isVipLogOut ? R.string.city_manager_checked_vip_mode : R.string.expand_normal_city_capacity);
        String leftBtnContent = activity.getResources().getString(isVipLogOut ? R.string.login_vip : R.string.buy_member);
        cityManagerDialog.setTitleHeight(DeviceUtil.dip2px(32));
        cityManagerDialog.setViewData("", content, leftBtnContent, null, activity.getResources().getString(R.string.cancel));
        cityManagerDialog.setLeftListener(new FirstTypeDialog.OnClickLeftListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Starts the login flow with a source label; the dialog is not dismissed here.
                LoginUtils.toLoginIncludeVipLogOut(activity, activity, "城市管理_增加城市个数");
            }
        });
        cityManagerDialog.setRightListener(new FirstTypeDialog.OnClickRightListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                cityManagerDialog.dismiss();
            }

            @Override
            public void onClick(View view, String content) {

            }
        });

        return cityManagerDialog;
    }

    public static void onDestroy(){
        // A dialog that is still showing is dismissed before its static reference is cleared.
        if(cityManagerDialog!=null){
            if(cityManagerDialog.isShowing()){
                cityManagerDialog.dismiss();
            }
            cityManagerDialog = null;
        }
    }
}
