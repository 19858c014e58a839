/*
 * Switches the bottom-tab content between fragments that are created on first use in one
 * container, and passes network, Wi-Fi and display-setting changes on to whichever fragments
 * exist. Each show method first calls refreshFragments, which opens a new transaction, looks each
 * fragment up in the FragmentManager by tag and queues a hide for every one found. The show method
 * then adds its own fragment under its tag, or shows it, and commitTransaction commits the result.
 * Because the transaction field is shared, hideFragment and commitTransaction only work after
 * refreshFragments has run. init registers the config observers and then starts the
 * NetworkMonitor, and release stops it.
 */
package app.tabs;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valletix.calendar.bean.FestivalDataBean;
import com.lu.ashionweather.R;
import com.lu.ashionweather.almanac.AlmanacFragment;
import com.lu.ashionweather.almanac.CalendarMainFragment;
import com.lu.ashionweather.almanac.festival.presenter.FestivalNextListPresenter;
import com.lu.ashionweather.audio.AudioFragment;
import com.lu.ashionweather.fragment.SetFragment;
import com.lu.ashionweather.fragment.weather.AbsBaseMainFragment;
import com.lu.ashionweather.fragment.weather.MainFragment;
import com.lu.ashionweather.fragment.weather.MainFragmentEn;
import com.lu.base.BaseApplication;
import com.lu.enums.WifiConnStatus;
import com.lu.news.NewsFragment;
import com.lu.news.toutiao.fragment.MiniVideoFragment;

import java.util.ArrayList;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import ad.helper.TabScreenAdManager;
import app.calendar.callback.FestivalDataListener;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.receiver.ConfigEvents;
import app.receiver.NetworkMonitor;
import app.util.NetworkUtils;
import app.util.Logger;
import app.weather.common.ThemeColors;
import com.lu.ashionweather.utils.WeatherUtils;
import ads.control.VpnAdState;

/**
 * 类说明：主界面Fragment管理类
 */
public class MainTabManager implements FestivalDataListener {
    /**
     * Supplies the fragment manager, resources and the lifecycle owner that bounds the
     * LiveEventBus observer in setupCallbacks.
     */
    public FragmentActivity activity;
    public MainFragment mainFragment;//中文首页fragment
    public MainFragmentEn englishFragment;
    public NewsFragment newsFragment;//资讯fragment
    public CalendarMainFragment calendarFragment;//日历fragment
    public MiniVideoFragment videoFragment;//视频
    public AlmanacFragment almanacFragment;//黄历
    public SetFragment setFragment;//我的
    public AudioFragment audioFragment;//语音fragment
    public FragmentManager fragmentManager;
    /**
     * The transaction currently being built; refreshFragments replaces it on every call, and it is
     * null until the first show method runs.
     */
    public FragmentTransaction transaction;
    public String startType;
    public boolean autoPlayWeather;
    /**
     * Set by the first Wi-Fi callback that arrives while the guide condition holds; only callbacks
     * after that one reach the fragments.
     */
    public boolean wifiPending = false;//是否已收到过Wi-Fi状态回调
    /**
     * Last known connectivity, seeded by startNetworkMonitor and compared against each
     * networkCallback report.
     */
    public boolean connected;//是否联网
    /**
     * True when the manager started offline; cleared on the first later connection, which also
     * posts the tab-screen ad request.
     */
    public boolean pendingNetworkRestore;
    public View rootView;

    /**
     * 监听Wifi状态
     */
    public NetworkMonitor.WifiStatusListener wifiCallback = new NetworkMonitor.WifiStatusListener() {
        @Override
        public void onWifiStatus(WifiConnStatus status) {
            // Nothing happens unless WeatherUtils.shouldShowGuide() is true, and the first status
            // seen in that state is swallowed; for example, the first Wi-Fi report after start
            // only sets wifiPending, and the second is forwarded to both main fragments.
            if (WeatherUtils.shouldShowGuide()) {
                if (wifiPending) {
                    if (mainFragment != null) {
                        mainFragment.onWifiStatusChanged(status);
                    }
                    if (englishFragment != null) {
                        englishFragment.onWifiStatusChanged(status);
                    }
                } else {
                    wifiPending = true;
                }
            }
        }
    };

    /**
     * Only stores references; no fragment or monitor exists until a show method or init is called.
     */
    public MainTabManager(FragmentActivity activity, String startType, boolean autoPlayWeather, View rootView) {
        this.activity = activity;
        this.startType = startType;
        this.autoPlayWeather = autoPlayWeather;
        this.rootView = rootView;
        this.fragmentManager = this.activity.getSupportFragmentManager();
    }

    /**
     * The config subscriptions are in place before monitoring starts.
     */
    public void init() {
        setupCallbacks();

        // Runs after setupCallbacks, so a network callback fired right after start can already
        // meet the read-mode and text-size observers in place.
        startNetworkMonitor();
    }

    public void showMainTab() {
        refreshFragments();
        // The locale picks one of the two main fragments; both use the tag MAIN_TABLE_FRAGMENT, so
        // refreshFragments finds whichever one was added. Only the Chinese fragment receives
        // createMainArgs.
        if (WeatherUtils.isChineseLocale()) {
            if (mainFragment == null) {
                mainFragment = new MainFragment();
                mainFragment.setArguments(createMainArgs());
                // android.R.id.tabcontent is the single container shared by every tab fragment;
                // the tags are what let refreshFragments find them again.
                transaction.add(android.R.id.tabcontent, mainFragment, "MAIN_TABLE_FRAGMENT");
            } else {
                transaction.show(mainFragment);
            }
            commitTransaction();
        } else {
            if (englishFragment == null) {
                englishFragment = new MainFragmentEn();
                transaction.add(android.R.id.tabcontent, englishFragment, "MAIN_TABLE_FRAGMENT");
            } else {
                transaction.show(englishFragment);
            }
            commitTransaction();
        }
    }

    public void showNewsTab() {
        refreshFragments();
        if (newsFragment == null) {
            newsFragment = new NewsFragment();
            newsFragment.setArguments(createNewsArgs());
            transaction.add(android.R.id.tabcontent, newsFragment, "NEWS_TABLE_FRAGMENT");
        } else {
            transaction.show(newsFragment);
        }
        commitTransaction();
    }

    public void showAudioTab() {
        refreshFragments();
        if (audioFragment == null) {
            audioFragment = new AudioFragment();
            transaction.add(android.R.id.tabcontent, audioFragment, "AUDIO_TABLE_FRAGMENT");
        } else {
            transaction.show(audioFragment);
        }
        commitTransaction();
    }

    public void showSetTab() {
        refreshFragments();
        if (setFragment == null) {
            setFragment = new SetFragment();
            transaction.add(android.R.id.tabcontent, setFragment, "SET_TABLE_FRAGMENT");
        } else {
            transaction.show(setFragment);
        }
        commitTransaction();
    }

    /**
     * rootView must contain the tab bar and all four buttons, or the calls below fail on null. Run
     * again after a theme change, since icons and text colors come from ThemeColors.
     */
    @SuppressLint("UseCompatLoadingForColorStateLists")
    public void applyTabIcons() {
        ThemeHelper.applyBackground(ReadModeTheme.bgTransparent, rootView.findViewById(R.id.bottomBar));

        RadioButton ivCalendar = rootView.findViewById(R.id.radio_calendar_tab);
        // The drawable goes in the top slot, so each icon sits above its label; the ids come from
        // ThemeColors, which is why a theme change needs this method again.
        ivCalendar.setCompoundDrawablesWithIntrinsicBounds(0, ThemeColors.tabCalendarIcon, 0, 0);
        ivCalendar.setTextColor(activity.getResources().getColorStateList(ThemeColors.tabTextColor));

        RadioButton rbHuangli = rootView.findViewById(R.id.radio_almanac_tab);
        rbHuangli.setCompoundDrawablesWithIntrinsicBounds(0, ThemeColors.tabHuangliIcon, 0, 0);
        rbHuangli.setTextColor(activity.getResources().getColorStateList(ThemeColors.tabTextColor));

        RadioButton rbInformation = rootView.findViewById(R.id.radio_news);
        rbInformation.setCompoundDrawablesWithIntrinsicBounds(0, ThemeColors.tabInformationIcon, 0, 0);
        rbInformation.setTextColor(activity.getResources().getColorStateList(ThemeColors.tabTextColor));

        RadioButton rbMe = rootView.findViewById(R.id.radio_settings);
        rbMe.setCompoundDrawablesWithIntrinsicBounds(0, ThemeColors.tabMeIcon, 0, 0);
        rbMe.setTextColor(activity.getResources().getColorStateList(ThemeColors.tabTextColor));
    }

    /**
     * commitAllowingStateLoss lets a tab switch go through after the activity state is saved, and
     * any exception is caught and dropped, so a failed commit just leaves the previous tab
     * showing.
     */
    public final void commitTransaction() {
        try {
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    public MainFragment getWeatherFragment() {
        return mainFragment;
    }

    /**
     * Stops the monitor and clears the field, so a second call does nothing.
     */
    public void release() {
        if (networkMonitor != null) networkMonitor.stop();
        networkMonitor = null;
    }

    public SetFragment getSettingFragment() {
        return setFragment;
    }

    public NewsFragment getNewsFragment() {
        return newsFragment;
    }

    /**
     * Arguments read by NewsFragment: sharing turned on, plus the app's name and icon resource.
     */
    public final Bundle createNewsArgs() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("showShare", true);
        bundle.putString("appName", WeatherUtils.getAppName());
        bundle.putInt("applogo", WeatherUtils.getAppIconResId());
        return bundle;
    }

    /**
     * Passes the constructor's autoplay flag and start type to MainFragment under the keys it
     * reads.
     */
    public final Bundle createMainArgs() {
        Bundle argument = new Bundle();
        argument.putBoolean("AUTOPLAY_WEATHER", autoPlayWeather);
        argument.putString("start_type", startType);
        return argument;
    }

    @Override
    public void onFestivalDataLoaded(ArrayList<FestivalDataBean> list) {
        // Applied only to an existing almanac fragment with a non-empty list; a null or empty
        // result, or one that arrives with no fragment, is dropped.
        if (almanacFragment != null && list != null && list.size() > 0) {
            almanacFragment.setFestivalList(list);
        }
    }

    public void showAlmanacTab() {
        refreshFragments();
        if (almanacFragment == null) {
            almanacFragment = new AlmanacFragment();
            Bundle data = new Bundle();
            data.putBoolean("isAlmanacTab", true);
            almanacFragment.setArguments(data);
            transaction.add(android.R.id.tabcontent, almanacFragment, "ALMANAC_TABLE_FRAGMENT");
            // Festival loading starts only when the fragment is first created. The field is
            // assigned above, so onFestivalDataLoaded finds the fragment however soon the
            // presenter answers.
            new FestivalNextListPresenter(this, activity).loadNextFestivals();
        } else {
            transaction.show(almanacFragment);
        }
        commitTransaction();
    }

    public void showCalendarTab() {
        refreshFragments();
        if (calendarFragment == null) {
            calendarFragment = new CalendarMainFragment();
            transaction.add(android.R.id.tabcontent, calendarFragment, "CALENDAR_TABLE_FRAGMENT");
        } else {
            transaction.show(calendarFragment);
        }
        commitTransaction();
    }

    /**
     * Queues the hide on the current transaction; null fragments are skipped, so a tab that was
     * never opened costs nothing.
     */
    public final void hideFragment(Fragment fragment) {
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }

    public final void refreshFragments() {
        // A fresh transaction per switch. The hides queued here and the add or show queued by the
        // caller are committed together, so only the requested tab ends up visible.
        transaction = fragmentManager.beginTransaction();
        // The main tag may hold either class, so the lookup uses the common base type and the
        // instanceof check picks the field. A field is only replaced when the lookup finds
        // something; the other fields below are overwritten even with null.
        AbsBaseMainFragment fragment = (AbsBaseMainFragment) fragmentManager.findFragmentByTag("MAIN_TABLE_FRAGMENT");
        if (fragment != null) {
            if (fragment instanceof MainFragment) {
                mainFragment = (MainFragment) fragment;
            } else {
                englishFragment = (MainFragmentEn) fragment;
            }
        }
        newsFragment = (NewsFragment) fragmentManager.findFragmentByTag("NEWS_TABLE_FRAGMENT");
        // No show method here adds a fragment with this tag; the field is only filled when the
        // manager already holds one.
        videoFragment = (MiniVideoFragment) fragmentManager.findFragmentByTag("MINI_TABLE_FRAGMENT");
        calendarFragment = (CalendarMainFragment) fragmentManager.findFragmentByTag("CALENDAR_TABLE_FRAGMENT");
        almanacFragment = (AlmanacFragment) fragmentManager.findFragmentByTag("ALMANAC_TABLE_FRAGMENT");
        setFragment = (SetFragment) fragmentManager.findFragmentByTag("SET_TABLE_FRAGMENT");
        audioFragment = (AudioFragment) fragmentManager.findFragmentByTag("AUDIO_TABLE_FRAGMENT");
        hideFragment(mainFragment);
        hideFragment(englishFragment);
        hideFragment(newsFragment);
        hideFragment(videoFragment);
        hideFragment(calendarFragment);
        hideFragment(almanacFragment);
        hideFragment(setFragment);
        hideFragment(audioFragment);
    }

    /**
     * Created in startNetworkMonitor and set to null by release.
     */
    public NetworkMonitor networkMonitor;

    /**
     * 监听网络状态变化
     */
    public NetworkMonitor.ConnStatusListener networkCallback = new NetworkMonitor.ConnStatusListener() {
        @Override
        public void onConnChanged(boolean isWifiConnectd, boolean isMobileCon) {
            // The VPN state is refreshed on every connected report, even when the connection state
            // has not changed.
            if (isWifiConnectd || isMobileCon) {
                VpnAdState.getInstance().refreshVpnState();
            }
            boolean isConnected = isWifiConnectd || isMobileCon;
            if (BaseApplication.isInitialized()) {
                Logger.info("网络状态变化回调，之前网络状态" + connected + "..当前回调状态." + isConnected);
            }
            // Only a change acts. Going offline is recorded only while shouldShowGuide() holds:
            // for example, with connected true, guide off and a false report, connected stays
            // true, so a later true report also counts as no change.
            if (connected != isConnected) {//没有变化什么也不做
                if (isConnected || WeatherUtils.shouldShowGuide()) {
                    connected = isConnected;
                    if (getWeatherFragment() != null) {
                        getWeatherFragment().onNetworkChanged(isWifiConnectd, isMobileCon);
                    }
                    if (englishFragment != null) {
                        englishFragment.onNetworkChanged(isWifiConnectd, isMobileCon);
                    }
                    if (audioFragment != null) {
                        audioFragment.onConnectionChanged(isWifiConnectd, isMobileCon);
                    }
                    if (getNewsFragment() != null) {
                        getNewsFragment().reloadContent(isWifiConnectd, isMobileCon);
                    }
                    if (videoFragment != null) {
                        videoFragment.onConnectionChanged(isWifiConnectd, isMobileCon);
                    }
                    // 启动时未联网，首次联网后通知重新请求
                    if (pendingNetworkRestore && isConnected) {
                        // Cleared before posting, so the ad request goes out only once for each
                        // offline start.
                        pendingNetworkRestore = false;
                        LiveEventBus.get(TabScreenAdManager.requestAction).post(true);
                    }
                }
            }
        }
    };

    public final void startNetworkMonitor() {
        // Seeding from the current state means a first callback that repeats it is ignored, and an
        // offline start is marked for the one-time ad request.
        connected = NetworkUtils.isNetworkConnected(BaseApplication.getAppContext());
        pendingNetworkRestore = !connected;
        networkMonitor = new NetworkMonitor(activity);
        networkMonitor.setConnStatusListener(networkCallback);
        // Both listeners are set before start() so no early report is missed.
        networkMonitor.setWifiListener(wifiCallback);
        networkMonitor.start();
    }

    public final void setupCallbacks() {
        // The read-mode listener refreshes every fragment that exists and then re-themes the tab
        // bar through applyTabIcons, which depends on rootView still holding the bar.
        new ConfigEvents(activity).observe(new ConfigEvents.ReadModeListener() {
            @Override
            public void onReadModeChanged() {
                if (getWeatherFragment() != null) {
                    getWeatherFragment().showHeader();
                }
                if (getNewsFragment() != null) {
                    getNewsFragment().refreshContent();
                }
                if (setFragment != null) {
                    setFragment.refreshAdViews();
                }
                if (videoFragment != null) {
                    videoFragment.refresh();
                }
                if (calendarFragment != null) {
                    calendarFragment.refreshChildFragments();
                }
                if (almanacFragment != null) {
                    almanacFragment.refreshAllViews();
                }
                if (audioFragment != null) {
                    audioFragment.bindChannelTracking();
                }
                applyTabIcons();
            }
        }, new ConfigEvents.TextSizeListener() {
            @Override
            public void onTextSizeChanged() {
                // Text-size changes skip videoFragment and the tab icons, which the read-mode path
                // does update.
                if (getWeatherFragment() != null) {
                    getWeatherFragment().applyTextSize();
                }
                if (getNewsFragment() != null) {
                    getNewsFragment().onRefreshed();
                }
                if (setFragment != null) {
                    setFragment.applyLayoutSizes();
                }
                if (calendarFragment != null) {
                    calendarFragment.refreshTextSize();
                }
                if (almanacFragment != null) {
                    almanacFragment.adjustTextSizes();
                }
                if (audioFragment != null) {
                    audioFragment.refreshFragments();
                }
            }
        });
        // Bound to the activity's lifecycle. The bundle goes to the calendar fragment only if it
        // already exists; otherwise it is dropped.
        LiveEventBus.get("SHOW_ALMANAC_FRAGMENT", Bundle.class).observe(activity, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle data) {
                if (calendarFragment != null) {
                    calendarFragment.restoreState(data);
                }
            }
        });
    }

}
