/*
 * Keeps a tab layout in step with a ViewPager and may show the membership tip when a page is
 * selected. onPageSelected selects the matching tab and notifies the callback. It shows the tip
 * only if membership prompts are enabled, the user is not a valid VIP, the tab text contains
 * neither excluded string, fishing weather has not been watched for this city, and
 * DateUtils.isMoreThanDayBefor accepts the stored show time. After that it stores the current
 * time. The city is read once in the constructor from the weather map entry for the current city
 * index.
 */
package fishing.tabs;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.base.BaseApplication;
import com.lu.news.view.tab.MyTabLayout;

import app.ad.banner.WeatherAdHelper;
import app.membership.MembershipManager;
import app.stat.PrefsUtil;
import app.config.AppState;
import app.weather.ui.DateUtils;
import com.lu.ashionweather.utils.WeatherUtils;
import fishing.dialog.FishingTipDialog;

/**
 * 天气页面 Tab 页面监听器，负责 Tab 切换时的页面逻辑与会员提示判断。
 */
public class WeatherTabPageListener implements ViewPager.OnPageChangeListener {

    // 记录提示弹窗上次显示时间使用的 key
    public String showTimeKey = "DIALOG_SHOWTIME";
    /**
     * Set only at construction, so a later change to AppState.currentCityIndex is not reflected
     * here.
     */
    public String cityName;
    public MyTabLayout tabLayout;         // 标签布局
    public TabSelectCallback tabSelectCallback; // 选中回调
    public final FishingTipDialog fishingTipDialog;   // 钓鱼页提示弹窗

    /**
     * Selecting a tab whose text contains either string never triggers the tip.
     */
    public final String excludeTextA;           // 排除的学校版面名称
    public final String excludeTextB;           // 排除的排行榜名称

    public WeatherTabPageListener(FragmentActivity activity, MyTabLayout fishingWeatherTabs, TabSelectCallback tabSelectCallback) {
        this.tabLayout = fishingWeatherTabs;
        this.tabSelectCallback = tabSelectCallback;
        this.excludeTextA = activity.getResources().getString(R.string.school_topic);
        this.excludeTextB = activity.getResources().getString(R.string.paihang_bang);
        this.fishingTipDialog = new FishingTipDialog(activity, R.style.common_dialog);
        // Gets the city key at currentCityIndex, then its WeatherInfo from the weather map.
        WeatherInfo weatherInfo = WeatherUtils.getWeatherMap().get(WeatherUtils.getCityList().get(AppState.currentCityIndex));
        this.cityName  = weatherInfo.getBasicInfo().getCity();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 当页面被选中时触发，处理 Tab 切换及显示钓鱼提示。
     */
    @Override
    public void onPageSelected(int position) {
        // Positions at or beyond the tab count are ignored, including the callback and the tip
        // check.
        if (tabLayout != null && position < tabLayout.getTabCount()) {
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            tab.select();

            // 通知回调选中位置
            if (tabSelectCallback != null) {
                tabSelectCallback.onPositionSelected(position);
            }

            // 获取当前 Tab 文本
            if (tab.getText() != null) {
                String tabText = tab.getText().toString();

                // 判断是否展示会员提示
                long showTime = PrefsUtil.getLong(BaseApplication.getAppContext(), showTimeKey, 0L);
                if (MembershipManager.getInstance().shouldShowMember() && !UserInfo.IS_VALID_VIP() && !tabText.contains(excludeTextA) && !tabText.contains(excludeTextB) && !WeatherAdHelper.isFishWeatherWatched(cityName) && DateUtils.isMoreThanDayBefor(showTime)) {
                    fishingTipDialog.setPageName("\u9493\u9c7c\u9875\u9762");
                    fishingTipDialog.showTipIfEnabled();
                    // Stored with commit immediately after the call, so the next tip waits until
                    // isMoreThanDayBefor accepts this new time.
                    PrefsUtil.putLongCommit(BaseApplication.getAppContext(), showTimeKey, System.currentTimeMillis());
                }
            }
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
