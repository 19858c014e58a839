/*
 * A list section item that shows one pager page per entry of the current city's weekly
 * traffic-restriction list. After createView supplies the pager, onBind calls initPager once.
 * initPager builds a TrafficFragment per entry, after copying the matching forecast's icon code,
 * max, min, the traffic description and the city name onto that entry. It then installs a
 * TitledPagerAdapter and passes page selections to the listener. currentIndex links selectPage,
 * restoreIndex and the page listener, and it is applied as the first page.
 */
package app.weather.home.cards;

import com.lu.ashionweather.bean.TrafficInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lu.view.practicalRecyclerview.SectionItem;
import app.callback2.IndexCallback;
import app.city.adapter.TitledPagerAdapter;
import app.config.AppState;
import com.lu.ashionweather.utils.WeatherUtils;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.BasicInfo;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.fragment.TrafficFragment;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.news.fragment.AbsFragment;

import java.util.ArrayList;
import java.util.List;

public class TrafficWeekPager implements SectionItem {
  public ViewPager viewPager;
  public List<AbsFragment> fragments; // 保存 fragment
  public List<String> titles; // 页面标题
  public FragmentManager fragmentManager;
  public WeatherInfo weather;
  public int currentIndex;
  public boolean initialized = false;

  public TrafficWeekPager(FragmentManager fm) {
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
    if (parent == null) {
      return null;
    }

    View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.weather_daily_item, parent, false);
    viewPager = (ViewPager) root.findViewById(R.id.view_pager2);
    return root;
  }

  // 创建需要用到的 fragment
  public final void createFragments() {
    // When any link in the chain is missing, fragments is left unassigned and the adapter receives
    // it as it is.
    if (weather == null || weather.getSuggestionInfo() == null ||
        weather.getSuggestionInfo().getTrafficInfo() == null || weather.getSuggestionInfo().getTrafficInfo().getWeek() == null) {
      return;
    }
    List<TrafficInfo.WeekTra> weekTras = weather.getSuggestionInfo().getTrafficInfo().getWeek();
    // subList(0, 7) keeps positions 0 to 6. For example, 10 entries become 7 pages, while exactly
    // 8 entries are all kept because the test is size > 8.
    if (!WeatherUtils.canShowFutureForecastNow() && weekTras.size() > 8) {
      weekTras = weekTras.subList(0, 7);
    }
    fragments = new ArrayList<>(weekTras.size());

    for (int i = 0; i < weekTras.size(); i++) {
      TrafficInfo.WeekTra item = weekTras.get(i);
      TrafficFragment fragment = new TrafficFragment();
      // Passing i + 1 makes entry i try forecast i + 1 first, so entry 0 is checked against
      // forecast 1.
      Bundle args = buildArguments(i + 1, item);
      fragment.setArguments(args);
      fragments.add(fragment);
    }
  }

  /**
   * The setters change the WeekTra object held in weather's own traffic list, not a copy made
   * here. The result is an empty bundle if there is no forecast list or no forecast has the
   * entry's day.
   */
  public final Bundle buildArguments(int index, TrafficInfo.WeekTra item) {
    Bundle args = new Bundle();
    BasicInfo basicInfo = weather.getBasicInfo();
    BaseArrayList<DailyForecastInfo> forecastInfos = weather.getDailyForecastInfoList();
    if (forecastInfos != null) {
      // The size check keeps the hinted position in range before the fast path compares dates.
      if (forecastInfos.size() > index) {
        DailyForecastInfo forecastInfo = forecastInfos.get(index);
        // item.getDay() must be non-null.
        if (item.getDay().equals(forecastInfo.getDate())) {
          item.setCode_d(forecastInfo.getCode_d());
          item.setMax(forecastInfo.getMax());
          item.setMin(forecastInfo.getMin());
          item.setDesc(weather.getSuggestionInfo().getTrafficInfo().getDesc());
          if (basicInfo != null) {
            item.setCityName(basicInfo.getCity());
          }
          args.putSerializable(TrafficFragment.TRAFFIC_INFO_KEY, item);
          return args;
        }
      }

      // If the hinted position is out of range or has a different date, all forecasts are scanned
      // in order and the first one with the same day is used.
      for (int i = 0; i < forecastInfos.size(); i++) {
        if (item.getDay().equals(forecastInfos.get(i).getDate())) {
          DailyForecastInfo forecastInfo = forecastInfos.get(i);
          item.setCode_d(forecastInfo.getCode_d());
          item.setMax(forecastInfo.getMax());
          item.setMin(forecastInfo.getMin());
          item.setDesc(weather.getSuggestionInfo().getTrafficInfo().getDesc());
          if (basicInfo != null) {
            item.setCityName(basicInfo.getCity());
          }

          args.putSerializable(TrafficFragment.TRAFFIC_INFO_KEY, item);
          return args;
        }
      }
    }

    // Without a match the fragment gets no TRAFFIC_INFO_KEY.
    return args;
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
