/*
 * Keeps the date tabs in step with the fishing ViewPager, and on a page change it may show the
 * members-only dialog. The dialog appears only when all of these hold: the member feature is
 * shown, the user is not a valid VIP, the tab is neither today nor yesterday, the reward-video
 * unlock for this city does not apply, and DateUtils.isBefore24Hour accepts the stored last-show
 * time. Each showing saves the current time, and the next check reads that time.
 */
package com.lu.ashionweather.activity.fishing.viewpager;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.fishing.dialog.FishingMemberDialog;
import com.lu.ashionweather.associator.AssociatorManager;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.utils.DateUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.base.BaseApplication;
import com.lu.news.view.tab.MyTabLayout;
import com.lu.recommendapp.utils.NoAdvertisementByFreeDialogUtils;

public class FishingPageChangeListener implements ViewPager.OnPageChangeListener {
    /*主要是为了滑动时动态设置tab的相关属性*/
    public MyTabLayout tabView;//存放tab的容器
    public FragmentActivity activity;

    private final String todayStr;
    private final String yesterdayStr;

    private final FishingMemberDialog dialog;
    private String cityName;

    /**
     * Shared-preferences key for the time the dialog was last shown. It is read with a default of
     * 0 when nothing has been saved yet.
     */
    private String DIALOG_SHOWTIME = "DIALOG_SHOWTIME";

    public FishingPageChangeListener(FragmentActivity activity, MyTabLayout tabView) {
        this.tabView = tabView;
        this.activity = activity;
        todayStr = activity.getResources().getString(R.string.today);
        yesterdayStr = activity.getResources().getString(R.string.yesterday);
        dialog = new FishingMemberDialog(activity, R.style.fifth_dialog_style);

        // Expects the weather map to hold an entry for the city at the current index, because
        // getBasicInfo() is called on the result without a null check. The city name is fixed for
        // the life of the listener.
        WeatherInfo weatherInfo = Utils.getWeatherInfoMap()
                .get(Utils.getCityList().get(AppConstant.StaticVariable.currentCityIndex));
        cityName = weatherInfo.getBasicInfo().getCity();
    }

    @Override
    public void onPageSelected(int position) {
        /*在滑动时动态改变tab*/
        if (tabView != null && position < tabView.getTabCount()) {
            TabLayout.Tab tab = tabView.getTabAt(position);
            tab.select();
            if (tab.getText() != null) {
                // Today and yesterday are recognised by a substring match on the tab label, using
                // the localized strings read in the constructor.
                String text = tab.getText().toString();

                long lastSaveTime = SharedPreferenceUtils.getLong(BaseApplication.getContext(), DIALOG_SHOWTIME, 0L);
                if (AssociatorManager.getInstance().isShow()
                        && !UserInfo.IS_VALID_VIP()                     //不是vip用户
                        && !text.contains(todayStr)                        //不是当天数据
                        && !text.contains(yesterdayStr)                   //不是昨天数据
                        && !NoAdvertisementByFreeDialogUtils.isCanWatchFishWeatherForWatchRewardVideo(cityName)
                        && DateUtils.isBefore24Hour(lastSaveTime)) {
                    dialog.setLocation("钓鱼页面");
                    dialog.show();

                    SharedPreferenceUtils.saveLong(BaseApplication.getContext(), DIALOG_SHOWTIME, System.currentTimeMillis());

                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
