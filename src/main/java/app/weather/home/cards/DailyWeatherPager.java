/*
 * A list section item that shows one pager page per daily forecast of the current city. createView
 * inflates the layout and keeps the ViewPager; onBind then calls initPager, which runs once,
 * builds a MultDayWeatherFragment with an argument Bundle for each forecast day, installs a
 * TitledPagerAdapter and reports page changes to the listener. currentIndex is shared by
 * selectPage, restoreIndex, the page listener and the fragment arguments. createView must run
 * before onBind, because initPager uses viewPager without a null check.
 */
package app.weather.home.cards;

import com.lu.ashionweather.bean.TrafficInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lu.view.practicalRecyclerview.SectionItem;
import app.callback2.IndexCallback;
import app.city.adapter.TitledPagerAdapter;
import app.config.AppState;
import app.weather.ui.DateUtils;
import com.lu.ashionweather.utils.WeatherUtils;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.fragment.MultDayWeatherFragment;
import com.lu.news.fragment.AbsFragment;

import java.util.ArrayList;
import java.util.List;

public class DailyWeatherPager implements SectionItem {
  public ViewPager viewPager;
  // 保存 fragment
  public List<AbsFragment> fragments;
  // 页面标题
  public List<String> titles;
  public FragmentManager fragmentManager;
  public WeatherInfo weather;
  public int currentIndex;
  /**
   * Guards initPager so the fragments and adapter are built only once per instance, however often
   * onBind is called.
   */
  public boolean initialized = false;

  public DailyWeatherPager(FragmentManager fm) {
    this.fragmentManager = fm;
    // The weather is read once, for the city at AppState.currentCityIndex at construction time,
    // and this class does not refresh it afterwards.
    weather = WeatherUtils.getWeatherMap().get(WeatherUtils.getCityList().get(AppState.currentCityIndex));
  }

  @Override
  public void onBind() {
    initPager();
  }

  @Override
  public View createView(ViewGroup parent) {
    // With no parent, no view is made and viewPager stays null.
    if (parent == null) {
      return null;
    }

    View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.weather_daily_item, parent, false);
    viewPager = (ViewPager) root.findViewById(R.id.view_pager2);
    return root;
  }

  // 创建需要用到的 fragment
  public final void createFragments() {
    // The country, the current local date and the traffic data are read once and shared by every
    // day's arguments. Each fragment also gets its own position under KEY_INDEX.
    List<DailyForecastInfo> forecastInfos = weather.getDailyForecastInfoList().getArrayList();
    String cityName = weather.getBasicInfo().getCnty();
    String currentTime = DateUtils.formatDate(DateUtils.parseLocalTime(weather.getBasicInfo().getLoc()));
    TrafficInfo trafficInfo = weather.getSuggestionInfo().getTrafficInfo();

    fragments = new ArrayList<>(forecastInfos.size());
    for (int i = 0; i < forecastInfos.size(); i++) {
      AbsFragment fragment = new MultDayWeatherFragment();
      Bundle args = buildArguments(forecastInfos.get(i), cityName, trafficInfo, currentTime);
      args.putInt(MultDayWeatherFragment.KEY_INDEX, i);
      fragment.setArguments(args);
      fragments.add(fragment);
    }
  }

  /**
   * If any step throws, the exception is dropped and the bundle is returned holding only the keys
   * already put.
   */
  public final Bundle buildArguments(DailyForecastInfo dailyForecastInfo, String cityName, TrafficInfo trafficInfo, String currentTime) {
    Bundle args = new Bundle();
    try {
      args.putSerializable(MultDayWeatherFragment.KEY_DATA, dailyForecastInfo);
      args.putBoolean(MultDayWeatherFragment.KEY_IS_CHINESE_CITY, "中国".equals(cityName));
      // The dates are compared as strings, so a forecast day that sorts before the current local
      // date is flagged as past.
      args.putBoolean(MultDayWeatherFragment.KEY_IS_YESTERDAY, currentTime.compareTo(dailyForecastInfo.getDate()) > 0);
      // Each fragment receives the currentIndex value held at the moment its arguments are built.
      args.putInt(MultDayWeatherFragment.KEY_SELECT_ITEM, currentIndex);

      if (trafficInfo == null || trafficInfo.getWeek() == null || trafficInfo.getWeek().size() == 0) {
        args.putBoolean(MultDayWeatherFragment.KEY_SHOW_TRAFFIC, false);
      } else if (dailyForecastInfo.getDate().compareTo(trafficInfo.getTime()) < 0) {
        args.putBoolean(MultDayWeatherFragment.KEY_SHOW_TRAFFIC, false);
      } else {
        String trafficCode = findTrafficCode(trafficInfo, dailyForecastInfo);
        // "-111" means no code applies, so traffic is hidden. An empty string still shows traffic,
        // with an empty number.
        if ("-111".equals(trafficCode)) {
          args.putBoolean(MultDayWeatherFragment.KEY_SHOW_TRAFFIC, false);
        } else {
          args.putBoolean(MultDayWeatherFragment.KEY_SHOW_TRAFFIC, true);
          args.putString(MultDayWeatherFragment.KEY_TRAFFIC_NUM, trafficCode);
        }
      }
    } catch (Exception ex) {
    }
    return args;
  }

  // 返回指定日期的限行号码；当天没有号码但附近日期有号码时返回空串；否则返回 -111
  public final String findTrafficCode(TrafficInfo trafficInfo, DailyForecastInfo dailyForecastInfo) {
    String specifyDay = dailyForecastInfo.getDate(); // 要查询的日期
    if (TextUtils.isEmpty(specifyDay)) {
      return "-111"; // 如果日期无效就返回 -111
    }

    List<TrafficInfo.WeekTra> weekTras = trafficInfo.getWeek(); // 查询的列表
    int size = weekTras.size();
    boolean findNext = true; // true 代表还在查找指定日期, false 代表已找到, 检查之后的日期
    for (int i = 0; i < size; i++) {
      TrafficInfo.WeekTra item = weekTras.get(i);
      if (findNext) {
        if (specifyDay.equals(item.getDay())) { // 已找到
          String trafficCodes = item.getTrafficCodes(); // 当天的指数
          if (!TextUtils.isEmpty(trafficCodes)) { // 当天指数有效
            return trafficCodes;
          } else { // 当天指数无效
            // The fallback applies only past position 3 and on the last two entries. For example,
            // with 7 entries the target at position 6 with empty codes returns "" when position 3
            // has codes.
            if (i > 3) {
              if (i == size - 2 || i == size - 1) { // 当天是最后两天之一
                TrafficInfo.WeekTra weekTra = weekTras.get(i - 3);
                if (!TextUtils.isEmpty(weekTra.getTrafficCodes())) { // 三天前的指数有效
                  return "";
                }
              }
            }
          }
          // From here the loop checks only later entries. For example, a target at position 2 with
          // empty codes returns "" if position 4 has codes.
          findNext = false;
        }
      } else {
        if (!TextUtils.isEmpty(item.getTrafficCodes())) {
          return "";
        }
      }
    }
    // Also reached when no entry matches the date.
    return "-111";
  }

  /**
   * The index is always stored. The pager moves only once it is built and the index is in range;
   * otherwise initPager applies the stored index later.
   */
  public void selectPage(int index) {
    currentIndex = index;
    if (viewPager != null && fragments != null &&
        index >= 0 && index < fragments.size()) {
      viewPager.setCurrentItem(index);
    }
  }

  public final void initPager() {
    if (initialized) {
      return;
    }
    initialized = true;

    createFragments();

    TitledPagerAdapter myPagerAdapter = new TitledPagerAdapter(fragmentManager, viewPager, fragments, titles);
    viewPager.setAdapter(myPagerAdapter);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Keeps currentIndex in step with swipes, so a later rebuild or saved state uses the page
        // the user is on.
        currentIndex = position;
        if (listener != null) {
          listener.onIndexChanged(position);
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
    // Applies an index set earlier by selectPage or restoreIndex.
    viewPager.setCurrentItem(currentIndex);
  }

  public IndexCallback listener;
  public void setListener(IndexCallback listener) {
    this.listener = listener;
  }

  /**
   * Unlike selectPage, this only stores the index and never moves the pager.
   */
  public void restoreIndex(int index) {
    currentIndex = index;
  }
}
